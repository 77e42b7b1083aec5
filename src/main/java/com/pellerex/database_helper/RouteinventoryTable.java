/*
 * Changes the routeinventory table through its own DatabaseHelper. It removes every row for a
 * route, or shifts a product's Inventory by a quantity for one Type. Each update touches every row
 * that matches both ProductId and Type.
 */
package com.pellerex.database_helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class RouteinventoryTable {

    private Context context;
    private DatabaseHelper dbh;


    public RouteinventoryTable(Context _context) {
        context = _context;
        dbh = new DatabaseHelper(context);
    }

    public void deleteRecordByReouteId(long RouteId) {
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry = "Delete from routeinventory where routeId=" + RouteId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Adds DQty to Inventory. With Inventory 10 and DQty 3, the result is 13.
     */
    public void updateInvDuringDeleteOrder(int Pid, int DQty, String Type) {
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry = "UPDATE routeinventory SET Inventory=Inventory+" + DQty + " WHERE ProductId=" + Pid + " and Type=?";
        db.execSQL(qry, new Object[]{String.valueOf(Type)});
        db.close();
    }

    /**
     * Subtracts DQty from Inventory with no lower bound. With Inventory 2 and DQty 3, the result
     * is -1.
     */
    public void updateInvDuringDeleteCredit(int Pid, int DQty, String Type) {
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry = "UPDATE routeinventory SET Inventory=Inventory-" + DQty + " WHERE ProductId=" + Pid + " and Type=?";
        db.execSQL(qry, new Object[]{String.valueOf(Type)});
        db.close();
    }

}
