package com.pellerex.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Per-table helpers for the cheques, transfers, deposits and language tables. The three payment
 * tables share one flag scheme: IsSelect marks rows picked in the grid, and IsSettled plus
 * SettlementId tie rows to a settlement.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Undoes a settlement: rows leave it with SettlementId 0 and IsSettled 0, and come back
     * selected so the same set can be settled again.
     */
    public void cheques_updateIsSeletedBySettlementId(long SettlementId) {

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "UPDATE cheques SET SettlementId=0,IsSettled=0 ,IsSelect=1 WHERE SettlementId=" + SettlementId;

        db.execSQL(qry);

        // Closing database connection
        db.close();

    }

    public int cheques_IsSelectAllItemInGrid() {
        int IsSelectAll = 0;

        SQLiteDatabase db = this.getWritableDatabase();

        // Gives '1' when no unsettled row has IsSelect other than 1, so an empty table or one
        // where every row is settled also reports 1. A row whose IsSelect is NULL makes "IsSelect
        // <> 1" NULL, so that row does not turn the result to 0.
        String qry = "SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect " +
                "FROM cheques WHERE IsSelect <> 1 AND IsSettled =0 ) THEN '1' ELSE '0'END AS IsSelectAll";

        // The CASE query always returns exactly one row, holding the text '1' or '0', which is
        // parsed to an int.
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {

            do {
                IsSelectAll = Integer.parseInt(cur.getString(cur

                        .getColumnIndex("IsSelectAll")));

            } while (cur.moveToNext());
        }

        // closing connection
        cur.close();

        return IsSelectAll;

    }

    public int cheques_GetIsSelected(int id) {
        int IsSelected = 0;

        SQLiteDatabase db = this.getWritableDatabase();

        // IFNULL maps a NULL flag to 0. If no row has this Id the loop never runs and 0 is
        // returned.
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From cheques WHERE Id=" + id;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {

            do {
                IsSelected = Integer.parseInt(cur.getString(cur

                        .getColumnIndex("IsSelect")));

            } while (cur.moveToNext());
        }

        // closing connection
        cur.close();

        db.close();

        return IsSelected;
    }

    public double cheques_TotalAmountByIsSeleted() {
        double TotalAmount = 0;

        SQLiteDatabase db = this.getWritableDatabase();

        // An aggregate with no GROUP BY returns one row even when nothing matches, and the sum is
        // then NULL.
        String qry = "SELECT Id as _id, sum(Amount) as TotalAmount  From cheques WHERE IsSelect=1 and IsSettled=0";

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {

            do {
                TotalAmount = cur.getDouble(cur

                        .getColumnIndex("TotalAmount"));

            } while (cur.moveToNext());
        }

        // closing connection
        cur.close();

        db.close();

        return TotalAmount;
    }

    /**
     * Flips the flag and returns its new value. Anything other than 1, including NULL or a missing
     * row, becomes 1. For a missing Id the UPDATE changes nothing but 1 is still returned.
     */
    public int cheques_UpdateIsSelected(int id) {
        int IsSelected = 0;

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From cheques WHERE Id=" + id;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {

            do {
                IsSelected = Integer.parseInt(cur.getString(cur

                        .getColumnIndex("IsSelect")));

            } while (cur.moveToNext());
        }

        // closing connection
        cur.close();

        // Example: a stored 1 is written back as 0 and 0 is returned. A stored NULL or 0 is
        // written back as 1.
        if (IsSelected == 1) {
            IsSelected = 0;
        } else {
            IsSelected = 1;
        }

        qry = "UPDATE cheques SET IsSelect = " + IsSelected + " WHERE Id=" + id;

        db.execSQL(qry);

        // Closing database connection
        db.close();

        return IsSelected;
    }

    /**
     * IsSelect and IsSync are not set, so new rows start as NULL and count as unselected through
     * the IFNULL reads. IsSettled, IsCashierConfirmed and IsReleased always start at 0.
     */
    public void cheques_InsertRow(long BankId, long PaymentId, long SettlementId, int RouteId, String AccountName, String Number, double Amount,
                                  String Date, String Time, int IsPayment, int CreatedBy, String CreatedDate) {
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
        // Closing database connection
        db.close();
    }

    /**
     * Returns an open cursor, and the caller must close it. The database is left open here because
     * closing it would make the cursor unusable. The _id alias is the column name that Android's
     * CursorAdapter needs.
     */
    public Cursor cheques_FullRecevieProduct(int RouteId) {
        SQLiteDatabase db = this.getWritableDatabase();

        // strftime gives NULL unless Date is stored in an ISO form such as YYYY-MM-DD. Sorting
        // uses the stored Date, not the formatted dd/mm/yyyy text, so the order stays
        // chronological.
        String qry = "SELECT cheques.Id as _id, strftime('%d/%m/%Y', cheques.Date) AS Date," +
                " banks.Name as Name, cheques.AccountName as AccountName," +
                " cheques.Amount as Amount, case when (cheques.IsPayment) = 1 then 'Y' else 'N' end as Payment" +
                " FROM cheques INNER JOIN banks ON banks.Id = cheques.BankId" +
                " WHERE cheques.IsSettled = 0 AND cheques.RouteId=" + RouteId +
                " Order by cheques.Date,cheques.CreatedDate";

        Cursor cur = db.rawQuery(qry, new String[]{});

        return cur;
    }

    public void cheques_DeleteByOrderID(int OrderId) {

        SQLiteDatabase db = this.getWritableDatabase();

        // Rows are found through the payments table, so every cheque whose payment belongs to the
        // order is removed.
        String qry = "Delete from cheques where PaymentId IN (select Id from payments where OrderId=" + OrderId + ")";

        db.execSQL(qry);

        // Closing database connection
        db.close();

    }

    /**
     * Drops and recreates the table, so all rows are lost. Because the table has AUTOINCREMENT and
     * its sequence entry goes with it, Ids start again from 1.
     */
    public void transfers_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();

        //delete Existiong table
        db.execSQL("DROP TABLE IF EXISTS " + "transfers");

        String qry = "CREATE TABLE [transfers] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'BankId' INTEGER NOT NULL," +
                "'PaymentId' INTEGER NOT NULL,'SettlementId' INTEGER NOT NULL,'RouteId' INTEGER NOT NULL, " +
                "'Amount' REAL NOT NULL, 'Reference' TEXT, 'Date' TEXT, 'Time' TEXT, 'PaymentUniqueId' TEXT," +
                "'SettlementUniqueId' TEXT, 'SubUniqueId' TEXT, " +
                "'IsPayment' INT NOT NULL, 'IsSettled' INT NOLL NULL, 'IsCashierConfirmed' INT NOLL NULL, 'IsReleased' INT NOLL NULL, " +
                "'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'IsSync' INTEGER, 'IsSelect' INTEGER);";

        db.execSQL(qry);

        // Closing database connection
        db.close();
    }

    public void transfers_RemoveIsSelectFlag() {

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "UPDATE transfers SET IsSelect=0 WHERE IsSelect=1";

        db.execSQL(qry);

        // Closing database connection
        db.close();

    }

    public void transfers_CheckAndUnCheckAllItems(int value) {

        SQLiteDatabase db = this.getWritableDatabase();

        // Only unsettled rows change, so settled rows keep whatever flag they had.
        String qry = "UPDATE transfers SET IsSelect = " + value + " WHERE IsSettled=0";

        db.execSQL(qry);

        // Closing database connection
        db.close();

    }

    /**
     * Settles every row with IsSelect=1, including rows already settled, because settling leaves
     * IsSelect unchanged. IsSync=0 marks the changed rows for the next sync.
     */
    public void transfers_updateIsSettledValue(long SettlementId, String uniqueId) {

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "UPDATE transfers SET IsSync=0,SettlementId=" + SettlementId +
                " ,IsSettled = 1, SettlementuniqueId=? WHERE IsSelect=1";

        // The unique id is bound as a parameter. SettlementId is a long, so concatenating it can
        // only produce a number.
        db.execSQL(qry, new Object[]{uniqueId});

        // Closing database connection
        db.close();

    }

    /**
     * Undoes a settlement: rows leave it with SettlementId 0 and IsSettled 0, and come back
     * selected so the same set can be settled again.
     */
    public void transfers_updateIsSeletedBySettlementId(long SettlementId) {

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "UPDATE transfers SET SettlementId=0,IsSettled=0 ,IsSelect=1 WHERE SettlementId=" + SettlementId;

        db.execSQL(qry);

        // Closing database connection
        db.close();

    }

    public int transfers_IsSelectAllItemInGrid() {
        int IsSelectAll = 0;

        SQLiteDatabase db = this.getWritableDatabase();

        // Gives '1' when no unsettled row has IsSelect other than 1, so an empty or fully settled
        // table also reports 1. Rows whose IsSelect is NULL do not turn the result to 0.
        String qry = "SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect " +
                "FROM transfers WHERE IsSelect <> 1 AND IsSettled =0 ) THEN '1' ELSE '0'END AS IsSelectAll";

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {

            do {
                IsSelectAll = Integer.parseInt(cur.getString(cur

                        .getColumnIndex("IsSelectAll")));

            } while (cur.moveToNext());
        }

        // closing connection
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
                IsSelected = Integer.parseInt(cur.getString(cur

                        .getColumnIndex("IsSelect")));

            } while (cur.moveToNext());
        }

        // closing connection
        cur.close();

        db.close();

        return IsSelected;
    }

    public double transfers_TotalAmountByIsSeleted() {
        double TotalAmount = 0;

        SQLiteDatabase db = this.getWritableDatabase();

        // An aggregate with no GROUP BY returns one row even when nothing matches, and the sum is
        // then NULL.
        String qry = "SELECT Id as _id, sum(Amount) as TotalAmount  From transfers WHERE IsSelect=1 and IsSettled=0";

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {

            do {
                TotalAmount = cur.getDouble(cur

                        .getColumnIndex("TotalAmount"));

            } while (cur.moveToNext());
        }

        // closing connection
        cur.close();

        db.close();

        return TotalAmount;
    }

    /**
     * Flips the flag and returns its new value. Anything other than 1, including NULL or a missing
     * row, becomes 1.
     */
    public int transfers_UpdateIsSelected(int id) {
        int IsSelected = 0;

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From transfers WHERE Id=" + id;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {

            do {
                IsSelected = Integer.parseInt(cur.getString(cur

                        .getColumnIndex("IsSelect")));

            } while (cur.moveToNext());
        }

        // closing connection
        cur.close();

        if (IsSelected == 1) {
            IsSelected = 0;
        } else {
            IsSelected = 1;
        }

        qry = "UPDATE transfers SET IsSelect = " + IsSelected + " WHERE Id=" + id;

        db.execSQL(qry);

        // Closing database connection
        db.close();

        return IsSelected;
    }

    public void transfers_InsertRow(long BankId, long PaymentId, long SettlementId, int RouteId,
                                    double Amount, String Reference, String Date, String Time, int IsPayment, int CreatedBy, String CreatedDate) {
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
        // Closing database connection
        db.close();
    }

    /**
     * Returns an open cursor, and the caller must close it. The database is left open here so the
     * cursor stays usable.
     */
    public Cursor transfers_FullRecevieProduct(int RouteId) {
        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "SELECT transfers.Id as _id, strftime('%d/%m/%Y', transfers.Date) AS Date," +
                " banks.Name as Name, transfers.Reference as Reference," +
                " transfers.Amount as Amount, case when (transfers.IsPayment) = 1 then 'Y' else 'N' end as Payment" +
                " FROM transfers INNER JOIN banks ON banks.Id = transfers.BankId" +
                " WHERE transfers.IsSettled = 0 AND transfers.RouteId=" + RouteId +
                " Order by transfers.Date,transfers.CreatedDate";

        Cursor cur = db.rawQuery(qry, new String[]{});

        return cur;
    }

    public void transfers_DeleteByOrderID(int OrderId) {

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "Delete from transfers where PaymentId IN (select Id from payments where OrderId=" + OrderId + ")";

        db.execSQL(qry);

        // Closing database connection
        db.close();

    }

    /**
     * Drops and recreates the table, so all rows are lost and AUTOINCREMENT Ids start again from
     * 1. Unlike transfers, this table has the IsRepDeposit column.
     */
    public void deposits_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();

        //delete Existiong table
        db.execSQL("DROP TABLE IF EXISTS " + "deposits");

        String qry = "CREATE TABLE [deposits] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'BankId' INTEGER NOT NULL," +
                "'PaymentId' INTEGER NOT NULL,'SettlementId' INTEGER NOT NULL,'RouteId' INTEGER NOT NULL, " +
                "'Amount' REAL NOT NULL, 'Reference' TEXT, 'Date' TEXT, 'Time' TEXT, 'IsRepDeposit' INT,'PaymentUniqueId' TEXT," +
                "'SettlementUniqueId' TEXT, 'SubUniqueId' TEXT, " +
                "'IsPayment' INT NOT NULL, 'IsSettled' INT NOLL NULL, 'IsCashierConfirmed' INT NOLL NULL, 'IsReleased' INT NOLL NULL, " +
                "'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'IsSync' INTEGER, 'IsSelect' INTEGER);";

        db.execSQL(qry);

        // Closing database connection
        db.close();
    }

    public void deposits_RemoveIsSelectFlag() {

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "UPDATE deposits SET IsSelect=0 WHERE IsSelect=1";

        db.execSQL(qry);

        // Closing database connection
        db.close();

    }

    public void deposits_CheckAndUnCheckAllItems(int value) {

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "UPDATE deposits SET IsSelect = " + value + " WHERE IsSettled=0";

        db.execSQL(qry);

        // Closing database connection
        db.close();

    }

    /**
     * Settles every row with IsSelect=1, including rows already settled, because settling leaves
     * IsSelect unchanged. IsSync=0 marks the changed rows for the next sync.
     */
    public void deposits_updateIsSettledValue(long SettlementId, String uniqueId) {

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "UPDATE deposits SET IsSync=0,SettlementId=" + SettlementId +
                " ,IsSettled = 1, SettlementuniqueId=? WHERE IsSelect=1";

        db.execSQL(qry, new Object[]{uniqueId});

        // Closing database connection
        db.close();

    }

    public void deposits_updateIsSeletedBySettlementId(long SettlementId) {

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "UPDATE deposits SET SettlementId=0,IsSettled=0 ,IsSelect=1 WHERE SettlementId=" + SettlementId;

        db.execSQL(qry);

        // Closing database connection
        db.close();

    }

    public int deposits_IsSelectAllItemInGrid() {
        int IsSelectAll = 0;

        SQLiteDatabase db = this.getWritableDatabase();

        // Gives '1' when no unsettled row has IsSelect other than 1, so an empty or fully settled
        // table also reports 1.
        String qry = "SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect " +
                "FROM deposits WHERE IsSelect <> 1 AND IsSettled =0 ) THEN '1' ELSE '0'END AS IsSelectAll";

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {

            do {
                IsSelectAll = Integer.parseInt(cur.getString(cur

                        .getColumnIndex("IsSelectAll")));

            } while (cur.moveToNext());
        }

        // closing connection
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
                IsSelected = Integer.parseInt(cur.getString(cur

                        .getColumnIndex("IsSelect")));

            } while (cur.moveToNext());
        }

        // closing connection
        cur.close();

        db.close();

        return IsSelected;
    }

    public double deposits_TotalAmountByIsSeleted() {
        double TotalAmount = 0;

        SQLiteDatabase db = this.getWritableDatabase();

        // An aggregate with no GROUP BY returns one row even when nothing matches, and the sum is
        // then NULL.
        String qry = "SELECT Id as _id, sum(Amount) as TotalAmount  From deposits WHERE IsSelect=1 and IsSettled=0";

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {

            do {
                TotalAmount = cur.getDouble(cur

                        .getColumnIndex("TotalAmount"));

            } while (cur.moveToNext());
        }

        // closing connection
        cur.close();

        db.close();

        return TotalAmount;
    }

    /**
     * Flips the flag and returns its new value. Anything other than 1, including NULL or a missing
     * row, becomes 1.
     */
    public int deposits_UpdateIsSelected(int id) {
        int IsSelected = 0;

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From deposits WHERE Id=" + id;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {

            do {
                IsSelected = Integer.parseInt(cur.getString(cur

                        .getColumnIndex("IsSelect")));

            } while (cur.moveToNext());
        }

        // closing connection
        cur.close();

        if (IsSelected == 1) {
            IsSelected = 0;
        } else {
            IsSelected = 1;
        }

        qry = "UPDATE deposits SET IsSelect = " + IsSelected + " WHERE Id=" + id;

        db.execSQL(qry);

        // Closing database connection
        db.close();

        return IsSelected;
    }

    public void deposits_InsertRow(long BankId, long PaymentId, long SettlementId, int RouteId,
                                   double Amount, String Reference, String Date, String Time, int IsRepDeposit,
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
        cv.put("IsRepDeposit", IsRepDeposit);
        cv.put("IsPayment", IsPayment);
        cv.put("IsSettled", 0);
        cv.put("IsCashierConfirmed", 0);
        cv.put("IsReleased", 0);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        db.insert("deposits", CreatedDate, cv);
        // Closing database connection
        db.close();
    }

    /**
     * Returns an open cursor, and the caller must close it. The database is left open here so the
     * cursor stays usable.
     */
    public Cursor deposits_FullRecevieProduct(int RouteId) {
        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "SELECT deposits.Id as _id, strftime('%d/%m/%Y', deposits.Date) AS Date," +
                " banks.Name as Name, deposits.Reference as Reference," +
                " deposits.Amount as Amount, case when (deposits.IsPayment) = 1 then 'Y' else 'N' end as Payment" +
                " FROM deposits INNER JOIN banks ON banks.Id = deposits.BankId" +
                " WHERE deposits.IsSettled = 0 AND deposits.RouteId=" + RouteId +
                " Order by deposits.Date,deposits.CreatedDate";

        Cursor cur = db.rawQuery(qry, new String[]{});

        return cur;
    }

    /**
     * Despite its name, this removes rows from deposits, matched through the payments that belong
     * to the order.
     */
    public void delete_DeleteByOrderID(int OrderId) {

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "Delete from deposits where PaymentId IN (select Id from payments where OrderId=" + OrderId + ")";

        db.execSQL(qry);

        // Closing database connection
        db.close();

    }

    /**
     * Drops and recreates the table, so all translations must be inserted again. Only the spanish
     * column may be NULL.
     */
    public void lang_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();

        //delete Existiong table
        db.execSQL("DROP TABLE IF EXISTS " + "language");

        String qry = "CREATE TABLE [language] ( 'id' INTEGER NOT NULL PRIMARY KEY, 'label' TEXT NOT NULL," +
                "'english' TEXT NOT NULL, 'spanish' TEXT)";

        db.execSQL(qry);

        // Closing database connection
        db.close();
    }

    public void lang_InsertRow(int id, String label, String english, String spanish) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("id", id);
        cv.put("label", label);
        cv.put("english", english);
        cv.put("spanish", spanish);
        // id is the primary key. SQLiteDatabase.insert reports a duplicate id by returning -1
        // rather than throwing, and that result is not checked here.
        db.insert("language", "label", cv);
        // Closing database connection
        db.close();
    }

    /**
     * Returns an empty string when the label has no row. If the label appears more than once, the
     * last row read wins.
     */
    public String lang_GetTranslation(String Label, boolean IsEnglish) {
        String result = "";
        Cursor cur = null;
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            String qry = "SELECT Id as _id, english, spanish  From language WHERE label=?";

            cur = db.rawQuery(qry, new String[]{Label});

            if (cur.moveToFirst()) {

                do {
                    if (IsEnglish) {
                        result = cur.getString(cur
                                .getColumnIndex("english"));
                    } else {
                        result = cur.getString(cur
                                .getColumnIndex("spanish"));
                        // fall back to English when there is no Spanish text
                        if (result == null || result.isEmpty() || result.equals(""))
                            result = cur.getString(cur
                                    .getColumnIndex("english"));

                    }

                } while (cur.moveToNext());
            }

        } catch (Throwable e) {
            // return the translation found so far
        } finally {
            // closing connection
            if (cur != null)
                cur.close();
            db.close();
        }
        return result;
    }
}
