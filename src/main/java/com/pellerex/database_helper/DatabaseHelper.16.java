package com.pellerex.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.objects.objPricelistsdetails;

public class DatabaseHelper extends SQLiteOpenHelper {

	public String customers_GetPoIsNumeric(int id) {
		String PoIsNumeric = "";
		Cursor cur;
		SQLiteDatabase db;
		db = this.getWritableDatabase();

		String qry = "SELECT Id as _id, IFNULL(PoIsNumeric,0) as PoIsNumeric  From customers WHERE Id=" + id;
		cur = db.rawQuery(qry, new String[] {});
		// Id is expected to match at most one row. If several match, the last one read wins. With
		// no match the result stays "", and a NULL column reads as "0".
		if (cur.moveToFirst()) {
			do {
				PoIsNumeric = cur.getString(cur.getColumnIndex("PoIsNumeric"));
			} while (cur.moveToNext());

		}
		cur.close();
		db.close();
		return PoIsNumeric;
	}

	public int customers_GetIsSelected(int id) {
		int IsSelected = 0;
		Cursor cur;
		SQLiteDatabase db;
		db = this.getWritableDatabase();

		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From customers WHERE Id=" + id;

		cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {

				IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

			} while (cur.moveToNext());

		}
		cur.close();
		db.close();
		return IsSelected;
	}

	public long customers_GetPriceListId(long id) {
		long priceListId = 0;
		Cursor cur;
		SQLiteDatabase db;
		db = this.getWritableDatabase();

		String qry = "SELECT Id as _id, IFNULL(PriceListId,0) as PriceListId  From customers WHERE Id=" + id;

		cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {

				priceListId = Integer.parseInt(cur.getString(cur.getColumnIndex("PriceListId")));

			} while (cur.moveToNext());

		}
		cur.close();
		db.close();
		return priceListId;
	}

	public boolean customer_CheckAnyCustomerSelect() {
		boolean isSelected = false;
		int count = 0;
		Cursor cur;
		SQLiteDatabase db;
		db = this.getWritableDatabase();
		// The count is over flag value 1 only, so other non-zero values do not count as selected.
		String qry = "SELECT Count(*) as count From customers WHERE IsSelect=1";
		cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				count = Integer.parseInt(cur.getString(cur.getColumnIndex("count")));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();

		if (count > 0)
			isSelected = true;

		return isSelected;
	}

	public long customer_GetCustomerIdByIsSelect() {
		long _id = 0;
		Cursor cur;
		SQLiteDatabase db;
		db = this.getWritableDatabase();
		String qry = "SELECT Id as _id From customers WHERE IsSelect=1";
		cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				// If several customers are selected the last one read is returned; if none is
				// selected the result is 0.
				_id = Long.parseLong(cur.getString(cur.getColumnIndex("_id")));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();

		return _id;
	}

	public int customers_GetDaysOffset(int id) {
		int DayOffSet = 0;
		Cursor cur;
		SQLiteDatabase db;
		db = this.getWritableDatabase();

		String qry = "SELECT Id as _id, IFNULL(DayOffSet,0) as DayOffSet  From customers WHERE Id=" + id;

		cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {

				DayOffSet = Integer.parseInt(cur.getString(cur.getColumnIndex("DayOffSet")));

			} while (cur.moveToNext());

		}
		cur.close();
		db.close();
		return DayOffSet;
	}

	public int customers_GetIsCredit(int id) {
		int IsCredit = 0;
		Cursor cur;
		SQLiteDatabase db;
		db = this.getWritableDatabase();

		String qry = "SELECT Id as _id, IFNULL(IsCredit,0) as IsCredit  From customers WHERE Id=" + id;

		cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {

				IsCredit = Integer.parseInt(cur.getString(cur.getColumnIndex("IsCredit")));

			} while (cur.moveToNext());

		}
		cur.close();
		db.close();
		return IsCredit;
	}

	public int customers_GetNewCustomerId() {
		int newId = 0;
		Cursor cur;
		SQLiteDatabase db;
		db = this.getWritableDatabase();

		String qry = "SELECT MAX(Id) as _id from customers";
		cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {

				// This is the highest Id plus one, so ids up to 41 give 42. Nothing reserves the
				// value, so two calls before an insert return the same id. On an empty table
				// MAX(Id) is NULL and the parse throws.
				newId = Integer.parseInt(cur.getString(cur.getColumnIndex("_id"))) + 1;

			} while (cur.moveToNext());

		}
		cur.close();
		db.close();
		return newId;
	}

	public double customers_GetCreditLimit(int id) {
		double CreditLimit = 0;
		Cursor cur;
		SQLiteDatabase db;
		db = this.getWritableDatabase();

		String qry = "SELECT Id as _id, IFNULL(CreditLimit,0) as CreditLimit  From customers WHERE Id=" + id;

		cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {

				CreditLimit = Double.parseDouble(cur.getString(cur.getColumnIndex("CreditLimit")));

			} while (cur.moveToNext());

		}
		cur.close();
		db.close();
		return CreditLimit;
	}

	public double customers_GetAccountBalanceById(int id) {
		double AccountBalance = 0;
		Cursor cur;
		SQLiteDatabase db;
		db = this.getWritableDatabase();

		// The value is rounded in SQL before parsing, so 10.126 is returned as 10.13.
		String qry = "SELECT Id as _id, ROUND(IFNULL(AccountBalance,0.0),2) as AccountBalance  From customers WHERE Id=" + id;

		cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {

				AccountBalance = Double.parseDouble(cur.getString(cur.getColumnIndex("AccountBalance")));

			} while (cur.moveToNext());

		}
		cur.close();
		db.close();
		return AccountBalance;
	}

	public void customers_SetAccountBalanceById(long customerId, double payment) {

		SQLiteDatabase db = this.getWritableDatabase();

		// The payment is added to the stored balance and IsSync is reset to 0. A negative payment
		// of -25.5 becomes "AccountBalance+-25.5", which subtracts. If AccountBalance is NULL the
		// sum stays NULL.
		String qry = "UPDATE customers SET IsSync=0, AccountBalance = AccountBalance+" + payment + " WHERE Id=" + customerId;

		db.execSQL(qry);
	}

	public void customers_UpdateAccountBalanceById(long customerId, double payment) {

		SQLiteDatabase db = this.getWritableDatabase();

		// This overwrites the balance outright and leaves IsSync unchanged, unlike
		// customers_SetAccountBalanceById.
		String qry = "UPDATE customers SET AccountBalance = " + payment + " WHERE Id=" + customerId;

		db.execSQL(qry);
	}

	public String customers_GetNameById(int id) {
		String Name = "";
		Cursor cur;
		SQLiteDatabase db;
		db = this.getWritableDatabase();
		String Qry = "select Id as _id,Name from customers where Id=" + id;
		cur = db.rawQuery(Qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Name = cur.getString(cur.getColumnIndex("Name"));
			} while (cur.moveToNext());

		}
		cur.close();
		return Name;
	}

	public int customers_GetEIdFromCNo(String Cno) {
		int CId = 0;

		Cursor cur;
		SQLiteDatabase db;
		db = this.getWritableDatabase();

		String qry = "SELECT Id as _id From customers WHERE CustomerNumber= ? ;";

		cur = db.rawQuery(qry, new String[] { String.valueOf(Cno) });
		if (cur.moveToFirst()) {
			do {
				CId = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));

			} while (cur.moveToNext());

		}
		cur.close();
		return CId;
	}

	// Toggles the selection of this customer and clears it on every other customer.
	public int customers_UpdateIsSelected(long id) {

		int IsSelected = 0;
		Cursor cur;
		SQLiteDatabase db;
		db = this.getWritableDatabase();

		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From customers WHERE Id=" + id;

		cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {

				IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

			} while (cur.moveToNext());

		}
		cur.close();
		// Any IsSelect value other than 1 becomes 1.
		if (IsSelected == 1) {
			IsSelected = 0;
		} else {
			IsSelected = 1;
		}

		qry = "UPDATE customers SET IsSelect = " + IsSelected + " WHERE Id=" + id;

		db.execSQL(qry);
		// Clearing every other customer leaves at most one selected, which
		// customer_GetCustomerIdByIsSelect depends on.
		qry = "UPDATE customers SET IsSelect = 0 WHERE Id!=" + id;
		db.execSQL(qry);

		db.close();
		return IsSelected;

	}

	public int customers_IsSyncById(int id) {

		int IsSync = 0;

		Cursor cur;
		SQLiteDatabase db;
		db = this.getWritableDatabase();

		String qry = "SELECT IsSync From customers WHERE Id=" + id;

		cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsSync = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSync")));
			} while (cur.moveToNext());
		}
		cur.close();

		return IsSync;
	}

	public Cursor todays_CallReport() {

		Cursor cur;
		SQLiteDatabase db;
		db = this.getWritableDatabase();

		// This sums ordered quantity per product across undelivered orders of every selected
		// customer. The caller owns the cursor and must close it, and the database is left open
		// for it.
		String qry = "SELECT P.Id as _id,P.SKU,P.Name as Name,sum(OD.QtyOrdered) as NeedQty " + "FROM ordersdetails AS OD " + "INNER JOIN orders O ON OD.OrderId = O.id and IsDelivered=0 " + "INNER JOIN customers C ON C.Id = O.CustomerId AND C.IsSelect=1 " + "INNER JOIN products P ON P.Id = OD.ProductId " + "GROUP BY P.Id ORDER BY Name";

		cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	// Toggles the selection of this customer only; other customers keep their selection.
	public int customers_UpdateIsSelected_Call_report(int id) {

		int IsSelected = 0;
		Cursor cur;
		SQLiteDatabase db;
		db = this.getWritableDatabase();

		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From customers WHERE Id=" + id;

		cur = db.rawQuery(qry, new String[] {});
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

		// Other customers keep their flags here, so several can be selected at once, and
		// todays_CallReport sums over all of them.
		qry = "UPDATE customers SET IsSelect = " + IsSelected + " WHERE Id=" + id;

		db.execSQL(qry);

		db.close();
		return IsSelected;

	}

	/**
	 * The table is dropped and rebuilt, so all rows are lost and the schema resets to this
	 * definition.
	 */
	public void pricelists_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS pricelists");
		String qry = "CREATE TABLE [pricelists] ('id' INTEGER NOT NULL PRIMARY KEY, 'name' TEXT, 'IsActive' INTEGER NOT NULL, 'IsDefault' INTEGER, 'CreatedBy' INTEGER " + "NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL);";

		db.execSQL(qry);
		db.close();

	}

	public int get_pricelistsIdByIsDefault() {
		int Value = 0;
		Cursor cur;
		SQLiteDatabase db;
		db = this.getReadableDatabase();
		String qry = "select Id as _id,name from pricelists where IsDefault=1";
		cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {

				// If several price lists are marked default, the last one read wins; if none is,
				// the result is 0.
				Value = cur.getInt(cur.getColumnIndex("_id"));
			} while (cur.moveToNext());

		}
		cur.close();
		db.close();
		return Value;

	}

	/**
	 * The table is dropped and rebuilt, so all rows are lost and the schema resets to this
	 * definition.
	 */
	public void pricelistsdetails_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS pricelistsdetails");
		String qry = "CREATE TABLE [pricelistsdetails] ('id' INTEGER NOT NULL PRIMARY KEY, 'ProductId' INTEGER, 'Cost' REAL, 'Price' REAL, 'BoxPrice' REAL, 'Tax1' REAL, 'Tax2' REAL, 'Tax3' REAL, 'PriceListId' INTEGER NOT NULL, 'IsActive' INTEGER NOT " + "NULL,'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL);";
		db.execSQL(qry);
		db.close();
	}

	public objPricelistsdetails pricelistsdetails_getPrice(long customerId, long productId) {
		objPricelistsdetails ob = new objPricelistsdetails();
		Cursor cur = null;
		SQLiteDatabase db;
		db = this.getWritableDatabase();
		try {

			// This resolves the price through the customer's price list. Without a match every
			// field keeps its default. Fields fill in order, so a failed parse leaves the earlier
			// fields set and the later ones at their defaults.
			String qry = "select PLD.Price as Price,PLD.BoxPrice as BoxPrice,PLD.Tax1 as Tax1,PLD.Tax2 as Tax2,PLD.Tax3 as Tax3 from pricelistsdetails PLD Inner Join pricelists PL on PL.Id = PLD.PriceListId Inner Join customers C on PL.Id=C.PriceListId where C.Id = " + customerId + " and PLD.ProductId=" + productId;
			cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {
					ob.Price = Double.parseDouble(cur.getString(cur.getColumnIndex("Price")));
					ob.BoxPrice = Double.parseDouble(cur.getString(cur.getColumnIndex("BoxPrice")));
					ob.Tax1 = Double.parseDouble(cur.getString(cur.getColumnIndex("Tax1")));
					ob.Tax2 = Double.parseDouble(cur.getString(cur.getColumnIndex("Tax2")));
					ob.Tax3 = Double.parseDouble(cur.getString(cur.getColumnIndex("Tax3")));

				} while (cur.moveToNext());
			}
		} catch (Exception ex) {
		} catch (Throwable ex) {
		}
		cur.close();
		return ob;
	}

	public void inventoryaudits_InsertRow(int AcceptedRepId, int RouteId, int AcceptedAuditorId, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate) {
		SQLiteDatabase db;
		db = this.getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put("AcceptedRepId", AcceptedRepId);
		cv.put("RouteId", RouteId);
		cv.put("AcceptedAuditorId", AcceptedAuditorId);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		// New audits start unselected; selection is set only through
		// inventoryaudits_UpdateIsSelected.
		cv.put("IsSelect", 0);
		db.insert("inventoryaudits", ModifiedDate, cv);
		db.close();

	}

	/**
	 * The caller owns the returned cursor and must close it, and the database stays open for it.
	 */
	public Cursor inventoryaudits_getAuditByRepId(int RepId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The name is built as LastName1/LastName2/FirstName. REPLACE folds one doubled slash left
		// by an empty part, and the trims drop slashes at either end. For example, 'X', NULL, 'Y'
		// gives 'X//Y', which becomes 'X/Y', and three empty parts give ''.
		String qry = "Select IA.Id as _id, strftime('%d/%m/%Y', IA.CreatedDate) AS Date," + "RTRIM(LTRIM(REPLACE((" + " COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as Name " + "from inventoryaudits IA Inner Join employees E on E.Id= IA.AcceptedAuditorId where IA.AcceptedRepId=" + RepId;
		Cursor cur = db.rawQuery(qry, new String[] {});

		return cur;
	}

	public int inventoryaudits_GetIsSelected(int id) {
		int IsSelected = 0;
		Cursor cur = null;
		SQLiteDatabase db;
		db = this.getWritableDatabase();
		try {
			String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From inventoryaudits WHERE Id=" + id;

			cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {
					IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
				} while (cur.moveToNext());

			}
		} catch (Exception ex) {
		} catch (Throwable ex) {
		}

		cur.close();
		db.close();
		return IsSelected;
	}

	public int inventoryaudits_GetIsSelectRow() {
		int IsSelected = 0;
		SQLiteDatabase db;
		db = this.getWritableDatabase();
		try {

			String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From inventoryaudits Where IsSelect=1";
			Cursor cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {
					IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
				} while (cur.moveToNext());

			}

		} catch (Exception ex) {
		} catch (Throwable ex) {
		}

		return IsSelected;
	}

	public Cursor inventoryAudit_GetHeaderDetailsById() {

		SQLiteDatabase db;
		db = this.getReadableDatabase();

		// This uses the same name format as inventoryaudits_getAuditByRepId, once for the auditor
		// and once for the rep, and returns only the audit with IsSelect=1.
		String qry = "Select IA.Id as _id, strftime('%d/%m/%Y', IA.CreatedDate) AS Date," + "RTRIM(LTRIM(REPLACE((" + " COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as AcceptedAuditor " + " ,RTRIM(LTRIM(REPLACE((" + " COALESCE(E1.LastName1,'') ||'/'|| COALESCE(E1.LastName2,'') ||'/'|| COALESCE(E1.FirstName,'')),'//','/'),'/'),'/') as AcceptedRep" + " from inventoryaudits IA " + " Inner Join employees E on E.Id= IA.AcceptedAuditorId " + " Inner Join employees E1 on E1.Id= IA.AcceptedRepId where IA.IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});

		return cur;
	}

	public Cursor inventoryAudit_GetSelectedDetails() {

		SQLiteDatabase db;
		db = this.getReadableDatabase();

		// Only detail rows of the audit with IsSelect=1 are returned. The caller closes the
		// cursor.
		String qry = "Select IAD.Id as _id, P.Name as ProductName, " + " P.SKU as SKU, " + " IAD.Inventory as Inventory, " + " IAD.Qty as Qty, " + " P.IsDecimal as IsDecimal " + " from inventoryauditsdetails IAD " + " Inner Join products P on P.Id= IAD.ProductId " + " Inner Join inventoryaudits IA on IA.Id= IAD.IdInventory " + " where IA.IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});

		return cur;
	}

	public void inventoryaudits_ClearIsSelected() {

		SQLiteDatabase db = this.getWritableDatabase();
		try {
			String qry = "UPDATE inventoryaudits SET IsSelect = 0 WHERE IsSelect=1";
			db.execSQL(qry);
		} catch (Exception ex) {
		} finally {
			db.close();
		}
	}

	// Toggles the selection of this audit and clears it on every other audit.
	public int inventoryaudits_UpdateIsSelected(int id) {
		int IsSelected = 0;

		SQLiteDatabase db = this.getWritableDatabase();
		try {
			String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From inventoryaudits WHERE Id=" + id;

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

			qry = "UPDATE inventoryaudits SET IsSelect = " + IsSelected + " WHERE Id=" + id;
			db.execSQL(qry);
			// Clearing every other audit keeps at most one audit selected, which the IsSelect=1
			// queries rely on.
			qry = "UPDATE inventoryaudits SET IsSelect = 0 WHERE Id!=" + id;
			db.execSQL(qry);
		} catch (Exception ex) {
		} catch (Throwable ex) {
		}
		db.close();
		return IsSelected;
	}

	public void inventoryaudits_ClearIsSelectFlag() {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			String qry = "update inventoryaudits set IsSelect=0 where IsSelect=1 ";
			db.execSQL(qry);
		} catch (Exception ex) {
		} catch (Throwable ex) {
			// Exceptions are swallowed here; only Errors are rethrown.
			throw ex;
		}

	}

	public int inventoryaudits_getLastInsertId() {
		int id = 0;
		Cursor cur;
		SQLiteDatabase db;
		db = this.getWritableDatabase();
		// This returns the highest Id in the table, not necessarily this connection's last insert,
		// and 0 when the table is empty.
		String qry = "SELECT Id as _id from inventoryaudits order by Id DESC limit 1";
		cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));

			} while (cur.moveToNext());

		}
		cur.close();
		return id;
	}

	public void inventoryaudits_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();

		db.execSQL("DROP TABLE IF EXISTS inventoryaudits");
		// AUTOINCREMENT keeps ids from being reused after rows are deleted, until the table itself
		// is recreated.
		String qry = "CREATE TABLE [inventoryaudits] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'AcceptedRepId' INTEGER, 'RouteId' INTEGER, 'AcceptedAuditorId' INTEGER, 'UniqueId' TEXT, 'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME," + "'IsSync' INTEGER,'IsSelect' INTEGER); ";

		db.execSQL(qry);
		db.close();
	}

	// Removes audit headers that have no detail rows.
	public void inventoryaudits_DeleteAllHeaderWithOutDetailsRecords() {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// If any detail row has a NULL IdInventory, NOT IN is never true for any header and
			// nothing is deleted.
			String qry = "delete from inventoryaudits where id NOT in(SELECT DISTINCT inventoryauditsdetails.IdInventory FROM inventoryauditsdetails ); ";
			db.execSQL(qry);
		} catch (Exception ex) {
		} finally {
			db.close();
		}
	}

}
