package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objCustomersPaymentsTypes;
import com.pellerex.objects.objDynamicMenus;
import com.pellerex.objects.objOdometer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

	public Cursor rptProductsWithNoSale(String Date, int RouteId) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Products with positive type 'A' inventory on the route, minus those in any order of that
		// route on the given yyyy-MM-dd day.
		String qry = "SELECT DISTINCT    p1.SKU,    p1.shortname "
				+ " FROM    products p1 "
				+ " WHERE    p1.id IN (      SELECT        ri1.productid"
				+ "      FROM        routeinventory ri1      WHERE        ri1.routeid =  "
				+ RouteId
				+ "    AND inventory > 0      AND TYPE = 'A'    )  AND p1.id NOT IN (    SELECT      od1.productid    FROM      ordersdetails od1    INNER JOIN orders o1 ON od1.orderid = o1.id    WHERE      o1.routeid = "
				+ RouteId
				+ "  AND strftime('%Y-%m-%d',o1.orderdate) = ?  )";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		return cur;
	}

	/*
	 * ***************************************************************
	 * **** ORDER - ORDERCREDITS **** - - Print/Preview Ticket
	 * ***************************************************************
	 */
	/**
	 * Get Ticket Config
	 * @param LabelName configuration name
	 */
	public Cursor Orders_GetTicketConfig(String LabelName) {
		// NumericValue ordering sets the order of the returned configuration values.
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT NumericValue, StringValue From configuration WHERE Name=?"
				+ " order by NumericValue";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(LabelName) });
		return cur;
	}

	/**
	 * Get Ticket Config
	 * @param LabelName configuration name
	 */
	Cursor Credits_GetTicketConfig(String LabelName) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT NumericValue, StringValue From configuration WHERE Name=?"
				+ " order by NumericValue";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(LabelName) });
		return cur;
	}

	/**
	 * Builds the SELECT column list from the "OrderData" rows of configuration, in NumericValue
	 * order. Each StringValue is used as a raw SQL expression, so the cursor's columns follow that
	 * order. At least one row is needed, otherwise the column list is empty.
	 */
	public Cursor Orders_getDataTicketbyHeaderId(long HeaderId) {
		Cursor orderData = Orders_GetTicketConfig("OrderData");

		String Campos = "";
		int count = 0;
		String dato;

		if (orderData.moveToFirst()) {
			do {

				// "FECHA" is not a column; it becomes the current date and time from SQLite's
				// datetime().
				if (orderData.getString(1).equals("FECHA")) {
					dato = " datetime() ";
				} else if (orderData.getString(1).equals("orders.UniqueId")) {
					// Strips spaces, colons and hyphens from the UniqueId, so a value like "A
					// 12:30-1" prints as "A12301".
					dato = " REPLACE(REPLACE(REPLACE(orders.UniqueId,' ',''),':',''),'-','') ";
				} else {
					// "a|b" joins two columns with a space
					if (orderData.getString(1).indexOf("|") > 0) {
						String[] nombre = orderData.getString(1).split("\\|");
						// "customers.FirstName|customers.LastName" becomes customers.FirstName|| '
						// ' ||customers.LastName.
						dato = nombre[0] + "|| ' ' ||" + nombre[1];
					} else {
						dato = orderData.getString(1);
					}
				}
				// count tells the first expression apart, so commas go only between entries.
				if (count == 0) {
					Campos = Campos + dato;
				} else {
					Campos = Campos + "," + dato;
				}
				count++;

			} while (orderData.moveToNext());
		}

		orderData.close();

		SQLiteDatabase db = this.getWritableDatabase();
		// All joins are inner, so an order with no matching customer, route, employee, route type
		// or branch returns no row.
		String qry = "SELECT "
				+ Campos
				+ " FROM orders INNER JOIN customers ON customers.Id = orders.CustomerId INNER JOIN routes ON routes.Id = orders.RouteId INNER JOIN employees ON employees.Id = orders.RepId INNER JOIN routetypes ON routetypes.Id = routes.RouteTypeId INNER JOIN branches ON branches.Id = routes.BranchId WHERE orders.id ="
				+ HeaderId;

		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;

	}

	public Cursor calls_Configuration(String LabelName) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT NumericValue, StringValue From configuration WHERE Name=?";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(LabelName) });
		return cur;
	}

	/************************************************************************* FOR AUTO UPDATE PURPOSE STARTING*************************************************************************/
	
	/**
	 * Description : This Method is Used to Convert an Object Into ContentValues Which is Suitable to In SQLite Database
	 * @param object Any PoJo  Object or Bean Class Object. Field Name of that Class Should Be Same As DB Column Name
	 */
	public static ContentValues getContentValuesFromObject(Object object) {
		ContentValues cv = new ContentValues();
		Class<?> cls = object.getClass();
		Field fields[] = cls.getFields();
		
		for (Field field : fields) {
			String declared = field.getName();
		
            try {			
	            Class<?> type = field.getType();
				if (type == double.class) {
					double value = field.getDouble(object);
					cv.put(declared, value);
				} else if (type == int.class) {
					int value = field.getInt(object);
					cv.put(declared, value);
				}  else if (type == float.class) {
					float value = field.getFloat(object);
					cv.put(declared, value);
				} else if (type == long.class) {
					long value = field.getLong(object);
					cv.put(declared, value);
				} else if (type == String.class) {
					String value = String.valueOf(field.get(object));
					cv.put(declared, value);
				}
		    } catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}					  
		}
		return cv;
	}
	
	
	/************************************************************************* FOR AUTO UPDATE PURPOSE ENDING *************************************************************************/

	public String rptTimeMovement_TimeSod(int RouteId, String Date) {
		String SOD = "";
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			String qry = "SELECT min(timing) as SOD FROM routeday where RouteId="
					+ RouteId
					+ " AND strftime('%Y-%m-%d',timing)=? and type='SOD';";
			Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });

			// An aggregate query always returns one row. With no matching rows the value is SQL
			// NULL, so null is returned, not "". "" is returned only when an exception is caught.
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
			ex.printStackTrace();
		}
		return SOD;
	}

	public String rptTimeMovement_TimeOfFirstCustomer(int RouteId, String Date) {
		String FirstCustomer = "";
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			// Calls whose EndDate is the '0000-00-00 00:00:00' marker or NULL are left out, so
			// only finished calls count.
			String qry = "SELECT min(StartDate) as FirstCustomer FROM calls where RouteId="
					+ RouteId
					+ " AND strftime('%Y-%m-%d',StartDate)=?"
					+ " and EndDate<>'0000-00-00 00:00:00' AND EndDate IS NOT NULL;";
			Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });

			if (cur != null && cur.getCount() > 0) {
				if (cur.moveToFirst()) {
					do {
						FirstCustomer = cur.getString(cur
								.getColumnIndex("FirstCustomer"));

					} while (cur.moveToNext());

				}
			}
			cur.close();
			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return FirstCustomer;
	}

	public String rptTimeMovement_TimeOfLastCustomer(int RouteId, String Date) {
		String LastCustomer = "";
		try {
			SQLiteDatabase db = this.getReadableDatabase();

			// The day filter uses StartDate while the value is the latest EndDate, so a call
			// ending after midnight still counts for the day it started.
			String qry = "SELECT max(EndDate) as LastCustomer FROM calls where RouteId="
					+ RouteId
					+ " AND strftime('%Y-%m-%d',StartDate)=?"
					+ " and EndDate<>'0000-00-00 00:00:00' AND EndDate IS NOT NULL;";
			Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });

			if (cur != null && cur.getCount() > 0) {
				if (cur.moveToFirst()) {
					do {
						LastCustomer = cur.getString(cur
								.getColumnIndex("LastCustomer"));

					} while (cur.moveToNext());

				}
			}
			cur.close();
			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return LastCustomer;
	}

	public String rptTimeMovement_TimeOfFirstDeposit(int RouteId, String Date) {
		String FirstDeposit = "";
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			// Returns only the HH:MM:SS part, unlike the other time-movement methods, which return
			// the stored timestamp.
			String qry = "SELECT min(strftime('%H:%M:%S', CreatedDate)) FirstDeposit FROM deposits WHERE RouteId="
					+ RouteId
					+ " AND strftime('%Y-%m-%d',CreatedDate)=?;";

			Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
			if (cur != null && cur.getCount() > 0) {
				if (cur.moveToFirst()) {
					do {
						FirstDeposit = cur.getString(cur
								.getColumnIndex("FirstDeposit"));

					} while (cur.moveToNext());

				}
			}
			cur.close();
			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();

		}
		return FirstDeposit;
	}

	public String rptTimeMovement_TimeEod(int RouteId, String Date) {
		String EOD = "";
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			String qry = "SELECT max(timing) as EOD FROM routeday where RouteId="
					+ RouteId
					+ " AND strftime('%Y-%m-%d',timing)=?"
					+ " and type='EOD';";
			Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });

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
			ex.printStackTrace();
		}
		return EOD;
	}

	public String rptTimeMovement_AverageTimebyCustomer(int RouteId, String Date) {
		String Avg = "";
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			// Average call duration formatted as "minutes : seconds"
			String qry = "SELECT  (   CAST ((AVG(SECONDS) / 60) AS INT) || ' : ' || round((AVG(SECONDS) % 60), 0)  ) AS Avg FROM  (   SELECT    c2.CustomerNumber,    c2.Name,    c1.StartDate,    c1.EndDate,    c1.IsScheduled,    (     (      julianday(c1.EndDate) - julianday(c1.StartDate)     ) * 86400    ) AS SECONDS   FROM    calls c1   INNER JOIN customers c2 ON c1.CustomerId = c2.Id   WHERE    ScheduledDate = ?"
					+ "  ) A";
			Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });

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
			ex.printStackTrace();
		}
		return Avg;
	}

	public Cursor rptTimeMovement_Calls(int RouteId, String Date) {
		SQLiteDatabase db = this.getReadableDatabase();
		// '*' marks calls with IsScheduled=0.
		String qry = "SELECT c2.CustomerNumber, c2.Name, strftime('%H:%M:%S',c1.StartDate) as StartTime, strftime('%H:%M:%S',c1.EndDate) as EndTime , CASE WHEN c1.IsScheduled=0 THEN '*' ELSE '' END as Scheduled FROM calls c1  INNER JOIN customers c2 ON c1.CustomerId=c2.Id  WHERE strftime('%Y-%m-%d',c1.StartDate)=?"
				+ " and c1.RouteId =  " + RouteId;
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		return cur;
	}

	/**
	 * Get Customer with Sale for Daily Summary- Report
	 * 
	 * @param Date
	 * @param RouteId
	 */
	public Cursor rptDailySummary_CustomersWithSale(String Date, int RouteId) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Orders are joined by customer only, so every order of a customer with a sale call on
		// that day is listed, whatever the order date.
		String qry = "select cus.CustomerNumber, cus.Name, o.TotalAmount "
				+ "from (calls c "
				+ "INNER JOIN customers cus ON c.CustomerId=cus.Id) "
				+ "INNER JOIN orders o ON o.CustomerId=cus.Id "
				+ "where strftime('%Y-%m-%d',c.ScheduledDate)=?"
				+ " and c.NoSaleReasonId=0  and c.RouteId="
				+ RouteId
				+ " Order By c.StartDate";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		return cur;
	}

	/**
	 * Get customers not called for show into Daily Summary- Report
	 * 
	 * @param Date
	 * @param RouteId
	 */
	public Cursor rptDailySummary_CustomersNotCalled(String Date, int RouteId) {
		SQLiteDatabase db = this.getReadableDatabase();
		String qry = "select cus.CustomerNumber, cus.Name from calls c INNER JOIN customers cus ON c.CustomerId=cus.Id where  strftime('%Y-%m-%d',c.ScheduledDate)=?"
				+ " and c.IsScheduled=1 and c.RouteId="
				+ RouteId
				+ " and c.EndDate ='null' Order By cus.Name;";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		return cur;
	}

	/**
	 * Get Customers with No Sales Report - Daily Summary
	 * 
	 * @param Date
	 */
	public Cursor rptDailySummary_CustomersWithNoSales(String Date) {
		SQLiteDatabase db = this.getReadableDatabase();
		String qry = "select cus.CustomerNumber, cus.Name, cat.Name as Reason "
				+ "from ((calls c INNER JOIN customers cus ON c.CustomerId=cus.Id) "
				+ "INNER JOIN nosalereason nsr ON c.NoSaleReasonId=nsr.Id) "
				+ "INNER JOIN catalogue cat ON nsr.CatalogueId=cat.Id "
				+ "where strftime('%Y-%m-%d',c.ScheduledDate)=?"
				+ " and c.NoSaleReasonId<>0 Order By c.StartDate";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		return cur;
	}

	/**
	 * rptSalesByCustomers
	 * 
	 * @param startDate
	 * @param endDate
	 */
	public Cursor rptSalesByCustomers(String startDate, String endDate) {
		SQLiteDatabase db = this.getReadableDatabase();
		String qry = "select cus.CustomerNumber, cus.Name,  o.TotalAmount, o.Payment, o.TotalAmount - o.Payment as AmountDue, cus.AccountBalance  "
				+ "from customers cus "
				+ " INNER JOIN orders o ON o.CustomerId=cus.Id"
				
				+ "                 where strftime('%Y-%m-%d',o.orderdate) Between ?  AND ?  Order By o.orderdate";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(startDate), String.valueOf(endDate) });
		return cur;
	}
	
	/************************************************************************* FOR ODOMETER STARTING**************************************************************************/

	/**
	 * Description : This Method is Used to Truncate the odometer Table As well as Delete the Table and Create It Again
	 */
	public void odometer_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS odometer");	
		String qry = ConstantsDatabaseQry.TABLE_ODOMETER;
		db.execSQL(qry);
		db.close();	
	}
	
	/**
	 * Description : This Method is Used to Insert Row Into odometer Table
	 */
	public void odometer_InsertRow(objOdometer bo) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("Type", bo.Type);
		cv.put("Timing", bo.Timing);
		cv.put("RouteId", bo.RouteId);
		cv.put("RepId", bo.RepId);
		cv.put("Kilometer", bo.Kilometer);
		cv.put("Petrol", bo.Petrol);
		// With Type "SOD", RouteId 12 and RepId 7, the key is "SOD127" followed by Timing.
		cv.put("UniqueId", bo.Type + bo.RouteId + bo.RepId
				+ bo.Timing);
		cv.put("CreatedBy", bo.CreatedBy);
		cv.put("CreatedDate", bo.CreatedDate);
		cv.put("ModifiedBy", bo.ModifiedBy);
		cv.put("ModifiedDate", bo.ModifiedDate);
		
		// The null-column argument only takes effect when the values are empty, which never
		// happens here.
		db.insert("odometer", bo.Type, cv);
		
		db.close();
	}
	
	/**
	 * Description : This Method is Used to Get Last SOD / EOD Records as Based on parameters set : SOD or EOD 
	 */
	public objOdometer odometer_getLastSODOrEODRecord(String whereCase) {
		SQLiteDatabase db;
		String qry;
		objOdometer bo = new objOdometer();
		try {
			db = this.getReadableDatabase();
			// Sorting by Date(Timing) uses the day only, so rows on the same day have no set order
			// and LIMIT 1 may return any of them. With no row, a default objOdometer is returned.
			qry = "SELECT * from odometer where Type=? order by Date(Timing) desc Limit 1;";
			Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(whereCase) });

			if (cur != null && cur.getCount() > 0) {
				if (cur.moveToFirst()) {
					do {

						bo.Kilometer = cur.getFloat(cur
								.getColumnIndex("Kilometer"));
						bo.Timing = cur.getString(cur
								.getColumnIndex("Timing"));
						

					} while (cur.moveToNext());
				}
			}
			cur.close();
			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bo;
	}
	
	/**
	 * Description : This Method is Get Last Updated SOD OR EOD Record
	 */
	public objOdometer odometer_getLastRecord() {
		SQLiteDatabase db;
		String qry;
		objOdometer bo = new objOdometer();
		try {
			db = this.getReadableDatabase();
			qry = "SELECT * from odometer   order by Date(Timing) desc Limit 1;";
			Cursor cur = db.rawQuery(qry, new String[] {});

			if (cur != null && cur.getCount() > 0) {
				if (cur.moveToFirst()) {
					do {

						bo.Timing = cur.getString(cur
								.getColumnIndex("Timing"));
						// A NULL Kilometer or Petrol makes parseFloat throw. The exception is
						// caught and bo is returned with Timing already set.
						bo.Kilometer =Float.parseFloat(cur.getString(cur
								.getColumnIndex("Kilometer")));
						bo.Petrol =Float.parseFloat(cur.getString(cur
								.getColumnIndex("Petrol"))) ;
						

					} while (cur.moveToNext());
				}
			}
			cur.close();
			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bo;
	}
	
	
	/************************************************************************* FOR ODOMETER ENDING*************************************************************************/
	
	/************************************************************************* FOR PAYMENT TYPES STARTING**************************************************************************/

	/**
	 * Description : This Method is Used to Truncate the PaymentTypes Table As well as Delete the Table and Create It Again
	 */
	public void paymentTypes_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS PaymentTypes");	
		String qry = ConstantsDatabaseQry.TABLE_PAYMENTTYPES;
		db.execSQL(qry);
		db.close();			
	}
	
	/************************************************************************* FOR PAYMENT TYPES  ENDING*************************************************************************/
	
	/************************************************************************* FOR CUSTOMERS PAYMENTS TYPES STARTING**************************************************************************/
	
	/**
	 * Description : This Method is Used to Truncate the customerspaymentstypes Table As well as Delete the Table and Create It Again
	 */
	public void customersPaymentsTypes_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS customerspaymentstypes");	
		String qry = ConstantsDatabaseQry.TABLE_CUSTOMERSPAYMENTSTYPES;
		db.execSQL(qry);
		db.close();			
	}
	
	public List<objCustomersPaymentsTypes> customersPaymentsTypes_getByCustomerId(long customerId) {
		List<objCustomersPaymentsTypes> obs = new ArrayList<objCustomersPaymentsTypes>();
		SQLiteDatabase db = this.getWritableDatabase();
		objCustomersPaymentsTypes ob;
		String qry = "SELECT CPT.Id as _id,CPT.CustomerId ,CPT.PaymentTypeId,PT.PaymentTypeCode as PaymentTypeCode from customerspaymentstypes CPT "
				+ " Inner join  PaymentTypes PT On PT.Id = CPT.PaymentTypeId where CPT.CustomerId=" + customerId;
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				ob = new objCustomersPaymentsTypes();
				// The ids are read as text and parsed, so a NULL value throws here and nothing
				// inside this method catches it.
				ob.CustomerId =Integer.parseInt(cur.getString(cur
						.getColumnIndex("CustomerId")));
				ob.PaymentTypeId =Integer.parseInt(cur.getString(cur
						.getColumnIndex("PaymentTypeId"))) ;
				ob.PaymentTypeCode =cur.getString(cur.getColumnIndex("PaymentTypeCode"));
				obs.add(ob);
			} while (cur.moveToNext());
		}
		cur.close();
		return obs;
	}
	
	/************************************************************************* FOR Customers  STARTING**************************************************************************/
	
	public String customers_getDefaultPaymentTypeByCustomerId(long customerId) {
		String defaultPaymentTypeId="";
		SQLiteDatabase db = this.getWritableDatabase();
		// Returns PaymentTypeCode, not an id. Returns "" when the customer is missing or has no
		// matching payment type.
		String qry = "SELECT C.Id as _id,PT.PaymentTypeCode as PaymentTypeCode from Customers C Inner Join PaymentTypes PT On PT.Id = C.DefaultPaymentTypeId where C.Id=" + customerId;
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				defaultPaymentTypeId =cur.getString(cur.getColumnIndex("PaymentTypeCode"));
			} while (cur.moveToNext());
		}
		cur.close();
		return defaultPaymentTypeId;
	}
	
	/************************************************************************* FOR DynamicMenus STARTING**************************************************************************/
	
	/**
	 * Description : This Method is Used to Truncate the DynamicMenus Table As well as Delete the Table and Create It Again
	 */
	public void dynamicMenus_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS DynamicMenus");	
		String qry = ConstantsDatabaseQry.TABLE_DYNAMICMENUS;
		db.execSQL(qry);
		db.close();			
	}
	
	public List<objDynamicMenus> dynamicMenus_getByType(String parentMenu) {
		List<objDynamicMenus> obs = new ArrayList<objDynamicMenus>();
		SQLiteDatabase db = this.getWritableDatabase();
		objDynamicMenus ob;
		// Rows come back ordered by Sequence, and callers get menus in that order.
		String qry = "select * from DynamicMenus where ParentMenu=? order by Sequence";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(parentMenu) });

		if (cur.moveToFirst()) {
			do {
				ob = new objDynamicMenus();
				ob.TemplateId =Integer.parseInt(cur.getString(cur
						.getColumnIndex("TemplateId")));
				ob.TemplateName =cur.getString(cur.getColumnIndex("TemplateName"));
				ob.ModuleName =cur.getString(cur.getColumnIndex("ModuleName"));
				ob.ModuleCode =cur.getString(cur.getColumnIndex("ModuleCode"));
				ob.Type =cur.getString(cur.getColumnIndex("Type"));
				ob.ParentMenu =cur.getString(cur.getColumnIndex("ParentMenu"));
				ob.Sequence =cur.getString(cur.getColumnIndex("Sequence"));
				obs.add(ob);
			} while (cur.moveToNext());
		}
		cur.close();
		return obs;
	}
	/************************************************************************* FOR DynamicMenus ENDING**************************************************************************/
	
	/************************************************************************* FOR productgroups STARTING**************************************************************************/
	
	/**
	 * Description : This Method is Used to Truncate the productgroups Table As well as Delete the Table and Create It Again
	 */
	public void productgroups_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS productgroups");	
		String qry = ConstantsDatabaseQry.TABLE_PRODUCTGROUPS;
		db.execSQL(qry);
		db.close();			
	}
	
	
	/************************************************************************* FOR productgroups  ENDING*************************************************************************/
	
	public void promoswhere_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS promoswhere");	
		String qry = ConstantsDatabaseQry.TABLE_PROMOSWHERE;
		db.execSQL(qry);
		db.close();			
	}
	
	
	// Marks all pending rows as synced once the automatic update has finished
	public void updateIsMobileIsOneAfterUpdateFinishedAuto() {		
		SQLiteDatabase db = this.getWritableDatabase();
		
		// Each update runs on its own, with no transaction, so a failure part way leaves the
		// earlier tables marked as synced.
		db.execSQL("Update calls set IsMobileSync=1 where IsMobileSync=0");
		db.execSQL("Update orders set IsMobileSync=1 where IsMobileSync=0");
		db.execSQL("Update credits set IsMobileSync=1 where IsMobileSync=0");
		db.execSQL("Update returns set IsMobileSync=1 where IsMobileSync=0");
		db.execSQL("Update messages set IsMobileSync=1 where IsMobileSync=0");
		
		db.close();
			
	}
	
}
