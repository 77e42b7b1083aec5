/*
 * Rebuilds and reads the surveyproducts table. getProductsBySurveysId joins survey product rows to
 * Products and keeps only those whose IsCompetitor matches the given flag. It returns them ordered
 * by product name as clSActivity items, each holding the row id, product id, product name and
 * survey id.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.dsd.Activities.clSActivity;

import java.util.ArrayList;
import java.util.List;

public class SurveyProductsTable {

    private DatabaseHelper dbh;
    private Context context;

    public SurveyProductsTable(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(this.context);
    }

    /**
     * Drops and recreates the table from ConstantsDatabaseQry.TABLE_SURVEYPRODUCTS, so all stored
     * rows are lost.
     */
    public void Truncate() {
        SQLiteDatabase db1 = dbh.getWritableDatabase();
        db1.execSQL("DROP TABLE IF EXISTS surveyproducts");
        String qry1 = ConstantsDatabaseQry.TABLE_SURVEYPRODUCTS;
        db1.execSQL(qry1);
        db1.close();
    }

    /**
     * IsCompetitor is compared exactly as passed: 1 returns only products stored with IsCompetitor
     * = 1, and a value that no product has gives an empty list.
     */
    public List<clSActivity> getProductsBySurveysId(long SurveyId,
                                                    int IsCompetitor) {
        SQLiteDatabase db = dbh.getReadableDatabase();
        List<clSActivity> items = new ArrayList<clSActivity>();
        // SQLite matches table names without regard to case, so SurveyProducts here is the same
        // table as surveyproducts in Truncate.
        String qry =
            "SELECT SP.Id as Id" + "  ," + "SP.ProductId as ProductId" + " ," +
            "P.Name as ProductName" + " ," + "SP.SurveyId as SurveyId" +
            " FROM " + "SurveyProducts SP" + " INNER JOIN " + "Products P" +
            " ON P.Id=SP.ProductId WHERE  SP.SurveyId = " + SurveyId +
            " AND P.IsCompetitor = " + IsCompetitor + " ORDER BY P.Name";
        Cursor c = db.rawQuery(qry, new String[] { });

        if (c.moveToFirst()) {
            do {
                clSActivity item = new clSActivity();
                // Ids are read as strings and parsed, so a NULL or non-numeric value throws here.
                item.setId(Integer.parseInt(c.getString(c.getColumnIndex("Id"))));
                item.setProductId(Integer.parseInt(c.getString(c.getColumnIndex("ProductId"))));
                item.setProductName(c.getString(c.getColumnIndex("ProductName")));
                item.setSurveyId(Long.parseLong(c.getString(c.getColumnIndex("SurveyId"))));
                items.add(item);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return items;
    }
}
