/*
 * Queries and updates customer rows in the local SQLite database, each method opening a database
 * through its own DatabaseHelper. It covers four jobs: replacing a customer's Id by UniqueId while
 * marking it IsSync 1, counting other users' recent orders per customer, reading parent and child
 * links, and reading the customer's price list name.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.objects.objCustomers;

import java.util.ArrayList;
import java.util.List;

public class CustomerTable {

    private DatabaseHelper dbh;
    private Context context;
    public CustomerTable(Context c)
    {
        context = c;
        dbh = new DatabaseHelper(context);
    }

    /**
     * Sets the given id and IsSync 1 on the customer found by uniqueId; the lookup uses uniqueId
     * because id is the value being changed.
     */
    public void updateIdByUniqueId(String uniqueId,long id)
    {
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry = "UPDATE customers SET  id='"+id+"' ,IsSync=1 WHERE uniqueId=?";
        db.execSQL(qry, new Object[] {String.valueOf(uniqueId)});
        db.close();
    }

    /**
     * Counts, per customer, the orders created after lastSyncDate by anyone other than repId.
     * DateTime() is applied to both sides so the values compare as normalized date-times rather
     * than as raw strings. Customers with no such orders get no entry, and the list is empty when
     * none qualify.
     */
    public  List<objCustomers> getNewOrdersCount(String lastSyncDate,long repId)
    {
        List<objCustomers> obs = new ArrayList<objCustomers>();
        String selectQuery = "SELECT count(*) as Count,O.CustomerId,C.CustomerNumber as CustomerNumber,C.Name as CustomerName from orders O " +
                "Inner Join Customers C on C.Id=O.CustomerId " +
                "where DateTime(O.CreatedDate) >DateTime(?) and O.CreatedBy!=" + repId +
                " group By O.CustomerId";

        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur =db.rawQuery(selectQuery, new String[] {String.valueOf(lastSyncDate)});
        if (cur.moveToFirst()) {
            do {

                objCustomers ob = new objCustomers();
                ob.Id = cur.getInt(cur.getColumnIndex("CustomerId"));
                // the order count is carried in the DayOffSet field
                ob.DayOffSet = cur.getInt(cur.getColumnIndex("Count"));

                ob.Name = cur.getString(cur.getColumnIndex("CustomerName"));
                ob.CustomerNumber = cur.getString(cur.getColumnIndex("CustomerNumber"));
                obs.add(ob);

            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return obs;
    }
    
    /**
     * Returns the customer's IsParent value. IFNULL turns a NULL into 0, and an unknown Id also
     * yields the initial 0.
     */
    public int getIsParentById(long id)
    {
        int isParent=0;
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry="SELECT Id as _id, IFNULL(IsParent,0) as IsParent  From customers WHERE Id="+id;
        Cursor cur =db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                isParent=Integer.parseInt(cur.getString(cur.getColumnIndex("IsParent")));


            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return isParent;
    }

    /**
     * Counts the customers whose ParentCustomerId equals id. COUNT always yields exactly one row,
     * so having no children gives 0 rather than no row.
     */
    public int getChildCustomerCount(long id)
    {
        int count=0;
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry="SELECT Count(Id) as count From customers WHERE ParentCustomerId="+id;
        Cursor cur =db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                count=Integer.parseInt(cur.getString(cur.getColumnIndex("count")));


            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return count;
    }

	/**
	 * Returns the name of the price list linked through the customer's PriceListId. It returns an
	 * empty string when the customer is missing or its PriceListId matches no price list.
	 */
	public String getPriceListNameByCustomerId(int customerId) {
		String Name = "";
		SQLiteDatabase db = dbh.getWritableDatabase();
		String Qry = "select C.Id as _id,PL.Name as Name from customers C Inner Join pricelists PL on PL.Id=C.PriceListId where C.Id=" + customerId;
		Cursor cur = db.rawQuery(Qry, new String[] {});
		if (cur.moveToFirst()) {
			do{
				Name = cur.getString(cur.getColumnIndex("Name"));
			}while (cur.moveToNext());
		}
		cur.close();
		return Name;
	}
}
