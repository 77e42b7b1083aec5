/*
 * Keeps the orderspromos table, where each row records one promo applied to one order with its
 * quantity and unique ids. The reset drops the table and rebuilds it from the schema constant. The
 * insert writes one row marked IsSync 0.
 */
package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objOrdersPromos;

public class OrdersPromosTable {


    private DatabaseHelper dbh;
    private Context context;

    public OrdersPromosTable(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(context);
    }


    public void ordersPromos_Truncate(){

        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS orderspromos");
        String qry= ConstantsDatabaseQry.TABLE_ORDERS_PROMOS;
        db.execSQL(qry);
        db.close();
    }


    /**
     * Copies the fields of bo and sets IsSync to 0, marking the row as not yet synced. The row id
     * returned by insert is discarded, so the caller cannot see whether the insert failed.
     */
    public void ordersPromos_InsertRow(objOrdersPromos bo){

        SQLiteDatabase db = this.dbh.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("OrderId", bo.OrderId);
        cv.put("PromoId", bo.PromoId);
        cv.put("QtyPromo", bo.QtyPromo);
        cv.put("UniqueId", bo.UniqueId);
        cv.put("OrderUniqueId", bo.OrderUniqueId);
        cv.put("CreatedBy", bo.CreatedBy);
        cv.put("CreatedDate", bo.CreatedDate);
        cv.put("ModifiedBy", bo.ModifiedBy);
        cv.put("ModifiedDate", bo.ModifiedDate);
        cv.put("IsSync", 0);


        // The ContentValues always holds ten entries here, so the nullColumnHack argument
        // bo.CreatedDate never comes into play.
        db.insert("orderspromos", bo.CreatedDate, cv);
        db.close();

    }


}
