package com.pellerex.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.objects.objCustomers;
import com.pellerex.objects.objOrderAccountBalance;

/**
 * Every method that returns a Cursor leaves the database open because closing it would invalidate
 * the cursor. The other methods close the connection when they finish.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * With IsInsert true, this returns the new row id, or -1 if the insert fails (for example when
     * a NOT NULL column such as StateId, CityId, LocationId, BranchId, IsSignatureMandatory or
     * PoIsNumeric is missing). With IsInsert false, it returns the number of rows updated, so 0
     * means no row has that Id.
     */
    public long customers_InsertUpdateRow(objCustomers objCustomers, boolean IsInsert) {
        SQLiteDatabase db = this.getWritableDatabase();
        long lastRowId;
        if (IsInsert) {
            ContentValues values = Utilities.getContentValuesFromObject(objCustomers);
            lastRowId = db.insert("customers", null, values);
        } else {
            // The update writes only the columns listed here. AccountBalance, latitude, longitude,
            // IsActive, IsProspect, ParentCustomerId and the other columns keep their stored
            // values.
            ContentValues values = new ContentValues();
            values.put("CustomerNumber", objCustomers.CustomerNumber);
            values.put("Name", objCustomers.Name);
            values.put("Email", objCustomers.Email);
            values.put("InvoiceName", objCustomers.InvoiceName);
            values.put("TIN", objCustomers.TIN);
            values.put("Address1", objCustomers.Address1);
            values.put("Address2", objCustomers.Address2);
            values.put("LeftStreet", objCustomers.LeftStreet);
            values.put("RightStreet", objCustomers.RightStreet);
            values.put("StateId", objCustomers.StateId);
            values.put("CityId", objCustomers.CityId);
            values.put("LocationId", objCustomers.LocationId);
            values.put("CustomerTypeId", objCustomers.CustomerTypeId);
            values.put("DefaultPaymentTypeId", objCustomers.DefaultPaymentTypeId);
            values.put("ModifiedBy", objCustomers.ModifiedBy);
            values.put("ModifiedDate", objCustomers.ModifiedDate);
            values.put("IsSync", objCustomers.IsSync);
            values.put("CallDay", objCustomers.CallDay);
            values.put("IsSignatureMandatory", objCustomers.IsSignatureMandatory);
            values.put("IsPOMandatory", objCustomers.IsPOMandatory);
            values.put("PoIsNumeric", objCustomers.PoIsNumeric);
            lastRowId = db.update("customers", values, "id = ?",
                    new String[]{String.valueOf(objCustomers.Id)});
        }
        db.close();
        return lastRowId;
    }
    /**
     * This returns the number of rows updated, not a row id. The result is 0 when no customer has
     * this Id.
     */
    public long customers_UpdateLatLong(objCustomers objCustomers) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("latitude", objCustomers.Latitude);
        values.put("longitude", objCustomers.Longitude);
        values.put("ModifiedBy", objCustomers.ModifiedBy);
        values.put("ModifiedDate", objCustomers.ModifiedDate);
        values.put("IsSync", objCustomers.IsSync);
        long lastRowId = db.update("customers", values, "id = ?", new String[]{String.valueOf(objCustomers.Id)});
        db.close();
        return lastRowId;
    }
    /**
     * The first branch takes calls started or scheduled on CallDate. The second adds active
     * prospects with no call scheduled or ended on that day. Date() yields 'YYYY-MM-DD', so
     * CallDate must use that exact form or nothing matches.
     */
    public Cursor customers_getAllCustomerIsProspect(String CallDate, int RouteId) {
        Cursor cursor = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String columnId = "id";
        
        // The ON clause leaves c null for calls whose customer is not a prospect, and the WHERE
        // test on c.IsActive then drops those rows. Only prospects come through, as with an inner
        // join. GROUP BY Name returns one row per name, so two customers with the same Name show
        // up once.
        String SelectQuery = "select * from (" +
                "SELECT c.id AS _id, c.CustomerNumber as CustomerNumber, c.Name as Name" +
                ",  ROUND(c.AccountBalance,2) as AccountBalance, CASE WHEN (cl.EndDate IS NULL" +
                "\tOR cl.EndDate = '0000-00-00 00:00:00'\tOR cl.EndDate = '' OR cl.EndDate = 'null') THEN" +
                "\t'0' ELSE\t'1' END AS IsEnd, cl.IsScheduled as IsScheduled " +
                "FROM calls AS cl LEFT JOIN customers AS c ON c.id = cl.CustomerId AND C.IsProspect=1" +
                " WHERE (c.IsActive = 1 AND Date(cl.StartDate) = '" + CallDate + "') " +
                "OR (c.IsActive = 1 AND Date(cl.ScheduledDate) = '" + CallDate + "') " +
                " UNION " +
                "select "+columnId+" as _id,CustomerNumber,Name,ROUND(AccountBalance,2) as AccountBalance,0 as IsEnd,0 as IsScheduled from customers where " +
                "id" + "  NOT IN (SELECT calls.CustomerId FROM calls where Date(ScheduledDate) ='" + CallDate + "' OR Date(EndDate) ='" + CallDate + "') and IsActive=1 and IsProspect=1 " + ") as t  GROUP BY Name ORDER BY Name";
        cursor = db.rawQuery(SelectQuery, new String[]{});
        return cursor;
    }
    /**
     * The outer WHERE filters the combined result. Name must contain the text, and CustomerNumber
     * must start with it.
     */
    public Cursor customer_getAllCustomerIsProspectLikes(String searchText, String CallDate,int RouteId) {
        Cursor cursor = null;
        SQLiteDatabase db = this.getReadableDatabase();


        String columnId = "id";
        
        // The search text is bound as an argument rather than concatenated into the SQL
        String query = "Select * From (" +
                "SELECT c.id AS _id, c.CustomerNumber as CustomerNumber, c.Name as Name, ROUND(c.AccountBalance,2) as AccountBalance, CASE WHEN (cl.EndDate IS NULL" +
                "\tOR cl.EndDate = '0000-00-00 00:00:00'\tOR cl.EndDate = '' OR cl.EndDate = 'null') THEN" +
                "\t'0' ELSE\t'1' END AS IsEnd, cl.IsScheduled as IsScheduled " +
                "FROM calls AS cl LEFT JOIN customers AS c ON c.id = cl.CustomerId  AND C.IsProspect=1" +
                " WHERE (c.IsActive = 1 AND Date(cl.StartDate) = '" + CallDate + "') " +
                "OR (c.IsActive = 1 AND Date(cl.ScheduledDate) = '" + CallDate + "') " +
                " UNION " +
                "select "+columnId+" as _id,CustomerNumber,Name,ROUND(AccountBalance,2) as AccountBalance,0 as IsEnd,0 as IsScheduled from customers where " +
                "id" + "  NOT IN (SELECT calls.CustomerId FROM calls where Date(ScheduledDate) ='" + CallDate + "' OR Date(EndDate) ='" + CallDate + "') AND IsActive=1 AND IsProspect=1" + ") as t where Name Like ? OR " +
                "CustomerNumber Like ? GROUP BY Name ORDER BY Name";
        // The order matches the placeholders: contains for Name and prefix for CustomerNumber. For
        // example, "12" binds as "%12%" and "12%".
        cursor = db.rawQuery(query, new String[]{"%" + searchText + "%", searchText + "%"});
        return cursor;
    }
    /**
     * This uses the same rules as the prospect list, but only for customers whose ParentCustomerId
     * matches and who are not prospects. The result goes into tempCall so that duplicates per
     * customer can be removed before reading.
     */
    public Cursor customers_getAllChildCustomer(String CallDate, int RouteId, long ParentCustomerId) {
        Cursor cursor = null;
        SQLiteDatabase db = this.getReadableDatabase();


        String columnId = "id";
        // tempCall is a temporary table, so it lives only on this connection. It is dropped and
        // rebuilt on every call so that rows from an earlier list never mix in.
        String StringQuery = "Drop table IF EXISTS tempCall;";
        db.execSQL(StringQuery);
        StringQuery = "CREATE TEMPORARY TABLE tempCall(_id INTEGER, CustomerNumber TEXT, Name TEXT, AccountBalance Real,IsEnd INTEGER,IsScheduled INTEGER);";
        db.execSQL(StringQuery);
        // The call branch gives IsEnd as the text '0' or '1', while the second branch gives
        // integer 0. The INTEGER column of tempCall converts both on insert. IsEnd is '0' when
        // EndDate is null, the zero date, empty, or the text 'null'.
        StringQuery = "INSERT INTO tempCall (_id, CustomerNumber,Name,AccountBalance,IsEnd,IsScheduled)  " +
                "select * from (SELECT c.id AS _id, c.CustomerNumber as CustomerNumber, c.Name as Name" +
                ",  ROUND(c.AccountBalance,2) as AccountBalance, CASE WHEN (cl.EndDate IS NULL" +
                "\tOR cl.EndDate = '0000-00-00 00:00:00'\tOR cl.EndDate = '' OR cl.EndDate = 'null') THEN" +
                "\t'0' ELSE\t'1' END AS IsEnd, cl.IsScheduled as IsScheduled " +
                "FROM calls AS cl LEFT JOIN customers AS c ON c.id = cl.CustomerId AND C.IsProspect=0 " +
                "WHERE c.ParentCustomerId=" + ParentCustomerId + " AND ((c.IsActive = 1 AND Date(cl.StartDate) = '" + CallDate + "') " +
                "OR (c.IsActive = 1 AND Date(cl.ScheduledDate) = '" + CallDate + "')) " +
                " UNION " +
                "select "+columnId+" as _id,CustomerNumber,Name,ROUND(AccountBalance,2) as AccountBalance,0 as IsEnd,0 as IsScheduled from customers where " +
                "ParentCustomerId=" + ParentCustomerId + " AND " + "id" + " NOT IN (SELECT calls.CustomerId FROM calls where Date(ScheduledDate) ='" + CallDate + "' OR Date(EndDate) ='" + CallDate + "') and IsActive=1  " + ") as t  " +
                "ORDER BY Name";
        db.execSQL(StringQuery);
        // A customer with several calls on CallDate yields one row per distinct IsEnd/IsScheduled
        // pair. This step keeps only the row with the highest rowid per _id, so which pair
        // survives depends on insert order. For example, customer 7 with one ended and one open
        // call gives two rows, and one of them is deleted.
        StringQuery = "delete from tempCall  where rowid  not in ( select  max(rowid) from    tempCall group by _id);";
        db.execSQL(StringQuery);
        StringQuery = "select * from tempCall;";
        cursor = db.rawQuery(StringQuery, new String[]{});
        return cursor;
    }
    /**
     * There is no IsProspect filter here, so prospects and regular customers both appear. The
     * listing rules and the deduplication through tempCall are the same as in the child list.
     */
    public Cursor customers_getAllCustomer(String CallDate, int RouteId) {
        Cursor cursor = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String columnId = "id";
        String StringQuery = "Drop table IF EXISTS tempCall;";
        db.execSQL(StringQuery);
        StringQuery = "CREATE TEMPORARY TABLE tempCall(_id INTEGER, CustomerNumber TEXT, Name TEXT, AccountBalance Real,IsEnd INTEGER,IsScheduled INTEGER);";
        db.execSQL(StringQuery);
        StringQuery = "INSERT INTO tempCall (_id, CustomerNumber,Name,AccountBalance,IsEnd,IsScheduled)  " +
                "select * from (SELECT c.id AS _id, c.CustomerNumber as CustomerNumber, c.Name as Name" +
                ",  ROUND(c.AccountBalance,2) as AccountBalance, CASE WHEN (cl.EndDate IS NULL" +
                "\tOR cl.EndDate = '0000-00-00 00:00:00'\tOR cl.EndDate = '' OR cl.EndDate = 'null') THEN" +
                "\t'0' ELSE\t'1' END AS IsEnd, cl.IsScheduled as IsScheduled " +
                "FROM calls AS cl LEFT JOIN customers AS c ON c.id = cl.CustomerId  " +
                "WHERE (c.IsActive = 1 AND Date(cl.StartDate) = '" + CallDate + "') " +
                "OR (c.IsActive = 1 AND Date(cl.ScheduledDate) = '" + CallDate + "') " +
                " UNION " +
                "select "+columnId+" as _id,CustomerNumber,Name,ROUND(AccountBalance,2) as AccountBalance,0 as IsEnd,0 as IsScheduled from customers where " +
                " id  NOT IN (SELECT calls.CustomerId FROM calls where Date(ScheduledDate) ='" + CallDate + "' OR Date(EndDate) ='" + CallDate + "') and IsActive=1  " + ") as t  " +
                "ORDER BY Name";
        db.execSQL(StringQuery);
        // This keeps one row per _id, the last one inserted, just as in the child list.
        StringQuery = "delete from tempCall  where rowid  not in ( select  max(rowid) from    tempCall group by _id);";
        db.execSQL(StringQuery);
        StringQuery = "select * from tempCall;";
        cursor = db.rawQuery(StringQuery, new String[]{});
        return cursor;
    }
    /**
     * The address columns exist in the inner query only so the LIKE filter can test them. The
     * outer select narrows the rows to the six columns of tempCall.
     */
    public Cursor customer_getAllChildCustomerLikes(String searchText, String CallDate,int RouteId,long ParentCustomerId) {
        Cursor cursor = null;
        SQLiteDatabase db = this.getReadableDatabase();

        String columnId = "id";
        String StringQuery = "Drop table IF EXISTS tempCall;";
        db.execSQL(StringQuery);
        StringQuery = "CREATE TEMPORARY TABLE tempCall(_id INTEGER, CustomerNumber TEXT, Name TEXT, AccountBalance Real,IsEnd INTEGER,IsScheduled INTEGER);";
        db.execSQL(StringQuery);
        // The search text is bound as an argument rather than concatenated into the SQL
        StringQuery = "INSERT INTO tempCall (_id, CustomerNumber,Name,AccountBalance,IsEnd,IsScheduled)  " +
                "SELECT t._id as _id, t.CustomerNumber AS CustomerNumber, t.NAME AS NAME, t.AccountBalance AS AccountBalance, t.IsEnd AS IsEnd, t.IsScheduled AS IsScheduled " +
                "FROM ( SELECT c.id AS _id, c.CustomerNumber AS CustomerNumber, c.NAME AS NAME, c.RightStreet AS RightStreet, " +
                "c.LeftStreet AS LeftStreet, c.Address1 AS Address1, c.Address2 AS Address2, ROUND( c.AccountBalance, 2 ) AS AccountBalance, " +
                "CASE WHEN ( cl.EndDate IS NULL OR cl.EndDate = '0000-00-00 00:00:00' OR cl.EndDate = '' OR cl.EndDate = 'null' ) " +
                "THEN '0' ELSE '1'  END AS IsEnd, cl.IsScheduled AS IsScheduled  FROM calls AS cl LEFT JOIN customers AS c ON c.id = cl.CustomerId  " +
                "WHERE C.ParentCustomerId =" + ParentCustomerId + " AND (( c.IsActive = 1 AND Date( cl.StartDate ) = '" + CallDate + "' )  " +
                "OR ( c.IsActive = 1 AND Date( cl.ScheduledDate ) = '" + CallDate + "' )) " +
                "UNION SELECT "+columnId+" AS _id, CustomerNumber, NAME, RightStreet, LeftStreet, Address1, Address2, ROUND( AccountBalance, 2 ) AS AccountBalance, 0 AS IsEnd, 0 AS IsScheduled  FROM customers  WHERE ParentCustomerId =" + ParentCustomerId + " AND  " +
                "id" +
                " NOT IN ( SELECT calls.CustomerId FROM calls WHERE Date( ScheduledDate ) = '" + CallDate + "' OR Date( EndDate ) = '" + CallDate + "' )  " +
                "AND IsActive = 1  ) AS t  " +
                "WHERE t.[NAME] LIKE ?  " +
                "OR CustomerNumber LIKE ?  " +
                "OR Address1 LIKE ?  " +
                "OR Address2 LIKE ?  " +
                "OR RightStreet LIKE ?  " +
                "OR LeftStreet LIKE ?  " +
                "ORDER BY [NAME],CustomerNumber,Address1,Address2,RightStreet,LeftStreet";
        // The array order matches the six placeholders. Name and the address columns use contains,
        // and CustomerNumber uses prefix. For example, "5A" binds as "%5A%" and "5A%".
        String containsText = "%" + searchText + "%";
        db.execSQL(StringQuery, new Object[]{containsText, searchText + "%", containsText, containsText, containsText, containsText});
        // This removes all but one row per customer, as in the unfiltered list.
        StringQuery = "delete from tempCall  where rowid  not in ( select  max(rowid) from    tempCall group by _id);";
        db.execSQL(StringQuery);
        StringQuery = "select * from tempCall;";
        cursor = db.rawQuery(StringQuery, new String[]{});
        return cursor;
    }
    /**
     * Unlike the child search, CustomerNumber is also matched with contains here. All six
     * placeholders get the same "%text%" pattern.
     */
    public Cursor customer_getAllCustomerLikes(String searchText, String CallDate,int RouteId) {
        Cursor cursor = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String columnId = "id";
        String StringQuery = "Drop table IF EXISTS tempCall;";
        db.execSQL(StringQuery);
        StringQuery = "CREATE TEMPORARY TABLE tempCall(_id INTEGER, CustomerNumber TEXT, Name TEXT, AccountBalance Real,IsEnd INTEGER,IsScheduled INTEGER);";
        db.execSQL(StringQuery);
        // The search text is bound as an argument rather than concatenated into the SQL
        StringQuery = "INSERT INTO tempCall (_id, CustomerNumber,Name,AccountBalance,IsEnd,IsScheduled)  " +
                "SELECT t._id as _id, t.CustomerNumber AS CustomerNumber, t.NAME AS NAME, t.AccountBalance AS AccountBalance, t.IsEnd AS IsEnd, t.IsScheduled AS IsScheduled " +
                "FROM ( SELECT c.id AS _id, c.CustomerNumber AS CustomerNumber, c.NAME AS NAME, c.RightStreet AS RightStreet, " +
                "c.LeftStreet AS LeftStreet, c.Address1 AS Address1, c.Address2 AS Address2, ROUND( c.AccountBalance, 2 ) AS AccountBalance, " +
                "CASE WHEN ( cl.EndDate IS NULL OR cl.EndDate = '0000-00-00 00:00:00' OR cl.EndDate = '' OR cl.EndDate = 'null' ) " +
                "THEN '0' ELSE '1'  END AS IsEnd, cl.IsScheduled AS IsScheduled  " +
                "FROM calls AS cl LEFT JOIN customers AS c ON c.id = cl.CustomerId  " +
                "WHERE  (c.IsActive = 1 AND Date( cl.StartDate ) = '" + CallDate + "' )  OR ( c.IsActive = 1 AND Date( cl.ScheduledDate ) = '" + CallDate + "' ) " +
                "UNION SELECT "+columnId+" AS _id, CustomerNumber, NAME, RightStreet, LeftStreet, Address1, Address2, ROUND( AccountBalance, 2 ) AS AccountBalance, 0 AS IsEnd, 0 AS IsScheduled  " +
                "FROM customers " +
                " WHERE " + "id" + " NOT IN ( SELECT calls.CustomerId FROM calls WHERE Date( ScheduledDate ) = '" + CallDate + "' OR Date( EndDate ) = '" + CallDate + "' )" +
                "  AND IsActive = 1" +
                "  ) AS t " +
                " WHERE t.[NAME] LIKE ?  " +
                "OR CustomerNumber LIKE ?  " +
                "OR Address1 LIKE ?  " +
                "OR Address2 LIKE ?  " +
                "OR RightStreet LIKE ?  " +
                "OR LeftStreet LIKE ?  " +
                "ORDER BY [NAME],CustomerNumber,Address1,Address2,RightStreet,LeftStreet";
        String containsText = "%" + searchText + "%";
        db.execSQL(StringQuery, new Object[]{containsText, containsText, containsText, containsText, containsText, containsText});
        StringQuery = "delete from tempCall  where rowid  not in ( select  max(rowid) from    tempCall group by _id);";
        db.execSQL(StringQuery);
        StringQuery = "select * from tempCall;";
        cursor = db.rawQuery(StringQuery, new String[]{});
        return cursor;
    }
    /**
     * The result has at most one row, because Id is the primary key. The cursor is empty when no
     * customer has this Id.
     */
    public Cursor customer_getCustomerDetails(long Id) {
        Cursor cursor = null;
        SQLiteDatabase db = this.getWritableDatabase();
        String query;
        query = "select " +
                "" + "Id" + " as _id,CustomerNumber,Name,Address1,Address2,LeftStreet,RightStreet," +
                "ROUND(AccountBalance,2) as AccountBalance, IsSelect,IsProspect,IsPOMandatory,IsSignatureMandatory,IsSync from customers " +
                "where " + "Id" + "=" + Id;
        cursor = db.rawQuery(query, new String[]{});
        return cursor;
    }
    /**
     * RouteTypeId 1 counts orders with Payment below TotalAmount and reads the stored balance.
     * RouteTypeId 2 counts undelivered orders and reads the stored balance. RouteTypeId 3 counts
     * undelivered orders and sums their TotalAmount. Any other value returns the object with its
     * fields unset.
     */
    public objOrderAccountBalance customer_GetOrderAndAccountBalance(int RouteTypeId, int CustomerId) {
        objOrderAccountBalance objOrderAccountBalance = new objOrderAccountBalance();
        Cursor cursor1 = null, cursor2 = null;
        SQLiteDatabase db = this.getReadableDatabase();
        if (RouteTypeId == 2) {
            String query = "SELECT Count(Id) as Orders FROM Orders WHERE customerId = " + CustomerId + " AND IsDelivered = 0";
            cursor1 = db.rawQuery(query, new String[]{});
            // Count() always returns exactly one row, so this loop runs once.
            if (cursor1.moveToFirst()) {
                do {
                    objOrderAccountBalance.Order = Integer.parseInt(cursor1.getString(cursor1.getColumnIndex("Orders")));
                } while (cursor1.moveToNext());
            }
            cursor1.close();
            // ifnull turns a null balance into 0, so parseDouble never receives null. When no
            // customer has this Id, there is no row and AccountBalance keeps its initial value.
            query = "Select ifnull(AccountBalance,0) as AccountBalance from customers where Id=" + CustomerId;
            cursor2 = db.rawQuery(query, new String[]{});
            if (cursor2.moveToFirst()) {
                do {
                    objOrderAccountBalance.AccountBalance = Double.parseDouble(cursor2.getString(cursor2.getColumnIndex("AccountBalance")));
                }
                while (cursor2.moveToNext());
            }
            cursor2.close();
        } else if (RouteTypeId == 3) {
            String query = "SELECT Count(Id) as Orders FROM Orders WHERE customerId = " + CustomerId + " AND IsDelivered = 0";
            cursor1 = db.rawQuery(query, new String[]{});
            if (cursor1.moveToFirst()) {
                do {
                    objOrderAccountBalance.Order = Integer.parseInt(cursor1.getString(cursor1.getColumnIndex("Orders")));
                } while (cursor1.moveToNext());
            }
            cursor1.close();
            // SUM over no undelivered orders yields null, and ifnull turns that into 0. For
            // example, orders of 10.5 and 4.5 give 15.0.
            query = "SELECT ifnull(SUM(TotalAmount),0) as AccountBalance FROM Orders WHERE customerId = " + CustomerId + " AND IsDelivered = 0";
            cursor2 = db.rawQuery(query, new String[]{});
            if (cursor2.moveToFirst()) {
                do {
                    objOrderAccountBalance.AccountBalance = Double.parseDouble(cursor2.getString(cursor2.getColumnIndex("AccountBalance")));
                }
                while (cursor2.moveToNext());
            }
            cursor2.close();
        } else if (RouteTypeId == 1) {
            // Here an order counts while it is not fully paid, whether or not it has been
            // delivered.
            String query = "SELECT Count(Id) as Orders FROM Orders WHERE customerId = " + CustomerId + " AND Payment<TotalAmount";
            cursor1 = db.rawQuery(query, new String[]{});
            if (cursor1.moveToFirst()) {
                do {
                    objOrderAccountBalance.Order = Integer.parseInt(cursor1.getString(cursor1.getColumnIndex("Orders")));
                } while (cursor1.moveToNext());
            }
            cursor1.close();
            query = "Select ifnull(AccountBalance,0) as AccountBalance from customers where Id=" + CustomerId;
            cursor2 = db.rawQuery(query, new String[]{});
            if (cursor2.moveToFirst()) {
                do {
                    objOrderAccountBalance.AccountBalance = Double.parseDouble(cursor2.getString(cursor2.getColumnIndex("AccountBalance")));
                }
                while (cursor2.moveToNext());
            }
            cursor2.close();
        }
        db.close();
        return objOrderAccountBalance;
    }
    public Cursor customer_getAllDetails(int CustomerId) {
        Cursor cursor = null;
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "select C.* from customers C where C.Id=" + CustomerId;
        cursor = db.rawQuery(query, new String[]{});
        return cursor;
    }
    public Cursor customer_getLatLogById(long CustomerId) {
        Cursor cursor = null;
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "select " + "Id" + " as _id,Name,latitude,longitude from customers where Id=" + CustomerId;
        cursor = db.rawQuery(query, new String[]{});
        return cursor;
    }
    public void customers_ClearIsSelect() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Rows with a null IsSelect are set to 0 as well, so afterwards every row holds 0. Any
            // failure is swallowed, and the connection is closed either way.
            String query = "UPDATE customers SET IsSelect = 0 WHERE IsSelect=1 OR IsSelect is null";
            db.execSQL(query);
        } catch (Exception ex) {
        } finally {
            db.close();
        }
    }
    /**
     * This deletes every customer row and recreates an empty table with the same schema. Any
     * change to the columns here must match the columns read and written in the methods above.
     */
    public void customers_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS customers");
        // Inserts fail unless they supply StateId, CityId, LocationId, BranchId,
        // IsSignatureMandatory and PoIsNumeric, because these columns are NOT NULL. latitude and
        // longitude are stored as TEXT.
        String CREATE_customers_TABLE = "" +
                "CREATE TABLE [customers] (" +
                "   'id' INTEGER NOT NULL PRIMARY KEY," +
                "   'CustomerNumber' TEXT," +
                "   'Name' TEXT,'Email' TEXT," +
                "   'InvoiceName' TEXT," +
                "   'TIN' TEXT," +
                "   'Address1' TEXT," +
                "   'Address2' TEXT," +
                "   'LeftStreet' TEXT," +
                "   'RightStreet' TEXT," +
                "   'latitude' TEXT," +
                "   'longitude' TEXT," +
                "   'IsActive' INTEGER," +
                "   'StateId' INTEGER NOT NULL," +
                "   'CityId' INTEGER NOT NULL," +
                "   'LocationId' INTEGER NOT NULL," +
                "   'BranchId' INTEGER NOT NULL," +
                "   'CustomerTypeId' INTEGER," +
                "   'CustomerClassificationId' INTEGER," +
                "   'PriceListId' INTEGER," +
                "   'IsCredit' INTEGER," +
                "   'CreditLimit' REAL," +
                "   'AccountBalance' REAL," +
                "   'IsProspect' INTEGER," +
                "   'UniqueId' TEXT," +
                "   'IsParent' INTEGER," +
                "   'ParentCustomerId' INTEGER," +
                "   'DayOffSet' INTEGER," +
                "   'Telephone' TEXT," +
                "   'Cellphone' TEXT," +
                "   'DefaultPaymentTypeId' INTEGER," +
                "   'CreatedBy' INTEGER," +
                "   'CreatedDate' DATETIME," +
                "   'ModifiedBy' INTEGER," +
                "   'ModifiedDate' DATETIME," +
                "   'IsSelect' INTEGER," +
                "   'IsSync' INTEGER," +
                "   'CallDay' INTEGER," +
                "   'ProductListsId' INTEGER," +
                "   'TaxListId' INTEGER," +
                "   'IsPOMandatory' INTEGER,"+
                "   'IsSignatureMandatory' INTEGER NOT NULL," +
                "   'PoIsNumeric' INTEGER NOT NULL" +
                ");";
        db.execSQL(CREATE_customers_TABLE);
        db.close();
    }
}
