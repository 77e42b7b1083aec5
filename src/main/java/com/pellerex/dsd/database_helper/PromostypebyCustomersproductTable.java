/*
 * Resets the promostypebycustomerproduct table: the constructor builds a DatabaseHelper, and
 * promostypebycustomerproduct_Truncate drops the table and recreates it empty from
 * ConstantsDatabaseQry's schema string.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;

public class PromostypebyCustomersproductTable
{

    private DatabaseHelper dbh;
    private Context context;

    public PromostypebyCustomersproductTable(Context context)
    {
        this.context = context;
        dbh = new DatabaseHelper(this.context);
    }
    public void promostypebycustomerproduct_Truncate(){
		SQLiteDatabase db1 = dbh.getWritableDatabase();
		db1.execSQL("DROP TABLE IF EXISTS promostypebycustomerproduct");
		String qry1 = ConstantsDatabaseQry.TABLE_PROMOSTYPEBYCUSTOMERPRODUCT;
		db1.execSQL(qry1);
		db1.close();

	}

}
