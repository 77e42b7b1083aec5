/*
 * Reads and writes the productreceivals headers and their productreceivalsdetails lines, mostly
 * for the current day. Each method opens its own database from the DatabaseHelper created in the
 * constructor; most close it after use, while the query methods that return cursors or objects
 * leave it open. The day filters compare SQLite Date() of a stored column with the string from
 * Utilities.getStringDate(false), so that string must be in SQLite's yyyy-MM-dd form for any row
 * to match. The same header id is matched against productreceivals.id and against
 * productreceivalsdetails.ReceivalId.
 */
package com.pellerex.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.ProductReceival.clsProductReceival;
import com.pellerex.objects.objProductreceivals;
import com.pellerex.objects.objProductreceivalsdetails;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class ProductreceivalTable {
	private DatabaseHelper dbh;
	private Context context;

	public ProductreceivalTable(Context context) {
		this.context = context;
		dbh = new DatabaseHelper(this.context);
	}

	/**
	 * Counts headers whose Date column falls on today. Count(*) always yields exactly one row, so
	 * the loop runs once and an empty table gives 0.
	 */
	public int getTodayProductReceivalCount() {

		int todayProdcutCount = 0;
		String date = Utilities.getStringDate(false);

		String selectQuery = "SELECT "
				+ "Count(*) as count"
				+ " from productreceivals"
				+ " where Date(date)='"
				+ date
				+ "'"
				+ "";

		SQLiteDatabase db = dbh.getReadableDatabase();
		Cursor cur = db.rawQuery(selectQuery, null);
		if (cur.moveToFirst()) {
			do {
				todayProdcutCount = (Integer.parseInt(cur.getString(cur
						.getColumnIndex("count"))));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();

		return todayProdcutCount;
	}

	/**
	 * Same count as above, restricted to today's headers that are still unconfirmed
	 * (IsConfirmed=0) and still keyed on the Date column.
	 */
	public int getTodayProductReceivalCountByIsconfirmation() {
		int todayProdcutCount = 0;
		String date = Utilities.getStringDate(false);

		String selectQuery = "SELECT "
				+ "Count(*) as count"
				+ " from productreceivals"
				+ " where Date(date)='"
				+ date
				+ "'" + " and IsConfirmed=0" + "";

		SQLiteDatabase db = dbh.getReadableDatabase();
		Cursor cur = db.rawQuery(selectQuery, null);
		if (cur.moveToFirst()) {
			do {
				todayProdcutCount = (Integer.parseInt(cur.getString(cur
						.getColumnIndex("count"))));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();

		return todayProdcutCount;
	}

	/**
	 * Sets IsSelect to 1 on every header created today, judged by CreatedDate; rows from earlier
	 * days keep their value.
	 */
	public void setIsSelecteEqualtoOne() {
		SQLiteDatabase db = dbh.getWritableDatabase();
		String date = Utilities.getStringDate(false);
		String qry = "UPDATE productreceivals SET IsSelect= 1 WHERE Date(CreatedDate)='"
				+ date + "'";

		db.execSQL(qry);
		db.close();
	}

	/**
	 * Unlike the two counts above, this filters on CreatedDate. It returns true as soon as one or
	 * more of today's headers have IsConfirmed=1.
	 */
	public boolean getProductReceivalFinished() {

		int todayProdcutCount = 0;
		boolean isFinished = false;
		String date = Utilities.getStringDate(false);

		String selectQuery = "SELECT "
				+ "Count(*) as count"
				+ " from productreceivals"
				+ " where Date(CreatedDate)='"
				+ date
				+ "'"
				+ " and IsConfirmed=1" + "";

		SQLiteDatabase db = dbh.getReadableDatabase();
		Cursor cur = db.rawQuery(selectQuery, null);
		if (cur.moveToFirst()) {
			do {
				todayProdcutCount = (Integer.parseInt(cur.getString(cur
						.getColumnIndex("count"))));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		if (todayProdcutCount > 0) {
			isFinished = true;
		}
		return isFinished;
	}

	/**
	 * New headers always start with IsSelect 0, whatever ob holds. Like SQLiteDatabase.insert,
	 * this returns the new row id, or -1 if the insert fails.
	 */
	public long insertRowProductReceival(objProductreceivals ob) {
		int IsSelect = 0;
		SQLiteDatabase db = dbh.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("Date", ob.Date);
		cv.put("ReceivedDate", ob.ReceivedDate);
		cv.put("Type", ob.Type);
		cv.put("IsConfirmed", ob.IsConfirmed);
		cv.put("BranchId", ob.BranchId);
		cv.put("RouteId", ob.RouteId);
		cv.put("AcceptedRepId", ob.AcceptedRepId);
		cv.put("AcceptedWarehouseId", ob.AcceptedWarehouseId);
		cv.put("UniqueId", ob.UniqueId);
		cv.put("CreatedBy", ob.CreatedBy);
		cv.put("CreatedDate", ob.CreatedDate);
		cv.put("ModifiedBy", ob.ModifiedBy);
		cv.put("ModifiedDate", ob.ModifiedDate);
		cv.put("IsSelect", IsSelect);
		long newid = db.insert("productreceivals",
				ob.ModifiedDate, cv);
		db.close();
		return newid;
	}

	/**
	 * Unlike the header insert, IsSelect and IsSave are taken from ob. ReceivalId should be the id
	 * of an existing header so that the header-id queries find this line. Returns the new row id
	 * or -1.
	 */
	public long insertRowProductReceivalDetails(objProductreceivalsdetails ob) {
		SQLiteDatabase db = dbh.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("ProductId", ob.ProductId);
		cv.put("QtyRequested", ob.QtyRequested);
		cv.put("QtyReceived", ob.QtyReceived);
		cv.put("ReceivalId", ob.ReceivalId);
		cv.put("BoxReceived", ob.BoxReceived);
		cv.put("CreatedBy", ob.CreatedBy);
		cv.put("CreatedDate", ob.CreatedDate);
		cv.put("ModifiedBy", ob.ModifiedBy);
		cv.put("ModifiedDate", ob.ModifiedDate);
		cv.put("UniqueId", ob.UniqueId);
		cv.put("SubUniqueId", ob.SubUniqueId);
		cv.put("IsSelect", ob.IsSelect);
		cv.put("IsSave", ob.IsSave);

		long newid = db.insert("productreceivalsdetails",
				ob.ModifiedDate, cv);
		db.close();
		return newid;
	}

	public void productreceivalsdetailsDeleteByHeaderId(long headerId) {
		SQLiteDatabase db = dbh.getWritableDatabase();

		String qry = "Delete FROM productreceivalsdetails WHERE "
				+ " ReceivalId=" + headerId;

		db.execSQL(qry);
		db.close();
	}

	/**
	 * Removes only the header row. Its detail lines stay until
	 * productreceivalsdetailsDeleteByHeaderId is called with the same id.
	 */
	public void productreceivalsDeleteById(long id) {
		SQLiteDatabase db = dbh.getWritableDatabase();

		String qry = "Delete FROM productreceivals WHERE " + " Id=" + id;

		db.execSQL(qry);
		db.close();
	}

	/**
	 * Returns an open cursor over the header's lines, with each line's ProductType looked up by a
	 * subquery that gives null when no product matches. The caller must close the cursor; the
	 * database is not closed here. The _id alias is the column name Android's CursorAdapter
	 * requires.
	 */
	public Cursor productreceivalsdetails_GetAllRowsByHeaderId(long headerId) {
		SQLiteDatabase db = dbh.getWritableDatabase();

		String qry = "select "
				+ "id as _id,"
				+ "ProductId,"
				+ "QtyReceived, "
				+ " (Select ProductType from Products where Id=ProductId) as ProductType "
				+ "  from productreceivalsdetails " + " where ReceivalId="
				+ headerId;

		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	/**
	 * Returns null when no header has this id. Only Date, Type, ReceivedDate, Id and IsConfirmed
	 * are filled in, and Id and IsConfirmed must hold integer text or parseInt throws.
	 */
	public objProductreceivals getProductReceivalByHeaderId(long headerId) {
		objProductreceivals ob = null;
		SQLiteDatabase db = dbh.getWritableDatabase();
		String qry = "Select * from productreceivals where id=" + headerId;
		Cursor c = db.rawQuery(qry, new String[] {});
		if (c.moveToFirst()) {
			do {
				ob = new objProductreceivals();
				ob.Date = c.getString(c.getColumnIndex("Date"));
				ob.Type = c.getString(c.getColumnIndex("type"));
				ob.ReceivedDate = c.getString(c
						.getColumnIndex("ReceivedDate"));
				ob.Id = Integer.parseInt(c.getString(c
						.getColumnIndex("id")));
				ob.IsConfirmed = Integer.parseInt(c.getString(c
						.getColumnIndex("IsConfirmed")));

			} while (c.moveToNext());
		}
		c.close();

		return ob;
	}

	/**
	 * An unknown id returns the empty string, while a stored null UniqueId returns null.
	 */
	public String getProductreceivalUniqueIdById(long headerId) {
		String uniqueId = "";
		SQLiteDatabase db = dbh.getWritableDatabase();
		String qry = "Select UniqueId from productreceivals where id="
				+ headerId;
		Cursor c = db.rawQuery(qry, new String[] {});
		if (c.moveToFirst()) {
			do {
				uniqueId = c.getString(c
						.getColumnIndex("UniqueId"));

			} while (c.moveToNext());
		}
		c.close();

		return uniqueId;
	}

	/**
	 * An unknown id, or a header whose AcceptedWarehouseId matches no employee (the join is an
	 * inner join), returns an empty clsProductReceival rather than null.
	 */
	public clsProductReceival getAcceptedWarehouseIdByHeaderId(long headerId) {
		clsProductReceival ob = new clsProductReceival();

		SQLiteDatabase db = dbh.getWritableDatabase();
		// Employee name built as "LastName1/LastName2/FirstName" without empty parts
		String qry = "Select PR.Id"
				+ ",RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1"
				+ ",'') ||'/'|| COALESCE(E.LastName2"
				+ ",'') ||'/'|| COALESCE(E.FirstName"
				+ ",'')),'//','/'),'/'),'/') as Name"
				+ ", PR.ReceivedDate"
				+ " from productreceivals PR "
				+ "Inner join employees E on PR.AcceptedWarehouseId=E.Id "
				+ "where PR.Id=" + headerId;
		Cursor c = db.rawQuery(qry, new String[] {});

		if (c.moveToFirst()) {
			do {
				ob.setName(c.getString(c
						.getColumnIndex("Name")));
				ob.setReceivedDate(c.getString(c
						.getColumnIndex("ReceivedDate")));

			} while (c.moveToNext());
		}
		c.close();

		return ob;
	}
}
