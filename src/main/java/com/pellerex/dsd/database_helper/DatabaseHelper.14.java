package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.dsd.sfa_order.clsOrderHistory;
import com.pellerex.objects.objOrders;
import com.pellerex.objects.objOrdersdetails;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * Methods returning a Cursor leave the database open for the caller. The rest read the result into
 * plain values before returning.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public long ordersdetails_InsertRow(objOrdersdetails ob)
    {
        // New detail rows always start unselected, saved and unsynced, whatever flags ob carries.
        int IsSelect = 0;
        int IsSave = 1;
        int IsSync = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("OrderId",ob.OrderId);
        cv.put("ProductId",ob.ProductId);
        cv.put("QtyOrderedS",ob.QtyOrderedS);
        cv.put("QtyOrderedO",ob.QtyOrderedO);
        cv.put("QtyOrdered",ob.QtyOrdered);
        cv.put("QtyDelivered",ob.QtyDelivered);
        cv.put("Price",ob.Price);
        cv.put("SubTotalAmount",ob.SubTotalAmount);
        cv.put("Discount1",ob.Discount1);
        cv.put("Discount2",ob.Discount2);
        cv.put("Discount3",ob.Discount3);
        cv.put("Discount1pct",ob.Discount1pct);
        cv.put("Discount2pct",ob.Discount2pct);
        cv.put("Discount3pct",ob.Discount3pct);
        cv.put("Taxes1",ob.Taxes1);
        cv.put("Taxes2",ob.Taxes2);
        cv.put("Taxes3",ob.Taxes3);
        cv.put("TotalDiscount",ob.TotalDiscount);
        cv.put("TotalTaxes",ob.TotalTaxes);
        cv.put("TotalAmount",ob.TotalAmount);
        cv.put("SubTotalAmountGross",ob.SubTotalAmountGross);
        cv.put("UniqueId",ob.UniqueId);
        cv.put("SubUniqueId",ob.SubUniqueId);
        cv.put("CreatedBy",ob.CreatedBy);
        cv.put("CreatedDate",ob.CreatedDate);
        cv.put("ModifiedBy",ob.ModifiedBy);
        cv.put("ModifiedDate",ob.ModifiedDate);
        cv.put("IsSelect",IsSelect);
        cv.put("IsSave",IsSave);
        cv.put("IsSync",IsSync);
        cv.put("IsSfa",ob.IsSfa);
        // The second argument only matters when cv is empty, and cv always holds the three flags.
        // insert returns -1 when the row cannot be written.
        long newid = db.insert("ordersdetails",ob.ModifiedDate, cv);
        db.close();
        return newid;
    }
    public List<objOrdersdetails> ordersdetails_getOrderQtyAmount(long productId,long customerId)
    {
        SQLiteDatabase db = getReadableDatabase();
        List<objOrdersdetails> items = new ArrayList<objOrdersdetails>();
        // The customer filter sits in the join condition, and with an inner join this acts the
        // same as a WHERE filter. Rows come newest first.
        String qry = "select OD.CreatedDate as Date,OD.QtyOrderedS,OD.TotalAmount from ordersdetails OD Inner Join orders O on O.Id=OD.OrderId and O.CustomerId="
                + customerId + "  where OD.ProductId=" + productId + " order by OD.CreatedDate Desc";
        Cursor cur = db.rawQuery(qry, new String[] {});

        if (cur.moveToFirst()) {
            do {
                objOrdersdetails item = new objOrdersdetails();
                item.CreatedDate = cur.getString(cur.getColumnIndex("Date"));
                item.QtyOrderedS = cur.getFloat(cur.getColumnIndex("QtyOrderedS"));
                item.TotalAmount = cur.getFloat(cur.getColumnIndex("TotalAmount"));
                items.add(item);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return items;
    }


    /**
     * Drops the table and recreates it from the stored definition instead of deleting rows, so the
     * schema and any autoincrement counter are reset too.
     */
    public void ordersdetails_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "DROP TABLE IF EXISTS ordersdetails";
        db.execSQL(qry);

        qry=ConstantsDatabaseQry.TABLE_ORDERSDETAILS;
        db.execSQL(qry);
        db.close();
    }

    public int orders_getLastInsertId()
    {
        int id = 0;
        SQLiteDatabase db = getWritableDatabase();
        // Gives the highest Id, or 0 when the orders table is empty.
        String qry = "SELECT Id as _id from orders order by Id DESC limit 1";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                id=Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }

        cur.close();
        return id;

    }
    public int orders_GetIsSelected(int id)
    {
        int IsSelected = 0;
        SQLiteDatabase db = getWritableDatabase();
        // IFNULL maps a null flag to 0, and an unknown id also returns 0.
        String qry ="SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From orders WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                IsSelected=Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();
        return IsSelected;
    }
    public int orders_GetIsDelivered(int id)
    {
        int IsDelivered = 0;
        SQLiteDatabase db = getWritableDatabase();
        // A null IsDelivered and an unknown id both return 0.
        String qry ="SELECT Id as _id, IFNULL(IsDelivered,0) as IsDelivered  From orders WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                IsDelivered=Integer.parseInt(cur.getString(cur.getColumnIndex("IsDelivered")));
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();
        return IsDelivered;
    }
    public int orders_UpdateIsSelected(int id)
    {
        int IsSelected = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry ="SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From orders WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                IsSelected=Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            } while (cur.moveToNext());
        }

        cur.close();

        if(IsSelected==1)
        {
            IsSelected=0;
        }
        else
        {
            IsSelected=1;
        }
        // The order matters: the current flag is read first, then flipped for this id, then
        // cleared on every other order. So at most one order stays selected. If id matches no row,
        // 1 is still returned, yet every order ends up with IsSelect 0.
        qry = "UPDATE orders SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);

        qry = "UPDATE orders SET IsSelect = 0 WHERE Id!=" + id;
        db.execSQL(qry);
        db.close();

        return IsSelected;
    }

    public int orders_UpdateIsSelectedByOrderId(long id)
    {
        // Always selects this order and clears every other one, so the return value is always 1. A
        // missing id leaves nothing selected.
        int IsSelected = 1;
        SQLiteDatabase db = getWritableDatabase();
        String qry = "UPDATE orders SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);

        String qry2 = "UPDATE orders SET IsSelect = 0 WHERE Id!=" + id;
        db.execSQL(qry2);
        db.close();

        return IsSelected;
    }
    public float order_getKpiQty(long cId)
    {
        float avgQty = 0.0f;
        SQLiteDatabase db = getWritableDatabase();
        // An aggregate with no GROUP BY always yields exactly one row, so the loop runs once.
        // IFNULL turns "no orders for this customer" into 0. For example, TotalQty values 10 and
        // 20 give 15.0.
        String qry = "SELECT Id as _id, IFNULL(avg(TotalQty),0) as avgQty  From orders WHERE CustomerId=" + cId;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                avgQty=Float.parseFloat(cur.getString(cur.getColumnIndex("avgQty")));
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();
        return avgQty;
    }
    public float order_getKpiAmount(long cId)
    {
        float avgAmount = 0.0f;
        SQLiteDatabase db = getWritableDatabase();
        // Same single-row aggregate as the quantity KPI. A customer with no orders returns 0, and
        // amounts 100 and 50 give 75.0.
        String qry = "SELECT Id as _id, IFNULL(avg(TotalAmount),0) as avgAmount  From orders WHERE CustomerId=" + cId;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                avgAmount=Float.parseFloat(cur.getString(cur.getColumnIndex("avgAmount")));
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();
        return avgAmount;
    }

    /**
     * The IsSelect=1 readers rely on the single selection kept by the update methods. If several
     * rows were flagged, the loop keeps the last row the cursor returns. With no selected order
     * this returns 0.
     */
    public int Orders_getHeaderIdByIselectEqualToOne()
    {
        int HId =0;
        SQLiteDatabase db = getWritableDatabase();
        String qry = "select Id as _id from orders where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                HId =Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return HId;
    }
    /**
     * Returns a blank objOrders when no order is selected. A selected order must have a numeric
     * StatusId and Id, because Integer.parseInt throws on null or non-numeric text.
     */
    public objOrders Orders_getOrderInformationByIsSelect()
    {
        objOrders ob = new objOrders();
        SQLiteDatabase db = getWritableDatabase();
        String qry = "select Id as _id,OrderType,StatusId,PurchaseOrderNumber,DeliveryDate,Comments, CreatedDate,OrderNumber,UniqueId,ContactId,Signature,SignName from orders where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                ob.Id =Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
                ob.OrderNumber = cur.getString(cur.getColumnIndex("OrderNumber"));
                ob.OrderType = cur.getString(cur.getColumnIndex("OrderType"));
                ob.StatusId=Integer.parseInt(cur.getString(cur.getColumnIndex("StatusId")));
                ob.PurchaseOrderNumber=cur.getString(cur.getColumnIndex("PurchaseOrderNumber"));
                ob.DeliveryDate=cur.getString(cur.getColumnIndex("DeliveryDate"));
                ob.Comments=cur.getString(cur.getColumnIndex("Comments"));
                ob.CreatedDate=cur.getString(cur.getColumnIndex("CreatedDate"));
                ob.UniqueId=cur.getString(cur.getColumnIndex("UniqueId"));
                ob.ContactId=cur.getInt(cur.getColumnIndex("ContactId"));
                ob.Signature= cur.getBlob(cur.getColumnIndex("Signature"));
                ob.SignName= cur.getString(cur.getColumnIndex("SignName"));

            } while (cur.moveToNext());
        }
        cur.close();
        return ob;
    }

    /**
     * Returns the whole orders row for the selected order. The caller must close the cursor.
     */
    public Cursor Ordersdetails_getDetailsByIsSelect(){
        SQLiteDatabase db = getWritableDatabase();
        String qry = "select * from orders where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[] {});
        return cur;

    }

    public int Orders_getCusutomerIdByIselectEqualToOne()
    {
        int CId =0;
        SQLiteDatabase db = getWritableDatabase();
        String qry = "select CustomerId from orders where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                CId =Integer.parseInt(cur.getString(cur.getColumnIndex("CustomerId")));
            } while (cur.moveToNext());
        }
        cur.close();
        return CId;
    }

    public String Orders_getHeaderDateByIselectEqualToOne()
    {
        String Date ="";
        SQLiteDatabase db = getWritableDatabase();
        // strftime reformats an ISO CreatedDate such as "2023-04-05 10:00:00" to "05/04/2023". A
        // value it cannot parse comes back as null, not "".
        String qry = "select Id as _id,strftime('%d/%m/%Y', CreatedDate) AS Date from orders where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                Date =cur.getString(cur.getColumnIndex("Date"));
            } while (cur.moveToNext());
        }
        cur.close();
        return Date;
    }
