/*
 * Stores and reads back the per-product promo lines of orders in the ordersdetailspromos table.
 * The reset drops the table and rebuilds it from the schema constant. The insert writes one line
 * with fixed flag values and returns the new row id. The query takes one order and one promo,
 * joins each line with its promo's name and maps it into a clsOrderHistory.
 */
package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.dsd.sfa_order.clsOrderHistory;
import com.pellerex.objects.objOrdersDetailsPromos;

import java.util.ArrayList;
import java.util.List;

public class OrdersDetailsPromosTable {


    private DatabaseHelper dbh;
    private Context context;

    public OrdersDetailsPromosTable(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(context);
    }

    /**
     * Drop and recreate: all lines are lost, and the columns match TABLE_ORDERSDETAILSPROMOS
     * afterwards.
     */
    public void ordersdetailspromos_Truncate(){

        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS ordersdetailspromos");
        String qry=ConstantsDatabaseQry.TABLE_ORDERSDETAILSPROMOS;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Returns the promo lines of one order for one promo, with the promo name joined from promos.
     * Lines whose PromoId has no promos row are left out, and so are the discount promo's 'D' lines,
     * which hold no free goods. No match gives an empty list.
     */
    public List<clsOrderHistory> ordersDetailsPromos_getOrderDetails(long orderId,long promoId){

        SQLiteDatabase db = dbh.getReadableDatabase();
        List<clsOrderHistory> items = new ArrayList<>();

        // The type filter binds 'D' as the one "?" argument. ifnull turns a NULL PromoType into ''
        // before the comparison. Without it, NULL <> 'D' evaluates to NULL, so a line with no
        // PromoType would be dropped instead of kept. For example, PromoType NULL becomes '', and
        // '' <> 'D' is true, so the line stays.
        String qry = "select ODP.ProductId, ODP.PromoId,ODP.QtyOrdered as QtyOrderedO,ODP.PromoType,P.`Name` as PromoName" +
                " from ordersdetailspromos ODP" +
                " Inner JOIN promos P on P.Id=ODP.PromoId" +
                " where ODP.OrderId="+orderId+" and ODP.PromoId="+promoId+" and ifnull(ODP.PromoType,'')<>?";

        Cursor cur = db.rawQuery(qry, new String[]{"D"});

        if (cur.moveToFirst()) {
            do {
                clsOrderHistory item = new clsOrderHistory();
                item.setProductId(cur.getLong(cur.getColumnIndex("ProductId")));
                item.setPromoId(cur.getLong(cur.getColumnIndex("PromoId")));
                // QtyOrdered is aliased as QtyOrderedO and read as a float, so fractional
                // quantities such as 1.5 survive.
                item.setQtyOrderedO(cur.getFloat(cur.getColumnIndex("QtyOrderedO")));
                item.setPromoType(cur.getString(cur.getColumnIndex("PromoType")));
                item.setPromoName(cur.getString(cur.getColumnIndex("PromoName")));


                items.add(item);

            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return items;

    }
    /**
     * Copies every field of po into the row and adds fixed flags: IsSelect 0, IsSave 1 and IsSync
     * 0. A new line therefore starts saved but not yet synced. The return value is the new row id,
     * or -1 if SQLite rejects the insert.
     */
    public long ordersdetailspromos_InsertRow(objOrdersDetailsPromos po) {
        int IsSelect = 0;
        int IsSave = 1;
        int IsSync = 0;
        SQLiteDatabase db = dbh.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("OrderId", po.OrderId);
        cv.put("ProductId", po.ProductId);
        cv.put("QtyOrdered", po.QtyOrdered);
        cv.put("Price", po.Price);
        cv.put("PromoId", po.PromoId);
        cv.put("PromoType", po.PromoType);
        cv.put("SubTotalAmount", po.SubTotalAmount);
        cv.put("DiscountNumber", po.DiscountNumber);
        cv.put("DiscountPercentage", po.DiscountPercentage);
        cv.put("Taxes1", po.Taxes1);
        cv.put("Taxes2", po.Taxes2);
        cv.put("Taxes3", po.Taxes3);
        cv.put("DiscountAmount", po.DiscountAmount);
        cv.put("TotalAmount", po.TotalAmount);
        cv.put("UniqueId", po.UniqueId);
        cv.put("SubUniqueId", po.SubUniqueId);
        cv.put("CreatedBy", po.CreatedBy);
        cv.put("CreatedDate", po.CreatedDate);
        cv.put("ModifiedBy", po.ModifiedBy);
        cv.put("ModifiedDate", po.ModifiedDate);
        cv.put("IsSelect", IsSelect);
        cv.put("IsSave", IsSave);
        cv.put("IsSync", IsSync);
        // The second argument of insert is only used when the ContentValues is empty. Here it
        // always holds 23 entries, so po.ModifiedDate has no effect in that position.
        final long newid = db.insert("ordersdetailspromos", po.ModifiedDate, cv);
        db.close();
        return newid;
    }
}
