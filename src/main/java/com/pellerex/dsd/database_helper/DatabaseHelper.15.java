package com.pellerex.dsd.database_helper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.dsd.sfa_order.clsOrder;
import com.pellerex.objects.objOrders;
import com.pellerex.objects.objOrdersdetails;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to manage database creation and version management.
 */

public class DatabaseHelper extends SQLiteOpenHelper
{

    /**
     * Aliased _id so the cursor can back a CursorAdapter. The inner joins drop detail rows whose
     * product or reason code is missing. The caller must close the cursor; the database stays open
     * because the cursor reads from it.
     */
    public Cursor Creditdetails_getRecordByHeaderId(int HeaderId)
//get table Credit Details By HeaderId of credits
    {
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT OD.Id as _id, P.SKU, P.Name, OD.QtyOrdered AS OQty, OD.QtyDelivered AS " +
                "DQty, OD.TotalAmount AS Total, RC.name AS Reason FROM creditdetails AS OD INNER" +
                " JOIN products AS P ON OD.ProductId = P.Id INNER JOIN returnCodesCatalogue AS RC" +
                " ON OD.ReturnReasonCodeId = RC.Id where OD.creditId=" + HeaderId + " Order By P.ProductIdSortOrder";


        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }


    /**
     * Only CustomerId narrows the rows. Newest orders come first, ties broken by CreatedDate. The
     * caller closes the cursor.
     */
    public Cursor Orders_getRecordByRepIdandRouteId(int CustomerId, int RouteId, int RepId)
    {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "\t"
                + " SELECT O.id as _id, strftime('%d/%m/%Y', O.OrderDate) AS Date,"
                + " O.TotalQty as Qty, O.TotalAmount as Amount, OS.Name as Status FROM orders O"
                + " Inner join orderstatus OS on OS.Id=O.StatusId WHERE  O.CustomerId=" + CustomerId + "" + " ORDER BY O.OrderDate DESC,O.CreatedDate DESC";

        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public List<clsOrder> Orders_getRecord(String SelectStartDate, String SelectEndDate) {

        List<clsOrder> obs = new ArrayList<clsOrder>();

        // BETWEEN includes both ends. The bounds are compared as text against date(), so they must
        // be yyyy-mm-dd. A start after the end yields an empty list. The inner joins drop orders
        // whose status or customer row is missing.
        String selectQuery = " SELECT O.id as _id, strftime('%d/%m/%Y', O.OrderDate) AS Date, O.OrderNumber,"
                + " O.TotalAmount as Amount, OS.Name as Status, C.Name as Customer, C.CustomerNumber as CustomerNumber "
                + "FROM orders O Inner join orderstatus OS on OS.Id=O.StatusId Inner join Customers C on C.Id=O.CustomerId where"
                + " Date(O.OrderDate) BETWEEN ? AND ?"
                + " ORDER BY O.OrderDate DESC,O.CreatedDate DESC";

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.rawQuery(selectQuery, new String[]{SelectStartDate, SelectEndDate});

        // looping through all rows and adding to list
        if (cur.moveToFirst()) {
            do {
                //Load data from the cursor
                clsOrder ob = new clsOrder();

                // _id is read as text and parsed; Integer.parseInt throws on NULL or a non-numeric
                // value.
                ob.setId(Integer.parseInt(cur.getString(cur.getColumnIndex("_id"))));
                ob.setOrderDate(cur.getString(cur.getColumnIndex("Date")));
                ob.setOrderNumber(cur.getString(cur.getColumnIndex("OrderNumber")));
                ob.setAmount(cur.getString(cur.getColumnIndex("Amount")));
                ob.setStatus(cur.getString(cur.getColumnIndex("Status")));
                ob.setCustomerName(cur.getString(cur.getColumnIndex("Customer")));
                ob.setCustomerNumber(cur.getString(cur.getColumnIndex("CustomerNumber")));

                //Add the order to this list
                obs.add(ob);
            } while (cur.moveToNext());
        }
        //dispose the cursor
        cur.close();
        //dispose database
        db.close();
        //return the order list
        return obs;
    }

    /**
     * If no order has this id, the returned object is fresh and setCustomerId is never called.
     */
    public clsOrder Orders_getCustomerIdById(long orderId) {
        clsOrder ob = new clsOrder();

        String selectQuery = " SELECT O.id as _id, O.customerId as CustomerId FROM orders O where Id=" + orderId;

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.rawQuery(selectQuery, null);

        // looping through all rows, the last one wins
        if (cur.moveToFirst()) {
            do {
                //Load data from the cursor
                ob.setCustomerId(Long.parseLong(cur.getString(cur.getColumnIndex("CustomerId"))));
            } while (cur.moveToNext());
        }
        //dispose the cursor
        cur.close();
        //dispose database
        db.close();
        //return the order
        return ob;
    }


    public Cursor Orders_getUnpaymentOrder(int CustomerId, int RouteId, int RepId)
    {
        SQLiteDatabase db = getWritableDatabase();
        // yyyy-mm-dd becomes dd/mm/ plus the last two year digits (characters 3 and 4 of the
        // year), giving dd/mm/yy. Pending is TotalAmount - Payment, so only orders still owing
        // appear, oldest first.
        String qry = " SELECT Id AS _id, strftime('%d/%m/', OrderDate)|| substr(strftime('%Y', OrderDate),3, 2)"
                + "  AS OrderDate, TotalAmount, Payment, (TotalAmount-Payment) as Pending FROM orders WHERE"
                + " Payment < TotalAmount AND RouteId = " + RouteId + " AND CustomerId=" + CustomerId + ""
                + " AND RepId = " + RepId + " ORDER BY OrderDate";

        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    /**
     * Undelivered orders of one customer, newest first. The caller closes the cursor.
     */
    public Cursor Orders_getIsDeliveryIsZeroRecords(int Cid)
    {
        SQLiteDatabase db = getReadableDatabase();

        String qry = "\t SELECT id as _id, strftime('%d/%m/%Y', OrderDate) AS Date, " +
                "TotalQty as Qty, TotalAmount as Amount FROM orders WHERE CustomerId = "
                + Cid + " AND IsDelivered=0 ORDER BY OrderDate DESC" ;

        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public Cursor Orders_getCountOfOrderQtyAmountByIsDeliveryIsZeroRecords(int Cid)
    {
        SQLiteDatabase db = getWritableDatabase();
        // An aggregate without GROUP BY always returns one row. With no matching orders, _id is 0
        // and Qty and Amount are NULL.
        String qry = "\t SELECT Count(id) as _id, Sum(TotalQty) as Qty, Sum(TotalAmount) as Amount " +
                "FROM orders WHERE CustomerId = "
                + Cid + " AND IsDelivered=0 ORDER BY OrderDate DESC" ;

        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }


    public Cursor Orders_getRecordByRepIdandRouteIdandIsDeliveredEqualToZero(int RouteId, int RepId)
    {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "\t SELECT id as _id, strftime('%d/%m/%Y', OrderDate) AS Date, " +
                "TotalQty as Qty, TotalAmount as Amount FROM orders WHERE IsDelivered=0 AND RouteId = "
                + RouteId + " AND RepId = " + RepId + " ORDER BY OrderDate DESC" ;

        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public void orders_RemoveIsSelectFlag()
    {
        SQLiteDatabase db = getWritableDatabase();

        String qry = "UPDATE Orders SET IsSelect=0 WHERE IsSelect=1";

        db.execSQL(qry);
        db.close();
    }

    public void credits_RemoveIsSelectFlag()
    {
        SQLiteDatabase db = getWritableDatabase();

        String qry = "UPDATE Credits SET IsSelect=0 WHERE IsSelect=1";

        db.execSQL(qry);
        db.close();
    }

    /**
     * COUNT always yields exactly one row, so the loop runs once.
     */
    public int Orders_getCountOrdersIsSelectEqualtoOne()
    {
        int Total = 0;
        SQLiteDatabase db = getWritableDatabase();
        String qry = "select count(Id) as Count  from orders where IsSelect=1";

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                Total = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));

            } while (cur.moveToNext());
        }

        cur.close();

        return Total ;
    }

