package com.pellerex.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.objects.clsSalesReport;
import com.pellerex.objects.objAssetHistory;
import com.pellerex.objects.objCustomersPaymentsTypes;
import com.pellerex.objects.objDynamicMenus;
import com.pellerex.objects.objOrders;
import com.pellerex.objects.objRouteinventorySnapshort;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Each method opens its own handle from this helper, and most of them close it before returning,
 * so no handle is shared between calls.
 */
public class DatabaseHelper extends SQLiteOpenHelper {



    /**
     * Drops and recreates the table instead of deleting rows, so all data is lost and the columns
     * are reset to exactly those in this statement.
     */
    public void paymentTypes_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS PaymentTypes");
        String qry="CREATE TABLE [PaymentTypes] ( 'Id' INTEGER NOT NULL, 'PaymentType' TEXT NOT NULL,'PaymentTypeCode' TEXT NOT NULL,'IsActive' INTEGER NOT NULL)";
        db.execSQL(qry);
        db.close();
    }

    public void customersPaymentsTypes_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS customerspaymentstypes");
        String qry="CREATE TABLE [customerspaymentstypes] ( 'Id' INTEGER NOT NULL, 'CustomerId' INTEGER NOT NULL,'PaymentTypeId' INTEGER NOT NULL)";
        db.execSQL(qry);
        db.close();
    }

    public List<objCustomersPaymentsTypes> customersPaymentsTypes_getByCustomerId(long customerId) {
        List<objCustomersPaymentsTypes>obs = new ArrayList<objCustomersPaymentsTypes>();
        SQLiteDatabase db = this.getWritableDatabase();
        // The inner join leaves out any customer link whose PaymentTypeId has no PaymentTypes row.
        String qry = "SELECT CPT.Id as _id,CPT.CustomerId ,CPT.PaymentTypeId,PT.PaymentTypeCode as PaymentTypeCode from customerspaymentstypes CPT " +
                " Inner join  PaymentTypes PT On PT.Id = CPT.PaymentTypeId " +
                "where CPT.CustomerId=" + customerId;

        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                objCustomersPaymentsTypes ob=new objCustomersPaymentsTypes();
                ob.CustomerId=Integer.parseInt(cur.getString(cur.getColumnIndex("CustomerId")));
                ob.PaymentTypeId=Integer.parseInt(cur.getString(cur.getColumnIndex("PaymentTypeId")));
                ob.PaymentTypeCode=cur.getString(cur.getColumnIndex("PaymentTypeCode"));
                obs.add(ob);

            } while (cur.moveToNext());
        }
        cur.close();
        return obs;
    }

    /**
     * Returns the PaymentTypeCode, not an id. Returns an empty string when the customer is missing
     * or its DefaultPaymentTypeId matches no payment type.
     */
    public String  customers_getDefaultPaymentTypeByCustomerId(long customerId) {
        String defaultPaymentTypeId="";
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT C.Id as _id,PT.PaymentTypeCode as PaymentTypeCode from Customers C" +
                " Inner Join PaymentTypes PT On PT.Id = C.DefaultPaymentTypeId" +
                " where C.Id=" + customerId;

        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                // Only one customer row can match an Id, but if several rows came back the last
                // one would win.
                defaultPaymentTypeId=cur.getString(cur.getColumnIndex("PaymentTypeCode"));
            } while (cur.moveToNext());
        }
        cur.close();
        return defaultPaymentTypeId;
    }

    public void dynamicMenus_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS DynamicMenus");
        String qry="CREATE TABLE [DynamicMenus] ( 'TemplateId' INTEGER NOT NULL, 'TemplateName' TEXT NOT NULL,'ModuleName' TEXT NOT NULL,'ModuleCode' TEXT NOT NULL,'Type' TEXT NOT NULL,'ParentMenu' TEXT NOT NULL,'Sequence' TEXT NOT NULL)";
        db.execSQL(qry);
        db.close();
    }

    /**
     * Filters on ParentMenu. Sequence is a TEXT column, so it sorts as text: "10" comes before
     * "2".
     */
    public List<objDynamicMenus>dynamicMenus_getByType(String parentMenu) {
        List<objDynamicMenus> obs = new ArrayList<objDynamicMenus>();
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select * from DynamicMenus where ParentMenu=? order by Sequence";

        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(parentMenu)});
        if (cur.moveToFirst()) {
            do {
                objDynamicMenus ob = new objDynamicMenus();
                ob.TemplateId=Integer.parseInt(cur.getString(cur.getColumnIndex("TemplateId")));
                ob.TemplateName=cur.getString(cur.getColumnIndex("TemplateName"));
                ob.ModuleName=cur.getString(cur.getColumnIndex("ModuleName"));
                ob.ModuleCode=cur.getString(cur.getColumnIndex("ModuleCode"));
                ob.Type=cur.getString(cur.getColumnIndex("Type"));
                ob.ParentMenu=cur.getString(cur.getColumnIndex("ParentMenu"));
                ob.Sequence=cur.getString(cur.getColumnIndex("Sequence"));
                obs.add(ob);

            } while (cur.moveToNext());
        }
        cur.close();
        return obs;
    }


    public void assetHistory_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS assethistory");
        String qry=ConstantsDatabaseQry.TABLE_ASSET_HISTORY;
        db.execSQL(qry);
        db.close();
    }


    public long assetHistory_InsertRow(objAssetHistory obj) {
        SQLiteDatabase db = this.getWritableDatabase();
        long rowId = 0;
        try {
            // Id is dropped so the insert does not supply it. CreatedByName and StatusName are
            // dropped as well, so only the remaining fields are written.
            ContentValues cv = getContentValuesFromObject(obj);
            cv.remove("Id");
            cv.remove("CreatedByName");
            cv.remove("StatusName");
            // If an exception is thrown before this point, rowId stays 0. SQLiteDatabase.insert
            // itself returns -1 when the insert fails.
            rowId= db.insert("assethistory", null, cv);

        } catch (Exception ex) {}
        finally {
            db.close();
        }
        return rowId;
    }


    /**
     * Only resets salestargets; every existing target row is discarded.
     */
    public void truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS salestargets");
        String qry="CREATE TABLE [salestargets] " +
                "('Id' INTEGER NOT NULL PRIMARY KEY ,'RouteId' INTEGER NOT NULL,'KpiId' INTEGER NOT NULL," +
                "'sales' INTEGER NOT NULL,'CreatedBy' INTEGER NOT NULL, " +
                " 'CreatedDate' TEXT NOT NULL ," + "'ModifiedBy' INTEGER NOT NULL,'ModifiedDate' TEXT NOT NULL);";
        db.execSQL(qry);
        db.close();
    }


    /**
     * Returns 0 when no row matches. When several rows match, the last row read wins.
     */
    public double getSalesTargetsByKpiIdAndRouteId(long kpiId,long routeId) {
        SQLiteDatabase db = this.getWritableDatabase();
        double sales=0;
        String qry = "SELECT sales from salestargets where RouteId="+routeId +" and KpiId="+kpiId;
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                sales= cur.getDouble(cur.getColumnIndex("sales"));

            } while (cur.moveToNext());
        }

        cur.close();
        return sales;
    }

    /**
     * RouteId filters the targets table only. salestargets rows are matched by KpiId, so every
     * route's sales row for that KPI can join. The returned object holds the last row, or default
     * field values when nothing matches.
     */
    public clsSalesReport getsalestargetByRouteId(String  Name,int RouteId)
    {
        clsSalesReport ob = new clsSalesReport();
        SQLiteDatabase db = this.getReadableDatabase();
        String qry="select ST.Id as Id,K.NameDisplay as Name,ST.Sales as Sales,T.target as Target," +
                "T.value1 as Value1,T.value2 as Value2 from salestargets ST Inner join kpis K on K.Id=ST.KpiId " +
                "Inner Join targets T on T.KpiId=ST.KpiId where K.Name=? AND T.RouteId="+RouteId;
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(Name)});
        if (cur.moveToFirst())
        {
            do {
                ob.Id=cur.getInt(cur.getColumnIndex("Id"));
                ob.Name=cur.getString(cur.getColumnIndex("Name"));
                ob.Sales=Float.parseFloat(cur.getString(cur.getColumnIndex("Sales")));
                ob.Target=Float.parseFloat(cur.getString(cur.getColumnIndex("Target")));
                ob.Value1=Float.parseFloat(cur.getString(cur.getColumnIndex("Value1")));
                ob.Value2=Float.parseFloat(cur.getString(cur.getColumnIndex("Value2")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return ob;
    }


    public void routeinventorysnapshot_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS routeinventorysnapshot");
        String qry=ConstantsDatabaseQry.TABLE_ROUTEINVENTORY_SNAPSHOT;
        db.execSQL(qry);
        db.close();
    }


    public List<objRouteinventorySnapshort> getRouteInventoryById(long routeid, long routedayId) {
        List<objRouteinventorySnapshort> ob = new ArrayList<objRouteinventorySnapshort>();
        SQLiteDatabase db = this.getWritableDatabase();
        // The route day's UniqueId is looked up once and copied into every snapshot row built
        // below.
        String routdayUniqueId = getRouteDayUniqueIdById(routedayId);

        String qry = "select * from routeinventory where RouteId="+routeid;
        Cursor c = db.rawQuery(qry, new String[0]);
        if (c.moveToFirst()) {
            do {
                objRouteinventorySnapshort obj=new objRouteinventorySnapshort();
                obj.ProductId=Integer.parseInt(c.getString(c.getColumnIndex("ProductId")));
                obj.RoutedayId=routedayId;
                obj.RouteId=routeid;
                obj.Inventory=Float.parseFloat(c.getString(c.getColumnIndex("Inventory")));
                obj.UserId=Integer.parseInt(c.getString(c.getColumnIndex("UserId")));
                obj.UniqueId=c.getString(c.getColumnIndex("UniqueId"));
                obj.RoutedayUniqueId=routdayUniqueId;
                obj.Type=c.getString(c.getColumnIndex("Type"));
                obj.CreatedBy=Integer.parseInt(c.getString(c.getColumnIndex("CreatedBy")));
                obj.CreatedDate=c.getString(c.getColumnIndex("CreatedDate"));
                obj.ModifiedBy=Integer.parseInt(c.getString(c.getColumnIndex("ModifiedBy")));
                obj.ModifiedDate=c.getString(c.getColumnIndex("ModifiedDate"));
                ob.add(obj);
            } while (c.moveToNext());
            c.close();
        }
        return ob;
    }

    /**
     * Returns an empty string when no routeday row has this Id.
     */
    public String getRouteDayUniqueIdById(long routedayId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String routdayUniqueId="";
        String qry = "select * from routeday where Id="+ routedayId;
        Cursor c = db.rawQuery(qry, new String[0]);
        if (c.moveToFirst()) {
            do {
                routdayUniqueId=c.getString(c.getColumnIndex("UniqueId"));
            } while (c.moveToNext());
            c.close();
        }
        return routdayUniqueId;
    }

    public void routeinventroysnapshort_InsertRow(objRouteinventorySnapshort ob) {
        // The UniqueId passed in on ob is not used; a new one is built by joining the ids as text.
        // For example, ProductId 12, RouteId 3 and UserId 45 give "12345", followed by the text
        // from Utilities.getStringDateWithoutSpace().
        String UniqueId =String.valueOf(ob.ProductId) + String.valueOf(ob.RouteId) + String.valueOf(ob.UserId) + Utilities.getStringDateWithoutSpace();
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("ProductId", ob.ProductId);
        cv.put("RoutedayId", ob.RoutedayId);
        cv.put("Inventory", ob.Inventory);
        cv.put("RouteId", ob.RouteId);
        cv.put("UserId", ob.UserId);
        cv.put("UniqueId", UniqueId);
        cv.put("RoutedayUniqueId", ob.RoutedayUniqueId);
        cv.put("Type", ob.Type);
        cv.put("CreatedBy", ob.CreatedBy);
        cv.put("CreatedDate", ob.CreatedDate);
        cv.put("ModifiedBy", ob.ModifiedBy);
        cv.put("ModifiedDate", ob.ModifiedDate);
        // New snapshot rows always start with IsSync = 0.
        cv.put("IsSync", 0);
        db.insert("routeinventorysnapshot", ob.ModifiedDate, cv);
        db.close();
    }

    public void empties_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS empties");
        String qry= ConstantsDatabaseQry.TABLE_EMPTIES;
        db.execSQL(qry);
        db.close();
    }


    /**
     * Returns 0 when the product has no empties mapping or when the query throws. When several
     * rows match, the last EmptiesId read wins.
     */
    public int  empties_getMatchMaterialId(long productId) {
        int emptiesId=0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        try
        {
            String qry ="SELECT EmptiesId from empties where ProductId="+productId;
            cur = db.rawQuery(qry, new String[0]);
            if (cur.moveToFirst()) {
                do {
                    emptiesId= Integer.parseInt(cur.getString(cur.getColumnIndex("EmptiesId")));
                } while (cur.moveToNext());
            }
        } catch (Exception sqe) {
        } catch (Throwable t) {
        }
        cur.close();
        db.close();
        return emptiesId;
    }

    public float empties_calcMaterialQtyByEmptiesId(int emptiesId) {
        float QtyByCase=0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        try
        {
            // Each product's received total is multiplied by its QtyByCase, and the results are
            // added up across products. For example, 3 + 2 received at QtyByCase 12 gives 60.
            String qry = "select  E.ProductId,E.EmptiesId," +
                    "sum(PRD.QtyReceived)*E.QtyByCase as Package from productreceivalsdetails PRD " +
                    "INNER JOIN empties E on E.ProductId=PRD.ProductId " +
                    " where PRD.Issave=0 and E.EmptiesId="+emptiesId +" group by PRD.ProductId;";
            cur = db.rawQuery(qry, new String[0]);
            if (cur.moveToFirst()) {
                do {
                    QtyByCase+= Float.parseFloat(cur.getString(cur.getColumnIndex("Package")));
                } while (cur.moveToNext());
            }
        } catch (Exception sqe) {
        } catch (Throwable t) {
        }
        cur.close();
        db.close();

        return QtyByCase;

    }

    /**
     * True when at least one unsaved, selected detail row has a ProductId that appears as an
     * EmptiesId in empties.
     */
    public boolean productreceivalsdetails_IsEmptiesId() {
        boolean isEmptiesPresent=false;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select * from productreceivalsdetails where IsSave=0 and IsSelect=1 and ProductId In (Select EmptiesId from empties)";
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                isEmptiesPresent=true;
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return isEmptiesPresent;
    }

    /**
     * Unsaved empties rows linked to selectProductId are deleted first, so running this again does
     * not add that product's empties twice.
     */
    public void empties_calcMaterialQtyByHeaderId(int HeaderId,int RepId,long selectProductId) {
        productreceivalsdetails_DeleteAllEmpties(selectProductId);
        Calendar c = Calendar.getInstance();
        // Both created and modified dates are written with this pattern and share the same
        // timestamp.
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String Date = df1.format(c.getTime());
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        try
        {
            // Unlike the method above, this divides each product's received total by QtyByCase. If
            // both values are stored as integers, SQLite truncates the result: 25 / 12 gives 2.
            // The per-product results are then summed for each EmptiesId.
            String qry = "select EmptiesId,Sum(Package) as Qty from (select E.ProductId,E.EmptiesId," +
                    "sum(PRD.QtyReceived)/E.QtyByCase as Package from productreceivalsdetails PRD " +
                    "INNER JOIN empties E on E.ProductId=PRD.ProductId " +
                    " where PRD.Issave=0 " +
                    " group by PRD.ProductId)a GROUP BY EmptiesId";
            cur = db.rawQuery(qry, new String[0]);
            if (cur.moveToFirst()) {
                do {
                    // Qty is parsed as an int. A fractional result throws NumberFormatException,
                    // which is caught below, so no rows are inserted after that point.
                    int Qty= Integer.parseInt(cur.getString(cur.getColumnIndex("Qty")));
                    int EmptiesId= Integer.parseInt(cur.getString(cur.getColumnIndex("EmptiesId")));
                    productreceivalsdetails_InsertRow(EmptiesId,0,Qty,HeaderId,RepId,Date,RepId,Date,0,0,Qty);
                } while (cur.moveToNext());
            }
        } catch (Exception sqe) {
        } finally {
            cur.close();
            db.close();
        }
    }

    /**
     * Only unsaved rows (IsSave = 0) are deleted. They are matched by an EmptiesId mapped to the
     * given product.
     */
    public void productreceivalsdetails_DeleteAllEmpties(long selectProductId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete FROM productreceivalsdetails where IsSave=0 and ProductId IN(Select emptiesId from empties where ProductId="+selectProductId+")";
        db.execSQL(qry);
        db.close();
    }

    /**
     * Returns 0 when no row is selected. When several rows are selected, the last ProductId read
     * wins.
     */
    public long productreceivalsdetails_getIsSelectProductId() {
        long id=0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry ="SELECT ProductId as _id from productreceivalsdetails where IsSelect=1 ";
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }


    public void routes_IncreaseSerialNumberById(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // SerialNumber is incremented and IsSync is cleared in the same statement, so the two
        // changes are applied together.
        String qry="UPDATE routes SET SerialNumber=SerialNumber+1, IsSync=0 WHERE Id="+id;
        db.execSQL(qry);
        db.close();
    }


    /**
     * Returns an objOrders with default fields when no order has this Id. Both signatures are read
     * as raw byte blobs.
     */
    public objOrders orders_getSignatureById(long id) {
        objOrders ob= new objOrders();
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select UniqueId,Signature,SignName,DeliverySign,DeliverySignName from Orders where Id=" +id;
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                ob.Signature = cur.getBlob(cur.getColumnIndex("Signature"));
                ob.UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
                ob.SignName = cur.getString(cur.getColumnIndex("SignName"));
                ob.DeliverySignName = cur.getString(cur.getColumnIndex("DeliverySignName"));
                ob.DeliverySign = cur.getBlob(cur.getColumnIndex("DeliverySign"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return ob;
    }

}
