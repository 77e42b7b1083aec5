/*
 * Empties taxListsDetails by dropping the table and running its create statement from
 * ConstantsDatabaseQry through a per-instance DatabaseHelper, then closes the handle.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;

public class TaxListsDetailsTable {
    private Context context;
    private DatabaseHelper dbh;

    public TaxListsDetailsTable(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(this.context);
    }

    public void Truncate() {
        SQLiteDatabase db = this.dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS taxListsDetails");
        String qry = ConstantsDatabaseQry.TABLE_TAXLISTSDETAILS;
        db.execSQL(qry);
        db.close();
    }
}
