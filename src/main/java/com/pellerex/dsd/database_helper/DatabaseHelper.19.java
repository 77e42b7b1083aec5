package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.SpinnerObject;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    public void inventoryauditsdetails_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Drops the table and recreates it from the DDL in ConstantsDatabaseQry, which empties it;
        // the drop must come first or the create would meet the existing table.
        db.execSQL("DROP TABLE IF EXISTS inventoryauditsdetails");
        String qry = ConstantsDatabaseQry.TABLE_INVENTORYAUDITSDETAILS;
        db.execSQL(qry);
        db.close();
    }


    public long nosalereason_InsertRow(int CustomerId, int RouteId, int RepId, int CatalogueId, String Description
            , int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate, String uniqueId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("CustomerId", CustomerId);
        cv.put("RouteId", RouteId);
        cv.put("RepId", RepId);
        cv.put("CatalogueId", CatalogueId);
        cv.put("Description", Description);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("uniqueId", uniqueId);
        // Returns the new row id, or -1 if the insert failed.
        long _id = db.insert("nosalereason", ModifiedDate, cv);
        db.close();
        return _id;
    }

    public String nosalereason_getNoSaleReasonUniqueId(long id) {
        String UniqueId = "";
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns "" when no row has this Id; the loop keeps the last row read, and a lookup by Id
        // yields at most one.
        String qry = "SELECT Id as _id, UniqueId from nosalereason where Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {

                UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));

            } while (cur.moveToNext());
        }
        cur.close();
        return UniqueId;
    }

    public void nosalereason_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS nosalereason");
        String qry = ConstantsDatabaseQry.TABLE_NOSALEREASON;
        db.execSQL(qry);
        db.close();
    }

    /**
     * TableName is placed straight into the SQL, so it must name an existing table with IsSync and
     * IsSelect columns. A NULL IsSync reads as 0. With several IsSelect=1 rows the last one read
     * wins; with none the result is 0.
     */
    public int Check_TableIsSync(String TableName) {
        int IsSync = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select IFNULL(IsSync,0) as IsSync from " + TableName + " where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSync = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSync")));
            } while (cur.moveToNext());
        }
        cur.close();
        return IsSync;
    }

    public void devices_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS devices");
        String qry = ConstantsDatabaseQry.TABLE_DEVICES;
        db.execSQL(qry);
        db.close();
    }

    public int devices_CheckDeviceIdIsActive(String DeviceId) {
        int Total = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        try {
            // Count(*) always yields exactly one row, so the loop runs once.
            String qry = "select Count(*) as Count from devices where DeviceId=? AND IsActive=1";
            cur = db.rawQuery(qry, new String[]{String.valueOf(DeviceId)});
            if (cur.moveToFirst()) {
                do {
                    Total = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
                } while (cur.moveToNext());
            }
        } catch (Exception ex) {
        } catch (Throwable ex) {
        }
        cur.close();
        db.close();
        return Total;
    }

    public String getModifiedDateByDeviceId(String DeviceId) {
        String lastSyncDate = "";
        // Returns "" for an unknown device; if several rows share the DeviceId the last one read
        // wins.
        String qry = "SELECT ModifiedDate from devices where DeviceId=?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(DeviceId)});
        if (cur.moveToFirst()) {
            do {
                lastSyncDate = cur.getString(cur.getColumnIndex("ModifiedDate"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return lastSyncDate;
    }

    public void configuration_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS configuration");
        String qry = ConstantsDatabaseQry.TABLE_CONFIGURATION;
        db.execSQL(qry);
        db.close();
    }

    public String configuration_GetValue(String LabelName) {
        String Value = "";
        SQLiteDatabase db = this.getWritableDatabase();

        // Returns "" when no row has this Name; a NULL StringValue comes back as null, not "".
        String qry = "SELECT Id as _id, StringValue From configuration WHERE Name=?";

        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(LabelName)});
        if (cur.moveToFirst()) {
            do {
                Value = cur.getString(cur.getColumnIndex("StringValue"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return Value;
    }


    public String configuration_GetNumeriValue(String LabelName) {
        String Value = "";
        SQLiteDatabase db = this.getWritableDatabase();

        // The numeric column is read back as text; "" when the Name is missing, null when the
        // value is NULL.
        String qry = "SELECT Id as _id, NumericValue From configuration WHERE Name=?";

        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(LabelName)});
        if (cur.moveToFirst()) {
            do {
                Value = cur.getString(cur.getColumnIndex("NumericValue"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return Value;
    }


    public void locations_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS locations");
        String qry = ConstantsDatabaseQry.TABLE_LOCATIONS;
        db.execSQL(qry);
        db.close();
    }


    public List<SpinnerObject> get_AllLocationsByCityId(int cityId) {
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Select All Query
        String selectQuery = "SELECT 0 as _id" + ", (Select spanish"
                + " from `language` where label='Select')  as name UNION " + "select Id" + " as _id,name" + " from locations"
                + " where CityId=" + cityId + " order by name";

        Cursor cur = db.rawQuery(selectQuery, new String[]{});

        // looping through all rows and adding to list
        if (cur.moveToFirst()) {
            do {
                labels.add(new SpinnerObject(cur.getInt(0), cur.getString(1)));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        // return labels
        return labels;
    }

    public void cities_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS cities");
        String qry = ConstantsDatabaseQry.TABLE_CITIES;
        db.execSQL(qry);
        db.close();
    }


    public List<SpinnerObject> get_AllCitiesByStateId(long StateId) {
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Select All Query
        String selectQuery = "SELECT 0 as _id" + ", (Select spanish"
                + " from `language` where label='Select')  as name UNION " + "select Id" + " as _id,name" + " from cities"
                + " where StateId=" + StateId + " order by name";

        Cursor cur = db.rawQuery(selectQuery, new String[]{});

        // looping through all rows and adding to list
        if (cur.moveToFirst()) {
            do {
                labels.add(new SpinnerObject(cur.getInt(0), cur.getString(1)));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        // return labels
        return labels;
    }

    public void customerclassification_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS customerclassification");
        String qry = ConstantsDatabaseQry.TABLE_CUSTOMERCLASSIFICATION;
        db.execSQL(qry);
        db.close();
    }

    public int get_CusotmerClassificationIdByIsDefault() {
        int Value = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns 0 when no row has IsDefault=1; with several the last one read wins.
        String qry = "select Id as _id,name from customerclassification"
                + " where IsDefault=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Value = cur.getInt(cur.getColumnIndex("_id"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return Value;
    }

    public void customertypes_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS customertypes");
        String qry = ConstantsDatabaseQry.TABLE_CUSTOMERTYPES;
        db.execSQL(qry);
        db.close();
    }


    public List<SpinnerObject> get_AllCustomertypes() {
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Select All Query
        String selectQuery = "SELECT 0 as _id" + ", (Select spanish"
                + " from `language` where label"
                + "='Select')  as name UNION " + "select Id as _id,"
                + "name from customertypes"
                + " order by name";

        Cursor cur = db.rawQuery(selectQuery, new String[]{});

        // looping through all rows and adding to list
        if (cur.moveToFirst()) {
            do {
                labels.add(new SpinnerObject(cur.getInt(0), cur.getString(1)));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        // return labels
        return labels;
    }


    public void states_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS states");
        String qry = ConstantsDatabaseQry.TABLE_STATES;
        db.execSQL(qry);
        db.close();
    }


    public List<SpinnerObject> get_AllStates() {
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Select All Query
        String selectQuery = "SELECT 0 as _id" + ", (Select spanish"
                + " from `language` where label"
                + "='Select')  as name UNION " + "select Id as _id,"
                + "name from states order by "
                + "name";

        Cursor cur = db.rawQuery(selectQuery, new String[]{});

        // looping through all rows and adding to list
        if (cur.moveToFirst()) {
            do {
                labels.add(new SpinnerObject(cur.getInt(0), cur.getString(1)));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        // return labels
        return labels;
    }

    public void calls_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS calls");
        String qry = ConstantsDatabaseQry.TABLE_CALLS;
        db.execSQL(qry);
        db.close();
    }


    public String calls_GetUniqueId(long id) {
        String UniqueId = "";

        SQLiteDatabase db = this.getWritableDatabase();
        // Returns "" when no call has this Id.
        String qry = "SELECT Id as _id, UniqueId  From calls" +
                " WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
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
        // Removing an Id that does not exist changes nothing.
        String qry = "Delete from calls  where Id=" + callsId;
        db.execSQL(qry);
        db.close();
    }


    public void calls_UpdateEndDate(long id, String EndDate, long nosaleid, String NoSaleReasonUniqueId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // EndDate also becomes ModifiedDate, and IsSync=0 flags the row for the next upload;
        // SQLite table names ignore case, so Calls is the calls table.
        String qry = "UPDATE Calls SET EndDate"
                + " = ?, ModifiedDate=?, "
                + "NoSaleReasonId=" + nosaleid + ",NoSaleReasonUniqueId"
                + "=?, IsSync=0 WHERE id"
                + "='" + id + "'";
        // String.valueOf on a null String yields the four-letter text "null", so a null EndDate is
        // stored as "null", which the IsEnd checks treat as a call still open.
        db.execSQL(qry, new Object[]{String.valueOf(EndDate), String.valueOf(EndDate),
                String.valueOf(NoSaleReasonUniqueId)});
        db.close();
    }

    public void calls_UpdateNoScanningReasonId(int id, long noscanningId, String noscanningunqiueid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // IsSync=0 flags the call for the next upload; a null unique id is stored as the text
        // "null".
        String qry = "UPDATE Calls SET NoScanningReasonId"
                + " = '" + noscanningId + "', NoScanningReasonUniqueId="
                + "?, IsSync=0"
                + " WHERE id='" + id + "'";
        db.execSQL(qry, new Object[]{String.valueOf(noscanningunqiueid)});
        db.close();
    }

    public Cursor calls_getTodaysCallByLikeCustomer(String CUSTOMERNAME, String CallScheduledDate, int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Lists one row per scheduled call on the given date and route, open calls first (IsEnd
        // '0' sorts before '1'). IsEnd is '0' when EndDate is NULL, empty, the text "null" or the
        // zero timestamp. Orders counts the customer's undelivered orders, 0 when there are none.
        String qry = "select _id,CallId,Number,Name,Address1,Address2,LeftStreet,RightStreet,IsSelect,case " +
                " when orders is null then 0" +
                " else orders end as Orders," +
                "Amount,IsEnd " +
                " from " +
                "(select cs.Id AS _id," +
                "cl.Id AS CallId," +
                " cs.CustomerNumber AS Number, " +
                " cs.Name AS Name, " +
                " cs.Address1 AS Address1, " +
                " cs.Address2 AS Address2, " +
                " cs.LeftStreet AS LeftStreet, " +
                " cs.RightStreet AS RightStreet," +
                " cs.AccountBalance AS Amount," +
                " cs.IsSelect AS IsSelect," +
                " CASE " +
                " WHEN (" +
                " cl.EndDate IS NULL " +
                " OR cl.EndDate = '0000-00-00 00:00:00' " +
                " OR cl.EndDate = ''" +
                "OR cl.EndDate = 'null'" +
                " ) THEN " +
                " '0' " +
                " ELSE " +
                " '1' " +
                " END AS IsEnd " +
                " from calls cl " +
                " INNER JOIN customers cs ON cs.id = cl.CustomerId " +
                "  where ScheduledDate=? and cl.IsScheduled=1 and RouteId =  " + RouteId +
                " ) a" +
                " Left JOIN (select customerId ,Count(customerId) as orders " +
                " from orders where IsDelivered=0 GROUP BY customerId ) as b on " +
                " a._id = b.customerId " +
                " WHERE (" +
                "  a.Name LIKE ?" +
                "  OR Number LIKE ?" +
                "  OR Address1 LIKE ?" +
                "  OR Address2 LIKE ?" +
                "  OR RightStreet LIKE ?" +
                "  OR LeftStreet LIKE ?" +
                "  ) " +
                " Order By IsEnd";
        // Name and Number match anywhere in the text ("%x%"), while the address and street columns
        // match only as a prefix ("x%"); an empty CUSTOMERNAME matches every non-null value.
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(CallScheduledDate),
                "%" + CUSTOMERNAME + "%", "%" + CUSTOMERNAME + "%", CUSTOMERNAME + "%",
                CUSTOMERNAME + "%", CUSTOMERNAME + "%", CUSTOMERNAME + "%"});
        // The cursor is returned open and the database is left open so the cursor can still be
        // read; the caller owns closing the cursor.
        return cur;
    }

    public long calls_getTodaysCallIdByCsutomerId(String CallScheduledDate, int RouteId) {
        long callId = 0;

        SQLiteDatabase db = this.getReadableDatabase();
        // Picks the first open call, by lowest CallId, on the given date and route whose customer
        // has IsSelect=1.
        String qry = "select _id,CallId,Number,Name,Address1,Address2,LeftStreet,RightStreet,IsSelect,case " +
                " when orders is null then 0" +
                " else orders end as Orders," +
                "Amount,IsEnd " +
                " from " +
                "(select cs.Id AS _id," +
                "cl.Id AS CallId," +
                " cs.CustomerNumber AS Number, " +
                " cs.Name AS Name, " +
                " cs.Address1 AS Address1, " +
                " cs.Address2 AS Address2, " +
                " cs.LeftStreet AS LeftStreet, " +
                " cs.RightStreet AS RightStreet," +
                " cs.AccountBalance AS Amount," +
                " cs.IsSelect AS IsSelect," +
                " CASE " +
                " WHEN (" +
                " cl.EndDate IS NULL " +
                " OR cl.EndDate = '0000-00-00 00:00:00' " +
                " OR cl.EndDate = ''" +
                "OR cl.EndDate = 'null'" +
                " ) THEN " +
                " '0' " +
                " ELSE " +
                " '1' " +
                " END AS IsEnd " +
                " from calls cl " +
                " INNER JOIN customers cs ON cs.id = cl.CustomerId " +
                "  where ScheduledDate=? and cl.IsScheduled=1 and RouteId =  " + RouteId +
                " and IsEnd='0') a" +
                " Left JOIN (select customerId ,Count(customerId) as orders " +
                " from orders where IsDelivered=0 GROUP BY customerId ) as b on " +
                " a._id = b.customerId where " +
                "  a.IsSelect=1 " +
                "  Order By IsEnd,CallId Limit 1";


        // Returns 0 when no call qualifies; at most one row comes back because of Limit 1.
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(CallScheduledDate)});
        if (cur.moveToFirst()) {
            do {
                callId = Integer.parseInt(cur.getString(cur.getColumnIndex("CallId")));
            } while (cur.moveToNext());
        }
        cur.close();
        return callId;
    }


    public Cursor calls_getTodaysCallwithlatLong(String CallScheduledDate, int RouteId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String qry = "select _id,Number,Name,case  when orders is null then 0 else orders end as Orders,"
                + "Amount,IsEnd,Address1,Address2,LeftStreet,RightStreet,latitude,longitude"
                + " from ("
                + "select cs.Id AS _id, cs.CustomerNumber AS Number, "
                + " cs.Name AS Name, cs.Address1 AS Address1, "
                + " cs.Address2 AS Address2, cs.LeftStreet AS LeftStreet, "
                + " cs.RightStreet AS RightStreet, cs.latitude AS latitude, cs.longitude AS longitude , "
                + "cs.AccountBalance AS Amount, "
                + "CASE WHEN ( cl.EndDate IS NULL OR cl.EndDate = '0000-00-00 00:00:00' OR cl.EndDate = ''"
                + "OR cl.EndDate = 'null') THEN '0' ELSE '1' "
                + "END AS IsEnd from calls cl INNER JOIN customers cs ON "
                + "cs.id = cl.CustomerId  where ScheduledDate=? and cl.IsScheduled=1 and RouteId =  " + RouteId
                + " GROUP BY _id,Number,Amount) a Left JOIN (select customerId ,Count(customerId) as orders "
                + "from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId Order By IsEnd";

        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(CallScheduledDate)});
        return cur;
    }

    public Cursor calls_getTodaysCallwithlatLongLikeCustomer(String CUSTOMERNAME, String CallScheduledDate, int RouteId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String qry = "select _id,Number,Name,case  when orders is null then 0 else orders end as Orders,"
                + "Amount,IsEnd,Address1,Address2,LeftStreet,RightStreet,latitude,longitude"
                + " from ("
                + "select cs.Id AS _id, cs.CustomerNumber AS Number, "
                + " cs.Name AS Name, cs.Address1 AS Address1, "
                + " cs.Address2 AS Address2, cs.LeftStreet AS LeftStreet, "
                + " cs.RightStreet AS RightStreet, cs.latitude AS latitude, cs.longitude AS longitude , "
                + "cs.AccountBalance AS Amount, "
                + "CASE WHEN ( cl.EndDate IS NULL OR cl.EndDate = '0000-00-00 00:00:00' OR cl.EndDate = ''"
                + "OR cl.EndDate = 'null') THEN '0' ELSE '1' "
                + "END AS IsEnd from calls cl INNER JOIN customers cs ON "
                + "cs.id = cl.CustomerId  where ScheduledDate=? and cl.IsScheduled=1 and RouteId =  " + RouteId
                + " GROUP BY _id,Number,Amount) a Left JOIN (select customerId ,Count(customerId) as orders "
                + "from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId  "
                + "Where  (Name Like ? OR Number Like ?) Order By IsEnd";

        // Name matches anywhere in the text, Number only as a prefix.
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(CallScheduledDate),
                "%" + CUSTOMERNAME + "%", CUSTOMERNAME + "%"});
        return cur;
    }

    public int calls_getScheduledCall(String CallScheduledDate, int RouteId) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Counts every scheduled call for the date and route, open or ended; a customer with two
        // calls counts twice here.
        String qry = "select _id,Number,Name,case  when orders is null then 0 else orders end as Orders,"
                + "Amount,IsEnd"
                + " from ("
                + "select cs.Id AS _id, cs.CustomerNumber AS Number, "
                + " cs.Name AS Name, "
                + "cs.AccountBalance AS Amount, "
                + "CASE WHEN ( cl.EndDate IS NULL OR cl.EndDate = '0000-00-00 00:00:00' OR cl.EndDate = ''"
                + "OR cl.EndDate = 'null') THEN '0' ELSE '1' "
                + "END AS IsEnd from calls cl INNER JOIN customers cs ON "
                + "cs.id = cl.CustomerId  where ScheduledDate=? and cl.IsScheduled=1 and RouteId =  " + RouteId
                + ") a Left JOIN (select customerId ,Count(customerId) as orders "
                + "from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId "
                + "Order By IsEnd";

        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(CallScheduledDate)});
        return cur.getCount();
    }

    public int calls_getCompletedCall(String CallScheduledDate, int RouteId) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Counts only the ended calls (IsEnd '1') for the date and route.
        String qry = "select _id,Number,Name,case  when orders is null then 0 else orders end as Orders ,"
                + "Amount,IsEnd"
                + " from ("
                + "select cs.Id AS _id, cs.CustomerNumber AS Number, "
                + " cs.Name AS Name, "
                + "cs.AccountBalance AS Amount, "
                + "CASE WHEN ( cl.EndDate IS NULL OR cl.EndDate = '0000-00-00 00:00:00' OR cl.EndDate = ''"
                + "OR cl.EndDate = 'null') THEN '0' ELSE '1' "
                + "END AS IsEnd from calls cl INNER JOIN customers cs ON "
                + "cs.id = cl.CustomerId  where ScheduledDate=? and cl.IsScheduled=1 and RouteId =  " + RouteId
                + " ) a Left JOIN (select customerId ,Count(customerId) as orders "
                + "from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId where IsEnd='1' "
                + "Order By IsEnd";

        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(CallScheduledDate)});
        return cur.getCount();
    }


}
