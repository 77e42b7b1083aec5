package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.clsCalls;
import com.pellerex.objects.clsOrderItems;
import com.pellerex.objects.objDeliverychangereason;
import com.pellerex.objects.objTop10Details;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /*
     * CALLS Table
     */

    public Cursor calls_getTodaysCall(String Date, int RouteId){

		SQLiteDatabase db = this.getReadableDatabase();
		// IsEnd is '0' while the call is open, meaning EndDate is NULL, the zero date, empty or
		// the literal text 'null'. Ordering by IsEnd lists open calls first. Orders counts the
		// customer's undelivered orders, and 0 is used when the left join finds none.
		String qry = "select _id,CallId,Number,Name,Address1,Address2,LeftStreet,RightStreet,IsSelect,case  when orders is null then 0 else orders end as Orders,Amount,IsEnd"
				+ "  from"
				+ " (select cs.Id AS _id,"
				+ "cl.Id AS CallId, cs.CustomerNumber AS Number,"
				+ "  cs.Name AS Name,"
				+ "  cs.Address1 AS Address1,"
				+ "  cs.Address2 AS Address2,"
				+ "  cs.LeftStreet AS LeftStreet,"
				+ "  cs.RightStreet AS RightStreet,"
				+ "  cs.AccountBalance AS Amount,"
                + "  cs.IsSelect AS IsSelect,"
				+ "  CASE"
				+ "  WHEN ("
				+ "  cl.EndDate IS NULL"
				+ "  OR cl.EndDate = '0000-00-00 00:00:00'"
				+ "  OR cl.EndDate = ''"
                + " OR cl.EndDate = 'null'"
				+ "  ) THEN"
				+ "  '0'"
				+ "  ELSE"
				+ "  '1'"
				+ "  END AS IsEnd"
				+ "  from calls cl "
				+ " INNER JOIN customers cs ON cs.id = cl.CustomerId "
				+ "  where ScheduledDate="
				+ "? and cl.IsScheduled=1 and RouteId =  " + RouteId + " ) a"
                + " Left JOIN ("
                + "select customerId ,Count(customerId) as orders "
                + " from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId"
				+" Order By IsEnd";

		// The cursor is returned open and the caller must close it. The database is not closed
		// here because the cursor still reads from it.
		Cursor cur = db.rawQuery(qry, new String[]{Date});

		return cur;
	}

    public long calls_getCallIdByCustomerId(String Date, int RouteId, long customerId){
        SQLiteDatabase db = this.getReadableDatabase();
        long callId = 0;

        String qry = "select _id,Number,Name,Address1,Address2,LeftStreet,RightStreet,IsSelect,CallId,case when orders is null then 0 else orders end as Orders,Amount,IsEnd from " +
                "(select cs.Id AS _id, cs.CustomerNumber AS Number,"
                + "  cs.Name AS Name,"
                + "  cs.Address1 AS Address1,"
                + "  cs.Address2 AS Address2,"
                + "  cs.LeftStreet AS LeftStreet,"
                + "  cs.RightStreet AS RightStreet,"
                + "  cs.AccountBalance AS Amount,"
                + "  cs.IsSelect AS IsSelect,"
                + "  cl.Id AS CallId,"
                + "  CASE"
                + "  WHEN ("
                + "  cl.EndDate IS NULL"
                + "  OR cl.EndDate = '0000-00-00 00:00:00'"
                + "  OR cl.EndDate = ''"
                + " OR cl.EndDate = 'null'"
                + "  ) THEN"
                + "  '0'"
                + "  ELSE"
                + "  '1'"
                + "  END AS IsEnd"
                + "  from calls cl "
                + " INNER JOIN customers cs ON cs.id = cl.CustomerId "
                + " where ScheduledDate="
                + "? and cl.IsScheduled=1 and RouteId =  " + RouteId + " and cs.Id="+customerId
                + " GROUP BY _id,Number,Amount) a"
                + " Left JOIN ("
                + "select customerId ,Count(customerId) as orders"
                + " from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId"
                + " Order By IsEnd";
        Cursor cur = db.rawQuery(qry, new String[]{Date});
        if (cur.moveToFirst()) {
            do {
                // If several rows match, the CallId of the last row is kept. 0 is returned when no
                // scheduled call exists for the customer on that date and route.
                callId = Integer.parseInt(cur.getString(cur.getColumnIndex("CallId")));
            } while (cur.moveToNext());
        }
        cur.close();

        return callId;
    }
    public void calls_UpdateScheduleCall(int RepId, String StartDate, String Lat, String Lon, int ModifiedBy, String ModifiedDate, long CallsId) {

        SQLiteDatabase db = this.getWritableDatabase();

        // The numeric values are inlined. The placeholders are bound in the order StartDate,
        // latitude, longitude, ModifiedDate, so the array below must keep that order. IsSync=0
        // marks the row as changed since the last sync.
        String qry = "Update calls set RepId = " + RepId + ", StartDate=? , latitude=?, longitude=? , ModifiedBy=" + ModifiedBy + ", ModifiedDate=? , IsSync=0"
                + " WHERE id=" + CallsId;

        db.execSQL(qry, new Object[]{StartDate, Lat, Lon, ModifiedDate});
        db.close();
    }

    public int Calls_getCallsIdByCustomerIdAndScheduledDate(int CID, String ScheduledDate) {

        int id = 0;
        SQLiteDatabase db = this.getWritableDatabase();

        // If more than one call matches, the id of the last row is returned. 0 means no call
        // exists for that customer and date.
        String qry = "SELECT Id as _id from Calls Where CustomerId=" + CID + " AND ScheduledDate=?";
        Cursor cur = db.rawQuery(qry, new String[]{ScheduledDate});

        if (cur.moveToFirst()) {
            do {
               id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    public Cursor Calls_getAllCustomerLikes(String searchText, String Date, int RouteId) {

        SQLiteDatabase db = this.getWritableDatabase();

        // The search text is bound as a parameter so quotes in it cannot break the query
        String qry = "SELECT DISTINCT cs.Id as _id, cs.CustomerNumber AS Number, cs.Name AS Name, Count(od.id) AS Orders,"
                + " ROUND(cs.AccountBalance,2) AS Amount,"
                + " CASE WHEN (cl.EndDate IS NULL OR cl.EndDate = '0000-00-00 00:00:00' OR cl.EndDate = '' OR  cl.EndDate = 'null')"
                + " THEN '0' ELSE '1' END AS IsEnd FROM calls AS cl INNER JOIN customers AS cs ON cs.id = cl.CustomerId"
                + " LEFT JOIN orders AS od ON od.CustomerId = cl.CustomerId"
                + " AND od.RouteId = cl.RouteId WHERE cl.RouteId=" + RouteId + " AND (cs.Name Like ? OR cs.CustomerNumber Like ?)"
                + " AND  (cl.IsScheduled=1 AND (DATE(cl.ScheduledDate) = ?) OR (Date(cl.StartDate) = ?) AND cl.IsScheduled=1)"
                + " GROUP BY cs.id, cs.CustomerNumber, cs.Name ORDER BY IsEnd";

        // Parameter order must follow the placeholders. Name is matched anywhere in the text,
        // CustomerNumber only as a prefix, and Date fills both date checks.
        Cursor cur = db.rawQuery(qry, new String[]{"%" + searchText + "%", searchText + "%", Date, Date});

        return cur;
    }

    public int calls_getLastInsertId() {

        int id = 0;
        SQLiteDatabase db = this.getWritableDatabase();

        // Returns the highest Id in calls, or 0 when the table is empty.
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

    public long calls_InsertRow(int RouteId, int RepId, String StartDate, String EndDate, String Latitude, String longitude, long CustomerId,
                          String ScheduledDate, String UniqueId,
                          int CreatedBy, String CreatedDate, int ModifiedBy,
                          String ModifiedDate, int IsMobileSync) {

        SQLiteDatabase db = this.getWritableDatabase();
        long _id = 0;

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
        // Calls inserted here are unscheduled, so the IsScheduled=1 queries in this class never
        // return them.
        cv.put("IsScheduled", 0);
        cv.put("UniqueId", UniqueId);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsMobileSync", IsMobileSync);

        // The second argument of insert is only used when cv is empty, which never happens here.
        // insert returns -1 if the row could not be written.
        _id =  db.insert("Calls", CreatedDate, cv);

        db.close();

        return _id;
    }

    public List<clsCalls> calls_getRepName(long customerId) {

        List<clsCalls> obs = new ArrayList<clsCalls>();

        try{

            // Name joins LastName1, LastName2 and FirstName with '/', treating NULL as empty.
            // REPLACE collapses the '//' left by a missing part, and the trims drop a leading or
            // trailing '/'. For example 'A', NULL, 'B' gives 'A//B' and then 'A/B'; NULL, NULL,
            // 'B' gives '//B', then '/B', then 'B'.
            String selectQuery = "Select C.Id,C.StartDate,C.EndDate, RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as Name  from calls C  Inner Join employees E on E.Id=C.RepId WHERE C.customerId="+customerId;
            SQLiteDatabase db = this.getReadableDatabase();
            // Calls whose RepId has no matching employee are left out by the inner join.
            Cursor cur = db.rawQuery(selectQuery, null);
            if (cur.moveToFirst()) {
                do {
                    clsCalls ob = new clsCalls();

                    ob.setStartDate(cur.getString(cur.getColumnIndex("StartDate")));
                    ob.setEndDate(cur.getString(cur.getColumnIndex("EndDate")));
                    ob.setName(cur.getString(cur.getColumnIndex("Name")));
                    obs.add(ob);
                } while (cur.moveToNext());
            }
            cur.close();
            db.close();
        }
        catch(Exception ex)
        {
        }
        return obs;
    }

    /*
     * CATALOGUE Table
     */

    public void catalogue_Truncate() {

        SQLiteDatabase db = this.getWritableDatabase();
        // The table is dropped and then recreated from the stored schema. This removes all rows
        // and resets the schema. The create must come after the drop, or it would meet the
        // existing table.
        db.execSQL("DROP TABLE IF EXISTS catalogue");
        String qry = ConstantsDatabaseQry.TABLE_CATALOGUE;
        db.execSQL(qry);

        db.close();
    }

    public Cursor catalogue_GetAllRows() {

        SQLiteDatabase db = this.getWritableDatabase();

        // ORDER BY applies to the whole UNION, so the id-0 'Select' row is sorted by its text
        // along with the others. It does not always come first. UNION also drops a catalogue row
        // identical to it.
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select id as _id, name as Name from catalogue order by name";

        Cursor cur = db.rawQuery(qry, new String[]{});

        return cur;
    }

    /*
     * Return Codes Catalogue Table
     */

    public void returnCodesCatalogue_Truncate() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS returnCodesCatalogue");
        String qry = ConstantsDatabaseQry.TABLE_RETURNCODESCATALOGUE;
        db.execSQL(qry);

        db.close();
    }

    public Cursor returnCodesCatalogue_GetAllRows() {

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select id as _id, name as Name from returnCodesCatalogue order by name";

        Cursor cur = db.rawQuery(qry, new String[]{});

        return cur;
    }

    /*
     * deliveryChangeReasonOptions table methods :
     */
    public void deliveryChangeReasonOptions_Truncate() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS deliverychangereasonoptions");
        String qry = ConstantsDatabaseQry.TABLE_DELIVERYCHANGEREASONOPTIONS;
        db.execSQL(qry);
        db.close();
    }

    public Cursor deliveryChangeReasonOptions_GetAllRows() {

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select Id as _id, Name as Name from deliverychangereasonoptions order by Name";

        Cursor cur = db.rawQuery(qry, new String[]{});

        return cur;
    }

    /*
     * deliverychangereason Table
     */

    public void deliverychangereason_Truncate() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS deliverychangereason");
        String qry = ConstantsDatabaseQry.TABLE_DELIVERYCHANGEREASON;
        db.execSQL(qry);
        db.close();
    }
    public void deliverychangereason_DeleteIsSaveisZero(){

        SQLiteDatabase db = this.getWritableDatabase();
        // Rows with IsSave=0 are pending reasons. This discards them, while
        // deliverychangereason_UpdateIsSaveisZeroToOne keeps them by setting IsSave to 1.
        String qry = "Delete from deliverychangereason where IsSave=0";
        db.execSQL(qry);
        db.close();
    }

    public void deliverychangereason_UpdateIsSaveisZeroToOne(){

        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Update deliverychangereason set IsSave=1 where IsSave=0";
        db.execSQL(qry);
        db.close();

    }

    /**
     * Removes any earlier reason for this order detail, so inserting afterwards leaves only one
     * reason per detail.
     */
    public void deliverychangereason_DeleteIfAlreadyHaveReason(int OrderDetailId){

        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete from deliverychangereason where OrderDetailId="+OrderDetailId;

        db.execSQL(qry);
        db.close();

    }

    public void deliverychangereason_InsertRow(objDeliverychangereason obj) {

        // UniqueId is rebuilt from these fields on every insert, so any value the caller set is
        // replaced.
        obj.UniqueId = obj.CustomerId + obj.RouteId + obj.RepId + obj.OptionId + obj.OrderDetailId + obj.CreatedBy + obj.CreatedDate ;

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

            // Insert failures are swallowed, so the caller cannot tell whether the reason was
            // stored. The finally block still closes the database.
            db.insert("deliverychangereason", "CustomerId", cv);
        } catch (Exception pEx) {
        } finally {
            db.close();
        }


    }

    /*
     * top10 db methods
     */
    public void top10_Truncate() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS top10");
        String qry = ConstantsDatabaseQry.TABLE_TOP10;
        db.execSQL(qry);
        db.close();
    }

    public void top10details_Truncate() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS top10details");
        String qry = ConstantsDatabaseQry.TABLE_TOP10DETAILS;
        db.execSQL(qry);
        db.close();
    }
    public List<objTop10Details> top10Details_getTop10ProductssByCustomerId(long customerId) {

        SQLiteDatabase db = this.getReadableDatabase();
        objTop10Details item;
        List<objTop10Details> items = new ArrayList<objTop10Details>();

        String qry = "SELECT TD.ProductId as ProductId,TD.Qty as Qty,TD.Sequence as Sequence"
                + " From top10details TD "
                + " Inner Join top10 T on T.Id=TD.Top10Id "
                + " Inner Join customers C on  C.Top10Id=T.Id and T.IsActive=1 and C.Id="+customerId;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                item = new objTop10Details();
                item.ProductId = cur.getInt(cur.getColumnIndex("ProductId"));
                item.qty = cur.getInt(cur.getColumnIndex("Qty"));
                item.sequence = cur.getInt(cur.getColumnIndex("Sequence"));
                items.add(item);

            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return items;
    }


    public List<clsOrderItems> top10_GetTop10Records(int customerId) {

        List<clsOrderItems> items = new ArrayList<clsOrderItems>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Only Qty comes from the top-10 list. Every price, amount and other quantity starts at 0,
        // free goods are marked unavailable, and discount, special and combo are marked available.
        // Unlike top10Details_getTop10ProductssByCustomerId, this query has no IsActive check.
        String qry = "SELECT P.Id as _id,P.Name as Name,P.SKU as SKU, 0 as Amount, 0 as FreeAmount, 0 as DiscountAmount, "
                + "0 as SpecialAmount, 0 as ComboAmount, TD.Qty as Qty, 0 as FreeQty, 0 as DiscountQty, 0 as SpecialQty, "
                + "0 as ComboQty, 0 as Price, 0 as FreePrice, 0 as DiscountPrice, 0 as SpecialPrice, 0 as ComboPrice, "
                + "0 as IsFreeAvailable, 1 as IsDiscountAvailable, 1 as IsSpecialAvailable, 1 as IsComboAvailable "
                + "FROM `top10details` TD Inner Join top10 T on T.Id=TD.Top10Id Inner Join customers C on T.Id=C.Top10Id Inner Join products P on P.Id=TD.ProductId where C.Id="
                + customerId;

        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {

                clsOrderItems item = new clsOrderItems();
                // Values are read as strings and parsed. The constant 0 and 1 columns come back as
                // "0" and "1".
                item.setProductId(Integer.parseInt(cur.getString(cur.getColumnIndex("_id"))));
                item.setName(cur.getString(cur.getColumnIndex("Name")));
                item.setSku(cur.getString(cur.getColumnIndex("SKU")));
                item.setQty(Float.parseFloat(cur.getString(cur.getColumnIndex("Qty"))));
                item.setFreeQty(Float.parseFloat(cur.getString(cur.getColumnIndex("FreeQty"))));
                item.setDiscountQty(Float.parseFloat(cur.getString(cur.getColumnIndex("DiscountQty"))));
                item.setSpecialQty(Float.parseFloat(cur.getString(cur.getColumnIndex("SpecialQty"))));
                item.setComboQty(Float.parseFloat(cur.getString(cur.getColumnIndex("ComboQty"))));
                item.setAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("Amount"))));
                item.setFreeAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("FreeAmount"))));
                item.setDiscountAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("DiscountAmount"))));
                item.setSpecialAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("SpecialAmount"))));
                item.setComboAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("ComboAmount"))));
                item.setPrice(Float.parseFloat(cur.getString(cur.getColumnIndex("Price"))));
                item.setFreePrice(Float.parseFloat(cur.getString(cur.getColumnIndex("FreePrice"))));
                item.setDiscountPrice(Float.parseFloat(cur.getString(cur.getColumnIndex("DiscountPrice"))));
                item.setSpecialPrice(Float.parseFloat(cur.getString(cur.getColumnIndex("SpecialPrice"))));
                item.setComboPrice(Float.parseFloat(cur.getString(cur.getColumnIndex("ComboPrice"))));
                item.setIsFreeAvailable(Integer.parseInt(cur.getString(cur.getColumnIndex("IsFreeAvailable"))) == 1);
                item.setIsDiscountAvailable(Integer.parseInt(cur.getString(cur.getColumnIndex("IsDiscountAvailable"))) == 1);
                item.setIsSpecialAvailable(Integer.parseInt(cur.getString(cur.getColumnIndex("IsSpecialAvailable"))) == 1);
                item.setIsComboAvailable(Integer.parseInt(cur.getString(cur.getColumnIndex("IsComboAvailable"))) == 1);
                items.add(item);

            } while (cur.moveToNext());

        }

        return items;
    }



    /*
     * methods for noscanningreasonoptions table:
     */
    public void noscanningreasonoptions_Truncate() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS noscanningreasonoptions");
        String qry = ConstantsDatabaseQry.TABLE_NOSCANNINGREASONOPTIONS;
        db.execSQL(qry);
        db.close();
    }

    public Cursor noscanningreasonoptions_GetAllRows() {

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select id as _id, name as Name from noscanningreasonoptions order by name";

        Cursor cur = db.rawQuery(qry, new String[]{});

        return cur;
    }

    /*
     * KPIs Table
     */

    public void kpis_Truncate() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS kpis");
        String qry = ConstantsDatabaseQry.TABLE_KPIS;
        db.execSQL(qry);
        db.close();
    }

    public long kpis_getIdByName(String name){
        long id = 0;
        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "SELECT id as _id from kpis where Name=?";
        Cursor cur = db.rawQuery(qry, new String[]{name});

        // The name is bound as a parameter. If duplicates exist the last id wins, and 0 means no
        // KPI has that name.
        if (cur.moveToFirst()) {
            do {
                id = cur.getLong(cur.getColumnIndex("_id"));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    /*
     * routeday Table
     */

    public void routeday_Truncate() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS routeday");
        String qry = ConstantsDatabaseQry.TABLE_ROUTEDAY;
        db.execSQL(qry);

        db.close();
    }

    public void routeday_InsertRow(String type, String timing, int RouteId, int RepId, String UniqueId) {

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("type", type);
            cv.put("timing", timing);
            cv.put("RouteId", RouteId);
            cv.put("RepId", RepId);
            cv.put("UniqueId", UniqueId);

            // The second argument of insert is only consulted for an empty cv, which never happens
            // here. Failures are swallowed and the database is closed in finally.
            db.insert("routeday", type, cv);
        } catch (Exception pEx) {
        } finally {
            db.close();
        }
    }


}
