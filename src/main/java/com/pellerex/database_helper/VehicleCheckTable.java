/*
 * Manages the vehiclecheck table. It can reset the table from its stored CREATE statement, or
 * return every vehicle check as an object holding Id, Name and Description, sorted by Name. Each
 * method opens its own database handle from the helper and closes it before returning.
 */
package com.pellerex.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objVehicleCheck;

import java.util.ArrayList;
import java.util.List;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class VehicleCheckTable {
    private Context context;
    private DatabaseHelper dbh;


    public VehicleCheckTable(Context _context) {
        context = _context;
        dbh = new DatabaseHelper(context);
    }

    /**
     * DROP IF EXISTS then CREATE clears all vehicle checks and rebuilds the table using the schema
     * from the constant.
     */
    public void Truncate() {
        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS vehiclecheck");
        String qry = ConstantsDatabaseQry.TABLE_VEHICLECHECK;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Reads every row with no filter and returns an empty list when the table is empty. Id is
     * fetched as text and parsed with Integer.parseInt, so a NULL or non-numeric Id throws instead
     * of returning a partial list.
     */
    public List<objVehicleCheck> getVehicleCheck() {
        List<objVehicleCheck> obs = new ArrayList<>();
        String selectQuery = "select Id, Name,Description from vehiclecheck order by Name";
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);
        if (cur.moveToFirst()) {
            do {
                objVehicleCheck ob = new objVehicleCheck();
                ob.Id = Integer.parseInt(cur.getString(cur.getColumnIndex("Id")));
                ob.Name = cur.getString(cur.getColumnIndex("Name"));
                ob.Description = cur.getString(cur.getColumnIndex("Description"));
                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return obs;
    }
}
