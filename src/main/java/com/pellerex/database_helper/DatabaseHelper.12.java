package com.pellerex.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objOrders;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    public void orders_DeleteAllIsSaveOrderDetailsIsSaveIsZero() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Any SQL error is swallowed here, and the database is closed in finally either way. The
        // caller gets no signal that the update or delete failed.
        try {

            // The order of these two statements matters. Unsaved detail rows of undelivered orders
            // are first marked saved, with the delivered quantity set to the ordered quantity. The
            // DELETE then removes only the unsaved rows left over. If the two were swapped, every
            // unsaved row would be deleted, including those of undelivered orders.
            String qry = "UPDATE ordersdetails SET  QtyDelivered=QtyOrdered, IsSave=1"
                    + " WHERE IsSave=0 AND OrderId IN" + " (SELECT Id FROM orders WHERE IsDelivered= 0);";
            db.execSQL(qry);
            qry = "Delete from ordersdetails where IsSave=0";
            db.execSQL(qry);
        } catch (Exception e) {

        } finally {
            db.close();
        }
    }

    public void Credits_DeleteAllIsSaveOrderDetailsIsSaveIsZero() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            // This is the same two-step keep-then-delete as for orders, applied to credit details
            // whose credit is still undelivered.
            String qry = "UPDATE creditdetails SET  QtyDelivered=QtyOrdered, IsSave=1"
                    + " WHERE IsSave=0 AND CreditId IN" + " (SELECT Id FROM Credits WHERE IsDelivered= 0);";
            db.execSQL(qry);
            qry = "Delete from creditdetails where IsSave=0";
            db.execSQL(qry);
        } catch (Exception e) {

        } finally {
            db.close();
        }
    }

    // Reading Data
    public int orders_getTodayOrdersCount(int CId, String Date, int RouteType, long callId) {
        int OrderCount = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry;
        // RouteType 2 counts only undelivered orders for this call. RouteType 3 counts only
        // delivered orders and ignores callId. Any other value counts all orders for this call. In
        // every case only the day part of ModifiedDate is compared, because both sides go through
        // date().
        if (RouteType == 2) {
            qry = "select count(*) as OrderCount from orders where IsDelivered=0 and date(ModifiedDate) = date(?"
                    + ") and CustomerId=" + CId + " AND CallId=" + callId;
        } else if (RouteType == 3) {
            qry = "select count(*) as OrderCount from orders where IsDelivered=1 and date(ModifiedDate) = date(?"
                    + ") and CustomerId=" + CId;

        } else {
            qry = "select count(*) as OrderCount from orders where  date(ModifiedDate) = date(?"
                    + ") and CustomerId=" + CId + " AND CallId=" + callId;

        }

        Cursor cur = db.rawQuery(qry, new String[] { Date });
        if (cur.moveToFirst()) {
            do {

                // count(*) always yields exactly one row, so this runs once and the result is 0
                // when nothing matches.
                OrderCount = Integer.parseInt(cur.getString(cur.getColumnIndex("OrderCount")));
            } while (cur.moveToNext());
        }
        cur.close();
        return OrderCount;
    }

    public double orders_getOrderPaymentById(long HeaderId) {
        double payment = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id,Payment from Orders where Id=" + HeaderId;
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                // Returns 0 when no order has this Id. A NULL Payment reaches parseDouble as null,
                // so Payment must be set on every order.
                payment = Double.parseDouble(cur.getString(cur.getColumnIndex("Payment")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return payment;

    }


    public List<objOrders> orders_getSignatureByIsSyncZero() {
        List<objOrders> obs = new ArrayList<objOrders>();
        SQLiteDatabase db = this.getWritableDatabase();
        // An IsSync of NULL is treated as not yet synced. Only rows with a Signature are returned,
        // and DeliverySign may still be null.
        String qry = "select UniqueId,Signature,DeliverySign from Orders where (IsSync IS NULL OR IsSync=0)" +
                " AND Signature IS NOT NULL";
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                objOrders ob = new objOrders();
                ob.Signature = cur.getBlob(cur.getColumnIndex("Signature"));
                ob.DeliverySign = cur.getBlob(cur.getColumnIndex("DeliverySign"));
                ob.UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return obs;

    }


    public int orders_getIsDeliveredById(int HeaderId) {
        int isDelivered = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id,IsDelivered from Orders where Id=" + HeaderId;
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                isDelivered = Integer.parseInt(cur.getString(cur.getColumnIndex("IsDelivered")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return isDelivered;

    }

    public float orders_getQtyByProductId(int productId) {
        float qty = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // If several unsaved detail rows exist for the product, the value from the last row read
        // wins. There is no ORDER BY, so which row that is is not fixed. Returns 0 when none
        // match.
        String qry = "select Id as _id,QtyOrdered from Ordersdetails where IsSave=0 and ProductId=" + productId;
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                qty = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyOrdered")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return qty;

    }

    public double orders_getOrderUnpaidAmountById(int HeaderId) {
        double unpaindAmount = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id, TotalAmount, Payment from Orders where Id=" + HeaderId;
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                double payment = Double.parseDouble(cur.getString(cur.getColumnIndex("Payment")));
                // The unpaid amount is TotalAmount minus Payment, e.g. 150.0 - 40.0 = 110.0. It
                // goes negative when Payment exceeds TotalAmount, and stays 0 when the order does
                // not exist.
                unpaindAmount = Double.parseDouble(cur.getString(cur.getColumnIndex("TotalAmount"))) - payment;
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return unpaindAmount;


    }


    public void update_ordersPayment(long orderId, double payment) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Payment is replaced, not added to. Resetting IsSync to 0 marks the order as needing
        // another upload.
        String qry = "UPDATE orders SET IsSync=0, Payment = " + payment + " WHERE Id=" + orderId;
        db.execSQL(qry);
        db.close();
    }

    public double orders_getTotalAmountByDate(String Date, int RouteId) {
        double totalAmount = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // IFNULL turns the empty-set SUM into 0, so parseDouble never sees null when no order
        // matches the day and route.
        String qry = "select IFNULL(Sum(TotalAmount),0) as TotalAmount from orders " +
                "where date(OrderDate) = date(?) and RouteId=" + RouteId;
        Cursor cur = db.rawQuery(qry, new String[] { Date });
        if (cur.moveToFirst()) {
            do {

                totalAmount = Double.parseDouble(cur.getString(cur.getColumnIndex("TotalAmount")));
            } while (cur.moveToNext());
        }
        cur.close();
        return totalAmount;
    }

    public long ordersdetails_InsertRow(int OrderId, int ProductId, float QtyOrdered,
                                        float QtyDelivered, double Price,
                                        double SubTotalAmount,
                                        double Taxes1, double Taxes2, double Taxes3, double TotalTaxes, double TotalAmount, int CreatedBy,
                                        String CreatedDate, int ModifiedBy, String ModifiedDate, float QtyOrderedS) {
        // New detail rows always start unselected, unsaved and unsynced. They therefore fall under
        // the IsSave=0 cleanup and the IsSave=0 quantity lookup until something saves them.
        int IsSelect = 0;
        int IsSave = 0;
        int IsSync = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("OrderId", OrderId);
        cv.put("ProductId", ProductId);
        cv.put("QtyOrdered", QtyOrdered);
        cv.put("QtyDelivered", QtyDelivered);
        cv.put("QtyOrderedS", QtyOrderedS);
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

        // ModifiedDate is passed as the null-column hack. insert returns -1 when the row cannot be
        // inserted.
        long newid = db.insert("ordersdetails", ModifiedDate, cv);
        db.close();
        return newid;

    }

    public void ordersdetails_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();

        // The table is dropped and rebuilt from ConstantsDatabaseQry.TABLE_ORDERSDETAILS. Any
        // change to that constant changes the schema produced here.
        db.execSQL("DROP TABLE IF EXISTS ordersdetails");
        String qry = ConstantsDatabaseQry.TABLE_ORDERSDETAILS;
        db.execSQL(qry);
        db.close();

    }

    public int orders_getLastInsertId() {
        int id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // This is the highest Id in orders, not the id of the caller's own insert. Returns 0 when
        // the table is empty.
        String qry = "SELECT Id as _id from orders order by Id DESC limit 1";
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));

            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    public int orders_GetIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From orders WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[0]);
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
     * The current flag is read before any update. It is then flipped for this order, and the flag
     * is cleared on every other order, so at most one order keeps IsSelect=1. If the id does not
     * exist, the result is 1 and all orders end up cleared.
     */
    public int orders_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From orders WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            } while (cur.moveToNext());
        }
        cur.close();
        if (IsSelected == 1) {
            IsSelected = 0;
        } else {
            IsSelected = 1;
        }
        qry = "UPDATE orders SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);
        qry = "UPDATE orders SET IsSelect = 0 WHERE Id!=" + id;
        db.execSQL(qry);
        db.close();
        return IsSelected;
    }

    /**
     * This sets the flag for one order only and leaves the others as they are. Several orders can
     * then have IsSelect=1.
     */
    public void orders_UpdateIsSelectedByOrderId(int id, int isSelect) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE orders SET IsSelect = " + isSelect + " WHERE Id=" + id;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Returns 0 when no order is selected. If several are selected, the last row read wins.
     */
    public int Orders_getHeaderIdByIselectEqualToOne() {
        int HId = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id from orders where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                HId = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));

            } while (cur.moveToNext());
        }
        cur.close();
        return HId;

    }

    public Cursor Ordersdetails_getDetailsByIsSelect() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select * from orders where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[0]);
        return cur;

    }

    public int Orders_getCusutomerIdByIselectEqualToOne() {
        int CId = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select CustomerId from orders where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                CId = Integer.parseInt(cur.getString(cur.getColumnIndex("CustomerId")));

            } while (cur.moveToNext());
        }
        cur.close();
        return CId;

    }

    public String Orders_getHeaderDateByIselectEqualToOne() {
        String Date = "";
        SQLiteDatabase db = this.getWritableDatabase();
        // CreatedDate is reformatted as day/month/four-digit year. strftime yields NULL for text
        // it cannot parse as a date. Returns "" when no order is selected.
        String qry = "select Id as _id,strftime('%d/%m/%Y', CreatedDate) AS Date from orders where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                Date = cur.getString(cur.getColumnIndex("Date"));
            } while (cur.moveToNext());
        }
        cur.close();
        return Date;
    }

    public Cursor Orders_getRecordByHeaderId(long HeaderId) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Every join is INNER. The order appears only if its customer, route, rep, route type,
        // branch, city and state rows all exist. The caller owns the returned cursor and must
        // close it.
        String qry = "SELECT " + " customers.CustomerNumber AS CustomerNumber, "
                + " customers.`Name` AS CustomerName, "
                + "customers.Address1 AS CustomerAddress1, "
                + "customers.Address2 AS CustomerAddress2,"
                + " routes.`Name` AS RouteName, "
                + "employees.FirstName AS SalesRepFirstName, "
                + "employees.LastName1 AS SalesRepLastName1, "
                + " employees.LastName2 AS SalesRepLastName2,"
                + " routetypes.`Name` AS RouteType,"
                + " orders.OrderDate AS OrderDate, orders.DeliveryDate AS DeliveryDate, orders.UniqueId AS OrderNumber,"
                + " branches.`Name` AS Branch, orders.Id AS _id, states.`Name` AS States, cities.`Name` AS City"
                + " FROM orders "
                + "INNER JOIN customers ON customers.Id = orders.CustomerId INNER JOIN routes ON routes.Id = orders.RouteId "
                + "INNER JOIN employees ON employees.Id = orders.RepId "
                + " INNER JOIN routetypes ON routetypes.Id = routes.RouteTypeId  INNER JOIN branches ON branches.Id = routes.BranchId"
                + " INNER JOIN cities ON cities.Id = customers.CityId INNER JOIN states ON states.Id = customers.StateId"
                + " WHERE orders.id =" + HeaderId;
        Cursor cur = db.rawQuery(qry, new String[0]);

        return cur;

    }

    public String order_getEmailIdByHeaderId(long HId) {
        String Email = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT O.Id AS _id, C.Email AS Email FROM orders AS O INNER JOIN customers AS C"
                + " ON C.Id = O.CustomerId WHERE O.Id =" + HId;

        Cursor cur = db.rawQuery(qry, new String[0]);

        if (cur.moveToFirst()) {
            do {
                // Email is "" only when no row matches. A NULL Email column returns null.
                Email = cur.getString(cur.getColumnIndex("Email"));
            } while (cur.moveToNext());
        }

        return Email;

    }

    public String order_getOrderTypeByHeaderId(long HId) {
        String OrderType = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, OrderType from Orders WHERE Id = " + HId;

        Cursor cur = db.rawQuery(qry, new String[0]);

        if (cur.moveToFirst()) {
            do {

                OrderType = cur.getString(cur.getColumnIndex("OrderType"));

            } while (cur.moveToNext());
        }

        return OrderType;

    }

    public double orders_getPaymentById(long orderId) {
        double payment = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Payment from orders where id=" + orderId;
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                payment = Double.parseDouble(cur.getString(cur.getColumnIndex("Payment")));
            } while (cur.moveToNext());
        }
        cur.close();

        return payment;
    }

    public Cursor Ordersdetails_getTicketRecordByHeaderId(long HeaderId) {
        SQLiteDatabase db = this.getWritableDatabase();

        String qry = " SELECT "
                + "ordersdetails.id As _id, "
                + "products.Name AS ProductName, "
                + "products.Id AS ProductNumber, "
                + "ordersdetails.QtyOrdered AS Qty, "
                + "ordersdetails.price AS UnitPrice, "
                + "ordersdetails.SubTotalAmount AS Total, "
                + "ordersdetails.taxes1 AS Tax1, "
                + "ordersdetails.taxes2 AS Tax2, "
                + "ordersdetails.taxes3 AS Tax3, "
                + "ordersdetails.TotalAmount AS TotalAmount  "
                + "FROM ordersdetails INNER JOIN products ON products.Id = ordersdetails.ProductId "
                + "WHERE ordersdetails.OrderId = " + HeaderId
                + " Order By products.ProductIdSortOrder";

        Cursor cur = db.rawQuery(qry, new String[0]);

        return cur;
    }

    public Cursor Creditsdetails_getTicketRecordByHeaderId(long HeaderId) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The filter is credits.OrderId, so HeaderId is an order id. Detail rows of every credit
        // tied to that order come back together.
        String qry = " SELECT "
                + "creditdetails.id As _id, "
                + "products.Name AS ProductName, "
                + "products.Id AS ProductNumber, "
                + "creditdetails.QtyOrdered AS Qty, "
                + "creditdetails.price AS UnitPrice, "
                + "creditdetails.SubTotalAmount AS Total, "
                + "creditdetails.taxes1 AS Tax1, "
                + "creditdetails.taxes2 AS Tax2, "
                + "creditdetails.taxes3 AS Tax3, "
                + "creditdetails.TotalAmount AS TotalAmount  "
                + "FROM creditdetails INNER JOIN products ON products.Id = creditdetails.ProductId "
                + "INNER JOIN credits ON credits.Id = creditdetails.creditId "
                + "WHERE credits.OrderId = " + HeaderId
                + " Order By products.ProductIdSortOrder";
        Cursor cur = db.rawQuery(qry, new String[0]);
        return cur;
    }

    public Cursor Ordersdetails_getRecordByHeaderId(int HeaderId) {
        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "SELECT OD.Id as _id, P.SKU, P.Name, OD.QtyOrdered AS OQty,"
                + " OD.QtyDelivered AS DQty, OD.TotalAmount AS Total FROM ordersdetails AS OD"
                + " INNER JOIN products AS P"
                + " ON OD.ProductId = P.Id where OD.orderId=" + HeaderId
                + " Order By P.ProductIdSortOrder";
        Cursor cur = db.rawQuery(qry, new String[0]);

        return cur;
    }

    public Cursor Creditdetails_getRecordByHeaderId(int HeaderId) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The INNER JOIN on returnCodesCatalogue drops credit detail rows whose ReturnReasonCodeId
        // has no matching code.
        String qry = "SELECT OD.Id as _id, P.SKU, P.Name, OD.QtyOrdered AS OQty,"
                + " OD.QtyDelivered AS DQty, OD.TotalAmount AS Total, RC.name AS Reason FROM creditdetails AS OD"
                + " INNER JOIN products AS P"
                + " ON OD.ProductId = P.Id "
                + "INNER JOIN returnCodesCatalogue AS RC "
                + "ON OD.ReturnReasonCodeId = RC.Id where OD.creditId=" + HeaderId
                + " Order By P.ProductIdSortOrder";
        Cursor cur = db.rawQuery(qry, new String[0]);

        return cur;
    }

    public Cursor Orders_getRecordByRepIdandRouteId(int CustomerId, int RouteId, int RepId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The newest OrderDate comes first, and CreatedDate breaks ties between orders of the same
        // date.
        String qry = "\t SELECT id as _id, strftime('%d/%m/%Y', OrderDate) AS Date, TotalQty as Qty, "
                + "TotalAmount as Amount , OrderType FROM orders WHERE CustomerId="
                + CustomerId + " ORDER BY OrderDate DESC,CreatedDate DESC";
        Cursor cur = db.rawQuery(qry, new String[0]);

        return cur;
    }

    public Cursor Orders_getUnpaymentOrder(int CustomerId, int RouteId, int RepId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The date is built as day/month/ plus the 3rd and 4th characters of the four-digit year,
        // i.e. its last two digits. Pending is TotalAmount minus Payment. A NULL Payment makes the
        // comparison NULL, so that order is left out.
        String qry = " SELECT Id AS _id, strftime('%d/%m/', OrderDate)|| substr(strftime('%Y', OrderDate),3, 2)  AS OrderDate, TotalAmount, " +
                "Payment, (TotalAmount-Payment) as Pending FROM orders " +
                "WHERE Payment < TotalAmount AND CustomerId=" + CustomerId + "  ORDER BY  date(OrderDate) DESC";

        Cursor cur = db.rawQuery(qry, new String[0]);
        return cur;
    }

    public Cursor Orders_getIsDeliveryIsZeroRecords(int Cid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String qry = "\t SELECT id as _id, strftime('%d/%m/%Y', OrderDate) AS Date, TotalQty as Qty, "
                + "TotalAmount as Amount FROM orders WHERE CustomerId = " + Cid +
                " AND IsDelivered=0 ORDER BY OrderDate DESC";
        Cursor cur = db.rawQuery(qry, new String[0]);

        return cur;

    }

    public Cursor Orders_getCountOfOrderQtyAmountByIsDeliveryIsZeroRecords(int Cid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The aggregate always returns one row. The order count sits in the _id column, and both
        // sums are NULL when the customer has no undelivered orders.
        String qry = "SELECT Count(id) as _id, Sum(TotalQty) as Qty, Sum(TotalAmount) as Amount FROM orders WHERE CustomerId = " + Cid +
                " AND IsDelivered=0 ORDER BY OrderDate DESC";
        Cursor cur = db.rawQuery(qry, new String[0]);

        return cur;

    }

    public Cursor Orders_getRecordByRepIdandRouteIdandIsDeliveredEqualToZero(int RouteId, int RepId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The filter is by route and rep only, across all customers, and shows undelivered orders
        // only.
        String qry = "\t SELECT id as _id, strftime('%d/%m/%Y', OrderDate) AS Date, TotalQty as Qty, TotalAmount as Amount, OrderType"
                + " FROM orders WHERE IsDelivered=0 AND RouteId = "
                + RouteId
                + " AND RepId = "
                + RepId + " ORDER BY OrderDate DESC";
        Cursor cur = db.rawQuery(qry, new String[0]);

        return cur;
    }

    public void orders_RemoveIsSelectFlag() {
        SQLiteDatabase db = this.getWritableDatabase();
        // This clears the selection on every order at once, leaving no order selected.
        String qry = "UPDATE Orders SET IsSelect=0 WHERE IsSelect=1";
        db.execSQL(qry);

    }

    public void credits_RemoveIsSelectFlag() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE Credits SET IsSelect=0 WHERE IsSelect=1";
        db.execSQL(qry);
        db.close();
    }




}
