package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.ConstantsDatabaseQry;

public class DatabaseHelper extends SQLiteOpenHelper {
    public Cursor products_GetAllRowsByType(String Type) {

        SQLiteDatabase db = getWritableDatabase();

        // Select the products held in route inventory of the given type
        String qry = " Select P.id as _id," +
                "( P.SKU || ' ' || P.ShortName) as Name from products P " +
                "Inner Join routeinventory RI on RI.ProductId = P." +
                "Id and RI.Type=?";
        // String.valueOf turns a null Type into the text "null", which is then matched literally.
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(Type)});
        // Returns the cursor with the rows selected
        return cur;
    }

    public String products_getProductandSKU(String BarCode) {
        String ProductSku = "";
        SQLiteDatabase db = getWritableDatabase();
        // Look the product up by any of its four barcodes
        String barCode = String.valueOf(BarCode);
        String qry = "Select id as _id,( SKU || ' ' || Name) as Name from products" +
                " where Barcode=? OR BarCode2=? OR BarCode3=? OR BarCode4=?";
        Cursor cur = db.rawQuery(qry, new String[]{barCode, barCode, barCode, barCode});
        if (cur.moveToFirst()) {
            do {
                ProductSku = cur.getString(cur.getColumnIndex("Name"));
            } while (cur.moveToNext());
        }
        // Close the cursor
        cur.close();
        // Returns the name of the last matching row
        return ProductSku;
    }

    public String products_getProductNameandSKU(String BarCode) {

        String ProductSku = "";

        SQLiteDatabase db = getWritableDatabase();
        // Look the product up by any of its four barcodes
        String barCode = String.valueOf(BarCode);
        String qry = "Select id as _id,  Name as Name from products" +
                " where Barcode=? OR BarCode2=? OR BarCode3=? OR BarCode4=?";
        Cursor cur = db.rawQuery(qry, new String[]{barCode, barCode, barCode, barCode});

        if (cur.moveToFirst()) {
            do {
                ProductSku = cur.getString(cur.getColumnIndex("Name"));
            } while (cur.moveToNext());
        }
        // Close the cursor
        cur.close();
        // Returns the name of the last matching row
        return ProductSku;
    }

    public int products_getProductId(String SKU) {

        // Stays 0 when no product has this SKU. If the SKU is duplicated, the last row read wins.
        int id = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT Id as _id, SKU from products " +
                "where SKU=?";
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(SKU)});
        if (cur.moveToFirst()) {
            do {
                id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    public int products_getProductIsDecimal(String SKU) {

        // Stays 0 when the SKU is not found, so an unknown product reads as non-decimal.
        int isDecimal = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT Id as _id, IsDecimal from products " +
                "where SKU=?";
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(SKU)});
        if (cur.moveToFirst()) {
            do {
                isDecimal = Integer.parseInt(cur.getString(cur.getColumnIndex("IsDecimal")));
            } while (cur.moveToNext());
        }
        cur.close();
        return isDecimal;
    }

    public int products_getIsAllowDecimal(long id) {

        int isDecimal = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        String qry = "SELECT Id as _id, IsDecimal from products " +
                "where Id='" + id + "'";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                isDecimal = Integer.parseInt(cur.getString(cur.getColumnIndex("IsDecimal")));
            } while (cur.moveToNext());
        }
        cur.close();
        return isDecimal;
    }

    public String products_getProductType(String SKU) {

        // Stays "" when the SKU is not found.
        String value = "";
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT Id as _id, SKU,ProductType from products " +
                "where SKU=?";
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(SKU)});
        if (cur.moveToFirst()) {
            do {

                value = cur.getString(cur.getColumnIndex("ProductType"));

            } while (cur.moveToNext());
        }
        cur.close();
        return value;
    }


    public void productreceivals_InsertRow(String Date, String ReceivedDate, String Type, int IsConfirmed, int BranchId, int RouteId, int AcceptedRepId, int AcceptedWarehouseId, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate) {
        // New receivals always start unselected, so inserting one never disturbs the single
        // selection.
        int IsSelect = 0;
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("Date", Date);
        cv.put("ReceivedDate", ReceivedDate);
        cv.put("Type", Type);
        cv.put("IsConfirmed", IsConfirmed);
        cv.put("BranchId", BranchId);
        cv.put("RouteId", RouteId);
        cv.put("AcceptedRepId", AcceptedRepId);
        cv.put("AcceptedWarehouseId", AcceptedWarehouseId);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);

        // ModifiedDate is passed as the null-column hack. That argument only matters for an empty
        // ContentValues, which never happens here.
        db.insert("productreceivals", ModifiedDate, cv);
        db.close();
    }

    public void productreceivals_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Drop and recreate the table
        db.execSQL("DROP TABLE IF EXISTS productreceivals");
        String qry = ConstantsDatabaseQry.TABLE_PRODUCTRECEIVALS;
        db.execSQL(qry);
        db.close();
    }

    public int productreceivals_getLastInsertId() {
        // Returns the highest Id, taken as the latest insert, or 0 when the table is empty.
        int id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id from productreceivals order by Id DESC limit 1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    public void productreceivals_UpdateAcceptedWarehouseIdAndRepId(int WarehouseId, int RepId, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE productreceivals SET AcceptedRepId=" + RepId + ", AcceptedWarehouseId = " + WarehouseId + " WHERE Id=" + id;
        db.execSQL(qry);
        db.close();
    }

    public void productreceivals_UpdateIsSync(int id) {

        SQLiteDatabase db = this.getWritableDatabase();

        // The header and all of its detail rows are reset in the same call.
        String qry = "UPDATE productreceivals SET IsSync=0 WHERE Id=" + id;
        db.execSQL(qry);

        qry = "UPDATE productreceivalsdetails SET IsSync=0 WHERE receivalid=" + id;
        db.execSQL(qry);

        db.close();

    }

    public void productreceivals_UpdateIsConfirmed(int id, int IsConfirmed) {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "UPDATE productreceivals SET IsConfirmed = " + IsConfirmed + " WHERE Id=" + id;
        db.execSQL(qry);
        db.close();
    }

    public Cursor productreceivals_GetWareHouseAndType() {

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "SELECT id as _id, BranchId, type,AcceptedRepId,AcceptedWarehouseId FROM productreceivals" +
                " where IsSelect=1";

        Cursor cur = db.rawQuery(qry, new String[]{});

        // Returns the cursor with the rows selected
        return cur;

    }

    /**
     * Returns 0 when nothing is selected. With more than one selected row, the last one read would
     * win.
     */
    public int productreceivals_GetIsSelectHeaderId() {
        int id = 0;
        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "SELECT id as _id, BranchId, type FROM productreceivals" +
                " where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    public int productreceivals_GetIsSelectConfirmed() {
        // Returns 0 both when nothing is selected and when the selected receival is unconfirmed.
        int IsConfirm = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT id as _id, IsConfirmed  FROM productreceivals" +
                " where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsConfirm = Integer.parseInt(cur.getString(cur.getColumnIndex("IsConfirmed")));
            } while (cur.moveToNext());
        }
        cur.close();
        return IsConfirm;
    }

    /**
     * Because selecting a row clears the others, this is normally 0 or 1.
     */
    public int productreceivals_GetIsSelectCount() {

        int Count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        try {
            String qry = "select count(*) as Count from productreceivals where IsSelect=1";
            cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
                } while (cur.moveToNext());
            }
        } catch (Exception ex) {

        } catch (Throwable ex) {

        }
        cur.close();
        db.close();
        return Count;

    }

    public int productreceivals_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // IFNULL treats a never-set IsSelect as 0, so the first toggle of such a row selects
            // it.
            String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  " +
                    "From productreceivals WHERE Id=" + id;
            Cursor cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
                } while (cur.moveToNext());
            }
            cur.close();

            // Toggle the selection of this receival
            if (IsSelected == 1) {
                IsSelected = 0;
            } else {
                IsSelected = 1;
            }

            // Only one receival can be selected at a time
            qry = "UPDATE productreceivals SET IsSelect = " + IsSelected + " WHERE Id=" + id;
            db.execSQL(qry);
            // Runs after the toggle so that at most one row keeps IsSelect=1. If id matches no
            // row, IsSelected is still flipped to 1 and returned, while every other selection is
            // cleared.
            qry = "UPDATE productreceivals SET IsSelect = 0 WHERE Id!=" + id;
            db.execSQL(qry);
        } catch (Exception ex) {

        } catch (Throwable ex) {

        }
        db.close();

        return IsSelected;
    }

    public int productreceivals_GetIsSelected(int id) {
        int IsSelected = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = null;

        try {
            String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect " +
                    " From productreceivals WHERE Id=" + id;
            cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
                } while (cur.moveToNext());
            }
        } catch (Exception ex) {

        } catch (Throwable ex) {

        }
        cur.close();
        db.close();
        return IsSelected;
    }

    public float productreceivals_GetUnitsPerBox(int Pid) {
        // Stays 0 when the product id is not found. A null UnitsPerBox would make parseFloat
        // throw.
        float UnitsPerBox = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, UnitsPerBox " +
                " From products WHERE Id=" + Pid;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                UnitsPerBox = Float.parseFloat(cur.getString(cur.getColumnIndex("UnitsPerBox")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return UnitsPerBox;
    }

    public void productreceivalsdetails_InsertRow(int ProductId, float QtyRequested,
                                                  float QtyReceived, int ReceivalId, int CreatedBy,
                                                  String CreatedDate, int ModifiedBy, String ModifiedDate, int IsSelect, int IsSave, float Box) {

        SQLiteDatabase db = getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("ProductId", ProductId);
        cv.put("QtyRequested", QtyRequested);
        cv.put("QtyReceived", QtyReceived);
        cv.put("ReceivalId", ReceivalId);
        // The Box argument is stored in the BoxReceived column.
        cv.put("BoxReceived", Box);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);
        cv.put("IsSave", IsSave);

        db.insert("productreceivalsdetails", ModifiedDate, cv);
        db.close();


    }

    public void productreceivalsdetails_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Drop and recreate the table
        db.execSQL("DROP TABLE IF EXISTS productreceivalsdetails");
        String qry = ConstantsDatabaseQry.TABLE_PRODUCTRECEIVALSDETAILS;
        db.execSQL(qry);
        db.close();
    }

    /**
     * This applies to detail rows of every receival, not just the selected one.
     */
    public void productreceivalsdetails_SaveIsSaveEqualtoOne() {

        SQLiteDatabase db = this.getWritableDatabase();

        // Mark all unsaved detail rows as saved
        String qry = "UPDATE productreceivalsdetails SET IsSave = 1 WHERE IsSave=0";
        db.execSQL(qry);

        db.close();
    }

    /**
     * This reopens only the detail rows of the given header, so they can be edited and saved
     * again.
     */
    public void productreceivalsdetails_ChangeIsSaveOneToZeroByHeaderID(int HId) {

        SQLiteDatabase db = this.getWritableDatabase();

        //Create and Execute SQL Statement to update the IsSave.
        String qry = "UPDATE productreceivalsdetails SET IsSave = 0 WHERE ReceivalId=" + HId;
        db.execSQL(qry);

        db.close();
    }


    public Cursor recevieproduct(int ReceivalId, String routeInventoryType) {
        SQLiteDatabase db = getWritableDatabase();

        // The WHERE on PRD.ReceivalId drops header rows without details, so only the joins to
        // products and routeinventory are truly optional. Inventory is matched on the receival's
        // route and the given type, and it falls back to 0.
        String qry = "SELECT PRD.Id AS _id, P.SKU, P.Name AS Product, PRD.QtyReceived AS RcvUnit, ifnull(RI.inventory,0) AS Inv, ifnull(PRD.BoxReceived,0) AS RcvBox, PRD.QtyRequested AS ReqUnit, P.IsDecimal FROM productreceivals AS PR " +
                "LEFT JOIN productreceivalsdetails AS PRD ON PRD.ReceivalId = PR.id " +
                "LEFT JOIN products AS P ON P.Id = PRD.ProductId " +
                "LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id AND PR.RouteId = RI.RouteId AND RI.Type=? " +
                "Where PRD.ReceivalId=" + ReceivalId + " order by P.ProductIdSortWarehouse, P.ProductType DESC";

        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(routeInventoryType)});

        return cur;
    }


    public String productreceivals_GetAcceptedRepName(int id) {
        String name = "";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = null;
        try {
            String qry = "SELECT PR.Id as _id, PR.AcceptedRepId, " +
                    " RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as AcceptRep" +
                    " From productreceivals PR Inner Join employees E on E.Id=PR.AcceptedRepId WHERE PR.Id=" + id;
            cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    name = cur.getString(cur.getColumnIndex("AcceptRep"));
                } while (cur.moveToNext());
            }
        } catch (Exception ex) {
        } catch (Throwable ex) {
        }
        cur.close();
        return name;
    }

    public String productreceivals_GetAcceptedWarehouseName(int id) {
        String name = "";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = null;
        try {
            String qry = "SELECT PR.Id as _id, PR.AcceptedWarehouseId, " +
                    " RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as AcceptRep" +
                    " From productreceivals PR Inner Join employees E on E.Id=PR.AcceptedWarehouseId WHERE PR.Id=" + id;

            cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    name = cur.getString(cur.getColumnIndex("AcceptRep"));
                } while (cur.moveToNext());
            }
        } catch (Exception ex) {
        } catch (Throwable ex) {
        }
        cur.close();
        return name;
    }

    public String productreceivals_GetDate(int id) {

        String date = "";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = null;
        try {
            // strftime turns a stored "YYYY-MM-DD..." value into "DD/MM/YYYY". It yields null if
            // ReceivedDate is not in a form SQLite can parse.
            String qry = "SELECT PR.Id as _id, strftime('%d/%m/%Y', PR.ReceivedDate) AS ReceivedDate " +
                    " From productreceivals PR WHERE PR.Id=" + id;

            cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    date = cur.getString(cur.getColumnIndex("ReceivedDate"));
                } while (cur.moveToNext());
            }
        } catch (Exception ex) {
        } catch (Throwable ex) {
        }
        cur.close();
        return date;
    }

    public Cursor productreceivalsdetails_FullRecevieProduct(int RouteId){
        SQLiteDatabase db = getWritableDatabase();

        // The inner join leaves out receivals that have no detail rows. Each remaining receival
        // gives one row with its summed QtyReceived and Con set to 'C' when IsConfirmed is 1,
        // otherwise 'U'.
        String qry = " SELECT PR.Id as _id, strftime('%d/%m/%Y', PR.Date) AS Date, PR.Type as Type, Sum(PRD.QtyReceived) AS Qty, " +
                "CASE WHEN PR.IsConfirmed = 1 THEN\t'C' ELSE 'U' END AS Con " +
                "FROM productreceivals AS PR INNER JOIN productreceivalsdetails AS PRD ON PRD.ReceivalId = PR.Id " +
                "WHERE PR.RouteId = "+RouteId+" "+
                "GROUP BY PR.Id, PR.IsConfirmed, PR.Type, PR.Date ORDER BY PR.Date DESC";



        Cursor cur = db.rawQuery(qry, new String[]{});

        return cur;
    }

    public float productreceivalsdetails_getSumByReceivalId(int ReceivalId)
    {
        float Total = 0;
        SQLiteDatabase db = getWritableDatabase();
        // SUM with no GROUP BY always returns one row, and its Total is null when the receival has
        // no details. The null check below covers that case.
        String qry = "Select Id as _id,Sum(QtyReceived) as Total from productreceivalsdetails " +
                "where ReceivalId=" + ReceivalId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                String T = cur.getString(cur.getColumnIndex("Total"));
                if (T != null) {
                    Total = Float.parseFloat(cur.getString(cur.getColumnIndex("Total")));
                }

            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    public float Inventory_QtyIn(String type, long productId) {

        float QtyIn = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "";

        // Sum today's incoming quantity of the product for the given inventory type
        if (type.equals("A")) {
            // "A" adds today's receivals of type 'Rec', returns of type 'G' and credits of type
            // 'G'. "Today" is date('now'), which SQLite evaluates in UTC.
            qry = " Select SUM(Qty) as QtyIn from (" +
                    "  Select IFNULL(SUM(PRD.QtyReceived),0) as Qty from productreceivalsdetails PRD " +
                    " Inner Join productreceivals PR ON PR.Id= PRD.ReceivalId " +
                    " WHERE Date(PRD.CreatedDate)=date('now') AND PR.type='Rec' AND PRD.ProductId=" + productId + "" +
                    " UNION ALL  " +
                    " Select IFNULL(SUM(RD.QtyProductReceived),0) as Qty from returnsdetails RD " +
                    " INNER JOIN returns R ON R.Id=RD.ReturnId " +
                    " where Date(RD.CreatedDate)=date('now')  AND R.type='G' AND RD.IdProductReceived=" + productId + "" +

                    " UNION ALL  " +
                    " Select IFNULL(SUM(CD.QtyOrdered),0) as Qty from CreditDetails CD " +
                    " Inner JOIN Credits C ON C.Id=CD.CreditId " +
                    " where Date(CD.CreatedDate)=date('now') AND C.CreditType='G' AND CD.ProductId=" + productId + " )";

        } else if (type.equals("NA")) {
            // "NA" counts only returns and credits of type 'B'. Receivals never add to this type.
            qry = "Select SUM(Qty) as QtyIn from ( " +
                    " Select IFNULL(SUM(RD.QtyProductReceived),0) as Qty from returnsdetails RD  " +
                    " INNER JOIN returns R ON R.Id=RD.ReturnId  " +
                    " where Date(RD.CreatedDate)=date('now')  AND R.type='B' AND RD.IdProductReceived=" + productId + "" +

                    " UNION ALL  " +
                    "  Select IFNULL(SUM(CD.QtyOrdered),0) as Qty from CreditDetails CD  " +
                    " Inner JOIN Credits C ON C.Id=CD.CreditId " +
                    " where Date(CD.CreatedDate)=date('now') AND C.CreditType='B' AND CD.ProductId=" + productId + " )";

        } else if (type.equals("NS")) {
            // "NS" counts the same 'Rec' receivals as "A", plus returns and credits of type 'NS'.
            // A receival is therefore counted under both types.
            qry = "Select SUM(Qty) as QtyIn from ( " +
                    " Select IFNULL(SUM(PRD.QtyReceived),0) as Qty from productreceivalsdetails PRD " +
                    " Inner Join productreceivals PR ON PR.Id= PRD.ReceivalId " +
                    "  WHERE Date(PRD.CreatedDate)=date('now') AND PR.type='Rec' AND PRD.ProductId=" + productId + "" +
                    " UNION ALL  " +
                    "  Select IFNULL(SUM(RD.QtyProductReceived),0) as Qty from returnsdetails RD  " +
                    " INNER JOIN returns R ON R.Id=RD.ReturnId  " +
                    " where Date(RD.CreatedDate)=date('now')  AND R.type='NS' AND RD.IdProductReceived=" + productId + "" +

                    " UNION ALL  " +
                    "  Select IFNULL(SUM(CD.QtyOrdered),0) as Qty from CreditDetails CD " +
                    "  Inner JOIN Credits C ON C.Id=CD.CreditId " +
                    " where Date(CD.CreatedDate)=date('now') AND C.CreditType='NS' AND CD.ProductId=" + productId + " )";

        }

        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                QtyIn = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyIn")));
            } while (cur.moveToNext());
        }
        cur.close();
        return QtyIn;
    }


}
