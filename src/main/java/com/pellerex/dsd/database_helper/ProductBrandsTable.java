/*
 * Feeds a brand picker. A reset drops productbrands and recreates it from its ConstantsDatabaseQry
 * schema, and productBrands_getRecords returns id and name pairs as SpinnerObject entries, plus
 * one extra entry with id 0 whose text comes from the language table.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.SpinnerObject;

import java.util.ArrayList;
import java.util.List;

public class ProductBrandsTable {
    private DatabaseHelper dbh;
    private Context context;

    public ProductBrandsTable(Context c) {
        context = c;
        dbh = new DatabaseHelper(context);
    }

    public void productBrands_Truncate()
    {
        SQLiteDatabase db = dbh.getWritableDatabase();

        // Delete All Rows
        db.execSQL("DROP TABLE IF EXISTS productbrands");
        String qry=ConstantsDatabaseQry.TABLE_PRODUCTBRANDS;
        db.execSQL(qry);

        db.close();

    }

    //get all records for brands
    public List<SpinnerObject> productBrands_getRecords()
    {
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();

        // The placeholder row takes the spanish text of label '--Brands--'. UNION also drops
        // duplicate rows, and ORDER BY Name sorts the whole result, so the id 0 entry lands
        // wherever its text sorts; a missing label gives NULL, which sorts first.
        String selectQuery =  "SELECT 0 as _id, (Select spanish from `language` where label='--Brands--') as Name " +
                "UNION  select Id as _id,Name" +
                " from productbrands Order By Name";
        Cursor cursor = dbh.getReadableDatabase().rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst())
        {
            do {
                // Reads by position: column 0 is _id and column 1 is Name.
                labels.add(new SpinnerObject(cursor.getInt(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }

        cursor.close();

        // returning lables
        return labels;
    }

}
