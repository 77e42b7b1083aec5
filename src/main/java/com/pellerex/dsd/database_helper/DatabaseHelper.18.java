package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objCustomers;

/**
 * Holds queries for customers, price lists and inventory audits. Methods that return a Cursor
 * leave the database open for it.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public Cursor customer_getLatLogById(long Id) {
		Cursor cur;

		SQLiteDatabase db = this.getWritableDatabase();
		// The _id alias is the column name Android's CursorAdapter requires. The cursor is
		// returned open for the caller to close.
		String qry = "select Id as _id,Name,latitude,longitude from customers where Id="+Id;
		cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	/**
	 * This method is used for Clear Customer Selected Flag.
	 */

	public void customers_ClearIsSelect() {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// Also turns NULL into 0, so afterwards every customer holds an explicit 0. Errors are
			// ignored, and the database is closed in finally either way.
			final String sql = "UPDATE customers SET IsSelect = 0 WHERE IsSelect=1 OR IsSelect is null";
			db.execSQL(sql);
		} catch (Exception e) {
		} finally {
			db.close();
		}

	}

	/**
	 * This method is used for Truncates customers
	 */
	public void customers_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Dropping and recreating from ConstantsDatabaseQry.TABLE_CUSTOMERS removes every row and
		// rebuilds the table as that constant defines it.
		db.execSQL("DROP TABLE IF EXISTS customers");
		String qry = ConstantsDatabaseQry.TABLE_CUSTOMERS;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * This method is used to get Customers IS Selected status.
	 * 
	 * 
	 * @param id :
	 *            Customer Id
	 */
	public int customers_GetIsSelected(int id) {
		int IsSelected = 0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From customers WHERE Id="
				+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		// If several rows share the Id, the last one read wins; with none, 0 is returned.
		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer
						.parseInt(cur.getString(cur
								.getColumnIndex("IsSelect")));

			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return IsSelected;
	}

	/**
	 * This method is used to get Customers IS NO SALES Enabled status.
	 * 
	 * 
	 * @param id :
	 *            Customer Id
	 */
	
	public int customers_GetIsNoSalesEnabled(int id) {
		int IsNoSalesEnabled = 0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsNoSalesEnabled,0) as IsNoSalesEnabled  From customers WHERE Id="
				+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsNoSalesEnabled = Integer
						.parseInt(cur.getString(cur
								.getColumnIndex("IsNoSalesEnabled")));

			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return IsNoSalesEnabled;
	}

	/**
	 * This method is used to get Days Offset from customer id.
	 * 
	 * 
	 * @param id :
	 *            Customer Id
	 */
	
	public int customers_GetDaysOffset(int id) {
		int DayOffSet = 0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(DayOffSet,0) as DayOffSet  From customers WHERE Id="
				+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				DayOffSet = Integer.parseInt(cur.getString(cur
						.getColumnIndex("DayOffSet")));

			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return DayOffSet;
	}

	/**
	 * This method is used to get IsCredit field value from customers.
	 * 
	 * 
	 * @param id :
	 *            Customer Id
	 */
	public int customers_GetIsCredit(int id) {
		int IsCredit = 0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsCredit,0) as IsCredit  From customers WHERE Id="
				+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsCredit = Integer
						.parseInt(cur.getString(cur.getColumnIndex("IsCredit")));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return IsCredit;
	}

	/**
	 * This method is used to get new customer id.
	 */
	public int customers_GetNewCustomerId() {
		int newId = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT MAX(Id) as _id from customers";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				// Adds one to MAX(Id), so a highest Id of 41 gives 42. On an empty table MAX is
				// NULL, and Integer.parseInt then throws NumberFormatException.
				newId = (Integer
						.parseInt(cur.getString(cur.getColumnIndex("_id")))) + 1;
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return newId;
	}

	/**
	 * This method is used to fetch CreditLimit field from Customers.
	 * 
	 * 
	 * @param id :
	 *            Customer Id
	 */
	public double customers_GetCreditLimit(int id) {
		double CreditLimit = 0.0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(CreditLimit,0) as CreditLimit  From customers WHERE Id="
				+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				// A NULL limit reads as 0 through IFNULL, and a missing customer returns 0.0.
				CreditLimit = Double.parseDouble(cur.getString(cur
						.getColumnIndex("CreditLimit")));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return CreditLimit;
	}

	/**
	 * This method is used to get AccountBalance field value from customers.
	 * 
	 * 
	 * @param id :
	 *            Customer Id
	 */
	public double customers_GetAccountBalanceById(int id) {
		double AccountBalance = 0.0;
		SQLiteDatabase db = this.getWritableDatabase();
		// ROUND keeps two decimals, so a stored 10.126 reads as 10.13. A NULL balance and a
		// missing customer both return 0.0.
		String qry = "SELECT Id as _id, ROUND(IFNULL(AccountBalance,0.0),2) as AccountBalance  From customers WHERE Id="
				+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				AccountBalance = Double.parseDouble(cur.getString(cur
						.getColumnIndex("AccountBalance")));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return AccountBalance;

	}

	/**
	 * This method is used to update/set onaccount payment for customer.
	 * 
	 * 
	 * @param customerId :
	 *            Customer Id
	 * @param payment :
	 *             payment amount
	 */
	public void customers_SetAccountBalanceById(long customerId, double payment) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Adds payment to the current balance rather than replacing it, so a negative amount
		// lowers it. In SQL, NULL plus a number stays NULL.
		String qry = "UPDATE customers SET AccountBalance = AccountBalance+"
				+ payment + " WHERE Id=" + customerId;
		db.execSQL(qry);
	}

	/**
	 * This method is used to get customer name from customer id
	 * 
	 * 
	 * @param id :
	 *            Customer Id
	 */
	public String customers_GetNameById(int id) {
		String Name = "";
		SQLiteDatabase db = this.getWritableDatabase();
		String Qry = "select Id as _id,Name from customers where Id=" + id;
		Cursor cur = db.rawQuery(Qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Name = cur.getString(cur.getColumnIndex("Name"));
			} while (cur.moveToNext());
		}
		cur.close();
		return Name;
	}

	/**
	 * This method is used to get Customer id from customer number.
	 * 
	 * 
	 * @param Cno :
	 *            Customer Number
	 */
	public int customers_GetEIdFromCNo(String Cno) {
		int CId = 0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id From customers WHERE CustomerNumber= ? ;";
		// The customer number is bound as a parameter. No match gives 0, and duplicates give the
		// last row's Id.
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Cno) });
		if (cur.moveToFirst()) {
			do {

				CId = Integer
						.parseInt(cur.getString(cur.getColumnIndex("_id")));
			} while (cur.moveToNext());
		}
		cur.close();
		return CId;
	}

	/**
	 * This method is used to update/reverse the IS Selected status of
	 * customers.
	 * 
	 * @param id :
	 *            Customer Id
	 */
	public long customers_UpdateIsSelected(long id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From customers WHERE Id="
				+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer
						.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

			} while (cur.moveToNext());
		}
		cur.close();

		// A stored 1 becomes 0, while 0, NULL or a missing Id becomes 1. An unknown Id therefore
		// still returns 1, though no row changes.
		if (IsSelected == 1)
			IsSelected = 0;
		else
			IsSelected = 1;

		qry = "UPDATE customers SET IsSelect = " + IsSelected + " WHERE Id="
				+ id;

		db.execSQL(qry);
		// Runs after the toggle and clears every other customer, so at most one customer keeps
		// IsSelect=1. The Id!= condition leaves the row just set untouched.
		qry = "UPDATE customers SET IsSelect = 0 WHERE Id!=" + id;
		db.execSQL(qry);
		db.close();
		return IsSelected;
	}

	/**
	 * This method is used to get/verified the sync status of customer.
	 * 
	 * 
	 * @param id :
	 *            Customer Id
	 */
	public int customers_IsSyncById(long id) {
		int IsSync = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT IsSync From customers WHERE Id=" + id;
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				// IsSync has no IFNULL, so a NULL value makes Integer.parseInt throw
				// NumberFormatException. A missing Id returns 0.
				IsSync = Integer
						.parseInt(cur.getString(cur.getColumnIndex("IsSync")));

			} while (cur.moveToNext());
		}
		cur.close();
		return IsSync;
	}

	/**
	 * This method is used to update/reverse the IS Selected status of customers
	 * in Call_Report Activity.
	 * 
	 * @param id :
	 *            Customer Id
	 */
	public int customers_UpdateIsSelected_Call_report(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From customers WHERE Id="
				+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {

				IsSelected = Integer
						.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

			} while (cur.moveToNext());
		}
		cur.close();

		// Unlike customers_UpdateIsSelected, other customers keep their flag here, so several
		// customers can be selected at once for todays_CallReport.
		if (IsSelected == 1)
			IsSelected = 0;
		else
			IsSelected = 1;

		qry = "UPDATE customers SET IsSelect = " + IsSelected + " WHERE Id="
				+ id;

		db.execSQL(qry);
		db.close();
		return IsSelected;
	}

	/**
	 * This method is used to get todays call report data of all selected
	 * customers in customers activity .
	 */
	public Cursor todays_CallReport() {

		SQLiteDatabase db = this.getWritableDatabase();
		// Sums QtyOrdered per product across the undelivered orders of every customer with
		// IsSelect=1. For example, two open orders of 3 and 5 for one product give NeedQty 8.
		String qry = "SELECT P.Id as _id,P.SKU,P.Name as Name,sum(OD.QtyOrdered) as NeedQty FROM ordersdetails AS OD "
				+ "INNER JOIN orders O ON OD.OrderId = O.id and IsDelivered=0 "
				+ "INNER JOIN customers C ON C.Id = O.CustomerId AND C.IsSelect=1 "
				+ "INNER JOIN products P ON P.Id = OD.ProductId GROUP BY P.Id ORDER BY Name";
		// The cursor is returned open and the database stays open, because the cursor still reads
		// from it; the caller closes the cursor.
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	/**
	 * This method is used to getPO is Numeric? to the customer.
	 * 
	 * @param id :
	 *            Customer id.
	 */
	
	public String customers_GetPoIsNumeric(int id) {
		String PoIsNumeric = "";
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(PoIsNumeric,0) as PoIsNumeric  From customers WHERE Id="
				+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				// Returned as text: NULL becomes "0" through IFNULL, and a missing customer gives
				// "".
				PoIsNumeric = cur.getString(cur.getColumnIndex("PoIsNumeric"));

			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return PoIsNumeric;
		
	}

	/**
	 * getCapacityMinAndMax methods is used to fetch maximum min and max stock
	 * capacity of customer.
	 * 
	 * @param customerId :
	 *            Customer Id
	 */
	public objCustomers customer_getCapacityMinAndMax(long customerId) {

		// Stays null when no customer matches. A NULL capacity column makes Float.parseFloat throw
		// NullPointerException.
		objCustomers ob = null;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = " SELECT Capacity1Min,Capacity1Max,Capacity2Min,Capacity2Max,Capacity3Max,Capacity3Min "
				+ " from customers where Id=" + customerId;
		Cursor c = db.rawQuery(qry, new String[] {});
		if (c.moveToFirst()) {
			do {

				// Add all Min and Max Stock Capacity values in object..........
				ob = new objCustomers();
				ob.Capacity1Max = Float.parseFloat((c.getString(c
						.getColumnIndex("Capacity1Max"))));
				ob.Capacity1Min = Float.parseFloat((c.getString(c
						.getColumnIndex("Capacity1Min"))));
				ob.Capacity2Max = Float.parseFloat((c.getString(c
						.getColumnIndex("Capacity2Max"))));
				ob.Capacity2Min = Float.parseFloat((c.getString(c
						.getColumnIndex("Capacity2Min"))));
				ob.Capacity3Max = Float.parseFloat((c.getString(c
						.getColumnIndex("Capacity3Max"))));
				ob.Capacity3Min = Float.parseFloat((c.getString(c
						.getColumnIndex("Capacity3Min"))));

			} while (c.moveToNext());
			c.close();
		}

		return ob;
	}

	/**
	 * This method is used to Trncates pricelists table.
	 * 
	 */
	public void pricelists_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every row and rebuilds the table from ConstantsDatabaseQry.TABLE_PRICELISTS.
		db.execSQL("DROP TABLE IF EXISTS pricelists");
		String qry = ConstantsDatabaseQry.TABLE_PRICELISTS;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * This method is used to get pricelist id from isdefult flag.
	 * 
	 */
	public int get_pricelistsIdByIsDefault() {
		int Value = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		String qry = "select Id as _id,name from pricelists where IsDefault=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		// If several price lists are marked default, the last row read wins; with none, 0 is
		// returned.
		if (cur.moveToFirst()) {
			do {
				Value = cur.getInt(cur.getColumnIndex("_id"));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return Value;
	}

	/**
	 * This method is used to get product list id from isdefult flag.
	 * 
	 */
	
	public int get_productlistsIdByIsDefault() {
		int Value = 0;

		SQLiteDatabase db = this.getReadableDatabase();
		String qry = "select Id as _id,name from productlists where IsDefault=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Value = cur.getInt(cur.getColumnIndex("_id"));

			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return Value;
	}

	/**
	 * This method is used to get pricelist name by using customer id.
	 * 
	 * @param customerId :
	 *            Customer id.
	 */
	
	public String priceList_getPriceListNameByCustomerId(int customerId) {
		String Name = "";
		SQLiteDatabase db = this.getWritableDatabase();
		// Because of the inner join, a customer without a matching price list yields no row, so ""
		// is returned.
		String Qry = "select C.Id as _id,PL.Name as Name from customers C Inner Join pricelists PL on PL.Id=C.PriceListId where C.Id="
				+ customerId;
		Cursor cur = db.rawQuery(Qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Name = cur.getString(cur.getColumnIndex("Name"));
			} while (cur.moveToNext());
		}
		cur.close();
		return Name;
	}

	/**
	 * This method is used to TrunCates PricelistsDetails table.
	 * 
	 */
	public void pricelistsdetails_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every row and rebuilds the table from
		// ConstantsDatabaseQry.TABLE_PRICELISTDETAILS.
		db.execSQL("DROP TABLE IF EXISTS pricelistsdetails");
		String qry = ConstantsDatabaseQry.TABLE_PRICELISTDETAILS;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * This method is used to insert new row in inventoryaudits.
	 * 
	 */
	public void inventoryaudits_InsertRow(int AcceptedRepId, int RouteId,
			int AcceptedAuditorId, int CreatedBy, String CreatedDate,
			int ModifiedBy, String ModifiedDate) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("AcceptedRepId", AcceptedRepId);
		cv.put("RouteId", RouteId);
		cv.put("AcceptedAuditorId", AcceptedAuditorId);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		// New audits start unselected.
		cv.put("IsSelect", 0);
		db.insert("inventoryaudits", ModifiedDate, cv);
		db.close();
	}

	/**
	 * This method is used to get the audits of a rep with the auditor name.
	 * 
	 * @param RepId :
	 *            Employee Id
	 */
	public Cursor inventoryaudits_getAuditByRepId(int RepId) {

		SQLiteDatabase db = this.getWritableDatabase();
		// Joins LastName1/LastName2/FirstName, collapses "//" and trims edge slashes. A missing
		// LastName2 gives "X/Z", and both last names missing gives "Z". strftime yields NULL when
		// CreatedDate is not in a form SQLite date functions accept.
		String qry = "Select IA.Id as _id, strftime('%d/%m/%Y', IA.CreatedDate) AS Date,RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as Name from inventoryaudits IA Inner Join employees E on E.Id= IA.AcceptedAuditorId where IA.AcceptedRepId="
				+ RepId;
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	/**
	 * This method is used to get inventory audits ISselected status.
	 * 
	 * @param id :
	 *            id of audit
	 */
	
	public int inventoryaudits_GetIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cur = null;
		try {

			String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From inventoryaudits WHERE Id="
					+ id;
			cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {
					IsSelected = Integer.parseInt(cur.getString(cur
							.getColumnIndex("IsSelect")));

				} while (cur.moveToNext());
			}
		} catch (Exception e) {
		} catch (Throwable e) {
		}
		cur.close();
		db.close();

		return IsSelected;
	}


	/**
	 * This method is used to Check Any IsSelect=1 exist or not?
	 */
	
	public int inventoryaudits_GetIsSelectRow() {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// Returns 1 when any audit is selected and 0 otherwise.
			String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From inventoryaudits Where IsSelect=1";
			Cursor cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {
					IsSelected = Integer.parseInt(cur.getString(cur
							.getColumnIndex("IsSelect")));
				} while (cur.moveToNext());
			}

		} catch (Exception e) {
		} catch (Throwable e) {
		}

		return IsSelected;
	}


	/**
	 * This method is used to select header details for inventory audits.
	 */
	public Cursor inventoryAudit_GetHeaderDetailsById() {
		SQLiteDatabase db = this.getReadableDatabase();
		// Takes no id: the header is whichever audit has IsSelect=1. The employees table is joined
		// twice, once for the auditor and once for the rep.
		String qry = "Select IA.Id as _id, strftime('%d/%m/%Y', IA.CreatedDate) AS Date,RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as AcceptedAuditor "
				+ " ,RTRIM(LTRIM(REPLACE(( COALESCE(E1.LastName1,'') ||'/'|| COALESCE(E1.LastName2,'') ||'/'|| COALESCE(E1.FirstName,'')),'//','/'),'/'),'/') as AcceptedRep"
				+ " from inventoryaudits IA "
				+ " Inner Join employees E on E.Id= IA.AcceptedAuditorId "
				+ " Inner Join employees E1 on E1.Id= IA.AcceptedRepId"
				+ " where IA.IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	/**
	 * This method is used to select header details for inventory audits detail
	 * item wise for selected id in header.
	 */
	
	public Cursor inventoryAudit_GetSelectedDetails() {
		SQLiteDatabase db = this.getReadableDatabase();
		// Details come from the audit with IsSelect=1, linked through IdInventory, so they match
		// the header returned by inventoryAudit_GetHeaderDetailsById.
		String qry = "Select IAD.Id as _id, P.Name as ProductName, "
				+ " P.SKU as SKU, "
				+ " IAD.Inventory as Inventory, "
				+ " IAD.Qty as Qty, "
				+ " P.IsDecimal as IsDecimal "
				+ " from inventoryauditsdetails IAD "
				+ " Inner Join products P on P.Id= IAD.ProductId "
				+ " Inner Join inventoryaudits IA on IA.Id= IAD.IdInventory "
				+ " where IA.IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	/**
	 * This method is used to clear Selected Flag
	 * 
	 */
	public void inventoryaudits_ClearIsSelected() {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// Only rows at 1 are reset. A NULL stays NULL, which the IFNULL reads elsewhere treat
			// as 0.
			final String sql = "UPDATE inventoryaudits SET IsSelect = 0 WHERE IsSelect=1";
			db.execSQL(sql);
		} catch (Exception e) {
		} finally {
			db.close();
		}

	}

	/**
	 * This method is used to update/reverse the IS Selected status of
	 * inventory audits.
	 * 
	 * @param id :
	 *            audit id.
	 */
	
	public int inventoryaudits_UpdateIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// Any exception is ignored, and the value computed so far is returned.
		try {
			String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From inventoryaudits WHERE Id="
					+ id;
			Cursor cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {

					IsSelected = Integer.parseInt(cur.getString(cur
							.getColumnIndex("IsSelect")));

				} while (cur.moveToNext());
			}
			cur.close();
			// Same exclusive toggle as for customers: a stored 1 becomes 0, anything else becomes
			// 1. After the second update at most one audit is selected.
			if (IsSelected == 1)
				IsSelected = 0;
			else
				IsSelected = 1;
			qry = "UPDATE inventoryaudits SET IsSelect = " + IsSelected
					+ " WHERE Id=" + id;
			db.execSQL(qry);
			qry = "UPDATE inventoryaudits SET IsSelect = 0 WHERE Id!=" + id;
			db.execSQL(qry);
		} catch (Exception e) {
		} catch (Throwable e) {
		}

		db.close();
		return IsSelected;
	}
	
	/**
	 * This method is used to clear IsSelect Flag.
	 * 
	 */
	public void inventoryaudits_ClearIsSelectFlag() {

		SQLiteDatabase db = this.getWritableDatabase();
		try {
			String qry = "update inventoryaudits set IsSelect=0 where IsSelect=1 ";
			db.execSQL(qry);
		} catch (Exception ex) {
		}

	}
	/**
	 * This method is used to get inserted inventory id.
	 * 
	 */
	public int inventoryaudits_getLastInsertId() {
		int id = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// Returns the highest Id, or 0 when the table is empty. Detail rows point to their header
		// through IdInventory.
		String qry = "SELECT Id as _id from inventoryaudits order by Id DESC limit 1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {

				id = Integer
						.parseInt(cur.getString(cur.getColumnIndex("_id")));
			} while (cur.moveToNext());
		}
		cur.close();
		return id;
	}	

	/**
	 * This method is used to truncate Inventoryaudits table.
	 * 
	 */
	public void inventoryaudits_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every row and rebuilds the table from
		// ConstantsDatabaseQry.TABLE_INVENTORYAUDITS.
		db.execSQL("DROP TABLE IF EXISTS inventoryaudits");
		String qry = ConstantsDatabaseQry.TABLE_INVENTORYAUDITS;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * This method is used to DeleteAllHeaderWithOutDetailsRecords from
	 * Inventoryaudits table.
	 * 
	 */
	
	public void inventoryaudits_DeleteAllHeaderWithOutDetailsRecords() {

		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// Deletes every header whose Id appears in no detail row's IdInventory.
			final String sql = "delete from inventoryaudits where id NOT in(SELECT DISTINCT inventoryauditsdetails.IdInventory FROM inventoryauditsdetails ); ";
			db.execSQL(sql);
		} catch (Exception e) {
		} finally {
			db.close();
		}

	}

	/**
	 * This method is used to insert new row insideinventoryauditsdetails table.
	 * 
	 * 
	 */
	public void inventoryauditsdetails_InsertRow(int IdInventory,
			long ProductId, float Inventory, float Qty, int CreatedBy,
			String CreatedDate, int ModifiedBy, String ModifiedDate) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("IdInventory", IdInventory);
		cv.put("ProductId", ProductId);
		cv.put("Inventory", Inventory);
		cv.put("Qty", Qty);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		db.insert("inventoryauditsdetails", ModifiedDate, cv);
		db.close();
	}

}
