/*
 * Empties the messages table by dropping it and running the create statement from
 * ConstantsDatabaseQry, through a DatabaseHelper built from the given context, then closes the
 * database.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;

public class Messages{
    private Context context;
    private DatabaseHelper dbh;

    public Messages(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(context);
    }

    //Truncate messages table
    public void messages_Truncate() {
        SQLiteDatabase db = dbh.getWritableDatabase();

        // Drop older table if existed
        String qry1 = "DROP TABLE IF EXISTS messages";
        db.execSQL(qry1);

        // Create messages table
        String qry = ConstantsDatabaseQry.TABLE_MESSAGES;
        db.execSQL(qry);
        db.close();
    }
}
