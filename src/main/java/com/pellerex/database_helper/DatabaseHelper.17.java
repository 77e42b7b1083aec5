package com.pellerex.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.objects.SpinnerObject;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Fills one audit row. UniqueId, SubUniqueId and IsSync are not set here, so they start as
     * NULL.
     */
    public void inventoryauditsdetails_InsertRow(int IdInventory, long ProductId, float Inventory, float Qty, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("IdInventory",IdInventory);
        cv.put("ProductId",ProductId);
        cv.put("Inventory",Inventory);
        cv.put("Qty",Qty);
        cv.put("CreatedBy",CreatedBy);
        cv.put("CreatedDate",CreatedDate);
        cv.put("ModifiedBy",ModifiedBy);
        cv.put("ModifiedDate",ModifiedDate);
        db.insert("inventoryauditsdetails", ModifiedDate, cv);
        db.close();
    }
    public void inventoryauditsdetails_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS inventoryauditsdetails");
        // Dropping and recreating the table discards every row and resets the schema to this
        // definition. Column names are case-insensitive, so the 'inventory' and 'qty' columns
        // receive the "Inventory" and "Qty" values put by the insert method.
        String qry = "CREATE TABLE [inventoryauditsdetails] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'IdInventory' INTEGER NOT NULL, 'ProductId' INTEGER NOT NULL, 'inventory' REAL, 'qty' REAL, 'UniqueId' TEXT, 'SubUniqueId' TEXT,'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME,'IsSync' INTEGER);";
        db.execSQL(qry);
        db.close();
    }

    public long nosalereason_InsertRow(int CustomerId, int RouteId, int RepId, int CatalogueId,String Description, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("CustomerId",CustomerId);
        cv.put("RouteId",RouteId);
        cv.put("RepId",RepId);
        cv.put("CatalogueId",CatalogueId);
        cv.put("Description",Description);
        cv.put("CreatedBy",CreatedBy);
        cv.put("CreatedDate",CreatedDate);
        cv.put("ModifiedBy",ModifiedBy);
        cv.put("ModifiedDate",ModifiedDate);
        // Returns the new row id, or -1 if the insert fails.
        long _id = db.insert("nosalereason", ModifiedDate, cv);
        db.close();
        return _id;
    }

    /**
     * Returns "" when no row has this id, and null when the row's UniqueId is NULL.
     * nosalereason_InsertRow does not set UniqueId.
     */
    public String nosalereason_getNoSaleReasonUniqueId(long id)
    {
        String UniqueId = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, UniqueId from nosalereason where Id="+ id;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
            } while (cur.moveToNext());
        }
        cur.close();
        return UniqueId;
    }
    public void nosalereason_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS nosalereason");
        String qry = "CREATE TABLE [nosalereason] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'CustomerId' INTEGER NOT NULL, 'RouteId' INTEGER NOT NULL, 'RepId' INTEGER NOT NULL, 'CatalogueId' INTEGER NOT NULL, 'Description' TEXT, 'UniqueId' TEXT, 'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME,'IsSync' INTEGER);";
        db.execSQL(qry);
        db.close();
    }

    public int Check_TableIsSync(String TableName)
    {
        int IsSync = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // IFNULL makes a NULL IsSync read as "0", so parseInt always gets digits. The loop keeps
        // the value from the last matching row, and the result is 0 when no row has IsSelect=1.
        String qry = "select IFNULL(IsSync,0) as IsSync from "+TableName+" where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                IsSync =  Integer.parseInt(cur.getString(cur.getColumnIndex("IsSync")));
            } while (cur.moveToNext());
        }
        cur.close();
        return IsSync;
    }

    public void devices_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS devices");
        String qry = "CREATE TABLE [devices] ( 'Id' INTEGER NOT NULL, 'Name' TEXT NOT NULL,'DeviceId' TEXT NOT NULL, 'IsActive' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL)";
        db.execSQL(qry);
        db.close();
    }
    public int devices_CheckDeviceIdIsActive(String DeviceId)
    {
        int Total = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        try {
            // IsActive is a TEXT column, so SQLite gives the literal 1 text affinity and compares
            // it as '1'. A stored value of '1' matches, and so would the text 'true' not.
            String qry = "select Count(*) as Count from devices where DeviceId=? AND IsActive=1";
            cur = db.rawQuery(qry, new String[]{String.valueOf(DeviceId)});
            if (cur.moveToFirst()) {
                do {
                    // Count(*) always yields exactly one row, so Total is the number of active
                    // matches. It stays 0 if the query throws.
                    Total = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
                } while (cur.moveToNext());
            }
        }catch (Exception e){}
        catch (Throwable e){}
        cur.close();
        db.close();
        return Total;
    }
    public void configuration_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS configuration");
        String qry = "CREATE TABLE [configuration] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'name' TEXT, 'NumericValue' REAL, 'StringValue' TEXT,'GroupId' INTEGER NOT NULL );";
        db.execSQL(qry);
        db.close();
    }

    /**
     * Returns the StringValue of the last row with this name. The result is "" when the name is
     * absent and null when the stored value is NULL.
     */
    public String configuration_GetValue(String LabelName)
    {
        String Value = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, StringValue From configuration WHERE Name=?";
        Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(LabelName)});
        if (cur.moveToFirst()) {
            do {
                Value = cur.getString(cur.getColumnIndex("StringValue"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return Value;
    }

    public String configuration_GetNumeriValue(String LabelName)
    {
        String value = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, NumericValue From configuration WHERE Name=?";
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(LabelName)});
        if (cur.moveToFirst()) {
            do {
                // getString on a REAL column gives SQLite's text form, so a stored 5 comes back as
                // "5.0". The result is "" when no row matches and null when NumericValue is NULL.
                value = cur.getString(cur.getColumnIndex("NumericValue"));
            } while (cur.moveToNext());
        }
        cur.close();
        return value;
    }

    public void locations_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS locations");
        String qry = "CREATE TABLE [locations] ('id' INTEGER NOT NULL PRIMARY KEY, 'name' TEXT NOT NULL, 'CityId' INTEGER NOT NULL);";
        db.execSQL(qry);
        db.close();
    }
    /**
     * The cityId is an int, so the number placed in the text is always digits. The list follows
     * the same placeholder-plus-names shape as the other lists.
     */
    public List<SpinnerObject> get_AllLocationsByCityId(int cityId) {
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
        SQLiteDatabase db = this.getReadableDatabase();
        // ORDER BY applies to the whole UNION, so the id-0 placeholder sorts by its label like any
        // other name rather than always coming first. If `language` has no 'Select' row, its name
        // is NULL, which SQLite sorts before all text. UNION also drops exact duplicate rows.
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select')  as name UNION select Id as _id,name from locations where CityId=" + cityId + " order by name";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                // Columns are read by position: 0 is the id and 1 is the display name.
                labels.add(new SpinnerObject(cur.getInt(0),cur.getString(1)));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return labels;
    }
    public void cities_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS cities");
        String qry = "CREATE TABLE [cities] ('id' INTEGER NOT NULL PRIMARY KEY, 'name' TEXT NOT NULL, 'StateId' INTEGER NOT NULL);";
        db.execSQL(qry);
        db.close();
    }

    /**
     * Same shape as the location list, keyed by StateId.
     */
    public List<SpinnerObject> get_AllCitiesByStateId(long stateId) {
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
        SQLiteDatabase db = this.getReadableDatabase();
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select')  as name UNION select Id as _id,name from cities where StateId=" + stateId + " order by name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                labels.add(new SpinnerObject(cur.getInt(0),cur.getString(1)));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return labels;
    }

    public void customerclassification_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS customerclassification");
        String qry = "CREATE TABLE [customerclassification] ('id' INTEGER NOT NULL PRIMARY KEY, 'name' TEXT NOT NULL, 'description' TEXT NOT NULL, 'IsDefault' INTEGER, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL);";
        db.execSQL(qry);
        db.close();
    }
    public int get_CusotmerClassificationIdByIsDefault() {
        int Value = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        // The _id alias is the column read below. If several rows are marked default, the last one
        // returned wins, and the result is 0 when none is.
        String qry = "select Id as _id,name from customerclassification where IsDefault=1";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                Value = cur.getInt(cur.getColumnIndex("_id"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return Value;
    }

    public void customertypes_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS customertypes");
        String qry = "CREATE TABLE [customertypes] ('id' INTEGER NOT NULL PRIMARY KEY, 'name' TEXT NOT NULL, 'description' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL);";
        db.execSQL(qry);
        db.close();
    }

    /**
     * The list starts with an id-0 placeholder labelled by the 'Select' entry in `language`,
     * merged into the name order.
     */
    public List<SpinnerObject> get_AllCustomertypes() {
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
        SQLiteDatabase db = this.getReadableDatabase();
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select')  as name UNION select Id as _id,name from customertypes order by name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                labels.add(new SpinnerObject(cur.getInt(0),cur.getString(1)));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return labels;
    }

    public void states_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS states");
        String qry = "CREATE TABLE [states] ('id' INTEGER NOT NULL PRIMARY KEY, 'name' TEXT NOT NULL, 'statescol' TEXT);";
        db.execSQL(qry);
        db.close();
    }
    /**
     * Same placeholder-plus-names shape as the customer types list.
     */
    public List<SpinnerObject> get_AllStates() {
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
        SQLiteDatabase db = this.getReadableDatabase();
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select')  as name UNION select Id as _id,name from states order by name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                labels.add(new SpinnerObject(cur.getInt(0),cur.getString(1)));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return labels;
    }
    public void calls_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS calls");
        String qry = "CREATE TABLE [calls] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'RouteId' TEXT NOT NULL, 'RepId' TEXT, 'StartDate' DATETIME NOT NULL, 'EndDate' DATETIME NOT NULL, 'latitude' TEXT NOT NULL, 'longitude' TEXT NOT NULL, 'CustomerId' INTEGER NOT NULL, 'NoSaleReasonId' INTEGER, 'NoSaleReasonUniqueId' TEXT, 'NoScanningReasonId' INTEGER, 'NoScanningReasonUniqueId' TEXT, 'ScheduledDate' DATETIME NOT NULL, 'IsScheduled' INTEGER NOT NULL,'UniqueId' TEXT,'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL, 'IsSync' INTEGER);";
        db.execSQL(qry);
        db.close();
    }

    /**
     * The result is "" when the id does not exist, and null when that call's UniqueId is NULL.
     */
    public String calls_GetUniqueId(long id) {
        String UniqueId = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, UniqueId  From calls WHERE Id="+ id ;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return UniqueId;
    }

    public void calls_DeleteById(int callsId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete from calls  where Id="+ callsId ;
        db.execSQL(qry);
        db.close();
    }
    public void calls_UpdateEndDate(long id, String EndDate,long nosaleid,String NoSaleReasonUniqueId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // ModifiedDate is given the same value as EndDate, and IsSync is reset to 0 so the row is
        // picked up by the next sync. The quoted id still matches because the INTEGER PRIMARY KEY
        // column converts '5' to 5 before comparing.
        String qry = "UPDATE Calls SET EndDate = ?,ModifiedDate=?, NoSaleReasonId="+nosaleid+",NoSaleReasonUniqueId=?, IsSync=0 WHERE id='"+id+"'";
        // String.valueOf turns a null argument into the text "null". That text is stored as is,
        // and the IsEnd expressions below test for 'null' as well as NULL, '' and the zero date,
        // so such a call still counts as not ended.
        db.execSQL(qry, new Object[] {String.valueOf(EndDate), String.valueOf(EndDate), String.valueOf(NoSaleReasonUniqueId)});
        db.close();
    }

    public void calls_UpdateNoScanningReasonId(int id, long noscanningId, String noscanningunqiueid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The quoted id value is stored as an integer because the NoScanningReasonId column has
        // INTEGER affinity. IsSync is cleared so the change is sent again.
        String qry = "UPDATE Calls SET NoScanningReasonId = '"+noscanningId+"', NoScanningReasonUniqueId=?, IsSync=0 WHERE id='"+id+"'";
        db.execSQL(qry, new Object[] {String.valueOf(noscanningunqiueid)});
        db.close();
    }

    /**
     * Returns an open cursor over a still-open database, and the caller must close the cursor.
     * Each customer with a scheduled call on Date for RouteId appears once, with a count of
     * undelivered orders and IsEnd, and unfinished calls sort first.
     */
    public Cursor calls_getTodaysCallByLikeCustomer(String customername, String Date,int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // the search text is bound as an argument; a null search matches the text "null"
        String search = String.valueOf(customername);
        String qry = "" +
                "SELECT a._id, " +
                "a.Number as Number, " +
                "a.Name, " +
                "a.CallId as CallId, " +
                "a.Address1, " +
                "a.Address2, " +
                "a.LeftStreet, " +
                "a.RightStreet, " +
                "a.IsSelect, " +
                "CASE WHEN orders IS NULL THEN 0 ELSE orders  END AS Orders, " +
                "Amount, IsEnd " +
                "FROM ( " +
                "SELECT cs.Id AS _id, " +
                "cl.Id AS CallId, " +
                "cs.CustomerNumber AS Number, " +
                "cs.Name AS Name, " +
                "cs.Address1 AS Address1, " +
                "cs.Address2 AS Address2, " +
                "cs.LeftStreet AS LeftStreet, " +
                "cs.RightStreet AS RightStreet, " +
                "cs.AccountBalance AS Amount, " +
                "cs.IsSelect AS IsSelect,  " +
                "CASE WHEN ( cl.EndDate IS NULL  " +
                "OR cl.EndDate = '0000-00-00 00:00:00'  " +
                "OR cl.EndDate = ''  " +
                "OR cl.EndDate = 'null'  " +
                ") THEN '0' ELSE '1'  END AS IsEnd " +
                " FROM calls cl " +
                "INNER JOIN customers cs ON cs.id = cl.CustomerId  " +
                "WHERE ScheduledDate = ? " +
                " AND cl.IsScheduled = 1 " +
                " AND RouteId = "+RouteId+" " +
                " GROUP BY _id, Number, Amount " +
                " ) a " +
                "LEFT JOIN ( " +
                "SELECT customerId, " +
                "Count( customerId ) AS orders " +
                "FROM orders " +
                "WHERE IsDelivered = 0 " +
                "GROUP BY customerId " +
                ") AS b ON a._id = b.customerId  " +
                "WHERE (" +
                " a.Name " +
                "LIKE '%' || ? || '%' " +
                " OR Number " +
                "LIKE '%' || ? || '%' " +
                " OR Address1 LIKE ? || '%' " +
                " OR Address2 LIKE ? || '%' " +
                " OR RightStreet LIKE ? || '%' " +
                " OR LeftStreet LIKE ? || '%' " +
                " ) " +
                " ORDER " +
                "BY IsEnd";
        Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date), search, search, search, search, search, search});
        return cur;
    }
    /**
     * Same rows as the search query without a filter, plus customer coordinates. The cursor is
     * returned open for the caller to close.
     */
    public Cursor calls_getTodaysCallwithlatLong(String Date,int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String qry = " select _id,Number,Name,case when orders is null then 0 else orders end as Orders,Amount,IsEnd," +
                "Address1,Address2,LeftStreet,RightStreet,latitude,longitude from (";
        qry+=" select cs.Id AS _id, cs.CustomerNumber AS Number, ";
        qry+=" cs.Name AS Name, ";
        qry+=" cs.Address1 AS Address1, ";
        qry+=" cs.Address2 AS Address2, ";
        qry+=" cs.LeftStreet AS LeftStreet, ";
        qry+=" cs.RightStreet AS RightStreet, ";
        qry+=" cs.latitude AS latitude, ";
        qry+=" cs.longitude AS longitude, ";
        qry+=" cs.AccountBalance AS Amount, ";
        qry+=" CASE ";
        qry+="  WHEN (  cl.EndDate IS NULL  OR cl.EndDate = '0000-00-00 00:00:00'  OR cl.EndDate = '' OR cl.EndDate = 'null' ";
        qry += " ) THEN '0' ELSE '1' END AS IsEnd ";
        qry+=" from calls cl INNER JOIN customers cs ON cs.id = cl.CustomerId ";
        qry+=" where ScheduledDate=? and cl.IsScheduled=1 and RouteId = "+RouteId+" GROUP BY _id,Number,Amount) a Left JOIN (";
        qry+=" select customerId ,Count(customerId) as orders from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId ";
        qry+=" Order By IsEnd";
        Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});
        return cur;
    }

    public Cursor calls_getTodaysCallwithlatLongLikeCustomer(String customername,String Date,int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // the search text is bound as an argument; a null search matches the text "null"
        String search = String.valueOf(customername);
        String qry = " select _id,Number,Name,case when orders is null then 0 else orders end as Orders,Amount,IsEnd," +
                "Address1,Address2,LeftStreet,RightStreet,latitude,longitude from (";
        qry+=" select cs.Id AS _id, cs.CustomerNumber AS Number, ";
        qry+=" cs.Name AS Name, ";
        qry+=" cs.Address1 AS Address1, ";
        qry+=" cs.Address2 AS Address2, ";
        qry+=" cs.LeftStreet AS LeftStreet, ";
        qry+=" cs.RightStreet AS RightStreet, ";
        qry+=" cs.latitude AS latitude, ";
        qry+=" cs.longitude AS longitude, ";
        qry+=" cs.AccountBalance AS Amount, ";
        qry+=" CASE ";
        qry+="  WHEN (  cl.EndDate IS NULL  OR cl.EndDate = '0000-00-00 00:00:00'  OR cl.EndDate = '' OR cl.EndDate = 'null' ";
        qry += " ) THEN '0' ELSE '1' END AS IsEnd ";
        qry+=" from calls cl INNER JOIN customers cs ON cs.id = cl.CustomerId ";
        qry+=" where ScheduledDate=? and cl.IsScheduled=1 and RouteId = "+RouteId+" GROUP BY _id,Number,Amount) a Left JOIN (";
        qry+=" select customerId ,Count(customerId) as orders from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId ";
        qry += " Where ";
        // Name matches anywhere, but Number matches only from its start. "12" finds number "1234"
        // but not "5123".
        qry += " (Name Like '%' || ? || '%' OR Number Like ? || '%')";
        qry+=" Order By IsEnd";
        Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date), search, search});
        return cur;
    }

    /**
     * This query has no GROUP BY, so a customer with two scheduled calls that day adds 2 to the
     * count. The list queries above show that customer only once.
     */
    public int calls_getScheduledCall(String Date,int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String qry = " select _id,Number,Name,case when orders is null then 0 else orders end as Orders,Amount,IsEnd from (";
        qry+=" select cs.Id AS _id, cs.CustomerNumber AS Number, ";
        qry+=" cs.Name AS Name, ";
        qry+=" cs.AccountBalance AS Amount, ";
        qry+=" CASE ";
        qry+="  WHEN (  cl.EndDate IS NULL  OR cl.EndDate = '0000-00-00 00:00:00'  OR cl.EndDate = '' OR cl.EndDate = 'null' ";
        qry += " ) THEN '0' ELSE '1' END AS IsEnd ";
        qry+=" from calls cl INNER JOIN customers cs ON cs.id = cl.CustomerId ";
        qry+=" where ScheduledDate=? and cl.IsScheduled=1 and RouteId = "+RouteId+") a Left JOIN (";
        qry+=" select customerId ,Count(customerId) as orders from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId ";
        qry+=" Order By IsEnd";
        Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});
        // getCount steps through the whole result set to count the rows.
        return cur.getCount();
    }
}
