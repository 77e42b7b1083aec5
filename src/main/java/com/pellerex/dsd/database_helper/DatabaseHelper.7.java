package com.pellerex.dsd.database_helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.dsd.sfa_order.clsPromoProductsList;
import com.pellerex.objects.clsOrderItems;
import com.pellerex.objects.clsPromoQtyBuyAndPromoQty;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DatabaseHelper extends SQLiteOpenHelper {

    // Build the group name of a promosbonus row from its product, brand, line, category and group names.
    private String promoGroupName(long promosbonusId) {

        String qry = "";
        String name = "";
        SQLiteDatabase db = this.getWritableDatabase();

        // IFNULL turns a level with no match into an empty string. Without it, SQLite's || would
        // make the whole Name NULL whenever any single level is missing.
        qry = "select \n" +
                "(IFNULL((select Name from products where Id=ProductId),'') ||\n" +
                "IFNULL((select Name from productbrands where Id=ProductBrandId),'') ||\n" +
                "IFNULL((select Name from productlines where Id= ProductLineId),'') ||\n" +
                "IFNULL((select Name from productcategories where Id= ProductCategoryId),'') ||\n" +
                "IFNULL((select Name from productgroups where Id= ProductGroupId),'')) as Name\n" +
                "from promosbonus where Id="+promosbonusId;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                name = cur.getString(cur.getColumnIndex("Name"));
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return name;
    }

    //Select discount products of a promo
    public HashMap<Long, clsPromoProductsList> promo_getPromoDiscountProductsListByPromoId(long promoId,
                                                                                           String promoType,
                                                                                           float enteredValue,
                                                                                           List<clsPromoProductsList> oldPromoProductList) {

        // Keyed by product id. The instance returned is a LinkedHashMap, so iterating it visits
        // products in ascending group order. Copying it into a plain HashMap loses that order.
        HashMap<Long, clsPromoProductsList> lstPreConditionProductLst;
        lstPreConditionProductLst = new HashMap<Long, clsPromoProductsList>();

        SQLiteDatabase db = this.getReadableDatabase();
        String qry = "";

        // A product matches a detail row through its own id or its brand, line or category. In
        // this first branch it must also have non-zero brand, line and category ids. The second
        // branch adds members of product groups. UNION drops only rows that are identical in every
        // column, and ORDER BY PDId keeps the rows of one detail row together for the grouping
        // below.
        qry =     "Select * from (SELECT P.Id as ProductId,P.ShortName,P.Name, " +
                "                 PD.Discount as Discount,PD.DiscountAppliedTo as DiscountAppliedTo," +
                "PP.Id as PromoId,P.SKU,PP.ResultsLogic, " +
                "                 PD.Id as PDId,PP.Name as PromoName FROM promosdiscounts PD " +
                "                   Inner Join products P On PD.ProductId=P.Id " +
                "                  OR (P.BrandId=PD.ProductBrandId) " +
                "                  OR (P.LineId=PD.ProductLineId) " +
                "                  OR (P.CategoryId=PD.ProductCategoryId) " +
                "                  Inner Join promos PP on PP.Id=PD.PromoId " +
                "                  WHERE PD.promoid= " + promoId+ " and P.BrandId != 0 " +
                "                 and P.LineId != 0  and P.CategoryId != 0 " +
                "                 Union " +
                "                  Select P.Id as ProductId,P.ShortName,P.Name,PD.Discount as Discount " +
                "                 ,PD.DiscountAppliedTo as DiscountAppliedTo, " +
                "                 PD.PromoId,P.SKU,PP.ResultsLogic, " +
                "                 PD.Id as PDId,PP.Name as PromoName from productgroups PG " +
                "                  Inner Join productgroupsproduct PGD On PG.Id=PGD.ProductGroupId " +
                "                 Inner Join products P on PGD.ProductId=P.Id " +
                "                 Inner Join promosdiscounts PD On PD.ProductGroupId=PG.Id " +
                "                  Inner Join promos PP on PP.Id=PD.PromoId " +
                "                  where PD.PromoId= " + promoId+" ) Order By PDId";


        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {

            int count = 0;
            int getPBId = 0;
            String strGroupMSG = "";
            String strGroupName = "";
            do {
                long productId = Integer.parseInt(cur.getString(cur.getColumnIndex("ProductId")));
                clsPromoProductsList item = new clsPromoProductsList();

                item.setPromoProductId(productId);
                item.setShortName(cur.getString(cur.getColumnIndex("ShortName")));
                item.setName(cur.getString(cur.getColumnIndex("Name")));
                item.setSku(cur.getString(cur.getColumnIndex("SKU")));

                item.setPromoName(cur.getString(cur.getColumnIndex("PromoName")));
                item.setPromoId(promoId);

                String strResultLogic = cur.getString(cur.getColumnIndex("ResultsLogic"));
                item.setResultLogin(strResultLogic);

                item.setDiscount(Float.parseFloat(cur.getString(cur.getColumnIndex("Discount"))));
                item.setDiscountAppliedTo(Float.parseFloat(cur.getString(cur.getColumnIndex("DiscountAppliedTo"))));


                // For discounts the total qty is the entered value itself, not a multiple of a
                // per-row quantity.
                float totalQty = enteredValue;
                item.setTotalQty(totalQty);

                // Keep the discount and qty already entered for this product
                if (oldPromoProductList != null) {
                    // An earlier entry for the same product overrides the discount from the
                    // database and records it, with its qty, as the old values. If the old list
                    // holds the product more than once, the last match wins.
                    for (clsPromoProductsList ob : oldPromoProductList) {
                        long oldProductId = ob.getPromoProductId();
                        if (oldProductId == productId) {
                            item.setDiscount(ob.getDiscount());
                            item.setOldDiscount(ob.getDiscount());

                            item.setQty(ob.getQty());
                            item.setOldQty(ob.getQty());
                        }
                    }
                }

                // Start a new group whenever the promo detail row changes
                int getPBIDTemp = Integer.parseInt(cur.getString(cur.getColumnIndex("PDId")));
                // getPBId starts at 0, so the first row opens group 1. This only works because
                // rows arrive sorted by detail id. Without that order, one detail row could be
                // split over several groups.
                if (getPBId != getPBIDTemp) {
                    getPBId = getPBIDTemp;
                    count++;
                    strGroupName = promoGroupName(getPBId);
                    // The message grows by one line per group, and each item stores the text as it
                    // stood when it was read. With two groups, items of group 1 carry one line and
                    // items of group 2 carry both lines. The qty shown is that of the group's
                    // first row, cut to an int.
                    strGroupMSG = strGroupMSG + "Select " + (int) totalQty + " Qty in (" + String.valueOf(count) + ")"
                            + strGroupName + " " + strResultLogic.toUpperCase() + " \r\n";
                }
                item.setGroupId(count);
                item.setGroupMsg(strGroupMSG);
                item.setGroupName(strGroupName);
                item.setIsShow(false);

                // A product matched by several detail rows is kept only once. The row read last
                // replaces the earlier ones, so the product ends up in the group with the highest
                // detail id.
                lstPreConditionProductLst.put(productId, item);
            }
            while (cur.moveToNext());
        }
        cur.close();
        db.close();

        List<Map.Entry<Long, clsPromoProductsList>> list = new LinkedList<>(lstPreConditionProductLst.entrySet());

        // Sorts by group id only. Entries come from a HashMap, so the order of products inside a
        // group is not defined.
        Collections.sort(list, new Comparator<Map.Entry<Long, clsPromoProductsList>>() {
            @Override
            public int compare(Map.Entry<Long, clsPromoProductsList> o1, Map.Entry<Long, clsPromoProductsList> o2) {
                return Integer.valueOf(o1.getValue().getGroupId()).compareTo(Integer.valueOf(o2.getValue().getGroupId()));
            }
        });

        // LinkedHashMap keeps the sorted order. A plain HashMap would scramble the groups again.
        HashMap<Long, clsPromoProductsList> sortedMap = new LinkedHashMap<Long, clsPromoProductsList>();
        for (Map.Entry<Long, clsPromoProductsList> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }

        return sortedMap;
    }

    public HashMap<Long, clsPromoProductsList> promo_getPromoProductsListByPromoId(long promoId,
                                                                                   String promoType,
                                                                                   float enteredValue,
                                                                                   List<clsPromoProductsList> oldPromoProductList) {
        // promoType "B" reads bonus rows and "D" reads discount rows. Each product gets a group
        // id, a group name and the cumulative group message, and is sorted by group.
        HashMap<Long, clsPromoProductsList> lstPreConditionProductLst;
        lstPreConditionProductLst = new HashMap<Long, clsPromoProductsList>();

        SQLiteDatabase db = this.getReadableDatabase();
        String qry = "";

        if (promoType.equals("B")) {

            // Bonus rows match a product through its own id or its brand, line or category. The
            // first branch also requires non-zero brand, line and category ids, and the second
            // adds product group members. Sorting by PBId is what the group counter below relies
            // on.
            qry =     "Select * from (SELECT P.Id as ProductId,P.ShortName,P.Name,PB.QtyBonus as PromoQty,PP.Id as PromoId,P.SKU,PP.ResultsLogic,PB.Id as PBId,PP.Name as PromoName " +
                    " FROM `promosbonus` PB  \n" +
                    " Inner Join products P On PB.ProductId=P.Id\n" +
                    " OR (P.BrandId=PB.ProductBrandId)\n" +
                    " OR (P.LineId=PB.ProductLineId)\n" +
                    " OR (P.CategoryId=PB.ProductCategoryId)\n" +
                    " Inner Join promos PP on PP.Id=PB.PromoId\n" +
                    " WHERE PB.promoid="+promoId+" and P.BrandId != 0 " +
                    "  and P.LineId != 0  and P.CategoryId != 0 " +
                    "  Union \n Select P.Id as ProductId," +
                    "P.ShortName,P.Name,PB.QtyBonus as PromoQty,PB.PromoId,P.SKU," +
                    "PP.ResultsLogic,PB.Id as PBId,PP.Name as PromoName from productgroups PG \n " +
                    "Inner Join productgroupsproduct PGD On PG.Id=PGD.ProductGroupId\n" +
                    " Inner Join products P on PGD.ProductId=P.Id\n " +
                    "Inner Join promosbonus PB On PB.ProductGroupId=PG.Id\n " +
                    "Inner Join promos PP on PP.Id=PB.PromoId\n " +
                    "where PB.PromoId="+ promoId+") Order By PBId";
        }
        else if (promoType.equals("D")) {

            qry =     "Select * from (SELECT P.Id as ProductId,P.ShortName,P.Name, " +
                    "                 PD.Discount as Discount,PD.DiscountAppliedTo as DiscountAppliedTo," +
                    "PP.Id as PromoId,P.SKU,PP.ResultsLogic, " +
                    "                 PD.Id as PDId,PP.Name as PromoName FROM promosdiscounts PD " +
                    "                   Inner Join products P On PD.ProductId=P.Id " +
                    "                  OR (P.BrandId=PD.ProductBrandId) " +
                    "                  OR (P.LineId=PD.ProductLineId) " +
                    "                  OR (P.CategoryId=PD.ProductCategoryId) " +
                    "                  Inner Join promos PP on PP.Id=PD.PromoId " +
                    "                  WHERE PD.promoid= " + promoId+
                    "                  Union " +
                    "                  Select P.Id as ProductId,P.ShortName,P.Name,PD.Discount as Discount " +
                    "                 ,PD.DiscountAppliedTo as DiscountAppliedTo, " +
                    "                 PD.PromoId,P.SKU,PP.ResultsLogic, " +
                    "                 PD.Id as PDId,PP.Name as PromoName from productgroups PG " +
                    "                  Inner Join productgroupsproduct PGD On PG.Id=PGD.ProductGroupId " +
                    "                 Inner Join products P on PGD.ProductId=P.Id " +
                    "                 Inner Join promosdiscounts PD On PD.ProductGroupId=PG.Id " +
                    "                  Inner Join promos PP on PP.Id=PD.PromoId " +
                    "                  where PD.PromoId= " + promoId+" ) Order By PDId";
        }

        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {

            int count = 0;
            int getPBId = 0;
            String strGroupMSG = "";
            String strGroupName = "";
            do {
                long productId = Integer.parseInt(cur.getString(cur.getColumnIndex("ProductId")));
                clsPromoProductsList item = new clsPromoProductsList();

                item.setPromoProductId(productId);
                item.setShortName(cur.getString(cur.getColumnIndex("ShortName")));
                item.setName(cur.getString(cur.getColumnIndex("Name")));
                item.setSku(cur.getString(cur.getColumnIndex("SKU")));

                item.setPromoName(cur.getString(cur.getColumnIndex("PromoName")));
                item.setPromoId(promoId);

                String strResultLogic = cur.getString(cur.getColumnIndex("ResultsLogic"));
                item.setResultLogin(strResultLogic);


                // Total free qty is the bonus qty multiplied by the entered value
                float totalQty = Float.parseFloat(cur.getString(cur.getColumnIndex("PromoQty"))) * enteredValue;
                // For example, a QtyBonus of 2 with an entered value of 3 gives a total of 6.
                item.setTotalQty(totalQty);

                // Keep the qty already entered for this product
                if (oldPromoProductList != null) {
                    // Only the qty carries over from the old list for bonus promos. If the product
                    // appears several times there, the last match wins.
                    for (clsPromoProductsList ob : oldPromoProductList) {
                        long oldProductId = ob.getPromoProductId();
                        if (oldProductId == productId) {
                            item.setQty(ob.getQty());
                            item.setOldQty(ob.getQty());
                        }
                    }
                }

                // Start a new group whenever the promo detail row changes
                int getPBIDTemp = Integer.parseInt(cur.getString(cur.getColumnIndex("PBId")));
                if (getPBId != getPBIDTemp) {
                    getPBId = getPBIDTemp;
                    count++;
                    strGroupName = promoGroupName(getPBId);
                    // The total is cut, not rounded, for the message. A total of 7.5 shows as
                    // "Select 7 Qty in (1)".
                    strGroupMSG = strGroupMSG + "Select " + (int) totalQty + " Qty in (" + String.valueOf(count) + ")"
                            + strGroupName + " " + strResultLogic.toUpperCase() + " \r\n";
                }
                item.setGroupId(count);
                item.setGroupMsg(strGroupMSG);
                item.setGroupName(strGroupName);
                item.setIsShow(false);

                // As with discounts, a repeated product keeps only the row read last.
                lstPreConditionProductLst.put(productId, item);
            }
            while (cur.moveToNext());
        }
        cur.close();
        db.close();

        List<Map.Entry<Long, clsPromoProductsList>> list = new LinkedList<>(lstPreConditionProductLst.entrySet());

        Collections.sort(list, new Comparator<Map.Entry<Long, clsPromoProductsList>>() {
            @Override
            public int compare(Map.Entry<Long, clsPromoProductsList> o1, Map.Entry<Long, clsPromoProductsList> o2) {
                return Integer.valueOf(o1.getValue().getGroupId()).compareTo(Integer.valueOf(o2.getValue().getGroupId()));
            }
        });

        HashMap<Long, clsPromoProductsList> sortedMap = new LinkedHashMap<Long, clsPromoProductsList>();
        for (Map.Entry<Long, clsPromoProductsList> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }

        return sortedMap;
    }

    public List<clsPromoQtyBuyAndPromoQty> sfaPromos_getPromoQtyBuyAndQtyBonusByPromoId(long promoId) {

        // Returns one item per pair of precondition row and bonus row of the promo, since both are
        // joined only through the promo. Two preconditions and three bonus rows give six items. A
        // promo with no preconditions or no bonus rows gives an empty list.
        List<clsPromoQtyBuyAndPromoQty> list = new ArrayList<clsPromoQtyBuyAndPromoQty>();

        SQLiteDatabase db = this.getReadableDatabase();
        String qry = "";

        // QtyBuy comes from the precondition and QtyBonus and ProductId from the bonus row.
        // Nothing ties a particular bonus row to a particular precondition.
        qry = "select PPC.Qty as QtyBuy,PB.QtyBonus as QtyBonus,PB.ProductId  from promospreconditions PPC\n" +
                "Inner Join promos P on P.Id=PPC.PromoId \n" +
                "Inner Join promosbonus PB on PB.PromoId=P.Id\n" +
                "where P.Id="+promoId;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                clsPromoQtyBuyAndPromoQty item = new clsPromoQtyBuyAndPromoQty();
                item.setBonusProductId(Integer.parseInt(cur.getString(cur.getColumnIndex("ProductId"))));
                item.setQtyBuy(Float.parseFloat(cur.getString(cur.getColumnIndex("QtyBuy"))));
                item.setQtyBonus(Float.parseFloat(cur.getString(cur.getColumnIndex("QtyBonus"))));

                list.add(item);
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return list;
    }

    public List<clsOrderItems> products_getAllProductsByCustomerId(long customerId) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Lists the products on the customer's price list, one item per product, with all order
        // quantities, amounts and promo prices starting at zero.
        List<clsOrderItems> items = new ArrayList<clsOrderItems>();

        // The customer join keeps only prices from that customer's price list. Type 'M' products
        // are left out. GROUP BY P.Id gives one row per product even when the other joins match
        // several rows. Promo flags, the uom image and taxes come from left joins, so a product
        // without those rows still appears.
        String qry = "Select P.id as _id,P.Name as Name,P.ShortName  as ShortName," +
                "P.ProductType as ProductType ,P.SKU as SKU,P.IsDecimal as IsDecimal," +
                "P.Barcode as Barcode,P.Barcode2 as Barcode2,P.Barcode3 as Barcode3," +
                "P.Barcode4 as Barcode4," +
                "P.Capacity1 as Capacity1,P.Capacity2 as Capacity2,P.Capacity3 as Capacity3,PLD.Cost," +
                "TLD.Tax1,TLD.Tax2,TLD.Tax3,PLD.PriceListId," +
                "( P.SKU || ' ' || P.ShortName) as SearchName, " +
                "0 as Amount, 0 as FreeAmount, 0 as DiscountAmount, 0 as SpecialAmount, 0 as ComboAmount, " +
                "0 as Qty, 0 as FreeQty, 0 as DiscountQty, 0 as SpecialQty, 0 as ComboQty, " +
                "PLD.Price as Price, 0 as FreePrice, 0 as DiscountPrice, 0 as SpecialPrice, 0 as ComboPrice, " +
                "P.LineId as LineId, P.BrandId as BrandId, P.CategoryId as CategoriesId, " +
                "PLL.Name as PriceList, IFNULL(PCP.PromoBonusPresent,0) as IsFreeAvailable, " +
                "IFNULL(PCP.PromoDiscountPresent,0) as IsDiscountAvailable, " +
                "IFNULL(PCP.PromoSpecialPricePresent,0) as IsSpecialAvailable, " +
                "IFNULL(PCP.PromoComboPresent,0) as IsComboAvailable, " +
                "IFNULL(PCP.PromoFlexDiscountPresent,0) as IsFlexDiscountAvailable, U.image as uomImage " +
                " from products P " +
                " Inner Join pricelistsdetails PLD On " +
                " PLD.ProductId=P.Id " +
                " Inner Join pricelists PLL On " +
                " PLL.Id=PLD.PriceListId " +
                " Inner Join customers C On " +
                " C.PriceListId=PLD.PriceListId " +
                " and C.Id= "+ customerId+
                " inner join productlists PL on C.ProductListsId=PL.Id " +
                " INNER JOIN productlistsdetails PRLC ON PRLC.ProductId=PLD.ProductId " +
                " Left Join promostypebycustomerproduct PCP On " +
                " PCP.CustomerId=C.Id " +
                " AND P.Id=PCP.ProductId " +
                " Left Join uom U On " +
                " U.Id=P.DefaultUOM" +
                " Left Join taxListsDetails TLD On " +
                " TLD.TaxListId=C.TaxListID and TLD.ProductId=P.Id " +
                " Where P.ProductType!='M' group by P.Id Order By P.ProductIdSortOrder,P.SKU,P.Name ";


        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                clsOrderItems item = new clsOrderItems();


                long productId = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
                item.setCustomerId(customerId);
                item.setProductId(productId);
                item.setName(cur.getString(cur.getColumnIndex("Name")));
                item.setShortName(cur.getString(cur.getColumnIndex("ShortName")));
                item.setSku(cur.getString(cur.getColumnIndex("SKU")));


                if(productId == 3){
                    item.setTax1(cur.getFloat(cur.getColumnIndex("Tax1")));
                    item.setTax2(cur.getFloat(cur.getColumnIndex("Tax2")));
                    item.setTax3(cur.getFloat(cur.getColumnIndex("Tax3")));
                }

                //Barcode
                item.setBarcode(cur.getString(cur.getColumnIndex("Barcode")));
                item.setBarcode2(cur.getString(cur.getColumnIndex("Barcode2")));
                item.setBarcode3(cur.getString(cur.getColumnIndex("Barcode3")));
                item.setBarcode4(cur.getString(cur.getColumnIndex("Barcode4")));

                //Capacity
                item.setCapacity1(cur.getFloat(cur.getColumnIndex("Capacity1")));
                item.setCapacity2(cur.getFloat(cur.getColumnIndex("Capacity2")));
                item.setCapacity3(cur.getFloat(cur.getColumnIndex("Capacity3")));

                // Only the exact text "1" counts as decimal. Any other stored value reads as
                // false.
                item.setIsDecimal((cur.getString(cur.getColumnIndex("IsDecimal"))).equals("1"));

                //Cost and taxes
                item.setCost(cur.getFloat(cur.getColumnIndex("Cost")));
                item.setTax1(cur.getFloat(cur.getColumnIndex("Tax1")));
                item.setTax2(cur.getFloat(cur.getColumnIndex("Tax2")));
                item.setTax3(cur.getFloat(cur.getColumnIndex("Tax3")));

                item.setPriceListId(cur.getInt(cur.getColumnIndex("PriceListId")));

                // SearchName is the SKU, a space and the short name, so a search can hit either
                // part.
                item.setSearchName(cur.getString(cur.getColumnIndex("SearchName")));
                item.setProductType(cur.getString(cur.getColumnIndex("ProductType")));
                item.setPriceList(cur.getString(cur.getColumnIndex("PriceList")));

                // These columns are constant zeros in the query, so every item starts with no
                // quantity, amount or promo price entered.
                item.setQty(Float.parseFloat(cur.getString(cur.getColumnIndex("Qty"))));
                item.setFreeQty(Float.parseFloat(cur.getString(cur.getColumnIndex("FreeQty"))));
                item.setDiscountQty(Float.parseFloat(cur.getString(cur.getColumnIndex("DiscountQty"))));
                item.setSpecialQty(Float.parseFloat(cur.getString(cur.getColumnIndex("SpecialQty"))));
                item.setComboQty(Float.parseFloat(cur.getString(cur.getColumnIndex("ComboQty"))));

                item.setAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("Amount"))));
                item.setFreeAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("FreeAmount"))));
                item.setDiscountAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("DiscountAmount"))));
                item.setSpecialAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("SpecialAmount"))));
                item.setComboAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("ComboAmount"))));

                item.setPrice(Float.parseFloat(cur.getString(cur.getColumnIndex("Price"))));
                item.setFreePrice(Float.parseFloat(cur.getString(cur.getColumnIndex("FreePrice"))));
                item.setDiscountPrice(Float.parseFloat(cur.getString(cur.getColumnIndex("DiscountPrice"))));
                item.setSpecialPrice(Float.parseFloat(cur.getString(cur.getColumnIndex("SpecialPrice"))));
                item.setComboPrice(Float.parseFloat(cur.getString(cur.getColumnIndex("ComboPrice"))));


                // IFNULL in the query maps a missing promostypebycustomerproduct row to 0. Only a
                // stored value of 1 turns a flag on.
                item.setIsFreeAvailable(Integer.parseInt(cur.getString(cur.getColumnIndex("IsFreeAvailable"))) == 1);
                item.setIsDiscountAvailable(Integer.parseInt(cur.getString(cur.getColumnIndex("IsDiscountAvailable"))) == 1);
                item.setIsSpecialAvailable(Integer.parseInt(cur.getString(cur.getColumnIndex("IsSpecialAvailable"))) == 1);
                item.setIsComboAvailable(Integer.parseInt(cur.getString(cur.getColumnIndex("IsComboAvailable"))) == 1);
                item.setFlexDiscountAvailable(Integer.parseInt(cur.getString(cur.getColumnIndex("IsFlexDiscountAvailable"))) == 1);

                // No free promo is selected yet for a freshly listed product.
                item.setSelectedFreePromoId(0);

                item.setFreePromoValues(0);
                item.setSequence(100);

                item.setpPreSelectProductType(0);
                item.setUomImage(cur.getBlob(cur.getColumnIndex("uomImage")));

                item.setBrandId(cur.getLong(cur.getColumnIndex("BrandId")));
                item.setLineId(cur.getLong(cur.getColumnIndex("LineId")));
                item.setCategoriesId(cur.getLong(cur.getColumnIndex("CategoriesId")));


                items.add(item);
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return items;

    }
}
