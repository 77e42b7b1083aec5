/*
 * Resets the local promosbonus table by dropping it and recreating it from the schema text held in
 * ConstantsDatabaseQry.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;

public class PromosBonusTable {


    private DatabaseHelper dbh;
    private Context context;

    public PromosBonusTable(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(context);
    }

    /**
     * Every row is lost, and the columns follow TABLE_PROMOSBONUS afterwards, so the table must be
     * loaded again.
     */
    public void promosbonus_Truncate(){

        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS promosbonus");
        String qry= ConstantsDatabaseQry.TABLE_PROMOSBONUS;
        db.execSQL(qry);
        db.close();
    }



}
