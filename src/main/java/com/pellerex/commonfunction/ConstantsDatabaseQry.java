/*
 * Defines the SQLite schema as a set of CREATE TABLE statements, one public static String per
 * table, with no methods and no other state. Each string is a complete statement on its own. None
 * uses IF NOT EXISTS, so running one against a database that already has that table fails. None
 * declares REFERENCES or FOREIGN KEY, so the statements can run in any order, and links between
 * tables rest only on matching columns such as RouteId or CustomerId and on paired UniqueId texts,
 * which the database never checks. Apart from two DEFAULT NULL clauses no column has a default, so
 * every insert must supply each NOT NULL column.
 */
package com.pellerex.commonfunction;

/**
 * Table names are quoted three ways, as [name], as 'name' and bare, and column names mostly in
 * single quotes; SQLite reads all of these as identifiers. It matches table and column names
 * without regard to case, so a table created as [Credits] is also reached as credits.
 */
public class ConstantsDatabaseQry {
	/**
	 * id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it becomes the rowid: a row inserted
	 * with an id keeps it, and a row inserted without one gets the current largest id plus one.
	 * IsActive, ModifiedBy and ModifiedDate may be null.
	 */
	public static String TABLE_BRANCHES = "CREATE TABLE [branches] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY,"
			+ " 'Number' TEXT NOT NULL, 'Name' TEXT NOT NULL,"
			+ " 'ShortName' TEXT NOT NULL,"
			+ " 'IsActive' INTEGER, 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME);";

	/**
	 * id is AUTOINCREMENT, so SQLite never hands out a value twice, even after deletes, and keeps
	 * the counter in its sqlite_sequence table. RouteId and RepId are declared TEXT, so an integer
	 * such as 12 written there is stored as the text '12'; latitude and longitude are text as
	 * well.
	 */
	public static String TABLE_CALLS = "CREATE TABLE [calls] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'RouteId' TEXT NOT NULL, 'RepId' TEXT,"
			+ " 'StartDate' DATETIME NOT NULL,"
			+ " 'EndDate' DATETIME NOT NULL,"
			+ " 'latitude' TEXT NOT NULL," + " 'longitude' TEXT NOT NULL,"
			+ " 'CustomerId' INTEGER NOT NULL," + " 'NoSaleReasonId' INTEGER,"
			+ " 'NoSaleReasonUniqueId' TEXT,"
			+ " 'NoScanningReasonId' INTEGER,"
			+ " 'NoScanningReasonUniqueId' TEXT,"
			+ " 'ScheduledDate' DATETIME NOT NULL,"
			+ " 'IsScheduled' INTEGER NOT NULL,"
			+ "'UniqueId' TEXT,"
			+ " 'IsMobileSync' INTEGER NOT NULL,"
			+ "'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL," + " 'IsSync' INTEGER" + "); ";

	/**
	 * Each city points to a state through the required StateId, just as each location points to a
	 * city through CityId; only matching ids hold the chain together.
	 */
	public static String TABLE_CITIES = "CREATE TABLE [cities] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY,"
			+ " 'name' TEXT NOT NULL, 'StateId' INTEGER NOT NULL); ";

	/**
	 * name is nullable and not unique, so a lookup by name can find no row or several.
	 * NumericValue has REAL affinity, so a 3 written there is stored as 3.0. GroupId is the only
	 * required column besides id.
	 */
	public static String TABLE_CONFIGURATION = "CREATE TABLE [configuration] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'name' TEXT,"
			+ " 'NumericValue' REAL," + " 'StringValue' TEXT,"
			+ "'GroupId' INTEGER NOT NULL); ";

	/**
	 * id is the rowid alias and IsDefault is a nullable INTEGER; nothing in the schema stops more
	 * than one row from having IsDefault set.
	 */
	public static String TABLE_CUSTOMERCLASSIFICATION = "CREATE TABLE [customerclassification] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY,"
			+ " 'name' TEXT NOT NULL,"
			+ " 'description' TEXT NOT NULL,"
			+ " 'IsDefault' INTEGER,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL); ";
	/**
	 * Besides id, the four location ids and a long run of flags, list ids and capacity bounds are
	 * NOT NULL with no default, so an insert that leaves out any of them fails with a constraint
	 * error. PriceListId and ProductListsId may be null, while FlexDiscountId, DiscountsGeneralId,
	 * DiscountListId and TaxListId may not. CustomerNumber and Name are optional, and the required
	 * BranchesProducts text has no constraint on its content.
	 */
	public static String TABLE_CUSTOMERS = "CREATE TABLE [customers] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY,"
			+ " 'CustomerNumber' TEXT," + " 'Name' TEXT,"
			+ "'Email' TEXT,"
			+ " 'InvoiceName' TEXT,"
			+ " 'TIN' TEXT," + " 'Address1' TEXT," + " 'Address2' TEXT,"
			+ " 'LeftStreet' TEXT," + " 'RightStreet' TEXT,"
			+ " 'latitude' TEXT," + " 'longitude' TEXT,"
			+ " 'IsActive' INTEGER,"
			+ " 'StateId' INTEGER NOT NULL," + " 'CityId' INTEGER NOT NULL,"
			+ " 'LocationId' INTEGER NOT NULL,"
			+ " 'BranchId' INTEGER NOT NULL, "

			+ " 'CustomerTypeId' INTEGER,"
			+ " 'CustomerClassificationId' INTEGER,"
			+ " 'PriceListId' INTEGER,"
			+ " 'ProductListsId' INTEGER,"
			+ " 'IsCredit' INTEGER,"
			+ " 'CreditLimit' REAL,"
			+ " 'AccountBalance' REAL,"
			+ " 'IsProspect' INTEGER,"
			+ " 'IsPOMandatory' INTEGER,"
			+ "'IsSignatureMandatory' INTEGER NOT NULL,"
			+ "'IsTop10Enabled' INTEGER NOT NULL,"
			+ "'IsPriorityEnabled'  INTEGER NOT NULL,"
			+ " 'IsEarlyOrderEnabled' INTEGER NOT NULL,"
			+ "  'IsNoSalesEnabled' INTEGER NOT NULL," +
			"'IsCreatedOrderEnabled' INTEGER NOT NULL,"
			+ " 'IsPickingOrderEnabled' INTEGER NOT NULL,"
			+ " 'UniqueId' TEXT," + " 'DayOffSet' INTEGER,"
			+ " 'Telephone' TEXT," + " 'Cellphone' TEXT,"
			+ " 'DefaultPaymentTypeId' INTEGER,"
			+ "'IsGeneralOrderEnabled' INTEGER NOT NULL,"
			+ "'IsServiceCustomer' INTEGER NOT NULL," + " 'CallDay' INTEGER,"
			+ "'ChannelId' INTEGER," + "'BannerId' INTEGER,"
			+ "'ParentCustomerId' INTEGER," + " 'Top10Id' INTEGER,"
			+ "'IsContactMandatory' INTEGER," + " 'CreatedBy' INTEGER,"
			+ " 'CreatedDate' DATETIME," + " 'FlexDiscountId'   INTEGER NOT NULL,"
			+ "'DiscountsGeneralId'   INTEGER NOT NULL," +
			" 'BranchesProducts' TEXT NOT NULL," + " 'DiscountListId'   INTEGER NOT NULL,"
			+ "'IsPriority'  INTEGER NOT NULL,"
			+ " 'IsMutipleAddresses'  INTEGER NOT NULL,"
			+ "'ModifiedBy' INTEGER,"
			+ " 'PoIsNumeric' INTEGER NOT NULL,"
			+ "'Capacity1Min' REAL NOT NULL,"
			+ "'Capacity1Max' REAL NOT NULL,"
			+ " 'Capacity2Min' REAL NOT NULL,"
			+ "'Capacity2Max' REAL NOT NULL,"
			+ "'TaxListId' INTEGER NOT NULL,"
			+ " 'Capacity3Min' REAL NOT NULL,"
			+ "'Capacity3Max' REAL NOT NULL,"
			+ " 'ModifiedDate' DATETIME," + "'IsSelect' INTEGER,"
			+ "'IsSync' INTEGER, 'IsParent' INTEGER); ";

	/**
	 * All columns are required, including the four audit columns, so a row written here must carry
	 * CreatedBy, CreatedDate, ModifiedBy and ModifiedDate.
	 */
	public static String TABLE_CUSTOMERTYPES = "CREATE TABLE [customertypes] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY,"
			+ " 'name' TEXT NOT NULL,"
			+ " 'description' TEXT NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL); ";

	/**
	 * id is NOT NULL but neither PRIMARY KEY nor UNIQUE, so the table keeps its own hidden rowid
	 * and accepts two rows with the same id.
	 */
	public static String TABLE_CATALOGUE = "CREATE TABLE [catalogue] ("
			+ "'id' INTEGER NOT NULL," + " 'name' TEXT NOT NULL,"
			+ " 'description' TEXT NOT NULL," + " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL); ";

	/**
	 * Id is the rowid alias. RoleId is declared TEXT, so a role id of 3 written here is stored as
	 * '3'. Picture is a BLOB kept in the row. IsLogin is the one column named without quotes,
	 * which SQLite treats the same way.
	 */
	public static String TABLE_EMPLOYEES = "CREATE TABLE [employees] ("
			+ "'Id'"
			+ " INTEGER NOT NULL PRIMARY KEY ,"
			+ " 'EmployeeNumber' TEXT,"
			+ " 'FirstName' TEXT NOT NULL,"
			+ " 'LastName1' TEXT NOT NULL,"
			+ " 'LastName2' TEXT,"
			+ " 'DailySalary' REAL,"
			+ " 'Commission' REAL,"
			+ " 'Birthday' DATE,"
			+ " 'PaymentMethod' TEXT NOT NULL,"
			+ " 'CashAmount' REAL,"
			+ " 'BankAccountNumber' TEXT,"
			+ " 'TIN' TEXT,"
			+ " 'SSN' TEXT,"
			+ " 'CURP' TEXT,"
			+ " 'Picture' BLOB,"
			+ " 'UserName' TEXT NOT NULL,"
			+ " 'Email' TEXT NOT NULL,"
			+ " 'Password' TEXT NOT NULL,"
			+ " 'ResetPassword' TEXT,"
			+ " 'RoleId' TEXT,"
			+ " 'BranchId' INTEGER,"
			+ " 'IsMobile' INTEGER NOT NULL,"
			+ " 'IsActive' INTEGER NOT NULL,"
			+ " 'Note' TEXT,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER,"
			+ " 'ModifiedDate' DATETIME," + " IsLogin INTEGER"
			+ ");";

	/**
	 * Every column except id may be null. IsSync and IsSelect have no default, so a row inserted
	 * without them holds NULL, which matches neither IsSync = 0 nor IsSync = 1 in a WHERE clause.
	 */
	public static String TABLE_INVENTORYAUDITS = "CREATE TABLE [inventoryaudits] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'AcceptedRepId' INTEGER,"
			+ " 'RouteId' INTEGER,"
			+ " 'AcceptedAuditorId' INTEGER,"
			+ " 'UniqueId' TEXT,"
			+ " 'CreatedBy' INTEGER,"
			+ " 'CreatedDate' DATETIME,"
			+ " 'ModifiedBy' INTEGER,"
			+ " 'ModifiedDate' DATETIME,"
			+ "'IsSync' INTEGER,"
			+ "'IsSelect' INTEGER" + "); ";

	/**
	 * IdInventory and ProductId are required. inventory and qty are nullable REAL, so a count of 4
	 * is stored as 4.0 and still compares equal to 4. UniqueId and SubUniqueId carry no UNIQUE
	 * constraint.
	 */
	public static String TABLE_INVENTORYAUDITSDETAILS = "CREATE TABLE [inventoryauditsdetails] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'IdInventory' INTEGER NOT NULL,"
			+ " 'ProductId' INTEGER NOT NULL,"
			+ " 'inventory' REAL,"
			+ " 'qty' REAL,"
			+ " 'UniqueId' TEXT,"
			+ " 'SubUniqueId' TEXT,"
			+ "'CreatedBy' INTEGER,"
			+ " 'CreatedDate' DATETIME,"
			+ " 'ModifiedBy' INTEGER,"
			+ " 'ModifiedDate' DATETIME," + "'IsSync' INTEGER" + "); ";

	/**
	 * CityId is required, so every location must name a city id.
	 */
	public static String TABLE_LOCATIONS = "CREATE TABLE [locations] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY,"
			+ " 'name' TEXT NOT NULL," + " 'CityId' INTEGER NOT NULL); ";

	/**
	 * Id is AUTOINCREMENT, so locally inserted modules get ever-increasing ids. ModuleName and
	 * ModuleCode are required, but nothing makes them unique.
	 */
	public static String TABLE_MODULES = "CREATE TABLE [modules] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'ModuleName' TEXT NOT NULL," + " 'ModuleCode' TEXT NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER,"
			+ " 'ModifiedDate' DATETIME); ";

	/**
	 * CustomerId, RouteId, RepId and CatalogueId are all required; Description, UniqueId and the
	 * audit columns are optional. IsSync has no default, so it reads NULL until it is set.
	 */
	public static String TABLE_NOSALEREASON = "CREATE TABLE [nosalereason] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'CustomerId' INTEGER NOT NULL,"
			+ " 'RouteId' INTEGER NOT NULL," + " 'RepId' INTEGER NOT NULL,"
			+ " 'CatalogueId' INTEGER NOT NULL,"
			+ " 'Description' TEXT,"
			+ " 'UniqueId' TEXT , 'CreatedBy' INTEGER,"
			+ " 'CreatedDate' DATETIME,"
			+ " 'ModifiedBy' INTEGER,"
			+ " 'ModifiedDate' DATETIME," + "'IsSync' INTEGER); ";

