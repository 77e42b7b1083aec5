/*
 * Queries and updates the customers table and counts orders per customer in the local database.
 * Each method opens a connection from the helper, runs one statement and reads the cursor before
 * closing.
 */
package com.pellerex.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.objects.objCustomers;

import java.util.ArrayList;
import java.util.List;

public class CustomerTable {
	private Context context;
	private DatabaseHelper dbh;

	public CustomerTable(Context ctx) {
		this.context = ctx;
		this.dbh = new DatabaseHelper(context);
	}

	/**
	 * Finds the customer by uniqueId, sets its id to the given value and marks it synced with
	 * IsSync=1. Both values are bound as strings.
	 */
	public void updateIdByUniqueId(String uniqueId, long id) {
		SQLiteDatabase db = dbh.getWritableDatabase();
		String qry = "UPDATE customers SET  id=? ,IsSync=1 WHERE uniqueId=?";
		db.execSQL(qry, new Object[] { String.valueOf(id), String.valueOf(uniqueId) });
		db.close();
	}
	/**
	 * Counts orders per customer that were created after lastSyncDate, have IsMobileSync=0 and
	 * were created by someone other than repId. The count is stored in DayOffSet. DateTime() on
	 * both sides compares normalized timestamps. If lastSyncDate cannot be parsed, DateTime
	 * returns NULL and no order matches.
	 */
	public List<objCustomers> getNewOrdersCount(String lastSyncDate, long repId) {
		List<objCustomers> obs = new ArrayList<objCustomers>();
		String selectQuery = "SELECT count(*) as Count,O.CustomerId as CustomerId,C.CustomerNumber as CustomerNumber,C.Name as CustomerName from orders O "
				+ "Inner Join Customers C on C.Id=O.CustomerId "
				+ "where DateTime(O.CreatedDate) >DateTime(?) "
				+ "and O.IsMobileSync=0 "
				+ "and O.CreatedBy!="
				+ repId
				+ " group By O.CustomerId";
		SQLiteDatabase db = dbh.getReadableDatabase();
		Cursor cur = db.rawQuery(selectQuery, new String[] { String.valueOf(lastSyncDate) });
		if (cur.moveToFirst()) {
			do {
				objCustomers ob = new objCustomers();
				ob.Id = cur.getInt(cur.getColumnIndex("CustomerId"));
				ob.DayOffSet = cur.getInt(cur.getColumnIndex("Count"));
				ob.Name = cur.getString(cur.getColumnIndex("CustomerName"));
				ob.CustomerNumber = cur.getString(cur.getColumnIndex("CustomerNumber"));
				obs.add(ob);
			} while (cur.moveToNext());

		}
		cur.close();
		db.close();
		return obs;
	}
	/**
	 * Returns IsParent with NULL read as 0. An id with no customer row also returns 0.
	 */
	public int getIsParentById(long id) {
		int isParent = 0;
		SQLiteDatabase db = dbh.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsParent,0) as IsParent  From customers WHERE Id=" + id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do{
				isParent = Integer.parseInt(cur.getString(cur.getColumnIndex("IsParent")));
			}while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return isParent;
	}

	/**
	 * Count returns exactly one row, so a customer with no children gives 0.
	 */
	public int getChildCustomerCount(long id) {
		int count = 0;
		SQLiteDatabase db = dbh.getWritableDatabase();
		String qry = "SELECT Count(Id) as count From customers WHERE ParentCustomerId=" + id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do{
				count = Integer.parseInt(cur.getString(cur.getColumnIndex("count")));
			}while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return count;
	}
}
