/*
 * Reads and sets rows of the devices table: the last ModifiedDate stored for a device id, and
 * claiming the first device row for a device id.
 */
package com.pellerex.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class DevicesTable {
	private Context context;
	private DatabaseHelper dbh;

	public DevicesTable(Context ctx) {
		this.context = ctx;
		this.dbh = new DatabaseHelper(context);
	}

	/**
	 * Returns ModifiedDate of the last matching row when several share the device id. An unknown
	 * device yields an empty string.
	 */
	public String getModifiedDateByDeviceId(String deviceId) {
		String lastSyncDate = "";
		String selectQuery = "SELECT ModifiedDate from devices where DeviceId=?";
		SQLiteDatabase db = dbh.getReadableDatabase();
		Cursor cur = db.rawQuery(selectQuery, new String[] { String.valueOf(deviceId) });
		if (cur.moveToFirst()) {
			do {
				lastSyncDate = cur.getString(cur.getColumnIndex("ModifiedDate"));
			} while (cur.moveToNext());

		}
		cur.close();
		db.close();
		return lastSyncDate;
	}

	/**
	 * Writes the device id into the row with the smallest Id and sets it active. When devices is
	 * empty, the subquery gives NULL and nothing is updated.
	 */
	public void updateFirstRecordDeviceId(String deviceId) {
		SQLiteDatabase db = dbh.getWritableDatabase();
		String qry = "UPDATE devices SET  IsActive=1,DeviceId=?"
				+ " WHERE ID =(SELECT Id FROM devices  ORDER BY Id LIMIT 1) ";
		db.execSQL(qry, new Object[] { String.valueOf(deviceId) });
		db.close();

	}
}
