/*
 * Resets the taxLists table and looks up the id of its default entry.
 */
package com.pellerex.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;

public class TaxListsTable {

    private Context context;
    private DatabaseHelper dbh;


    public TaxListsTable(Context _context) {
        context = _context;
        dbh = new DatabaseHelper(context);
    }

    /**
     * Drops and recreates taxLists from the stored CREATE statement, so every row is lost and the
     * schema comes from ConstantsDatabaseQry.
     */
    public void Truncate() {
        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS taxLists");
        String qry = ConstantsDatabaseQry.TABLE_TAXLISTS;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Walks every row with IsDefault=1 and keeps the last id seen, so with several default rows
     * the result depends on cursor order, which the query does not fix. Returns 0 when there is no
     * default row.
     */
    public int GetIdByIsDefault() {
        int Value = 0;
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry = "select Id as _id,name from taxLists where IsDefault=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        while (cur.moveToFirst()) {
            do {
                Value = cur.getInt(cur.getColumnIndex("_id"));

            } while (cur.moveToNext());
            break;
        }
        cur.close();
        db.close();
        return Value;
    }

}
