package com.pellerex.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.objects.objOdometer;

import java.lang.reflect.Field;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * An aggregate query always returns one row, so the loop runs once. With no matching calls,
     * max() is NULL and the method returns null.
     */
    public String Report_StartLastCustomer(int RouteId, String Date){
        String LastCustomer = null;

        SQLiteDatabase db = this.getWritableDatabase();
        // strftime reduces StartDate to its day, so Date must be given as YYYY-MM-DD.
        String qry =
                "SELECT max(EndDate) as LastCustomer FROM calls where RouteId=" + RouteId + " AND strftime('%Y-%m-%d',StartDate)=? and EndDate<>'0000-00-00 00:00:00' AND (EndDate IS NOT NULL OR EndDate <> 'null');";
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

}
