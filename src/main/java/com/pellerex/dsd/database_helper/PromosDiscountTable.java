/*
 * Resets the promosdiscounts table from its schema constant and reads a promo's discount rules as
 * product rows priced for one customer. The read joins each active discount row to its promo, its
 * products, the customer's price list and the customer's tax list. It then numbers the discount
 * rows as groups in the order the query returns them.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.dsd.sfa_order.clsPromoProductsList;

import java.util.ArrayList;
import java.util.List;

public class PromosDiscountTable {


    private DatabaseHelper dbh;
    private Context context;

    public PromosDiscountTable(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(context);
    }

    public void promosdiscounts_Truncate(){

        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS promosdiscounts");
        String qry= ConstantsDatabaseQry.TABLE_PROMOSDISCOUNTS;
        db.execSQL(qry);
        db.close();
    }


    /**
     * A discount row can name one product by id or a whole brand through ProductBrandId. A brand
     * row matches every product of that brand when the product's BrandId is nonzero, so one
     * discount row can yield many items with the same group id. Products missing from the
     * customer's price list are dropped by the inner joins. Taxes come through a LEFT JOIN, so a
     * product with no tax row reads NULL for Tax1 to Tax3.
     */
    public List<clsPromoProductsList> promoDiscountByPromoId(long promoId,long customerId) {

        SQLiteDatabase db = this.dbh.getReadableDatabase();
        // Group numbering starts from 0 and counts up as the discount id changes. This relies on
        // Order By PD.Id keeping each discount's rows together. For example, Gno values 5, 5, 9
        // get gId 1, 1, 2. A discount row with Id 0 read first would keep gId 0.
        int lastGroupNumber = 0;
        int gId = 0;
        List<clsPromoProductsList> items = new ArrayList<>();

        // DISTINCT collapses identical result rows, such as those produced when a product has
        // several matching price list detail rows with the same price.
        String qry = "select DISTINCT PD.Id as Gno, P.Id as ProductId,PR.Id as PromoId,"+
                "PR.Name as PromoName, P.Name as ProductName, PR.Description,P.SKU as Sku, "+
                "PD.DiscountAppliedTo as DiscountAppliedTo,  PD.Discount as Discount, "+
                "TLD.Tax1,TLD.Tax2,TLD.Tax3,PLD.Price as Price from promosdiscounts PD "+
                " Inner JOIN promos PR on PR.Id=PD.PromoId  "+
                "Inner JOIN products P on P.Id=PD.ProductId or (P.BrandId = PD.ProductBrandId and P.BrandId!=0)"+
                "Inner Join pricelistsdetails PLD On  PLD.ProductId=P.Id "+
                "Inner Join pricelists PLL On  PLL.Id=PLD.PriceListId "+
                "Inner Join customers C On  C.PriceListId=PLD.PriceListId  and C.Id= "+ customerId +" "+
                " Left Join taxListsDetails TLD On  TLD.TaxListId=C.TaxListID and TLD.ProductId=P.Id " +
                 " where PR.Id="+promoId+" and PD.IsActive=1 Order By PD.Id,P.Name" ;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                clsPromoProductsList item = new clsPromoProductsList();
                // a new group starts whenever the discount row id changes
                int curGroupNumber = Integer.parseInt(cur.getString(cur.getColumnIndex("Gno")));
                if (curGroupNumber != lastGroupNumber) {
                    gId++;
                    lastGroupNumber = curGroupNumber;
                }
                item.setGroupId(gId);
                item.setPromoId(Integer.parseInt(cur.getString(cur.getColumnIndex("PromoId"))));
                item.setPromoProductId(Integer.parseInt(cur.getString(cur.getColumnIndex("ProductId"))));
                item.setPromoName(cur.getString(cur.getColumnIndex("PromoName")));
                item.setDescription(cur.getString(cur.getColumnIndex("Description")));
                item.setName(cur.getString(cur.getColumnIndex("ProductName")));
                item.setSku(cur.getString(cur.getColumnIndex("Sku")));
                item.setDiscountAppliedTo(cur.getInt(cur.getColumnIndex("DiscountAppliedTo")));
                item.setDiscountPercentage(cur.getFloat(cur.getColumnIndex("Discount")));
                item.setPrice(cur.getFloat(cur.getColumnIndex("Price")));
                item.setTaxes1(cur.getFloat(cur.getColumnIndex("Tax1")));
                item.setTaxes2(cur.getFloat(cur.getColumnIndex("Tax2")));
                item.setTaxes3(cur.getFloat(cur.getColumnIndex("Tax3")));
                items.add(item);

            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return items;

    }

}
