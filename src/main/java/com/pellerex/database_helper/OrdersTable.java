/*
 * Stores and reads order headers in the orders table through a DatabaseHelper built from the given
 * Context. Its queries count a route's orders on one day, list a customer's past orders, and load
 * the single order flagged IsSelect=1; writes insert a header, delete one by Id or update its
 * delivery fields. One extra query builds a spinner list of return codes with a placeholder entry.
 * Order lines are kept in a separate table; deleting a header here does not touch them.
 */
package com.pellerex.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.objOrders;

import java.util.ArrayList;
import java.util.List;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class OrdersTable {

	private Context context = null;
	private DatabaseHelper dbh = null;

	public OrdersTable(Context context) {
		this.context = context;
		dbh = new DatabaseHelper(context);
	}

	/**********************************
	 * COUNT THE ORDERS OF A ROUTE ON THE GIVEN DAY
	 **********************************/
	public int getTodayOrdersCountByRoute(String Date, int RouteId) {
		// date() drops any time part from both OrderDate and the argument, so orders stamped at
		// any hour of that day are counted; a Date text that SQLite's date() cannot read yields
		// NULL and a count of 0.
		int OrderCount = 0;
		SQLiteDatabase db = dbh.getWritableDatabase();
		String qry = "select count(*) as OrderCount from orders where  date(OrderDate) = date(?) and RouteId="+RouteId;
		Cursor cur = db.rawQuery(qry, new String[] { Date });
		// count(*) always returns exactly one row, so the loop body runs once.
		if (cur.moveToFirst()) {
			do {
				OrderCount = Integer.parseInt(cur.getString(cur
						.getColumnIndex("OrderCount")));
			} while (cur.moveToNext());
		}
		cur.close();
		return OrderCount;
	}


	/**
	 * Lists the customer's orders taken on that route by that rep, newest OrderDate first, with
	 * orders of the same OrderDate ordered by CreatedDate, newest first.
	 */
	public List<objOrders> getHistoryOrders(long customerId, int routeId,
			int repId) {
		List<objOrders> obs = new ArrayList<objOrders>();
		SQLiteDatabase db = dbh.getWritableDatabase();
		// OrderDate comes back as dd/mm/yy: strftime gives the day and month followed by slashes,
		// and substr takes characters 3 and 4 of the four-digit year, its last two digits.
		String qry = "select O.Id AS _id"
				+ "\n,strftime('%d/%m/', O.OrderDate)|| substr(strftime('%Y', OrderDate),3, 2)  AS OrderDate "
				+ ",O.TotalAmount "
				+ ",O.TotalQty "
				+ ",O.OrderType"
				+ "  FROM orders O  WHERE O.RouteId = "+routeId+" AND O.CustomerId="+customerId+ " AND O.RepId = " + repId
				+" ORDER BY O.OrderDate DESC,O.CreatedDate DESC";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				objOrders ob = new objOrders();
				ob.Id = Integer.parseInt(cur.getString(cur
						.getColumnIndex("_id")));
				ob.OrderDate = cur.getString(cur.getColumnIndex("OrderDate"));
				// The totals are read as double and narrowed to float to fit the object's fields.
				ob.TotalAmount = (float) cur.getDouble(cur
						.getColumnIndex("TotalAmount"));
				ob.TotalQty = (float) cur.getDouble(cur.getColumnIndex("TotalQty"));
				ob.OrderType = cur.getString(cur.getColumnIndex("OrderType"));
				obs.add(ob);
			} while (cur.moveToNext());
		}
		cur.close();
		return obs;
	}


	/**
	 * Builds spinner entries: a placeholder with id 0, labelled by the Spanish text stored for the
	 * 'Select' label in the language table, plus every return code of the given Type.
	 */
	public List<SpinnerObject> get_returnCodesCatalogueId(String creditType) {
		List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
		SQLiteDatabase db = dbh.getReadableDatabase();
		// The ORDER BY applies to the whole UNION, so the placeholder is sorted by its label among
		// the codes; when language has no 'Select' row its Name is NULL.
		String qry = "SELECT 0 as _id, (Select spanish from "
				+ "`language` where label='Select') as Name  UNION Select id as _id, name as Name from returnCodesCatalogue where Type = ? order by name";
		Cursor cur = db.rawQuery(qry, new String[] { creditType });
		if (cur.moveToFirst()) {
			do {
				// Columns are read by position: 0 is _id and 1 is Name.
				labels.add(new SpinnerObject(cur.getInt(0), cur.getString(1)));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return labels;
	}

	/**
	 * Returns the new row id, or -1 on failure; unlike the order lines, IsSync and IsSelect are
	 * taken from the object as given.
	 */
	public long insertRow(objOrders ob) {

		SQLiteDatabase db = dbh.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("CustomerId", ob.CustomerId);
		cv.put("RouteId", ob.RouteId);
		cv.put("RepId", ob.RepId);
		cv.put("CallId", ob.CallId);
		cv.put("PriceListId", ob.PriceListId);
		cv.put("ContactId", ob.ContactId);
		cv.put("OrderNumber", ob.OrderNumber);
		cv.put("OrderDate", ob.OrderDate);
		cv.put("DeliveryDate", ob.DeliveryDate);
		cv.put("DeliveryDateReal", ob.DeliveryDateReal);
		cv.put("TotalQtyS", ob.TotalQtyS);
		cv.put("TotalQty0", ob.TotalQty0);
		cv.put("TotalQty", ob.TotalQty);
		cv.put("SubTotalAmount", ob.SubTotalAmount);
		cv.put("TotalTax", ob.TotalTax);
		cv.put("TotalDiscount", ob.TotalDiscount);
		cv.put("TotalAmount", ob.TotalAmount);
		cv.put("IsDelivered", ob.IsDelivered);
		cv.put("UniqueId", ob.UniqueId);
		cv.put("Payment", ob.Payment);
		cv.put("OrderType", ob.OrderType);
		cv.put("Comments", ob.Comments);
		cv.put("PurchaseOrderNumber", ob.PurchaseOrderNumber);
		cv.put("Signature", ob.Signature);
		cv.put("SignName", ob.SignName);
		cv.put("DeliveredRouteId", ob.DeliveredRouteId);
		cv.put("StatusId", ob.StatusId);
		cv.put("CreatedRepId", ob.CreatedRepId);
		cv.put("ContactUniqueId", ob.ContactUniqueId);
		cv.put("CreatedBy", ob.CreatedBy);
		cv.put("CreatedDate", ob.CreatedDate);
		cv.put("ModifiedBy", ob.ModifiedBy);
		cv.put("ModifiedDate", ob.ModifiedDate);
		cv.put("IsSync", ob.IsSync);
		cv.put("IsSelect", ob.IsSelect); 

		long newid = db.insert("orders", ob.ModifiedDate, cv);
		db.close(); 
		return newid;
	};

	/**
	 * Deletes only the orders row with this Id; ordersdetails rows with that OrderId are not
	 * removed by this call.
	 */
	public void deleteById(long id) {
		SQLiteDatabase db = dbh.getWritableDatabase();
		String qry = "DELETE FROM orders WHERE Id=" + id;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Returns a new objOrders with default fields when no order has IsSelect=1; when several do,
	 * each row overwrites the same object, so the last row's values are returned.
	 */
	public objOrders getOrderInformationByIsSelect() {
		objOrders ob = new objOrders();
		SQLiteDatabase db = dbh.getWritableDatabase();
		String qry = "select Id as _id,PurchaseOrderNumber,DeliveryDate,Comments,Signature,SignName, CreatedDate,OrderNumber,UniqueId,Signature,SignName,IsSync,OrderType from orders where IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				ob.Id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
				ob.OrderNumber = cur.getString(cur.getColumnIndex("OrderNumber"));
				ob.PurchaseOrderNumber = cur.getString(cur.getColumnIndex("PurchaseOrderNumber"));
				ob.DeliveryDate = cur.getString(cur.getColumnIndex("DeliveryDate"));
				ob.CreatedDate = cur.getString(cur.getColumnIndex("CreatedDate"));
				ob.UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
				// Signature is stored as a blob and read back as raw bytes.
				ob.Signature = cur.getBlob(cur.getColumnIndex("Signature"));
				ob.SignName = cur.getString(cur.getColumnIndex("SignName"));
				ob.IsSync = cur.getInt(cur.getColumnIndex("IsSync"));
				ob.PurchaseOrderNumber = cur.getString(cur.getColumnIndex("PurchaseOrderNumber"));
				ob.DeliveryDate = cur.getString(cur.getColumnIndex("DeliveryDate"));
				ob.Comments = cur.getString(cur.getColumnIndex("Comments"));
				ob.Signature = cur.getBlob(cur.getColumnIndex("Signature"));
				ob.SignName = cur.getString(cur.getColumnIndex("SignName"));
				ob.OrderType = cur.getString(cur.getColumnIndex("OrderType"));
			} while (cur.moveToNext());
		}
		cur.close();
		return ob;
	}
	/**
	 * Writes the delivery outcome, totals, payment, modifier fields, flags and delivering route
	 * onto the row with ob.Id and returns the count of changed rows, 0 for an unknown Id.
	 */
	public int updateDeliveryOrderById(objOrders ob) {
		SQLiteDatabase db = dbh.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("DeliveryDateReal",  ob.DeliveryDateReal);
		cv.put("TotalQtyS",ob.TotalQtyS);
		cv.put("TotalQty0", ob.TotalQty0);
		cv.put("TotalQty", ob.TotalQty);
		cv.put("SubTotalAmount", ob.SubTotalAmount);
		cv.put("TotalTax", ob.TotalTax);
		cv.put("TotalDiscount", ob.TotalDiscount);
		cv.put("TotalAmount", ob.TotalAmount);
		cv.put("DeliverySign", ob.DeliverySign);
		cv.put("DeliverySignName", ob.DeliverySignName);
		cv.put("IsDelivered", ob.IsDelivered);
		cv.put("Payment", ob.Payment);
		cv.put("ModifiedBy", ob.ModifiedBy);
		cv.put("ModifiedDate", ob.ModifiedDate);
		cv.put("IsSync", ob.IsSync);
		cv.put("IsSelect", ob.IsSelect);
		cv.put("DeliveredRouteId", ob.DeliveredRouteId);


		return db.update("orders", cv, "Id=" + ob.Id, null);

	};
}
