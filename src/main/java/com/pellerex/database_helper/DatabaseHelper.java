package com.pellerex.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.ConstantsDatabaseQry;

/**
 * SQLite helper for the local "dsd" database: builds the schema, the triggers that fill
 * the unique ids, and the default settings and language rows.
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

        db.execSQL(ConstantsDatabaseQry.TABLE_PRODUCTLISTS);
        db.execSQL(ConstantsDatabaseQry.TABLE_PRODUCTLISTSDETAILS);

        db.execSQL(ConstantsDatabaseQry.TABLE_TAXLISTS);
        db.execSQL(ConstantsDatabaseQry.TABLE_TAXLISTSDETAILS);
        // CREATE TRIGGER fails when the table it is ON does not exist yet, so every table is
        // created before any trigger below. All triggers are AFTER INSERT and change the new row
        // with an UPDATE, which never fires an INSERT trigger, so none of them recurse.
        db.execSQL(ConstantsDatabaseQry.TABLE_PROMOCOMBOS);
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
        // Default settings
        ContentValues cv = new ContentValues();
        // The single ContentValues is reused, and each put replaces the previous label and value,
        // so every insert writes exactly one pair. id is left out, so the INTEGER PRIMARY KEY
        // gives rows 1, 2, 3... in insert order: Url is 1 and Password is 2. value is NOT NULL,
        // which is why unset entries hold an empty string.
        cv.put("label", "Url");
        cv.put("value", "");
        // The second argument of insert is only used when the values are empty, which never
        // happens here, so the names passed have no effect. insert returns -1 on failure rather
        // than throwing, and the result is not checked.
        db.insert("settings", "url", cv);
        cv.put("label", "Password");
        // The default Password setting is stored as this fixed text.
        cv.put("value", "e10adc3949ba59abbe56e057f20f883e");
        db.insert("settings", "Password", cv);
        cv.put("label", "Email");
        cv.put("value", "");
        db.insert("settings", "Email", cv);
        cv.put("label", "ForgotEmailIdPassword");
        cv.put("value", "");
        db.insert("settings", "ForgotEmailIdPassword", cv);
        cv.put("label", "Branches");
        cv.put("value", "0");
        db.insert("settings", "Branches", cv);
        cv.put("label", "Routes");
        cv.put("value", "0");
        db.insert("settings", "Routes", cv);
        cv.put("label", "RouteTypes");
        cv.put("value", "0");
        db.insert("settings", "RouteTypes", cv);
        // The label here is 'IsSOD'. The 'SOD' passed to insert is only the unused null-column
        // argument.
        cv.put("label", "IsSOD");
        cv.put("value", "1");
        db.insert("settings", "SOD", cv);
        cv.put("label", "ConsumerId");
        cv.put("value", "5");
        db.insert("settings", "ConsumerId", cv);
        cv.put("label", "ComeFrom");
        cv.put("value", "AllCustomer");
        db.insert("settings", "ComeFrom", cv);
        cv.put("label", "Calls");
        cv.put("value", "0");
        db.insert("settings", "Calls", cv);
        // 'spanish' is also the name of a column in the language table.
        cv.put("label", "Language");
        cv.put("value", "spanish");
        db.insert("settings", "Language", cv);
        cv.put("label", "EnablePrinter");
        // Every setting is stored as text, so flags and numbers such as 'true', '0' and '2' must
        // be parsed by readers.
        cv.put("value", "true");
        db.insert("settings", "EnablePrinter", cv);
        // Labels from Constants become the keys under which these settings are stored. Renaming a
        // constant leaves rows already written under the old label.
        cv.put("label", Constants.SYNC_TIME);
        cv.put("value", "1");
        db.insert("settings", Constants.SYNC_TIME, cv);
        cv.put("label", Constants.GPS_TIME);
        cv.put("value", "2");
        db.insert("settings", Constants.GPS_TIME, cv);
        cv.put("label", Constants.SYNC_AUTO);
        cv.put("value", "0");
        db.insert("settings", Constants.SYNC_AUTO, cv);
        cv.put("label", Constants.SYNC_DOWNLOAD_ONLY);
        cv.put("value", "false");
        db.insert("settings", Constants.SYNC_DOWNLOAD_ONLY, cv);
        cv.put("label", Constants.DELETE_MYSQL_ROUTEINVENTORY);
        cv.put("value", "false");
        db.insert("settings", Constants.DELETE_MYSQL_ROUTEINVENTORY, cv);

        // The rows use positional VALUES, so the language columns must keep the order id, label,
        // english, spanish. The quoted ids such as '1' are stored as integers because of the
        // column's INTEGER affinity. SQLite accepts backtick-quoted table names.
        db.execSQL(" INSERT INTO `language` VALUES ('1', 'AppName', 'DSD', 'DSD');");
        db.execSQL(" INSERT INTO `language` VALUES ('2', 'Select', '--Select--', '--Seleccione--');");
        db.execSQL(" INSERT INTO `language` VALUES ('3', 'Reception', 'Reception', 'Recepci\u043f\u0457\u0405n~');");
        db.execSQL(" INSERT INTO `language` VALUES ('4', 'Return', 'Return', 'Devoluci\u043f\u0457\u0405n~');");
        db.execSQL(" INSERT INTO `language` VALUES ('5', 'DSD_Login', 'DSD - Login', 'DSD - Login');");
        db.execSQL(" INSERT INTO `language` VALUES ('7', 'Branch', 'Branch', 'CEDIS');");
        db.execSQL(" INSERT INTO `language` VALUES ('8', 'Route', 'Route', 'Ruta');");
        db.execSQL(" INSERT INTO `language` VALUES ('9', 'Type', 'Type', 'Tipo');");
        db.execSQL(" INSERT INTO `language` VALUES ('10', 'User ID', 'User ID', 'Usuario');");
        db.execSQL(" INSERT INTO `language` VALUES ('11', 'Password', 'Password', 'Clave');");
        db.execSQL(" INSERT INTO `language` VALUES ('12', 'Login', 'Login', 'Login');");
        db.execSQL(" INSERT INTO `language` VALUES ('13', 'Device Id', 'Device Id', 'Id Dispositivo');");
        db.execSQL(" INSERT INTO `language` VALUES ('14', 'Bulid', 'Bulid', 'Build');");
        db.execSQL(" INSERT INTO `language` VALUES ('16', 'Welcome', 'Welcome', 'Bienvenido');");
        db.execSQL(" INSERT INTO `language` VALUES ('18', 'Start of Day', 'Start of Day', 'Inicio de D\u043f\u0457\u0405a');");
        db.execSQL(" INSERT INTO `language` VALUES ('19', 'Today Run', 'Today Run', 'Recorrido de Hoy');");
        db.execSQL(" INSERT INTO `language` VALUES ('20', 'End of Day', 'End of Day', 'Fin de D\u043f\u0457\u0405a');");
        db.execSQL(" INSERT INTO `language` VALUES ('21', 'Customers', 'Customers', 'Clientes');");
        db.execSQL(" INSERT INTO `language` VALUES ('30', 'Finish Start of Day', 'Finish Start of Day', 'Finalizar Inicio de D\u043f\u0457\u0405a');");
        db.execSQL(" INSERT INTO `language` VALUES ('23', 'Reports', 'Reports', 'Reportes');");
        db.execSQL(" INSERT INTO `language` VALUES ('24', 'Synchronous', 'Synchronous', 'Sincronizar');");
        db.execSQL(" INSERT INTO `language` VALUES ('25', 'Exit', 'Exit', 'Salir');");
        db.execSQL(" INSERT INTO `language` VALUES ('26', 'DSD-Start of Day', 'DSD - Start of Day', 'DSD - Inicio de D\u043f\u0457\u0405a');");
        db.execSQL(" INSERT INTO `language` VALUES ('27', 'Receive Product', 'Receive Product', 'Recibir Producto');");
        db.execSQL(" INSERT INTO `language` VALUES ('28', 'Money', 'Money', 'Dinero');");
        db.execSQL(" INSERT INTO `language` VALUES ('29', 'Inventory', 'Inventory', 'Inventario');");
        db.execSQL(" INSERT INTO `language` VALUES ('31', 'Product Receival', 'Product Receival', 'Recepci\u043f\u0457\u0405n de Producto');");
        db.execSQL(" INSERT INTO `language` VALUES ('32', 'Date', 'Date', 'Fecha');");
        db.execSQL(" INSERT INTO `language` VALUES ('33', 'Qty', 'Qty', 'Cant');");
        db.execSQL(" INSERT INTO `language` VALUES ('34', 'Con', 'Con', 'Cont');");
        db.execSQL(" INSERT INTO `language` VALUES ('35', 'Warehouse', 'Warehouse', 'CEDIS');");
        db.execSQL(" INSERT INTO `language` VALUES ('36', 'Product', 'Product', 'Producto');");
        db.execSQL(" INSERT INTO `language` VALUES ('37', 'SKU', 'SKU', 'SKU');");
        db.execSQL(" INSERT INTO `language` VALUES ('38', 'Inv', 'Inv', 'Inv');");
        db.execSQL(" INSERT INTO `language` VALUES ('39', 'Units', 'Units', 'Unidades');");
        db.execSQL(" INSERT INTO `language` VALUES ('40', 'Boxs', 'Boxs', 'Cajas');");
        db.execSQL(" INSERT INTO `language` VALUES ('41', 'Total', 'Total', 'Total');");
        db.execSQL(" INSERT INTO `language` VALUES ('42', 'Add', 'Add', 'Agr');");
        db.execSQL(" INSERT INTO `language` VALUES ('43', 'Box', 'Box', 'Caja');");
        db.execSQL(" INSERT INTO `language` VALUES ('44', 'Unit', 'Unit', 'Unidad');");
        db.execSQL(" INSERT INTO `language` VALUES ('45', 'Enter Required Password', 'Enter Required Password', 'Introduzca Clave');");
        db.execSQL(" INSERT INTO `language` VALUES ('46', 'SalesRep Password', 'SalesRep Password', 'Clave Vendedor');");
        db.execSQL(" INSERT INTO `language` VALUES ('47', 'Confirm', 'Confirm', 'Confirmar');");
        db.execSQL(" INSERT INTO `language` VALUES ('48', 'Later', 'Later', 'Despu\u043f\u0457\u0405s');");
        db.execSQL(" INSERT INTO `language` VALUES ('49', 'Accepted By', 'Accepted By', 'Aceptado por');");
        db.execSQL(" INSERT INTO `language` VALUES ('50', 'SalesRep', 'SalesRep', 'Vendedor');");
        db.execSQL(" INSERT INTO `language` VALUES ('51', 'Remove', 'Remove', 'Quitar');");
        db.execSQL(" INSERT INTO `language` VALUES ('52', 'Finish', 'Finish', 'Finalizar');");
        db.execSQL(" INSERT INTO `language` VALUES ('53', 'Delete', 'Delete', 'Eliminar');");
        db.execSQL(" INSERT INTO `language` VALUES ('54', 'Money - Currnet Balance', 'Money - Currnet Balance', 'Dinero - Balance Actual');");
        db.execSQL(" INSERT INTO `language` VALUES ('55', 'Cash', 'Cash', 'Efectivo');");
        db.execSQL(" INSERT INTO `language` VALUES ('56', 'Cheques', 'Cheques', 'Cheque');");
        db.execSQL(" INSERT INTO `language` VALUES ('57', 'Credit', 'Credit', 'Credito');");
        db.execSQL(" INSERT INTO `language` VALUES ('58', 'Credit Card', ' Credit Card', ' Tarjeta de Cr\u043f\u0457\u0405dito');");
        db.execSQL(" INSERT INTO `language` VALUES ('59', 'Transfers', 'Transfers', 'Transferencia');");
        db.execSQL(" INSERT INTO `language` VALUES ('60', 'Banking', 'Banking', 'Dep\u043f\u0457\u0405sitos');");
        db.execSQL(" INSERT INTO `language` VALUES ('61', 'Expenses', 'Expenses', 'Gastos');");
        db.execSQL(" INSERT INTO `language` VALUES ('62', 'New Settlement', 'New Settlement', 'Nueva Liquidaci\u043f\u0457\u0405n');");
        db.execSQL(" INSERT INTO `language` VALUES ('63', 'Settlement History', 'Settlement History', 'Hist\u043f\u0457\u0405rico Liquidaci\u043f\u0457\u0405n');");
        db.execSQL(" INSERT INTO `language` VALUES ('64', 'Money - New Settlement', 'Money - New Settlement', 'Dinero - Nueva Liquidaci\u043f\u0457\u0405n');");
        db.execSQL(" INSERT INTO `language` VALUES ('65', 'Save', 'Save', 'Guardar');");
        db.execSQL(" INSERT INTO `language` VALUES ('66', 'Cancel', 'Cancel', 'Cancelar');");
        db.execSQL(" INSERT INTO `language` VALUES ('67', 'Money - History Settlement', 'Money - History Settlement', 'Dinero - Hist\u043f\u0457\u0405rico Liquidaciones');");
        db.execSQL(" INSERT INTO `language` VALUES ('68', 'Amount', 'Amount', 'Monto');");
        db.execSQL(" INSERT INTO `language` VALUES ('69', 'View & Delete', 'View & Delete', 'Ver y Eliminar');");
        db.execSQL(" INSERT INTO `language` VALUES ('70', 'Money - Settlement Details', 'Money - Settlement Details', 'Dinero - Detalles Liquidaciones');");
        db.execSQL(" INSERT INTO `language` VALUES ('71', 'Confirmed', 'Confirmed', 'Confirmado');");
        db.execSQL(" INSERT INTO `language` VALUES ('72', 'Close', 'Close', 'Cerrar');");
        db.execSQL(" INSERT INTO `language` VALUES ('73', 'Search', 'Search', 'Buscar');");
        db.execSQL(" INSERT INTO `language` VALUES ('74', 'Edit', 'Edit', 'Editar');");
        db.execSQL(" INSERT INTO `language` VALUES ('75', 'Order Qty', 'Order Qty', 'Cant Ped');");
        db.execSQL(" INSERT INTO `language` VALUES ('76', 'Delivered Qty', 'Delivered Qty', 'Cant Entreg');");
        db.execSQL(" INSERT INTO `language` VALUES ('77', 'OK', 'OK', 'OK');");
        db.execSQL(" INSERT INTO `language` VALUES ('78', 'Auditor', 'Auditor', 'Auditor');");
        db.execSQL(" INSERT INTO `language` VALUES ('79', 'New', 'New', 'Nuevo');");
        db.execSQL(" INSERT INTO `language` VALUES ('80', 'Id', 'Id', 'Id');");
        db.execSQL(" INSERT INTO `language` VALUES ('81', 'Customer', 'Customer', 'Cliente');");
        db.execSQL(" INSERT INTO `language` VALUES ('82', 'Order', 'Order', 'Pedido');");
        db.execSQL(" INSERT INTO `language` VALUES ('83', 'Name', 'Name', 'Nombre');");
        db.execSQL(" INSERT INTO `language` VALUES ('84', 'Address 1', 'Address 1', 'Direcci\u043f\u0457\u0405n');");
        db.execSQL(" INSERT INTO `language` VALUES ('85', 'Address 2', 'Address 2', 'Colonia');");
        db.execSQL(" INSERT INTO `language` VALUES ('86', 'Left Street', 'Left Street', 'Calle Izq');");
        db.execSQL(" INSERT INTO `language` VALUES ('87', 'Right Street', 'Right Street', 'Calle Der');");
        db.execSQL(" INSERT INTO `language` VALUES ('88', 'Start Call', 'Start Call ', 'Iniciar Visita');");
        db.execSQL(" INSERT INTO `language` VALUES ('89', 'Call Menu', 'Call Menu', 'Men\u043f\u0457\u0405 Visita');");
        db.execSQL(" INSERT INTO `language` VALUES ('90', 'New Order', 'New Order', 'Nuevo Pedido');");
        db.execSQL(" INSERT INTO `language` VALUES ('91', 'History Order', 'History Order', 'Hist\u043f\u0457\u0405rico Pedidos');");
        db.execSQL(" INSERT INTO `language` VALUES ('92', 'New Payment', 'New Payment', 'Nuevo Pago');");
        db.execSQL(" INSERT INTO `language` VALUES ('93', 'History Payment', 'History Payment', 'Hist\u043f\u0457\u0405rico Pagos');");
        db.execSQL(" INSERT INTO `language` VALUES ('94', 'New Return', 'New Return', 'Nueva Devoluci\u043f\u0457\u0405n');");
        db.execSQL(" INSERT INTO `language` VALUES ('95', 'History Return', 'History Return', 'Hist\u043f\u0457\u0405rico Devoluciones');");
        db.execSQL(" INSERT INTO `language` VALUES ('96', 'Deliveries', 'Deliveries', 'Entregas');");
        db.execSQL(" INSERT INTO `language` VALUES ('97', 'Finish Call', 'Finish Call', 'Finalizar Visita');");
        db.execSQL(" INSERT INTO `language` VALUES ('98', 'Order - New', 'Order New', 'Nuevo Pedido');");
        db.execSQL(" INSERT INTO `language` VALUES ('99', 'Total Qty', 'Total Qty', 'Total Cant');");
        db.execSQL(" INSERT INTO `language` VALUES ('100', 'Total Amount', 'Total Amount', 'Total Monto');");
        db.execSQL(" INSERT INTO `language` VALUES ('101', 'Next', 'Next', 'Siguiente');");
        db.execSQL(" INSERT INTO `language` VALUES ('102', 'Order - Payment', 'Order - Payment', 'Pago Pedido');");
        db.execSQL(" INSERT INTO `language` VALUES ('103', 'Send Order By Email', 'Send Order By Email', 'Enviar Pedido por Email');");
        db.execSQL(" INSERT INTO `language` VALUES ('104', 'Finish Order', 'Finish Order', 'Finalizar Pedido');");
        db.execSQL(" INSERT INTO `language` VALUES ('105', 'History of Order', 'History of Order', 'Hist\u043f\u0457\u0405rico de Pedidos');");
        db.execSQL(" INSERT INTO `language` VALUES ('106', 'Order - View & Delete', 'Order - View & Delete', 'Order - Ver y Borrar');");
        db.execSQL(" INSERT INTO `language` VALUES ('107', 'New Credit Account', 'New Credit Account', 'Nuevo Cr\u043f\u0457\u0405dito');");
        db.execSQL(" INSERT INTO `language` VALUES ('108', 'Credit Amount', 'Credit Amount', 'Monto Cr\u043f\u0457\u0405dito');");
        db.execSQL(" INSERT INTO `language` VALUES ('109', 'History of Payment', 'History of Payment', 'Hist\u043f\u0457\u0405rico de Pagos');");
        db.execSQL(" INSERT INTO `language` VALUES ('110', 'Payment Details', 'Payment Details', 'Detalles de Pago');");
        db.execSQL(" INSERT INTO `language` VALUES ('111', 'Return - New', 'Return - New', 'Devoluci\u043f\u0457\u0405n - Nueva');");
        db.execSQL(" INSERT INTO `language` VALUES ('112', 'Product Return', 'Product Return', 'Producto a Devolver');");
        db.execSQL(" INSERT INTO `language` VALUES ('113', 'Product Given', 'Product Given', 'Producto Entregado');");
        db.execSQL(" INSERT INTO `language` VALUES ('114', 'S', 'S', 'S');");
        db.execSQL(" INSERT INTO `language` VALUES ('115', 'Produ', 'Produ', 'Produ');");
        db.execSQL(" INSERT INTO `language` VALUES ('116', 'Total Return', 'Total Return', 'Total Devoluci\u043f\u0457\u0405n');");
        db.execSQL(" INSERT INTO `language` VALUES ('117', 'Total Given', 'Total Given', 'Total Entregado');");
        db.execSQL(" INSERT INTO `language` VALUES ('118', 'History of Return', 'History of Return', 'Hist\u043f\u0457\u0405rico de Devoluciones');");
        db.execSQL(" INSERT INTO `language` VALUES ('119', 'Return - View & Delete', 'Return - View & Delete', 'Devoluci\u043f\u0457\u0405n - Ver & Borrar');");
        db.execSQL(" INSERT INTO `language` VALUES ('120', 'History 0f Deliveries', 'History 0f Deliveries', 'Hist\u043f\u0457\u0405rico de Entregas');");
        db.execSQL(" INSERT INTO `language` VALUES ('121', 'Delivery - Order', 'Delivery - Order', 'Entrega - Pedido');");
        db.execSQL(" INSERT INTO `language` VALUES ('122', 'OQty', 'OQty', 'CantO');");
        db.execSQL(" INSERT INTO `language` VALUES ('123', 'DQty', 'DQty', 'CantE');");
        db.execSQL(" INSERT INTO `language` VALUES ('124', 'No Sale Reason', 'No Sale Reason', 'Motivo de No Venta');");
        db.execSQL(" INSERT INTO `language` VALUES ('125', 'Description', 'Description', 'Descripci\u043f\u0457\u0405n');");
        db.execSQL(" INSERT INTO `language` VALUES ('126', 'DSD - End of Day', 'DSD - End of Day', 'DSD - Fin de D\u043f\u0457\u0405a');");
        db.execSQL(" INSERT INTO `language` VALUES ('127', 'Finish End of Day', 'Finish End of Day', 'Terminar Fin de D\u043f\u0457\u0405a');");
        db.execSQL(" INSERT INTO `language` VALUES ('128', 'Select Customer', 'Select Customer', 'Seleccione Cliente');");
        db.execSQL(" INSERT INTO `language` VALUES ('129', 'CNo', 'CNo', 'CNo');");
        db.execSQL(" INSERT INTO `language` VALUES ('130', 'AccBal', 'AccBal', 'SaldoCte');");
        db.execSQL(" INSERT INTO `language` VALUES ('131', 'Start Sync', 'Start Sync', 'Iniciar Sincr');");
        db.execSQL(" INSERT INTO `language` VALUES ('132', 'Todays Day', 'Todays Day', 'Hoy es');");
        db.execSQL(" INSERT INTO `language` VALUES ('133', 'Clear', 'Clear', 'Limpiar');");
        db.execSQL(" INSERT INTO `language` VALUES ('134', 'DSD - Admin Panel', 'DSD - Admin Panel', 'DSD - Panel Admin');");
        db.execSQL(" INSERT INTO `language` VALUES ('135', 'Save Url', 'Save Url', 'Guardar URL');");
        db.execSQL(" INSERT INTO `language` VALUES ('136', 'Current Password', 'Current Password', 'Clave Actual');");
        db.execSQL(" INSERT INTO `language` VALUES ('137', 'New Password', 'New Password', 'Nueva Clave');");
        db.execSQL(" INSERT INTO `language` VALUES ('138', 'Conform Password', 'Conform Password', 'Confirmar Clave');");
        db.execSQL(" INSERT INTO `language` VALUES ('139', 'Change Password', 'Change Password', 'Cambiar Clave');");
        db.execSQL(" INSERT INTO `language` VALUES ('140', 'Email Id', 'Email Id', 'Email');");
        db.execSQL(" INSERT INTO `language` VALUES ('141', 'Save Email Details', 'Save Email Details', 'Guardar detalles de Email');");
        db.execSQL(" INSERT INTO `language` VALUES ('142', 'Update Now', 'Update Now', 'Actualizar Ahora');");
        db.execSQL(" INSERT INTO `language` VALUES ('143', 'Sync Now', 'Sync Now', 'Sincr Ahora');");
        db.execSQL(" INSERT INTO `language` VALUES ('144', 'Sign Out', 'Sign Out', 'Salir');");
        db.execSQL(" INSERT INTO `language` VALUES ('145', 'Url', 'Url', 'Url');");
        db.execSQL(" INSERT INTO `language` VALUES ('146', 'New Url Sucessufully Update', 'New Url Sucessufully Update', 'Nueva URL actualizada con \u043f\u0457\u0405xito');");
        // Java's '\\' puts a single backslash in the SQL. SQLite string literals do not treat it
        // as an escape, so the stored text holds one backslash.
        db.execSQL(" INSERT INTO `language` VALUES ('147', 'Put back slash on end of url', 'Put back slash on end of url', 'Ponga \\ al final de la URL');");
        db.execSQL(" INSERT INTO `language` VALUES ('148', 'Put Http', 'Put Http', 'Agregue HTTP');");
        db.execSQL(" INSERT INTO `language` VALUES ('149', 'New Password Change Successfully', 'New Password Change Successfully', 'Nueva Clave cambiada con \u043f\u0457\u0405xito');");
        db.execSQL(" INSERT INTO `language` VALUES ('150', 'New Password and Conform Password not match', 'New Password and Conform Password not match', 'Nueva Clave y Confirmaci\u043f\u0457\u0405n no coinciden');");
        db.execSQL(" INSERT INTO `language` VALUES ('151', 'Old Password Incorrect', 'Old Password Incorrect', 'Clave anterior incorrecta');");
        db.execSQL(" INSERT INTO `language` VALUES ('152', 'Select Record', 'Select Record', 'Seleccione Registro');");
        db.execSQL(" INSERT INTO `language` VALUES ('153', 'Invaild Password', 'Invaild Password', 'Clave Inv\u043f\u0457\u0405lida');");
        db.execSQL(" INSERT INTO `language` VALUES ('154', 'Please enter vaild credentials', 'Please enter vaild credentials', 'Introduzca credenciales v\u043f\u0457\u0405lidas');");
        db.execSQL(" INSERT INTO `language` VALUES ('155', 'Device Not allowed By admin', 'Device Not allowed By admin', 'Dispositivo no permitido por Admin');");
        db.execSQL(" INSERT INTO `language` VALUES ('156', 'Are You Sure You Want To Exit?', 'Are You Sure You Want To Exit?', '\u043f\u0457\u0405Desea salir?');");
        db.execSQL(" INSERT INTO `language` VALUES ('157', 'Incorrect Password', 'Incorrect Password', 'Clave Incorrecta');");
        db.execSQL(" INSERT INTO `language` VALUES ('158', 'You are not assigned to the route', 'You are not assigned to the route', 'No est\u043f\u0457\u0405 asignado a la ruta');");
        db.execSQL(" INSERT INTO `language` VALUES ('159', 'Invalid User Name and Password', 'Invalid User Name and Password', 'Usuario y Clave inv\u043f\u0457\u0405lidos');");
        db.execSQL(" INSERT INTO `language` VALUES ('160', 'Users Record is empty. Contact Administrator', 'Users Record is empty. Contact Administrator', 'Sin registros. Contacte al Admin');");
        db.execSQL(" INSERT INTO `language` VALUES ('161', 'Set Server Address. Contact Administrator', 'Set Server Address. Contact Administrator', 'Defina direcci\u043f\u0457\u0405n de servidor. Contacte al Admin');");
        db.execSQL(" INSERT INTO `language` VALUES ('162', 'Enter UserID and Password', 'Enter UserID and Password', 'Introduzca Usuario y Clave');");
        db.execSQL(" INSERT INTO `language` VALUES ('164', 'Please Select Record', 'Please Select Record', 'Seleccione Registro');");
        db.execSQL(" INSERT INTO `language` VALUES ('165', 'No item Select in grid.', 'No item Select in grid.', 'Sin selecci\u043f\u0457\u0405n en el grid.');");
        db.execSQL(" INSERT INTO `language` VALUES ('166', 'Settlement value is larger then Current value and unsettled amounts', 'Settlement value is larger then Current value and unsettled amounts', 'Valor de liquidaci\u043f\u0457\u0405n es mayor a Valor actual y montos sin liquidar');");
        db.execSQL(" INSERT INTO `language` VALUES ('167', 'No Selection', 'No Selection', 'Sin Selecci\u043f\u0457\u0405n');");
        db.execSQL(" INSERT INTO `language` VALUES ('168', 'Item already exists', 'Item already exists', 'Ya existe');");
        db.execSQL(" INSERT INTO `language` VALUES ('169', 'unconfirmed returns exists for this item. You dont have enough Qty', ' unconfirmed returns exists for this item. You dont have enough Qty', ' existen devoluciones sin confirmar. No tienes suficiente cantidad');");
        db.execSQL(" INSERT INTO `language` VALUES ('170', 'you dont have enough Qty', 'you dont have enough Qty', 'no tienes suficiente cantidad');");
        db.execSQL(" INSERT INTO `language` VALUES ('171', 'Enter Name and Description.', 'Enter Name and Description.', 'Introduzca Nombre y Descripci\u043f\u0457\u0405n');");
        db.execSQL(" INSERT INTO `language` VALUES ('172', 'Select order', 'Select order', 'Seleccione Pedido');");
        db.execSQL(" INSERT INTO `language` VALUES ('173', 'Following products dont have sufficient inventory. ', 'Following products dont have sufficient inventory. ', 'Los siguientes productos no tienen suficiente inventario. ');");
        db.execSQL(" INSERT INTO `language` VALUES ('174', 'Delivered Qty exceeds Order Qty', 'Delivered Qty exceeds Order Qty', 'Cantidad entregada excede Cantidad Pedida');");
        db.execSQL(" INSERT INTO `language` VALUES ('175', 'Delivered Qty exceeds Inventory', 'Delivered Qty exceeds Inventory', 'Cantidad Entregada excede al inventario');");
        db.execSQL(" INSERT INTO `language` VALUES ('176', 'Total and Amount should be same', 'Total and Amount should be same', 'Monto y Total deben ser iguales');");
        db.execSQL(" INSERT INTO `language` VALUES ('177', 'No Records', 'No Records', 'Sin Registros');");
        db.execSQL(" INSERT INTO `language` VALUES ('178', 'Qty is higher than Inventory', 'Qty is higher than Inventory', 'Cantidad es mayor al Inventario');");
        db.execSQL(" INSERT INTO `language` VALUES ('179', 'Insufficient Data', 'Insufficient Data', 'Datos Insuficientes');");
        db.execSQL(" INSERT INTO `language` VALUES ('180', 'Product already Added', 'Product already Added', 'Producto ya Agregado');");
        db.execSQL(" INSERT INTO `language` VALUES ('181', 'Total is larger then CreditAmount', 'Total is larger then CreditAmount', 'Total mayor al Monto de Cr\u043f\u0457\u0405dito');");
        db.execSQL(" INSERT INTO `language` VALUES ('182', 'Total is larger then Amount', 'Total is larger then Amount', 'Total es mayor al Monto');");
        db.execSQL(" INSERT INTO `language` VALUES ('183', 'Given Qty Exceeds Inventory', 'Given Qty Exceeds Inventory', 'Cantidad Entregada excede al Inventario');");
        db.execSQL(" INSERT INTO `language` VALUES ('184', 'Please check your input', 'Please check your input', 'Revisa lo introducido');");
        db.execSQL(" INSERT INTO `language` VALUES ('185', 'Sync Successfully Completed', 'Sync Successfully Completed', 'Sincronizaci\u043f\u0457\u0405n Exitosa');");
        db.execSQL(" INSERT INTO `language` VALUES ('186', 'Update error!', 'Update error!', '\u043f\u0457\u0405Error de Actualizaci\u043f\u0457\u0405n!');");
        db.execSQL(" INSERT INTO `language` VALUES ('187', 'List Deleted', 'List Deleted', 'Lista Eliminada');");
        db.execSQL(" INSERT INTO `language` VALUES ('188', 'Item(s) Deleted', 'Item(s) Deleted', 'Elemento(s) Eliminados');");
        db.execSQL(" INSERT INTO `language` VALUES ('189', 'Deleted', 'Deleted', 'Eliminado');");
        db.execSQL(" INSERT INTO `language` VALUES ('190', 'Saved', 'Saved', 'Guardado');");
        db.execSQL(" INSERT INTO `language` VALUES ('191', 'Discarded', 'Discarded', 'Descartado');");
        db.execSQL(" INSERT INTO `language` VALUES ('192', 'Are you sure you want to Signout?', 'Are you sure you want to Signout?', '\u043f\u0457\u0405Desea Salir?');");
        db.execSQL(" INSERT INTO `language` VALUES ('193', 'Incorrect Bar Code', 'Incorrect Bar Code', 'Incorrect Bar Code');");
        db.execSQL(" INSERT INTO `language` VALUES ('194', 'File Path', 'File Path', 'File Path');");
        db.execSQL(" INSERT INTO `language` VALUES ('195', 'Export DB', 'Export DB', 'Export DB');");
        db.execSQL(" INSERT INTO `language` VALUES ('196', 'English', 'English', 'English');");
        db.execSQL(" INSERT INTO `language` VALUES ('197', 'Spanish', 'Spanish', 'Spanish');");
        db.execSQL(" INSERT INTO `language` VALUES ('198', 'Language', 'Language', 'Language');");
        db.execSQL(" INSERT INTO `language` VALUES ('199', 'Sync Time', 'Sync Time', 'Sync Time');");
        db.execSQL(" INSERT INTO `language` VALUES ('200', 'GPS Time', 'GPS Time', 'GPS Time');");
        db.execSQL(" INSERT INTO `language` VALUES ('201', 'Sync Auto', 'Sync Auto', 'Sync Auto');");
        db.execSQL(" INSERT INTO `language` VALUES ('202', 'Send Log', 'Send Log', 'Env Log');");
        db.execSQL(" INSERT INTO `language` VALUES ('203', 'Printer', 'Printer', 'Printer');");
        db.execSQL(" INSERT INTO `language` VALUES ('204', 'Loading DSD', 'Loading DSD', 'Loading DSD');");
        db.execSQL(" INSERT INTO `language` VALUES ('205', 'Loading SFA', 'Loading SFA', 'Loading SFA');");
        db.execSQL(" INSERT INTO `language` VALUES ('206', 'Start Upload', 'Start Upload', 'Start Upload');");
        // The ids jump to 514 here. Ids are looked up by value, not by position, so the gap
        // changes nothing.
        db.execSQL(" INSERT INTO `language` VALUES ('514', 'SFA_Login', 'SFA - Login', 'SFA - Login');");
        db.execSQL(" INSERT INTO `language` VALUES ('515', 'Start Download', 'Start Download', 'Start Download');");
        db.execSQL(" INSERT INTO `language` VALUES ('516', 'Click button', 'Click button', 'Click button');");
        db.execSQL(" INSERT INTO `language` VALUES ('517', 'WRITE EXTERNAL STORAGE', 'WRITE EXTERNAL STORAGE', 'ESCRIBIR EN ALMACENAMIENTO EXTERNO');");
        db.execSQL(" INSERT INTO `language` VALUES ('518', 'ACCESS FINE LOCATION', 'ACCESS FINE LOCATION', 'ACCESAR TU UBICACI\u0413\u201cN POR MEDIO DE RED DE DATOS');");
        db.execSQL(" INSERT INTO `language` VALUES ('519', 'ACCESS COARSE LOCATION', 'ACCESS COARSE LOCATION', 'ACCESAR TU UBICACI\u0413\u201cN POR MEDIO DE GPS');");
        db.execSQL(" INSERT INTO `language` VALUES ('520', 'Integra-Blue', 'Integra-Blue', 'Integra-Blue');");
        db.execSQL(" INSERT INTO `language` VALUES ('521', 'Integra-Black', 'Integra-Black', 'Integra-Black');");
    }

}