// Get the Order details by HeaderId
    public Cursor Orders_getRecordByHeaderId(long HeaderId){

        SQLiteDatabase db = getWritableDatabase();
        // The inner joins drop the order entirely if its customer, route, rep, route type or
        // branch row is missing. City and state are left joins, so they may be null.
        String qry = "SELECT DISTINCT customers.CustomerNumber AS CustomerNumber, customers.`Name` AS CustomerName, customers.Address1 AS CustomerAddress1, customers.Address2 AS CustomerAddress2, routes.`Name` AS RouteName, employees.FirstName AS SalesRepFirstName, employees.LastName1 AS SalesRepLastName1, employees.LastName2 AS SalesRepLastName2, routetypes.`Name` AS RouteType, orders.OrderDate AS OrderDate, orders.DeliveryDate AS DeliveryDate, orders.OrderNumber AS OrderNumber, branches.`Name` AS Branch, orders.Id AS _id, states.`Name` AS States, cities.`Name` AS City FROM orders INNER JOIN customers ON customers.Id = orders.CustomerId INNER JOIN routes ON routes.Id = orders.RouteId INNER JOIN employees ON employees.Id = orders.RepId INNER JOIN routetypes ON routetypes.Id = routes.RouteTypeId INNER JOIN branches ON branches.Id = routes.BranchId Left JOIN cities ON cities.Id = customers.CityId Left JOIN states ON states.Id = customers.StateId WHERE orders.id ="
                + HeaderId;
        Cursor cur = db.rawQuery(qry, new String[] {});
        return cur;
    }
