/*
 * Holds only a reset for the discountflex table: Truncate drops it, rows included, and recreates
 * it empty by running the stored statement from ConstantsDatabaseQry.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;

public class DiscountFlexTable {
	
	private Context context;
    private DatabaseHelper dbh;
     public DiscountFlexTable(Context c)
     {
         context = c;
         dbh = new DatabaseHelper(context);
     }

    public void Truncate()
    {
        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + "discountflex");
        String qry=ConstantsDatabaseQry.TABLE_DISCOUNTFLEX;
        db.execSQL(qry);
        db.close();
    }

}
