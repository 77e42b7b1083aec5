/*
 * Reads the latest odometer entry, with its timing, kilometers and fuel, from the odometer table.
 */
package com.pellerex.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.objects.objOdometer;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class OdometerTable {

	private Context context;
	private DatabaseHelper dbh;

	public OdometerTable(Context ctx) {
		this.context = ctx;
		this.dbh = new DatabaseHelper(context);
	}

	/**
	 * Orders by the day part of Timing, newest first, and takes one row. With no rows, the object
	 * keeps its defaults. Any exception, including a parse failure on Kilometer or Petrol, is
	 * printed, and the object is returned with whatever fields were already set.
	 */
	public objOdometer odometer_getLastRecord() {
		objOdometer bo = new objOdometer();
		try {
			SQLiteDatabase db = dbh.getReadableDatabase();
			String qry = "SELECT * from odometer "
					+ "  order by Date(Timing) desc Limit 1;";
			Cursor cur = db.rawQuery(qry, new String[] {});
			if (cur != null && cur.getCount() > 0) {
				if (cur.moveToFirst()) {
					do {
						bo.Timing = cur.getString(cur.getColumnIndex("Timing"));
						bo.Kilometer = Float.parseFloat(cur.getString(cur
								.getColumnIndex("Kilometer")));
						bo.Petrol = Float.parseFloat(cur.getString(cur
								.getColumnIndex("Petrol")));
					} while (cur.moveToNext());

				}
			}
			cur.close();
			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bo;
	}

}
