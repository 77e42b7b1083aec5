/*
 * Resets the local promoscombos table by dropping it and then recreating it from the schema text
 * held in ConstantsDatabaseQry.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;

public class PromosCombosTable {


    private DatabaseHelper dbh;
    private Context context;

    public PromosCombosTable(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(context);
    }

    /**
     * After the call the table is empty, and its columns follow TABLE_PROMOSCOMBOS, so it must be
     * reloaded.
     */
    public void promoscombos_Truncate(){

        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS promoscombos");
        String qry= ConstantsDatabaseQry.TABLE_PROMOSCOMBOS;
        db.execSQL(qry);
        db.close();
    }


}
