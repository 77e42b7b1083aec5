/*
 * Looks up the flexible discount settings for one customer and product. The customer's
 * FlexDiscountId selects the discountflexdetails rows with a matching DiscountFlexId, and
 * productId narrows them to one product. Truncate empties the table by dropping and recreating it.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objDiscountFlexDetails;

public class DiscountFlexDetailsTable {


    private Context context;
    private DatabaseHelper dbh;
     public DiscountFlexDetailsTable(Context c)
     {
         context = c;
         dbh = new DatabaseHelper(context);
     }

    /**
     * Drops the table with its rows, then runs the stored table statement from
     * ConstantsDatabaseQry so that the table exists again, empty.
     */
    public void Truncate()
    {
        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + "discountflexdetails");
        String qry=ConstantsDatabaseQry.TABLE_DISCOUNTFLEXDETAILS;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Returns three discount values and, for each one, an edit value and an enable value parsed as
     * integers. It returns null when the customer's flex list has no row for the product, and if
     * several rows match, the last one read wins.
     */
    public objDiscountFlexDetails getFlexDiscountRecords(long customerId,long productId)
    {
        objDiscountFlexDetails ob = null;

        SQLiteDatabase db = dbh.getWritableDatabase();

        String qry="SELECT D.Id,D.ProductId,D.Discount1,D.Discount2,D.Discount3,D.EditDiscount1,D.EditDiscount2,D.EditDiscount3, D.EnableDiscount1,D.EnableDiscount2,D.EnableDiscount3 "+
                   " FROM discountflexdetails D "+
        		   " INNER JOIN  customers C on C.FlexDiscountId=D.DiscountFlexId where C.Id="+customerId + " and D.ProductId="+productId;

        Cursor c =db.rawQuery(qry, new String[] {});
        if (c.moveToFirst()) {
            do {

                ob=new objDiscountFlexDetails();
                // Every column is read as text and parsed, so each must hold a number; a NULL
                // would make parseFloat or parseInt throw.
                ob.Discount1=Float.parseFloat(c.getString(c.getColumnIndex("Discount1")));
                ob.Discount2=Float.parseFloat(c.getString(c.getColumnIndex("Discount2")));
                ob.Discount3=Float.parseFloat(c.getString(c.getColumnIndex("Discount3")));
                ob.EditDiscount1=Integer.parseInt(c.getString(c.getColumnIndex("EditDiscount1")));
                ob.EditDiscount2=Integer.parseInt(c.getString(c.getColumnIndex("EditDiscount2")));
                ob.EditDiscount3=Integer.parseInt(c.getString(c.getColumnIndex("EditDiscount3")));
                ob.EnableDiscount1=Integer.parseInt(c.getString(c.getColumnIndex("EnableDiscount1")));
                ob.EnableDiscount2=Integer.parseInt(c.getString(c.getColumnIndex("EnableDiscount2")));
                ob.EnableDiscount3=Integer.parseInt(c.getString(c.getColumnIndex("EnableDiscount3")));

            } while (c.moveToNext());

            c.close();
        }

        return ob;
    }
}
