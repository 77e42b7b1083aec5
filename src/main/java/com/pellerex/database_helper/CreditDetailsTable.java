/*
 * Reads and writes credit line items in the CreditDetails table of the local SQLite database
 * reached through DatabaseHelper. Each method opens its own connection from the helper, runs one
 * insert, delete or query, and builds plain objects from the cursor rows. Lines belong to a credit
 * header through CreditId. Order-based queries reach them by joining Credits on OrderId, so a line
 * is found by order only when its Credits row exists.
 */
package com.pellerex.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.objects.clsOrderItems;
import com.pellerex.objects.objCreditdetails;
import com.pellerex.objects.objCredits;

import java.util.ArrayList;
import java.util.List;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class CreditDetailsTable {
	private Context context;
	private DatabaseHelper dbh;

	public CreditDetailsTable(Context ctx) {
		this.context = ctx;
		this.dbh = new DatabaseHelper(context);
	}

	/**
	 * Copies each field of the detail object into the column of the same name and inserts one row.
	 * Returns the row id from SQLiteDatabase.insert, which is -1 when the insert fails.
	 * ModifiedDate is passed as the null-column hack, which SQLite uses only for an empty value
	 * set.
	 */
	public long insertRow(objCreditdetails ob) {
		SQLiteDatabase db = dbh.getWritableDatabase();
		ContentValues cv = new ContentValues();

		cv.put("CreditId", ob.CreditId);
		cv.put("ProductId", ob.ProductId);
		cv.put("QtyOrdered", ob.QtyOrdered);
		cv.put("QtyDelivered", ob.QtyDelivered);
		cv.put("Price", ob.Price);
		cv.put("SubTotalAmount", ob.SubTotalAmount);
		cv.put("Taxes1", ob.Taxes1);
		cv.put("Taxes2", ob.Taxes2);
		cv.put("Taxes3", ob.Taxes3);
		cv.put("TotalTaxes", ob.TotalTaxes);
		cv.put("TotalAmount", ob.TotalAmount);
		cv.put("UniqueId", ob.UniqueId);
		cv.put("SubUniqueId", ob.SubUniqueId);
		cv.put("ReturnReasonCodeId", ob.ReturnReasonCodeId);
		cv.put("CreatedBy", ob.CreatedBy);
		cv.put("CreatedDate", ob.CreatedDate);
		cv.put("ModifiedBy", ob.ModifiedBy);
		cv.put("ModifiedDate", ob.ModifiedDate);
		cv.put("IsSelect", ob.IsSelect);
		cv.put("IsSave", ob.IsSave);
		cv.put("IsSync", ob.IsSync);

		long newid = db.insert("CreditDetails", ob.ModifiedDate, cv);
		db.close();
		return newid;
	}
	/**
	 * Removes every line of one credit. A credit id with no lines deletes nothing and raises no
	 * error.
	 */
	public void deleteByCreditId(long creditId) {
		SQLiteDatabase db = dbh.getWritableDatabase();
		String qry = "DELETE FROM CreditDetails WHERE CreditId="+ creditId;
		db.execSQL(qry);
		db.close();
	}
	/**
	 * Lists the lines of every credit whose OrderId equals the header id, joined to products for
	 * SKU and name and sorted by ProductIdSortOrder. The inner join drops lines whose product is
	 * not in products. An order with no credit lines gives an empty list.
	 */
	public List<clsOrderItems> getCreditDetailsByHeaderId(long HeaderId) {
		clsOrderItems ob;
		SQLiteDatabase db = dbh.getReadableDatabase();
		List<clsOrderItems> obs = new ArrayList<clsOrderItems>();
		String qry = "SELECT OD.Id as _id, P.SKU, P.Name, OD.QtyOrdered AS OQty, OD.ReturnReasonCodeId AS ReturnReasonCodeId, OD.QtyDelivered AS DQty, OD.TotalAmount AS Total,  P.Id AS ProductId  FROM CreditDetails AS OD INNER JOIN products AS P ON OD.ProductId = P.Id INNER JOIN Credits AS C ON C.Id = OD.CreditId where C.OrderId="
				+ HeaderId + " Order By P.ProductIdSortOrder";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				ob = new clsOrderItems();
				// OQty, Total and ProductId are aliases defined in the query above, so renaming
				// them in the SQL means changing these lookups too.
				ob.setQty(cur.getFloat(cur.getColumnIndex("OQty")));
				ob.setReturnReasonCodeId(cur.getInt(cur
						.getColumnIndex("ReturnReasonCodeId")));
				ob.setName(cur.getString(cur.getColumnIndex("Name")));
				ob.setSku(cur.getString(cur.getColumnIndex("SKU")));
				ob.setTotalAmount(cur.getFloat(cur.getColumnIndex("Total")));
				ob.setProductId(cur.getLong(cur.getColumnIndex("ProductId")));
				obs.add(ob);
			} while (cur.moveToNext());
		}

		cur.close();
		db.close();
		return obs;
	}
	/**
	 * Returns Id and CreditType of the credit linked to the order. When several credits share the
	 * order, each row overwrites the previous one and the last row returned wins. With none, the
	 * object keeps its default field values.
	 */
	public objCredits getCreditTypeandIdByHeaderId(long headerId) {
		objCredits ob = new objCredits();
		SQLiteDatabase db = dbh.getWritableDatabase();
		String qry = "Select Id,CreditType From credits Where OrderId="
				+ headerId;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				// Id is read as text and parsed with Integer.parseInt.
				ob.Id = Integer.parseInt(cur.getString(cur.getColumnIndex("Id")));
				ob.CreditType = cur
						.getString(cur.getColumnIndex("CreditType"));
			} while (cur.moveToNext());
		}
		cur.close();
		return ob;
	}


}
