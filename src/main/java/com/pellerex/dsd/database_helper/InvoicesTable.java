/*
 * Reads and updates the local SQLite invoices table: it lists invoice groups that still have a
 * balance, lists invoices with their paid, pending and exceeded amounts, sums those amounts, and
 * adds payments to a single invoice. Each method gets a handle from the DatabaseHelper built in
 * the constructor and closes it on its normal path, so no connection is held between calls. Query
 * rows are copied one by one into clsInvoiceData objects. Dates go through
 * Utilities.changeDbDateToDisplayDate and are cut to their first five characters. A payment update
 * reads the stored Payment first and then writes the new sum.
 */
package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.sfa_invoice.clsInvoiceData;

import java.util.ArrayList;
import java.util.List;

public class InvoicesTable {
    /**
     * Created once per instance. Each method asks it for a new readable or writable handle and
     * closes that handle itself.
     */
    private DatabaseHelper dbh;
    private Context context;

    public InvoicesTable(Context context){
        this.context=context;
        dbh=new DatabaseHelper(context);
    }

    /**
     * Drops the invoices table and then runs the statement in ConstantsDatabaseQry.TABLE_INVOICES.
     * Every stored invoice row, with its Payment total, is lost.
     */
    public void invoices_Truncate(){
        SQLiteDatabase db=dbh.getWritableDatabase();
        String orgQry= "DROP TABLE IF EXISTS invoices";
        db.execSQL(orgQry);
        String qry=ConstantsDatabaseQry.TABLE_INVOICES;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Returns one entry per GroupNo among this customer's invoices whose TotalAmount differs from
     * payment, in ascending GroupNo. The test is not-equal, so an overpaid invoice also keeps its
     * group in the list. An empty list means every invoice of the customer is exactly settled, or
     * the customer has none.
     */
    public List<clsInvoiceData> invoice_getPresetByCustomerId(long customerId){
        List<clsInvoiceData> obs=new ArrayList<clsInvoiceData>();
        // Only GroupNo is read back. The _id column takes one Id from each group and is not used
        // here.
        String selectQuery = "Select Id as _id, GroupNo from "
                + "invoices" +" where  (TotalAmount-payment)<>0 and customerId="+customerId
                +" Group By GroupNo order By GroupNo ";

        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);

        if (cur.moveToFirst()) {
            // SerialNo numbers the groups from 1 in query order. For example, groups 4, 7 and 9
            // get serial numbers 1, 2 and 3.
            int serialNo=1;
            do {
                clsInvoiceData ob = new clsInvoiceData();
                ob.setGroupNo(Integer.parseInt(cur.getString(cur.getColumnIndex("GroupNo"))));
                ob.setSerialNo(serialNo);
                serialNo++;
                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return obs;
    }

    /**
     * Lists this customer's invoices by InvoiceDate. A groupNo above 0 limits the list to that
     * group, and 0 or a negative value covers every group. Any exception, such as a NULL numeric
     * column reaching parseFloat, ends the loop, and the rows already added are returned, possibly
     * none.
     */
    public List<clsInvoiceData> invoice_getHistoryInvoicesByCustomerId(long customerId,int groupNo){
        List<clsInvoiceData> obs=new ArrayList<clsInvoiceData>();
        try{
            String selectQuery ="";
            if(groupNo>0){
                // TotalPending is TotalAmount minus payment. ExceededPercent is ExceededAmount
                // over TotalAmount times 100, computed in SQL. SQLite yields NULL for it when
                // TotalAmount is 0.
                selectQuery = "Select Id,InvoiceNumber,InvoiceDate as Date,TotalAmount,payment as TotalPaid,(TotalAmount-payment) as TotalPending, ExceededAmount," +
                        " (ExceededAmount/TotalAmount)*100 as ExceededPercent,DueDate from "
                        + "invoices" +" where GroupNo="+groupNo+" and customerId="+customerId
                        +" order By InvoiceDate ";
            }
            else{
                selectQuery = "Select Id,InvoiceNumber,InvoiceDate as Date,TotalAmount,payment as TotalPaid,(TotalAmount-payment) as TotalPending, ExceededAmount," +
                        " (ExceededAmount/TotalAmount)*100 as ExceededPercent,DueDate  from "
                        + "invoices" +" where  customerId="+customerId
                        +" order By InvoiceDate ";
            }
            SQLiteDatabase db = dbh.getReadableDatabase();
            Cursor cur = db.rawQuery(selectQuery, null);
            if (cur.moveToFirst()) {
                do {
                    clsInvoiceData ob = new clsInvoiceData();
                    ob.setId(Long.parseLong(cur.getString(cur.getColumnIndex("Id"))));
                    // The converted date keeps only its first five characters. A converted string
                    // shorter than five throws StringIndexOutOfBoundsException, which the catch
                    // below absorbs.
                    String date=Utilities.changeDbDateToDisplayDate(cur.getString(cur.getColumnIndex("Date")),true,false);
                    ob.setDate(date.substring(0,5));
                    ob.setInvoiceNumber(cur.getString(cur.getColumnIndex("InvoiceNumber")));
                    ob.setTotalAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("TotalAmount"))));
                    ob.setTotalPaid(Float.parseFloat(cur.getString(cur.getColumnIndex("TotalPaid"))));
                    ob.setTotalPending(Float.parseFloat(cur.getString(cur.getColumnIndex("TotalPending"))));
                    ob.setExceededAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("ExceededAmount"))));
                    ob.setExceededPercent(Float.parseFloat(cur.getString(cur.getColumnIndex("ExceededPercent"))));
                    // DueDate goes through the same conversion and five-character cut as the
                    // invoice date.
                    String dueDate=cur.getString(cur.getColumnIndex("DueDate"));
                    String dueDate1=Utilities.changeDbDateToDisplayDate(dueDate,true,false);
                    ob.setDueDate(dueDate1.substring(0,5));

