/*
 * Resets the promospreconditions table from its schema constant and reads the preconditions of a
 * promo in two forms. One is a list of product ids named directly by id. The other is the full
 * list of active preconditions, which also expands brand preconditions into one row per product of
 * the brand. Each method opens and closes its own database from the shared helper.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.dsd.sfa_order.clsPromoPreCondition;
import com.pellerex.objects.objProducts;

import java.util.ArrayList;
import java.util.List;

public class PromosPreconditionsTable {


    private DatabaseHelper dbh;
    private Context context;

    public PromosPreconditionsTable(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(context);
    }


    public void promospreconditions_Truncate(){

        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS promospreconditions");
        String qry= ConstantsDatabaseQry.TABLE_PROMOSPRECONDITIONS;
        db.execSQL(qry);
        db.close();
    }

    // This Function get all products By Promo Id
    public List<objProducts> promospreconditions_getPromoDetails(long promoId) {

        SQLiteDatabase db = this.dbh.getReadableDatabase();
        List<objProducts> items = new ArrayList<>();
        // Products are matched only by PPC.ProductId, not by brand, and PPC.IsActive is not
        // checked. The promo filter sits in the inner join's ON clause, where it filters the same
        // as a WHERE would. DISTINCT lists a product once even when several preconditions name it.
        String qry = "Select DISTINCT PP.Id as _id,PP.Name from  promos P " +
                "INNER JOIN promospreconditions PPC ON PPC.PromoId = P.Id " +
                "INNER JOIN products PP ON PP.Id = PPC.ProductId and P.Id="+ promoId;


        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                objProducts item = new objProducts();
                // Only Id is filled on each objProducts.
                item.Id = cur.getInt(cur.getColumnIndex("_id"));

                items.add(item);

            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return items;
    }

    /**
     * Returns the active preconditions of one promo, ordered by precondition id. A row matches a
     * product either by ProductId or by BrandId equal to a nonzero ProductBrandId, so one brand precondition
     * yields one item per product of that brand. The same product can appear once for each
     * precondition.
     */
    public List<clsPromoPreCondition> promoPreConditionByPromoId(long promoId) {

        SQLiteDatabase db = this.dbh.getReadableDatabase();
        List<clsPromoPreCondition> items = new ArrayList<>();

        // The brand test is on the precondition side: PPC.ProductBrandId must be nonzero. This
        // differs from the discount query, which tests the product's BrandId instead.
        String qry = "select PPC.Id as PreconditionId,P.Id as ProductId,PR.Id as PromoId, " +
                "PR.Name as PromoName,P.Name as ProductName,PR.Description,PPC.Qty, " +
                "P.SKU as Sku,P.BrandId,PR.ResultsLogic " +
                " from promospreconditions PPC  Inner JOIN products P on P.Id=PPC.ProductId OR( PPC.ProductBrandId <> 0 AND P.BrandId = PPC.ProductBrandId)" +
                " Inner JOIN promos PR on PR.Id=PPC.PromoId  where PR.Id="+promoId+" and PPC.IsActive=1 order by PPC.Id";


        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                clsPromoPreCondition item = new clsPromoPreCondition();
                item.setPromoId(Integer.parseInt(cur.getString(cur.getColumnIndex("PromoId"))));
                item.setProductId(Integer.parseInt(cur.getString(cur.getColumnIndex("ProductId"))));
                item.setName(cur.getString(cur.getColumnIndex("PromoName")));
                item.setDescriptiones(cur.getString(cur.getColumnIndex("Description")));
                // Qty is read as text and parsed to float, so a NULL quantity throws, while 2.5
                // stays 2.5.
                item.setQty(Float.parseFloat(cur.getString(cur.getColumnIndex("Qty"))));
                item.setProductName(cur.getString(cur.getColumnIndex("ProductName")));
                item.setSku(cur.getString(cur.getColumnIndex("Sku")));
                // PreConditionId tells apart rows for the same product that come from different
                // preconditions.
                item.setPreConditionId(Integer.parseInt(cur.getString(cur.getColumnIndex("PreconditionId"))));
                // ResultsLogic comes from the single promo matched, so every item in the list
                // carries the same value.
                item.setResultLogic(cur.getString(cur.getColumnIndex("ResultsLogic")));
                items.add(item);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return items;
    }
}