//Get Email Id by HeaderId
    public String order_getEmailIdByHeaderId(int HId)
    {
        String Email ="";
        SQLiteDatabase db = getWritableDatabase();
        // Returns "" when the order or its customer is missing. It returns null when the customer
        // has no email.
        String qry = "SELECT O.Id AS _id, C.Email AS Email FROM orders AS O INNER JOIN customers AS C ON C.Id = O.CustomerId WHERE O.Id ="
                + HId;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                Email =cur.getString(cur.getColumnIndex("Email"));
            } while (cur.moveToNext());
        }
        cur.close();
        return Email;
    }


    public String order_getOrderTypeByHeaderId(int HId)
    {
        String OrderType ="";
        SQLiteDatabase db = getWritableDatabase();
        // Returns "" when no order has this id.
        String qry = "SELECT Id as _id, OrderType from Orders WHERE Id = " + HId;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                OrderType =cur.getString(cur.getColumnIndex("OrderType"));
            } while (cur.moveToNext());
        }
        cur.close();
        return OrderType;
    }

    // Get the ordersdetails by header Id
    public Cursor Ordersdetails_getTicketRecordByHeaderId(long HeaderId){

        SQLiteDatabase db = getWritableDatabase();
        // Lines follow the products' sort order. The caller must close the cursor.
        String qry = "SELECT ordersdetails.id As _id, products.Name AS ProductName, products.Sku AS ProductNumber, ordersdetails.QtyOrdered AS Qty, ordersdetails.price AS UnitPrice, ordersdetails.SubTotalAmount AS Total, ordersdetails.taxes1 AS Tax1, ordersdetails.taxes2 AS Tax2, ordersdetails.taxes3 AS Tax3, ordersdetails.TotalAmount AS TotalAmount, ordersdetails.ProductId AS ProductId, ordersdetails.QtyOrderedS AS QtyOrderedS, ordersdetails.QtyOrderedO AS QtyOrderedO FROM ordersdetails INNER JOIN products ON products.Id = ordersdetails.ProductId WHERE ordersdetails.OrderId = "
                + HeaderId + " Order By products.ProductIdSortOrder";
        Cursor cur = db.rawQuery(qry, new String[] {});
        return cur;
    }


    // Get the Creditsdetails by header Id
    public Cursor Creditsdetails_getTicketRecordByHeaderId(long HeaderId){

        SQLiteDatabase db = getWritableDatabase();
        // Credits are tied to the order through credits.OrderId. ProductNumber here is
        // products.Id, while the order ticket uses Sku.
        String qry = "SELECT creditdetails.id As _id, products.Name AS ProductName, products.Id AS ProductNumber, creditdetails.QtyOrdered AS Qty, creditdetails.price AS UnitPrice, creditdetails.SubTotalAmount AS Total, creditdetails.taxes1 AS Tax1, creditdetails.taxes2 AS Tax2, creditdetails.taxes3 AS Tax3, creditdetails.TotalAmount AS TotalAmount FROM creditdetails INNER JOIN products ON products.Id = creditdetails.ProductId INNER JOIN credits ON credits.Id = creditdetails.creditId WHERE credits.OrderId = "
                + HeaderId + " Order By products.ProductIdSortOrder";
        Cursor cur = db.rawQuery(qry, new String[] {});
        return cur;
    }


