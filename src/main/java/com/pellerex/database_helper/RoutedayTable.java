/*
 * Reads and updates rows of the routeday table through a DatabaseHelper created with each
 * instance. Three update methods write a completion time for the product, odometer or vehicle
 * check on one row and set IsSync to 0 in the same statement. Three get...Finished methods report
 * whether that time is set. Two readers return the id or UniqueId of the highest-id row of a given
 * type. Every method obtains its own database handle from the helper.
 */
package com.pellerex.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class RoutedayTable {
    private Context context;
    private DatabaseHelper dbh;

    public RoutedayTable(Context _context) {
        context = _context;
        dbh = new DatabaseHelper(context);
    }

    /**
     * Only the time string is a bound argument; the id is concatenated inside quotes, so id 42
     * produces WHERE id='42'. IsSync is cleared in the same UPDATE, so the flag and the time
     * change together.
     */
    public void updateTimeCompletedProductCheckById(long RouteDayId, String TimeCompletedProductCheck) {
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry = "UPDATE routeday SET " +
                "IsSync=0," +
                "TimeCompletedProductCheck=?" +
                " WHERE id='" + RouteDayId + "'";
        db.execSQL(qry, new Object[]{TimeCompletedProductCheck});
        db.close();
    }

    public void updateTimeCompletedOdometerCheckById(long RouteDayId, String TimeCompletedOdometerCheck) {
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry = "UPDATE routeday SET " +
                " IsSync=0,TimeCompletedOdometerCheck=?" +
                " WHERE id='" + RouteDayId + "'";
        db.execSQL(qry, new Object[]{TimeCompletedOdometerCheck});
        db.close();
    }

    /**
     * VehicleCheckApprovedBy is written into the SQL as an int literal, so only the time string
     * goes through the bind argument.
     */
    public void updateTimeCompletedVehicleCheckById(long RouteDayId, String TimeCompletedVehicleCheck, int VehicleCheckApprovedBy) {
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry = "UPDATE routeday SET " +
                "IsSync=0," +
                "TimeCompletedVehicleCheck=?, VehicleCheckApprovedBy=" + VehicleCheckApprovedBy + "  WHERE id='" + RouteDayId + "'";
        db.execSQL(qry, new Object[]{TimeCompletedVehicleCheck});
        db.close();
    }


    /**
     * Returns 0 when no row has the given type, because id keeps its initial value. LIMIT 1 leaves
     * at most one row. The break ends the outer while, which would otherwise call moveToFirst
     * again and loop forever on a non-empty cursor.
     */
    public long getLastRouteDayId(String Type) {
        long id = 0;
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry = "SELECT id as _id from routeday where type=? ORDER BY id desc limit 1";
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(Type)});
        while (cur.moveToFirst()) {
            do {
                id = cur.getLong(cur.getColumnIndex("_id"));

            } while (cur.moveToNext());
            break;
        }
        cur.close();
        return id;
    }

    /**
     * Same lookup as getLastRouteDayId but returns the UniqueId column, or an empty string when no
     * row of that type exists.
     */
    public String getLastRouteDayUniqueId(String Type) {
        String uId = "";
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry = "SELECT id as _id,UniqueId from routeday where type=? ORDER BY id desc limit 1";
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(Type)});
        while (cur.moveToFirst()) {
            do {
                uId = cur.getString(cur.getColumnIndex("UniqueId"));

            } while (cur.moveToNext());
            break;
        }
        cur.close();
        return uId;
    }


    /**
     * Counts rows with this id whose vehicle-check time is in one of four unset forms: SQL NULL,
     * the all-zero timestamp text, an empty string, or the literal text 'null'. A count of 0 means
     * finished. A row holding '' gives count 1 and returns false. An id that matches no row also
     * gives count 0, so it returns true.
     */
    public boolean getVehicleCheckFinished(long routedayId) {
        int count = 0;
        boolean isFinished = false;
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry = "select COunt(*) as Count from routeday where Id=" + routedayId + " AND (TimeCompletedVehicleCheck IS NULL  OR TimeCompletedVehicleCheck = '0000-00-00 00:00:00' OR TimeCompletedVehicleCheck = ''  OR TimeCompletedVehicleCheck = 'null')";
        Cursor cur = db.rawQuery(qry, new String[]{});
        while (cur.moveToFirst()) {
            do {
                count = cur.getInt(cur.getColumnIndex("Count"));

            } while (cur.moveToNext());
            break;
        }
        cur.close();
        if (count == 0) {
            isFinished = true;
        }
        return isFinished;
    }

    /**
     * Same four-way unset test as getVehicleCheckFinished, applied to TimeCompletedOdometerCheck.
     * It also returns true for an id with no row.
     */
    public boolean getOdometerFinished(long routedayId) {
        int count = 0;
        boolean isFinished = false;
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry = "select COunt(*) as Count from routeday where Id=" + routedayId + " AND (TimeCompletedOdometerCheck IS NULL  OR TimeCompletedOdometerCheck = '0000-00-00 00:00:00' OR TimeCompletedOdometerCheck = ''  OR TimeCompletedOdometerCheck = 'null')";
        Cursor cur = db.rawQuery(qry, new String[]{});
        while (cur.moveToFirst()) {
            do {
                count = cur.getInt(cur.getColumnIndex("Count"));

            } while (cur.moveToNext());
            break;
        }
        cur.close();
        if (count == 0) {
            isFinished = true;
        }
        return isFinished;
    }


    /**
     * Same unset test applied to TimeCompletedProductCheck. A count of 0, including for a missing
     * id, yields true.
     */
    public boolean getProductCheckFinished(long routedayId) {
        int count = 0;
        boolean isFinished = false;
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry = "select COunt(*) as Count from routeday where Id=" + routedayId + " AND (TimeCompletedProductCheck IS NULL  OR TimeCompletedProductCheck = '0000-00-00 00:00:00' OR TimeCompletedProductCheck = ''  OR TimeCompletedProductCheck = 'null')";
        Cursor cur = db.rawQuery(qry, new String[]{});
        while (cur.moveToFirst()) {
            do {
                count = cur.getInt(cur.getColumnIndex("Count"));

            } while (cur.moveToNext());
            break;
        }
        cur.close();
        if (count == 0) {
            isFinished = true;
        }
        return isFinished;
    }
}
