/*
 * Builds the product lists used by the catalog, receiving and order screens from products, joined
 * as needed with price lists, tax lists and route inventory. Each method opens a database from the
 * helper made in the constructor, runs one query and maps each row into a fresh model object.
 * getAllProductsByInventoryType also calls back into the helper once per row to subtract
 * unconfirmed quantities. The two customer methods share one query shape and differ only in their
 * product type filter and inventory type. Numbers are mostly read as text and parsed, so a NULL in
 * those columns throws.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.dsd.sfa_products.clsProduct;
import com.pellerex.dsd.ProductReceival.clsProductReceival;
import com.pellerex.objects.clsOrderItems;

import java.util.ArrayList;
import java.util.List;

public class ProductsTable {


    /**
     * Created once per instance; every method opens its database through it.
     */
    private DatabaseHelper dbh;
    private Context context;

    public ProductsTable(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(context);
    }


    /**
     * Takes no customer: it returns every product with IsActive 1, in ProductIdSortOrder order.
     * Brand, line, category, barcodes and image are copied as stored.
     */
    public List<clsProduct> products_getAllProductsByCustomerId() {

        SQLiteDatabase db = this.dbh.getReadableDatabase();
        List<clsProduct> items = new ArrayList<>();
        String qry = "Select P.id as _id,P.Name as Name,P.ShortName as ShortName,P.SKU as SKU,P.IsDecimal as IsDecimal," +
                "P.Barcode as Barcode,P.Barcode2 as Barcode2,P.Barcode3 as Barcode3,P.Barcode4 as Barcode4, " +
                "P.Image1 as Image, P.LineId as LineId, P.BrandId as BrandId, P.CategoryId as CategoriesId " +
                " from products P  Where P.IsActive= 1 Order By P.ProductIdSortOrder ";


        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                clsProduct item = new clsProduct();
                // The id is read as text, parsed as an int and widened to long, so ids above
                // Integer.MAX_VALUE would fail to parse.
                long productId = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
                item.setProductId(productId);
                item.setName(cur.getString(cur.getColumnIndex("Name")));
                item.setShortName(cur.getString(cur.getColumnIndex("ShortName")));
                item.setSku(cur.getString(cur.getColumnIndex("SKU")));
                item.setBarcode(cur.getString(cur.getColumnIndex("Barcode")));
                item.setBarcode2(cur.getString(cur.getColumnIndex("Barcode2")));
                item.setBarcode3(cur.getString(cur.getColumnIndex("Barcode3")));
                item.setBarcode4(cur.getString(cur.getColumnIndex("Barcode4")));
                item.setBrandId(cur.getLong(cur.getColumnIndex("BrandId")));
                item.setLineId(cur.getLong(cur.getColumnIndex("LineId")));
                item.setCategoriesId(cur.getLong(cur.getColumnIndex("CategoriesId")));
                // The Image1 blob is aliased as Image and passed as raw bytes, with no decoding
                // here.
                item.setImage1(cur.getBlob(cur.getColumnIndex("Image")));
                items.add(item);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return items;
    }

    /**
     * Lists every product once, with its route inventory for the given type. prType is not used in
     * the query; it is only stamped onto each item.
     */
    public List<clsProductReceival> getAllProducts(String type,String prType) {
        List<clsProductReceival> obs = new ArrayList<clsProductReceival>();
        // The type test is inside the LEFT JOIN's ON clause, so a product with no inventory row of
        // that type is still listed, with Inv 0 from ifnull. group by P.Id keeps one row per
        // product even when several inventory rows match. In that case SQLite takes the bare
        // columns, including Inv, from one of those rows.
        String selectQuery = "Select P.id as _id,P.SKU as Sku,P.Name as Name ,ifnull( RI.inventory, 0 ) AS Inv, P.UnitsPerBox  as UnitBox,  P.BarCode as BarCode1,P.BarCode2 as BarCode2,P.BarCode3 as BarCode3,P.BarCode4 as BarCode4,  P.IsPMRequired as IsPMRequired,P.IsEMRequired as IsEMRequired, P.ProductType as ProductType, P.LineId as LineId, P.BrandId as BrandId, P.CategoryId as CategoriesId from products P  " +
                " LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id and RI.Type=? group by P.Id Order By P.ProductIdSortWarehouse,P.SKU,P.Name ";
        SQLiteDatabase db = this.dbh.getReadableDatabase();
        // type is bound as the single "?" argument. String.valueOf turns a null type into the text
        // "null", not SQL NULL.
        Cursor cur = db.rawQuery(selectQuery, new String[] {String.valueOf(type)});
        if (cur.moveToFirst()) {

            do {
                clsProductReceival ob = new clsProductReceival();
                ob.setId(Long.parseLong(cur.getString(cur.getColumnIndex("_id"))));
                ob.setName(cur.getString(cur.getColumnIndex("Name")));
                ob.setSKU(cur.getString(cur.getColumnIndex("Sku")));
                // Inv cannot be NULL because of ifnull, but a NULL UnitsPerBox makes the next
                // parse throw.
                ob.setInv(Double.parseDouble(cur.getString(cur.getColumnIndex("Inv"))));
                ob.setUnitBox(Double.parseDouble(cur.getString(cur.getColumnIndex("UnitBox"))));
                ob.setBarcode1(cur.getString(cur.getColumnIndex("BarCode1")));
                ob.setBarcode2(cur.getString(cur.getColumnIndex("BarCode2")));
                ob.setBarcode3(cur.getString(cur.getColumnIndex("BarCode3")));
                ob.setBarcode4(cur.getString(cur.getColumnIndex("BarCode4")));
                ob.setIsPMRequired(cur.getInt(cur.getColumnIndex("IsPMRequired")));
                ob.setIsEMRequired(cur.getInt(cur.getColumnIndex("IsEMRequired")));
                ob.setProductType(cur.getString(cur.getColumnIndex("ProductType")));
                ob.setBrandId(cur.getLong(cur.getColumnIndex("BrandId")));
                ob.setLineId(cur.getLong(cur.getColumnIndex("LineId")));
                ob.setCategoriesId(cur.getLong(cur.getColumnIndex("CategoriesId")));
                ob.setProductReceivalType(prType);


                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return obs;
    }

    /**
     * Lists only products that have a route inventory row of the given type. Each item's inventory
     * is reduced by the quantity the helper reports as unconfirmed for that route, product and
     * prType. Apart from that, the mapping matches getAllProducts.
     */
    public List<clsProductReceival> getAllProductsByInventoryType(String type,String prType,int routeId) {
        List<clsProductReceival> obs = new ArrayList<clsProductReceival>();

        // Unlike getAllProducts, the type test is in WHERE. A product without a matching inventory
        // row has RI.Type NULL, fails the test and is left out, so the LEFT JOIN behaves like an
        // inner join. UnitsPerBox is aliased as Units here, not UnitBox.
        String selectQuery = "Select P.id as _id,P.SKU as Sku,P.Name as Name , ifnull( RI.inventory, 0 ) AS Inv, P.UnitsPerBox  as Units,  P.BarCode as BarCode1,P.BarCode2 as BarCode2,P.BarCode3 as BarCode3,P.BarCode4 as BarCode4,  P.IsPMRequired as IsPMRequired,P.IsEMRequired as IsEMRequired, P.ProductType as ProductType,  P.LineId as LineId, P.BrandId as BrandId, P.CategoryId as CategoriesId from products P " +
                " LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id  Where RI.Type=? group by P.Id Order By P.ProductIdSortWarehouse,P.SKU,P.Name";
        SQLiteDatabase db = this.dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, new String[] {String.valueOf(type)});
        if (cur.moveToFirst()) {
            do {
                clsProductReceival ob = new clsProductReceival();
                ob.setId(Long.parseLong(cur.getString(cur.getColumnIndex("_id"))));
                ob.setName(cur.getString(cur.getColumnIndex("Name")));
                ob.setSKU(cur.getString(cur.getColumnIndex("Sku")));

                // Inventory is held in a local variable because it is reduced before being stored
                // on the item.
                double inv=Double.parseDouble(cur.getString(cur.getColumnIndex("Inv")));

                ob.setUnitBox(Double.parseDouble(cur.getString(cur.getColumnIndex("Units"))));
                ob.setBarcode1(cur.getString(cur.getColumnIndex("BarCode1")));
                ob.setBarcode2(cur.getString(cur.getColumnIndex("BarCode2")));
                ob.setBarcode3(cur.getString(cur.getColumnIndex("BarCode3")));
                ob.setBarcode4(cur.getString(cur.getColumnIndex("BarCode4")));
                ob.setIsPMRequired(cur.getInt(cur.getColumnIndex("IsPMRequired")));
                ob.setIsEMRequired(cur.getInt(cur.getColumnIndex("IsEMRequired")));
                ob.setProductType(cur.getString(cur.getColumnIndex("ProductType")));
                ob.setBrandId(cur.getLong(cur.getColumnIndex("BrandId")));
                ob.setLineId(cur.getLong(cur.getColumnIndex("LineId")));
                ob.setCategoriesId(cur.getLong(cur.getColumnIndex("CategoriesId")));
                ob.setProductReceivalType(prType);

                // Runs one extra helper query per product, keyed by routeId, the product id
                // narrowed to int, and prType rather than type.
                double unconfirmedInv=dbh.routeinventory_GetUncomfirmInventoryByProductIdAndRouteId(routeId,(int) ob.getId(),prType);

                ob.setUnconfirmQty(unconfirmedInv);

                // Worked example: Inv 10 and unconfirmed 3 give UnconfirmQty 3 and Inv 7. If
                // unconfirmed exceeds inventory, for instance 2 and 5, the stored Inv is -3.
                inv-=unconfirmedInv;

                ob.setInv(inv);

                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return obs;
    }

    /**
     * Returns the Name of a product whose Barcode, BarCode2, BarCode3 or BarCode4 equals the given
     * code; no SKU is read. No match returns "". If several products match, the last row the
     * cursor returns wins.
     */
    public  String GetProductNameandSKU(String BarCode){

        String ProductSku="";

        SQLiteDatabase db =  dbh.getWritableDatabase();

        String qry="Select id as _id,  Name as Name  from products where Barcode=? OR BarCode2=? OR BarCode3=? OR BarCode4=?";

        // The same text is bound to all four "?" placeholders, one per barcode column.
        String barCodeArg = String.valueOf(BarCode);
        Cursor cur = db.rawQuery(qry, new String[] {barCodeArg, barCodeArg, barCodeArg, barCodeArg});

        if (cur.moveToFirst()) {
            do {

                ProductSku=cur.getString(cur.getColumnIndex("Name"));

            } while (cur.moveToNext());
        }

        cur.close();
        return ProductSku;
    }

    /**
     * Builds the priced order catalog for one customer. Products come from the customer's price
     * list, taxes from the customer's tax list, and stock from inventory of type 'A'. Every join
     * to the customer is an inner join, so an unknown customer, or a customer whose TaxListId has
     * no taxLists row, gives an empty list. A product with no tax detail row gets 0 for each tax
     * through the LEFT JOIN and ifnull. Type 'M' products are excluded, and type 'C' products are
     * excluded too unless isIncludeCombo is true.
     */
    public List<clsOrderItems> getAllProductsByCustomerId_V1(long customerId, int isIncludeTax, boolean isIncludeCombo) {
        SQLiteDatabase db = dbh.getReadableDatabase();
        List<clsOrderItems> items = new ArrayList<clsOrderItems>();

        String qry = "Select DISTINCT P.id as _id," +
                "P.Name as Name," +
                "P.ShortName  as ShortName," +
                "P.ProductType as ProductType ," +
                "P.SKU as SKU," +

                "P.IsDecimal as IsDecimal," +
                "P.Barcode as Barcode," +
                "P.Barcode2 as Barcode2," +
                "P.Barcode3 as Barcode3," +
                "P.Barcode4 as Barcode4," +
                "PLD.Cost," +
                "PLD.PriceListId," +
                "( P.SKU || ' ' || P.ShortName) as SearchName, " +
                "PLD.Price as Price, " +
                "PLL.Name as PriceList, " +
                "ifnull(TLD.Tax1, 0 ) as Tax1, " +
                "ifnull(TLD.Tax2, 0 ) as Tax2, " +
                "ifnull(TLD.Tax3, 0 ) as Tax3, " +
                "P.LineId as LineId, " +
                "P.BrandId as BrandId, " +
                "P.CategoryId as CategoriesId, " +
                "ifnull( RI.inventory, 0 ) AS Inv " +
                " from products P " +
                " Inner Join pricelistsdetails PLD On  PLD.ProductId=P.Id " +
                " Inner Join pricelists PLL On  PLL.Id=PLD.PriceListId " +
                " Inner Join customers C On  C.PriceListId=PLD.PriceListId  and C.Id= " + customerId +" "+
                " Inner JOIN taxLists TL ON TL.Id=C.TaxListId " +
                " LEFT JOIN taxListsDetails TLD ON TLD.ProductId=P.Id and TLD.TaxListId=TL.Id " +
                " LEFT JOIN routeinventory AS RI ON RI.ProductId = PLD.ProductId and RI.Type='A' " +

                " Where P.ProductType!='M' <<combocondition>> group by P.Id Order By P.ProductIdSortOrder,P.SKU,P.Name ";

        // The placeholder is replaced as plain text before the query runs. When isIncludeCombo is
        // true it becomes empty, leaving just "Where P.ProductType!='M' group by ...". When it is
        // false, the clause reads "Where P.ProductType!='M' AND P.ProductType!='C' group by ...".
        String comboCondition = "";

        if (!isIncludeCombo) {
            comboCondition = "AND P.ProductType!='C'";
        }

        qry = qry.replace("<<combocondition>>", comboCondition);

        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                clsOrderItems item = new clsOrderItems();

                long productId = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));

                item.setCustomerId(customerId);
                item.setProductId(productId);

                item.setName(cur.getString(cur.getColumnIndex("Name")));
                item.setSku(cur.getString(cur.getColumnIndex("SKU")));
                item.setBarcode(cur.getString(cur.getColumnIndex("Barcode")));
                item.setBarcode2(cur.getString(cur.getColumnIndex("Barcode2")));
                item.setBarcode3(cur.getString(cur.getColumnIndex("Barcode3")));
                item.setBarcode4(cur.getString(cur.getColumnIndex("Barcode4")));

                // IsDecimal is true only when the stored text is exactly "1". A NULL value makes
                // equals throw.
                item.setIsDecimal(cur.getString(cur.getColumnIndex("IsDecimal")).equals("1"));
                item.setCost(cur.getFloat(cur.getColumnIndex("Cost")));
                item.setPriceListId(cur.getInt(cur.getColumnIndex("PriceListId")));
                item.setSearchName(cur.getString(cur.getColumnIndex("SearchName")));
                item.setProductType(cur.getString(cur.getColumnIndex("ProductType")));
                item.setPriceList(cur.getString(cur.getColumnIndex("PriceList")));

                // Price is parsed from text into a float, so a NULL price throws, and values are
                // limited to float precision.
                float price = Float.parseFloat(cur.getString(cur.getColumnIndex("Price")));
                item.setPrice(price);
                item.setTax1prec(Double.parseDouble(cur.getString(cur.getColumnIndex("Tax1"))));
                item.setTax2prec(Double.parseDouble(cur.getString(cur.getColumnIndex("Tax2"))));
                item.setTax3prec(Double.parseDouble(cur.getString(cur.getColumnIndex("Tax3"))));

                double totalEDInv=Double.parseDouble(cur.getString(cur.getColumnIndex("Inv")));
                item.setInv(totalEDInv);

                double taxTotalPercent;
                // The three tax rates are summed and turned into a fraction. For example, Tax1 16,
                // Tax2 0 and Tax3 3 give (16+0+3)/100 = 0.19.
                taxTotalPercent = ((item.getTax1prec() + item.getTax2prec() + item.getTax3prec()) / 100);

                item.setTaxTotalPercent(taxTotalPercent);

                item.setBrandId(cur.getLong(cur.getColumnIndex("BrandId")));
                item.setLineId(cur.getLong(cur.getColumnIndex("LineId")));
                item.setCategoriesId(cur.getLong(cur.getColumnIndex("CategoriesId")));
                // isIncludeTax is copied onto each item unchanged; no price or tax arithmetic
                // depends on it here.
                item.setIsIncludeTax(isIncludeTax);

                items.add(item);
            } while (cur.moveToNext());
        }
        cur.close();
        return items;
    }

    /**
     * Same query and mapping as getAllProductsByCustomerId_V1, with two differences. Only products
     * whose ProductType equals 'EM' are listed, and inventory comes from rows of type 'NS'. In
     * SQLite, "==" in the WHERE clause is plain equality.
     */
    public List<clsOrderItems> getAllNSProductsByCustomerId_V1(long customerId, int isIncludeTax, boolean isIncludeCombo) {
        SQLiteDatabase db = dbh.getReadableDatabase();
        List<clsOrderItems> items = new ArrayList<clsOrderItems>();

        String qry = "Select DISTINCT P.id as _id," +
                "P.Name as Name," +
                "P.ShortName  as ShortName," +
                "P.ProductType as ProductType ," +
                "P.SKU as SKU," +

                "P.IsDecimal as IsDecimal," +
                "P.Barcode as Barcode," +
                "P.Barcode2 as Barcode2," +
                "P.Barcode3 as Barcode3," +
                "P.Barcode4 as Barcode4," +
                "PLD.Cost," +
                "PLD.PriceListId," +
                "( P.SKU || ' ' || P.ShortName) as SearchName, " +
                "PLD.Price as Price, " +
                "PLL.Name as PriceList, " +
                "ifnull(TLD.Tax1, 0 ) as Tax1, " +
                "ifnull(TLD.Tax2, 0 ) as Tax2, " +
                "ifnull(TLD.Tax3, 0 ) as Tax3, " +
                "P.LineId as LineId, " +
                "P.BrandId as BrandId, " +
                "P.CategoryId as CategoriesId, " +
                "ifnull( RI.inventory, 0 ) AS Inv " +
                " from products P " +
                " Inner Join pricelistsdetails PLD On  PLD.ProductId=P.Id " +
                " Inner Join pricelists PLL On  PLL.Id=PLD.PriceListId " +
                " Inner Join customers C On  C.PriceListId=PLD.PriceListId  and C.Id= " + customerId +" "+
                " Inner JOIN taxLists TL ON TL.Id=C.TaxListId " +
                " LEFT JOIN taxListsDetails TLD ON TLD.ProductId=P.Id and TLD.TaxListId=TL.Id " +
                " LEFT JOIN routeinventory AS RI ON RI.ProductId = PLD.ProductId and RI.Type='NS' " +

                " Where P.ProductType=='EM' <<combocondition>> group by P.Id Order By P.ProductIdSortOrder,P.SKU,P.Name ";

        String comboCondition = "";

        if (!isIncludeCombo) {
            comboCondition = "AND P.ProductType!='C'";
        }

        qry = qry.replace("<<combocondition>>", comboCondition);

        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                clsOrderItems item = new clsOrderItems();

                long productId = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));

                item.setCustomerId(customerId);
                item.setProductId(productId);

                item.setName(cur.getString(cur.getColumnIndex("Name")));
                item.setSku(cur.getString(cur.getColumnIndex("SKU")));
                item.setBarcode(cur.getString(cur.getColumnIndex("Barcode")));
                item.setBarcode2(cur.getString(cur.getColumnIndex("Barcode2")));
                item.setBarcode3(cur.getString(cur.getColumnIndex("Barcode3")));
                item.setBarcode4(cur.getString(cur.getColumnIndex("Barcode4")));

                item.setIsDecimal(cur.getString(cur.getColumnIndex("IsDecimal")).equals("1"));
                item.setCost(cur.getFloat(cur.getColumnIndex("Cost")));
                item.setPriceListId(cur.getInt(cur.getColumnIndex("PriceListId")));
                item.setSearchName(cur.getString(cur.getColumnIndex("SearchName")));
                item.setProductType(cur.getString(cur.getColumnIndex("ProductType")));
                item.setPriceList(cur.getString(cur.getColumnIndex("PriceList")));

                float price = Float.parseFloat(cur.getString(cur.getColumnIndex("Price")));
                item.setPrice(price);
                item.setTax1prec(Double.parseDouble(cur.getString(cur.getColumnIndex("Tax1"))));
                item.setTax2prec(Double.parseDouble(cur.getString(cur.getColumnIndex("Tax2"))));
                item.setTax3prec(Double.parseDouble(cur.getString(cur.getColumnIndex("Tax3"))));

                double totalEDInv=Double.parseDouble(cur.getString(cur.getColumnIndex("Inv")));
                item.setInv(totalEDInv);

                double taxTotalPercent;
                taxTotalPercent = ((item.getTax1prec() + item.getTax2prec() + item.getTax3prec()) / 100);

                item.setTaxTotalPercent(taxTotalPercent);

                item.setBrandId(cur.getLong(cur.getColumnIndex("BrandId")));
                item.setLineId(cur.getLong(cur.getColumnIndex("LineId")));
                item.setCategoriesId(cur.getLong(cur.getColumnIndex("CategoriesId")));
                item.setIsIncludeTax(isIncludeTax);

                items.add(item);
            } while (cur.moveToNext());
        }
        cur.close();
        return items;
    }
}
