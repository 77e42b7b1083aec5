/*
 * Gives access to product and price list data. A reset drops productlists and recreates it from
 * its ConstantsDatabaseQry schema, and a lookup returns, for one product, every price list that
 * prices it together with that price. Both methods open and close their own connection.
 */
package com.pellerex.database_helper;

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

    public ProductLists_Table(Context c) {
        context = c;
        dbh = new DatabaseHelper(context);
    }

    public void productLists_Truncate()
    {
        SQLiteDatabase db = dbh.getWritableDatabase();

        // Delete All Rows
        db.execSQL("DROP TABLE IF EXISTS productlists");
        String qry= ConstantsDatabaseQry.TABLE_PRODUCT_LISTS;
        db.execSQL(qry);

        db.close();

    }



    public List<clsPriceList> products_getAllProductsByProdcutId(long ProductId)
    {
        SQLiteDatabase db = dbh.getReadableDatabase();
        List<clsPriceList> items = new ArrayList<clsPriceList>();

        // The inner join keeps only price lists that have a detail row for ProductId and yields
        // one clsPriceList per such row; a product with no price gives an empty list.
        String qry =    "SELECT PL.Id as id, PL.Name as Name,PLD.Price as Price " +
                " FROM pricelists PL Inner Join pricelistsdetails PLD " +
                " ON PLD.PriceListId=PL.Id "+
                " WHERE PLD.ProductId = "+ ProductId;

        Cursor cur = db.rawQuery(qry, new String[] {});

        if (cur.moveToFirst())
        {
            do {
                clsPriceList item = new clsPriceList();

                // Id and Price are read as text and parsed, so both must be non-null numeric text
                // or parseInt and parseDouble throw.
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