	/**
	 * CustomerId, RouteId, RepId, CallId, PriceListId, ContactId, OrderDate, AddressId and
	 * IsMobileSync are required, while OrderNumber, every total and every discount column may be
	 * null. The DATE columns get NUMERIC affinity: a bare number written there is stored as a
	 * number, while date text that is not a well-formed number stays text. Signature and
	 * DeliverySign are BLOBs.
	 */
	public static String TABLE_ORDERS = "CREATE TABLE [orders] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'CustomerId' INTEGER NOT NULL,"
			+ " 'RouteId' INTEGER NOT NULL," + " 'RepId' INTEGER NOT NULL, "
			+ " 'CallId' INTEGER NOT NULL,"
			+ "'PriceListId' INTEGER NOT NULL,"
			+ "'ContactId' INTEGER NOT NULL,"
			+ " 'OrderNumber' TEXT ,"
			+ " 'OrderDate' DATE NOT NULL,"
			+ " 'DeliveryDate' DATE,"
			+ " 'DeliveryDateReal' DATE,"
			+ " 'TotalQtyS' REAL," + " 'TotalQty0' REAL,"
			+ " 'TotalQty' REAL," + " 'SubTotalAmount' REAL,"
			+ " 'TotalTax' REAL," +
			"'TotalDiscount' REAL,"
			+ " 'TotalAmount' REAL,"
			+"'DiscountPct1' REAL,"
			+ " 'DiscountPct2' REAL,"
			+ "'DiscountPct3' REAL,"
			+"'DiscountGeneral1' REAL,"
			+ "'DiscountGeneral2' REAL,"
			+ "'DiscountGeneral3' REAL,"
			+ "'DiscountOthers1' REAL,"
			+ "'DiscountOthers2' REAL,"
			+ "'DiscountOthers3' REAL,"
			+ "'IsDelivered' INTEGER,"
			+ "'UniqueId' TEXT, 'Payment' REAL ,'OrderType' TEXT, 'Comments' TEXT, 'PurchaseOrderNumber' TEXT,'Signature' blob, "
			+ "'SignName' TEXT, 'DeliveredRouteId' INTEGER, " +
			" 'StatusId' INTEGER,"
			+ "'CreatedRepId' INTEGER,'ContactUniqueId' TEXT, 'AddressId' INTEGER NOT NULL, 'IsMobileSync' INTEGER NOT NULL, 'CreatedBy' INTEGER,'CreatedDate' DATETIME, 'ModifiedBy' INTEGER,'ModifiedDate' DATETIME,'IsSelect' INTEGER,'IsSync' INTEGER,'IsEdit' INTEGER,'DeliverySign' blob,'DeliverySignName' TEXT); ";

	/**
	 * OrderId, ProductId, the three QtyOrdered columns, QtyDelivered, Price and every amount,
	 * discount and tax column are required; only the three DiscountNpct columns and the trailing
	 * flags may be null. REAL affinity turns a quantity of 6 into 6.0, and because SQLite compares
	 * numbers by value, QtyOrdered = 6 still matches.
	 */
	public static String TABLE_ORDERSDETAILS = "CREATE TABLE [ordersdetails] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'OrderId' INTEGER NOT NULL,"
			+"'ProductId' INTEGER NOT NULL, "
			+ "'QtyOrderedS' REAL NOT NULL,"
			+ " 'QtyOrderedO' REAL NOT NULL,"
			+ " 'QtyOrdered' REAL NOT NULL,"
			+ " 'QtyDelivered' REAL NOT NULL,"
			+ " 'Price' REAL NOT NULL,"
			+ " 'SubTotalAmount' REAL NOT NULL,"
			+ " 'Discount1' REAL NOT NULL," +
			" 'Discount2' REAL NOT NULL," +
			" 'Discount3' REAL NOT NULL," +
			" 'Discount1pct' REAL ," +
			" 'Discount2pct' REAL ," +
			" 'Discount3pct' REAL ," +
			" 'taxes1' REAL NOT NULL,"
			+ " 'taxes2' REAL NOT NULL,"
			+ " 'taxes3' REAL NOT NULL,"
			+ " 'TotalDiscount' REAL NOT NULL,"
			+ " 'TotalTaxes' REAL NOT NULL,"
			+ " 'TotalAmount' REAL NOT NULL,"
			+ "'SubTotalAmountGross' REAL NOT NULL,"
			+ "'UniqueId' TEXT," +
			" 'SubUniqueId' TEXT," +
			" 'CreatedBy' INTEGER NOT NULL," +
			" 'CreatedDate' DATETIME NOT NULL," +
			" 'ModifiedBy' INTEGER NOT NULL," +
			" 'ModifiedDate' DATETIME NOT NULL,"
			+ "'IsSelect' INTEGER, 'IsSave' INTEGER,'IsSync' INTEGER,'IsSfa' INTEGER); ";

	/**
	 * Created as [Credits], and SQLite matches table names without regard to case. OrderId and
	 * OrderUniqueId may both be null, so a credit need not point at an order; OrderUniqueId is
	 * declared Text, which SQLite reads as TEXT.
	 */
	public static String TABLE_CREDITS = "CREATE TABLE [Credits] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'CustomerId' INTEGER NOT NULL,"
			+ " 'RouteId' INTEGER NOT NULL," + " 'RepId' INTEGER NOT NULL, "
			+ " 'CallId' INTEGER NOT NULL,"
			+ " 'CreditDate' DATE NOT NULL,"
			+ " 'DeliveryDate' DATE,"
			+ " 'DeliveryDateReal' DATE,"
			+ " 'TotalQty' REAL,"
			+ " 'TotalTax' REAL,"
			+ " 'TotalAmount' REAL,"
			+ " 'IsDelivered' INTEGER,"
			+ "'OrderId' INTEGER,"
			+ "'UniqueId' TEXT,"
			+ " 'CreditType' TEXT," +
			" 'OrderUniqueId' Text," +
			" 'IsMobileSync' INTEGER NOT NULL,"
			+ " 'CreatedBy' INTEGER,"
			+ " 'CreatedDate' DATETIME," + " 'ModifiedBy' INTEGER,"
			+ " 'ModifiedDate' DATETIME," + "'IsSelect' INTEGER,'IsSync' INTEGER); ";

	/**
	 * Every line needs a ReturnReasonCodeId, and Taxes1 to Taxes3, TotalTaxes and TotalAmount are
	 * required here, whereas the matching totals on Credits may be null.
	 */
	public static String TABLE_CREDITDETAILS = "CREATE TABLE [CreditDetails] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'CreditId' INTEGER NOT NULL,"
			+"'ProductId' INTEGER NOT NULL, "
			+ "'QtyOrdered' REAL NOT NULL,"
			+ " 'QtyDelivered' REAL NOT NULL,"
			+ " 'Price' REAL NOT NULL,"
			+ " 'SubTotalAmount' REAL NOT NULL,"
			+ " 'Taxes1' REAL NOT NULL,"
			+ " 'Taxes2' REAL NOT NULL,"
			+ " 'Taxes3' REAL NOT NULL,"
			+ " 'TotalTaxes' REAL NOT NULL,"
			+ " 'TotalAmount' REAL NOT NULL,"
			+"'UniqueId' TEXT,"
			+" 'SubUniqueId' TEXT,"
			+" 'ReturnReasonCodeId' INTEGER NOT NULL,"+
			" 'CreatedBy' INTEGER NOT NULL," +
			" 'CreatedDate' DATETIME NOT NULL," +
			" 'ModifiedBy' INTEGER NOT NULL," +
			" 'ModifiedDate' DATETIME NOT NULL," +
			"'IsSelect' INTEGER, 'IsSave' INTEGER,'IsSync' INTEGER" +
			"); ";
	/**
	 * The amount is split across seven payment kinds plus TotalAmount, all nullable REAL with no
	 * default, so an unset kind holds NULL. Adding columns with + gives NULL if any term is NULL,
	 * while SUM() and TOTAL() skip NULLs. OrderId and CallUniqueId are optional links.
	 */
	public static String TABLE_PAYMENTS = "CREATE TABLE [payments] (" +
			"'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
			" 'CustomerId' INTEGER NOT NULL,"
			+"'RouteId' INTEGER NOT NULL,"
			+ " 'RepId' INTEGER NOT NULL,"
			+" 'TotalAmount' REAL,"
			+" 'CashAmount' REAL,"
			+ " 'ChequesAmount' REAL,"
			+ "'CreditAmount' REAL,"
			+ " 'CreditCardAmount' REAL, "
			+" 'TransfersAmount' REAL,"
			+ " 'BankingAmount' REAL,"
			+ " 'CreditReturnAmount' REAL,"
			+" 'OrderId' INTEGER,"
			+" 'CallUniqueId' TEXT,"
			+"'UniqueId' TEXT,"
			+"'SubUniqueId' TEXT," +
			"'CreatedBy' INTEGER," +
			" 'CreatedDate' DATETIME," +
			" 'ModifiedBy' INTEGER," +
			" 'ModifiedDate' DATETIME," +
			"'IsSelect' INTEGER," +
			"'IsSync' INTEGER); ";

	/**
	 * IsActive is required but IsDefault may be null; a NULL IsDefault satisfies neither IsDefault
	 * = 0 nor IsDefault = 1.
	 */
	public static String TABLE_PRICELISTS = "CREATE TABLE [pricelists] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY,"
			+ " 'name' TEXT,"
			+ " 'IsActive' INTEGER NOT NULL,"
			+ " 'IsDefault' INTEGER,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL); ";

	/**
	 * The table is named pricelistsdetails, with an s after pricelist that the field name lacks.
	 * PriceListId and IsActive are required, while ProductId, Cost, Price, the three taxes and the
	 * last column, BoxPrice, may be null.
	 */
	public static String TABLE_PRICELISTDETAILS = "CREATE TABLE [pricelistsdetails] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY,"
			+ " 'ProductId' INTEGER,"
			+ " 'Cost' REAL,"
			+ " 'Price' REAL,"
			+ " 'Tax1' REAL,"
			+ " 'Tax2' REAL,"
			+ " 'Tax3' REAL,"
			+ " 'PriceListId' INTEGER NOT NULL,"
			+ " 'IsActive' INTEGER NOT NULL,"
			 +"'CreatedBy' INTEGER NOT NULL," +
			" 'CreatedDate' DATETIME NOT NULL," +
			" 'ModifiedBy' INTEGER NOT NULL," +
			" 'ModifiedDate' DATETIME NOT NULL, 'BoxPrice' REAL); ";

	/**
	 * Brands, categories and lines share one shape: id as the rowid alias, a required name, and
	 * four required audit columns.
	 */
	public static String TABLE_PRODUCTBRANDS = "CREATE TABLE [productbrands] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY," + " 'name' TEXT NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL); ";

	/**
	 * Same shape as productbrands; productsubcategories rows name a category here through
	 * CategoryId.
	 */
	public static String TABLE_PRODUCTCATEGORIES = "CREATE TABLE [productcategories] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY," + " 'name' TEXT NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL); ";

	/**
	 * The name column is written Name rather than name; SQLite column names ignore case, so either
	 * spelling matches.
	 */
	public static String TABLE_PRODUCTLINES = "CREATE TABLE [productlines] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY," + " 'Name' TEXT NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL); ";

	/**
	 * Date and ReceivedDate are both required DATE columns, and type, IsConfirmed, BranchId and
	 * RouteId are required as well; AcceptedRepId and AcceptedWarehouseId stay nullable.
	 */
	public static String TABLE_PRODUCTRECEIVALS = "CREATE TABLE [productreceivals] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'Date' DATE NOT NULL,"
			+ " 'ReceivedDate' DATE NOT NULL,"
			+ " 'type' TEXT NOT NULL,"
			+ " 'IsConfirmed' INTEGER NOT NULL,"
			+ " 'BranchId' INTEGER NOT NULL,"
			+ " 'RouteId' INTEGER NOT NULL,"
			+ " 'AcceptedRepId' INTEGER,"
			+ " 'AcceptedWarehouseId' INTEGER,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ "'UniqueId' TEXT,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL," + " 'IsSelect' INTEGER," +
			"'IsSync' INTEGER); ";

	/**
	 * ReceivalId ties each line to its header row. QtyRequested and QtyReceived are required REAL,
	 * while BoxReceived is a nullable INTEGER.
	 */
	public static String TABLE_PRODUCTRECEIVALSDETAILS ="CREATE TABLE [productreceivalsdetails] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'ProductId' INTEGER NOT NULL,"
			+ " 'QtyRequested' REAL NOT NULL,"
			+ " 'QtyReceived' REAL NOT NULL,"
			+ " 'ReceivalId' INTEGER NOT NULL,"
			+ "'UniqueId' TEXT,"
			+ " 'SubUniqueId' TEXT,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL," +
			"'IsSelect' INTEGER, 'IsSave' INTEGER,'BoxReceived' INTEGER,'IsSync' INTEGER); ";

