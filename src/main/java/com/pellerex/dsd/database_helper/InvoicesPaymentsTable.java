/*
 * Stores payments applied to invoices in the local invoicespayments table. insertRow records one
 * payment against an invoice and returns its row id. invoice_getCollectionHistoryByInvoiceId lists
 * an invoice's payments newest first, with dates converted for display. delete_byId removes one
 * payment, and truncate drops the table and recreates it from its stored schema.
 */
package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.sfa_invoice.clsInvoiceData;
import com.pellerex.objects.clsInvoicesPayments;

import java.util.ArrayList;
import java.util.List;

public class InvoicesPaymentsTable {
	private DatabaseHelper dbh;
	@SuppressWarnings("unused")
	private Context context;

	public InvoicesPaymentsTable(Context c) {
		context = c;
		dbh = new DatabaseHelper(context);
	}

	public void truncate() {

		SQLiteDatabase db = dbh.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS invoicespayments");
		String qry = ConstantsDatabaseQry.TABLE_INVOICES_PAYMENTS;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Returns the new row id, or -1 when SQLite rejects the insert.
	 */
	public long insertRow(clsInvoicesPayments ob) {
		SQLiteDatabase db = dbh.getWritableDatabase();

		ContentValues cv = new ContentValues();

		cv.put("CallId", ob.CallId);
		cv.put("RouteId", ob.RouteId);
		cv.put("InvoiceId", ob.InvoiceId);
		cv.put("PaymentId", ob.PaymentId);
		cv.put("Amount", ob.Amount);
		cv.put("UniqueId", ob.UniqueId);
		cv.put("CallUniqueId", ob.CallUniqueId);
		cv.put("PaymentUniqueId", ob.PaymentUniqueId);
		cv.put("CreatedBy", ob.CreatedBy);
		cv.put("CreatedDate", ob.CreatedDate);
		cv.put("ModifiedBy", ob.ModifiedBy);
		cv.put("ModifiedDate", ob.ModifiedDate);
		cv.put("IsSync", ob.IsSync);

		long newId = db.insert("invoicespayments", ob.ModifiedDate, cv);

		db.close();

		return newId;

	}

	/**
	 * Rows are sorted on the stored CreatedDate before Utilities reformats it, so the display
	 * format does not affect the order. An invoice with no payments yields an empty list.
	 */
	public List<clsInvoiceData> invoice_getCollectionHistoryByInvoiceId(
			long invoiceId) {
		List<clsInvoiceData> obs = new ArrayList<clsInvoiceData>();

		clsInvoiceData ob;

		String selectQuery = "Select Id,PaymentId,Amount,CreatedDate as PaymentDate from invoicespayments where  invoiceId="
				+ invoiceId + " order By CreatedDate desc ";

		SQLiteDatabase db = dbh.getReadableDatabase();

		Cursor cur = db.rawQuery(selectQuery, null);

		if (cur.moveToFirst()) {
			do {

				ob = new clsInvoiceData();
				// Id, PaymentId and Amount are read as text and then parsed. A NULL in any of them
				// throws.
				ob.setId(Long.parseLong(cur.getString(cur.getColumnIndex("Id"))));
				ob.setPaymentId(Long.parseLong(cur.getString(cur
						.getColumnIndex("PaymentId"))));
				ob.setAmount(Float.parseFloat(cur.getString(cur
						.getColumnIndex("Amount"))));
				String Date = cur.getString(cur.getColumnIndex("PaymentDate"));
				Date = Utilities.changeDbDateToDisplayDate(Date, true, false);
				ob.setCreatedDate(Date);
				obs.add(ob);

			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return obs;
	}

	/**
	 * Deletes by row id. An id with no matching row changes nothing.
	 */
	public void delete_byId(long id) {

		SQLiteDatabase db = dbh.getWritableDatabase();
		String qry = "Delete From invoicespayments where id=" + id;
		db.execSQL(qry);
		db.close();
	}
}
