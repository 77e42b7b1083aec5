/*
 * Wraps the documents table of the local SQLite store. It can drop and recreate the table from its
 * stored schema, and it can read the documents whose ActiveDate falls on or after today, sorted by
 * Name, into objDocuments objects.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objDocuments;

import java.util.ArrayList;
import java.util.List;

public class DocumentsTable {
	private DatabaseHelper dbh;
	@SuppressWarnings("unused")
	private Context context;

	public DocumentsTable(Context c) {
		context = c;
		dbh = new DatabaseHelper(context);
	}

	/**
	 * Empties the table by dropping it and running the create statement again, so the schema comes
	 * back as ConstantsDatabaseQry defines it.
	 */
	public void Truncate() {
		SQLiteDatabase db = dbh.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS documents");
		String qry = ConstantsDatabaseQry.TABLE_DOCUMENTS;
		db.execSQL(qry);
		db.close();
	}

	public List<objDocuments> getDocuments() {
		List<objDocuments> obs = new ArrayList<objDocuments>();

		objDocuments ob;

		SQLiteDatabase db = dbh.getWritableDatabase();

		// Date() cuts ActiveDate down to a day, so a document whose ActiveDate is today is still
		// returned.
		String selectQuery = "select Id, Name, Type, Filename,ActiveDate from documents where Date(ActiveDate)>=date('now') Order By Name";

		Cursor cur = db.rawQuery(selectQuery, null);

		if (cur.moveToFirst()) {
			do {

				ob = new objDocuments();

				ob.Id = Long.parseLong(cur.getString(cur.getColumnIndex("Id")));
				ob.Name = cur.getString(cur.getColumnIndex("Name"));
				ob.Type = cur.getString(cur.getColumnIndex("Type"));
				ob.Filename = cur.getString(cur.getColumnIndex("Filename"));

				obs.add(ob);

			} while (cur.moveToNext());

			cur.close();
		}

		return obs;
	}

}
