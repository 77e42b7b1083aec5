package com.pellerex.database_helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.objects.objOrders;
import com.pellerex.objects.objOrdersdetails;

/**
 * Helper for the orders, credits and payments tables and their detail rows. IsSelect marks detail
 * rows picked in a grid, IsSave separates saved lines from ones still being edited, and IsSync=0
 * flags a row for upload.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * count() always returns one row, so Total is 0 only when no order is selected.
     */
    public int Orders_getCountOrdersIsSelectEqualtoOne() {
        int Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select count(Id) as Count  from orders where IsSelect=1";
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
     * Writes the same quantity and amounts to every ordersdetails row with IsSelect=1, not to one
     * id. If no row is selected, nothing changes. IsSync=0 queues the edited rows for upload.
     */
    public void Orders_UpdateEditQtyIsSelect(int EditDqty, double SubTotalAmount, double Taxes1, double Taxes2, double Taxes3, double TotalTaxes, double TotalAmount) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE ordersdetails SET "
                + "QtyDelivered=" + EditDqty + ","
                + "SubTotalAmount=" + SubTotalAmount + ","
                + "Taxes1=" + Taxes1 + ","
                + "Taxes2=" + Taxes2 + ","
                + "Taxes3=" + Taxes3 + ","
                + "TotalTaxes=" + TotalTaxes + ","
                + "TotalAmount=" + TotalAmount
                + ",IsSync= 0  "
                + "WHERE IsSelect=1";
        db.execSQL(qry);
        db.close();
    }

    /**
     * If several joined rows match, the last one read overwrites the fields. If none match, the
     * object comes back as constructed. Details whose OrderId has no orders row are dropped by the
     * inner join. A NULL CustomerId makes parseInt throw NumberFormatException.
     */
    public objOrdersdetails OrderDetails_getSelectOrderDetailsSubUniqueId() {
        objOrdersdetails obj = new objOrdersdetails();
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select OD.Id as _id,OD.SubUniqueId,O.CustomerId  from ordersdetails OD Inner join Orders O on O.Id=OD.OrderId where OD.IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                obj.SubUniqueId = cur.getString(cur.getColumnIndex("SubUniqueId"));
                obj.Id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
                obj.CustomerId = Integer.parseInt(cur.getString(cur.getColumnIndex("CustomerId")));
            } while (cur.moveToNext());
        }
        cur.close();
        return obj;
    }

    public void Orders_UpdateDeliveryDetails(objOrders ob) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Free-text values are bound as parameters so quotes in them cannot break the statement
        String qry = "UPDATE orders SET "
                + "DeliveryDate=?, Comments=?, "
                + "PurchaseOrderNumber=?, DeliveredRouteId=" + ob.DeliveredRouteId
                + ", CreatedRepId=" + ob.CreatedRepId + " WHERE Id=" + ob.Id;
        // String.valueOf turns a null field into the text "null", so that text is stored rather
        // than SQL NULL.
        db.execSQL(qry, new Object[]{String.valueOf(ob.DeliveryDate), String.valueOf(ob.Comments), String.valueOf(ob.PurchaseOrderNumber)});
        db.close();
    }

    public void Orders_UpdateIsDeliveryData(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String date = Utilities.getStringDateTime();
        // DeliveryDateReal takes the text from Utilities.getStringDateTime(), while ModifiedDate
        // uses SQLite datetime('now'), which is UTC. The two columns can therefore differ by the
        // zone offset.
        String qry = "UPDATE orders SET "
                + "IsDelivered=1,  "
                + "DeliveryDateReal='" + date + "', "
                + "ModifiedDate = datetime('now') WHERE Id=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    public void Credits_UpdateIsDeliveryData(int CreditId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String date = Utilities.getStringDateTime();
        String qry = "UPDATE credits SET "
                + "IsDelivered=1, "
                + "DeliveryDateReal='" + date + "', "
                + "ModifiedDate = datetime('now') WHERE Id=" + CreditId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * The orders and payments updates run as two statements without a transaction. If the second
     * fails, the order stays updated. ModifiedDate is placed inside quotes, so it must not contain
     * a single quote.
     */
    public void Orders_UpdateIsDeliveryDataAndIsSyncequaltoZero(int OrderId, String ModifiedDate, int RouteId, int RepId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String date = Utilities.getStringDateTime();
        String qry = "UPDATE orders SET "
                + "IsDelivered=1, "
                + "DeliveryDateReal='" + date + "', "
                + "IsSync=0 , "
                + "ModifiedDate='" + ModifiedDate + "', "
                + "DeliveredRouteId=" + RouteId + ", "
                + "RepId=" + RepId + ", "
                + "ModifiedBy=" + RepId
                + " WHERE Id=" + OrderId;
        db.execSQL(qry);
        qry = "UPDATE payments SET "
                + "IsSync=0 , "
                + "ModifiedDate='" + ModifiedDate + "', "
                + "ModifiedBy=" + RepId
                + " WHERE Id=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * The credit header counterpart of Orders_UpdateIsDeliveryDataAndIsSyncequaltoZero. It does
     * not touch payments, the route or the rep.
     */
    public void Credits_UpdateIsDeliveryDataAndIsSyncequaltoZero(int CreditId, String ModifiedDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        String date = Utilities.getStringDateTime();
        String qry = "UPDATE credits SET "
                + "IsDelivered=1, "
                + "DeliveryDateReal='" + date + "', "
                + "IsSync=0 , "
                + "ModifiedDate='" + ModifiedDate + "'"
                + " WHERE Id=" + CreditId;
        db.execSQL(qry);
        db.close();
    }

    public void Orders_UpdatepaymentByOrdersId(long OrderId, double payment) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE orders SET  Payment=" + payment + " WHERE Id=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Queues every detail row of the order for upload with the caller's ModifiedDate. The text
     * must not contain a single quote.
     */
    public void Ordersdetails_UpdateIsDeliveryDataAndIsSyncequaltoZero(int OrderId, String ModifiedDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE ordersdetails SET "
                + "IsSync=0 , "
                + "ModifiedDate='" + ModifiedDate + "'"
                + " WHERE OrderId=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    public void Creditdetails_UpdateIsDeliveryDataAndIsSyncequaltoZero(int CreditId, String ModifiedDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE creditdetails SET "
                + "IsSync=0 , "
                + "ModifiedDate='" + ModifiedDate + "'"
                + " WHERE CreditId=" + CreditId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Returns an open cursor that the caller must close. The aggregate always yields one row. When
     * the order has no payments, every sum in that row is NULL. The _id alias is the column name
     * CursorAdapter needs.
     */
    public Cursor Orders_GetPaymenyByOrderId(int OrderID) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, "
                + "sum(CashAmount) as CashAmount, "
                + "sum(CreditAmount) as CreditAmount, "
                + "sum(ChequesAmount) as ChequesAmount, "
                + "sum(CreditCardAmount) as CreditCardAmount, "
                + "sum(TransfersAmount) as TransfersAmount, "
                + "sum(BankingAmount) as BankingAmount, "
                + "sum(CreditReturnAmount) as CreditReturnAmount, "
                + "sum(TotalAmount) as TotalAmount "
                + "from payments "
                + "where OrderId=" + OrderID;
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    /**
     * Returns 0 when the row does not exist or its flag is NULL.
     */
    public int Ordersdetails_GetIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, "
                + "IFNULL(IsSelect,0) as IsSelect  "
                + "From ordersdetails WHERE "
                + "Id=" + id;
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

    public int Creditdetails_GetIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, "
                + "IFNULL(IsSelect,0) as IsSelect  "
                + "From creditdetails WHERE "
                + "Id=" + id;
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
     * Returns the new flag value. For an id with no row, the read leaves 0, so 1 is returned
     * although the UPDATE matches nothing. The read and the write are not in one transaction.
     */
    public int Ordersdetails_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // Read the current selection flag, then toggle it
        String qry = "SELECT Id as _id, "
                + "IFNULL(IsSelect,0) as IsSelect  "
                + "From ordersdetails WHERE "
                + "Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            } while (cur.moveToNext());
        }
        cur.close();
        if (IsSelected == 1)
            IsSelected = 0;
        else
            IsSelected = 1;
        qry = "UPDATE ordersdetails SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);
        db.close();
        return IsSelected;
    }

    /**
     * Same toggle as Ordersdetails_UpdateIsSelected, applied to creditdetails. A missing id
     * likewise returns 1.
     */
    public int Creditdetails_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // Read the current selection flag, then toggle it
        String qry = "SELECT Id as _id, "
                + "IFNULL(IsSelect,0) as IsSelect  "
                + "From creditdetails WHERE "
                + "Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            } while (cur.moveToNext());
        }
        cur.close();

        if (IsSelected == 1)
            IsSelected = 0;
        else
            IsSelected = 1;

        qry = "UPDATE creditdetails SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);
        db.close();
        return IsSelected;
    }

    /**
     * Toggles one detail row and clears the selection on every other row, in every order. This
     * keeps at most one ordersdetails row with IsSelect=1, which Orders_UpdateEditQtyIsSelect and
     * OrderDetails_getSelectOrderDetailsSubUniqueId act on.
     */
    public int Ordersdetails_UpdateOneIsSelected(int id) {
        int IsSelected = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        // Read the current selection flag, then toggle it while clearing all other selections
        String qry = "SELECT Id as _id, "
                + "IFNULL(IsSelect,0) as IsSelect  "
                + "From ordersdetails WHERE "
                + "Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            } while (cur.moveToNext());
        }
        cur.close();

        if (IsSelected == 1)
            IsSelected = 0;
        else
            IsSelected = 1;

        // The clear must run before the set below. In the other order, a row just toggled to 1
        // would be cleared again.
        qry = "UPDATE ordersdetails SET IsSelect = 0 WHERE IsSelect=1";
        db.execSQL(qry);

        qry = "UPDATE ordersdetails SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);
        db.close();
        return IsSelected;
    }

    /**
     * The value is written as given for every detail row of the order. The other IsSelect checks
     * only distinguish 1 from anything else.
     */
    public void Ordersdetails_CheckAndUnCheckAllItems(int HId, int value) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE ordersdetails SET IsSelect = " + value + " WHERE OrderId=" + HId;
        db.execSQL(qry);
        db.close();

    }

    public void Creditdetails_CheckAndUnCheckAllItems(int HId, int value) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE creditdetails SET IsSelect = " + value + " WHERE CreditId=" + HId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * True as soon as at least one selected row exists. The loop never resets the flag to false.
     */
    public boolean Ordersdetails_IsItemSlectedInGrid(int HeaderId) {
        boolean IsItemSlectedInGrid = false;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, "
                + "IsSave From "
                + "ordersdetails WHERE "
                + "OrderId=" + HeaderId + " AND IsSelect=1";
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

    public boolean Creditdetails_IsItemSlectedInGrid(int HeaderId) {
        boolean IsItemSlectedInGrid = false;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, "
                + "IsSave From "
                + "creditdetails WHERE "
                + "CreditId=" + HeaderId + " AND IsSelect=1";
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
     * The delete and the reset apply to selected rows in all orders. The second statement clears
     * leftover flags table-wide.
     */
    public void Ordersdetails_DeleteSelectedRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "DELETE FROM ordersdetails WHERE IsSelect=1";
        db.execSQL(qry);

        qry = "UPDATE ordersdetails SET IsSelect=0";
        db.execSQL(qry);

        db.close();
    }

    public void Creditdetails_DeleteSelectedRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "DELETE FROM creditdetails WHERE IsSelect=1";
        db.execSQL(qry);

        qry = "UPDATE creditdetails SET IsSelect=0";
        db.execSQL(qry);

        db.close();
    }

    /**
     * The result arrives as text '1' or '0' and is parsed to an int.
     */
    public int Ordersdetails_IsSelectAllItemInGrid(int Rid) {
        int IsSelectAll = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns 1 when no row of the order has IsSelect <> 1. An order with no detail rows also
        // yields 1. A NULL IsSelect makes the comparison NULL, so such rows do not stop a result
        // of 1.
        final String QUERY = "SELECT CASE WHEN NOT EXISTS(SELECT "
                + "Id as _id, IFNULL(IsSelect"
                + ",0) as IsSelect FROM "
                + "ordersdetails WHERE IsSelect"
                + " <> 1 AND OrderId =" + Rid
                + " ) THEN '1' ELSE '0'END AS IsSelectAll";
        Cursor cur = db.rawQuery(QUERY, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelectAll = Integer.parseInt(cur
                        .getString(cur.getColumnIndex("IsSelectAll")));
            } while (cur.moveToNext());
        }
        cur.close();
        return IsSelectAll;
    }

    public int Creditdetails_IsSelectAllItemInGrid(int Rid) {
        int IsSelectAll = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        final String QUERY = "SELECT CASE WHEN NOT EXISTS(SELECT "
                + "Id as _id, IFNULL(IsSelect"
                + ",0) as IsSelect FROM "
                + "creditdetails WHERE IsSelect"
                + " <> 1 AND CreditId =" + Rid
                + " ) THEN '1' ELSE '0'END AS IsSelectAll";
        Cursor cur = db.rawQuery(QUERY, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelectAll = Integer.parseInt(cur
                        .getString(cur.getColumnIndex("IsSelectAll")));
            } while (cur.moveToNext());
        }
        cur.close();
        return IsSelectAll;
    }

    public void Ordersdetails_ChangeIsSaveToZeroByOrderId(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE ordersdetails SET "
                + "IsSave=0 where OrderId=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    public void Ordersdetails_ClearIsSelect() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE ordersdetails SET "
                + "IsSelect=0 where IsSelect=1";
        db.execSQL(qry);
        db.close();
    }

    public void Ordersdetails_ChangeIsSaveToOneByOrderId(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE ordersdetails SET "
                + "IsSave=1 where OrderId=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Overwrites any edited QtyDelivered with QtyOrdered, for every order with IsDelivered=0.
     */
    public void Ordersdetails_ChangeQtyDeliveredToQtyOrderedByIs() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE ordersdetails SET "
                + "QtyDelivered=QtyOrdered Where OrderId"
                + " in (Select Id from orders where IsDelivered=0)";
        db.execSQL(qry);
        db.close();
    }

    /**
     * Sums lines with IsSave=0 across all orders, not a single one. ifnull turns the empty case
     * into 0.
     */
    public double Ordersdetails_getTotalAmountByIsSaveIsZero() {
        double Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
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

    /**
     * Returns "" when no order has this id. Cursor.getString returns null for a NULL OrderType.
     */
    public String Orders_getOrderTypeByOrderId(long OrderId) {
        String OrderType = "";
        SQLiteDatabase db = this.getWritableDatabase();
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

    /**
     * The sum is parsed as float, so large or fractional totals lose precision beyond float range.
     */
    public float Ordersdetails_getTotalQtyByIsSaveIsZero() {
        float Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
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

    public void Ordersdetails_DeleteByOrderId(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete from ordersdetails  where OrderId=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    public void Creditsdetails_DeleteByOrderId(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Details go first because the subquery finds them through the Credits rows. Deleting
        // Credits first would leave the creditdetails rows unmatched and undeleted.
        String qry = "DELETE FROM creditdetails WHERE CreditId in ( SELECT Id FROM Credits Where OrderId=" + OrderId + ")";
        db.execSQL(qry);
        qry = "Delete from Credits where OrderId=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Marks every unsaved line as saved, in all orders. This reverses
     * Ordersdetails_ChangeIsSaveToZeroByOrderId for those lines.
     */
    public void Ordersdetails_ChangeIsSaveIsOne() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE ordersdetails  SET IsSave=1 Where IsSave=0";
        db.execSQL(qry);
        db.close();
    }
}
