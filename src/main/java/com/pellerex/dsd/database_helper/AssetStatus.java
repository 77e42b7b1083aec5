/*
 * Rebuilds the assetstatus table and supplies a cursor of statuses, headed by a placeholder, for
 * selection lists.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;

public class AssetStatus {

    private Context context;
    private DatabaseHelper dbh;

    public AssetStatus(Context context){
        this.context = context;
        dbh = new DatabaseHelper(context);
    }

    /**
     * Dropping and then recreating the table from the shared schema statement loses all rows.
     */
    public void assetStatus_Truncate(){
        SQLiteDatabase db = dbh.getWritableDatabase();// Gets the data repository in write mode
        db.execSQL("DROP TABLE IF EXISTS assetstatus"); // delete table
        String qry = ConstantsDatabaseQry.TABLE_ASSETSTATUS;
        db.execSQL(qry); // create table
        db.close();
    }

    /**
     * Lists every status plus an id 0 placeholder, and ORDER BY sorts the whole UNION, placeholder
     * included. The cursor stays open for the caller, who must close it.
     */
    public Cursor assetStatus_GetActiveRows(){
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select Id as _id, Name as Name from assetstatus order by name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }
}
