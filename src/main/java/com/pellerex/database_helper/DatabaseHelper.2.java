package com.pellerex.database_helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * getReadableDatabase and getWritableDatabase hand out the helper's shared connection. A method
 * here that calls db.close() closes it for every other caller holding it.
 */
public class DatabaseHelper  extends SQLiteOpenHelper {



    // Creates the triggers that build the unique ids of new rows and, for synced rows,
    // link them back to their parent rows through those unique ids.
    public void Tiggers() {
        // CREATE TRIGGER IF NOT EXISTS makes repeated calls harmless. It also means an edited
        // trigger body takes effect only after the old trigger of the same name has been dropped.
        SQLiteDatabase db = this.getWritableDatabase();
        // Detail rows copy the parent audit's UniqueId, and their SubUniqueId is that value with
        // the detail id appended. The inventoryaudits row must therefore be inserted first. If the
        // IdInventory lookup finds no row, both columns end up NULL, because || with NULL yields
        // NULL in SQLite.
        String qry1 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_inventoryauditsdetails " +
                " AFTER INSERT " +
                " ON inventoryauditsdetails " +
                " for each row  " +
                " WHEN new.UniqueId IS NULL " +
                " BEGIN " +
                " update inventoryauditsdetails set UniqueId= (Select UniqueId from inventoryaudits where id=new.IdInventory),SubUniqueId= (Select UniqueId from inventoryaudits where id=new.IdInventory)||new.id where id=new.id; " +
                " END;";
        db.execSQL(qry1);

        // The key is plain concatenation with no separator. For example, id 5, AcceptedRepId 2,
        // AcceptedAuditorId 7 and CreatedBy 3 give "5273" followed by CreatedDate. If any of these
        // columns is NULL, the whole result is NULL and UniqueId stays unset.
        qry1 = " CREATE TRIGGER IF NOT EXISTS Create_UniqueId_inventoryaudits" +
                " AFTER INSERT " +
                " ON inventoryaudits " +
                " for each row  " +
                " WHEN new.UniqueId IS NULL " +
                " BEGIN " +
                " update inventoryaudits set UniqueId= new.id||new.AcceptedRepId||new.AcceptedAuditorId||new.CreatedBy||new.CreatedDate where id=new.id; " +
                " END;";
        db.execSQL(qry1);

        // Rows inserted with IsSync = 1 already carry the parent's UniqueId. This rewrites
        // IdInventory to the local id of the audit holding that UniqueId, or to NULL when no such
        // audit has been inserted yet.
        qry1 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_inventoryauditsdetails_IsSync " +
                " AFTER INSERT " +
                " ON inventoryauditsdetails " +
                " for each row  " +
                " WHEN new.IsSync = 1 " +
                " BEGIN " +
                " update inventoryauditsdetails set IdInventory = (Select Id from inventoryaudits where UniqueId=new.UniqueId) where id=new.id; " +
                " END;";
        db.execSQL(qry1);

        // Payment-linked rows take the payment's SubUniqueId, not its UniqueId, as their
        // PaymentUniqueId. The IsSync trigger below matches on payments.SubUniqueId, so the two
        // must change together. The same pair repeats for transfers, cheques and expenses.
        String qry2 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_deposits_Payment " +
                " AFTER INSERT " +
                " ON deposits " +
                " for each row  " +
                " WHEN new.PaymentUniqueId IS NULL AND new.IsPayment=1 " +
                " BEGIN " +
                " update deposits set PaymentUniqueId= (Select SubUniqueId from payments where id=new.PaymentId),SubUniqueId= (Select SubUniqueId from payments where id=new.PaymentId)||new.id where id=new.id; " +
                " END;";
        db.execSQL(qry2);

        // A synced payment row whose PaymentUniqueId matches no payment gets PaymentId set to
        // NULL.
        qry2 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_deposits_Payment_IsSync " +
                " AFTER INSERT " +
                " ON deposits " +
                " for each row  " +
                " WHEN new.IsSync = 1 AND new.IsPayment=1 " +
                " BEGIN " +
                " update deposits set PaymentId = (Select Id from payments where SubUniqueId=new.PaymentUniqueId) where id=new.id; " +
                " END;";
        db.execSQL(qry2);

        qry2 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_deposits_SettlementsNotEqualToZero " +
                " AFTER INSERT " +
                " ON deposits " +
                " for each row  " +
                " WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId>0 " +
                " BEGIN " +
                " update deposits set SettlementUniqueId= (Select UniqueId from settlements where id=new.SettlementId),SubUniqueId= (Select UniqueId from settlements where id=new.SettlementId)||new.id where id=new.id; " +
                " END;";
        db.execSQL(qry2);

        // With SettlementId = 0 the row builds its own key, and SettlementUniqueId and
        // PaymentUniqueId receive the same string. Rows with a negative SettlementId match neither
        // settlement trigger and keep NULL ids.
        qry2 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_deposits_SettlementsEqualToZero " +
                " AFTER INSERT " +
                " ON deposits " +
                " for each row  " +
                " WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId=0 " +
                " BEGIN " +
                " update deposits set SettlementUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate," +
                "PaymentUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate," +
                "SubUniqueId= new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate||new.id" +
                " where id=new.id; " +
                " END;";
        db.execSQL(qry2);


        // Synced rows are re-linked only when SettlementId > 0. Rows with SettlementId = 0 keep
        // the SettlementId they were inserted with.
        qry2 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_deposits_Settlements_IsSyncNotEqualToZero " +
                " AFTER INSERT " +
                " ON deposits " +
                " for each row  " +
                " WHEN new.IsSync = 1 AND new.IsPayment=0 AND new.SettlementId>0 " +
                " BEGIN " +
                " update deposits set SettlementId = (Select Id from settlements where UniqueId=new.SettlementUniqueId) where id=new.id; " +
                " END;";
        db.execSQL(qry2);

        qry2 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_transfers_Payment " +
                " AFTER INSERT " +
                " ON transfers " +
                " for each row  " +
                " WHEN new.PaymentUniqueId IS NULL AND new.IsPayment=1 " +
                " BEGIN " +
                " update transfers set PaymentUniqueId= (Select SubUniqueId from payments where id=new.PaymentId),SubUniqueId= (Select SubUniqueId from payments where id=new.PaymentId)||new.id where id=new.id; " +
                " END;";
        db.execSQL(qry2);

        qry2 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_transfers_Payment_IsSync " +
                " AFTER INSERT " +
                " ON transfers " +
                " for each row  " +
                " WHEN new.IsSync = 1 AND new.IsPayment=1 " +
                " BEGIN " +
                " update transfers set PaymentId = (Select Id from payments where SubUniqueId=new.PaymentUniqueId) where id=new.id; " +
                " END;";
        db.execSQL(qry2);

        qry2 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_transfers_SettlementsNotEqualToZero " +
                " AFTER INSERT " +
                " ON transfers " +
                " for each row  " +
                " WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId>0 " +
                " BEGIN " +
                " update transfers set SettlementUniqueId= (Select UniqueId from settlements where id=new.SettlementId),SubUniqueId= (Select UniqueId from settlements where id=new.SettlementId)||new.id where id=new.id; " +
                " END;";
        db.execSQL(qry2);

        qry2 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_transfers_SettlementsEqualToZero " +
                " AFTER INSERT " +
                " ON transfers " +
                " for each row  " +
                " WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId=0 " +
                " BEGIN " +
                " update transfers set SettlementUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate," +
                "PaymentUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate," +
                "SubUniqueId= new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate||new.id" +
                " where id=new.id; " +
                " END;";
        db.execSQL(qry2);


        qry2 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_transfers_Settlements_IsSyncNotEqualToZero " +
                " AFTER INSERT " +
                " ON transfers " +
                " for each row  " +
                " WHEN new.IsSync = 1 AND new.IsPayment=0 AND new.SettlementId>0 " +
                " BEGIN " +
                " update transfers set SettlementId = (Select Id from settlements where UniqueId=new.SettlementUniqueId) where id=new.id; " +
                " END;";
        db.execSQL(qry2);

        qry2 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_cheques_Payment " +
                " AFTER INSERT " +
                " ON cheques " +
                " for each row  " +
                " WHEN new.PaymentUniqueId IS NULL AND new.IsPayment=1 " +
                " BEGIN " +
                " update cheques set PaymentUniqueId= (Select SubUniqueId from payments where id=new.PaymentId),SubUniqueId= (Select SubUniqueId from payments where id=new.PaymentId)||new.id where id=new.id; " +
                " END;";
        db.execSQL(qry2);

        qry2 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_cheques_Payment_IsSync " +
                " AFTER INSERT " +
                " ON cheques " +
                " for each row  " +
                " WHEN new.IsSync = 1 AND new.IsPayment=1 " +
                " BEGIN " +
                " update cheques set PaymentId = (Select Id from payments where SubUniqueId=new.PaymentUniqueId) where id=new.id; " +
                " END;";
        db.execSQL(qry2);

        qry2 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_cheques_SettlementsNotEqualToZero " +
                " AFTER INSERT " +
                " ON cheques " +
                " for each row  " +
                " WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId>0 " +
                " BEGIN " +
                " update cheques set SettlementUniqueId= (Select UniqueId from settlements where id=new.SettlementId),SubUniqueId= (Select UniqueId from settlements where id=new.SettlementId)||new.id where id=new.id; " +
                " END;";
        db.execSQL(qry2);

        qry2 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_cheques_SettlementsEqualToZero " +
                " AFTER INSERT " +
                " ON cheques " +
                " for each row  " +
                " WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId=0 " +
                " BEGIN " +
                " update cheques set SettlementUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate," +
                "PaymentUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate," +
                "SubUniqueId= new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate||new.id" +
                " where id=new.id; " +
                " END;";
        db.execSQL(qry2);


        qry2 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_cheques_Settlements_IsSyncNotEqualToZero " +
                " AFTER INSERT " +
                " ON cheques " +
                " for each row  " +
                " WHEN new.IsSync = 1 AND new.IsPayment=0 AND new.SettlementId>0 " +
                " BEGIN " +
                " update cheques set SettlementId = (Select Id from settlements where UniqueId=new.SettlementUniqueId) where id=new.id; " +
                " END;";
        db.execSQL(qry2);

        qry2 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_expenses_Payment " +
                " AFTER INSERT " +
                " ON expenses " +
                " for each row  " +
                " WHEN new.PaymentUniqueId IS NULL AND new.IsPayment=1 " +
                " BEGIN " +
                " update expenses set PaymentUniqueId= (Select SubUniqueId from payments where id=new.PaymentId),SubUniqueId= (Select SubUniqueId from payments where id=new.PaymentId)||new.id where id=new.id; " +
                " END;";
        db.execSQL(qry2);

        qry2 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_expenses_Payment_IsSync " +
                " AFTER INSERT " +
                " ON expenses " +
                " for each row  " +
                " WHEN new.IsSync = 1 AND new.IsPayment=1 " +
                " BEGIN " +
                " update expenses set PaymentId = (Select Id from payments where SubUniqueId=new.PaymentUniqueId) where id=new.id; " +
                " END;";
        db.execSQL(qry2);

        qry2 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_expenses_SettlementsNotEqualToZero " +
                " AFTER INSERT " +
                " ON expenses " +
                " for each row  " +
                " WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId>0 " +
                " BEGIN " +
                " update expenses set SettlementUniqueId= (Select UniqueId from settlements where id=new.SettlementId),SubUniqueId= (Select UniqueId from settlements where id=new.SettlementId)||new.id where id=new.id; " +
                " END;";
        db.execSQL(qry2);

        // Unlike deposits, transfers and cheques, the self-built key here starts with ExpenseId
        // instead of BankId.
        qry2 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_expenses_SettlementsEqualToZero " +
                " AFTER INSERT " +
                " ON expenses " +
                " for each row  " +
                " WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId=0 " +
                " BEGIN " +
                " update expenses set SettlementUniqueId=new.ExpenseId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate," +
                "PaymentUniqueId=new.ExpenseId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate," +
                "SubUniqueId= new.ExpenseId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate||new.id" +
                " where id=new.id; " +
                " END;";
        db.execSQL(qry2);


        qry2 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_expenses_Settlements_IsSyncNotEqualToZero " +
                " AFTER INSERT " +
                " ON expenses " +
                " for each row  " +
                " WHEN new.IsSync = 1 AND new.IsPayment=0 AND new.SettlementId>0 " +
                " BEGIN " +
                " update expenses set SettlementId = (Select Id from settlements where UniqueId=new.SettlementUniqueId) where id=new.id; " +
                " END;";
        db.execSQL(qry2);

        // Calls look reasons up by this UniqueId, so any change to its column order breaks the
        // link for rows created before the change.
        String qry3 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_nosalereason " +
                " AFTER INSERT " +
                " ON nosalereason " +
                " for each row  " +
                " WHEN new.UniqueId IS NULL " +
                " BEGIN " +
                " update nosalereason set UniqueId= new.id||new.CustomerId||new.CatalogueId||new.RouteId||new.RepId||new.CreatedBy||new.CreatedDate where id=new.id; " +
                " END;";
        db.execSQL(qry3);
        qry3 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_noscanningreason " +
                " AFTER INSERT " +
                " ON noscanningreason " +
                " for each row  " +
                " WHEN new.UniqueId IS NULL " +
                " BEGIN " +
                " update noscanningreason set UniqueId= new.id||new.CustomerId||new.RouteId||new.RepId||new.CreatedBy||new.CreatedDate where id=new.id; " +
                " END;";
        db.execSQL(qry3);
        qry3 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_routeMoney " +
                " AFTER INSERT " +
                " ON routemoney " +
                " for each row  " +
                " WHEN new.UniqueId IS NULL " +
                " BEGIN " +
                " update routemoney set UniqueId= new.id||new.RouteId||new.UserId||new.CreatedBy||new.CreatedDate where id=new.id; " +
                " END;";
        db.execSQL(qry3);
        qry3 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_returnsdetails " +
                " AFTER INSERT " +
                " ON returnsdetails " +
                " for each row  " +
                " WHEN new.UniqueId IS NULL " +
                " BEGIN " +
                " update returnsdetails set UniqueId= (Select UniqueId from returns where id=new.ReturnId),SubUniqueId= (Select UniqueId from returns where id=new.ReturnId)||new.id where id=new.id; " +
                " END;";
        db.execSQL(qry3);


        // The returns key joins id, type, RepId, RouteId, CreatedBy and CreatedDate in that order.
        // Returnsdetails rows copy it, so a return must exist before its details are inserted.
        qry3 = " CREATE TRIGGER IF NOT EXISTS Create_UniqueId_returns" +
                " AFTER INSERT " +
                " ON returns " +
                " for each row  " +
                " WHEN new.UniqueId IS NULL " +
                " BEGIN " +
                " update returns set UniqueId= new.id||new.type||new.RepId||new.RouteId||new.CreatedBy||new.CreatedDate where id=new.id; " +
                " END;";
        db.execSQL(qry3);

        // Synced details arrive carrying the return's UniqueId. ReturnId is reset to the matching
        // local return id, or to NULL when none exists yet.
        qry3 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_returnsdetails_IsSync " +
                " AFTER INSERT " +
                " ON returnsdetails " +
                " for each row  " +
                " WHEN new.IsSync = 1 " +
                " BEGIN " +
                " update returnsdetails set ReturnId = (Select Id from returns where UniqueId=new.UniqueId) where id=new.id; " +
                " END;";
        db.execSQL(qry3);

        qry3 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_settlementsdetails " +
                " AFTER INSERT " +
                " ON settlementsdetails " +
                " for each row  " +
                " WHEN new.UniqueId IS NULL " +
                " BEGIN " +
                " update settlementsdetails set UniqueId= (Select UniqueId from settlements where id=new.SettlementId),SubUniqueId= (Select UniqueId from settlements where id=new.SettlementId)||new.id where id=new.id; " +
                " END;";
        db.execSQL(qry3);



        // Settlementsdetails and the SettlementId > 0 triggers on deposits, transfers, cheques and
        // expenses all read this UniqueId. A settlement must be inserted before any row that
        // points at it.
        qry3 = " CREATE TRIGGER IF NOT EXISTS Create_UniqueId_settlements" +
                " AFTER INSERT " +
                " ON settlements " +
                " for each row  " +
                " WHEN new.UniqueId IS NULL " +
                " BEGIN " +
                " update settlements set UniqueId= new.id||new.RouteId||new.UserId||new.AcceptedRepId||new.CreatedBy||new.CreatedDate where id=new.id; " +
                " END;";
        db.execSQL(qry3);

        // Same re-linking as for returnsdetails: SettlementId becomes the local id of the
        // settlement with this UniqueId, or NULL if there is none.
        qry3 = " CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_settlementsdetails_IsSync " +
                " AFTER INSERT " +
                " ON settlementsdetails " +
                " for each row  " +
                " WHEN new.IsSync = 1 " +
                " BEGIN " +
                " update settlementsdetails set SettlementId = (Select Id from settlements where UniqueId=new.UniqueId) where id=new.id; " +
                " END;";
        db.execSQL(qry3);


        // Both reason ids are always overwritten from the UniqueId columns. The nosalereason and
        // noscanningreason rows must be inserted before the synced call, or the ids become NULL. A
        // NULL UniqueId column also sets its id to NULL.
        String qry5 = " CREATE TRIGGER IF NOT EXISTS Insert_NoSaleReasonId_calls " +
                " AFTER INSERT   " +
                " ON calls  " +
                " FOR EACH ROW  " +
                " WHEN new.IsSync=1 " +
                " BEGIN " +
                " UPDATE calls SET NoSaleReasonId = (SELECT\tid FROM\tnosalereason WHERE\tUniqueId = new.NoSaleReasonUniqueId) where id=new.id; " +
                " UPDATE calls SET NoScanningReasonId = (SELECT\tid FROM\tnoscanningreason WHERE\tUniqueId = new.NoScanningReasonUniqueId) where id=new.id; " +
                " END;";
        db.execSQL(qry5);


    }

