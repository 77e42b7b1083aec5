/*
 * Lists the competitors of one product category as spinner items, led by a placeholder entry whose
 * text comes from the language table. Truncate rebuilds the competitor table from its schema.
 * Every method opens and closes its own handle.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.SpinnerObject;

import java.util.ArrayList;
import java.util.List;

public class CompetitorTable {
	private DatabaseHelper dbh;
	private Context context;
	
	public CompetitorTable(Context ctx) {
		context = ctx;
		dbh = new DatabaseHelper(context);
	}
	
	//Delete all records from the competitor_table 
		public void Truncate()
		{
			SQLiteDatabase db = dbh.getWritableDatabase();
			// Dropping and recreating from the ConstantsDatabaseQry schema empties the table; IF
			// EXISTS tolerates a missing table.
			db.execSQL("DROP TABLE IF EXISTS competitor");
			String qry = ConstantsDatabaseQry.TABLE_COMPETITOR;
			db.execSQL(qry);
			db.close();
		}
		
		public List<SpinnerObject> getRecordByProductCategoryId(long productCategoryId) {    
	        List<SpinnerObject> obs = new ArrayList<SpinnerObject>();
	        // The placeholder is id 0, and its name is the spanish column of the language row
	        // labelled 'Select', which is NULL if that row is absent. UNION merges it with the
	        // category's competitors and drops exact duplicate rows. Ordering by _id puts id 0
	        // before any positive id, so competitors follow in id order rather than by name.
	        String selectQuery = "SELECT 0 as _id, (Select spanish from `language` where label='Select')  as name UNION " +
	        		       "select Id as _id,Name as name from competitor " +
	        		       " where ProductCategoryId=" + productCategoryId +
	        		       " Order by _id,name";
	        SQLiteDatabase db = dbh.getReadableDatabase();
	        Cursor cur = db.rawQuery(selectQuery, null);
	        if (cur.moveToFirst()) {
	          do {
	        	  // _id is read as text and parsed, so the placeholder becomes item 0.
	        	  SpinnerObject ob = new SpinnerObject(Integer.parseInt(cur.getString(cur.getColumnIndex("_id"))), cur.getString(cur.getColumnIndex("name")));
	              obs.add(ob);
	          } while (cur.moveToNext());
	        }
	        cur.close();
	      	db.close();
	        return obs;
	}
}
