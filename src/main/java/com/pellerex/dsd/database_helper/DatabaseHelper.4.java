package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import java.sql.Date;

/**
 * Each table (cheques, transfers, deposits) has the same set of methods. Every method opens the
 * writable database, and most close it again before returning.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Only rows that are currently selected are rewritten, which leaves every row at IsSelect 0.
     */
    public void routeMoneyAdjustment_ClearIsSelected() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String qry = "UPDATE routemoneyadjustments SET IsSelect = 0 where IsSelect=1";
            db.execSQL(qry);
        } catch (Exception ex) {
        } finally {
            db.close();
        }
    }

    /**
     * Flips IsSelect for one route money adjustment, clears it on every other row, and returns the
     * new value. When no row has this id, the value read stays 0, so the method returns 1, updates
     * no row and still clears all others.
     */
    public int routeMoneyAdjustment_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From routemoneyadjustments WHERE Id=" + id;
            Cursor cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    // IFNULL turns a stored NULL into 0, so parseInt never sees a null string. The
                    // loop keeps the last row read, and Id should match at most one row.
                    IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
                } while (cur.moveToNext());
            }
            cur.close();

            // Any value other than 1, including a NULL read as 0, becomes 1.
            if (IsSelected == 1) {
                IsSelected = 0;
            } else {
                IsSelected = 1;
            }
            qry = "UPDATE routemoneyadjustments SET IsSelect = " + IsSelected + " WHERE Id=" + id;
            db.execSQL(qry);

            // only the toggled row may stay selected
            qry = "UPDATE routemoneyadjustments SET IsSelect = 0 WHERE Id!=" + id;
            db.execSQL(qry);
        } catch (Exception ex) {
        } catch (Throwable ex) {
        } finally {
			db.close();
        }

        return IsSelected;
    }

    /**
     * Drops the table and recreates it from ConstantsDatabaseQry.TABLE_CHEQUES, so all rows are
     * lost and the columns become whatever that constant defines.
     */
    public void cheques_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS cheques");
        String qry = ConstantsDatabaseQry.TABLE_CHEQUES;
        db.execSQL(qry);
        db.close();
    }

    public void cheques_RemoveIsSelectFlag() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE cheques SET IsSelect=0 WHERE IsSelect=1";
        db.execSQL(qry);
        db.close();
    }

    /**
     * Only unsettled rows take the new value. Settled rows keep their IsSelect, so the totals by
     * IsSelect can still include them.
     */
    public void cheques_CheckAndUnCheckAllItems(int value) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE cheques SET IsSelect = " + value + " WHERE IsSettled=0";
        db.execSQL(qry);
        db.close();
    }

    /**
     * Settles every row whose IsSelect is 1, whether or not it was already settled, so the caller
     * must set the selection first. IsSync is reset to 0 on those rows. The uniqueId is bound as a
     * parameter, while SettlementId is written into the SQL text.
     */
    public void cheques_updateIsSettledValue(long SettlementId, String uniqueId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE cheques SET IsSync=0,SettlementId=" + SettlementId + " ,IsSettled = 1, SettlementuniqueId=? WHERE IsSelect=1";
        db.execSQL(qry, new Object[]{uniqueId});
        db.close();
    }

    /**
     * Undoes a settlement. The rows that carry this SettlementId become unsettled and selected
     * again, so a following cheques_updateIsSettledValue settles the same rows. Called with 0, it
     * also matches every row that was inserted with SettlementId 0.
     */
    public void cheques_updateIsSeletedBySettlementId(long SettlementId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE cheques SET SettlementId=0,IsSettled=0 ,IsSelect=1 WHERE SettlementId=" + SettlementId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Returns 1 when every unsettled cheque is selected, otherwise 0.
     */
    public int cheques_IsSelectAllItemInGrid() {
        int IsSelectAll = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // This yields '1' when no unsettled row is unselected, which includes a table with no
        // unsettled rows at all. A NULL IsSelect makes "IsSelect <> 1" NULL rather than true, so
        // such rows count as selected. The IFNULL in the inner select only shapes its output
        // columns and never affects the WHERE.
        String qry = "SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect FROM cheques WHERE IsSelect <> 1 AND IsSettled =0 ) THEN '1' ELSE '0'END AS IsSelectAll";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelectAll = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelectAll")));
            } while (cur.moveToNext());
        }
        cur.close();
        return IsSelectAll;
    }

    public int cheques_GetIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From cheques WHERE Id=" + id;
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

    public double cheques_TotalAmountByIsSeleted() {
        double TotalAmount = 0.0;
        SQLiteDatabase db = this.getWritableDatabase();
        // An aggregate without GROUP BY always returns exactly one row, so the loop runs once.
        // With no selected rows, sum() gives NULL. Settled rows that still have IsSelect 1 are
        // counted.
        String qry = "SELECT Id as _id, sum(Amount) as TotalAmount  From cheques WHERE IsSelect=1";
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

    /**
     * Flips IsSelect for one cheque and returns the new value. Unlike
     * routeMoneyAdjustment_UpdateIsSelected, it leaves other rows selected. An unknown id returns
     * 1 and changes no row.
     */
    public int cheques_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From cheques WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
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
        qry = "UPDATE cheques SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);
        db.close();
        return IsSelected;
    }

    /**
     * New rows always start unsettled, unconfirmed and unreleased. IsSelect is not set here, so
     * its value comes from the table definition.
     */
    public void cheques_InsertRow(long BankId, long PaymentId, long SettlementId, int RouteId, String AccountName, String Number, double Amount, String Date, String Time,
                                  int IsPayment, int CreatedBy, String CreatedDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("BankId", BankId);
        cv.put("PaymentId", PaymentId);
        cv.put("SettlementId", SettlementId);
        cv.put("RouteId", RouteId);
        cv.put("AccountName", AccountName);
        cv.put("Number", Number);
        cv.put("Amount", Amount);
        cv.put("Date", Date);
        cv.put("Time", Time);
        cv.put("IsPayment", IsPayment);
        cv.put("IsSettled", 0);
        cv.put("IsCashierConfirmed", 0);
        cv.put("IsReleased", 0);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        db.insert("cheques", CreatedDate, cv);
        db.close();
    }

    /**
     * The cursor is returned open and the database is left open so it stays readable; the caller
     * must close it. The _id alias lets it feed a CursorAdapter. The inner join drops cheques
     * whose BankId has no banks row. Rows are ordered by the stored Date, not the dd/mm/yyyy text,
     * and strftime gives NULL for a Date it cannot parse.
     */
    public Cursor cheques_FullRecevieProduct(int RouteId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT cheques.Id as _id, strftime('%d/%m/%Y', cheques.Date) AS Date, banks.Name as Name, cheques.AccountName as AccountName, cheques.Amount as Amount, case when (cheques.IsPayment) = 1 then 'Y' else 'N' end as Payment FROM cheques INNER JOIN banks ON banks.Id = cheques.BankId WHERE cheques.IsSettled = 0 AND cheques.RouteId=" + RouteId + " Order by cheques.Date,cheques.CreatedDate";

        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    /**
     * This finds the cheques through payments.OrderId, so it must run before those payments rows
     * are deleted, or nothing matches.
     */
    public void cheques_DeleteByOrderID(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete from cheques where PaymentId IN (select Id from payments where OrderId=" + OrderId + ")";
        db.execSQL(qry);
        db.close();
    }

    public void cheques_DeleteByPaymentId(long paymentId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete from cheques where PaymentId =" + paymentId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Same drop-and-recreate as cheques_Truncate, using TABLE_TRANSFERS.
     */
    public void transfers_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS transfers");
        String qry = ConstantsDatabaseQry.TABLE_TRANSFERS;
        db.execSQL(qry);
        db.close();
    }

    public void transfers_RemoveIsSelectFlag() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE transfers SET IsSelect=0 WHERE IsSelect=1";
        db.execSQL(qry);
        db.close();
    }

    public void transfers_CheckAndUnCheckAllItems(int value) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE transfers SET IsSelect = " + value + " WHERE IsSettled=0";
        db.execSQL(qry);
        db.close();
    }

    /**
     * Same rule as cheques_updateIsSettledValue: every row with IsSelect 1 is settled.
     */
    public void transfers_updateIsSettledValue(long SettlementId, String uniqueId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE transfers SET IsSync=0,SettlementId=" + SettlementId + " ,IsSettled = 1, SettlementuniqueId=? WHERE IsSelect=1";
        db.execSQL(qry, new Object[]{uniqueId});
        db.close();
    }

    /**
     * Reverses a settlement the same way as cheques_updateIsSeletedBySettlementId.
     */
    public void transfers_updateIsSeletedBySettlementId(long SettlementId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE transfers SET SettlementId=0,IsSettled=0 ,IsSelect=1 WHERE SettlementId=" + SettlementId;
        db.execSQL(qry);
        db.close();
    }

    public int transfers_IsSelectAllItemInGrid() {
        int IsSelectAll = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // Gives '1' for an empty or fully selected unsettled set, with NULL IsSelect counted as
        // selected.
        String qry = "SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect FROM transfers WHERE IsSelect <> 1 AND IsSettled =0 ) THEN '1' ELSE '0'END AS IsSelectAll";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelectAll = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelectAll")));
            } while (cur.moveToNext());
        }
        cur.close();
        return IsSelectAll;
    }

    public int transfers_GetIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From transfers WHERE Id=" + id;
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

    public double transfers_TotalAmountByIsSeleted() {
        double TotalAmount = 0.0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, sum(Amount) as TotalAmount  From transfers WHERE IsSelect=1";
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

    /**
     * Flips only this row and returns the new value. An unknown id returns 1.
     */
    public int transfers_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From transfers WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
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
        qry = "UPDATE transfers SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);
        db.close();
        return IsSelected;
    }

    /**
     * Transfers store Reference instead of AccountName and Number. The flags start the same way as
     * for cheques.
     */
    public void transfers_InsertRow(long BankId, long PaymentId, long SettlementId, int RouteId, double Amount, String Reference, String Date, String Time,
                                    int IsPayment, int CreatedBy, String CreatedDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("BankId", BankId);
        cv.put("PaymentId", PaymentId);
        cv.put("SettlementId", SettlementId);
        cv.put("RouteId", RouteId);
        cv.put("Amount", Amount);
        cv.put("Reference", Reference);
        cv.put("Date", Date);
        cv.put("Time", Time);
        cv.put("IsPayment", IsPayment);
        cv.put("IsSettled", 0);
        cv.put("IsCashierConfirmed", 0);
        cv.put("IsReleased", 0);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        db.insert("transfers", CreatedDate, cv);
        db.close();
    }

    public Cursor transfers_FullRecevieProduct(int RouteId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Open cursor for a CursorAdapter; the caller closes it. Transfers without a matching bank
        // are left out.
        String qry = "SELECT transfers.Id as _id, strftime('%d/%m/%Y', transfers.Date) AS Date, banks.Name as Name, transfers.Reference as Reference, transfers.Amount as Amount, case when (transfers.IsPayment) = 1 then 'Y' else 'N' end as Payment FROM transfers INNER JOIN banks ON banks.Id = transfers.BankId WHERE transfers.IsSettled = 0 AND transfers.RouteId=" + RouteId + " Order by transfers.Date,transfers.CreatedDate";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    /**
     * Must run before the matching payments rows are deleted.
     */
    public void transfers_DeleteByOrderID(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete from transfers where PaymentId IN (select Id from payments where OrderId=" + OrderId + ")";
        db.execSQL(qry);
        db.close();
    }

    public void transfers_DeleteByPaymentId(long paymentId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete from transfers where PaymentId=" + paymentId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Same drop-and-recreate, using TABLE_DEPOSITS.
     */
    public void deposits_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS deposits");
        String qry = ConstantsDatabaseQry.TABLE_DEPOSITS;
        db.execSQL(qry);
        db.close();
    }

    public void deposits_RemoveIsSelectFlag() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE deposits SET IsSelect=0 WHERE IsSelect=1";
        db.execSQL(qry);
        db.close();
    }

    public void deposits_CheckAndUnCheckAllItems(int value) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE deposits SET IsSelect = " + value + " WHERE IsSettled=0";
        db.execSQL(qry);
        db.close();
    }

    /**
     * Settles every deposit with IsSelect 1, as for cheques.
     */
    public void deposits_updateIsSettledValue(long SettlementId, String uniqueId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE deposits SET IsSync=0,SettlementId=" + SettlementId + " ,IsSettled = 1, SettlementuniqueId=? WHERE IsSelect=1";
        db.execSQL(qry, new Object[]{uniqueId});
        db.close();
    }

    public void deposits_updateIsSeletedBySettlementId(long SettlementId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE deposits SET SettlementId=0,IsSettled=0 ,IsSelect=1 WHERE SettlementId=" + SettlementId;
        db.execSQL(qry);
        db.close();
    }

    public int deposits_IsSelectAllItemInGrid() {
        int IsSelectAll = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // An empty unsettled set still gives '1'.
        String qry = "SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect FROM deposits WHERE IsSelect <> 1 AND IsSettled =0 ) THEN '1' ELSE '0'END AS IsSelectAll";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelectAll = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelectAll")));
            } while (cur.moveToNext());
        }
        cur.close();
        return IsSelectAll;
    }

    public int deposits_GetIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From deposits WHERE Id=" + id;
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

    public double deposits_TotalAmountByIsSeleted() {
        double TotalAmount = 0.0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, sum(Amount) as TotalAmount  From deposits WHERE IsSelect=1";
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

    /**
     * Flips one deposit's IsSelect and returns the new value. An unknown id returns 1.
     */
    public int deposits_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From deposits WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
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
        qry = "UPDATE deposits SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);
        db.close();
        return IsSelected;
    }

    /**
     * Deposits also store IsRepDeposit. The other flags start as for cheques.
     */
    public void deposits_InsertRow(long BankId, long PaymentId, long SettlementId, int RouteId, double Amount, String Reference, String Date, String Time,
                                   int IsRepDeposit, int IsPayment, int CreatedBy, String CreatedDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("BankId", BankId);
        cv.put("PaymentId", PaymentId);
        cv.put("SettlementId", SettlementId);
        cv.put("RouteId", RouteId);
        cv.put("Amount", Amount);
        cv.put("Reference", Reference);
        cv.put("Date", Date);
        cv.put("Time", Time);
        cv.put("IsRepDeposit", IsRepDeposit);
        cv.put("IsPayment", IsPayment);
        cv.put("IsSettled", 0);
        cv.put("IsCashierConfirmed", 0);
        cv.put("IsReleased", 0);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        db.insert("deposits", CreatedDate, cv);
        db.close();
    }

    public Cursor deposits_FullRecevieProduct(int RouteId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Open cursor that the caller closes. Deposits without a matching bank are omitted.
        String qry = "SELECT deposits.Id as _id, strftime('%d/%m/%Y', deposits.Date) AS Date, banks.Name as Name, deposits.Reference as Reference, deposits.Amount as Amount, case when (deposits.IsPayment) = 1 then 'Y' else 'N' end as Payment FROM deposits INNER JOIN banks ON banks.Id = deposits.BankId WHERE deposits.IsSettled = 0 AND deposits.RouteId=" + RouteId + " Order by deposits.Date,deposits.CreatedDate";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    /**
     * Deletes deposits through payments.OrderId, so it must run before those payments are removed.
     */
    public void delete_DeleteByOrderID(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete from deposits where PaymentId IN (select Id from payments where OrderId=" + OrderId + ")";
        db.execSQL(qry);
        db.close();
    }

    public void deposits_DeleteByPaymentId(long paymentId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete from deposits where Id =" + paymentId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Drops and recreates the language table from TABLE_LANGUAGE, removing all its rows.
     */
    public void lang_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS language");
        String qry = ConstantsDatabaseQry.TABLE_LANGUAGE;
        db.execSQL(qry);
        db.close();
    }

}
