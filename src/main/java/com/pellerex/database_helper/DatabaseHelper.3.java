package com.pellerex.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.ReturnTypeSpinnerObject;
import com.pellerex.objects.objRepPositions;
import com.pellerex.objects.objRouteMoneyAdjustments;
import java.util.ArrayList;
import java.util.List;

/**
 * Each method opens its own database handle. Methods that return a Cursor leave it open, and the
 * rest close it before returning.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Dropping and recreating the table removes all rows and resets the AUTOINCREMENT counter.
     * This is where the table's schema is defined.
     */
    public void repPositions_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS RepPositions");
        String qry = "CREATE TABLE [RepPositions] ("
                + "'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + "'RepId' INTEGER NOT NULL, "
                + "'Latitude' TEXT NOT NULL, "
                + "'Longitude' TEXT NOT NULL, "
                + "'DateTime' DATETIME NOT NULL, "
                + "'Speed' INTEGER NOT NULL"
                + ")";
        db.execSQL(qry);
        db.close();
    }

    public long repPositions_InsertUpdateRow(objRepPositions ob) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = this.getContentValuesFromObject(ob);
        // Id is removed so AUTOINCREMENT assigns it. This method always inserts and never updates.
        // The returned id is -1 when the insert fails.
        cv.remove("Id");
        long id = db.insert("RepPositions", null, cv);
        db.close();
        return id;
    }

    /**
     * The database is left open because the returned cursor reads from it. The caller must close
     * the cursor.
     */
    public Cursor repPositions_GetAllRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select * from RepPositions Order By Id  Desc";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    /**
     * customerroute has no primary key, so the same route and customer pair can be stored more
     * than once.
     */
    public void customerrouter_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS customerroute");
        String qry = "CREATE TABLE [customerroute] ( "
                + "'Id' INTEGER NOT NULL, "
                + "'RouteId' INTEGER NOT NULL,"
                + "'CustomerId' INTEGER NOT NULL"
                + ")";
        db.execSQL(qry);
        db.close();
    }

    //Banks Wraper:
    public void banks_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS banks");
        String qry = "CREATE TABLE [banks] ( "
                + "'Id' INTEGER NOT NULL, "
                + "'Name' TEXT NOT NULL, "
                + "'CreatedBy' INTEGER NOT NULL, "
                + "'CreatedDate' DATETIME NOT NULL, "
                + "'IsActive' INTEGER NOT NULL"
                + ")";
        db.execSQL(qry);
        db.close();
    }

    //Expense Types Wrapers:
    public void expensetypes_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS expensetypes");
        String qry = "CREATE TABLE [expensetypes] ( "
                + "'Id' INTEGER NOT NULL, "
                + "'Name' TEXT NOT NULL, "
                + "'CreatedBy' INTEGER NOT NULL, "
                + "'CreatedDate' DATETIME NOT NULL, "
                + "'IsActive' INTEGER NOT NULL"
                + ")";
        db.execSQL(qry);
        db.close();
    }

    //Return Types Wrapers:
    public void returntypes_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS returntypes");
        String qry = "CREATE TABLE [returntypes] ( "
                + "'Id' INTEGER NOT NULL, "
                + "'Name' TEXT NOT NULL, "
                + "'ReturnCode' TEXT NOT NULL, "
                + "'CreatedBy' INTEGER NOT NULL, "
                + "'CreatedDate' DATETIME NOT NULL, "
                + "'IsActive' INTEGER NOT NULL"
                + ")";
        db.execSQL(qry);
        db.close();
    }

    public List<ReturnTypeSpinnerObject> returntypes_GetAllRows(String ConfigIsNA, String ConfigIsNS, String CreditRtype) {
        //CreditRtype selects which return types (Id 1, 2, 3) are listed after the "Select" entry
        boolean IsDispalyA = false;
        boolean IsDispalyNA = false;
        boolean IsDispalyNS = false;

        // CreditRtype picks the listed Ids: "1"→1, "2"→2, "3"→3, "4"→1 and 2, "5"→2 and 3, "6"→1
        // and 3. For example, "5" gives three entries: the Select row, Id 2 and Id 3. Any other
        // value lists only the Select row, and a null CreditRtype throws.
        if (CreditRtype.equals("1")) {
            IsDispalyA = true;
        } else if (CreditRtype.equals("2")) {
            IsDispalyNA = true;
        } else if (CreditRtype.equals("3")) {
            IsDispalyNS = true;
        } else if (CreditRtype.equals("4")) {
            IsDispalyA = true;
            IsDispalyNA = true;
        } else if (CreditRtype.equals("5")) {
            IsDispalyNS = true;
            IsDispalyNA = true;
        } else if (CreditRtype.equals("6")) {
            IsDispalyA = true;
            IsDispalyNS = true;
        }


        List<ReturnTypeSpinnerObject> labels = new ArrayList<ReturnTypeSpinnerObject>();
        String selectQuery = "Select * from(SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name,'0' as ReturnCode ";
        if (IsDispalyA) {
            selectQuery = selectQuery + " UNION ";
            selectQuery = selectQuery + " Select id as _id, Name as Name, ReturnCode as ReturnCode  from returntypes where Id=1 ";
        }
        if (IsDispalyNA) {
            selectQuery = selectQuery + " UNION ";
            selectQuery = selectQuery + " Select id as _id, Name as Name, ReturnCode as ReturnCode  from returntypes where Id=2 ";
        }
        if (IsDispalyNS) {
            selectQuery = selectQuery + " UNION ";
            selectQuery = selectQuery + " Select id as _id, Name as Name, ReturnCode as ReturnCode  from returntypes where Id=3 ";
        }

        // UNION drops duplicate rows, and ordering by Name puts the Select row wherever its label
        // sorts, not necessarily first.
        selectQuery = selectQuery + " ) U order by Name";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                // ReturnTypeSpinnerObject takes ReturnCode first and Name second. The Select row
                // carries ReturnCode '0'.
                labels.add(new ReturnTypeSpinnerObject(cursor.getString(2), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return labels;
    }

    public Cursor expensetypes_GetName() {
        SQLiteDatabase db = this.getReadableDatabase();
        // UNION also sorts and removes duplicates, so an expense type named the same as the Select
        // label with Id 0 merges with it. The database stays open for the returned cursor.
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select Id as _id, Name from expensetypes where IsActive=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }


    /**
     * Recreating the table clears every expense, settled or not.
     */
    public void expenses_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS expenses");
        String qry = "CREATE TABLE [expenses] ("
                + "'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + "'ExpenseId' INTEGER NOT NULL,"
                + "'PaymentId' INTEGER NOT NULL,"
                + "'SettlementId' INTEGER NOT NULL,"
                + "'RouteId' INTEGER NOT NULL, "
                + "'Amount' REAL NOT NULL, "
                + "'Notes' TEXT, "
                + "'Date' TEXT, "
                + "'Time' TEXT, "
                + "'IsRepExpense' INT,"
                + "'PaymentUniqueId' TEXT,"
                + "'SettlementUniqueId' TEXT, "
                + "'SubUniqueId' TEXT, "
                + "'IsPayment' INT NOT NULL, "
                + "'IsSettled' INT NOLL NULL, "
                + "'IsCashierConfirmed' INT NOLL NULL, "
                + "'IsReleased' INT NOLL NULL, "
                + "'CreatedBy' INTEGER, "
                + "'CreatedDate' DATETIME, "
                + "'IsSync' INTEGER, "
                + "'IsSelect' INTEGER"
                + ");";
        db.execSQL(qry);
        db.close();
    }

    public void expenses_InsertRow(long ExpenseId, long PaymentId, long SettlementId, int RouteId, double Amount, String Notes, String Date, String Time, int IsPayment, int CreatedBy, String CreatedDate) {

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
        // New rows always start as rep expenses that are unsettled, unconfirmed and unreleased.
        // IsSync and IsSelect are not set, so they stay NULL until updated. The readers wrap
        // IsSelect in IFNULL for this reason.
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

    public void expenses_CheckAndUnCheckAllItems(int val) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only unsettled rows change, so settled rows keep their selection state. val is written
        // as is into IsSelect.
        String qry = "UPDATE expenses SET IsSelect = " + val + " WHERE IsSettled=0";
        db.execSQL(qry);
        db.close();
    }

    public void expenses_updateIsSettledValue(long SettlementId, String uniqueId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // This settles every row with IsSelect=1, settled or not, and resets IsSync to 0. The
        // caller must finish selecting before calling. SettlementuniqueId reaches
        // SettlementUniqueId because SQLite column names are case-insensitive.
        String qry = "UPDATE expenses SET IsSync=0,SettlementId=" + SettlementId + " ,IsSettled = 1, SettlementuniqueId=? WHERE IsSelect=1";
        db.execSQL(qry, new Object[]{uniqueId});
        db.close();
    }

    public void expenses_updateIsSeletedBySettlementId(long SettlementId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // This reverses a settlement. Its rows become unsettled again and stay selected, so a
        // later settlement picks them up. SettlementUniqueId is left unchanged.
        String qry = "UPDATE expenses SET SettlementId=0,IsSettled=0 ,IsSelect=1 WHERE SettlementId=" + SettlementId;
        db.execSQL(qry);
        db.close();
    }

    public int expenses_IsSelectAllItemInGrid() {
        int IsSelectAll = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // Yields 1 when no unsettled expense has IsSelect other than 1, which includes the case of
        // no unsettled expenses at all. Otherwise it yields 0.
        String qry = "SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect FROM expenses WHERE IsSelect <> 1 AND IsSettled =0 ) THEN '1' ELSE '0'END AS IsSelectAll";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelectAll = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelectAll")));
            } while (cur.moveToNext());
        }
        cur.close();
        return IsSelectAll;
    }

    /**
     * Returns 0 when no row has this Id. A NULL IsSelect is read as 0.
     */
    public int expenses_GetIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From expenses WHERE Id=" + id;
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

    public double expenses_TotalAmountByIsSeleted() {
        double TotalAmount = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // An aggregate with no GROUP BY always returns exactly one row, even when nothing is
        // selected. The Id next to the sum comes from an arbitrary matching row.
        String qry = "SELECT Id as _id, sum(Amount) as TotalAmount  From expenses WHERE IsSelect=1 and IsSettled=0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                TotalAmount = cur.getDouble(cur.getColumnIndex("TotalAmount"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return TotalAmount;
    }

    public int expenses_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From expenses WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            } while (cur.moveToNext());
        }
        cur.close();

        // When no row has this Id, IsSelected stays 0 and becomes 1. The UPDATE then changes
        // nothing, but the method still returns 1.
        if (IsSelected == 1)
            IsSelected = 0;
        else
            IsSelected = 1;

        qry = "UPDATE expenses SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);
        db.close();

        return IsSelected;
    }

    public Cursor expenses_FullRecevieProduct(int RouteId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The inner join drops expenses whose ExpenseId has no expensetypes row. strftime only
        // formats Date values SQLite can parse, such as YYYY-MM-DD. Rows sort by the Date text,
        // then CreatedDate.
        String qry = "SELECT expenses.Id as _id, strftime('%d/%m/%Y', expenses.Date) AS Date, expensetypes.Name as Name, expenses.Notes as Notes, expenses.Amount as Amount, case when (expenses.IsPayment) = 1 then 'Y' else 'N' end as Payment FROM expenses INNER JOIN expensetypes ON expensetypes.Id = expenses.ExpenseId WHERE expenses.IsSettled = 0 AND expenses.RouteId=" + RouteId + " Order by expenses.Date,expenses.CreatedDate";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    /**
     * Dropping the table discards all adjustments, including their IsSelect and IsSync state.
     */
    public void routemoneyadjustments_Truncate() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS routemoneyadjustments");
        String qry = "CREATE TABLE [routemoneyadjustments] ("
                + "'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + "'CashAmountOld' REAL NOT NULL,"
                + "'Amount' REAL NOT NULL,"
                + "'Type' TEXT NOT NULL,"
                + "'CashAmountNew' REAL NOT NULL, "
                + "'Date' TEXT NOT NULL, "
                + "'RouteId' INTEGER NOT NULL,"
                + "'UserId' INTEGER NOT NULL,"
                + "'AcceptedWarehouseId' INTEGER NOT NULL,"
                + "'UniqueId' TEXT NOT NULL, "
                + "'CreatedBy' INTEGER, "
                + "'CreatedDate' DATETIME, "
                + " 'ModifiedBy' INTEGER, "
                + "'ModifiedDate' DATETIME,"
                + "'IsSync' INTEGER, "
                + "'IsSelect' INTEGER"
                + ");";
        db.execSQL(qry);
        db.close();
    }

    public void routemoneyadjustments_RemoveIsSelectFlag() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE routemoneyadjustments SET IsSelect=0 WHERE IsSelect=1";
        db.execSQL(qry);
        db.close();
    }

    public long routemoneyadjustments_InsertRow(objRouteMoneyAdjustments bo) {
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
        // IsSync and IsSelect are not set here, so new adjustments start with both NULL.
        cv.put("UniqueId", bo.UniqueId);
        cv.put("CreatedBy", bo.CreatedBy);
        cv.put("CreatedDate", bo.CreatedDate);
        cv.put("ModifiedBy", bo.ModifiedBy);
        cv.put("ModifiedDate", bo.ModifiedDate);

        long id = db.insert("routemoneyadjustments", bo.CreatedDate, cv);
        db.close();
        return id;
    }

    //Transfer Money
    public Cursor routeMoneyAdjustment_Grid(int RouteId) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Date is compared as text, so the descending order is lexical. The caller closes the
        // returned cursor.
        String qry = "select Id as _id,Date,Amount,Type from routemoneyadjustments where RouteId=" + RouteId + " order By Date Desc";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public int routeMoneyAdjustment_GetIsSelectCount() {
        int Count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        // Any failure is swallowed and the count stays 0.
        try {

            String qry = "select count(*) as Count from routemoneyadjustments where IsSelect=1";
            cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }

        if (cur != null)
            cur.close();
        db.close();

        return Count;
    }

    public objRouteMoneyAdjustments routeMoneyAdjustment_GetIsSelectRecord(int RouteId) {

        SQLiteDatabase db = this.getWritableDatabase();
        objRouteMoneyAdjustments bo = new objRouteMoneyAdjustments();
        Cursor cur = null;
        try {
            // When several rows are selected, each one overwrites bo, so the last row in
            // Date-descending order wins. When none match, the fresh object comes back with its
            // default fields.
            String qry = "select Id as _id,Date,CashAmountOld,Amount,Type,CashAmountNew,Date,RouteId,UserId from routemoneyadjustments where RouteId=" + RouteId + " and IsSelect=1" + " order By Date Desc";
            cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    bo.Id = cur.getInt(cur.getColumnIndex("_id"));
                    bo.CashAmountOld = cur.getDouble(cur.getColumnIndex("CashAmountOld"));
                    bo.Amount = cur.getDouble(cur.getColumnIndex("Amount"));
                    bo.Type = cur.getString(cur.getColumnIndex("Type"));
                    bo.CashAmountNew = cur.getDouble(cur.getColumnIndex("CashAmountNew"));
                    bo.Date = cur.getString(cur.getColumnIndex("Date"));
                    bo.RouteId = cur.getInt(cur.getColumnIndex("RouteId"));
                    bo.UserId = cur.getInt(cur.getColumnIndex("UserId"));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }

        if (cur != null)
            cur.close();
        db.close();

        return bo;
    }

    /**
     * Returns 0 when no row has this Id or when the query fails.
     */
    public int routeMoneyAdjustment_GetIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = null;

        try {
            String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From routemoneyadjustments WHERE Id=" + id;
            cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }

        if (cur != null)
            cur.close();
        db.close();

        return IsSelected;
    }

    public void routeMoneyAdjustment_ClearIsSelected() {
        SQLiteDatabase db = this.getWritableDatabase();

        // Errors are swallowed, and the database is closed either way.
        try {
            String qry = "UPDATE routemoneyadjustments SET IsSelect = 0 where IsSelect=1";
            db.execSQL(qry);
        } catch (Exception e) {
        } finally {
            db.close();
        }

    }

    public int routeMoneyAdjustment_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From routemoneyadjustments WHERE Id=" + id;
            Cursor cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
                } while (cur.moveToNext());
            }
            cur.close();

            if (IsSelected == 1)
                IsSelected = 0;
            else
                IsSelected = 1;

            qry = "UPDATE routemoneyadjustments SET IsSelect = " + IsSelected + " WHERE Id=" + id;
            db.execSQL(qry);

            // only one adjustment can stay selected
            qry = "UPDATE routemoneyadjustments SET IsSelect = 0 WHERE Id!=" + id;
            db.execSQL(qry);
        } catch (Exception e) {
        } catch (Throwable e) {
        }

        db.close();

        return IsSelected;
    }


    /**
     * Recreating the table clears every cheque, settled or not.
     */
    public void cheques_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS cheques");
        String qry = "CREATE TABLE [cheques] ("
                + "'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + "'BankId' INTEGER NOT NULL,"
                + "'PaymentId' INTEGER NOT NULL,"
                + "'SettlementId' INTEGER NOT NULL,"
                + "'RouteId' INTEGER NOT NULL, "
                + "'AccountName' TEXT, "
                + "'Number' TEXT, "
                + "'Amount' REAL NOT NULL,  "
                + "'Date' TEXT, "
                + "'Time' TEXT, "
                + "'PaymentUniqueId' TEXT,"
                + "'SettlementUniqueId' TEXT, "
                + "'SubUniqueId' TEXT, "
                + "'IsPayment' INT NOT NULL, "
                + "'IsSettled' INT NOLL NULL, "
                + "'IsCashierConfirmed' INT NOLL NULL, "
                + "'IsReleased' INT NOLL NULL, "
                + "'CreatedBy' INTEGER, "
                + "'CreatedDate' DATETIME, "
                + "'IsSync' INTEGER, "
                + "'IsSelect' INTEGER"
                + ");";
        db.execSQL(qry);
        db.close();
    }

    public void cheques_RemoveIsSelectFlag() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE cheques SET IsSelect=0 WHERE IsSelect=1";
        db.execSQL(qry);
        db.close();
    }

    public void cheques_CheckAndUnCheckAllItems(int val) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only unsettled cheques change. val is written as is into IsSelect.
        String qry = "UPDATE cheques SET IsSelect = " + val + " WHERE IsSettled=0";
        db.execSQL(qry);
        db.close();
    }

    public void cheques_updateIsSettledValue(long SettlementId, String uniqueId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // This settles every cheque with IsSelect=1 and resets IsSync to 0. SettlementuniqueId
        // reaches SettlementUniqueId because SQLite column names are case-insensitive.
        String qry = "UPDATE cheques SET IsSync=0,SettlementId=" + SettlementId + " ,IsSettled = 1, SettlementuniqueId=? WHERE IsSelect=1";
        db.execSQL(qry, new Object[]{uniqueId});
        db.close();
    }

}// end of helper class.
