/*
 * Supplies spinner entries for evidence classifications. getClassificationByType returns a
 * translated placeholder row first, then the classifications of the given Type ordered by Name,
 * each as a SpinnerObject of id and label. Truncate drops the table and recreates it.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.SpinnerObject;

import java.util.ArrayList;
import java.util.List;

public class EvidencesClassificationTable {
	private DatabaseHelper dbh;
	@SuppressWarnings("unused")
	private Context context;

	public EvidencesClassificationTable(Context c) {
		context = c;
		dbh = new DatabaseHelper(context);
	}

	public void Truncate() {
		SQLiteDatabase db = dbh.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS evidencesclassification");
		String qry = ConstantsDatabaseQry.TABLE_EVIDENCESCLASSIFICATION;
		db.execSQL(qry);
		db.close();
	}

	public List<SpinnerObject> getClassificationByType(String Type) {

		List<SpinnerObject> labels = new ArrayList<SpinnerObject>();

		// First row is the translated "Select" placeholder with id 0
		String selectQuery = "SELECT 0 as _id, (Select spanish from `language` where label='Select')  as name, 0 as ord UNION select Id, Name, 1 from evidencesclassification "
				+ " where Type =?  order by ord, Name";

		// ord is 0 for the placeholder and 1 for real rows, so ORDER BY ord, Name keeps the
		// placeholder first. If no row matches Type, the list holds only the placeholder. If the
		// language table has no 'Select' label, the placeholder name is NULL.
		SQLiteDatabase db = dbh.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(Type) });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				labels.add(new SpinnerObject(cursor.getInt(0), cursor
						.getString(1)));
			} while (cursor.moveToNext());
		}

		// closing connection
		cursor.close();
		db.close();

		// returning labels
		return labels;
	}

}
