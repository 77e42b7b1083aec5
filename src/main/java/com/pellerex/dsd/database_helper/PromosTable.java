/*
 * Reads and rebuilds the local promos table through a DatabaseHelper that each instance creates.
 * Truncate drops the table and recreates it empty from the shared schema string. The two lookups
 * by id each fill one objPromos with a different set of columns. getPromoNumberByOrderId joins
 * orderspromos to promos to build a comma-separated list of the promo numbers linked to an order.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objPromos;

public class PromosTable {
	private DatabaseHelper dbh;
	private Context context;

	public PromosTable(Context context) {
		this.context = context;
		dbh = new DatabaseHelper(this.context);
	}
	/**
	 * Drops the table and recreates it from ConstantsDatabaseQry.TABLE_PROMOS, so every stored
	 * promo row is lost.
	 */
	public void Truncate() {
		SQLiteDatabase db1 = dbh.getWritableDatabase();
		db1.execSQL("DROP TABLE IF EXISTS promos");
		String qry1 = ConstantsDatabaseQry.TABLE_PROMOS;
		db1.execSQL(qry1);
		db1.close();
	}
	/**
	 * Fills only Id, Amount, MaxLimit and Qty; when no row matches, the object comes back as
	 * objPromos's constructor left it.
	 */
	public objPromos getPromoEnableLimits(long PromosId) {

		SQLiteDatabase db1 = dbh.getReadableDatabase();

		objPromos item = new objPromos();
		// Id is aliased as _id, and the loop reads the _id column.
		String qry1 = "    select Id as _id,* from promos where Id="+PromosId;
		Cursor c = db1.rawQuery(qry1, new String[] {});

		if (c.moveToFirst()) {
			// If several rows share the Id, each pass overwrites the fields, so the last row read
			// wins.
			do {
				item.Id = c.getInt(c.getColumnIndex("_id"));
				item.Amount = c.getFloat(c.getColumnIndex("Amount"));
				item.MaxLimit = c.getInt(c.getColumnIndex("MaxLimit"));
				item.Qty = c.getFloat(c.getColumnIndex("Qty"));

			} while (c.moveToNext());
		}
		c.close();
		db1.close();
		return item;
	}
	/**
	 * Same lookup as getPromoEnableLimits, but it fills the text fields and the three image blobs
	 * instead of the limits.
	 */
	public objPromos getPromoDetails(long PromosId) {

		SQLiteDatabase db1 = dbh.getReadableDatabase();

		objPromos item = new objPromos();
		String qry1 = "    select Id as _id,* from promos where Id="+PromosId;
		Cursor c = db1.rawQuery(qry1, new String[] {});

		if (c.moveToFirst()) {
			do {
				item.Id = c.getInt(c.getColumnIndex("_id"));
				item.Name = c.getString(c.getColumnIndex("Name"));
				item.PromoType = c.getString(c.getColumnIndex("PromoType"));
				item.StartDate = c.getString(c.getColumnIndex("StartDate"));
				item.EndDate = c.getString(c.getColumnIndex("EndDate"));
				item.InternalReference = c.getString(c.getColumnIndex("InternalReference"));
				item.Description = c.getString(c.getColumnIndex("Description"));
				item.Image1 = c.getBlob(c.getColumnIndex("Image1"));
				item.Image2 = c.getBlob(c.getColumnIndex("Image2"));
				item.Image3 = c.getBlob(c.getColumnIndex("Image3"));
			} while (c.moveToNext());
		}
		c.close();
		db1.close();
		return item;
	}

	public String getPromoNumberByOrderId(long OrderId) {
		String PromoNumber = "";
		SQLiteDatabase db = dbh.getWritableDatabase();
		String qry = "select P.PromoNumber As PromoNumber from orderspromos OP" +
				"    Inner join promos P on  P.Id = OP.PromoId " +
				" WHERE OP.OrderId = " + OrderId;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				// Each row adds a leading comma, so rows A and B build ",A,B".
				PromoNumber = PromoNumber  +","
						+ cur.getString(cur.getColumnIndex("PromoNumber"));

			} while (cur.moveToNext());
		}
		cur.close();
		// Dropping the first comma turns ",A,B" into "A,B"; with no rows the result stays "".
		PromoNumber = PromoNumber.replaceFirst(",","");
		return PromoNumber;
	}

}
