package com.pellerex.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objOrdersdetails;
import com.pellerex.objects.objReturnsdetails;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
	// Retruns *******************
	public boolean returnsdetails_ItemsAlreadyExist(int RetPId, int GivPId, int ReturnReasonCodeId) {
		boolean IsExit = false;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select Id as _id from returnsdetails where IsSave=0 and IdProductReceived=" + RetPId + " and ReturnReasonCodeId=" + ReturnReasonCodeId + " and IdProductGiven=" + GivPId + "";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsExit = true;
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return IsExit;
	}

	/**
	 * With no match the object comes back with its fields untouched. With several matches the last
	 * row read wins.
	 */
	public objReturnsdetails returnsdetails_ExistQty(int RetPId, int GivPId, int ReturnReasonCodeId) {
		objReturnsdetails obj = new objReturnsdetails();
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select Id as _id,QtyProductReceived,QtyProductGiven from returnsdetails where IsSave=0 and IdProductReceived=" + RetPId + " and ReturnReasonCodeId=" + ReturnReasonCodeId + " and IdProductGiven=" + GivPId + "";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				obj.QtyProductReceived = cur.getFloat(cur.getColumnIndex("QtyProductReceived"));
				obj.QtyProductGiven = cur.getFloat(cur.getColumnIndex("QtyProductGiven"));
				obj.Id = cur.getInt(cur.getColumnIndex("_id"));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return obj;
	}

	public void Returns_DeleteOrederDetailsId(int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "Delete from returnsdetails where Id=" + id;
		db.execSQL(qry);
		db.close();
	}

	public boolean routeInventroy_CheckInventoryisPresentOrNot(int ProductId, int RepId, int RouteId, String Type) {
		boolean isPresetn = false;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "Select * from routeinventory where UserID=" + RepId + " AND ProductId=" + ProductId + " AND RouteId=" + RouteId + " AND Type='" + Type + "'";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				isPresetn = true;
			} while (cur.moveToNext());
		}
		cur.close();
		return isPresetn;
	}

	/**
	 * Given products are taken out of type A route inventory. Received products are added back
	 * under the type chosen by TypeId: 1 is A, 2 is NA, 3 is NS. Only lines not yet saved (IsSave
	 * = 0) are counted.
	 */
	public void Returnsdetails_UpdateInventory(long TypeId, int RouteId, int RepId, String Date) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT id as _id, IdProductGiven as PId, Sum(QtyProductGiven) as SumQty FROM returnsdetails WHERE IsSave = 0 GROUP BY IdProductGiven";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				int pid = Integer.parseInt(cur.getString(cur.getColumnIndex("PId")));
				int qty = Integer.parseInt(cur.getString(cur.getColumnIndex("SumQty")));
				// This check does not close the database, so the shared connection and the cursor
				// being iterated stay open.
				if (routeInventroy_CheckInventoryisPresentOrNot(pid, RepId, RouteId, "A")) {
					String qry1 = "update routeinventory SET Inventory = Inventory-" + qty + " where ProductId=" + pid + " AND Type='A'";
					db.execSQL(qry1);
				} else {
					routeinventory_InsertRow(pid, qty, RouteId, RepId, "A", RepId, Date, RepId, Date);
				}
			} while (cur.moveToNext());
		}
		String invType = "";
		if (TypeId == 1) {
			invType = "A";
		} else if (TypeId == 2) {
			invType = "NA";
		} else if (TypeId == 3) {
			invType = "NS";
		}

		String qry1 = "SELECT id as _id, IdProductReceived as PId, Sum(QtyProductReceived) as SumQty FROM returnsdetails WHERE IsSave = 0 GROUP BY IdProductReceived";
		Cursor cur1 = db.rawQuery(qry1, new String[] {});
		if (cur1.moveToFirst()) {
			do {
				int pid = Integer.parseInt(cur1.getString(cur1.getColumnIndex("PId")));
				// Received sums are read as float, so fractional quantities are kept when added
				// back.
				float qty = Float.parseFloat(cur1.getString(cur1.getColumnIndex("SumQty")));
				if (routeInventroy_CheckInventoryisPresentOrNot(pid, RepId, RouteId, invType)) {
					String qry2 = "update routeinventory SET Inventory = Inventory+" + qty + " where ProductId=" + pid + " AND Type='" + invType + "'";
					db.execSQL(qry2);
				} else {
					routeinventory_InsertRow(pid, qty, RouteId, RepId, invType, RepId, Date, RepId, Date);
				}

			} while (cur1.moveToNext());
		}
		cur1.close();
	}

	public float returnsdetails_getGivenQty(int Pid) {
		float inv = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// SUM over no matching rows yields NULL, and ifnull turns it into "0" so parseFloat gets a
		// number. Without GROUP BY the query always returns exactly one row.
		String qry = "SELECT id as _id, ifnull(Sum(returnsdetails.QtyProductGiven),0) as s  FROM returnsdetails WHERE returnsdetails.IsSave = 0 AND returnsdetails.IdProductGiven =" + Pid;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				inv = Float.parseFloat(cur.getString(cur.getColumnIndex("s")));
			} while (cur.moveToNext());
		}
		return inv;
	}

	public float returnsdetails_getReturnQty(int Pid) {
		float inv = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT id as _id, ifnull(Sum(returnsdetails.QtyProductReceived),0) AS s FROM returnsdetails WHERE returnsdetails.IsSave = 0 AND returnsdetails.IdProductReceived =" + Pid;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				inv = Float.parseFloat(cur.getString(cur.getColumnIndex("s")));
			} while (cur.moveToNext());
		}
		return inv;
	}

	public Cursor returnsdetails_getTotalIsSaveEqualToZero() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Every row kept by the WHERE has IsSave = 0 true, so this groups into at most one row.
		// With no unsaved lines the query returns no row at all, not a row of zeros.
		String qry = "\t SELECT id as _id, ifnull(Sum(QtyProductReceived),0) as SumRecevied, ifnull(Sum(QtyProductGiven),0) as SumGiven FROM returnsdetails WHERE IsSave = 0 GROUP BY IsSave = 0";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	public Cursor returnsdetails_getTotalIByHeaderid(int HeaderId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// With no GROUP BY this always yields one row. Both sums are 0 when the header has no
		// details.
		String qry = "\t SELECT id as _id, ifnull(Sum(QtyProductReceived),0) as SumRecevied, ifnull(Sum(QtyProductGiven),0) as SumGiven FROM returnsdetails WHERE ReturnId = " + HeaderId + "";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	public Cursor returnsdetails_FullRecevieProduct(int CustomerId, int RouteId, int RepId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The inner join lists only return headers that have at least one detail line, one row per
		// header. The date is shown as dd/mm/yyyy and is NULL when CreatedDate cannot be parsed as
		// a date.
		String qry = "SELECT R.id AS _id, strftime('%d/%m/%Y', R.CreatedDate) as Date, R.type, Sum(RD.QtyProductReceived) as Total FROM returns AS R INNER JOIN returnsdetails AS RD ON RD.ReturnId = R.id WHERE R.CustomerId=" + CustomerId + " AND R.RouteId=" + RouteId + " AND R.RepId=" + RepId
			+ " GROUP BY RD.ReturnId";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	/**
	 * Returns 0 when the row is missing or IsSelect is NULL.
	 */
	public int returns_GetIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From returns WHERE Id=" + id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return IsSelected;
	}

	/**
	 * Flips IsSelect for this return and then clears it on every other return, so at most one
	 * return stays selected. For example, 0 or NULL becomes 1, and 1 becomes 0. If the id does not
	 * exist the result is still 1, but all other rows are cleared anyway.
	 */
	public int returns_UpdateIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From returns WHERE Id=" + id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
			} while (cur.moveToNext());
		}
		cur.close();

		if (IsSelected == 1) {
			IsSelected = 0;
		} else {
			IsSelected = 1;
		}

		qry = "UPDATE returns SET IsSelect = " + IsSelected + " WHERE Id=" + id;
		db.execSQL(qry);

		qry = "UPDATE returns SET IsSelect = 0 WHERE Id!=" + id;
		db.execSQL(qry);

		db.close();
		return IsSelected;
	}

	public Cursor returnsdetails_getReturnTotalByType(int HeaderId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// One row per received product. _id and type come from one arbitrary detail row of each
		// group.
		String qry = "SELECT RD.id as _id, R.type, RD.IdProductReceived, SUM(RD.QtyProductReceived) as Total FROM returns AS R INNER JOIN returnsdetails AS RD ON RD.ReturnId = R.id where ReturnId=" + HeaderId + " GROUP BY RD.IdProductReceived ";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	public Cursor returnsdetails_getGivenTotal(int HeaderId) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT RD.id AS _id, RD.IdProductGiven, SUM(RD.QtyProductGiven) as Total FROM returns AS R INNER JOIN returnsdetails AS RD ON RD.ReturnId = R.id where ReturnId=" + HeaderId + " GROUP BY RD.IdProductGiven";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	public void Returns_ClearIsSelect() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE returns SET IsSelect = 0 WHERE IsSelect=1";
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Removes the header and all of its detail lines, which are linked through ReturnId.
	 */
	public void Returns_DeleteHeaderandDetailsByHeaderId(int HeaderId) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "Delete from returns where Id=" + HeaderId;
		db.execSQL(qry);
		qry = "Delete from returnsdetails where ReturnId=" + HeaderId;
		db.execSQL(qry);
		db.close();
	}

	// Credits*********************
	public void credits_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS Credits");
		String qry = "CREATE TABLE [Credits] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'CustomerId' INTEGER NOT NULL, 'RouteId' INTEGER NOT NULL, 'RepId' INTEGER NOT NULL,  'CallId' INTEGER NOT NULL, 'CreditDate' "
			+ "DATE NOT NULL, 'DeliveryDate' DATE, 'DeliveryDateReal' DATE, 'TotalQty' REAL, 'TotalTax' REAL, 'TotalAmount' REAL, 'IsDelivered' INTEGER,'OrderId' INTEGER,'UniqueId' TEXT, 'CreditType' "
			+ "TEXT, 'OrderUniqueId' Text, 'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME,'IsSelect' INTEGER,'IsSync' INTEGER);";
		db.execSQL(qry);
		db.close();
	}

	public long credits_InsertRow(int CustomerId, int RouteId, int RepId, int CallId, String CreditDate, String DeliveryDate, String DeliveryDateReal, double TotalQty, double TotalTax, double TotalAmount,
		int IsDelivered, int OrderId, String CreditType, String OrderUniqueId, String uniqueId, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate) {
		// New credits always start unselected. IsSync is not set, so it stays NULL.
		int IsSelect = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("CustomerId", CustomerId);
		cv.put("RouteId", RouteId);
		cv.put("RepId", RepId);
		cv.put("CallId", CallId);
		cv.put("CreditDate", CreditDate);
		cv.put("DeliveryDate", DeliveryDate);
		cv.put("DeliveryDateReal", DeliveryDateReal);
		cv.put("TotalQty", TotalQty);
		cv.put("TotalTax", TotalTax);
		cv.put("TotalAmount", TotalAmount);
		cv.put("IsDelivered", IsDelivered);
		cv.put("OrderId", OrderId);
		cv.put("CreditType", CreditType);
		cv.put("OrderUniqueId", OrderUniqueId);
		cv.put("UniqueId", uniqueId);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("IsSelect", IsSelect);
		// The second argument only matters when the values are empty, which never happens here.
		// insert returns -1 when the row is rejected.
		long newid = db.insert("Credits", ModifiedDate, cv);
		db.close();
		return newid;
	}

	// CreditDetails*********************
	public void creditDetails_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS CreditDetails");
		String qry = "CREATE TABLE [CreditDetails] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'CreditId' INTEGER NOT NULL,'ProductId' INTEGER NOT NULL, 'QtyOrdered' REAL NOT NULL, 'QtyDelivered' REAL "
			+ "NOT NULL, 'Price' REAL NOT NULL, 'SubTotalAmount' REAL NOT NULL, 'Taxes1' REAL NOT NULL, 'Taxes2' REAL NOT NULL, 'Taxes3' REAL NOT NULL, 'TotalTaxes' REAL NOT NULL, 'TotalAmount' REAL NOT NULL,'UniqueId' "
			+ "TEXT, 'SubUniqueId' TEXT, 'ReturnReasonCodeId' INTEGER NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL,'IsSelect' "
			+ "INTEGER, 'IsSave' INTEGER,'IsSync' INTEGER);";
		db.execSQL(qry);

		db.close();
	}

	/**
	 * New lines start unselected, unsaved and unsynced. CreatedDate and ModifiedDate are NOT NULL
	 * in this table, so a null string makes the insert return -1.
	 */
	public long creditDetails_InsertRow(int CreditId, int ProductId, float QtyOrdered, float QtyDelivered, double Price, double SubTotalAmount, double Taxes1, double Taxes2, double Taxes3, double TotalTaxes,
		double TotalAmount, int ReturnReasonCodeId, String uniqueId, String subUniqueId, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate) {
		int IsSelect = 0;
		int IsSave = 0;
		int IsSync = 0;
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put("CreditId", CreditId);
		cv.put("ProductId", ProductId);
		cv.put("QtyOrdered", QtyOrdered);
		cv.put("QtyDelivered", QtyDelivered);
		cv.put("Price", Price);
		cv.put("SubTotalAmount", SubTotalAmount);
		cv.put("Taxes1", Taxes1);
		cv.put("Taxes2", Taxes2);
		cv.put("Taxes3", Taxes3);
		cv.put("TotalTaxes", TotalTaxes);
		cv.put("TotalAmount", TotalAmount);
		cv.put("ReturnReasonCodeId", ReturnReasonCodeId);
		cv.put("UniqueId", uniqueId);
		cv.put("SubUniqueId", subUniqueId);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("IsSelect", IsSelect);
		cv.put("IsSave", IsSave);
		cv.put("IsSync", IsSync);
		long newid = db.insert("CreditDetails", ModifiedDate, cv);
		db.close();
		return newid;
	}

	// Orders***************************
	public long orders_InsertRow(int CustomerId, int RouteId, int RepId, int CallId, String OrderDate, String DeliveryDate, String DeliveryDateReal, double SubTotalAmount, double TotalQty, double TotalTax,
		double TotalAmount, int IsDelivered, String OrderType, String Comments, String PurchaseOrderNo, Integer DeliveredRouteId, int CreatedRepId, int CreatedBy, String CreatedDate, int ModifiedBy,
		String ModifiedDate) {
		int IsSelect = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();

		cv.put("CustomerId", CustomerId);
		cv.put("RouteId", RouteId);
		cv.put("RepId", RepId);
		cv.put("CallId", CallId);
		cv.put("OrderDate", OrderDate);
		// Payment always starts at 0. DeliveredRouteId may be null and is then stored as NULL.
		cv.put("Payment", 0);
		cv.put("OrderType", OrderType);
		cv.put("DeliveryDate", DeliveryDate);
		cv.put("DeliveryDateReal", DeliveryDateReal);
		cv.put("SubTotalAmount", SubTotalAmount);
		cv.put("TotalQty", TotalQty);
		cv.put("TotalTax", TotalTax);
		cv.put("TotalAmount", TotalAmount);
		cv.put("IsDelivered", IsDelivered);
		cv.put("Comments", Comments);
		cv.put("PurchaseOrderNumber", PurchaseOrderNo);
		cv.put("DeliveredRouteId", DeliveredRouteId);
		cv.put("CreatedRepId", CreatedRepId);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);

		cv.put("IsSelect", IsSelect);

		long newid = db.insert("orders", ModifiedDate, cv);
		db.close();
		return newid;
	}

	/**
	 * Lists this product's order lines for one customer only, newest first, or an empty list when
	 * there are none. CreatedDate sorts as text, which is chronological only when dates are stored
	 * in a sortable form.
	 */
	public List<objOrdersdetails> ordersdetails_getOrderQtyAmount(long productId, long customerId) {
		SQLiteDatabase db = this.getReadableDatabase();
		List<objOrdersdetails> items = new ArrayList<objOrdersdetails>();
		String qry = "select OD.CreatedDate as Date,OD.QtyOrderedS,OD.TotalAmount from ordersdetails OD Inner Join orders O"
			+ " on O.Id=OD.OrderId and O.CustomerId=" + customerId + "  where OD.ProductId=" + productId + " order by OD.CreatedDate Desc";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				objOrdersdetails item = new objOrdersdetails();
				item.CreatedDate = cur.getString(cur.getColumnIndex("Date")); // CreatedDate
				item.QtyOrderedS = cur.getFloat(cur.getColumnIndex("QtyOrderedS"));
				item.TotalAmount = cur.getFloat(cur.getColumnIndex("TotalAmount"));

				items.add(item);
			} while (cur.moveToNext());
		}
		cur.close();

		db.close();
		return items;

	}

	public void orders_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS orders");
		// The orders schema is defined by ConstantsDatabaseQry.TABLE_ORDERS, so it must match the
		// columns used by orders_InsertRow.
		String qry = ConstantsDatabaseQry.TABLE_ORDERS;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Deletes every order header that has no ordersdetails row. If any ordersdetails.OrderId is
	 * NULL, NOT IN matches nothing and no header is deleted. Errors are swallowed, and the
	 * database is closed either way.
	 */
	public void orders_DeleteAllHeaderWithOutDetailsRecords() {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			String qry = "delete from orders where id NOT in(SELECT DISTINCT ordersdetails.OrderId FROM ordersdetails ); ";
			db.execSQL(qry);
		} catch (Exception ex) {

		} finally {
			db.close();
		}

	}

	public void credits_DeleteAllHeaderWithOutDetailsRecords() {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// SQLite table names are case-insensitive, so these names reach the Credits and
			// CreditDetails tables created above. The same NULL rule as the orders cleanup applies
			// to CreditId.
			String qry = "delete from credits where id NOT in(SELECT DISTINCT creditdetails.CreditId FROM creditdetails ); ";
			db.execSQL(qry);
		} catch (Exception ex) {

		} finally {
			db.close();
		}

	}

}
