/*
 * Builds the per-product quantity lists and totals for a route's presettlement from the local
 * SQLite store: opening snapshot inventory, first load, later reloads, returns to warehouse,
 * sales, customer returns, current inventory and per-customer sales lines. The constructor fixes
 * the date text and the route once, and the queries filter by that date and, where they use it,
 * that route, so an instance keeps reporting the day it was created on. Each method opens a
 * readable connection, maps cursor rows into clsPresettlement objects or a single float, then
 * closes the cursor and connection.
 */
package com.pellerex.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.presettlement.clsPresettlement;

import java.util.ArrayList;
import java.util.List;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class PresettlementTable {
    private DatabaseHelper dbh;
    private Context context;
    /**
     * Date text captured once by the constructor. SQLite date() yields YYYY-MM-DD text, so the
     * date filters match only when getStringDate(false) returns that same form.
     */
    private String nowDate = "";
    /**
     * Route whose rows the route-filtered queries select; getSales, getReturnCustomer,
     * getSaleTotal and rptPresettleSalesByCustomers do not use it.
     */
    private long routeId = 0;


    public PresettlementTable(Context c, long routeId){
        context = c;
        dbh = new DatabaseHelper(context);
        nowDate = Utilities.getStringDate(false);
        this.routeId = routeId;

    }


    /**
     * Returns today's snapshot quantities of type invType taken for the route's earliest SO0 route
     * day today. productType is pasted into an IN list, so it must already be comma-separated SQL
     * literals such as 'P'; only invType is bound. With no such route day the subquery gives NULL,
     * RoutedayId=NULL is never true, and the list is empty.
     */
    public List<clsPresettlement> getInitialInventory(String invType, String productType){

        List<clsPresettlement> obs= new ArrayList<clsPresettlement>();

        String selectQuery = "select p.SKU AS SKU, p.Name as Name, ris.Inventory AS Value"
                +" from routeinventorysnapshot ris"
                +" inner join products p on ris.ProductId=p.Id"
                +" where ris.Type=? and date(ris.CreatedDate)='" + nowDate +"' " +
                " and p.ProductType in ("+productType+")"+
                " and ris.RoutedayId=(select id from routeday"+
                " where RouteId="+routeId+
                " and type='SO0' and date(timing)='" + nowDate +"' order by timing asc limit 1)"+
                " Order by p.ProductIdSortInv, p.SKU, p.Name";

        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, new String[]{invType});

        if (cur.moveToFirst())
        {
            do {
                clsPresettlement ob = new clsPresettlement();
                ob.setSKU(cur.getString(cur.getColumnIndex("SKU")));
                ob.setName(cur.getString(cur.getColumnIndex("Name")));
                ob.setValue(cur.getFloat(cur.getColumnIndex("Value")));

                obs.add(ob);
            }while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return obs;
    }

    /**
     * Lists the quantities of only the route's earliest receival of this type created today. Both
     * placeholders receive productReceivalType: one for the outer filter, one for the subquery
     * that picks that first receival.
     */
    public List<clsPresettlement> getFirstLoad(String productReceivalType, String productType){


        List<clsPresettlement> obs= new ArrayList<clsPresettlement>();

        String selectQuery = "select p.SKU as SKU, p.Name as Name, prd.QtyReceived as Value from " +
                "(productreceivalsdetails prd inner join productreceivals pr on prd.ReceivalId=pr.Id)" +
                " inner join products p on prd.ProductId=p.Id" +
                " where pr.Type=? and p.ProductType in ("+productType+")"+
                " and prd.ReceivalId = (select id from productreceivals where RouteId="+routeId +
                " and type=? and date(CreatedDate)='" + nowDate +"' order by CreatedDate asc limit 1)"+
                " Order by p.ProductIdSortInv, p.SKU, p.Name;" ;

        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, new String[]{productReceivalType, productReceivalType});

        if (cur.moveToFirst())
        {
            do {
                clsPresettlement ob = new clsPresettlement();
                ob.setSKU(cur.getString(cur.getColumnIndex("SKU")));
                ob.setName(cur.getString(cur.getColumnIndex("Name")));
                ob.setValue(cur.getFloat(cur.getColumnIndex("Value")));

                obs.add(ob);
            }while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return obs;
    }

    /**
     * Sums per product every receival of this type for the route received today, except the first
     * one created today, which getFirstLoad reports. Example: receivals 101, 102 and 103 each
     * bring 5 of one SKU and 101 is earliest, so this gives 10 and getFirstLoad gives 5. If no
     * receival was created today the subquery is NULL, the <> test is never true, and the list is
     * empty.
     */
    public List<clsPresettlement>  getReloads(String productReceivalType, String productType){


        List<clsPresettlement> obs= new ArrayList<clsPresettlement>();


        String selectQuery = "Select p.SKU as SKU, p.Name as Name, sum( prd.QtyReceived) as Value  " +
                " from (productreceivalsdetails prd inner join productreceivals pr on prd.ReceivalId=pr.Id) " +
                "  inner join products p on prd.ProductId=p.Id " +
                "  where pr.Type= ?  and pr.RouteId=? " +
                " and p.ProductType in ("+productType+")"+
                " and date(ReceivedDate)='"+nowDate+"'" +
                " and  prd.ReceivalId <> (select id from productreceivals " +
                " where RouteId="+routeId+" and type=? and Date(CreatedDate)='" + nowDate +"' " +
                "order by CreatedDate asc limit 1)  group by p.SKU, p.Name Order by p.ProductIdSortInv, p.SKU, p.Name";

        SQLiteDatabase db = dbh.getReadableDatabase();
        // Arguments bind in order: receival type, routeId as text for pr.RouteId, then the type
        // again for the subquery.
        Cursor cur = db.rawQuery(selectQuery, new String[]{productReceivalType, String.valueOf(routeId), productReceivalType});

        if (cur.moveToFirst())
        {
            do {
                clsPresettlement ob = new clsPresettlement();
                ob.setSKU(cur.getString(cur.getColumnIndex("SKU")));
                ob.setName(cur.getString(cur.getColumnIndex("Name")));
                ob.setValue(cur.getFloat(cur.getColumnIndex("Value")));

                obs.add(ob);
            }while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return obs;
    }

    /**
     * Sums per product the route's receivals of this type created today, always restricted to
     * products of type 'P'; the same type text fills both placeholders.
     */
    public List<clsPresettlement>  getReturnToWarehouse(String productReceivalType){

        List<clsPresettlement> obs= new ArrayList<clsPresettlement>();

        String selectQuery = "select p.SKU as SKU, p.Name as Name, sum(prd.QtyReceived) as Value from" +
                " (productreceivalsdetails prd inner join productreceivals pr on prd.ReceivalId=pr.Id)" +
                " inner join products p on prd.ProductId=p.Id" +
                " where pr.Type=? and p.ProductType='P'"+
                " and pr.RouteId="+routeId +
                "  and type=?" +
                " and date(pr.CreatedDate)='" + nowDate +"'" +
                " group by p.SKU, p.Name" +
                " Order by p.ProductIdSortInv, p.SKU, p.Name;";

        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, new String[]{productReceivalType, productReceivalType});

        if (cur.moveToFirst())
        {
            do {
                clsPresettlement ob = new clsPresettlement();
                ob.setSKU(cur.getString(cur.getColumnIndex("SKU")));
                ob.setName(cur.getString(cur.getColumnIndex("Name")));
                ob.setValue(cur.getFloat(cur.getColumnIndex("Value")));

                obs.add(ob);
            }while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return obs;
    }

    /**
     * Sums delivered quantity per product over orders whose real delivery date is today, across
     * all routes since no route filter applies; type is pasted into the IN list as SQL literals.
     */
    public List<clsPresettlement>  getSales(String type){
        List<clsPresettlement> obs= new ArrayList<clsPresettlement>();

        String selectQuery = "select p.SKU as SKU, p.Name as Name, sum( od.QtyDelivered) as Value " +
                " from (ordersdetails od inner join orders o on od.OrderId=o.Id) " +
                " inner join products p on od.ProductId=p.Id " +
                " where date(o.DeliveryDateReal)='" + nowDate +"' And P.ProductType in ("+type+")"+
                " group by p.SKU, p.Name " +
                " Order by p.ProductIdSortInv, p.SKU, p.Name; ";

        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);

        if (cur.moveToFirst())
        {
            do {
                clsPresettlement ob = new clsPresettlement();
                ob.setSKU(cur.getString(cur.getColumnIndex("SKU")));
                ob.setName(cur.getString(cur.getColumnIndex("Name")));
                ob.setValue(cur.getFloat(cur.getColumnIndex("Value")));

                obs.add(ob);
            }while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return obs;
    }

    /**
     * Reads the route's present stock of one inventory type, skipping products whose Inventory is
     * zero or less; unlike the other queries it has no date filter.
     */
    public List<clsPresettlement>  getCurrentInventory(String type, String productType ){
        List<clsPresettlement> obs= new ArrayList<clsPresettlement>();

        String selectQuery = "select p.SKU as SKU, p.Name as Name, ri.Inventory as Value from routeinventory ri" +
                " inner join products p on ri.ProductId=p.Id" +
                " where RouteId="+routeId+" and ri.Type=? and ri.Inventory>0 and  p.ProductType in ("+productType+")" +
                " Order by p.ProductIdSortInv, p.SKU, p.Name;";

        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, new String[]{type});

        if (cur.moveToFirst())
        {
            do {
                clsPresettlement ob = new clsPresettlement();
                ob.setSKU(cur.getString(cur.getColumnIndex("SKU")));
                ob.setName(cur.getString(cur.getColumnIndex("Name")));
                ob.setValue(cur.getFloat(cur.getColumnIndex("Value")));

                obs.add(ob);
            }while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return obs;
    }

    /**
     * Sums received quantity per product for return lines created today, over all routes and
     * product types, ordered by name alone rather than by the sort column the other lists use.
     */
    public List<clsPresettlement>  getReturnCustomer(){
        List<clsPresettlement> obs= new ArrayList<clsPresettlement>();

        String selectQuery = " select P.SKU as SKU,P.Name as Name ,SUM(RD.QtyProductReceived) as Value from returnsdetails RD " +
                " Inner JOIN products P on P.Id = RD.IdProductReceived " +
                " where Date(RD.CreatedDate)='" + nowDate +"'" +
                " GROUP BY  P.SKU,P.Name" +
                " ORDER BY P.Name ";

        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);

        if (cur.moveToFirst())
        {
            do {
                clsPresettlement ob = new clsPresettlement();
                ob.setSKU(cur.getString(cur.getColumnIndex("SKU")));
                ob.setName(cur.getString(cur.getColumnIndex("Name")));
                ob.setValue(cur.getFloat(cur.getColumnIndex("Value")));

                obs.add(ob);
            }while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return obs;
    }

    /**
     * SUM with no GROUP BY always returns one row, and IFNULL makes it 0 when no order was created
     * today, so the loop reads that single value.
     */
    public float getSaleTotal(){
        float salesTotal =0;
        String selectQuery = "select IFNULL(Sum(TotalAmount),0) as TotalAmount from orders where Date(CreatedDate)='" + nowDate +"'";

        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);

        if (cur.moveToFirst())
        {
            do {

                salesTotal = cur.getFloat(cur.getColumnIndex("TotalAmount"));

            }while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return salesTotal;
    }


    /**
     * Returns one entry per order line of today's orders, with customer number, customer name,
     * delivered quantity, line amount and product short name, without summing. OrderDate is
     * compared to nowDate as raw text without date(), so only values stored in exactly that form
     * match.
     */
    public List<clsPresettlement> rptPresettleSalesByCustomers()
    {

        List<clsPresettlement> obs=new ArrayList<clsPresettlement>();

        String qry="select C.CustomerNumber as Number , C.Name as Name," +
                "OD.QtyDelivered as Qty,OD.TotalAmount as TotalAmount," +
                "P.ShortName as ProductName from "
                +"ordersdetails OD " +
                " inner join orders O on O.Id=OD.OrderId" +
                "  inner join customers C on C.Id= O.customerId" +
                " inner join products P on P.Id=OD.ProductId" +
                " where O.OrderDate='"+nowDate+"'";

        SQLiteDatabase db=this.dbh.getReadableDatabase();
        Cursor cur=db.rawQuery(qry,null);

        if(cur.moveToFirst())
        {
            do{
                clsPresettlement obj=new clsPresettlement();
                obj.setCustomerNumber(cur.getString(cur.getColumnIndex("Number")));
                obj.setName(cur.getString(cur.getColumnIndex("Name")));
                obj.setQty(cur.getFloat(cur.getColumnIndex("Qty")));
                obj.setTotalAmount(cur.getFloat(cur.getColumnIndex("TotalAmount")));
                obj.setProductName(cur.getString(cur.getColumnIndex("ProductName")));

                obs.add(obj);

            }while(cur.moveToNext());
        }

        cur.close();
        db.close();

        return obs;
    }



}
