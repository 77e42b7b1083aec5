/*
 * Resets the vehiclecheckresponses table or inserts one answer row into it. The insert copies a
 * response object's fields into columns of the same names, including the route day id and UniqueId
 * that tie the answer to a route day.
 */
package com.pellerex.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objVehicleCheckResponses;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class VehicleCheckResponsesTable {
    private Context context;
    private DatabaseHelper dbh;


    public VehicleCheckResponsesTable(Context _context) {
        context = _context;
        dbh = new DatabaseHelper(context);
    }

    /**
     * Drops and recreates the table from ConstantsDatabaseQry, removing all stored responses.
     */
    public void Truncate() {
        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS vehiclecheckresponses");
        String qry = ConstantsDatabaseQry.TABLE_VEHICLECHECKRESPONSES;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Puts twelve columns, one for each field of the response object, and inserts them as one row.
     * Following SQLiteDatabase.insert, it returns the new row id, or -1 if the insert fails.
     */
    public long insertRecord(objVehicleCheckResponses ob) {
        SQLiteDatabase db = dbh.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("RouteId", ob.RouteId);
        cv.put("Type", ob.Type);
        cv.put("QuestionId", ob.QuestionId);
        cv.put("Value", ob.Value);
        cv.put("UniqueId", ob.UniqueId);
        cv.put("CreatedBy", ob.CreatedBy);
        cv.put("CreatedDate", ob.CreatedDate);
        cv.put("ModifiedBy", ob.ModifiedBy);
        cv.put("ModifiedDate", ob.ModifiedDate);
        cv.put("RouteDayId", ob.RouteDayId);
        cv.put("RouteDayUniqueId", ob.RouteDayUniqueId);
        cv.put("IsSync", ob.IsSync);

        long newid = db.insert("vehiclecheckresponses", ob.ModifiedDate, cv);
        db.close();
        return newid;
    }

}
