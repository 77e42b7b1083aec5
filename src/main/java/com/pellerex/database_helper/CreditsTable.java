/*
 * Maintains credit headers in the Credits table. It inserts and deletes them, looks up a product's
 * price and tax rates for a customer, and rolls line totals from creditdetails back into the
 * header. The totals method reads the lines present at call time. The header's TotalQty, TotalTax
 * and TotalAmount therefore match the lines only when it runs after the lines change.
 */
package com.pellerex.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.objects.clsOrderItems;
import com.pellerex.objects.objCredits;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class CreditsTable {

	private Context context;
	private DatabaseHelper dbh;

	public CreditsTable(Context ctx) {
		this.context = ctx;
		this.dbh = new DatabaseHelper(context);
	}

	/**
	 * Writes one header row from the credit object. Id is not among the values put. Returns the
	 * row id from insert, or -1 when the insert fails.
	 */
	public long insertRow(objCredits ob) {
		SQLiteDatabase db = dbh.getWritableDatabase();
		ContentValues cv = new ContentValues();

		cv.put("CustomerId", ob.CustomerId);
		cv.put("RouteId", ob.RouteId);
		cv.put("RepId", ob.RepId);
		cv.put("CallId", ob.CallId);
		cv.put("CreditDate", ob.CreditDate);
		cv.put("DeliveryDate", ob.DeliveryDate);
		cv.put("DeliveryDateReal", ob.DeliveryDateReal);
		cv.put("TotalQty", ob.TotalQty);
		cv.put("TotalTax", ob.TotalTax);
		cv.put("TotalAmount", ob.TotalAmount);
		cv.put("IsDelivered", ob.IsDelivered);
		cv.put("OrderId", ob.OrderId);
		cv.put("UniqueId", ob.UniqueId);
		cv.put("CreditType", ob.CreditType);
		cv.put("OrderUniqueId", ob.OrderUniqueId);
		cv.put("CreatedBy", ob.CreatedBy);
		cv.put("CreatedDate", ob.CreatedDate);
		cv.put("ModifiedBy", ob.ModifiedBy);
		cv.put("ModifiedDate", ob.ModifiedDate);
		cv.put("IsSelect", ob.IsSelect);
		long newid = db.insert("Credits", ob.ModifiedDate, cv);
		db.close();
		return newid;
	}

	/**
	 * This statement touches only Credits. CreditDetails rows with the same CreditId are deleted
	 * through CreditDetailsTable.deleteByCreditId.
	 */
	public void deleteById(long creditId) {
		SQLiteDatabase db = dbh.getWritableDatabase();
		String qry = "DELETE FROM Credits WHERE Id=" + creditId;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Finds the product's price in the customer's price list and its three tax rates in the
	 * customer's tax list. The inner joins need the customer to exist, have a price list
	 * containing the product and have a tax list. If any of these is missing, no row comes back
	 * and the item keeps its defaults. The left join with ifnull turns a product without tax
	 * details into rates of 0 rather than dropping the row. The WHERE on P.id plus grouping by
	 * P.Id leaves at most one row.
	 */
	public clsOrderItems getProductPriceByCustomerId_RootCredit(
			long customerId, long productId) {
		SQLiteDatabase db = dbh.getReadableDatabase();
		clsOrderItems ob = new clsOrderItems();

		String qry = "Select DISTINCT P.id as _id, PLD.Price as Price, ifnull(TLD.Tax1, 0 ) as Tax1, ifnull(TLD.Tax2, 0 ) as Tax2, ifnull(TLD.Tax3, 0 ) as Tax3 from products P "
				+ " Inner Join pricelistsdetails PLD On "
				+ " PLD.ProductId=P.Id "
				+ " Inner Join pricelists PLL On "
				+ " PLL.Id=PLD.PriceListId "
				+ " Inner Join customers C On "
				+ " C.PriceListId=PLD.PriceListId "
				+ " and C.Id= "
				+ customerId
				+ "  Inner JOIN taxLists TL ON TL.Id=C.TaxListId "
				+ " LEFT JOIN taxListsDetails TLD ON TLD.ProductId=P.Id and TLD.TaxListId=TL.Id "
				+ " Where P.id="
				+ productId
				+ " group by P.Id ";

		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				// Values are read as text and parsed. Tax columns are already 0 through ifnull
				// when no tax detail matched.
				ob.setProductId(Long.parseLong(cur.getString(cur
						.getColumnIndex("_id"))));
				ob.setPrice(Float.parseFloat(cur.getString(cur
						.getColumnIndex("Price"))));
				ob.setTax1prec(Double.parseDouble(cur.getString(cur
						.getColumnIndex("Tax1"))));
				ob.setTax2prec(Double.parseDouble(cur.getString(cur
						.getColumnIndex("Tax2"))));
				ob.setTax3prec(Double.parseDouble(cur.getString(cur
						.getColumnIndex("Tax3"))));
			} while (cur.moveToNext());
		}
		cur.close();
		return ob;
	}

	/**
	 * Recomputes a credit header's totals by summing its creditdetails lines, then writes
	 * TotalTax, TotalQty and TotalAmount back. An aggregate without GROUP BY always yields one
	 * row. ifnull makes the sums 0 for a credit with no lines, so an emptied credit resets to
	 * zero. Example: lines with QtyOrdered 2 and 3 and TotalAmount 10.5 and 4.5 give TotalQty 5
	 * and TotalAmount 15.
	 */
	public void updateCreditTotalAmountAndQtyByCreditId(long creditId) {
		SQLiteDatabase db = dbh.getWritableDatabase();
		double SubTotalAmount = 0.0d;
		double TotalTaxes = 0.0d;
		double TotalAmount = 0.0d;
		double TotalQty = 0.0d;

		String qry = "select Id as _id, ifnull(sum(SubTotalAmount),0) as SubTotalAmount, ifnull(sum(TotalTaxes),0) as TotalTaxes, ifnull(sum(TotalAmount),0) as TotalAmount, ifnull(sum(QtyOrdered),0) as TotalQty  from creditdetails where creditId ="
				+ creditId + "";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				SubTotalAmount = Double.parseDouble(cur.getString(cur
						.getColumnIndex("SubTotalAmount")));
				TotalTaxes = Double.parseDouble(cur.getString(cur
						.getColumnIndex("TotalTaxes")));
				TotalAmount = Double.parseDouble(cur.getString(cur
						.getColumnIndex("TotalAmount")));
				TotalQty = Double.parseDouble(cur.getString(cur
						.getColumnIndex("TotalQty")));
			} while (cur.moveToNext());
		}
		cur.close();

		ContentValues cv = new ContentValues();
		cv.put("TotalTax", TotalTaxes);
		cv.put("TotalQty", TotalQty);
		cv.put("TotalAmount", TotalAmount);
		// Matches the header by id with a bound argument. A creditId with no Credits row updates
		// nothing.
		db.update("Credits", cv, "id = ?",
				new String[] { String.valueOf(creditId) });
	}
}
