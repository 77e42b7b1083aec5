/*
 * Lists the active action types as SpinnerObject id and name pairs for drop-downs, opening a
 * readable database per call from the helper made in the constructor and closing it with the
 * cursor before returning.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.objects.SpinnerObject;

import java.util.ArrayList;
import java.util.List;

public class ActionTypes {
    private DatabaseHelper dbh;
    private Context context;

    public ActionTypes(Context c) {
        context = c;
        dbh = new DatabaseHelper(context);
    }

    // The active action types (IsActive = 1), sorted by Name.
    public List<SpinnerObject> actionTypes_getRecords() {
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
        SQLiteDatabase db = dbh.getReadableDatabase();
        // Inactive types never appear, and an empty table gives an empty list.
        Cursor cursor = db.rawQuery("select Id as _id,Name from actiontypes where IsActive=1 Order By Name", null);
        if (cursor.moveToFirst()) {
            do {
                labels.add(new SpinnerObject(cursor.getInt(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return labels;
    }
}
