/*
 * Maintains the uom table: it can be rebuilt empty from its create statement, have one row's image
 * column replaced by Id, or have every image set to NULL while the rows stay.
 */
package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.clsUom;

public class UomTable {
    private Context context;
    private DatabaseHelper dbh;

    public UomTable(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(this.context);
    }

    public void uom_Truncate() {
        SQLiteDatabase db = this.dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS uom");
        String qry = ConstantsDatabaseQry.TABLE_UOM;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Writes ob.image into the row whose Id matches. It returns true whatever db.update reports,
     * including when no row matched.
     */
    public boolean uom_updateProductImageById(clsUom ob) {
        SQLiteDatabase db = this.dbh.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("image", ob.image);
        db.update("uom", contentValues, "Id = ?", new String[]{String.valueOf(ob.Id)});

        return true;
    }

    /**
     * Clears every image but keeps the rows, unlike uom_Truncate, which removes them too.
     */
    public void uom_deleteImages() {
        SQLiteDatabase db = this.dbh.getWritableDatabase();
        String qry = "Update uom set image=null";

        db.execSQL(qry);
        db.close();
    }
}
