/*
 * Manages the vehiclecheckclassifications table. It can reset the table from its stored CREATE
 * statement, or list the classifications that belong to one vehicle check, sorted by Name. Both
 * methods get their own database handle from the helper and close it before returning.
 */
package com.pellerex.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objVehicleCheckClassifications;

import java.util.ArrayList;
import java.util.List;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class VehicleCheckClassificationsTable {

    private Context context;
    private DatabaseHelper dbh;


    public VehicleCheckClassificationsTable(Context _context) {
        context = _context;
        dbh = new DatabaseHelper(context);
    }

    /**
     * Drops and recreates the table, so every classification row is removed until the table is
     * filled again.
     */
    public void Truncate() {
        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS vehiclecheckclassifications");
        String qry = ConstantsDatabaseQry.TABLE_VEHICLECHECKCLASSIFICATIONS;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Returns one object per row whose VehicleCheckId equals Id, ordered by Name, or an empty list
     * when none match. Id is read as text and parsed with Integer.parseInt, so a NULL or
     * non-numeric Id makes the call throw.
     */
    public List<objVehicleCheckClassifications> getVehicleCheckClassificationById(long Id) {
        List<objVehicleCheckClassifications> obs = new ArrayList<>();
        String selectQuery = "select Id, Name from vehiclecheckclassifications  where VehicleCheckId =" + Id + " order by Name";
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);
        if (cur.moveToFirst()) {
            do {
                objVehicleCheckClassifications ob = new objVehicleCheckClassifications();
                ob.Id = Integer.parseInt(cur.getString(cur.getColumnIndex("Id")));
                ob.Name = cur.getString(cur.getColumnIndex("Name"));
                obs.add(ob);
            } while (cur.moveToNext()); // moveToNext goes to next row
        }
        cur.close();
        db.close();
        return obs;
    }
}
