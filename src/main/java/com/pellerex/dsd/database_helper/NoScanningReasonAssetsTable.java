/*
 * Recreates the noscanningreasonassets table empty and inserts one row per
 * objNoscanningreasonassets, copying its call, customer, route, rep, asset and option ids along
 * with the description, creator, date and sync flag.
 */
package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objNoscanningreasonassets;

public class NoScanningReasonAssetsTable {
    private Context context;
    private DatabaseHelper dbh;

    public NoScanningReasonAssetsTable(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(context);
    }
    //truncate noscanningreasonassets table
    public void Truncate() {
        // Dropping first means the create statement from ConstantsDatabaseQry yields an empty
        // table with the current schema.
        SQLiteDatabase db = dbh.getWritableDatabase();

        // Drop older table if existed
        String qry1 = "DROP TABLE IF EXISTS noscanningreasonassets";
        db.execSQL(qry1);

        // Creating tables again
        String qry = ConstantsDatabaseQry.TABLE_NOSCANNINGREASONASSETS;
        db.execSQL(qry);
        db.close();
    }


    // Adding new Record to table
    public long InsertRow(objNoscanningreasonassets ob) {
        // Returns the new row id, or -1 if SQLite reports an insert error. The second insert
        // argument is used only when the values are empty, which never happens here because eleven
        // columns are always put.
        SQLiteDatabase db = dbh.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("CallId", ob.CallId);
        cv.put("CustomerId", ob.CustomerId);
        cv.put("RouteId", ob.RouteId);
        cv.put("AssetUniqueId", ob.AssetUniqueId);
        cv.put("RepId", ob.RepId);
        cv.put("UniqueId", ob.UniqueId);
        cv.put("OptionId", ob.OptionId);
        cv.put("Description", ob.Description);
        cv.put("CreatedBy", ob.CreatedBy);
        cv.put("CreatedDate", ob.CreatedDate);
        cv.put("IsSync", ob.IsSync);
        // Inserting Row
        long newid = db.insert("noscanningreasonassets", ob.CreatedDate, cv);
        db.close(); // Closing database connection
        return newid;
    }
}
