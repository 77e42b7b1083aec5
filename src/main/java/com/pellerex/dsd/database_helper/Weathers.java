/*
 * Stores weather forecast entries in the local weathers table: truncate empties it, insert adds
 * one entry, checkDateIsPresent tells whether a date and location are already stored, and
 * getAllRecords reads everything back as clsWeather objects. Each method opens its own database
 * from the shared helper and closes it before returning.
 */
package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.clsWeather;

import java.util.ArrayList;
import java.util.List;

/**
 * The forecast entries SfaHomeActivity keeps for today's date and location.
 */
public class Weathers {
    private DatabaseHelper dbh;
    private Context context;

    public Weathers(Context c) {
        context = c;
        dbh = new DatabaseHelper(context);
    }

    public void truncate() {
        SQLiteDatabase db = dbh.getWritableDatabase();
        // Dropping and recreating from ConstantsDatabaseQry.TABLE_WEATHERS removes every row in
        // one step; the table must be recreated at once, or the other methods' queries would fail
        // on a missing table.
        db.execSQL("DROP TABLE IF EXISTS weathers");
        db.execSQL(ConstantsDatabaseQry.TABLE_WEATHERS);
        db.close();
    }

    public void insert(clsWeather ob) {
        SQLiteDatabase db = dbh.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Date", ob.getDate());
        cv.put("Time", ob.getTime());
        cv.put("Icon", ob.getIcon());
        cv.put("Description", ob.getDescription());
        cv.put("Main", ob.getMain());
        cv.put("Location", ob.getLocation());
        cv.put("Temp", ob.getTemp());
        db.insert("weathers", null, cv);
        db.close();
    }

    // True when entries for this date and location are stored.
    public boolean checkDateIsPresent(String date, String location) {
        SQLiteDatabase db = dbh.getReadableDatabase();
        // The date and location are bound as arguments, so their text is matched exactly, and
        // count(*) always returns one row.
        Cursor cur = db.rawQuery("select count(*) from weathers where Date=? and Location=?", new String[]{date, location});
        boolean isPresent = cur.moveToFirst() && cur.getInt(0) > 0;
        cur.close();
        db.close();
        return isPresent;
    }

    // The stored entries in the order they were inserted.
    public List<clsWeather> getAllRecords() {
        List<clsWeather> obs = new ArrayList<clsWeather>();
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery("select * from weathers order by Id", null);
        if (cur.moveToFirst()) {
            do {
                clsWeather ob = new clsWeather();
                // Columns are found by name, so this reads correctly whatever column order
                // TABLE_WEATHERS defines; Temp is read back as a double.
                ob.setDate(cur.getString(cur.getColumnIndex("Date")));
                ob.setTime(cur.getString(cur.getColumnIndex("Time")));
                ob.setIcon(cur.getString(cur.getColumnIndex("Icon")));
                ob.setDescription(cur.getString(cur.getColumnIndex("Description")));
                ob.setMain(cur.getString(cur.getColumnIndex("Main")));
                ob.setLocation(cur.getString(cur.getColumnIndex("Location")));
                ob.setTemp(cur.getDouble(cur.getColumnIndex("Temp")));
                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return obs;
    }
}
