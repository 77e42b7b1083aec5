/*
 * Wraps the payments table of the local SQLite store. Each method gets its own connection from a
 * DatabaseHelper built from the constructor's context, runs its statement and returns. Truncate
 * rebuilds the table from its schema string, insertRecord writes one payment split by payment
 * method, the two delete methods remove rows by row id or by order id, and getSumOfCreditByOrderId
 * folds every payment of one order into a single summed objPayments.
 */
package com.pellerex.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objPayments;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class PaymentsTable {
    /**
     * Source of every connection used here; each method takes a fresh connection from it instead
     * of holding one open.
     */
    private DatabaseHelper dbh;
    private Context context;

    public PaymentsTable(Context c) {
        context = c;
        dbh = new DatabaseHelper(context);
    }

    /**
     * Empties payments by dropping it and recreating it from ConstantsDatabaseQry.TABLE_PAYMENTS,
     * so afterwards the table exists with that schema and no rows.
     */
    public void Truncate()
    {
        SQLiteDatabase db = dbh.getWritableDatabase();

        // Delete All Rows
        db.execSQL("DROP TABLE IF EXISTS payments");
        String qry= ConstantsDatabaseQry.TABLE_PAYMENTS;
        db.execSQL(qry);

        db.close();

    }
    //inserting records in tables
    public long insertRecord(objPayments ob) {
        // Get writable database as we want to write data
        SQLiteDatabase db = dbh.getWritableDatabase();

        // Keys must match the column names in the TABLE_PAYMENTS schema; each field of ob goes to
        // the column of the same name.
        ContentValues values = new ContentValues();
        values.put("CustomerId", ob.CustomerId);
        values.put("RouteId", ob.RouteId);
        values.put("RepId", ob.RepId);
        values.put("TotalAmount", ob.TotalAmount);
        values.put("CashAmount", ob.CashAmount);
        values.put("ChequesAmount", ob.ChequesAmount);
        values.put("CreditAmount", ob.CreditAmount);
        values.put("CreditCardAmount", ob.CreditCardAmount);
        values.put("TransfersAmount", ob.TransfersAmount);
        values.put("BankingAmount", ob.BankingAmount);
        values.put("CreditReturnAmount", ob.CreditReturnAmount);
        values.put("OrderId", ob.OrderId);
        values.put("CallUniqueId", ob.CallUniqueId);
        values.put("UniqueId", ob.UniqueId);
        values.put("SubUniqueId", ob.SubUniqueId);
        values.put("CreatedBy", ob.CreatedBy);
        values.put("CreatedDate", ob.CreatedDate);
        values.put("ModifiedBy", ob.ModifiedBy );
        values.put("ModifiedDate", ob.ModifiedDate);
        values.put("IsSelect", ob.IsSelect);

        // Inserting Row
        long newid = db.insert("payments", ob.ModifiedDate, values);
        db.close(); // Closing database connection

        // Row id of the new payment, or -1 when SQLiteDatabase.insert fails, since insert reports
        // failure that way rather than throwing.
        return newid;
    }

    //Delete selected record from table
    public void deleteById(long Id)
    {
        SQLiteDatabase db = dbh.getWritableDatabase();
        // Id is a long, so the concatenated text is always a plain integer; an id with no row
        // deletes nothing and raises no error.
        String qry= "DELETE FROM payments WHERE Id="+Id;
        db.execSQL(qry);
        db.close();
    }
    //Delete selected record from table
    public void deleteByOrderId(long id)
    {
        SQLiteDatabase db = dbh.getWritableDatabase();
        // Removes every payment tied to this order, not just one.
        String qry= "DELETE FROM payments WHERE OrderId="+id;
        db.execSQL(qry);
        db.close();
    }

    public objPayments getSumOfCreditByOrderId(long id)
    {

        objPayments ob = new objPayments();

        SQLiteDatabase db = dbh.getWritableDatabase();

        // Sums with no GROUP BY always give exactly one row, even when no payment matches, and
        // ifnull turns those null sums into 0. Example: cash payments of 10 and 5 for order 7 give
        // CashAmount 15, and an order with no payments gives 0 in every amount.
        String qry="select ifnull(Id,0) as _id, ifnull(sum(creditAmount),0) as CreditAmount, ifnull(sum(CashAmount),0) as CashAmount, " +
                "ifnull(sum(ChequesAmount),0)as ChequesAmount, ifnull(sum(CreditCardAmount),0) as CreditCardAmount, " +
                "ifnull(sum(TransfersAmount),0) as TransfersAmount, ifnull(sum(BankingAmount),0) as BankingAmount, " +
                "ifnull(sum(CreditReturnAmount),0) as CreditReturnAmount,  ifnull(sum(TotalAmount),0) as TotalAmount  from " +
                "payments where OrderId="+id;

        Cursor cur = db.rawQuery(qry, new String[]{});

        // The single aggregate row means the loop body runs once.
        if (cur.moveToFirst()) {
            do {
                // ifnull keeps _id from being null, so parseInt always gets text: the Id of one of
                // the summed rows, or 0 when none matched.
                ob.Id =Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
                ob.CreditAmount =cur.getDouble(cur.getColumnIndex("CreditAmount"));
                ob.CashAmount =cur.getDouble(cur.getColumnIndex("CashAmount"));
                ob.ChequesAmount =cur.getDouble(cur.getColumnIndex("ChequesAmount"));
                ob.CreditCardAmount =cur.getDouble(cur.getColumnIndex("CreditCardAmount"));
                ob.TransfersAmount =cur.getDouble(cur.getColumnIndex("TransfersAmount"));
                ob.BankingAmount =cur.getDouble(cur.getColumnIndex("BankingAmount"));
                ob.CreditReturnAmount =cur.getDouble(cur.getColumnIndex("CreditReturnAmount"));
                ob.TotalAmount =cur.getDouble(cur.getColumnIndex("TotalAmount"));
            } while (cur.moveToNext());
        }

        cur.close();

        return ob;
    }
}
