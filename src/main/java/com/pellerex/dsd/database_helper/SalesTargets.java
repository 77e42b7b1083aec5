/*
 * Manages the salestargets table. truncate rebuilds the table empty.
 * getSalesTargetsByKpiIdAndRouteId reads one sales figure for a KPI and route pair.
 * getsalestargetByRouteId joins salestargets with kpis and targets to fill a clsSalesReport with
 * the display name, sales, target and two extra values. Each method opens its own connection from
 * the instance's DatabaseHelper.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.clsSalesReport;

public class SalesTargets {
    private DatabaseHelper dbh;
    private Context context;

    public SalesTargets(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(this.context);
    }

    /**
     * Drops and recreates the table from ConstantsDatabaseQry.TABLE_SALESTARGETS, so every stored
     * target is lost.
     */
    public void truncate() {
        SQLiteDatabase db1 = dbh.getWritableDatabase();
        db1.execSQL("DROP TABLE IF EXISTS salestargets");
        String qry1 = ConstantsDatabaseQry.TABLE_SALESTARGETS;
        db1.execSQL(qry1);
        db1.close();
    }

    public double getSalesTargetsByKpiIdAndRouteId(long KpiId, long RouteId) {
        // Starts at 0, so a pair with no row reports 0 sales; if several rows match, the last one
        // read is returned.
        double sales = 0;
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry =
            "SELECT sales from salestargets where RouteId=" + RouteId +
            " and KpiId=" + KpiId;
        Cursor cur = db.rawQuery(qry, new String[] { });
        if (cur.moveToFirst()) {
            do {
                sales = cur.getDouble(cur.getColumnIndex("sales"));
            } while (cur.moveToNext());
        }
        cur.close();
        return sales;
    }

    /**
     * The KPI is matched by K.Name, which is passed as a bound parameter, while the route filter
     * is appended to the SQL and applies to targets T, not to salestargets.
     */
    public clsSalesReport getsalestargetByRouteId(String Name, int Id) {
        clsSalesReport ob = new clsSalesReport();
        SQLiteDatabase db1 = dbh.getReadableDatabase();
        String qry =
            "select ST.Id as Id,K.NameDisplay as Name,ST.Sales as Sales,T.target as Target,T.value1 as Value1,T.value2 as Value2 from salestargets ST Inner join kpis K on K.Id=ST.KpiId Inner Join targets T on T.KpiId=ST.KpiId where K.Name=?" +
            " AND T.RouteId=" + Id;
        Cursor c = db1.rawQuery(qry, new String[] { String.valueOf(Name) });

        // Every joined row overwrites ob, so only the last row's values are returned.
        if (c.moveToFirst()) {
            do {
                ob.Id = c.getInt(c.getColumnIndex("Id"));
                ob.Name = c.getString(c.getColumnIndex("Name"));
                // Numeric columns are read as text and parsed, so a NULL or non-numeric value
                // throws here.
                ob.Sales =
                        Float.parseFloat(c.getString(c.getColumnIndex("Sales")));
                ob.Target =
                        Float.parseFloat(c.getString(c.getColumnIndex("Target")));
                ob.Value1 =
                        Float.parseFloat(c.getString(c.getColumnIndex("Value1")));
                ob.Value2 =
                        Float.parseFloat(c.getString(c.getColumnIndex("Value2")));
            } while (c.moveToNext());
        }
        c.close();
        db1.close();
        return ob;
    }

}
