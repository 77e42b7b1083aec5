/*
 * Reads invoice line items from the local invoicedetails table and can reset that table.
 * invoice_getInvoiceDetailsByInvoiceId returns each line of one invoice in Id order as
 * clsInvoiceDetails objects. invoiceDetails_Truncate drops the table and recreates it from the
 * stored schema.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.clsInvoiceDetails;

import java.util.ArrayList;
import java.util.List;

public class InvoiceDetails {

	private DatabaseHelper dbh;
	@SuppressWarnings("unused")
	private Context context;

	public InvoiceDetails(Context c) {
		context = c;
		dbh = new DatabaseHelper(context);
	}

	public void invoiceDetails_Truncate() {
		SQLiteDatabase db = dbh.getWritableDatabase();

		db.execSQL("DROP TABLE IF EXISTS invoicedetails");

		String qry = ConstantsDatabaseQry.TABLE_INVOICES_DETAILS;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * invoiceId is appended to the SQL as a number. An id with no lines yields an empty list.
	 */
	public List<clsInvoiceDetails> invoice_getInvoiceDetailsByInvoiceId(
			long invoiceId) {
		List<clsInvoiceDetails> obs = new ArrayList<clsInvoiceDetails>();

		clsInvoiceDetails ob;

		String selectQuery = "Select * from invoicedetails where  invoiceId="
				+ invoiceId + " order By Id ";

		SQLiteDatabase db = dbh.getReadableDatabase();

		Cursor cur = db.rawQuery(selectQuery, null);

		if (cur.moveToFirst()) {
			do {

				ob = new clsInvoiceDetails();

				ob.Id = Long.parseLong(cur.getString(cur.getColumnIndex("Id")));

				ob.Id = Long.parseLong(cur.getString(cur.getColumnIndex("Id")));
				ob.ProductSKU1 = cur.getString(cur.getColumnIndex("ProductSKU1"));
				ob.Concept = cur.getString(cur.getColumnIndex("Concept"));
				// Numeric columns are read as text and parsed with Float.parseFloat. A NULL in
				// Qty, Price, TotalAmount, any discount or TotalTaxes makes parseFloat throw, so
				// these columns must hold numbers for the whole list to load.
				ob.Qty = Float.parseFloat(cur.getString(cur
						.getColumnIndex("Qty")));
				ob.Price = Float.parseFloat(cur.getString(cur
						.getColumnIndex("Price")));
				ob.TotalAmount = Float.parseFloat(cur.getString(cur
						.getColumnIndex("TotalAmount")));

				ob.Discount1pct = Float.parseFloat(cur.getString(cur
						.getColumnIndex("Discount1pct")));
				ob.Discount2pct = Float.parseFloat(cur.getString(cur
						.getColumnIndex("Discount2pct")));
				ob.Discount3pct = Float.parseFloat(cur.getString(cur
						.getColumnIndex("Discount3pct")));
				ob.TotalDiscount = Float.parseFloat(cur.getString(cur
						.getColumnIndex("TotalDiscount")));
				ob.TotalTaxes = Float.parseFloat(cur.getString(cur
						.getColumnIndex("TotalTaxes")));
				ob.ProductSKU2 = cur.getString(cur.getColumnIndex("ProductSKU2"));
				obs.add(ob);

			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return obs;
	}
}
