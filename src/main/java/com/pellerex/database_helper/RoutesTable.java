/*
 * Reads and resets the SerialNumber of a routes row. The unqualified DatabaseHelper resolves to
 * the class in this same package, not to the imported helper that several sibling tables use.
 */
package com.pellerex.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.objects.objRoutes;

public class RoutesTable {
    private Context context;
    private DatabaseHelper dbh;

    public RoutesTable(Context ctx) {
        context = ctx;
        dbh = new DatabaseHelper(context);
    }

    /**
     * Sets SerialNumber to 0 and IsSync to 0 in one statement, so the reset row is also flagged
     * the same way as other local edits.
     */
    public void resetSerialNumberById(int RouteId) {
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry = "UPDATE " +
                "routes SET " +
                "SerialNumber=0, IsSync=0 " +
                "WHERE Id=" + RouteId;
        db.execSQL(qry);
        db.close();
    }
    /**
     * SerialNumber is read as text and parsed with Long.valueOf. Any exception, such as one from a
     * NULL or non-numeric value, is swallowed by the catch blocks and 0 is returned. A missing row
     * also yields 0.
     */
    public long getSerialNumberById(int RouteId) {
        long  SerialNumber = 0;
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = null;
        try {
            String qry = "Select Id as _id,SerialNumber from routes where id=" + RouteId;
            cur = db.rawQuery(qry, new String[]{});
            while (cur.moveToFirst()) {
                do {
                    SerialNumber = Long.valueOf(cur.getString(cur.getColumnIndex("SerialNumber")));

                } while (cur.moveToNext());
                break;
            }
        } catch (Exception e) {

        } catch (Throwable e) {

        }
        cur.close();

        db.close();
        return SerialNumber;
    }
}
