package com.pellerex.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.Utilities;

/**
 * Each method opens its own handle through getWritableDatabase. The two methods that return a
 * Cursor leave it open, so the caller must close it.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Only RouteId filters the rows; UID plays no part in the query. With no GROUP BY the
     * aggregate always yields exactly one row, and ifnull turns an empty sum into 0 rather than
     * null. _id is aliased because CursorAdapter requires that column.
     */
    public Cursor routeinventory_GetTotalByUIDandRID(int UID, int RID)
    {
        SQLiteDatabase db = getWritableDatabase();

        String qry="SELECT Id AS _id, ifnull(sum(Inventory), 0) AS Inv, ifnull(sum(EditQty), 0) AS Qty" +
                " FROM routeinventory WHERE RouteId = "+ RID;

        Cursor cur = db.rawQuery(qry, new String[] {});

        return cur;
    }

    /**
     * count(*) always returns exactly one row, so the loop body runs once.
     */
    public int routeinventory_CheckProductIdAndRouteIdIsPresent(int RouteId,long ProductId,String Type) {

        int Count = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "select count(*) as Count from routeinventory WHERE RouteId="+RouteId+" AND ProductId="+ProductId+" AND Type=?";
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(Type)});

        if (cur.moveToFirst()) {
            do {
                Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }

        cur.close();
        return Count;

    }
    /**
     * UserId does not filter the rows. If several rows match, the last one read wins; no match
     * returns 0.
     */
    public float routeinventory_GetInventoryByProductIdAndRouteId(int RouteId, long ProductId,long UserId, String Type) {
        float Inventory = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "Select id as _id, ifnull(Inventory,0) as Inventory from routeinventory WHERE RouteId="+RouteId+" AND ProductId="+ProductId+" AND Type=?";
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(Type)});

        if (cur.moveToFirst()) {
            do {
                Inventory = Float.parseFloat(cur.getString(cur.getColumnIndex("Inventory")));
            } while (cur.moveToNext());
        }

        cur.close();
        return Inventory;
    }
    /**
     * UserId is not used in the query; count(*) always returns a single row.
     */
    public int routeinventory_GetCountByProductIdAndRouteId(int RouteId, int ProductId,int UserId, String Type) {
        int Count = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "Select Count(*) as Count from routeinventory WHERE RouteId="+RouteId+" AND ProductId="+ProductId+" AND Type=?";
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(Type)});

        if (cur.moveToFirst()) {
            do {
                Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Count;
    }

    /**
     * Counts only receivals not yet confirmed (IsConfirmed = 0). Confirmed ones are expected to be
     * in routeinventory already.
     */
    public float routeinventory_GetUncomfirmInventoryByProductIdAndRouteId(int RouteId, long ProductId, String Type) {
        float Inventory = 0;
        SQLiteDatabase db = getWritableDatabase();

        // ifnull over an aggregate guarantees one row holding 0 when nothing matches, so the parse
        // below never sees null.
        String qry = "SELECT ifnull(Sum(PRD.QtyReceived),0) as Inv FROM productreceivals AS PRH INNER JOIN productreceivalsdetails AS PRD ON PRD.ReceivalId = PRH.id WHERE PRH.IsConfirmed = 0 and PRH.RouteId="+RouteId+" and  PRD.ProductId="+ProductId+" AND PRH.Type=?";
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(Type)});

        if (cur.moveToFirst()) {
            do {
                Inventory = Float.parseFloat(cur.getString(cur.getColumnIndex("Inv")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Inventory;
    }


    /**
     * Dropping the table also drops its AUTOINCREMENT counter, so ids restart from 1. The columns
     * here must match those read and written by the other routeinventory methods.
     */
    public void routeinventory_Truncate(){
        SQLiteDatabase db = getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS routeinventory");
        String qry = "CREATE TABLE [routeinventory] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'ProductId' INTEGER NOT NULL, 'Inventory' INTEGER NOT NULL, 'RouteId' INTEGER NOT NULL," +
                " 'UserId' INTEGER,'UniqueId' TEXT,'Type' TEXT, 'CreatedBy' INTEGER NOT NULL," +
                " 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL, 'IsSelect' INTEGER,'EditQty' INTEGER,'IsEdit' INTEGER ); ";

        db.execSQL(qry);
        db.close();
    }

    /**
     * Returns 0 both when the row is missing and when IsSelect is null.
     */
    public int routeinventory_GetIsSelected(int id) {

        int IsSelected = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From routeinventory WHERE Id="+id;
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

            } while (cur.moveToNext());
        }

        cur.close();
        db.close();
        return IsSelected;
    }

    /**
     * Subtracts DQty from every row with this ProductId and Type, whatever the route. There is no
     * lower bound, so Inventory can go below zero, and a negative DQty adds stock.
     */
    public void routeinventory_UpdateInventory(long Pid,int DQty,String type) {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "UPDATE routeinventory SET Inventory=Inventory-"+DQty+" WHERE ProductId="+Pid+" and Type=?";
        db.execSQL(qry, new Object[]{String.valueOf(type)});
        db.close();
    }

    /**
     * Mirror of routeinventory_UpdateInventory: adds DQty to every route's row for this ProductId
     * and Type.
     */
    public void routeinventory_UpdateInventoryByCredit(int Pid,int DQty,String type) {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "UPDATE routeinventory SET Inventory=Inventory+"+DQty+" WHERE ProductId="+Pid+" and Type=?";
        db.execSQL(qry, new Object[]{String.valueOf(type)});
        db.close();
    }

    /**
     * The existence check uses ProductId and Type only, not routeId. A product already stocked on
     * another route therefore gets no new row. Repeated calls add at most one row.
     */
    public void routeinventory_checkAndCreateInvRecordNotPresent(long pId,String invType,long routeId,long repId){
        int count = 0;
        String createDate = Utilities.getStringDateTime();
        SQLiteDatabase db = getWritableDatabase();
        String qry = "Select count(*) as count from  routeinventory WHERE ProductId="+pId+" and Type=?";
        Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(invType)});
        if (cur.moveToFirst()) {
            do {
                count  = Integer.parseInt(cur.getString(cur.getColumnIndex("count")));
            } while (cur.moveToNext());
        }

        // repId is passed as the user and as both creator and modifier, with one timestamp for
        // created and modified.
        if(count==0){
            routeinventory_InsertRow(pId,0,routeId,repId,invType,repId,createDate,repId,createDate);
        }
        db.close();
    }

    /**
     * Flips IsSelect on the given row, then clears it on every other row, so at most one
     * routeinventory row stays selected. If id does not exist, nothing is updated but 1 is still
     * returned.
     */
    public int routeinventory_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From routeinventory WHERE Id="+id;
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

            } while (cur.moveToNext());
        }
        cur.close();

        if(IsSelected==1){
            IsSelected = 0;
        }else{
            IsSelected = 1;
        }

        qry = "UPDATE routeinventory SET IsSelect = "+IsSelected+" WHERE Id="+id;
        db.execSQL(qry);

        // Must run after the first update; Id!= keeps the target row out of the reset.
        qry = "UPDATE routeinventory SET IsSelect = 0 WHERE Id!="+id;
        db.execSQL(qry);
        db.close();

        return IsSelected;
    }

    public void Returns_InsertRow(int CustomerId, String Type, int RouteId, int RepId, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate) {
        int IsSelect = 0; // 0  when inserting it can not be select 1=true 0=false
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("CustomerId", CustomerId);
        cv.put("type", Type);
        cv.put("RouteId", RouteId);
        cv.put("RepId", RepId);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);

        db.insert("returns", ModifiedDate, cv);
        db.close();
    }

    /**
     * Drops and recreates returns, so all headers are lost and ids restart from 1. Detail rows in
     * returnsdetails are left in place.
     */
    public void Returns_Truncate() {
        SQLiteDatabase db = getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS returns");
        String qry = "CREATE TABLE [returns] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,'CustomerId' INTEGER NOT NULL, 'type' TEXT NOT NULL, 'RepId' INTEGER NOT NULL, 'RouteId' INTEGER NOT NULL,'UniqueId' TEXT, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL, 'IsSelect' INTEGER, 'IsSync' INTEGER);";

        db.execSQL(qry);

        db.close();
    }

    /**
     * Ids come from AUTOINCREMENT, so the highest Id is the most recently inserted header still
     * present. Returns 0 when the table is empty.
     */
    public int Returns_getLastInsertId() {
        int id = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT Id as _id from returns order by Id DESC limit 1";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

        /**
         * If more than one header has IsSelect=1, the last row read wins; 0 when none is selected.
         */
        public int Returns_GetIsSelectHeaderId() {
        int id = 0;

        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT id as _id, type FROM returns where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    /**
     * Empty string when no header is selected.
     */
    public String Returns_GetIsSelectType() {
        String Type = "";

        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT id as _id, type FROM returns where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                Type = cur.getString(cur.getColumnIndex("type"));
            } while (cur.moveToNext());
        }
        cur.close();
        return Type;
    }

    /**
     * Empty string when no header is selected; otherwise the stored CreatedDate text as inserted.
     */
    public String Returns_GetIsSelectDate() {
        String Date = "";

        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT id as _id, CreatedDate FROM returns where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                Date = cur.getString(cur.getColumnIndex("CreatedDate"));
            } while (cur.moveToNext());
        }
        cur.close();
        return Date;
    }

    public int Returns_GetIsSelectCount() {
        int Count = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "select count(*) as Count from returns where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Count;
    }

    /**
     * Each detail is priced from the price list of the return's customer, and only unsaved rows
     * (IsSave=0) are counted across all headers. Details whose product has no price in that list
     * drop out of the inner joins. SUM over no rows is NULL, which getDouble reads as 0.
     */
    public double return_getTotalPriceProductGiven() {
        double Total = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "Select SUM(RD.QtyProductGiven*PLD.Price) as Total from returnsdetails RD Inner JOIN returns R ON R.Id=RD.ReturnId Inner Join pricelistsdetails PLD ON PLD.ProductId=RD.IdProductGiven INNER JOIN pricelists PL ON PLD.PriceListId = PL.Id INNER JOIN Customers C ON C.PriceListId = PL.Id and C.Id=R.CustomerId Where RD.IsSave=0";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                Total = cur.getDouble(cur.getColumnIndex("Total"));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    /**
     * Same pricing rules as return_getTotalPriceProductGiven, applied to the received product and
     * quantity.
     */
    public double return_getTotalPriceProductReceived() {
        double Total = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "Select SUM(RD.QtyProductReceived*PLD.Price) as Total from returnsdetails RD Inner JOIN returns R ON R.Id=RD.ReturnId Inner Join pricelistsdetails PLD ON PLD.ProductId=RD.IdProductReceived INNER JOIN pricelists PL ON PLD.PriceListId = PL.Id INNER JOIN Customers C ON C.PriceListId = PL.Id and C.Id=R.CustomerId Where RD.IsSave=0";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                Total = cur.getDouble(cur.getColumnIndex("Total"));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    /**
     * Quantities are floats and land in the REAL columns of returnsdetails.
     */
    public void Returnsdetails_InsertRow(int RetId, int RecPId, float RecQty, int GivPId, float GivQty, int ReturnReasonCodeId, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate,int IsSelect,int IsSave) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("ReturnId", RetId);
        cv.put("IdProductReceived", RecPId);
        cv.put("QtyProductReceived", RecQty);
        cv.put("IdProductGiven", GivPId);
        cv.put("QtyProductGiven", GivQty);
        cv.put("ReturnReasonCodeId", ReturnReasonCodeId);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);
        cv.put("IsSave", IsSave);
        db.insert("returnsdetails",ModifiedDate, cv);

        db.close();
    }

    /**
     * Drops and recreates returnsdetails, losing every detail row whatever its IsSave value.
     */
    public void Returnsdetails_Truncate() {
        SQLiteDatabase db = getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS returnsdetails");
        String qry = "CREATE TABLE [returnsdetails] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'ReturnId' INTEGER NOT NULL, 'IdProductReceived' INTEGER NOT NULL, 'QtyProductReceived' REAL NOT NULL, 'IdProductGiven' INTEGER NOT NULL, 'QtyProductGiven' REAL NOT NULL," +
                "'UniqueId' TEXT, 'SubUniqueId' TEXT," +
                "'ReturnReasonCodeId' INTEGER NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL," +
                "'IsSelect' INTEGER, 'IsSave' INTEGER,'IsSync' INTEGER);";

        db.execSQL(qry);

        db.close();
    }

    /**
     * Inner joins drop any detail whose received product, given product or reason code has no
     * matching row. The cursor stays open for the caller.
     */
    public Cursor Returnsdetails_getRowByHeaderId(int RId) {
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT RD.id AS _id, products.SKU as R_SKU, products.Name AS R_Name, RD.QtyProductReceived AS R_Qty, GP.SKU AS G_SKU, GP.Name AS G_Name, RD.QtyProductGiven AS G_Qty, RCC.name AS Reason" +
                " FROM returnsdetails AS RD INNER JOIN products ON RD.IdProductReceived = products.Id" +
                " INNER JOIN products AS GP ON RD.IdProductGiven = GP.Id INNER JOIN returnCodesCatalogue AS RCC ON RCC.Id = RD.ReturnReasonCodeId WHERE RD.ReturnId = " + RId;
        Cursor cur = db.rawQuery(qry, new String[]{});

        return cur;
    }

    /**
     * Returns 0 both when the detail row is missing and when IsSelect is null.
     */
    public int Returnsdetails_GetIsSelected(int id) {

        int IsSelected = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From returnsdetails WHERE Id="+id;
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

            } while (cur.moveToNext());
        }

        cur.close();
        db.close();
        return IsSelected;
    }

    /**
     * Unlike the routeinventory toggle, other detail rows keep their selection, so several can be
     * selected at once.
     */
    public int Returnsdetails_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From returnsdetails WHERE Id="+id;
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

            } while (cur.moveToNext());
        }
        cur.close();

        if(IsSelected==1){
            IsSelected = 0;
        }else{
            IsSelected = 1;
        }

        qry = "UPDATE returnsdetails SET IsSelect = "+IsSelected+" WHERE Id="+id;
        db.execSQL(qry);
        db.close();

        return IsSelected;
    }


    /**
     * Yields 1 when no detail of the header has IsSelect <> 1, which includes a header with no
     * details at all. A NULL IsSelect fails the <> test, so such rows do not block the result.
     */
    public int Returnsdetails_IsSelectAllItemInGrid(int Rid) {

        int IsSelectAll = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect FROM returnsdetails WHERE IsSelect <> 1 AND ReturnId ="+Rid+" ) THEN '1' ELSE '0'END AS IsSelectAll";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                IsSelectAll = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelectAll")));

            } while (cur.moveToNext());
        }

        cur.close();

        return IsSelectAll;
    }

    /**
     * value is written unchanged to every detail of the header.
     */
    public void Returnsdetails_CheckAndUnCheckAllItems(int HId, int value) {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "UPDATE returnsdetails SET IsSelect = " + value + " WHERE ReturnId=" + HId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Deletes selected rows under every header, then resets IsSelect to 0 on all remaining detail
     * rows.
     */
    public void Returnsdetails_DeleteSelectedRows() {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "DELETE FROM returnsdetails WHERE IsSelect=1";
        db.execSQL(qry);

        qry = "UPDATE returnsdetails SET IsSelect=0";
        db.execSQL(qry);
        db.close();
    }

    /**
     * True as soon as the header has at least one selected detail row.
     */
    public boolean Returnsdetails_IsItemSlectedInGrid(int HeaderId) {

        boolean IsItemSlectedInGrid = false;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT Id as _id, IsSave From returnsdetails WHERE ReturnId="+HeaderId+" AND IsSelect=1" ;
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                IsItemSlectedInGrid = true;
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsItemSlectedInGrid;
    }

    /**
     * Counts unsaved detail rows across all headers.
     */
    public int Returnsdetails_getCountOrderDetailsIsSaveIsZero() {
        int Total = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "select count(Id) as Count  from returnsdetails where IsSave=0";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                Total = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;

    }

    /**
     * Unsaved detail rows are discarded first and headers are pruned afterwards. Headers whose
     * only details were unsaved therefore go too, along with any header that never had details.
     */
    public void Returnsdetails_DeleteIsSaveEqualtoZero() {
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT Id as _id, ReturnId from returnsdetails Where IsSave=0 GROUP BY ReturnId";
        Cursor cur = db.rawQuery(qry, new String[]{});
        int id;
        if (cur.moveToFirst()) {
            do {
                id = Integer.parseInt(cur.getString(cur.getColumnIndex("ReturnId")));

                qry = "DELETE FROM returnsdetails WHERE Id=" + id;
                db.execSQL(qry);
            } while (cur.moveToNext());
        }
        cur.close();

        // Removes every unsaved detail row under any header, not only one return.
        qry = "DELETE FROM returnsdetails WHERE IsSave=0";
        db.execSQL(qry);

        // remove return headers that no longer have any detail rows
        qry = "SELECT Id as _id from returns WHERE id not IN (SELECT DISTINCT RH.id FROM returns AS RH INNER JOIN returnsdetails AS RD ON RD.ReturnId = RH.id)";
        Cursor cur1 = db.rawQuery(qry, new String[]{});
        if (cur1.moveToFirst()) {
            do {
                id = Integer.parseInt(cur1.getString(cur1.getColumnIndex("_id")));

                qry = "DELETE FROM returns WHERE Id=" + id;
                db.execSQL(qry);
            } while (cur1.moveToNext());
        }
        cur1.close();
        db.close();
    }

    /**
     * Marks every pending detail row as saved, whatever its header.
     */
    public void Returnsdetails_SaveIsSaveEqualtoOne() {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "UPDATE returnsdetails SET IsSave = 1 WHERE IsSave=0";
        db.execSQL(qry);
        db.close();
    }

}
