package com.pellerex.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.objects.objPayments;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * When the flag is set, each unsaved credit line's quantity is added back to route inventory.
	 * All unsaved credit lines are then marked saved, whether or not the flag is set.
	 */
	public void Creditdetails_ChangeIsSaveIsOne(boolean isUpdateRouteInventry) {

		String qry="";
		SQLiteDatabase db = this.getWritableDatabase();

		// Add the unsaved credit quantities back into RouteInventory

		if (isUpdateRouteInventry == true) {
			Calendar calendar = Calendar.getInstance();

			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			// One timestamp is taken before the loop, so every inventory row touched in this call
			// gets the same modified date.
			String Date = dateFormat.format(calendar.getTime());

			int RouteId, ProductId, ModifiedBy;
			float Inventory;
			String Type = "";
			String returnType = "";

			qry = "select CD.ProductId,CD.QtyOrdered as Qty,C.RouteId,C.RepId,C.CreditType from CreditDetails CD "
					+ "INNER JOIN Credits C ON C.Id = CD.CreditId "
					+ "And CD.IsSave=0";
			Cursor cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {
					RouteId = Integer.parseInt(cur.getString(cur
							.getColumnIndex("RouteId")));
					ProductId = Integer.parseInt(cur.getString(cur
							.getColumnIndex("ProductId")));
					Inventory = Float.parseFloat(cur.getString(cur
							.getColumnIndex("Qty")));
					ModifiedBy = Integer.parseInt(cur.getString(cur
							.getColumnIndex("RepId")));
					Type = cur.getString(cur.getColumnIndex("CreditType"));
					// Credit type maps to an inventory type: G to A, B to NA, NS to NS. Any other
					// type keeps the previous row's value, or the empty string on the first row.
					if (Type.equals("G")) {
						returnType = "A";
					} else if (Type.equals("B")) {
						returnType = "NA";
					} else if (Type.equals("NS")) {
						returnType = "NS";
					}

					routeinventory_UpdateInventoryPlusQtyByRouteIdAndProductId(
							RouteId, ProductId, Inventory, ModifiedBy, Date,
							returnType);
				} while (cur.moveToNext());
			}
			cur.close();

		}

		// This must run after the select above. Once IsSave is set to 1, no rows match IsSave=0
		// and nothing would be returned to inventory.
		qry = "UPDATE creditdetails  SET IsSave=1 Where IsSave=0";

		db.execSQL(qry);
		db.close();
	}

	public void Orders_UpdateSubTotalByHeaderId(long headerId) {
		String qry = "";
		SQLiteDatabase db = this.getWritableDatabase();

		// The subtotal is recomputed from the detail rows. With no detail rows, SUM yields NULL
		// and the header subtotal becomes NULL.
		qry = "UPDATE orders  SET SubTotalAmount=(Select Sum(SubTotalAmount) from ordersdetails where OrderId="
				+ headerId + ") Where Id=" + headerId;

		db.execSQL(qry);
		db.close();
	}

	/**
	 * count() always returns exactly one row, so the loop runs once.
	 */
	public int Ordersdetails_getCountOrderDetailsIsSaveIsZero() {

		int Total=0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select count(Id) as Count  from ordersdetails where IsSave=0";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Total = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
			} while (cur.moveToNext());
		}
		cur.close();
		return Total;
	}

	public int Creditdetails_getCountOrderDetailsIsSaveIsZero() {

		int Total=0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select count(Id) as Count  from creditdetails where IsSave=0";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Total = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
			} while (cur.moveToNext());
		}
		cur.close();
		return Total;
	}

		/**
		 * Returns 0 when no detail row is unsaved. When several headers have unsaved rows, the one
		 * the cursor yields last is returned.
		 */
		public int Ordersdetails_getHeaderIdOfIsSaveIsZero() {

		int HId=0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select distinct OrderId from ordersdetails where IsSave=0";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				HId = Integer.parseInt(cur.getString(cur.getColumnIndex("OrderId")));
			} while (cur.moveToNext());
		}
		cur.close();
		return HId;
	}

	/**
	 * Returns the empty string when no order has this id.
	 */
	public String Order_getUniqueIdFromOrderId(int orderId) {
		String UniqueId="";
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select UniqueId from Orders where Id="+orderId;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
			} while (cur.moveToNext());
		}
		cur.close();
		return UniqueId;
	}

	/**
	 * Returns 0 when nothing is unsaved. With several headers, the last one read is returned.
	 */
	public int Creditdetails_getHeaderIdOfIsSaveIsZero() {

		int HId=0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select distinct CreditId from creditdetails where IsSave=0";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				HId = Integer.parseInt(cur.getString(cur.getColumnIndex("CreditId")));
			} while (cur.moveToNext());
		}
		cur.close();
		return HId;
	}

	/**
	 * Count(*) counts rows with any column values. The result is one row, 0 when nothing is
	 * unsaved.
	 */
	public int Creditdetails_getCountByIsSaveIsZero() {
		int Count=0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select Count(*) as Count from creditdetails where IsSave=0";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
			} while (cur.moveToNext());
		}
		cur.close();
		return Count;
    }

	/**
	 * Counts unsaved lines for the product across all order headers, not for one order.
	 */
	public int Ordersdetails_getRecordByOrderId(int PId) {
		int Count=0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select count(*) as Count from ordersdetails where ProductId="+ PId +" and IsSave=0;";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
			} while (cur.moveToNext());
		}
		cur.close();
		return Count;
    }

	public int Creditdetails_getRecordByOrderId(int PId, int ReturnReasonCodeId) {
		int Count=0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select count(*) as Count from creditdetails where ProductId="+ PId +" and ReturnReasonCodeId="+ ReturnReasonCodeId +" and IsSave=0;";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
			} while (cur.moveToNext());
		}
		cur.close();
		return Count;
    }

	/**
	 * Reads the pending quantity before deleting the product's unsaved lines, because the value is
	 * gone after the delete. With several matching rows, the last one read wins. With none, 0 is
	 * returned.
	 */
	public float Ordersdetails_getAlreadyAddProductQtyByOrderId(int PId) {
		float Qty=0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select QtyOrdered from ordersdetails where ProductId="+ PId +" and IsSave=0;";

		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Qty = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyOrdered")));
			} while (cur.moveToNext());
		}

		qry = "DELETE FROM ordersdetails WHERE ProductId="+ PId +" and IsSave=0;";

		db.execSQL(qry);
		db.close();

		return Qty;
    }

	/**
	 * Same read-then-delete as the order version, matched on both product and return reason code.
	 */
	public float Creditdetails_getAlreadyAddProductQtyByOrderId(int PId, int ReturnReasonCodeId) {
		float Qty=0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select QtyOrdered from creditdetails where ProductId="+ PId +" and ReturnReasonCodeId="+ ReturnReasonCodeId +" and IsSave=0;";

		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Qty = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyOrdered")));
			} while (cur.moveToNext());
		}

		qry = "DELETE FROM creditdetails WHERE ProductId="+ PId +" and ReturnReasonCodeId="+ ReturnReasonCodeId +" and IsSave=0;";

		db.execSQL(qry);
		db.close();

		return Qty;
    }

	/**
	 * The caller owns the returned cursor and must close it. The _id alias is needed by Android
	 * cursor adapters. A product with inventory rows of several types appears once per inventory
	 * row.
	 */
	public Cursor OrdersDetails_getEditQtyByIsSelectIsOne() {

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT OD.id AS _id, P.SKU AS SKU, "
				+ "OD.QtyOrdered AS OQty,OD.ProductId AS ProductId, OD.QtyDelivered AS DQty, P.Name AS Name, "
				+ "ifnull(RI.Inventory,0) as Inv " + "FROM ordersdetails AS OD "
				+ "INNER JOIN products AS P ON P.Id = OD.ProductId "
				+ "LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id " + "WHERE OD.IsSelect = 1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	/**
	 * The RI.Type test sits in WHERE, so order lines with no inventory row of that type are left
	 * out of the result.
	 */
	public Cursor OrdersDetails_getRecordByOrderId(long OrderId, String invType) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT OD.id AS _id, OD.ProductId AS PId, P.SKU AS SKU, "
				+ "OD.QtyOrdered AS OQty, OD.QtyDelivered AS DQty, P.Name AS Name, "
				+ "ifnull(RI.Inventory,0) as Inv " + "FROM ordersdetails AS OD "
				+ "INNER JOIN products AS P ON P.Id = OD.ProductId "
				+ "LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id "
				+ "WHERE OD.OrderId = " + OrderId + " and RI.Type=?  ";

		Cursor cur = db.rawQuery(qry, new String[] { invType });

		return cur;
	}

	public Cursor OrdersDetails_getNotSellableRecordByOrderId(int OrderId) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT OD.id AS _id, OD.ProductId AS PId, P.SKU AS SKU, "
				+ "OD.QtyOrdered AS OQty, OD.QtyDelivered AS DQty, P.Name AS Name, "
				+ "ifnull(RI.Inventory,0) as Inv " + "FROM ordersdetails AS OD "
				+ "INNER JOIN products AS P ON P.Id = OD.ProductId "
				+ "LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id "
				+ "WHERE OD.OrderId = " + OrderId + " and RI.Type='NS'  ";

		Cursor cur = db.rawQuery(qry, new String[] {});

		return cur;
	}

	/**
	 * The RI.Type test sits in the join condition, so every credit line is kept. Lines with no
	 * inventory row of that type show Inv as 0.
	 */
	public Cursor CreditDetails_getRecordByOrderId(long CreditId, String checkInvType) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT OD.id AS _id, OD.ProductId AS PId, P.SKU AS SKU, "
				+ "OD.QtyOrdered AS OQty, OD.QtyDelivered AS DQty, P.Name AS Name, "
				+ "ifnull(RI.Inventory,0) as Inv " + "FROM creditdetails AS OD "
				+ "INNER JOIN products AS P ON P.Id = OD.ProductId "
				+ "LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id "
				+ "and RI.Type=?  " + "WHERE OD.CreditId = " + CreditId;

		Cursor cur = db.rawQuery(qry, new String[] { checkInvType });

		return cur;
	}

	/**
	 * ModifiedDate is passed as the null-column hack for insert. IsSelect starts at 0, and
	 * UniqueId, SubUniqueId and IsSync are left NULL. The result is the new row id, or -1 if the
	 * insert fails.
	 */
	public long payments_InsertRow(int CustomerId, int RouteId, int RepId, double TotalAmount,
			double CashAmount, double ChequesAmount, double CreditAmount, double CreditCardAmount,
			double TransfersAmount, double BankingAmount, double CreditReturnAmount, int OrderId,
			String CallUniqueId, int CreatedBy, String Createddate, int ModifiedBy, String ModifiedDate) {

		int IsSelect=0;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("CustomerId", CustomerId);
		cv.put("RouteId", RouteId);
		cv.put("RepId", RepId);
		cv.put("TotalAmount", TotalAmount);
		cv.put("CashAmount", CashAmount);
		cv.put("ChequesAmount", ChequesAmount);
		cv.put("CreditAmount", CreditAmount);
		cv.put("CreditCardAmount", CreditCardAmount);
		cv.put("TransfersAmount", TransfersAmount);
		cv.put("BankingAmount", BankingAmount);
		cv.put("CreditReturnAmount", CreditReturnAmount);
		cv.put("OrderId", OrderId);
		cv.put("CallUniqueId", CallUniqueId);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", Createddate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("IsSelect",IsSelect);

		long paymentid = db.insert("payments", ModifiedDate, cv);
		db.close();
		return paymentid;
	}

	/**
	 * Dropping and recreating the table also resets the autoincrement ids. The column names here
	 * must match those used by the insert and queries.
	 */
	public void payments_Truncate() {

		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS payments");
		String qry = "CREATE TABLE [payments] " + "("
				+ "'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
				+ "'CustomerId' INTEGER NOT NULL," + "'RouteId' INTEGER NOT NULL, "
				+ "'RepId' INTEGER NOT NULL, " + "'TotalAmount' REAL, " + "'CashAmount' REAL, "
				+ "'ChequesAmount' REAL, " + "'CreditAmount' REAL, "
				+ "'CreditCardAmount' REAL, " + "'TransfersAmount' REAL, "
				+ "'BankingAmount' REAL," + "'CreditReturnAmount' REAL, "
				+ "'OrderId' INTEGER, " + "'CallUniqueId' TEXT," + "'UniqueId' TEXT,"
				+ "'SubUniqueId' TEXT, " + "'CreatedBy' INTEGER, " + "'CreatedDate' DATETIME, "
				+ "'ModifiedBy' INTEGER, "+"'ModifiedDate' DATETIME,"+"'IsSelect' INTEGER,'IsSync' INTEGER);";
		db.execSQL(qry);
		db.close();
	}

	public Cursor payments_GetHistory(int CustomerId, int RouteId, int RepId) {
		SQLiteDatabase db = this.getWritableDatabase();

		// Date is shown as day/month/two-digit year; substr takes characters 3 and 4 of the
		// four-digit year. Total is TotalAmount minus CreditAmount.
		String qry = "Select Id as _id, strftime('%d/%m/', CreatedDate)||"
				+ " substr(strftime('%Y', CreatedDate),3, 2)  AS Date,"
				+ " TotalAmount-CreditAmount As Total from Payments "
				+ " where CustomerId=" + CustomerId + " AND RouteId="+RouteId+" and RepId="+RepId+" ORDER BY CreatedDate DESC";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}


	public int payments_GetIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From Payments WHERE Id="+ id;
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
	 * Flips the selection of one payment and clears every other payment. At most one payment stays
	 * selected, and the new state is returned.
	 */
	public int payments_UpdateIsSelected(int id) {

		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From Payments WHERE Id="+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
			} while (cur.moveToNext());
		}
		cur.close();
		// IFNULL maps a NULL IsSelect to 0, and a missing row also leaves 0, so the first call
		// sets the flag to 1.
		if(IsSelected==1) {
			IsSelected=0;
		}
		else {
			IsSelected=1;
		}
		qry = "UPDATE Payments SET IsSelect = "+IsSelected+" WHERE Id="+id;
		db.execSQL(qry);

		// Runs after the toggle, so only rows other than id are cleared.
		qry = "UPDATE Payments SET IsSelect = 0 WHERE Id!="+id;
		db.execSQL(qry);
		db.close();

		return IsSelected;
	}

	public int payments_GetIsSelectCount() {
		int Count=0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select count(*) as Count from Payments where IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
			} while (cur.moveToNext());
		}
		cur.close();
		return Count;
	}

	public Cursor payments_GetRecordByIsSelect() {

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT P.Id as _id, P.TotalAmount, P.CashAmount, P.CreditAmount, "
				+ "P.ChequesAmount, P.CreditCardAmount, P.TransfersAmount, P.BankingAmount, "
				+ "P.CreditReturnAmount, P.OrderId, strftime('%d/%m/%Y', P.CreatedDate) AS Date, "
				+ "C.Name as Name, C.IsCredit as IsCredit, C.AccountBalance as AccountBalance,C.CreditLimit as CreditLimit FROM payments AS P "
				+ "INNER JOIN customers AS C ON C.id = P.CustomerId "

				+ "WHERE P.IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	public void payments_DeleteRowByIsSelect() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "Delete From payments where IsSelect=1";
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Empties orders, credits, payments, route money, route inventory and product receivals, and
	 * sets every customer balance to 0. Customer and product rows themselves are kept.
	 */
	public void clearData() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "Delete From orders";
		db.execSQL(qry);
		qry = "Delete From ordersdetails";
		db.execSQL(qry);
		qry = "Delete From credits";
		db.execSQL(qry);
		qry = "Delete From creditdetails";
		db.execSQL(qry);
		qry = "Delete From payments";
		db.execSQL(qry);
		qry = "update customers set accountbalance=0";
		db.execSQL(qry);
		qry = "Delete From routemoney";
		db.execSQL(qry);
		qry = "Delete From routeinventory";
		db.execSQL(qry);
		qry = "Delete From productreceivals";
		db.execSQL(qry);
		qry = "Delete From productreceivalsdetails";
		db.execSQL(qry);

		db.close();
	}
	
	/**
	 * The aggregate query always returns one row. IFNULL turns the sums into 0 when the order has
	 * no payments, so each field parses as 0.
	 */
	public objPayments payments_GetRecordByOrderId(long orderId) {
		objPayments ob = new objPayments();

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT "
				+ " IFNULL(sum(P.TotalAmount),0) as TotalAmount, IFNULL(sum(P.CashAmount),0) as CashAmount, "
				+ " IFNULL(sum(P.CreditAmount),0) as CreditAmount, IFNULL(sum(P.ChequesAmount),0) as ChequesAmount, "
				+ " IFNULL(sum(P.CreditCardAmount),0) as CreditCardAmount, IFNULL(sum(P.TransfersAmount),0) as TransfersAmount, "
				+ " IFNULL(sum(P.BankingAmount),0) as BankingAmount, IFNULL(sum(P.CreditReturnAmount),0) as CreditReturnAmount "
				+ "FROM payments P "
				+ "WHERE P.OrderId="+orderId;
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				ob.TotalAmount=Double.parseDouble(cur.getString(cur.getColumnIndex("TotalAmount")));
				ob.CashAmount=Double.parseDouble(cur.getString(cur.getColumnIndex("CashAmount")));
				ob.CreditAmount=Double.parseDouble(cur.getString(cur.getColumnIndex("CreditAmount")));
				ob.ChequesAmount=Double.parseDouble(cur.getString(cur.getColumnIndex("ChequesAmount")));
				ob.CreditCardAmount=Double.parseDouble(cur.getString(cur.getColumnIndex("CreditCardAmount")));
				ob.TransfersAmount=Double.parseDouble(cur.getString(cur.getColumnIndex("TransfersAmount")));
				ob.BankingAmount=Double.parseDouble(cur.getString(cur.getColumnIndex("BankingAmount")));
				ob.CreditReturnAmount=Double.parseDouble(cur.getString(cur.getColumnIndex("CreditReturnAmount")));
			} while (cur.moveToNext());
		}
		cur.close();
		return ob;
	}

	public void payments_DeleteByOrderId(int OrderId) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "Delete from payments  where OrderId=" + OrderId;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Clears the selection on every payment row.
	 */
	public void payments_ClearIsSelectFlag() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE payments SET IsSelect =0 ";
		db.execSQL(qry);
		db.close();
	}
}
