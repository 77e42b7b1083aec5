/*
 * Resets the productlists table from its schema constant and lists the price lists that carry a
 * given product. The lookup reads the pricelists and pricelistsdetails tables, not productlists.
 * Each method opens and closes its own database from the shared helper.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.dsd.sfa_products.clsPriceList;

import java.util.ArrayList;
import java.util.List;

public class ProductLists_Table {


    private DatabaseHelper dbh;
    private Context context;

    public ProductLists_Table(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(context);
    }

    public void productLists_Truncate(){

        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS productlists");
        String qry= ConstantsDatabaseQry.TABLE_PRODUCT_LISTS;
        db.execSQL(qry);
        db.close();
    }




    /**
     * Returns one item per pricelistsdetails row for the product, giving the list id, list name
     * and that list's price. A detail row whose PriceListId has no pricelists row is dropped by
     * the inner join. No match gives an empty list.
     */
    public List<clsPriceList> products_getAllProductsByProdcutId(long ProductId){

        SQLiteDatabase db = dbh.getReadableDatabase();
        List<clsPriceList> items = new ArrayList<>();

        String qry = "SELECT PL.Id as id, PL.Name as Name,PLD.Price as Price  FROM pricelists PL" +
               " Inner Join pricelistsdetails PLD  ON PLD.PriceListId=PL.Id "+
               " WHERE PLD.ProductId = "+ProductId;


        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                clsPriceList item = new clsPriceList();
                // Values are read as text and parsed, so a NULL id or Price makes the parse throw
                // instead of yielding 0.
                item.setId(Integer.parseInt(cur.getString(cur.getColumnIndex("id"))));
                item.setName(cur.getString(cur.getColumnIndex("Name")));
                item.setPrice(Double.parseDouble(cur.getString(cur.getColumnIndex("Price"))));
                items.add(item);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return items;

    }




}
