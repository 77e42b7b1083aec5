/*
 * Keeps the local ordertype table: it resets the table and reads it back in three ways. Each call
 * opens a database from the helper built in the constructor. The reset drops the table and
 * rebuilds it from the schema text in ConstantsDatabaseQry, so rows must be loaded again
 * afterwards. The readers return the selectable types as spinner items, the default type's id, and
 * the ticket template of an order's type, found by matching the order's type name. A reader that
 * finds no matching row returns 0 or an empty list.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.SpinnerObject;

import java.util.ArrayList;
import java.util.List;

public class OrderTypes {

    private DatabaseHelper dbh;
    private Context context;


    public OrderTypes(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(context);
    }

    /**
     * Dropping and recreating removes every row and also resets the columns to whatever
     * TABLE_ORDERTYPE defines. A plain DELETE would keep the old column layout.
     */
    public void ordertype_Truncate(){

        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS ordertype");
        String qry=ConstantsDatabaseQry.TABLE_ORDERTYPE;
        db.execSQL(qry);
        db.close();
    }
    public List<SpinnerObject> orderType_getAllRows() {
        List<SpinnerObject> labels = new ArrayList<>();
        // Only rows flagged IsSelect 1 are listed, sorted by name. Id is aliased as _id, which is
        // the column name Android cursor adapters expect.
        String selectQuery = "select Id as _id,Name from ordertype WHERE IsSelect="+1+" Order By Name";
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // Columns are read by position: 0 is the Id and 1 is the Name, following the
                // select list. Reordering the select list would swap these values.
                labels.add(new SpinnerObject(cursor.getInt(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        // closing connection
        cursor.close();
        db.close();
        return labels;
    }

    public int orderType_GetIsDefault() {
        int id = 0;
        SQLiteDatabase db = this.dbh.getWritableDatabase();
        String qry = "SELECT Id as _id from orderType where IsDefault=" + 1;
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                // The loop overwrites id on every row, so if several rows have IsDefault 1, the
                // last row the cursor returns wins. With no such row, id stays 0.
                id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }
    public int getTitckeTemplateByOrderId(long orderId) {
        int ticketTemplate = 0;
        SQLiteDatabase db = this.dbh.getWritableDatabase();
        // An order links to its type by name: O.OrderType is compared with OT.Name. An order whose
        // type text has no ordertype row, or an unknown order id, gives 0. If several rows match,
        // the last one read is kept.
        String qry = "SELECT OT.TicketTemplate as TicketTemplate from OrderType OT " +
              "  Inner Join Orders O on O.OrderType=OT.Name " +
              "WHERE O.Id = " + orderId;
        Cursor cur = db.rawQuery(qry, new String[0]);
        if (cur.moveToFirst()) {
            do {
                ticketTemplate = cur.getInt(cur.getColumnIndex("TicketTemplate"));
            } while (cur.moveToNext());
        }
        return ticketTemplate;
    }
}
