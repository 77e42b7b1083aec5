package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objReturnsdetails;

/**
 * Each method opens the writable database itself. Methods that return a Cursor leave the database
 * open so the caller can still read the rows, and the caller must close the cursor.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public void Returnsdetails_InsertRow(int RetId, int RecPId, float RecQty, int GivPId, float GivQty, int ReturnReasonCodeId, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate, int IsSelect, int IsSave) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("ReturnId", RetId);
		cv.put("IdProductReceived", RecPId);
		cv.put("QtyProductReceived", RecQty);
		cv.put("IdProductGiven", GivPId);
		cv.put("QtyProductGiven", GivQty);
		cv.put("ReturnReasonCodeId", ReturnReasonCodeId);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("IsSelect", IsSelect);
		cv.put("IsSave", IsSave);
		// The nullColumnHack argument only matters for empty ContentValues, which never happens
		// here since twelve values are always put.
		db.insert("returnsdetails", ModifiedDate, cv);
		db.close();
	}

	/**
	 * Drop must precede create so the table comes back empty with the definition from
	 * ConstantsDatabaseQry.
	 */
	public void Returnsdetails_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS returnsdetails");
		String qry = ConstantsDatabaseQry.TABLE_RETURNSDETAILS;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * The _id alias is the column name CursorAdapter expects. Because of the inner joins, rows
	 * whose products or reason code have no match are left out.
	 */
	public Cursor Returnsdetails_getRowByHeaderId(int RId) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT RD.id AS _id, products.SKU"
				+ " as R_SKU, products.Name AS R_Name, RD.QtyProductReceived AS R_Qty, GP."
				+ "SKU AS G_SKU, GP.Name"
				+ " AS G_Name, RD.QtyProductGiven AS G_Qty, RCC.name AS Reason FROM returnsdetails AS RD INNER JOIN products"
				+ " ON RD.IdProductReceived = products.Id INNER JOIN products AS GP ON RD.IdProductGiven = GP.Id INNER JOIN"
				+ " returnCodesCatalogue AS RCC ON RCC.Id = RD.ReturnReasonCodeId WHERE RD.ReturnId = " + RId;
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	public int Returnsdetails_GetIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// IFNULL maps a NULL flag to 0. A missing row also yields 0.
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From returnsdetails WHERE Id=" + id;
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
	 * Any stored value other than 1, including NULL or a missing row, becomes 1. The new value is
	 * returned even when no row matched the UPDATE.
	 */
	public int Returnsdetails_UpdateIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From returnsdetails WHERE Id=" + id;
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
		qry = "UPDATE returnsdetails SET IsSelect = " + IsSelected + " WHERE Id=" + id;
		db.execSQL(qry);

		db.close();

		return IsSelected;
	}

	public int Returnsdetails_IsSelectAllItemInGrid(int Rid) {
		int IsSelectAll = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// Yields 1 when no row of the header has IsSelect <> 1, which includes a header with no
		// rows at all. A row with IsSelect NULL fails the <> test and so counts as selected. The
		// IFNULL in the inner select list does not change that.
		String qry = "SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect FROM "
				+ "returnsdetails WHERE IsSelect <> 1 AND ReturnId ="
				+ Rid + " ) THEN '1' ELSE '0'END AS IsSelectAll";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsSelectAll = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelectAll")));
			} while (cur.moveToNext());
		}
		cur.close();
		return IsSelectAll;
	}

	public void Returnsdetails_CheckAndUnCheckAllItems(int HId, int value) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE returnsdetails SET IsSelect = " + value + " WHERE ReturnId=" + HId;
		db.execSQL(qry);

		db.close();
	}

	/**
	 * Deletes selected rows of every header, not just one. The flag reset must come after the
	 * delete, or the selection would be lost before the delete runs.
	 */
	public void Returnsdetails_DeleteSelectedRows() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "DELETE FROM returnsdetails WHERE IsSelect=1";
		db.execSQL(qry);
		qry = "UPDATE returnsdetails SET IsSelect=0";
		db.execSQL(qry);

		db.close();
	}

	public boolean Returnsdetails_IsItemSlectedInGrid(int HeaderId) {
		boolean IsItemSlectedInGrid = false;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IsSave From returnsdetails WHERE ReturnId=" + HeaderId + " AND IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsItemSlectedInGrid = true;
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return IsItemSlectedInGrid;
	}

	/**
	 * Counts unsaved rows of all headers together.
	 */
	public int Returnsdetails_getCountOrderDetailsIsSaveIsZero() {
		int Total = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select count(Id) as Count  from returnsdetails where IsSave=0";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Total = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
			} while (cur.moveToNext());
		}
		cur.close();
		return Total;
	}

	public void Returnsdetails_DeleteIsSaveEqualtoZero() {
		int id = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, ReturnId from returnsdetails Where IsSave=0 GROUP BY ReturnId";

		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				id = Integer.parseInt(cur.getString(cur.getColumnIndex("ReturnId")));
				qry = "DELETE FROM returnsdetails WHERE Id=" + id;
				db.execSQL(qry);
			} while (cur.moveToNext());
		}
		cur.close();
		// Removes every unsaved detail row across all headers.
		qry = "DELETE FROM returnsdetails WHERE IsSave=0";
		db.execSQL(qry);

		// Remove return headers that no longer have any detail rows
		qry = "SELECT Id as _id from returns WHERE id not IN (SELECT DISTINCT RH.id FROM returns AS RH INNER JOIN returnsdetails AS RD ON "
				+ "RD.ReturnId = RH.id)";
		// Afterwards, every header without detail rows is deleted, including headers that had none
		// before this call.
		Cursor cur1 = db.rawQuery(qry, new String[] {});
		if (cur1.moveToFirst()) {
			do {
				id = Integer.parseInt(cur1.getString(cur1.getColumnIndex("_id")));
				qry = "DELETE FROM returns WHERE Id=" + id;
				db.execSQL(qry);
			} while (cur1.moveToNext());
		}
		cur1.close();

		db.close();
	}

	/**
	 * Marks every unsaved row as saved, for all headers at once.
	 */
	public void Returnsdetails_SaveIsSaveEqualtoOne() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE returnsdetails SET IsSave = 1 WHERE IsSave=0";
		db.execSQL(qry);

		db.close();
	}

	/**
	 * True if an unsaved row already has the same received product, given product and reason code.
	 * Saved rows are never matched.
	 */
	public boolean returnsdetails_ItemsAlreadyExist(int RetPId, int GivPId, int ReturnReasonCodeId) {
		boolean IsExit = false;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select Id as _id from returnsdetails where IsSave=0 and IdProductReceived=" + RetPId
				+ " and ReturnReasonCodeId=" + ReturnReasonCodeId + " and IdProductGiven=" + GivPId;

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
	 * With no match, the object comes back as constructed. With several matches, the last row read
	 * wins.
	 */
	public objReturnsdetails returnsdetails_ExistQty(int RetPId, int GivPId, int ReturnReasonCodeId) {
		objReturnsdetails obj = new objReturnsdetails();
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select Id as _id,QtyProductReceived,QtyProductGiven from returnsdetails where IsSave=0 and IdProductReceived="
				+ RetPId + " and ReturnReasonCodeId=" + ReturnReasonCodeId + " and IdProductGiven=" + GivPId;

		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				obj.QtyProductReceived = cur
						.getFloat(cur.getColumnIndex("QtyProductReceived"));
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

	/**
	 * Type is passed as a bound argument and the ids are concatenated. The database is left open
	 * because this is called while Returnsdetails_UpdateInventory is still reading its cursors.
	 */
	public boolean routeInventroy_CheckInventoryisPresentOrNot(int ProductId, int RepId, int RouteId,String Type) {
		boolean isPresetn = false;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "Select * from routeinventory where UserID=" + RepId + " AND ProductId=" + ProductId
				+ " AND RouteId=" + RouteId + " AND Type=?";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Type) });
		if (cur.moveToFirst()) {
			do {
				isPresetn = true;
			} while (cur.moveToNext());
		}
		cur.close();
		return isPresetn;
	}

	/**
	 * Works only on unsaved rows (IsSave = 0), so it must run before
	 * Returnsdetails_SaveIsSaveEqualtoOne. After that call, the same rows no longer match and no
	 * inventory moves. Given quantities are taken from type 'A'. Received quantities are added to
	 * the type chosen by TypeId.
	 */
	public void Returnsdetails_UpdateInventory(long TypeId,int RouteId, int RepId, String Date) {

		/** Deduct From Inventory **/
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT id as _id, IdProductGiven as PId, Sum(QtyProductGiven) as SumQty FROM returnsdetails"
				+ " WHERE IsSave = 0 GROUP BY IdProductGiven";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				// Deduct
				int pid = Integer.parseInt(cur.getString(cur.getColumnIndex("PId")));
				int qty2 = Integer.parseInt(cur.getString(cur.getColumnIndex("SumQty")));
				if (routeInventroy_CheckInventoryisPresentOrNot(pid, RepId, RouteId,"A")) {
					String qry1 = "update routeinventory SET Inventory = Inventory-" + qty2 + " where ProductId="
							+ pid +" AND Type='A'";
					db.execSQL(qry1);
				} else {
					routeinventory_InsertRow(pid, qty2, RouteId, RepId, "A", RepId, Date, RepId, Date);
				}
			} while (cur.moveToNext());
		}
		 // TypeId 1 maps to "A", 2 to "NA" and 3 to "NS". Any other value leaves invType as "",
		 // and received stock is then matched and inserted under that Type.
		 String invType = "";
		 if(TypeId == 1)
			 invType= "A";
		 else if(TypeId == 2)
			 invType= "NA";
		 else if(TypeId == 3)
			 invType= "NS";
		 
		 
		// add to inventory
		String qry1 = "SELECT id as _id, IdProductReceived as PId, Sum(QtyProductReceived) as SumQty FROM returnsdetails"
				+ " WHERE IsSave = 0 GROUP BY IdProductReceived";
		Cursor cur1 = db.rawQuery(qry1, new String[] {});
		if (cur1.moveToFirst()) {
			do {
				// update inventory
				int pid1 = Integer.parseInt(cur1.getString(cur1.getColumnIndex("PId")));
				float qty3 = Float.parseFloat(cur1.getString(cur1.getColumnIndex("SumQty")));
				if (routeInventroy_CheckInventoryisPresentOrNot(pid1, RepId, RouteId,invType)) {
					String qry2 = "update routeinventory SET Inventory = Inventory+" + qty3 + " where ProductId="
							+ pid1 +" AND Type='"+invType+"'";
					db.execSQL(qry2);
				} else {
					routeinventory_InsertRow(pid1, qty3, RouteId, RepId, invType, RepId, Date, RepId, Date);
				}
			} while (cur1.moveToNext());
		}
		cur1.close();
	}
	
	public float returnsdetails_getGivenQty(int Pid) {
		float inv = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// An aggregate without GROUP BY always returns one row. ifnull turns the empty sum into 0,
		// so the result is 0 for a product with no unsaved rows.
		String qry = "SELECT id as _id, ifnull(Sum(returnsdetails.QtyProductGiven),0) as s "
				+ " FROM returnsdetails"
				+ " WHERE returnsdetails.IsSave = 0 AND returnsdetails.IdProductGiven ="+Pid;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				 inv = Float.parseFloat(cur
						.getString(cur.getColumnIndex("s")));
			} while (cur.moveToNext());
		}
		return inv;
	}
	
	public float returnsdetails_getReturnQty(int Pid) {
		float inv = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT id as _id, ifnull(Sum(returnsdetails.QtyProductReceived),0) AS s"
				+ " FROM returnsdetails"
				+ " WHERE returnsdetails.IsSave = 0 AND returnsdetails.IdProductReceived ="+Pid;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				 inv = Float.parseFloat(cur
						.getString(cur.getColumnIndex("s")));
			} while (cur.moveToNext());
		}
		return inv;
	}
	
	public Cursor returnsdetails_getTotalIsSaveEqualToZero() {

		SQLiteDatabase db = this.getWritableDatabase();
		// The WHERE clause leaves a single group. When no unsaved rows exist, GROUP BY returns no
		// row at all rather than a row of zeros.
		String qry = "\t SELECT id as _id, ifnull(Sum(QtyProductReceived),0) as SumRecevied, ifnull(Sum(QtyProductGiven),0) as SumGiven FROM returnsdetails"
				+ " WHERE IsSave = 0 GROUP BY IsSave = 0";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;

	}
	public Cursor returnsdetails_getTotalIByHeaderid(int HeaderId) {

		SQLiteDatabase db = this.getWritableDatabase();
		// There is no GROUP BY, so exactly one row comes back. A header with no details gives sums
		// of 0 through ifnull.
		String qry = "\t SELECT id as _id, ifnull(Sum(QtyProductReceived),0) as SumRecevied, ifnull(Sum(QtyProductGiven),0) as SumGiven FROM returnsdetails"
				+ " WHERE ReturnId = "+HeaderId;
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;

	}
	
	public Cursor returnsdetails_FullRecevieProduct(int CustomerId, int RouteId, int RepId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// strftime gives dd/mm/yyyy, or NULL when CreatedDate is not in a date format SQLite
		// reads. There is one row per header, and headers without details are dropped by the inner
		// join.
		String qry = "SELECT R.id AS _id, strftime('%d/%m/%Y', R.CreatedDate) as Date, R.type,"
				+ " Sum(RD.QtyProductReceived) as Total FROM returns AS R INNER JOIN returnsdetails "
				+ "AS RD ON RD.ReturnId = R.id WHERE R.CustomerId="+ CustomerId +" AND R.RouteId="+RouteId+" AND R.RepId="+RepId+" GROUP BY RD.ReturnId";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}
	
	public int returns_GetIsSelected(int id)
	{
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry="SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From returns WHERE Id="+id;
		Cursor cur = db.rawQuery(qry, new String[]{});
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
	 * Toggles this header and clears every other header, so at most one header stays selected.
	 */
	public int returns_UpdateIsSelected(int id){
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry="SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From returns WHERE Id="+id;
		Cursor cur = db.rawQuery(qry, new String[]{});
		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
			} while (cur.moveToNext());
		}
		cur.close();
		if(IsSelected == 1)
		{
			IsSelected = 0;
		}
		else
		{
			IsSelected = 1;
		}
		qry="UPDATE returns SET IsSelect = "+IsSelected+" WHERE Id="+id;
		db.execSQL(qry);
		qry="UPDATE returns SET IsSelect = 0 WHERE Id!="+id;
		db.execSQL(qry);
		db.close();
		
		return IsSelected;
	}
	
	public Cursor returnsdetails_getReturnTotalByType(int HeaderId) {

		SQLiteDatabase db = this.getWritableDatabase();
		// type comes from the single header selected by HeaderId, so it is the same on every
		// grouped row.
		String qry = "SELECT RD.id as _id, R.type, RD.IdProductReceived, SUM(RD.QtyProductReceived) as Total FROM "
				+ "returns AS R INNER JOIN returnsdetails AS RD ON RD.ReturnId = R.id where ReturnId="+HeaderId+" GROUP BY RD.IdProductReceived ";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;

	}
	
	public Cursor returnsdetails_getGivenTotal(int HeaderId) {

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT RD.id AS _id, RD.IdProductGiven, SUM(RD.QtyProductGiven)"
				+" as Total FROM returns AS R INNER JOIN returnsdetails AS RD ON RD.ReturnId"
				+" = R.id where ReturnId="+HeaderId+" GROUP BY RD.IdProductGiven";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;

	}
	
	/**
	 * Clears the selection of every header.
	 */
	public void Returns_ClearIsSelect(){
		/*** Clear the IsSelect ****/	
		SQLiteDatabase db = this.getWritableDatabase();
		String qry="UPDATE returns SET IsSelect = 0 WHERE IsSelect=1";
		db.execSQL(qry);
		db.close();
	}
	// Delete Return Header and details
	public void Returns_DeleteHeaderandDetailsByHeaderId(int HeaderId) {

		SQLiteDatabase db = this.getWritableDatabase();

		String qry = "Delete from returns where Id=" + HeaderId;
		db.execSQL(qry);
		qry = "Delete from returnsdetails where ReturnId=" + HeaderId;
		db.execSQL(qry);

		db.close();
	}
	
	/**
	 * Drops and recreates the table so it comes back empty, as with the other truncate methods.
	 */
	public void credits_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS Credits");
		String qry = ConstantsDatabaseQry.TABLE_CREDITS;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * New credits always start with IsSelect 0. Returns the new row id, or -1 when
	 * SQLiteDatabase.insert fails.
	 */
	public long credits_InsertRow(int CustomerId, int RouteId, int RepId, int CallId, String CreditDate, String DeliveryDate, String DeliveryDateReal,
			double TotalQty, double TotalTax, double TotalAmount, int IsDelivered, int OrderId, String CreditType, String OrderUniqueId, int CreatedBy, String CreatedDate,
			int ModifiedBy, String ModifiedDate, int IsMobileSync) {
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
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("IsSelect", IsSelect);
		cv.put("IsMobileSync", IsMobileSync);
		long newid = db.insert("Credits", ModifiedDate, cv);
		db.close();
		return newid;
	}

	/**
	 * Same drop-then-create reset for CreditDetails.
	 */
	public void creditDetails_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS CreditDetails");
		String qry = ConstantsDatabaseQry.TABLE_CREDITDETAILS;
		db.execSQL(qry);
		db.close();
	}
}
