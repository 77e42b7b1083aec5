/*
 * Looks up rows of the empties table, each linking a ProductId to an EmptiesId and a QtyByCase.
 * Lookups go either from a product to its empties row or from an EmptiesId to all products sharing
 * it. Each method opens, reads and closes its own connection.
 */
package com.pellerex.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.objects.objEmpties;

import java.util.ArrayList;
import java.util.List;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class EmptiesTable {

	private Context context;
	private DatabaseHelper dbh;

	public EmptiesTable(Context ctx) {
		this.context = ctx;
		this.dbh = new DatabaseHelper(context);
	}

	/**
	 * Selects all columns for the product. If several rows match, the last one's values are kept.
	 * With none, the object keeps its default fields.
	 */
	public objEmpties getEmptiesRecord(long productId) {
		objEmpties ob = new objEmpties();
		String selectQuery = "SELECT * from empties where ProductId="
				+ productId;
		SQLiteDatabase db = dbh.getReadableDatabase();
		Cursor cur = db.rawQuery(selectQuery, null);
		if (cur.moveToFirst()) {
			do {
				ob.ProductId=cur.getLong(cur.getColumnIndex("ProductId"));
				ob.EmptiesId=cur.getLong(cur.getColumnIndex("EmptiesId"));
				ob.QtyByCase=cur.getLong(cur.getColumnIndex("QtyByCase"));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return ob;
	}
	/**
	 * Same lookup as getEmptiesRecord, but fills only EmptiesId and QtyByCase, parsed from text
	 * with Integer.parseInt. ProductId stays at its default.
	 */
	public objEmpties getMatchEmptiesAndQtyByCaseById(long productId) {
		objEmpties ob  =new objEmpties();
		SQLiteDatabase db = dbh.getReadableDatabase();
		String qry = "SELECT EmptiesId,QtyByCase from empties where ProductId="
				+ productId + "";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				ob.EmptiesId = Integer.parseInt(cur.getString(cur.getColumnIndex("EmptiesId")));
				ob.QtyByCase = Integer.parseInt(cur.getString(cur.getColumnIndex("QtyByCase")));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return ob;
	}
	/**
	 * Builds one object per row sharing the EmptiesId, in whatever order SQLite returns them,
	 * since there is no ORDER BY. An unmatched id gives an empty list.
	 */
	public List<objEmpties> getProductListAndQtyByCaseByEId(long emptiesId) {
		List<objEmpties> obs = new ArrayList<objEmpties>();
		SQLiteDatabase db = dbh.getReadableDatabase();
		String qry = "SELECT EmptiesId,ProductId,QtyByCase from empties where EmptiesId=" + emptiesId;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				objEmpties ob  =new objEmpties();
				ob.ProductId = Integer.parseInt(cur.getString(cur.getColumnIndex("ProductId")));
				ob.EmptiesId = Integer.parseInt(cur.getString(cur.getColumnIndex("EmptiesId")));
				ob.QtyByCase = Integer.parseInt(cur.getString(cur.getColumnIndex("QtyByCase")));
				obs.add(ob);
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return obs;
	}
}
