/*
 * Keeps the notes table: it can be recreated empty, listed most recently modified first, read by
 * Id, inserted into and updated by Id. Every method opens the database through the helper and
 * closes it before returning.
 */
package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objNotes;

import java.util.ArrayList;
import java.util.List;

public class Notes {
    private Context context;
    private DatabaseHelper dbh;

    public Notes(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(context);// instance of databasehelper class
    }

    //Truncate notes table
    public void notes_Truncate() {
        SQLiteDatabase db = dbh.getWritableDatabase();

        // Drop older table if existed
        String qry1 = "DROP TABLE IF EXISTS notes";
        db.execSQL(qry1);

        // create notes table again
        String qry = ConstantsDatabaseQry.TABLE_NOTES;
        db.execSQL(qry);
        db.close();
    }

    //get notes records in list
    public List<objNotes> notes_getRecords() {
        // Id and CustomerId are read as text and parsed, so a null CustomerId throws
        // NumberFormatException. UniqueId is not read here, unlike in the lookup by Id.
        List<objNotes> notes = new ArrayList<objNotes>();
        String selectQuery = "select * from notes Order By ModifiedDate DESC";
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);
        if (cur.moveToFirst()) {
            do {
                objNotes ob = new objNotes();
                ob.Id = Integer.parseInt(cur.getString(
                        cur.getColumnIndex("Id")));
                ob.Name = cur.getString(cur.getColumnIndex("Name"));
                ob.Description = cur.getString(cur.getColumnIndex("Description"));
                ob.CustomerId = Integer.parseInt(cur.getString(cur.getColumnIndex("CustomerId")));
                notes.add(ob);

            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return notes;
    }

    //get Note Record by id
    public objNotes notes_getRecords(long Id) {
        // With no matching row, an objNotes with default field values is returned. The loop writes
        // into one object, so if several rows matched, the last one read would win.
        objNotes ob = new objNotes();
        String selectQuery = "select * from notes where Id=" + Id;
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);
        if (cur.moveToFirst()) {
            do {

                ob.Id = Integer.parseInt(cur.getString(
                        cur.getColumnIndex("Id")));
                ob.Name = cur.getString(cur.getColumnIndex("Name"));
                ob.Description = cur.getString(cur.getColumnIndex("Description"));
                ob.CustomerId = Integer.parseInt(cur.getString(cur.getColumnIndex("CustomerId")));
                ob.UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return ob;
    }

    //insert Note Record
    public long notes_InsertRow(objNotes ob) {
        // Returns the new row id, or -1 on an insert error. The second insert argument matters
        // only for empty values, and nine columns are always put.
        SQLiteDatabase db = dbh.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Name", ob.Name);
        cv.put("Description", ob.Description);
        cv.put("CustomerId", ob.CustomerId);
        cv.put("UniqueId", ob.UniqueId);
        cv.put("CreatedBy", ob.CreatedBy);
        cv.put("CreatedDate", ob.CreatedDate);
        cv.put("ModifiedBy", ob.ModifiedBy);
        cv.put("ModifiedDate", ob.ModifiedDate);
        cv.put("IsSync", ob.IsSync);
        long newid = db.insert("notes", ob.ModifiedDate, cv);
        db.close(); // Closing database connection
        return newid;
    }

    //update Note Records
    public long notes_UpdateRow(objNotes ob) {
        // Only the name, description, customer, modified fields and IsSync change; UniqueId and
        // the created fields keep their stored values. The result is the number of rows changed,
        // which is 0 when no note has that Id.
        SQLiteDatabase db = dbh.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Name", ob.Name);
        cv.put("Description", ob.Description);
        cv.put("CustomerId", ob.CustomerId);
        cv.put("ModifiedBy", ob.ModifiedBy);
        cv.put("ModifiedDate", ob.ModifiedDate);
        cv.put("IsSync", ob.IsSync);
        long newid = db.update("notes", cv, "Id = ?", new String[]{
                String.valueOf(ob.Id)});
        db.close(); // Closing database connection
        return newid;
    }
}