	/**
	 * Id is the rowid alias and SKU may be null. Name, ShortName, Description, Barcode and
	 * ProductType are required text, while BarCode2 to BarCode4 are optional. The three images are
	 * BLOBs stored in the row, so SELECT * on products reads every image; naming the columns
	 * avoids that.
	 */
	public static String TABLE_PRODUCTS = "CREATE TABLE [products] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY," + " 'SKU' TEXT,"
			+ " 'Name' TEXT NOT NULL," + " 'ShortName' TEXT NOT NULL,"
			+ " 'Description' TEXT NOT NULL," +
			" 'BrandId' INTEGER NOT NULL," +
			"'SubBrandId' INTEGER NOT NULL," +
			" 'CategoryId' INTEGER NOT NULL," +
			" 'SubCategoryId' INTEGER NOT NULL," +
			" 'LineId' INTEGER NOT NULL," +
			" 'UnitsPerBox' INTEGER NOT NULL," +
			" 'Cost' REAL NOT NULL," +
			"'Barcode' TEXT NOT NULL,"
			+ "  'IsActive' INTEGER,"
			+ " 'ProductType' TEXT NOT NULL,"
			+ " 'CasePerPallet' INTEGER," + " 'BatchTracking' INTEGER,"
			+ " 'IsPriority' INTEGER," + " 'DefaultUOM' INTEGER,"
			+ " 'IsDecimal' INTEGER NOT NULL," + " 'BarCode2' TEXT,"
			+ " 'BarCode3' TEXT," + " 'BarCode4' TEXT,"
			+ " 'ProductIdSortOrder' TEXT,"
			+ " 'ProductIdSortInv' TEXT,"
			+ " 'ProductIdSortWarehouse' TEXT,"
			+ " 'Image1' blob,"
			+ " 'Image2' blob,"
			+ " 'Image3' blob,"
			+ " 'Capacity1' REAL NOT NULL,"
			+ "'Capacity2' REAL NOT NULL,"
			+ "'Capacity3' REAL NOT NULL,"
			+ "'IsCompetitor' INTEGER NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL, 'IsPMRequired' INTEGER, 'IsEMRequired' INTEGER); ";
	/**
	 * CreatedDate and ModifiedDate are TEXT here rather than DATETIME, so they are stored exactly
	 * as given, with no numeric conversion. Id is the rowid alias.
	 */
	public static String TABLE_PACKAGINGMATERIALS="CREATE TABLE [packagingmaterials] (" +
			"'Id' INTEGER NOT NULL PRIMARY KEY,"
			+ "'PackagingMaterialId' INTEGER NOT NULL,"
			+ "'ProductId' INTEGER NOT NULL, 'QtyByCase' INTEGER NOT NULL, " +
			"'CreatedDate' TEXT NOT NULL,  'ModifiedDate' TEXT NOT NULL,  'CreatedBy' INTEGER NOT NULL,  'ModifiedBy' INTEGER NOT NULL);";
	/**
	 * BrandId ties each sub-brand to a brand id. products carries both BrandId and SubBrandId as
	 * required columns, and nothing in the schema checks that the two agree.
	 */
	public static String TABLE_PRODUCTSUBBRANDS = "CREATE TABLE [productsubbrands] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY,"
			+ " 'name' TEXT NOT NULL,"
			+ " 'BrandId' INTEGER NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL); ";

	/**
	 * Same two-level shape as productsubbrands, with CategoryId naming a productcategories id.
	 */
	public static String TABLE_PRODUCTSUBCATEGORIES = "CREATE TABLE [productsubcategories] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY,"
			+ " 'name' TEXT NOT NULL,"
			+ " 'CategoryId' INTEGER NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL); ";

	/**
	 * A header with required CustomerId, type, RepId, RouteId and IsMobileSync; returnsdetails
	 * lines attach through ReturnId.
	 */
	public static String TABLE_RETURNS = "CREATE TABLE [returns] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+"'CustomerId' INTEGER NOT NULL,"
			+ " 'type' TEXT NOT NULL,"
			+ " 'RepId' INTEGER NOT NULL," + " 'RouteId' INTEGER NOT NULL,"
			+ "'UniqueId' TEXT," +
			" 'IsMobileSync' INTEGER NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL, 'IsSelect' INTEGER, 'IsSync' INTEGER); ";

	/**
	 * Each line holds a received product and a given product, each with its own id and REAL
	 * quantity, and all four are required, so a line must supply values for both sides.
	 * ReturnReasonCodeId is required too.
	 */
	public static String TABLE_RETURNSDETAILS = "CREATE TABLE [returnsdetails] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'ReturnId' INTEGER NOT NULL,"
			+ " 'IdProductReceived' INTEGER NOT NULL,"
			+ " 'QtyProductReceived' REAL NOT NULL,"
			+ " 'IdProductGiven' INTEGER NOT NULL,"
			+ " 'QtyProductGiven' REAL NOT NULL,"
			+ "'UniqueId' TEXT,"
			+ " 'SubUniqueId' TEXT,"
			+ "'ReturnReasonCodeId' INTEGER NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL," +
			" 'ModifiedDate' DATETIME NOT NULL," +
			"'IsSelect' INTEGER, 'IsSave' INTEGER,'IsSync' INTEGER); ";

	/**
	 * Id is the rowid alias. RoleName and RoleCode are required, while ModifiedBy and ModifiedDate
	 * may be null.
	 */
	public static String TABLE_ROLES = "CREATE TABLE [roles] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY ,"
			+ " 'RoleName' TEXT NOT NULL,"
			+ " 'RoleCode' TEXT NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER,"
			+ " 'ModifiedDate' DATETIME); ";

	/**
	 * Inventory is required REAL, so a value of 10 is kept as 10.0. Nothing stops two rows with
	 * the same ProductId and RouteId, so a per-product figure across such rows needs SUM with
	 * GROUP BY. Type, EditQty and IsEdit are nullable.
	 */
	public static String TABLE_ROUTEINVENTORY = "CREATE TABLE [routeinventory] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'ProductId' INTEGER NOT NULL,"
			+ " 'Inventory' REAL NOT NULL,"
			+ " 'RouteId' INTEGER NOT NULL,"
			+ " 'UserId' INTEGER,"
			+ "'UniqueId' TEXT,"
			+ "'Type' TEXT,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL, 'IsSelect' INTEGER,"
			+ "'EditQty' INTEGER,"
			+ "'IsEdit' INTEGER" +
			" ); ";

	/**
	 * Eight nullable amount columns, the seven kinds in payments plus ExpensesAmount, sit beside a
	 * required TotalAmount; RouteId and UserId are required.
	 */
	public static String TABLE_ROUTEMONEY = "CREATE TABLE [routemoney] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'CashAmount' REAL,"
			+ " 'ChequesAmount' REAL,"
			+ " 'ExpensesAmount' REAL,"
			+ " 'TransfersAmount' REAL,"
			+ " 'BankingAmount' REAL,"
			+ " 'CreditAmount' REAL,"
			+ "'CreditCardAmount' REAL,'CreditReturnAmount' REAL,"
			+ " 'TotalAmount' REAL NOT NULL,"
			+ " 'RouteId' INTEGER NOT NULL,"
			+ " 'UserId' INTEGER NOT NULL,"
			+ " 'UniqueId' TEXT,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL); ";

	/**
	 * Every column except Description, IsSync and the two vehicle check ids is required, including
	 * Prefix, SerialNumber and UserTemplateId.
	 */
	public static String TABLE_ROUTES = "CREATE TABLE [routes] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY," + " 'Name' TEXT NOT NULL,"
			+ " 'Description' TEXT,"
			+ " 'RouteTypeId' INTEGER NOT NULL,"
			+ "'RouteColor' TEXT NOT NULL,"
			+ " 'BranchId' INTEGER NOT NULL," +
			" 'AutoPrice' INTEGER NOT NULL,"
			+ "'IsActive' INTEGER NOT NULL," +
			"'IsDSD' INTEGER NOT NULL," +
			"'UserTemplateId' TEXT NOT NULL," +
			"'SerialNumber' INTEGER NOT NULL," +
			" 'ConfigurationGroupId' INTEGER NOT NULL," +
			" 'Prefix' TEXT NOT NULL," +
			" 'CreatedBy' INTEGER NOT NULL," +
			" 'CreatedDate' DATETIME NOT NULL," +
			" 'ModifiedBy' INTEGER NOT NULL," +
			" 'ModifiedDate' DATETIME NOT NULL," +
			"'IsSync' INTEGER, 'VehicleCheckSODId' INTEGER, 'VehicleCheckEODId' INTEGER); ";

	/**
	 * Description is required here, unlike routes.Description, which may be null.
	 */
	public static String TABLE_ROUTETYPES = "CREATE TABLE [routetypes] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY," + " 'Name' TEXT NOT NULL,"
			+ " 'Description' TEXT NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL); ";

	/**
	 * Ties a route to a user, with both ids required; the pair is not declared unique, so the same
	 * assignment can be stored twice.
	 */
	public static String TABLE_ROUTEUSER = "CREATE TABLE [routeuser] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY,"
			+ " 'RouteId' INTEGER NOT NULL,"
			+ " 'UserId' INTEGER NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL); ";

	/**
	 * Cashier and UserId are required integers beside the nullable AcceptedRepId and
	 * AcceptedWarehouseId. Date is a required DATETIME, which SQLite stores with NUMERIC affinity.
	 */
	public static String TABLE_SETTLEMENTS = "CREATE TABLE [settlements] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'Date' DATETIME NOT NULL,"
			+ " 'TotalAmount' REAL NOT NULL,"
			+ " 'IsConfirmed' INTEGER NOT NULL,"
			+ " 'RouteId' INTEGER NOT NULL,"
			+ "'Cashier' INTEGER NOT NULL,"
			+ " 'UserId' INTEGER NOT NULL,"
			+ " 'AcceptedRepId' INTEGER,"
			+ " 'AcceptedWarehouseId' INTEGER,"
			+ "'UniqueId' TEXT," +
			" 'CreatedBy' INTEGER NOT NULL," +
			" 'CreatedDate' DATETIME NOT NULL," +
			" 'ModifiedBy' INTEGER NOT NULL," +
			" 'ModifiedDate' DATETIME NOT NULL, 'IsSelect' INTEGER," +
			" 'IsSync' INTEGER); ";

	/**
	 * Holds three groups of nine amounts each, ActualAmount, Amount and BalanceAmount, over Cash,
	 * Cheques, Expenses, Transfers, Banking, Credit, CreditCard and CreditReturn plus a total. Of
	 * all of them only the plain TotalAmount is NOT NULL. SettlementId ties each row to a
	 * settlements id.
	 */
	public static String TABLE_SETTLEMENTSDETAILS = "CREATE TABLE [settlementsdetails] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'SettlementId' INTEGER NOT NULL,"
			+ " 'CashActualAmount' REAL,"
			+ "'ChequesActualAmount' REAL,"
			+ "'ExpensesActualAmount' REAL,"
			+ "'TransfersActualAmount' REAL,"
			+ "'BankingActualAmount' REAL,"
			+ "'CreditActualAmount' REAL,"
			+ "'CreditCardActualAmount' REAL,"
			+ "'CreditReturnActualAmount' REAL,"
			+ "'TotalActualAmount' REAL,"
			+ "'CashAmount' REAL,"
			+ " 'ChequesAmount' REAL," +
			"'ExpensesAmount' REAL," +
			"'TransfersAmount' REAL," + " 'BankingAmount' REAL,"
			+ "'CreditAmount' REAL," + " 'CreditCardAmount' REAL," +
			" 'CreditReturnAmount' REAL," + "'ChequesBalanceAmount' REAL,"
			+ "  'TotalAmount' REAL NOT NULL,"
			+ "'TransfersBalanceAmount' REAL," +
			"'CashBalanceAmount' REAL,"
			+ "'ExpensesBalanceAmount' REAL,"
			+ "'BankingBalanceAmount' REAL,"
			+ "'CreditBalanceAmount' REAL,"
			+ "'CreditCardBalanceAmount' REAL,"
			+ "'CreditReturnBalanceAmount' REAL,"+
			"'TotalBalanceAmount' REAL," +
			"'UniqueId' TEXT," +
			" 'SubUniqueId' TEXT," +
			" 'CreatedBy' INTEGER NOT NULL," +
			" 'CreatedDate' DATETIME NOT NULL," +
			" 'ModifiedBy' INTEGER NOT NULL," +
			" 'ModifiedDate' DATETIME NOT NULL," +
			" 'IsSync' INTEGER)";
	/**
	 * statescol is the one optional column; name is required.
	 */
	public static String TABLE_STATES = "CREATE TABLE [states] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY,"
			+ " 'name' TEXT NOT NULL," +
			" 'statescol' TEXT); ";

	/**
	 * A label and value store. label is required but not unique, so writing the same label twice
	 * yields two rows unless the writer updates the existing one.
	 */
	public static String TABLE_SETTINGS = "CREATE TABLE [settings] ("
			+ " 'id' INTEGER NOT NULL PRIMARY KEY,"
			+ " 'label' TEXT NOT NULL,"
			+ " 'value' TEXT NOT NULL);";

	/**
	 * id carries no key. english is required but spanish may be null, so code that reads spanish
	 * has to handle NULL for labels stored only in english.
	 */
	public static String TABLE_LANGUAGE = "CREATE TABLE [language] ("
			+ " 'id' INTEGER NOT NULL,"
			+ " 'label' TEXT NOT NULL,"
			+ "'english' TEXT NOT NULL,"
			+ " 'spanish' TEXT);";