// Get the promo lines of type 'B' by header Id
    public Cursor OrderDetailsPromo_getTicketRecordByHeaderId(long HeaderId){

        SQLiteDatabase db = getWritableDatabase();
        // Only promo lines of type 'B' are returned.
        String  qry = "select ProductId,QtyOrdered from ordersdetailspromos where orderid= " + HeaderId
                + " and PromoType='B'";
        Cursor cur = db.rawQuery(qry, new String[] {});
        return cur;
    }
// Get the Order History Details
    public List<clsOrderHistory> ordersDetails_getOrderDetails(long headerId)
    {
        SQLiteDatabase db = getReadableDatabase();
        List<clsOrderHistory> items = new ArrayList<clsOrderHistory>();
        // The left joins yield one row per detail line for each matching promo, so a product can
        // appear more than once. Lines without promos carry null promo columns.
        String qry = "select O.Id,OD.ProductId,OD.QtyOrderedO,OD.QtyOrderedS,OD.Price,ODP.PromoId,ODP.PromoType,OP.QtyPromo from orders O Inner JOIN ordersdetails OD on OD.OrderId=O.Id Left JOIN ordersdetailspromos ODP on ODP.ProductId=OD.ProductId and O.Id=ODP.OrderId Left JOIN orderspromos OP on OP.PromoId=ODP.PromoId and O.Id=OP.OrderId where O.Id="
                + headerId;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                clsOrderHistory item = new clsOrderHistory();
                item.setProductId(cur.getLong(cur.getColumnIndex("ProductId")));
                item.setQtyOrderedO(cur.getFloat(cur.getColumnIndex("QtyOrderedO")));
                item.setQtyOrderedS(cur.getFloat(cur.getColumnIndex("QtyOrderedS")));
                item.setPrice(cur.getFloat(cur.getColumnIndex("Price")));
                item.setPromoId(cur.getLong(cur.getColumnIndex("PromoId")));
                item.setPromoType(cur.getString(cur.getColumnIndex("PromoType")));
                item.setQtyPromo(cur.getInt(cur.getColumnIndex("QtyPromo")));
                items.add(item);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return items;
    }

