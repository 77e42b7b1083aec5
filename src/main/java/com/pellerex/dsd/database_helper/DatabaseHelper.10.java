package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.clsTransactionDetails;
import com.pellerex.objects.objSettlementsdetails;
import java.util.ArrayList;
import java.util.List;

/**
 * Each method opens the writable database itself. The caller passes in ids and values and gets
 * back plain objects, lists, or a raw cursor.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Writes one detail row for a settlement in a single insert. The three groups of nine amounts
	 * each (Actual, Amount, Balance) are stored exactly as given. SQLiteDatabase.insert reports
	 * failure only through its -1 return value.
	 */
	public void settlementsdetails_InsertRow(objSettlementsdetails ob) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("SettlementId", ob.SettlementId);

		cv.put("CashActualAmount", ob.CashActualAmount);
		cv.put("ChequesActualAmount", ob.ChequesActualAmount);
		cv.put("CreditActualAmount", ob.CreditActualAmount);
		cv.put("CreditCardActualAmount", ob.CreditCardActualAmount);
		cv.put("TransfersActualAmount", ob.TransfersActualAmount);
		cv.put("BankingActualAmount", ob.BankingActualAmount);
		cv.put("ExpensesActualAmount", ob.ExpensesActualAmount);
		cv.put("CreditReturnActualAmount", ob.CreditReturnActualAmount);
		cv.put("TotalActualAmount", ob.TotalActualAmount);

		cv.put("CashAmount", ob.CashAmount);
		cv.put("ChequesAmount", ob.ChequesAmount);
		cv.put("CreditAmount", ob.CreditAmount);
		cv.put("CreditCardAmount", ob.CreditCardAmount);
		cv.put("TransfersAmount", ob.TransfersAmount);
		cv.put("BankingAmount", ob.BankingAmount);
		cv.put("ExpensesAmount", ob.ExpensesAmount);
		cv.put("CreditReturnAmount", ob.CreditReturnAmount);
		cv.put("TotalAmount", ob.TotalAmount);

		cv.put("CashBalanceAmount", ob.CashBalanceAmount);
		cv.put("ChequesBalanceAmount", ob.ChequesBalanceAmount);
		cv.put("CreditBalanceAmount", ob.CreditBalanceAmount);
		cv.put("CreditCardBalanceAmount", ob.CreditCardBalanceAmount);
		cv.put("TransfersBalanceAmount", ob.TransfersBalanceAmount);
		cv.put("BankingBalanceAmount", ob.BankingBalanceAmount);
		cv.put("ExpensesBalanceAmount", ob.ExpensesBalanceAmount);
		cv.put("CreditReturnBalanceAmount", ob.CreditReturnBalanceAmount);
		cv.put("TotalBalanceAmount", ob.TotalBalanceAmount);

		cv.put("CreatedBy", ob.CreatedBy);
		cv.put("CreatedDate", ob.CreatedDate);
		cv.put("ModifiedBy", ob.ModifiedBy);
		cv.put("ModifiedDate", ob.ModifiedDate);

		db.insert("settlementsdetails", ob.ModifiedDate, cv);
		db.close();
	}

	/**
	 * Rewrites only the plain Amount columns of the settlement's detail rows. The Actual and
	 * Balance columns keep their stored values.
	 */
	public void settlementsdetails_UpdateByHeaderId(long SettlementId, double CashAmount,
			double ChequesAmount, double CreditAmount,
			double CreditCardAmount, double TransfersAmount,double BankingAmount,
			double ExpensesAmount, double CreditReturnAmount, double TotalAmount,
			int ModifiedBy, String ModifiedDate) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Amounts go into the SQL text through Java's double-to-string conversion, so 12.5 becomes
		// "12.5" and 1.0E7 stays in exponent form. SQLite reads both forms. Amounts must be
		// finite, because NaN or Infinity would not parse as a number. Only ModifiedDate is bound
		// as a parameter.
		db.execSQL("UPDATE settlementsdetails SET CashAmount=" + CashAmount
				+ ", ChequesAmount=" + ChequesAmount + ", CreditAmount=" + CreditAmount
				+ ", CreditCardAmount=" + CreditCardAmount
				+ ", TransfersAmount=" + TransfersAmount
				+ ", BankingAmount=" + BankingAmount + ", ExpensesAmount="
				+ ExpensesAmount + ", CreditReturnAmount=" + CreditReturnAmount + ", TotalAmount="
				+ TotalAmount + ", ModifiedBy=" + ModifiedBy +  ", ModifiedDate=?"
				+ " WHERE SettlementId=" + SettlementId, new Object[]{ModifiedDate});
		db.close();
	}

	/**
	 * Returns "" when the settlement is missing, when no employees row matches AcceptedRepId
	 * (because of the inner join), or when any error occurs. If several rows come back, the last
	 * name wins.
	 */
	public String settlements_GetAcceptedRepName(
			long id) {

		String name="";

		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// Name parts are joined as LastName1/LastName2/FirstName. COALESCE turns a null part
			// into '', REPLACE folds the doubled slash this leaves, and LTRIM/RTRIM with '/' strip
			// the slash at either end. For example, null, "Y", "Z" gives "/Y/Z" and then "Y/Z".
			// "X", null, "Z" gives "X//Z" and then "X/Z". All null gives "//", then "/", then "".
			String qry="SELECT S.Id as _id, S.AcceptedRepId,  RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as AcceptRep From settlements S Inner Join employees E on E.Id=S.AcceptedRepId WHERE S.Id="
					+ id;
			Cursor cur = db.rawQuery(qry, new String[]{});
			if (cur.moveToFirst()) {
				do {

					name = cur.getString(cur.getColumnIndex("AcceptRep"));


				} while (cur.moveToNext());
			}
			return name;
		} catch (Exception e) {
			return name;
		} catch (Throwable e) {
			return name;
		}
	}

	/**
	 * Returns the stored Date text unchanged. It returns "" when the id is not found or the query
	 * fails.
	 */
	public String settlements_GetDate(
			long id) {

		String name="";

		SQLiteDatabase db = this.getWritableDatabase();
		try {
			String qry="SELECT S.Id as _id, S.Date  From settlements S WHERE S.Id="
					+ id;
			Cursor cur = db.rawQuery(qry, new String[]{});
			if (cur.moveToFirst()) {
				do {

					name = cur.getString(cur.getColumnIndex("Date"));


				} while (cur.moveToNext());
			}
			return name;
		} catch (Exception e) {
			return name;
		} catch (Throwable e) {
			return name;
		}
	}



	/**
	 * Removes every detail row for the settlement, and does nothing when none exist.
	 */
	public void settlementsdetails_DeleteByHeaderId(long SettlementId) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("Delete From settlementsdetails WHERE SettlementId="+SettlementId);
		db.close();
	}

	public void settlementsdetails_Truncate(){
		SQLiteDatabase db = this.getWritableDatabase();
		// The drop must come before the create so the schema constant runs against a missing
		// table. All detail rows are lost.
		db.execSQL("DROP TABLE IF EXISTS "
				+ "settlementsdetails");

		// The recreated table takes whatever schema this constant currently holds.
		String qry=ConstantsDatabaseQry.TABLE_SETTLEMENTSDETAILS;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Transfers whose BankId has no Banks row are left out by the inner join. The method returns
	 * an empty list, never null, when nothing matches.
	 */
	public List<clsTransactionDetails> transfer_getTransferDetailsBySettlementId(long settlementId) {
		List<clsTransactionDetails> obs = new ArrayList();

		SQLiteDatabase db = this.getWritableDatabase();
		String qry= "select B.Name as BankName,T.Amount,T.Reference,T.Date,T.Time from transfers T Inner Join Banks B on B.id = T.BankId where T.SettlementId="+settlementId;

		Cursor cur = db.rawQuery(qry,new String[]{});

		if (cur != null && cur.getCount() > 0) {
			if (cur.moveToFirst()) {
				do {
					clsTransactionDetails ob = new clsTransactionDetails();
					ob.BankName = cur.getString(cur.getColumnIndex("BankName"));
					ob.Reference = cur.getString(cur.getColumnIndex("Reference"));
					ob.Amount=cur.getDouble(cur.getColumnIndex("Amount"));
					ob.Date = cur.getString(cur.getColumnIndex("Date"));
					ob.Time = cur.getString(cur.getColumnIndex("Time"));
					obs.add(ob);

				} while (cur.moveToNext());
			}
		}
		cur.close();

		return obs;
	}

	/**
	 * Uses the same rules as the transfer list, and adds AccountName and Number from the cheques
	 * table.
	 */
	public List<clsTransactionDetails> cheques_getChequesDetailsBySettlementId(long settlementId) {
		List<clsTransactionDetails> obs = new ArrayList();

		SQLiteDatabase db = this.getWritableDatabase();
		String qry= "select B.Name as BankName,C.AccountName,C.Number,C.Amount,C.Date,C.Time from cheques C Inner Join Banks B on B.id = C.BankId where C.SettlementId="+settlementId;

		Cursor cur = db.rawQuery(qry,new String[]{});

		if (cur != null && cur.getCount() > 0) {
			if (cur.moveToFirst()) {
				do {
					clsTransactionDetails ob = new clsTransactionDetails();
					ob.BankName = cur.getString(cur.getColumnIndex("BankName"));
					ob.AccountName = cur.getString(cur.getColumnIndex("AccountName"));
					ob.Number = cur.getString(cur.getColumnIndex("Number"));
					ob.Amount=cur.getDouble(cur.getColumnIndex("Amount"));
					ob.Date = cur.getString(cur.getColumnIndex("Date"));
					ob.Time = cur.getString(cur.getColumnIndex("Time"));
					obs.add(ob);

				} while (cur.moveToNext());
			}
		}
		cur.close();

		return obs;
	}

	/**
	 * Same shape as the transfer list, read from deposits.
	 */
	public List<clsTransactionDetails> deposit_getDepositDetailsBySettlementId(long settlementId) {
		List<clsTransactionDetails> obs = new ArrayList();

		SQLiteDatabase db = this.getWritableDatabase();
		String qry= "select B.Name as BankName,D.Amount,D.Reference,D.Date,D.Time from deposits D Inner Join Banks B on B.id = D.BankId where D.SettlementId="+settlementId;

		Cursor cur = db.rawQuery(qry,new String[]{});

		if (cur != null && cur.getCount() > 0) {
			if (cur.moveToFirst()) {
				do {
					clsTransactionDetails ob = new clsTransactionDetails();
					ob.BankName = cur.getString(cur.getColumnIndex("BankName"));
					ob.Reference = cur.getString(cur.getColumnIndex("Reference"));
					ob.Amount=cur.getDouble(cur.getColumnIndex("Amount"));
					ob.Date = cur.getString(cur.getColumnIndex("Date"));
					ob.Time = cur.getString(cur.getColumnIndex("Time"));
					obs.add(ob);

				} while (cur.moveToNext());
			}
		}
		cur.close();

		return obs;
	}

	/**
	 * Expenses whose ExpenseId has no expensetypes row are dropped by the inner join. The type
	 * name comes back as ExpenseName instead of BankName.
	 */
	public List<clsTransactionDetails> expenses_getExpensesDetailsBySettlementId(long settlementId) {
		List<clsTransactionDetails> obs = new ArrayList();

		SQLiteDatabase db = this.getWritableDatabase();
		String qry= "select ET.Name as ExpenseName,E.Amount,E.Notes,E.Date,E.Time from expenses E Inner Join expensetypes ET on ET.id = E.ExpenseId where E.SettlementId="+settlementId;

		Cursor cur = db.rawQuery(qry,new String[]{});

		if (cur != null && cur.getCount() > 0) {
			if (cur.moveToFirst()) {
				do {
					clsTransactionDetails ob = new clsTransactionDetails();
					ob.ExpenseName = cur.getString(cur.getColumnIndex("ExpenseName"));
					ob.Amount=cur.getDouble(cur.getColumnIndex("Amount"));
					ob.Date = cur.getString(cur.getColumnIndex("Date"));
					ob.Notes = cur.getString(cur.getColumnIndex("Notes"));
					ob.Time = cur.getString(cur.getColumnIndex("Time"));
					obs.add(ob);

				} while (cur.moveToNext());
			}
		}
		cur.close();

		return obs;
	}

	/**
	 * Returns an object with default field values when the settlement has no detail row. If
	 * several rows match, the values from the last row overwrite earlier ones. Created and
	 * Modified fields are not read back.
	 */
	public objSettlementsdetails settlements_getSettlementDetails(long id) {
		objSettlementsdetails ob = new objSettlementsdetails();

		SQLiteDatabase db = this.getWritableDatabase();
		// The inner join returns nothing unless the settlements row itself still exists.
		String qry= "select SD.*  from settlementsdetails  SD  Inner Join settlements S on S.Id = SD.settlementId  where S.Id="+id;

		Cursor cur = db.rawQuery(qry,new String[]{});
		if (cur != null && cur.getCount() > 0) {
			if (cur.moveToFirst()) {
				do {

					ob.CashActualAmount = cur.getDouble(cur.getColumnIndex("CashActualAmount"));
					ob.ChequesActualAmount = cur.getDouble(cur.getColumnIndex("ChequesActualAmount"));
					ob.ExpensesActualAmount = cur.getDouble(cur.getColumnIndex("ExpensesActualAmount"));
					ob.TransfersActualAmount = cur.getDouble(cur.getColumnIndex("TransfersActualAmount"));
					ob.BankingActualAmount = cur.getDouble(cur.getColumnIndex("BankingActualAmount"));
					ob.CreditActualAmount = cur.getDouble(cur.getColumnIndex("CreditActualAmount"));
					ob.CreditCardActualAmount = cur.getDouble(cur.getColumnIndex("CreditCardActualAmount"));
					ob.CreditReturnActualAmount = cur.getDouble(cur.getColumnIndex("CreditReturnActualAmount"));
					ob.TotalActualAmount = cur.getDouble(cur.getColumnIndex("TotalActualAmount"));

					ob.CashAmount = cur.getDouble(cur.getColumnIndex("CashAmount"));
					ob.ChequesAmount = cur.getDouble(cur.getColumnIndex("ChequesAmount"));
					ob.ExpensesAmount = cur.getDouble(cur.getColumnIndex("ExpensesAmount"));
					ob.TransfersAmount = cur.getDouble(cur.getColumnIndex("TransfersAmount"));
					ob.BankingAmount = cur.getDouble(cur.getColumnIndex("BankingAmount"));
					ob.CreditAmount = cur.getDouble(cur.getColumnIndex("CreditAmount"));
					ob.CreditCardAmount = cur.getDouble(cur.getColumnIndex("CreditCardAmount"));
					ob.CreditReturnAmount = cur.getDouble(cur.getColumnIndex("CreditReturnAmount"));
					ob.TotalAmount = cur.getDouble(cur.getColumnIndex("TotalAmount"));

					ob.ChequesBalanceAmount = cur.getDouble(cur.getColumnIndex("ChequesBalanceAmount"));
					ob.TransfersBalanceAmount = cur.getDouble(cur.getColumnIndex("TransfersBalanceAmount"));
					ob.CashBalanceAmount = cur.getDouble(cur.getColumnIndex("CashBalanceAmount"));
					ob.ExpensesBalanceAmount = cur.getDouble(cur.getColumnIndex("ExpensesBalanceAmount"));
					ob.BankingBalanceAmount = cur.getDouble(cur.getColumnIndex("BankingBalanceAmount"));
					ob.CreditBalanceAmount = cur.getDouble(cur.getColumnIndex("CreditBalanceAmount"));
					ob.CreditCardBalanceAmount = cur.getDouble(cur.getColumnIndex("CreditCardBalanceAmount"));
					ob.CreditReturnBalanceAmount = cur.getDouble(cur.getColumnIndex("CreditReturnBalanceAmount"));
					ob.TotalBalanceAmount = cur.getDouble(cur.getColumnIndex("TotalBalanceAmount"));


				} while (cur.moveToNext());
			}
		}
		cur.close();

		return ob;
	}


	/**
	 * Drops and recreates the table, so every stored row is lost.
	 */
	public void routeuser_Truncate(){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS "
				+ "routeuser");

		String qry=ConstantsDatabaseQry.TABLE_ROUTEUSER;
		db.execSQL(qry);
		db.close();
	}

	public void roles_Truncate(){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS "
				+ "roles");

		String qry=ConstantsDatabaseQry.TABLE_ROLES;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * The caller owns the returned cursor and must close it.
	 */
	public Cursor RouteMoney_GetRecordByUserIdandRouteID(int UID, int RID) {
		SQLiteDatabase db = this.getWritableDatabase();

		String qry = "SELECT * from routemoney where RouteId="+RID+" AND UserId="+UID;

		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}


	/**
	 * True as soon as at least one routemoney row exists for the route and user pair.
	 */
	public boolean routeMoney_IsPresentByRepIdAndRouteId(int UID, int RID) {

		boolean isPresent=false;
		SQLiteDatabase db = this.getWritableDatabase();

		String qry="select *  from routemoney where RouteId="+RID+" AND UserId="+UID;

		Cursor cur = db.rawQuery(qry,new String[]{});
		if (cur.moveToFirst()) {
			do {

				isPresent = true;
			} while (cur.moveToNext());
		}
		cur.close();

		return isPresent;
	}

	public void routemoney_InsertRow(double CashAmount,
									 double ChequesAmount, double ExpensesAmount,
									 double TransfersAmount, double BankingAmount, double CreditAmount,
									 double CreditCardAmount, double CreditReturnAmount, double TotalAmount,
									 int RouteId, int UserId, int CreatedBy, String CreatedDate,
									 int ModifiedBy, String ModifiedDate){
		// The four values are joined with no separator, and a null CreatedDate becomes "null". For
		// example, RouteId 12, UserId 3, CreatedBy 7 and date text D give "1237D".
		String UniqueId=String.valueOf(RouteId)+ String.valueOf(UserId)+String.valueOf(CreatedBy)+ String.valueOf(CreatedDate);
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv=new ContentValues();
		cv.put("CashAmount", CashAmount);
		cv.put("ChequesAmount", ChequesAmount);
		cv.put("ExpensesAmount", ExpensesAmount);
		cv.put("TransfersAmount", TransfersAmount);
		cv.put("BankingAmount", BankingAmount);
		cv.put("CreditAmount", CreditAmount);
		cv.put("CreditCardAmount", CreditCardAmount);
		cv.put("CreditReturnAmount", CreditReturnAmount);
		cv.put("TotalAmount", TotalAmount);
		cv.put("RouteId", RouteId);
		cv.put("UserId", UserId);
		cv.put("UniqueId", UniqueId);

		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);

		db.insert("routemoney",ModifiedDate,cv);
		db.close();
	}

	public void routemoney_Truncate(){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS "
				+ "routemoney");

		String qry=ConstantsDatabaseQry.TABLE_ROUTEMONEY;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Overwrites every amount and TotalAmount on all rows that match both RouteId and UserId.
	 */
	public void routemoney_UpdateByRouteIdandUserId(double CashAmount,
											 double ChequesAmount, double ExpensesAmount,
											 double TransfersAmount, double BankingAmount, double CreditAmount,
											 double CreditCardAmount, double CreditReturnAmount, double TotalAmount,
											 int RouteId, int UserId, int ModifiedBy, String ModifiedDate) {

		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE routemoney SET CashAmount="
				+ CashAmount + ", ChequesAmount=" + ChequesAmount
				+ ", ExpensesAmount=" + ExpensesAmount
				+ ", TransfersAmount=" + TransfersAmount + ", BankingAmount="
				+ BankingAmount + ", CreditAmount=" + CreditAmount
				+ ", CreditCardAmount=" + CreditCardAmount
				+ ", CreditReturnAmount=" + CreditReturnAmount
				+ ", TotalAmount=" + TotalAmount
				+ ", ModifiedBy=" + ModifiedBy
				+ ",ModifiedDate=? WHERE RouteId="+RouteId+ " and UserId="+UserId, new Object[]{ModifiedDate});
		db.close();
	}

	/**
	 * Changes only CashAmount and TotalAmount. The other amounts stay as stored.
	 */
	public void routemoney_UpdateCashByRouteIdandUserId(int RouteId,
												 int UserId, double CashAmount,double TotalAmount,int ModifiedBy, String ModifiedDate) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry= "UPDATE routemoney SET CashAmount="
				+ CashAmount
				+ ", TotalAmount=" + TotalAmount
				+ ", ModifiedBy=" + ModifiedBy
				+ ",ModifiedDate=? WHERE RouteId="+RouteId+ " and UserId="+UserId ;
		db.execSQL(qry, new Object[]{ModifiedDate});
		db.close();
	}

	/**
	 * Changes CashAmount and BankingAmount only. TotalAmount is not touched here.
	 */
	public void routemoney_UpdateCashAndBankingByRouteIdandUserId(int RouteId,
														int UserId, double CashAmount,double BankingAmount,int ModifiedBy, String ModifiedDate) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry= "UPDATE routemoney SET CashAmount="
				+ CashAmount
				+ ", BankingAmount=" + BankingAmount
				+ ", ModifiedBy=" + ModifiedBy
				+ ",ModifiedDate=? WHERE RouteId="+RouteId+ " and UserId="+UserId ;
		db.execSQL(qry, new Object[]{ModifiedDate});
		db.close();
	}

	/**
	 * Changes CashAmount and ExpensesAmount only. TotalAmount is not touched here.
	 */
	public void routemoney_UpdateCashAndExpenseByRouteIdandUserId(int RouteId,
																  int UserId, double CashAmount,double ExpensesAmount,int ModifiedBy, String ModifiedDate) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry= "UPDATE routemoney SET CashAmount="
				+ CashAmount
				+ ", ExpensesAmount=" + ExpensesAmount
				+ ", ModifiedBy=" + ModifiedBy
				+ ",ModifiedDate=? WHERE RouteId="+RouteId+ " and UserId="+UserId ;
		db.execSQL(qry, new Object[]{ModifiedDate});
		db.close();
	}

	/**
	 * Returns 0 when no row matches the route and user. If several rows match, the last one read
	 * wins.
	 */
	public double routemoney_getCashAmountByRouteIdRepId(int RouteId, int UserId) {

		double cashAmount=0;
		SQLiteDatabase db = this.getWritableDatabase();

		String qry="select CashAmount from routemoney where RouteId="+RouteId+" AND UserId="+UserId;

		Cursor cur = db.rawQuery(qry,new String[]{});
		if (cur.moveToFirst()) {
			do {
				// The value is read as text and parsed. A NULL CashAmount makes getString return
				// null, and parseDouble then throws.
				cashAmount = Double.parseDouble(cur.getString(cur.getColumnIndex("CashAmount")));
			} while (cur.moveToNext());
		}
		cur.close();

		return cashAmount;
	}

}
