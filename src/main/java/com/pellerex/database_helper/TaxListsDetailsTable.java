/*
 * Empties the taxListsDetails table by dropping it and recreating it from the CREATE statement
 * held in ConstantsDatabaseQry.
 */
package com.pellerex.database_helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;

public class TaxListsDetailsTable {

    private Context context;
    private DatabaseHelper dbh;


    public TaxListsDetailsTable(Context _context) {
        context = _context;
        dbh = new DatabaseHelper(context);
    }

    /**
     * DROP IF EXISTS followed by the stored CREATE removes all rows and resets the schema to that
     * constant, even when the table did not exist yet.
     */
    public void Truncate() {
        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS taxListsDetails");
        String qry = ConstantsDatabaseQry.TABLE_TAXLISTSDETAILS;
        db.execSQL(qry);
        db.close();
    }

}
