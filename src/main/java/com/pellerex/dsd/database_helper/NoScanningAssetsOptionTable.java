/*
 * Rebuilds the noscanningassetsoptions table and reads it as spinner entries, together with a
 * placeholder of id 0 whose text comes from the spanish column of the language table's 'Select'
 * row.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.SpinnerObject;

import java.util.ArrayList;
import java.util.List;

public class NoScanningAssetsOptionTable {
    private Context context;
    private DatabaseHelper dbh;

    public NoScanningAssetsOptionTable(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(context);
    }

    //Truncate noscanningassetsoptions table
    public void Truncate() {
        // Dropping then recreating from ConstantsDatabaseQry leaves an empty table with the
        // current schema.
        SQLiteDatabase db = dbh.getWritableDatabase();

        // Drop older table if existed
        String qry1 = "DROP TABLE IF EXISTS noscanningassetsoptions";
        db.execSQL(qry1);

        // Creating tables again
        String qry = ConstantsDatabaseQry.TABLE_NOSCANNINGASSETSOPTIONS;
        db.execSQL(qry);
        db.close();
    }


    public List<SpinnerObject> get_AllNoscanningAssetsOptions() {
        List<SpinnerObject> labels = new ArrayList<>();
        SQLiteDatabase db = dbh.getReadableDatabase();
        //select qry
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION " +
                "Select id as _id, name as Name from noscanningassetsoptions order by name";
        //select record
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                // Columns are read by position: 0 is _id and 1 is Name.
                labels.add(new SpinnerObject(cur.getInt(0), cur.getString(1)));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return labels;
    }
}
