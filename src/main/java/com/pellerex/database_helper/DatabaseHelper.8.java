package com.pellerex.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.objects.clsTransactionDetails;
import com.pellerex.objects.objSettlementsdetails;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Drops and rebuilds only the settlements table, so every header row is lost and AUTOINCREMENT
     * restarts ids at 1. settlementsdetails and the other tables that point at settlement ids are
     * not touched.
     */
    public void settlements_Truncate(){
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS settlements");

        String qry = "CREATE TABLE [settlements] (";
        qry +="'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,";
        qry +=" 'Date' DATETIME NOT NULL,";
        qry +=" 'TotalAmount' REAL NOT NULL,";
        qry +=" 'IsConfirmed' INTEGER NOT NULL,";
        qry +=" 'RouteId' INTEGER NOT NULL,";
        qry +="'Cashier' INTEGER NOT NULL,";
        qry +=" 'UserId' INTEGER NOT NULL,";
        qry +=" 'AcceptedRepId' INTEGER,";
        qry +=" 'AcceptedWarehouseId' INTEGER,";
        qry +="'UniqueId' TEXT,";
        qry +=" 'CreatedBy' INTEGER NOT NULL,";
        qry +=" 'CreatedDate' DATETIME NOT NULL,";
        qry +=" 'ModifiedBy' INTEGER NOT NULL,";
        qry +=" 'ModifiedDate' DATETIME NOT NULL,";

        // IsSelect and IsSync have no NOT NULL and no default, so new rows hold NULL. That is why
        // the reads below wrap IsSelect in IFNULL.
        qry +=" 'IsSelect' INTEGER,";
        qry +=" 'IsSync' INTEGER";

        qry +=");";

        db.execSQL(qry);
        db.close();
        return;
    }

    /**
     * Only numbers are concatenated into the SQL. Both dates are bound, and the order of the array
     * has to match the order of the two '?' marks: Date first, then ModifiedDate. Cashier,
     * UniqueId, CreatedBy and CreatedDate are left unchanged.
     */
    public void settlements_UpdateByHeaderId(long Id, String SDate, double TotalAmount, int IsConfirmed, int RouteId, int UserId, int RepId, int WareHouseId, int ModifiedBy, String ModifiedDate)
    {
        SQLiteDatabase db=getWritableDatabase();
        // Date values are bound as parameters rather than concatenated into the statement
        String qry = "UPDATE settlements SET TotalAmount="+ TotalAmount + ", Date=?, IsConfirmed=" + IsConfirmed + ", RouteId="+ RouteId +", UserId="+ UserId + ", AcceptedRepId="+ RepId + ", AcceptedWarehouseId="+ WareHouseId+", ModifiedBy="+ModifiedBy+", ModifiedDate=? WHERE Id=" + Id;
        db.execSQL(qry, new Object[]{SDate, ModifiedDate});
        db.close();
    }

    public void settlements_DeleteByHeaderId(long Id)
    {
        SQLiteDatabase db=getWritableDatabase();
        String qry = "Delete From settlements WHERE Id=" + Id;
        db.execSQL(qry);
        db.close();
    }

    public void settlement_UpdateIsConfirmed(long id, int IsConfirmed)
    {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "UPDATE settlements SET IsConfirmed = " + IsConfirmed + " WHERE Id="+ id;
        db.execSQL(qry);

        db.close();
    }

    public Cursor settlementsHeader_getSettlementsRecords()
    {
        SQLiteDatabase db = getWritableDatabase();

        // The displayed Date comes from CreatedDate, not from the Date column, formatted as
        // dd/mm/yyyy. strftime yields NULL for text it cannot parse. _id is the column name that
        // Android's CursorAdapter requires. Con is 'C' for IsConfirmed = 1 and 'U' for any other
        // value.
        String qry = "Select Id as _id,  strftime('%d/%m/%Y', CreatedDate)" + " as Date, TotalAmount as Amount, Case WHEN IsConfirmed = 1 THEN 'C' ELSE 'U' END AS Con from settlements";

        // The cursor is returned open and the database is not closed, because the cursor still
        // reads from it. The caller has to close the cursor.
        Cursor cur = db.rawQuery(qry,new String[]{});
        return cur;
    }

    public Cursor settlementsHeader_getUnConfirmTotal(int RId, int UId)
    {
        SQLiteDatabase db = getWritableDatabase();

        // An aggregate with no GROUP BY always yields exactly one row. When nothing matches, _id
        // is NULL and every total is 0 through IFNULL. The sums cover all unconfirmed, unselected
        // settlements of the route and user. IsSelect = 0 leaves out rows whose IsSelect is NULL.
        String qry = "SELECT SH.Id as _id, IFNULL(Sum(SD.CashAmount),0) AS Cash, IFNULL(Sum(SD.ChequesAmount),0) AS Cheques, IFNULL(Sum(SD.CreditAmount),0) AS Credit, IFNULL(Sum(SD.CreditCardAmount),0) AS CreditCard, IFNULL(Sum(SD.TransfersAmount),0) AS Transfers, IFNULL(Sum(SD.BankingAmount),0) AS Banking, IFNULL(Sum(SD.ExpensesAmount),0) AS Expenses, " +
                "IFNULL(Sum(SD.CreditReturnAmount),0) AS CreditReturn, IFNULL(Sum(SD.TotalAmount),0) AS Total FROM settlementsdetails AS SD INNER JOIN settlements AS SH ON SD.SettlementId = SH.id " +
                "WHERE SH.RouteId = "+RId+" AND SH.UserId = "+UId+" AND SH.IsConfirmed = 0 AND SH.IsSelect = 0";

        Cursor cur = db.rawQuery(qry,new String[]{});
        return cur;
    }

    /**
     * When a settlement has several detail rows, the values from the last row win. When it has
     * none, the object comes back as newly constructed.
     */
    public objSettlementsdetails settlements_getSettlementDetails(long  id)
    {
        objSettlementsdetails ob = new objSettlementsdetails();

        SQLiteDatabase db = getWritableDatabase();

        String qry = "select SD.* ";
        qry +=" from settlementsdetails  SD ";
        qry +=" Inner Join settlements S on S.Id = SD.settlementId ";
        qry +=" where S.Id="+id;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur != null) {
            if (cur.getCount() > 0) {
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
                        // Balance amount columns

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
        }
        cur.close();
        return ob;
    }

    public List<clsTransactionDetails> cheques_getChequesDetailsBySettlementId(long settlementId)
    {
        List<clsTransactionDetails> obs = new ArrayList<>();

        SQLiteDatabase db = getWritableDatabase();

        String qry = "select B.Name as BankName,C.AccountName,C.Number,C.Amount,C.Date,C.Time ";
        qry +="from cheques C ";
        // The inner join drops cheques whose BankId matches no row in Banks. The list is empty
        // when nothing matches.
        qry +="Inner Join Banks B on B.id = C.BankId ";
        qry +="where C.SettlementId="+settlementId;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur != null) {
            if (cur.getCount() > 0) {
                if (cur.moveToFirst()) {
                    do {
                        clsTransactionDetails ob = new clsTransactionDetails();

                        ob.BankName = cur.getString(cur.getColumnIndex("BankName"));
                        ob.AccountName = cur.getString(cur.getColumnIndex("AccountName"));
                        ob.Number = cur.getString(cur.getColumnIndex("Number"));
                        ob.Amount = cur.getDouble(cur.getColumnIndex("Amount"));
                        ob.Date = cur.getString(cur.getColumnIndex("Date"));
                        ob.Time = cur.getString(cur.getColumnIndex("Time"));
                        obs.add(ob);
                    }
                    while (cur.moveToNext());

                }
            }
        }
        cur.close();
        return obs;
    }

    public List<clsTransactionDetails> transfer_getTransferDetailsBySettlementId(long settlementId)
    {
        List<clsTransactionDetails> obs = new ArrayList<>();

        SQLiteDatabase db = getWritableDatabase();

        String qry = "select B.Name as BankName,T.Amount,T.Reference,T.Date,T.Time ";
        qry +="from transfers T ";
        // Transfers with no matching bank are left out, the same as with cheques.
        qry +="Inner Join Banks B on B.id = T.BankId ";
        qry +="where T.SettlementId="+settlementId;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur != null) {
            if (cur.getCount() > 0) {
                if (cur.moveToFirst()) {
                    do {
                        clsTransactionDetails ob = new clsTransactionDetails();

                        ob.BankName = cur.getString(cur.getColumnIndex("BankName"));
                        ob.Reference = cur.getString(cur.getColumnIndex("Reference"));
                        ob.Amount = cur.getDouble(cur.getColumnIndex("Amount"));
                        ob.Date = cur.getString(cur.getColumnIndex("Date"));
                        ob.Time = cur.getString(cur.getColumnIndex("Time"));
                        obs.add(ob);
                    }
                    while (cur.moveToNext());

                }
            }
        }
        cur.close();
        return obs;
    }

    public List<clsTransactionDetails> deposit_getDepositDetailsBySettlementId(long settlementId)
    {
        List<clsTransactionDetails> obs = new ArrayList<>();

        SQLiteDatabase db = getWritableDatabase();

        String qry = "select B.Name as BankName,D.Amount,D.Reference,D.Date,D.Time ";
        qry +="from deposits D ";
        // Deposits with no matching bank are left out, the same as with cheques.
        qry +="Inner Join Banks B on B.id = D.BankId ";
        qry +="where D.SettlementId="+settlementId;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur != null) {
            if (cur.getCount() > 0) {
                if (cur.moveToFirst()) {
                    do {
                        clsTransactionDetails ob = new clsTransactionDetails();

                        ob.BankName = cur.getString(cur.getColumnIndex("BankName"));
                        ob.Reference = cur.getString(cur.getColumnIndex("Reference"));
                        ob.Amount = cur.getDouble(cur.getColumnIndex("Amount"));
                        ob.Date = cur.getString(cur.getColumnIndex("Date"));
                        ob.Time = cur.getString(cur.getColumnIndex("Time"));
                        obs.add(ob);
                    }
                    while (cur.moveToNext());

                }
            }
        }
        cur.close();
        return obs;
    }

    public List<clsTransactionDetails> expenses_getExpensesDetailsBySettlementId(long settlementId)
    {
        List<clsTransactionDetails> obs = new ArrayList<>();

        SQLiteDatabase db = getWritableDatabase();

        String qry = "select ET.Name as ExpenseName,E.Amount,E.Notes,E.Date,E.Time ";
        qry +="from expenses E ";
        // Expenses whose ExpenseId has no row in expensetypes are left out.
        qry +="Inner Join expensetypes ET on ET.id = E.ExpenseId ";
        qry +="where E.SettlementId="+settlementId;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur != null) {
            if (cur.getCount() > 0) {
                if (cur.moveToFirst()) {
                    do {
                        clsTransactionDetails ob = new clsTransactionDetails();

                        ob.ExpenseName = cur.getString(cur.getColumnIndex("ExpenseName"));
                        ob.Amount = cur.getDouble(cur.getColumnIndex("Amount"));
                        ob.Date = cur.getString(cur.getColumnIndex("Date"));
                        ob.Notes = cur.getString(cur.getColumnIndex("Notes"));
                        ob.Time = cur.getString(cur.getColumnIndex("Time"));
                        obs.add(ob);
                    }
                    while (cur.moveToNext());

                }
            }
        }
        cur.close();
        return obs;
    }


    /**
     * Returns "" when the settlement has no AcceptedRepId, the rep is missing from employees, or
     * the query throws. Every exception and error is swallowed.
     */
    public String settlements_GetAcceptedRepName(long id)
    {
        String name = "";

        SQLiteDatabase db = getWritableDatabase();

        try {
            // Builds "LastName1/LastName2/FirstName", then collapses one doubled slash and trims
            // slashes at both ends. Example: 'Ruiz', NULL, 'Ana' gives 'Ruiz//Ana', then
            // 'Ruiz/Ana'. NULL, 'Diaz', 'Ana' gives '/Diaz/Ana', then 'Diaz/Ana'. All three NULL
            // gives ''.
            String qry = "SELECT S.Id as _id, S.AcceptedRepId,  RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as AcceptRep From settlements S Inner Join employees E " +
                    "on E.Id=S.AcceptedRepId WHERE S.Id=" + id;


            Cursor cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {

                    name = cur.getString(cur.getColumnIndex("AcceptRep"));
                } while (cur.moveToNext());
            }
        }
        catch (Exception ex)
        {

        }
        catch (Throwable ex)
        {

        }
        return name;
    }

    /**
     * Returns the stored Date text as saved, unformatted, or "" when there is no row or any error
     * occurs.
     */
    public  String settlements_GetDate(long id)
    {
        String name = "";

        SQLiteDatabase db = getWritableDatabase();

        try {
            String qry = "SELECT S.Id as _id, S.Date  From settlements S WHERE S.Id=" + id;


            Cursor cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {

                    name = cur.getString(cur.getColumnIndex("Date"));
                } while (cur.moveToNext());
            }
        }
        catch (Exception ex)
        {

        }
        catch (Throwable ex)
        {

        }
        return name;
    }

    /**
     * Returns "" when there is no row or any error occurs. A NULL UniqueId is returned as null.
     */
    public String settlements_GetUniqueId(long id)
    {
        String name = "";

        SQLiteDatabase db = getWritableDatabase();

        try {
            String qry = "SELECT S.Id as _id, S.UniqueId  From settlements S WHERE S.Id=" + id;


            Cursor cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {

                    name = cur.getString(cur.getColumnIndex("UniqueId"));
                } while (cur.moveToNext());
            }
        }
        catch (Exception ex)
        {

        }
        catch (Throwable ex)
        {

        }
        return name;
    }

    /**
     * Same result as settlements_GetUniqueId, except that query errors are thrown to the caller
     * rather than swallowed.
     */
    public String settlementsHeaders_GetUniqueIdById(long Id)
    {
        String UniqueId="";
        SQLiteDatabase db = getWritableDatabase();

        String qry = "select UniqueId from settlements where Id="+Id;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if(cur.moveToFirst())
        {
            do
            {
                UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
            }
            while (cur.moveToNext());
        }
        cur.close();
        return UniqueId;
    }

    /**
     * COUNT(*) always returns one row, so this yields the number of selected settlements. Rows
     * whose IsSelect is NULL are not counted. The query is the same as
     * settlementsHeader_GetIsSelectCount.
     */
    public int settlementsHeaders_GetIsSelectCount()
    {
        int Count=0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "select count(*) as Count from settlements where IsSelect=1";

        Cursor cur = db.rawQuery(qry, new String[]{});

        if(cur.moveToFirst())
        {
            do
            {
                Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            }
            while (cur.moveToNext());
        }
        cur.close();
        return Count;

    }

    /**
     * Returns 1 or 0. A missing row and a NULL flag both give 0, through IFNULL and the initial
     * value.
     */
    public int settlementsHeader_GetIsSelected(int id)
    {
        int IsSelected=0;

        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From settlements WHERE Id=" + id;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if(cur.moveToFirst())
        {
            do
            {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            }
            while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return  IsSelected;
    }


    /**
     * Toggles the selection flag of one settlement and clears it on every other row, so at most
     * one row ends up with IsSelect=1. A NULL IsSelect counts as 0, so the first call on a fresh
     * row selects it. If no row has this id, the value read stays 0 and the method returns 1, yet
     * no row is selected afterwards.
     */
    public int settlementsHeader_UpdateIsSelected(int id)
    {
        int IsSelected=0;

        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From settlements WHERE Id=" + id;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if(cur.moveToFirst())
        {
            do
            {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            }
            while (cur.moveToNext());
        }
        cur.close();

        if(IsSelected==1)
        {IsSelected=0;}
        else
        {IsSelected=1;}

        qry = "UPDATE settlements SET IsSelect = "+IsSelected+" WHERE Id="+id;
        db.execSQL(qry);

        // Id!= leaves the row just toggled alone, so the two updates can run in either order. Rows
        // whose IsSelect was NULL also become 0 here.
        qry = "UPDATE settlements SET IsSelect = 0 WHERE Id!="+id;
        db.execSQL(qry);

        db.close();
        return IsSelected;
    }

    /**
     * Returns 0 when no row is selected. If several rows were selected, the id of the last row
     * read is returned. The id is parsed as an int and then widened to long.
     */
    public  long settlementsHeader_IsSelectedRowId()
    {
        long id=0;
        SQLiteDatabase db = getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From settlements WHERE IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if(cur.moveToFirst())
        {
            do
            {
                id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            }
            while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    public int settlementsHeader_GetIsSelectCount()
    {
        int Count=0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "select count(*) as Count from settlements where IsSelect=1";

        Cursor cur = db.rawQuery(qry, new String[]{});

        if(cur.moveToFirst())
        {
            do
            {
                Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            }
            while (cur.moveToNext());
        }
        cur.close();
        return Count;
    }

    public Cursor settlementsHeades_GetIsSelectRecord()
    {
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT  S.id AS _id, SD.CashAmount AS Cash, SD.ChequesAmount AS Cheques, SD.CreditAmount AS Credit, SD.CreditCardAmount AS CreditCard, SD.TransfersAmount AS Transfer, " +
                     "SD.BankingAmount AS Banking, SD.ExpensesAmount AS Expenses, SD.CreditReturnAmount AS CreditReturn, SD.TotalAmount AS Total, " +
                     "S.IsConfirmed AS Confirmed, S.CreatedDate AS Date FROM settlements AS S INNER JOIN settlementsdetails AS SD ON SD.SettlementId = S.id Where  S.IsSelect=1";

        // One row for each detail row of the selected settlement, and none when nothing is
        // selected. The caller closes the cursor.
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    /**
     * Clears the selection on every row, including rows that held NULL.
     */
    public void settlementsHeades_ClearIsSelectFlag()
    {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "UPDATE settlements SET IsSelect = 0";
        db.execSQL(qry);
        db.close();
    }


    public long settlementsdetails_InsertRow(objSettlementsdetails ob)
    {
        SQLiteDatabase db=getWritableDatabase();

        ContentValues cv = new ContentValues();

        cv.put("SettlementId",ob.SettlementId);

        cv.put("CashActualAmount",ob.CashActualAmount);
        cv.put("ChequesActualAmount",ob.ChequesActualAmount);
        cv.put("CreditActualAmount",ob.CreditActualAmount);
        cv.put("CreditCardActualAmount",ob.CreditCardActualAmount);
        cv.put("TransfersActualAmount",ob.TransfersActualAmount);
        cv.put("BankingActualAmount",ob.BankingActualAmount);
        cv.put("ExpensesActualAmount",ob.ExpensesActualAmount);
        cv.put("CreditReturnActualAmount",ob.CreditReturnActualAmount);
        cv.put("TotalActualAmount",ob.TotalActualAmount);

        cv.put("CashAmount",ob.CashAmount);
        cv.put("ChequesAmount",ob.ChequesAmount);
        cv.put("CreditAmount",ob.CreditAmount);
        cv.put("CreditCardAmount",ob.CreditCardAmount);
        cv.put("TransfersAmount",ob.TransfersAmount);
        cv.put("BankingAmount",ob.BankingAmount);
        cv.put("ExpensesAmount",ob.ExpensesAmount);
        cv.put("CreditReturnAmount",ob.CreditReturnAmount);
        cv.put("TotalAmount",ob.TotalAmount);

        cv.put("CashBalanceAmount",ob.CashBalanceAmount);
        cv.put("ChequesBalanceAmount",ob.ChequesBalanceAmount);
        cv.put("CreditBalanceAmount",ob.CreditBalanceAmount);
        cv.put("CreditCardBalanceAmount",ob.CreditCardBalanceAmount);
        cv.put("TransfersBalanceAmount",ob.TransfersBalanceAmount);
        cv.put("BankingBalanceAmount",ob.BankingBalanceAmount);
        cv.put("ExpensesBalanceAmount",ob.ExpensesBalanceAmount);
        cv.put("CreditReturnBalanceAmount",ob.CreditReturnBalanceAmount);
        cv.put("TotalBalanceAmount",ob.TotalBalanceAmount);


        cv.put("CreatedBy",ob.CreatedBy);
        cv.put("CreatedDate",ob.CreatedDate);

        cv.put("ModifiedBy",ob.ModifiedBy);
        cv.put("ModifiedDate",ob.ModifiedDate);

        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        long Id=db.insert("settlementsdetails", ob.ModifiedDate,cv);
        db.close();
        return Id;
    }


}
