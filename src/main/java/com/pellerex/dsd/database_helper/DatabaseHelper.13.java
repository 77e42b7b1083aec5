package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objOrders;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for orders, order details and credits. Each method opens the database, runs its
 * statements, and in most cases closes it again, so a later call reopens it.
 */
public class DatabaseHelper extends SQLiteOpenHelper {


    /**
     * Inserts a credit detail line and returns the new row id, or -1 if SQLite rejects the row.
     * The line starts unselected, unsaved and unsynced.
     */
    public long creditDetails_InsertRow(int CreditId, int ProductId, float QtyOrdered, float QtyDelivered, double Price, double SubTotalAmount, double Taxes1, double Taxes2, double Taxes3, double TotalTaxes, double TotalAmount,int ReturnReasonCodeId,int CreatedBy,String CreatedDate,int ModifiedBy,String ModifiedDate) {
        //Open Connection to write data
        int IsSelect = 0;
        // IsSave starts at 0, so the line stays provisional until a save marks it.
        // Credits_DeleteAllIsSaveOrderDetailsIsSaveIsZero either promotes or deletes such lines.
        int IsSave = 0;
        int IsSync = 0;
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("CreditId", CreditId);
        cv.put("ProductId", ProductId);
        cv.put("QtyOrdered", QtyOrdered);
        cv.put("QtyDelivered", QtyDelivered);
        cv.put("Price", Price);
        cv.put("SubTotalAmount", SubTotalAmount);
        cv.put("Taxes1", Taxes1);
        cv.put("Taxes2", Taxes2);
        cv.put("Taxes3", Taxes3);
        cv.put("TotalTaxes", TotalTaxes);
        cv.put("TotalAmount", TotalAmount);
        cv.put("ReturnReasonCodeId", ReturnReasonCodeId);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);
        cv.put("IsSave", IsSave);
        cv.put("IsSync", IsSync);
        long newid = db.insert("CreditDetails", ModifiedDate, cv);
        //Close Connection To Prevent Memory Leak
        db.close();
        return newid;
    }


    /**
     * Inserts an order header from separate values and returns the new row id, or -1 on failure.
     * DeliveredRouteId may be null and is stored as NULL.
     */
    public long orders_InsertRow(int CustomerId, int RouteId, int RepId, int CallId,
                                 String OrderDate,String DeliveryDate, String DeliveryDateReal, double TotalQty,
                                 double TotalTax, double TotalAmount, float DiscountPct1, float DiscountPct2, float DiscountPct3,
                                 float DiscountGeneral1, float DiscountGeneral2,  float DiscountGeneral3,
                                 float DiscountOthers1, float DiscountOthers2,  float DiscountOthers3,
                                 int IsDelivered,String OrderType,String Comments,String PurchaseOrderNo,Integer DeliveredRouteId,
                     int CreatedRepId, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate) {
        //Open Connection to write data
        int IsSelect = 0;
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("CustomerId", CustomerId);
        cv.put("RouteId", RouteId);
        cv.put("RepId",RepId);
        cv.put("CallId", CallId);
        cv.put("OrderDate", OrderDate);
        // Payment always starts at 0 here. The payment getters parse this column and would fail on
        // NULL.
        cv.put("Payment", 0);
        cv.put("OrderType", OrderType);
        cv.put("DeliveryDate", DeliveryDate);
        cv.put("DeliveryDateReal", DeliveryDateReal);
        cv.put("TotalQty", TotalQty);
        cv.put("TotalTax", TotalTax);
        cv.put("TotalAmount", TotalAmount);
        cv.put("DiscountPct1", DiscountPct1);
        cv.put("DiscountPct2", DiscountPct2);
        cv.put("DiscountPct3", DiscountPct3);
        cv.put("DiscountGeneral1", DiscountGeneral1);
        cv.put("DiscountGeneral2", DiscountGeneral2);
        cv.put("DiscountGeneral3", DiscountGeneral3);
        cv.put("DiscountOthers1", DiscountOthers1);
        cv.put("DiscountOthers2", DiscountOthers2);
        cv.put("DiscountOthers3", DiscountOthers3);
        cv.put("IsDelivered", IsDelivered);
        cv.put("Comments", Comments);
        cv.put("PurchaseOrderNumber", PurchaseOrderNo);
        cv.put("DeliveredRouteId", DeliveredRouteId);
        cv.put("CreatedRepId", CreatedRepId);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);
        long newid = db.insert("orders", ModifiedDate, cv);
        //Close Connection To Prevent Memory Leak
        db.close();
        return newid;
    }


    /**
     * Inserts a full order header, including signature, status and sync flags, and returns the new
     * row id, or -1 on failure.
     */
    public long orders_InsertRow(objOrders ob) {
        //Open Connection to write data
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("CustomerId", ob.CustomerId);
        cv.put("RouteId", ob.RouteId);
        cv.put("RepId", ob.RepId);
        cv.put("CallId", ob.CallId);
        cv.put("PriceListId", ob.PriceListId);
        cv.put("ContactId", ob.ContactId);
        cv.put("OrderNumber", ob.OrderNumber);
        cv.put("OrderDate", ob.OrderDate);
        cv.put("DeliveryDate", ob.DeliveryDate);
        cv.put("DeliveryDateReal", ob.DeliveryDateReal);
        cv.put("TotalQtyS", ob.TotalQtyS);
        cv.put("TotalQty0",ob.TotalQty0);
        cv.put("TotalQty", ob.TotalQty);
        cv.put("SubTotalAmount", ob.SubTotalAmount);
        cv.put("TotalTax", ob.TotalTax);
        cv.put("TotalDiscount", ob.TotalDiscount);
        cv.put("TotalAmount", ob.TotalAmount);
        cv.put("DiscountPct1", ob.DiscountPct1);
        cv.put("DiscountPct2", ob.DiscountPct2);
        cv.put("DiscountPct3", ob.DiscountPct3);
        cv.put("DiscountGeneral1", ob.DiscountGeneral1);
        cv.put("DiscountGeneral2", ob.DiscountGeneral2);
        cv.put("DiscountGeneral3", ob.DiscountGeneral3);
        cv.put("DiscountOthers1", ob.DiscountOthers1);
        cv.put("DiscountOthers2", ob.DiscountOthers2);
        cv.put("DiscountOthers3", ob.DiscountOthers3);
        cv.put("IsDelivered", ob.IsDelivered);

        cv.put("UniqueId", ob.UniqueId);
        cv.put("Payment", ob.Payment);
        cv.put("OrderType", ob.OrderType);
        cv.put("Comments", ob.Comments);
        cv.put("PurchaseOrderNumber", ob.PurchaseOrderNumber);
        cv.put("Signature", ob.Signature);
        cv.put("SignName", ob.SignName);

        cv.put("DeliveredRouteId", ob.DeliveredRouteId);
        cv.put("StatusId", ob.StatusId);
        cv.put("AddressId", ob.AddressId);

        cv.put("CreatedRepId", ob.CreatedRepId);
        cv.put("ContactUniqueId", ob.ContactUniqueId);
        cv.put("CreatedBy", ob.CreatedBy);
        cv.put("CreatedDate", ob.CreatedDate);
        cv.put("ModifiedBy", ob.ModifiedBy);
        cv.put("ModifiedDate", ob.ModifiedDate);

        cv.put("IsSync", ob.IsSync);
        cv.put("IsEdit", ob.IsEdit);
        cv.put("IsMobileSync", ob.IsMobileSync);

        long newid = db.insert("orders", ob.ModifiedDate, cv);
        db.close();
        return newid;
    }



    /**
     * Empties orders by dropping the table and recreating it. The create statement must run after
     * the drop, or later queries on orders find no table.
     */
    public void orders_Truncate() {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "DROP TABLE IF EXISTS orders";
        db.execSQL(qry);
        qry = ConstantsDatabaseQry.TABLE_ORDERS;
        db.execSQL(qry);
        db.close();
    }


    /**
     * Removes one order header together with its rows in ordersdetails, ordersdetailspromos and
     * orderspromos.
     */
    public void orders_DeleteByOrderId(long orderId) {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "Delete from orders where Id=" + orderId;
        db.execSQL(qry);
        qry = "Delete from ordersdetails where OrderId=" + orderId;
        db.execSQL(qry);
        qry="Delete from ordersdetailspromos where OrderId=" + orderId;
        db.execSQL(qry);
        qry="Delete from orderspromos where OrderId=" + orderId;
        db.execSQL(qry);
        db.close();
    }


    /**
     * Removes order headers that have no detail lines. Errors are swallowed, and the connection is
     * still closed. If any ordersdetails.OrderId is NULL, NOT IN matches no header and nothing is
     * deleted.
     */
    public void orders_DeleteAllHeaderWithOutDetailsRecords() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            String qry = "delete from orders where id NOT in(SELECT DISTINCT ordersdetails.OrderId FROM ordersdetails ); ";
            db.execSQL(qry);
        } catch (Exception ex) {
        }finally {
            db.close();
        }
    }


    /**
     * Same cleanup for credits whose id does not appear in creditdetails, with the same NULL rule.
     */
    public void credits_DeleteAllHeaderWithOutDetailsRecords() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            String qry = "delete from credits where id NOT in(SELECT DISTINCT creditdetails.CreditId FROM creditdetails ); ";
            db.execSQL(qry);
        } catch (Exception ex) {
        }finally {
            db.close();
        }
    }


    /**
     * The order of these two statements matters. The UPDATE first keeps unsaved lines of
     * undelivered orders by marking them saved with QtyDelivered set to QtyOrdered. The DELETE
     * then drops only the unsaved lines that remain: those whose order is delivered, has a NULL
     * IsDelivered, or is missing. Reversing the steps would delete every unsaved line.
     */
    public void orders_DeleteAllIsSaveOrderDetailsIsSaveIsZero() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            String qry = "UPDATE ordersdetails SET  QtyDelivered=QtyOrdered, IsSave=1 WHERE IsSave=0 AND OrderId IN (SELECT Id FROM orders WHERE IsDelivered= 0);";
            db.execSQL(qry);
            qry = "Delete from ordersdetails where IsSave=0";
            db.execSQL(qry);
        } catch (Exception ex) {
        }finally {
            db.close();
        }
    }

    /**
     * Credit counterpart of the order cleanup above, with the same required order of update then
     * delete.
     */
    public void Credits_DeleteAllIsSaveOrderDetailsIsSaveIsZero() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            String qry = "UPDATE creditdetails SET  QtyDelivered=QtyOrdered, IsSave=1 WHERE IsSave=0 AND CreditId IN (SELECT Id FROM Credits WHERE IsDelivered= 0);";
            db.execSQL(qry);
            qry = "Delete from creditdetails where IsSave=0";
            db.execSQL(qry);
        } catch (Exception ex) {
        }finally {
            db.close();
        }
    }

    /**
     * Counts a customer's orders modified on the given day. RouteType 2 counts undelivered orders
     * for this call. RouteType 3 counts delivered orders from any call. Any other value counts
     * delivered orders for this call. date() drops the time part, and an unparseable Date matches
     * nothing, giving 0.
     */
    public int orders_getTodayOrdersCount(int CId,String Date,int RouteType,long callId) {
        int OrderCount=0;
        String qry;
        SQLiteDatabase db = getWritableDatabase();
        if(RouteType==2)
            qry = "select count(*) as OrderCount from orders where IsDelivered=0 and date(ModifiedDate) = date(?) and CustomerId=" + CId + " AND CallId="+callId;
        else if(RouteType==3)
            qry = "select count(*) as OrderCount from orders where IsDelivered=1 and date(ModifiedDate) = date(?) and CustomerId=" + CId;
        else
            qry = "select count(*) as OrderCount from orders where IsDelivered=1 and date(ModifiedDate) = date(?) and CustomerId=" + CId+ " AND CallId="+callId;

        // count(*) always returns exactly one row, so the loop runs once.
        Cursor cur = db.rawQuery(qry, new String[] {Date});
        if(cur.moveToFirst()){
            do {
                OrderCount = Integer.parseInt(cur.getString(cur.getColumnIndex("OrderCount")));
            } while (cur.moveToNext());
        }
        cur.close();
        return OrderCount;
    }

    /**
     * Filters on OrderDate, not ModifiedDate as the per-customer count does.
     */
    public int orders_getTodayOrdersCountByRoute(String Date,int RouteId) {
        int OrderCount=0;
        SQLiteDatabase db = getWritableDatabase();
        String qry = "select count(*) as OrderCount from orders where  date(OrderDate) = date(?) and RouteId=" + RouteId;
        Cursor cur = db.rawQuery(qry, new String[] {Date});
        if(cur.moveToFirst()){
            do {
                OrderCount = Integer.parseInt(cur.getString(cur.getColumnIndex("OrderCount")));
            } while (cur.moveToNext());
        }
        cur.close();
        return OrderCount;
    }

    /**
     * IFNULL turns the NULL sum of an empty match into 0, so parseDouble never receives null.
     */
    public double orders_getTotalAmountByDate(String Date,int RouteId) {
        double totalAmount=0;
        SQLiteDatabase db = getWritableDatabase();
        String qry = "select IFNULL(Sum(TotalAmount),0) as TotalAmount from orders where date(OrderDate) = date(?) and RouteId=" + RouteId;
        Cursor cur = db.rawQuery(qry, new String[] {Date});
        if(cur.moveToFirst()){
            do {
                totalAmount = Double.parseDouble(cur.getString(cur.getColumnIndex("TotalAmount")));
            } while (cur.moveToNext());
        }
        cur.close();
        return totalAmount;
    }

    /**
     * Returns 0 when no order has this id.
     */
    public double orders_getOrderPaymentById(int HeaderId) {
        double payment=0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "select Id as _id,Payment from Orders where Id="+HeaderId;
        Cursor cur = db.rawQuery(qry, new String[] { });


        if(cur.moveToFirst()){
            do {
                payment = Double.parseDouble(cur.getString(cur.getColumnIndex("Payment")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return payment;
    }

    /**
     * Returns orders that are unsynced (IsSync NULL or 0) and have a signature. Only UniqueId and
     * Signature are filled in.
     */
    public List<objOrders> orders_getOrderPaymentById() {
        List<objOrders> obs =new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();

        // Signatures of orders that are not synced yet
        String qry = "select UniqueId,Signature from Orders where (IsSync IS NULL OR IsSync=0) AND Signature IS NOT NULL";

        Cursor cur = db.rawQuery(qry, new String[] { });

        if(cur.moveToFirst()){
            do {
                objOrders ob=new objOrders();
                ob.Signature = cur.getBlob(cur.getColumnIndex("Signature"));
                ob.UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return obs;
    }


    /**
     * Never returns null. With no matching row, the object comes back with its fields unset.
     */
    public objOrders orders_getSignatureById(long id) {
        objOrders ob=new objOrders();
        SQLiteDatabase db = getWritableDatabase();

        String qry = "select UniqueId,Signature,SignName from Orders where Id="+id;

        Cursor cur = db.rawQuery(qry, new String[] { });

        if(cur.moveToFirst()){
            do {

                ob.Signature = cur.getBlob(cur.getColumnIndex("Signature"));
                ob.UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
                ob.SignName = cur.getString(cur.getColumnIndex("SignName"));

            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return ob;
    }

    /**
     * Unpaid amount is TotalAmount minus Payment; for example, 150.00 - 40.00 = 110.00. The result
     * is negative if the order is overpaid, and 0 if no order has this id.
     */
    public double orders_getOrderUnpaidAmountById(int HeaderId) {
        double unpaindAmount=0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "select Id as _id, TotalAmount, Payment from Orders where Id="+HeaderId;
        Cursor cur = db.rawQuery(qry, new String[] { });


        if(cur.moveToFirst()){
            do {
                double payment = Double.parseDouble(cur.getString(cur.getColumnIndex("Payment")));
                unpaindAmount = Double.parseDouble(cur.getString(cur.getColumnIndex("TotalAmount"))) - payment;
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return unpaindAmount;
    }

    /**
     * Resetting IsSync to 0 marks the row unsynced again, so the changed payment is picked up on
     * the next sync.
     */
    public void update_ordersPayment(int orderId,double payment) {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "UPDATE orders SET IsSync=0, Payment = "+ payment + " WHERE Id="+orderId;
        db.execSQL(qry);
        db.close();
    }




    /**
     * Lists a customer's orders for a route and rep, newest OrderDate first, with ties broken by
     * CreatedDate. The inner join drops orders whose StatusId has no orderstatus row. OrderDate
     * comes back as day/month/two-digit year.
     */
    public List<objOrders> orders_getHistoryOrders(long customerId,int routeId,int repId) {
        List<objOrders> obs = new ArrayList<objOrders>();
        SQLiteDatabase db = getWritableDatabase();
        String qry = "select O.Id AS _id\n" +
                ",strftime('%d/%m/', O.OrderDate)|| substr(strftime('%Y', OrderDate),3, 2)  AS OrderDate " +
                ",O.TotalAmount " +
                ",O.TotalQty " +
                "FROM  orders O " +
                "Inner join orderstatus OS on OS.Id=O.StatusId " +
                "WHERE O.RouteId = " + routeId + " AND O.CustomerId=" + customerId +  " AND O.RepId = " + repId +
                " ORDER BY O.OrderDate DESC,O.CreatedDate DESC";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                objOrders ob = new objOrders();
                ob.Id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
                ob.OrderDate = cur.getString(cur.getColumnIndex("OrderDate"));
                ob.TotalAmount = cur.getFloat(cur.getColumnIndex("TotalAmount"));
                ob.TotalQty = cur.getFloat(cur.getColumnIndex("TotalQty"));
                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        return obs;
    }





    /**
     * Inserts an order detail line and returns the new row id, or -1 on failure. Like credit
     * lines, it starts with IsSave 0 and depends on the cleanup methods to be promoted or removed.
     */
    public long ordersdetails_InsertRow(int OrderId, int ProductId, float QtyOrdered, float QtyDelivered,
                                 double Price, double SubTotalAmount, double Taxes1, double Taxes2, double Taxes3,
                                 double TotalTaxes, double TotalAmount,int CreatedBy,String CreatedDate,int ModifiedBy,String ModifiedDate) {
        //Open Connection to write data
        int IsSelect = 0;
        int IsSave = 0;
        int IsSync = 0;
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("OrderId", OrderId);
        cv.put("ProductId", ProductId);
        cv.put("QtyOrdered", QtyOrdered);
        cv.put("QtyDelivered", QtyDelivered);
        cv.put("Price", Price);
        cv.put("SubTotalAmount", SubTotalAmount);
        cv.put("Taxes1", Taxes1);
        cv.put("Taxes2", Taxes2);
        cv.put("Taxes3", Taxes3);
        cv.put("TotalTaxes", TotalTaxes);
        cv.put("TotalAmount", TotalAmount);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);
        cv.put("IsSave", IsSave);
        cv.put("IsSync", IsSync);
        long newid = db.insert("ordersdetails", ModifiedDate, cv);
        //Close Connection To Prevent Memory Leak
        db.close();
        return newid;
    }




}
