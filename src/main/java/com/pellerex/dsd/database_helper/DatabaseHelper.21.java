package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.clsSalesReport;

public class DatabaseHelper extends SQLiteOpenHelper {
	public String getLastRecordByDate(String Date){
		String type="";
		SQLiteDatabase db = this.getWritableDatabase();

		// Picks the highest id for the day, not the latest timing, and returns "" when the day has
		// no SOD/EOD row. Date must be in the year-month-day form that Date() produces, or nothing
		// matches.
		String qry ="SELECT Id as _id, " +
					"type from routeday " +
					"where Date(timing)=? and (type='EOD' or type='SOD' ) order by id desc LIMIT 1";

		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				type = cur.getString(cur.getColumnIndex("type"));
			} while (cur.moveToNext());
		}
		cur.close();

		return type;
	}
	
	public String getLastRecordByDateWithCompareAllState(String Date){
		String type="";
		SQLiteDatabase db = this.getWritableDatabase();

		// Same as getLastRecordByDate, but SO0 and EO0 rows also compete for the latest id.
		String qry ="SELECT Id as _id, type from routeday where Date(timing)=? and (type='EOD' or type='SOD' or type='SO0' or type='EO0' ) order by id desc LIMIT 1";
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				type = cur.getString(cur.getColumnIndex("type"));
			} while (cur.moveToNext());
		}
		cur.close();

		return type;
	}
	
	public void noscanningreason_Truncate() 
    { 
       SQLiteDatabase db = this.getWritableDatabase();
       // Dropping and recreating removes every row. The schema comes only from
       // ConstantsDatabaseQry.TABLE_NOSCANNINGREASON.
       db.execSQL("DROP TABLE IF EXISTS noscanningreason");
       String qry =ConstantsDatabaseQry.TABLE_NOSCANNINGREASON;
       db.execSQL(qry);
       db.close();
    }
	
	public long noscanningreason_InsertRow(int CustomerId, int RouteId, int RepId,int OptionId, String Description, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate) 
    {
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
        // SQLiteDatabase.insert returns -1 when the row cannot be inserted, otherwise the new row
        // id.
        long _id = db.insert("noscanningreason", ModifiedDate, cv);
        db.close();
        return _id;
    }
	
	public String noscanningreason_getNoScanningReasonUniqueId(long id)
	{
		String UniqueId="";
		SQLiteDatabase db = this.getWritableDatabase();

		// Returns "" when no row has this id, and null when the row's UniqueId is NULL.
		String qry ="SELECT Id as _id, " +
					"UniqueId from noscanningreason where Id=" + id;

		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) 
		{
			do 
			{
				UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
			} while (cur.moveToNext());
		}
		cur.close();

		return UniqueId;
	}
	
	public void targets_Truncate() 
    { 
       SQLiteDatabase db = this.getWritableDatabase();

       // Dropping and recreating removes every target row. The schema comes only from
       // ConstantsDatabaseQry.TABLE_TARGETS.
       db.execSQL("DROP TABLE IF EXISTS targets");
       
       String qry =ConstantsDatabaseQry.TABLE_TARGETS;
       db.execSQL(qry);
       db.close();
    }
	
	/**
	 * Returns "Black" when the route has no target row for this KPI name. If several rows match,
	 * the thresholds of the last row read are used.
	 */
	public String target_Color(int RouteId, String KPI, double result)
	{
		String Color = "Black";
		
		double Value1 = 0;
		double Value2 = 0;
		
		SQLiteDatabase db = this.getWritableDatabase();
		String qry ="SELECT K.Name, " +
	        		"IFNULL(T.target,'0.00') AS Target, " +
	        		"IFNULL(T.value1,'0.00') AS Value1, " +
	        		"IFNULL(T.value2,'0.00') AS Value2 " +
				"FROM " +
	        	"kpis AS K INNER JOIN " +
	        	"targets AS T ON T.KpiId = K.Id " +
				"WHERE T.RouteId = " + RouteId + " and K.Name=?";
		
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(KPI)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				Value1 = Double.parseDouble(cur.getString(cur.getColumnIndex("Value1")));
				Value2 = Double.parseDouble(cur.getString(cur.getColumnIndex("Value2")));
			} while (cur.moveToNext());

			// These checks run in order and a later match overwrites an earlier one, so Green wins
			// over Red or Yellow whenever result >= Value2. With Value1 = 50 and Value2 = 80, 40
			// gives Red, 60 gives Yellow and 90 gives Green. Thresholds stored as NULL read as 0,
			// so any result >= 0 is Green.
			if(result<=Value1)
			{
				Color="Red";

			}
			if(result>Value1)
			{
				Color="Yellow";

			}
			if(result>=Value2)
			{
				Color="Green";

			}
		}
		cur.close();
		
		return Color;
	}
	
	/**
	 * Returns 0 when the route has no target for this KPI name. A NULL target also reads as 0.
	 */
	public double target_getTarget(int RouteId, String KPI)
	{
		double target = 0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry ="SELECT K.Name, " +
	        		"IFNULL(T.target,'0.00') AS Target, " +
	        		"IFNULL(T.value1,'0.00') AS Value1, " +
	        		"IFNULL(T.value2,'0.00') AS Value2 " +
				"FROM " +
	        	"kpis AS K INNER JOIN " +
	        	"targets AS T ON T.KpiId = K.Id " +
				"WHERE T.RouteId = " + RouteId + " and K.Name=?";
		
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(KPI)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				target = Double.parseDouble(cur.getString(cur.getColumnIndex("Target")));
			} while (cur.moveToNext());
		}
		cur.close();
				
		return target;
	}
	
	/**
	 * target, value1 and value2 must hold numeric text here, because this query has no IFNULL and
	 * Double.parseDouble rejects null. When no row matches, the object is returned as constructed.
	 */
	public clsSalesReport target_getValuesByRouteIdAndKpiId(int routeid, long kpiId)
	{
		clsSalesReport ob= new clsSalesReport();
		SQLiteDatabase db = this.getWritableDatabase();

		String qry ="select id as _id ,target,value1,value2 from targets where RouteId="+routeid+" And KpiId="+kpiId;
		
		Cursor cur = db.rawQuery(qry, new String[]{});

		if (cur.moveToFirst()) 
		{
			do 
			{				
				
				ob.Target = Double.parseDouble(cur.getString(cur.getColumnIndex("target")));
				ob.Value1 = Double.parseDouble(cur.getString(cur.getColumnIndex("value1")));
				ob.Value2 = Double.parseDouble(cur.getString(cur.getColumnIndex("value2")));
				
			} while (cur.moveToNext());
		}
		cur.close();

		return ob;
	}
	
	public Cursor banks_GetBanksName() 
	{		
		SQLiteDatabase db = this.getWritableDatabase();
		// Row 0 is a placeholder labelled from the language table's 'Select' entry, so it must not
		// be treated as a bank id. Only active banks follow. The caller owns the returned cursor
		// and must close it.
		String qry ="SELECT 0 as _id, " +
					"(Select spanish from `language` where label='Select') as Name " +
					"UNION " +				
					"Select Id as _id, " +
					"Name from banks where IsActive=1";
		Cursor cur = db.rawQuery(qry, new String[]{});	
		return cur;
	}
	
	public String banks_getBankId(long id)
	{
		String Name="";
		SQLiteDatabase db = this.getWritableDatabase();
		// Returns the bank Name for this id, or "" when none matches.
		String qry ="SELECT Id as _id, " +
					 "Name from banks where Id='"+id+"'";

		Cursor cur = db.rawQuery(qry, new String[]{});

		if (cur.moveToFirst()) 
		{
			do 
			{
				Name = cur.getString(cur.getColumnIndex("Name"));
			} while (cur.moveToNext());
		}
		cur.close();

		return Name;
	}
	
	public double Report_TotalSales(int RouteId, String Date)
	{
		double TotalSales = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// IFNULL turns an empty day into '0.00', because sum() over no rows gives NULL and
		// Double.parseDouble would fail on it. An aggregate always returns exactly one row, so the
		// loop runs once.
		String qry ="SELECT ifnull(sum(TotalAmount),'0.00') as Sales " +
				"FROM " +
				"orders " +
				"WHERE RouteId=" + RouteId +
				" and strftime('%Y-%m-%d',OrderDate)=?";
	
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				TotalSales = Double.parseDouble(cur.getString(cur.getColumnIndex("Sales")));
			} while (cur.moveToNext());
		}
		cur.close();

		return TotalSales;
	}
	
	public double Report_AmountCollected(int RouteId, String Date)
	{
		double AmountCollected = 0;
		SQLiteDatabase db = this.getWritableDatabase();

		// IFNULL makes a day with no payments return 0 instead of failing to parse.
		String qry ="SELECT IFNULL(sum(TotalAmount),'0.00') as AmountCollected " +
				"from payments " +
			    "where RouteId=" + RouteId +
			    " and strftime('%Y-%m-%d',CreatedDate)=?";
	
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				AmountCollected = Double.parseDouble(cur.getString(cur.getColumnIndex("AmountCollected")));
			} while (cur.moveToNext());
		}
		cur.close();

		return AmountCollected;
	}
	
	public double Report_AmountSettled(int RouteId, String Date)
	{
		double AmountSettled=0;
		SQLiteDatabase db = this.getWritableDatabase();
		// IFNULL makes a day with no settlements return 0 instead of failing to parse.
		String qry ="SELECT IFNULL(sum(TotalAmount),'0.00') as AmountSettled " +
		"FROM " +
		"settlements " +
		"WHERE RouteId=" + RouteId +
		" and strftime('%Y-%m-%d',Date)=?";
		
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				AmountSettled = Double.parseDouble(cur.getString(cur.getColumnIndex("AmountSettled")));
			} while (cur.moveToNext());
		}
		cur.close();

		return AmountSettled;
	}
	
	public double Report_NumberofOrders(int RouteId, String Date)
	{
		double NumberofOrders = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// count() always yields one row, so the result is 0, never missing, on a day with no
		// orders.
		String qry ="SELECT count(id) as Orders " +
					"FROM " +
					"orders " +
					"WHERE RouteId=" + RouteId +
					" and strftime('%Y-%m-%d',OrderDate)=?";
	
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				NumberofOrders = Double.parseDouble(cur.getString(cur.getColumnIndex("Orders")));
			} while (cur.moveToNext());
		}
		cur.close();
		return NumberofOrders;
	}
	
	public double Report_CompletedCalls(int RouteId, String Date)
	{
		double CompletedCalls = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// A call is completed only when EndDate is set. The zero timestamp, SQL NULL and the text
		// 'null' all mean it is not set. The day is taken from ScheduledDate, not StartDate.
		String qry ="select count(id) as CompletedCalls " +
					"from calls where RouteId=" + RouteId +
					" AND strftime('%Y-%m-%d',ScheduledDate)=? AND EndDate<>'0000-00-00 00:00:00' AND (EndDate IS NOT NULL AND EndDate <> 'null')";
		
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				CompletedCalls = Double.parseDouble(cur.getString(cur.getColumnIndex("CompletedCalls")));
			} while (cur.moveToNext());
		}
		cur.close();
		return CompletedCalls;
	}
	
	public double Report_CallswithOrders(int RouteId, String Date)
	{
		double CallswithOrders = 0;
		SQLiteDatabase db = this.getWritableDatabase();

		// Distinct CallId counts a call with several orders once. For example, 3 orders spread
		// over 2 calls give 2.
		String qry ="SELECT count(distinct CallId) as Orders " +
					"FROM " +
					"orders " +
					"WHERE RouteId=" + RouteId +
					" and strftime('%Y-%m-%d',OrderDate)=?";	
		
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				CallswithOrders = Double.parseDouble(cur.getString(cur.getColumnIndex("Orders")));
			} while (cur.moveToNext());
		}
		cur.close();
		return CallswithOrders;
	}
	
	public double Report_NoSale(int RouteId, String Date)
	{
		double NoSale=0;
		SQLiteDatabase db = this.getWritableDatabase();
		// The day is taken from StartDate here. Calls whose NoSaleReasonId is 0 or NULL are not
		// counted.
		String qry ="Select count(id) as NoSale " +
					"from calls " +
					"where RouteId=" + RouteId +
					" and strftime('%Y-%m-%d',StartDate)=? and NoSaleReasonId<>0";
		
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});
		
		if(cur.moveToFirst()) 
		{
			do 
			{
				NoSale= Double.parseDouble(cur.getString(cur.getColumnIndex("NoSale")));
			} while (cur.moveToNext());
		}
		cur.close();
		
		return NoSale;
	}
	
	public double Report_ScheduledCalls(int RouteId, String Date)
	{
		double ScheduledCalls = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// Only calls marked IsScheduled=1 with a ScheduledDate on this day are counted.
		String qry ="select count(id) as ScheduledCalls " +
					"from calls " +
					"where RouteId=" + RouteId +
					" and IsScheduled=1 and strftime('%Y-%m-%d',ScheduledDate)=?";
	
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				ScheduledCalls = Double.parseDouble(cur.getString(cur.getColumnIndex("ScheduledCalls")));
			} while (cur.moveToNext());
		}
		cur.close();
		return ScheduledCalls;
	}
	
	public double Report_CompletedScheduledCalls(int RouteId, String Date)
	{
		double CompletedScheduledCalls = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// Same completion rule as Report_CompletedCalls, limited to scheduled calls.
		String qry ="select count(id) as CompletedScheduledCalls " +
					"from calls " +
					"where RouteId=" + RouteId +
					" AND strftime('%Y-%m-%d',ScheduledDate)=? AND EndDate<>'0000-00-00 00:00:00' AND (EndDate IS NOT NULL AND EndDate <> 'null') and IsScheduled=1";
	
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				CompletedScheduledCalls = Double.parseDouble(cur.getString(cur.getColumnIndex("CompletedScheduledCalls")));
			} while (cur.moveToNext());
		}
		cur.close();
		return CompletedScheduledCalls;
	}
	
	public double Report_CompletedNonScheduledCalls(int RouteId, String Date)
	{
		double CompletedNonScheduledCalls = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// Same completion rule as Report_CompletedCalls, limited to calls with IsScheduled=0.
		String qry ="select count(id) as CompletedNonScheduledCalls " +
					"from calls " +
					"where RouteId=" + RouteId +
					" AND strftime('%Y-%m-%d',ScheduledDate)=? AND EndDate<>'0000-00-00 00:00:00' AND (EndDate IS NOT NULL AND EndDate <> 'null') and IsScheduled=0";

		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				CompletedNonScheduledCalls = Double.parseDouble(cur.getString(cur.getColumnIndex("CompletedNonScheduledCalls")));
			} while (cur.moveToNext());
		}
		cur.close();
		return CompletedNonScheduledCalls;
	}

	
	public String Report_StartOfDay(int RouteId, String Date)
	{
		String SOD= null;
		SQLiteDatabase db = this.getWritableDatabase();
		// min() over no rows still returns one row holding NULL, so the method returns null when
		// the route has no SOD that day.
		String qry ="SELECT min(timing) as SOD" +
					" FROM routeday where RouteId=" + RouteId +
					" AND strftime('%Y-%m-%d',timing)=? and type='SOD';";
	
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				SOD= cur.getString(cur.getColumnIndex("SOD"));
			} while (cur.moveToNext());
		}
		cur.close();
		return SOD;
	}
	
	public String Report_EndOfDay(int RouteId, String Date)
	{
		String EOD= null;
		SQLiteDatabase db = this.getWritableDatabase();
		// Returns null when the route has no EOD that day. The latest EOD timing wins.
		String qry ="SELECT max(timing) as EOD" +
					" FROM routeday where RouteId=" + RouteId +
					" AND strftime('%Y-%m-%d',timing)=? and type='EOD';";
	
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				EOD= cur.getString(cur.getColumnIndex("EOD"));
			} while (cur.moveToNext());
		}
		cur.close();
		return EOD;
	}
	
	public String Report_StartFirstCustomer(int RouteId, String Date)
	{
		String FirstCustomer = null;
		SQLiteDatabase db = this.getWritableDatabase();
		// Only calls with a real EndDate count, so a call started but not ended does not set the
		// first customer time.
		String qry ="SELECT min(StartDate) as FirstCustomer" +
					" FROM calls where RouteId=" + RouteId +
					" AND strftime('%Y-%m-%d',StartDate)=? and EndDate<>'0000-00-00 00:00:00' AND (EndDate IS NOT NULL OR EndDate <> 'null');";
	
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				FirstCustomer= cur.getString(cur.getColumnIndex("FirstCustomer"));
			} while (cur.moveToNext());
		}
		cur.close();
		return FirstCustomer;
	}
	
	public String Report_StartLastCustomer(int RouteId, String Date)
	{
		String LastCustomer = null;
		SQLiteDatabase db = this.getWritableDatabase();
		// max(EndDate) is taken over calls that started on this day, so a call that ends after
		// midnight still gives the last customer time for its start day.
		String qry ="SELECT max(EndDate) as LastCustomer" +
					" FROM calls where RouteId=" + RouteId +
					" AND strftime('%Y-%m-%d',StartDate)=? and EndDate<>'0000-00-00 00:00:00' AND (EndDate IS NOT NULL OR EndDate <> 'null');";

		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				LastCustomer= cur.getString(cur.getColumnIndex("LastCustomer"));
			} while (cur.moveToNext());
		}
		cur.close();
		return LastCustomer;
	}
	
	public int Report_ProductsInInventory(int RouteId, String Date)
	{
		int ProductsInInventory = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// A product counts once if the route holds positive inventory of it, or if it was sold on
		// this route that day. Counting over products keeps a product in both sets from being
		// counted twice.
		String qry ="SELECT DISTINCT "
				+"	Count(Id) AS ProductsInInventory "
				+"FROM"
				+"	products "
				+"WHERE"
				+"	Id IN ("
				+"	SELECT"
				+"		ProductId"
				+"	FROM"
				+"		routeinventory"
				+"	WHERE"
				+"		RouteId = "+RouteId+""
				+"	AND inventory > 0"
				+"	) OR Id IN ("
				+"	SELECT DISTINCT"
				+"		ProductId"
				+"	FROM"
				+"		ordersdetails"
				+"	INNER JOIN orders"
				+"	WHERE"
				+"		OrderId = orders.Id"
				+"	AND strftime('%Y-%m-%d',orders.OrderDate) = ?"
				+"	AND orders.RouteId = "+RouteId+""
				+");";
		
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				ProductsInInventory= cur.getInt(cur.getColumnIndex("ProductsInInventory"));
			} while (cur.moveToNext());
		}
		cur.close();
		return ProductsInInventory;
	}
	
	/**
	 * No RouteId filter, so a product sold on any route that day counts, and it counts once thanks
	 * to distinct.
	 */
	public int Report_ProductsWithSale(String Date)
	{
		int ProductsWithSale = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry ="select count(distinct ProductId) as ProductsWithSale" +
					" from ordersdetails where OrderId in" +
					" (select id from orders where strftime('%Y-%m-%d',OrderDate) =?)";
	
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				ProductsWithSale= cur.getInt(cur.getColumnIndex("ProductsWithSale"));
			} while (cur.moveToNext());
		}
		cur.close();
		return ProductsWithSale;
	}
	
	/**
	 * Counts routeinventory rows with stock across every route, not distinct products, so a
	 * product stocked on two routes counts twice. "No sale" means no order line on any route for
	 * that day.
	 */
	public int Report_ProductsWithNoSale(String Date)
	{
		int ProductsWithNoSale = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry ="select count(ProductId) as ProductsWithNoSale " +
				    "from routeinventory where Inventory>0 and " +
				    "ProductId Not In " +
				    "(select distinct ProductId from ordersdetails where OrderId in (select id from orders " +
					"where strftime('%Y-%m-%d',OrderDate) =?));";
											   
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});
		
		if (cur.moveToFirst()) 
		{
			do 
			{
				ProductsWithNoSale= cur.getInt(cur.getColumnIndex("ProductsWithNoSale"));
			} while (cur.moveToNext());
		}								   
		cur.close();
		return ProductsWithNoSale;
	}
	
	public Cursor rptProducts(String Date,int RouteId) 
    { 
        SQLiteDatabase db = this.getReadableDatabase();
		// InventorySOD rebuilds the start-of-day stock from current route inventory: it adds back
		// today's deliveries and the product given out in returns, and subtracts product received
		// in returns. For example, 10 on hand, 4 delivered, 1 given and 2 received gives 10 + 4 +
		// 1 - 2 = 13. Sales$SKU and SalesQtySKU have no IFNULL, so they are NULL for a product
		// with no sale that day.
		String qry = "SELECT DISTINCT" +
                "  p1.SKU," +
                "  p1.shortname," +
                "  (" +
                "   SELECT" +
                "    sum(ri1.inventory)" +
                "   FROM" +
                "    routeinventory ri1" +
                "   WHERE" +
                "    ri1.routeid ="+RouteId+"" +
                "   AND ri1.productid = p1.id" +
                "  ) + ifnull(" +
                "   (" +
                "    SELECT" +
                "     sum(od1.qtydelivered)" +
                "    FROM" +
                "     ordersdetails od1" +
                "    INNER JOIN orders o1 ON od1.orderid = o1.id" +
                "    WHERE" +
                "     o1.routeid ="+RouteId+"" +
                "    AND strftime('%Y-%m-%d',o1.orderdate) = ?" +
                "    AND od1.productid = p1.id" +
                "   )," +
                "   0" +
                "  ) + ifnull(" +
                "   (" +
                "    SELECT" +
                "     sum(rd1.qtyproductgiven)" +
                "    FROM" +
                "     returnsdetails rd1" +
                "    INNER JOIN returns r1 ON rd1.returnid = r1.id" +
                "    WHERE" +
                "     r1.routeid ="+RouteId+"" +
                "    AND strftime('%Y-%m-%d',r1.createddate) = ?" +
                "    AND rd1.idproductgiven = p1.id" +
                "   )," +
                "   0" +
                "  ) - ifnull(" +
                "   (" +
                "    SELECT" +
                "     sum(rd1.qtyproductreceived)" +
                "    FROM" +
                "     returnsdetails rd1" +
                "    INNER JOIN returns r1 ON rd1.returnid = r1.id" +
                "    WHERE" +
                "     r1.routeid ="+RouteId+"" +
                "    AND strftime('%Y-%m-%d',r1.createddate) = ?" +
                "    AND rd1.idproductreceived = p1.id" +
                "   )," +
                "   0" +
                "  ) AS InventorySOD," +
                "  (" +
                "   SELECT" +
                "    sum(od1.totalamount)" +
                "   FROM" +
                "    ordersdetails od1" +
                "   INNER JOIN orders o1 ON od1.orderid = o1.id" +
                "   WHERE" +
                "    o1.routeid ="+RouteId+"" +
                "   AND strftime('%Y-%m-%d',o1.orderdate) = ?" +
                "   AND od1.productid = p1.id" +
                "  ) AS Sales$SKU," +
                "  (" +
                "   SELECT" +
                "    sum(od1.qtydelivered)" +
                "   FROM" +
                "    ordersdetails od1" +
                "   INNER JOIN orders o1 ON od1.orderid = o1.id" +
                "   WHERE" +
                "    o1.routeid ="+RouteId+"" +
                "   AND strftime('%Y-%m-%d',o1.orderdate) = ?" +
                "   AND od1.productid = p1.id" +
                "  ) AS SalesQtySKU" +
                " FROM" +
                "  products p1" +
                " WHERE" +
                "  p1.id IN (" +
                "   SELECT" +
                "    ri1.productid" +
                "   FROM" +
                "    routeinventory ri1" +
                "   WHERE" +
                "    ri1.routeid ="+RouteId+"" +
                "  )";
        // The same date is bound to each of the five date placeholders
        String date = String.valueOf(Date);
        // The caller owns the returned cursor and must close it.
        Cursor cur = db.rawQuery(qry, new String[] {date, date, date, date, date});
        return cur;        
    }

}