	/**
	 * IsActive is declared TEXT here, so writing 1 stores the text '1'. Id is not a key, so
	 * duplicate ids are kept.
	 */
	public static String TABLE_DEVICES = "CREATE TABLE [devices] ("
			+ " 'Id' INTEGER NOT NULL," + " 'Name' TEXT NOT NULL,"
			+ "'DeviceId' TEXT NOT NULL,"
			+ " 'IsActive' TEXT NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL);";

	/**
	 * The columns up to UniqueId are required; the check times, VehicleCheckApprovedBy and IsSync
	 * may be null. timing has DATETIME declared type.
	 */
	public static String TABLE_ROUTEDAY = "CREATE TABLE [routeday] ("
			+ " 'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'type' TEXT NOT NULL," + "'timing' DATETIME NOT NULL,"
			+ " 'RouteId' INTEGER NOT NULL,"
			+ " 'RepId' INTEGER NOT NULL,"
			+ " 'UniqueId' TEXT NOT NULL, 'TimeCompletedVehicleCheck' TEXT, 'VehicleCheckApprovedBy' INTEGER,"
			+ " 'TimeCompletedProductCheck' TEXT, 'TimeCompletedOdometerCheck' TEXT, 'IsSync' INTEGER);";

	/**
	 * Id is AUTOINCREMENT; Name and NameDisplay are both required. targets and salestargets name a
	 * kpi through KpiId.
	 */
	public static String TABLE_KPIS = "CREATE TABLE [kpis] ("
			+ " 'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'Name' TEXT NOT NULL," + " 'NameDisplay' TEXT NOT NULL);";

	/**
	 * Maps customers to routes; all three columns are required. With no key on Id, a repeated
	 * mapping is stored as a separate row.
	 */
	public static String TABLE_CUSTOMERROUTE = "CREATE TABLE [customerroute] ("
			+ " 'Id' INTEGER NOT NULL," + " 'RouteId' INTEGER NOT NULL,"
			+ "'CustomerId' INTEGER NOT NULL);";

	/**
	 * For each RouteId and KpiId, target, value1 and value2 are required REAL numbers, and
	 * ModifiedDate is required too; id is not a key.
	 */
	public static String TABLE_TARGETS = "CREATE TABLE [targets] ("
			+ " 'id' INTEGER NOT NULL,"
			+ " 'RouteId' INTEGER NOT NULL,"
			+ " 'KpiId' INTEGER NOT NULL,"
			+ " 'target' REAL NOT NULL,"
			+ " 'value1' REAL NOT NULL,"
			+ " 'value2' REAL NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL);";

	/**
	 * Every column is required. deposits, cheques and transfers name a bank through BankId.
	 */
	public static String TABLE_BANKS = "CREATE TABLE [banks] ("
			+ " 'Id' INTEGER NOT NULL," + " 'Name' TEXT NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'IsActive' INTEGER NOT NULL);";

	/**
	 * BankId, PaymentId, SettlementId, RouteId, Amount and IsPayment are required. Date and Time
	 * are separate TEXT columns rather than one DATETIME. IsRepDeposit and IsPayment are declared
	 * INT, which gives INTEGER affinity just as INTEGER does.
	 */
	public static String TABLE_DEPOSITS = "CREATE TABLE [deposits] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'BankId' INTEGER NOT NULL,"
			+"'PaymentId' INTEGER NOT NULL,"
			+"'SettlementId' INTEGER NOT NULL,"
			+"'RouteId' INTEGER NOT NULL,"
			+ " 'Amount' REAL NOT NULL,"
			+ " 'Reference' TEXT,"
			+ " 'Date' TEXT," + " 'Time' TEXT," + " 'IsRepDeposit' INT,"
			+ "'PaymentUniqueId' TEXT,"
			+ "'SettlementUniqueId' TEXT,"
			+ " 'SubUniqueId' TEXT,"
			+ " 'IsPayment' INT"
			+" NOT NULL," +
			" 'IsSettled' INT NOLL NULL," +
			" 'IsCashierConfirmed' INT NOLL NULL," +
			" 'IsReleased' INT NOLL NULL,"
			+" 'CreatedBy' INTEGER," +
			" 'CreatedDate' DATETIME," +
			" 'IsSync' INTEGER," +
			" 'IsSelect' INTEGER); ";


	/**
	 * Follows the layout of deposits, adding AccountName and Number; Amount is required REAL, and
	 * PaymentUniqueId and SettlementUniqueId are optional text.
	 */
	public static String TABLE_CHEQUES = "CREATE TABLE [cheques] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'BankId' INTEGER NOT NULL,"
			+"'PaymentId' INTEGER NOT NULL,"
			+"'SettlementId' INTEGER NOT NULL,"
			+"'RouteId' INTEGER NOT NULL,"
			+ " 'AccountName' TEXT,"
			+ " 'Number' TEXT,"
			+ " 'Amount' REAL NOT NULL, "
			+" 'Date' TEXT," +
			" 'Time' TEXT," +
			" 'PaymentUniqueId' TEXT,"
			+ "'SettlementUniqueId' TEXT,"
			+ " 'SubUniqueId' TEXT,"
			+ " 'IsPayment' INT"
			+ " NOT NULL,"
			+ " 'IsSettled' INT NOLL NULL,"
			+ " 'IsCashierConfirmed' INT NOLL NULL,"
			+ " 'IsReleased' INT NOLL NULL,"+
			" 'CreatedBy' INTEGER," +
			" 'CreatedDate' DATETIME," +
			" 'IsSync' INTEGER," +
			" 'IsSelect' INTEGER); ";


	/**
	 * Same layout as deposits without IsRepDeposit; Reference is optional text.
	 */
	public static String TABLE_TRANSFERS = "CREATE TABLE [transfers] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'BankId' INTEGER NOT NULL,"
			+"'PaymentId' INTEGER NOT NULL,"
			+"'SettlementId' INTEGER NOT NULL,"
			+"'RouteId' INTEGER NOT NULL,"
			+ " 'Amount' REAL NOT NULL,"
			+ " 'Reference' TEXT,"
			+ " 'Date' TEXT," +
			" 'Time' TEXT," +
			" 'PaymentUniqueId' TEXT,"
			+ "'SettlementUniqueId' TEXT,"
			+ " 'SubUniqueId' TEXT,"
			+ " 'IsPayment' INT"
			+ " NOT NULL,"
			+ " 'IsSettled' INT NOLL NULL,"
			+ " 'IsCashierConfirmed' INT NOLL NULL,"
			+ " 'IsReleased' INT NOLL NULL,"+
			" 'CreatedBy' INTEGER," +
			" 'CreatedDate' DATETIME," +
			" 'IsSync' INTEGER," +
			" 'IsSelect' INTEGER); ";

	/**
	 * Same shape as nosalereason, with a required OptionId in place of CatalogueId; Description is
	 * optional.
	 */
	public static String TABLE_NOSCANNINGREASON = "CREATE TABLE [noscanningreason] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'CustomerId' INTEGER NOT NULL,"
			+ " 'RouteId' INTEGER NOT NULL," + " 'RepId' INTEGER NOT NULL,"
			+ " 'OptionId' INTEGER NOT NULL," + " 'Description' TEXT,"
			+ " 'UniqueId' TEXT,"
			+ " 'CreatedBy' INTEGER,"
			+ " 'CreatedDate' DATETIME,"
			+ " 'ModifiedBy' INTEGER," +
			" 'ModifiedDate' DATETIME," +
			"'IsSync' INTEGER); ";

	/**
	 * id has no key, so option rows written twice are kept twice.
	 */
	public static String TABLE_NOSCANNINGREASONOPTIONS = "CREATE TABLE [noscanningreasonoptions] ("
			+ "'id' INTEGER NOT NULL,"
			+ " 'name' TEXT NOT NULL,"
			+ " 'description' TEXT NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL); ";

	/**
	 * Each row holds a rep's required Latitude and Longitude text, a DATETIME and an INTEGER
	 * Speed. A speed of 12.5 stays REAL, because it cannot become an integer without loss, while
	 * 30.0 is stored as 30.
	 */
	public static String TABLE_REPPOSITIONS = "CREATE TABLE [RepPositions] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'RepId' INTEGER NOT NULL,"
			+ " 'Latitude' TEXT NOT NULL,"
			+ " 'Longitude' TEXT NOT NULL,"
			+ " 'DateTime' DATETIME NOT NULL,"
			+ " 'Speed' INTEGER NOT NULL); ";

	/**
	 * Same five-column shape as banks, with every column required.
	 */
	public static String TABLE_EXPENSETYPES = "CREATE TABLE [expensetypes] ("
			+ " 'Id' INTEGER NOT NULL," + " 'Name' TEXT NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'IsActive' INTEGER NOT NULL);";

	/**
	 * Same layout as deposits, but with ExpenseId, Notes and IsRepExpense in place of BankId,
	 * Reference and IsRepDeposit.
	 */
	public static String TABLE_EXPENSES = "CREATE TABLE [expenses] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'ExpenseId' INTEGER NOT NULL,"
			+"'PaymentId' INTEGER NOT NULL,"
			+"'SettlementId' INTEGER NOT NULL,"
			+"'RouteId' INTEGER NOT NULL,"
			+ " 'Amount' REAL NOT NULL,"
			+ " 'Notes' TEXT,"
			+ " 'Date' TEXT,"
			+ " 'Time' TEXT,"
			+ " 'IsRepExpense' INT,"
			+ "'PaymentUniqueId' TEXT,"
			+ "'SettlementUniqueId' TEXT,"
			+ " 'SubUniqueId' TEXT,"
			+ " 'IsPayment' INT"
			+ " NOT NULL,"
			+ " 'IsSettled' INT NOLL NULL,"
			+ " 'IsCashierConfirmed' INT NOLL NULL,"
			+ " 'IsReleased' INT NOLL NULL,"+
			" 'CreatedBy' INTEGER," +
			" 'CreatedDate' DATETIME," +
			" 'IsSync' INTEGER," +
			" 'IsSelect' INTEGER); ";

	/**
	 * ReturnCode is required text next to Name; Id has no key.
	 */
	public static String TABLE_RETURNTYPES = "CREATE TABLE [returntypes] ("
			+ " 'Id' INTEGER NOT NULL," + " 'Name' TEXT NOT NULL,"
			+ " 'ReturnCode' TEXT NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'IsActive' INTEGER NOT NULL);";

	/**
	 * Kilometer and Petrol are required REAL. Timing is TEXT here while routeday.timing is
	 * DATETIME, so a bare number written to Timing stays text, whereas the same number in
	 * routeday.timing is stored as a number.
	 */
	public static String TABLE_ODOMETER = "CREATE TABLE [odometer] ("
			+ " 'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'Type' TEXT NOT NULL,"
			+ " 'Timing' TEXT NOT NULL,"
			+ " 'RouteId' INTEGER NOT NULL,"
			+ " 'RepId' INTEGER NOT NULL, "
			+ " 'Kilometer' REAL NOT NULL,"
			+ " 'Petrol' REAL NOT NULL,"
			+ " 'UniqueId' TEXT,"
			+ " 'CreatedBy' INTEGER,"
			+ " 'CreatedDate' DATETIME,"
			+ " 'ModifiedBy' INTEGER,"
			+ " 'ModifiedDate' DATETIME);";

	/**
	 * Links customers to payment type ids; neither Id nor the CustomerId and PaymentTypeId pair is
	 * unique.
	 */
	public static String TABLE_CUSTOMERSPAYMENTSTYPES = "CREATE TABLE [customerspaymentstypes] ("
			+ " 'Id' INTEGER NOT NULL,"
			+ " 'CustomerId' INTEGER NOT NULL,"
			+ "'PaymentTypeId' INTEGER NOT NULL);";

	/**
	 * Created as [PaymentTypes] in mixed case. PaymentType, PaymentTypeCode and IsActive are
	 * required.
	 */
	public static String TABLE_PAYMENTTYPES = "CREATE TABLE [PaymentTypes] ("
			+ " 'Id' INTEGER NOT NULL,"
			+ " 'PaymentType' TEXT NOT NULL,"
			+ "'PaymentTypeCode' TEXT NOT NULL,"
			+ "'IsActive' INTEGER NOT NULL);";

	/**
	 * Has no id column of its own, only the hidden rowid. Sequence is TEXT, so ORDER BY Sequence
	 * sorts as text and '10' comes before '9'; casting to INTEGER in the query gives numeric
	 * order.
	 */
	public static String TABLE_DYNAMICMENUS = "CREATE TABLE [DynamicMenus] ("
			+ " 'TemplateId' INTEGER NOT NULL,"
			+ " 'TemplateName' TEXT NOT NULL,"
			+ "'ModuleName' TEXT NOT NULL,"
			+ "'ModuleCode' TEXT NOT NULL,"
			+ "'Type' TEXT NOT NULL,"
			+ "'ParentMenu' TEXT NOT NULL,"
			+ "'Sequence' TEXT NOT NULL);";

