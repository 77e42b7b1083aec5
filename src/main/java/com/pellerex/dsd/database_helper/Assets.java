/*
 * Manages the assets table: rebuilding it, inserting, updating status, lookups by id or barcode,
 * and a single-selection flag in IsSelect. Each method gets a handle from DatabaseHelper.
 * assets_getAssets returns a live Cursor without closing anything, so the caller must close that
 * cursor. assets_UpdateIsSelected and asset_ClearSelectedRows both leave at most one asset with
 * IsSelect=1 after they run.
 */
package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objAssets;

public class Assets {
	private Context context;
	private DatabaseHelper dbh;

	public Assets(Context ctx) {
		context = ctx;
		dbh = new DatabaseHelper(context);
	}
	
	//Delete all records from the Assets_table 
	public void assets_Truncate()
	{
		SQLiteDatabase db = dbh.getWritableDatabase();
		// Drop then recreate from the ConstantsDatabaseQry schema removes every row; IF EXISTS
		// tolerates a missing table.
		db.execSQL("DROP TABLE IF EXISTS assets");
		String qry = ConstantsDatabaseQry.TABLE_ASSETS;
		db.execSQL(qry);
		db.close();
	}

	//fetch assets by customer id
	public Cursor assets_getAssets(int CustomerId) {
		SQLiteDatabase db = dbh.getWritableDatabase();
		// Aliasing Id to _id gives the column name that Android's CursorAdapter requires. strftime
		// renders CreatedDate as day/month/year and yields NULL if the stored text is not a date
		// SQLite can parse. IsInventory 0 shows as 'No' and any other value as 'Yes'. Newest
		// assets come first.
		String qry = "Select A.Id as _id,strftime('%d/%m/%Y', A.CreatedDate) AS Date," +
				"T.Name as Assets," +
				"CASE WHEN A.IsInventory=0 THEN 'No' ELSE 'Yes' END as Inv," +
				"SerialNumber" +
				" from assets A " +
				"inner join assetTypes T on T.Id=A.TypeId where CustomerId="+ CustomerId +" order by A.CreatedDate Desc";
		Cursor cur = db.rawQuery(qry, new String[] {});
		// The cursor is returned open, and the caller is responsible for closing it.
		return cur;
	}
	
	//Fetch Asset is Selected by Asset Id
	public  int assets_GetIsSelected(int id)
	{
		int IsSelected=0;
		SQLiteDatabase db = dbh.getWritableDatabase();
        Cursor cur=null;
		try {
			
		
			// IFNULL turns a NULL IsSelect into 0 so parseInt always receives a number. If no row
			// has this id, the method returns 0.
			String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From assets WHERE Id=" +id;
			 cur = db.rawQuery(qry, new String[]{});
			if (cur.moveToFirst()) {
				do {
					IsSelected=Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
				} while (cur.moveToNext());
			}

		} catch (Exception e) {

		} catch (Throwable e) {}
		cur.close();
		db.close();
		return IsSelected;
	}

	
	//Toggle IsSelect for the asset and clear it on all other assets
	public  int assets_UpdateIsSelected(int id)
	{
		int IsSelected=0;
		SQLiteDatabase db = dbh.getWritableDatabase();
		try {
			
		
			// Reads the current flag first, because the new value is its inverse.
			String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From assets WHERE Id=" +id;
			 Cursor cur = db.rawQuery(qry, new String[]{});
			if (cur.moveToFirst()) {
				do {
					IsSelected=Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
				} while (cur.moveToNext());
			}
			 cur.close();
			 
			// A value of 1 becomes 0, and 0 or NULL becomes 1. For an id with no row, the value
			// read stays 0, so the method returns 1 even though the UPDATE below matches nothing.
			if(IsSelected==1){
				IsSelected=0;
				}
			else{
				IsSelected=1;
			}
			 //Update Current Id with the toggled IsSelect
				 qry = "UPDATE assets SET IsSelect = " + IsSelected + " WHERE Id=" + id;
				 db.execSQL(qry);
				
				 //Update All other Records IsSelect=0
				 qry = "UPDATE assets SET IsSelect = 0 WHERE Id!=" + id;
				 // Clearing every other row keeps the selection single: selecting asset 7
				 // unselects whichever asset was selected before.
				 db.execSQL(qry);
				 

		} catch (Exception e) {

		} catch (Throwable e) {}
		db.close();
		
		// Returns the flag just written for this id, not the previous one.
		return IsSelected;
	}