    /**
     * Every listed table is dropped together with its rows, including rows not yet synced. SQLite
     * drops a table's triggers along with it, so the triggers on inventoryaudits, returns,
     * settlements, calls and the other listed tables are gone until Tiggers runs again. Tables not
     * listed, such as deposits, transfers, cheques, expenses, noscanningreason and employees, keep
     * their data and triggers.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(" DROP TABLE IF EXISTS [branches]; ");
        db.execSQL(" DROP TABLE IF EXISTS [calls]; ");
        db.execSQL(" DROP TABLE IF EXISTS [cities]; ");
        db.execSQL(" DROP TABLE IF EXISTS [configuration]; ");
        db.execSQL(" DROP TABLE IF EXISTS [customerclassification]; ");
        db.execSQL(" DROP TABLE IF EXISTS [customers] ");
        db.execSQL(" DROP TABLE IF EXISTS [customertypes]; ");
        db.execSQL(" DROP TABLE IF EXISTS [inventoryaudits]; ");
        db.execSQL(" DROP TABLE IF EXISTS [inventoryauditsdetails] ; ");
        db.execSQL(" DROP TABLE IF EXISTS [locations]; ");
        db.execSQL(" DROP TABLE IF EXISTS [modules]; ");
        db.execSQL(" DROP TABLE IF EXISTS [nosalereason]; ");
        db.execSQL(" DROP TABLE IF EXISTS [orders] ; ");
        db.execSQL(" DROP TABLE IF EXISTS [ordersdetails]; ");
        db.execSQL(" DROP TABLE IF EXISTS [payments]; ");
        db.execSQL(" DROP TABLE IF EXISTS [pricelists]; ");
        db.execSQL(" DROP TABLE IF EXISTS [pricelistsdetails]; ");
        db.execSQL(" DROP TABLE IF EXISTS [productbrands]; ");
        db.execSQL(" DROP TABLE IF EXISTS [productcategories]; ");
        db.execSQL(" DROP TABLE IF EXISTS [productlines]; ");
        db.execSQL(" DROP TABLE IF EXISTS [productreceivals]; ");
        db.execSQL(" DROP TABLE IF EXISTS [productreceivalsdetails]; ");
        db.execSQL(" DROP TABLE IF EXISTS [products]; ");
        db.execSQL(" DROP TABLE IF EXISTS [productsubbrands]; ");
        db.execSQL(" DROP TABLE IF EXISTS [productsubcategories]; ");
        db.execSQL(" DROP TABLE IF EXISTS [returns]; ");
        db.execSQL(" DROP TABLE IF EXISTS [returnsdetails]; ");
        db.execSQL(" DROP TABLE IF EXISTS [roles]; ");
        db.execSQL(" DROP TABLE IF EXISTS [routeinventory] ; ");
        db.execSQL(" DROP TABLE IF EXISTS [routemoney]; ");
        db.execSQL(" DROP TABLE IF EXISTS [routes]; ");
        db.execSQL(" DROP TABLE IF EXISTS [routetypes]; ");
        db.execSQL(" DROP TABLE IF EXISTS [routeuser]; ");
        db.execSQL(" DROP TABLE IF EXISTS [settlements] ; ");
        db.execSQL(" DROP TABLE IF EXISTS [settlementsdetails]; ");
        db.execSQL(" DROP TABLE IF EXISTS [states]; ");
        db.execSQL(" DROP TABLE IF EXISTS [settings]");
        db.execSQL(" DROP TABLE IF EXISTS [language]");
        db.execSQL(" DROP TABLE IF EXISTS [RepPositions]");
        onCreate(db);

    }

    public String employees_GetLastLoginEmail(){
        String UserEmail="";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur=null;
        try {
            // If several employees have IsLogin=1, the loop keeps the email of the last row
            // returned. With none, the result is "".
            String qry = "SELECT Id as _id, email as email From employees Where IsLogin=1";
            cur = db.rawQuery(qry, new String[] {});
            if (cur.moveToFirst()) {
                do{
                    UserEmail = cur.getString(cur.getColumnIndex("email"));
                }while (cur.moveToNext());
            }
        }
        catch (Exception ex){}
        finally {
            cur.close();
        }
        db.close();
        return UserEmail;
    }
    /**
     * Returns "" when no setting has this label, and the value of the last matching row when
     * several do. String.valueOf turns a null label into the text "null", which is then looked up
     * literally.
     */
    public String Settings_GetValue(String LabelName){
        String Value="";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur=null;
        try {
            String qry = "SELECT Id as _id, value From settings WHERE label=?";
            cur = db.rawQuery(qry, new String[] {String.valueOf(LabelName)});
            if (cur.moveToFirst()) {
                do{
                    Value = cur.getString(cur.getColumnIndex("value"));
                }while (cur.moveToNext());
            }
        }
        catch (Exception ex){}
        finally {
            cur.close();
        }
        return Value;
    }
    // :: This Method return Branch Number By Branch ID
    public String getBranchNumberByBranchId(int branchId){
        // Returns "" when no branch has this id. A NULL Number comes back as null. branchId is an
        // int, so concatenating it cannot change the shape of the query.
        String Value="";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur=null;
        try {
            String qry = "SELECT  Number from branches where Id= " + branchId;
            cur = db.rawQuery(qry, new String[] {});
            if (cur.moveToFirst()) {
                do{
                    Value = cur.getString(cur.getColumnIndex("Number"));
                }while (cur.moveToNext());
            }
        }
        catch (Exception ex){}
        finally {
            cur.close();
        }
        return Value;
    }
    /**
     * Only an existing row is updated. An unknown label changes nothing and no row is added.
     * Errors are swallowed, and a null Value is stored as the text "null".
     */
    public void  Settings_UpdateValue(String LabelName,String Value){
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String qry = "UPDATE settings SET value = ? WHERE label=?";
            db.execSQL(qry, new Object[] {String.valueOf(Value), String.valueOf(LabelName)});
        }catch (Exception ex){
        }finally {
            db.close();
        }
    }
    // <editor-fold defaultstate="collapsed">
    // Qry_Execute
    public void Qry_Execute(String qry){
        // Runs a single statement. Failures are only logged under "DSD", so the caller cannot tell
        // whether it ran.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.execSQL(qry);
        }catch (Exception ex){
            Log.e("DSD","exception: "+ex.getMessage());
        }finally {
            db.close();
        }
    }
    /**
     * Returns null when the query fails. The caller owns the returned cursor and must keep db open
     * until it has read and closed it.
     */
    public Cursor Qry_ExecuteandReturn(SQLiteDatabase db,String QryString){
        Cursor cur=null;
        String qry=QryString;
        try {

            cur=db.rawQuery(qry,new String[] {});
        }
        catch (Exception ex){
            Log.e("DSD","exception: "+ex.getMessage());
        }
        return  cur;
    }
    /**
     * Behaves exactly like Qry_ExecuteandReturn, including returning null on failure.
     */
    public Cursor Qry_ExecuteRaw(SQLiteDatabase db,String QryString){
        Cursor cur=null;
        String qry=QryString;
        try {
            cur=db.rawQuery(qry,new String[] {});
        }
        catch (Exception ex){
            Log.e("DSD","exception: "+ex.getMessage());
        }
        return  cur;
    }

    // </editor-fold>


}