	/**
	 * CashAmountOld, Amount, Type, CashAmountNew, Date, RouteId, UserId, AcceptedWarehouseId and
	 * UniqueId are all required; AcceptedWarehouseId may be null in settlements but not here.
	 */
	public static String TABLE_ROUTEMONEYADJUSTMENTS = "CREATE TABLE [routemoneyadjustments] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'CashAmountOld' REAL NOT NULL,"
			+ "'Amount' REAL NOT NULL,"
			+ "'Type' TEXT NOT NULL,"
			+ "'CashAmountNew' REAL NOT NULL,"
			+ " 'Date' TEXT NOT NULL, "
			+ "'RouteId' INTEGER NOT NULL,"
			+ "'UserId' INTEGER NOT NULL,"
			+ "'AcceptedWarehouseId' INTEGER NOT NULL,"
			+ "'UniqueId' TEXT NOT NULL,"
			+ " 'CreatedBy' INTEGER,"
			+ " 'CreatedDate' DATETIME,"
			+ " 'ModifiedBy' INTEGER, " +
			"'ModifiedDate' DATETIME," +
			" 'IsSync' INTEGER,"
			+ " 'IsSelect' INTEGER); ";

	/**
	 * The table name is mixed case and matched without regard to case. Type is the last column and
	 * the only nullable one.
	 */
	public static String TABLE_RETURNCODESCATALOGUE = "CREATE TABLE [returnCodesCatalogue] ("
			+ "'id' INTEGER NOT NULL,"
			+ " 'name' TEXT NOT NULL,"
			+ " 'description' TEXT NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL, 'Type' TEXT); ";

	/**
	 * Id, Name, Description and the four audit columns are all required, and Id is not a key.
	 */
	public static String TABLE_DELIVERYCHANGEREASONOPTIONS = "CREATE TABLE [deliverychangereasonoptions] ("
			+ "'Id' INTEGER NOT NULL,"
			+ " 'Name' TEXT NOT NULL,"
			+ " 'Description' TEXT NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL,"
			+ " 'ModifiedDate' DATETIME NOT NULL); ";

	/**
	 * IsRegistry, IsBarcode and IsInventory are required flags beside IsActive; assets carries
	 * matching required Registry, Barcode and IsInventory columns.
	 */
	public static String TABLE_ASSETTYPES = "CREATE TABLE [assettypes] ("
			+ "'Id' INTEGER NOT NULL,"
			+ " 'Name' TEXT NOT NULL,"
			+ " 'IsActive' INTEGER NOT NULL,"
			+ " 'IsRegistry' INTEGER NOT NULL,"
			+ " 'IsBarcode' INTEGER NOT NULL,"
			+ "'IsInventory' INTEGER NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL); ";

	/**
	 * Four required columns; Id has no key.
	 */
	public static String TABLE_ASSETSTATUS = "CREATE TABLE [assetstatus] ("
			+ "'Id' INTEGER NOT NULL,"
			+ " 'Name' TEXT NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL); ";

	/**
	 * SerialNumber, Registry and Barcode are required text, so each asset row must supply a string
	 * for all three. Id is AUTOINCREMENT, and UniqueId is required.
	 */
	public static String TABLE_ASSETS = "CREATE TABLE [assets] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ "'IsInventory' INTEGER NOT NULL,"
			+ " 'SerialNumber' TEXT NOT NULL,"
			+"'CustomerId' INTEGER NOT NULL,"
			+"'TypeId' INTEGER NOT NULL,"
			+"'StatusId' INTEGER NOT NULL,"
			+ " 'Registry' TEXT NOT NULL,"
			+ " 'Barcode' TEXT NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL," +
			" 'ModifiedDate' DATETIME NOT NULL," +
			"'UniqueId' TEXT NOT NULL,'IsSync' INTEGER ,'IsSelect' INTEGER  ); ";

	/**
	 * Every column through ModifiedDate is required, including OrderDetailId and
	 * OrderDetailUniqueId, so each row names an order line by both its id and its UniqueId; the
	 * three flags may be null.
	 */
	public static String TABLE_DELIVERYCHANGEREASON = "CREATE TABLE [deliverychangereason] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ "'CustomerId' INTEGER NOT NULL,"
			+"'RouteId' INTEGER NOT NULL,"
			+"'RepId' INTEGER NOT NULL,"
			+"'OptionId' INTEGER NOT NULL,"
			+"'OrderDetailId' INTEGER NOT NULL,"
			+ " 'Description' TEXT NOT NULL,"
			+ "'OrderDetailUniqueId' TEXT NOT NULL,"
			+ "'UniqueId' TEXT NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL," +
			" 'ModifiedDate' DATETIME NOT NULL," +
			"'IsSync' INTEGER ,'IsSelect' INTEGER,'IsSave' INTEGER  ); ";

	/**
	 * IsSelect, IsDefault and IsSettled are required flags; Id is not a key.
	 */
	public static String TABLE_ORDERSTATUS = "CREATE TABLE [orderstatus] ("
			+ "'Id' INTEGER NOT NULL,"
			+ " 'Name' TEXT NOT NULL,"
			+ " 'IsSelect' INTEGER NOT NULL,"
			+ "'IsDefault' INTEGER NOT NULL," +
			"'IsSettled' INTEGER NOT NULL," +
			"'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL); ";

	/**
	 * Id is AUTOINCREMENT and IsDefault is a required flag; the schema does not limit how many
	 * rows have it set.
	 */
	public static String TABLE_TOP10 = "CREATE TABLE [top10] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'Name' TEXT NOT NULL,"
			+ " 'IsActive' INTEGER NOT NULL,"
			+ "'IsDefault' INTEGER NOT NULL,"
			+ "'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL," +
			"'ModifiedBy' INTEGER NOT NULL," +
			" 'ModifiedDate' DATETIME NOT NULL); ";

	/**
	 * sequence is TEXT, so sorting by it compares text and '10' sorts before '2'; qty is a
	 * required INTEGER and Top10Id ties each line to a top10 id.
	 */
	public static String TABLE_TOP10DETAILS = "CREATE TABLE [top10details] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'ProductId' INTEGER NOT NULL,"
			+ " 'qty' INTEGER NOT NULL," +
			"'sequence' TEXT NOT NULL," +
			"'Top10Id' INTEGER NOT NULL," +
			"'CreatedBy' INTEGER NOT NULL," +
			" 'CreatedDate' DATETIME NOT NULL); ";

	/**
	 * The table name is given in single quotes, which SQLite accepts as an identifier here. Dates
	 * are TEXT.
	 */
	public static String TABLE_PRODUCTGROUPS = "CREATE TABLE 'productgroups' ( " +
			"'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
			"'Name' TEXT NOT NULL," +
			"'IsActive' INTEGER NOT NULL," +
			"'CreatedBy' INTEGER NOT NULL," +
			"'CreatedDate' TEXT NOT NULL," +
			"'ModifiedBy' INTEGER NOT NULL," +
			"'ModifiedDate' TEXT NOT NULL" +
			");";

	/**
	 * Links products to groups through ProductGroupId and ProductId; the pair is not unique.
	 */
	public static String TABLE_PRODUCTGROUPSPRODUCT = "CREATE TABLE 'productgroupsproduct' ( " +
			"'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
			"'ProductGroupId' INTEGER NOT NULL, " +
			" 'ProductId' INTEGER NOT NULL," +
			" 'CreatedBy' INTEGER NOT NULL, " +
			" 'CreatedDate' TEXT NOT NULL" +
			") ;";

	/**
	 * BranchId, CustomerId, ChannelId, BannerId, CustomerTypeId and CustomerClassificationId are
	 * all NOT NULL, so every row must hold a value in each of them.
	 */
	public static String TABLE_PROMOSWHERE = "CREATE TABLE 'promoswhere' ( " +
			"'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
			"'PromoId' INTEGER NOT NULL, " +
			" 'BranchId' INTEGER NOT NULL," +
			"'CustomerId' INTEGER NOT NULL," +
			"'ChannelId' INTEGER NOT NULL," +
			"'BannerId' INTEGER NOT NULL, " +
			" 'CustomerTypeId' INTEGER NOT NULL," +
			"'CustomerClassificationId' INTEGER NOT NULL," +
			"'IsActive' INTEGER NOT NULL," +
			"'CreatedBy' INTEGER NOT NULL, " +
			" 'CreatedDate' TEXT NOT NULL," +
			" 'ModifiedBy' INTEGER NOT NULL," +
			" 'ModifiedDate' TEXT NOT NULL" +
			");";

	/**
	 * Id is not a key. InternalReference is the one column marked DEFAULT NULL, which behaves like
	 * no default; Amount, MaxLimit and the three images are the other nullable columns.
	 * ProductComboId is REAL, so an id of 7 is stored as 7.0.
	 */
	public static String TABLE_PROMOS = "CREATE TABLE 'promos' ('Id' INTEGER NOT NULL," +
			"'Name' TEXT NOT NULL," +
			"'PromoType' TEXT NOT NULL ," +
			"'ProductCategoryId' INTEGER NOT NULL," +
			"'StartDate' TEXT NOT NULL, " +
			" 'BuyinDate' TEXT NOT NULL," +
			"'EndDate' TEXT NOT NULL," +
			"'BuyEndDate' TEXT NOT NULL," +
			"'InternalReference' TEXT DEFAULT NULL," +
			"'ExternalReference' TEXT NOT NULL, " +
			" 'PriorityId' INTEGER NOT NULL," +
			"'Description' TEXT NOT NULL," +
			"'Amount' REAL," +
			"'Qty' INTEGER NOT NULL," +
			"'ConditionsLogic' TEXT NOT NULL," +
			"  'ConditionsProduct' TEXT NOT NULL," +
			"'ResultsLogic' TEXT NOT NULL," +
			"'ResultsProduct' TEXT NOT NULL," +
			"'ProductComboId' REAL NOT NULL," +
			"'MaxLimit' INTEGER," +
			"'Image1' blob, " +
			"'Image2' blob, " +
			"'Image3' blob, " +
			" 'PromoNumber' TEXT NOT NULL, " +
			"'IsActive' INTEGER NOT NULL," +
			"'CreatedBy' INTEGER NOT NULL," +
			"'CreatedDate' TEXT NOT NULL," +
			"'ModifiedBy' INTEGER NOT NULL," +
			"'ModifiedDate' TEXT NOT NULL" +
			");";

	/**
	 * The five product selectors, ProductId, ProductBrandId, ProductLineId, ProductCategoryId and
	 * ProductGroupId, are all nullable, so a row may fill any subset of them; Qty is required.
	 */
	public static String TABLE_PROMOSPRECONDITIONS = "CREATE TABLE 'promospreconditions' ('Id' INTEGER NOT NULL," +
			"'PromoId' INTEGER NOT NULL," +
			"'ProductId' INTEGER ," +
			"'ProductBrandId' INTEGER , " +
			" 'ProductLineId' INTEGER ," +
			"'ProductCategoryId' INTEGER ," +
			"'ProductGroupId' INTEGER ," +
			"'Qty' INTEGER NOT NULL, " +
			" 'IsActive' INTEGER NOT NULL," +
			"'CreatedBy' INTEGER NOT NULL," +
			"'CreatedDate' TEXT NOT NULL," +
			"'ModifiedBy' INTEGER NOT NULL," +
			"'ModifiedDate' TEXT NOT NULL" +
			");";

	/**
	 * The same five nullable selectors as promospreconditions, with a required QtyBonus.
	 */
	public static String TABLE_PROMOSBONUS = "CREATE TABLE 'promosbonus' ('Id' INTEGER NOT NULL," +
			"'PromoId' INTEGER NOT NULL," +
			"'ProductId' INTEGER ," +
			"'ProductBrandId' INTEGER ," +
			"'ProductLineId' INTEGER , " +
			" 'ProductCategoryId' INTEGER ," +
			"'ProductGroupId' INTEGER ," +
			"'QtyBonus' INTEGER NOT NULL," +
			"'IsActive' INTEGER NOT NULL," +
			"'CreatedBy' INTEGER NOT NULL," +
			"  'CreatedDate' TEXT NOT NULL," +
			"'ModifiedBy' INTEGER NOT NULL," +
			"'ModifiedDate' TEXT NOT NULL" +
			");";

	/**
	 * ProductId and IsActive are marked NULL, which SQLite treats as having no constraint; Qty is
	 * required.
	 */
	public static String TABLE_PROMOSCOMBOS = "CREATE TABLE 'promoscombos' ('Id' INTEGER NOT NULL," +
			"'PromoId' INTEGER NOT NULL," +
			"'ProductId' INTEGER NULL," +
			"'Qty' INTEGER NOT NULL, " +
			"'IsActive' INTEGER  NULL, " +
			"'CreatedBy' INTEGER NOT NULL, " +
			"'CreatedDate' TEXT NOT NULL," +
			" 'ModifiedBy' INTEGER NOT NULL," +
			" 'ModifiedDate' TEXT NOT NULL" +
			");";

	/**
	 * Price is required REAL. ProductId is DEFAULT NULL, so an insert without it stores NULL.
	 */
	public static String TABLE_PROMOSPRICE = "CREATE TABLE 'promosprice' ('Id' INTEGER NOT NULL," +
			"'PromoId' INTEGER NOT NULL," +
			"'ProductId' INTEGER DEFAULT NULL," +
			"'Price' REAL NOT NULL, " +
			" 'IsActive' INTEGER NOT NULL, " +
			"'CreatedBy' INTEGER NOT NULL," +
			"'CreatedDate' TEXT NOT NULL," +
			"'ModifiedBy' INTEGER NOT NULL, " +
			"'ModifiedDate' TEXT NOT NULL" +
			");";

