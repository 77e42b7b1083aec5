package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.commonfunction.ReturnTypeSpinnerObject;
import com.pellerex.objects.objRepPositions;
import com.pellerex.objects.objRouteMoneyAdjustments;
import java.util.ArrayList;
import java.util.List;

/**
 * Each method opens the database itself. Most close it before returning. Methods that return a
 * Cursor leave it open, so the caller owns and closes that cursor.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Every listed table is dropped whatever the two version numbers are, then onCreate runs, so
	 * all local rows in them are lost. Tables not named here, such as employees, expenses and
	 * banks, are left in place.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		String Qry = "";
		Qry = " DROP TABLE IF EXISTS [branches]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [calls]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [cities]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [configuration]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [customerclassification]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [customers] ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [customertypes]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [inventoryaudits]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [inventoryauditsdetails] ; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [locations]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [modules]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [nosalereason]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [orders] ; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [ordersdetails]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [payments]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [pricelists]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [pricelistsdetails]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [productbrands]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [productcategories]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [productlines]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [productreceivals]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [productreceivalsdetails]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [products]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [productsubbrands]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [productsubcategories]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [returns]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [returnsdetails]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [roles]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [routeinventory] ; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [routemoney]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [routes]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [routetypes]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [routeuser]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [settlements] ; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [settlementsdetails]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [states]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [settings]";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [language]";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [RepPositions]";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [ordertype]";
		db.execSQL(Qry);

		// on Create
		onCreate(db);
	}

	/**
	 * Returns the email of the last row read with IsLogin=1. With no ORDER BY, that row is
	 * whichever SQLite returns last. Returns "" when no row matches or the query throws.
	 */
	public String employees_GetLastLoginEmail() {
		String UserEmail = "";
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cur = null;

		try {
			String qry = "SELECT Id as _id, email as email From employees Where IsLogin=1";
			cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {
					UserEmail = cur.getString(cur.getColumnIndex("email"));
				} while (cur.moveToNext());
			}
		} catch (Exception ex) {

		} catch (Throwable ex) {

		}

		cur.close();
		db.close();

		return UserEmail;
	}

	/**
	 * Returns the value of the last row with this label. Returns "" when the label is absent or
	 * the query throws.
	 */
	public String Settings_GetValue(String LabelName) {
		String Value = "";
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			String qry = "SELECT Id as _id, value From settings WHERE label=?";
			Cursor cur = db.rawQuery(qry, new String[] { LabelName });

			if (cur.moveToFirst()) {
				do {
					Value = cur.getString(cur.getColumnIndex("value"));
				} while (cur.moveToNext());
			}

		} catch (Exception e) {

		} catch (Throwable e) {

		}
		return Value;
	}

	/**
	 * Inserts a row when the label is absent and updates it otherwise. Any failure is swallowed,
	 * leaving the stored value unchanged.
	 */
	public void Settings_UpdateValue(String LabelName, String Value) {

		int count = 0;
		try {
			SQLiteDatabase db = this.getWritableDatabase();

			String qry = "SELECT Count(*) as Count from settings WHERE label=?";
			Cursor cur = db.rawQuery(qry, new String[] { LabelName });
			if (cur.moveToFirst()) {
				do {
					count = Integer.parseInt(cur.getString(cur
							.getColumnIndex("Count")));
				} while (cur.moveToNext());
			}
			cur.close();
			if (count == 0) {

				ContentValues cv = new ContentValues();
				cv.put("label", LabelName);
				cv.put("value", Value);
				// The second argument to insert only matters for empty ContentValues, and label
				// and value are always put here.
				db.insert("settings", LabelName, cv);
			} else {
				String qry1 = "UPDATE settings SET value = ? WHERE label=?";
				db.execSQL(qry1, new Object[] { Value, LabelName });
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Runs any SQL text. An error is only logged, and the database is closed either way.
	 */
	public void Qry_Execute(String qry) {

		SQLiteDatabase db = this.getWritableDatabase();
		try {

			db.execSQL(qry);

		} catch (Exception e) {
			Log.e("DSD", "exception: " + e.getMessage());

		} finally {
			db.close();
		}
	}

	/**
	 * Returns null when the query fails. The caller must check for null and close the cursor, and
	 * the passed database stays open.
	 */
	public Cursor Qry_ExecuteandReturn(SQLiteDatabase db, String QryString) {

		Cursor cur = null;
		String qry = QryString;
		try {

			cur = db.rawQuery(qry, new String[] {});

		} catch (Exception e) {
			Log.e("DSD", "exception: " + e.getMessage());
		}
		return cur;
	}

	/**
	 * Same contract as Qry_ExecuteandReturn: null on failure, and the caller closes the cursor.
	 */
	public Cursor Qry_ExecuteRaw(SQLiteDatabase db, String QryString) {

		Cursor cur = null;
		String qry = QryString;
		try {
			cur = db.rawQuery(qry, new String[] {});

		} catch (Exception e) {
			Log.e("DSD", "exception: " + e.getMessage());
		}
		return cur;
	}

	/**
	 * "Truncate" drops the table and recreates it from ConstantsDatabaseQry, so the schema string
	 * there decides the new layout.
	 */
	public void repPositions_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS RepPositions");
		String qry = ConstantsDatabaseQry.TABLE_REPPOSITIONS;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Returns the new row id, or -1 when SQLite rejects the insert.
	 */
	public long repPositions_InsertUpdateRow(objRepPositions ob) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = getContentValuesFromObject(ob);
		// Id and serialVersionUID are removed so neither is written as a column, and SQLite
		// assigns Id itself.
		cv.remove("Id");
		cv.remove("serialVersionUID");

		long j = db.insert("RepPositions", null, cv);
		db.close();
		return j;
	}

	public Cursor repPositions_GetAllRows() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select * from RepPositions Order By Id  Desc";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	public void customerrouter_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS customerroute");
		String qry = ConstantsDatabaseQry.TABLE_CUSTOMERROUTE;
		db.execSQL(qry);
		db.close();
	}

	public void banks_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS banks");
		String qry = ConstantsDatabaseQry.TABLE_BANKS;
		db.execSQL(qry);
		db.close();
	}

	public void expensetypes_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS expensetypes");
		String qry = ConstantsDatabaseQry.TABLE_EXPENSETYPES;
		db.execSQL(qry);
		db.close();
	}

	public void returntypes_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS returntypes");
		String qry = ConstantsDatabaseQry.TABLE_RETURNTYPES;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Builds a placeholder row (_id 0, ReturnCode '0', label text from `language`) plus return
	 * type 1. Type 2 is added only when configIsNa is "1", and type 3 only when configIsNs is "1".
	 * Example: ("1","0") yields the placeholder, type 1 and type 2.
	 */
	public List<ReturnTypeSpinnerObject> returntypes_GetAllRows(
			String configIsNa, String configIsNs) {
		List<ReturnTypeSpinnerObject> labels = new ArrayList<ReturnTypeSpinnerObject>();

		String selectQuery = "Select * from("
				+ "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name,'0' as ReturnCode ";
		selectQuery += " UNION ";
		selectQuery += " Select id as _id, Name as Name, ReturnCode as ReturnCode  from returntypes where Id=1 ";

		if (configIsNa.equals("1")) {
			selectQuery += " UNION ";
			selectQuery += " Select id as _id, Name as Name, ReturnCode as ReturnCode  from returntypes where Id=2 ";
		}
		if (configIsNs.equals("1")) {
			selectQuery += " UNION ";
			selectQuery += " Select id as _id, Name as Name, ReturnCode as ReturnCode  from returntypes where Id=3 ";
		}
		// Ordering by Name means the placeholder is not guaranteed to be first. UNION also drops
		// identical rows.
		selectQuery += " ) U order by Name";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {

				// Index 2 is ReturnCode and index 1 is Name, matching the select order above.
				ReturnTypeSpinnerObject obj = new ReturnTypeSpinnerObject(
						cursor.getString(2), cursor.getString(1));
				labels.add(obj);
			} while (cursor.moveToNext());
		}

		// closing connection
		cursor.close();
		db.close();

		// returning labels
		return labels;
	}

	public Cursor expensetypes_GetName() {
		SQLiteDatabase db = this.getReadableDatabase();
		// _id 0 is the placeholder row, so real expense type ids must not be 0.
		String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select Id as _id, Name from expensetypes where IsActive=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	public void expenses_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS expenses");
		String qry = ConstantsDatabaseQry.TABLE_EXPENSES;
		db.execSQL(qry);
		db.close();
	}

	public void expenses_InsertRow(long ExpenseId, long PaymentId,
			long SettlementId, int RouteId, double Amount, String Notes,
			String Date, String Time, int IsPayment, int CreatedBy,
			String CreatedDate) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("ExpenseId", ExpenseId);
		cv.put("PaymentId", PaymentId);
		cv.put("SettlementId", SettlementId);
		cv.put("RouteId", RouteId);
		cv.put("Amount", Amount);
		cv.put("Notes", Notes);
		cv.put("Date", Date);
		cv.put("Time", Time);
		// New rows are always rep expenses and start unsettled, unconfirmed and unreleased.
		cv.put("IsRepExpense", 1);
		cv.put("IsPayment", IsPayment);
		cv.put("IsSettled", 0);
		cv.put("IsCashierConfirmed", 0);
		cv.put("IsReleased", 0);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		db.insert("expenses", CreatedDate, cv);
		db.close();
	}

	public void expenses_RemoveIsSelectFlag() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE expenses SET IsSelect=0 WHERE IsSelect=1";
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Only unsettled rows change, so settled rows keep their IsSelect.
	 */
	public void expenses_CheckAndUnCheckAllItems(int value) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE expenses SET IsSelect = " + value
				+ " WHERE IsSettled=0";
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Every currently selected expense gets this settlement id and uniqueId. IsSync is cleared and
	 * IsSelect stays 1.
	 */
	public void expenses_updateIsSettledValue(long SettlementId,
			String uniqueId) {

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE expenses SET IsSync=0,SettlementId="
				+ SettlementId + " ,IsSettled = 1, SettlementuniqueId=? WHERE IsSelect=1";
		db.execSQL(qry, new Object[] { uniqueId });
		db.close();
	}

	/**
	 * Undoes a settlement: its expenses become unsettled again and are left selected.
	 */
	public void expenses_updateIsSeletedBySettlementId(long SettlementId) {

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE expenses SET SettlementId=0,IsSettled=0 ,IsSelect=1 WHERE SettlementId="
				+ SettlementId;
		db.execSQL(qry);
		db.close();
	}

	public int expenses_IsSelectAllItemInGrid() {
		int IsSelectAll = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// Yields 1 when no unsettled row has IsSelect <> 1, including when there are no unsettled
		// rows at all. A row with IsSelect NULL makes "<> 1" NULL, so it does not count as
		// unselected.
		String qry = "SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect FROM expenses WHERE IsSelect <> 1 AND IsSettled =0 ) THEN '1' ELSE '0'END AS IsSelectAll";
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				IsSelectAll = Integer.parseInt(cur.getString(cur
						.getColumnIndex("IsSelectAll")));
			} while (cur.moveToNext());
		}

		cur.close();
		return IsSelectAll;
	}

	public int expenses_GetIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From expenses WHERE Id="
				+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer.parseInt(cur.getString(cur
						.getColumnIndex("IsSelect")));
			} while (cur.moveToNext());
		}
		cur.close();

		db.close();
		return IsSelected;
	}

	/**
	 * SUM over no selected rows is NULL, and getDouble reads that as 0.
	 */
	public double expenses_TotalAmountByIsSeleted() {
		double TotalAmount = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, sum(Amount) as TotalAmount  From expenses WHERE IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				TotalAmount = cur.getDouble(cur.getColumnIndex("TotalAmount"));
			} while (cur.moveToNext());
		}
		cur.close();

		db.close();
		return TotalAmount;
	}

	/**
	 * Toggles IsSelect for one row, treating NULL as 0, and returns the new value. Example: NULL
	 * becomes 1. An unknown id reads as 0, so it returns 1 and the UPDATE touches nothing.
	 */
	public int expenses_UpdateIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From expenses WHERE Id="
				+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer.parseInt(cur.getString(cur
						.getColumnIndex("IsSelect")));
			} while (cur.moveToNext());
		}
		cur.close();

		if (IsSelected == 1) {
			IsSelected = 0;
		} else {
			IsSelected = 1;
		}
		qry = "UPDATE expenses SET IsSelect = " + IsSelected + " WHERE Id="
				+ id;
		db.execSQL(qry);
		db.close();

		return IsSelected;
	}

	public Cursor expenses_FullRecevieProduct(int RouteId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Date is shown as dd/mm/yyyy but sorted on the raw column, then by CreatedDate. The inner
		// join hides expenses whose ExpenseId has no expensetypes row.
		String qry = "SELECT expenses.Id as _id, strftime('%d/%m/%Y', expenses.Date) AS Date, expensetypes.Name as Name, expenses.Notes as Notes, expenses.Amount as Amount, case when (expenses.IsPayment) = 1 then 'Y' else 'N' end as Payment "
				+ "FROM expenses "
				+ "INNER JOIN expensetypes ON expensetypes.Id = expenses.ExpenseId "
				+ "WHERE expenses.IsSettled = 0 AND expenses.RouteId="
				+ RouteId + " Order by expenses.Date,expenses.CreatedDate";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	public void routemoneyadjustments_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS routemoneyadjustments");
		String qry = ConstantsDatabaseQry.TABLE_ROUTEMONEYADJUSTMENTS;
		db.execSQL(qry);
		db.close();
	}

	public void routemoneyadjustments_RemoveIsSelectFlag() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE routemoneyadjustments SET IsSelect=0 WHERE IsSelect=1";
		db.execSQL(qry);
		db.close();
	}

	public long routemoneyadjustments_InsertRow(
			objRouteMoneyAdjustments bo) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("CashAmountOld", bo.CashAmountOld);
		cv.put("Amount", bo.Amount);
		cv.put("Type", bo.Type);
		cv.put("CashAmountNew", bo.CashAmountNew);
		cv.put("Date", bo.Date);
		cv.put("RouteId", bo.RouteId);
		cv.put("UserId", bo.UserId);
		cv.put("AcceptedWarehouseId", bo.AcceptedWarehouseId);
		cv.put("UniqueId", bo.UniqueId);
		cv.put("CreatedBy", bo.CreatedBy);
		cv.put("CreatedDate", bo.CreatedDate);
		cv.put("ModifiedBy", bo.ModifiedBy);
		cv.put("ModifiedDate", bo.ModifiedDate);
		long id = db.insert("routemoneyadjustments", bo.CreatedDate, cv);
		db.close();
		return id;
	}

	public Cursor routeMoneyAdjustment_Grid(int RouteId) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select Id as _id,Date,Amount,Type from routemoneyadjustments where RouteId="
				+ RouteId + " order By Date Desc";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;

	}

	/**
	 * Returns 0 when no adjustment is selected or the query throws.
	 */
	public int routeMoneyAdjustment_GetIsSelectCount() {
		int Count = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur = null;
		try {

			String qry = "select count(*) as Count from routemoneyadjustments where IsSelect=1";
			cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {

					Count = Integer.parseInt(cur.getString(cur
							.getColumnIndex("Count")));

				} while (cur.moveToNext());
			}
		} catch (Exception ex) {

		} catch (Throwable ex) {

		}
		cur.close();
		db.close();
		return Count;
	}

	/**
	 * With rows ordered by Date descending, the fields end up from the last row read, the one with
	 * the oldest Date. When nothing is selected, the returned object keeps its default field
	 * values.
	 */
	public objRouteMoneyAdjustments routeMoneyAdjustment_GetIsSelectRecord(
			int RouteId) {

		SQLiteDatabase db = this.getWritableDatabase();
		objRouteMoneyAdjustments bo = new objRouteMoneyAdjustments();

		Cursor cur = null;
		try {
			String qry = "select Id as _id,Date,CashAmountOld,Amount,Type,CashAmountNew,Date,RouteId,UserId from routemoneyadjustments where RouteId="
					+ RouteId + " and IsSelect=1 order By Date Desc";
			cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {

					bo.Id = cur.getInt(cur.getColumnIndex("_id"));
					bo.CashAmountOld = cur.getDouble(cur
							.getColumnIndex("CashAmountOld"));
					bo.Amount = cur.getDouble(cur.getColumnIndex("Amount"));
					bo.Type = cur.getString(cur.getColumnIndex("Type"));
					bo.CashAmountNew = cur.getDouble(cur
							.getColumnIndex("CashAmountNew"));
					bo.Date = cur.getString(cur.getColumnIndex("Date"));
					bo.RouteId = cur.getInt(cur.getColumnIndex("RouteId"));
					bo.UserId = cur.getInt(cur.getColumnIndex("UserId"));

				} while (cur.moveToNext());
			}
		} catch (Exception ex) {

		} catch (Throwable ex) {

		}
		cur.close();

		db.close();
		return bo;
	}

	/**
	 * Returns 0 for an unknown id, a NULL IsSelect, or a failed query.
	 */
	public int routeMoneyAdjustment_GetIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cur = null;
		try {
			String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From routemoneyadjustments WHERE Id="
					+ id;
			cur = db.rawQuery(qry, new String[] {});

			if (cur.moveToFirst()) {
				do {
					IsSelected = Integer.parseInt(cur.getString(cur
							.getColumnIndex("IsSelect")));
				} while (cur.moveToNext());
			}

		} catch (Exception ex) {

		} catch (Throwable ex) {

		}
		cur.close();
		db.close();
		return IsSelected;
	}

}