// OrderHistory according to Date restriction
    public List<clsOrderHistory> ordersDetails_getOrderDetailsEarly(long headerId)
    {
        SQLiteDatabase db = getReadableDatabase();
        List<clsOrderHistory> items = new ArrayList<clsOrderHistory>();
        // QtyOrderedO is forced to '0' unless the line's promo exists and its BuyEndDate is after
        // today. date('now') is the UTC date, and the text comparison only orders correctly when
        // BuyEndDate is stored as YYYY-MM-DD. The PP.Id = 'null' test also treats a literal 'null'
        // text as no promo.
        String qry = "select O.Id,OD.ProductId,CASE WHEN (PP.Id IS NULL OR PP.Id = 'null') THEN\t'0' ELSE\tOD.QtyOrderedO END as QtyOrderedO,OD.QtyOrderedS,OD.Price,PP.Id as PromoId,PP.PromoType,OP.QtyPromo from orders O Inner JOIN ordersdetails OD on OD.OrderId=O.Id Left JOIN ordersdetailspromos ODP on ODP.ProductId=OD.ProductId and O.Id=ODP.OrderId Left JOIN orderspromos OP on OP.PromoId=ODP.PromoId and O.Id=OP.OrderId Left Join  promos PP on PP.Id = ODP.PromoId and PP.BuyEndDate>date('now')where O.Id="
                + headerId;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                clsOrderHistory item = new clsOrderHistory();
                item.setProductId(cur.getLong(cur.getColumnIndex("ProductId")));
                item.setQtyOrderedO(cur.getFloat(cur.getColumnIndex("QtyOrderedO")));
                item.setQtyOrderedS(cur.getFloat(cur.getColumnIndex("QtyOrderedS")));
                item.setPrice(cur.getFloat(cur.getColumnIndex("Price")));
                item.setPromoId(cur.getLong(cur.getColumnIndex("PromoId")));
                item.setPromoType(cur.getString(cur.getColumnIndex("PromoType")));
                item.setQtyPromo(cur.getInt(cur.getColumnIndex("QtyPromo")));
                items.add(item);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return items;
    }

    public Date orders_getLastDate()
    {
        Date date =null;
        SQLiteDatabase db = getWritableDatabase();
        String qry = "SELECT orderDate from orders order by orderDate DESC limit 1";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                // The first 10 characters must form yyyy-mm-dd, or Date.valueOf throws. For
                // example, "2023-04-05 10:00:00" becomes 2023-04-05. Text shorter than 10
                // characters makes substring throw. With no orders the result stays null. The DESC
                // sort is only chronological for that same text form.
                date=Date.valueOf(cur.getString(cur.getColumnIndex("OrderDate")).substring(0,10));
            } while (cur.moveToNext());
        }

        cur.close();
        return date;

    }
    public Cursor Ordersdetails_getRecordByHeaderId(int HeaderId){

        SQLiteDatabase db = getWritableDatabase();
        String qry = "SELECT OD.Id as _id, P.SKU, P.Name, OD.QtyOrdered AS OQty, OD.QtyDelivered AS DQty, OD.TotalAmount AS Total FROM ordersdetails AS OD INNER JOIN products AS P ON OD.ProductId = P.Id where OD.orderId="
                + HeaderId + " Order By P.ProductIdSortOrder";
        Cursor cur = db.rawQuery(qry, new String[] {});
        return cur;
    }
}
