/*
 * Holds only a reset for the discountlists table: Truncate drops it, rows included, and recreates
 * it empty by running the stored statement from ConstantsDatabaseQry.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;

public class DiscountListsTable {


	private Context context;
    private DatabaseHelper dbh;
     public DiscountListsTable(Context c)
     {
         context = c;
         dbh = new DatabaseHelper(context);
     }

    public void Truncate()
    {
        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + "discountlists");
        String qry=ConstantsDatabaseQry.TABLE_DISCOUNTLISTS;
        db.execSQL(qry);
        db.close();
    }
}
