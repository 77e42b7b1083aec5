/*
 * Looks up the packagingmaterials table, whose rows pair a product with a packaging material and a
 * QtyByCase amount. Each method opens the database, reads the matching rows into a double or
 * objPackagingMaterials objects, then closes the cursor and the database.
 */
package com.pellerex.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.objects.objPackagingMaterials;

import java.util.ArrayList;
import java.util.List;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class PackagingMaterialsTable {
    private Context context = null;
    private DatabaseHelper dbh = null;

    public PackagingMaterialsTable(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(context);
    }

    /**
     * Returns 0 when no row has this Id; a NULL QtyByCase makes Double.parseDouble throw.
     */
    public double getQtyByCaseById(long packagingMaterialId) {
        double QtyByCase = 0;
        SQLiteDatabase db = dbh.getReadableDatabase();
        String qry = "select  Id as _id,QtyByCase as QtyByCase from packagingmaterials where Id=" + packagingMaterialId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                QtyByCase = Double.parseDouble(cur.getString(cur.getColumnIndex("QtyByCase")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return QtyByCase;
    }


    /**
     * The rows are filtered by ProductId; when none match, the returned object keeps its defaults,
     * and when several match, the last row's values are kept.
     */
    public objPackagingMaterials getMatchMaterialAndQtyByCaseById(long productId){
        objPackagingMaterials ob = new objPackagingMaterials();

        SQLiteDatabase db = dbh.getReadableDatabase();
        String qry = "SELECT PackagingMaterialId,QtyByCase from packagingmaterials where ProductId=" + productId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {

                ob.PackagingMaterialId= Integer.parseInt(cur.getString(cur.getColumnIndex("PackagingMaterialId")));
                // Here QtyByCase is parsed as an int, so stored text with a fractional part such
                // as 12.5 throws NumberFormatException, while getQtyByCaseById reads the same
                // column as a double.
                ob.QtyByCase= Integer.parseInt(cur.getString(cur.getColumnIndex("QtyByCase")));

            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return ob;
    }

    /**
     * Returns one object per product that uses this packaging material, each with its own
     * QtyByCase; an unknown id gives an empty list.
     */
    public List<objPackagingMaterials> getProductListAndQtyByCaseByPMId(long packagingMaterialId) {
        List<objPackagingMaterials> obs = new ArrayList<objPackagingMaterials>();
        SQLiteDatabase db = dbh.getReadableDatabase();
        String qry = "SELECT PackagingMaterialId,ProductId,QtyByCase from packagingmaterials where PackagingMaterialId=" + packagingMaterialId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                objPackagingMaterials ob = new objPackagingMaterials();
                ob.ProductId= Integer.parseInt(cur.getString(cur.getColumnIndex("ProductId")));
                ob.PackagingMaterialId= Integer.parseInt(cur.getString(cur.getColumnIndex("PackagingMaterialId")));
                ob.QtyByCase= Integer.parseInt(cur.getString(cur.getColumnIndex("QtyByCase")));
                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return obs;
    }
}
