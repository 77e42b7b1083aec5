package com.pellerex.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.objects.objAssetHistory;
import com.pellerex.objects.objAssets;
import com.pellerex.objects.objDeliverychangereason;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the local SQLite tables, grouped by table. Each _Truncate method drops and
 * recreates its table, and methods that return a Cursor leave it open for the caller to close.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // --------------------------------------------------------
    // CALLS
    // --------------------------------------------------------

    public int calls_getCompletedCall(String Date, int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // IsEnd is '1' only when EndDate holds a real value; NULL, '', 'null' and '0000-00-00
        // 00:00:00' all count as not ended. Only scheduled calls with IsEnd='1' for the date and
        // route are counted.
        String qry = "select _id,Number,Name,case when orders is null then 0 else orders end as Orders ,Amount,IsEnd from (select cs.Id AS _id, cs.CustomerNumber AS Number,  cs.Name AS Name,  cs.AccountBalance AS Amount,  CASE  WHEN (  cl.EndDate IS NULL  OR cl.EndDate = '0000-00-00 00:00:00'  OR cl.EndDate = '' OR cl.EndDate = 'null'  ) THEN  '0'  ELSE  '1'  END AS IsEnd  from calls cl  INNER JOIN customers cs ON cs.id = cl.CustomerId  where ScheduledDate=? and cl.IsScheduled=1 and RouteId =  " + RouteId + " ) a Left JOIN (select customerId ,Count(customerId) as orders from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId where IsEnd='1' Order By IsEnd";
        Cursor cur = db.rawQuery(qry, new String[]{Date});
        int count = cur.getCount();
        return count;
    }

    public Cursor calls_getTodaysCall(String Date, int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The LEFT JOIN keeps customers with no undelivered orders, and the CASE turns their NULL
        // count into 0. Open calls come first because '0' sorts before '1'.
        String qry = "select _id,CallId,Number,Name,Address1,Address2,LeftStreet,RightStreet,IsSelect,case  when orders is null then 0 else orders end as Orders,Amount,IsEnd  from (select cs.Id AS _id,cl.Id AS CallId, cs.CustomerNumber AS Number,  cs.Name AS Name,  cs.Address1 AS Address1,  cs.Address2 AS Address2,  cs.LeftStreet AS LeftStreet,  cs.RightStreet AS RightStreet,  cs.AccountBalance AS Amount,  cs.IsSelect AS IsSelect,  CASE  WHEN (  cl.EndDate IS NULL  OR cl.EndDate = '0000-00-00 00:00:00'  OR cl.EndDate = '' OR cl.EndDate = 'null'  ) THEN  '0'  ELSE  '1'  END AS IsEnd  from calls cl  INNER JOIN customers cs ON cs.id = cl.CustomerId   where ScheduledDate=? and cl.IsScheduled=1 and RouteId =  " + RouteId + " ) a Left JOIN (select customerId ,Count(customerId) as orders  from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId Order By IsEnd";
        Cursor cur = db.rawQuery(qry, new String[]{Date});
        return cur;
    }

    public long calls_getTodaysCallIdByCsutomerId(String Date, int RouteId) {
        long callId = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        // Same rows as calls_getTodaysCall, narrowed to customers with IsSelect=1.
        String qry = "select _id,CallId,Number,Name,Address1,Address2,LeftStreet,RightStreet,IsSelect,case  when orders is null then 0 else orders end as Orders,Amount,IsEnd  from (select cs.Id AS _id,cl.Id AS CallId, cs.CustomerNumber AS Number,  cs.Name AS Name,  cs.Address1 AS Address1,  cs.Address2 AS Address2,  cs.LeftStreet AS LeftStreet,  cs.RightStreet AS RightStreet,  cs.AccountBalance AS Amount,  cs.IsSelect AS IsSelect,  CASE  WHEN (  cl.EndDate IS NULL  OR cl.EndDate = '0000-00-00 00:00:00'  OR cl.EndDate = '' OR cl.EndDate = 'null'  ) THEN  '0'  ELSE  '1'  END AS IsEnd  from calls cl  INNER JOIN customers cs ON cs.id = cl.CustomerId   where ScheduledDate=? and cl.IsScheduled=1 and RouteId =  " + RouteId + " ) a Left JOIN (select customerId ,Count(customerId) as orders  from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId where  a.IsSelect=1  Order By IsEnd";
        Cursor cur = db.rawQuery(qry, new String[]{Date});
        if (cur.moveToFirst()) {
            do {
                // Each row overwrites callId, so with several selected customers the last row
                // wins; 0 is returned when none is selected.
                callId = Integer.parseInt(cur.getString(cur.getColumnIndex("CallId")));
            } while (cur.moveToNext());
        }
        cur.close();
        return callId;
    }

    public void calls_UpdateScheduleCall(int RepId, String StartDate, String Lat, String Lon, int ModifiedBy, String ModifiedDate, long CallsId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Every update resets IsSync to 0, whatever its value was before.
        String qry = "Update calls set RepId = " + RepId + ", StartDate=? , latitude=?, longitude=? , ModifiedBy=" + ModifiedBy + ", ModifiedDate=? , IsSync=0 WHERE id=" + CallsId;
        db.execSQL(qry, new Object[]{StartDate, Lat, Lon, ModifiedDate});
        db.close();
        return;
    }

    public int Calls_getCallsIdByCustomerIdAndScheduledDate(int CID, String ScheduledDate) {
        int id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry;

        qry = "SELECT Id as _id from Calls Where CustomerId=" + CID + " AND ScheduledDate=?";
        Cursor cur = db.rawQuery(qry, new String[]{ScheduledDate});

        if (cur.moveToFirst()) {
            do {
                // The last matching call wins; 0 means no call exists for that customer and date.
                id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    public Cursor Calls_getAllCustomerLikes(String str, String Date, int RouteId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The search text and date are bound as arguments so quotes in them cannot break the query
        String qry = "SELECT DISTINCT cs.Id as _id, cs.CustomerNumber AS Number, cs.Name AS Name, Count(od.id) AS Orders, ROUND(cs.AccountBalance,2) AS Amount," +
                " CASE WHEN (cl.EndDate IS NULL OR cl.EndDate = '0000-00-00 00:00:00' OR cl.EndDate = '' OR  cl.EndDate = 'null') " +
                "THEN '0' ELSE '1' END AS IsEnd FROM calls AS cl INNER JOIN customers AS cs ON cs.id = cl.CustomerId LEFT JOIN orders AS od ON od.CustomerId = cl.CustomerId AND od.RouteId = cl.RouteId WHERE " +
                "cl.RouteId=" + RouteId + " AND (cs.Name Like ? OR cs.CustomerNumber Like ?) AND  (cl.IsScheduled=1 AND (DATE(cl.ScheduledDate) = ?) " +
                "OR (Date(cl.StartDate) = ?) AND cl.IsScheduled=1) GROUP BY cs.id, cs.CustomerNumber, cs.Name ORDER BY IsEnd";
        // The name matches anywhere in the text, but the customer number only as a prefix: "12"
        // matches a name containing "12" but only numbers starting with "12". AND binds tighter
        // than OR in the WHERE, so both date branches also require IsScheduled=1. Orders counts
        // all of the customer's orders on this route, giving 0 when there are none.
        Cursor cur = db.rawQuery(qry, new String[]{"%" + str + "%", str + "%", Date, Date});
        return cur;
    }

    public int calls_getLastInsertId() {
        int id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // This is the highest Id, not necessarily the row inserted last; 0 when the table is
        // empty.
        String qry = "SELECT Id as _id from calls order by Id DESC limit 1";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    public long calls_InsertRow(int RouteId, int RepId, String StartDate, String EndDate, String Latitude, String longitude, int CustomerId
            , String ScheduledDate, String UniqueId, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        long _id;
        ContentValues cv = new ContentValues();
        cv.put("RouteId", RouteId);
        cv.put("RepId", RepId);
        cv.put("StartDate", StartDate);
        cv.put("EndDate", EndDate);
        cv.put("latitude", Latitude);
        cv.put("longitude", longitude);
        cv.put("CustomerId", CustomerId);
        cv.put("NoSaleReasonId", 0);
        cv.put("NoScanningReasonId", 0);
        cv.put("ScheduledDate", ScheduledDate);
        // Calls inserted here have IsScheduled=0, so the IsScheduled=1 queries above never return
        // them.
        cv.put("IsScheduled", 0);
        cv.put("UniqueId", UniqueId);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);

        // insert returns -1 when the row cannot be written. CreatedDate as the null-column hack
        // only matters for an empty ContentValues, which this never is.
        _id = db.insert("Calls", CreatedDate, cv);
        db.close();
        return _id;
    }

    // --------------------------------------------------------
    // CATALOGUE
    // --------------------------------------------------------

    public void catalogue_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Dropping the table loses all its rows, and any column change must be made in this CREATE
        // statement too.
        db.execSQL("DROP TABLE IF EXISTS catalogue");
        String qry = "CREATE TABLE [catalogue] ('id' INTEGER NOT NULL, 'name' TEXT NOT NULL, 'description' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL);";
        db.execSQL(qry);
        db.close();
        return;
    }

    public Cursor catalogue_GetAllRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Row 0 is a placeholder whose text comes from the 'Select' label of the language table;
        // it is NULL when that label is missing. ORDER BY applies to the whole UNION, so the
        // placeholder is sorted by its text along with the real rows.
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select id as _id, name as Name from catalogue order by name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    // --------------------------------------------------------
    // RETURN CODES CATALOGUE
    // --------------------------------------------------------

    public void returnCodesCatalogue_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS returnCodesCatalogue");
        String qry = "CREATE TABLE [returnCodesCatalogue] ('id' INTEGER NOT NULL, 'name' TEXT NOT NULL, 'description' TEXT NOT NULL,'Type'  TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL);";
        db.execSQL(qry);
        db.close();
        return;
    }

    public Cursor returnCodesCatalogue_GetAllRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select id as _id, name as Name from returnCodesCatalogue order by name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    // --------------------------------------------------------
    // DELIVERY CHANGE REASON OPTIONS / DELIVERY CHANGE REASON
    // --------------------------------------------------------

    public void deliveryChangeReasonOptions_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS deliverychangereasonoptions");
        String qry = "CREATE TABLE [deliverychangereasonoptions] ('Id' INTEGER NOT NULL, 'Name' TEXT NOT NULL, 'Description' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL);";
        db.execSQL(qry);
        db.close();
        return;
    }

    public Cursor deliveryChangeReasonOptions_GetAllRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select Id as _id, Name as Name from deliverychangereasonoptions order by Name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public void deliverychangereason_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS deliverychangereason");
        // Unlike the option tables, this one generates its own Id with AUTOINCREMENT.
        String qry = "CREATE TABLE [deliverychangereason] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,'CustomerId' INTEGER NOT NULL,'RouteId' INTEGER NOT NULL,'RepId' INTEGER NOT NULL,'OptionId' INTEGER NOT NULL,'OrderDetailId' INTEGER NOT NULL, 'Description' TEXT NOT NULL,'OrderDetailUniqueId' TEXT NOT NULL,'UniqueId' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL,'IsSync' INTEGER ,'IsSelect' INTEGER, 'IsSave' INTEGER );";
        db.execSQL(qry);
        db.close();
        return;
    }

    public void deliverychangereason_DeleteIsSaveisZero() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only rows with IsSave=0 are removed; rows already at 1 stay.
        String qry = "Delete from deliverychangereason where IsSave=0";
        db.execSQL(qry);
        db.close();
        return;
    }

    public void deliverychangereason_UpdateIsSaveisZeroToOne() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Update deliverychangereason set IsSave=1 where IsSave=0";
        db.execSQL(qry);
        db.close();
        return;
    }

    public void deliverychangereason_DeleteIfAlreadyHaveReason(int OrderDetailId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every reason for the order detail, saved or not.
        String qry = "Delete from deliverychangereason where OrderDetailId=" + OrderDetailId;
        db.execSQL(qry);
        db.close();
        return;
    }

    public void deliverychangereason_InsertRow(objDeliverychangereason obj) {

        // Any UniqueId the caller set is overwritten with this concatenation.
        obj.UniqueId = obj.CustomerId
                + obj.RouteId + obj.RepId + obj.OptionId + obj.OrderDetailId
                + obj.CreatedBy
                + obj.CreatedDate;

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("CustomerId", obj.CustomerId);
            cv.put("RouteId", obj.RouteId);
            cv.put("RepId", obj.RepId);
            cv.put("OptionId", obj.OptionId);
            cv.put("OrderDetailId", obj.OrderDetailId);
            cv.put("Description", obj.Description);
            cv.put("OrderDetailUniqueId", obj.OrderDetailUniqueId);
            cv.put("UniqueId", obj.UniqueId);
            cv.put("CreatedBy", obj.CreatedBy);
            cv.put("CreatedDate", obj.CreatedDate);
            cv.put("ModifiedBy", obj.ModifiedBy);
            cv.put("ModifiedDate", obj.ModifiedDate);
            cv.put("IsSync", obj.IsSync);
            cv.put("IsSelect", obj.IsSelect);
            cv.put("IsSave", obj.IsSave);
            db.insert("deliverychangereason", "CustomerId", cv);
        } catch (Exception e) {
        } finally {
            db.close();
        }
    }

    // --------------------------------------------------------
    // ASSET TYPES / STATUSES
    // --------------------------------------------------------

    public void assetTypes_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS assettypes");
        String qry = "CREATE TABLE [assettypes] ('Id' INTEGER NOT NULL, 'Name' TEXT NOT NULL, 'IsActive' INTEGER NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL);";
        db.execSQL(qry);
        db.close();
        return;
    }

    public Cursor assetTypes_GetActiveRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only types with IsActive=1 are offered; assetstatus has no such column, so every status
        // is listed.
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select Id as _id, Name as Name from assettypes where IsActive=1 order by name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public void assetStatus_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS assetstatus");
        String qry = "CREATE TABLE [assetstatus] ('Id' INTEGER NOT NULL, 'Name' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL);";
        db.execSQL(qry);
        db.close();
        return;
    }

    public Cursor assetStatus_GetActiveRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select Id as _id, Name as Name from assetstatus order by name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    // --------------------------------------------------------
    // ASSETS
    // --------------------------------------------------------

    public void assets_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS assets");
        String qry = "CREATE TABLE [assets] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,'IsInventory' INTEGER NOT NULL, 'SerialNumber' TEXT NOT NULL,'CustomerId' INTEGER NOT NULL,'TypeId' INTEGER NOT NULL,'StatusId' INTEGER NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL,'UniqueId' TEXT NOT NULL,'IsSync' INTEGER ,'IsSelect' INTEGER  );";
        db.execSQL(qry);
        db.close();
        return;
    }

    public Cursor assets_getAssets(int CustomerId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // strftime gives dd/mm/yyyy, or NULL when CreatedDate is not in a form SQLite can parse.
        // The inner join leaves out assets whose TypeId has no matching type.
        String qry = "Select A.Id as _id,strftime('%d/%m/%Y', A.CreatedDate) AS Date,T.Name as Asset,CASE WHEN A.IsInventory=0 THEN 'No' ELSE 'Yes' END as Inv,SerialNumber from assets A inner join assetTypes T on T.Id=A.TypeId where CustomerId=" + CustomerId + " order by A.CreatedDate Desc";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public List<objAssetHistory> asset_getAssetHistoryById(long id) {
        List<objAssetHistory> items = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        String qry;

        // Builds LastName1/LastName2/FirstName with missing parts as ''. One REPLACE pass and the
        // trims drop the extra slashes: LastName1 "A", LastName2 NULL, FirstName "C" gives "A//C",
        // then "A/C"; only FirstName "C" gives "//C", "/C", then "C"; all NULL gives "". Entries
        // without a matching employee or status are left out by the inner joins.
        qry = "SELECT A.Id as _id, S.Name as StatusName, " +
                " RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as CreatedByName, " +
                "A.CreatedDate " +
                " from assethistory A " +
                " inner join employees E on E.Id=A.CreatedBy" +
                " inner join assetstatus S on S.Id=A.StatusId" +
                " where A.AssetId=" + id +
                " order by A.CreatedDate DESC";

        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                objAssetHistory obj = new objAssetHistory();
                obj.Id = cur.getInt(cur.getColumnIndex("_id"));
                obj.StatusName = cur.getString(cur.getColumnIndex("StatusName"));
                obj.CreatedByName = cur.getString(cur.getColumnIndex("CreatedByName"));
                obj.CreatedDate = cur.getString(cur.getColumnIndex("CreatedDate"));
                items.add(obj);
            } while (cur.moveToNext());
        }
        cur.close();

        return items;
    }

    public int assets_GetIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = null;

        try {
            // IFNULL makes an unset IsSelect read as 0; an Id with no row also gives 0.
            String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From assets WHERE Id=" + id;
            cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        cur.close();
        db.close();
        return IsSelected;
    }

    public int assets_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From assets WHERE Id=" + id;
            Cursor cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
                } while (cur.moveToNext());
            }
            cur.close();

            // Toggle the selection of this asset and clear it on all others
            if (IsSelected == 1) {
                IsSelected = 0;
            } else {
                IsSelected = 1;
            }

            qry = "UPDATE assets SET IsSelect = " + IsSelected + " WHERE Id=" + id;
            db.execSQL(qry);

            // This runs after setting the target and excludes it, so at most one asset is left
            // with IsSelect=1.
            qry = "UPDATE assets SET IsSelect = 0 WHERE Id!=" + id;
            db.execSQL(qry);
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        db.close();
        return IsSelected;
    }

    public long asset_InsertRow(objAssets obj) {
        SQLiteDatabase db = this.getWritableDatabase();
        long _id = 0;
        try {
            ContentValues cv = getContentValuesFromObject(obj);
            // Id is removed so AUTOINCREMENT assigns it. The assets table has no CreatedByName or
            // ModifiedByName column, so keeping those names would make the insert fail. The method
            // returns 0 if an exception occurs before the insert, and -1 if the insert itself
            // fails.
            cv.remove("Id");
            cv.remove("CreatedByName");
            cv.remove("ModifiedByName");
            _id = db.insert("assets", null, cv);
        } catch (Exception e) {
        } finally {
            db.close();
        }
        return _id;
    }

    public void asset_UpdateById(objAssets obj) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry;
        // Only StatusId, ModifiedBy and ModifiedDate change; IsSync is reset to 0.
        qry = "UPDATE assets SET IsSync=0, StatusId =" + obj.StatusId + ", ModifiedBy=" + obj.ModifiedBy + ", ModifiedDate=? WHERE Id=" + obj.Id;
        db.execSQL(qry, new Object[]{obj.ModifiedDate});
        db.close();
    }

}
