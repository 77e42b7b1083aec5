/*
 * Reads the orderstatus lookup table for order screens: selectable statuses as spinner entries or
 * as a cursor, the default status's name or id, and whether a status is settled. It can also drop
 * and recreate the table. The single-value lookups loop over every row and keep the last one,
 * returning "" or 0 when nothing matches.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.SpinnerObject;

import java.util.ArrayList;
import java.util.List;

public class OrderStatus {
    private Context context;
    private DatabaseHelper dbh;
    public OrderStatus(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(context);
    }

    //Truncate orderstatus table
    public void orderStatus_Truncate() {
        // Drop then create from ConstantsDatabaseQry, leaving an empty table with the current
        // schema.
        SQLiteDatabase db = dbh.getWritableDatabase();
        // Drop older table if existed
        String qry1 = "DROP TABLE IF EXISTS orderstatus";
        db.execSQL(qry1);
        String qry = ConstantsDatabaseQry.TABLE_ORDERSTATUS;
        db.execSQL(qry);
        db.close();
    }

    public List<SpinnerObject> orderStatus_getAllRows() {
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
        // Only rows with IsSelect=1 are listed, ordered by name; columns are read by position, 0
        // as the id and 1 as the name.
        String selectQuery = "select Id as _id,Name from orderstatus " +
                "where IsSelect=1 Order By Name ";
         SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                labels.add(new SpinnerObject(cursor.getInt(0),cursor.getString(1)));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return labels;
    }

    //get default
    public String orderStatus_GetNameIsDefault() {
        // If more than one row has IsDefault=1, the name of the last row read wins.
        String name = "";
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry = "SELECT Id as _id,Name from orderstatus where IsDefault=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                name = cur.getString(cur.getColumnIndex("Name"));
            } while (cur.moveToNext());
        }
        cur.close();
        return name;
    }

    /**
     * Returns 0 when no row has IsDefault=1, the same value a status with Id 0 would give.
     */
    public int orderStatus_GetIsDefault() {
        int id=0;
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry = "SELECT Id as _id from orderstatus where IsDefault=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                id= Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }


    /**
     * Returns 0 both for an unsettled status and for an id with no row; IsSettled is read as text
     * and parsed, so a null value throws NumberFormatException.
     */
    public int orderStatus_GetIsSettledById(int id) {
        int  isSettled = 0;
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry = "SELECT Id as _id,IsSettled from orderstatus where Id="+id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                isSettled = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSettled")));
            } while (cur.moveToNext());
        }
        cur.close();
        return isSettled;
    }


    /**
     * Returns the cursor still open, leaving the database open for it to read through, so the
     * caller must close the cursor. The _id alias is the column name Android's CursorAdapter
     * requires, and IsDefault DESC puts the default status first.
     */
    public Cursor orderStatus_getRecords() {
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry = "select Id as _id,Name from orderstatus where IsSelect=1" +
                " Order By IsDefault DESC";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

}
