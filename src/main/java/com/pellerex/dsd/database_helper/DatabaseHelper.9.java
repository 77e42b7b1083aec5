package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objProductreceivalsdetails;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

	
	//*********************************************************************************************
	//********* ProductReceivalsDetails...
	//*********************************************************************************************
	
	// Returns today's outgoing quantity of a product for the given type ("A", "NA" or "NS").
	public int Inventory_QtyOut(String type, long productId) {
		int QtyOut = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "";
		
		// A null type throws here. Any type other than "A", "NA" or "NS" leaves the query empty.
		if(type.equals("A")) {
			// UNION ALL keeps equal branch totals apart. With receivals 5, given returns 5 and
			// orders 3 the result is 13, where UNION would give 8.
			qry = "Select SUM(Qty) as QtyOut from ( "
					+ " Select IFNULL(SUM(PRD.QtyReceived),0) as Qty from productreceivalsdetails PRD "
					+ " Inner Join productreceivals PR ON PR.Id= PRD.ReceivalId "
					+ "  where Date(PRD.CreatedDate)=date('now') "
					+ " AND PR.type='Ret' AND PRD.ProductId=" + productId
					+ " UNION ALL  "
				
					+ " Select IFNULL(SUM(RD.QtyProductGiven),0) as Qty from returnsdetails RD "
					+ " INNER JOIN returns R ON R.Id=RD.ReturnId "
					+ "  where Date(RD.CreatedDate)=date('now') "
					+ " AND R.type='G' AND RD.IdProductReceived=" + productId
					+ " UNION ALL  "
				
					+ " Select IFNULL(SUM(OD.QtyOrdered),0) as Qty from ordersdetails OD "
					+ " where Date(OD.CreatedDate)=date('now')"
					+ " AND OD.ProductId=" + productId + " )";
		} else if(type.equals("NA")) {
			qry = "Select SUM(Qty) as QtyOut from ( "
					+ " Select IFNULL(SUM(PRD.QtyReceived),0) as Qty from productreceivalsdetails PRD "
					+ " Inner Join productreceivals PR ON PR.Id= PRD.ReceivalId "
					+ "  where Date(PRD.CreatedDate)=date('now') "
					+ " AND PR.type='Ret NA' AND PRD.ProductId=" + productId+ " )";
		} else if(type.equals("NS")) {
			qry = "Select SUM(Qty) as QtyOut from ( "
					+ " Select IFNULL(SUM(PRD.QtyReceived),0) as Qty from productreceivalsdetails PRD "
					+ " Inner Join productreceivals PR ON PR.Id= PRD.ReceivalId "
					+ "  where Date(PRD.CreatedDate)=date('now') "
					+ " AND PR.type='Ret NS' AND PRD.ProductId=" + productId+ " )";
		}
		
		// The outer SUM has no GROUP BY, so the query returns exactly one row.
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				QtyOut = Integer.parseInt(cur.getString(cur.getColumnIndex("QtyOut")));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return QtyOut;
	}
	
	// Deletes unsaved detail rows, their headers and any headers left without details.
	public void productreceivalsdetails_DeleteIsSaveEqualtoZero(){
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cur = null;
		try {
			int id = 0;
			// GROUP BY ReceivalId yields one row per header, so each header is deleted once.
			String qry = "SELECT Id as _id, ReceivalId from productreceivalsdetails Where IsSave=0 GROUP BY ReceivalId";
			cur = db.rawQuery(qry, new String[] {});
			// Header ids must be read before the unsaved details go, because once the details are
			// deleted this query can no longer find their headers.
			if (cur.moveToFirst()) {
				do {
					id = Integer.parseInt(cur.getString(cur.getColumnIndex("ReceivalId")));
					qry = "DELETE FROM productreceivals WHERE Id="+id;
					db.execSQL(qry);
				} while (cur.moveToNext());
			}
			cur = null;
			qry = "DELETE FROM productreceivalsdetails WHERE IsSave=0";
			db.execSQL(qry);

			// This catches headers with no detail rows at all, including those emptied by the step
			// above.
			qry = "SELECT Id as _id from productreceivals WHERE id not IN (SELECT DISTINCT PRH.id FROM productreceivals AS PRH INNER JOIN productreceivalsdetails AS PRD ON PRD.ReceivalId = PRH.id)";
			cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {
					id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
					qry = "DELETE FROM productreceivals WHERE Id=" + id;
					db.execSQL(qry);
				} while (cur.moveToNext());
			}
		} catch (Exception ex) {
			
		} finally {
			cur.close();
			db.close();
		}
	}
	
	public void productreceivals_ClearIsSelectFlag() {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			String qry = "UPDATE productreceivals SET IsSelect = 0";
			db.execSQL(qry);
		} catch (Exception ex) {
			
		} finally {
			db.close();
		}
	}
	
	/**
	 * Flips IsSelect on one row, with NULL read as 0. An unknown id reads as 0, so it returns 1
	 * although no row is updated.
	 */
	public int productreceivalsdetails_UpdateIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From productreceivalsdetails WHERE Id="+id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
			} while (cur.moveToNext());
		}
		cur.close();
		
		if(IsSelected == 1) {
			IsSelected = 0;
		} else {
			IsSelected = 1;
		}
		
		qry = "UPDATE productreceivalsdetails SET IsSelect = "+IsSelected+" WHERE Id="+id;
		db.execSQL(qry);
		db.close();
		return IsSelected;
	}
	
	/**
	 * True when at least one row of the header is selected, saved or not.
	 */
	public boolean productreceivalsdetails_IsItemSlectedInGrid(int HeaderId) {
		boolean IsItemSlectedInGrid = false;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IsSave From productreceivalsdetails WHERE ReceivalId="+HeaderId+" AND IsSelect=1";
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
	 * True when an unsaved, selected row holds a product listed in packagingmaterials.
	 */
	public boolean productreceivalsdetails_IsPackagingmaterials() {
		boolean IsPackagingmaterialsPresent = false;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select * from productreceivalsdetails where IsSave=0 and IsSelect=1 and ProductId In (Select PackagingMaterialId from packagingmaterials)";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsPackagingmaterialsPresent = true;
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return IsPackagingmaterialsPresent;
	}
	
	/**
	 * Adds selected rows from every header to the given list and returns that same list. A
	 * ProductId already in the list is skipped, so the first entry for a product wins.
	 */
	public List<objProductreceivalsdetails> products_getSelectRecordsIdAndQtyRequested(List<objProductreceivalsdetails> obs) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id,ProductId,QtyRequested from productreceivalsdetails WHERE IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				objProductreceivalsdetails ob = new objProductreceivalsdetails();
				ob.ProductId = Integer.parseInt(cur.getString(cur.getColumnIndex("ProductId")));
				ob.QtyRequested = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyRequested")));
				boolean isPresent = false;
				for(int i=0;i<obs.size();i++) {
					if(obs.get(i).ProductId==ob.ProductId) {
						isPresent=true;
					}
				}
				if(isPresent == false) {
					obs.add(ob);
				}
			} while (cur.moveToNext());
		}
		cur.close();
		return obs;
	}
	
	/**
	 * Deletes the selected rows first, then clears the flag on every remaining row of every
	 * header.
	 */
	public void productreceivalsdetails_DeleteSelectedRows() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "DELETE FROM productreceivalsdetails WHERE IsSelect=1";
		db.execSQL(qry);
		
		qry = "UPDATE productreceivalsdetails SET IsSelect=0";
		db.execSQL(qry);
		db.close();
	}
	
	public void productreceivalsdetails_CheckAndUnCheckAllItems(int HId, int value) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE productreceivalsdetails SET IsSelect = "+value+" WHERE ReceivalId="+HId;
		db.execSQL(qry);
		db.close();
	}
	
	/**
	 * Returns the QtyReceived of the last unsaved row read for the product, or 0 if there is none.
	 * It then deletes all unsaved rows for that product.
	 */
	public float productreceivalsdetails_GetAlreadyExistItemsQty(int PId) {
		float Qty = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select Id as _id, QtyReceived from productreceivalsdetails where IsSave=0 and ProductId=" + PId;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Qty = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyReceived")));
			} while (cur.moveToNext());
		}
		cur.close();
		qry = "Delete FROM productreceivalsdetails WHERE IsSave=0 and ProductId=" + PId;
		db.execSQL(qry);
		db.close();
		return Qty;
	}
	
	/**
	 * Always returns 0, whatever was deleted.
	 */
	public int productreceivalsdetails_DeleteById(int PId) {
		int Qty = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "Delete FROM productreceivalsdetails WHERE IsSave=0 and ProductId=" + PId;
		db.execSQL(qry);
		db.close();
		return Qty;
	}
	
	public void productreceivalsdetails_DeleteAllPackageMaterial() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "Delete FROM productreceivalsdetails where IsSave=0 and ProductId IN(Select packagingmaterialId from packagingmaterials)";
		db.execSQL(qry);
		db.close();
	}
	
	// Check Items Exist or Not in unsaved productreceivalsdetails Items.
	public boolean productreceivalsdetails_ItemsAlreadyExist(int PId) {
		boolean IsExit = false;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select Id as _id from productreceivalsdetails where IsSave=0 and ProductId=" + PId;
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
	 * Returns 1 when no row of the header has IsSelect other than 1, which includes a header with
	 * no rows. Rows with NULL IsSelect fail "<> 1" and so do not count as unselected.
	 */
	public int productreceivalsdetails_IsSelectAllItemInGrid(int Rid) {
		int IsSelectAll = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect FROM productreceivalsdetails WHERE IsSelect <> 1 AND ReceivalId ="+Rid +" ) THEN '1' ELSE '0'END AS IsSelectAll";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsSelectAll = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelectAll")));
			} while (cur.moveToNext());
		}
		cur.close();
		return IsSelectAll;
	}
	
	public int productreceivalsdetails_GetIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From productreceivalsdetails WHERE Id="+id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur != null && cur.getCount() > 0) {
			if(cur.moveToFirst()) {
				do {
					IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
				} while (cur.moveToNext());
			}
		}
		cur.close();
		db.close();
		return IsSelected;
	}
	
	
	/**
	 * The cursor is returned open and the caller must close it. ProductType is NULL when no
	 * product matches the id.
	 */
	public Cursor productreceivalsdetails_GetAllRowsIsSaveEqualtoZero() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select id as _id,ProductId,QtyReceived, (Select ProductType from Products where Id=ProductId) as ProductType  from productreceivalsdetails  where IsSave=0";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}
	
	//*********************************************************************************************
	//********* Settlements...
	//*********************************************************************************************
	public long settlements_InsertRow(String SDate, double TotalAmount, int IsConfirmed, int RouteId, int UserId, int RepId, int WareHouseId, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate) {
		// New settlements always start unselected and with Cashier 0.
		int IsSelect = 0;
		int Cashier = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		
		cv.put("TotalAmount", TotalAmount);
		cv.put("Date", SDate);
		cv.put("IsConfirmed", IsConfirmed);
		cv.put("RouteId", RouteId);
		cv.put("Cashier", Cashier);
		cv.put("UserId", UserId);
		cv.put("AcceptedRepId", RepId);
		cv.put("AcceptedWarehouseId", WareHouseId);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("IsSelect", IsSelect);
		// Returns the new row id, or -1 if the insert fails.
		long SettlementId = db.insert("settlements", ModifiedDate, cv);
		db.close();
		return SettlementId;
	}
	
	/**
	 * Drops every settlement and recreates the table from the definition in ConstantsDatabaseQry.
	 */
	public void settlements_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS settlements");
		String qry = ConstantsDatabaseQry.TABLE_SETTLEMENTS;
		db.execSQL(qry);
		db.close();
	}
	
	public void settlements_UpdateByHeaderId(long Id, String SDate, double TotalAmount, int IsConfirmed, int RouteId, int UserId, int RepId, int WareHouseId, int ModifiedBy, String ModifiedDate ) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Only the two date strings are bound as parameters. The numeric values are concatenated
		// into the SQL.
		String qry = "UPDATE settlements SET TotalAmount="+TotalAmount+", Date=?, IsConfirmed="+IsConfirmed+", RouteId="+RouteId+", UserId="+UserId+", AcceptedRepId="+RepId+", AcceptedWarehouseId="+WareHouseId+", ModifiedBy="+ModifiedBy+", ModifiedDate=? WHERE Id="+Id;
		db.execSQL(qry, new Object[] {SDate, ModifiedDate});
		db.close();
	}
	
	public void settlements_DeleteByHeaderId(long Id) {
		SQLiteDatabase db = this.getWritableDatabase();
		//Delete Header Record.
		String qry = "Delete From settlements WHERE Id="+Id;
		db.execSQL(qry);
		db.close();
	}
	
	
	public void settlement_UpdateIsConfirmed(long id, int IsConfirmed) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE settlements SET IsConfirmed = "+IsConfirmed+" WHERE Id="+id;
		db.execSQL(qry);
		db.close();
	}
	
	public Cursor settlementsHeader_getSettlementsRecords() {
		SQLiteDatabase db = this.getWritableDatabase();
		// The shown date comes from CreatedDate as dd/mm/yyyy, not from the Date column. Con is
		// 'C' only when IsConfirmed is 1, and 'U' otherwise, including NULL.
		String qry = "Select Id as _id,  strftime('%d/%m/%Y', CreatedDate) as Date, TotalAmount as Amount, Case WHEN IsConfirmed = 1 THEN 'C' ELSE 'U' END AS Con from settlements";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}
	
	public Cursor settlementsHeader_getUnConfirmTotal(int RId, int UId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// These are aggregates without GROUP BY, so one row always comes back. With no matching
		// settlement, _id is NULL and every total is 0.
		String qry = "SELECT SH.Id as _id, IFNULL(Sum(SD.CashAmount),0) AS Cash, IFNULL(Sum(SD.ChequesAmount),0) AS Cheques, IFNULL(Sum(SD.CreditAmount),0) AS Credit, " +
				"IFNULL(Sum(SD.CreditCardAmount),0) AS CreditCard, IFNULL(Sum(SD.TransfersAmount),0) AS Transfers, IFNULL(Sum(SD.BankingAmount),0) AS Banking, " +
				"IFNULL(Sum(SD.ExpensesAmount),0) AS Expenses, IFNULL(Sum(SD.CreditReturnAmount),0) AS CreditReturn, " +
				"IFNULL(Sum(SD.TotalAmount),0) AS Total " +
				"FROM settlementsdetails AS SD " +
				"INNER JOIN settlements AS SH ON SD.SettlementId = SH.id WHERE SH.RouteId = " + RId +" AND SH.UserId = "+ UId +" AND SH.IsConfirmed = 0 AND SH.IsSelect = 0";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}
	
	/**
	 * Returns "" when no settlement has this id.
	 */
	public String settlementsHeaders_GetUniqueIdById(long Id) {
		String UniqueId = "";
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select UniqueId from settlements where Id="+Id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
			} while (cur.moveToNext());
		}
		cur.close();
		return UniqueId;
	}
	
	
	public int settlementsHeaders_GetIsSelectCount() {
		int Count = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select count(*) as Count from settlements where IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
			} while (cur.moveToNext());
		}
		cur.close();
		return Count;
	}
	
	public int settlementsHeader_GetIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From settlements WHERE Id="+id;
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
	
	// Toggles the selection of one settlement and clears it on all others.
	public int settlementsHeader_UpdateIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From settlements WHERE Id="+id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
			} while (cur.moveToNext());
		}
		cur.close();
		
		if(IsSelected == 1) {
			IsSelected = 0;
		} else {
			IsSelected = 1;
		}
		
		qry = "UPDATE settlements SET IsSelect = "+IsSelected+" WHERE Id="+id;
		db.execSQL(qry);
		
		qry = "UPDATE settlements SET IsSelect = 0 WHERE Id!="+id;
		db.execSQL(qry);
		
		db.close();
		return IsSelected;
	}
	
	/**
	 * Returns the id of the last selected row read, or 0 when none is selected.
	 */
	public long settlementsHeader_IsSelectedRowId() {
		long id = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From settlements WHERE IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
			} while (cur.moveToNext());
		}
		cur.close();
		return id;
	}
	
	public int settlementsHeader_GetIsSelectCount() {
		int Count = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select count(*) as Count from settlements where IsSelect=1";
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
	 * Yields one row per detail line of the selected settlement, and none when nothing is
	 * selected.
	 */
	public Cursor settlementsHeades_GetIsSelectRecord() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT  S.id AS _id, SD.CashAmount AS Cash, SD.ChequesAmount AS Cheques, SD.CreditAmount AS Credit, " +
				"SD.CreditCardAmount AS CreditCard, SD.TransfersAmount AS Transfer, SD.BankingAmount AS Banking, SD.ExpensesAmount AS Expenses, " +
				"SD.CreditReturnAmount AS CreditReturn, SD.TotalAmount AS Total, S.IsConfirmed AS Confirmed, S.CreatedDate AS Date FROM settlements AS S INNER JOIN settlementsdetails AS SD ON SD.SettlementId = S.id Where  S.IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}
	
	
	public void settlementsHeades_ClearIsSelectFlag() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE settlements SET IsSelect = 0";
		db.execSQL(qry);
		db.close();
	}
	
}
