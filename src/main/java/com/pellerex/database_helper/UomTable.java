/*
 * Resets the uom table by dropping it and recreating it from the CREATE statement in
 * ConstantsDatabaseQry.
 */
package com.pellerex.database_helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;

public class UomTable {
    private Context context;
    private DatabaseHelper dbh;


    public UomTable(Context _context) {
        context = _context;
        dbh = new DatabaseHelper(context);
    }

    /**
     * DROP IF EXISTS then CREATE removes all rows and works whether or not the table already
     * exists.
     */
    public void Truncate() {
        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS uom");
        String qry = ConstantsDatabaseQry.TABLE_UOM;
        db.execSQL(qry);
        db.close();
    }
}
