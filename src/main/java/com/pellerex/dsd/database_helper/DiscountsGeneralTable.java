/*
 * Reads the general discounts assigned to a customer through its DiscountsGeneralId, and empties
 * the discountsgeneral table with Truncate by dropping and recreating it.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objDiscountsGeneral;

public class DiscountsGeneralTable {
	
	private Context context;
    private DatabaseHelper dbh;
     public DiscountsGeneralTable(Context c)
     {
         context = c;
         dbh = new DatabaseHelper(context);
     }

    public void Truncate()
    {
        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + "discountsgeneral");
        String qry=ConstantsDatabaseQry.TABLE_DISCOUNTSGENERAL;
        db.execSQL(qry);
        db.close();
    }
    
    /**
     * Returns the three general discounts from the customer's linked row, or null when the
     * customer is missing or its DiscountsGeneralId matches no row. LIMIT 1 caps the result at one
     * row, so the loop runs at most once. Each discount column must hold a number for parseFloat.
     */
    public objDiscountsGeneral getDiscountRecords(long customerId)
    {
    	objDiscountsGeneral ob = null;

        SQLiteDatabase db = dbh.getWritableDatabase();

        String qry="SELECT D.Id,D.Discount1,D.Discount2,D.Discount3 "+
                  "FROM discountsgeneral D "+
        		  "INNER JOIN  customers C on C.DiscountsGeneralId=D.id where C.Id="+customerId+" LIMIT 1";

        Cursor c =db.rawQuery(qry, new String[] {});
        if (c.moveToFirst()) {
            do {

                ob=new objDiscountsGeneral();
                ob.Discount1= Float.parseFloat(c.getString(c.getColumnIndex("Discount1")));
                ob.Discount2= Float.parseFloat(c.getString(c.getColumnIndex("Discount2")));
                ob.Discount3= Float.parseFloat(c.getString(c.getColumnIndex("Discount3")));

            } while (c.moveToNext());

            c.close();
        }

        return ob;
    }



}
