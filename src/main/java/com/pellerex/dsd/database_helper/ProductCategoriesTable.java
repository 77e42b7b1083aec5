/*
 * Builds the product category lists for spinners: each public method supplies a query that adds an
 * extra id-0 row to the real categories, and the private getRecords runs it and turns each row
 * into a SpinnerObject.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;

import com.pellerex.objects.SpinnerObject;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoriesTable {
    private DatabaseHelper dbh;
    private Context context;

    public ProductCategoriesTable(Context c) {
        context = c;
        dbh = new DatabaseHelper(context);
    }

    // Categories for the product filters: row _id 0 is the "all categories" choice, labelled from
    // the language table, as in ProductBrandsTable and ProductLinesTable.
    public List<SpinnerObject> productcategories_getRecords()
    {
        // Order By Name applies to the whole union, so the id-0 row is placed by its label text
        // among the category names rather than forced first; if the language table has no such
        // label, its Name is null.
        return getRecords("SELECT 0 as _id, (Select spanish from `language` where label='--Categories--') as Name " +
                "UNION select Id as _id,Name from productcategories Order By Name");
    }

    // Categories for a form: row _id 0 is "Select", which callers treat as no category chosen; it
    // comes first, then the categories by name.
    public List<SpinnerObject> productcategories_getRecordsWithSelect()
    {
        // The constant Sort column keeps the id-0 row first (0 sorts before 1), and names are
        // ordered only within the Sort 1 rows.
        return getRecords("SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name, 0 as Sort " +
                "UNION select Id as _id,Name, 1 as Sort from productcategories Order By Sort, Name");
    }

    // Same list as productcategories_getRecordsWithSelect: "Select" (id 0) is the default item.
    public List<SpinnerObject> productcategories_getRecordsWithDefaultSelect()
    {
        return productcategories_getRecordsWithSelect();
    }

    private List<SpinnerObject> getRecords(String selectQuery)
    {
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
        Cursor cursor = dbh.getReadableDatabase().rawQuery(selectQuery, null);
        if (cursor.moveToFirst())
        {
            do {
                labels.add(new SpinnerObject(cursor.getInt(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return labels;
    }
}
