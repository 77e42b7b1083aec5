package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objPayments;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatabaseHelper extends SQLiteOpenHelper {


    //  Method for Getting order details where IsSelect Is One
    public Cursor OrdersDetails_getEditQtyByIsSelectIsOne() {
        SQLiteDatabase db = this.getWritableDatabase();
        // _id is the column name Android's CursorAdapter requires. The LEFT JOIN keeps products
        // with no routeinventory row and shows their Inv as 0. A product with several inventory
        // rows gives one result row per inventory row.
        String qry = "SELECT OD.id AS _id, P.SKU AS SKU, OD.QtyOrdered AS OQty, OD.QtyDelivered AS DQty, P.Name AS Name, ifnull(RI.Inventory,0) as Inv FROM ordersdetails AS OD INNER JOIN products AS P ON P.Id = OD.ProductId LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id WHERE OD.IsSelect = "
                + 1;
        // The cursor is returned open and the database is left open so the cursor stays readable.
        // The caller must close it.
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    //  Method for Getting order detail records by OrderId
    public Cursor OrdersDetails_getRecordByOrderId(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT OD.id AS _id, OD.ProductId AS PId, P.SKU AS SKU, OD.QtyOrdered AS OQty, OD.QtyDelivered AS DQty, P.Name AS Name, ifnull(RI.Inventory,0) as Inv FROM ordersdetails AS OD INNER JOIN products AS P ON P.Id = OD.ProductId LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id WHERE OD.OrderId = "
                + OrderId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    //  Method for Getting credit detail records by CreditId
    public Cursor CreditDetails_getRecordByOrderId(int CreditId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT OD.id AS _id, OD.ProductId AS PId, P.SKU AS SKU, OD.QtyOrdered AS OQty, OD.QtyDelivered AS DQty, P.Name AS Name, ifnull(RI.Inventory,0) as Inv FROM creditdetails AS OD INNER JOIN products AS P ON P.Id = OD.ProductId LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id WHERE OD.CreditId = "
                + CreditId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    //  Method for changing IsSave to One by OrderId
    public void Ordersdetails_ChangeIsSaveToOneByOrderId(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE ordersdetails SET IsSave=1 where OrderId=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    //  Method for Changing QtyDelivered to Qty Ordered if Is Delivered == 0
    public void Ordersdetails_ChangeQtyDeliveredToQtyOrderedByIs() {
        SQLiteDatabase db = this.getWritableDatabase();
        // This overwrites any delivered quantity already entered on lines of undelivered orders.
        String qry = "UPDATE ordersdetails SET QtyDelivered=QtyOrdered Where OrderId in (Select Id from orders where IsDelivered=0)";
        db.execSQL(qry);
        db.close();
    }

    //  Method for Getting Total Order Amount where IsSave Is Zero
    public double Ordersdetails_getTotalAmountByIsSaveIsZero() {
        double Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // An aggregate with no GROUP BY always returns exactly one row, so the loop runs once.
        // ifnull turns the NULL sum of no matching rows into 0, so parseDouble always gets a
        // number.
        String qry = "select Id as _id, ifnull(sum(TotalAmount),0) as Total  from ordersdetails where IsSave =0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Double.parseDouble(cur.getString(cur.getColumnIndex("Total")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    //  Method for Getting Total Credit Amount where IsSave Is Zero
    public double Creditdetails_getTotalAmountByIsSaveIsZero() {
        double Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id, ifnull(sum(TotalAmount),0) as Total  from creditdetails where IsSave =0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Double.parseDouble(cur.getString(cur.getColumnIndex("Total")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    //  Method for Getting Order Type By OrderId
    public String Orders_getOrderTypeByOrderId(int OrderId) {
        String OrderType = "";
        SQLiteDatabase db = this.getWritableDatabase();
        // The result is "" when no order matches, and null if the row's OrderType is NULL.
        String qry = "select Id as _id, OrderType  from orders where Id =" + OrderId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                OrderType = cur.getString(cur.getColumnIndex("OrderType"));
            } while (cur.moveToNext());
        }
        cur.close();
        return OrderType;
    }

    //  Method for Getting Total Order Amount By OrderId
    public double Ordersdetails_getTotalAmountByOrderId(int OrderId) {
        double Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id, ifnull(sum(TotalAmount),0) as Total  from ordersdetails where OrderId =" + OrderId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Double.parseDouble(cur.getString(cur.getColumnIndex("Total")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    //  Method for Getting Total Delivered Order Quantity where IsSave Is Zero
    public float Ordersdetails_getTotalQtyByIsSaveIsZero() {
        float Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // This is the same one-row aggregate, read as float. Large totals lose precision beyond
        // float's roughly seven significant digits.
        String qry = "select Id as _id, ifnull(sum(QtyDelivered),0) as Total  from ordersdetails where IsSave =0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Float.parseFloat(cur.getString(cur.getColumnIndex("Total")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    //  Method for Getting Total Credit Quantity where IsSave Is Zero
    public float Creditdetails_getTotalQtyByIsSaveIsZero() {
        float Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id, ifnull(sum(QtyDelivered),0) as Total  from creditdetails where IsSave =0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Float.parseFloat(cur.getString(cur.getColumnIndex("Total")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    //  Method for Getting Total Delivered Order Quantity By OrderId
    public float Ordersdetails_getTotalQtyByOrderId(int OrderId) {
        float Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id, ifnull(sum(QtyDelivered),0) as Total  from ordersdetails where OrderId =" + OrderId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Float.parseFloat(cur.getString(cur.getColumnIndex("Total")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    //  Method for deleting order details by OrderId
    public void Ordersdetails_DeleteByOrderId(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete from ordersdetails  where OrderId=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    //  Method for deleting credits and their details by OrderId
    public void Creditsdetails_DeleteByOrderId(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Details are deleted first because the subquery needs the Credits rows to still exist. If
        // the order were reversed, the subquery would match nothing and the creditdetails rows
        // would stay.
        String qry = "DELETE FROM creditdetails WHERE CreditId in ( SELECT Id FROM Credits Where OrderId=" + OrderId + ")";
        db.execSQL(qry);
        qry = "Delete from Credits where OrderId=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    //  Method for changing IsSave to One
    public void Ordersdetails_ChangeIsSaveIsOne() {
        SQLiteDatabase db = this.getWritableDatabase();
        // This marks every unsaved line as saved, across all orders, not just one order.
        String qry = "UPDATE ordersdetails  SET IsSave=1 Where IsSave=0";
        db.execSQL(qry);
        db.close();
    }

    //  Method for changing IsSave to One, optionally adding the unsaved credit quantities to the route inventory
    public void Creditdetails_ChangeIsSaveIsOne(boolean isUpdateRouteInventry) {
        SQLiteDatabase db = this.getWritableDatabase();
        if (isUpdateRouteInventry) {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // One timestamp is taken before the loop, so every row in this batch gets the same
            // modified date.
            String Date = df1.format(c.getTime());
            int ProductId = 0;
            float Inventory = 0;
            int RouteId = 0;
            int ModifiedBy = 0;
            String returnType = "";
            // The IsSave=0 test sits in the ON clause, but with an INNER JOIN it filters the same
            // way a WHERE would. Only unsaved credit lines are read.
            String qry = "select CD.ProductId,CD.QtyOrdered as Qty,C.RouteId,C.RepId,C.CreditType from CreditDetails CD INNER JOIN Credits C ON C.Id = CD.CreditId And CD.IsSave=0";
            Cursor cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    RouteId = Integer.parseInt(cur.getString(cur.getColumnIndex("RouteId")));
                    ProductId = Integer.parseInt(cur.getString(cur.getColumnIndex("ProductId")));
                    Inventory = Float.parseFloat(cur.getString(cur.getColumnIndex("Qty")));
                    ModifiedBy = Integer.parseInt(cur.getString(cur.getColumnIndex("RepId")));
                    String Type = cur.getString(cur.getColumnIndex("CreditType"));
                    // Credit types map G to "A", B to "NA" and NS to "NS". returnType is not reset
                    // for each row, so any other type reuses the previous row's value, or "" on
                    // the first row.
                    if (Type.equals("G")) {
                        returnType = "A";
                    } else if (Type.equals("B")) {
                        returnType = "NA";
                    } else if (Type.equals("NS")) {
                        returnType = "NS";
                    }
                    this.routeinventory_UpdateInventoryPlusQtyByRouteIdAndProductId(RouteId, ProductId, Inventory, ModifiedBy, Date, returnType);
                } while (cur.moveToNext());
            }
            cur.close();
        }
        // This must stay after the inventory loop. Once IsSave becomes 1, the select above no
        // longer finds these rows, and the inventory would never be updated for them.
        String qry = "UPDATE creditdetails  SET IsSave=1 Where IsSave=0";
        db.execSQL(qry);
        db.close();
    }

    //  Method for Counting order details where IsSave Is Zero
    public int Ordersdetails_getCountOrderDetailsIsSaveIsZero() {
        int Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // count always yields exactly one row, and it is 0 when nothing is unsaved.
        String qry = "select count(Id) as Count  from ordersdetails where IsSave=0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    //  Method for Counting credit details where IsSave Is Zero
    public int Creditdetails_getCountOrderDetailsIsSaveIsZero() {
        int Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select count(Id) as Count  from creditdetails where IsSave=0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    //  Method for Getting HeaderId where IsSave Is 0 of order details
    public int Ordersdetails_getHeaderIdOfIsSaveIsZero() {
        int HId = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // If unsaved lines belong to several orders, the loop keeps the last OrderId the cursor
        // returns. The result is 0 when there are no unsaved lines.
        String qry = "select distinct OrderId from ordersdetails where IsSave=0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                HId = Integer.parseInt(cur.getString(cur.getColumnIndex("OrderId")));
            } while (cur.moveToNext());
        }
        cur.close();
        return HId;
    }

    public String Order_getUniqueIdFromOrderId(int orderId) {
        String UniqueId = "";
        SQLiteDatabase db = this.getWritableDatabase();
        // The result is "" when no order matches, and null if the stored UniqueId is NULL.
        String qry = "select UniqueId from Orders where Id=" + orderId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
            } while (cur.moveToNext());
        }
        cur.close();
        return UniqueId;
    }

    //  Method for Getting HeaderId where IsSave Is 0 of credit details
    public int Creditdetails_getHeaderIdOfIsSaveIsZero() {
        int HId = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // This works like the order version: with several unsaved credits, the last CreditId
        // returned wins, and the result is 0 when there are none.
        String qry = "select distinct CreditId from creditdetails where IsSave=0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                HId = Integer.parseInt(cur.getString(cur.getColumnIndex("CreditId")));
            } while (cur.moveToNext());
        }
        cur.close();
        return HId;
    }

    //  Method for Counting credit details where IsSave == 0
    public int Creditdetails_getCountByIsSaveIsZero() {
        int Count = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // count(*) counts every row, while count(Id) elsewhere skips rows whose Id is NULL.
        String qry = "select Count(*) as Count from creditdetails where IsSave=0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Count;
    }

    //  Method for Counting Records By ProductId Where IsSave == 0
    public int Ordersdetails_getRecordByOrderId(int PId) {
        int Count = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select count(*) as Count from ordersdetails where ProductId=" + PId + " and IsSave=0;";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Count;
    }

    //  Method for Counting Records By ProductId and ReturnReasonCodeId Where IsSave == 0
    public int Creditdetails_getRecordByOrderId(int PId, int ReturnReasonCodeId) {
        int Count = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // The trailing semicolon is accepted by rawQuery as the end of a single statement.
        String qry = "select count(*) as Count from creditdetails where ProductId=" + PId + " and ReturnReasonCodeId=" + ReturnReasonCodeId + " and IsSave=0;";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Count;
    }

    //  Method for Get QtyOrdered by ProductId Where IsSave == 0, then deleting those records
    public float Ordersdetails_getAlreadyAddProductQtyByOrderId(int PId) {
        float Qty = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // With several matching rows, only the last row's QtyOrdered is returned. The result is 0
        // when none match.
        String qry = "select QtyOrdered from ordersdetails where ProductId=" + PId + " and IsSave=0;";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Qty = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyOrdered")));
            } while (cur.moveToNext());
        }
        // The delete removes every unsaved row for the product, whether or not its quantity was
        // read, and it runs even when nothing was found.
        qry = "DELETE FROM ordersdetails WHERE ProductId=" + PId + " and IsSave=0;";
        db.execSQL(qry);
        db.close();
        return Qty;
    }

    //  Method for Get QtyOrdered by ProductId and ReturnReasonCodeId Where IsSave == 0, then deleting those records
    public float Creditdetails_getAlreadyAddProductQtyByOrderId(int PId, int ReturnReasonCodeId) {
        float Qty = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // With several matching rows, the last one's quantity is returned, and 0 when none match.
        String qry = "select QtyOrdered from creditdetails where ProductId=" + PId + " and ReturnReasonCodeId=" + ReturnReasonCodeId + " and IsSave=0;";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Qty = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyOrdered")));
            } while (cur.moveToNext());
        }
        // All unsaved rows for this product and reason code are removed, including any whose
        // quantity was not returned.
        qry = "DELETE FROM creditdetails WHERE ProductId=" + PId + " and ReturnReasonCodeId=" + ReturnReasonCodeId + " and IsSave=0;";
        db.execSQL(qry);
        db.close();
        return Qty;
    }

    public long payments_InsertRow(int CustomerId, int RouteId, int RepId, double TotalAmount,
                                   double CashAmount, double ChequesAmount, double CreditAmount, double CreditCardAmount,
                                   double TransfersAmount, double BankingAmount, double CreditReturnAmount,
                                   int OrderId, String CallUniqueId, int CreatedBy, String Createddate,
                                   int ModifiedBy, String ModifiedDate) {
        // New payments from this overload start unselected. The objPayments overload sets IsSync
        // instead and leaves IsSelect unset.
        int IsSelect = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("CustomerId", CustomerId);
        cv.put("RouteId", RouteId);
        cv.put("RepId", RepId);
        cv.put("TotalAmount", TotalAmount);
        cv.put("CashAmount", CashAmount);
        cv.put("ChequesAmount", ChequesAmount);
        cv.put("CreditAmount", CreditAmount);
        cv.put("CreditCardAmount", CreditCardAmount);
        cv.put("TransfersAmount", TransfersAmount);
        cv.put("BankingAmount", BankingAmount);
        cv.put("CreditReturnAmount", CreditReturnAmount);
        cv.put("OrderId", OrderId);
        cv.put("CallUniqueId", CallUniqueId);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", Createddate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
        long paymentid = db.insert("payments", ModifiedDate, cv);
        db.close();
        return paymentid;
    }

    public long payments_InsertRow(objPayments ob) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("CustomerId", ob.CustomerId);
        cv.put("RouteId", ob.RouteId);
        cv.put("RepId", ob.RepId);
        cv.put("TotalAmount", ob.TotalAmount);
        cv.put("CashAmount", ob.CashAmount);
        cv.put("ChequesAmount", ob.ChequesAmount);
        cv.put("CreditAmount", ob.CreditAmount);
        cv.put("CreditCardAmount", ob.CreditCardAmount);
        cv.put("TransfersAmount", ob.TransfersAmount);
        cv.put("BankingAmount", ob.BankingAmount);
        cv.put("CreditReturnAmount", ob.CreditReturnAmount);
        cv.put("OrderId", ob.OrderId);
        cv.put("CallUniqueId", ob.CallUniqueId);
        cv.put("CreatedBy", ob.CreatedBy);
        cv.put("CreatedDate", ob.Createddate);
        cv.put("ModifiedBy", ob.ModifiedBy);
        cv.put("ModifiedDate", ob.ModifiedDate);
        cv.put("IsSync", ob.IsSync);

        // The result is the new row id, or -1 on failure.
        long paymentid = db.insert("payments", ob.ModifiedDate, cv);
        db.close();
        return paymentid;
    }

    // Drops and recreates the payments table
    public void payments_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Dropping the table discards every payment row. The table is then rebuilt from the shared
        // schema string, so the schema stays defined in one place.
        db.execSQL("DROP TABLE IF EXISTS payments");
        String qry1 = ConstantsDatabaseQry.TABLE_PAYMENTS;
        db.execSQL(qry1);
        db.close();
    }

    public String payments_GetUniqueId(long id) {
        String UniqueId = "";
        SQLiteDatabase db = this.getWritableDatabase();
        // The result is "" when no payment has this id, and null if SubUniqueId is NULL.
        String qry = "SELECT Id as _id, SubUniqueId  From payments WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                UniqueId = cur.getString(cur.getColumnIndex("SubUniqueId"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return UniqueId;
    }

    public Cursor payments_GetHistory(int CustomerId, int RouteId, int RepId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The date shows as day/month/ plus the last two digits of the year; substr(...,3,2) cuts
        // the four-digit year down to two. It only works if CreatedDate is in a form strftime
        // accepts, such as "yyyy-MM-dd HH:mm:ss"; otherwise Date is NULL. Total is the amount net
        // of credit, e.g. TotalAmount 150 and CreditAmount 50 show 100. Rows come newest first.
        String qry = "Select Id as _id, strftime('%d/%m/', CreatedDate)|| substr(strftime('%Y', CreatedDate),3, 2)  AS Date, TotalAmount-CreditAmount As Total from Payments where CustomerId=" + CustomerId + " AND RouteId=" + RouteId + " and RepId=" + RepId + " ORDER BY CreatedDate DESC";
        // The cursor is returned open and the database is not closed here, so the caller must
        // close the cursor.
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public int payments_GetIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // IFNULL is needed because the objPayments overload of payments_InsertRow never sets
        // IsSelect, so the column can be NULL and would break Integer.parseInt.
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From Payments WHERE Id=" + id;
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

    // Toggles the selection of the given payment and clears it on all other payments
    public int payments_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From Payments WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            } while (cur.moveToNext());
        }
        cur.close();
        // The toggle is based on the stored value: 1 becomes 0, and anything else, including NULL
        // read as 0, becomes 1.
        if (IsSelected == 1) {
            IsSelected = 0;
        } else {
            IsSelected = 1;
        }
        qry = "UPDATE Payments SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);
        // Clearing every other payment means at most one payment has IsSelect=1 afterwards. If id
        // does not exist, the read gives 0, the toggle gives 1, the first update matches nothing,
        // all rows are cleared, and 1 is still returned.
        qry = "UPDATE Payments SET IsSelect = " + 0 + " WHERE Id!=" + id;
        db.execSQL(qry);
        db.close();
        return IsSelected;
    }


}
