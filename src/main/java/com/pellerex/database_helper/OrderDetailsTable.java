/*
 * Reads and writes the lines of an order in the ordersdetails table, using a DatabaseHelper built
 * from the Context given to the constructor. Each method opens the database, runs one statement
 * and maps cursor rows onto objOrdersdetails or clsOrderItems objects. Lines are tied to their
 * order through OrderId, which is the key used for reading, listing and deleting a whole order's
 * lines. Inserts and updates ignore the object's IsSelect, IsSave and IsSync values and always
 * write 0, 1 and 0.
 */
package com.pellerex.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.objects.clsOrderItems;
import com.pellerex.objects.objOrdersdetails;

import java.util.ArrayList;
import java.util.List;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class OrderDetailsTable {

	private Context context = null;
	private DatabaseHelper dbh = null;

	public OrderDetailsTable(Context context) {
		this.context = context;
		dbh = new DatabaseHelper(context);
	}

	/**
	 * Fills only Id, OrderId, ProductId and QtyOrdered of each line of the order; an order with no
	 * lines gives an empty list.
	 */
	public List<objOrdersdetails> getRecordsByOrderId(long orderId) {
		List<objOrdersdetails> obs = new ArrayList<>();
		String selectQuery = "select * from ordersdetails where orderId=" + orderId;
		SQLiteDatabase db = dbh.getReadableDatabase();
		Cursor cur = db.rawQuery(selectQuery, null);
		// moveToFirst returns false on an empty result, so the do-while body runs only when at
		// least one row came back.
		if (cur.moveToFirst()) {
			do {
				objOrdersdetails ob = new objOrdersdetails();
				// The id is read as text and parsed, so a NULL or non-integer value makes
				// Integer.parseInt throw NumberFormatException.
				ob.Id = Integer.parseInt(cur.getString(cur.getColumnIndex("id")));
				ob.OrderId = cur.getLong(cur.getColumnIndex("OrderId"));
				ob.ProductId = cur.getLong(cur.getColumnIndex("ProductId"));
				ob.QtyOrdered = cur.getFloat(cur.getColumnIndex("QtyOrdered"));
				obs.add(ob);
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return obs;
	}

	/**
	 * Builds the purchase history of one product for one customer, newest CreatedDate first, with
	 * only the date, QtyOrderedS and TotalAmount set on each item.
	 */
	public List<objOrdersdetails> ordersdetails_getOrderQtyAmount(long productId, long customerId) {
		SQLiteDatabase db = dbh.getReadableDatabase();
		List<objOrdersdetails> items = new ArrayList<objOrdersdetails>();
		// The customer filter sits in the join condition, so lines of orders belonging to other
		// customers drop out of the inner join.
		String qry = "select OD.CreatedDate as Date,OD.QtyOrderedS,OD.TotalAmount from ordersdetails OD "
				+ "Inner Join orders O on O.Id=OD.OrderId and O.CustomerId=" + customerId
				+ "  where OD.ProductId=" + productId + " order by OD.CreatedDate Desc";
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				objOrdersdetails item = new objOrdersdetails();
				// CreatedDate is read through the alias Date given in the select list.
				item.CreatedDate = cur.getString(cur.getColumnIndex("Date"));
				item.QtyOrderedS = cur.getFloat(cur.getColumnIndex("QtyOrderedS"));
				item.TotalAmount = cur.getFloat(cur.getColumnIndex("TotalAmount"));
				items.add(item);
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return items;
	}

	/**
	 * Returns the new row id, or -1 when SQLiteDatabase.insert fails.
	 */
	public long insertRow(objOrdersdetails ob) {
		// These fixed values mark every new line as saved, not selected and not synced, whatever
		// the object carries.
		int IsSelect = 0, IsSave = 1, IsSync = 0;
		SQLiteDatabase db = dbh.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("OrderId", ob.OrderId);
		cv.put("ProductId", ob.ProductId);
		cv.put("QtyOrderedS", ob.QtyOrderedS);
		cv.put("QtyOrderedO", ob.QtyOrderedO);
		cv.put("QtyOrdered", ob.QtyOrdered);
		cv.put("QtyDelivered", ob.QtyDelivered);
		cv.put("Price", ob.Price);
		cv.put("SubTotalAmount", ob.SubTotalAmount);
		cv.put("Discount1", ob.Discount1);
		cv.put("Discount2", ob.Discount2);
		cv.put("Discount3", ob.Discount3);
		cv.put("Discount1pct", ob.Discount1pct);
		cv.put("Discount2pct", ob.Discount2pct);
		cv.put("Discount3pct", ob.Discount3pct);
		cv.put("Taxes1", ob.Taxes1);
		cv.put("Taxes2", ob.Taxes2);
		cv.put("Taxes3", ob.Taxes3);
		cv.put("TotalDiscount", ob.TotalDiscount);
		cv.put("TotalTaxes", ob.TotalTaxes);
		cv.put("TotalAmount", ob.TotalAmount);
		cv.put("SubTotalAmountGross", ob.SubTotalAmountGross);
		cv.put("UniqueId", ob.UniqueId);
		cv.put("SubUniqueId", ob.SubUniqueId);
		cv.put("CreatedBy", ob.CreatedBy);
		cv.put("CreatedDate", ob.CreatedDate);
		cv.put("ModifiedBy", ob.ModifiedBy);
		cv.put("ModifiedDate", ob.ModifiedDate);
		cv.put("IsSelect", IsSelect);
		cv.put("IsSave", IsSave);
		cv.put("IsSync", IsSync);
		cv.put("IsSfa", ob.IsSfa);


		// The second argument is the nullColumnHack, which SQLite uses only when cv is empty; here
		// cv always holds every column put above.
		long newid = db.insert("ordersdetails", ob.ModifiedDate, cv);
		db.close();
		return newid;
	}

	/**
	 * Rewrites the prices, discounts, taxes, totals, modifier fields and flags of the row whose Id
	 * is ob.Id, and returns how many rows changed, 0 when no row has that Id. OrderId, ProductId,
	 * the ordered quantities, the unique ids and the creation fields are left as stored.
	 */
	public long updateRow(objOrdersdetails ob) {
		// Each update writes IsSync back to 0 and IsSave to 1 along with the other values.
		int IsSelect = 0, IsSave = 1, IsSync = 0;
		SQLiteDatabase db = dbh.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("QtyDelivered", ob.QtyDelivered);
		cv.put("Price", ob.Price);
		cv.put("SubTotalAmount", ob.SubTotalAmount);
		cv.put("Discount1", ob.Discount1);
		cv.put("Discount2", ob.Discount2);
		cv.put("Discount3", ob.Discount3);
		cv.put("Discount1pct", ob.Discount1pct);
		cv.put("Discount2pct", ob.Discount2pct);
		cv.put("Discount3pct", ob.Discount3pct);
		cv.put("Taxes1", ob.Taxes1);
		cv.put("Taxes2", ob.Taxes2);
		cv.put("Taxes3", ob.Taxes3);
		cv.put("TotalDiscount", ob.TotalDiscount);
		cv.put("TotalTaxes", ob.TotalTaxes);
		cv.put("TotalAmount", ob.TotalAmount);
		cv.put("SubTotalAmountGross", ob.SubTotalAmountGross);
		cv.put("ModifiedBy", ob.ModifiedBy);
		cv.put("ModifiedDate", ob.ModifiedDate);
		cv.put("IsSelect", IsSelect);
		cv.put("IsSave", IsSave);
		cv.put("IsSync", IsSync);
		cv.put("IsSfa", ob.IsSfa);

		return db.update("ordersdetails", cv, "Id=" + ob.Id, null);
	}

	/**
	 * Removes every line of the order at once; an order with no lines is a no-op.
	 */
	public void deleteByOrderId(long OrderId) {
		SQLiteDatabase db = dbh.getWritableDatabase();
		String qry = "DELETE FROM ordersdetails WHERE OrderId=" + OrderId;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Lines whose ProductId has no matching products row are dropped by the inner join, and the
	 * rest come back in the product's ProductIdSortOrder.
	 */
	public List<clsOrderItems> getOrderDetailsByHeaderId(long HeaderId) {
		SQLiteDatabase db = dbh.getReadableDatabase();
		List<clsOrderItems> items = new ArrayList<clsOrderItems>();
		String qry = "SELECT OD.Id as _id, P.SKU, P.Name, OD.QtyOrdered AS OQty, OD.QtyDelivered AS DQty, OD.TotalAmount AS Total,  P.Id AS ProductId " +
				" FROM ordersdetails AS OD INNER JOIN products AS P ON OD.ProductId = P.Id where OD.orderId="+HeaderId+" Order By P.ProductIdSortOrder";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				clsOrderItems item = new clsOrderItems();
				// The item quantity comes from QtyOrdered via the alias OQty, and the total from
				// TotalAmount via Total.
				item.setQty(cur.getFloat(cur.getColumnIndex("OQty")));
				item.setName((cur.getString(cur.getColumnIndex("Name"))));
				item.setSku(cur.getString(cur.getColumnIndex("SKU")));
				item.setTotalAmount(cur.getFloat(cur.getColumnIndex("Total")));
				item.setProductId(cur.getLong(cur.getColumnIndex("ProductId")));
				items.add(item);
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return items;

	}

	/**
	 * Returns 0 when the product is not on the order; when several lines match, the loop
	 * overwrites id on each row, so the last row's Id is returned.
	 */
	public long getIdByProductIdAndOrderId(long productId, long orderId) {
		long id = 0;
		String selectQuery = "SELECT Id as _id from ordersdetails where ProductId=" + productId + "  and OrderId=" + orderId;
		SQLiteDatabase db = dbh.getReadableDatabase();
		Cursor cur = db.rawQuery(selectQuery, null);
		if (cur.moveToFirst()) {
			do {
				id = cur.getLong(cur.getColumnIndex("_id"));
			} while (cur.moveToNext());
		}
		cur.close();
		return id;


	}

}
