/*
 * Reads the requested lines of one receival header back as clsProductReceival objects, joining
 * each detail row with its product and, where one exists, its route inventory row. The
 * DatabaseHelper built in the constructor hands out a fresh readable database on each call, and
 * the call closes both the cursor and the database before returning the list. The quantity stored
 * on each object is the requested units, converted to boxes for one type id.
 */
package com.pellerex.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.dsd.ProductReceival.clsProductReceival;

import java.util.ArrayList;
import java.util.List;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class ProductreceivalDetailsTable {
	private DatabaseHelper dbh;
	private Context context;

	public ProductreceivalDetailsTable(Context context) {
		this.context = context;
		dbh = new DatabaseHelper(this.context);
	}

	/**
	 * selectedTypeId only changes how qty is derived, and prType is copied unchanged onto every
	 * result; a header with no lines gives an empty list.
	 */
	public List<clsProductReceival> getProductReceivalByHeaderId(
			long headerId, int selectedTypeId, String prType) {
		List<clsProductReceival> obs = new ArrayList<clsProductReceival>();
		// headerId is concatenated into the SQL as a number. ifnull turns a product with no
		// routeinventory row into Inv 0 rather than null, so the parseDouble below still gets a
		// number. Because of group by P.Id there is one row per product, and if a product has
		// several detail or inventory rows, Units and Inv come from just one of them.
		String selectQuery = "Select P.id as _id,P.SKU as Sku,"
				+ "P.Name as Name ,ifnull( RI.inventory, 0 ) AS Inv,  P.UnitsPerBox  as UnitBox,"
				+ "P.BarCode as BarCode1,"
				+ "P.BarCode2 as BarCode2, "
				+ "P.BarCode3 as BarCode3,"
				+ "P.BarCode4 as BarCode4, "
				+ "PRD.QtyRequested as Units, "
				+ " P.IsPMRequired  as IsPMRequired,"
				+ "P.IsEMRequired  as IsEMRequired,"
				+ "P.ProductType  as ProductType, "
				+ "P.LineId as LineId,"
				+ "P.BrandId as BrandId,"
				+ "P.CategoryId as CategoriesId,"
				+ "P.ProductIdSortWarehouse "
				+ "from productreceivalsdetails "
				+ " PRD "
				+ " INNER JOIN products P on P.Id=PRD.productId "
				+ " LEFT JOIN routeinventory AS RI ON RI.ProductId = PRD.ProductId  where PRD.ReceivalId="
				+ headerId
				+ " group by P.Id Order By P.ProductIdSortWarehouse,P.SKU,P.Name";
		SQLiteDatabase db = dbh.getReadableDatabase();

		Cursor cur = db.rawQuery(selectQuery, null);
		if (cur.moveToFirst()) {
			do {

				clsProductReceival ob = new clsProductReceival();
				ob.setId(Long.parseLong(cur.getString(cur
						.getColumnIndex("_id"))));
				ob.setName(cur.getString(cur.getColumnIndex("Name")));
				ob.setSKU(cur.getString(cur.getColumnIndex("Sku")));
				ob.setInv(Double.parseDouble(cur.getString(cur
						.getColumnIndex("Inv"))));

				// Units and UnitBox must hold numeric text; Double.parseDouble throws on null or
				// non-numeric values.
				ob.setUnits(Double.parseDouble(cur.getString(cur
						.getColumnIndex("Units"))));
				ob.setUnitBox(Double.parseDouble(cur.getString(cur
						.getColumnIndex("UnitBox"))));
				ob.setBarcode1(cur.getString(cur
						.getColumnIndex("BarCode1")));
				ob.setBarcode2(cur.getString(cur
						.getColumnIndex("BarCode2")));
				ob.setBarcode3(cur.getString(cur
						.getColumnIndex("BarCode3")));
				ob.setBarcode4(cur.getString(cur
						.getColumnIndex("BarCode4")));
				ob.setIsPMRequired(cur.getInt(cur
						.getColumnIndex("IsPMRequired")));
				ob.setIsEMRequired(cur.getInt(cur
						.getColumnIndex("IsEMRequired")));
				ob.setProductType(cur.getString(cur
						.getColumnIndex("ProductType")));
				ob.setBrandId(cur.getLong(cur.getColumnIndex("BrandId")));
				ob.setLineId(cur.getLong(cur.getColumnIndex("LineId")));
				ob.setCategoriesId(cur.getLong(cur
						.getColumnIndex("CategoriesId")));

				double qty;

				// For type 1, "P" products are counted in boxes instead of units
				if (selectedTypeId == 1 && ob.getProductType().equals("P")) {
					// Example: 24 units requested with UnitsPerBox 12 gives qty 2.0. This is
					// double division, so a UnitBox of 0 gives Infinity rather than an exception.
					qty = Double
							.parseDouble(cur.getString(cur
									.getColumnIndex("Units")))
							/ ob.getUnitBox();
				} else {
					qty = Double.parseDouble(cur.getString(cur
							.getColumnIndex("Units")));
				}
				ob.setQty(qty);
				ob.setProductReceivalType(prType);

				obs.add(ob);

			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return obs;
	}
}
