/*
 * Rebuilds the assettypes table and reads asset types, either as a spinner list of active types or
 * as the registry, barcode and inventory flags of one type. Each method opens and closes its own
 * connection.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.objAssetTypes;

import java.util.ArrayList;
import java.util.List;

public class AssetTypes {

    private Context context;
    private DatabaseHelper dbh;

    public AssetTypes(Context context){
        this.context = context;
        dbh = new DatabaseHelper(context);
    }

    /**
     * Dropping and then recreating the table from the shared schema statement loses all rows.
     */
    public void assetTypes_Truncate(){
        SQLiteDatabase db = dbh.getWritableDatabase();// Gets the data repository in write mode
        db.execSQL("DROP TABLE IF EXISTS assettypes"); // delete table
        String qry = ConstantsDatabaseQry.TABLE_ASSETTYPES;
        db.execSQL(qry); // create table
        db.close();
    }

    /**
     * Lists only types with IsActive = 1, after an id 0 placeholder whose text is the spanish
     * value of the language row labelled Select. ORDER BY sorts the whole UNION, so the
     * placeholder is placed by its text rather than always coming first.
     */
    public List<SpinnerObject> assetTypes_GetActiveRows(){
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
        SQLiteDatabase db = dbh.getReadableDatabase();
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION  Select Id as _id, Name as Name from assettypes where IsActive=1 order by name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                labels.add(new SpinnerObject(cur.getInt(0), cur.getString(1)));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return labels;
    }

    /**
     * Returns an object with default fields when typeId is unknown. Each flag is parsed from its
     * string form, so a NULL flag column throws NumberFormatException.
     */
    public objAssetTypes getAssetsTypeById(long typeId){
        objAssetTypes ob = new objAssetTypes();
        String selectQuery = "select Id, IsRegistry, IsBarcode,IsInventory from assettypes where Id="+typeId;
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);  // looping through all rows and adding to list
        if (cur.moveToFirst()) {
            do {
                ob.Id = Integer.parseInt(cur.getString(cur.getColumnIndex("Id")));
                ob.IsRegistry = Integer.parseInt(cur.getString(cur.getColumnIndex("IsRegistry")));
                ob.IsBarcode = Integer.parseInt(cur.getString(cur.getColumnIndex("IsBarcode")));
                ob.IsInventory = Integer.parseInt(cur.getString(cur.getColumnIndex("IsInventory")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return ob;
    }
}
