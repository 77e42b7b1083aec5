package com.pellerex.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.dsd.inventory_v2.clsInventory;
import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite access for settlement, route money and route inventory data; each method opens the
 * connection itself, and the void writers close it again when they finish.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    
    public void settlementsdetails_UpdateByHeaderId(long SettlementId, double CashAmount, double ChequesAmount, double CreditAmount, double CreditCardAmount, double TransfersAmount, double BankingAmount, double ExpensesAmount, double CreditReturnAmount, double TotalAmount,
                                                    int ModifiedBy, String ModifiedDate){
        SQLiteDatabase db = this.getWritableDatabase();

        // Java writes large doubles in exponent form, so 10000000.0 appears as 1.0E7, which SQLite
        // still reads as a number. Only the plain amount columns change. The Actual and Balance
        // columns keep their values, on every detail row of the settlement.
        db.execSQL("UPDATE settlementsdetails SET CashAmount=" + CashAmount + ", ChequesAmount=" + ChequesAmount + ", CreditAmount=" + CreditAmount
                + ", CreditCardAmount=" + CreditCardAmount + ", TransfersAmount=" + TransfersAmount + ", BankingAmount=" + BankingAmount
                + ", ExpensesAmount=" + ExpensesAmount + ", CreditReturnAmount=" + CreditReturnAmount + ", TotalAmount=" + TotalAmount
                + ", ModifiedBy=" + ModifiedBy + ", ModifiedDate=? WHERE SettlementId=" + SettlementId, new Object[] {ModifiedDate});

        db.close();
    }

    public void settlementsdetails_DeleteByHeaderId(long SettlementId){
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("Delete From settlementsdetails WHERE SettlementId=" + SettlementId);

        db.close();
    }

    public void settlementsdetails_Truncate(){
        SQLiteDatabase db = this.getWritableDatabase();

        // Dropping the table also drops its AUTOINCREMENT counter, so Id numbering starts again at
        // 1. After this the table has exactly the columns listed below, so a column added
        // elsewhere must be added here too.
        db.execSQL("DROP TABLE IF EXISTS settlementsdetails");

        String qry = "CREATE TABLE [settlementsdetails] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'SettlementId' INTEGER NOT NULL, 'CashActualAmount' REAL,'ChequesActualAmount' REAL,'ExpensesActualAmount' REAL,'TransfersActualAmount' REAL,'BankingActualAmount' REAL,'CreditActualAmount' REAL,'CreditCardActualAmount' REAL," +
                "'CreditReturnActualAmount' REAL,'TotalActualAmount' REAL,'CashAmount' REAL, 'ChequesAmount' REAL,'ExpensesAmount' REAL,'TransfersAmount' REAL, 'BankingAmount' REAL,  'CreditAmount' REAL, 'CreditCardAmount' REAL, 'CreditReturnAmount' REAL, 'ChequesBalanceAmount' REAL, 'TotalAmount' REAL NOT NULL," +
                "'TransfersBalanceAmount' REAL,'CashBalanceAmount' REAL,'ExpensesBalanceAmount' REAL,'BankingBalanceAmount' REAL,'CreditBalanceAmount' REAL,'CreditCardBalanceAmount' REAL,'CreditReturnBalanceAmount' REAL,'TotalBalanceAmount' REAL," +
                "'UniqueId' TEXT, 'SubUniqueId' TEXT, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL, 'IsSync' INTEGER); ";
        db.execSQL(qry);

        db.close();
    }

    //region Route User
    public void routeuser_Truncate(){
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS routeuser");

        // id has no AUTOINCREMENT here, so an id freed by a deleted row can be given out again.
        String qry = "CREATE TABLE [routeuser] ('id' INTEGER NOT NULL PRIMARY KEY, 'RouteId' INTEGER NOT NULL, 'UserId' INTEGER NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL);";
        db.execSQL(qry);

        db.close();
    }
    //endregion

    //region Role
    public void roles_Truncate(){
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS roles");

        String qry = "CREATE TABLE [roles] ('Id' INTEGER NOT NULL PRIMARY KEY , 'RoleName' TEXT NOT NULL, 'RoleCode' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME);";
        db.execSQL(qry);

        db.close();
    }
    //endregion

    //region Route Money
    public Cursor RouteMoney_GetRecordByUserIdandRouteID(int UID, int RID){
        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "SELECT * from routemoney where RouteId=" + RID +" AND UserId="+ UID;
        Cursor cur = db.rawQuery(qry, new String[] {});

        return cur;
    }

    public boolean routeMoney_IsPresentByRepIdAndRouteId(int UID, int RID){
        boolean isPresent = false;
        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "select *  from routemoney where RouteId=" + RID + " AND UserId=" + UID;
        Cursor cur = db.rawQuery(qry, new String[] {});

        if(cur.moveToFirst())
        {
            // True as soon as at least one row matches the route and user.
            do {
                isPresent = true;
            } while (cur.moveToNext());
        }
        cur.close();

        return isPresent;
    }

    public void routemoney_InsertRow(double CashAmount, double ChequesAmount, double ExpensesAmount,
                                     double TransfersAmount, double BankingAmount, double CreditAmount,
                                     double CreditCardAmount,double CreditReturnAmount, double TotalAmount,
                                     int RouteId, int UserId, int CreatedBy, String CreatedDate, int ModifiedBy,
                                     String ModifiedDate) {

        // Parts are joined with no separator: RouteId 5, UserId 7 and CreatedBy 2 give "572"
        // followed by CreatedDate.
        String UniqueId = String.valueOf(RouteId) + String.valueOf(UserId) + String.valueOf(CreatedBy) + CreatedDate;

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("CashAmount", CashAmount);
        cv.put("ChequesAmount", ChequesAmount);
        cv.put("ExpensesAmount", ExpensesAmount);

        cv.put("TransfersAmount", TransfersAmount);
        cv.put("BankingAmount", BankingAmount);
        cv.put("CreditAmount", CreditAmount);

        cv.put("CreditCardAmount", CreditCardAmount);
        cv.put("CreditReturnAmount", CreditReturnAmount);
        cv.put("TotalAmount", TotalAmount);

        cv.put("RouteId", RouteId);
        cv.put("UserId", UserId);
        cv.put("UniqueId", UniqueId);

        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);

        db.insert("routemoney", ModifiedDate, cv);
        db.close();
    }

    public void routemoney_Truncate(){
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS routemoney");

        // TotalAmount, RouteId, UserId and the Created and Modified columns are NOT NULL, so every
        // insert must supply them.
        String qry = "CREATE TABLE [routemoney] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'CashAmount' REAL, 'ChequesAmount' REAL, 'ExpensesAmount' REAL, 'TransfersAmount' REAL, 'BankingAmount' REAL, 'CreditAmount' REAL," +
                "'CreditCardAmount' REAL,'CreditReturnAmount' REAL, 'TotalAmount' REAL NOT NULL, 'RouteId' INTEGER NOT NULL, 'UserId' INTEGER NOT NULL, 'UniqueId' TEXT, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, " +
                "'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL);";
        db.execSQL(qry);

        db.close();
    }

    public void routemoney_UpdateByRouteIdandUserId(double CashAmount, double ChequesAmount, double ExpensesAmount,
                                                    double TransfersAmount, double BankingAmount, double CreditAmount,
                                                    double CreditCardAmount,double CreditReturnAmount, double TotalAmount,
                                                    int RouteId, int UserId, int ModifiedBy, String ModifiedDate){
        SQLiteDatabase db = this.getWritableDatabase();

        // Every routemoney row for this route and user is overwritten. If none exists, nothing is
        // written, so the row must come from routemoney_InsertRow first.
        db.execSQL("UPDATE routemoney SET CashAmount=" + CashAmount + ", ChequesAmount=" + ChequesAmount + ", ExpensesAmount=" + ExpensesAmount
                + ", TransfersAmount=" + TransfersAmount + ", BankingAmount=" + BankingAmount + ", CreditAmount=" + CreditAmount
                + ", CreditCardAmount=" + CreditCardAmount + ", CreditReturnAmount=" + CreditReturnAmount + ", TotalAmount=" + TotalAmount
                + ", ModifiedBy=" + ModifiedBy + ",ModifiedDate=? WHERE RouteId=" + RouteId + " and UserId=" + UserId, new Object[] {ModifiedDate});

        db.close();
    }

    public void routemoney_UpdateCashByRouteIdandUserId(int RouteId, int UserId, double CashAmount, double TotalAmount,
                                                        int ModifiedBy, String ModifiedDate){
        SQLiteDatabase db = this.getWritableDatabase();

        // TotalAmount is taken as given, not recomputed from the other amounts, so the caller
        // keeps it consistent with CashAmount.
        String qry = "UPDATE routemoney SET CashAmount=" + CashAmount + ", TotalAmount=" + TotalAmount
                + ", ModifiedBy=" + ModifiedBy + ",ModifiedDate=? WHERE RouteId=" + RouteId + " and UserId=" + UserId;

        db.execSQL(qry, new Object[] {ModifiedDate});

        db.close();
    }

    public void routemoney_UpdateCashAndBankingByRouteIdandUserId(int RouteId, int UserId, double CashAmount,
                                                                  double BankingAmount, int ModifiedBy, String ModifiedDate){
        SQLiteDatabase db = this.getWritableDatabase();

        // TotalAmount is left unchanged here.
        String qry = "UPDATE routemoney SET CashAmount=" + CashAmount + ", BankingAmount=" + BankingAmount
                + ", ModifiedBy=" + ModifiedBy + ",ModifiedDate=? WHERE RouteId=" + RouteId + " and UserId=" + UserId;

        db.execSQL(qry, new Object[] {ModifiedDate});

        db.close();
    }

    public void routemoney_UpdateCashAndExpenseByRouteIdandUserId(int RouteId, int UserId, double CashAmount,
                                                                  double ExpensesAmount, int ModifiedBy, String ModifiedDate){
        SQLiteDatabase db = this.getWritableDatabase();

        // TotalAmount is left unchanged here.
        String qry = "UPDATE routemoney SET CashAmount=" + CashAmount + ", ExpensesAmount=" + ExpensesAmount
                + ", ModifiedBy=" + ModifiedBy + ",ModifiedDate=? WHERE RouteId=" + RouteId + " and UserId=" + UserId;

        db.execSQL(qry, new Object[] {ModifiedDate});

        db.close();
    }

    public double routemoney_getCashAmountByRouteIdRepId(int RouteId, int UserId){
        double cashAmount = 0;

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "select CashAmount from routemoney where RouteId=" + RouteId + " AND UserId=" + UserId;
        Cursor cur = db.rawQuery(qry, new String[] {});

        // With no row the result is 0. With several, the last row read wins.
        if(cur.moveToFirst())
        {
            do {
                cashAmount = Double.parseDouble(cur.getString(cur.getColumnIndex("CashAmount")));
            } while (cur.moveToNext());
        }
        cur.close();

        return cashAmount;
    }

    public double routemoney_getTotalAmountByRouteIdRepId(int RouteId, int UserId){
        double cashAmount = 0;

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "select TotalAmount from routemoney where RouteId=" + RouteId + " AND UserId=" + UserId;
        Cursor cur = db.rawQuery(qry, new String[] {});

        // TotalAmount is NOT NULL in the schema, so each row parsed here has a value.
        if(cur.moveToFirst())
        {
            do {
                cashAmount = Double.parseDouble(cur.getString(cur.getColumnIndex("TotalAmount")));
            } while (cur.moveToNext());
        }
        cur.close();

        return cashAmount;
    }
    //endregion

    //region Route Inventory
    public void routeinventory_InsertRow(long ProductId, float Inventory, long RouteId, long UserId, String Type, long CreatedBy, String CreatedDate, long ModifiedBy, String ModifiedDate) {

        // New rows start unselected with no pending edit quantity.
        int IsSelect = 0;
        int EditQty = 0;

        // Same joining rule: ProductId 10, RouteId 3 and UserId 4 give "1034" followed by
        // CreatedDate.
        String UniqueId = String.valueOf(ProductId) + String.valueOf(RouteId) + String.valueOf(UserId) + CreatedDate;

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("ProductId", ProductId);
        cv.put("Inventory", Inventory);
        cv.put("RouteId", RouteId);
        cv.put("UserId", UserId);
        cv.put("UniqueId", UniqueId);
        cv.put("Type", Type);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);
        cv.put("EditQty", EditQty);

        db.insert("routeinventory", ModifiedDate, cv);
        db.close();
    }

    public void routeinventory_UpdateInventoryPlusQtyByRouteIdAndProductId(int RouteId, int ProductId, float Inventory, int ModifiedBy, String ModifiedDate, String Type) {
        // This adds to the stored value: 2.5 writes "Inventory+2.5", and -3.0 writes
        // "Inventory+-3.0", which SQLite reads as subtracting 3.
        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "UPDATE routeinventory SET Inventory=Inventory+" + Inventory + ", ModifiedBy=" + ModifiedBy + ", ModifiedDate=? WHERE RouteId=" + RouteId + " AND ProductId=" + ProductId + " AND Type=?";
        db.execSQL(qry, new Object[] {ModifiedDate, Type});

    }

    public void routeinventory_UpdateInventoryByRouteIdAndProductId(int RouteId, long ProductId, float Inventory, long ModifiedBy, String ModifiedDate, String Type) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Unlike the method above, this replaces the stored value instead of adding to it.
        String qry = "UPDATE routeinventory SET Inventory=" + Inventory + ", ModifiedBy=" + ModifiedBy + ", ModifiedDate=? WHERE RouteId=" + RouteId + " AND ProductId=" + ProductId + " AND Type=?";
        db.execSQL(qry, new Object[] {ModifiedDate, Type});

        db.close();

    }

    public void routeinventory_UpdateEditQtyIsSelect(float Editqty) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The same quantity goes to every row with IsSelect=1 across all routes, and IsEdit=1
        // marks those rows for routeinventory_SaveEditQty and
        // routeinventory_GetInventoryByEditQryGreatherZero.
        String qry = "UPDATE routeinventory SET IsEdit=1, EditQty='" + Editqty + "' WHERE IsSelect=1";
        db.execSQL(qry);

        db.close();
    }

    public void routeinventory_ClearIsSelect() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            // Resets selection and edit state on every row. A failure is ignored, and the
            // connection is closed either way.
            String qry = "UPDATE routeinventory SET EditQty=0, IsSelect=0, IsEdit=0 ";
            db.execSQL(qry);


        } catch (Exception ex) {

        } finally {
            db.close();
        }
    }

    public int routeinventory_CheckProductSelect(){
        int Count = 0;
        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "select count(*) as Count from routeinventory where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[] {});

        // count(*) always yields one row, so the result is 0 when nothing is selected.
        if(cur.moveToFirst())
        {
            do {
                Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }
        cur.close();

        return Count;
    }

    public void routeinventory_updateInvById(long Id, float Inv, String ModifiedDate){
        SQLiteDatabase db = this.getWritableDatabase();

        // Setting Inventory directly also discards any pending edit quantity on that row.
        String qry = "UPDATE routeinventory SET Inventory=" + Inv + ", EditQty=0, ModifiedDate=? where Id=" + Id;
        db.execSQL(qry, new Object[] {ModifiedDate});

        db.close();
    }

    public void routeinventory_SaveEditQty(int UId, String ModifiedDate){
        SQLiteDatabase db = this.getWritableDatabase();

        // Copies EditQty into Inventory for every row flagged IsEdit=1, whatever its route, and
        // hands the row to UId. Call this before routeinventory_ClearIsSelect, which zeroes
        // EditQty and IsEdit.
        String qry = "UPDATE routeinventory SET Inventory=EditQty, EditQty=0, UserId="+ UId +",ModifiedBy="+ UId +" ,ModifiedDate=? where IsEdit=1";
        db.execSQL(qry, new Object[] {ModifiedDate});

        db.close();
    }

    public void routeinventory_UpdateByReturn(int PId, int Qty, int UId, String ModifiedDate, String type){
        // Return codes map to inventory types: G to A, B to NA, NS to NS. Any other code leaves
        // invType empty. A null type throws at equals.
        String invType = "";
        if(type.equals("G")){ invType = "A";}
        else if (type.equals("B")){ invType = "NA";}
        else if (type.equals("NS")){ invType = "NS";}

        SQLiteDatabase db = this.getWritableDatabase();
        // Not limited to a route, so the product's row of that type drops by Qty on every route.
        String qry = "UPDATE routeinventory SET Inventory=Inventory-"+ Qty + ", UserId="+ UId +",ModifiedBy="+ UId +" ,ModifiedDate=? where Type=? and ProductId="+ PId;
        db.execSQL(qry, new Object[] {ModifiedDate, invType});

        db.close();
    }

    public void routeinventory_UpdateByGiven(int PId, int Qty, int UId, String ModifiedDate){
        SQLiteDatabase db = this.getWritableDatabase();
        // Only Type 'A' rows gain stock, on every route that holds the product.
        String qry = "UPDATE routeinventory SET Inventory=Inventory+"+ Qty +", UserId="+ UId +",ModifiedBy="+ UId +" ,ModifiedDate=? where Type='A' and ProductId="+PId;
        db.execSQL(qry, new Object[] {ModifiedDate});
        db.close();
    }

    public Cursor routeinventory_getAllProductLikes(String str, int UId, int RId, String sortBy){

        SQLiteDatabase db = this.getWritableDatabase();

        // The search text is bound as a parameter so quotes in it cannot break the query
        String qry = "SELECT RI.id AS _id, P.SKU AS SKU, P.Name AS Product, RI.Inventory AS Inv, RI.EditQty AS Qty FROM " +
                "\trouteinventory AS RI INNER JOIN products AS P ON RI.ProductId = P.Id WHERE " +
                "\tRI.RouteId =  "+ RId +"  and P.Name LIKE ?  Order By " + sortBy;

        // The id column is aliased to _id because Android's CursorAdapter requires that column.
        // The caller closes the returned cursor.
        Cursor cur = db.rawQuery(qry, new String[] {str + "%"});

        return cur;
    }

    public Cursor routeinventory_getEditQtyByIsSelectIsZero(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the selected rows, with a NULL Inventory or EditQty shown as 0.
        String qry = "SELECT RI.id AS _id, P.SKU AS SKU, P.Name AS Name, ifnull(RI.Inventory,0) AS Inv, ifnull(RI.EditQty,0) AS Qty FROM routeinventory AS RI INNER JOIN products AS P ON P.Id = RI.ProductId where IsSelect=1" ;
        Cursor cur = db.rawQuery(qry, new String[] {});

        return  cur;
    }

    public Cursor routeinventory_GetInventoryByUIDandRID(int UID, int RID){
        SQLiteDatabase db = this.getWritableDatabase();

        // Rows are filtered by route only.
        String qry = "SELECT RI.id AS _id, P.SKU AS SKU, P.Name AS Product, RI.Inventory AS Inv, RI.EditQty AS Qty FROM " +
                "routeinventory AS RI INNER JOIN products AS P ON RI.ProductId = P.Id WHERE " +
                "RI.RouteId = " + RID + " ";
        Cursor cur = db.rawQuery(qry, new String[] {});

        return cur;
    }

    public List<clsInventory> routeinventory_GetInventoryByUserIdRouteId(int UID, int RID, String Type, String orderBy){

        List<clsInventory> lstInv = new ArrayList<clsInventory>();

        SQLiteDatabase db = this.getReadableDatabase();

        // orderBy is inserted as SQL text, like sortBy above.
        String qry = "SELECT RI.Id, P.`Name`, P.SKU, P.Barcode, RI.Inventory, P.`Id` as ProductId, P.`IsDecimal` as IsDecimal FROM routeinventory RI INNER JOIN products P ON P.Id = RI.ProductId " +
                "WHERE RI.RouteId = " + RID + " AND RI.Type=?  Order By " + orderBy + " ";
        Cursor cur = db.rawQuery(qry, new String[] {Type});

        // The getString indices follow the SELECT column order, so reordering the query means
        // reordering these reads. No match gives an empty list.
        if (cur.moveToFirst()) {
            do {

                clsInventory inv = new clsInventory();
                inv.setId(Integer.parseInt(cur.getString(0)));
                inv.setName(cur.getString(1));
                inv.setSKU(cur.getString(2));
                inv.setBarcode(cur.getString(3));
                inv.setInventory(Float.parseFloat(cur.getString(4)));
                inv.setProductId(Integer.parseInt(cur.getString(5)));
                // Each item starts with no audit quantity and unselected.
                inv.setAudit(0.0F);
                inv.setIsDecimal(Integer.parseInt(cur.getString(6)));
                inv.setIsSelect(false);

                lstInv.add(inv);
            } while (cur.moveToNext());


        }

        return lstInv;
    }

    public Cursor routeinventory_GetCurInventoryByUserIdRouteId(int UID, int RID, String Type, String orderBy){

        List<clsInventory> lstInv = new ArrayList<clsInventory>();

        SQLiteDatabase db = this.getReadableDatabase();

        // Same columns as routeinventory_GetInventoryByUserIdRouteId plus ShortName. The caller
        // closes the returned cursor.
        String qry = "SELECT RI.Id, P.`Name`, P.SKU, P.Barcode, RI.Inventory, " +
                "P.`Id` as ProductId, P.`IsDecimal` as IsDecimal, P.`ShortName` as ShortName " +
                "FROM routeinventory RI INNER JOIN products P ON P.Id = RI.ProductId " +
                "WHERE RI.RouteId = " + RID + " AND RI.Type=?  Order By " + orderBy + " ";
        Cursor cur = db.rawQuery(qry, new String[] {Type});

        return cur;
    }

    public Cursor routeinventory_GetInventoryByEditQryGreatherZero(int UID, int RID){
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows are picked by IsEdit=1, not by comparing EditQty with zero.
        String qry = "SELECT id AS _id, ProductId AS PId, Inventory AS Inv, EditQty AS Qty FROM routeinventory WHERE IsEdit=1 AND RouteId = " + RID + " ";
        Cursor cur = db.rawQuery(qry, new String[] {});

        return cur;
    }
    //endregion
}
