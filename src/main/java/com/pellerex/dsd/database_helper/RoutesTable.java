/*
 * Reads and updates single rows of the routes table, looked up by Id. resetSerialNumberById zeroes
 * the serial counter and clears IsSync. getSerialNoAndPrefixById and getVehicleRecordsBrRouteId
 * each copy a few columns into a new objRoutes, and that object comes back unfilled when no row
 * matches.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.objects.objRoutes;

public class RoutesTable {
	private DatabaseHelper dbh;
	private Context context;

	public RoutesTable(Context context) {
		this.context = context;
		dbh = new DatabaseHelper(this.context);
	}

	/**
	 * Both columns change in one UPDATE, so the counter and IsSync are reset together; an Id with
	 * no row changes nothing.
	 */
	public void resetSerialNumberById(long recordID) {

		SQLiteDatabase db1 = dbh.getWritableDatabase();
		String qry1 = "UPDATE routes SET SerialNumber=0, IsSync=0 WHERE Id="
				+ recordID;
		db1.execSQL(qry1);
		db1.close();
	}

	public objRoutes getSerialNoAndPrefixById(long _RouteId) {
		objRoutes ob = new objRoutes();
		SQLiteDatabase db1 = dbh.getReadableDatabase();
		// Any exception from the query or the column reads is caught, and the object filled so far
		// is returned.
		try {
			String qry1 = "Select Prefix,SerialNumber from routes where id="
					+ _RouteId;
			Cursor c = db1.rawQuery(qry1, new String[] {});

			// If several rows match, the values of the last row read are kept.
			if (c.moveToFirst()) {
				do {
					ob.Prefix = c.getString(c.getColumnIndex("Prefix"));
					ob.SerialNumber = c.getLong(c.getColumnIndex("SerialNumber"));
				} while (c.moveToNext());
			}

		} catch (Exception e) {
			// On failure the partially filled object is returned
		}
		return ob;
	}

    public objRoutes getVehicleRecordsBrRouteId(long RouteId) {
        objRoutes obs = new objRoutes();
        String selectQuery = "Select VehicleCheckSODId,VehicleCheckEODId from routes where id=" + RouteId;
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);
        // If several rows match, the ids of the last row read are kept.
        if (cur.moveToFirst()) {
            do {

                obs.VehicleCheckSODId = cur.getInt(cur.getColumnIndex("VehicleCheckSODId"));
                obs.VehicleCheckEODId = cur.getInt(cur.getColumnIndex("VehicleCheckEODId"));

            } while (cur.moveToNext()); // moveToNext goes to next row
        }
        cur.close();
        db.close();
        return obs;
    }
}
