package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.objects.objCustomers;
import com.pellerex.objects.objOrderAccountBalance;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * count(*) always yields exactly one row, so the loop runs once, and a table with no selected
     * rows returns 0.
     */
    public int payments_GetIsSelectCount() {
        int Count = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select count(*) as Count from Payments where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Count;
    }

    public Cursor payments_GetRecordByIsSelect() {
        SQLiteDatabase db = this.getWritableDatabase();

        // _id is the key column name CursorAdapter requires. The LEFT JOIN gives one row per
        // linked invoice payment, or one row with NULL InvoiceId when there is none. The inner
        // join drops payments whose customer row is missing.
        String qry = "SELECT P.Id as _id, P.TotalAmount, P.CashAmount, P.CreditAmount, P.ChequesAmount, " +
                "P.CreditCardAmount, P.TransfersAmount, P.BankingAmount, P.CreditReturnAmount, IP.InvoiceId, IP.Id as invoicesPaymentsId, " +
                "strftime('%d/%m/%Y', P.CreatedDate) AS Date, " +
                "C.Name as Name, C.IsCredit as IsCredit, C.AccountBalance as AccountBalance," +
                "C.CreditLimit as CreditLimit FROM payments AS P " +
                "INNER JOIN customers AS C ON C.id = P.CustomerId " +
                "Left JOIN invoicespayments AS IP ON IP.PaymentId = P.Id " +
                "WHERE P.IsSelect=1";

        // The database stays open because the returned cursor reads from it, and the caller must
        // close the cursor.
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public void payments_DeleteRowByIsSelect() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete From payments where IsSelect=1";
        db.execSQL(qry);
        db.close();
    }

    public void payments_DeleteByOrderId(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete from payments  where OrderId=" + OrderId + "";
        db.execSQL(qry);
        db.close();
    }

    public void payments_ClearIsSelectFlag() {
        SQLiteDatabase db = this.getWritableDatabase();
        // This clears the flag on every payment, not only the selected ones.
        String qry = "UPDATE payments SET IsSelect =0 ";
        db.execSQL(qry);
        db.close();
    }

    /**
     * Insert maps every object field through Utilities and returns the new row id, or -1 on
     * failure. Update writes the listed columns matched by Id and returns the number of rows
     * changed, which is 0 when no row has that Id. Id itself is never rewritten.
     */
    public long customers_InsertUpdateRow(objCustomers ob, boolean isInsert) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        long j;
        if (isInsert) {
            cv = Utilities.getContentValuesFromObject(ob);
            j = db.insert("customers", null, cv);
        } else {
            cv.put("CustomerNumber", ob.CustomerNumber);
            cv.put("Name", ob.Name);
            cv.put("Email", ob.Email);
            cv.put("InvoiceName", ob.InvoiceName);
            cv.put("TIN", ob.TIN);
            cv.put("Address1", ob.Address1);
            cv.put("Address2", ob.Address2);
            cv.put("LeftStreet", ob.LeftStreet);
            cv.put("RightStreet", ob.RightStreet);
            cv.put("StateId", ob.StateId);
            cv.put("CityId", ob.CityId);
            cv.put("LocationId", ob.LocationId);
            cv.put("IsPOMandatory", ob.IsPOMandatory);
            cv.put("FlexDiscountId", ob.FlexDiscountId);
            cv.put("DiscountsGeneralId", ob.DiscountsGeneralId);
            cv.put("BranchesProducts", ob.BranchesProducts);
            cv.put("IsPriority", ob.IsPriority);

            cv.put("DiscountListId", ob.DiscountListId);
            cv.put("IsSignatureMandatory", ob.IsSignatureMandatory);
            cv.put("ProductListsId", ob.ProductListsId);
            cv.put("IsContactMandatory", ob.IsContactMandatory);
            cv.put("IsTop10Enabled", ob.IsTop10Enabled);
            cv.put("IsPriorityEnabled", ob.IsPriorityEnabled);
            cv.put("IsEarlyOrderEnabled", ob.IsEarlyOrderEnabled);
            cv.put("IsCreatedOrderEnabled", ob.IsCreatedOrderEnabled);
            cv.put("IsPickingOrderEnabled", ob.IsPickingOrderEnabled);
            cv.put("IsNoSalesEnabled", ob.IsNoSalesEnabled);
            cv.put("IsGeneralOrderEnabled", ob.IsGeneralOrderEnabled);
            cv.put("PoIsNumeric", ob.PoIsNumeric);
            cv.put("ParentCustomerId", ob.ParentCustomerId);
            cv.put("IsMutipleAddresses", ob.IsMutipleAddresses);
            cv.put("Capacity1Min", ob.Capacity1Min);
            cv.put("Capacity1Max", ob.Capacity1Max);
            cv.put("Capacity2Min", ob.Capacity2Min);
            cv.put("Capacity2Max", ob.Capacity2Max);
            cv.put("Capacity3Min", ob.Capacity3Min);
            cv.put("Capacity3Max", ob.Capacity3Max);
            cv.put("CustomerTypeId", ob.CustomerTypeId);
            cv.put("DefaultPaymentTypeId", ob.DefaultPaymentTypeId);
            cv.put("ModifiedBy", ob.ModifiedBy);
            cv.put("ModifiedDate", ob.ModifiedDate);
            cv.put("IsSync", ob.IsSync);
            cv.put("CallDay", ob.CallDay);
            cv.put("DefaultPaymentTypeId", ob.DefaultPaymentTypeId);
            cv.put("Latitude", ob.Latitude);
            cv.put("Longitude", ob.Longitude);
            cv.put("IsActive", ob.IsActive);
            cv.put("BranchId", ob.BranchId);
            cv.put("CustomerClassificationId", ob.CustomerClassificationId);
            cv.put("PriceListId", ob.PriceListId);
            cv.put("IsCredit", ob.IsCredit);
            cv.put("CreditLimit", ob.CreditLimit);
            cv.put("AccountBalance", ob.AccountBalance);
            cv.put("IsProspect", ob.IsProspect);
            cv.put("UniqueId", ob.UniqueId);
            cv.put("CreatedBy", ob.CreatedBy);
            cv.put("CreatedDate", ob.CreatedDate);
            cv.put("DayOffSet", ob.DayOffSet);
            cv.put("Telephone", ob.Telephone);
            cv.put("Cellphone", ob.Cellphone);
            cv.put("ChannelId", ob.ChannelId);
            cv.put("BannerId", ob.BannerId);
            cv.put("Top10Id", ob.Top10Id);
            cv.put("IsServiceCustomer", ob.IsServiceCustomer);
            cv.put("TaxListId", ob.TaxListId);


            j = db.update("customers", cv, "id = ?", new String[]{String.valueOf(ob.Id)});
        }

        db.close();
        return j;
    }

    /**
     * Only the coordinates and the sync and audit columns change. IsSync comes from the caller as
     * is.
     */
    public long customers_UpdateLatLong(objCustomers ob) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("latitude", ob.Latitude);
        cv.put("longitude", ob.Longitude);
        cv.put("ModifiedBy", ob.ModifiedBy);
        cv.put("ModifiedDate", ob.ModifiedDate);
        cv.put("IsSync", ob.IsSync);
        long j = db.update("customers", cv, "id = ?", new String[]{String.valueOf(ob.Id)});
        db.close();
        return j;
    }

    // Get All Prospect Customers

    public Cursor customers_getAllCustomerIsProspect(String date, int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // EndDate counts as not ended when it is NULL, the zero date, empty or the text 'null'.
        // The WHERE tests c.IsActive, so call rows with no matching active prospect drop out.
        // GROUP BY Name collapses prospects that share a name into one row.
        String qry = "select * from (SELECT c.id AS _id, c.CustomerNumber as CustomerNumber, c.Name as Name,  ROUND(c.AccountBalance,2) as AccountBalance, CASE WHEN (cl.EndDate IS NULL" +
                "\tOR cl.EndDate = '0000-00-00 00:00:00'" +
                "\tOR cl.EndDate = '' OR cl.EndDate = 'null') THEN" +
                "\t'0' ELSE" +
                "\t'1' END AS IsEnd, cl.IsScheduled as IsScheduled FROM calls AS cl LEFT JOIN customers AS c ON c.id = cl.CustomerId AND C.IsProspect=1 WHERE (c.IsActive = 1 AND Date(cl.StartDate) = ?) OR (c.IsActive = 1 AND Date(cl.ScheduledDate) = ?)  " +
                "UNION select id as _id,CustomerNumber,Name,ROUND(AccountBalance,2) as AccountBalance,0 as IsEnd,0 as IsScheduled from customers where id  NOT IN " +
                "(SELECT calls.CustomerId FROM calls where Date(ScheduledDate) =? OR Date(EndDate) =?) and IsActive=1 and IsProspect=1 ) as t  GROUP BY Name ORDER BY Name";
        String dateArg = String.valueOf(date);
        // Binding order is StartDate, ScheduledDate, then ScheduledDate and EndDate in the NOT IN
        // subquery. All four take the same date in 'YYYY-MM-DD' form.
        Cursor cur = db.rawQuery(qry, new String[]{dateArg, dateArg, dateArg, dateArg});
        return cur;
    }

    public Cursor customer_getAllCustomerIsProspectLikes(String searchText, String date, int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Name matches anywhere in the text, but CustomerNumber matches only as a prefix. For
        // example, "12" matches "1234" but not "5123". LIKE ignores ASCII case, and % or _ typed
        // in the search act as wildcards.
        String qry = "Select * From (SELECT c.id AS _id, c.CustomerNumber as CustomerNumber, c.Name as Name, ROUND(c.AccountBalance,2) as AccountBalance, CASE WHEN (cl.EndDate IS NULL" +
                "\tOR cl.EndDate = '0000-00-00 00:00:00'" +
                "\tOR cl.EndDate = '' OR cl.EndDate = 'null') THEN" +
                "\t'0' ELSE" +
                "\t'1' END AS IsEnd, cl.IsScheduled as IsScheduled FROM calls AS cl LEFT JOIN customers AS c ON c.id = cl.CustomerId  AND C.IsProspect=1 WHERE (c.IsActive = 1 AND Date(cl.StartDate) = ?) OR (c.IsActive = 1 AND Date(cl.ScheduledDate) = ?) " +
                " UNION select id as _id,CustomerNumber,Name,ROUND(AccountBalance,2) as AccountBalance,0 as IsEnd,0 as IsScheduled from customers where id  NOT IN " +
                "(SELECT calls.CustomerId FROM calls where Date(ScheduledDate) =? OR Date(EndDate) =?) AND IsActive=1 AND IsProspect=1) as t where Name Like '%' || ? || '%' " +
                "OR CustomerNumber Like ? || '%' GROUP BY Name ORDER BY Name";
        String dateArg = String.valueOf(date);
        String searchArg = String.valueOf(searchText);
        // The four date arguments come first, then the search text twice: Name, then
        // CustomerNumber.
        Cursor cur = db.rawQuery(qry, new String[]{dateArg, dateArg, dateArg, dateArg, searchArg, searchArg});
        return cur;
    }

    //Get All Nom-Prosepct Customers
    public Cursor customers_getAllCustomer(String date, int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();

        // tempCall is a connection-level temporary table shared with customer_getAllCustomerLikes.
        // Dropping it first lets CREATE succeed on repeat calls, and each call replaces the rows
        // of the previous one.
        String qry = "Drop table IF EXISTS tempCall;";
        db.execSQL(qry);

        qry = "CREATE TEMPORARY TABLE tempCall(_id INTEGER, CustomerNumber TEXT, Name TEXT, AccountBalance Real,IsEnd INTEGER,IsScheduled INTEGER);";
        db.execSQL(qry);

        // The first branch yields one row per call of an active non-prospect. The second adds
        // active non-prospects with no call scheduled or ended on the date, with IsEnd and
        // IsScheduled fixed at 0. The INTEGER column affinity of tempCall turns the '0'/'1' text
        // from the CASE into numbers.
        qry = "INSERT INTO tempCall (_id, CustomerNumber,Name,AccountBalance,IsEnd,IsScheduled) " +
                " select * from (SELECT c.id AS _id, c.CustomerNumber as CustomerNumber, c.Name as Name,  ROUND(c.AccountBalance,2) as AccountBalance, CASE WHEN (cl.EndDate IS NULL" +
                "\tOR cl.EndDate = '0000-00-00 00:00:00'" +
                "\tOR cl.EndDate = '' OR cl.EndDate = 'null') THEN" +
                "\t'0' ELSE" +
                "\t'1' END AS IsEnd, cl.IsScheduled as IsScheduled FROM calls AS cl LEFT JOIN customers AS c ON c.id = cl.CustomerId AND C.IsProspect=0" +
                " WHERE  c.IsActive = 1 " +
                "UNION ALL  select id as _id,CustomerNumber,Name,ROUND(AccountBalance,2) as AccountBalance,0 as IsEnd,0 as IsScheduled from customers where id  NOT IN " +
                "(SELECT calls.CustomerId FROM calls where Date(ScheduledDate) =? OR Date(EndDate) =?) and IsActive=1 and IsProspect=0 ) as t  ORDER BY Name";

        String dateArg = String.valueOf(date);
        // The two date arguments bind to the ScheduledDate and EndDate tests of the NOT IN
        // subquery. Date() yields 'YYYY-MM-DD', so date must use that form to match. A null date
        // binds as the text "null" and matches no call.
        db.execSQL(qry, new Object[]{dateArg, dateArg});

        // Keep only the last inserted row for each customer
        qry = "delete from tempCall  where rowid  not in ( select  max(rowid) from    tempCall group by _id);";
        db.execSQL(qry);

        qry = "select * from tempCall;";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    //Search customers by name, number or address

    public Cursor customer_getAllCustomerLikes(String searchText, String date, int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String qry = "Drop table IF EXISTS tempCall;";
        db.execSQL(qry);

        qry = "CREATE TEMPORARY TABLE tempCall(_id INTEGER, CustomerNumber TEXT, Name TEXT, AccountBalance Real,IsEnd INTEGER,IsScheduled INTEGER);";
        db.execSQL(qry);

        qry = "INSERT INTO tempCall (_id, CustomerNumber,Name,AccountBalance,IsEnd,IsScheduled) " +
                " select  t._id as _id, t.CustomerNumber AS CustomerNumber, t.Name AS Name, t.AccountBalance AS AccountBalance, t.IsEnd AS IsEnd, t.IsScheduled AS IsScheduled from (SELECT c.id AS _id, c.CustomerNumber as CustomerNumber, c.Name as Name, c.RightStreet AS RightStreet, c.LeftStreet AS LeftStreet, c.Address1 AS Address1, c.Address2 AS Address2,  ROUND(c.AccountBalance,2) as AccountBalance, CASE WHEN (cl.EndDate IS NULL" +
                "\tOR cl.EndDate = '0000-00-00 00:00:00'" +
                "\tOR cl.EndDate = '' OR cl.EndDate = 'null') THEN" +
                "\t'0' ELSE" +
                "\t'1' END AS IsEnd, cl.IsScheduled as IsScheduled FROM calls AS cl LEFT JOIN customers AS c ON c.id = cl.CustomerId AND C.IsProspect=0" +
                " WHERE  c.IsActive = 1 " +
                "UNION ALL  select id as _id,CustomerNumber,Name, RightStreet AS RightStreet, LeftStreet AS LeftStreet, Address1 AS Address1, Address2 AS Address2, ROUND(AccountBalance,2) as AccountBalance,0 as IsEnd,0 as IsScheduled from customers where id  NOT IN " +
                "(SELECT calls.CustomerId FROM calls where Date(ScheduledDate) =? OR Date(EndDate) =?) and IsActive=1 and IsProspect=0 ) as t where   t.[Name] LIKE '%' || ? || '%'  OR CustomerNumber LIKE ? || '%'" +
                "  OR Address1 LIKE '%' || ? || '%'  OR Address2 LIKE '%' || ? || '%'  OR RightStreet LIKE '%' || ? || '%'" +
                "  OR LeftStreet LIKE '%' || ? || '%'  ORDER BY Name";

        String dateArg = String.valueOf(date);
        String searchArg = String.valueOf(searchText);
        // Binding order is two dates, then the search text six times: Name, CustomerNumber,
        // Address1, Address2, RightStreet, LeftStreet. A null search text binds as "null".
        db.execSQL(qry, new Object[]{dateArg, dateArg, searchArg, searchArg, searchArg, searchArg, searchArg, searchArg});

        // Keep only the last inserted row for each customer
        qry = "delete from tempCall  where rowid  not in ( select  max(rowid) from    tempCall group by _id);";
        db.execSQL(qry);

        qry = "select * from tempCall;";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    //Get specific Customer Details
    public Cursor customer_getCustomerDetails(long Id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // BalanceCredit uses the unrounded AccountBalance, and it is NULL if either operand is
        // NULL. For example, a limit of 5000 and a balance of 1200.5 give 3799.5.
        String qry = "select Id as _id,CustomerNumber,Name,Address1,Address2,LeftStreet,RightStreet,ROUND(AccountBalance,2) as AccountBalance,IsSelect,IsPOMandatory,IsSignatureMandatory,IsTop10Enabled,IsPriorityEnabled,IsEarlyOrderEnabled "
                + ",IsSignatureMandatory ,IsContactMandatory ,IsCreatedOrderEnabled ,IsPickingOrderEnabled ,IsGeneralOrderEnabled ,CreditLimit ,IsCredit ,(CreditLimit-AccountBalance)as BalanceCredit  ,PriceListId  " +
                "from customers where Id=" + Id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    //CheckGeneralOrder
    public int customer_GetIsGeneralOrderEnable(long id) {
        int IsGeneralOrderEnabled = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // IFNULL keeps a NULL flag from reaching parseInt. When no customer has the id, the method
        // returns 0.
        String qry = "SELECT Id as _id, IFNULL(IsGeneralOrderEnabled,0) as IsGeneralOrderEnabled  From customers WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsGeneralOrderEnabled = Integer.parseInt(cur.getString(cur.getColumnIndex("IsGeneralOrderEnabled")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsGeneralOrderEnabled;
    }

    public int customer_GetIsServiceCustomer(long id) {
        int IsServiceCustomer = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // A NULL flag reads as 0, and a missing customer also returns 0.
        String qry = "SELECT Id as _id, IFNULL(IsServiceCustomer,0) as IsServiceCustomer  From customers WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsServiceCustomer = Integer.parseInt(cur.getString(cur.getColumnIndex("IsServiceCustomer")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsServiceCustomer;
    }

    public int customers_getIsMultipleAddress(int id) {
        int IsMultipleAddress = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // A NULL value or a missing row returns 0.
        String qry = "SELECT Id as _id, IFNULL(IsMutipleAddresses,0) as IsMultipleAddress  From cofi WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsMultipleAddress = Integer.parseInt(cur.getString(cur.getColumnIndex("IsMultipleAddress")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsMultipleAddress;
    }

    /**
     * Counts open orders and a balance per route type. Type 2 counts undelivered orders and reads
     * the stored customer balance. Type 3 sums TotalAmount of undelivered orders instead. Type 1
     * counts orders paid below their total. Any other value returns the object as constructed.
     */
    public objOrderAccountBalance customer_GetOrderAndAccountBalance(int routeType, int customerId) {
        objOrderAccountBalance ob = new objOrderAccountBalance();
        SQLiteDatabase db = this.getReadableDatabase();
        if (routeType == 2) {
            String qry = "SELECT Count(Id) as Orders FROM Orders WHERE customerId = " + customerId + " AND IsDelivered = 0";
            Cursor cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    ob.Order = Integer.parseInt(cur.getString(cur.getColumnIndex("Orders")));
                } while (cur.moveToNext());
            }
            cur.close();
            String qry1 = "Select ifnull(AccountBalance,0) as AccountBalance from customers where Id=" + customerId;
            Cursor cur1 = db.rawQuery(qry1, new String[]{});
            if (cur1.moveToFirst()) {
                do {
                    ob.AccountBalance = Double.parseDouble(cur1.getString(cur1.getColumnIndex("AccountBalance")));
                } while (cur1.moveToNext());
            }
            cur1.close();
        } else if (routeType == 3) {
            String qry = "SELECT Count(Id) as Orders FROM Orders WHERE customerId = " + customerId + " AND IsDelivered = 0";
            Cursor cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    ob.Order = Integer.parseInt(cur.getString(cur.getColumnIndex("Orders")));
                } while (cur.moveToNext());
            }
            cur.close();
            // SUM over no rows is NULL, so ifnull makes it 0 before parseDouble. For example,
            // undelivered orders of 100 and 250.5 give Order 2 and AccountBalance 350.5.
            qry = "SELECT ifnull(SUM(TotalAmount),0) as AccountBalance FROM Orders WHERE customerId = " + customerId + " AND IsDelivered = 0";

            Cursor cur1 = db.rawQuery(qry, new String[]{});
            if (cur1.moveToFirst()) {
                do {
                    ob.AccountBalance = Double.parseDouble(cur1.getString(cur1.getColumnIndex("AccountBalance")));
                } while (cur1.moveToNext());
            }
            cur1.close();

        } else if (routeType == 1) {
            // Orders whose Payment is NULL are not counted, because the comparison is then NULL.
            String qry = "SELECT Count(Id) as Orders FROM Orders WHERE customerId = " + customerId + " AND Payment<TotalAmount";
            Cursor cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    ob.Order = Integer.parseInt(cur.getString(cur.getColumnIndex("Orders")));
                } while (cur.moveToNext());
            }
            cur.close();
            String qry1 = "Select ifnull(AccountBalance,0) as AccountBalance from customers where Id=" + customerId;
            Cursor cur1 = db.rawQuery(qry1, new String[]{});
            if (cur1.moveToFirst()) {
                do {
                    ob.AccountBalance = Double.parseDouble(cur1.getString(cur1.getColumnIndex("AccountBalance")));
                } while (cur1.moveToNext());
            }
            cur1.close();
        }
        db.close();
        return ob;
    }

    public Cursor customer_getAllDetails(int Id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select C.* from customers C where C.Id=" + Id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

}
