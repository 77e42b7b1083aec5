/*
 * Empties the surveyswhere table, whose rows the survey queries use to target surveys at customers
 * and routes, by dropping it and recreating it from its create statement.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;

public class SurveyswhereTable {
    private Context context;
    private DatabaseHelper dbh;

    public SurveyswhereTable(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(this.context);
    }

    public void Truncate() {
        SQLiteDatabase db = this.dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS surveyswhere");
        String qry = ConstantsDatabaseQry.TABLE_SURVEYSWHERE;
        db.execSQL(qry);
        db.close();
    }
}
