/*
 * Resets the local productgroupsproduct table by dropping it and recreating it from the schema
 * text in ConstantsDatabaseQry.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;

public class ProductGroupsProductTable {


    private DatabaseHelper dbh;
    private Context context;

    public ProductGroupsProductTable(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(context);
    }

    /**
     * After this call the table is empty and its columns follow TABLE_PRODUCTGROUPSPRODUCT, so its
     * data must be loaded again.
     */
    public void productgroupsproduct_Truncate(){

        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS productgroupsproduct");
        String qry= ConstantsDatabaseQry.TABLE_PRODUCTGROUPSPRODUCT;
        db.execSQL(qry);
        db.close();
    }




}
