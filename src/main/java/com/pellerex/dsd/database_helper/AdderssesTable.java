/*
 * Reads customer addresses for display: a spinner list of one customer's addresses, and the
 * street, city and state text of a single address. It also rebuilds the addresses table. Each
 * method opens and closes its own connection from the DatabaseHelper built in the constructor.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.clsAddress;

import java.util.ArrayList;
import java.util.List;

public class AdderssesTable {

    private Context context;
    private DatabaseHelper dbh;

    public AdderssesTable(Context context){
        this.context = context;
        dbh = new DatabaseHelper(context);
    }

    /**
     * Drops and recreates the table from the shared schema statement, losing all rows.
     */
    public void addresses_Truncate(){
        SQLiteDatabase db = dbh.getWritableDatabase();// Gets the data repository in write mode
        db.execSQL("DROP TABLE IF EXISTS addresses"); // delete table
        String qry = ConstantsDatabaseQry.TABLE_ADDRESSES;
        db.execSQL(qry); // create table
        db.close();
    }

    /**
     * The first SELECT adds a placeholder with id 0 whose text is the spanish value of the
     * language row labelled Select, or null if that row is missing. The UNION then adds each of
     * the customer's addresses. A customer with no addresses still gets a one-item list.
     */
    public List<SpinnerObject> getAddressByCustomers(long customerId){
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
        String selectQuery = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION  select Id as _id,AddressName from addresses where CustomerId="
                + customerId;
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                // Columns are read by position because the UNION takes its column names from the
                // first SELECT, not from AddressName.
                labels.add(new SpinnerObject(cursor.getInt(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return labels;
    }

    public clsAddress getMultipleAddressBySelectedId(long addId){
        clsAddress  ob = new clsAddress();
        // Left joins with Ifnull turn a missing city or state into an empty string instead of
        // dropping the address. An unknown addId leaves every field of the returned object at its
        // default.
        String selectQuery = "select DISTINCT A.Id,A.Address1 as Address1 ,A.Address2 as Address2, A.LeftStreet as LeftStreet ,A.RightStreet as RightStreet,Ifnull(S.Name,'') as stateName,Ifnull(C.Name,'') as cityName  from addresses A  Left Join cities C on A.CityId=C.Id   Left Join states S on A.StateId=S.Id where A.Id="
                + addId;
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);  // looping through all rows and adding to list
        if (cur.moveToFirst()) {
            do {
                ob.address1 = cur.getString(cur.getColumnIndex("Address1"));
                ob.address2 = cur.getString(cur.getColumnIndex("Address2"));
                ob.cityName = cur.getString(cur.getColumnIndex("cityName"));
                ob.stateName = cur.getString(cur.getColumnIndex("stateName"));
                ob.rightStreet = cur.getString(cur.getColumnIndex("RightStreet"));
                ob.leftStreet = cur.getString(cur.getColumnIndex("LeftStreet"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return ob;
    }
}
