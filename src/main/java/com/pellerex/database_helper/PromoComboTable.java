/*
 * Manages promo combo components in the local SQLite database. Truncate empties promoscombos by
 * dropping and recreating it from its ConstantsDatabaseQry schema, and getComboProducts lists the
 * products and quantities that make up one promo.
 */
package com.pellerex.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.clsOrderItems;

import java.util.ArrayList;
import java.util.List;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class PromoComboTable {
    private Context context;
    private DatabaseHelper dbh;

    public PromoComboTable(Context context) {
        this.context=context;
        dbh=new DatabaseHelper(context);
    }

    public void Truncate(){
        SQLiteDatabase db =  dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS promoscombos");
        String qry = ConstantsDatabaseQry.TABLE_PROMOSCOMBOS;
        db.execSQL(qry);
        db.close();
    }


    /**
     * Returns only active rows whose PromoId matches the argument, each as a clsOrderItems
     * carrying just product id and quantity. An unknown promo gives an empty list. For example,
     * active rows (product 5, qty 2) and (product 9, qty 1) yield two items, in the order SQLite
     * returns them, since the query has no ORDER BY.
     */
    public List<clsOrderItems> getComboProducts(long selectComboProductId) {
        SQLiteDatabase db = dbh.getReadableDatabase();
        List<clsOrderItems> items = new ArrayList<clsOrderItems>();


        String qry= "Select ProductId,Qty from promoscombos where IsActive=1 and PromoId="+selectComboProductId;

        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                clsOrderItems item = new clsOrderItems();

                long productId= Integer.parseInt(cur.getString(cur.getColumnIndex("ProductId")));

                item.setProductId(productId);
                item.setQty(cur.getFloat(cur.getColumnIndex("Qty")));

                items.add(item);

            } while (cur.moveToNext());
        }
        cur.close();
        return items;
    }
}
