/*
 * Reads the action statuses from the local database as SpinnerObject id and name pairs. The
 * DatabaseHelper is made once in the constructor, while each call opens a readable database and
 * closes both the cursor and the database before returning, so callers keep no open handle.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.objects.SpinnerObject;

import java.util.ArrayList;
import java.util.List;

public class ActionStatus {
    private DatabaseHelper dbh;
    private Context context;

    public ActionStatus(Context c) {
        context = c;
        dbh = new DatabaseHelper(context);
    }

    // Every status, in id order. There is no placeholder row: ActionsTable lists actions through an
    // inner join on actionstatus, so an action needs a real status.
    public List<SpinnerObject> actionStatus_getRecords() {
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cursor = db.rawQuery("select Id as _id,Name from actionstatus Order By Id", null);
        if (cursor.moveToFirst()) {
            do {
                // Column 0 is the Id aliased as _id, column 1 the Name.
                labels.add(new SpinnerObject(cursor.getInt(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return labels;
    }
}
