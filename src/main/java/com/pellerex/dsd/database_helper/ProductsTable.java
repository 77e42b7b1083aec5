package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.dsd.sfa_products.clsProduct;

import java.util.ArrayList;
import java.util.List;

public class ProductsTable {


    private DatabaseHelper dbh;
    private Context context;

    public ProductsTable(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(context);
    }


    /**
     * No customer filter is applied. Every product with IsActive = 1 is returned, ordered by
     * ProductIdSortOrder.
     */
    public List<clsProduct> products_getAllProductsByCustomerId() {

        SQLiteDatabase db = this.dbh.getReadableDatabase();
        List<clsProduct> items = new ArrayList<>();
        String qry = "Select P.id as _id,P.Name as Name,P.ShortName as ShortName,P.SKU as SKU,P.IsDecimal as IsDecimal," +
                "P.Barcode as Barcode,P.Barcode2 as Barcode2,P.Barcode3 as Barcode3,P.Barcode4 as Barcode4, " +
                "P.Image1 as Image, P.LineId as LineId, P.BrandId as BrandId, P.CategoryId as CategoriesId " +
                " from products P  Where P.IsActive= 1 Order By P.ProductIdSortOrder ";


        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                clsProduct item = new clsProduct();
                // The id is parsed as an int and then widened to long, so stored ids must fit in
                // an int.
                long productId = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
                item.setProductId(productId);
                item.setName(cur.getString(cur.getColumnIndex("Name")));
                item.setShortName(cur.getString(cur.getColumnIndex("ShortName")));
                item.setSku(cur.getString(cur.getColumnIndex("SKU")));
                item.setBarcode(cur.getString(cur.getColumnIndex("Barcode")));
                item.setBarcode2(cur.getString(cur.getColumnIndex("Barcode2")));
                item.setBarcode3(cur.getString(cur.getColumnIndex("Barcode3")));
                item.setBarcode4(cur.getString(cur.getColumnIndex("Barcode4")));
                item.setBrandId(cur.getLong(cur.getColumnIndex("BrandId")));
                item.setLineId(cur.getLong(cur.getColumnIndex("LineId")));
                // CategoryId arrives under the alias CategoriesId.
                item.setCategoriesId(cur.getLong(cur.getColumnIndex("CategoriesId")));
                // The Image1 column, aliased Image, is copied as a raw blob.
                item.setImage1(cur.getBlob(cur.getColumnIndex("Image")));
                items.add(item);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return items;
    }

}
