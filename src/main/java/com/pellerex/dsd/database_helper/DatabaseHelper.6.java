package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.dsd.sfa_order.clsProductDetails;
import com.pellerex.objects.clsPromosbonus;
import com.pellerex.objects.objCustomers;
import com.pellerex.objects.objProducts;
import com.pellerex.objects.objPromoDeals;
import com.pellerex.objects.objPromos;
import com.pellerex.objects.objPromosPreconditions;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    public void products_deleteProductImages() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Clears the image blobs on every product but keeps the rows and their other columns.
        db.execSQL("Update products set Image1=null,Image2=null,Image3=null");
        db.close();
    }

    public List<objProducts> products_getPriorityProducts(long customerId) {
        SQLiteDatabase db = this.getReadableDatabase();

        List<objProducts> items = new ArrayList<objProducts>();

        // The left join adds no columns, but a product repeats once for each matching
        // promostypebycustomerproduct row. The customer id sits in the join condition, so an
        // unknown customer gives an empty list. Products of type 'M' are excluded.
        String qry = "Select P.id as _id,P.ProductIdSortOrder as ProductIdSortOrder  " +
                "from products P " +
                "Inner Join priceListsDetails PLD On  PLD.ProductId=P.Id " +
                "Inner Join Customers C On  C.PriceListId=PLD.PriceListId  and C.Id= " +customerId+
                " Left Join promostypebycustomerproduct PCP On  PCP.CustomerId=C.Id  AND P.Id=PCP.ProductId "+
                "Where P.ProductType!='M' and P.IsPriority=1 " +
                "Order By P.ProductIdSortOrder ";


        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                objProducts item = new objProducts();
                item.Id = cur.getInt(cur.getColumnIndex("_id"));
                item.ProductIdSortOrder = cur.getInt(cur.getColumnIndex("ProductIdSortOrder"));
                items.add(item);
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return items;
    }

    public clsProductDetails products_getproductDetails(long productId){
        SQLiteDatabase db = this.getReadableDatabase();

        clsProductDetails item= new clsProductDetails();

        // Brand, category and line are inner joins, so a product missing any of them is not found.
        // UOM is a left join and comes back null when DefaultUOM has no match.
        String qry = "  select P.Id as _id,P.Name as Name,P.SKU as SKU,P.Description,B.Name as Brand,C.Name As Category,L.Name as Line,U.Name as UOM,P.Barcode,P.Image1,P.Image2,P.Image3 from products P\n" +
                "    Inner Join productbrands B On B.id=P.BrandId " +
                "    Inner Join productcategories C On C.id=P.CategoryId " +
                "    Inner Join productlines L On L.id=P.LineId " +
                "    Left Join uom U on U.Id=P.DefaultUOM where P.Id="+productId;



        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                item.setId(cur.getLong(cur.getColumnIndex("_id")));
                item.setName(cur.getString(cur.getColumnIndex("Name")));
                item.setSku(cur.getString(cur.getColumnIndex("SKU")));
                item.setDescription(cur.getString(cur.getColumnIndex("Description")));
                item.setBrand(cur.getString(cur.getColumnIndex("Brand")));
                item.setCategory(cur.getString(cur.getColumnIndex("Category")));
                item.setLine(cur.getString(cur.getColumnIndex("Line")));
                item.setUom(cur.getString(cur.getColumnIndex("UOM")));
                item.setBarcode(cur.getString(cur.getColumnIndex("Barcode")));

                item.setImage1(cur.getBlob(cur.getColumnIndex("Image1")));
                item.setImage2(cur.getBlob(cur.getColumnIndex("Image2")));
                item.setImage3(cur.getBlob(cur.getColumnIndex("Image3")));

            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        // When no row matches, the caller gets an empty clsProductDetails rather than null.
        return item;
    }

    public Cursor products_GetAllRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        // The _id alias is the column name Android's CursorAdapter requires. Name joins SKU and
        // ShortName with a space, for example "A1" and "Cola" give "A1 Cola". If either part is
        // NULL, SQLite makes the whole Name NULL.
        String qry = " Select id as _id,( SKU || ' ' || ShortName) as Name from products Where ProductType!='M'";
        Cursor cur = db.rawQuery(qry, new String[]{});
        // The cursor is returned open and the caller must close it.
        return cur;
    }

    public Cursor products_GetAllRowsWithPriceList(long customerId) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Restricts the list to products on the customer's price list. The customer id is in the
        // join, so an unknown id returns no rows.
        String qry = "Select P.id as _id,( P.SKU || ' ' || P.ShortName) as Name from products P " +
                "Inner Join priceListsDetails PLD On  PLD.ProductId=P.Id " +
                "Inner Join Customers C On  C.PriceListId=PLD.PriceListId  and C.Id= " +customerId+
                " Where P.ProductType!='M'";

        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public String  products_GetProductNameById(long pId) {
        String productName="";

        SQLiteDatabase db = this.getReadableDatabase();

        String qry = "Select P.id as _id,( P.SKU || ' ' || P.ShortName) as Name from products P " +
                "where P.Id= " +pId;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                // Returns "" when the id matches no product, and null when SKU or ShortName is
                // NULL.
                productName=cur.getString(cur.getColumnIndex("Name"));
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return productName;
    }

    public int promosPreConditions_getQtyByProductIdAndPromoId (long promoId, long productId){
        int qty =0;
        SQLiteDatabase db = this.getReadableDatabase();

        // A precondition applies to a product if it names the product directly or shares its
        // brand, category or line. When several preconditions match, the loop keeps the Qty of the
        // last row. The method returns 0 when none match.
        String qry = "select PPC.Id,PPC.Qty from promospreconditions PPC\n INNER JOIN products pp ON pp.Id = PPC.ProductId \n" +
                "OR (\n" +
                "\tPP.BrandId = PPC.ProductBrandId\n" +
                "\tOR PP.CategoryId = PPC.ProductCategoryId\n" +
                "\tOR PP.LineId = PPC.ProductLineId\n" +
                ")\n" +
                "WHERE\n" +
                "\tPPC.PromoId = "+promoId+" AND PP.Id = "+productId;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                // Qty is read as text and parsed as an int, so a NULL or decimal value such as
                // "2.5" throws NumberFormatException.
                qty = Integer.parseInt(cur.getString(cur.getColumnIndex("Qty")));

            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return qty;
    }

    public List<objPromosPreconditions> promosPreConditions_getPreConditionProductIds(long promoId){

        List<objPromosPreconditions> items = new ArrayList<objPromosPreconditions>();

        SQLiteDatabase db = this.getReadableDatabase();

        // A precondition on a brand, category or line expands to every product in it. With no
        // DISTINCT, a product matched by two preconditions appears twice.
        String qry = "select PPC.Id,PPC.Qty,pp.Id as ProductId,pp.Name from promospreconditions PPC\n " +
                "INNER JOIN products pp ON pp.Id = PPC.ProductId \n" +
                "OR ( " +
                "\tPP.BrandId = PPC.ProductBrandId\n" +
                "\tOR PP.CategoryId = PPC.ProductCategoryId\n" +
                "\tOR PP.LineId = PPC.ProductLineId\n" +
                ") WHERE PPC.PromoId = "+promoId;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                objPromosPreconditions item = new objPromosPreconditions();
                item.ProductId = Long.parseLong(cur.getString(cur.getColumnIndex("ProductId")));
                // Qty is parsed as a float here, so "2.5" is accepted. Only ProductId and Qty are
                // filled in.
                item.Qty = Float.parseFloat(cur.getString(cur.getColumnIndex("Qty")));
                items.add(item);

            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return items;
    }

    /**
     * A promo is listed when any one targeting row in promoswhere matches the customer, either by
     * exact customer or by branch, channel, banner, customer type or classification. It also needs
     * at least one precondition that resolves to a product. The OR joins yield one row per
     * matching combination, so DISTINCT reduces the result to one row per promo.
     */
    public List<clsPromosbonus> promos_GetAllPromoByClient(long customerId) {
        List<clsPromosbonus> items = new ArrayList<clsPromosbonus>();

        SQLiteDatabase db = this.getReadableDatabase();

        String qry = "Select DISTINCT P.Id as Id,P.Name as Name,P.InternalReference as InternalReference,P.PromoType as PromoType" +
                "  FROM   promoswhere pw" +

                "  INNER JOIN customers C ON C.Id = pw.CustomerId " +
                "  OR ( " +
                "  pw.BranchId = C.BranchId " +
                "  OR pw.ChannelId = C.ChannelId " +
                "  OR pw.BannerId = C.BannerId " +
                " OR pw.CustomerTypeId = C.CustomerTypeId " +
                "  OR pw.CustomerClassificationId = C.CustomerClassificationId " +
                "  )  INNER JOIN promos P ON pw.PromoId = P.Id " +
                " INNER JOIN promospreconditions PPC ON PPC.PromoId = P.Id" +
                " INNER JOIN products PP ON PP.Id = PPC.ProductId " +
                " OR  " +
                "( " +
                " PP.BrandId = PPC.ProductBrandId " +
                " OR PP.CategoryId=PPC.ProductCategoryId " +
                " OR PP.LineId=PPC.ProductLineId " +
                " ) " +

                " WHERE " +
                "  C.Id ="+customerId +
                " and P.IsActive=1 and Date('now') <= Date(p.EndDate)";

        Cursor cur = db.rawQuery(qry, new String[]{});


        if (cur.moveToFirst()) {
            do {

                clsPromosbonus item = new clsPromosbonus();

                item.setPromoId(Integer.parseInt(cur.getString(cur.getColumnIndex("Id"))));
                item.setInternalReference(cur.getString(cur.getColumnIndex("InternalReference")));
                item.setPromoName(cur.getString(cur.getColumnIndex("Name")));
                item.setPromoType(cur.getString(cur.getColumnIndex("PromoType")));

                items.add(item);

            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return items;
    }

    public boolean promos_updatePromosImageById(objPromos ob) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Null image fields in ob are written as NULL, overwriting any stored image.
        contentValues.put("Image1", ob.Image1);
        contentValues.put("Image2", ob.Image2);
        contentValues.put("Image3", ob.Image3);
        db.update("promos", contentValues, "Id = ?", new String[]{String.valueOf(ob.Id)});
        // Returns true whatever update reports, including when no promo has that Id.
        return true;
    }

    public void promos_deletePromosImages() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Clears the image blobs on every promo but keeps the rows.
        db.execSQL("Update promos set Image1=null,Image2=null,Image3=null");
        db.close();
    }

    public List<objPromoDeals> promodealDetails_getRecord(long promoId, String promoType) {
        List<objPromoDeals> obs = new ArrayList<objPromoDeals>();
        String selectQuery = "";

        // The promo type picks the detail table: D discounts, B bonus, C combos, P price. Each
        // query lists that promo's products ordered by SKU.
        if(promoType.equals("D")){
             selectQuery = "SELECT P.Id as _id,P.Name as ProductName ,P.SKU as sku FROM promosdiscounts PT  " +
                     "Inner Join products P On PT.ProductId=P.Id  " +
                     "where PT.PromoId= " + promoId+" Order By P.SKU";
        }else if(promoType.equals("B")){
             selectQuery = "SELECT P.Id as _id,P.Name as ProductName ,P.SKU as sku FROM promosbonus PT  " +
                     "Inner Join products P On PT.ProductId=P.Id  " +
                     "where PT.PromoId= " + promoId+" Order By P.SKU";
        }else if(promoType.equals("C")){
             selectQuery = "SELECT P.Id as _id,P.Name as ProductName ,P.SKU as sku FROM promoscombos PT  " +
                     "Inner Join products P On PT.ProductId=P.Id  " +
                     "where PT.PromoId= " + promoId+" Order By P.SKU";
        }else if(promoType.equals("P")){
            selectQuery = "SELECT P.Id as _id,P.Name as ProductName ,P.SKU as sku FROM promosprice PT  " +
                    "Inner Join products P On PT.ProductId=P.Id  " +
                    "where PT.PromoId= " + promoId+" Order By P.SKU";
        }

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.rawQuery(selectQuery, null);

        if (cur.moveToFirst()) {
            do {

                objPromoDeals ob = new objPromoDeals();
                ob.setId(Integer.parseInt(cur.getString(cur.getColumnIndex("_id"))));
                ob.setProductSku(cur.getString(cur.getColumnIndex("sku")));
                ob.setProductName(cur.getString(cur.getColumnIndex("ProductName")));

                obs.add(ob);

            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return obs;
    }

    public List<objPromoDeals> promodealPreConditionDetails_getRecord(long promoId) {
        List<objPromoDeals> obs = new ArrayList<objPromoDeals>();
        // The first half resolves preconditions through product, brand, category or line. The
        // second half resolves them through product groups. UNION ALL keeps duplicates from both
        // halves, and the outer DISTINCT then collapses rows with the same id, name and SKU.
        String selectQuery = "" +
                "select DISTINCT * from (" +
                "SELECT DISTINCT PP.Id AS _id, PP.Name AS ProductName, PP.SKU AS sku FROM promos P INNER JOIN promospreconditions PPC ON PPC.PromoId = P.Id  INNER JOIN products PP ON PP.Id = PPC.ProductId  OR ( PP.BrandId = PPC.ProductBrandId  OR PP.CategoryId = PPC.ProductCategoryId  OR PP.LineId = PPC.ProductLineId ) AND P.Id = "+promoId+"" +
                " UNION all select DISTINCT P.Id AS _id, P.Name AS ProductName, P.SKU AS sku from promospreconditions PPC  INNER JOIN productgroupsproduct PG on PG.ProductGroupId = PPC.ProductGroupId  INNER JOIN Products P on P.Id = PG.productId and PPC.PromoId ="+promoId+"" +
                " ) ORDER BY SKU";



        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.rawQuery(selectQuery, null);

        if (cur.moveToFirst()) {
            do {

                objPromoDeals ob = new objPromoDeals();
                ob.setId(Integer.parseInt(cur.getString(cur.getColumnIndex("_id"))));
                ob.setProductSku(cur.getString(cur.getColumnIndex("sku")));
                ob.setProductName(cur.getString(cur.getColumnIndex("ProductName")));

                obs.add(ob);

            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return obs;
    }

    public objPromos promo_getImages(long promoId) {
        objPromos ob = new objPromos();

        String selectQuery = "Select * from Promos where Id="+promoId;

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.rawQuery(selectQuery, null);


        if (cur.moveToFirst()) {
            do {
                // If no promo has this id, all three images stay null on the returned object.
                ob.Image1=cur.getBlob(cur.getColumnIndex("Image1"));
                ob.Image2=cur.getBlob(cur.getColumnIndex("Image2"));
                ob.Image3=cur.getBlob(cur.getColumnIndex("Image3"));
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return ob;
    }


    public List<objCustomers> promodealDetailsCustomer_getRecord(long promoId) {
        List<objCustomers> obs = new ArrayList<objCustomers>();
        // A customer is listed if any targeting row of the promo matches it by id or by one of its
        // grouping attributes. DISTINCT removes repeats from rows that match more than once.
        String selectQuery = "SELECT DISTINCT C.CustomerNumber AS CustomerNumber, C.Name as Name FROM promoswhere pw INNER JOIN customers C ON C.Id = pw.CustomerId OR ( pw.BranchId = C.BranchId OR pw.ChannelId = C.ChannelId OR pw.BannerId = C.BannerId OR pw.CustomerTypeId = C.CustomerTypeId OR pw.CustomerClassificationId = C.CustomerClassificationId )" +
                " INNER JOIN promos p ON pw.PromoId = p.Id and p.Id="+promoId;

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.rawQuery(selectQuery, null);

        if (cur.moveToFirst()) {
            do {

                objCustomers ob = new objCustomers();
                ob.CustomerNumber = (cur.getString(cur.getColumnIndex("CustomerNumber")));
                ob.Name = (cur.getString(cur.getColumnIndex("Name")));
                obs.add(ob);

            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return obs;
    }

    public List<objPromoDeals> promodeals_getRecord() {
        List<objPromoDeals> obs = new ArrayList<objPromoDeals>();
        // Lists every promo, with no IsActive or date filter, unlike the customer queries.
        String selectQuery = "Select Id,Name,ExternalReference,StartDate,EndDate,PromoType from promos";

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.rawQuery(selectQuery, null);

        if (cur.moveToFirst()) {
            do {

                objPromoDeals ob = new objPromoDeals();
                // Id is read as text and parsed, so a NULL Id throws NumberFormatException.
                ob.setId(Integer.parseInt(cur.getString(cur.getColumnIndex("Id"))));
                ob.setName(cur.getString(cur.getColumnIndex("Name")));
                ob.setExternalReference(cur.getString(cur.getColumnIndex("ExternalReference")));
                ob.setStartDate(cur.getString(cur.getColumnIndex("StartDate")));
                ob.setEndDate(cur.getString(cur.getColumnIndex("EndDate")));
                ob.setPromoType(cur.getString(cur.getColumnIndex("PromoType")));
                obs.add(ob);

            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return obs;
    }

    public Cursor get_PromoDealsId(long promoId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The cursor is returned open and the caller must close it.
        String qry = "select Id ,Name,ExternalReference,StartDate,EndDate,Description,PromoType  from Promos where Id="+promoId;

        Cursor cur = db.rawQuery(qry, new String[] {});
        return cur;
    }

    public  List<clsPromosbonus> products_getPromoListByCustomerAndProductId(long customerId, long productId, String promoType){

        List<clsPromosbonus> lstPromobonus = new ArrayList<clsPromosbonus>();

        SQLiteDatabase db = this.getReadableDatabase();
        String qry = "";

        // Each branch differs only in the PromoType filter. All of them match the customer as
        // promos_GetAllPromoByClient does. They then keep promos whose preconditions resolve to
        // the given product.
        if(promoType.equals("B")){
            qry = "SELECT DISTINCT p.Id AS promoId, p.Description AS Description, p. NAME, p.PromoType, PPC.ProductId, 0 AS Value " +
                    "FROM promoswhere pw INNER JOIN customers C ON C.Id = pw.CustomerId OR ( pw.BranchId = C.BranchId " +
                    "OR pw.ChannelId = C.ChannelId OR pw.BannerId = C.BannerId OR pw.CustomerTypeId = C.CustomerTypeId OR pw.CustomerClassificationId = C.CustomerClassificationId ) " +
                    "INNER JOIN promos p ON pw.PromoId = p.Id " +
                    "INNER JOIN promospreconditions PPC ON PPC.PromoId = P.Id " +
                    "INNER JOIN products pp ON pp.Id = PPC.ProductId " +
                    "OR (  " +
                    " PP.BrandId = PPC.ProductBrandId " +
                    "  OR PP.CategoryId=PPC.ProductCategoryId  " +
                    "OR PP.LineId=PPC.ProductLineId" +
                    " )" +
                    " WHERE  C.Id = " +customerId+
                    " AND PP.Id = "+productId +
                    " and PromoType='B' and P.IsActive=1 and Date('now') <= Date(p.EndDate)";
        }else if(promoType.equals("C")){
            qry = "SELECT DISTINCT p.Id AS promoId, p.Description AS Description, p. NAME, p.PromoType, PPC.ProductId, 0 AS Value " +
                    "FROM promoswhere pw INNER JOIN customers C ON C.Id = pw.CustomerId OR ( pw.BranchId = C.BranchId " +
                    "OR pw.ChannelId = C.ChannelId OR pw.BannerId = C.BannerId OR pw.CustomerTypeId = C.CustomerTypeId OR pw.CustomerClassificationId = C.CustomerClassificationId ) " +
                    "INNER JOIN promos p ON pw.PromoId = p.Id " +
                    "INNER JOIN promospreconditions PPC ON PPC.PromoId = P.Id " +
                    "INNER JOIN products pp ON pp.Id = PPC.ProductId " +
                    "OR (  " +
                    " PP.BrandId = PPC.ProductBrandId " +
                    "  OR PP.CategoryId=PPC.ProductCategoryId  " +
                    "OR PP.LineId=PPC.ProductLineId" +
                    " )" +
                    " WHERE  C.Id = " +customerId+
                    " AND PP.Id = "+productId +
                    " and PromoType='C' and P.IsActive=1 and Date('now') <= Date(p.EndDate)";
        }else if(promoType.equals("P")){
            qry = "SELECT DISTINCT p.Id AS promoId, p.Description AS Description, p. NAME, p.PromoType, PPC.ProductId, 0 AS Value " +
                    "FROM promoswhere pw INNER JOIN customers C ON C.Id = pw.CustomerId OR ( pw.BranchId = C.BranchId " +
                    "OR pw.ChannelId = C.ChannelId OR pw.BannerId = C.BannerId OR pw.CustomerTypeId = C.CustomerTypeId OR pw.CustomerClassificationId = C.CustomerClassificationId ) " +
                    "INNER JOIN promos p ON pw.PromoId = p.Id " +
                    "INNER JOIN promospreconditions PPC ON PPC.PromoId = P.Id " +
                    "INNER JOIN products pp ON pp.Id = PPC.ProductId " +
                    "OR (  " +
                    " PP.BrandId = PPC.ProductBrandId " +
                    "  OR PP.CategoryId=PPC.ProductCategoryId  " +
                    "OR PP.LineId=PPC.ProductLineId" +
                    " )" +
                    " WHERE  C.Id = " +customerId+
                    " AND PP.Id = "+productId +
                    " and PromoType='P' and P.IsActive=1 and Date('now') <= Date(p.EndDate)";
        } else if(promoType.equals("D")){
            // This branch filters by customer, type and IsActive only. It checks neither productId
            // nor EndDate.
            qry = "SELECT DISTINCT p.Id AS promoId,p.Description AS Description,p.NAME as Name, p.PromoType as PromoType,0 AS Value " +
                    "FROM promoswhere pw INNER JOIN customers C ON C.Id = pw.CustomerId " +
                    "OR ( pw.BranchId = C.BranchId OR pw.ChannelId = C.ChannelId " +
                    "OR pw.BannerId = C.BannerId OR pw.CustomerTypeId = C.CustomerTypeId " +
                    "OR pw.CustomerClassificationId = C.CustomerClassificationId ) " +
                    "INNER JOIN promos p ON pw.PromoId = p.Id " +
                    "INNER JOIN promospreconditions PPC ON PPC.PromoId = p.Id " +
                    "INNER JOIN products pp ON pp.Id = PPC.ProductId " +
                    "OR (pp.BrandId = PPC.ProductBrandId OR pp.CategoryId=PPC.ProductCategoryId OR pp.LineId=PPC.ProductLineId) " +
                    "WHERE C.Id = " +customerId+
                    "  And PromoType='D' and p.IsActive=1 ";
        }

        Cursor cur = db.rawQuery(qry, new String[] {});

        if (cur.moveToFirst()) {
            do {

                clsPromosbonus item= new clsPromosbonus();

                item.setPromoId(Integer.parseInt(cur.getString(cur.getColumnIndex("promoId"))));
                item.setPromoDescription(cur.getString(cur.getColumnIndex("Description")));
                item.setPromoName(cur.getString(cur.getColumnIndex("Name")));
                item.setPromoType(cur.getString(cur.getColumnIndex("PromoType")));
                // Value is the literal 0 from every query, so each item gets 0.0 here.
                item.setValue(Float.parseFloat(cur.getString(cur.getColumnIndex("Value"))));

                lstPromobonus.add(item);
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return lstPromobonus;
    }

}
