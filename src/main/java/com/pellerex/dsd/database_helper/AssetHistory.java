/*
 * Keeps the status history of assets: it rebuilds the assethistory table, appends entries, and
 * lists one asset's entries with status and creator names resolved through joins. Inserts reuse a
 * generic object-to-ContentValues helper and strip the keys that are not written to the row.
 */
package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objAssetHistory;

import java.util.ArrayList;
import java.util.List;

public class AssetHistory {

    private Context context;
    private DatabaseHelper dbh;

    public AssetHistory(Context context){
        this.context = context;
        dbh = new DatabaseHelper(context);
    }

    /**
     * Lists one asset's entries, newest CreatedDate first. The inner joins drop any entry whose
     * creator or status has no matching row.
     */
    public List<objAssetHistory> asset_getAssetHistoryById(long id){
        List<objAssetHistory> items = new ArrayList<objAssetHistory>();
        SQLiteDatabase db = dbh.getWritableDatabase();
        // CreatedByName joins LastName1, LastName2 and FirstName with slashes and then tidies the
        // gaps. For LastName1 P, a NULL LastName2 and FirstName Q, COALESCE gives P//Q and REPLACE
        // makes P/Q. LTRIM and RTRIM then strip any slash left at either end by a missing first or
        // last part.
        String qry = "SELECT A.Id as _id, S.Name as StatusName,  RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as CreatedByName, A.CreatedDate  from assethistory A  inner join employees E on E.Id=A.CreatedBy inner join assetstatus S on S.Id=A.StatusId where A.AssetId="
                + id + " order by A.CreatedDate DESC";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                objAssetHistory obj = new objAssetHistory();
                obj.Id = cur.getInt(cur.getColumnIndex("_id"));
                obj.StatusName = cur.getString(cur.getColumnIndex("StatusName"));
                obj.CreatedByName = cur.getString(cur.getColumnIndex("CreatedByName"));

                obj.CreatedDate = cur.getString(cur.getColumnIndex("CreatedDate"));
                items.add(obj);
            } while (cur.moveToNext());
        }
        cur.close();
        return items;
    }

    /**
     * Drops and recreates assethistory from the shared schema statement, so all history rows are
     * lost.
     */
    public void assetHistory_Truncate(){
        SQLiteDatabase db = dbh.getWritableDatabase();// Gets the data repository in write mode
        db.execSQL("DROP TABLE IF EXISTS assethistory"); // delete assethistory table
        String qry = ConstantsDatabaseQry.TABLE_ASSET_HISTORY;
        db.execSQL(qry); // create assethistory table
        db.close(); // Closing database connection
    }

    /**
     * Returns the new row id, -1 when insert fails, or 0 when building or inserting the values
     * throws, because the exception is swallowed. The connection is closed in every case.
     */
    public long assetHistory_InsertRow(objAssetHistory obj) {
        long l = 0;
        SQLiteDatabase db = dbh.getWritableDatabase();// Gets the data repository in write mode
        try {
            ContentValues cv = DatabaseHelper.getContentValuesFromObject(obj);
            // Id is removed so SQLite assigns it. The two names are filled by joins in the read
            // query, and serialVersionUID is a Java serialization field, so none of these are
            // written to the row.
            cv.remove("Id");
            cv.remove("CreatedByName");
            cv.remove("StatusName");
            cv.remove("serialVersionUID");
            l = db.insert("assethistory", null, cv);
        } catch (Exception ex) {

        } finally {
            db.close();
        }
        return l;
    }
}