	//Insert Rows in Assets Table
	public long asset_InsertRow(objAssets obj) 
	{
		SQLiteDatabase db;
		long res=0;
		db = dbh.getWritableDatabase();
		try {
							ContentValues cv = DatabaseHelper.getContentValuesFromObject(obj);
							
							// Id is removed so SQLite assigns the key. The other removed keys are
							// object fields that are not written to the table.
							cv.remove("Id");
							cv.remove("CreatedByName");
							cv.remove("ModifiedByName");
							cv.remove("serialVersionUID");		
							res = db.insert("assets", null, cv);

		} catch (Exception e) {

		} finally {
			db.close();
		}
		// This is the new row id, -1 if insert fails, or 0 if an exception is thrown before the
		// insert runs.
		return res;
	}
	
	
	//Update asset status by Id
	public void asset_UpdateById(objAssets obj) 
	{
		SQLiteDatabase db = dbh.getWritableDatabase();
		 String qry="";	
		 // StatusId, ModifiedBy and Id are concatenated into the SQL, while ModifiedDate is bound
		 // as a parameter. Each call also resets IsSync to 0.
		 qry = "UPDATE assets" +
				 " SET IsSync=0, " +
				 "StatusId ="+obj.StatusId+"," +
				 " ModifiedBy="+obj.ModifiedBy+"," +
				 " ModifiedDate=?" +
				 " WHERE Id="+obj.Id;	
		 db.execSQL(qry, new Object[] {String.valueOf(obj.ModifiedDate)});
		 db.close();
	}
	
	//Clear the Selected Rows from table
	public void asset_ClearSelectedRows()
	{
		SQLiteDatabase db = dbh.getWritableDatabase();
		String qry="";	
		// Clears every selection, so no asset is left with IsSelect=1.
		qry = "UPDATE assets SET IsSelect=0 where IsSelect=1";	
		db.execSQL(qry);
		 db.close();	
	}
	
	//Get Asset by Asset Id , return a Object
	public objAssets asset_getAssetById(long id) 
	{
		objAssets obj = new objAssets();
		SQLiteDatabase db = dbh.getWritableDatabase();
		// Columns are read by name from SELECT *. If no row has this id, the object keeps its
		// constructor values.
		String qry = "SELECT * from assets where Id="+id;
		Cursor cur = db.rawQuery(qry, new String[] {});

	if (cur.moveToFirst()) {
		do {
		obj.Id = cur.getInt(cur.getColumnIndex("Id"));
		obj.IsInventory=cur.getInt(cur.getColumnIndex("IsInventory"));
		obj.SerialNumber=cur.getString(cur.getColumnIndex("SerialNumber"));
		obj.CustomerId=cur.getInt(cur.getColumnIndex("CustomerId"));
		obj.TypeId=cur.getInt(cur.getColumnIndex("TypeId"));
		obj.UniqueId=cur.getString(cur.getColumnIndex("UniqueId"));
		obj.StatusId=cur.getInt(cur.getColumnIndex("StatusId"));
		obj.Registry=cur.getString(cur.getColumnIndex("Registry"));
		obj.Barcode=cur.getString(cur.getColumnIndex("Barcode"));
		obj.CreatedBy=cur.getInt(cur.getColumnIndex("CreatedBy"));
		obj.CreatedDate=cur.getString(cur.getColumnIndex("CreatedDate"));
		obj.ModifiedBy=cur.getInt(cur.getColumnIndex("ModifiedBy"));
		obj.ModifiedDate=cur.getString(cur.getColumnIndex("ModifiedDate"));					
		} while (cur.moveToNext());
	}
	cur.close();
	return obj;

	}
	
	//Fetch Asset Id by Bar Code
		public int assets_GetEIdFromCNo(String Cno) 
			{
			int CId=0;
				SQLiteDatabase db = dbh.getWritableDatabase();
				// The barcode is bound as a parameter. The method returns 0 when no asset has this
				// barcode, and the last id read when several do.
				String qry = "SELECT Id as _id From assets WHERE Barcode= ? ;";

				
			// String.valueOf turns a null barcode into the text "null", which is then matched
			// literally.
			Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Cno)});

			if (cur.moveToFirst()) {
				do {
					
					CId = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
				} while (cur.moveToNext());
			}

			cur.close();
			return CId;

			}
		
		 /**
		  * Same lookup as getAssetsValidation in AssetValidationTable but keyed on Id. Only Id and
		  * UniqueId are filled in.
		  */
		 public objAssets getAssetsById(long Id) {
		      	objAssets ob= new objAssets();
		        String selectQuery = "select Id as _id,UniqueId from assets where Id=" +Id;
		        SQLiteDatabase db = dbh.getReadableDatabase();
		        Cursor cur = db.rawQuery(selectQuery, null);
		        if (cur.moveToFirst()) {
		            do {
		            	ob.Id=Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
		            	ob.UniqueId=cur.getString(cur.getColumnIndex("UniqueId"));
		            } while (cur.moveToNext());
		        }
		        cur.close();
		        db.close();
			 return ob;
		    }

}
