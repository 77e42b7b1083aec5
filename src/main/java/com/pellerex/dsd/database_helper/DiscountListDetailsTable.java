/*
 * Finds quantity-based discounts for a customer and a product. It returns each discountlistdetails
 * row from the customer's discount list whose quantity range contains the given quantity. Truncate
 * drops the table and recreates it empty.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objDiscountListDetails;

import java.util.ArrayList;
import java.util.List;

public class DiscountListDetailsTable {

	private Context context;
    private DatabaseHelper dbh;
     public DiscountListDetailsTable(Context c)
     {
         context = c;
         dbh = new DatabaseHelper(context);
     }

    public void Truncate()
    {
        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + "discountlistdetails");
        String qry=ConstantsDatabaseQry.TABLE_DISCOUNTLISTDETAILS;
        db.execSQL(qry);
        db.close();
    }
    
    /**
     * BETWEEN includes both ends, so with RangeMin 10 and RangeMax 20, a qty of 10 or 20 matches
     * and 21 does not. qty is written into the SQL as a float, such as 10.0. Every matching row is
     * returned, so overlapping ranges give several entries, and no match gives an empty list.
     */
    public List<objDiscountListDetails> geDiscountListRecords(long customerId,long productId,float qty)
    {
    	List<objDiscountListDetails>ob =new ArrayList<objDiscountListDetails>();

        SQLiteDatabase db = dbh.getWritableDatabase();

        String qry="SELECT DLD.Id,DLD.Discount,DLD.DiscountAppliedTo "+
        		   " FROM discountlistdetails as DLD "+
        		   " INNER JOIN customers C on DLD.DiscountListId=C.DiscountListId where "+ qty +" BETWEEN DLD.RangeMin and DLD.RangeMax and DLD.ProductId=" + productId+" and C.Id="+customerId;

        Cursor c =db.rawQuery(qry, new String[] {});
        if (c.moveToFirst()) {
            do {
                objDiscountListDetails obj=new objDiscountListDetails();
                obj.Discount=Float.parseFloat(c.getString(c.getColumnIndex("Discount")));
                obj.DiscountAppliedTo=Float.parseFloat(c.getString(c.getColumnIndex("DiscountAppliedTo")));
                ob.add(obj);

            } while (c.moveToNext());

            c.close();
        }

        return ob;
    }

}
