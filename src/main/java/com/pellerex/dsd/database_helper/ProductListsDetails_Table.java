/*
 * Resets the local productlistsdetails table by dropping it and recreating it from the schema text
 * held in ConstantsDatabaseQry.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;

public class ProductListsDetails_Table {


    private DatabaseHelper dbh;
    private Context context;

    public ProductListsDetails_Table(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(context);
    }

    /**
     * Every row is lost, and the columns follow TABLE_PRODUCTLISTS_DETAILS afterwards, so the
     * table must be refilled.
     */
    public void productListsDetails_Truncate(){

        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS productlistsdetails");
        String qry= ConstantsDatabaseQry.TABLE_PRODUCTLISTS_DETAILS;
        db.execSQL(qry);
        db.close();
    }




}
