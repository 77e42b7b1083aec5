/*
 * Reads product data from the local SQLite database and rebuilds three product lookup tables. Each
 * method gets its own database from the DatabaseHelper, runs one raw SQL statement, copies cursor
 * columns into model objects, then closes cursor and database before returning, so the methods
 * need no calling order among themselves. Product ids are concatenated into the SQL text rather
 * than passed as bound arguments. The truncate methods empty a table by dropping it and recreating
 * it from a schema string in ConstantsDatabaseQry.
 */
package com.pellerex.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.clsOrderItems;
import com.pellerex.dsd.ProductReceival.clsProductReceival;
import com.pellerex.dsd.sfa_products.clsProduct;
import com.pellerex.dsd.sfa_order.clsProductDetails;
import com.pellerex.objects.objEmpties;

import java.util.ArrayList;
import java.util.List;

public class ProductsTable {
    private Context context;
    private DatabaseHelper dbh;

    public ProductsTable(Context context) {
        this.context=context;
        dbh=new DatabaseHelper(context);
    }



    /**
     * Looks up the empties entry for one product and copies its ProductId and QtyByCase into a new
     * objEmpties; with no matching row, the object is returned just as its constructor left it.
     */
    public objEmpties getEmptiesRecord(long productId) {
        objEmpties ob = new objEmpties();
        String selectQuery = "SELECT * from empties where ProductId=" + productId;
        SQLiteDatabase db = this.dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);
        // Every matching row overwrites the same object, so with several rows for one product the
        // last row the cursor yields wins.
        if (cur.moveToFirst()) {
            do {
               ob.ProductId=cur.getLong(cur.getColumnIndex("ProductId"));
                ob.QtyByCase=cur.getLong(cur.getColumnIndex("QtyByCase"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return ob;
    }


    /**
     * Builds the detail view of one product, resolving brand, category and line names through
     * inner joins and the unit of measure through a left join.
     */
    public clsProductDetails products_getproductDetails(long productId){
        SQLiteDatabase db = dbh.getReadableDatabase();
        clsProductDetails item = new clsProductDetails();


        // A product whose BrandId, CategoryId or LineId has no matching row drops out of the inner
        // joins, and the caller gets an empty clsProductDetails. A missing DefaultUOM only leaves
        // UOM null.
        String qry= "  select P.Id as _id,P.Name as Name,P.SKU as SKU,P.Description,B.Name as Brand,C.Name As Category,L.Name as Line,U.Name as UOM,P.Barcode,P.Image1,P.Image2,P.Image3 from products P\n" +
                "    Inner Join productbrands B On B.id=P.BrandId " +
                "    Inner Join productcategories C On C.id=P.CategoryId " +
                "    Inner Join productlines L On L.id=P.LineId " +
                "    Left Join uom U on U.Id=P.DefaultUOM where P.Id="+productId;




        Cursor cur = db.rawQuery(qry, new String[] {});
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
        return item;
    }


    /**
     * Despite its name, takes no customer and filters by none; it lists every active product
     * priced in the default price list, sorted by ProductIdSortOrder.
     */
    public List<clsProduct> products_getAllProductsByCustomerId(){
        SQLiteDatabase db = dbh.getReadableDatabase();
        List<clsProduct> items = new ArrayList<clsProduct>();

        // A product with no row in a default price list is left out. A product priced in more than
        // one default list appears once per list.
        String qry = "Select P.id as _id,P.Name as Name,P.ShortName as ShortName,P.SKU as SKU,PLD.Price as Price,P.IsDecimal as IsDecimal,P.Barcode as Barcode,P.Barcode2 as Barcode2,P.Barcode3 as Barcode3,P.Barcode4 as Barcode4, P.Image1 as Image from products P "

                + " Inner Join  pricelistsdetails PLD on PLD.ProductId=P.Id "
                + " Inner Join pricelists PL on PL.Id=PLD.PriceListId and IsDefault=1 "
                + " Where P.IsActive= 1 Order By P.ProductIdSortOrder ";

        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                clsProduct item = new clsProduct();

                // The id is read as text and parsed to an int before widening to long.
                long productId= Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
                item.setProductId(productId);

                item.setName(cur.getString(cur.getColumnIndex("Name")));
                item.setShortName(cur.getString(cur.getColumnIndex("ShortName")));
                item.setSku(cur.getString(cur.getColumnIndex("SKU")));
                item.setPrice(cur.getFloat(cur.getColumnIndex("Price")));
                item.setBarcode(cur.getString(cur.getColumnIndex("Barcode")));
                item.setBarcode2(cur.getString(cur.getColumnIndex("Barcode2")));
                item.setBarcode3(cur.getString(cur.getColumnIndex("Barcode3")));
                item.setBarcode4(cur.getString(cur.getColumnIndex("Barcode4")));
                item.setImage1(cur.getBlob(cur.getColumnIndex("Image")));

                items.add(item);

            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return items;
    }

    /**
     * Dropping and recreating removes every row and also resets the table to the schema in
     * ConstantsDatabaseQry. Any rows must be reloaded afterwards.
     */
    public void ProductBrands_Truncate(){
        SQLiteDatabase db =  dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS Productbrands");
        String qry = ConstantsDatabaseQry.TABLE_PRODUCTBRANDS;
        db.execSQL(qry);
        db.close();
    }

    public void ProductCategories_Truncate(){
        SQLiteDatabase db =  dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS productcategories");
        String qry = ConstantsDatabaseQry.TABLE_PRODUCTCATEGORIES;
        db.execSQL(qry);
        db.close();
    }

    public void ProductLines_Truncate(){
        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS productlines");
        String qry = ConstantsDatabaseQry.TABLE_PRODUCTLINES;
        db.execSQL(qry);
        db.close();
    }




}
