/*
 * Rebuilds and reads the surveyassets table. getAssetTypeBySurveysId joins each survey asset row
 * to assettypes and returns the rows sorted by asset type name as clSActivity items. It reuses
 * that class's product fields: the asset type id goes into ProductId and the type name into
 * ProductName.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.dsd.Activities.clSActivity;

import java.util.ArrayList;
import java.util.List;

public class SurveyAssetsTable {

    private DatabaseHelper dbh;
    private Context context;

    public SurveyAssetsTable(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(this.context);
    }

    /**
     * Drops and recreates the table from ConstantsDatabaseQry.TABLE_SURVEYASSETS, so all stored
     * rows are lost.
     */
    public void Truncate() {
        SQLiteDatabase db1 = dbh.getWritableDatabase();
        db1.execSQL("DROP TABLE IF EXISTS surveyassets");
        String qry1 = ConstantsDatabaseQry.TABLE_SURVEYASSETS;
        db1.execSQL(qry1);
        db1.close();
    }

    public List<clSActivity> getAssetTypeBySurveysId(long SurveyId) {
        SQLiteDatabase db = dbh.getReadableDatabase();
        List<clSActivity> items = new ArrayList<clSActivity>();
        String qry =
            "SELECT " + "SA.Id as Id" + "  ," + "SA.AssetTypeId as AssetTypeId" +
            " ," + "SA.SurveyId as SurveyId" + " ," + "A.Name as Name" +
            " FROM " + "surveyassets SA" + " INNER JOIN " + "assettypes A" +
            " ON A.Id=SA.AssetTypeId WHERE  SA.SurveyId = " + SurveyId +
            " ORDER BY A.Name";
        Cursor c = db.rawQuery(qry, new String[] { });

        // A survey with no assets yields an empty list, and the inner join drops any row whose
        // AssetTypeId has no match in assettypes.
        if (c.moveToFirst()) {
            do {
                clSActivity item = new clSActivity();
                // Ids are read as strings and parsed, so a NULL or non-numeric value throws here.
                item.setId(Integer.parseInt(c.getString(c.getColumnIndex("Id"))));
                item.setProductId(Integer.parseInt(c.getString(c.getColumnIndex("AssetTypeId"))));
                item.setProductName(c.getString(c.getColumnIndex("Name")));
                item.setSurveyId(Long.parseLong(c.getString(c.getColumnIndex("SurveyId"))));
                items.add(item);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return items;
    }
}
