package com.pellerex.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import android.database.Cursor;
import android.util.Log;
import com.pellerex.commonfunction.ReturnTypeSpinnerObject;
import com.pellerex.objects.objRepPositions;
import com.pellerex.objects.objRouteMoneyAdjustments;
import java.util.ArrayList;
import java.util.List;
import com.pellerex.objects.objProducts;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import com.pellerex.objects.objProductreceivalsdetails;
import com.pellerex.objects.clsTransactionDetails;
import com.pellerex.objects.objSettlementsdetails;
import com.pellerex.dsd.inventory_v2.clsInventory;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.objects.objOrdersdetails;
import com.pellerex.objects.objReturnsdetails;
import com.pellerex.objects.objOrders;
import com.pellerex.objects.objPayments;
import com.pellerex.objects.objCustomers;
import com.pellerex.objects.objOrderAccountBalance;
import com.pellerex.objects.objPricelistsdetails;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.objAssetHistory;
import com.pellerex.objects.objAssets;
import com.pellerex.objects.objDeliverychangereason;
import com.pellerex.objects.clsSalesReport;
import com.pellerex.objects.objOdometer;
import java.lang.reflect.Field;
import com.pellerex.objects.objCustomersPaymentsTypes;
import com.pellerex.objects.objDynamicMenus;
import com.pellerex.objects.objRouteinventorySnapshort;

/**
 * SQLite helper for the local "dsd" database: builds the schema and the triggers that fill
 * the unique ids (the default settings and language rows moved to the dsd helper's onCreate).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    // Database Version
    private static final int DATABASE_VERSION = 1;
    /**
     * This is the file name of the database. A different name would open a new, empty database and
     * run onCreate again.
     */
    static final String dbName = "dsd";

    // Constructor.
    public DatabaseHelper(Context context) {
        // No cursor factory is given, so the default cursors are used. The version number decides
        // whether onCreate runs.
        super(context, dbName, null, DATABASE_VERSION);
    }

    // This method is used to close the database.
    @Override
    public void close() {
        // getWritableDatabase opens the database, and creates it through onCreate if needed,
        // before it is closed. So calling close on a helper that was never used still builds the
        // file.
        SQLiteDatabase db = getWritableDatabase();
        if (db != null)
            db.close();
    }

    // this method will only be called only if a database doesn't exist
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate only when the database has no version yet, inside one
        // transaction. Any failing statement undoes the whole schema, and creation is retried on
        // the next open. Changes here reach only databases created afterwards. SQLite accepts the
        // quoted column names as identifiers and compares them case-insensitively, so 'id' and
        // 'Id' are the same column to the triggers.
        db.execSQL(" CREATE TABLE [branches] ('id' INTEGER NOT NULL PRIMARY KEY, 'Number' TEXT NOT NULL, 'Name' TEXT NOT NULL, 'ShortName' TEXT NOT NULL, 'IsActive' INTEGER, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME); ");
        // The NoSaleReasonUniqueId and NoScanningReasonUniqueId columns let synced calls be
        // re-linked to local reason ids by the trigger on calls.
        db.execSQL(" CREATE TABLE [calls] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'RouteId' TEXT NOT NULL, " +
                "'RepId' TEXT, 'StartDate' DATETIME NOT NULL, 'EndDate' DATETIME NOT NULL, 'latitude' TEXT NOT NULL, " +
                "'longitude' TEXT NOT NULL, 'CustomerId' INTEGER NOT NULL, 'NoSaleReasonId' INTEGER, 'NoSaleReasonUniqueId' TEXT, 'NoScanningReasonId' INTEGER, " +
                "'NoScanningReasonUniqueId' TEXT, 'ScheduledDate' DATETIME NOT NULL, " +
                "'IsScheduled' INTEGER NOT NULL,'UniqueId' TEXT,'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, " +
                "'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL, 'IsSync' INTEGER); ");
        db.execSQL(" CREATE TABLE [cities] ('id' INTEGER NOT NULL PRIMARY KEY, 'name' TEXT NOT NULL, 'StateId' INTEGER NOT NULL); ");
        db.execSQL(" CREATE TABLE [configuration] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'name' TEXT, 'NumericValue' REAL, 'StringValue' TEXT," +
                "'GroupId' INTEGER NOT NULL); ");
        db.execSQL(" CREATE TABLE [customerclassification] ('id' INTEGER NOT NULL PRIMARY KEY, 'name' TEXT NOT NULL, 'description' TEXT NOT NULL, 'IsDefault' INTEGER, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL); ");
        // IsSignatureMandatory and PoIsNumeric are NOT NULL with no default, so every insert into
        // customers must supply both.
        db.execSQL(" CREATE TABLE [customers] ('id' INTEGER NOT NULL PRIMARY KEY, 'CustomerNumber' TEXT, " +
                "'Name' TEXT,'Email' TEXT, 'InvoiceName' TEXT, 'TIN' TEXT, 'Address1' TEXT, 'Address2' TEXT, " +
                "'LeftStreet' TEXT, 'RightStreet' TEXT, 'latitude' TEXT, 'longitude' TEXT, 'IsActive' INTEGER, " +
                "'StateId' INTEGER NOT NULL, 'CityId' INTEGER NOT NULL, 'LocationId' INTEGER NOT NULL, 'BranchId' INTEGER NOT NULL," +
                " 'CustomerTypeId' INTEGER, 'CustomerClassificationId' INTEGER, 'PriceListId' INTEGER, 'IsCredit' INTEGER, " +
                "'CreditLimit' REAL, 'AccountBalance' REAL, 'IsProspect' INTEGER, 'UniqueId' TEXT," +
                " 'IsParent' INTEGER, " +
                "'ParentCustomerId' INTEGER, 'DayOffSet' INTEGER, 'Telephone' TEXT, 'Cellphone' TEXT, 'DefaultPaymentTypeId' INTEGER," +
                " 'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME," +
                "'IsSelect' INTEGER,'IsSync' INTEGER," +
                "'CallDay' INTEGER, 'ProductListsId' INTEGER, 'TaxListId' INTEGER, "+
                "'IsPOMandatory' INTEGER,'IsSignatureMandatory' INTEGER NOT NULL, 'PoIsNumeric' INTEGER NOT NULL); ");

        db.execSQL(" CREATE TABLE [customertypes] ('id' INTEGER NOT NULL PRIMARY KEY, 'name' TEXT NOT NULL, 'description' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL); ");
        // This table has no primary key, so nothing rejects two rows with the same id. The same
        // holds for the other tables created without PRIMARY KEY below.
        db.execSQL(" CREATE TABLE [catalogue] ('id' INTEGER NOT NULL, 'name' TEXT NOT NULL, 'description' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL); ");
        // Birthday and the date columns elsewhere are declared DATE or DATETIME. SQLite gives
        // these NUMERIC affinity, so date text stays text, and that text is what the key triggers
        // join.
        db.execSQL(" CREATE TABLE [employees] ('Id' INTEGER NOT NULL PRIMARY KEY , 'EmployeeNumber' TEXT, 'FirstName' TEXT NOT NULL, 'LastName1' TEXT NOT NULL, 'LastName2' TEXT, 'DailySalary' REAL, 'Commission' REAL, 'Birthday' DATE, 'PaymentMethod' TEXT NOT NULL, 'CashAmount' REAL, 'BankAccountNumber' TEXT, 'TIN' TEXT, 'SSN' TEXT, 'CURP' TEXT, 'Picture' BLOB, 'UserName' TEXT NOT NULL, 'Email' TEXT NOT NULL, 'Password' TEXT NOT NULL, 'ResetPassword' TEXT, 'RoleId' TEXT, 'BranchId' INTEGER, 'IsMobile' INTEGER NOT NULL, 'IsActive' INTEGER NOT NULL, 'Note' TEXT, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME, IsLogin INTEGER);");
        // AUTOINCREMENT keeps ids from being reused after deletes. The key trigger below starts
        // with id, so a deleted audit's key is not rebuilt for a new row.
        db.execSQL(" CREATE TABLE [inventoryaudits] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'AcceptedRepId' INTEGER, 'RouteId' INTEGER, " +
                "'AcceptedAuditorId' INTEGER, 'UniqueId' TEXT, 'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME,'IsSync' INTEGER,'IsSelect' INTEGER); ");
        // IdInventory points at inventoryaudits.id locally. The triggers below fill UniqueId and
        // SubUniqueId from the header, or re-point IdInventory when the row arrives with IsSync =
        // 1.
        db.execSQL(" CREATE TABLE [inventoryauditsdetails] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'IdInventory' INTEGER NOT NULL, 'ProductId' INTEGER NOT NULL, 'inventory' REAL, 'qty' REAL, 'UniqueId' TEXT, " +
                "'SubUniqueId' TEXT,'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME,'IsSync' INTEGER); ");
        db.execSQL(" CREATE TABLE [locations] ('id' INTEGER NOT NULL PRIMARY KEY, 'name' TEXT NOT NULL, 'CityId' INTEGER NOT NULL); ");
        db.execSQL(" CREATE TABLE [modules] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'ModuleName' TEXT NOT NULL, 'ModuleCode' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME); ");
        db.execSQL(" CREATE TABLE [nosalereason] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'CustomerId' INTEGER NOT NULL, " +
                "'RouteId' INTEGER NOT NULL, 'RepId' INTEGER NOT NULL, 'CatalogueId' INTEGER NOT NULL, 'Description' TEXT, 'UniqueId' TEXT ," +
                " 'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME,'IsSync' INTEGER); ");
        // The statements kept in ConstantsDatabaseQry run in the same transaction as the rest, in
        // this order.
        db.execSQL(ConstantsDatabaseQry.TABLE_ORDERS);
        db.execSQL(ConstantsDatabaseQry.TABLE_ORDERSDETAILS);
        db.execSQL(" CREATE TABLE [Credits] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'CustomerId' INTEGER NOT NULL, 'RouteId' INTEGER NOT NULL, 'RepId' INTEGER NOT NULL, " +
                " 'CallId' INTEGER NOT NULL, 'CreditDate' DATE NOT NULL, 'DeliveryDate' DATE, 'DeliveryDateReal' DATE, 'TotalQty' REAL, " +
                "'TotalTax' REAL, 'TotalAmount' REAL, " +
                "'IsDelivered' INTEGER,'OrderId' INTEGER,'UniqueId' TEXT, 'CreditType' TEXT, 'OrderUniqueId' Text"+
                ", 'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME,'IsSelect' INTEGER,'IsSync' INTEGER); ");
        db.execSQL(" CREATE TABLE [CreditDetails] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'CreditId' INTEGER NOT NULL," +
                "'ProductId' INTEGER NOT NULL, 'QtyOrdered' REAL NOT NULL, 'QtyDelivered' REAL NOT NULL, 'Price' REAL NOT NULL," +
                " 'SubTotalAmount' REAL NOT NULL, 'Taxes1' REAL NOT NULL, 'Taxes2' REAL NOT NULL, 'Taxes3' REAL NOT NULL, 'TotalTaxes' REAL NOT NULL," +
                " 'TotalAmount' REAL NOT NULL,'UniqueId' TEXT, 'SubUniqueId' TEXT, 'ReturnReasonCodeId' INTEGER NOT NULL," +
                " 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' " +
                "DATETIME NOT NULL,'IsSelect' INTEGER, 'IsSave' INTEGER,'IsSync' INTEGER); ");
        db.execSQL(" CREATE TABLE [payments] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'CustomerId' INTEGER NOT NULL," +
                "'RouteId' INTEGER NOT NULL, 'RepId' INTEGER NOT NULL, 'TotalAmount' REAL, 'CashAmount' REAL, 'ChequesAmount' REAL," +
                "'CreditAmount' REAL, 'CreditCardAmount' REAL,  'TransfersAmount' REAL, 'BankingAmount' REAL," +
                " 'CreditReturnAmount' REAL, 'OrderId' INTEGER, 'CallUniqueId' TEXT,'UniqueId' TEXT,'SubUniqueId' TEXT, " +
                "'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME,'IsSelect' INTEGER,'IsSync' INTEGER); ");
        db.execSQL(" CREATE TABLE [pricelists] ('id' INTEGER NOT NULL PRIMARY KEY, 'name' TEXT, 'IsActive' INTEGER NOT NULL, 'IsDefault' INTEGER, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL); ");
        db.execSQL(" CREATE TABLE [pricelistsdetails] ('id' INTEGER NOT NULL PRIMARY KEY, 'ProductId' INTEGER, 'Cost' REAL, 'Price' REAL, 'BoxPrice' REAL, 'Tax1' REAL, 'Tax2' REAL, 'Tax3' REAL, 'PriceListId' INTEGER NOT NULL, 'IsActive' INTEGER NOT NULL,'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL); ");
        db.execSQL(" CREATE TABLE [productreceivals] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'Date' DATE NOT NULL, 'ReceivedDate' DATE NOT NULL, 'type' TEXT NOT NULL, 'IsConfirmed' INTEGER NOT NULL, 'BranchId' INTEGER NOT NULL, 'RouteId' INTEGER NOT NULL, 'AcceptedRepId' INTEGER, 'AcceptedWarehouseId' INTEGER, 'CreatedBy' INTEGER NOT NULL,'UniqueId' TEXT, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL, 'IsSelect' INTEGER,'IsSync' INTEGER); ");
        db.execSQL(" CREATE TABLE [productreceivalsdetails] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'ProductId' INTEGER NOT NULL, " +
                "'QtyRequested' REAL NOT NULL, 'QtyReceived' REAL NOT NULL, 'ReceivalId' INTEGER NOT NULL,'UniqueId' TEXT," +
                " 'SubUniqueId' TEXT, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL," +
                " 'ModifiedDate' DATETIME NOT NULL,'IsSelect' INTEGER, 'IsSave' INTEGER,'BoxReceived' INTEGER,'IsSync' INTEGER); ");
        db.execSQL(ConstantsDatabaseQry.TABLE_PRODUCTS);
        db.execSQL(" CREATE TABLE [packagingmaterials] ('Id' INTEGER NOT NULL PRIMARY KEY,"+
                "'PackagingMaterialId' INTEGER NOT NULL,"+
                "'ProductId' INTEGER NOT NULL, 'QtyByCase' INTEGER NOT NULL, "+
                "'CreatedDate' TEXT NOT NULL,  'ModifiedDate' TEXT NOT NULL, "+
                " 'CreatedBy' INTEGER NOT NULL,  'ModifiedBy' INTEGER NOT NULL);");
        db.execSQL(" CREATE TABLE [productsubbrands] ('id' INTEGER NOT NULL PRIMARY KEY, 'name' TEXT NOT NULL, 'BrandId' INTEGER NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL); ");
        db.execSQL(" CREATE TABLE [productsubcategories] ('id' INTEGER NOT NULL PRIMARY KEY, 'name' TEXT NOT NULL, 'CategoryId' INTEGER NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL); ");
        db.execSQL(" CREATE TABLE [returns] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,'CustomerId' INTEGER NOT NULL, 'type' TEXT NOT NULL," +
                " 'RepId' INTEGER NOT NULL, 'RouteId' INTEGER NOT NULL,'UniqueId' TEXT, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' " +
                "DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL, 'IsSelect' INTEGER, 'IsSync' INTEGER); ");
        db.execSQL(" CREATE TABLE [returnsdetails] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'ReturnId' INTEGER NOT NULL," +
                " 'IdProductReceived' INTEGER NOT NULL, 'QtyProductReceived' REAL NOT NULL, 'IdProductGiven' INTEGER NOT NULL, " +
                "'QtyProductGiven' REAL NOT NULL,'UniqueId' TEXT, 'SubUniqueId' TEXT,'ReturnReasonCodeId' INTEGER NOT NULL," +
                " 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL," +
                " 'ModifiedDate' DATETIME NOT NULL,'IsSelect' INTEGER, 'IsSave' INTEGER,'IsSync' INTEGER); ");
        db.execSQL(" CREATE TABLE [roles] ('Id' INTEGER NOT NULL PRIMARY KEY , 'RoleName' TEXT NOT NULL, 'RoleCode' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME); ");
        db.execSQL(" CREATE TABLE [routeinventory] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'ProductId' INTEGER NOT NULL," +
                " 'Inventory' REAL NOT NULL, 'RouteId' INTEGER NOT NULL, 'UserId' INTEGER,'UniqueId' TEXT,'Type' TEXT, " +
                "'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, " +
                "'ModifiedDate' DATETIME NOT NULL, 'IsSelect' INTEGER," +
                "'EditQty' INTEGER,'IsEdit' INTEGER ); ");
        db.execSQL(" CREATE TABLE [routemoney] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'CashAmount' REAL, 'ChequesAmount' REAL, 'ExpensesAmount' REAL, " +
                "'TransfersAmount' REAL, 'BankingAmount' REAL, 'CreditAmount' REAL,'CreditCardAmount' REAL,'CreditReturnAmount' REAL, 'TotalAmount' REAL NOT NULL," +
                " 'RouteId' INTEGER NOT NULL, 'UserId' INTEGER NOT NULL, 'UniqueId' TEXT, " +
                "'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL); ");
        db.execSQL(" CREATE TABLE [routes] ('Id' INTEGER NOT NULL PRIMARY KEY, 'Name' TEXT NOT NULL, 'Description' TEXT, 'RouteTypeId' INTEGER NOT NULL, 'BranchId' INTEGER NOT NULL, 'AutoPrice' INTEGER NOT NULL," +
                "'IsActive' INTEGER NOT NULL,'RouteColor' TEXT NOT NULL,'IsDSD' INTEGER NOT NULL,'UserTemplateId' TEXT NOT NULL, "+
                "'SerialNumber' INTEGER NOT NULL, 'VehicleCheckSODId' INTEGER NOT NULL, 'VehicleCheckEODId' INTEGER NOT NULL," +
                " 'ConfigurationGroupId' INTEGER NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, " +
                "'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL,'IsSync' INTEGER); ");
        db.execSQL(" CREATE TABLE [routetypes] ('Id' INTEGER NOT NULL PRIMARY KEY, 'Name' TEXT NOT NULL, 'Description' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL); ");
        db.execSQL(" CREATE TABLE [routeuser] ('id' INTEGER NOT NULL PRIMARY KEY, 'RouteId' INTEGER NOT NULL, 'UserId' INTEGER NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL); ");
        db.execSQL(" CREATE TABLE [settlements] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'Date' DATETIME NOT NULL, 'TotalAmount' REAL NOT NULL, 'IsConfirmed' INTEGER NOT NULL, 'RouteId' INTEGER NOT NULL,'Cashier' INTEGER NOT NULL, 'UserId' INTEGER NOT NULL, 'AcceptedRepId' INTEGER, 'AcceptedWarehouseId' INTEGER,'UniqueId' TEXT, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL, 'IsSelect' INTEGER, 'IsSync' INTEGER); ");
        db.execSQL(" CREATE TABLE [settlementsdetails] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'SettlementId' INTEGER NOT NULL, 'CashActualAmount' REAL,'ChequesActualAmount' REAL,'ExpensesActualAmount' REAL,'TransfersActualAmount' REAL,'BankingActualAmount' REAL,'CreditActualAmount' REAL,'CreditCardActualAmount' REAL,'CreditReturnActualAmount' REAL,'TotalActualAmount' REAL,'CashAmount' REAL, 'ChequesAmount' REAL,'ExpensesAmount' REAL,'TransfersAmount' REAL, 'BankingAmount' REAL,  'CreditAmount' REAL, 'CreditCardAmount' REAL, 'CreditReturnAmount' REAL,'ChequesBalanceAmount' REAL,  'TotalAmount' REAL NOT NULL,'TransfersBalanceAmount' REAL,'CashBalanceAmount' REAL,'ExpensesBalanceAmount' REAL,'BankingBalanceAmount' REAL,'CreditBalanceAmount' REAL,'CreditCardBalanceAmount' REAL,'CreditReturnBalanceAmount' REAL,'TotalBalanceAmount' REAL,'UniqueId' TEXT, 'SubUniqueId' TEXT, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL, 'IsSync' INTEGER); ");
        db.execSQL(" CREATE TABLE [states] ('id' INTEGER NOT NULL PRIMARY KEY, 'name' TEXT NOT NULL, 'statescol' TEXT); ");
        db.execSQL(" CREATE TABLE [settings] ( 'id' INTEGER NOT NULL PRIMARY KEY, 'label' TEXT NOT NULL, 'value' TEXT NOT NULL)");
        // language has no primary key, and its ids are neither contiguous nor unique by
        // constraint.
        db.execSQL(" CREATE TABLE [language] ( 'id' INTEGER NOT NULL, 'label' TEXT NOT NULL,'english' TEXT NOT NULL, 'spanish' TEXT)");
        db.execSQL(" CREATE TABLE [devices] ( 'Id' INTEGER NOT NULL, 'Name' TEXT NOT NULL,'DeviceId' TEXT NOT NULL, 'IsActive' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL)");
        // UniqueId here is NOT NULL and no trigger fills it, so the caller must supply it, along
        // with every completion time and IsSync.
        db.execSQL(" CREATE TABLE [routeday] ( 'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'type' TEXT NOT NULL,'timing' DATETIME NOT NULL, 'RouteId' INTEGER NOT NULL, 'RepId' INTEGER NOT NULL, 'UniqueId' TEXT NOT NULL, " +
                " 'TimeCompletedVehicleCheck' TEXT NOT NULL,  'VehicleCheckApprovedBy' INTEGER NOT NULL,"+
                "  'TimeCompletedProductCheck' TEXT NOT NULL, "+
                " 'TimeCompletedOdometerCheck' TEXT NOT NULL," +
                "'IsSync' INTEGER NOT NULL)");

        db.execSQL(" CREATE TABLE [kpis] ( 'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'Name' TEXT NOT NULL, 'NameDisplay' TEXT NOT NULL)");
        db.execSQL(" CREATE TABLE [customerroute] ( 'Id' INTEGER NOT NULL, 'RouteId' INTEGER NOT NULL,'CustomerId' INTEGER NOT NULL)");
        db.execSQL(" CREATE TABLE [targets] ( 'id' INTEGER NOT NULL, 'RouteId' INTEGER NOT NULL, " +
                "'KpiId' INTEGER NOT NULL, 'target' REAL NOT NULL, 'value1' REAL NOT NULL, 'value2' REAL NOT NULL, 'ModifiedDate' DATETIME NOT NULL)");
        db.execSQL(" CREATE TABLE [banks] ( 'Id' INTEGER NOT NULL, 'Name' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'IsActive' INTEGER NOT NULL)");
        // PaymentId and SettlementId are NOT NULL, and the triggers use 0 for SettlementId to mean
        // 'no settlement yet'. IsPayment picks which set of triggers builds the keys: 1 links to a
        // payment, 0 to a settlement.
        db.execSQL(" CREATE TABLE [deposits] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'BankId' INTEGER NOT NULL,'PaymentId' INTEGER NOT NULL,'SettlementId' INTEGER NOT NULL,'RouteId' INTEGER NOT NULL, 'Amount' REAL NOT NULL, 'Reference' TEXT, 'Date' TEXT, 'Time' TEXT, 'IsRepDeposit' INT,'PaymentUniqueId' TEXT,'SettlementUniqueId' TEXT, 'SubUniqueId' TEXT, 'IsPayment' INT NOT NULL, 'IsSettled' INT NOLL NULL, 'IsCashierConfirmed' INT NOLL NULL, 'IsReleased' INT NOLL NULL, 'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'IsSync' INTEGER, 'IsSelect' INTEGER); ");
        db.execSQL(" CREATE TABLE [cheques] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'BankId' INTEGER NOT NULL,'PaymentId' INTEGER NOT NULL,'SettlementId' INTEGER NOT NULL,'RouteId' INTEGER NOT NULL, 'AccountName' TEXT, 'Number' TEXT, 'Amount' REAL NOT NULL,  'Date' TEXT, 'Time' TEXT, 'PaymentUniqueId' TEXT,'SettlementUniqueId' TEXT, 'SubUniqueId' TEXT, 'IsPayment' INT NOT NULL, 'IsSettled' INT NOLL NULL, 'IsCashierConfirmed' INT NOLL NULL, 'IsReleased' INT NOLL NULL, 'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'IsSync' INTEGER, 'IsSelect' INTEGER); ");
        db.execSQL(" CREATE TABLE [transfers] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'BankId' INTEGER NOT NULL,'PaymentId' INTEGER NOT NULL,'SettlementId' INTEGER NOT NULL,'RouteId' INTEGER NOT NULL, 'Amount' REAL NOT NULL, 'Reference' TEXT, 'Date' TEXT, 'Time' TEXT, 'PaymentUniqueId' TEXT,'SettlementUniqueId' TEXT, 'SubUniqueId' TEXT, 'IsPayment' INT NOT NULL, 'IsSettled' INT NOLL NULL, 'IsCashierConfirmed' INT NOLL NULL, 'IsReleased' INT NOLL NULL, 'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'IsSync' INTEGER, 'IsSelect' INTEGER); ");
        db.execSQL(" CREATE TABLE [noscanningreason] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'CustomerId' INTEGER NOT NULL, 'RouteId' INTEGER NOT NULL, 'RepId' INTEGER NOT NULL, 'OptionId' INTEGER NOT NULL, 'Description' TEXT, 'UniqueId' TEXT, 'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME,'IsSync' INTEGER); ");
        db.execSQL(" CREATE TABLE [noscanningreasonoptions] ('id' INTEGER NOT NULL, 'name' TEXT NOT NULL, 'description' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL); ");
        db.execSQL(" CREATE TABLE [RepPositions] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'RepId' INTEGER NOT NULL, 'Latitude' TEXT NOT NULL, 'Longitude' TEXT NOT NULL, 'DateTime' DATETIME NOT NULL, 'Speed' INTEGER NOT NULL); ");
        db.execSQL(" CREATE TABLE [expensetypes] ( 'Id' INTEGER NOT NULL, 'Name' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'IsActive' INTEGER NOT NULL)");
        // ExpenseId is the expense type and takes BankId's place in the keys the triggers build.
        db.execSQL(" CREATE TABLE [expenses] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'ExpenseId' INTEGER NOT NULL,'PaymentId' INTEGER NOT NULL,'SettlementId' INTEGER NOT NULL,'RouteId' INTEGER NOT NULL, 'Amount' REAL NOT NULL, 'Notes' TEXT, 'Date' TEXT, 'Time' TEXT, 'IsRepExpense' INT,'PaymentUniqueId' TEXT,'SettlementUniqueId' TEXT, 'SubUniqueId' TEXT, 'IsPayment' INT NOT NULL, 'IsSettled' INT NOLL NULL, 'IsCashierConfirmed' INT NOLL NULL, 'IsReleased' INT NOLL NULL, 'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'IsSync' INTEGER, 'IsSelect' INTEGER); ");
        db.execSQL(" CREATE TABLE [returntypes] ( 'Id' INTEGER NOT NULL, 'Name' TEXT NOT NULL, 'ReturnCode' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'IsActive' INTEGER NOT NULL)");
        db.execSQL(" CREATE TABLE [odometer] ( 'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'Type' TEXT NOT NULL, 'Timing' TEXT NOT NULL, 'RouteId' INTEGER NOT NULL, 'RepId' INTEGER NOT NULL,  'Kilometer' REAL NOT NULL, 'Petrol' REAL NOT NULL, 'UniqueId' TEXT, 'VehicleCheckResponseId' INTEGER, 'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME)");
        db.execSQL(" CREATE TABLE [customerspaymentstypes] ( 'Id' INTEGER NOT NULL, 'CustomerId' INTEGER NOT NULL,'PaymentTypeId' INTEGER NOT NULL)");
        db.execSQL(" CREATE TABLE [PaymentTypes] ( 'Id' INTEGER NOT NULL, 'PaymentType' TEXT NOT NULL,'PaymentTypeCode' TEXT NOT NULL,'IsActive' INTEGER NOT NULL)");
        db.execSQL(" CREATE TABLE [DynamicMenus] ( 'TemplateId' INTEGER NOT NULL, 'TemplateName' TEXT NOT NULL,'ModuleName' TEXT NOT NULL,'ModuleCode' TEXT NOT NULL,'Type' TEXT NOT NULL,'ParentMenu' TEXT NOT NULL,'Sequence' TEXT NOT NULL)");
        db.execSQL(" CREATE TABLE [routemoneyadjustments] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'CashAmountOld' REAL NOT NULL,'Amount' REAL NOT NULL,'Type' TEXT NOT NULL,'CashAmountNew' REAL NOT NULL, 'Date' TEXT NOT NULL, 'RouteId' INTEGER NOT NULL,'UserId' INTEGER NOT NULL,'AcceptedWarehouseId' INTEGER NOT NULL,'UniqueId' TEXT NOT NULL, 'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME, 'IsSync' INTEGER, 'IsSelect' INTEGER); ");
        db.execSQL(" CREATE TABLE [returnCodesCatalogue] ('id' INTEGER NOT NULL, 'name' TEXT NOT NULL, 'description' TEXT NOT NULL,'Type' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL); ");
        db.execSQL(" CREATE TABLE [deliverychangereasonoptions] ('Id' INTEGER NOT NULL, 'Name' TEXT NOT NULL, 'Description' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL); ");
        db.execSQL(" CREATE TABLE [assettypes] ('Id' INTEGER NOT NULL, 'Name' TEXT NOT NULL, 'IsActive' INTEGER NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL); ");
        db.execSQL(" CREATE TABLE [assetstatus] ('Id' INTEGER NOT NULL, 'Name' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL); ");
        db.execSQL(" CREATE TABLE [assets] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,'IsInventory' INTEGER NOT NULL, 'SerialNumber' TEXT NOT NULL,'CustomerId' INTEGER NOT NULL,'TypeId' INTEGER NOT NULL,'StatusId' INTEGER NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL,'UniqueId' TEXT NOT NULL,'IsSync' INTEGER ,'IsSelect' INTEGER  ); ");
        db.execSQL(" CREATE TABLE [deliverychangereason] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,'CustomerId' INTEGER NOT NULL,'RouteId' INTEGER NOT NULL,'RepId' INTEGER NOT NULL,'OptionId' INTEGER NOT NULL,'OrderDetailId' INTEGER NOT NULL, 'Description' TEXT NOT NULL,'OrderDetailUniqueId' TEXT NOT NULL,'UniqueId' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL,'IsSync' INTEGER ,'IsSelect' INTEGER,'IsSave' INTEGER  ); ");
        db.execSQL("CREATE TABLE [salestargets] ('Id' INTEGER NOT NULL PRIMARY KEY ,'RouteId' INTEGER NOT NULL,'KpiId' INTEGER NOT NULL, 'sales' INTEGER NOT NULL,"+
                "'CreatedBy' INTEGER NOT NULL,'CreatedDate' TEXT NOT NULL,"+
                "'ModifiedBy' INTEGER NOT NULL,'ModifiedDate' TEXT NOT NULL); ");

        //AssetsHistory
        db.execSQL(ConstantsDatabaseQry.TABLE_ASSET_HISTORY);

        db.execSQL(ConstantsDatabaseQry.TABLE_ROUTEINVENTORY_SNAPSHOT);
        db.execSQL(ConstantsDatabaseQry.TABLE_EMPTIES);
        db.execSQL(ConstantsDatabaseQry.TABLE_VEHICLECHECK);
        db.execSQL(ConstantsDatabaseQry.TABLE_VEHICLECHECKCLASSIFICATIONS);
        db.execSQL(ConstantsDatabaseQry.TABLE_VEHICLECHECKQUESTIONS);
        db.execSQL(ConstantsDatabaseQry.TABLE_VEHICLECHECKRESPONSES);
        db.execSQL(ConstantsDatabaseQry.TABLE_UOM);
        db.execSQL(ConstantsDatabaseQry.TABLE_PRODUCTBRANDS);
        db.execSQL(ConstantsDatabaseQry.TABLE_PRODUCTCATEGORIES);
        db.execSQL(ConstantsDatabaseQry.TABLE_PRODUCTLINES);
        // Login images
        db.execSQL(ConstantsDatabaseQry.TABLE_LOGIN_IMAGES);

        db.execSQL(ConstantsDatabaseQry.TABLE_PRODUCT_LISTS);
        db.execSQL(ConstantsDatabaseQry.TABLE_PRODUCTLISTS_DETAILS);

        db.execSQL(ConstantsDatabaseQry.TABLE_TAXLISTS);
        db.execSQL(ConstantsDatabaseQry.TABLE_TAXLISTSDETAILS);
        // CREATE TRIGGER fails when the table it is ON does not exist yet, so every table is
        // created before any trigger below. All triggers are AFTER INSERT and change the new row
        // with an UPDATE, which never fires an INSERT trigger, so none of them recurse.
        db.execSQL(ConstantsDatabaseQry.TABLE_PROMOSCOMBOS);
        // Triggers
        db.execSQL("CREATE TRIGGER Insert_UniqueId_inventoryauditsdetails "+
                "AFTER INSERT ON inventoryauditsdetails "+
                "for each row  "+
                "WHEN new.UniqueId IS NULL "+
                "BEGIN "+
                "update inventoryauditsdetails set UniqueId= (Select UniqueId from inventoryaudits where id=new.IdInventory),"+
                "SubUniqueId= (Select UniqueId from inventoryaudits where id=new.IdInventory)||new.id where id=new.id; "+
                "END;");
        // Builds the audit key by joining id, AcceptedRepId, AcceptedAuditorId, CreatedBy and
        // CreatedDate as text with no separator. For example, id 7, rep 12, auditor 3 and creator
        // 12 give '712312' followed by the CreatedDate text. All four of those columns are
        // nullable, and a NULL in any of them makes the whole key NULL. Only rows inserted without
        // a UniqueId are filled, so keys that arrive with the row are kept. The detail trigger
        // above copies this key, so a header must have its key before any detail row is inserted
        // for it.
        db.execSQL("CREATE TRIGGER Create_UniqueId_inventoryaudits "+
                "AFTER INSERT ON inventoryaudits "+
                "for each row  "+
                "WHEN new.UniqueId IS NULL "+
                "BEGIN "+
                "update inventoryaudits set UniqueId= new.id||new.AcceptedRepId||new.AcceptedAuditorId||new.CreatedBy||new.CreatedDate where id=new.id; "+
                "END;");
        // Detail rows inserted with IsSync = 1 carry their header's UniqueId, and this trigger
        // re-points IdInventory to the local header holding that key. If no header matches, the
        // subquery yields NULL and the NOT NULL constraint on IdInventory fails. That aborts the
        // insert itself, so headers must be stored before their details.
        db.execSQL("CREATE TRIGGER Insert_UniqueId_inventoryauditsdetails_IsSync "+
                "AFTER INSERT ON inventoryauditsdetails "+
                "for each row  "+
                "WHEN new.IsSync = 1 "+
                "BEGIN "+
                "update inventoryauditsdetails set IdInventory = (Select Id from inventoryaudits where UniqueId=new.UniqueId) where id=new.id; "+
                "END;");
        // For a payment-linked row, PaymentUniqueId is copied from the payment's SubUniqueId, not
        // its UniqueId. The row's own SubUniqueId is that value with this row's id appended, e.g.
        // 'P1' and id 14 give 'P114'. A PaymentId with no matching payment leaves both columns
        // NULL.
        db.execSQL("CREATE TRIGGER Insert_UniqueId_deposits_Payment "+
                "AFTER INSERT ON deposits "+
                "for each row  "+
                "WHEN new.PaymentUniqueId IS NULL AND new.IsPayment=1 "+
                "BEGIN "+
                "update deposits set PaymentUniqueId= (Select SubUniqueId from payments where id=new.PaymentId),"+
                "SubUniqueId= (Select SubUniqueId from payments where id=new.PaymentId)||new.id where id=new.id; "+
                "END;");
        // A row inserted with IsSync = 1 takes its PaymentId from the local payment whose
        // SubUniqueId equals PaymentUniqueId, so the local row id replaces whatever id came in.
        // PaymentId is NOT NULL, so a missing payment aborts the insert: payments must be stored
        // first.
        db.execSQL("CREATE TRIGGER Insert_UniqueId_deposits_Payment_IsSync "+
                "AFTER INSERT ON deposits "+
                "for each row  "+
                "WHEN new.IsSync = 1 AND new.IsPayment=1 "+
                "BEGIN "+
                "update deposits set PaymentId = (Select Id from payments where SubUniqueId=new.PaymentUniqueId) where id=new.id; "+
                "END;");
        // Only positive SettlementIds take their key from the settlements table; 0 is handled by
        // the next trigger, and negative values match neither and are left unfilled.
        db.execSQL("CREATE TRIGGER Insert_UniqueId_deposits_SettlementsNotEqualToZero "+
                "AFTER INSERT ON deposits "+
                "for each row  "+
                "WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId>0 "+
                "BEGIN "+
                "update deposits set SettlementUniqueId= (Select UniqueId from settlements where id=new.SettlementId),"+
                "SubUniqueId= (Select UniqueId from settlements where id=new.SettlementId)||new.id where id=new.id; "+
                "END;");
        // A SettlementId of 0 means no settlement row exists yet, so a key is built from the row's
        // own columns. BankId 2, PaymentId 0, SettlementId 0, RouteId 5 and CreatedBy 9 give
        // '20059' followed by CreatedDate, and SubUniqueId appends the id. The same text goes into
        // both SettlementUniqueId and PaymentUniqueId. CreatedBy and CreatedDate are nullable
        // here, and a NULL in either leaves all three keys NULL.
        db.execSQL("CREATE TRIGGER Insert_UniqueId_deposits_SettlementsEqualToZero "+
                "AFTER INSERT ON deposits "+
                "for each row  "+
                "WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId=0 "+
                "BEGIN "+
                "update deposits set SettlementUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,"+
                "PaymentUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,"+
                "SubUniqueId= new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate||new.id where id=new.id; "+
                "END;");
        // Re-resolution only covers SettlementId > 0. A synced row with SettlementId 0 keeps 0
        // because it points at no settlement. A positive id with no matching UniqueId sets NULL
        // and fails the NOT NULL constraint, which aborts the insert.
        db.execSQL("CREATE TRIGGER Insert_UniqueId_deposits_Settlements_IsSyncNotEqualToZero "+
                "AFTER INSERT ON deposits "+
                "for each row  "+
                "WHEN new.IsSync = 1 AND new.IsPayment=0 AND new.SettlementId>0 "+
                "BEGIN "+
                "update deposits set SettlementId = (Select Id from settlements where UniqueId=new.SettlementUniqueId) where id=new.id; "+
                "END;");

        // The transfer triggers follow the same rules as the deposit triggers above, on the
        // transfers table.
        db.execSQL("CREATE TRIGGER Insert_UniqueId_transfers_Payment "+
                "AFTER INSERT ON transfers "+
                "for each row  "+
                "WHEN new.PaymentUniqueId IS NULL AND new.IsPayment=1 "+
                "BEGIN "+
                "update transfers set PaymentUniqueId= (Select SubUniqueId from payments where id=new.PaymentId),"+
                "SubUniqueId= (Select SubUniqueId from payments where id=new.PaymentId)||new.id where id=new.id; "+
                "END;");
        db.execSQL("CREATE TRIGGER Insert_UniqueId_transfers_Payment_IsSync "+
                "AFTER INSERT ON transfers "+
                "for each row  "+
                "WHEN new.IsSync = 1 AND new.IsPayment=1 "+
                "BEGIN "+
                "update transfers set PaymentId = (Select Id from payments where SubUniqueId=new.PaymentUniqueId) where id=new.id; "+
                "END;");
        db.execSQL("CREATE TRIGGER Insert_UniqueId_transfers_SettlementsNotEqualToZero "+
                "AFTER INSERT ON transfers "+
                "for each row  "+
                "WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId>0 "+
                "BEGIN "+
                "update transfers set SettlementUniqueId= (Select UniqueId from settlements where id=new.SettlementId),"+
                "SubUniqueId= (Select UniqueId from settlements where id=new.SettlementId)||new.id where id=new.id; "+
                "END;");
        db.execSQL("CREATE TRIGGER Insert_UniqueId_transfers_SettlementsEqualToZero "+
                "AFTER INSERT ON transfers "+
                "for each row  "+
                "WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId=0 "+
                "BEGIN "+
                "update transfers set SettlementUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,"+
                "PaymentUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,"+
                "SubUniqueId= new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate||new.id where id=new.id; "+
                "END;");
        db.execSQL("CREATE TRIGGER Insert_UniqueId_transfers_Settlements_IsSyncNotEqualToZero "+
                "AFTER INSERT ON transfers "+
                "for each row  "+
                "WHEN new.IsSync = 1 AND new.IsPayment=0 AND new.SettlementId>0 "+
                "BEGIN "+
                "update transfers set SettlementId = (Select Id from settlements where UniqueId=new.SettlementUniqueId) where id=new.id; "+
                "END;");


        // The cheque triggers follow the same rules as the deposit triggers above, on the cheques
        // table.
        db.execSQL("CREATE TRIGGER Insert_UniqueId_cheques_Payment "+
                "AFTER INSERT ON cheques "+
                "for each row  "+
                "WHEN new.PaymentUniqueId IS NULL AND new.IsPayment=1 "+
                "BEGIN "+
                "update cheques set PaymentUniqueId= (Select SubUniqueId from payments where id=new.PaymentId),"+
                "SubUniqueId= (Select SubUniqueId from payments where id=new.PaymentId)||new.id where id=new.id; "+
                "END;");
        db.execSQL("CREATE TRIGGER Insert_UniqueId_cheques_Payment_IsSync "+
                "AFTER INSERT ON cheques "+
                "for each row  "+
                "WHEN new.IsSync = 1 AND new.IsPayment=1 "+
                "BEGIN "+
                "update cheques set PaymentId = (Select Id from payments where SubUniqueId=new.PaymentUniqueId) where id=new.id; "+
                "END;");
        db.execSQL("CREATE TRIGGER Insert_UniqueId_cheques_SettlementsNotEqualToZero "+
                "AFTER INSERT ON cheques "+
                "for each row  "+
                "WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId>0 "+
                "BEGIN "+
                "update cheques set SettlementUniqueId= (Select UniqueId from settlements where id=new.SettlementId),"+
                "SubUniqueId= (Select UniqueId from settlements where id=new.SettlementId)||new.id where id=new.id; "+
                "END;");
        db.execSQL("CREATE TRIGGER Insert_UniqueId_cheques_SettlementsEqualToZero "+
                "AFTER INSERT ON cheques "+
                "for each row  "+
                "WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId=0 "+
                "BEGIN "+
                "update cheques set SettlementUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,"+
                "PaymentUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,"+
                "SubUniqueId= new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate||new.id where id=new.id; "+
                "END;");
        db.execSQL("CREATE TRIGGER Insert_UniqueId_cheques_Settlements_IsSyncNotEqualToZero "+
                "AFTER INSERT ON cheques "+
                "for each row  "+
                "WHEN new.IsSync = 1 AND new.IsPayment=0 AND new.SettlementId>0 "+
                "BEGIN "+
                "update cheques set SettlementId = (Select Id from settlements where UniqueId=new.SettlementUniqueId) where id=new.id; "+
                "END;");

        // The expense triggers follow the same rules as the deposit triggers; only the built key
        // differs.
        db.execSQL("CREATE TRIGGER Insert_UniqueId_expenses_Payment "+
                "AFTER INSERT ON expenses "+
                "for each row  "+
                "WHEN new.PaymentUniqueId IS NULL AND new.IsPayment=1 "+
                "BEGIN "+
                "update expenses set PaymentUniqueId= (Select SubUniqueId from payments where id=new.PaymentId),"+
                "SubUniqueId= (Select SubUniqueId from payments where id=new.PaymentId)||new.id where id=new.id; "+
                "END;");
        db.execSQL("CREATE TRIGGER Insert_UniqueId_expenses_Payment_IsSync "+
                "AFTER INSERT ON expenses "+
                "for each row  "+
                "WHEN new.IsSync = 1 AND new.IsPayment=1 "+
                "BEGIN "+
                "update expenses set PaymentId = (Select Id from payments where SubUniqueId=new.PaymentUniqueId) where id=new.id; "+
                "END;");
        db.execSQL("CREATE TRIGGER Insert_UniqueId_expenses_SettlementsNotEqualToZero "+
                "AFTER INSERT ON expenses "+
                "for each row  "+
                "WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId>0 "+
                "BEGIN "+
                "update expenses set SettlementUniqueId= (Select UniqueId from settlements where id=new.SettlementId),"+
                "SubUniqueId= (Select UniqueId from settlements where id=new.SettlementId)||new.id where id=new.id; "+
                "END;");
        // Same as the deposit rule, except ExpenseId takes BankId's place at the start of the key.
        db.execSQL("CREATE TRIGGER Insert_UniqueId_expenses_SettlementsEqualToZero "+
                "AFTER INSERT ON expenses "+
                "for each row  "+
                "WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId=0 "+
                "BEGIN "+
                "update expenses set SettlementUniqueId=new.ExpenseId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,"+
                "PaymentUniqueId=new.ExpenseId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,"+
                "SubUniqueId= new.ExpenseId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate||new.id where id=new.id; "+
                "END;");
        db.execSQL("CREATE TRIGGER Insert_UniqueId_expenses_Settlements_IsSyncNotEqualToZero "+
                "AFTER INSERT ON expenses "+
                "for each row  "+
                "WHEN new.IsSync = 1 AND new.IsPayment=0 AND new.SettlementId>0 "+
                "BEGIN "+
                "update expenses set SettlementId = (Select Id from settlements where UniqueId=new.SettlementUniqueId) where id=new.id; "+
                "END;");

        // The key joins id, CustomerId, CatalogueId, RouteId, RepId, CreatedBy and CreatedDate.
        // The last two are nullable, and either being NULL leaves UniqueId NULL. The call trigger
        // below then cannot match it.
        db.execSQL("CREATE TRIGGER Insert_UniqueId_nosalereason "+
                "AFTER INSERT ON nosalereason "+
                "for each row  "+
                "WHEN new.UniqueId IS NULL "+
                "BEGIN "+
                "update nosalereason set UniqueId= new.id||new.CustomerId||new.CatalogueId||new.RouteId||new.RepId||new.CreatedBy||new.CreatedDate where id=new.id; "+
                "END;");
        // Same shape as the no-sale key, without a catalogue id.
        db.execSQL("CREATE TRIGGER Insert_UniqueId_noscanningreason "+
                "AFTER INSERT ON noscanningreason "+
                "for each row  "+
                "WHEN new.UniqueId IS NULL "+
                "BEGIN "+
                "update noscanningreason set UniqueId= new.id||new.CustomerId||new.RouteId||new.RepId||new.CreatedBy||new.CreatedDate where id=new.id; "+
                "END;");
        // All joined columns are NOT NULL, so every route-money row inserted without a key gets
        // one.
        db.execSQL("CREATE TRIGGER Insert_UniqueId_routeMoney "+
                "AFTER INSERT ON routemoney "+
                "for each row  "+
                "WHEN new.UniqueId IS NULL "+
                "BEGIN "+
                "update routemoney set UniqueId= new.id||new.RouteId||new.UserId||new.CreatedBy||new.CreatedDate where id=new.id; "+
                "END;");
        // The detail takes the return's key and appends its own id for SubUniqueId. A ReturnId
        // with no matching return leaves both columns NULL.
        db.execSQL("CREATE TRIGGER Insert_UniqueId_returnsdetails "+
                "AFTER INSERT ON returnsdetails "+
                "for each row  "+
                "WHEN new.UniqueId IS NULL "+
                "BEGIN "+
                "update returnsdetails set UniqueId= (Select UniqueId from returns where id=new.ReturnId),"+
                "SubUniqueId= (Select UniqueId from returns where id=new.ReturnId)||new.id where id=new.id; "+
                "END;");
        // type is text and is joined as is. For example, id 4, type 'T', RepId 9, RouteId 2 and
        // CreatedBy 9 give '4T929' followed by CreatedDate. Every joined column is NOT NULL, so
        // every row inserted without a key gets one.
        db.execSQL("CREATE TRIGGER Create_UniqueId_returns "+
                "AFTER INSERT ON returns "+
                "for each row  "+
                "WHEN new.UniqueId IS NULL "+
                "BEGIN "+
                "update returns set UniqueId= new.id||new.type||new.RepId||new.RouteId||new.CreatedBy||new.CreatedDate where id=new.id; "+
                "END;");
        // ReturnId is NOT NULL, so the matching return must already be stored, or the detail
        // insert aborts.
        db.execSQL("CREATE TRIGGER Insert_UniqueId_returnsdetails_IsSync "+
                "AFTER INSERT ON returnsdetails "+
                "for each row  "+
                "WHEN new.IsSync = 1 "+
                "BEGIN "+
                "update returnsdetails set ReturnId = (Select Id from returns where UniqueId=new.UniqueId) where id=new.id; "+
                "END;");

        // Copies the settlement's key into the detail row, and appends this row's id for
        // SubUniqueId. This is correct only if the settlement row was inserted, and its own
        // trigger had run, before the detail.
        db.execSQL("CREATE TRIGGER Insert_UniqueId_settlementsdetails "+
                "AFTER INSERT ON settlementsdetails "+
                "for each row  "+
                "WHEN new.UniqueId IS NULL "+
                "BEGIN "+
                "update settlementsdetails set UniqueId= (Select UniqueId from settlements where id=new.SettlementId),"+
                "SubUniqueId= (Select UniqueId from settlements where id=new.SettlementId)||new.id where id=new.id; "+
                "END;");
        // The settlement key joins id, RouteId, UserId, AcceptedRepId, CreatedBy and CreatedDate.
        // AcceptedRepId is nullable, so a settlement inserted with no accepted rep gets a NULL
        // key. Details and payment-side rows that copy this key then get NULL too.
        db.execSQL("CREATE TRIGGER Create_UniqueId_settlements "+
                "AFTER INSERT ON settlements "+
                "for each row  "+
                "WHEN new.UniqueId IS NULL "+
                "BEGIN "+
                "update settlements set UniqueId= new.id||new.RouteId||new.UserId||new.AcceptedRepId||new.CreatedBy||new.CreatedDate where id=new.id; "+
                "END;");
        // SettlementId is NOT NULL, so a synced detail whose UniqueId matches no local settlement
        // aborts its own insert.
        db.execSQL("CREATE TRIGGER Insert_UniqueId_settlementsdetails_IsSync "+
                "AFTER INSERT ON settlementsdetails "+
                "for each row  "+
                "WHEN new.IsSync = 1 "+
                "BEGIN "+
                "update settlementsdetails set SettlementId = (Select Id from settlements where UniqueId=new.UniqueId) where id=new.id; "+
                "END;");

        // A call inserted with IsSync = 1 swaps in the local ids of its no-sale and no-scanning
        // reasons by matching their UniqueIds. Both reason rows must already exist when the call
        // is inserted. Both columns are overwritten even when the UniqueId is NULL, in which case
        // they become NULL; because they are nullable, that does not fail. The tabs inside the SQL
        // are ordinary whitespace.
        db.execSQL("CREATE TRIGGER Insert_NoSaleReasonId_calls "+
                "AFTER INSERT ON calls "+
                "FOR EACH ROW WHEN new.IsSync=1 "+
                "BEGIN "+
                "UPDATE calls SET NoSaleReasonId = ("+
                "SELECT\tid FROM\tnosalereason "+
                "WHERE\tUniqueId = new.NoSaleReasonUniqueId) where id=new.id; "+
                "UPDATE calls SET NoScanningReasonId = ("+
                "SELECT\tid FROM\tnoscanningreason "+
                "WHERE\tUniqueId = new.NoScanningReasonUniqueId) where id=new.id; "+
                "END;");
    }


	/**
	 * getReadableDatabase and getWritableDatabase hand out the helper's shared connection. A method
	 * here that calls db.close() closes it for every other caller holding it.
	 */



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



	/**
	 * Each method opens its own database handle. Methods that return a Cursor leave it open, and the
	 * rest close it before returning.
	 */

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

	// end of helper class.

	/**
	 * Per-table helpers for the cheques, transfers, deposits and language tables. The three payment
	 * tables share one flag scheme: IsSelect marks rows picked in the grid, and IsSettled plus
	 * SettlementId tie rows to a settlement.
	 */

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

	/**
	 * Helper for the app's local SQLite tables. Methods that return a Cursor alias the key as _id
	 * because Android's CursorAdapter requires a column with that name. Those methods leave the
	 * database open, since the returned cursor still reads from it.
	 */


    /**
     * Drops and recreates the table instead of deleting rows, so it always ends with exactly this
     * schema and no rows. All data in it is lost.
     */
    public void branches_Truncate(){

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS branches");
        // SQLite reads single-quoted names in a column definition as identifiers, so these become
        // ordinary column names.
        String qry = "CREATE TABLE [branches] ("
                + "'id' INTEGER NOT NULL PRIMARY KEY, "
                + "'Number' TEXT NOT NULL, "
                + "'Name' TEXT NOT NULL, "
                + "'ShortName' TEXT NOT NULL, "
                + "'IsActive' INTEGER, "
                + "'CreatedBy' INTEGER NOT NULL, "
                + "'CreatedDate' DATETIME NOT NULL, "
                + "'ModifiedBy' INTEGER, "
                + "'ModifiedDate' DATETIME); ";
        db.execSQL(qry);
        db.close();
    }

    /**
     * The first row is a placeholder with _id 0. Its text is the Spanish label stored under
     * 'Select' in the language table.
     */
    public Cursor branches_GetAllRows() {

        SQLiteDatabase db = this.getWritableDatabase();
        // ORDER BY applies to the whole UNION, so the placeholder is sorted by its text along with
        // the branch names. UNION also drops any branch row identical to the placeholder.
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select id as _id, Name from branches Order By Name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;

    }

    public Cursor branches_GetAllRowsByRouteId(int rId) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Because routes.Id is the primary key, the join yields at most the one branch of route
        // rId, plus the placeholder.
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION SELECT B.id as _id, B.Name as Name FROM branches AS B INNER JOIN routes AS R ON B.id = R.BranchId "
                + " WHERE R.Id="+rId+" ORDER BY B.Name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;

    }

    public Cursor branches_GetWareHouseTypeRows(int BId){

        SQLiteDatabase db = this.getWritableDatabase();
        // With no ORDER BY, the row order, including the placeholder, is left to SQLite. The name
        // joins LastName1, LastName2 and FirstName with '/', replaces '//' with '/', then trims
        // slashes at both ends. For example, ('X', NULL, 'Y') becomes 'X//Y' and then 'X/Y'.
        // (NULL, NULL, 'Y') becomes '//Y', then '/Y', then 'Y'.
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION "
                + "SELECT  E.Id as _id, RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as Name FROM employees E "
                + "INNER JOIN roles ON roles.Id = E.RoleId WHERE E.RoleId AND "
                + " (roles.RoleCode = 'WHS' OR roles.RoleCode = 'WA' OR roles.RoleCode = 'SA')  AND E.BranchId = "+BId;
        Cursor cur = db.rawQuery(qry, new String[] { });
        return cur;
    }


    public Cursor branches_GetCashierRows(int BId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Same shape as the warehouse list, with role codes CASH, AC and SA.
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION "
                + "SELECT  E.Id as _id, RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as Name FROM employees E "
                + "INNER JOIN roles ON roles.Id = E.RoleId WHERE E.RoleId AND "
                + "(roles.RoleCode = 'CASH' OR roles.RoleCode = 'AC' OR roles.RoleCode = 'SA') "
                + "AND E.BranchId = " + BId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    /**
     * Returns "" when no branch has this id or the query fails.
     */
    public String branches_getNameById(int id) {
        String Name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;

        try {
            String qry = "Select Id as _id,Name from branches where id=" + id;
            cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    Name = cur.getString(cur.getColumnIndex("Name"));

                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        cur.close();
        db.close();
        return Name;
    }


    /**
     * Gives the same result as branches_getNameById: "" when there is no row or the query fails.
     */
    public String branches_getBranchNameById(int id) {
        String Name = "";
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            String qry = "Select Id as _id,Name from branches where id=" + id;
            Cursor cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    Name = cur.getString(cur.getColumnIndex("Name"));

                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return Name;
    }


    //-------------------------------Employees Table-----------------------------
    public Cursor employees_GetAuditor() {
        // This list has no BranchId filter, so it spans all branches. Role codes are AUD, WA, SA
        // and AC.
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select')  as Name UNION "
                + "SELECT  E.Id as _id, RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as Name FROM employees E "
                + "INNER JOIN roles ON roles.Id = E.RoleId WHERE E.RoleId AND "
                + "(roles.RoleCode = 'AUD' OR roles.RoleCode = 'WA' OR roles.RoleCode = 'SA' OR roles.RoleCode = 'AC')";

        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }
    //------------------------------------End----------------------------------------------


    //--------------------------------Routes Table----------------------------------------------
    public void routes_Truncate() {
        // Every column is NOT NULL except Description and IsSync, so inserts must supply all the
        // others.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS routes");
        String qry = "CREATE TABLE [routes] (" +
                "'Id' INTEGER NOT NULL PRIMARY KEY, " +
                "'Name' TEXT NOT NULL, " +
                "'Description' TEXT, " +
                "'RouteTypeId' INTEGER NOT NULL, " +
                "'BranchId' INTEGER NOT NULL, " +
                "'AutoPrice' INTEGER NOT NULL," +
                "'IsActive' INTEGER NOT NULL," +
                "'RouteColor' TEXT NOT NULL," +
                "'IsDSD' INTEGER NOT NULL," +
                "'UserTemplateId' TEXT NOT NULL, " +
                "'SerialNumber' INTEGER NOT NULL, " +
                "'VehicleCheckSODId' INTEGER NOT NULL, " +
                "'VehicleCheckEODId' INTEGER NOT NULL, " +
                "'ConfigurationGroupId' INTEGER NOT NULL, " +
                "'CreatedBy' INTEGER NOT NULL, " +
                "'CreatedDate' DATETIME NOT NULL, " +
                "'ModifiedBy' INTEGER NOT NULL, " +
                "'ModifiedDate' DATETIME NOT NULL," +
                "'IsSync' INTEGER); ";

        db.execSQL(qry);
        db.close();
    }


    /**
     * Returns 1 if at least one routeuser row links this route and user, otherwise 0, including
     * when the query fails.
     */
    public int RouteUsers_IsUserPresent(int Rid, int Uid) {
        int IsPresent = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;

        try {
            String qry = "Select * from routeuser where Routeid=" + Rid + " AND Userid=" + Uid;
            cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    IsPresent = 1;
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        cur.close();
        db.close();
        return IsPresent;
    }

    /**
     * This overload returns the route's IsDSD value. An unknown route or a failed query yields 1.
     */
    public int RouteUsers_IsUserPresent(int Rid) {
        int IsDSD = 1;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;

        try {
            String qry = "Select Id as _id,IsDSD from routes where id=" + Rid;
            cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    IsDSD = cur.getInt(cur.getColumnIndex("IsDSD"));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        cur.close();
        db.close();
        return IsDSD;
    }


    /**
     * Each branch's routes come after the same placeholder row, sorted together with it by Name.
     */
    public Cursor routes_GetRowsByBranchId(int Bid) {

        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select id as _id, Name from routes WHERE BranchId=" + Bid + " Order By Name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }


    public String routes_getNameById(int id) {
        String Name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;

        try {
            String qry = "Select Id as _id,Name from routes where id=" + id;
            cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    Name = cur.getString(cur.getColumnIndex("Name"));

                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        cur.close();
        db.close();
        return Name;
    }

    /**
     * There is no placeholder row here. The cursor is empty when the route or its type is missing.
     */
    public Cursor routes_GetRouteTypeByRouteId(int RId) {

        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT  RT.`id` AS `_id`, RT.`Name` AS `Name` FROM routetypes AS RT INNER JOIN routes AS R ON R.RouteTypeId = RT.Id WHERE R.Id = " + RId;

        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    /**
     * Reads the route id stored in settings under 'Routes' and returns that route's Name. Returns
     * "" when the setting is absent or names no route.
     */
    public String routes_GetLoginRouteType() {
        String Name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            String Qry = "SELECT R.Id, R.Name FROM settings AS S INNER JOIN routes AS R ON R.Id = S.value WHERE S.label = 'Routes'";

            Cursor cur = db.rawQuery(Qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    Name = cur.getString(cur.getColumnIndex("Name"));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return Name;
    }
    //--------------------------------End------------------------------------------


    //-------------------------------Route Type Table---------------------------------------
    public void routetypes_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS routetypes");
        String qry = "CREATE TABLE [routetypes] (" +
                "'Id' INTEGER NOT NULL PRIMARY KEY, " +
                "'Name' TEXT NOT NULL, " +
                "'Description' TEXT NOT NULL, " +
                "'CreatedBy' INTEGER NOT NULL, " +
                "'CreatedDate' DATETIME NOT NULL, " +
                "'ModifiedBy' INTEGER NOT NULL, " +
                "'ModifiedDate' DATETIME NOT NULL);";
        db.execSQL(qry);
        db.close();
    }

    public String routetypes_getNameById(int id) {
        String Name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        try {
            String qry = "Select Id as _id,Name from routetypes where id=" + id;
            cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    Name = cur.getString(cur.getColumnIndex("Name"));

                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }

        cur.close();
        db.close();
        return Name;
    }

    /**
     * Same pattern with the settings label 'RouteTypes', returning the route type's Name.
     */
    public String routetypes_GetLoginRouteType() {
        String Name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;

        try {
            String Qry = "SELECT RT.Id, RT.Name FROM settings AS S INNER JOIN routetypes AS RT ON RT.Id = S.value Where S.label='RouteTypes'";
            cur = db.rawQuery(Qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    Name = cur.getString(cur.getColumnIndex("Name"));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        cur.close();
        db.close();
        return Name;

    }

    //-------------------------------End--------------------------------------------


    //--------------------------------Employees Table------------------------------------
    public void employees_Truncate() {
        // Dropping this table also drops its AUTOINCREMENT counter, so new ids start again from 1.
        // IsLogin allows NULL, which the readers below treat as not logged in.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS employees");
        String qry = "CREATE TABLE [employees] ("
                + "'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + "'EmployeeNumber' TEXT, "
                + "'FirstName' TEXT NOT NULL, "
                + "'LastName1' TEXT NOT NULL, "
                + "'LastName2' TEXT, "
                + "'DailySalary' REAL, "
                + "'Commission' REAL, "
                + "'Birthday' DATE, "
                + "'PaymentMethod' TEXT NOT NULL, "
                + "'CashAmount' REAL, "
                + "'BankAccountNumber' TEXT, "
                + "'TIN' TEXT, "
                + "'SSN' TEXT, "
                + "'CURP' TEXT, "
                + "'Picture' BLOB, "
                + "'UserName' TEXT NOT NULL, "
                + "'Email' TEXT NOT NULL, "
                + "'Password' TEXT NOT NULL, "
                + "'ResetPassword' TEXT, "
                + "'RoleId' TEXT, "
                + "'BranchId' INTEGER, "
                + "'IsMobile' INTEGER NOT NULL, "
                + "'IsActive' INTEGER NOT NULL, "
                + "'Note' TEXT, "
                + "'CreatedBy' INTEGER NOT NULL, "
                + "'CreatedDate' DATETIME NOT NULL, "
                + "'ModifiedBy' INTEGER, "
                + "'ModifiedDate' DATETIME, "
                + "IsLogin INTEGER"
                + ");";
        db.execSQL(qry);
        db.close();
    }


    /**
     * getCount walks the whole result. Returns 0 when the query fails.
     */
    public int employees_RowsCount() {
        int x = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = null;
        try {
            cur = db.rawQuery("Select * from employees", null);
            x = cur.getCount();

        } catch (Exception e) {
        } catch (Throwable e) {
        }
        cur.close();
        db.close();
        return x;
    }


    /**
     * The caller supplies and owns db, and must close the returned cursor.
     */
    public Cursor employees_GetPassword(SQLiteDatabase db, String email) {

        // The e-mail is bound as a parameter so it cannot alter the query
        String Qry = "SELECT Id as _id, Email as Email, Password as Password, ResetPassword as ResetPassword From employees WHERE Email=?";
        Cursor cur = db.rawQuery(Qry, new String[]{String.valueOf(email)});
        return cur;
    }


    /**
     * Returns "" when no employee has this id.
     */
    public String employees_GetPasswordByEmployeeId(int id) {

        String password = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String Qry = "SELECT Id as _id, Email as Email, Password as Password, ResetPassword as ResetPassword From employees WHERE Id=" + id;

        Cursor cur = db.rawQuery(Qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                password = cur.getString(cur.getColumnIndex("Password"));
            } while (cur.moveToNext());
        }
        cur.close();
        return password;
    }


    /**
     * employees_UpdateIsLogin keeps IsLogin=1 on at most one row. If several rows match anyway,
     * the last row's password is returned.
     */
    public String employees_GetLoginUserPassword() {

        String password = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String Qry = "SELECT Id as _id, Email as Email, Password as Password, ResetPassword as ResetPassword From employees WHERE IsLogin=1";

        Cursor cur = db.rawQuery(Qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                password = cur.getString(cur.getColumnIndex("Password"));
            } while (cur.moveToNext());
        }
        cur.close();
        return password;
    }


    /**
     * Same slash-joined name as the list queries. Returns "" for an unknown id.
     */
    public String employees_GetNameById(int id) {
        String Name = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String Qry = "select RTRIM(LTRIM(REPLACE(( COALESCE(LastName1,'') ||'/'|| COALESCE(LastName2,'') ||'/'|| COALESCE(FirstName,'')),'//','/'),'/'),'/') as Name from employees where Id=" + id;
        Cursor cur = db.rawQuery(Qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                Name = cur.getString(cur.getColumnIndex("Name"));
            } while (cur.moveToNext());
        }
        cur.close();
        return Name;
    }


    public String employees_GetLoginName() {
        String Name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;

        try {
            String Qry = "select RTRIM(LTRIM(REPLACE(( COALESCE(LastName1,'') ||'/'|| COALESCE(LastName2,'') ||'/'|| COALESCE(FirstName,'')),'//','/'),'/'),'/') as Name from employees where IsLogin=1";
            cur = db.rawQuery(Qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    Name = cur.getString(cur.getColumnIndex("Name"));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        cur.close();
        return Name;
    }


    /**
     * Clearing every flag before setting one keeps at most one employee marked as logged in.
     * Reversing the two statements would leave the previous user flagged too.
     */
    public void employees_UpdateIsLogin(int uid) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            String qry = "UPDATE employees SET IsLogin = 0";
            db.execSQL(qry);
            // uid is compared as a quoted text value. The id column's integer affinity converts
            // it, so '5' still matches id 5.
            qry = "UPDATE employees SET IsLogin = 1 WHERE id='" + uid + "'";
            db.execSQL(qry);
        } catch (Exception e) {
        } finally {
            db.close();
        }
    }


    /**
     * Afterwards no employee counts as logged in.
     */
    public void employees_ClearIsLogin() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String qry = "UPDATE employees SET IsLogin = 0";
            db.execSQL(qry);
        } catch (Exception e) {
        } finally {
            db.close();
        }
    }


    /**
     * Returns 0 when nobody is logged in or the query fails.
     */
    public int employees_getLoginUserId() {
        int uid = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;

        try {
            String qry = "SELECT Id as _id from employees where IsLogin=1";
            cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    uid = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        cur.close();
        db.close();
        return uid;
    }

    public int employees_checkLastLogin(int id) {
        int IsLogin = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        try {
            // ifnull turns a NULL IsLogin into 0, so parseInt never receives null.
            String qry = "SELECT Id as _id,ifnull(IsLogin,0) as IsLogin from employees where Id=" + id;
            cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    IsLogin = Integer.parseInt(cur.getString(cur.getColumnIndex("IsLogin")));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        cur.close();
        db.close();
        return IsLogin;
    }

    //---------------------------End------------------------------------------------


    //--------------------------PackagingMaterials Table-----------------------------
    public void packagingmaterials_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS packagingmaterials");
        String qry = "CREATE TABLE [packagingmaterials] ("
                + "'Id' INTEGER NOT NULL PRIMARY KEY,"
                + "'PackagingMaterialId' INTEGER NOT NULL,"
                + "'ProductId' INTEGER NOT NULL, "
                + "'QtyByCase' INTEGER NOT NULL, "
                + "'CreatedDate' TEXT NOT NULL,  "
                + "'ModifiedDate' TEXT NOT NULL,  "
                + "'CreatedBy' INTEGER NOT NULL,  "
                + "'ModifiedBy' INTEGER NOT NULL);";
        db.execSQL(qry);
        db.close();

    }

    /**
     * Returns the last matching PackagingMaterialId for the product, or 0 when none matches.
     */
    public int packagingmaterials_getMatchMaterialId(long productId) {
        int PackagingMaterialId = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        try {
            String qry = "SELECT PackagingMaterialId from packagingmaterials where ProductId=" + productId;
            cur = db.rawQuery(qry, new String[]{});


            if (cur.moveToFirst()) {
                do {
                    PackagingMaterialId = Integer.parseInt(cur.getString(cur.getColumnIndex("PackagingMaterialId")));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }

        cur.close();
        db.close();
        return PackagingMaterialId;
    }

    /**
     * Only unsaved receival rows (Issave=0) are counted. For each product sharing this
     * PackagingMaterialId, the received quantity is summed and divided by QtyByCase, and the
     * results are added. For example, 24 received at 12 per case gives 2, plus 10 at 5 per case
     * gives 2, for a total of 4.
     */
    public float packagingmaterials_calcMaterialQtyByPackagingMaterialId(int PackagingMaterialId) {
        float QtyByCase = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        try {
            String qry = ""
                    + "select  PM.ProductId,PM.PackagingMaterialId,sum(PRD.QtyReceived)/PM.QtyByCase as Package from productreceivalsdetails PRD "
                    + "INNER JOIN packagingmaterials PM on PM.ProductId=PRD.ProductId  where PRD.Issave=0 and PM.PackagingMaterialId=" + PackagingMaterialId + " group by PRD.ProductId;";

            cur = db.rawQuery(qry, new String[]{});


            if (cur.moveToFirst()) {
                do {
                    QtyByCase += Float.parseFloat(cur.getString(cur.getColumnIndex("Package")));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        cur.close();
        db.close();
        return QtyByCase;
    }


	
	//PACKAGING MATERIALS
	public void  packagingmaterials_calcMaterialQtyByHeaderId(int HeaderId,int RepId,long selectProductId){
		productreceivalsdetails_DeleteAllPackageMaterial(selectProductId);
		Calendar c = Calendar.getInstance();
	    SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    String Date = df1.format(c.getTime());
	    
		SQLiteDatabase db = this.getReadableDatabase();
		String qry;
		Cursor cur=null;
		try{
			// Per product, the received units on unsaved detail rows (IsSave=0) are divided by
			// that product's QtyByCase, and the results are then summed per packaging material.
			// For example, 48 units with QtyByCase 12 give 4 packages, and if a second product
			// using the same material gives 3, that material's Qty is 7.
			qry = "select PackagingMaterialId,Sum(Package) as Qty from (select  PM.ProductId,PM.PackagingMaterialId,sum(PRD.QtyReceived)/PM.QtyByCase as Package from productreceivalsdetails PRD "
			+ "INNER JOIN packagingmaterials PM on PM.ProductId=PRD.ProductId  where PRD.Issave=0  group by PRD.ProductId)a GROUP BY PackagingMaterialId";
			cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {
					float Qty = Float.parseFloat(cur.getString(cur
							.getColumnIndex("Qty")));
					int PackagingMaterialId = Integer.parseInt(cur.getString(cur
							.getColumnIndex("PackagingMaterialId")));
					// Each material is inserted as a detail row of the given header with
					// QtyRequested 0 and with both QtyReceived and Box set to the package count.
					// RepId and the same timestamp are used for both the created and modified
					// fields.
					productreceivalsdetails_InsertRow(PackagingMaterialId, 0, Qty, HeaderId,RepId,Date,RepId, Date,
							0, 0,Qty);
					
				} while (cur.moveToNext());
			}
		}
		catch (Exception e) {
		}finally {
			cur.close();
			db.close();
		}
	}
	
	// PRODUCTS
	public void products_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry;
		// The products table is emptied by recreating it from the stored definition, not by
		// deleting its rows.
		qry = "DROP TABLE IF EXISTS products";
		db.execSQL(qry);
		qry = ConstantsDatabaseQry.TABLE_PRODUCTS;
		db.execSQL(qry);
		db.close();
	}
	
	public void products_deleteProductImages() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry;
		// This has no WHERE clause, so images are cleared on every product.
		qry = "Update products set Image1=null,Image2=null,Image3=null";
		db.execSQL(qry);
		db.close();
	}
	
	public boolean  products_updateProductImageById(objProducts ob){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues params = new ContentValues();
		params.put("Image1", ob.Image1);
		params.put("Image2", ob.Image2);
		params.put("Image3", ob.Image3);
		// This returns true whether or not a product with this Id exists.
		db.update("products", params, "Id" + " = ?", new String[] { String.valueOf(ob.Id) });
		return true;
	}
	
	public Cursor products_GetAllRows() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry;
		// The _id alias is the key column that Android cursor adapters expect. Products of types
		// 'M' and 'EM' are left out, and each name is the SKU and short name joined by a space.
		qry = " Select id as _id,( SKU || ' ' || ShortName) as Name from products Where ProductType!='M' and ProductType!='EM'";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}
	
	 // get all data by price list
	public Cursor products_GetAllRowsWithPriceList(long customerId) {		
		SQLiteDatabase db = this.getWritableDatabase();
		String qry;
		// Only type 'P' products on the price list assigned to this customer are listed.
		// customerId is a long, so putting it straight into the query cannot break the quoting.
		qry = "Select P.id as _id,( P.SKU || ' ' || P.ShortName) as Name from products P " + 
			  " Inner Join priceListsDetails PLD On  PLD.ProductId=P.Id "+
			  " Inner Join Customers C On  C.PriceListId=PLD.PriceListId "+
			  " and C.Id= "+customerId +
			  " Where P.ProductType='P'";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	 // get all data by price list
	public Cursor products_GetAllRowsWithPriceListWithSellingNs(long customerId,long routeId) {		
		SQLiteDatabase db = this.getWritableDatabase();
		String qry;
		// This uses the same price-list join as the method above but lists only type 'EM'
		// products.
		qry = "Select P.id as _id,( P.SKU || ' ' || P.ShortName) as Name from products P " + 
				  " Inner Join priceListsDetails PLD On  PLD.ProductId=P.Id "+
				  " Inner Join Customers C On  C.PriceListId=PLD.PriceListId "+
				  " and C.Id= "+customerId +
				  " Where P.ProductType='EM'";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}
	
	public Cursor products_GetAllRowsByType(String Type) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry;
		// A product is listed once for each route inventory row of the given type.
		qry = " Select P.id as _id,( P.SKU || ' ' || P.ShortName) as Name from products P Inner Join routeinventory RI on RI.ProductId = P.Id and RI.Type=?";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Type) });
		return cur;
	}
	
	public String products_getProductandSKU(String BarCode){
		 String ProductSku="";
		 SQLiteDatabase db = this.getWritableDatabase();
		 String qry;
		 // A barcode may match any of the four barcode columns. The last matching row wins, and an
		 // empty string is returned when nothing matches.
		 qry = "Select id as _id,( SKU || ' ' || Name) as Name from products where Barcode=? OR BarCode2=? OR BarCode3=? OR BarCode4=?";
		 String code = String.valueOf(BarCode);
		 Cursor cur = db.rawQuery(qry, new String[] { code, code, code, code });
		 if (cur.moveToFirst()) {
				do {
					ProductSku = cur.getString(cur.getColumnIndex("Name"));	
				} while (cur.moveToNext());
			}
		 cur.close();
		return ProductSku;
		 
	}
	public int products_getProductId(String SKU){
		 SQLiteDatabase db = this.getWritableDatabase();
		 String qry;
		 int id = 0;
		 // This returns 0 when no product has this SKU. If the SKU is duplicated, the Id of the
		 // last matching row is returned.
		 qry = "SELECT Id as _id, SKU from products where SKU=?";
		 Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(SKU) });
		 if (cur.moveToFirst()) {
				do {
					id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));	
				} while (cur.moveToNext());
			}
		 cur.close();
		return id;		 
	}
	
	public int products_getProductIsDecimal(String SKU){
		 SQLiteDatabase db = this.getWritableDatabase();
		 String qry;
		 int isDecimal = 0;
		 qry = "SELECT Id as _id, IsDecimal from products where SKU=?";
		 Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(SKU) });
		 if (cur.moveToFirst()) {
				do {
					// This returns 0 when the SKU is not found.
					isDecimal = Integer.parseInt(cur.getString(cur.getColumnIndex("IsDecimal")));	
				} while (cur.moveToNext());
			}
		 cur.close();
		return isDecimal;		 
	}
	
	public int products_getIsAllowDecimal(long id){
		 SQLiteDatabase db = this.getReadableDatabase();
		 String qry;
		 int isDecimal = 0;
		 qry = "SELECT Id as _id, IsDecimal from products where Id='"+id+"'";
		 Cursor cur = db.rawQuery(qry, new String[] {});
		 if (cur.moveToFirst()) {
				do {
					isDecimal = Integer.parseInt(cur.getString(cur.getColumnIndex("IsDecimal")));	
				} while (cur.moveToNext());
			}
		 cur.close();
		return isDecimal;	
	}
	
	 public int products_getUnitsBoxPriceById(long id){
		   SQLiteDatabase db = this.getReadableDatabase();
			String qry;
			int UnitPerBox  = 0;
			qry = "SELECT Id as _id, UnitsPerBox from products where Id='"+id+"'";
			Cursor cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				 do {
					 // This returns 0 when no product has this Id.
					 UnitPerBox = Integer.parseInt(cur.getString(cur.getColumnIndex("UnitsPerBox")));	
				 } while (cur.moveToNext());
			}
			cur.close();
			return UnitPerBox;
	   }
	
	public String products_getProductType(String SKU){
		 SQLiteDatabase db = this.getWritableDatabase();
		 String qry;
		 String value = "";
		 qry = "SELECT Id as _id, SKU,ProductType from products where SKU=?";
		 Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(SKU) });
		 if (cur.moveToFirst()) {
				do {
					value = cur.getString(cur.getColumnIndex("ProductType"));	
				} while (cur.moveToNext());
			}
		 cur.close();
		return value;		 
	}
	
	
	//PRODUCT RECEIVALS
	 public void productreceivals_InsertRow(String Date, String ReceivedDate, String Type, int IsConfirmed,int BranchId, int RouteId,int AcceptedRepId,int AcceptedWarehouseId,int CreatedBy,String CreatedDate, int ModifiedBy, String ModifiedDate
	 ) {
	  int IsSelect=0;
	  SQLiteDatabase db = this.getWritableDatabase();
	  ContentValues cv = new ContentValues();   
	  cv.put("Date", Date);
	  cv.put("ReceivedDate", ReceivedDate);
	  cv.put("Type", Type);
	  cv.put("IsConfirmed", IsConfirmed);
	  cv.put("BranchId", BranchId);	 
	  cv.put("RouteId", RouteId);
	  cv.put("AcceptedRepId", AcceptedRepId);
	  cv.put("AcceptedWarehouseId", AcceptedWarehouseId);
	  cv.put("CreatedBy", CreatedBy);
	  cv.put("CreatedDate", CreatedDate);
	  cv.put("ModifiedBy", ModifiedBy);	 
	  cv.put("ModifiedDate", ModifiedDate);
	  // New headers start unselected.
	  cv.put("IsSelect", IsSelect);
	  // The second argument only matters when the values are empty, and this row always carries
	  // every column.
	  db.insert("productreceivals", ModifiedDate, cv); 
	  db.close();  
	 }
	 
	 public void productreceivals_Truncate(){
		   SQLiteDatabase db = this.getWritableDatabase();
		   
			String qry;
				qry = "DROP TABLE IF EXISTS productreceivals";
				// Dropping and recreating the table empties it and resets its schema.
				// AUTOINCREMENT means Ids are not reused, so the latest insert always has the
				// highest Id.
				db.execSQL(qry);
				
				// SQLite column names are case-insensitive, so the insert's "Type" key fills the
				// column declared here as 'type'.
				qry="CREATE TABLE [productreceivals]" + 
						" ("+
						"'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"+
						" 'Date' DATE NOT NULL,"+
						" 'ReceivedDate' DATE NOT NULL,"+
						" 'type' TEXT NOT NULL,"+		
						" 'IsConfirmed' INTEGER NOT NULL,"+
						" 'BranchId' INTEGER NOT NULL,"+
						" 'RouteId' INTEGER NOT NULL,"+
						" 'AcceptedRepId' INTEGER,"+
						" 'AcceptedWarehouseId' INTEGER,"+
						" 'CreatedBy' INTEGER NOT NULL,"+
						"'UniqueId' TEXT,"+
						" 'CreatedDate' DATETIME NOT NULL,"+
						" 'ModifiedBy' INTEGER NOT NULL,"+
						" 'ModifiedDate' DATETIME NOT NULL,"+
						" 'IsSelect' INTEGER,"+
						"'IsSync' INTEGER"+
						");";
				db.execSQL(qry);
			
				
			db.close();			   
	 }
	 
	 public int productreceivals_getLastInsertId() {
			SQLiteDatabase db = this.getWritableDatabase();
			String qry;
			int id = 0;
			// This returns the highest Id, which is the most recent header, or 0 when the table is
			// empty.
			qry = "SELECT Id as _id from productreceivals order by Id DESC limit 1";	
			Cursor cur = db.rawQuery(qry, new String[] {});			
			if (cur.moveToFirst()) {
				do {
					id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));	
				} while (cur.moveToNext());
			}
			cur.close();
			return id;
		}
		
	 public void productreceivals_UpdateAcceptedWarehouseIdAndRepId(int WarehouseId,long RepId, long id) {
			SQLiteDatabase db = this.getWritableDatabase();
			String qry;
			qry = "UPDATE productreceivals SET AcceptedRepId="+RepId+", AcceptedWarehouseId = "+WarehouseId+" WHERE Id="+ id;
			db.execSQL(qry);
			db.close();
	  }
	 
	 public void productreceivals_UpdateIsSync(int id) {
			SQLiteDatabase db = this.getWritableDatabase();
			String qry;
			qry = "UPDATE productreceivals SET IsSync=0 WHERE Id="+ id;
			db.execSQL(qry);
			// The header and all of its detail rows are reset to unsynced together.
			qry = "UPDATE productreceivalsdetails SET IsSync=0 WHERE receivalid="+ id;
			db.execSQL(qry);
			db.close();
	}

	 public void productreceivals_UpdateIsConfirmed(long id, int IsConfirmed) {
			SQLiteDatabase db = this.getWritableDatabase();
			String qry;
			qry = "UPDATE productreceivals SET IsConfirmed = "+IsConfirmed+" WHERE Id="+ id;
			db.execSQL(qry);
			db.close();
	}

	 public Cursor productreceivals_GetWareHouseAndType() {
	        SQLiteDatabase db = this.getWritableDatabase();
	        String qry;
	        qry = "SELECT id as _id, BranchId, type,AcceptedRepId,AcceptedWarehouseId FROM productreceivals where IsSelect=1";
	        Cursor cur = db.rawQuery(qry, new String[]{});
	        return cur;
	    }
	 
    /**
     * This returns the Id of the selected header, or 0 when none is selected. It depends on the
     * toggle above keeping only one header selected.
     */
    public int productreceivals_GetIsSelectHeaderId() {
        int id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry;
        qry = "SELECT id as _id, BranchId, type FROM productreceivals where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                id = Integer.parseInt(cur.getString(cur
                        .getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }
    
    public int productreceivals_GetIsSelectConfirmed() {
        int IsConfirm = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry;
        qry = "SELECT id as _id, IsConfirmed  FROM productreceivals where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
            	IsConfirm = Integer.parseInt(cur.getString(cur
                        .getColumnIndex("IsConfirmed")));
            } while (cur.moveToNext());
        }
        cur.close();
        return IsConfirm;
    }
    
    public int productreceivals_GetIsSelectCount() {
    	int Count=0;
    	String qry=null;
    	SQLiteDatabase db = this.getReadableDatabase();
    	Cursor cur=null;
    	try{
				qry = "select count(*) as Count from productreceivals where IsSelect=1";
				cur = db.rawQuery(qry, new String[] {});
				if (cur.moveToFirst()) {
					do {
						// count(*) always returns one row, so Count stays 0 only when no header is
						// selected.
						Count =  Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
					} while (cur.moveToNext());
				}
		} 
    	catch (Exception e) {
		}
    	catch (Throwable e) {
		}
	    cur.close();
    	db.close();
		return Count;
	}
    
    /**
     * This toggles the flag on the given header and then clears it on every other header, so at
     * most one receival is selected at a time. It returns the new state of the given header.
     */
    public int productreceivals_UpdateIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = null;
    	try{
			// IFNULL treats a header whose IsSelect was never set as unselected, so the first
			// toggle selects it.
			qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From productreceivals" + " WHERE Id="+id;
			Cursor cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {
					IsSelected =  Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
				} while (cur.moveToNext());
			}
			cur.close();
			if (IsSelected ==1){
				IsSelected = 0;
			}
			else
			{
				IsSelected = 1;
			}
			qry = "UPDATE productreceivals SET IsSelect = "+IsSelected+" WHERE Id="+ id;
			db.execSQL(qry);
			
			// This runs even when the given id matches no row, and in that case no header is left
			// selected.
			qry = "UPDATE productreceivals SET IsSelect = 0 WHERE Id!="+ id;
			db.execSQL(qry);
		} catch (Exception e) {
		} 
    	catch (Throwable e) {
		}
     	db.close();
		return IsSelected;
	}
    
    public int productreceivals_GetIsSelected(int id) {
		int IsSelected = 0;
		String qry=null;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cur=null;
    	try{
				qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From productreceivals" + " WHERE Id="+id;
				cur = db.rawQuery(qry, new String[] {});
				if (cur.moveToFirst()) {
					do {
						IsSelected =  Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
					} while (cur.moveToNext());
				}
		} catch (Exception e) {
		}
    	catch (Throwable e) {
		}
	    cur.close();
		db.close();
		return IsSelected;
	}
    
    public float productreceivals_GetUnitsPerBox(int Pid) {
		float UnitsPerBox = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry;
			qry = "SELECT Id as _id, UnitsPerBox  From products" + " WHERE Id="+Pid;
			Cursor cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {
					UnitsPerBox =  Float.parseFloat(cur.getString(cur.getColumnIndex("UnitsPerBox")));
				} while (cur.moveToNext());
			}
			cur.close();
			db.close();
			return UnitsPerBox;
		
	}
    
    //================ PRODUCT RECEIVALS DETAILS =================
	 public void productreceivalsdetails_InsertRow(int ProductId, float QtyRequested, float QtyReceived, int ReceivalId,int CreatedBy,String CreatedDate, int ModifiedBy, String ModifiedDate,int IsSelect,int IsSave,float Box) {
	  SQLiteDatabase db = this.getWritableDatabase();
	  ContentValues cv = new ContentValues();   
	  cv.put("ProductId", ProductId);
	  cv.put("QtyRequested", QtyRequested);
	  cv.put("QtyReceived", QtyReceived);	  
	  cv.put("ReceivalId", ReceivalId);
	  cv.put("BoxReceived", Box);
	  cv.put("CreatedBy", CreatedBy);
	  cv.put("CreatedDate", CreatedDate);
	  cv.put("ModifiedBy", ModifiedBy);
	  cv.put("ModifiedDate", ModifiedDate);
	  cv.put("IsSelect", IsSelect);
	  cv.put("IsSave", IsSave);
	  db.insert("productreceivalsdetails", ModifiedDate, cv);
	    
	  db.close();  
	 }
	 
	 public void productreceivalsdetails_Truncate(){
		   SQLiteDatabase db = this.getWritableDatabase();
		   
			String qry;
				qry = "DROP TABLE IF EXISTS productreceivalsdetails";
				db.execSQL(qry);
				
				qry="CREATE TABLE [productreceivalsdetails]" + 
						" ("+
						"'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"+
						" 'ProductId' INTEGER NOT NULL,"+
						" 'QtyRequested' REAL NOT NULL,"+
						" 'QtyReceived' REAL NOT NULL,"+
						" 'ReceivalId' INTEGER NOT NULL,"+
						"'UniqueId' TEXT,"+ 
						" 'SubUniqueId' TEXT,"+
						" 'CreatedBy' INTEGER NOT NULL,"+
						" 'CreatedDate' DATETIME NOT NULL,"+
						" 'ModifiedBy' INTEGER NOT NULL,"+
						" 'ModifiedDate' DATETIME NOT NULL,"+
						"'IsSelect' INTEGER,"+ 
						" 'IsSave' INTEGER,"+ 
						"'BoxReceived' INTEGER,"+	
						"'IsSync' INTEGER"+   
						");";
				db.execSQL(qry);
			
				
			db.close();			   
	 }
	 
	 public void productreceivalsdetails_SaveIsSaveEqualtoOne(){
		   SQLiteDatabase db = this.getWritableDatabase();
			String qry;
			// This marks pending rows as saved across every receival, not just one header.
			qry = "UPDATE productreceivalsdetails SET IsSave = 1 WHERE IsSave=0";
				db.execSQL(qry);	
			db.close();			   
	 }
	 
	 public void productreceivalsdetails_ChangeIsSaveOneToZeroByHeaderID(int HId){
		   SQLiteDatabase db = this.getWritableDatabase();
			String qry;
			// Every detail row of this header becomes pending again, which makes it part of the
			// IsSave=0 set used by the packaging calculation.
			qry = "UPDATE productreceivalsdetails SET IsSave = 0 WHERE ReceivalId="+HId;
				db.execSQL(qry);	
			db.close();			   
	 }

	 
	 public Cursor recevieproduct(long ReceivalId, String type) {
	       SQLiteDatabase db = this.getWritableDatabase();
	       String qry;
	         
			 // The first half joins inventory only for the requested type and covers products of
			 // type 'P'. The second half covers every other product type and joins route inventory
			 // of any type.
			 qry = "select _Id,SKU,Product,RcvUnit,Inv,RcvBox,ReqUnit,IsDecimal from ("
			   		+ "SELECT PRD.Id AS _id, P.SKU, P.Name AS Product, PRD.QtyReceived AS RcvUnit, ifnull( RI.inventory, 0 ) AS Inv,"
					+ " ifnull( PRD.BoxReceived, 0 ) AS RcvBox, PRD.QtyRequested AS ReqUnit, P.IsDecimal, P.ProductIdSortWarehouse,"
					+ " P.ProductType FROM productreceivals AS PR INNER JOIN productreceivalsdetails AS PRD ON PRD.ReceivalId = PR.id" + 
					" INner JOIN products AS P ON P.Id = PRD.ProductId and P.productType='P' LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id " + 
					" AND PR.RouteId = RI.RouteId and RI.Type=? WHERE PRD.ReceivalId = " + ReceivalId + 
					
					" UNION "+
					
					" SELECT PRD.Id AS _id, P.SKU, P.Name AS Product, PRD.QtyReceived AS RcvUnit, ifnull( RI.inventory, 0 ) AS Inv,"
					+ " ifnull( PRD.BoxReceived, 0 ) AS RcvBox, PRD.QtyRequested AS ReqUnit, P.IsDecimal, P.ProductIdSortWarehouse,"
					+ " P.ProductType FROM productreceivals AS PR INNER JOIN productreceivalsdetails AS PRD ON PRD.ReceivalId = PR.id" + 
					" INner JOIN products AS P ON P.Id = PRD.ProductId and P.productType!='P' LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id " + 
					" AND PR.RouteId = RI.RouteId  WHERE PRD.ReceivalId = " + ReceivalId 					

					+ ") a  ORDER BY ProductIdSortWarehouse, ProductType DESC";
	           
	        // Only the first half of the union has a placeholder, so the single bound argument is
	        // the inventory type for 'P' products.
	        Cursor cur = db.rawQuery(qry, new String[]{ String.valueOf(type) });            
	        return cur;
	    }

	/**
	 * Methods that return a Cursor leave the database open and the caller closes the cursor. Several
	 * other methods close the database before returning.
	 */

    public String productreceivals_GetAcceptedRepName(long id)
    {
        String name = "";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cur = null;
        try {

            // Builds "LastName1/LastName2/FirstName"; REPLACE folds the double slash left by one
            // missing part, then both TRIMs strip edge slashes. Example: 'X', NULL, 'Y' gives
            // 'X//Y', then 'X/Y'; all three NULL gives '//', then '/', then ''.
            String qry = "SELECT PR.Id as _id, " +
                    "PR.AcceptedRepId, " +
                    " RTRIM(LTRIM(REPLACE((" +
                    " COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as AcceptRep" +
                    " From productreceivals PR" +
                    " Inner Join employees E on E.Id=PR.AcceptedRepId" +
                    " WHERE PR.Id=" + id;
            cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    // Returns "" when the receival is missing or its rep is not in employees.
                    name = cur.getString(cur.getColumnIndex("AcceptRep"));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {

        } catch (Throwable e) {

        }
        cur.close();
        return name;
    }

    public String productreceivals_GetAcceptedWarehouseName(long id)
    {
        String name = "";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cur = null;
        try {

            // Same name format as the rep lookup but joined on AcceptedWarehouseId; the AcceptRep
            // alias is kept.
            String qry = "SELECT PR.Id as _id, " +
                    "PR.AcceptedWarehouseId, " +
                    " RTRIM(LTRIM(REPLACE((" +
                    " COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as AcceptRep" +
                    " From productreceivals PR" +
                    " Inner Join employees E on E.Id=PR.AcceptedWarehouseId" +
                    " WHERE PR.Id=" + id;
            cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    name = cur.getString(cur.getColumnIndex("AcceptRep"));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {

        } catch (Throwable e) {

        }
        cur.close();
        return name;
    }

    public String productreceivals_GetDate(long id)
    {
        String date = "";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cur = null;
        try {

            // strftime yields NULL for a date SQLite cannot parse, and getString then returns null
            // rather than "".
            String qry = "SELECT PR.Id as _id, " +
                    "strftime('%d/%m/%Y', PR.ReceivedDate) AS ReceivedDate " +
                    " From productreceivals PR" +
                    " WHERE PR.Id=" + id;
            cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    date = cur.getString(cur.getColumnIndex("ReceivedDate"));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {

        } catch (Throwable e) {

        }
        cur.close();
        return date;
    }

    public Cursor productreceivalsdetails_FullRecevieProduct(int RouteId)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // The INNER JOIN leaves out receivals without detail lines. Con is 'C' when confirmed,
        // otherwise 'U'. Sorting uses the raw column because the dd/mm/yyyy text would not sort
        // chronologically.
        String qry = " SELECT PR.Id as _id, strftime('%d/%m/%Y', PR.Date) AS Date, PR.Type as Type," +
                " Sum(PRD.QtyReceived) AS Qty," +
                " CASE WHEN PR.IsConfirmed = 1 THEN\t'C' ELSE 'U' END AS Con" +
                " FROM productreceivals AS PR" +
                " INNER JOIN productreceivalsdetails AS PRD ON PRD.ReceivalId = PR.Id" +
                " WHERE PR.RouteId = " + RouteId +
                " GROUP BY PR.Id, PR.IsConfirmed, PR.Type, PR.Date" +
                " ORDER BY Date(PR.Date) DESC";
        Cursor cur = db.rawQuery(qry, new String[] {});
        return cur;
    }
    public float productreceivalsdetails_getSumByReceivalId(int ReceivalId)
    {
        float Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Select" +
                " Id as _id," +
                "Sum(QtyReceived) as Total" +
                " from productreceivalsdetails" +
                " where ReceivalId=" + ReceivalId;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                // SUM over no rows still returns one row, but with NULL, so the check keeps Total
                // at 0 for a receival without lines.
                String T = cur.getString(cur.getColumnIndex("Total"));
               if(T != null) {
                   Total = Float.parseFloat(cur.getString(cur.getColumnIndex("Total")));
               }
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    public float Inventory_QtyIn(String type, long productId)
    {
        float QtyIn = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry ="";
        if(type.equals("A")) {


            // Only "A", "NA" and "NS" build a query. Each inner SELECT is an aggregate wrapped in
            // IFNULL, so it always returns one row, the outer SUM is never NULL, and parseFloat
            // gets a number. date('now') is the current UTC date.
            qry = " Select SUM(Qty) as QtyIn from (" +
                    "  Select IFNULL(SUM(PRD.QtyReceived),0) as Qty from productreceivalsdetails PRD" +
                    "  Inner Join productreceivals PR ON PR.Id= PRD.ReceivalId" +
                    "  WHERE Date(PRD.CreatedDate)=date('now') AND PR.type='Rec' AND PRD.ProductId=" + productId +
                    " UNION ALL" +
                    "   Select IFNULL(SUM(RD.QtyProductReceived),0) as Qty from returnsdetails RD " +
                    " INNER JOIN returns R ON R.Id=RD.ReturnId " +
                    " where Date(RD.CreatedDate)=date('now') " +
                    " AND R.type='G' AND RD.IdProductReceived=" + productId +
                    " UNION ALL" +
                    "   Select IFNULL(SUM(CD.QtyOrdered),0) as Qty from CreditDetails CD " +
                    " Inner JOIN Credits C ON C.Id=CD.CreditId " +
                    " where Date(CD.CreatedDate)=date('now') AND" +
                    " C.CreditType='G' AND CD.ProductId=" + productId +
                    " )";
        }
        else if(type.equals(("NA")))
        {
            qry="Select SUM(Qty) as QtyIn from (" +
                    "  Select IFNULL(SUM(RD.QtyProductReceived),0) as Qty from returnsdetails RD " +
                    "  INNER JOIN returns R ON R.Id=RD.ReturnId " +
                    "  where Date(RD.CreatedDate)=date('now') " +
                    " AND R.type='B'" +
                    " AND RD.IdProductReceived=" + productId +
                    " UNION ALL" +
                    "    Select IFNULL(SUM(CD.QtyOrdered),0) as Qty from CreditDetails CD " +
                    "  Inner JOIN Credits C ON C.Id=CD.CreditId " +
                    " where Date(CD.CreatedDate)=date('now') AND C.CreditType='B'" +
                    " AND CD.ProductId=" + productId +
                    " )";
        }
        else if(type.equals("NS"))
        {
            qry="Select SUM(Qty) as QtyIn from " +
                    " ( " +
                    " Select IFNULL(SUM(PRD.QtyReceived),0) as Qty from productreceivalsdetails PRD " +
                    " Inner Join productreceivals PR ON PR.Id= PRD.ReceivalId " +
                    "  WHERE Date(PRD.CreatedDate)=date('now') AND PR.type='Rec' AND PRD.ProductId=" + productId +
                    "  UNION ALL" +
                    " " +
                    "   Select IFNULL(SUM(RD.QtyProductReceived),0) as Qty " +
                    " from returnsdetails RD " +
                    "  INNER JOIN returns R ON R.Id=RD.ReturnId " +
                    "   where Date(RD.CreatedDate)=date('now')  AND R.type='NS'" +
                    " AND RD.IdProductReceived=" + productId +
                    " UNION ALL" +
                    "    Select IFNULL(SUM(CD.QtyOrdered),0) as Qty from CreditDetails CD " +
                    "   Inner JOIN Credits C ON C.Id=CD.CreditId " +
                    " where Date(CD.CreatedDate)=date('now') AND C.CreditType='NS'" +
                    " AND CD.ProductId=" + productId +
                    " )";
        }
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                QtyIn = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyIn")));
            } while (cur.moveToNext());
        }
        cur.close();

        return QtyIn;
    }

    public int Inventory_QtyOut(String type, long productId)
    {
        int QtyOut = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "";

        if (type.equals("A")) {
            // "A" out is today's 'Ret' receivals, plus product given on 'G' returns, plus every
            // order line created today regardless of order type.
            qry = "Select SUM(Qty) as QtyOut from ("+
            "  Select IFNULL(SUM(PRD.QtyReceived),0) as Qty from productreceivalsdetails PRD " +
             " Inner Join productreceivals PR ON PR.Id= PRD.ReceivalId "+
            "  where Date(PRD.CreatedDate)=date('now') " +
            " AND PR.type='Ret' AND PRD.ProductId=" + productId +
            " UNION ALL" +
            "   Select IFNULL(SUM(RD.QtyProductGiven),0) as Qty from returnsdetails RD " +
             " INNER JOIN returns R ON R.Id=RD.ReturnId " +
            "  where Date(RD.CreatedDate)=date('now') " +
            " AND R.type='G' AND RD.IdProductReceived=" + productId +
            " UNION ALL" +
            "   Select IFNULL(SUM(OD.QtyOrdered),0) as Qty from ordersdetails OD " +
             " where Date(OD.CreatedDate)=date('now') AND OD.ProductId=" + productId +
            " )";
        } else if (type.equals(("NA"))) {
            qry = "Select SUM(Qty) as QtyOut from (" +
            "  Select IFNULL(SUM(PRD.QtyReceived),0) as Qty from productreceivalsdetails PRD " +
             " Inner Join productreceivals PR ON PR.Id= PRD.ReceivalId "+
            "  where Date(PRD.CreatedDate)=date('now') " +
            " AND PR.type='Ret NA' AND PRD.ProductId=" + productId +
            " )";
        } else if (type.equals(("NS"))) {
            qry = "Select SUM(Qty) as QtyOut from ("+
            "  Select IFNULL(SUM(PRD.QtyReceived),0) as Qty from productreceivalsdetails PRD " +
             " Inner Join productreceivals PR ON PR.Id= PRD.ReceivalId "+
            "  where Date(PRD.CreatedDate)=date('now') " +
            " AND PR.type='Ret NS' AND PRD.ProductId=" + productId +
            " )";
        }
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                QtyOut = (int) Float.parseFloat(cur.getString(cur.getColumnIndex("QtyOut")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return QtyOut;
    }

    public void productreceivalsdetails_DeleteIsSaveEqualtoZero()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = null;
        try {
          int id;
          // GROUP BY ReceivalId gives one row per receival, so each header is deleted once. This
          // removes the header of every receival with at least one unsaved line, even when other
          // lines of it are saved.
          String qry = "SELECT Id as _id, ReceivalId from productreceivalsdetails Where IsSave=0 GROUP BY ReceivalId";
          cur = db.rawQuery(qry, new String[] {});
          if (cur.moveToFirst()) {
              do
              {
                  id = Integer.parseInt(cur.getString(cur.getColumnIndex("ReceivalId")));

                qry = "DELETE FROM productreceivals WHERE Id=" + id;
                db.execSQL(qry);

              } while (cur.moveToNext());
          }
          cur = null;
          // Runs after the header pass, because that pass reads ReceivalId from these unsaved
          // lines.
          qry = "DELETE FROM productreceivalsdetails WHERE IsSave=0";
          db.execSQL(qry);

          // Removes headers left with no detail lines at all, including ones that never had any.
          // Nothing here runs in a transaction, so an exception midway keeps the deletes already
          // done.
          qry = "SELECT Id as _id from productreceivals WHERE id not IN (SELECT DISTINCT PRH.id FROM productreceivals AS PRH INNER JOIN productreceivalsdetails AS PRD ON PRD.ReceivalId = PRH.id)";
          cur = db.rawQuery(qry, new String[] {});
          if (cur.moveToFirst()) {
              do
              {
                  id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));

                  qry = "DELETE FROM productreceivals WHERE Id=" + id;
                  db.execSQL(qry);

              } while (cur.moveToNext());
          }


        } catch (Exception e) {

        } finally {
          cur.close();
          db.close();
        }
    }

    public void productreceivals_ClearIsSelectFlag()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String qry = "UPDATE productreceivals SET IsSelect = 0";
            db.execSQL(qry);
        } catch (Exception e) {

        } finally {
            db.close();
        }
    }

    public int productreceivalsdetails_UpdateIsSelected(int id)
    {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From productreceivalsdetails WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            } while (cur.moveToNext());
        }
        cur.close();

        // Flips the flag. A missing row or a NULL value counts as 0, so it becomes 1. Returns the
        // value just written.
        if (IsSelected == 1)
            IsSelected = 0;
        else
            IsSelected = 1;

        qry = "UPDATE productreceivalsdetails SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);

        db.close();

        return IsSelected;
    }

    public boolean productreceivalsdetails_IsItemSlectedInGrid(int HeaderId)
    {
        boolean IsItemSlectedInGrid = false;
        SQLiteDatabase db = this.getWritableDatabase();
        // True as soon as any line of this receival is selected.
        String qry = "SELECT Id as _id, IsSave From productreceivalsdetails WHERE ReceivalId=" + HeaderId + " AND IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                IsItemSlectedInGrid = true;

            } while (cur.moveToNext());
        }
        cur.close();

        db.close();

        return IsItemSlectedInGrid;
    }

    public boolean  productreceivalsdetails_IsPackagingmaterials()
    {
        boolean IsPackagingmaterialsPresent = false;
        SQLiteDatabase db = this.getWritableDatabase();
        // Counts only unsaved, selected lines whose product is listed as a packaging material.
        String qry = "select * from productreceivalsdetails where IsSave=0 and IsSelect=1 and ProductId In (Select PackagingMaterialId from packagingmaterials)";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
               IsPackagingmaterialsPresent = true;

            } while (cur.moveToNext());
        }
        cur.close();

        db.close();

        return IsPackagingmaterialsPresent;
    }

    public List<objProductreceivalsdetails> products_getSelectRecordsIdAndQtyRequested(List<objProductreceivalsdetails> obs)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Reads selected lines across all receivals. QtyRequested must be non-null, since
        // Float.parseFloat(null) throws. Only the first line per ProductId is kept, whether it was
        // already in obs or added earlier in this loop. The passed list is changed in place and
        // returned.
        String qry = "SELECT Id as _id,ProductId,QtyRequested from productreceivalsdetails WHERE IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                objProductreceivalsdetails ob = new objProductreceivalsdetails();
                ob.ProductId = Integer.parseInt(cur.getString(cur.getColumnIndex("ProductId")));
                ob.QtyRequested = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyRequested")));

                boolean isPresent = false;

                for(int i=0; i < obs.size() ; i++ )
                {
                    if(obs.get(i).ProductId == ob.ProductId)
                        isPresent = true;
                }

                if(!isPresent)
                    obs.add(ob);

            } while (cur.moveToNext());
        }
        cur.close();

        return obs;
    }

    public void productreceivalsdetails_DeleteSelectedRows()
    {
        //delete Selected
        SQLiteDatabase db = this.getWritableDatabase();
        // The delete must come before the clear below, or no row would still be marked for it.
        String qry = "DELETE FROM productreceivalsdetails WHERE IsSelect=1";
        db.execSQL(qry);

        //update isSelected =0
        qry = "UPDATE productreceivalsdetails SET IsSelect=0";
        db.execSQL(qry);

        db.close();
    }
    public void productreceivalsdetails_CheckAndUnCheckAllItems(int HId, int value)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // value is written as given; the other methods treat only 1 as selected.
        String qry = "UPDATE productreceivalsdetails SET IsSelect = " + value + " WHERE ReceivalId=" + HId;
        db.execSQL(qry);

        db.close();
    }

    public float productreceivalsdetails_GetAlreadyExistItemsQty(int PId){
        float Qty =0;
        SQLiteDatabase db = this.getWritableDatabase();
        // When several unsaved lines exist for the product, the loop keeps only the last one's
        // quantity; it does not sum them. Returns 0 when none exist.
        String qry = "select Id as _id, QtyReceived from productreceivalsdetails where IsSave=0 and ProductId=" + PId;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if(cur.moveToFirst()) {
            do {
                Qty = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyReceived")));

            } while (cur.moveToNext());
        }
        cur.close();
        // Must run after the read above, or there would be nothing left to return.
        qry = "Delete FROM productreceivalsdetails WHERE IsSave=0 and ProductId=" + PId;
        db.execSQL(qry);
        db.close();
        return Qty;
    }
  public int productreceivalsdetails_DeleteById(int PId){
      // Always returns 0.
      int Qty =0;
      SQLiteDatabase db = this.getWritableDatabase();

      String qry = "Delete FROM productreceivalsdetails WHERE IsSave=0 and ProductId=" + PId;
      db.execSQL(qry);
      db.close();
      return Qty;
  }
  public void productreceivalsdetails_DeleteAllPackageMaterial(long selectProductId){

      SQLiteDatabase db = this.getWritableDatabase();
      // Removes unsaved, selected lines for the packaging materials linked to selectProductId.
      String qry = "Delete FROM productreceivalsdetails where IsSave=0 and IsSelect=1 and ProductId IN(Select packagingmaterialId from packagingmaterials Where ProductId= " + selectProductId + ")";
      db.execSQL(qry);
      db.close();

  }
  public boolean productreceivalsdetails_ItemsAlreadyExist(int PId)
  {
    boolean IsExit=false;
    SQLiteDatabase db = this.getWritableDatabase();
    String qry = "select Id as _id from productreceivalsdetails where IsSave=0 and ProductId=" + PId;
    Cursor cur = db.rawQuery(qry, new String[] {});
    if(cur.moveToFirst()){
        do {
            IsExit=true;

        } while (cur.moveToNext());
    }
    cur.close();
    db.close();
    return IsExit;
  }

    /**
     * NULL <> 1 is not true, so lines with a NULL IsSelect count as selected, and a receival with
     * no lines at all yields '1'. The IFNULL in the inner select list does not affect the WHERE
     * test.
     */
    public int productreceivalsdetails_IsSelectAllItemInGrid(int Rid)
    {
        int IsSelectAll= 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect FROM productreceivalsdetails WHERE IsSelect <> 1 AND ReceivalId =" + Rid + " ) THEN '1' ELSE '0'END AS IsSelectAll";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                IsSelectAll = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelectAll")));
            } while (cur.moveToNext());
        }
        cur.close();
        return IsSelectAll;
    }

    public int productreceivalsdetails_GetIsSelected(int id)
    {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns 0 for a missing row or a NULL flag.
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From productreceivalsdetails WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if(cur != null) {
            if (cur.getCount() > 0) {
                if (cur.moveToFirst()) {
                    do {

                        IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

                    } while (cur.moveToNext());
                }
            }
        }
        cur.close();

        db.close();

        return IsSelected;
    }

    public Cursor productreceivalsdetails_GetAllRowsIsSaveEqualtoZero()
    {
        SQLiteDatabase db = this.getWritableDatabase();

        // ProductType is NULL when the line's product is not in Products. The database stays open
        // because the returned cursor reads from it.
        String qry = "select " +
                "id as _id," +
                "ProductId," +
                "QtyReceived," +
                " (Select ProductType from Products where Id=ProductId) as ProductType " +
                " from productreceivalsdetails " +
                " where IsSave=0";

        Cursor cur = db.rawQuery(qry, new String[] {});

        return cur;

    }

  /**
   * IsSelect and Cashier are always stored as 0. insert returns the new row id, or -1 when the
   * insert fails.
   */
  public long settlements_InsertRow(String SDate,double TotalAmount, int IsConfirmed, int RouteId,int UserId,int RepId,int WareHouseId,int CreatedBy,String CreatedDate,int ModifiedBy,String ModifiedDate) {
      int IsSelect=0;
      int Cashier=0;
      SQLiteDatabase db = this.getWritableDatabase();
      ContentValues cv = new ContentValues();
      cv.put("TotalAmount", TotalAmount);
      cv.put("Date", SDate);
      cv.put("IsConfirmed", IsConfirmed);
      cv.put("RouteId", RouteId);
      cv.put("Cashier", Cashier);
      cv.put("UserId", UserId);
      cv.put("AcceptedRepId",RepId);
      cv.put("AcceptedWarehouseId",WareHouseId);
      cv.put("CreatedBy",CreatedBy );
      cv.put("CreatedDate", CreatedDate);
      cv.put("ModifiedBy", ModifiedBy);
      cv.put("ModifiedDate", ModifiedDate);
      cv.put("IsSelect",IsSelect);

      long SettlementId = db.insert("settlements", ModifiedDate, cv);

      db.close();

     return SettlementId;

  }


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



	/**
	 * Local SQLite access for settlement, route money and route inventory data; each method opens the
	 * connection itself, and the void writers close it again when they finish.
	 */
    
    public void settlementsdetails_UpdateByHeaderId(long SettlementId, double CashAmount, double ChequesAmount, double CreditAmount, double CreditCardAmount, double TransfersAmount, double BankingAmount, double ExpensesAmount, double CreditReturnAmount, double TotalAmount,
                                                    int ModifiedBy, String ModifiedDate){
        SQLiteDatabase db = this.getWritableDatabase();

        // Java writes large doubles in exponent form, so 10000000.0 appears as 1.0E7, which SQLite
        // still reads as a number. Only the plain amount columns change. The Actual and Balance
        // columns keep their values, on every detail row of the settlement.
        db.execSQL("UPDATE settlementsdetails SET CashAmount=" + CashAmount + ", ChequesAmount=" + ChequesAmount + ", CreditAmount=" + CreditAmount
                + ", CreditCardAmount=" + CreditCardAmount + ", TransfersAmount=" + TransfersAmount + ", BankingAmount=" + BankingAmount
                + ", ExpensesAmount=" + ExpensesAmount + ", CreditReturnAmount=" + CreditReturnAmount + ", TotalAmount=" + TotalAmount
                + ", ModifiedBy=" + ModifiedBy + ", ModifiedDate=? WHERE SettlementId=" + SettlementId, new Object[] {ModifiedDate});

        db.close();
    }

    public void settlementsdetails_DeleteByHeaderId(long SettlementId){
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("Delete From settlementsdetails WHERE SettlementId=" + SettlementId);

        db.close();
    }

    public void settlementsdetails_Truncate(){
        SQLiteDatabase db = this.getWritableDatabase();

        // Dropping the table also drops its AUTOINCREMENT counter, so Id numbering starts again at
        // 1. After this the table has exactly the columns listed below, so a column added
        // elsewhere must be added here too.
        db.execSQL("DROP TABLE IF EXISTS settlementsdetails");

        String qry = "CREATE TABLE [settlementsdetails] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'SettlementId' INTEGER NOT NULL, 'CashActualAmount' REAL,'ChequesActualAmount' REAL,'ExpensesActualAmount' REAL,'TransfersActualAmount' REAL,'BankingActualAmount' REAL,'CreditActualAmount' REAL,'CreditCardActualAmount' REAL," +
                "'CreditReturnActualAmount' REAL,'TotalActualAmount' REAL,'CashAmount' REAL, 'ChequesAmount' REAL,'ExpensesAmount' REAL,'TransfersAmount' REAL, 'BankingAmount' REAL,  'CreditAmount' REAL, 'CreditCardAmount' REAL, 'CreditReturnAmount' REAL, 'ChequesBalanceAmount' REAL, 'TotalAmount' REAL NOT NULL," +
                "'TransfersBalanceAmount' REAL,'CashBalanceAmount' REAL,'ExpensesBalanceAmount' REAL,'BankingBalanceAmount' REAL,'CreditBalanceAmount' REAL,'CreditCardBalanceAmount' REAL,'CreditReturnBalanceAmount' REAL,'TotalBalanceAmount' REAL," +
                "'UniqueId' TEXT, 'SubUniqueId' TEXT, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL, 'IsSync' INTEGER); ";
        db.execSQL(qry);

        db.close();
    }

    //region Route User
    public void routeuser_Truncate(){
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS routeuser");

        // id has no AUTOINCREMENT here, so an id freed by a deleted row can be given out again.
        String qry = "CREATE TABLE [routeuser] ('id' INTEGER NOT NULL PRIMARY KEY, 'RouteId' INTEGER NOT NULL, 'UserId' INTEGER NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL);";
        db.execSQL(qry);

        db.close();
    }
    //endregion

    //region Role
    public void roles_Truncate(){
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS roles");

        String qry = "CREATE TABLE [roles] ('Id' INTEGER NOT NULL PRIMARY KEY , 'RoleName' TEXT NOT NULL, 'RoleCode' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME);";
        db.execSQL(qry);

        db.close();
    }
    //endregion

    //region Route Money
    public Cursor RouteMoney_GetRecordByUserIdandRouteID(int UID, int RID){
        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "SELECT * from routemoney where RouteId=" + RID +" AND UserId="+ UID;
        Cursor cur = db.rawQuery(qry, new String[] {});

        return cur;
    }

    public boolean routeMoney_IsPresentByRepIdAndRouteId(int UID, int RID){
        boolean isPresent = false;
        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "select *  from routemoney where RouteId=" + RID + " AND UserId=" + UID;
        Cursor cur = db.rawQuery(qry, new String[] {});

        if(cur.moveToFirst())
        {
            // True as soon as at least one row matches the route and user.
            do {
                isPresent = true;
            } while (cur.moveToNext());
        }
        cur.close();

        return isPresent;
    }

    public void routemoney_InsertRow(double CashAmount, double ChequesAmount, double ExpensesAmount,
                                     double TransfersAmount, double BankingAmount, double CreditAmount,
                                     double CreditCardAmount,double CreditReturnAmount, double TotalAmount,
                                     int RouteId, int UserId, int CreatedBy, String CreatedDate, int ModifiedBy,
                                     String ModifiedDate) {

        // Parts are joined with no separator: RouteId 5, UserId 7 and CreatedBy 2 give "572"
        // followed by CreatedDate.
        String UniqueId = String.valueOf(RouteId) + String.valueOf(UserId) + String.valueOf(CreatedBy) + CreatedDate;

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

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

        db.insert("routemoney", ModifiedDate, cv);
        db.close();
    }

    public void routemoney_Truncate(){
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS routemoney");

        // TotalAmount, RouteId, UserId and the Created and Modified columns are NOT NULL, so every
        // insert must supply them.
        String qry = "CREATE TABLE [routemoney] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'CashAmount' REAL, 'ChequesAmount' REAL, 'ExpensesAmount' REAL, 'TransfersAmount' REAL, 'BankingAmount' REAL, 'CreditAmount' REAL," +
                "'CreditCardAmount' REAL,'CreditReturnAmount' REAL, 'TotalAmount' REAL NOT NULL, 'RouteId' INTEGER NOT NULL, 'UserId' INTEGER NOT NULL, 'UniqueId' TEXT, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, " +
                "'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL);";
        db.execSQL(qry);

        db.close();
    }

    public void routemoney_UpdateByRouteIdandUserId(double CashAmount, double ChequesAmount, double ExpensesAmount,
                                                    double TransfersAmount, double BankingAmount, double CreditAmount,
                                                    double CreditCardAmount,double CreditReturnAmount, double TotalAmount,
                                                    int RouteId, int UserId, int ModifiedBy, String ModifiedDate){
        SQLiteDatabase db = this.getWritableDatabase();

        // Every routemoney row for this route and user is overwritten. If none exists, nothing is
        // written, so the row must come from routemoney_InsertRow first.
        db.execSQL("UPDATE routemoney SET CashAmount=" + CashAmount + ", ChequesAmount=" + ChequesAmount + ", ExpensesAmount=" + ExpensesAmount
                + ", TransfersAmount=" + TransfersAmount + ", BankingAmount=" + BankingAmount + ", CreditAmount=" + CreditAmount
                + ", CreditCardAmount=" + CreditCardAmount + ", CreditReturnAmount=" + CreditReturnAmount + ", TotalAmount=" + TotalAmount
                + ", ModifiedBy=" + ModifiedBy + ",ModifiedDate=? WHERE RouteId=" + RouteId + " and UserId=" + UserId, new Object[] {ModifiedDate});

        db.close();
    }

    public void routemoney_UpdateCashByRouteIdandUserId(int RouteId, int UserId, double CashAmount, double TotalAmount,
                                                        int ModifiedBy, String ModifiedDate){
        SQLiteDatabase db = this.getWritableDatabase();

        // TotalAmount is taken as given, not recomputed from the other amounts, so the caller
        // keeps it consistent with CashAmount.
        String qry = "UPDATE routemoney SET CashAmount=" + CashAmount + ", TotalAmount=" + TotalAmount
                + ", ModifiedBy=" + ModifiedBy + ",ModifiedDate=? WHERE RouteId=" + RouteId + " and UserId=" + UserId;

        db.execSQL(qry, new Object[] {ModifiedDate});

        db.close();
    }

    public void routemoney_UpdateCashAndBankingByRouteIdandUserId(int RouteId, int UserId, double CashAmount,
                                                                  double BankingAmount, int ModifiedBy, String ModifiedDate){
        SQLiteDatabase db = this.getWritableDatabase();

        // TotalAmount is left unchanged here.
        String qry = "UPDATE routemoney SET CashAmount=" + CashAmount + ", BankingAmount=" + BankingAmount
                + ", ModifiedBy=" + ModifiedBy + ",ModifiedDate=? WHERE RouteId=" + RouteId + " and UserId=" + UserId;

        db.execSQL(qry, new Object[] {ModifiedDate});

        db.close();
    }

    public void routemoney_UpdateCashAndExpenseByRouteIdandUserId(int RouteId, int UserId, double CashAmount,
                                                                  double ExpensesAmount, int ModifiedBy, String ModifiedDate){
        SQLiteDatabase db = this.getWritableDatabase();

        // TotalAmount is left unchanged here.
        String qry = "UPDATE routemoney SET CashAmount=" + CashAmount + ", ExpensesAmount=" + ExpensesAmount
                + ", ModifiedBy=" + ModifiedBy + ",ModifiedDate=? WHERE RouteId=" + RouteId + " and UserId=" + UserId;

        db.execSQL(qry, new Object[] {ModifiedDate});

        db.close();
    }

    public double routemoney_getCashAmountByRouteIdRepId(int RouteId, int UserId){
        double cashAmount = 0;

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "select CashAmount from routemoney where RouteId=" + RouteId + " AND UserId=" + UserId;
        Cursor cur = db.rawQuery(qry, new String[] {});

        // With no row the result is 0. With several, the last row read wins.
        if(cur.moveToFirst())
        {
            do {
                cashAmount = Double.parseDouble(cur.getString(cur.getColumnIndex("CashAmount")));
            } while (cur.moveToNext());
        }
        cur.close();

        return cashAmount;
    }

    public double routemoney_getTotalAmountByRouteIdRepId(int RouteId, int UserId){
        double cashAmount = 0;

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "select TotalAmount from routemoney where RouteId=" + RouteId + " AND UserId=" + UserId;
        Cursor cur = db.rawQuery(qry, new String[] {});

        // TotalAmount is NOT NULL in the schema, so each row parsed here has a value.
        if(cur.moveToFirst())
        {
            do {
                cashAmount = Double.parseDouble(cur.getString(cur.getColumnIndex("TotalAmount")));
            } while (cur.moveToNext());
        }
        cur.close();

        return cashAmount;
    }
    //endregion

    //region Route Inventory
    public void routeinventory_InsertRow(long ProductId, float Inventory, long RouteId, long UserId, String Type, long CreatedBy, String CreatedDate, long ModifiedBy, String ModifiedDate) {

        // New rows start unselected with no pending edit quantity.
        int IsSelect = 0;
        int EditQty = 0;

        // Same joining rule: ProductId 10, RouteId 3 and UserId 4 give "1034" followed by
        // CreatedDate.
        String UniqueId = String.valueOf(ProductId) + String.valueOf(RouteId) + String.valueOf(UserId) + CreatedDate;

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("ProductId", ProductId);
        cv.put("Inventory", Inventory);
        cv.put("RouteId", RouteId);
        cv.put("UserId", UserId);
        cv.put("UniqueId", UniqueId);
        cv.put("Type", Type);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);
        cv.put("EditQty", EditQty);

        db.insert("routeinventory", ModifiedDate, cv);
        db.close();
    }

    public void routeinventory_UpdateInventoryPlusQtyByRouteIdAndProductId(int RouteId, int ProductId, float Inventory, int ModifiedBy, String ModifiedDate, String Type) {
        // This adds to the stored value: 2.5 writes "Inventory+2.5", and -3.0 writes
        // "Inventory+-3.0", which SQLite reads as subtracting 3.
        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "UPDATE routeinventory SET Inventory=Inventory+" + Inventory + ", ModifiedBy=" + ModifiedBy + ", ModifiedDate=? WHERE RouteId=" + RouteId + " AND ProductId=" + ProductId + " AND Type=?";
        db.execSQL(qry, new Object[] {ModifiedDate, Type});

    }

    public void routeinventory_UpdateInventoryByRouteIdAndProductId(int RouteId, long ProductId, float Inventory, long ModifiedBy, String ModifiedDate, String Type) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Unlike the method above, this replaces the stored value instead of adding to it.
        String qry = "UPDATE routeinventory SET Inventory=" + Inventory + ", ModifiedBy=" + ModifiedBy + ", ModifiedDate=? WHERE RouteId=" + RouteId + " AND ProductId=" + ProductId + " AND Type=?";
        db.execSQL(qry, new Object[] {ModifiedDate, Type});

        db.close();

    }

    public void routeinventory_UpdateEditQtyIsSelect(float Editqty) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The same quantity goes to every row with IsSelect=1 across all routes, and IsEdit=1
        // marks those rows for routeinventory_SaveEditQty and
        // routeinventory_GetInventoryByEditQryGreatherZero.
        String qry = "UPDATE routeinventory SET IsEdit=1, EditQty='" + Editqty + "' WHERE IsSelect=1";
        db.execSQL(qry);

        db.close();
    }

    public void routeinventory_ClearIsSelect() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            // Resets selection and edit state on every row. A failure is ignored, and the
            // connection is closed either way.
            String qry = "UPDATE routeinventory SET EditQty=0, IsSelect=0, IsEdit=0 ";
            db.execSQL(qry);


        } catch (Exception ex) {

        } finally {
            db.close();
        }
    }

    public int routeinventory_CheckProductSelect(){
        int Count = 0;
        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "select count(*) as Count from routeinventory where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[] {});

        // count(*) always yields one row, so the result is 0 when nothing is selected.
        if(cur.moveToFirst())
        {
            do {
                Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }
        cur.close();

        return Count;
    }

    public void routeinventory_updateInvById(long Id, float Inv, String ModifiedDate){
        SQLiteDatabase db = this.getWritableDatabase();

        // Setting Inventory directly also discards any pending edit quantity on that row.
        String qry = "UPDATE routeinventory SET Inventory=" + Inv + ", EditQty=0, ModifiedDate=? where Id=" + Id;
        db.execSQL(qry, new Object[] {ModifiedDate});

        db.close();
    }

    public void routeinventory_SaveEditQty(int UId, String ModifiedDate){
        SQLiteDatabase db = this.getWritableDatabase();

        // Copies EditQty into Inventory for every row flagged IsEdit=1, whatever its route, and
        // hands the row to UId. Call this before routeinventory_ClearIsSelect, which zeroes
        // EditQty and IsEdit.
        String qry = "UPDATE routeinventory SET Inventory=EditQty, EditQty=0, UserId="+ UId +",ModifiedBy="+ UId +" ,ModifiedDate=? where IsEdit=1";
        db.execSQL(qry, new Object[] {ModifiedDate});

        db.close();
    }

    public void routeinventory_UpdateByReturn(int PId, int Qty, int UId, String ModifiedDate, String type){
        // Return codes map to inventory types: G to A, B to NA, NS to NS. Any other code leaves
        // invType empty. A null type throws at equals.
        String invType = "";
        if(type.equals("G")){ invType = "A";}
        else if (type.equals("B")){ invType = "NA";}
        else if (type.equals("NS")){ invType = "NS";}

        SQLiteDatabase db = this.getWritableDatabase();
        // Not limited to a route, so the product's row of that type drops by Qty on every route.
        String qry = "UPDATE routeinventory SET Inventory=Inventory-"+ Qty + ", UserId="+ UId +",ModifiedBy="+ UId +" ,ModifiedDate=? where Type=? and ProductId="+ PId;
        db.execSQL(qry, new Object[] {ModifiedDate, invType});

        db.close();
    }

    public void routeinventory_UpdateByGiven(int PId, int Qty, int UId, String ModifiedDate){
        SQLiteDatabase db = this.getWritableDatabase();
        // Only Type 'A' rows gain stock, on every route that holds the product.
        String qry = "UPDATE routeinventory SET Inventory=Inventory+"+ Qty +", UserId="+ UId +",ModifiedBy="+ UId +" ,ModifiedDate=? where Type='A' and ProductId="+PId;
        db.execSQL(qry, new Object[] {ModifiedDate});
        db.close();
    }

    public Cursor routeinventory_getAllProductLikes(String str, int UId, int RId, String sortBy){

        SQLiteDatabase db = this.getWritableDatabase();

        // The search text is bound as a parameter so quotes in it cannot break the query
        String qry = "SELECT RI.id AS _id, P.SKU AS SKU, P.Name AS Product, RI.Inventory AS Inv, RI.EditQty AS Qty FROM " +
                "\trouteinventory AS RI INNER JOIN products AS P ON RI.ProductId = P.Id WHERE " +
                "\tRI.RouteId =  "+ RId +"  and P.Name LIKE ?  Order By " + sortBy;

        // The id column is aliased to _id because Android's CursorAdapter requires that column.
        // The caller closes the returned cursor.
        Cursor cur = db.rawQuery(qry, new String[] {str + "%"});

        return cur;
    }

    public Cursor routeinventory_getEditQtyByIsSelectIsZero(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the selected rows, with a NULL Inventory or EditQty shown as 0.
        String qry = "SELECT RI.id AS _id, P.SKU AS SKU, P.Name AS Name, ifnull(RI.Inventory,0) AS Inv, ifnull(RI.EditQty,0) AS Qty FROM routeinventory AS RI INNER JOIN products AS P ON P.Id = RI.ProductId where IsSelect=1" ;
        Cursor cur = db.rawQuery(qry, new String[] {});

        return  cur;
    }

    public Cursor routeinventory_GetInventoryByUIDandRID(int UID, int RID){
        SQLiteDatabase db = this.getWritableDatabase();

        // Rows are filtered by route only.
        String qry = "SELECT RI.id AS _id, P.SKU AS SKU, P.Name AS Product, RI.Inventory AS Inv, RI.EditQty AS Qty FROM " +
                "routeinventory AS RI INNER JOIN products AS P ON RI.ProductId = P.Id WHERE " +
                "RI.RouteId = " + RID + " ";
        Cursor cur = db.rawQuery(qry, new String[] {});

        return cur;
    }

    public List<clsInventory> routeinventory_GetInventoryByUserIdRouteId(int UID, int RID, String Type, String orderBy){

        List<clsInventory> lstInv = new ArrayList<clsInventory>();

        SQLiteDatabase db = this.getReadableDatabase();

        // orderBy is inserted as SQL text, like sortBy above.
        String qry = "SELECT RI.Id, P.`Name`, P.SKU, P.Barcode, RI.Inventory, P.`Id` as ProductId, P.`IsDecimal` as IsDecimal FROM routeinventory RI INNER JOIN products P ON P.Id = RI.ProductId " +
                "WHERE RI.RouteId = " + RID + " AND RI.Type=?  Order By " + orderBy + " ";
        Cursor cur = db.rawQuery(qry, new String[] {Type});

        // The getString indices follow the SELECT column order, so reordering the query means
        // reordering these reads. No match gives an empty list.
        if (cur.moveToFirst()) {
            do {

                clsInventory inv = new clsInventory();
                inv.setId(Integer.parseInt(cur.getString(0)));
                inv.setName(cur.getString(1));
                inv.setSKU(cur.getString(2));
                inv.setBarcode(cur.getString(3));
                inv.setInventory(Float.parseFloat(cur.getString(4)));
                inv.setProductId(Integer.parseInt(cur.getString(5)));
                // Each item starts with no audit quantity and unselected.
                inv.setAudit(0.0F);
                inv.setIsDecimal(Integer.parseInt(cur.getString(6)));
                inv.setIsSelect(false);

                lstInv.add(inv);
            } while (cur.moveToNext());


        }

        return lstInv;
    }

    public Cursor routeinventory_GetCurInventoryByUserIdRouteId(int UID, int RID, String Type, String orderBy){

        List<clsInventory> lstInv = new ArrayList<clsInventory>();

        SQLiteDatabase db = this.getReadableDatabase();

        // Same columns as routeinventory_GetInventoryByUserIdRouteId plus ShortName. The caller
        // closes the returned cursor.
        String qry = "SELECT RI.Id, P.`Name`, P.SKU, P.Barcode, RI.Inventory, " +
                "P.`Id` as ProductId, P.`IsDecimal` as IsDecimal, P.`ShortName` as ShortName " +
                "FROM routeinventory RI INNER JOIN products P ON P.Id = RI.ProductId " +
                "WHERE RI.RouteId = " + RID + " AND RI.Type=?  Order By " + orderBy + " ";
        Cursor cur = db.rawQuery(qry, new String[] {Type});

        return cur;
    }

    public Cursor routeinventory_GetInventoryByEditQryGreatherZero(int UID, int RID){
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows are picked by IsEdit=1, not by comparing EditQty with zero.
        String qry = "SELECT id AS _id, ProductId AS PId, Inventory AS Inv, EditQty AS Qty FROM routeinventory WHERE IsEdit=1 AND RouteId = " + RID + " ";
        Cursor cur = db.rawQuery(qry, new String[] {});

        return cur;
    }
    //endregion

	/**
	 * Each method opens its own handle through getWritableDatabase. The two methods that return a
	 * Cursor leave it open, so the caller must close it.
	 */

    /**
     * Only RouteId filters the rows; UID plays no part in the query. With no GROUP BY the
     * aggregate always yields exactly one row, and ifnull turns an empty sum into 0 rather than
     * null. _id is aliased because CursorAdapter requires that column.
     */
    public Cursor routeinventory_GetTotalByUIDandRID(int UID, int RID)
    {
        SQLiteDatabase db = getWritableDatabase();

        String qry="SELECT Id AS _id, ifnull(sum(Inventory), 0) AS Inv, ifnull(sum(EditQty), 0) AS Qty" +
                " FROM routeinventory WHERE RouteId = "+ RID;

        Cursor cur = db.rawQuery(qry, new String[] {});

        return cur;
    }

    /**
     * count(*) always returns exactly one row, so the loop body runs once.
     */
    public int routeinventory_CheckProductIdAndRouteIdIsPresent(int RouteId,long ProductId,String Type) {

        int Count = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "select count(*) as Count from routeinventory WHERE RouteId="+RouteId+" AND ProductId="+ProductId+" AND Type=?";
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(Type)});

        if (cur.moveToFirst()) {
            do {
                Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }

        cur.close();
        return Count;

    }
    /**
     * UserId does not filter the rows. If several rows match, the last one read wins; no match
     * returns 0.
     */
    public float routeinventory_GetInventoryByProductIdAndRouteId(int RouteId, long ProductId,long UserId, String Type) {
        float Inventory = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "Select id as _id, ifnull(Inventory,0) as Inventory from routeinventory WHERE RouteId="+RouteId+" AND ProductId="+ProductId+" AND Type=?";
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(Type)});

        if (cur.moveToFirst()) {
            do {
                Inventory = Float.parseFloat(cur.getString(cur.getColumnIndex("Inventory")));
            } while (cur.moveToNext());
        }

        cur.close();
        return Inventory;
    }
    /**
     * UserId is not used in the query; count(*) always returns a single row.
     */
    public int routeinventory_GetCountByProductIdAndRouteId(int RouteId, int ProductId,int UserId, String Type) {
        int Count = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "Select Count(*) as Count from routeinventory WHERE RouteId="+RouteId+" AND ProductId="+ProductId+" AND Type=?";
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(Type)});

        if (cur.moveToFirst()) {
            do {
                Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Count;
    }

    /**
     * Counts only receivals not yet confirmed (IsConfirmed = 0). Confirmed ones are expected to be
     * in routeinventory already.
     */
    public float routeinventory_GetUncomfirmInventoryByProductIdAndRouteId(int RouteId, long ProductId, String Type) {
        float Inventory = 0;
        SQLiteDatabase db = getWritableDatabase();

        // ifnull over an aggregate guarantees one row holding 0 when nothing matches, so the parse
        // below never sees null.
        String qry = "SELECT ifnull(Sum(PRD.QtyReceived),0) as Inv FROM productreceivals AS PRH INNER JOIN productreceivalsdetails AS PRD ON PRD.ReceivalId = PRH.id WHERE PRH.IsConfirmed = 0 and PRH.RouteId="+RouteId+" and  PRD.ProductId="+ProductId+" AND PRH.Type=?";
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(Type)});

        if (cur.moveToFirst()) {
            do {
                Inventory = Float.parseFloat(cur.getString(cur.getColumnIndex("Inv")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Inventory;
    }


    /**
     * Dropping the table also drops its AUTOINCREMENT counter, so ids restart from 1. The columns
     * here must match those read and written by the other routeinventory methods.
     */
    public void routeinventory_Truncate(){
        SQLiteDatabase db = getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS routeinventory");
        String qry = "CREATE TABLE [routeinventory] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'ProductId' INTEGER NOT NULL, 'Inventory' INTEGER NOT NULL, 'RouteId' INTEGER NOT NULL," +
                " 'UserId' INTEGER,'UniqueId' TEXT,'Type' TEXT, 'CreatedBy' INTEGER NOT NULL," +
                " 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL, 'IsSelect' INTEGER,'EditQty' INTEGER,'IsEdit' INTEGER ); ";

        db.execSQL(qry);
        db.close();
    }

    /**
     * Returns 0 both when the row is missing and when IsSelect is null.
     */
    public int routeinventory_GetIsSelected(int id) {

        int IsSelected = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From routeinventory WHERE Id="+id;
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

    /**
     * Subtracts DQty from every row with this ProductId and Type, whatever the route. There is no
     * lower bound, so Inventory can go below zero, and a negative DQty adds stock.
     */
    public void routeinventory_UpdateInventory(long Pid,int DQty,String type) {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "UPDATE routeinventory SET Inventory=Inventory-"+DQty+" WHERE ProductId="+Pid+" and Type=?";
        db.execSQL(qry, new Object[]{String.valueOf(type)});
        db.close();
    }

    /**
     * Mirror of routeinventory_UpdateInventory: adds DQty to every route's row for this ProductId
     * and Type.
     */
    public void routeinventory_UpdateInventoryByCredit(int Pid,int DQty,String type) {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "UPDATE routeinventory SET Inventory=Inventory+"+DQty+" WHERE ProductId="+Pid+" and Type=?";
        db.execSQL(qry, new Object[]{String.valueOf(type)});
        db.close();
    }

    /**
     * The existence check uses ProductId and Type only, not routeId. A product already stocked on
     * another route therefore gets no new row. Repeated calls add at most one row.
     */
    public void routeinventory_checkAndCreateInvRecordNotPresent(long pId,String invType,long routeId,long repId){
        int count = 0;
        String createDate = Utilities.getStringDateTime();
        SQLiteDatabase db = getWritableDatabase();
        String qry = "Select count(*) as count from  routeinventory WHERE ProductId="+pId+" and Type=?";
        Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(invType)});
        if (cur.moveToFirst()) {
            do {
                count  = Integer.parseInt(cur.getString(cur.getColumnIndex("count")));
            } while (cur.moveToNext());
        }

        // repId is passed as the user and as both creator and modifier, with one timestamp for
        // created and modified.
        if(count==0){
            routeinventory_InsertRow(pId,0,routeId,repId,invType,repId,createDate,repId,createDate);
        }
        db.close();
    }

    /**
     * Flips IsSelect on the given row, then clears it on every other row, so at most one
     * routeinventory row stays selected. If id does not exist, nothing is updated but 1 is still
     * returned.
     */
    public int routeinventory_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From routeinventory WHERE Id="+id;
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

            } while (cur.moveToNext());
        }
        cur.close();

        if(IsSelected==1){
            IsSelected = 0;
        }else{
            IsSelected = 1;
        }

        qry = "UPDATE routeinventory SET IsSelect = "+IsSelected+" WHERE Id="+id;
        db.execSQL(qry);

        // Must run after the first update; Id!= keeps the target row out of the reset.
        qry = "UPDATE routeinventory SET IsSelect = 0 WHERE Id!="+id;
        db.execSQL(qry);
        db.close();

        return IsSelected;
    }

    public void Returns_InsertRow(int CustomerId, String Type, int RouteId, int RepId, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate) {
        int IsSelect = 0; // 0  when inserting it can not be select 1=true 0=false
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("CustomerId", CustomerId);
        cv.put("type", Type);
        cv.put("RouteId", RouteId);
        cv.put("RepId", RepId);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);

        db.insert("returns", ModifiedDate, cv);
        db.close();
    }

    /**
     * Drops and recreates returns, so all headers are lost and ids restart from 1. Detail rows in
     * returnsdetails are left in place.
     */
    public void Returns_Truncate() {
        SQLiteDatabase db = getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS returns");
        String qry = "CREATE TABLE [returns] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,'CustomerId' INTEGER NOT NULL, 'type' TEXT NOT NULL, 'RepId' INTEGER NOT NULL, 'RouteId' INTEGER NOT NULL,'UniqueId' TEXT, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL, 'IsSelect' INTEGER, 'IsSync' INTEGER);";

        db.execSQL(qry);

        db.close();
    }

    /**
     * Ids come from AUTOINCREMENT, so the highest Id is the most recently inserted header still
     * present. Returns 0 when the table is empty.
     */
    public int Returns_getLastInsertId() {
        int id = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT Id as _id from returns order by Id DESC limit 1";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

        /**
         * If more than one header has IsSelect=1, the last row read wins; 0 when none is selected.
         */
        public int Returns_GetIsSelectHeaderId() {
        int id = 0;

        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT id as _id, type FROM returns where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    /**
     * Empty string when no header is selected.
     */
    public String Returns_GetIsSelectType() {
        String Type = "";

        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT id as _id, type FROM returns where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                Type = cur.getString(cur.getColumnIndex("type"));
            } while (cur.moveToNext());
        }
        cur.close();
        return Type;
    }

    /**
     * Empty string when no header is selected; otherwise the stored CreatedDate text as inserted.
     */
    public String Returns_GetIsSelectDate() {
        String Date = "";

        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT id as _id, CreatedDate FROM returns where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                Date = cur.getString(cur.getColumnIndex("CreatedDate"));
            } while (cur.moveToNext());
        }
        cur.close();
        return Date;
    }

    public int Returns_GetIsSelectCount() {
        int Count = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "select count(*) as Count from returns where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Count;
    }

    /**
     * Each detail is priced from the price list of the return's customer, and only unsaved rows
     * (IsSave=0) are counted across all headers. Details whose product has no price in that list
     * drop out of the inner joins. SUM over no rows is NULL, which getDouble reads as 0.
     */
    public double return_getTotalPriceProductGiven() {
        double Total = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "Select SUM(RD.QtyProductGiven*PLD.Price) as Total from returnsdetails RD Inner JOIN returns R ON R.Id=RD.ReturnId Inner Join pricelistsdetails PLD ON PLD.ProductId=RD.IdProductGiven INNER JOIN pricelists PL ON PLD.PriceListId = PL.Id INNER JOIN Customers C ON C.PriceListId = PL.Id and C.Id=R.CustomerId Where RD.IsSave=0";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                Total = cur.getDouble(cur.getColumnIndex("Total"));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    /**
     * Same pricing rules as return_getTotalPriceProductGiven, applied to the received product and
     * quantity.
     */
    public double return_getTotalPriceProductReceived() {
        double Total = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "Select SUM(RD.QtyProductReceived*PLD.Price) as Total from returnsdetails RD Inner JOIN returns R ON R.Id=RD.ReturnId Inner Join pricelistsdetails PLD ON PLD.ProductId=RD.IdProductReceived INNER JOIN pricelists PL ON PLD.PriceListId = PL.Id INNER JOIN Customers C ON C.PriceListId = PL.Id and C.Id=R.CustomerId Where RD.IsSave=0";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                Total = cur.getDouble(cur.getColumnIndex("Total"));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    /**
     * Quantities are floats and land in the REAL columns of returnsdetails.
     */
    public void Returnsdetails_InsertRow(int RetId, int RecPId, float RecQty, int GivPId, float GivQty, int ReturnReasonCodeId, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate,int IsSelect,int IsSave) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("ReturnId", RetId);
        cv.put("IdProductReceived", RecPId);
        cv.put("QtyProductReceived", RecQty);
        cv.put("IdProductGiven", GivPId);
        cv.put("QtyProductGiven", GivQty);
        cv.put("ReturnReasonCodeId", ReturnReasonCodeId);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);
        cv.put("IsSave", IsSave);
        db.insert("returnsdetails",ModifiedDate, cv);

        db.close();
    }

    /**
     * Drops and recreates returnsdetails, losing every detail row whatever its IsSave value.
     */
    public void Returnsdetails_Truncate() {
        SQLiteDatabase db = getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS returnsdetails");
        String qry = "CREATE TABLE [returnsdetails] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'ReturnId' INTEGER NOT NULL, 'IdProductReceived' INTEGER NOT NULL, 'QtyProductReceived' REAL NOT NULL, 'IdProductGiven' INTEGER NOT NULL, 'QtyProductGiven' REAL NOT NULL," +
                "'UniqueId' TEXT, 'SubUniqueId' TEXT," +
                "'ReturnReasonCodeId' INTEGER NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL," +
                "'IsSelect' INTEGER, 'IsSave' INTEGER,'IsSync' INTEGER);";

        db.execSQL(qry);

        db.close();
    }

    /**
     * Inner joins drop any detail whose received product, given product or reason code has no
     * matching row. The cursor stays open for the caller.
     */
    public Cursor Returnsdetails_getRowByHeaderId(int RId) {
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT RD.id AS _id, products.SKU as R_SKU, products.Name AS R_Name, RD.QtyProductReceived AS R_Qty, GP.SKU AS G_SKU, GP.Name AS G_Name, RD.QtyProductGiven AS G_Qty, RCC.name AS Reason" +
                " FROM returnsdetails AS RD INNER JOIN products ON RD.IdProductReceived = products.Id" +
                " INNER JOIN products AS GP ON RD.IdProductGiven = GP.Id INNER JOIN returnCodesCatalogue AS RCC ON RCC.Id = RD.ReturnReasonCodeId WHERE RD.ReturnId = " + RId;
        Cursor cur = db.rawQuery(qry, new String[]{});

        return cur;
    }

    /**
     * Returns 0 both when the detail row is missing and when IsSelect is null.
     */
    public int Returnsdetails_GetIsSelected(int id) {

        int IsSelected = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From returnsdetails WHERE Id="+id;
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

    /**
     * Unlike the routeinventory toggle, other detail rows keep their selection, so several can be
     * selected at once.
     */
    public int Returnsdetails_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From returnsdetails WHERE Id="+id;
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

            } while (cur.moveToNext());
        }
        cur.close();

        if(IsSelected==1){
            IsSelected = 0;
        }else{
            IsSelected = 1;
        }

        qry = "UPDATE returnsdetails SET IsSelect = "+IsSelected+" WHERE Id="+id;
        db.execSQL(qry);
        db.close();

        return IsSelected;
    }


    /**
     * Yields 1 when no detail of the header has IsSelect <> 1, which includes a header with no
     * details at all. A NULL IsSelect fails the <> test, so such rows do not block the result.
     */
    public int Returnsdetails_IsSelectAllItemInGrid(int Rid) {

        int IsSelectAll = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect FROM returnsdetails WHERE IsSelect <> 1 AND ReturnId ="+Rid+" ) THEN '1' ELSE '0'END AS IsSelectAll";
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
     * value is written unchanged to every detail of the header.
     */
    public void Returnsdetails_CheckAndUnCheckAllItems(int HId, int value) {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "UPDATE returnsdetails SET IsSelect = " + value + " WHERE ReturnId=" + HId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Deletes selected rows under every header, then resets IsSelect to 0 on all remaining detail
     * rows.
     */
    public void Returnsdetails_DeleteSelectedRows() {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "DELETE FROM returnsdetails WHERE IsSelect=1";
        db.execSQL(qry);

        qry = "UPDATE returnsdetails SET IsSelect=0";
        db.execSQL(qry);
        db.close();
    }

    /**
     * True as soon as the header has at least one selected detail row.
     */
    public boolean Returnsdetails_IsItemSlectedInGrid(int HeaderId) {

        boolean IsItemSlectedInGrid = false;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT Id as _id, IsSave From returnsdetails WHERE ReturnId="+HeaderId+" AND IsSelect=1" ;
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                IsItemSlectedInGrid = true;
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsItemSlectedInGrid;
    }

    /**
     * Counts unsaved detail rows across all headers.
     */
    public int Returnsdetails_getCountOrderDetailsIsSaveIsZero() {
        int Total = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "select count(Id) as Count  from returnsdetails where IsSave=0";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                Total = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;

    }

    /**
     * Unsaved detail rows are discarded first and headers are pruned afterwards. Headers whose
     * only details were unsaved therefore go too, along with any header that never had details.
     */
    public void Returnsdetails_DeleteIsSaveEqualtoZero() {
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT Id as _id, ReturnId from returnsdetails Where IsSave=0 GROUP BY ReturnId";
        Cursor cur = db.rawQuery(qry, new String[]{});
        int id;
        if (cur.moveToFirst()) {
            do {
                id = Integer.parseInt(cur.getString(cur.getColumnIndex("ReturnId")));

                qry = "DELETE FROM returnsdetails WHERE ReturnId=" + id;
                db.execSQL(qry);
            } while (cur.moveToNext());
        }
        cur.close();

        // Removes every unsaved detail row under any header, not only one return.
        qry = "DELETE FROM returnsdetails WHERE IsSave=0";
        db.execSQL(qry);

        // remove return headers that no longer have any detail rows
        qry = "SELECT Id as _id from returns WHERE id not IN (SELECT DISTINCT RH.id FROM returns AS RH INNER JOIN returnsdetails AS RD ON RD.ReturnId = RH.id)";
        Cursor cur1 = db.rawQuery(qry, new String[]{});
        if (cur1.moveToFirst()) {
            do {
                id = Integer.parseInt(cur1.getString(cur1.getColumnIndex("_id")));

                qry = "DELETE FROM returns WHERE Id=" + id;
                db.execSQL(qry);
            } while (cur1.moveToNext());
        }
        cur1.close();
        db.close();
    }

    /**
     * Marks every pending detail row as saved, whatever its header.
     */
    public void Returnsdetails_SaveIsSaveEqualtoOne() {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "UPDATE returnsdetails SET IsSave = 1 WHERE IsSave=0";
        db.execSQL(qry);
        db.close();
    }

	// Retruns *******************
	public boolean returnsdetails_ItemsAlreadyExist(int RetPId, int GivPId, int ReturnReasonCodeId) {
		boolean IsExit = false;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select Id as _id from returnsdetails where IsSave=0 and IdProductReceived=" + RetPId + " and ReturnReasonCodeId=" + ReturnReasonCodeId + " and IdProductGiven=" + GivPId + "";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsExit = true;
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return IsExit;
	}

	/**
	 * With no match the object comes back with its fields untouched. With several matches the last
	 * row read wins.
	 */
	public objReturnsdetails returnsdetails_ExistQty(int RetPId, int GivPId, int ReturnReasonCodeId) {
		objReturnsdetails obj = new objReturnsdetails();
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select Id as _id,QtyProductReceived,QtyProductGiven from returnsdetails where IsSave=0 and IdProductReceived=" + RetPId + " and ReturnReasonCodeId=" + ReturnReasonCodeId + " and IdProductGiven=" + GivPId + "";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				obj.QtyProductReceived = cur.getFloat(cur.getColumnIndex("QtyProductReceived"));
				obj.QtyProductGiven = cur.getFloat(cur.getColumnIndex("QtyProductGiven"));
				obj.Id = cur.getInt(cur.getColumnIndex("_id"));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return obj;
	}

	public void Returns_DeleteOrederDetailsId(int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "Delete from returnsdetails where Id=" + id;
		db.execSQL(qry);
		db.close();
	}

	public boolean routeInventroy_CheckInventoryisPresentOrNot(int ProductId, int RepId, int RouteId, String Type) {
		boolean isPresetn = false;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "Select * from routeinventory where UserID=" + RepId + " AND ProductId=" + ProductId + " AND RouteId=" + RouteId + " AND Type='" + Type + "'";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				isPresetn = true;
			} while (cur.moveToNext());
		}
		cur.close();
		return isPresetn;
	}

	/**
	 * Given products are taken out of type A route inventory. Received products are added back
	 * under the type chosen by TypeId: 1 is A, 2 is NA, 3 is NS. Only lines not yet saved (IsSave
	 * = 0) are counted.
	 */
	public void Returnsdetails_UpdateInventory(long TypeId, int RouteId, int RepId, String Date) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT id as _id, IdProductGiven as PId, Sum(QtyProductGiven) as SumQty FROM returnsdetails WHERE IsSave = 0 GROUP BY IdProductGiven";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				int pid = Integer.parseInt(cur.getString(cur.getColumnIndex("PId")));
				float qty = Float.parseFloat(cur.getString(cur.getColumnIndex("SumQty")));
				// This check does not close the database, so the shared connection and the cursor
				// being iterated stay open.
				if (routeInventroy_CheckInventoryisPresentOrNot(pid, RepId, RouteId, "A")) {
					String qry1 = "update routeinventory SET Inventory = Inventory-" + qty + " where ProductId=" + pid + " AND Type='A'";
					db.execSQL(qry1);
				} else {
					routeinventory_InsertRow(pid, qty, RouteId, RepId, "A", RepId, Date, RepId, Date);
					// The insert closes the database, so it is opened again for the rest.
					db = this.getWritableDatabase();
				}
			} while (cur.moveToNext());
		}
		String invType = "";
		if (TypeId == 1) {
			invType = "A";
		} else if (TypeId == 2) {
			invType = "NA";
		} else if (TypeId == 3) {
			invType = "NS";
		}

		String qry1 = "SELECT id as _id, IdProductReceived as PId, Sum(QtyProductReceived) as SumQty FROM returnsdetails WHERE IsSave = 0 GROUP BY IdProductReceived";
		Cursor cur1 = db.rawQuery(qry1, new String[] {});
		if (cur1.moveToFirst()) {
			do {
				int pid = Integer.parseInt(cur1.getString(cur1.getColumnIndex("PId")));
				// Received sums are read as float, so fractional quantities are kept when added
				// back.
				float qty = Float.parseFloat(cur1.getString(cur1.getColumnIndex("SumQty")));
				if (routeInventroy_CheckInventoryisPresentOrNot(pid, RepId, RouteId, invType)) {
					String qry2 = "update routeinventory SET Inventory = Inventory+" + qty + " where ProductId=" + pid + " AND Type='" + invType + "'";
					db.execSQL(qry2);
				} else {
					routeinventory_InsertRow(pid, qty, RouteId, RepId, invType, RepId, Date, RepId, Date);
					db = this.getWritableDatabase();
				}

			} while (cur1.moveToNext());
		}
		cur1.close();
	}

	public float returnsdetails_getGivenQty(int Pid) {
		float inv = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// SUM over no matching rows yields NULL, and ifnull turns it into "0" so parseFloat gets a
		// number. Without GROUP BY the query always returns exactly one row.
		String qry = "SELECT id as _id, ifnull(Sum(returnsdetails.QtyProductGiven),0) as s  FROM returnsdetails WHERE returnsdetails.IsSave = 0 AND returnsdetails.IdProductGiven =" + Pid;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				inv = Float.parseFloat(cur.getString(cur.getColumnIndex("s")));
			} while (cur.moveToNext());
		}
		return inv;
	}

	public float returnsdetails_getReturnQty(int Pid) {
		float inv = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT id as _id, ifnull(Sum(returnsdetails.QtyProductReceived),0) AS s FROM returnsdetails WHERE returnsdetails.IsSave = 0 AND returnsdetails.IdProductReceived =" + Pid;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				inv = Float.parseFloat(cur.getString(cur.getColumnIndex("s")));
			} while (cur.moveToNext());
		}
		return inv;
	}

	public Cursor returnsdetails_getTotalIsSaveEqualToZero() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Every row kept by the WHERE has IsSave = 0 true, so this groups into at most one row.
		// With no unsaved lines the query returns no row at all, not a row of zeros.
		String qry = "\t SELECT id as _id, ifnull(Sum(QtyProductReceived),0) as SumRecevied, ifnull(Sum(QtyProductGiven),0) as SumGiven FROM returnsdetails WHERE IsSave = 0 GROUP BY IsSave = 0";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	public Cursor returnsdetails_getTotalIByHeaderid(int HeaderId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// With no GROUP BY this always yields one row. Both sums are 0 when the header has no
		// details.
		String qry = "\t SELECT id as _id, ifnull(Sum(QtyProductReceived),0) as SumRecevied, ifnull(Sum(QtyProductGiven),0) as SumGiven FROM returnsdetails WHERE ReturnId = " + HeaderId + "";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	public Cursor returnsdetails_FullRecevieProduct(int CustomerId, int RouteId, int RepId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The inner join lists only return headers that have at least one detail line, one row per
		// header. The date is shown as dd/mm/yyyy and is NULL when CreatedDate cannot be parsed as
		// a date.
		String qry = "SELECT R.id AS _id, strftime('%d/%m/%Y', R.CreatedDate) as Date, R.type, Sum(RD.QtyProductReceived) as Total FROM returns AS R INNER JOIN returnsdetails AS RD ON RD.ReturnId = R.id WHERE R.CustomerId=" + CustomerId + " AND R.RouteId=" + RouteId + " AND R.RepId=" + RepId
			+ " GROUP BY RD.ReturnId";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	/**
	 * Returns 0 when the row is missing or IsSelect is NULL.
	 */
	public int returns_GetIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From returns WHERE Id=" + id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return IsSelected;
	}

	/**
	 * Flips IsSelect for this return and then clears it on every other return, so at most one
	 * return stays selected. For example, 0 or NULL becomes 1, and 1 becomes 0. If the id does not
	 * exist the result is still 1, but all other rows are cleared anyway.
	 */
	public int returns_UpdateIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From returns WHERE Id=" + id;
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

		qry = "UPDATE returns SET IsSelect = " + IsSelected + " WHERE Id=" + id;
		db.execSQL(qry);

		qry = "UPDATE returns SET IsSelect = 0 WHERE Id!=" + id;
		db.execSQL(qry);

		db.close();
		return IsSelected;
	}

	public Cursor returnsdetails_getReturnTotalByType(int HeaderId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// One row per received product. _id and type come from one arbitrary detail row of each
		// group.
		String qry = "SELECT RD.id as _id, R.type, RD.IdProductReceived, SUM(RD.QtyProductReceived) as Total FROM returns AS R INNER JOIN returnsdetails AS RD ON RD.ReturnId = R.id where ReturnId=" + HeaderId + " GROUP BY RD.IdProductReceived ";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	public Cursor returnsdetails_getGivenTotal(int HeaderId) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT RD.id AS _id, RD.IdProductGiven, SUM(RD.QtyProductGiven) as Total FROM returns AS R INNER JOIN returnsdetails AS RD ON RD.ReturnId = R.id where ReturnId=" + HeaderId + " GROUP BY RD.IdProductGiven";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	public void Returns_ClearIsSelect() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE returns SET IsSelect = 0 WHERE IsSelect=1";
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Removes the header and all of its detail lines, which are linked through ReturnId.
	 */
	public void Returns_DeleteHeaderandDetailsByHeaderId(int HeaderId) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "Delete from returns where Id=" + HeaderId;
		db.execSQL(qry);
		qry = "Delete from returnsdetails where ReturnId=" + HeaderId;
		db.execSQL(qry);
		db.close();
	}

	// Credits*********************
	public void credits_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS Credits");
		String qry = "CREATE TABLE [Credits] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'CustomerId' INTEGER NOT NULL, 'RouteId' INTEGER NOT NULL, 'RepId' INTEGER NOT NULL,  'CallId' INTEGER NOT NULL, 'CreditDate' "
			+ "DATE NOT NULL, 'DeliveryDate' DATE, 'DeliveryDateReal' DATE, 'TotalQty' REAL, 'TotalTax' REAL, 'TotalAmount' REAL, 'IsDelivered' INTEGER,'OrderId' INTEGER,'UniqueId' TEXT, 'CreditType' "
			+ "TEXT, 'OrderUniqueId' Text, 'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME,'IsSelect' INTEGER,'IsSync' INTEGER);";
		db.execSQL(qry);
		db.close();
	}

	public long credits_InsertRow(int CustomerId, int RouteId, int RepId, int CallId, String CreditDate, String DeliveryDate, String DeliveryDateReal, double TotalQty, double TotalTax, double TotalAmount,
		int IsDelivered, int OrderId, String CreditType, String OrderUniqueId, String uniqueId, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate) {
		// New credits always start unselected. IsSync is not set, so it stays NULL.
		int IsSelect = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("CustomerId", CustomerId);
		cv.put("RouteId", RouteId);
		cv.put("RepId", RepId);
		cv.put("CallId", CallId);
		cv.put("CreditDate", CreditDate);
		cv.put("DeliveryDate", DeliveryDate);
		cv.put("DeliveryDateReal", DeliveryDateReal);
		cv.put("TotalQty", TotalQty);
		cv.put("TotalTax", TotalTax);
		cv.put("TotalAmount", TotalAmount);
		cv.put("IsDelivered", IsDelivered);
		cv.put("OrderId", OrderId);
		cv.put("CreditType", CreditType);
		cv.put("OrderUniqueId", OrderUniqueId);
		cv.put("UniqueId", uniqueId);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("IsSelect", IsSelect);
		// The second argument only matters when the values are empty, which never happens here.
		// insert returns -1 when the row is rejected.
		long newid = db.insert("Credits", ModifiedDate, cv);
		db.close();
		return newid;
	}

	// CreditDetails*********************
	public void creditDetails_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS CreditDetails");
		String qry = "CREATE TABLE [CreditDetails] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'CreditId' INTEGER NOT NULL,'ProductId' INTEGER NOT NULL, 'QtyOrdered' REAL NOT NULL, 'QtyDelivered' REAL "
			+ "NOT NULL, 'Price' REAL NOT NULL, 'SubTotalAmount' REAL NOT NULL, 'Taxes1' REAL NOT NULL, 'Taxes2' REAL NOT NULL, 'Taxes3' REAL NOT NULL, 'TotalTaxes' REAL NOT NULL, 'TotalAmount' REAL NOT NULL,'UniqueId' "
			+ "TEXT, 'SubUniqueId' TEXT, 'ReturnReasonCodeId' INTEGER NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL,'IsSelect' "
			+ "INTEGER, 'IsSave' INTEGER,'IsSync' INTEGER);";
		db.execSQL(qry);

		db.close();
	}

	/**
	 * New lines start unselected, unsaved and unsynced. CreatedDate and ModifiedDate are NOT NULL
	 * in this table, so a null string makes the insert return -1.
	 */
	public long creditDetails_InsertRow(int CreditId, int ProductId, float QtyOrdered, float QtyDelivered, double Price, double SubTotalAmount, double Taxes1, double Taxes2, double Taxes3, double TotalTaxes,
		double TotalAmount, int ReturnReasonCodeId, String uniqueId, String subUniqueId, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate) {
		int IsSelect = 0;
		int IsSave = 0;
		int IsSync = 0;
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put("CreditId", CreditId);
		cv.put("ProductId", ProductId);
		cv.put("QtyOrdered", QtyOrdered);
		cv.put("QtyDelivered", QtyDelivered);
		cv.put("Price", Price);
		cv.put("SubTotalAmount", SubTotalAmount);
		cv.put("Taxes1", Taxes1);
		cv.put("Taxes2", Taxes2);
		cv.put("Taxes3", Taxes3);
		cv.put("TotalTaxes", TotalTaxes);
		cv.put("TotalAmount", TotalAmount);
		cv.put("ReturnReasonCodeId", ReturnReasonCodeId);
		cv.put("UniqueId", uniqueId);
		cv.put("SubUniqueId", subUniqueId);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("IsSelect", IsSelect);
		cv.put("IsSave", IsSave);
		cv.put("IsSync", IsSync);
		long newid = db.insert("CreditDetails", ModifiedDate, cv);
		db.close();
		return newid;
	}

	// Orders***************************
	public long orders_InsertRow(int CustomerId, int RouteId, int RepId, int CallId, String OrderDate, String DeliveryDate, String DeliveryDateReal, double SubTotalAmount, double TotalQty, double TotalTax,
		double TotalAmount, int IsDelivered, String OrderType, String Comments, String PurchaseOrderNo, Integer DeliveredRouteId, int CreatedRepId, int CreatedBy, String CreatedDate, int ModifiedBy,
		String ModifiedDate) {
		int IsSelect = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();

		cv.put("CustomerId", CustomerId);
		cv.put("RouteId", RouteId);
		cv.put("RepId", RepId);
		cv.put("CallId", CallId);
		cv.put("OrderDate", OrderDate);
		// Payment always starts at 0. DeliveredRouteId may be null and is then stored as NULL.
		cv.put("Payment", 0);
		cv.put("OrderType", OrderType);
		cv.put("DeliveryDate", DeliveryDate);
		cv.put("DeliveryDateReal", DeliveryDateReal);
		cv.put("SubTotalAmount", SubTotalAmount);
		cv.put("TotalQty", TotalQty);
		cv.put("TotalTax", TotalTax);
		cv.put("TotalAmount", TotalAmount);
		cv.put("IsDelivered", IsDelivered);
		cv.put("Comments", Comments);
		cv.put("PurchaseOrderNumber", PurchaseOrderNo);
		cv.put("DeliveredRouteId", DeliveredRouteId);
		cv.put("CreatedRepId", CreatedRepId);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);

		cv.put("IsSelect", IsSelect);

		long newid = db.insert("orders", ModifiedDate, cv);
		db.close();
		return newid;
	}

	/**
	 * Lists this product's order lines for one customer only, newest first, or an empty list when
	 * there are none. CreatedDate sorts as text, which is chronological only when dates are stored
	 * in a sortable form.
	 */
	public List<objOrdersdetails> ordersdetails_getOrderQtyAmount(long productId, long customerId) {
		SQLiteDatabase db = this.getReadableDatabase();
		List<objOrdersdetails> items = new ArrayList<objOrdersdetails>();
		String qry = "select OD.CreatedDate as Date,OD.QtyOrderedS,OD.TotalAmount from ordersdetails OD Inner Join orders O"
			+ " on O.Id=OD.OrderId and O.CustomerId=" + customerId + "  where OD.ProductId=" + productId + " order by OD.CreatedDate Desc";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				objOrdersdetails item = new objOrdersdetails();
				item.CreatedDate = cur.getString(cur.getColumnIndex("Date")); // CreatedDate
				item.QtyOrderedS = cur.getFloat(cur.getColumnIndex("QtyOrderedS"));
				item.TotalAmount = cur.getFloat(cur.getColumnIndex("TotalAmount"));

				items.add(item);
			} while (cur.moveToNext());
		}
		cur.close();

		db.close();
		return items;

	}

	public void orders_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS orders");
		// The orders schema is defined by ConstantsDatabaseQry.TABLE_ORDERS, so it must match the
		// columns used by orders_InsertRow.
		String qry = ConstantsDatabaseQry.TABLE_ORDERS;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Deletes every order header that has no ordersdetails row. If any ordersdetails.OrderId is
	 * NULL, NOT IN matches nothing and no header is deleted. Errors are swallowed, and the
	 * database is closed either way.
	 */
	public void orders_DeleteAllHeaderWithOutDetailsRecords() {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			String qry = "delete from orders where id NOT in(SELECT DISTINCT ordersdetails.OrderId FROM ordersdetails ); ";
			db.execSQL(qry);
		} catch (Exception ex) {

		} finally {
			db.close();
		}

	}

	public void credits_DeleteAllHeaderWithOutDetailsRecords() {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// SQLite table names are case-insensitive, so these names reach the Credits and
			// CreditDetails tables created above. The same NULL rule as the orders cleanup applies
			// to CreditId.
			String qry = "delete from credits where id NOT in(SELECT DISTINCT creditdetails.CreditId FROM creditdetails ); ";
			db.execSQL(qry);
		} catch (Exception ex) {

		} finally {
			db.close();
		}

	}


    public void orders_DeleteAllIsSaveOrderDetailsIsSaveIsZero() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Any SQL error is swallowed here, and the database is closed in finally either way. The
        // caller gets no signal that the update or delete failed.
        try {

            // The order of these two statements matters. Unsaved detail rows of undelivered orders
            // are first marked saved, with the delivered quantity set to the ordered quantity. The
            // DELETE then removes only the unsaved rows left over. If the two were swapped, every
            // unsaved row would be deleted, including those of undelivered orders.
            String qry = "UPDATE ordersdetails SET  QtyDelivered=QtyOrdered, IsSave=1"
                    + " WHERE IsSave=0 AND OrderId IN" + " (SELECT Id FROM orders WHERE IsDelivered= 0);";
            db.execSQL(qry);
            qry = "Delete from ordersdetails where IsSave=0";
            db.execSQL(qry);
        } catch (Exception e) {

        } finally {
            db.close();
        }
    }

    public void Credits_DeleteAllIsSaveOrderDetailsIsSaveIsZero() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            // This is the same two-step keep-then-delete as for orders, applied to credit details
            // whose credit is still undelivered.
            String qry = "UPDATE creditdetails SET  QtyDelivered=QtyOrdered, IsSave=1"
                    + " WHERE IsSave=0 AND CreditId IN" + " (SELECT Id FROM Credits WHERE IsDelivered= 0);";
            db.execSQL(qry);
            qry = "Delete from creditdetails where IsSave=0";
            db.execSQL(qry);
        } catch (Exception e) {

        } finally {
            db.close();
        }
    }

    // Reading Data
    public int orders_getTodayOrdersCount(int CId, String Date, int RouteType, long callId) {
        int OrderCount = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry;
        // RouteType 2 counts only undelivered orders for this call. RouteType 3 counts only
        // delivered orders and ignores callId. Any other value counts all orders for this call. In
        // every case only the day part of ModifiedDate is compared, because both sides go through
        // date().
        if (RouteType == 2) {
            qry = "select count(*) as OrderCount from orders where IsDelivered=0 and date(ModifiedDate) = date(?"
                    + ") and CustomerId=" + CId + " AND CallId=" + callId;
        } else if (RouteType == 3) {
            qry = "select count(*) as OrderCount from orders where IsDelivered=1 and date(ModifiedDate) = date(?"
                    + ") and CustomerId=" + CId;

        } else {
            qry = "select count(*) as OrderCount from orders where  date(ModifiedDate) = date(?"
                    + ") and CustomerId=" + CId + " AND CallId=" + callId;

        }

        Cursor cur = db.rawQuery(qry, new String[] { Date });
        if (cur.moveToFirst()) {
            do {

                // count(*) always yields exactly one row, so this runs once and the result is 0
                // when nothing matches.
                OrderCount = Integer.parseInt(cur.getString(cur.getColumnIndex("OrderCount")));
            } while (cur.moveToNext());
        }
        cur.close();
        return OrderCount;
    }

    public double orders_getOrderPaymentById(long HeaderId) {
        double payment = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id,Payment from Orders where Id=" + HeaderId;
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                // Returns 0 when no order has this Id. A NULL Payment reaches parseDouble as null,
                // so Payment must be set on every order.
                payment = Double.parseDouble(cur.getString(cur.getColumnIndex("Payment")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return payment;

    }


    public List<objOrders> orders_getSignatureByIsSyncZero() {
        List<objOrders> obs = new ArrayList<objOrders>();
        SQLiteDatabase db = this.getWritableDatabase();
        // An IsSync of NULL is treated as not yet synced. Only rows with a Signature are returned,
        // and DeliverySign may still be null.
        String qry = "select UniqueId,Signature,DeliverySign from Orders where (IsSync IS NULL OR IsSync=0)" +
                " AND Signature IS NOT NULL";
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                objOrders ob = new objOrders();
                ob.Signature = cur.getBlob(cur.getColumnIndex("Signature"));
                ob.DeliverySign = cur.getBlob(cur.getColumnIndex("DeliverySign"));
                ob.UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return obs;

    }


    public int orders_getIsDeliveredById(int HeaderId) {
        int isDelivered = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id,IsDelivered from Orders where Id=" + HeaderId;
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                isDelivered = Integer.parseInt(cur.getString(cur.getColumnIndex("IsDelivered")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return isDelivered;

    }

    public float orders_getQtyByProductId(int productId) {
        float qty = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // If several unsaved detail rows exist for the product, the value from the last row read
        // wins. There is no ORDER BY, so which row that is is not fixed. Returns 0 when none
        // match.
        String qry = "select Id as _id,QtyOrdered from Ordersdetails where IsSave=0 and ProductId=" + productId;
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                qty = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyOrdered")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return qty;

    }

    public double orders_getOrderUnpaidAmountById(int HeaderId) {
        double unpaindAmount = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id, TotalAmount, Payment from Orders where Id=" + HeaderId;
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                double payment = Double.parseDouble(cur.getString(cur.getColumnIndex("Payment")));
                // The unpaid amount is TotalAmount minus Payment, e.g. 150.0 - 40.0 = 110.0. It
                // goes negative when Payment exceeds TotalAmount, and stays 0 when the order does
                // not exist.
                unpaindAmount = Double.parseDouble(cur.getString(cur.getColumnIndex("TotalAmount"))) - payment;
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return unpaindAmount;


    }


    public void update_ordersPayment(long orderId, double payment) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Payment is replaced, not added to. Resetting IsSync to 0 marks the order as needing
        // another upload.
        String qry = "UPDATE orders SET IsSync=0, Payment = " + payment + " WHERE Id=" + orderId;
        db.execSQL(qry);
        db.close();
    }

    public double orders_getTotalAmountByDate(String Date, int RouteId) {
        double totalAmount = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // IFNULL turns the empty-set SUM into 0, so parseDouble never sees null when no order
        // matches the day and route.
        String qry = "select IFNULL(Sum(TotalAmount),0) as TotalAmount from orders " +
                "where date(OrderDate) = date(?) and RouteId=" + RouteId;
        Cursor cur = db.rawQuery(qry, new String[] { Date });
        if (cur.moveToFirst()) {
            do {

                totalAmount = Double.parseDouble(cur.getString(cur.getColumnIndex("TotalAmount")));
            } while (cur.moveToNext());
        }
        cur.close();
        return totalAmount;
    }

    public long ordersdetails_InsertRow(int OrderId, int ProductId, float QtyOrdered,
                                        float QtyDelivered, double Price,
                                        double SubTotalAmount,
                                        double Taxes1, double Taxes2, double Taxes3, double TotalTaxes, double TotalAmount, int CreatedBy,
                                        String CreatedDate, int ModifiedBy, String ModifiedDate, float QtyOrderedS) {
        // New detail rows always start unselected, unsaved and unsynced. They therefore fall under
        // the IsSave=0 cleanup and the IsSave=0 quantity lookup until something saves them.
        int IsSelect = 0;
        int IsSave = 0;
        int IsSync = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("OrderId", OrderId);
        cv.put("ProductId", ProductId);
        cv.put("QtyOrdered", QtyOrdered);
        cv.put("QtyDelivered", QtyDelivered);
        cv.put("QtyOrderedS", QtyOrderedS);
        cv.put("Price", Price);
        cv.put("SubTotalAmount", SubTotalAmount);
        cv.put("Taxes1", Taxes1);
        cv.put("Taxes2", Taxes2);
        cv.put("Taxes3", Taxes3);
        cv.put("TotalTaxes", TotalTaxes);
        cv.put("TotalAmount", TotalAmount);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);
        cv.put("IsSave", IsSave);
        cv.put("IsSync", IsSync);

        // ModifiedDate is passed as the null-column hack. insert returns -1 when the row cannot be
        // inserted.
        long newid = db.insert("ordersdetails", ModifiedDate, cv);
        db.close();
        return newid;

    }

    public void ordersdetails_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();

        // The table is dropped and rebuilt from ConstantsDatabaseQry.TABLE_ORDERSDETAILS. Any
        // change to that constant changes the schema produced here.
        db.execSQL("DROP TABLE IF EXISTS ordersdetails");
        String qry = ConstantsDatabaseQry.TABLE_ORDERSDETAILS;
        db.execSQL(qry);
        db.close();

    }

    public int orders_getLastInsertId() {
        int id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // This is the highest Id in orders, not the id of the caller's own insert. Returns 0 when
        // the table is empty.
        String qry = "SELECT Id as _id from orders order by Id DESC limit 1";
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));

            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    public int orders_GetIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From orders WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsSelected;
    }

    /**
     * The current flag is read before any update. It is then flipped for this order, and the flag
     * is cleared on every other order, so at most one order keeps IsSelect=1. If the id does not
     * exist, the result is 1 and all orders end up cleared.
     */
    public int orders_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From orders WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[0]);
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
        qry = "UPDATE orders SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);
        qry = "UPDATE orders SET IsSelect = 0 WHERE Id!=" + id;
        db.execSQL(qry);
        db.close();
        return IsSelected;
    }

    /**
     * This sets the flag for one order only and leaves the others as they are. Several orders can
     * then have IsSelect=1.
     */
    public void orders_UpdateIsSelectedByOrderId(int id, int isSelect) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE orders SET IsSelect = " + isSelect + " WHERE Id=" + id;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Returns 0 when no order is selected. If several are selected, the last row read wins.
     */
    public int Orders_getHeaderIdByIselectEqualToOne() {
        int HId = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id from orders where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                HId = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));

            } while (cur.moveToNext());
        }
        cur.close();
        return HId;

    }

    public Cursor Ordersdetails_getDetailsByIsSelect() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select * from orders where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[0]);
        return cur;

    }

    public int Orders_getCusutomerIdByIselectEqualToOne() {
        int CId = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select CustomerId from orders where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                CId = Integer.parseInt(cur.getString(cur.getColumnIndex("CustomerId")));

            } while (cur.moveToNext());
        }
        cur.close();
        return CId;

    }

    public String Orders_getHeaderDateByIselectEqualToOne() {
        String Date = "";
        SQLiteDatabase db = this.getWritableDatabase();
        // CreatedDate is reformatted as day/month/four-digit year. strftime yields NULL for text
        // it cannot parse as a date. Returns "" when no order is selected.
        String qry = "select Id as _id,strftime('%d/%m/%Y', CreatedDate) AS Date from orders where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                Date = cur.getString(cur.getColumnIndex("Date"));
            } while (cur.moveToNext());
        }
        cur.close();
        return Date;
    }

    public Cursor Orders_getRecordByHeaderId(long HeaderId) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Every join is INNER. The order appears only if its customer, route, rep, route type,
        // branch, city and state rows all exist. The caller owns the returned cursor and must
        // close it.
        String qry = "SELECT " + " customers.CustomerNumber AS CustomerNumber, "
                + " customers.`Name` AS CustomerName, "
                + "customers.Address1 AS CustomerAddress1, "
                + "customers.Address2 AS CustomerAddress2,"
                + " routes.`Name` AS RouteName, "
                + "employees.FirstName AS SalesRepFirstName, "
                + "employees.LastName1 AS SalesRepLastName1, "
                + " employees.LastName2 AS SalesRepLastName2,"
                + " routetypes.`Name` AS RouteType,"
                + " orders.OrderDate AS OrderDate, orders.DeliveryDate AS DeliveryDate, orders.UniqueId AS OrderNumber,"
                + " branches.`Name` AS Branch, orders.Id AS _id, states.`Name` AS States, cities.`Name` AS City"
                + " FROM orders "
                + "INNER JOIN customers ON customers.Id = orders.CustomerId INNER JOIN routes ON routes.Id = orders.RouteId "
                + "INNER JOIN employees ON employees.Id = orders.RepId "
                + " INNER JOIN routetypes ON routetypes.Id = routes.RouteTypeId  INNER JOIN branches ON branches.Id = routes.BranchId"
                + " INNER JOIN cities ON cities.Id = customers.CityId INNER JOIN states ON states.Id = customers.StateId"
                + " WHERE orders.id =" + HeaderId;
        Cursor cur = db.rawQuery(qry, new String[0]);

        return cur;

    }

    public String order_getEmailIdByHeaderId(long HId) {
        String Email = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT O.Id AS _id, C.Email AS Email FROM orders AS O INNER JOIN customers AS C"
                + " ON C.Id = O.CustomerId WHERE O.Id =" + HId;

        Cursor cur = db.rawQuery(qry, new String[0]);

        if (cur.moveToFirst()) {
            do {
                // Email is "" only when no row matches. A NULL Email column returns null.
                Email = cur.getString(cur.getColumnIndex("Email"));
            } while (cur.moveToNext());
        }

        return Email;

    }

    public String order_getOrderTypeByHeaderId(long HId) {
        String OrderType = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, OrderType from Orders WHERE Id = " + HId;

        Cursor cur = db.rawQuery(qry, new String[0]);

        if (cur.moveToFirst()) {
            do {

                OrderType = cur.getString(cur.getColumnIndex("OrderType"));

            } while (cur.moveToNext());
        }

        return OrderType;

    }

    public double orders_getPaymentById(long orderId) {
        double payment = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Payment from orders where id=" + orderId;
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                payment = Double.parseDouble(cur.getString(cur.getColumnIndex("Payment")));
            } while (cur.moveToNext());
        }
        cur.close();

        return payment;
    }

    public Cursor Ordersdetails_getTicketRecordByHeaderId(long HeaderId) {
        SQLiteDatabase db = this.getWritableDatabase();

        String qry = " SELECT "
                + "ordersdetails.id As _id, "
                + "products.Name AS ProductName, "
                + "products.Id AS ProductNumber, "
                + "ordersdetails.QtyOrdered AS Qty, "
                + "ordersdetails.price AS UnitPrice, "
                + "ordersdetails.SubTotalAmount AS Total, "
                + "ordersdetails.taxes1 AS Tax1, "
                + "ordersdetails.taxes2 AS Tax2, "
                + "ordersdetails.taxes3 AS Tax3, "
                + "ordersdetails.TotalAmount AS TotalAmount  "
                + "FROM ordersdetails INNER JOIN products ON products.Id = ordersdetails.ProductId "
                + "WHERE ordersdetails.OrderId = " + HeaderId
                + " Order By products.ProductIdSortOrder";

        Cursor cur = db.rawQuery(qry, new String[0]);

        return cur;
    }

    public Cursor Creditsdetails_getTicketRecordByHeaderId(long HeaderId) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The filter is credits.OrderId, so HeaderId is an order id. Detail rows of every credit
        // tied to that order come back together.
        String qry = " SELECT "
                + "creditdetails.id As _id, "
                + "products.Name AS ProductName, "
                + "products.Id AS ProductNumber, "
                + "creditdetails.QtyOrdered AS Qty, "
                + "creditdetails.price AS UnitPrice, "
                + "creditdetails.SubTotalAmount AS Total, "
                + "creditdetails.taxes1 AS Tax1, "
                + "creditdetails.taxes2 AS Tax2, "
                + "creditdetails.taxes3 AS Tax3, "
                + "creditdetails.TotalAmount AS TotalAmount  "
                + "FROM creditdetails INNER JOIN products ON products.Id = creditdetails.ProductId "
                + "INNER JOIN credits ON credits.Id = creditdetails.creditId "
                + "WHERE credits.OrderId = " + HeaderId
                + " Order By products.ProductIdSortOrder";
        Cursor cur = db.rawQuery(qry, new String[0]);
        return cur;
    }

    public Cursor Ordersdetails_getRecordByHeaderId(int HeaderId) {
        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "SELECT OD.Id as _id, P.SKU, P.Name, OD.QtyOrdered AS OQty,"
                + " OD.QtyDelivered AS DQty, OD.TotalAmount AS Total FROM ordersdetails AS OD"
                + " INNER JOIN products AS P"
                + " ON OD.ProductId = P.Id where OD.orderId=" + HeaderId
                + " Order By P.ProductIdSortOrder";
        Cursor cur = db.rawQuery(qry, new String[0]);

        return cur;
    }

    public Cursor Creditdetails_getRecordByHeaderId(int HeaderId) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The INNER JOIN on returnCodesCatalogue drops credit detail rows whose ReturnReasonCodeId
        // has no matching code.
        String qry = "SELECT OD.Id as _id, P.SKU, P.Name, OD.QtyOrdered AS OQty,"
                + " OD.QtyDelivered AS DQty, OD.TotalAmount AS Total, RC.name AS Reason FROM creditdetails AS OD"
                + " INNER JOIN products AS P"
                + " ON OD.ProductId = P.Id "
                + "INNER JOIN returnCodesCatalogue AS RC "
                + "ON OD.ReturnReasonCodeId = RC.Id where OD.creditId=" + HeaderId
                + " Order By P.ProductIdSortOrder";
        Cursor cur = db.rawQuery(qry, new String[0]);

        return cur;
    }

    public Cursor Orders_getRecordByRepIdandRouteId(int CustomerId, int RouteId, int RepId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The newest OrderDate comes first, and CreatedDate breaks ties between orders of the same
        // date.
        String qry = "\t SELECT id as _id, strftime('%d/%m/%Y', OrderDate) AS Date, TotalQty as Qty, "
                + "TotalAmount as Amount , OrderType FROM orders WHERE CustomerId="
                + CustomerId + " ORDER BY OrderDate DESC,CreatedDate DESC";
        Cursor cur = db.rawQuery(qry, new String[0]);

        return cur;
    }

    public Cursor Orders_getUnpaymentOrder(int CustomerId, int RouteId, int RepId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The date is built as day/month/ plus the 3rd and 4th characters of the four-digit year,
        // i.e. its last two digits. Pending is TotalAmount minus Payment. A NULL Payment makes the
        // comparison NULL, so that order is left out.
        String qry = " SELECT Id AS _id, strftime('%d/%m/', OrderDate)|| substr(strftime('%Y', OrderDate),3, 2)  AS OrderDate, TotalAmount, " +
                "Payment, (TotalAmount-Payment) as Pending FROM orders " +
                "WHERE Payment < TotalAmount AND CustomerId=" + CustomerId + "  ORDER BY  date(OrderDate) DESC";

        Cursor cur = db.rawQuery(qry, new String[0]);
        return cur;
    }

    public Cursor Orders_getIsDeliveryIsZeroRecords(int Cid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String qry = "\t SELECT id as _id, strftime('%d/%m/%Y', OrderDate) AS Date, TotalQty as Qty, "
                + "TotalAmount as Amount FROM orders WHERE CustomerId = " + Cid +
                " AND IsDelivered=0 ORDER BY OrderDate DESC";
        Cursor cur = db.rawQuery(qry, new String[0]);

        return cur;

    }

    public Cursor Orders_getCountOfOrderQtyAmountByIsDeliveryIsZeroRecords(int Cid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The aggregate always returns one row. The order count sits in the _id column, and both
        // sums are NULL when the customer has no undelivered orders.
        String qry = "SELECT Count(id) as _id, Sum(TotalQty) as Qty, Sum(TotalAmount) as Amount FROM orders WHERE CustomerId = " + Cid +
                " AND IsDelivered=0 ORDER BY OrderDate DESC";
        Cursor cur = db.rawQuery(qry, new String[0]);

        return cur;

    }

    public Cursor Orders_getRecordByRepIdandRouteIdandIsDeliveredEqualToZero(int RouteId, int RepId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The filter is by route and rep only, across all customers, and shows undelivered orders
        // only.
        String qry = "\t SELECT id as _id, strftime('%d/%m/%Y', OrderDate) AS Date, TotalQty as Qty, TotalAmount as Amount, OrderType"
                + " FROM orders WHERE IsDelivered=0 AND RouteId = "
                + RouteId
                + " AND RepId = "
                + RepId + " ORDER BY OrderDate DESC";
        Cursor cur = db.rawQuery(qry, new String[0]);

        return cur;
    }

    public void orders_RemoveIsSelectFlag() {
        SQLiteDatabase db = this.getWritableDatabase();
        // This clears the selection on every order at once, leaving no order selected.
        String qry = "UPDATE Orders SET IsSelect=0 WHERE IsSelect=1";
        db.execSQL(qry);

    }

    public void credits_RemoveIsSelectFlag() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE Credits SET IsSelect=0 WHERE IsSelect=1";
        db.execSQL(qry);
        db.close();
    }





	/**
	 * Helper for the orders, credits and payments tables and their detail rows. IsSelect marks detail
	 * rows picked in a grid, IsSave separates saved lines from ones still being edited, and IsSync=0
	 * flags a row for upload.
	 */

    /**
     * count() always returns one row, so Total is 0 only when no order is selected.
     */
    public int Orders_getCountOrdersIsSelectEqualtoOne() {
        int Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select count(Id) as Count  from orders where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    /**
     * Writes the same quantity and amounts to every ordersdetails row with IsSelect=1, not to one
     * id. If no row is selected, nothing changes. IsSync=0 queues the edited rows for upload.
     */
    public void Orders_UpdateEditQtyIsSelect(int EditDqty, double SubTotalAmount, double Taxes1, double Taxes2, double Taxes3, double TotalTaxes, double TotalAmount) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE ordersdetails SET "
                + "QtyDelivered=" + EditDqty + ","
                + "SubTotalAmount=" + SubTotalAmount + ","
                + "Taxes1=" + Taxes1 + ","
                + "Taxes2=" + Taxes2 + ","
                + "Taxes3=" + Taxes3 + ","
                + "TotalTaxes=" + TotalTaxes + ","
                + "TotalAmount=" + TotalAmount
                + ",IsSync= 0  "
                + "WHERE IsSelect=1";
        db.execSQL(qry);
        db.close();
    }

    /**
     * If several joined rows match, the last one read overwrites the fields. If none match, the
     * object comes back as constructed. Details whose OrderId has no orders row are dropped by the
     * inner join. A NULL CustomerId makes parseInt throw NumberFormatException.
     */
    public objOrdersdetails OrderDetails_getSelectOrderDetailsSubUniqueId() {
        objOrdersdetails obj = new objOrdersdetails();
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select OD.Id as _id,OD.SubUniqueId,O.CustomerId  from ordersdetails OD Inner join Orders O on O.Id=OD.OrderId where OD.IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                obj.SubUniqueId = cur.getString(cur.getColumnIndex("SubUniqueId"));
                obj.Id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
                obj.CustomerId = Integer.parseInt(cur.getString(cur.getColumnIndex("CustomerId")));
            } while (cur.moveToNext());
        }
        cur.close();
        return obj;
    }

    public void Orders_UpdateDeliveryDetails(objOrders ob) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Free-text values are bound as parameters so quotes in them cannot break the statement
        String qry = "UPDATE orders SET "
                + "DeliveryDate=?, Comments=?, "
                + "PurchaseOrderNumber=?, DeliveredRouteId=" + ob.DeliveredRouteId
                + ", CreatedRepId=" + ob.CreatedRepId + " WHERE Id=" + ob.Id;
        // String.valueOf turns a null field into the text "null", so that text is stored rather
        // than SQL NULL.
        db.execSQL(qry, new Object[]{String.valueOf(ob.DeliveryDate), String.valueOf(ob.Comments), String.valueOf(ob.PurchaseOrderNumber)});
        db.close();
    }

    public void Orders_UpdateIsDeliveryData(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String date = Utilities.getStringDateTime();
        // DeliveryDateReal takes the text from Utilities.getStringDateTime(), while ModifiedDate
        // uses SQLite datetime('now'), which is UTC. The two columns can therefore differ by the
        // zone offset.
        String qry = "UPDATE orders SET "
                + "IsDelivered=1,  "
                + "DeliveryDateReal='" + date + "', "
                + "ModifiedDate = datetime('now') WHERE Id=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    public void Credits_UpdateIsDeliveryData(int CreditId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String date = Utilities.getStringDateTime();
        String qry = "UPDATE credits SET "
                + "IsDelivered=1, "
                + "DeliveryDateReal='" + date + "', "
                + "ModifiedDate = datetime('now') WHERE Id=" + CreditId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * The orders and payments updates run as two statements without a transaction. If the second
     * fails, the order stays updated. ModifiedDate is placed inside quotes, so it must not contain
     * a single quote.
     */
    public void Orders_UpdateIsDeliveryDataAndIsSyncequaltoZero(int OrderId, String ModifiedDate, int RouteId, int RepId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String date = Utilities.getStringDateTime();
        String qry = "UPDATE orders SET "
                + "IsDelivered=1, "
                + "DeliveryDateReal='" + date + "', "
                + "IsSync=0 , "
                + "ModifiedDate='" + ModifiedDate + "', "
                + "DeliveredRouteId=" + RouteId + ", "
                + "RepId=" + RepId + ", "
                + "ModifiedBy=" + RepId
                + " WHERE Id=" + OrderId;
        db.execSQL(qry);
        qry = "UPDATE payments SET "
                + "IsSync=0 , "
                + "ModifiedDate='" + ModifiedDate + "', "
                + "ModifiedBy=" + RepId
                + " WHERE OrderId=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * The credit header counterpart of Orders_UpdateIsDeliveryDataAndIsSyncequaltoZero. It does
     * not touch payments, the route or the rep.
     */
    public void Credits_UpdateIsDeliveryDataAndIsSyncequaltoZero(int CreditId, String ModifiedDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        String date = Utilities.getStringDateTime();
        String qry = "UPDATE credits SET "
                + "IsDelivered=1, "
                + "DeliveryDateReal='" + date + "', "
                + "IsSync=0 , "
                + "ModifiedDate='" + ModifiedDate + "'"
                + " WHERE Id=" + CreditId;
        db.execSQL(qry);
        db.close();
    }

    public void Orders_UpdatepaymentByOrdersId(long OrderId, double payment) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE orders SET  Payment=" + payment + " WHERE Id=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Queues every detail row of the order for upload with the caller's ModifiedDate. The text
     * must not contain a single quote.
     */
    public void Ordersdetails_UpdateIsDeliveryDataAndIsSyncequaltoZero(int OrderId, String ModifiedDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE ordersdetails SET "
                + "IsSync=0 , "
                + "ModifiedDate='" + ModifiedDate + "'"
                + " WHERE OrderId=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    public void Creditdetails_UpdateIsDeliveryDataAndIsSyncequaltoZero(int CreditId, String ModifiedDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE creditdetails SET "
                + "IsSync=0 , "
                + "ModifiedDate='" + ModifiedDate + "'"
                + " WHERE CreditId=" + CreditId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Returns an open cursor that the caller must close. The aggregate always yields one row. When
     * the order has no payments, every sum in that row is NULL. The _id alias is the column name
     * CursorAdapter needs.
     */
    public Cursor Orders_GetPaymenyByOrderId(int OrderID) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, "
                + "sum(CashAmount) as CashAmount, "
                + "sum(CreditAmount) as CreditAmount, "
                + "sum(ChequesAmount) as ChequesAmount, "
                + "sum(CreditCardAmount) as CreditCardAmount, "
                + "sum(TransfersAmount) as TransfersAmount, "
                + "sum(BankingAmount) as BankingAmount, "
                + "sum(CreditReturnAmount) as CreditReturnAmount, "
                + "sum(TotalAmount) as TotalAmount "
                + "from payments "
                + "where OrderId=" + OrderID;
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    /**
     * Returns 0 when the row does not exist or its flag is NULL.
     */
    public int Ordersdetails_GetIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, "
                + "IFNULL(IsSelect,0) as IsSelect  "
                + "From ordersdetails WHERE "
                + "Id=" + id;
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

    public int Creditdetails_GetIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, "
                + "IFNULL(IsSelect,0) as IsSelect  "
                + "From creditdetails WHERE "
                + "Id=" + id;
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

    /**
     * Returns the new flag value. For an id with no row, the read leaves 0, so 1 is returned
     * although the UPDATE matches nothing. The read and the write are not in one transaction.
     */
    public int Ordersdetails_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // Read the current selection flag, then toggle it
        String qry = "SELECT Id as _id, "
                + "IFNULL(IsSelect,0) as IsSelect  "
                + "From ordersdetails WHERE "
                + "Id=" + id;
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
        qry = "UPDATE ordersdetails SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);
        db.close();
        return IsSelected;
    }

    /**
     * Same toggle as Ordersdetails_UpdateIsSelected, applied to creditdetails. A missing id
     * likewise returns 1.
     */
    public int Creditdetails_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // Read the current selection flag, then toggle it
        String qry = "SELECT Id as _id, "
                + "IFNULL(IsSelect,0) as IsSelect  "
                + "From creditdetails WHERE "
                + "Id=" + id;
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

        qry = "UPDATE creditdetails SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);
        db.close();
        return IsSelected;
    }

    /**
     * Toggles one detail row and clears the selection on every other row, in every order. This
     * keeps at most one ordersdetails row with IsSelect=1, which Orders_UpdateEditQtyIsSelect and
     * OrderDetails_getSelectOrderDetailsSubUniqueId act on.
     */
    public int Ordersdetails_UpdateOneIsSelected(int id) {
        int IsSelected = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        // Read the current selection flag, then toggle it while clearing all other selections
        String qry = "SELECT Id as _id, "
                + "IFNULL(IsSelect,0) as IsSelect  "
                + "From ordersdetails WHERE "
                + "Id=" + id;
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

        // The clear must run before the set below. In the other order, a row just toggled to 1
        // would be cleared again.
        qry = "UPDATE ordersdetails SET IsSelect = 0 WHERE IsSelect=1";
        db.execSQL(qry);

        qry = "UPDATE ordersdetails SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);
        db.close();
        return IsSelected;
    }

    /**
     * The value is written as given for every detail row of the order. The other IsSelect checks
     * only distinguish 1 from anything else.
     */
    public void Ordersdetails_CheckAndUnCheckAllItems(int HId, int value) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE ordersdetails SET IsSelect = " + value + " WHERE OrderId=" + HId;
        db.execSQL(qry);
        db.close();

    }

    public void Creditdetails_CheckAndUnCheckAllItems(int HId, int value) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE creditdetails SET IsSelect = " + value + " WHERE CreditId=" + HId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * True as soon as at least one selected row exists. The loop never resets the flag to false.
     */
    public boolean Ordersdetails_IsItemSlectedInGrid(int HeaderId) {
        boolean IsItemSlectedInGrid = false;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, "
                + "IsSave From "
                + "ordersdetails WHERE "
                + "OrderId=" + HeaderId + " AND IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsItemSlectedInGrid = true;
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsItemSlectedInGrid;
    }

    public boolean Creditdetails_IsItemSlectedInGrid(int HeaderId) {
        boolean IsItemSlectedInGrid = false;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, "
                + "IsSave From "
                + "creditdetails WHERE "
                + "CreditId=" + HeaderId + " AND IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsItemSlectedInGrid = true;
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsItemSlectedInGrid;
    }

    /**
     * The delete and the reset apply to selected rows in all orders. The second statement clears
     * leftover flags table-wide.
     */
    public void Ordersdetails_DeleteSelectedRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "DELETE FROM ordersdetails WHERE IsSelect=1";
        db.execSQL(qry);

        qry = "UPDATE ordersdetails SET IsSelect=0";
        db.execSQL(qry);

        db.close();
    }

    public void Creditdetails_DeleteSelectedRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "DELETE FROM creditdetails WHERE IsSelect=1";
        db.execSQL(qry);

        qry = "UPDATE creditdetails SET IsSelect=0";
        db.execSQL(qry);

        db.close();
    }

    /**
     * The result arrives as text '1' or '0' and is parsed to an int.
     */
    public int Ordersdetails_IsSelectAllItemInGrid(int Rid) {
        int IsSelectAll = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns 1 when no row of the order has IsSelect <> 1. An order with no detail rows also
        // yields 1. A NULL IsSelect makes the comparison NULL, so such rows do not stop a result
        // of 1.
        final String QUERY = "SELECT CASE WHEN NOT EXISTS(SELECT "
                + "Id as _id, IFNULL(IsSelect"
                + ",0) as IsSelect FROM "
                + "ordersdetails WHERE IsSelect"
                + " <> 1 AND OrderId =" + Rid
                + " ) THEN '1' ELSE '0'END AS IsSelectAll";
        Cursor cur = db.rawQuery(QUERY, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelectAll = Integer.parseInt(cur
                        .getString(cur.getColumnIndex("IsSelectAll")));
            } while (cur.moveToNext());
        }
        cur.close();
        return IsSelectAll;
    }

    public int Creditdetails_IsSelectAllItemInGrid(int Rid) {
        int IsSelectAll = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        final String QUERY = "SELECT CASE WHEN NOT EXISTS(SELECT "
                + "Id as _id, IFNULL(IsSelect"
                + ",0) as IsSelect FROM "
                + "creditdetails WHERE IsSelect"
                + " <> 1 AND CreditId =" + Rid
                + " ) THEN '1' ELSE '0'END AS IsSelectAll";
        Cursor cur = db.rawQuery(QUERY, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelectAll = Integer.parseInt(cur
                        .getString(cur.getColumnIndex("IsSelectAll")));
            } while (cur.moveToNext());
        }
        cur.close();
        return IsSelectAll;
    }

    public void Ordersdetails_ChangeIsSaveToZeroByOrderId(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE ordersdetails SET "
                + "IsSave=0 where OrderId=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    public void Ordersdetails_ClearIsSelect() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE ordersdetails SET "
                + "IsSelect=0 where IsSelect=1";
        db.execSQL(qry);
        db.close();
    }

    public void Ordersdetails_ChangeIsSaveToOneByOrderId(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE ordersdetails SET "
                + "IsSave=1 where OrderId=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Overwrites any edited QtyDelivered with QtyOrdered, for every order with IsDelivered=0.
     */
    public void Ordersdetails_ChangeQtyDeliveredToQtyOrderedByIs() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE ordersdetails SET "
                + "QtyDelivered=QtyOrdered Where OrderId"
                + " in (Select Id from orders where IsDelivered=0)";
        db.execSQL(qry);
        db.close();
    }

    /**
     * Sums lines with IsSave=0 across all orders, not a single one. ifnull turns the empty case
     * into 0.
     */
    public double Ordersdetails_getTotalAmountByIsSaveIsZero() {
        double Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id, ifnull(sum(TotalAmount),0) as Total  from ordersdetails where IsSave =0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Double.parseDouble(cur.getString(cur.getColumnIndex("Total")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    public double Creditdetails_getTotalAmountByIsSaveIsZero() {
        double Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id, ifnull(sum(TotalAmount),0) as Total  from creditdetails where IsSave =0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Double.parseDouble(cur.getString(cur.getColumnIndex("Total")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    /**
     * Returns "" when no order has this id. Cursor.getString returns null for a NULL OrderType.
     */
    public String Orders_getOrderTypeByOrderId(long OrderId) {
        String OrderType = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id, OrderType  from orders where Id =" + OrderId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                OrderType = cur.getString(cur.getColumnIndex("OrderType"));
            } while (cur.moveToNext());
        }
        cur.close();
        return OrderType;
    }

    public double Ordersdetails_getTotalAmountByOrderId(int OrderId) {
        double Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id, ifnull(sum(TotalAmount),0) as Total  from ordersdetails where OrderId =" + OrderId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Double.parseDouble(cur.getString(cur.getColumnIndex("Total")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    /**
     * The sum is parsed as float, so large or fractional totals lose precision beyond float range.
     */
    public float Ordersdetails_getTotalQtyByIsSaveIsZero() {
        float Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id, ifnull(sum(QtyDelivered),0) as Total  from ordersdetails where IsSave =0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Float.parseFloat(cur.getString(cur.getColumnIndex("Total")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    public float Creditdetails_getTotalQtyByIsSaveIsZero() {
        float Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id, ifnull(sum(QtyDelivered),0) as Total  from creditdetails where IsSave =0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Float.parseFloat(cur.getString(cur.getColumnIndex("Total")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    public float Ordersdetails_getTotalQtyByOrderId(int OrderId) {
        float Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id, ifnull(sum(QtyDelivered),0) as Total  from ordersdetails where OrderId =" + OrderId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Float.parseFloat(cur.getString(cur.getColumnIndex("Total")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    public void Ordersdetails_DeleteByOrderId(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete from ordersdetails  where OrderId=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    public void Creditsdetails_DeleteByOrderId(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Details go first because the subquery finds them through the Credits rows. Deleting
        // Credits first would leave the creditdetails rows unmatched and undeleted.
        String qry = "DELETE FROM creditdetails WHERE CreditId in ( SELECT Id FROM Credits Where OrderId=" + OrderId + ")";
        db.execSQL(qry);
        qry = "Delete from Credits where OrderId=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Marks every unsaved line as saved, in all orders. This reverses
     * Ordersdetails_ChangeIsSaveToZeroByOrderId for those lines.
     */
    public void Ordersdetails_ChangeIsSaveIsOne() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE ordersdetails  SET IsSave=1 Where IsSave=0";
        db.execSQL(qry);
        db.close();
    }

	/**
	 * When the flag is set, each unsaved credit line's quantity is added back to route inventory.
	 * All unsaved credit lines are then marked saved, whether or not the flag is set.
	 */
	public void Creditdetails_ChangeIsSaveIsOne(boolean isUpdateRouteInventry) {

		String qry="";
		SQLiteDatabase db = this.getWritableDatabase();

		// Add the unsaved credit quantities back into RouteInventory

		if (isUpdateRouteInventry == true) {
			Calendar calendar = Calendar.getInstance();

			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			// One timestamp is taken before the loop, so every inventory row touched in this call
			// gets the same modified date.
			String Date = dateFormat.format(calendar.getTime());

			int RouteId, ProductId, ModifiedBy;
			float Inventory;
			String Type = "";
			String returnType = "";

			qry = "select CD.ProductId,CD.QtyOrdered as Qty,C.RouteId,C.RepId,C.CreditType from CreditDetails CD "
					+ "INNER JOIN Credits C ON C.Id = CD.CreditId "
					+ "And CD.IsSave=0";
			Cursor cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {
					RouteId = Integer.parseInt(cur.getString(cur
							.getColumnIndex("RouteId")));
					ProductId = Integer.parseInt(cur.getString(cur
							.getColumnIndex("ProductId")));
					Inventory = Float.parseFloat(cur.getString(cur
							.getColumnIndex("Qty")));
					ModifiedBy = Integer.parseInt(cur.getString(cur
							.getColumnIndex("RepId")));
					Type = cur.getString(cur.getColumnIndex("CreditType"));
					// Credit type maps to an inventory type: G to A, B to NA, NS to NS. Any other
					// type keeps the previous row's value, or the empty string on the first row.
					if (Type.equals("G")) {
						returnType = "A";
					} else if (Type.equals("B")) {
						returnType = "NA";
					} else if (Type.equals("NS")) {
						returnType = "NS";
					}

					routeinventory_UpdateInventoryPlusQtyByRouteIdAndProductId(
							RouteId, ProductId, Inventory, ModifiedBy, Date,
							returnType);
				} while (cur.moveToNext());
			}
			cur.close();

		}

		// This must run after the select above. Once IsSave is set to 1, no rows match IsSave=0
		// and nothing would be returned to inventory.
		qry = "UPDATE creditdetails  SET IsSave=1 Where IsSave=0";

		db.execSQL(qry);
		db.close();
	}

	public void Orders_UpdateSubTotalByHeaderId(long headerId) {
		String qry = "";
		SQLiteDatabase db = this.getWritableDatabase();

		// The subtotal is recomputed from the detail rows. With no detail rows, SUM yields NULL
		// and the header subtotal becomes NULL.
		qry = "UPDATE orders  SET SubTotalAmount=(Select Sum(SubTotalAmount) from ordersdetails where OrderId="
				+ headerId + ") Where Id=" + headerId;

		db.execSQL(qry);
		db.close();
	}

	/**
	 * count() always returns exactly one row, so the loop runs once.
	 */
	public int Ordersdetails_getCountOrderDetailsIsSaveIsZero() {

		int Total=0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select count(Id) as Count  from ordersdetails where IsSave=0";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Total = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
			} while (cur.moveToNext());
		}
		cur.close();
		return Total;
	}

	public int Creditdetails_getCountOrderDetailsIsSaveIsZero() {

		int Total=0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select count(Id) as Count  from creditdetails where IsSave=0";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Total = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
			} while (cur.moveToNext());
		}
		cur.close();
		return Total;
	}

		/**
		 * Returns 0 when no detail row is unsaved. When several headers have unsaved rows, the one
		 * the cursor yields last is returned.
		 */
		public int Ordersdetails_getHeaderIdOfIsSaveIsZero() {

		int HId=0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select distinct OrderId from ordersdetails where IsSave=0";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				HId = Integer.parseInt(cur.getString(cur.getColumnIndex("OrderId")));
			} while (cur.moveToNext());
		}
		cur.close();
		return HId;
	}

	/**
	 * Returns the empty string when no order has this id.
	 */
	public String Order_getUniqueIdFromOrderId(int orderId) {
		String UniqueId="";
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select UniqueId from Orders where Id="+orderId;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
			} while (cur.moveToNext());
		}
		cur.close();
		return UniqueId;
	}

	/**
	 * Returns 0 when nothing is unsaved. With several headers, the last one read is returned.
	 */
	public int Creditdetails_getHeaderIdOfIsSaveIsZero() {

		int HId=0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select distinct CreditId from creditdetails where IsSave=0";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				HId = Integer.parseInt(cur.getString(cur.getColumnIndex("CreditId")));
			} while (cur.moveToNext());
		}
		cur.close();
		return HId;
	}

	/**
	 * Count(*) counts rows with any column values. The result is one row, 0 when nothing is
	 * unsaved.
	 */
	public int Creditdetails_getCountByIsSaveIsZero() {
		int Count=0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select Count(*) as Count from creditdetails where IsSave=0";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
			} while (cur.moveToNext());
		}
		cur.close();
		return Count;
    }

	/**
	 * Counts unsaved lines for the product across all order headers, not for one order.
	 */
	public int Ordersdetails_getRecordByOrderId(int PId) {
		int Count=0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select count(*) as Count from ordersdetails where ProductId="+ PId +" and IsSave=0;";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
			} while (cur.moveToNext());
		}
		cur.close();
		return Count;
    }

	public int Creditdetails_getRecordByOrderId(int PId, int ReturnReasonCodeId) {
		int Count=0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select count(*) as Count from creditdetails where ProductId="+ PId +" and ReturnReasonCodeId="+ ReturnReasonCodeId +" and IsSave=0;";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
			} while (cur.moveToNext());
		}
		cur.close();
		return Count;
    }

	/**
	 * Reads the pending quantity before deleting the product's unsaved lines, because the value is
	 * gone after the delete. With several matching rows, the last one read wins. With none, 0 is
	 * returned.
	 */
	public float Ordersdetails_getAlreadyAddProductQtyByOrderId(int PId) {
		float Qty=0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select QtyOrdered from ordersdetails where ProductId="+ PId +" and IsSave=0;";

		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Qty = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyOrdered")));
			} while (cur.moveToNext());
		}

		qry = "DELETE FROM ordersdetails WHERE ProductId="+ PId +" and IsSave=0;";

		db.execSQL(qry);
		db.close();

		return Qty;
    }

	/**
	 * Same read-then-delete as the order version, matched on both product and return reason code.
	 */
	public float Creditdetails_getAlreadyAddProductQtyByOrderId(int PId, int ReturnReasonCodeId) {
		float Qty=0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select QtyOrdered from creditdetails where ProductId="+ PId +" and ReturnReasonCodeId="+ ReturnReasonCodeId +" and IsSave=0;";

		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Qty = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyOrdered")));
			} while (cur.moveToNext());
		}

		qry = "DELETE FROM creditdetails WHERE ProductId="+ PId +" and ReturnReasonCodeId="+ ReturnReasonCodeId +" and IsSave=0;";

		db.execSQL(qry);
		db.close();

		return Qty;
    }

	/**
	 * The caller owns the returned cursor and must close it. The _id alias is needed by Android
	 * cursor adapters. A product with inventory rows of several types appears once per inventory
	 * row.
	 */
	public Cursor OrdersDetails_getEditQtyByIsSelectIsOne() {

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT OD.id AS _id, P.SKU AS SKU, "
				+ "OD.QtyOrdered AS OQty,OD.ProductId AS ProductId, OD.QtyDelivered AS DQty, P.Name AS Name, "
				+ "ifnull(RI.Inventory,0) as Inv " + "FROM ordersdetails AS OD "
				+ "INNER JOIN products AS P ON P.Id = OD.ProductId "
				+ "LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id " + "WHERE OD.IsSelect = 1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	public Cursor OrdersDetails_getNotSellableRecordByOrderId(int OrderId) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT OD.id AS _id, OD.ProductId AS PId, P.SKU AS SKU, "
				+ "OD.QtyOrdered AS OQty, OD.QtyDelivered AS DQty, P.Name AS Name, "
				+ "ifnull(RI.Inventory,0) as Inv " + "FROM ordersdetails AS OD "
				+ "INNER JOIN products AS P ON P.Id = OD.ProductId "
				+ "LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id "
				+ "WHERE OD.OrderId = " + OrderId + " and RI.Type='NS'  ";

		Cursor cur = db.rawQuery(qry, new String[] {});

		return cur;
	}

	/**
	 * The RI.Type test sits in the join condition, so every credit line is kept. Lines with no
	 * inventory row of that type show Inv as 0.
	 */
	public Cursor CreditDetails_getRecordByOrderId(long CreditId, String checkInvType) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT OD.id AS _id, OD.ProductId AS PId, P.SKU AS SKU, "
				+ "OD.QtyOrdered AS OQty, OD.QtyDelivered AS DQty, P.Name AS Name, "
				+ "ifnull(RI.Inventory,0) as Inv " + "FROM creditdetails AS OD "
				+ "INNER JOIN products AS P ON P.Id = OD.ProductId "
				+ "LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id "
				+ "and RI.Type=?  " + "WHERE OD.CreditId = " + CreditId;

		Cursor cur = db.rawQuery(qry, new String[] { checkInvType });

		return cur;
	}

	/**
	 * ModifiedDate is passed as the null-column hack for insert. IsSelect starts at 0, and
	 * UniqueId, SubUniqueId and IsSync are left NULL. The result is the new row id, or -1 if the
	 * insert fails.
	 */
	public long payments_InsertRow(int CustomerId, int RouteId, int RepId, double TotalAmount,
			double CashAmount, double ChequesAmount, double CreditAmount, double CreditCardAmount,
			double TransfersAmount, double BankingAmount, double CreditReturnAmount, int OrderId,
			String CallUniqueId, int CreatedBy, String Createddate, int ModifiedBy, String ModifiedDate) {

		int IsSelect=0;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("CustomerId", CustomerId);
		cv.put("RouteId", RouteId);
		cv.put("RepId", RepId);
		cv.put("TotalAmount", TotalAmount);
		cv.put("CashAmount", CashAmount);
		cv.put("ChequesAmount", ChequesAmount);
		cv.put("CreditAmount", CreditAmount);
		cv.put("CreditCardAmount", CreditCardAmount);
		cv.put("TransfersAmount", TransfersAmount);
		cv.put("BankingAmount", BankingAmount);
		cv.put("CreditReturnAmount", CreditReturnAmount);
		cv.put("OrderId", OrderId);
		cv.put("CallUniqueId", CallUniqueId);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", Createddate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("IsSelect",IsSelect);

		long paymentid = db.insert("payments", ModifiedDate, cv);
		db.close();
		return paymentid;
	}

	/**
	 * Dropping and recreating the table also resets the autoincrement ids. The column names here
	 * must match those used by the insert and queries.
	 */
	public void payments_Truncate() {

		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS payments");
		String qry = "CREATE TABLE [payments] " + "("
				+ "'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
				+ "'CustomerId' INTEGER NOT NULL," + "'RouteId' INTEGER NOT NULL, "
				+ "'RepId' INTEGER NOT NULL, " + "'TotalAmount' REAL, " + "'CashAmount' REAL, "
				+ "'ChequesAmount' REAL, " + "'CreditAmount' REAL, "
				+ "'CreditCardAmount' REAL, " + "'TransfersAmount' REAL, "
				+ "'BankingAmount' REAL," + "'CreditReturnAmount' REAL, "
				+ "'OrderId' INTEGER, " + "'CallUniqueId' TEXT," + "'UniqueId' TEXT,"
				+ "'SubUniqueId' TEXT, " + "'CreatedBy' INTEGER, " + "'CreatedDate' DATETIME, "
				+ "'ModifiedBy' INTEGER, "+"'ModifiedDate' DATETIME,"+"'IsSelect' INTEGER,'IsSync' INTEGER);";
		db.execSQL(qry);
		db.close();
	}

	public Cursor payments_GetHistory(int CustomerId, int RouteId, int RepId) {
		SQLiteDatabase db = this.getWritableDatabase();

		// Date is shown as day/month/two-digit year; substr takes characters 3 and 4 of the
		// four-digit year. Total is TotalAmount minus CreditAmount.
		String qry = "Select Id as _id, strftime('%d/%m/', CreatedDate)||"
				+ " substr(strftime('%Y', CreatedDate),3, 2)  AS Date,"
				+ " TotalAmount-CreditAmount As Total from Payments "
				+ " where CustomerId=" + CustomerId + " AND RouteId="+RouteId+" and RepId="+RepId+" ORDER BY CreatedDate DESC";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}


	public int payments_GetIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From Payments WHERE Id="+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return IsSelected;
	}


	/**
	 * Flips the selection of one payment and clears every other payment. At most one payment stays
	 * selected, and the new state is returned.
	 */
	public int payments_UpdateIsSelected(int id) {

		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From Payments WHERE Id="+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
			} while (cur.moveToNext());
		}
		cur.close();
		// IFNULL maps a NULL IsSelect to 0, and a missing row also leaves 0, so the first call
		// sets the flag to 1.
		if(IsSelected==1) {
			IsSelected=0;
		}
		else {
			IsSelected=1;
		}
		qry = "UPDATE Payments SET IsSelect = "+IsSelected+" WHERE Id="+id;
		db.execSQL(qry);

		// Runs after the toggle, so only rows other than id are cleared.
		qry = "UPDATE Payments SET IsSelect = 0 WHERE Id!="+id;
		db.execSQL(qry);
		db.close();

		return IsSelected;
	}

	public int payments_GetIsSelectCount() {
		int Count=0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select count(*) as Count from Payments where IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
			} while (cur.moveToNext());
		}
		cur.close();
		return Count;
	}

	public Cursor payments_GetRecordByIsSelect() {

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT P.Id as _id, P.TotalAmount, P.CashAmount, P.CreditAmount, "
				+ "P.ChequesAmount, P.CreditCardAmount, P.TransfersAmount, P.BankingAmount, "
				+ "P.CreditReturnAmount, P.OrderId, strftime('%d/%m/%Y', P.CreatedDate) AS Date, "
				+ "C.Name as Name, C.IsCredit as IsCredit, C.AccountBalance as AccountBalance,C.CreditLimit as CreditLimit FROM payments AS P "
				+ "INNER JOIN customers AS C ON C.id = P.CustomerId "

				+ "WHERE P.IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	public void payments_DeleteRowByIsSelect() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "Delete From payments where IsSelect=1";
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Empties orders, credits, payments, route money, route inventory and product receivals, and
	 * sets every customer balance to 0. Customer and product rows themselves are kept.
	 */
	public void clearData() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "Delete From orders";
		db.execSQL(qry);
		qry = "Delete From ordersdetails";
		db.execSQL(qry);
		qry = "Delete From credits";
		db.execSQL(qry);
		qry = "Delete From creditdetails";
		db.execSQL(qry);
		qry = "Delete From payments";
		db.execSQL(qry);
		qry = "update customers set accountbalance=0";
		db.execSQL(qry);
		qry = "Delete From routemoney";
		db.execSQL(qry);
		qry = "Delete From routeinventory";
		db.execSQL(qry);
		qry = "Delete From productreceivals";
		db.execSQL(qry);
		qry = "Delete From productreceivalsdetails";
		db.execSQL(qry);

		db.close();
	}
	
	/**
	 * The aggregate query always returns one row. IFNULL turns the sums into 0 when the order has
	 * no payments, so each field parses as 0.
	 */
	public objPayments payments_GetRecordByOrderId(long orderId) {
		objPayments ob = new objPayments();

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT "
				+ " IFNULL(sum(P.TotalAmount),0) as TotalAmount, IFNULL(sum(P.CashAmount),0) as CashAmount, "
				+ " IFNULL(sum(P.CreditAmount),0) as CreditAmount, IFNULL(sum(P.ChequesAmount),0) as ChequesAmount, "
				+ " IFNULL(sum(P.CreditCardAmount),0) as CreditCardAmount, IFNULL(sum(P.TransfersAmount),0) as TransfersAmount, "
				+ " IFNULL(sum(P.BankingAmount),0) as BankingAmount, IFNULL(sum(P.CreditReturnAmount),0) as CreditReturnAmount "
				+ "FROM payments P "
				+ "WHERE P.OrderId="+orderId;
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				ob.TotalAmount=Double.parseDouble(cur.getString(cur.getColumnIndex("TotalAmount")));
				ob.CashAmount=Double.parseDouble(cur.getString(cur.getColumnIndex("CashAmount")));
				ob.CreditAmount=Double.parseDouble(cur.getString(cur.getColumnIndex("CreditAmount")));
				ob.ChequesAmount=Double.parseDouble(cur.getString(cur.getColumnIndex("ChequesAmount")));
				ob.CreditCardAmount=Double.parseDouble(cur.getString(cur.getColumnIndex("CreditCardAmount")));
				ob.TransfersAmount=Double.parseDouble(cur.getString(cur.getColumnIndex("TransfersAmount")));
				ob.BankingAmount=Double.parseDouble(cur.getString(cur.getColumnIndex("BankingAmount")));
				ob.CreditReturnAmount=Double.parseDouble(cur.getString(cur.getColumnIndex("CreditReturnAmount")));
			} while (cur.moveToNext());
		}
		cur.close();
		return ob;
	}

	public void payments_DeleteByOrderId(int OrderId) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "Delete from payments  where OrderId=" + OrderId;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Clears the selection on every payment row.
	 */
	public void payments_ClearIsSelectFlag() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE payments SET IsSelect =0 ";
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Every method that returns a Cursor leaves the database open because closing it would invalidate
	 * the cursor. The other methods close the connection when they finish.
	 */
    /**
     * With IsInsert true, this returns the new row id, or -1 if the insert fails (for example when
     * a NOT NULL column such as StateId, CityId, LocationId, BranchId, IsSignatureMandatory or
     * PoIsNumeric is missing). With IsInsert false, it returns the number of rows updated, so 0
     * means no row has that Id.
     */
    public long customers_InsertUpdateRow(objCustomers objCustomers, boolean IsInsert) {
        SQLiteDatabase db = this.getWritableDatabase();
        long lastRowId;
        if (IsInsert) {
            ContentValues values = Utilities.getContentValuesFromObject(objCustomers);
            lastRowId = db.insert("customers", null, values);
        } else {
            // The update writes only the columns listed here. AccountBalance, latitude, longitude,
            // IsActive, IsProspect, ParentCustomerId and the other columns keep their stored
            // values.
            ContentValues values = new ContentValues();
            values.put("CustomerNumber", objCustomers.CustomerNumber);
            values.put("Name", objCustomers.Name);
            values.put("Email", objCustomers.Email);
            values.put("InvoiceName", objCustomers.InvoiceName);
            values.put("TIN", objCustomers.TIN);
            values.put("Address1", objCustomers.Address1);
            values.put("Address2", objCustomers.Address2);
            values.put("LeftStreet", objCustomers.LeftStreet);
            values.put("RightStreet", objCustomers.RightStreet);
            values.put("StateId", objCustomers.StateId);
            values.put("CityId", objCustomers.CityId);
            values.put("LocationId", objCustomers.LocationId);
            values.put("CustomerTypeId", objCustomers.CustomerTypeId);
            values.put("DefaultPaymentTypeId", objCustomers.DefaultPaymentTypeId);
            values.put("ModifiedBy", objCustomers.ModifiedBy);
            values.put("ModifiedDate", objCustomers.ModifiedDate);
            values.put("IsSync", objCustomers.IsSync);
            values.put("CallDay", objCustomers.CallDay);
            values.put("IsSignatureMandatory", objCustomers.IsSignatureMandatory);
            values.put("IsPOMandatory", objCustomers.IsPOMandatory);
            values.put("PoIsNumeric", objCustomers.PoIsNumeric);
            lastRowId = db.update("customers", values, "id = ?",
                    new String[]{String.valueOf(objCustomers.Id)});
        }
        db.close();
        return lastRowId;
    }
    /**
     * This returns the number of rows updated, not a row id. The result is 0 when no customer has
     * this Id.
     */
    public long customers_UpdateLatLong(objCustomers objCustomers) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("latitude", objCustomers.Latitude);
        values.put("longitude", objCustomers.Longitude);
        values.put("ModifiedBy", objCustomers.ModifiedBy);
        values.put("ModifiedDate", objCustomers.ModifiedDate);
        values.put("IsSync", objCustomers.IsSync);
        long lastRowId = db.update("customers", values, "id = ?", new String[]{String.valueOf(objCustomers.Id)});
        db.close();
        return lastRowId;
    }
    /**
     * The first branch takes calls started or scheduled on CallDate. The second adds active
     * prospects with no call scheduled or ended on that day. Date() yields 'YYYY-MM-DD', so
     * CallDate must use that exact form or nothing matches.
     */
    public Cursor customers_getAllCustomerIsProspect(String CallDate, int RouteId) {
        Cursor cursor = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String columnId = "id";
        
        // The ON clause leaves c null for calls whose customer is not a prospect, and the WHERE
        // test on c.IsActive then drops those rows. Only prospects come through, as with an inner
        // join. GROUP BY Name returns one row per name, so two customers with the same Name show
        // up once.
        String SelectQuery = "select * from (" +
                "SELECT c.id AS _id, c.CustomerNumber as CustomerNumber, c.Name as Name" +
                ",  ROUND(c.AccountBalance,2) as AccountBalance, CASE WHEN (cl.EndDate IS NULL" +
                "\tOR cl.EndDate = '0000-00-00 00:00:00'\tOR cl.EndDate = '' OR cl.EndDate = 'null') THEN" +
                "\t'0' ELSE\t'1' END AS IsEnd, cl.IsScheduled as IsScheduled " +
                "FROM calls AS cl LEFT JOIN customers AS c ON c.id = cl.CustomerId AND C.IsProspect=1" +
                " WHERE (c.IsActive = 1 AND Date(cl.StartDate) = '" + CallDate + "') " +
                "OR (c.IsActive = 1 AND Date(cl.ScheduledDate) = '" + CallDate + "') " +
                " UNION " +
                "select "+columnId+" as _id,CustomerNumber,Name,ROUND(AccountBalance,2) as AccountBalance,0 as IsEnd,0 as IsScheduled from customers where " +
                "id" + "  NOT IN (SELECT calls.CustomerId FROM calls where Date(ScheduledDate) ='" + CallDate + "' OR Date(EndDate) ='" + CallDate + "') and IsActive=1 and IsProspect=1 " + ") as t  GROUP BY Name ORDER BY Name";
        cursor = db.rawQuery(SelectQuery, new String[]{});
        return cursor;
    }
    /**
     * The outer WHERE filters the combined result. Name must contain the text, and CustomerNumber
     * must start with it.
     */
    public Cursor customer_getAllCustomerIsProspectLikes(String searchText, String CallDate,int RouteId) {
        Cursor cursor = null;
        SQLiteDatabase db = this.getReadableDatabase();


        String columnId = "id";
        
        // The search text is bound as an argument rather than concatenated into the SQL
        String query = "Select * From (" +
                "SELECT c.id AS _id, c.CustomerNumber as CustomerNumber, c.Name as Name, ROUND(c.AccountBalance,2) as AccountBalance, CASE WHEN (cl.EndDate IS NULL" +
                "\tOR cl.EndDate = '0000-00-00 00:00:00'\tOR cl.EndDate = '' OR cl.EndDate = 'null') THEN" +
                "\t'0' ELSE\t'1' END AS IsEnd, cl.IsScheduled as IsScheduled " +
                "FROM calls AS cl LEFT JOIN customers AS c ON c.id = cl.CustomerId  AND C.IsProspect=1" +
                " WHERE (c.IsActive = 1 AND Date(cl.StartDate) = '" + CallDate + "') " +
                "OR (c.IsActive = 1 AND Date(cl.ScheduledDate) = '" + CallDate + "') " +
                " UNION " +
                "select "+columnId+" as _id,CustomerNumber,Name,ROUND(AccountBalance,2) as AccountBalance,0 as IsEnd,0 as IsScheduled from customers where " +
                "id" + "  NOT IN (SELECT calls.CustomerId FROM calls where Date(ScheduledDate) ='" + CallDate + "' OR Date(EndDate) ='" + CallDate + "') AND IsActive=1 AND IsProspect=1" + ") as t where Name Like ? OR " +
                "CustomerNumber Like ? GROUP BY Name ORDER BY Name";
        // The order matches the placeholders: contains for Name and prefix for CustomerNumber. For
        // example, "12" binds as "%12%" and "12%".
        cursor = db.rawQuery(query, new String[]{"%" + searchText + "%", searchText + "%"});
        return cursor;
    }
    /**
     * There is no IsProspect filter here, so prospects and regular customers both appear. The
     * listing rules and the deduplication through tempCall are the same as in the child list.
     */
    public Cursor customers_getAllCustomer(String CallDate, int RouteId) {
        Cursor cursor = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String columnId = "id";
        String StringQuery = "Drop table IF EXISTS tempCall;";
        db.execSQL(StringQuery);
        StringQuery = "CREATE TEMPORARY TABLE tempCall(_id INTEGER, CustomerNumber TEXT, Name TEXT, AccountBalance Real,IsEnd INTEGER,IsScheduled INTEGER);";
        db.execSQL(StringQuery);
        StringQuery = "INSERT INTO tempCall (_id, CustomerNumber,Name,AccountBalance,IsEnd,IsScheduled)  " +
                "select * from (SELECT c.id AS _id, c.CustomerNumber as CustomerNumber, c.Name as Name" +
                ",  ROUND(c.AccountBalance,2) as AccountBalance, CASE WHEN (cl.EndDate IS NULL" +
                "\tOR cl.EndDate = '0000-00-00 00:00:00'\tOR cl.EndDate = '' OR cl.EndDate = 'null') THEN" +
                "\t'0' ELSE\t'1' END AS IsEnd, cl.IsScheduled as IsScheduled " +
                "FROM calls AS cl LEFT JOIN customers AS c ON c.id = cl.CustomerId  " +
                "WHERE (c.IsActive = 1 AND Date(cl.StartDate) = '" + CallDate + "') " +
                "OR (c.IsActive = 1 AND Date(cl.ScheduledDate) = '" + CallDate + "') " +
                " UNION " +
                "select "+columnId+" as _id,CustomerNumber,Name,ROUND(AccountBalance,2) as AccountBalance,0 as IsEnd,0 as IsScheduled from customers where " +
                " id  NOT IN (SELECT calls.CustomerId FROM calls where Date(ScheduledDate) ='" + CallDate + "' OR Date(EndDate) ='" + CallDate + "') and IsActive=1  " + ") as t  " +
                "ORDER BY Name";
        db.execSQL(StringQuery);
        // This keeps one row per _id, the last one inserted, just as in the child list.
        StringQuery = "delete from tempCall  where rowid  not in ( select  max(rowid) from    tempCall group by _id);";
        db.execSQL(StringQuery);
        StringQuery = "select * from tempCall;";
        cursor = db.rawQuery(StringQuery, new String[]{});
        return cursor;
    }
    /**
     * Unlike the child search, CustomerNumber is also matched with contains here. All six
     * placeholders get the same "%text%" pattern.
     */
    public Cursor customer_getAllCustomerLikes(String searchText, String CallDate,int RouteId) {
        Cursor cursor = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String columnId = "id";
        String StringQuery = "Drop table IF EXISTS tempCall;";
        db.execSQL(StringQuery);
        StringQuery = "CREATE TEMPORARY TABLE tempCall(_id INTEGER, CustomerNumber TEXT, Name TEXT, AccountBalance Real,IsEnd INTEGER,IsScheduled INTEGER);";
        db.execSQL(StringQuery);
        // The search text is bound as an argument rather than concatenated into the SQL
        StringQuery = "INSERT INTO tempCall (_id, CustomerNumber,Name,AccountBalance,IsEnd,IsScheduled)  " +
                "SELECT t._id as _id, t.CustomerNumber AS CustomerNumber, t.NAME AS NAME, t.AccountBalance AS AccountBalance, t.IsEnd AS IsEnd, t.IsScheduled AS IsScheduled " +
                "FROM ( SELECT c.id AS _id, c.CustomerNumber AS CustomerNumber, c.NAME AS NAME, c.RightStreet AS RightStreet, " +
                "c.LeftStreet AS LeftStreet, c.Address1 AS Address1, c.Address2 AS Address2, ROUND( c.AccountBalance, 2 ) AS AccountBalance, " +
                "CASE WHEN ( cl.EndDate IS NULL OR cl.EndDate = '0000-00-00 00:00:00' OR cl.EndDate = '' OR cl.EndDate = 'null' ) " +
                "THEN '0' ELSE '1'  END AS IsEnd, cl.IsScheduled AS IsScheduled  " +
                "FROM calls AS cl LEFT JOIN customers AS c ON c.id = cl.CustomerId  " +
                "WHERE  (c.IsActive = 1 AND Date( cl.StartDate ) = '" + CallDate + "' )  OR ( c.IsActive = 1 AND Date( cl.ScheduledDate ) = '" + CallDate + "' ) " +
                "UNION SELECT "+columnId+" AS _id, CustomerNumber, NAME, RightStreet, LeftStreet, Address1, Address2, ROUND( AccountBalance, 2 ) AS AccountBalance, 0 AS IsEnd, 0 AS IsScheduled  " +
                "FROM customers " +
                " WHERE " + "id" + " NOT IN ( SELECT calls.CustomerId FROM calls WHERE Date( ScheduledDate ) = '" + CallDate + "' OR Date( EndDate ) = '" + CallDate + "' )" +
                "  AND IsActive = 1" +
                "  ) AS t " +
                " WHERE t.[NAME] LIKE ?  " +
                "OR CustomerNumber LIKE ?  " +
                "OR Address1 LIKE ?  " +
                "OR Address2 LIKE ?  " +
                "OR RightStreet LIKE ?  " +
                "OR LeftStreet LIKE ?  " +
                "ORDER BY [NAME],CustomerNumber,Address1,Address2,RightStreet,LeftStreet";
        String containsText = "%" + searchText + "%";
        db.execSQL(StringQuery, new Object[]{containsText, containsText, containsText, containsText, containsText, containsText});
        StringQuery = "delete from tempCall  where rowid  not in ( select  max(rowid) from    tempCall group by _id);";
        db.execSQL(StringQuery);
        StringQuery = "select * from tempCall;";
        cursor = db.rawQuery(StringQuery, new String[]{});
        return cursor;
    }
    /**
     * The result has at most one row, because Id is the primary key. The cursor is empty when no
     * customer has this Id.
     */
    public Cursor customer_getCustomerDetails(long Id) {
        Cursor cursor = null;
        SQLiteDatabase db = this.getWritableDatabase();
        String query;
        query = "select " +
                "" + "Id" + " as _id,CustomerNumber,Name,Address1,Address2,LeftStreet,RightStreet," +
                "ROUND(AccountBalance,2) as AccountBalance, IsSelect,IsProspect,IsPOMandatory,IsSignatureMandatory,IsSync from customers " +
                "where " + "Id" + "=" + Id;
        cursor = db.rawQuery(query, new String[]{});
        return cursor;
    }
    /**
     * RouteTypeId 1 counts orders with Payment below TotalAmount and reads the stored balance.
     * RouteTypeId 2 counts undelivered orders and reads the stored balance. RouteTypeId 3 counts
     * undelivered orders and sums their TotalAmount. Any other value returns the object with its
     * fields unset.
     */
    public objOrderAccountBalance customer_GetOrderAndAccountBalance(int RouteTypeId, int CustomerId) {
        objOrderAccountBalance objOrderAccountBalance = new objOrderAccountBalance();
        Cursor cursor1 = null, cursor2 = null;
        SQLiteDatabase db = this.getReadableDatabase();
        if (RouteTypeId == 2) {
            String query = "SELECT Count(Id) as Orders FROM Orders WHERE customerId = " + CustomerId + " AND IsDelivered = 0";
            cursor1 = db.rawQuery(query, new String[]{});
            // Count() always returns exactly one row, so this loop runs once.
            if (cursor1.moveToFirst()) {
                do {
                    objOrderAccountBalance.Order = Integer.parseInt(cursor1.getString(cursor1.getColumnIndex("Orders")));
                } while (cursor1.moveToNext());
            }
            cursor1.close();
            // ifnull turns a null balance into 0, so parseDouble never receives null. When no
            // customer has this Id, there is no row and AccountBalance keeps its initial value.
            query = "Select ifnull(AccountBalance,0) as AccountBalance from customers where Id=" + CustomerId;
            cursor2 = db.rawQuery(query, new String[]{});
            if (cursor2.moveToFirst()) {
                do {
                    objOrderAccountBalance.AccountBalance = Double.parseDouble(cursor2.getString(cursor2.getColumnIndex("AccountBalance")));
                }
                while (cursor2.moveToNext());
            }
            cursor2.close();
        } else if (RouteTypeId == 3) {
            String query = "SELECT Count(Id) as Orders FROM Orders WHERE customerId = " + CustomerId + " AND IsDelivered = 0";
            cursor1 = db.rawQuery(query, new String[]{});
            if (cursor1.moveToFirst()) {
                do {
                    objOrderAccountBalance.Order = Integer.parseInt(cursor1.getString(cursor1.getColumnIndex("Orders")));
                } while (cursor1.moveToNext());
            }
            cursor1.close();
            // SUM over no undelivered orders yields null, and ifnull turns that into 0. For
            // example, orders of 10.5 and 4.5 give 15.0.
            query = "SELECT ifnull(SUM(TotalAmount),0) as AccountBalance FROM Orders WHERE customerId = " + CustomerId + " AND IsDelivered = 0";
            cursor2 = db.rawQuery(query, new String[]{});
            if (cursor2.moveToFirst()) {
                do {
                    objOrderAccountBalance.AccountBalance = Double.parseDouble(cursor2.getString(cursor2.getColumnIndex("AccountBalance")));
                }
                while (cursor2.moveToNext());
            }
            cursor2.close();
        } else if (RouteTypeId == 1) {
            // Here an order counts while it is not fully paid, whether or not it has been
            // delivered.
            String query = "SELECT Count(Id) as Orders FROM Orders WHERE customerId = " + CustomerId + " AND Payment<TotalAmount";
            cursor1 = db.rawQuery(query, new String[]{});
            if (cursor1.moveToFirst()) {
                do {
                    objOrderAccountBalance.Order = Integer.parseInt(cursor1.getString(cursor1.getColumnIndex("Orders")));
                } while (cursor1.moveToNext());
            }
            cursor1.close();
            query = "Select ifnull(AccountBalance,0) as AccountBalance from customers where Id=" + CustomerId;
            cursor2 = db.rawQuery(query, new String[]{});
            if (cursor2.moveToFirst()) {
                do {
                    objOrderAccountBalance.AccountBalance = Double.parseDouble(cursor2.getString(cursor2.getColumnIndex("AccountBalance")));
                }
                while (cursor2.moveToNext());
            }
            cursor2.close();
        }
        db.close();
        return objOrderAccountBalance;
    }
    public Cursor customer_getAllDetails(int CustomerId) {
        Cursor cursor = null;
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "select C.* from customers C where C.Id=" + CustomerId;
        cursor = db.rawQuery(query, new String[]{});
        return cursor;
    }
    public Cursor customer_getLatLogById(long CustomerId) {
        Cursor cursor = null;
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "select " + "Id" + " as _id,Name,latitude,longitude from customers where Id=" + CustomerId;
        cursor = db.rawQuery(query, new String[]{});
        return cursor;
    }
    public void customers_ClearIsSelect() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Rows with a null IsSelect are set to 0 as well, so afterwards every row holds 0. Any
            // failure is swallowed, and the connection is closed either way.
            String query = "UPDATE customers SET IsSelect = 0 WHERE IsSelect=1 OR IsSelect is null";
            db.execSQL(query);
        } catch (Exception ex) {
        } finally {
            db.close();
        }
    }
    /**
     * This deletes every customer row and recreates an empty table with the same schema. Any
     * change to the columns here must match the columns read and written in the methods above.
     */
    public void customers_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS customers");
        // Inserts fail unless they supply StateId, CityId, LocationId, BranchId,
        // IsSignatureMandatory and PoIsNumeric, because these columns are NOT NULL. latitude and
        // longitude are stored as TEXT.
        String CREATE_customers_TABLE = "" +
                "CREATE TABLE [customers] (" +
                "   'id' INTEGER NOT NULL PRIMARY KEY," +
                "   'CustomerNumber' TEXT," +
                "   'Name' TEXT,'Email' TEXT," +
                "   'InvoiceName' TEXT," +
                "   'TIN' TEXT," +
                "   'Address1' TEXT," +
                "   'Address2' TEXT," +
                "   'LeftStreet' TEXT," +
                "   'RightStreet' TEXT," +
                "   'latitude' TEXT," +
                "   'longitude' TEXT," +
                "   'IsActive' INTEGER," +
                "   'StateId' INTEGER NOT NULL," +
                "   'CityId' INTEGER NOT NULL," +
                "   'LocationId' INTEGER NOT NULL," +
                "   'BranchId' INTEGER NOT NULL," +
                "   'CustomerTypeId' INTEGER," +
                "   'CustomerClassificationId' INTEGER," +
                "   'PriceListId' INTEGER," +
                "   'IsCredit' INTEGER," +
                "   'CreditLimit' REAL," +
                "   'AccountBalance' REAL," +
                "   'IsProspect' INTEGER," +
                "   'UniqueId' TEXT," +
                "   'IsParent' INTEGER," +
                "   'ParentCustomerId' INTEGER," +
                "   'DayOffSet' INTEGER," +
                "   'Telephone' TEXT," +
                "   'Cellphone' TEXT," +
                "   'DefaultPaymentTypeId' INTEGER," +
                "   'CreatedBy' INTEGER," +
                "   'CreatedDate' DATETIME," +
                "   'ModifiedBy' INTEGER," +
                "   'ModifiedDate' DATETIME," +
                "   'IsSelect' INTEGER," +
                "   'IsSync' INTEGER," +
                "   'CallDay' INTEGER," +
                "   'ProductListsId' INTEGER," +
                "   'TaxListId' INTEGER," +
                "   'IsPOMandatory' INTEGER,"+
                "   'IsSignatureMandatory' INTEGER NOT NULL," +
                "   'PoIsNumeric' INTEGER NOT NULL" +
                ");";
        db.execSQL(CREATE_customers_TABLE);
        db.close();
    }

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


    /**
     * Fills one audit row. UniqueId, SubUniqueId and IsSync are not set here, so they start as
     * NULL.
     */
    public void inventoryauditsdetails_InsertRow(int IdInventory, long ProductId, float Inventory, float Qty, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("IdInventory",IdInventory);
        cv.put("ProductId",ProductId);
        cv.put("Inventory",Inventory);
        cv.put("Qty",Qty);
        cv.put("CreatedBy",CreatedBy);
        cv.put("CreatedDate",CreatedDate);
        cv.put("ModifiedBy",ModifiedBy);
        cv.put("ModifiedDate",ModifiedDate);
        db.insert("inventoryauditsdetails", ModifiedDate, cv);
        db.close();
    }
    public void inventoryauditsdetails_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS inventoryauditsdetails");
        // Dropping and recreating the table discards every row and resets the schema to this
        // definition. Column names are case-insensitive, so the 'inventory' and 'qty' columns
        // receive the "Inventory" and "Qty" values put by the insert method.
        String qry = "CREATE TABLE [inventoryauditsdetails] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'IdInventory' INTEGER NOT NULL, 'ProductId' INTEGER NOT NULL, 'inventory' REAL, 'qty' REAL, 'UniqueId' TEXT, 'SubUniqueId' TEXT,'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME,'IsSync' INTEGER);";
        db.execSQL(qry);
        db.close();
    }

    public long nosalereason_InsertRow(int CustomerId, int RouteId, int RepId, int CatalogueId,String Description, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("CustomerId",CustomerId);
        cv.put("RouteId",RouteId);
        cv.put("RepId",RepId);
        cv.put("CatalogueId",CatalogueId);
        cv.put("Description",Description);
        cv.put("CreatedBy",CreatedBy);
        cv.put("CreatedDate",CreatedDate);
        cv.put("ModifiedBy",ModifiedBy);
        cv.put("ModifiedDate",ModifiedDate);
        // Returns the new row id, or -1 if the insert fails.
        long _id = db.insert("nosalereason", ModifiedDate, cv);
        db.close();
        return _id;
    }

    /**
     * Returns "" when no row has this id, and null when the row's UniqueId is NULL.
     * nosalereason_InsertRow does not set UniqueId.
     */
    public String nosalereason_getNoSaleReasonUniqueId(long id)
    {
        String UniqueId = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, UniqueId from nosalereason where Id="+ id;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
            } while (cur.moveToNext());
        }
        cur.close();
        return UniqueId;
    }
    public void nosalereason_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS nosalereason");
        String qry = "CREATE TABLE [nosalereason] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'CustomerId' INTEGER NOT NULL, 'RouteId' INTEGER NOT NULL, 'RepId' INTEGER NOT NULL, 'CatalogueId' INTEGER NOT NULL, 'Description' TEXT, 'UniqueId' TEXT, 'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME,'IsSync' INTEGER);";
        db.execSQL(qry);
        db.close();
    }

    public int Check_TableIsSync(String TableName)
    {
        int IsSync = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // IFNULL makes a NULL IsSync read as "0", so parseInt always gets digits. The loop keeps
        // the value from the last matching row, and the result is 0 when no row has IsSelect=1.
        String qry = "select IFNULL(IsSync,0) as IsSync from "+TableName+" where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                IsSync =  Integer.parseInt(cur.getString(cur.getColumnIndex("IsSync")));
            } while (cur.moveToNext());
        }
        cur.close();
        return IsSync;
    }

    public void devices_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS devices");
        String qry = "CREATE TABLE [devices] ( 'Id' INTEGER NOT NULL, 'Name' TEXT NOT NULL,'DeviceId' TEXT NOT NULL, 'IsActive' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL)";
        db.execSQL(qry);
        db.close();
    }
    public int devices_CheckDeviceIdIsActive(String DeviceId)
    {
        int Total = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        try {
            // IsActive is a TEXT column, so SQLite gives the literal 1 text affinity and compares
            // it as '1'. A stored value of '1' matches, and so would the text 'true' not.
            String qry = "select Count(*) as Count from devices where DeviceId=? AND IsActive=1";
            cur = db.rawQuery(qry, new String[]{String.valueOf(DeviceId)});
            if (cur.moveToFirst()) {
                do {
                    // Count(*) always yields exactly one row, so Total is the number of active
                    // matches. It stays 0 if the query throws.
                    Total = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
                } while (cur.moveToNext());
            }
        }catch (Exception e){}
        catch (Throwable e){}
        cur.close();
        db.close();
        return Total;
    }
    public void configuration_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS configuration");
        String qry = "CREATE TABLE [configuration] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'name' TEXT, 'NumericValue' REAL, 'StringValue' TEXT,'GroupId' INTEGER NOT NULL );";
        db.execSQL(qry);
        db.close();
    }

    /**
     * Returns the StringValue of the last row with this name. The result is "" when the name is
     * absent and null when the stored value is NULL.
     */
    public String configuration_GetValue(String LabelName)
    {
        String Value = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, StringValue From configuration WHERE Name=?";
        Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(LabelName)});
        if (cur.moveToFirst()) {
            do {
                Value = cur.getString(cur.getColumnIndex("StringValue"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return Value;
    }

    public String configuration_GetNumeriValue(String LabelName)
    {
        String value = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, NumericValue From configuration WHERE Name=?";
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(LabelName)});
        if (cur.moveToFirst()) {
            do {
                // getString on a REAL column gives SQLite's text form, so a stored 5 comes back as
                // "5.0". The result is "" when no row matches and null when NumericValue is NULL.
                value = cur.getString(cur.getColumnIndex("NumericValue"));
            } while (cur.moveToNext());
        }
        cur.close();
        return value;
    }

    public void locations_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS locations");
        String qry = "CREATE TABLE [locations] ('id' INTEGER NOT NULL PRIMARY KEY, 'name' TEXT NOT NULL, 'CityId' INTEGER NOT NULL);";
        db.execSQL(qry);
        db.close();
    }
    /**
     * The cityId is an int, so the number placed in the text is always digits. The list follows
     * the same placeholder-plus-names shape as the other lists.
     */
    public List<SpinnerObject> get_AllLocationsByCityId(int cityId) {
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
        SQLiteDatabase db = this.getReadableDatabase();
        // ORDER BY applies to the whole UNION, so the id-0 placeholder sorts by its label like any
        // other name rather than always coming first. If `language` has no 'Select' row, its name
        // is NULL, which SQLite sorts before all text. UNION also drops exact duplicate rows.
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select')  as name UNION select Id as _id,name from locations where CityId=" + cityId + " order by name";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                // Columns are read by position: 0 is the id and 1 is the display name.
                labels.add(new SpinnerObject(cur.getInt(0),cur.getString(1)));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return labels;
    }
    public void cities_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS cities");
        String qry = "CREATE TABLE [cities] ('id' INTEGER NOT NULL PRIMARY KEY, 'name' TEXT NOT NULL, 'StateId' INTEGER NOT NULL);";
        db.execSQL(qry);
        db.close();
    }

    /**
     * Same shape as the location list, keyed by StateId.
     */
    public List<SpinnerObject> get_AllCitiesByStateId(long stateId) {
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
        SQLiteDatabase db = this.getReadableDatabase();
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select')  as name UNION select Id as _id,name from cities where StateId=" + stateId + " order by name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                labels.add(new SpinnerObject(cur.getInt(0),cur.getString(1)));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return labels;
    }

    public void customerclassification_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS customerclassification");
        String qry = "CREATE TABLE [customerclassification] ('id' INTEGER NOT NULL PRIMARY KEY, 'name' TEXT NOT NULL, 'description' TEXT NOT NULL, 'IsDefault' INTEGER, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL);";
        db.execSQL(qry);
        db.close();
    }
    public int get_CusotmerClassificationIdByIsDefault() {
        int Value = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        // The _id alias is the column read below. If several rows are marked default, the last one
        // returned wins, and the result is 0 when none is.
        String qry = "select Id as _id,name from customerclassification where IsDefault=1";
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

    public void customertypes_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS customertypes");
        String qry = "CREATE TABLE [customertypes] ('id' INTEGER NOT NULL PRIMARY KEY, 'name' TEXT NOT NULL, 'description' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL);";
        db.execSQL(qry);
        db.close();
    }

    /**
     * The list starts with an id-0 placeholder labelled by the 'Select' entry in `language`,
     * merged into the name order.
     */
    public List<SpinnerObject> get_AllCustomertypes() {
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
        SQLiteDatabase db = this.getReadableDatabase();
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select')  as name UNION select Id as _id,name from customertypes order by name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                labels.add(new SpinnerObject(cur.getInt(0),cur.getString(1)));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return labels;
    }

    public void states_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS states");
        String qry = "CREATE TABLE [states] ('id' INTEGER NOT NULL PRIMARY KEY, 'name' TEXT NOT NULL, 'statescol' TEXT);";
        db.execSQL(qry);
        db.close();
    }
    /**
     * Same placeholder-plus-names shape as the customer types list.
     */
    public List<SpinnerObject> get_AllStates() {
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
        SQLiteDatabase db = this.getReadableDatabase();
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select')  as name UNION select Id as _id,name from states order by name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                labels.add(new SpinnerObject(cur.getInt(0),cur.getString(1)));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return labels;
    }
    public void calls_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS calls");
        String qry = "CREATE TABLE [calls] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'RouteId' TEXT NOT NULL, 'RepId' TEXT, 'StartDate' DATETIME NOT NULL, 'EndDate' DATETIME NOT NULL, 'latitude' TEXT NOT NULL, 'longitude' TEXT NOT NULL, 'CustomerId' INTEGER NOT NULL, 'NoSaleReasonId' INTEGER, 'NoSaleReasonUniqueId' TEXT, 'NoScanningReasonId' INTEGER, 'NoScanningReasonUniqueId' TEXT, 'ScheduledDate' DATETIME NOT NULL, 'IsScheduled' INTEGER NOT NULL,'UniqueId' TEXT,'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL, 'IsSync' INTEGER);";
        db.execSQL(qry);
        db.close();
    }

    /**
     * The result is "" when the id does not exist, and null when that call's UniqueId is NULL.
     */
    public String calls_GetUniqueId(long id) {
        String UniqueId = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, UniqueId  From calls WHERE Id="+ id ;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return UniqueId;
    }

    public void calls_DeleteById(int callsId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete from calls  where Id="+ callsId ;
        db.execSQL(qry);
        db.close();
    }
    public void calls_UpdateEndDate(long id, String EndDate,long nosaleid,String NoSaleReasonUniqueId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // ModifiedDate is given the same value as EndDate, and IsSync is reset to 0 so the row is
        // picked up by the next sync. The quoted id still matches because the INTEGER PRIMARY KEY
        // column converts '5' to 5 before comparing.
        String qry = "UPDATE Calls SET EndDate = ?,ModifiedDate=?, NoSaleReasonId="+nosaleid+",NoSaleReasonUniqueId=?, IsSync=0 WHERE id='"+id+"'";
        // String.valueOf turns a null argument into the text "null". That text is stored as is,
        // and the IsEnd expressions below test for 'null' as well as NULL, '' and the zero date,
        // so such a call still counts as not ended.
        db.execSQL(qry, new Object[] {String.valueOf(EndDate), String.valueOf(EndDate), String.valueOf(NoSaleReasonUniqueId)});
        db.close();
    }

    public void calls_UpdateNoScanningReasonId(int id, long noscanningId, String noscanningunqiueid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The quoted id value is stored as an integer because the NoScanningReasonId column has
        // INTEGER affinity. IsSync is cleared so the change is sent again.
        String qry = "UPDATE Calls SET NoScanningReasonId = '"+noscanningId+"', NoScanningReasonUniqueId=?, IsSync=0 WHERE id='"+id+"'";
        db.execSQL(qry, new Object[] {String.valueOf(noscanningunqiueid)});
        db.close();
    }

    /**
     * Returns an open cursor over a still-open database, and the caller must close the cursor.
     * Each customer with a scheduled call on Date for RouteId appears once, with a count of
     * undelivered orders and IsEnd, and unfinished calls sort first.
     */
    public Cursor calls_getTodaysCallByLikeCustomer(String customername, String Date,int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // the search text is bound as an argument; a null search matches the text "null"
        String search = String.valueOf(customername);
        String qry = "" +
                "SELECT a._id, " +
                "a.Number as Number, " +
                "a.Name, " +
                "a.CallId as CallId, " +
                "a.Address1, " +
                "a.Address2, " +
                "a.LeftStreet, " +
                "a.RightStreet, " +
                "a.IsSelect, " +
                "CASE WHEN orders IS NULL THEN 0 ELSE orders  END AS Orders, " +
                "Amount, IsEnd " +
                "FROM ( " +
                "SELECT cs.Id AS _id, " +
                "cl.Id AS CallId, " +
                "cs.CustomerNumber AS Number, " +
                "cs.Name AS Name, " +
                "cs.Address1 AS Address1, " +
                "cs.Address2 AS Address2, " +
                "cs.LeftStreet AS LeftStreet, " +
                "cs.RightStreet AS RightStreet, " +
                "cs.AccountBalance AS Amount, " +
                "cs.IsSelect AS IsSelect,  " +
                "CASE WHEN ( cl.EndDate IS NULL  " +
                "OR cl.EndDate = '0000-00-00 00:00:00'  " +
                "OR cl.EndDate = ''  " +
                "OR cl.EndDate = 'null'  " +
                ") THEN '0' ELSE '1'  END AS IsEnd " +
                " FROM calls cl " +
                "INNER JOIN customers cs ON cs.id = cl.CustomerId  " +
                "WHERE ScheduledDate = ? " +
                " AND cl.IsScheduled = 1 " +
                " AND RouteId = "+RouteId+" " +
                " GROUP BY _id, Number, Amount " +
                " ) a " +
                "LEFT JOIN ( " +
                "SELECT customerId, " +
                "Count( customerId ) AS orders " +
                "FROM orders " +
                "WHERE IsDelivered = 0 " +
                "GROUP BY customerId " +
                ") AS b ON a._id = b.customerId  " +
                "WHERE (" +
                " a.Name " +
                "LIKE '%' || ? || '%' " +
                " OR Number " +
                "LIKE '%' || ? || '%' " +
                " OR Address1 LIKE ? || '%' " +
                " OR Address2 LIKE ? || '%' " +
                " OR RightStreet LIKE ? || '%' " +
                " OR LeftStreet LIKE ? || '%' " +
                " ) " +
                " ORDER " +
                "BY IsEnd";
        Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date), search, search, search, search, search, search});
        return cur;
    }
    /**
     * Same rows as the search query without a filter, plus customer coordinates. The cursor is
     * returned open for the caller to close.
     */
    public Cursor calls_getTodaysCallwithlatLong(String Date,int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String qry = " select _id,Number,Name,case when orders is null then 0 else orders end as Orders,Amount,IsEnd," +
                "Address1,Address2,LeftStreet,RightStreet,latitude,longitude from (";
        qry+=" select cs.Id AS _id, cs.CustomerNumber AS Number, ";
        qry+=" cs.Name AS Name, ";
        qry+=" cs.Address1 AS Address1, ";
        qry+=" cs.Address2 AS Address2, ";
        qry+=" cs.LeftStreet AS LeftStreet, ";
        qry+=" cs.RightStreet AS RightStreet, ";
        qry+=" cs.latitude AS latitude, ";
        qry+=" cs.longitude AS longitude, ";
        qry+=" cs.AccountBalance AS Amount, ";
        qry+=" CASE ";
        qry+="  WHEN (  cl.EndDate IS NULL  OR cl.EndDate = '0000-00-00 00:00:00'  OR cl.EndDate = '' OR cl.EndDate = 'null' ";
        qry += " ) THEN '0' ELSE '1' END AS IsEnd ";
        qry+=" from calls cl INNER JOIN customers cs ON cs.id = cl.CustomerId ";
        qry+=" where ScheduledDate=? and cl.IsScheduled=1 and RouteId = "+RouteId+" GROUP BY _id,Number,Amount) a Left JOIN (";
        qry+=" select customerId ,Count(customerId) as orders from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId ";
        qry+=" Order By IsEnd";
        Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});
        return cur;
    }

    public Cursor calls_getTodaysCallwithlatLongLikeCustomer(String customername,String Date,int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // the search text is bound as an argument; a null search matches the text "null"
        String search = String.valueOf(customername);
        String qry = " select _id,Number,Name,case when orders is null then 0 else orders end as Orders,Amount,IsEnd," +
                "Address1,Address2,LeftStreet,RightStreet,latitude,longitude from (";
        qry+=" select cs.Id AS _id, cs.CustomerNumber AS Number, ";
        qry+=" cs.Name AS Name, ";
        qry+=" cs.Address1 AS Address1, ";
        qry+=" cs.Address2 AS Address2, ";
        qry+=" cs.LeftStreet AS LeftStreet, ";
        qry+=" cs.RightStreet AS RightStreet, ";
        qry+=" cs.latitude AS latitude, ";
        qry+=" cs.longitude AS longitude, ";
        qry+=" cs.AccountBalance AS Amount, ";
        qry+=" CASE ";
        qry+="  WHEN (  cl.EndDate IS NULL  OR cl.EndDate = '0000-00-00 00:00:00'  OR cl.EndDate = '' OR cl.EndDate = 'null' ";
        qry += " ) THEN '0' ELSE '1' END AS IsEnd ";
        qry+=" from calls cl INNER JOIN customers cs ON cs.id = cl.CustomerId ";
        qry+=" where ScheduledDate=? and cl.IsScheduled=1 and RouteId = "+RouteId+" GROUP BY _id,Number,Amount) a Left JOIN (";
        qry+=" select customerId ,Count(customerId) as orders from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId ";
        qry += " Where ";
        // Name matches anywhere, but Number matches only from its start. "12" finds number "1234"
        // but not "5123".
        qry += " (Name Like '%' || ? || '%' OR Number Like ? || '%')";
        qry+=" Order By IsEnd";
        Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date), search, search});
        return cur;
    }

    /**
     * This query has no GROUP BY, so a customer with two scheduled calls that day adds 2 to the
     * count. The list queries above show that customer only once.
     */
    public int calls_getScheduledCall(String Date,int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String qry = " select _id,Number,Name,case when orders is null then 0 else orders end as Orders,Amount,IsEnd from (";
        qry+=" select cs.Id AS _id, cs.CustomerNumber AS Number, ";
        qry+=" cs.Name AS Name, ";
        qry+=" cs.AccountBalance AS Amount, ";
        qry+=" CASE ";
        qry+="  WHEN (  cl.EndDate IS NULL  OR cl.EndDate = '0000-00-00 00:00:00'  OR cl.EndDate = '' OR cl.EndDate = 'null' ";
        qry += " ) THEN '0' ELSE '1' END AS IsEnd ";
        qry+=" from calls cl INNER JOIN customers cs ON cs.id = cl.CustomerId ";
        qry+=" where ScheduledDate=? and cl.IsScheduled=1 and RouteId = "+RouteId+") a Left JOIN (";
        qry+=" select customerId ,Count(customerId) as orders from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId ";
        qry+=" Order By IsEnd";
        Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});
        // getCount steps through the whole result set to count the rows.
        return cur.getCount();
    }

	/**
	 * Data access for the local SQLite tables, grouped by table. Each _Truncate method drops and
	 * recreates its table, and methods that return a Cursor leave it open for the caller to close.
	 */

    // --------------------------------------------------------
    // CALLS
    // --------------------------------------------------------

    public int calls_getCompletedCall(String Date, int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // IsEnd is '1' only when EndDate holds a real value; NULL, '', 'null' and '0000-00-00
        // 00:00:00' all count as not ended. Only scheduled calls with IsEnd='1' for the date and
        // route are counted.
        String qry = "select _id,Number,Name,case when orders is null then 0 else orders end as Orders ,Amount,IsEnd from (select cs.Id AS _id, cs.CustomerNumber AS Number,  cs.Name AS Name,  cs.AccountBalance AS Amount,  CASE  WHEN (  cl.EndDate IS NULL  OR cl.EndDate = '0000-00-00 00:00:00'  OR cl.EndDate = '' OR cl.EndDate = 'null'  ) THEN  '0'  ELSE  '1'  END AS IsEnd  from calls cl  INNER JOIN customers cs ON cs.id = cl.CustomerId  where ScheduledDate=? and cl.IsScheduled=1 and RouteId =  " + RouteId + " ) a Left JOIN (select customerId ,Count(customerId) as orders from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId where IsEnd='1' Order By IsEnd";
        Cursor cur = db.rawQuery(qry, new String[]{Date});
        int count = cur.getCount();
        return count;
    }

    public Cursor calls_getTodaysCall(String Date, int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The LEFT JOIN keeps customers with no undelivered orders, and the CASE turns their NULL
        // count into 0. Open calls come first because '0' sorts before '1'.
        String qry = "select _id,CallId,Number,Name,Address1,Address2,LeftStreet,RightStreet,IsSelect,case  when orders is null then 0 else orders end as Orders,Amount,IsEnd  from (select cs.Id AS _id,cl.Id AS CallId, cs.CustomerNumber AS Number,  cs.Name AS Name,  cs.Address1 AS Address1,  cs.Address2 AS Address2,  cs.LeftStreet AS LeftStreet,  cs.RightStreet AS RightStreet,  cs.AccountBalance AS Amount,  cs.IsSelect AS IsSelect,  CASE  WHEN (  cl.EndDate IS NULL  OR cl.EndDate = '0000-00-00 00:00:00'  OR cl.EndDate = '' OR cl.EndDate = 'null'  ) THEN  '0'  ELSE  '1'  END AS IsEnd  from calls cl  INNER JOIN customers cs ON cs.id = cl.CustomerId   where ScheduledDate=? and cl.IsScheduled=1 and RouteId =  " + RouteId + " ) a Left JOIN (select customerId ,Count(customerId) as orders  from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId Order By IsEnd";
        Cursor cur = db.rawQuery(qry, new String[]{Date});
        return cur;
    }

    public long calls_getTodaysCallIdByCsutomerId(String Date, int RouteId) {
        long callId = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        // Same rows as calls_getTodaysCall, narrowed to customers with IsSelect=1.
        String qry = "select _id,CallId,Number,Name,Address1,Address2,LeftStreet,RightStreet,IsSelect,case  when orders is null then 0 else orders end as Orders,Amount,IsEnd  from (select cs.Id AS _id,cl.Id AS CallId, cs.CustomerNumber AS Number,  cs.Name AS Name,  cs.Address1 AS Address1,  cs.Address2 AS Address2,  cs.LeftStreet AS LeftStreet,  cs.RightStreet AS RightStreet,  cs.AccountBalance AS Amount,  cs.IsSelect AS IsSelect,  CASE  WHEN (  cl.EndDate IS NULL  OR cl.EndDate = '0000-00-00 00:00:00'  OR cl.EndDate = '' OR cl.EndDate = 'null'  ) THEN  '0'  ELSE  '1'  END AS IsEnd  from calls cl  INNER JOIN customers cs ON cs.id = cl.CustomerId   where ScheduledDate=? and cl.IsScheduled=1 and RouteId =  " + RouteId + " ) a Left JOIN (select customerId ,Count(customerId) as orders  from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId where  a.IsSelect=1  Order By IsEnd";
        Cursor cur = db.rawQuery(qry, new String[]{Date});
        if (cur.moveToFirst()) {
            do {
                // Each row overwrites callId, so with several selected customers the last row
                // wins; 0 is returned when none is selected.
                callId = Integer.parseInt(cur.getString(cur.getColumnIndex("CallId")));
            } while (cur.moveToNext());
        }
        cur.close();
        return callId;
    }

    public void calls_UpdateScheduleCall(int RepId, String StartDate, String Lat, String Lon, int ModifiedBy, String ModifiedDate, long CallsId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Every update resets IsSync to 0, whatever its value was before.
        String qry = "Update calls set RepId = " + RepId + ", StartDate=? , latitude=?, longitude=? , ModifiedBy=" + ModifiedBy + ", ModifiedDate=? , IsSync=0 WHERE id=" + CallsId;
        db.execSQL(qry, new Object[]{StartDate, Lat, Lon, ModifiedDate});
        db.close();
        return;
    }

    public int Calls_getCallsIdByCustomerIdAndScheduledDate(int CID, String ScheduledDate) {
        int id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry;

        qry = "SELECT Id as _id from Calls Where CustomerId=" + CID + " AND ScheduledDate=?";
        Cursor cur = db.rawQuery(qry, new String[]{ScheduledDate});

        if (cur.moveToFirst()) {
            do {
                // The last matching call wins; 0 means no call exists for that customer and date.
                id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    public Cursor Calls_getAllCustomerLikes(String str, String Date, int RouteId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The search text and date are bound as arguments so quotes in them cannot break the query
        String qry = "SELECT DISTINCT cs.Id as _id, cs.CustomerNumber AS Number, cs.Name AS Name, Count(od.id) AS Orders, ROUND(cs.AccountBalance,2) AS Amount," +
                " CASE WHEN (cl.EndDate IS NULL OR cl.EndDate = '0000-00-00 00:00:00' OR cl.EndDate = '' OR  cl.EndDate = 'null') " +
                "THEN '0' ELSE '1' END AS IsEnd FROM calls AS cl INNER JOIN customers AS cs ON cs.id = cl.CustomerId LEFT JOIN orders AS od ON od.CustomerId = cl.CustomerId AND od.RouteId = cl.RouteId WHERE " +
                "cl.RouteId=" + RouteId + " AND (cs.Name Like ? OR cs.CustomerNumber Like ?) AND  (cl.IsScheduled=1 AND (DATE(cl.ScheduledDate) = ?) " +
                "OR (Date(cl.StartDate) = ?) AND cl.IsScheduled=1) GROUP BY cs.id, cs.CustomerNumber, cs.Name ORDER BY IsEnd";
        // The name matches anywhere in the text, but the customer number only as a prefix: "12"
        // matches a name containing "12" but only numbers starting with "12". AND binds tighter
        // than OR in the WHERE, so both date branches also require IsScheduled=1. Orders counts
        // all of the customer's orders on this route, giving 0 when there are none.
        Cursor cur = db.rawQuery(qry, new String[]{"%" + str + "%", str + "%", Date, Date});
        return cur;
    }

    public int calls_getLastInsertId() {
        int id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // This is the highest Id, not necessarily the row inserted last; 0 when the table is
        // empty.
        String qry = "SELECT Id as _id from calls order by Id DESC limit 1";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    public long calls_InsertRow(int RouteId, int RepId, String StartDate, String EndDate, String Latitude, String longitude, int CustomerId
            , String ScheduledDate, String UniqueId, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        long _id;
        ContentValues cv = new ContentValues();
        cv.put("RouteId", RouteId);
        cv.put("RepId", RepId);
        cv.put("StartDate", StartDate);
        cv.put("EndDate", EndDate);
        cv.put("latitude", Latitude);
        cv.put("longitude", longitude);
        cv.put("CustomerId", CustomerId);
        cv.put("NoSaleReasonId", 0);
        cv.put("NoScanningReasonId", 0);
        cv.put("ScheduledDate", ScheduledDate);
        // Calls inserted here have IsScheduled=0, so the IsScheduled=1 queries above never return
        // them.
        cv.put("IsScheduled", 0);
        cv.put("UniqueId", UniqueId);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);

        // insert returns -1 when the row cannot be written. CreatedDate as the null-column hack
        // only matters for an empty ContentValues, which this never is.
        _id = db.insert("Calls", CreatedDate, cv);
        db.close();
        return _id;
    }

    // --------------------------------------------------------
    // CATALOGUE
    // --------------------------------------------------------

    public void catalogue_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Dropping the table loses all its rows, and any column change must be made in this CREATE
        // statement too.
        db.execSQL("DROP TABLE IF EXISTS catalogue");
        String qry = "CREATE TABLE [catalogue] ('id' INTEGER NOT NULL, 'name' TEXT NOT NULL, 'description' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL);";
        db.execSQL(qry);
        db.close();
        return;
    }

    public Cursor catalogue_GetAllRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Row 0 is a placeholder whose text comes from the 'Select' label of the language table;
        // it is NULL when that label is missing. ORDER BY applies to the whole UNION, so the
        // placeholder is sorted by its text along with the real rows.
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select id as _id, name as Name from catalogue order by name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    // --------------------------------------------------------
    // RETURN CODES CATALOGUE
    // --------------------------------------------------------

    public void returnCodesCatalogue_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS returnCodesCatalogue");
        String qry = "CREATE TABLE [returnCodesCatalogue] ('id' INTEGER NOT NULL, 'name' TEXT NOT NULL, 'description' TEXT NOT NULL,'Type'  TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL);";
        db.execSQL(qry);
        db.close();
        return;
    }

    public Cursor returnCodesCatalogue_GetAllRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select id as _id, name as Name from returnCodesCatalogue order by name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    // --------------------------------------------------------
    // DELIVERY CHANGE REASON OPTIONS / DELIVERY CHANGE REASON
    // --------------------------------------------------------

    public void deliveryChangeReasonOptions_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS deliverychangereasonoptions");
        String qry = "CREATE TABLE [deliverychangereasonoptions] ('Id' INTEGER NOT NULL, 'Name' TEXT NOT NULL, 'Description' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL);";
        db.execSQL(qry);
        db.close();
        return;
    }

    public Cursor deliveryChangeReasonOptions_GetAllRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select Id as _id, Name as Name from deliverychangereasonoptions order by Name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public void deliverychangereason_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS deliverychangereason");
        // Unlike the option tables, this one generates its own Id with AUTOINCREMENT.
        String qry = "CREATE TABLE [deliverychangereason] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,'CustomerId' INTEGER NOT NULL,'RouteId' INTEGER NOT NULL,'RepId' INTEGER NOT NULL,'OptionId' INTEGER NOT NULL,'OrderDetailId' INTEGER NOT NULL, 'Description' TEXT NOT NULL,'OrderDetailUniqueId' TEXT NOT NULL,'UniqueId' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL,'IsSync' INTEGER ,'IsSelect' INTEGER, 'IsSave' INTEGER );";
        db.execSQL(qry);
        db.close();
        return;
    }

    public void deliverychangereason_DeleteIsSaveisZero() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only rows with IsSave=0 are removed; rows already at 1 stay.
        String qry = "Delete from deliverychangereason where IsSave=0";
        db.execSQL(qry);
        db.close();
        return;
    }

    public void deliverychangereason_UpdateIsSaveisZeroToOne() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Update deliverychangereason set IsSave=1 where IsSave=0";
        db.execSQL(qry);
        db.close();
        return;
    }

    public void deliverychangereason_DeleteIfAlreadyHaveReason(int OrderDetailId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every reason for the order detail, saved or not.
        String qry = "Delete from deliverychangereason where OrderDetailId=" + OrderDetailId;
        db.execSQL(qry);
        db.close();
        return;
    }

    public void deliverychangereason_InsertRow(objDeliverychangereason obj) {

        // Any UniqueId the caller set is overwritten with this concatenation.
        obj.UniqueId = obj.CustomerId
                + obj.RouteId + obj.RepId + obj.OptionId + obj.OrderDetailId
                + obj.CreatedBy
                + obj.CreatedDate;

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("CustomerId", obj.CustomerId);
            cv.put("RouteId", obj.RouteId);
            cv.put("RepId", obj.RepId);
            cv.put("OptionId", obj.OptionId);
            cv.put("OrderDetailId", obj.OrderDetailId);
            cv.put("Description", obj.Description);
            cv.put("OrderDetailUniqueId", obj.OrderDetailUniqueId);
            cv.put("UniqueId", obj.UniqueId);
            cv.put("CreatedBy", obj.CreatedBy);
            cv.put("CreatedDate", obj.CreatedDate);
            cv.put("ModifiedBy", obj.ModifiedBy);
            cv.put("ModifiedDate", obj.ModifiedDate);
            cv.put("IsSync", obj.IsSync);
            cv.put("IsSelect", obj.IsSelect);
            cv.put("IsSave", obj.IsSave);
            db.insert("deliverychangereason", "CustomerId", cv);
        } catch (Exception e) {
        } finally {
            db.close();
        }
    }

    // --------------------------------------------------------
    // ASSET TYPES / STATUSES
    // --------------------------------------------------------

    public void assetTypes_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS assettypes");
        String qry = "CREATE TABLE [assettypes] ('Id' INTEGER NOT NULL, 'Name' TEXT NOT NULL, 'IsActive' INTEGER NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL);";
        db.execSQL(qry);
        db.close();
        return;
    }

    public Cursor assetTypes_GetActiveRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only types with IsActive=1 are offered; assetstatus has no such column, so every status
        // is listed.
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select Id as _id, Name as Name from assettypes where IsActive=1 order by name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public void assetStatus_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS assetstatus");
        String qry = "CREATE TABLE [assetstatus] ('Id' INTEGER NOT NULL, 'Name' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL);";
        db.execSQL(qry);
        db.close();
        return;
    }

    public Cursor assetStatus_GetActiveRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select Id as _id, Name as Name from assetstatus order by name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    // --------------------------------------------------------
    // ASSETS
    // --------------------------------------------------------

    public void assets_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS assets");
        String qry = "CREATE TABLE [assets] ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,'IsInventory' INTEGER NOT NULL, 'SerialNumber' TEXT NOT NULL,'CustomerId' INTEGER NOT NULL,'TypeId' INTEGER NOT NULL,'StatusId' INTEGER NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL,'UniqueId' TEXT NOT NULL,'IsSync' INTEGER ,'IsSelect' INTEGER  );";
        db.execSQL(qry);
        db.close();
        return;
    }

    public long asset_InsertRow(objAssets obj) {
        SQLiteDatabase db = this.getWritableDatabase();
        long _id = 0;
        try {
            ContentValues cv = getContentValuesFromObject(obj);
            // Id is removed so AUTOINCREMENT assigns it. The assets table has no CreatedByName or
            // ModifiedByName column, so keeping those names would make the insert fail. The method
            // returns 0 if an exception occurs before the insert, and -1 if the insert itself
            // fails.
            cv.remove("Id");
            cv.remove("CreatedByName");
            cv.remove("ModifiedByName");
            _id = db.insert("assets", null, cv);
        } catch (Exception e) {
        } finally {
            db.close();
        }
        return _id;
    }

    public void asset_UpdateById(objAssets obj) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry;
        // Only StatusId, ModifiedBy and ModifiedDate change; IsSync is reset to 0.
        qry = "UPDATE assets SET IsSync=0, StatusId =" + obj.StatusId + ", ModifiedBy=" + obj.ModifiedBy + ", ModifiedDate=? WHERE Id=" + obj.Id;
        db.execSQL(qry, new Object[]{obj.ModifiedDate});
        db.close();
    }


	/**
	 * Every method opens the writable database. The truncate and insert methods close it, while the
	 * read methods close only their cursor.
	 */

	// Asset getById
	public objAssets asset_getAssetById(long id) {
		// With no matching row the new object is returned with default field values.
		objAssets obj = new objAssets();
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT * from assets where Id=" + id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				obj.Id = cur.getInt(cur.getColumnIndex("Id"));
				obj.IsInventory = cur.getInt(cur.getColumnIndex("IsInventory"));
				obj.SerialNumber = cur.getString(cur.getColumnIndex("SerialNumber"));
				obj.CustomerId = cur.getInt(cur.getColumnIndex("CustomerId"));
				obj.TypeId = cur.getInt(cur.getColumnIndex("TypeId"));
				obj.UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
				obj.StatusId = cur.getInt(cur.getColumnIndex("StatusId"));
				obj.CreatedBy = cur.getInt(cur.getColumnIndex("CreatedBy"));
				obj.CreatedDate = cur.getString(cur.getColumnIndex("CreatedDate"));
				obj.ModifiedBy = cur.getInt(cur.getColumnIndex("ModifiedBy"));
				obj.ModifiedDate = cur.getString(cur.getColumnIndex("ModifiedDate"));
			} while (cur.moveToNext());
		}
		cur.close();
		return obj;
	}

	// getAssetView by id
	public objAssets asset_getAssetViewById(long id) {
		objAssets obj = new objAssets();
		SQLiteDatabase db = this.getWritableDatabase();
		// Each name is built as LastName1/LastName2/FirstName with NULL parts as empty text.
		// REPLACE merges one doubled slash and the trims strip outer slashes, so 'X', NULL, 'Y'
		// gives 'X//Y' and then 'X/Y'. The inner joins drop the row when either user id has no
		// employees row, and the default object comes back.
		String qry = "SELECT A.Id as _id, "
				+ "RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as CreatedByName, "
				+ "RTRIM(LTRIM(REPLACE(( COALESCE(E1.LastName1,'') ||'/'|| COALESCE(E1.LastName2,'') ||'/'|| COALESCE(E1.FirstName,'')),'//','/'),'/'),'/') as ModifiedByName, "
				+ "A.CreatedDate, " + " A.ModifiedDate from assets A "
				+ " inner join employees E on E.Id=A.CreatedBy"
				+ " inner join employees E1 on E1.Id=A.ModifiedBy where A.Id=" + id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				obj.Id = cur.getInt(cur.getColumnIndex("_id"));
				obj.CreatedByName = cur.getString(cur.getColumnIndex("CreatedByName"));
				obj.CreatedDate = cur.getString(cur.getColumnIndex("CreatedDate"));
				obj.ModifiedByName = cur.getString(cur.getColumnIndex("ModifiedByName"));
				obj.ModifiedDate = cur.getString(cur.getColumnIndex("ModifiedDate"));
			} while (cur.moveToNext());
		}
		cur.close();
		return obj;
	}

	// Truncate NoScanningReasonOptions Table
	public void noscanningreasonoptions_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		// The table is dropped and recreated instead of emptied, so it always ends up with exactly
		// this schema. AUTOINCREMENT counters restart, and the columns must stay in step with the
		// insert methods.
		db.execSQL("DROP TABLE IF EXISTS noscanningreasonoptions");
		String qry = "CREATE TABLE [noscanningreasonoptions] ('id' INTEGER NOT NULL, 'name' TEXT NOT NULL, 'description' TEXT NOT NULL, 'CreatedBy' INTEGER NOT NULL, 'CreatedDate' DATETIME NOT NULL, 'ModifiedBy' INTEGER NOT NULL, 'ModifiedDate' DATETIME NOT NULL);";
		db.execSQL(qry);
		db.close();
	}

	// Get all NoScanningReasonOptions with a leading "Select" row
	public Cursor noscanningreasonoptions_GetAllRows() {
		SQLiteDatabase db = this.getWritableDatabase();
		// The leading row has _id 0 and the translated 'Select' label. ORDER BY applies to the
		// whole UNION, so that row is sorted by its text with the options. UNION also merges
		// duplicate (_id, Name) pairs. The caller owns the cursor and must close it.
		String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select id as _id, name as Name from noscanningreasonoptions order by name";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	// Truncate Kpis Table
	public void kpis_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS kpis");
		String qry = "CREATE TABLE [kpis] ( 'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'Name' TEXT NOT NULL, 'NameDisplay' TEXT NOT NULL);";
		db.execSQL(qry);
		db.close();
	}

	// get KPI Id By Name
	public long kpis_getIdByName(String name) {
		// Stays 0 when no KPI has this name. If several match, the last row read wins.
		long id = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT id as _id from kpis where Name=?";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(name) });
		if (cur.moveToFirst()) {
			do {
				id = cur.getLong(cur.getColumnIndex("_id"));
			} while (cur.moveToNext());
		}
		cur.close();
		return id;
	}

	// Truncate RouteDay Table
	public void routeday_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS routeday");
		String qry = "CREATE TABLE [routeday] ( 'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
				+ "'type' TEXT NOT NULL,'timing' DATETIME NOT NULL, 'RouteId' INTEGER NOT NULL, "
				+ "'RepId' INTEGER NOT NULL, 'UniqueId' TEXT NOT NULL, 'TimeCompletedVehicleCheck' TEXT NOT NULL, "
				+ "'VehicleCheckApprovedBy' INTEGER NOT NULL, 'TimeCompletedProductCheck' TEXT NOT NULL, 'TimeCompletedOdometerCheck' TEXT NOT NULL,"
				+ "'IsSync' INTEGER NOT NULL)";
		db.execSQL(qry);
		db.close();
	}

	// Noscanning Reasons Truncate NoScanningReason Table
	public void noscanningreason_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS noscanningreason");
		String qry = "CREATE TABLE [noscanningreason] ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
				+ "'CustomerId' INTEGER NOT NULL, 'RouteId' INTEGER NOT NULL, 'RepId' INTEGER NOT NULL, "
				+ "'OptionId' INTEGER NOT NULL, 'Description' TEXT, 'UniqueId' TEXT, 'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME,"
				+ "'IsSync' INTEGER);";
		db.execSQL(qry);
		db.close();
	}

	// noscanningreason_InsertRow
	public long noscanningreason_InsertRow(int CustomerId, int RouteId, int RepId, int OptionId, String Description,
			int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("CustomerId", CustomerId);
		cv.put("RouteId", RouteId);
		cv.put("RepId", RepId);
		cv.put("OptionId", OptionId);
		cv.put("Description", Description);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		long _id = db.insert("noscanningreason", ModifiedDate, cv);
		db.close();
		return _id;
	}

	/// get no scanning reason unique Id
	public String noscanningreason_getNoScanningReasonUniqueId(long id) {
		// Returns an empty string when no row has this id or when its UniqueId is NULL... more
		// precisely, an empty string when no row matches and null when the stored UniqueId is
		// NULL.
		String UniqueId = "";
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, UniqueId from noscanningreason where Id=" + id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
			} while (cur.moveToNext());
		}
		cur.close();
		return UniqueId;
	}

	// Truncate Target Table
	public void targets_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS targets");
		String qry = "CREATE TABLE [targets] ( 'id' INTEGER NOT NULL, 'RouteId' INTEGER NOT NULL, "
				+ "'KpiId' INTEGER NOT NULL, 'target' REAL NOT NULL, 'value1' REAL NOT NULL, 'value2' REAL NOT NULL, "
				+ "'ModifiedDate' DATETIME NOT NULL);";
		db.execSQL(qry);
		db.close();
	}

	/// get the color of a result against the KPI thresholds of the target table
	public String target_Color(int RouteId, String KPI, double result) {
		String Color = "Black";
		SQLiteDatabase db = this.getWritableDatabase();
		double Value1 = 0d;
		double Value2 = 0d;
		// IFNULL falls back to the text '0.00' so getString never returns null before parseDouble.
		// If no target row matches, the loop is skipped and the method returns "Black".
		String qry = "SELECT K.Name, IFNULL(T.target,'0.00') AS Target, IFNULL(T.value1,'0.00') AS Value1, IFNULL(T.value2,'0.00') AS Value2 FROM kpis AS K"
				+ " INNER JOIN targets AS T ON T.KpiId = K.Id" + " WHERE T.RouteId = " + RouteId + " and K.Name=?";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(KPI) });
		if (cur.moveToFirst()) {
			do {
				Value1 = Double.parseDouble(cur.getString(cur.getColumnIndex("Value1")));
				Value2 = Double.parseDouble(cur.getString(cur.getColumnIndex("Value2")));
			} while (cur.moveToNext());
			// Later tests override earlier ones, so order matters. With Value1=50 and Value2=80, a
			// result of 40 gives Red, 60 gives Yellow and 85 gives Green. If Value2 is at or below
			// Value1, Green wins over Red.
			if (result <= Value1) {
				Color = "Red";
			}
			if (result > Value1) {
				Color = "Yellow";
			}
			if (result >= Value2) {
				Color = "Green";
			}
		}
		cur.close();
		return Color;
	}

	/// get target from target table
	public double target_getTarget(int RouteId, String KPI) {
		double target = 0.0d;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT K.Name, IFNULL(T.target,'0.00') AS Target, IFNULL(T.value1,'0.00') AS Value1, IFNULL(T.value2,'0.00') AS Value2 FROM kpis AS K"
				+ " INNER JOIN targets AS T ON T.KpiId = K.Id" + " WHERE T.RouteId = " + RouteId + " and K.Name=?";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(KPI) });
		if (cur.moveToFirst()) {
			do {
				target = Double.parseDouble(cur.getString(cur.getColumnIndex("Target")));

			} while (cur.moveToNext());
		}
		cur.close();
		return target;
	}

	// get value by routeId and kpiId
	public clsSalesReport target_getValuesByRouteIdAndKpiId(int routeid, long kpiId) {
		clsSalesReport ob = new clsSalesReport();
		SQLiteDatabase db = this.getWritableDatabase();
		// No IFNULL is needed here because target, value1 and value2 are NOT NULL in the targets
		// schema. A missing row leaves the defaults of the new clsSalesReport.
		String qry = "select id as _id,target,value1,value2 from targets where RouteId=" + routeid + " And KpiId="
				+ kpiId;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				ob.Target = Double.parseDouble(cur.getString(cur.getColumnIndex("target")));
				ob.Value1 = Double.parseDouble(cur.getString(cur.getColumnIndex("value1")));
				ob.Value2 = Double.parseDouble(cur.getString(cur.getColumnIndex("value2")));
			} while (cur.moveToNext());
		}
		cur.close();
		return ob;
	}

	// BanksName
	public Cursor banks_GetBanksName() {
		SQLiteDatabase db = this.getWritableDatabase();
		// The leading row has _id 0 and the translated 'Select' label, followed by active banks
		// only. The caller must close the returned cursor.
		String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select Id as _id, Name from banks where IsActive=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	// Daily Sales Report Dashboard

	/// get Total Sales From Order Table
	public double Report_TotalSales(int RouteId, String Date) {
		double TotalSales = 0.0d;
		SQLiteDatabase db = this.getWritableDatabase();
		// SUM over no rows is NULL, and IFNULL turns that into '0.00' so parseDouble always gets a
		// number.
		String qry = "SELECT ifnull(sum(TotalAmount),'0.00') as Sales FROM orders WHERE RouteId=" + RouteId
				+ " and OrderDate=?";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		if (cur.moveToFirst()) {
			do {
				TotalSales = Double.parseDouble(cur.getString(cur.getColumnIndex("Sales")));
			} while (cur.moveToNext());
		}
		cur.close();
		return TotalSales;
	}

	/// Amount Collected From Payment Table
	public double Report_AmountCollected(int RouteId, String Date) {
		double AmountCollected = 0.0d;
		SQLiteDatabase db = this.getWritableDatabase();
		// Only the date part of CreatedDate is compared, so Date must be yyyy-MM-dd.
		String qry = "SELECT IFNULL(sum(TotalAmount),'0.00') as AmountCollected from payments "
				+ "where RouteId=" + RouteId + " and strftime('%Y-%m-%d',CreatedDate)=?";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		if (cur.moveToFirst()) {
			do {
				AmountCollected = Double.parseDouble(cur.getString(cur.getColumnIndex("AmountCollected")));
			} while (cur.moveToNext());
		}
		cur.close();
		return AmountCollected;
	}

	/// Amount Settled From Settlement Table
	public double Report_AmountSettled(int RouteId, String Date) {
		double AmountSettled = 0.0d;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT IFNULL(sum(TotalAmount),'0.00') as AmountSettled FROM settlements WHERE "
				+ "RouteId=" + RouteId + " and strftime('%Y-%m-%d',Date)=?";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		if (cur.moveToFirst()) {
			do {
				AmountSettled = Double.parseDouble(cur.getString(cur.getColumnIndex("AmountSettled")));
			} while (cur.moveToNext());
		}
		cur.close();
		return AmountSettled;
	}

	/// get number of order from order table
	public double Report_NumberofOrders(int RouteId, String Date) {
		double NumberofOrders = 0.0d;
		SQLiteDatabase db = this.getWritableDatabase();
		// Counts are returned as double so every report value shares one type.
		String qry = "SELECT count(id) as Orders FROM orders WHERE RouteId=" + RouteId + " and OrderDate=?";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		if (cur.moveToFirst()) {
			do {
				NumberofOrders = Double.parseDouble(cur.getString(cur.getColumnIndex("Orders")));
			} while (cur.moveToNext());
		}
		cur.close();
		return NumberofOrders;
	}

	/// get number of completed call from call table
	public double Report_CompletedCalls(int RouteId, String Date) {
		double CompletedCalls = 0.0d;
		SQLiteDatabase db = this.getWritableDatabase();
		// A call counts as completed only when EndDate is neither the zero-date sentinel, SQL NULL
		// nor the text 'null'. strftime reduces ScheduledDate to yyyy-MM-dd, so Date must use that
		// form.
		String qry = "select count(id) as CompletedCalls from calls where RouteId=" + RouteId
				+ " AND strftime('%Y-%m-%d',ScheduledDate)=?"
				+ " AND EndDate<>'0000-00-00 00:00:00' " + "AND (EndDate IS NOT NULL AND EndDate <> 'null')";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		if (cur.moveToFirst()) {
			do {
				CompletedCalls = Double.parseDouble(cur.getString(cur.getColumnIndex("CompletedCalls")));
			} while (cur.moveToNext());
		}
		cur.close();
		return CompletedCalls;
	}

	/// number of order by call from order table
	public double Report_CallswithOrders(int RouteId, String Date) {
		double CallswithOrders = 0.0d;
		SQLiteDatabase db = this.getWritableDatabase();
		// Only distinct CallId values are counted, so several orders on one call count once. NULL
		// CallIds are not counted.
		String qry = "SELECT count(distinct CallId) as Orders FROM orders WHERE RouteId=" + RouteId
				+ " and OrderDate=?";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		if (cur.moveToFirst()) {
			do {
				CallswithOrders = Double.parseDouble(cur.getString(cur.getColumnIndex("Orders")));
			} while (cur.moveToNext());
		}
		cur.close();
		return CallswithOrders;
	}

	/// get number of calls with a no-sale reason from call table
	public double Report_NoSale(int RouteId, String Date) {
		double NoSale = 0.0d;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "Select count(id) as NoSale from calls where RouteId=" + RouteId
				+ " and strftime('%Y-%m-%d',StartDate)=? and NoSaleReasonId<>0";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		if (cur.moveToFirst()) {
			do {
				NoSale = Double.parseDouble(cur.getString(cur.getColumnIndex("NoSale")));
			} while (cur.moveToNext());
		}
		cur.close();
		return NoSale;
	}

	/// get scheduled call from call table
	public double Report_ScheduledCalls(int RouteId, String Date) {
		double ScheduledCalls = 0.0d;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select count(id) as ScheduledCalls from calls where RouteId=" + RouteId
				+ " and IsScheduled=1 and ScheduledDate=?";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		if (cur.moveToFirst()) {
			do {
				ScheduledCalls = Double.parseDouble(cur.getString(cur.getColumnIndex("ScheduledCalls")));
			} while (cur.moveToNext());
		}
		cur.close();
		return ScheduledCalls;
	}

	/// get completed scheduled Calls from call table
	public double Report_CompletedScheduledCalls(int RouteId, String Date) {
		double CompletedScheduledCalls = 0.0d;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select count(id) as CompletedScheduledCalls from calls where RouteId=" + RouteId
				+ " AND ScheduledDate=?"
				+ " AND EndDate<>'0000-00-00 00:00:00' AND (EndDate IS NOT NULL AND EndDate <> 'null') and IsScheduled=1";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		if (cur.moveToFirst()) {
			do {
				CompletedScheduledCalls = Double
						.parseDouble(cur.getString(cur.getColumnIndex("CompletedScheduledCalls")));
			} while (cur.moveToNext());
		}
		cur.close();
		return CompletedScheduledCalls;
	}

	/// get completed Non Scheduled Call from call table
	public double Report_CompletedNonScheduledCalls(int RouteId, String Date) {
		double CompletedNonScheduledCalls = 0.0d;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select count(id) as CompletedNonScheduledCalls from calls where RouteId=" + RouteId
				+ " AND ScheduledDate=?"
				+ " AND EndDate<>'0000-00-00 00:00:00' AND (EndDate IS NOT NULL AND EndDate <> 'null') and IsScheduled=0";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		if (cur.moveToFirst()) {
			do {
				CompletedNonScheduledCalls = Double
						.parseDouble(cur.getString(cur.getColumnIndex("CompletedNonScheduledCalls")));
			} while (cur.moveToNext());
		}
		cur.close();
		return CompletedNonScheduledCalls;
	}

	/// get start of day from routeday table
	public String Report_StartOfDay(int RouteId, String Date) {
		String SOD = null;
		SQLiteDatabase db = this.getWritableDatabase();
		// The earliest SOD timing of the day is used. MIN over no rows gives NULL, and the method
		// then returns null.
		String qry = "SELECT min(timing) as SOD FROM routeday where RouteId=" + RouteId
				+ " AND strftime('%Y-%m-%d',timing)=? and type='SOD';";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		if (cur.moveToFirst()) {
			do {
				SOD = cur.getString(cur.getColumnIndex("SOD"));
			} while (cur.moveToNext());
		}
		cur.close();
		return SOD;
	}

	/// get End Of Day from routeday
	public String Report_EndOfDay(int RouteId, String Date) {
		String EOD = null;
		SQLiteDatabase db = this.getWritableDatabase();
		// The latest EOD timing of the day is used. With no EOD row it returns null.
		String qry = "SELECT max(timing) as EOD FROM routeday where RouteId=" + RouteId
				+ " AND strftime('%Y-%m-%d',timing)=? and type='EOD';";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		if (cur.moveToFirst()) {
			do {
				EOD = cur.getString(cur.getColumnIndex("EOD"));
			} while (cur.moveToNext());
		}
		cur.close();
		return EOD;
	}

	/// get first customer time from call table
	public String Report_StartFirstCustomer(int RouteId, String Date) {
		String FirstCustomer = null;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT min(StartDate) as FirstCustomer FROM calls where RouteId=" + RouteId
				+ " AND strftime('%Y-%m-%d',StartDate)=?"
				+ " and EndDate<>'0000-00-00 00:00:00' AND (EndDate IS NOT NULL AND EndDate <> 'null');";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		if (cur.moveToFirst()) {
			do {
				FirstCustomer = cur.getString(cur.getColumnIndex("FirstCustomer"));
			} while (cur.moveToNext());
		}
		cur.close();
		return FirstCustomer;
	}

    /**
     * An aggregate query always returns one row, so the loop runs once. With no matching calls,
     * max() is NULL and the method returns null.
     */
    public String Report_StartLastCustomer(int RouteId, String Date){
        String LastCustomer = null;

        SQLiteDatabase db = this.getWritableDatabase();
        // strftime reduces StartDate to its day, so Date must be given as YYYY-MM-DD.
        String qry =
                "SELECT max(EndDate) as LastCustomer FROM calls where RouteId=" + RouteId + " AND strftime('%Y-%m-%d',StartDate)=? and EndDate<>'0000-00-00 00:00:00' AND (EndDate IS NOT NULL AND EndDate <> 'null');";
        Cursor cur = db.rawQuery(qry, new String[]{Date});

        if (cur.moveToFirst()) {
            do {
                LastCustomer = cur.getString(cur.getColumnIndex("LastCustomer"));
            } while (cur.moveToNext());
        }
        cur.close();

        return LastCustomer;
    }

    /**
     * A product is counted once whether it qualifies by route stock, by an order on Date for the
     * route, or by both, since IN filters products rather than joining rows.
     */
    public int Report_ProductsInInventory(int RouteId, String Date) {
        int ProductsInInventory = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        String qry =
                "SELECT DISTINCT " +
                        "  Count(Id) AS ProductsInInventory " +
                        "FROM " +
                        "  products " +
                        "WHERE " +
                        "  Id IN ( " +
                        "    SELECT " +
                        "      ProductId " +
                        "    FROM " +
                        "      routeinventory " +
                        "    WHERE " +
                        "      RouteId = " + RouteId + " " +
                        "    AND inventory > 0 " +
                        "  ) OR Id IN ( " +
                        "SELECT DISTINCT " +
                        "  ProductId " +
                        "FROM " +
                        "  ordersdetails " +
                        "INNER JOIN orders " +
                        "WHERE " +
                        "  OrderId = orders.Id " +
                        "AND orders.OrderDate = ? " +
                        "AND orders.RouteId = " + RouteId + ");";

        Cursor cur = db.rawQuery(qry, new String[]{Date});
        if (cur.moveToFirst()) {
            do {
                ProductsInInventory = cur.getInt(cur.getColumnIndex("ProductsInInventory"));
            } while (cur.moveToNext());
        }
        cur.close();

        return ProductsInInventory;
    }
    public int Report_ProductsWithSale(String Date) {
        int ProductsWithSale = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select count(distinct ProductId) as ProductsWithSale from ordersdetails where OrderId in (select id from orders where OrderDate=?)";

        Cursor cur = db.rawQuery(qry, new String[]{Date});
        if (cur.moveToFirst()) {
            do {
                ProductsWithSale = cur.getInt(cur.getColumnIndex("ProductsWithSale"));
            } while (cur.moveToNext());
        }
        cur.close();

        return ProductsWithSale;
    }
    /**
     * One count per routeinventory row with stock and no order line on an order dated Date.
     */
    public int Report_ProductsWithNoSale(String Date) {
        int ProductsWithNoSale = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select count(ProductId) as ProductsWithNoSale from routeinventory where Inventory>0 and ProductId Not In (select distinct ProductId from ordersdetails where OrderId in (select id from orders where OrderDate=?));";

        Cursor cur = db.rawQuery(qry, new String[]{Date});
        if (cur.moveToFirst()) {
            do {
                ProductsWithNoSale = cur.getInt(cur.getColumnIndex("ProductsWithNoSale"));
            } while (cur.moveToNext());
        }
        cur.close();

        return ProductsWithNoSale;
    }

    public Cursor rptProducts(String Date, int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Each product is reported once with three figures. InventorySOD is the route inventory
        // plus quantities delivered on Date plus quantities given in returns on Date, minus
        // quantities received in returns on Date. For example, inventory 10, delivered 4, given 2
        // and received 1 gives 10 + 4 + 2 - 1 = 15.
        String qry =
                "SELECT DISTINCT " +
                        "  p1.SKU, " +
                        "  p1.shortname, " +
// Route inventory for the product
                        "  ( " +
                        "    SELECT " +
                        "      sum(ri1.inventory) " +
                        "    FROM " +
                        "      routeinventory ri1 " +
                        "    WHERE " +
                        "      ri1.routeid = "+ RouteId +" " +
                        "    AND ri1.productid = p1.id " +
                        "  ) " +
// Add sales for current day
                        "  + ifnull( " +
                        "   ( " +
                        "    SELECT " +
                        "     sum(od1.qtydelivered) " +
                        "    FROM " +
                        "     ordersdetails od1 " +
                        "    INNER JOIN orders o1 ON od1.orderid = o1.id " +
                        "    WHERE " +
                        "     o1.routeid = "+ RouteId +" " +
                        "    AND o1.orderdate = ? " +
                        "    AND od1.productid = p1.id " +
                        "   ), " +
// Add return Load for current day
                        "  0 " +
                        ") " +
                        "  + ifnull( " +
                        "   ( " +
                        "    SELECT " +
                        "     sum(rd1.qtyproductgiven) " +
                        "    FROM " +
                        "     returnsdetails rd1 " +
                        "    INNER JOIN returns r1 ON rd1.returnid = r1.id " +
                        "    WHERE " +
                        "     r1.routeid = "+ RouteId +" " +
                        "    AND r1.createddate = ? " +
                        "    AND rd1.idproductgiven = p1.id " +
                        "   ), " +
// Discount return for current day
                        "  0 " +
                        ") " +
                        "  - ifnull( " +
                        "   ( " +
                        "    SELECT " +
                        "     sum(rd1.qtyproductreceived) " +
                        "    FROM " +
                        "     returnsdetails rd1 " +
                        "    INNER JOIN returns r1 ON rd1.returnid = r1.id " +
                        "    WHERE " +
                        "     r1.routeid = "+ RouteId +" " +
                        "    AND r1.createddate = ? " +
                        "    AND rd1.idproductreceived = p1.id " +
                        "   ), " +
                        "  0 " +
                        ") AS InventorySOD, " +
                        "  ( " +
                        "    SELECT " +
                        "      sum(od1.totalamount) " +
                        "    FROM " +
                        "      ordersdetails od1 " +
                        "    INNER JOIN orders o1 ON od1.orderid = o1.id " +
                        "    WHERE " +
                        "      o1.routeid = "+ RouteId +" " +
                        "    AND o1.orderdate = ? " +
                        "    AND od1.productid = p1.id " +
                        "  ) AS Sales$SKU, " +
                        "  ( " +
                        "    SELECT " +
                        "      sum(od1.qtydelivered) " +
                        "    FROM " +
                        "      ordersdetails od1 " +
                        "    INNER JOIN orders o1 ON od1.orderid = o1.id " +
                        "    WHERE " +
                        "      o1.routeid ="+ RouteId +" " +
                        "    AND o1.orderdate = ? " +
                        "    AND od1.productid = p1.id " +
                        "  ) AS SalesQtySKU " +
                        "FROM " +
                        "  products p1 " +
                        "WHERE " +
                        "  p1.id IN ( " +
                        "    SELECT " +
                        "      ri1.productid " +
                        "    FROM " +
                        "      routeinventory ri1 " +
                        "    WHERE " +
                        "      ri1.routeid = "+ RouteId +" " +
                        "  )";

        // The five placeholders are all bound to Date, in query order: sales quantity, returned
        // quantity given, returned quantity received, sales amount, sales quantity. Adding or
        // removing a "?" in the query needs a matching change here.
        Cursor cur = db.rawQuery(qry, new String[]{Date, Date, Date, Date, Date});
        return cur;
    }

    public Cursor rptProductsWithNoSale(String Date, int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Only route inventory rows of TYPE 'A' with stock count. If any matching order line has a
        // NULL ProductId, NOT IN matches nothing and the cursor is empty.
        String qry =
                "SELECT DISTINCT " +
                        "   p1.SKU, " +
                        "   p1.shortname " +
                        " FROM " +
                        "   products p1 " +
                        " WHERE " +
                        "   p1.id IN ( " +
                        "     SELECT " +
                        "       ri1.productid " +
                        "     FROM " +
                        "       routeinventory ri1 " +
                        "     WHERE " +
                        "       ri1.routeid =  "+ RouteId +" " +
                        "     AND inventory > 0 " +
                        "     AND TYPE = 'A' " +
                        "   ) " +
                        " AND p1.id NOT IN ( " +
                        "   SELECT " +
                        "     od1.productid " +
                        "   FROM " +
                        "     ordersdetails od1 " +
                        "   INNER JOIN orders o1 ON od1.orderid = o1.id " +
                        "   WHERE " +
                        "     o1.routeid = "+ RouteId +" " +
                        " AND o1.orderdate = ? " +
                        " )";


    Cursor cur = db.rawQuery(qry, new String[]{Date});
    return cur;
}

    public Cursor Orders_GetTicketConfig(String LabelName){
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows come back ordered by NumericValue, which sets the order of the ticket fields built
        // from them.
        String qry = "SELECT NumericValue, StringValue From configuration WHERE Name=? order by NumericValue";
        Cursor cur = db.rawQuery(qry, new String[]{LabelName});

        return cur;
    }

    public Cursor Credits_GetTicketConfig(String LabelName){
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT NumericValue, StringValue From configuration WHERE Name=? order by NumericValue";

        Cursor cur = db.rawQuery(qry, new String[]{LabelName});
        return cur;
    }

    /**
     * Builds the SELECT list from the OrderData configuration rows, so the cursor's column order
     * follows NumericValue. At least one OrderData row is required for the query to have columns.
     * The caller owns and must close the returned cursor.
     */
    public Cursor Orders_getDataTicketbyHeaderId(long HeaderId){
        Cursor orderData = Orders_GetTicketConfig("OrderData");
        String dato;
        String Campos = "";
        int count = 0;
        // Build the column list from the ticket configuration
        if (orderData.moveToFirst()) {
            do {
                // FECHA is replaced by the current SQLite datetime(), not by a stored column.
                if (orderData.getString(1).equals("FECHA")) {dato=" datetime() ";}
                else if(orderData.getString(1).equals("orders.UniqueId")){dato=" REPLACE(REPLACE(REPLACE(orders.UniqueId,' ',''),':',''),'-','') ";}
                else if (orderData.getString(1).indexOf("|")>0) {
                    String nombre[] = orderData.getString(1).split("\\|");
                    dato=nombre[0] + "|| ' ' ||" + nombre[1]; }
                else { dato = orderData.getString(1); }

                // The comma goes only between items, never before the first.
                if (count==0)  { Campos = Campos + dato; }
                else { Campos = Campos + "," + dato;}
                count++;
            } while (orderData.moveToNext());
        }
        orderData.close();

        SQLiteDatabase db = this.getWritableDatabase();
        // All joins are inner joins, so an order with a missing customer, route, employee, route
        // type or branch yields no row.
        String qry =   "SELECT " + Campos + " FROM orders INNER JOIN customers ON customers.Id = orders.CustomerId INNER JOIN routes ON routes.Id = orders.RouteId INNER JOIN employees ON employees.Id = orders.RepId INNER JOIN routetypes ON routetypes.Id = routes.RouteTypeId INNER JOIN branches ON branches.Id = routes.BranchId WHERE orders.id =" + HeaderId;
        Cursor cur = db.rawQuery(qry, new String[0]);
        return cur;
    }


    public Cursor calls_Configuration(String LabelName){
        SQLiteDatabase db = this.getWritableDatabase();
        // No ORDER BY here, so row order is whatever SQLite returns.
        String qry = "SELECT NumericValue, StringValue From configuration WHERE Name=?";
        Cursor cur = db.rawQuery(qry, new String[]{LabelName});

        return cur;
    }

    /**
     * Copies public fields into ContentValues keyed by field name, so each name must match a
     * column of the target table. Fields of any other type, boolean included, are skipped.
     */
    private ContentValues getContentValuesFromObject(
            Object object) {
        ContentValues cv = new ContentValues();
        Class<?> cls = object.getClass();
        // getFields returns only public fields, including inherited ones. Private fields are never
        // copied.
        Field[] fs1 = cls.getFields();
        for (Field field : fs1) {
            String declared = field.getName();

            //  We don't want the serialversionid
            //  Primitive and boxed numbers and Strings are handled; other field types are skipped
            if(!declared.equals("serialVersionUID")) {
                try {
                    Class<?> type = field.getType();//  Need to test class
                    if (type == double.class) {
                        double value = field.getDouble(object);
                        cv.put(declared, value);
                    } else if (type == float.class) {
                        float value = field.getFloat(object);
                        cv.put(declared, value);
                    } else if (type == int.class) {
                        int value = field.getInt(object);
                        cv.put(declared, value);
                    } else if (type == long.class) {
                        long value = field.getLong(object);
                        cv.put(declared, value);
                    } else if (type == String.class) {
                        // String.valueOf turns a null String field into the four-letter text
                        // "null", not SQL NULL.
                        String value = String.valueOf(field.get(object));
                        cv.put(declared, value);

                    } else if (type == Integer.class) {
                        // For the boxed types a null field stays null and becomes SQL NULL. Any
                        // other value round-trips through its string form.
                        Integer value = null;
                        if (!String.valueOf(field.get(object)).equals("null")) {
                            value = Integer.valueOf(String.valueOf(field.get(object)));
                        }
                        cv.put(declared, value);
                    } else if (type == Float.class) {
                        Float value = null;
                        if (!String.valueOf(field.get(object)).equals("null")) {
                            value = Float.valueOf(String.valueOf(field.get(object)));
                        }
                        cv.put(declared, value);

                    } else if (type == Double.class) {
                        Double value = null;
                        if (!String.valueOf(field.get(object)).equals("null")) {
                            value = Double.valueOf(String.valueOf(field.get(object)));
                        }
                        cv.put(declared, value);
                    }

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return cv;
    }

    /**
     * The rptTimeMovement methods close the database after reading and return "" only when an
     * exception occurs. When nothing matches, the aggregate row holds NULL and the method returns
     * null instead.
     */
    public String rptTimeMovement_TimeSod(int RouteId, String Date) {
        String SOD = "";

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String qry = "SELECT min(timing) as SOD FROM routeday where RouteId=" + RouteId + " AND strftime('%Y-%m-%d',timing)=? and type='SOD';";

            Cursor cur = db.rawQuery(qry, new String[]{Date});
            if (cur != null && cur.getCount() > 0) {
                if (cur.moveToFirst()) {
                    do {
                        SOD = cur.getString(cur.getColumnIndex("SOD"));
                    } while (cur.moveToNext());
                }
            }

            cur.close();
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace(); }

        return SOD;
    }

    public String rptTimeMovement_TimeOfFirstCustomer(int RouteId, String Date) {
        String FirstCustomer = "";
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String qry = "SELECT min(StartDate) as FirstCustomer FROM calls where RouteId=" + RouteId + " AND strftime('%Y-%m-%d',StartDate)=? and EndDate<>'0000-00-00 00:00:00' AND EndDate IS NOT NULL;";

            Cursor cur = db.rawQuery(qry, new String[]{Date});
            if (cur != null && cur.getCount() > 0) {
                if (cur.moveToFirst()) {
                    do {
                        FirstCustomer = cur.getString(cur.getColumnIndex("FirstCustomer"));
                    } while (cur.moveToNext());
                }
            }

            cur.close();
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace(); }

        return FirstCustomer;
    }

    public String rptTimeMovement_TimeOfLastCustomer(int RouteId, String Date) {
        String LastCustomer = "";
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String qry = "SELECT max(EndDate) as LastCustomer FROM calls where RouteId=" + RouteId + " AND strftime('%Y-%m-%d',StartDate)=? and EndDate<>'0000-00-00 00:00:00' AND EndDate IS NOT NULL;";

            Cursor cur = db.rawQuery(qry, new String[]{Date});
            if (cur != null && cur.getCount() > 0) {
                if (cur.moveToFirst()) {
                    do {
                        LastCustomer = cur.getString(cur.getColumnIndex("LastCustomer"));
                    } while (cur.moveToNext());
                }
            }

            cur.close();
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace(); }

        return LastCustomer;
    }

    public String rptTimeMovement_TimeOfFirstDeposit(int RouteId, String Date) {
        String FirstDeposit = "";
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // Only the time of day is compared and returned. Zero-padded HH:MM:SS text sorts like
            // the time it shows, so min() picks the earliest deposit.
            String qry = "SELECT min(strftime('%H:%M:%S', CreatedDate)) FirstDeposit FROM deposits WHERE RouteId=" + RouteId + " AND strftime('%Y-%m-%d',CreatedDate)=?;";

            Cursor cur = db.rawQuery(qry, new String[]{Date});
            if (cur != null && cur.getCount() > 0) {
                if (cur.moveToFirst()) {
                    do {
                        FirstDeposit = cur.getString(cur.getColumnIndex("FirstDeposit"));
                    } while (cur.moveToNext());
                }
            }

            cur.close();
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace(); }

        return FirstDeposit;
    }

    public String rptTimeMovement_TimeEod(int RouteId, String Date) {
        String EOD = "";
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String qry = "SELECT max(timing) as EOD FROM routeday where RouteId=" + RouteId + " AND strftime('%Y-%m-%d',timing)=? and type='EOD';";

            Cursor cur = db.rawQuery(qry, new String[]{Date});
            if (cur != null && cur.getCount() > 0) {
                if (cur.moveToFirst()) {
                    do {
                        EOD = cur.getString(cur.getColumnIndex("EOD"));
                    } while (cur.moveToNext());
                }
            }

            cur.close();
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace(); }

        return EOD;
    }

    public String rptTimeMovement_AverageTimebyCustomer(int RouteId, String Date) {
        String Avg = "";
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // Each call's length in seconds is the julianday difference in days times 86400. Calls
            // without an EndDate give NULL seconds, which AVG ignores. The result reads minutes '
            // : ' seconds. An average of 125 s gives CAST(2.08 AS INT) = 2 and 125 % 60 = 5, which
            // round turns into 5.0, so the result is "2 : 5.0".
            String qry =
                    "SELECT " +
                            " " +
                            " " +
                            " (" +
                            " CAST ((AVG(SECONDS) / 60) AS INT) || ' : ' || round((AVG(SECONDS) % 60), 0)" +
                            " ) AS Avg" +
                            " " +
                            " " +
                            " FROM" +
                            " (" +
                            " SELECT" +
                            " " +
                            " " +
                            " c2.CustomerNumber," +
                            " c2.Name," +
                            " c1.StartDate," +
                            " c1.EndDate," +
                            " c1.IsScheduled," +
                            " (" +
                            " (" +
                            " julianday(c1.EndDate) - julianday(c1.StartDate)" +
                            " ) * 86400" +
                            " ) AS SECONDS" +
                            " FROM" +
                            " calls c1" +
                            " INNER JOIN customers c2 ON c1.CustomerId = c2.Id" +
                            " WHERE" +
                            " ScheduledDate = ?" +
                            " ) A";

            Cursor cur = db.rawQuery(qry, new String[]{Date});
            if (cur != null && cur.getCount() > 0) {
                if (cur.moveToFirst()) {
                    do {
                        Avg = cur.getString(cur.getColumnIndex("Avg"));
                    } while (cur.moveToNext());
                }
            }

            cur.close();
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace(); }

        return Avg;
    }

    public Cursor rptTimeMovement_Calls(int RouteId, String Date) {
        SQLiteDatabase db = this.getReadableDatabase();

        String qry =
                        "SELECT c2.CustomerNumber, c2.Name, strftime('%H:%M:%S',c1.StartDate) as StartTime, strftime('%H:%M:%S',c1.EndDate) as EndTime , " +
                        " CASE WHEN c1.IsScheduled=0 THEN '*' ELSE '' END as Scheduled " +
                        " FROM calls c1 " +
                        " INNER JOIN customers c2 ON c1.CustomerId=c2.Id " +
                        " WHERE strftime('%Y-%m-%d',c1.StartDate)=? and c1.RouteId =  "+ RouteId +" Order By datetime(c1.StartDate)";

        Cursor cur = db.rawQuery(qry, new String[]{Date});
        return cur;
    }

    public Cursor rptDailySummary_CustomersWithSale(String Date, int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Calls and orders are matched by customer only, so a customer with two calls or two
        // orders that day appears once per call and order pair.
        String qry =
                "select cus.CustomerNumber, cus.Name, o.TotalAmount  from (calls c INNER JOIN customers cus ON c.CustomerId=cus.Id)  INNER JOIN orders o ON o.CustomerId=cus.Id  where strftime('%Y-%m-%d',c.ScheduledDate)=?" +
                " and strftime('%Y-%m-%d',o.OrderDate)=?" +
                " and c.NoSaleReasonId=0  and c.RouteId="+
                RouteId +" Order By c.StartDate";

        Cursor cur = db.rawQuery(qry, new String[]{Date, Date});
        return cur;
    }

    /**
     * Only calls whose EndDate holds the text 'null' are listed. A SQL NULL EndDate does not
     * match.
     */
    public Cursor rptDailySummary_CustomersNotCalled(String Date, int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String qry =
                "select cus.CustomerNumber, cus.Name from calls c INNER JOIN customers cus ON c.CustomerId=cus.Id where  strftime('%Y-%m-%d',c.ScheduledDate)=? and c.IsScheduled=1 and c.RouteId="+ RouteId +" and c.EndDate ='null' Order By cus.Name;";

        Cursor cur = db.rawQuery(qry, new String[]{Date});
        return cur;
    }

    public Cursor rptDailySummary_CustomersWithNoSales(String Date) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Calls whose reason has no nosalereason or catalogue row are dropped by the inner joins.
        String qry =
                "select cus.CustomerNumber, cus.Name, cat.Name as Reason  from ((calls c INNER JOIN customers cus ON c.CustomerId=cus.Id) INNER JOIN nosalereason nsr ON c.NoSaleReasonId=nsr.Id) INNER JOIN catalogue cat ON nsr.CatalogueId=cat.Id where strftime('%Y-%m-%d',c.ScheduledDate)=? and c.NoSaleReasonId<>0 Order By c.StartDate";

        Cursor cur = db.rawQuery(qry, new String[]{Date});
        return cur;
    }

    public Cursor rptSalesByCustomers(String startDate, String endDate) {
        SQLiteDatabase db = this.getReadableDatabase();

        // BETWEEN includes both bounds and compares orderdate as stored text, so both dates must
        // use that same format. AmountDue is TotalAmount minus Payment, for example 100 - 40 = 60.
        String qry =
                "select cus.CustomerNumber, cus.Name,  o.TotalAmount, o.Payment, o.TotalAmount - o.Payment as AmountDue, cus.AccountBalance " +
                        " from customers cus " +
                        " INNER JOIN orders o ON o.CustomerId=cus.Id " +
                        "                where o.orderdate Between ?" +
                        "  AND ?" +
                        "  Order By o.orderdate";

        Cursor cur = db.rawQuery(qry, new String[]{startDate, endDate});
        return cur;
    }

    /**
     * Dropping and recreating removes every row and resets the AUTOINCREMENT sequence, so Ids
     * start at 1 again. The columns must stay in step with odometer_InsertRow.
     */
    public void odometer_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS odometer");

        String qry = "CREATE TABLE [odometer] ( " +
                "                   'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                "                   'Type' TEXT NOT NULL, " +
                "                   'Timing' TEXT NOT NULL, " +
                "                   'RouteId' INTEGER NOT NULL, " +
                "                   'RepId' INTEGER NOT NULL, " +
                " " +
                "                   'Kilometer' REAL NOT NULL, " +
                "                   'Petrol' REAL NOT NULL, " +
                "                   'UniqueId' TEXT, " +
                "                   'VehicleCheckResponseId' INTEGER, " +
                "                   'CreatedBy' INTEGER, " +
                "                   'CreatedDate' DATETIME, " +
                "                   'ModifiedBy' INTEGER, " +
                "                   'ModifiedDate' DATETIME)";
        db.execSQL(qry);
        db.close();
    }

    public void odometer_InsertRow(objOdometer bo) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("Type", bo.Type);
        cv.put("Timing", bo.Timing);
        cv.put("RouteId", bo.RouteId);
        cv.put("RepId", bo.RepId);
        cv.put("Kilometer", bo.Kilometer);
        cv.put("Petrol", bo.Petrol);
        // The parts are joined with no separator. Type "SOD", RouteId 7, RepId 42 and Timing "t"
        // give "SOD742t".
        cv.put("UniqueId", bo.Type + bo.RouteId + bo.RepId + bo.Timing);
        cv.put("CreatedBy", bo.CreatedBy);
        cv.put("CreatedDate", bo.CreatedDate);
        cv.put("ModifiedBy", bo.ModifiedBy);
        cv.put("ModifiedDate", bo.ModifiedDate);
        // The Type value is passed as the null-column hack. SQLite uses it only when cv is empty,
        // which it never is here.
        db.insert("odometer", bo.Type, cv);
        db.close();
    }

    /**
     * Reads the Kilometer of the row with the highest Id, whatever its Type. Returns 0 when the
     * table is empty or the read fails.
     */
    public float odometer_getLastSODOrEODRecord(String whereCase) {
        float km = 0;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String qry = "SELECT * from odometer order by Id desc Limit 1;";

            Cursor cur = db.rawQuery(qry, new String[0]);
            // Limit 1 means the loop runs at most once.
            if (cur != null && cur.getCount() > 0) {
                if (cur.moveToFirst()) {
                    do {
                        km = cur.getFloat(cur.getColumnIndex("Kilometer"));
                    } while (cur.moveToNext());
                }
            }

            cur.close();
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace(); }

        return km;
    }


	/**
	 * Each method opens its own handle from this helper, and most of them close it before returning,
	 * so no handle is shared between calls.
	 */



    /**
     * Drops and recreates the table instead of deleting rows, so all data is lost and the columns
     * are reset to exactly those in this statement.
     */
    public void paymentTypes_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS PaymentTypes");
        String qry="CREATE TABLE [PaymentTypes] ( 'Id' INTEGER NOT NULL, 'PaymentType' TEXT NOT NULL,'PaymentTypeCode' TEXT NOT NULL,'IsActive' INTEGER NOT NULL)";
        db.execSQL(qry);
        db.close();
    }

    public void customersPaymentsTypes_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS customerspaymentstypes");
        String qry="CREATE TABLE [customerspaymentstypes] ( 'Id' INTEGER NOT NULL, 'CustomerId' INTEGER NOT NULL,'PaymentTypeId' INTEGER NOT NULL)";
        db.execSQL(qry);
        db.close();
    }

    public List<objCustomersPaymentsTypes> customersPaymentsTypes_getByCustomerId(long customerId) {
        List<objCustomersPaymentsTypes>obs = new ArrayList<objCustomersPaymentsTypes>();
        SQLiteDatabase db = this.getWritableDatabase();
        // The inner join leaves out any customer link whose PaymentTypeId has no PaymentTypes row.
        String qry = "SELECT CPT.Id as _id,CPT.CustomerId ,CPT.PaymentTypeId,PT.PaymentTypeCode as PaymentTypeCode from customerspaymentstypes CPT " +
                " Inner join  PaymentTypes PT On PT.Id = CPT.PaymentTypeId " +
                "where CPT.CustomerId=" + customerId;

        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                objCustomersPaymentsTypes ob=new objCustomersPaymentsTypes();
                ob.CustomerId=Integer.parseInt(cur.getString(cur.getColumnIndex("CustomerId")));
                ob.PaymentTypeId=Integer.parseInt(cur.getString(cur.getColumnIndex("PaymentTypeId")));
                ob.PaymentTypeCode=cur.getString(cur.getColumnIndex("PaymentTypeCode"));
                obs.add(ob);

            } while (cur.moveToNext());
        }
        cur.close();
        return obs;
    }

    /**
     * Returns the PaymentTypeCode, not an id. Returns an empty string when the customer is missing
     * or its DefaultPaymentTypeId matches no payment type.
     */
    public String  customers_getDefaultPaymentTypeByCustomerId(long customerId) {
        String defaultPaymentTypeId="";
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT C.Id as _id,PT.PaymentTypeCode as PaymentTypeCode from Customers C" +
                " Inner Join PaymentTypes PT On PT.Id = C.DefaultPaymentTypeId" +
                " where C.Id=" + customerId;

        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                // Only one customer row can match an Id, but if several rows came back the last
                // one would win.
                defaultPaymentTypeId=cur.getString(cur.getColumnIndex("PaymentTypeCode"));
            } while (cur.moveToNext());
        }
        cur.close();
        return defaultPaymentTypeId;
    }

    public void dynamicMenus_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS DynamicMenus");
        String qry="CREATE TABLE [DynamicMenus] ( 'TemplateId' INTEGER NOT NULL, 'TemplateName' TEXT NOT NULL,'ModuleName' TEXT NOT NULL,'ModuleCode' TEXT NOT NULL,'Type' TEXT NOT NULL,'ParentMenu' TEXT NOT NULL,'Sequence' TEXT NOT NULL)";
        db.execSQL(qry);
        db.close();
    }

    /**
     * Filters on ParentMenu. Sequence is a TEXT column, so it sorts as text: "10" comes before
     * "2".
     */
    public List<objDynamicMenus>dynamicMenus_getByType(String parentMenu) {
        List<objDynamicMenus> obs = new ArrayList<objDynamicMenus>();
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select * from DynamicMenus where ParentMenu=? order by Sequence";

        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(parentMenu)});
        if (cur.moveToFirst()) {
            do {
                objDynamicMenus ob = new objDynamicMenus();
                ob.TemplateId=Integer.parseInt(cur.getString(cur.getColumnIndex("TemplateId")));
                ob.TemplateName=cur.getString(cur.getColumnIndex("TemplateName"));
                ob.ModuleName=cur.getString(cur.getColumnIndex("ModuleName"));
                ob.ModuleCode=cur.getString(cur.getColumnIndex("ModuleCode"));
                ob.Type=cur.getString(cur.getColumnIndex("Type"));
                ob.ParentMenu=cur.getString(cur.getColumnIndex("ParentMenu"));
                ob.Sequence=cur.getString(cur.getColumnIndex("Sequence"));
                obs.add(ob);

            } while (cur.moveToNext());
        }
        cur.close();
        return obs;
    }


    public void assetHistory_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS assethistory");
        String qry=ConstantsDatabaseQry.TABLE_ASSET_HISTORY;
        db.execSQL(qry);
        db.close();
    }


    public long assetHistory_InsertRow(objAssetHistory obj) {
        SQLiteDatabase db = this.getWritableDatabase();
        long rowId = 0;
        try {
            // Id is dropped so the insert does not supply it. CreatedByName and StatusName are
            // dropped as well, so only the remaining fields are written.
            ContentValues cv = getContentValuesFromObject(obj);
            cv.remove("Id");
            cv.remove("CreatedByName");
            cv.remove("StatusName");
            // If an exception is thrown before this point, rowId stays 0. SQLiteDatabase.insert
            // itself returns -1 when the insert fails.
            rowId= db.insert("assethistory", null, cv);

        } catch (Exception ex) {}
        finally {
            db.close();
        }
        return rowId;
    }


    /**
     * Only resets salestargets; every existing target row is discarded.
     */
    public void truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS salestargets");
        String qry="CREATE TABLE [salestargets] " +
                "('Id' INTEGER NOT NULL PRIMARY KEY ,'RouteId' INTEGER NOT NULL,'KpiId' INTEGER NOT NULL," +
                "'sales' INTEGER NOT NULL,'CreatedBy' INTEGER NOT NULL, " +
                " 'CreatedDate' TEXT NOT NULL ," + "'ModifiedBy' INTEGER NOT NULL,'ModifiedDate' TEXT NOT NULL);";
        db.execSQL(qry);
        db.close();
    }


    /**
     * Returns 0 when no row matches. When several rows match, the last row read wins.
     */
    public double getSalesTargetsByKpiIdAndRouteId(long kpiId,long routeId) {
        SQLiteDatabase db = this.getWritableDatabase();
        double sales=0;
        String qry = "SELECT sales from salestargets where RouteId="+routeId +" and KpiId="+kpiId;
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                sales= cur.getDouble(cur.getColumnIndex("sales"));

            } while (cur.moveToNext());
        }

        cur.close();
        return sales;
    }

    /**
     * RouteId filters the targets table only. salestargets rows are matched by KpiId, so every
     * route's sales row for that KPI can join. The returned object holds the last row, or default
     * field values when nothing matches.
     */
    public clsSalesReport getsalestargetByRouteId(String  Name,int RouteId)
    {
        clsSalesReport ob = new clsSalesReport();
        SQLiteDatabase db = this.getReadableDatabase();
        String qry="select ST.Id as Id,K.NameDisplay as Name,ST.Sales as Sales,T.target as Target," +
                "T.value1 as Value1,T.value2 as Value2 from salestargets ST Inner join kpis K on K.Id=ST.KpiId " +
                "Inner Join targets T on T.KpiId=ST.KpiId where K.Name=? AND T.RouteId="+RouteId;
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(Name)});
        if (cur.moveToFirst())
        {
            do {
                ob.Id=cur.getInt(cur.getColumnIndex("Id"));
                ob.Name=cur.getString(cur.getColumnIndex("Name"));
                ob.Sales=Float.parseFloat(cur.getString(cur.getColumnIndex("Sales")));
                ob.Target=Float.parseFloat(cur.getString(cur.getColumnIndex("Target")));
                ob.Value1=Float.parseFloat(cur.getString(cur.getColumnIndex("Value1")));
                ob.Value2=Float.parseFloat(cur.getString(cur.getColumnIndex("Value2")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return ob;
    }


    public void routeinventorysnapshot_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS routeinventorysnapshot");
        String qry=ConstantsDatabaseQry.TABLE_ROUTEINVENTORY_SNAPSHOT;
        db.execSQL(qry);
        db.close();
    }


    public List<objRouteinventorySnapshort> getRouteInventoryById(long routeid, long routedayId) {
        List<objRouteinventorySnapshort> ob = new ArrayList<objRouteinventorySnapshort>();
        SQLiteDatabase db = this.getWritableDatabase();
        // The route day's UniqueId is looked up once and copied into every snapshot row built
        // below.
        String routdayUniqueId = getRouteDayUniqueIdById(routedayId);

        String qry = "select * from routeinventory where RouteId="+routeid;
        Cursor c = db.rawQuery(qry, new String[0]);
        if (c.moveToFirst()) {
            do {
                objRouteinventorySnapshort obj=new objRouteinventorySnapshort();
                obj.ProductId=Integer.parseInt(c.getString(c.getColumnIndex("ProductId")));
                obj.RoutedayId=routedayId;
                obj.RouteId=routeid;
                obj.Inventory=Float.parseFloat(c.getString(c.getColumnIndex("Inventory")));
                obj.UserId=Integer.parseInt(c.getString(c.getColumnIndex("UserId")));
                obj.UniqueId=c.getString(c.getColumnIndex("UniqueId"));
                obj.RoutedayUniqueId=routdayUniqueId;
                obj.Type=c.getString(c.getColumnIndex("Type"));
                obj.CreatedBy=Integer.parseInt(c.getString(c.getColumnIndex("CreatedBy")));
                obj.CreatedDate=c.getString(c.getColumnIndex("CreatedDate"));
                obj.ModifiedBy=Integer.parseInt(c.getString(c.getColumnIndex("ModifiedBy")));
                obj.ModifiedDate=c.getString(c.getColumnIndex("ModifiedDate"));
                ob.add(obj);
            } while (c.moveToNext());
            c.close();
        }
        return ob;
    }

    /**
     * Returns an empty string when no routeday row has this Id.
     */
    public String getRouteDayUniqueIdById(long routedayId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String routdayUniqueId="";
        String qry = "select * from routeday where Id="+ routedayId;
        Cursor c = db.rawQuery(qry, new String[0]);
        if (c.moveToFirst()) {
            do {
                routdayUniqueId=c.getString(c.getColumnIndex("UniqueId"));
            } while (c.moveToNext());
            c.close();
        }
        return routdayUniqueId;
    }

    public void routeinventroysnapshort_InsertRow(objRouteinventorySnapshort ob) {
        // The UniqueId passed in on ob is not used; a new one is built by joining the ids as text.
        // For example, ProductId 12, RouteId 3 and UserId 45 give "12345", followed by the text
        // from Utilities.getStringDateWithoutSpace().
        String UniqueId =String.valueOf(ob.ProductId) + String.valueOf(ob.RouteId) + String.valueOf(ob.UserId) + Utilities.getStringDateWithoutSpace();
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("ProductId", ob.ProductId);
        cv.put("RoutedayId", ob.RoutedayId);
        cv.put("Inventory", ob.Inventory);
        cv.put("RouteId", ob.RouteId);
        cv.put("UserId", ob.UserId);
        cv.put("UniqueId", UniqueId);
        cv.put("RoutedayUniqueId", ob.RoutedayUniqueId);
        cv.put("Type", ob.Type);
        cv.put("CreatedBy", ob.CreatedBy);
        cv.put("CreatedDate", ob.CreatedDate);
        cv.put("ModifiedBy", ob.ModifiedBy);
        cv.put("ModifiedDate", ob.ModifiedDate);
        // New snapshot rows always start with IsSync = 0.
        cv.put("IsSync", 0);
        db.insert("routeinventorysnapshot", ob.ModifiedDate, cv);
        db.close();
    }

    public void empties_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS empties");
        String qry= ConstantsDatabaseQry.TABLE_EMPTIES;
        db.execSQL(qry);
        db.close();
    }


    /**
     * Returns 0 when the product has no empties mapping or when the query throws. When several
     * rows match, the last EmptiesId read wins.
     */
    public int  empties_getMatchMaterialId(long productId) {
        int emptiesId=0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        try
        {
            String qry ="SELECT EmptiesId from empties where ProductId="+productId;
            cur = db.rawQuery(qry, new String[0]);
            if (cur.moveToFirst()) {
                do {
                    emptiesId= Integer.parseInt(cur.getString(cur.getColumnIndex("EmptiesId")));
                } while (cur.moveToNext());
            }
        } catch (Exception sqe) {
        } catch (Throwable t) {
        }
        cur.close();
        db.close();
        return emptiesId;
    }

    public float empties_calcMaterialQtyByEmptiesId(int emptiesId) {
        float QtyByCase=0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        try
        {
            // Each product's received total is multiplied by its QtyByCase, and the results are
            // added up across products. For example, 3 + 2 received at QtyByCase 12 gives 60.
            String qry = "select  E.ProductId,E.EmptiesId," +
                    "sum(PRD.QtyReceived)*E.QtyByCase as Package from productreceivalsdetails PRD " +
                    "INNER JOIN empties E on E.ProductId=PRD.ProductId " +
                    " where PRD.Issave=0 and E.EmptiesId="+emptiesId +" group by PRD.ProductId;";
            cur = db.rawQuery(qry, new String[0]);
            if (cur.moveToFirst()) {
                do {
                    QtyByCase+= Float.parseFloat(cur.getString(cur.getColumnIndex("Package")));
                } while (cur.moveToNext());
            }
        } catch (Exception sqe) {
        } catch (Throwable t) {
        }
        cur.close();
        db.close();

        return QtyByCase;

    }

    /**
     * True when at least one unsaved, selected detail row has a ProductId that appears as an
     * EmptiesId in empties.
     */
    public boolean productreceivalsdetails_IsEmptiesId() {
        boolean isEmptiesPresent=false;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select * from productreceivalsdetails where IsSave=0 and IsSelect=1 and ProductId In (Select EmptiesId from empties)";
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                isEmptiesPresent=true;
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return isEmptiesPresent;
    }

    /**
     * Unsaved empties rows linked to selectProductId are deleted first, so running this again does
     * not add that product's empties twice.
     */
    public void empties_calcMaterialQtyByHeaderId(int HeaderId,int RepId,long selectProductId) {
        productreceivalsdetails_DeleteAllEmpties(selectProductId);
        Calendar c = Calendar.getInstance();
        // Both created and modified dates are written with this pattern and share the same
        // timestamp.
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String Date = df1.format(c.getTime());
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        try
        {
            // Unlike the method above, this divides each product's received total by QtyByCase. If
            // both values are stored as integers, SQLite truncates the result: 25 / 12 gives 2.
            // The per-product results are then summed for each EmptiesId.
            String qry = "select EmptiesId,Sum(Package) as Qty from (select E.ProductId,E.EmptiesId," +
                    "sum(PRD.QtyReceived)/E.QtyByCase as Package from productreceivalsdetails PRD " +
                    "INNER JOIN empties E on E.ProductId=PRD.ProductId " +
                    " where PRD.Issave=0 " +
                    " group by PRD.ProductId)a GROUP BY EmptiesId";
            cur = db.rawQuery(qry, new String[0]);
            if (cur.moveToFirst()) {
                do {
                    float Qty= Float.parseFloat(cur.getString(cur.getColumnIndex("Qty")));
                    int EmptiesId= Integer.parseInt(cur.getString(cur.getColumnIndex("EmptiesId")));
                    productreceivalsdetails_InsertRow(EmptiesId,0,Qty,HeaderId,RepId,Date,RepId,Date,0,0,Qty);
                } while (cur.moveToNext());
            }
        } catch (Exception sqe) {
        } finally {
            cur.close();
            db.close();
        }
    }

    /**
     * Only unsaved rows (IsSave = 0) are deleted. They are matched by an EmptiesId mapped to the
     * given product.
     */
    public void productreceivalsdetails_DeleteAllEmpties(long selectProductId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete FROM productreceivalsdetails where IsSave=0 and ProductId IN(Select emptiesId from empties where ProductId="+selectProductId+")";
        db.execSQL(qry);
        db.close();
    }

    /**
     * Returns 0 when no row is selected. When several rows are selected, the last ProductId read
     * wins.
     */
    public long productreceivalsdetails_getIsSelectProductId() {
        long id=0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry ="SELECT ProductId as _id from productreceivalsdetails where IsSelect=1 ";
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }


    public void routes_IncreaseSerialNumberById(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // SerialNumber is incremented and IsSync is cleared in the same statement, so the two
        // changes are applied together.
        String qry="UPDATE routes SET SerialNumber=SerialNumber+1, IsSync=0 WHERE Id="+id;
        db.execSQL(qry);
        db.close();
    }


    /**
     * Returns an objOrders with default fields when no order has this Id. Both signatures are read
     * as raw byte blobs.
     */
    public objOrders orders_getSignatureById(long id) {
        objOrders ob= new objOrders();
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select UniqueId,Signature,SignName,DeliverySign,DeliverySignName from Orders where Id=" +id;
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                ob.Signature = cur.getBlob(cur.getColumnIndex("Signature"));
                ob.UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
                ob.SignName = cur.getString(cur.getColumnIndex("SignName"));
                ob.DeliverySignName = cur.getString(cur.getColumnIndex("DeliverySignName"));
                ob.DeliverySign = cur.getBlob(cur.getColumnIndex("DeliverySign"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return ob;
    }

}
