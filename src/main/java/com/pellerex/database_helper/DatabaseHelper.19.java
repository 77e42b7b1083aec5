package com.pellerex.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.objects.clsSalesReport;
import com.pellerex.objects.objAssets;

/**
 * Every method opens the writable database. The truncate and insert methods close it, while the
 * read methods close only their cursor.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	// Clear the selection flag on all selected assets
	public void asset_ClearSelectedRows() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Only flagged rows are updated, so rows already at 0 are left untouched.
		String qry = "UPDATE assets SET IsSelect=0 where IsSelect=1";
		db.execSQL(qry);

		db.close();

	}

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

	// Insert Row routedays
	public long routeday_InsertRow(String type, String timing, int RouteId, int RepId, String TimeCompletedVehicleCheck,
			int VehicleCheckApprovedBy, String TimeCompletedProductCheck, String TimeCompletedOdometerCheck,
			int IsSync) {
		long id = 0;
		// UniqueId joins the parts with no separator: type "SOD", timing "T", RouteId 12, RepId 7
		// gives "SODT127".
		String UniqueId = type + timing + RouteId + RepId;
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			ContentValues cv = new ContentValues();
			cv.put("type", type);
			cv.put("timing", timing);
			cv.put("RouteId", RouteId);
			cv.put("RepId", RepId);
			cv.put("UniqueId", UniqueId);
			cv.put("TimeCompletedVehicleCheck", TimeCompletedVehicleCheck);
			cv.put("VehicleCheckApprovedBy", VehicleCheckApprovedBy);
			cv.put("TimeCompletedProductCheck", TimeCompletedProductCheck);
			cv.put("TimeCompletedOdometerCheck", TimeCompletedOdometerCheck);
			cv.put("IsSync", 0);
			// insert returns -1 when SQLite rejects the row. An exception thrown before or during
			// the insert is swallowed and leaves id at 0, so callers must treat both values as
			// failure.
			id = db.insert("routeday", type, cv);
		} catch (Exception e) {
		} finally {
			db.close();
		}
		return id;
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
				+ " and EndDate<>'0000-00-00 00:00:00' AND (EndDate IS NOT NULL OR EndDate <> 'null');";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		if (cur.moveToFirst()) {
			do {
				FirstCustomer = cur.getString(cur.getColumnIndex("FirstCustomer"));
			} while (cur.moveToNext());
		}
		cur.close();
		return FirstCustomer;
	}
}
