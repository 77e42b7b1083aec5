/*
 * Resets the product list details table: productListsDetails_Truncate drops productlistsdetails
 * and recreates it from the ConstantsDatabaseQry.TABLE_PRODUCTLISTS_DETAILS schema, on a
 * connection it opens and closes, leaving the table empty.
 */
package com.pellerex.database_helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;

public class ProductListsDetails_Table {
    private DatabaseHelper dbh;
    private Context context;

    public ProductListsDetails_Table(Context c) {
        context = c;
        dbh = new DatabaseHelper(context);
    }

    public void productListsDetails_Truncate()
    {
        SQLiteDatabase db = dbh.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS productlistsdetails");
        String qry=ConstantsDatabaseQry.TABLE_PRODUCTLISTS_DETAILS;
        db.execSQL(qry);

        db.close();

    }

}