                    obs.add(ob);
                } while (cur.moveToNext());
            }
            cur.close();
            db.close();
        }catch (Exception e){

        }

        return obs;
    }

    /**
     * Lists invoices across all customers that still have a positive balance, with the customer's
     * name, number and Id, ordered by InvoiceDate. This method has no catch, so a NULL numeric
     * column or a short date string throws to the caller.
     */
    public List<clsInvoiceData> invoice_getHistoryInvoices(){
        List<clsInvoiceData> obs=new ArrayList<clsInvoiceData>();
        // The Inner Join leaves out invoices whose CustomerId has no Customers row. The
        // greater-than filter leaves out both fully paid and overpaid invoices.
        String selectQuery ="Select I.Id,I.InvoiceNumber,I.InvoiceDate as Date,I.TotalAmount,I.payment as TotalPaid,I.DueDate, (I.TotalAmount-I.payment) as TotalPending, I.ExceededAmount," +
                "(I.ExceededAmount/I.TotalAmount)*100 as ExceededPercent ,C.Name as CustomerName,C.CustomerNumber as CustomerNumber,C.Id as CustomerId from "
                +"invoices"+" I  Inner Join "
                + "Customers" +" C on C.Id=I.CustomerId where (I.TotalAmount-I.payment)>0  order By InvoiceDate ";

        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);
        if (cur.moveToFirst()) {
            do {
                clsInvoiceData ob = new clsInvoiceData();
                ob.setId(Long.parseLong(cur.getString(cur.getColumnIndex("Id"))));
                ob.setDate(Utilities.changeDbDateToDisplayDate(cur.getString(cur.getColumnIndex("Date")),true,false).substring(0,5));
                ob.setInvoiceNumber(cur.getString(cur.getColumnIndex("InvoiceNumber")));
                ob.setTotalAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("TotalAmount"))));
                ob.setTotalPaid(Float.parseFloat(cur.getString(cur.getColumnIndex("TotalPaid"))));
                ob.setTotalPending(Float.parseFloat(cur.getString(cur.getColumnIndex("TotalPending"))));
                ob.setExceededAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("ExceededAmount"))));
                ob.setExceededPercent(Float.parseFloat(cur.getString(cur.getColumnIndex("ExceededPercent"))));
                ob.setCustomerName(cur.getString(cur.getColumnIndex("CustomerName")));
                ob.setCustomerNumber(cur.getString(cur.getColumnIndex("CustomerNumber")));
                ob.setCustomerId(Long.parseLong(cur.getString(cur.getColumnIndex("CustomerId"))));
                // Every entry starts with IsSelect false.
                ob.setIsSelect(false);

                String dueDate=cur.getString(cur.getColumnIndex("DueDate"));
                String dueDate1=Utilities.changeDbDateToDisplayDate(dueDate,true,false);
                ob.setDueDate(dueDate1.substring(0,5));

                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return obs;
    }

    /**
     * Sums this customer's invoice amounts into one clsInvoiceData, for one group when groupNo is
     * above 0 or for all groups otherwise. An aggregate query without GROUP BY returns exactly one
     * row, so the loop body runs once.
     */
    public clsInvoiceData invoice_getTotalAmountByCustomerId(long customerId,int groupNo){
        clsInvoiceData ob= new clsInvoiceData();
        String selectQuery="";
        if(groupNo>0){
            // IFNULL turns the sums over zero matching rows into 0. ExceededPercent can still be
            // NULL, because with no matching invoices the divisor is 0 and SQLite returns NULL for
            // division by zero.
            selectQuery="Select IFNULL(Sum(TotalAmount),0) as TotalInvoiceAmount,IFNULL(Sum(Payment),0) as TotalPayment,IFNULL (Sum(TotalAmount-payment),0) as TotalPending," +
                    "IFNULL(sum(ExceededAmount),0) as ExceededAmount,(IFNULL(sum(ExceededAmount),0)/IFNULL(Sum(TotalAmount),0))*100 as ExceededPercent from " +
                    "invoices"+" where GroupNo="+groupNo+" and customerId="+customerId
                    +" order By InvoiceDate ";
        }
        else{
            selectQuery="Select IFNULL(Sum(TotalAmount),0) as TotalInvoiceAmount,IFNULL(Sum(Payment),0) as TotalPayment,IFNULL(Sum(TotalAmount-payment),0) as TotalPending,IFNULL(sum(ExceededAmount),0) as ExceededAmount," +
                    "(IFNULL(sum(ExceededAmount),0)/IFNULL(Sum(TotalAmount),0))*100 as ExceededPercent from "
                    +"invoices"+"  where  customerId="+customerId
                    +" order By InvoiceDate ";
        }


        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);

        if (cur.moveToFirst()) {
            do {
                ob.setTotalAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("TotalInvoiceAmount"))));
                ob.setTotalPaid(Float.parseFloat(cur.getString(cur.getColumnIndex("TotalPayment"))));
                ob.setTotalPending(Float.parseFloat(cur.getString(cur.getColumnIndex("TotalPending"))));
                ob.setExceededAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("ExceededAmount"))));
                // A NULL percent becomes "0" before parsing. For example, a customer with no
                // invoices gets sums of 0, the percent 0/0 comes back NULL, and 0 is stored.
                String exceeded=cur.getString(cur.getColumnIndex("ExceededPercent"));
                exceeded=exceeded==null?"0":exceeded;
                ob.setExceededPercent(Float.parseFloat(exceeded));

            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return ob;
    }

    /**
     * Returns only the Id and UniqueId of the invoice with this Id, and the other fields keep
     * their clsInvoiceData defaults. When no row matches, the result is the freshly built object,
     * not null.
     */
    public clsInvoiceData invoice_getInvoicesById(long id){
        clsInvoiceData ob = new clsInvoiceData();
        String selectQuery = "Select * from "+ "invoices" +" where Id="+id;

        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);

        if (cur.moveToFirst()) {
            do {
                ob.setId(Long.parseLong(cur.getString(cur.getColumnIndex("Id"))));
                ob.setUniqueId(cur.getString(cur.getColumnIndex("UniqueId")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return ob;
    }

    /**
     * Returns the Payment of the invoice with this Id, or 0 when no row matches. The value is
     * parsed from text, so a NULL Payment makes parseDouble throw.
     */
    public double invoice_getInvoicesPaymentById(long id){
        double payment = 0;
        String selectQuery = "Select * from "+ "invoices" +" where Id="+id;

        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);

        if (cur.moveToFirst()) {
            do {
                payment = Double.parseDouble(cur.getString(cur.getColumnIndex("Payment")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return payment;
    }

    /**
     * Adds payment to the stored Payment rather than replacing it: a stored 50 plus a new 30 saves
     * 80, and a negative payment lowers the total. ModifiedBy, ModifiedDate and IsSync 0 are
     * written in the same update.
     */
    public long invoices_UpdateRow(long id,double payment,long userId){
        // This read opens and closes its own handle before the writable one is opened. If no row
        // has this Id, the old value is 0 and the update below changes nothing.
        double oldPayment=invoice_getInvoicesPaymentById(id);
        SQLiteDatabase db=dbh.getWritableDatabase();
        ContentValues cv= new ContentValues();
        cv.put("Payment", oldPayment+payment);
        cv.put("ModifiedBy", userId);
        cv.put("ModifiedDate", Utilities.getStringDateTime());
        cv.put("IsSync", 0);
        // update returns the number of rows changed, which is 0 when no invoice has this Id. The
        // result is a count, not a row id.
        long newid = db.update("invoices", cv,"Id = ?", new String[] { String.valueOf(id) });
        db.close();
        return newid;
    }

    /**
     * Ids is placed into the IN clause exactly as given, as a comma-separated list such as
     * "3,5,8". Each listed Id that has a row yields one entry. With no ORDER BY, the entries need
     * not follow the order of Ids.
     */
    public List<clsInvoiceData> invoice_getInvoiceByIds(String Ids){
        List<clsInvoiceData> obs = new ArrayList<>();
        // Amount is the full TotalAmount, and Balance is what remains after payment.
        String selectQuery = "Select Id,InvoiceNumber,TotalAmount as Amount,CustomerId, (TotalAmount-payment) as Balance from "
                + "invoices" +" Id where Id in ("+Ids+")";
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);
        if (cur.moveToFirst()) {
            do {
               clsInvoiceData ob=new clsInvoiceData();
                ob.setId(Long.parseLong(cur.getString(cur.getColumnIndex("Id"))));
                ob.setCustomerId(Long.parseLong(cur.getString(cur.getColumnIndex("CustomerId"))));
                ob.setInvoiceNumber(cur.getString(cur.getColumnIndex("InvoiceNumber")));
                ob.setAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("Amount"))));
                ob.setBalance(Float.parseFloat(cur.getString(cur.getColumnIndex("Balance"))));
                // Payment starts at the full balance. With Amount 200 and 50 already paid, Balance
                // and Payment are both 150. Rounded to cents, as the float balance is not exact.
                ob.setPayment(Utilities.round(ob.getBalance(), 2));
                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return obs;
    }

    /**
     * Gives the same group listing as invoice_getPresetByCustomerId but across all customers. Each
     * GroupNo that holds an invoice whose TotalAmount differs from payment appears once, numbered
     * from 1 in ascending GroupNo.
     */
    public List<clsInvoiceData> invoice_getPresetCustomer(){
        List<clsInvoiceData> obs=new ArrayList<clsInvoiceData>();
        String selectQuery = "Select Id as _id, GroupNo from "
                + "invoices" +" where  (TotalAmount-payment)<>0 Group By GroupNo order By GroupNo ";

        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);

        if (cur.moveToFirst()) {
            int serialNo=1;
            do {
                clsInvoiceData ob = new clsInvoiceData();
                ob.setGroupNo(Integer.parseInt(cur.getString(cur.getColumnIndex("GroupNo"))));
                ob.setSerialNo(serialNo);
                serialNo++;
                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return obs;
    }

    /**
     * Lists invoices with customer details, ordered by InvoiceDate, for one group when groupNo is
     * above 0 or for every invoice otherwise. Unlike the overload without arguments, it applies no
     * balance filter, so settled invoices are included. Exceptions are absorbed, and the entries
     * already built are returned.
     */
    public List<clsInvoiceData> invoice_getHistoryInvoices(int groupNo){
        List<clsInvoiceData> obs=new ArrayList<clsInvoiceData>();
        try{
            String selectQuery ="";
            if(groupNo>0){
                // Without an ExceededAmount guard, a TotalAmount of 0 makes ExceededPercent NULL,
                // and parseFloat then throws into the catch.
                selectQuery = "Select I.Id,I.InvoiceNumber,I.InvoiceDate as Date,C.Name as CustomerName,C.CustomerNumber as CustomerNumber,I.TotalAmount,I.payment as TotalPaid," +
                        "(I.TotalAmount-I.payment) as TotalPending, I.ExceededAmount, ((I.ExceededAmount/I.TotalAmount)*100) as ExceededPercent,I.DueDate,C.Id as CustomerId  from " +
                        "invoices"+" I Inner Join "+"Customers" +" C on C.Id=I.CustomerId where GroupNo="+groupNo
                        +" order By InvoiceDate ";
            }
            else{
                selectQuery = "Select I.Id,I.InvoiceNumber,I.InvoiceDate as Date,C.Name as CustomerName,C.CustomerNumber as CustomerNumber,I.TotalAmount,I.payment as TotalPaid," +
                        "(I.TotalAmount-I.payment) as TotalPending, I.ExceededAmount, ((I.ExceededAmount/I.TotalAmount)*100) as ExceededPercent,I.DueDate,C.Id as CustomerId  from " +
                        "invoices"+" I Inner Join "+"Customers" +" C on C.Id=I.CustomerId  order By InvoiceDate ";

            }
            SQLiteDatabase db = dbh.getReadableDatabase();
            Cursor cur = db.rawQuery(selectQuery, null);
            if (cur.moveToFirst()) {
                do {
                    clsInvoiceData ob = new clsInvoiceData();
                    ob.setId(Long.parseLong(cur.getString(cur.getColumnIndex("Id"))));
                    String date=Utilities.changeDbDateToDisplayDate(cur.getString(cur.getColumnIndex("Date")),true,false);
                    ob.setDate(date.substring(0,5));
                    ob.setInvoiceNumber(cur.getString(cur.getColumnIndex("InvoiceNumber")));
                    ob.setTotalAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("TotalAmount"))));
                    ob.setTotalPaid(Float.parseFloat(cur.getString(cur.getColumnIndex("TotalPaid"))));
                    ob.setTotalPending(Float.parseFloat(cur.getString(cur.getColumnIndex("TotalPending"))));
                    ob.setExceededAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("ExceededAmount"))));
                    ob.setExceededPercent(Float.parseFloat(cur.getString(cur.getColumnIndex("ExceededPercent"))));
                    ob.setCustomerName(cur.getString(cur.getColumnIndex("CustomerName")));
                    ob.setCustomerNumber(cur.getString(cur.getColumnIndex("CustomerNumber")));
                    ob.setCustomerId(cur.getInt(cur.getColumnIndex("CustomerId")));
                    String dueDate=cur.getString(cur.getColumnIndex("DueDate"));
                    String dueDate1=Utilities.changeDbDateToDisplayDate(dueDate,true,false);
                    ob.setDueDate(dueDate1.substring(0,5));
                    obs.add(ob);
                } while (cur.moveToNext());
            }
            cur.close();
            db.close();
        }catch (Exception e){

        }

        return obs;
    }

    /**
     * Totals across all customers, for one group when groupNo is above 0 or for every invoice
     * otherwise. It returns the same single row and handles a NULL percent the same way as
     * invoice_getTotalAmountByCustomerId.
     */
    public clsInvoiceData invoice_getTotalAmount(int groupNo){
        clsInvoiceData ob= new clsInvoiceData();
        String selectQuery="";
        if(groupNo>0){
            selectQuery="Select IFNULL(Sum(TotalAmount),0) as TotalInvoiceAmount,IFNULL(Sum(Payment),0) as TotalPayment,IFNULL (Sum(TotalAmount-payment),0) as TotalPending," +
                    "IFNULL(sum(ExceededAmount),0) as ExceededAmount,(IFNULL(sum(ExceededAmount),0)/IFNULL(Sum(TotalAmount),0))*100 as ExceededPercent from " +
                    "invoices"+" where GroupNo="+groupNo+" order By InvoiceDate ";
        }
        else{
            selectQuery="Select IFNULL(Sum(TotalAmount),0) as TotalInvoiceAmount,IFNULL(Sum(Payment),0) as TotalPayment,IFNULL(Sum(TotalAmount-payment),0)" +
                    " as TotalPending,IFNULL(sum(ExceededAmount),0) as ExceededAmount,(IFNULL(sum(ExceededAmount),0)/IFNULL(Sum(TotalAmount),0))*100 as ExceededPercent" +
                    "  from "+"invoices"+" order By InvoiceDate ";
        }


        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);

        if (cur.moveToFirst()) {
            do {
                ob.setTotalAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("TotalInvoiceAmount"))));
                ob.setTotalPaid(Float.parseFloat(cur.getString(cur.getColumnIndex("TotalPayment"))));
                ob.setTotalPending(Float.parseFloat(cur.getString(cur.getColumnIndex("TotalPending"))));
                ob.setExceededAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("ExceededAmount"))));
                String exceeded=cur.getString(cur.getColumnIndex("ExceededPercent"));
                // A zero total amount gives a NULL percent from SQLite, which becomes 0 here.
                exceeded=exceeded==null?"0":exceeded;
                ob.setExceededPercent(Float.parseFloat(exceeded));

            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return ob;
    }

}