	/**
	 * The same five nullable selectors again, with required Discount and DiscountAppliedTo.
	 */
	public static String TABLE_PROMOSDISCOUNTS = "CREATE TABLE 'promosdiscounts' ('Id' INTEGER NOT NULL," +
			"'PromoId' INTEGER NOT NULL," +
			"'ProductId' INTEGER  NULL, " +
			"'ProductBrandId' INTEGER  NULL, " +
			" 'ProductLineId' INTEGER  NULL, " +
			"'ProductCategoryId' INTEGER  NULL, " +
			"'ProductGroupId' INTEGER  NULL, " +
			"'Discount' REAL NOT NULL, " +
			" 'DiscountAppliedTo' INTEGER NOT NULL, " +
			"'IsActive' INTEGER NOT NULL, " +
			"'CreatedBy' INTEGER NOT NULL, " +
			"'CreatedDate' TEXT NOT NULL, " +
			" 'ModifiedBy' INTEGER NOT NULL, " +
			"'ModifiedDate' TEXT NOT NULL" +
			");";

	/**
	 * UniqueId and SubUniqueId are required here, though they may be null in ordersdetails.
	 * DiscountNumber and DiscountPercentage are the only nullable data columns besides the three
	 * flags.
	 */
	public static String TABLE_ORDERSDETAILSPROMOS = "CREATE TABLE 'ordersdetailspromos' ( " +
			"'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
			"'OrderId' INTEGER NOT NULL," +
			"'ProductId' INTEGER NOT NULL," +
			"'QtyOrdered' REAL NOT NULL, " +
			" 'Price' REAL NOT NULL, " +
			"'PromoId' INTEGER NOT NULL," +
			"'PromoType' TEXT NOT NULL, " +
			"'SubTotalAmount' REAL NOT NULL, " +
			" 'DiscountNumber' INTEGER NULL, " +
			"'DiscountPercentage' REAL NULL, " +
			"'Taxes1' REAL NOT NULL, " +
			"'Taxes2' REAL NOT NULL," +
			" 'Taxes3' REAL NOT NULL, " +
			" 'DiscountAmount' REAL NOT NULL, " +
			"'TotalAmount' REAL NOT NULL," +
			"'UniqueId' TEXT NOT NULL," +
			"'SubUniqueId' TEXT NOT NULL," +
			"'CreatedBy' INTEGER NOT NULL, " +
			" 'CreatedDate' TEXT NOT NULL," +
			" 'ModifiedBy' INTEGER NOT NULL, " +
			"'ModifiedDate' TEXT NOT NULL," +
			"'IsSelect' INTEGER, 'IsSave' INTEGER,'IsSync' INTEGER" +
			");";

	/**
	 * Four of the five Promo...Present columns are INTEGER, but PromoComboPresent is TEXT, so a 1
	 * written there is stored as the text '1'.
	 */
	public static String TABLE_PROMOSTYPEBYCUSTOMERPRODUCT = "CREATE TABLE 'promostypebycustomerproduct' ( " +
			"'Id' INTEGER NOT NULL," +
			"'CustomerId' INTEGER NOT NULL," +
			"'ProductId' INTEGER NOT NULL," +
			"'PromoBonusPresent' INTEGER NOT NULL, " +
			"'PromoSpecialPricePresent' INTEGER NOT NULL, " +
			"'PromoDiscountPresent' INTEGER NOT NULL, " +
			"'PromoFlexDiscountPresent' INTEGER NOT NULL," +
			"'PromoComboPresent' TEXT NOT NULL, " +
			"'ModifiedDate' TEXT NOT NULL, " +
			"'ModifiedBy' INTEGER NOT NULL" +
			");";

	/**
	 * The embedded newlines are plain whitespace to SQL, and the lowercase Create Table keywords
	 * work the same way. IsSync is NOT NULL here, so every contact insert must set it.
	 */
	public static String TABLE_CONTACTS = "Create Table contacts (" +
			"'Id'  INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
			"'CustomerId' INTEGER NOT NULL," +
			"'Name' TEXT NOT NULL," +
			"'Birthday' TEXT," +
			"'Phone' TEXT," +
			"\n" +
			"'Email' TEXT," +
			"'Role' TEXT," +
			"'Facebook' TEXT," +
			"'Twitter' TEXT," +
			"'Interests' TEXT," +
			"'Spouse' TEXT," +
			"'Anniversary' TEXT," +
			"'UniqueId' TEXT NOT NULL," +
			"'CreatedBy' INTEGER NOT NULL," +
			"\n" +
			"'CreatedDate' TEXT NOT NULL," +
			"'ModifiedBy' INTEGER NOT NULL," +
			"'ModifiedDate' TEXT NOT NULL," +
			"'IsSync' INTEGER NOT NULL, 'IsSave' INTEGER" +
			");";

	/**
	 * Id has no key. StartDate and EndDate are required TEXT and are stored as given.
	 */
	public static String TABLE_MESSAGES = "CREATE TABLE 'messages' ( " +
			"'Id' INTEGER NOT NULL," +
			"'Type' TEXT NOT NULL," +
			"'StartDate' TEXT NOT NULL," +
			"'EndDate' TEXT NOT NULL, " +
			" 'Subject' TEXT NOT NULL, " +
			"'Body' TEXT NOT NULL," +
			"'Color' TEXT NOT NULL," +
			"'FontColor' TEXT NOT NULL, " +
			"'IsActive' INTEGER NOT NULL, " +
			" 'IsMobileSync' INTEGER NOT NULL, " +
			"'CreatedBy' INTEGER NOT NULL, " +
			"'CreatedDate' TEXT NOT NULL," +
			"'ModifiedDate' TEXT NOT NULL," +
			" 'ModifiedBy' INTEGER NOT NULL" +
			");";

	/**
	 * Same shape as promoswhere with a required RouteId added; MessageId ties each row to a
	 * message id.
	 */
	public static String TABLE_MESSAGEWHERE = "CREATE TABLE 'messagewhere' ( " +
			"'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
			" 'MessageId' INTEGER NOT NULL, " +
			" 'BranchId' INTEGER NOT NULL," +
			"'CustomerId' INTEGER NOT NULL," +
			"'ChannelId' INTEGER NOT NULL," +
			"'BannerId' INTEGER NOT NULL, " +
			" 'CustomerTypeId' INTEGER NOT NULL," +
			"'CustomerClassificationId' INTEGER NOT NULL," +
			"'RouteId' INTEGER NOT NULL," +
			"'IsActive' INTEGER NOT NULL," +
			"'CreatedBy' INTEGER NOT NULL, " +
			" 'CreatedDate' TEXT NOT NULL," +
			" 'ModifiedBy' INTEGER NOT NULL, " +
			"'ModifiedDate' TEXT NOT NULL" +
			");";

	/**
	 * Id is the rowid alias; TicketTemplate is a required INTEGER.
	 */
	public static String TABLE_ORDERTYPE = "CREATE TABLE [ordertype] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY,"
			+ " 'Name' TEXT NOT NULL,"
			+ " 'Description' TEXT NOT NULL,"
			+ " 'IsSelect' INTEGER NOT NULL,"
			+ " 'IsDefault' INTEGER NOT NULL," +
			" 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL," +
			" 'ModifiedBy' INTEGER NOT NULL," +
			" 'ModifiedDate' DATETIME NOT NULL," +
			" 'TicketTemplate' INTEGER NOT NULL); ";


	/**
	 * image is an optional BLOB; every other column is required, and Id is not a key.
	 */
	public static String TABLE_UOM = "CREATE TABLE [uom] ("
			+ "'Id' INTEGER NOT NULL,"
			+ " 'Name' TEXT NOT NULL,"
			+ "'ShortName' TEXT NOT NULL," +
			" 'Description' TEXT NOT NULL,"
			+ "'image' BLOB," +
			" 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL); ";

	/**
	 * Id is INTEGER PRIMARY KEY without AUTOINCREMENT, so an insert that leaves it out gets the
	 * largest id plus one, and a deleted highest id can be handed out again.
	 */
	public static String TABLE_ASSET_HISTORY = "CREATE TABLE [assethistory] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY,"
			+ " 'CallId' INTEGER NOT NULL," +
			" 'AssetId' INTEGER NOT NULL," +
			" 'StatusId' INTEGER NOT NULL," +
			" 'UniqueId' TEXT NOT NULL," +
			" 'AssetUniqueId' TEXT NOT NULL," +
			"  'CreatedDate' DATETIME NOT NULL," +
			" 'CreatedBy' INTEGER NOT NULL, " +
			"'IsSync' INTEGER NOT NULL); ";

	/**
	 * OrderId and OrderUniqueId are both required, so each row names its order both ways; QtyPromo
	 * is a required INTEGER.
	 */
	public static String TABLE_ORDERS_PROMOS = "CREATE TABLE [orderspromos] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY,"
			+ " 'OrderId' INTEGER NOT NULL,"
			+ " 'PromoId' INTEGER NOT NULL," +
			" 'QtyPromo' INTEGER NOT NULL," +
			" 'UniqueId' TEXT NOT NULL," +
			"'OrderUniqueId' TEXT NOT NULL,"
			+ "  'CreatedDate' DATETIME NOT NULL," +
			" 'CreatedBy' INTEGER NOT NULL," +
			"'ModifiedBy' INTEGER NOT NULL," +
			" 'ModifiedDate' DATETIME NOT NULL," +
			" 'IsSync' INTEGER NOT NULL); ";
	/**
	 * Types are written Text and DateTime; SQLite reads type names without regard to case, so
	 * DateTime gets NUMERIC affinity just as DATETIME does. ActionGroupId is the only nullable
	 * column.
	 */
	public static String TABLE_ACTIONS="CREATE TABLE [actions] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY,"
			+" 'Name' Text NOT NULL,"
			+ " 'Description' Text NOT NULL," +
			" 'DueDate' DateTime NOT NULL," +
			" 'Notes' TEXT NOT NULL," +
			"'IsSolved' INTEGER NOT NULL,"
			+ "  'IsCustomer' INTEGER NOT NULL," +
			" 'CustomerId' INTEGER NOT NULL,"
			+ "'ActionTypeId' INTEGER NOT NULL," +
			" 'ActionGroupId' INTEGER," +
			" 'CategoryId' INTEGER NOT NULL," +
			" 'UserId' INTEGER NOT NULL," +
			" 'StatusId' INTEGER NOT NULL," +
			" 'UniqueId' TEXT NOT NULL," +
			" 'CreatedDate' DATETIME NOT NULL," +
			" 'CreatedBy' INTEGER NOT NULL,"
			+ "'ModifiedBy' INTEGER NOT NULL," +
			" 'ModifiedDate' DATETIME NOT NULL," +
			" 'IsSync' INTEGER NOT NULL)";

	/**
	 * Four required columns; Id has no key.
	 */
	public static String TABLE_ACTION_STATUS="CREATE TABLE [actionstatus] ("
			+ "'Id' INTEGER NOT NULL,"
			+ " 'Name' Text NOT NULL," +
			" 'CreatedDate' DATETIME NOT NULL," +
			" 'CreatedBy' INTEGER NOT NULL)";

	/**
	 * Same as actionstatus with a required IsActive flag.
	 */
	public static String TABLE_ACTION_TYPES="CREATE TABLE [actiontypes] ("
			+ "'Id' INTEGER NOT NULL,"
			+ " 'Name' Text NOT NULL," +
			" 'IsActive' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL," +
			" 'CreatedBy' INTEGER NOT NULL)";

	/**
	 * Id is the rowid alias, and every column, IsSync included, is required.
	 */
	public static String TABLE_NOTES="CREATE TABLE [notes] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY,"
			+ " 'Name' Text NOT NULL," +
			" 'Description' Text NOT NULL," +
			" 'CustomerId' INTEGER NOT NULL," +
			"'UniqueId' TEXT NOT NULL,"
			+ "'CreatedDate' DATETIME NOT NULL," +
			" 'CreatedBy' INTEGER NOT NULL,"
			+ "'ModifiedBy' INTEGER NOT NULL," +
			" 'ModifiedDate' DATETIME NOT NULL," +
			" 'IsSync' INTEGER NOT NULL)";

	/**
	 * Every column is NOT NULL, including ExceededAmount, Comments, PurchaseOrderNumber, GroupNo
	 * and DueDate, so each must be supplied on insert. Id has no key.
	 */
	public static String TABLE_INVOICES="CREATE TABLE [invoices] ("
			+ "'Id' INTEGER NOT NULL,"
			+ " 'CustomerId' INTEGER NOT NULL,"
			+ " 'InvoiceNumber' TEXT NOT NULL,"
			+ " 'InvoiceDate' TEXT NOT NULL, " +
			" 'TotalQtyS' REAL NOT NULL, " +
			"'TotalQty0' REAL NOT NULL," +
			" 'TotalQty' REAL NOT NULL,"
			+ " 'SubTotalAmount' REAL NOT NULL," +
			"  'TotalTax' REAL NOT NULL, " +
			"'TotalDiscount' REAL NOT NULL, " +
			"'TotalAmount' REAL NOT NULL," +
			" 'Payment' REAL NOT NULL," +
			" 'ExceededAmount' REAL NOT NULL," +
			"  'Comments' TEXT NOT NULL, " +
			"'PurchaseOrderNumber' TEXT NOT NULL," +
			" 'UniqueId' TEXT NOT NULL, " +
			" 'GroupNo' INTEGER NOT NULL,"
			+ "'DueDate' TEXT NOT NULL," +
			"'CreatedBy' INTEGER NOT NULL," +
			" 'CreatedDate' TEXT NOT NULL,"
			+ " 'ModifiedBy' INTEGER NOT NULL," +
			" 'ModifiedDate' TEXT NOT NULL," +
			" 'IsSync' INTEGER NOT NULL)";