    /**
     * Sets QtyDelivered on every selected detail row in the table, whatever order it belongs to.
     */
    public void Orders_UpdateEditQtyIsSelect(final int EditDqty)
    {
        SQLiteDatabase db = getWritableDatabase();

        String qry = "UPDATE ordersdetails SET QtyDelivered=" + EditDqty + " WHERE IsSelect=1";

        db.execSQL(qry);
        db.close();
    }

    /**
     * Fields come from the last selected row when several are selected. With none selected, the
     * returned object is fresh and no field is set here.
     */
    public objOrdersdetails OrderDetails_getSelectOrderDetailsSubUniqueId()
    {
        objOrdersdetails obj = new objOrdersdetails();
        SQLiteDatabase db = getWritableDatabase();
        String qry = "select OD.Id as _id,OD.SubUniqueId,O.CustomerId  from ordersdetails OD Inner join Orders O on O.Id=OD.OrderId where OD.IsSelect=1";

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                obj.SubUniqueId=cur.getString(cur.getColumnIndex("SubUniqueId"));
                obj.Id=Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
                obj.CustomerId=Integer.parseInt(cur.getString(cur.getColumnIndex("CustomerId")));

            } while (cur.moveToNext());
        }
        cur.close();
        return obj;
    }

    /**
     * Rows come from every order whose IsSelect is 1. The filter sits in the join condition, so
     * orders_RemoveIsSelectFlag decides what this returns.
     */
    public List<objOrdersdetails> orderDetails_getPreviousOrderDetails(long customerId)
    {
        SQLiteDatabase db=getReadableDatabase();
        List<objOrdersdetails> Items=new ArrayList<>();
        String qry="select OD.Id as _id,OD.ProductId as ProductId,OD.QtyOrderedS as QtyOrderedS from ordersdetails OD Inner Join orders O on O.Id=OD.OrderId and O.IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                objOrdersdetails item=new objOrdersdetails();
                item.ProductId=cur.getInt(cur.getColumnIndex("ProductId"));
                item.QtyOrderedS=cur.getInt(cur.getColumnIndex("QtyOrderedS"));
                Items.add(item);

            } while (cur.moveToNext());
        }

        cur.close();
        db.close();
        return Items;
    }

    public void Orders_UpdateDeliveryDetails(objOrders ob)
    {
        SQLiteDatabase db = getWritableDatabase();

        // text values are bound so quotes in comments or order numbers cannot break the statement
        String qry = "UPDATE orders SET DeliveryDate=?, Comments=?" +
                ", PurchaseOrderNumber=?, DeliveredRouteId=" + ob.DeliveredRouteId +
                ", CreatedRepId=" + ob.CreatedRepId +" WHERE Id=" + ob.Id;

        db.execSQL(qry, new Object[]{ob.DeliveryDate, ob.Comments, ob.PurchaseOrderNumber});
        db.close();
    }

    public void Orders_UpdateIsDeliveryData(final int OrderId)
    {
        SQLiteDatabase db = getWritableDatabase();
        // datetime('now') is UTC text in the form YYYY-MM-DD HH:MM:SS. No space is needed before
        // WHERE because the previous token ends with ')'.
        final String qry = "UPDATE orders SET IsDelivered=1, DeliveryDateReal=datetime('now')," +
                " ModifiedDate = datetime('now')"
                + "WHERE Id=" + OrderId;

        db.execSQL(qry);
        db.close();
    }

    public void Credits_UpdateIsDeliveryData(final int CreditId)
    {
        SQLiteDatabase db = getWritableDatabase();
        final String qry = "UPDATE credits SET IsDelivered=1, DeliveryDateReal=datetime('now')," +
                " ModifiedDate = datetime('now')"
                + "WHERE Id=" + CreditId;

        db.execSQL(qry);
        db.close();
    }

    public void Orders_UpdateIsDeliveryDataAndIsSyncequaltoZero(final int OrderId, final String ModifiedDate, int RouteId, int RepId)
    {
        SQLiteDatabase db = getWritableDatabase();
        // Clears IsSync and writes RepId to both CreatedRepId and ModifiedBy; DeliveryDateReal
        // gets UTC time while ModifiedDate takes the caller's text.
        final String qry = "UPDATE orders SET IsDelivered=1, DeliveryDateReal=datetime('now'), IsSync=0 , " +
                "ModifiedDate=?, DeliveredRouteId=" + RouteId + ", CreatedRepId=" + RepId + ", ModifiedBy=" + RepId + " WHERE Id=" + OrderId;

        db.execSQL(qry, new Object[]{ModifiedDate});
        db.close();
    }

    public void Credits_UpdateIsDeliveryDataAndIsSyncequaltoZero(final int CreditId, final String ModifiedDate)
    {
        SQLiteDatabase db = getWritableDatabase();
        final String qry = "UPDATE credits SET IsDelivered=1, DeliveryDateReal=datetime('now'), IsSync=0 , " +
                "ModifiedDate=? WHERE Id=" + CreditId;

        db.execSQL(qry, new Object[]{ModifiedDate});
        db.close();
    }

    public void Orders_UpdatepaymentByOrdersId(final int OrderId, double payment)
    {
        SQLiteDatabase db = getWritableDatabase();
        // Replaces the stored payment rather than adding to it. The double is concatenated in Java
        // form, so 10000000.0 is written as 1.0E7, which SQLite still reads as a number.
        final String qry = "UPDATE orders SET  Payment=" + payment + " WHERE Id=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Touches every detail of the order, so call it together with the header update to keep IsSync
     * consistent between them.
     */
    public void Ordersdetails_UpdateIsDeliveryDataAndIsSyncequaltoZero(final int OrderId, final String ModifiedDate)
    {
        SQLiteDatabase db = getWritableDatabase();
        final String qry = "UPDATE ordersdetails SET IsSync=0 , ModifiedDate=? WHERE OrderId=" + OrderId;

        db.execSQL(qry, new Object[]{ModifiedDate});
        db.close();
    }

    public void Creditdetails_UpdateIsDeliveryDataAndIsSyncequaltoZero(final int CreditId, final String ModifiedDate)
    {
        SQLiteDatabase db = getWritableDatabase();
        final String qry = "UPDATE creditdetails SET IsSync=0 , ModifiedDate=? WHERE CreditId=" + CreditId;

        db.execSQL(qry, new Object[]{ModifiedDate});
        db.close();
    }

    public Cursor Orders_GetPaymenyByOrderId(int OrderID)
    {
        SQLiteDatabase db = getWritableDatabase();
        // Always one row. With no payments for the order, _id and every sum are NULL.
        String qry = "SELECT Id as _id, sum(CashAmount) as CashAmount, sum(CreditAmount) as CreditAmount, " +
                "sum(ChequesAmount) as ChequesAmount, sum(CreditCardAmount) as CreditCardAmount, " +
                "sum(TransfersAmount) as TransfersAmount, sum(BankingAmount) as BankingAmount, " +
                "sum(CreditReturnAmount) as CreditReturnAmount, sum(TotalAmount) as TotalAmount from payments where OrderId=" + OrderID;

        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public int Ordersdetails_GetIsSelected(final int id)
    {
        int IsSelected=0;
        SQLiteDatabase db = getWritableDatabase();
        final String qry="SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From ordersdetails WHERE Id=" + id;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst())
        {
            do
            {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

            }while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsSelected;
    }

    public int Creditdetails_GetIsSelected(final int id)
    {
        int IsSelected=0;
        SQLiteDatabase db = getWritableDatabase();
        final String qry="SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From creditdetails WHERE Id=" + id;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst())
        {
            do
            {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

            }while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsSelected;
    }

    /**
     * Flips IsSelect for one row and returns the new value (0 or 1). Other rows keep their
     * selection, unlike Ordersdetails_UpdateOneIsSelected.
     */
    public int Ordersdetails_UpdateIsSelected(final int id)
    {
        int IsSelected=0;
        SQLiteDatabase db = getWritableDatabase();
        String qry="SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From ordersdetails WHERE Id=" + id;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst())
        {
            do
            {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

            }while (cur.moveToNext());
        }

        cur.close();

        if(IsSelected==1)
            IsSelected=0;
        else
            IsSelected=1;

        qry="UPDATE ordersdetails SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);

        db.close();
        return IsSelected;
    }

    public int Creditdetails_UpdateIsSelected(final int id)
    {
        int IsSelected=0;
        SQLiteDatabase db = getWritableDatabase();
        String qry="SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From creditdetails WHERE Id=" + id;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst())
        {
            do
            {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

            }while (cur.moveToNext());
        }

        cur.close();

        if(IsSelected==1)
            IsSelected=0;
        else
            IsSelected=1;

        qry="UPDATE creditdetails SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);

        db.close();
        return IsSelected;
    }

    /**
     * Clears the selection on every detail row of every order, then writes the toggled value to
     * this row alone. At most one row stays selected table-wide, and if the row was already
     * selected none is.
     */
    public int Ordersdetails_UpdateOneIsSelected(final int id)
    {
        int IsSelected=0;
        SQLiteDatabase db = getWritableDatabase();
        String qry="SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From ordersdetails WHERE Id=" + id;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst())
        {
            do
            {
                // A NULL IsSelect reads as 0 through IFNULL. If no row has this id the loop never
                // runs, so the result becomes 1 and the update below changes nothing.
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

            }while (cur.moveToNext());
        }

        cur.close();

        if(IsSelected==1)
            IsSelected=0;
        else
            IsSelected=1;

        qry="UPDATE ordersdetails SET IsSelect = 0 WHERE IsSelect=1";
        db.execSQL(qry);

        qry="UPDATE ordersdetails SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);

        db.close();
        return IsSelected;
    }


    /**
     * Writes value as-is to IsSelect for every detail row of that order; callers pass 0 or 1.
     */
    public void Ordersdetails_CheckAndUnCheckAllItems(int HId, int value)
    {
        SQLiteDatabase db = getWritableDatabase();
        final String qry ="UPDATE ordersdetails SET IsSelect = " + value + " WHERE OrderId=" + HId;

        db.execSQL(qry);
        db.close();
    }

    public void Creditdetails_CheckAndUnCheckAllItems(int HId, int value)
    {
        SQLiteDatabase db = getWritableDatabase();
        final String qry ="UPDATE creditdetails SET IsSelect = " + value + " WHERE CreditId=" + HId;

        db.execSQL(qry);
        db.close();
    }


    /**
     * True when at least one detail row of the order is selected. The loop only sets the flag.
     */
    public boolean Ordersdetails_IsItemSlectedInGrid(final int HeaderId)
    {
        boolean IsItemSlectedInGrid = false;
        SQLiteDatabase db = getWritableDatabase();
        final String qry="SELECT Id as _id, IsSave From ordersdetails WHERE OrderId=" + HeaderId + " AND IsSelect=1";

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst())
        {
            do
            {
                IsItemSlectedInGrid = true;

            }while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsItemSlectedInGrid;
    }

    public boolean Creditdetails_IsItemSlectedInGrid(final int HeaderId)
    {
        boolean IsItemSlectedInGrid = false;
        SQLiteDatabase db = getWritableDatabase();
        final String qry="SELECT Id as _id, IsSave From creditdetails WHERE CreditId=" + HeaderId + " AND IsSelect=1";

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst())
        {
            do
            {
                IsItemSlectedInGrid = true;

            }while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsItemSlectedInGrid;
    }


    /**
     * Deletes selected rows of every order, then resets IsSelect on all remaining rows in the
     * table. The order matters: resetting first would leave nothing to delete.
     */
    public void Ordersdetails_DeleteSelectedRows()
    {
        SQLiteDatabase db = getWritableDatabase();
        String qry ="DELETE FROM ordersdetails WHERE IsSelect=1";
        db.execSQL(qry);

        // Unlike Ordersdetails_ClearIsSelect, this also rewrites rows already at 0.
        qry ="UPDATE ordersdetails SET IsSelect=0";
        db.execSQL(qry);

        db.close();
    }

    public void Creditdetails_DeleteSelectedRows()
    {
        SQLiteDatabase db = getWritableDatabase();
        String qry ="DELETE FROM creditdetails WHERE IsSelect=1";
        db.execSQL(qry);

        qry ="UPDATE creditdetails SET IsSelect=0";
        db.execSQL(qry);

        db.close();
    }

    /**
     * Gives 1 when no detail row of the order has IsSelect <> 1, so an order with no details also
     * gives 1. Rows whose IsSelect is NULL fail the <> test and count as selected; the IFNULL in
     * the inner select list does not reach the WHERE.
     */
    public int Ordersdetails_IsSelectAllItemInGrid(int Rid)
    {
        int IsSelectAll = 0;
        SQLiteDatabase db = getWritableDatabase();
        final String qry="SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect " +
                "FROM ordersdetails WHERE IsSelect <> 1 AND OrderId =" + Rid + " ) THEN '1' ELSE '0'END AS IsSelectAll";

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst())
        {
            do
            {
                IsSelectAll = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelectAll")));

            }while (cur.moveToNext());
        }
        cur.close();
        return IsSelectAll;
    }

    public int Creditdetails_IsSelectAllItemInGrid(int Rid)
    {
        int IsSelectAll = 0;
        SQLiteDatabase db = getWritableDatabase();
        final String qry="SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect " +
                "FROM creditdetails WHERE IsSelect <> 1 AND CreditId =" + Rid + " ) THEN '1' ELSE '0'END AS IsSelectAll";

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst())
        {
            do
            {
                IsSelectAll = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelectAll")));

            }while (cur.moveToNext());
        }
        cur.close();
        return IsSelectAll;
    }


    /**
     * Resets IsSave on every detail row of the order, selected or not.
     */
    public void Ordersdetails_ChangeIsSaveToZeroByOrderId(final int OrderId)
    {
        SQLiteDatabase db = getWritableDatabase();
        final String qry="UPDATE ordersdetails SET IsSave=0 where OrderId="+ OrderId;

        db.execSQL(qry);
        db.close();
    }


    public void Ordersdetails_ClearIsSelect()
    {
        SQLiteDatabase db = getWritableDatabase();
        String qry ="UPDATE ordersdetails SET IsSelect=0 where IsSelect=1";
        db.execSQL(qry);
        db.close();
    }
}
