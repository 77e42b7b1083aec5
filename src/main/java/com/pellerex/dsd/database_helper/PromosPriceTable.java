/*
 * Resets the local promosprice table by dropping it and recreating it from the schema text held in
 * ConstantsDatabaseQry.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;

public class PromosPriceTable {


    private DatabaseHelper dbh;
    private Context context;

    public PromosPriceTable(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(context);
    }


    /**
     * Dropping and recreating empties promosprice and resets its columns to TABLE_PROMOSPRICE, so
     * its rows must be loaded again.
     */
    public void promosprice_Truncate(){

        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS promosprice");
        String qry= ConstantsDatabaseQry.TABLE_PROMOSPRICE;
        db.execSQL(qry);
        db.close();
    }



}