	/**
	 * Column names here are bare identifiers. Every column is required, including the three
	 * DiscountNpct columns, which may be null in ordersdetails.
	 */
	public static String TABLE_INVOICES_DETAILS="CREATE TABLE [invoicedetails] ("
			+ "Id INTEGER NOT NULL, "
			+ " InvoiceId INTEGER NOT NULL, "
			+ " InvoiceSerial INTEGER NOT NULL," +
			" ProductSKU1 TEXT NOT NULL, " +
			" ProductSKU2 TEXT NOT NULL, " +
			" Concept TEXT NOT NULL," +
			" Qty REAL NOT NULL, " +
			" Price REAL NOT NULL, " +
			" SubTotalAmount REAL NOT NULL," +
			" Discount1 REAL NOT NULL, " +
			" Discount2 REAL NOT NULL, " +
			" Discount3 REAL NOT NULL," +
			" Discount1pct REAL NOT NULL, " +
			" Discount2pct REAL NOT NULL, " +
			" Discount3pct REAL NOT NULL," +
			" Taxes1 REAL NOT NULL, " +
			" Taxes2 REAL NOT NULL, " +
			" Taxes3 REAL NOT NULL," +
			" TotalDiscount REAL NOT NULL, " +
			" TotalTaxes REAL NOT NULL, " +
			" TotalAmount REAL NOT NULL," +
			" CreatedBy INTEGER NOT NULL, " +
			" CreatedDate TEXT NOT NULL, " +
			" ModifiedBy INTEGER NOT NULL," +
			" ModifiedDate TEXT NOT NULL)";

	/**
	 * Image is a required BLOB; IsActive, IsLogo and IsPrint are required flags.
	 */
	public static String TABLE_LOGIN_IMAGES = "CREATE TABLE [loginimages] ("
			+ " 'Id' INTEGER NOT NULL PRIMARY KEY,"
			+ " 'Image' BLOB NOT NULL,"
			+ " 'IsActive' INTEGER NOT NULL,"
			+ " 'IsLogo' INTEGER NOT NULL,"
			+ " 'IsPrint' INTEGER NOT NULL);";

	/**
	 * Id is AUTOINCREMENT; every other column is required, with Temp as REAL and Date and Time as
	 * text.
	 */
	public static String TABLE_WEATHERS = "CREATE TABLE [weathers] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ "'Date' TEXT NOT NULL,"
			+ "'Time' TEXT NOT NULL,"
			+ "'Icon' TEXT NOT NULL," +
			"'Description' TEXT NOT NULL," +
			"'Main' TEXT NOT NULL," +
			"'Location' TEXT NOT NULL," +
			"'Temp' REAL NOT NULL);";

	/**
	 * qty is INTEGER, so 3.0 is stored as 3, while 2.5 stays REAL because it cannot convert
	 * without loss.
	 */
	public static String TABLE_PRODUCTLISTS_DETAILS = "CREATE TABLE [productlistsdetails] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY ,"
			+ "'ProductId' INTEGER NOT NULL,"
			+ "'qty' INTEGER NOT NULL," +
			"'ProductListId' INTEGER NOT NULL,"
			+ "'CreatedBy' INTEGER NOT NULL,"
			+ "  'CreatedDate' TEXT NOT NULL);";

	/**
	 * Id is the rowid alias; IsActive and IsDefault are required flags.
	 */
	public static String TABLE_PRODUCT_LISTS = "CREATE TABLE [productlists] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY ," +
			"'Name' TEXT NOT NULL,'IsActive' INTEGER NOT NULL," +
			"'IsDefault' INTEGER NOT NULL," +
			"'CreatedBy' INTEGER NOT NULL," +
			"  'CreatedDate' TEXT NOT NULL ," +
			"'ModifiedBy' INTEGER NOT NULL," + "'ModifiedDate' TEXT NOT NULL);";

	/**
	 * Links an InvoiceId to a PaymentId with a required Amount; CallUniqueId, UniqueId and
	 * PaymentUniqueId are marked NULL and so may be left empty of value.
	 */
	public static String TABLE_INVOICES_PAYMENTS = "CREATE TABLE [invoicespayments] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY ,"+
			"'CallId' INTEGER NOT NULL,'RouteId' INTEGER NOT NULL,'InvoiceId' INTEGER NOT NULL," +
			"'PaymentId' INTEGER NOT NULL," +
			"'Amount' REAL NOT NULL," +
			"'CallUniqueId' TEXT NULL,'UniqueId' TEXT NULL," +
			"'PaymentUniqueId' TEXT NULL," +
			"'CreatedBy' INTEGER NOT NULL," +
			"'CreatedDate' TEXT NOT NULL," +
			"'ModifiedBy' INTEGER NOT NULL," +
			"'ModifiedDate' TEXT NOT NULL," +
			"'IsSync' INTEGER NOT NULL);";

	/**
	 * sales is INTEGER, so 1500 is stored as an integer while 1500.75 stays REAL.
	 */
	public static String TABLE_SALESTARGETS = "CREATE TABLE [salestargets] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY ,"
			+ "'RouteId' INTEGER NOT NULL,"
			+ "'KpiId' INTEGER NOT NULL,"
			+ "'sales' INTEGER NOT NULL,"
			+ "'CreatedBy' INTEGER NOT NULL,"
			+ "  'CreatedDate' TEXT NOT NULL ,"
			+ "'ModifiedBy' INTEGER NOT NULL,"
			+ "'ModifiedDate' TEXT NOT NULL);";

	/**
	 * Ties MessageId to a RouteId and RepId, all required; the combination is not unique.
	 */
	public static String TABLE_MESSAGEREAD = "CREATE TABLE [messageread] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY ,"
			+ "'RouteId' INTEGER NOT NULL,"
			+ "'RepId' INTEGER NOT NULL," +
			"'MessageId' INTEGER NOT NULL,"
			+ "'CreatedBy' INTEGER NOT NULL,"
			+ "  'CreatedDate' TEXT NOT NULL," +
			" 'IsSync' INTEGER NOT NULL);";

	/**
	 * DiscountListNumber is required text; Id is not a key.
	 */
	public static String TABLE_DISCOUNTLISTS = "CREATE TABLE 'discountlists' (" +
			"'Id' INTEGER NOT NULL," +
			"'Name' TEXT NOT NULL," +
			"'DiscountListNumber' TEXT NOT NULL , " +
			"'IsActive' INTEGER NOT NULL," +
			"'CreatedBy' INTEGER NOT NULL," +
			"'CreatedDate' TEXT NOT NULL," +
			"'ModifiedBy' INTEGER NOT NULL," +
			"'ModifiedDate' TEXT NOT NULL);";

	/**
	 * Six columns, all required; Id is not a key.
	 */
	public static String TABLE_DISCOUNTFLEX = "CREATE TABLE 'discountflex' (" +
			"'Id' INTEGER NOT NULL," +
			"'Name' TEXT NOT NULL," +
			"'CreatedBy' INTEGER NOT NULL," +
			"'CreatedDate' TEXT NOT NULL," +
			"'ModifiedBy' INTEGER NOT NULL," +
			"'ModifiedDate' TEXT NOT NULL);";

	/**
	 * Discount1 to Discount3 are nullable REAL, so an unset discount reads NULL rather than 0.
	 */
	public static String TABLE_DISCOUNTSGENERAL = "CREATE TABLE 'discountsgeneral' (" +
			"'Id' INTEGER NOT NULL," +
			"'Name' TEXT NOT NULL," +
			"'Discount1' REAL , " +
			"'Discount2' REAL," +
			"'Discount3' REAL," +
			"'CreatedBy' INTEGER NOT NULL," +
			"'CreatedDate' TEXT NOT NULL," +
			"'ModifiedBy' INTEGER NOT NULL," +
			"'ModifiedDate' TEXT NOT NULL);";

	/**
	 * RangeMin, RangeMax and Discount are required REAL. DiscountAppliedTo is REAL here but
	 * INTEGER in promosdiscounts, so a 1 is stored as 1.0 here.
	 */
	public static String TABLE_DISCOUNTLISTDETAILS = "CREATE TABLE 'discountlistdetails' (" +
			"'Id' INTEGER NOT NULL," +
			"'DiscountListId' INTEGER NOT NULL," +
			"'ProductId' INTEGER NOT NULL , " +
			"'RangeMax' REAL NOT NULL," +
			"'RangeMin' REAL NOT NULL," +
			"'Discount' REAL NOT NULL," +
			"'DiscountAppliedTo' REAL NOT NULL," +
			"'IsActive' INTEGER NOT NULL," +
			"'CreatedBy' INTEGER NOT NULL," +
			"'CreatedDate' TEXT NOT NULL," +
			"'ModifiedBy' INTEGER NOT NULL," +
			"'ModifiedDate' TEXT NOT NULL);";

	/**
	 * Each of the three discounts has a nullable REAL value plus nullable Enable and Edit integer
	 * flags; ProductId and DiscountFlexId are required.
	 */
	public static String TABLE_DISCOUNTFLEXDETAILS = "CREATE TABLE 'discountflexdetails' (" +
			"'Id' INTEGER NOT NULL," +
			"'ProductId' INTEGER NOT NULL , " +
			"'DiscountFlexId' INTEGER NOT NULL , " +
			"'Discount1' REAL ," +
			"'Discount2' REAL," +
			"'Discount3' REAL," +
			"'EnableDiscount1' " + " INTEGER," +
			"'EnableDiscount2' INTEGER," +
			" 'EnableDiscount3' INTEGER," +
			"'EditDiscount1' INTEGER ," +
			"'EditDiscount2' INTEGER , " +
			"'EditDiscount3' INTEGER ," +
			"'CreatedBy' INTEGER NOT NULL," +
			"'CreatedDate' TEXT NOT NULL," +
			"'ModifiedBy' INTEGER NOT NULL," +
			"'ModifiedDate' TEXT NOT NULL);";

	/**
	 * Nearly every column is required, including Email, Address2 and both street names; Telephone,
	 * Cellphone and the audit columns may be null.
	 */
	public static String TABLE_ADDRESSES = "CREATE TABLE 'addresses' ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY," +
			" 'CustomerId' INTEGER NOT NULL," +
			" 'AddressName' TEXT NOT NULL,"
			+ "'Email' "
			+ "TEXT NOT NULL, "
			+ "'Address1' TEXT NOT NULL, "
			+ "'Address2' TEXT NOT NULL, " +
			"'LeftStreet' TEXT NOT NULL, "
			+ " 'RightStreet' TEXT NOT NULL,"
			+ " 'latitude' TEXT NOT NULL,"
			+ " 'longitude' TEXT NOT NULL,"
			+ " 'IsActive' INTEGER NOT NULL," +
			" 'StateId' INTEGER NOT NULL," +
			" 'CityId' INTEGER NOT NULL," +
			" 'LocationId' INTEGER NOT NULL," +
			" 'BranchId' INTEGER NOT NULL,"
			+ " 'Telephone' TEXT," +
			" 'Cellphone' TEXT," +
			" 'CreatedBy' INTEGER," +
			" 'CreatedDate' DATETIME" +
			",'ModifiedBy' INTEGER," +
			" 'ModifiedDate' DATETIME" +
			");";

	/**
	 * Created as taxLists in mixed case and reached under any case spelling. Name and IsActive are
	 * required.
	 */
	public static String TABLE_TAXLISTS = "CREATE TABLE 'taxLists' ('id' INTEGER NOT NULL PRIMARY KEY," +
			" 'Name' Text NOT NULL," +
			" 'IsActive' INTEGER NOT NULL ," +
			" 'CreatedBy' INTEGER," +
			" 'CreatedDate' DATETIME," +
			"'ModifiedBy' INTEGER," +
			" 'ModifiedDate' DATETIME" +
			");";

	/**
	 * Tax1 to Tax3 are required REAL for each TaxListId and ProductId pair.
	 */
	public static String TABLE_TAXLISTSDETAILS = "CREATE TABLE 'taxListsDetails' ('id' INTEGER NOT NULL PRIMARY KEY,"
			+ " 'TaxListId' INTEGER NOT NULL,"
			+ "'ProductId' INTEGER NOT NULL,"
			+ "'Tax1' REAL NOT NULL ,"
			+ "'Tax2' REAL NOT NULL ,"
			+ "'Tax3' REAL NOT NULL , 'CreatedBy' INTEGER, 'CreatedDate' DATETIME,'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME);";

	/**
	 * Latitude, Longitude and IsSync are required, while CallId and IsImageUpload may be null;
	 * ObjectId is text, not an integer id.
	 */
	public static String TABLE_EVIDENCES= "CREATE TABLE 'evidences' (" +
			"'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
			" 'ObjectId' Text NOT NULL," +
			" 'Type' Text NOT NULL," +
			" 'EvidenceClassificationId' INTEGER NOT NULL," +
			" 'Comments' Text NOT NULL," +
			" 'CustomerId' INTEGER NOT NULL," +
			" 'FileName' Text NOT NULL," +
			" 'UniqueId' TEXT NULL," +
			" 'CreatedBy' INTEGER," +
			" 'CreatedDate' DATETIME," +
			" 'ModifiedBy' INTEGER," +
			" 'ModifiedDate' DATETIME," +
			" 'IsImageUpload' INTEGER," +
			" 'CallId' INTEGER," +
			" 'Latitude' Text NOT NULL," +
			" 'Longitude' Text NOT NULL," +
			" 'IsSync' INTEGER NOT NULL" +
			");";

	/**
	 * Type, Name and Description are required; Id is AUTOINCREMENT.
	 */
	public static String TABLE_EVIDENCESCLASSIFICATION= "CREATE TABLE 'evidencesclassification' ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
			" 'Type' Text NOT NULL," +
			" 'Name' Text NOT NULL," +
			" 'Description' Text NOT NULL," +
			" 'CreatedBy' INTEGER," +
			" 'CreatedDate' DATETIME);";

	/**
	 * DateStart and DateEnd are required text; IsRecurring, ProductCategoryId and PreviousValues
	 * are required integers.
	 */
	public static String TABLE_SURVEYS= "CREATE TABLE 'surveys' ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
			" 'Name' Text NOT NULL," +
			" 'Description' Text NOT NULL," +
			" 'DateStart' Text NOT NULL," +
			" 'DateEnd' Text NOT NULL," +
			" 'Type' Text NOT NULL," +
			" 'IsActive' INTEGER NOT NULL," +
			" 'IsRecurring' INTEGER NOT NULL," +
			" 'ProductCategoryId' INTEGER NOT NULL," +
			" 'PreviousValues' INTEGER NOT NULL," +
			" 'CreatedBy' INTEGER," +
			" 'CreatedDate' DATETIME," +
			" 'ModifiedBy' INTEGER," +
			" 'ModifiedDate' DATETIME" +
			");";

	/**
	 * Links a product to a survey, with both ids required.
	 */
	public static String TABLE_SURVEYPRODUCTS= "CREATE TABLE 'surveyproducts' ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
			" 'SurveyId' INTEGER NOT NULL," +
			" 'ProductId' INTEGER NOT NULL," +
			" 'CreatedBy' INTEGER," +
			" 'CreatedDate' DATETIME);";

	/**
	 * Links an asset type to a survey, with both ids required.
	 */
	public static String TABLE_SURVEYASSETS= "CREATE TABLE 'surveyassets' ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
			" 'SurveyId' INTEGER NOT NULL," +
			" 'AssetTypeId' INTEGER NOT NULL," +
			" 'CreatedBy' INTEGER," +
			" 'CreatedDate' DATETIME);";

	/**
	 * SortBy is a required INTEGER, so ordering by it is numeric, 2 before 10, unlike the TEXT
	 * sequence columns. ParentId and IsMandatory are required.
	 */
	public static String TABLE_SURVEYQUESTIONS= "CREATE TABLE 'surveyquestions' ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
			" 'SurveyId' INTEGER NOT NULL," +
			" 'SortBy' INTEGER NOT NULL," +
			" 'Question' Text NOT NULL," +
			" 'Description' Text NOT NULL," +
			" 'QuestionType' Text NOT NULL," +
			" 'ParentId' INTEGER NOT NULL," +
			" 'IsActive' INTEGER NOT NULL," +
			" 'IsMandatory' INTEGER NOT NULL," +
			" 'CreatedBy' INTEGER," +
			" 'CreatedDate' DATETIME," +
			" 'ModifiedBy' INTEGER," +
			" 'ModifiedDate' DATETIME" +
			");";

	/**
	 * ResponseNumeric, ResponseVarchar, ResponseText and ResponseDateTime are all nullable, so a
	 * row may fill any of them; CallId, CallUniqueId, CustomerId, RouteId, UniqueId and IsSync are
	 * required.
	 */
	public static String TABLE_SURVEYRESPONSES= "CREATE TABLE 'surveyresponses' ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
			" 'QuestionId' INTEGER NOT NULL," +
			" 'SurveyId' INTEGER NOT NULL," +
			" 'ProductId' INTEGER," +
			" 'ResponseNumeric' REAL," +
			" 'ResponseVarchar' Text," +
			" 'ResponseText' Text," +
			" 'ResponseDateTime' DATETIME," +
			" 'UniqueId' TEXT NOT NULL," +
			" 'CallId' INTEGER NOT NULL," +
			" 'CallUniqueId' TEXT NOT NULL," +
			" 'CustomerId' INTEGER NOT NULL," +
			" 'RouteId' INTEGER NOT NULL," +
			" 'IsImageUpload' INTEGER," +
			" 'IsSync' INTEGER NOT NULL," +
			" 'CreatedBy' INTEGER," +
			" 'CreatedDate' DATETIME);";

	/**
	 * Like messagewhere, with SurveyId in place of MessageId; every criterion column is required.
	 */
	public static String TABLE_SURVEYSWHERE= "CREATE TABLE 'surveyswhere' ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
			" 'SurveyId' INTEGER NOT NULL," +
			" 'BranchId' INTEGER NOT NULL," +
			" 'CustomerId' INTEGER NOT NULL," +
			" 'ChannelId' INTEGER NOT NULL," +
			" 'BannerId' INTEGER NOT NULL," +
			" 'CustomerTypeId' INTEGER NOT NULL," +
			" 'CustomerClassificationId' INTEGER NOT NULL," +
			" 'RouteId' INTEGER NOT NULL," +
			" 'IsActive' INTEGER NOT NULL," +
			" 'CreatedBy' INTEGER," +
			" 'CreatedDate' DATETIME," +
			" 'ModifiedBy' INTEGER," +
			" 'ModifiedDate' DATETIME" +
			");";

	/**
	 * Filename, UniqueId and ActiveDate are required text; ClassificationId is a required integer.
	 */
	public static String TABLE_DOCUMENTS= "CREATE TABLE 'documents' ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
			" 'Name' Text NOT NULL," +
			" 'Description' Text NOT NULL," +
			" 'Type' Text NOT NULL," +
			" 'Filename' Text NOT NULL," +
			" 'UniqueId' Text NOT NULL," +
			" 'ActiveDate' Text NOT NULL," +
			" 'ClassificationId' INTEGER NOT NULL," +
			" 'CreatedBy' INTEGER," +
			" 'CreatedDate' DATETIME," +
			" 'ModifiedBy' INTEGER," +
			" 'ModifiedDate' DATETIME" +
			");";

	/**
	 * ReviewedBy and ReviewedDate are NOT NULL, so an alert row must carry values for them when it
	 * is first written; CompetitorId, ProductId and CategoryId are required too.
	 */
	public static String TABLE_CUSTOMERALERTS= "CREATE TABLE 'customeralerts' ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
			" 'Name' Text NOT NULL," +
			" 'Description' Text NOT NULL," +
			" 'Date' DATETIME NOT NULL," +
			" 'Type' Text NOT NULL," +
			" 'CompetitorId' INTEGER NOT NULL," +
			" 'IsReviewed' INTEGER NOT NULL," +
			" 'Comments' Text NOT NULL," +
			" 'CustomerId' INTEGER NOT NULL," +
			" 'ProductId' INTEGER NOT NULL," +
			" 'BatchNumber' Text NOT NULL," +
			" 'ExpirationDate' Text NOT NULL," +
			" 'AlertProductType' Text NOT NULL," +
			" 'CategoryId' INTEGER NOT NULL," +
			" 'StartDateEvent' DATETIME NOT NULL," +
			" 'EndDateEvent' DATETIME NOT NULL," +
			" 'UserId' INTEGER NOT NULL," +
			" 'UniqueId' Text NOT NULL," +
			" 'ReviewedBy' INTEGER NOT NULL," +
			" 'ReviewedDate' DATETIME NOT NULL," +
			" 'IsSync' INTEGER NOT NULL," +
			" 'CreatedBy' INTEGER," +
			" 'CreatedDate' DATETIME," +
			" 'ModifiedBy' INTEGER," +
			" 'ModifiedDate' DATETIME" +
			");";

	/**
	 * Name, ShortName and ProductCategoryId are required; Id is AUTOINCREMENT.
	 */
	public static String TABLE_COMPETITOR= "CREATE TABLE 'competitor' ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
			" 'Name' Text NOT NULL," +
			" 'ShortName' Text NOT NULL," +
			" 'ProductCategoryId' INTEGER NOT NULL," +
			" 'CreatedBy' INTEGER," +
			" 'CreatedDate' DATETIME," +
			" 'ModifiedBy' INTEGER," +
			" 'ModifiedDate' DATETIME" +
			");";

	/**
	 * Ties an asset, by both AssetId and AssetUniqueId, to a call, customer and route, with
	 * required Latitude, Longitude and DeviceId text.
	 */
	public static String TABLE_ASSETSVALIDATION= "CREATE TABLE 'assetsvalidation' ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
			" 'AssetId' INTEGER NOT NULL," +
			" 'AssetUniqueId' Text NOT NULL," +
			" 'CallId' INTEGER NOT NULL," +
			" 'CustomerId' INTEGER NOT NULL," +
			" 'RouteId' INTEGER NOT NULL, " +
			" 'Latitude' Text NOT NULL, " +
			" 'Longitude' Text NOT NULL, " +
			" 'UniqueId' Text NOT NULL, " +
			" 'DeviceId' Text NOT NULL, " +
			" 'CreatedBy' INTEGER, " +
			" 'CreatedDate' DATETIME," +
			" 'IsSync' INTEGER NOT NULL" +
			");";

	/**
	 * RepId is declared Text here, so an integer rep id is stored as text; every column except
	 * CreatedBy and CreatedDate is required.
	 */
	public static String TABLE_NOSCANNINGREASONASSETS = "CREATE TABLE 'noscanningreasonassets' ('Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
			" 'CustomerId' INTEGER NOT NULL," +
			" 'RouteId' INTEGER NOT NULL, " +
			" 'RepId' Text NOT NULL," +
			" 'CallId' INTEGER NOT NULL," +
			" 'OptionId' INTEGER NOT NULL," +
			" 'Description' Text NOT NULL, " +
			" 'UniqueId' Text NOT NULL, " +
			" 'AssetUniqueId' Text NOT NULL," +
			" 'CreatedBy' INTEGER, " +
			" 'CreatedDate' DATETIME," +
			" 'IsSync' INTEGER NOT NULL" +
			");";

	/**
	 * Options with required name and description; id is not a key.
	 */
	public static String TABLE_NOSCANNINGASSETSOPTIONS = "CREATE TABLE [noscanningassetsoptions] ("
			+ "'id' INTEGER NOT NULL,"
			+ " 'name' TEXT NOT NULL,"
			+ " 'description' TEXT NOT NULL,"
			+ " 'CreatedBy' INTEGER NOT NULL,"
			+ " 'CreatedDate' DATETIME NOT NULL); ";

	/**
	 * The empties item (EmptiesId, itself a product) that goes with a product, and how many per case.
	 */
	public static String TABLE_EMPTIES = "CREATE TABLE [empties] ("
			+ "'EmptiesId' INTEGER NOT NULL,"
			+ " 'ProductId' INTEGER NOT NULL,"
			+ " 'QtyByCase' INTEGER NOT NULL); ";

	/**
	 * A copy of a route's inventory rows taken for one routeday.
	 */
	public static String TABLE_ROUTEINVENTORY_SNAPSHOT = "CREATE TABLE [routeinventorysnapshot] ("
			+ "'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'ProductId' INTEGER NOT NULL, 'RoutedayId' INTEGER NOT NULL, 'Inventory' REAL NOT NULL,"
			+ " 'RouteId' INTEGER NOT NULL, 'UserId' INTEGER, 'UniqueId' TEXT, 'RoutedayUniqueId' TEXT, 'Type' TEXT,"
			+ " 'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'ModifiedBy' INTEGER, 'ModifiedDate' DATETIME,"
			+ " 'IsSync' INTEGER); ";

	/**
	 * vehiclecheckclassifications rows name a check here through VehicleCheckId, and
	 * vehiclecheckquestions rows name a classification through ClassificationId.
	 */
	public static String TABLE_VEHICLECHECK = "CREATE TABLE [vehiclecheck] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY, 'Name' TEXT NOT NULL, 'Description' TEXT); ";

	/**
	 * Id is the rowid alias; VehicleCheckId and Name are required.
	 */
	public static String TABLE_VEHICLECHECKCLASSIFICATIONS = "CREATE TABLE [vehiclecheckclassifications] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY, 'VehicleCheckId' INTEGER NOT NULL, 'Name' TEXT NOT NULL); ";

	/**
	 * Sequence is a nullable INTEGER, and under ORDER BY Sequence SQLite puts rows with NULL
	 * first.
	 */
	public static String TABLE_VEHICLECHECKQUESTIONS = "CREATE TABLE [vehiclecheckquestions] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY, 'ClassificationId' INTEGER NOT NULL,"
			+ " 'Question' TEXT NOT NULL, 'Sequence' INTEGER); ";

	/**
	 * One answer (Value 1 or 0) per question of a start- or end-of-day (Type SOD/EOD) vehicle check.
	 */
	public static String TABLE_VEHICLECHECKRESPONSES = "CREATE TABLE [vehiclecheckresponses] ("
			+ "'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " 'RouteId' INTEGER NOT NULL, 'Type' TEXT, 'QuestionId' INTEGER NOT NULL, 'Value' INTEGER,"
			+ " 'UniqueId' TEXT, 'CreatedBy' INTEGER, 'CreatedDate' DATETIME, 'ModifiedBy' INTEGER,"
			+ " 'ModifiedDate' DATETIME, 'RouteDayId' INTEGER NOT NULL, 'RouteDayUniqueId' TEXT, 'IsSync' INTEGER); ";
}
