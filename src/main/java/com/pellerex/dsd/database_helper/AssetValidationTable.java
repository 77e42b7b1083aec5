/*
 * Stores asset validations in the assetsvalidation table and reads a customer's assets together
 * with their validation state. Each method gets its own handle from a DatabaseHelper built from
 * the Context passed in. It runs one statement and closes the handle before returning, so no
 * connection is shared between calls. InsertRow writes one validation row. The two list readers
 * join assets to their status and type names. For each asset they derive the newest validation
 * date for the customer and whether the given call has validated it.
 */
package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.clsAssetsValidation;
import com.pellerex.objects.objAssetValidation;
import com.pellerex.objects.objAssets;

import java.util.ArrayList;
import java.util.List;

public class AssetValidationTable {
	/**
	 * Built once per instance; every method asks it for a fresh handle rather than keeping one
	 * open.
	 */
	private DatabaseHelper dbh;
	private Context context;
	
	public AssetValidationTable(Context ctx) {
		context = ctx;
		dbh = new DatabaseHelper(context);
	}
	
	//Delete all records from the assetsvalidation table 
	public void Truncate()
	{
		// Dropping and recreating empties the table and rebuilds it from the schema text in
		// ConstantsDatabaseQry; IF EXISTS lets this succeed even when the table is absent.
		SQLiteDatabase db = dbh.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS assetsvalidation");
		String qry = ConstantsDatabaseQry.TABLE_ASSETSVALIDATION;
		db.execSQL(qry);
		db.close();
	}
	public long InsertRow(objAssetValidation ob) 
	{
		SQLiteDatabase db = dbh.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("AssetId", ob.AssetId);
        cv.put("AssetUniqueId", ob.AssetUniqueId);
        cv.put("CallId", ob.CallId);
        cv.put("CustomerId", ob.CustomerId);
        cv.put("RouteId", ob.RouteId);
        cv.put("Latitude", ob.Latitude);
        cv.put("Longitude", ob.Longitude);
        cv.put("DeviceId", ob.DeviceId);
        cv.put("CreatedBy", ob.CreatedBy);
        cv.put("CreatedDate", ob.CreatedDate);
        cv.put("UniqueId", ob.UniqueId);
        cv.put("IsSync", ob.IsSync);
        // The second argument is the null-column hack, which SQLite uses only when the values are
        // empty; here the values always hold twelve entries, so it has no effect. The result is
        // the new row id, or -1 if the insert fails.
        long newId = db.insert("assetsvalidation", ob.CreatedDate, cv);
        db.close();
        return newId;
	}
	
	
	 /**
	  * Despite the table name, this reads from assets, matching on BarcodeId. If several rows
	  * match, the loop keeps the last one. If none match, the object comes back with only its
	  * constructor values.
	  */
	 public objAssets getAssetsValidation(long Id) {
	      	objAssets ob= new objAssets();
	        String selectQuery = "select Id as _id,UniqueId  from assets where BarcodeId= " +Id;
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

	public List<clsAssetsValidation> getAssetvalidationRecord(long  customerId,long callId) 
	{
		 List<clsAssetsValidation> obs = new ArrayList<clsAssetsValidation>();
		try 
		{
			 // LastValidationDate is the newest validation CreatedDate for this customer and asset
			 // across all calls, and is NULL if the asset was never validated. Verify counts
			 // validations for this call; the count always yields one row, so ORDER BY and LIMIT
			 // do not change it. The CASE then maps 0 to '0' and any count to '1', so an asset
			 // validated twice in the call gets '1'. Inner joins leave out assets without a
			 // matching status or type. Verified assets sort first, then by barcode.
			 String selectQuery ="Select A.Id as Id ," +
					 "A.Barcode as Barcode ," +
					 "A.UniqueId as AssetUniqueId ," +
					 "A.CreatedDate as CreatedDate, " +
					 "(select CreatedDate from assetsvalidation where CustomerId=A.CustomerId and AssetId=A.Id ORDER BY CreatedDate DESC LIMIT 1) as LastValidationDate ," +
					 "AT.Name as AssetType, " +
					 "AST.Name as AssetStatus," +
					 "A.Registry as Registry," +
					 "CASE WHEN (select Count(*) from assetsvalidation " +
					 " where CustomerId=A.CustomerId and AssetId=A.Id and CallId=" + callId + " ORDER BY CreatedDate DESC LIMIT 1)=0 THEN '0' ELSE '1' END " +
					 " as Verify " +	 
					 " from assets A " +
					 "INNER JOIN assetstatus AST on AST.Id=A.StatusId " +
					 " INNER JOIN assettypes AT on AT.Id=A.TypeId " +
					 " where A.CustomerId=" + customerId +
					 " order by Verify desc,Barcode";
			
			SQLiteDatabase db = dbh.getReadableDatabase();
			Cursor cur = db.rawQuery(selectQuery, null);
			if (cur.moveToFirst()) {
				do {
                clsAssetsValidation ob= new clsAssetsValidation();
				// Id is read as text and parsed to long.
				ob.setId(Long.parseLong(cur.getString(cur.getColumnIndex("Id"))));
				ob.setCreatedDate(cur.getString(cur.getColumnIndex("CreatedDate")));
				ob.setAssetType(cur.getString(cur.getColumnIndex("AssetType")));
				ob.setLastverificationDate(cur.getString(cur.getColumnIndex("LastValidationDate")));
				ob.setStatus(cur.getString(cur.getColumnIndex("AssetStatus")));
				ob.setBareCode(cur.getString(cur.getColumnIndex("Barcode")));
				ob.setRegistry( cur.getString(cur.getColumnIndex("Registry")));
				ob.setAssetUniqueId(cur.getString(cur.getColumnIndex("AssetUniqueId")));
				// Verify is the text '0' or '1' produced by the CASE, converted to an int flag.
				ob.setVerification(Integer.parseInt((cur.getString(cur.getColumnIndex("Verify")))));
				obs.add(ob);
					} while (cur.moveToNext());
				}
			cur.close();
			db.close(); 
		}
		catch (Exception e) {
		}
		// Holds no rows when nothing matches. If the query throws, it holds only the rows added
		// before the exception.
		return obs;
	}
	public List<clsAssetsValidation> getUnVerifiedAssetRecord(long  customerId,long callId) 
	{
		 List<clsAssetsValidation> obs = new ArrayList<clsAssetsValidation>();
		try 
		{
			 // Same projection as getAssetvalidationRecord plus SerialNumber. The WHERE keeps only
			 // assets with a non-empty barcode whose Verify alias is '0', meaning not validated in
			 // this call. A NULL Barcode is also excluded, because NULL != '' is not true. With
			 // Verify fixed at '0', the order is effectively by Barcode alone.
			 String selectQuery ="Select A.Id as Id ," +
					 "A.Barcode as Barcode," +
					 "A.UniqueId as assetUniqueId," +
					 "A.SerialNumber as SerialNumber ," +
					 "A.CreatedDate as CreatedDate, " +
					 "(select CreatedDate from assetsvalidation where CustomerId=A.CustomerId and AssetId=A.Id ORDER BY CreatedDate DESC LIMIT 1) as LastValidationDate ," +
					 "AT.Name as AssetType, " +
					 "AST.Name as AssetStatus," +
					 "A.Registry as Registry," +
					 "CASE WHEN (select Count(*) from assetsvalidation " +
					 " where CustomerId=A.CustomerId and AssetId=A.Id and CallId=" + callId + " ORDER BY CreatedDate DESC LIMIT 1)=0 THEN '0' ELSE '1' END " +
					 " as Verify " +	 
					 " from assets A " +
					 "INNER JOIN assetstatus AST on AST.Id=A.StatusId " +
					 " INNER JOIN assettypes AT on AT.Id=A.TypeId " +
					 " where A.Barcode!='' and Verify='0' and A.CustomerId=" + customerId +
					 " order by Verify desc,Barcode";
			
			SQLiteDatabase db = dbh.getReadableDatabase();
			Cursor cur = db.rawQuery(selectQuery, null);
			if (cur.moveToFirst()) {
				do {
                clsAssetsValidation ob= new clsAssetsValidation();
				ob.setId(Long.parseLong(cur.getString(cur.getColumnIndex("Id"))));
				ob.setCreatedDate(cur.getString(cur.getColumnIndex("CreatedDate")));
				ob.setAssetType(cur.getString(cur.getColumnIndex("AssetType")));
				ob.setLastverificationDate(cur.getString(cur.getColumnIndex("LastValidationDate")));
				ob.setStatus(cur.getString(cur.getColumnIndex("AssetStatus")));
				ob.setBareCode(cur.getString(cur.getColumnIndex("Barcode")));
				ob.setRegistry( cur.getString(cur.getColumnIndex("Registry")));
				ob.setVerification(Integer.parseInt((cur.getString(cur.getColumnIndex("Verify")))));
				ob.setSerialNumber(cur.getString(cur.getColumnIndex("SerialNumber")));
				ob.setAssetUniqueId(cur.getString(cur.getColumnIndex("assetUniqueId")));
                // Every returned row starts with the no-scanning-reason flag cleared.
                ob.setIsGetNoScanningReason(false);
				obs.add(ob);
					} while (cur.moveToNext());
				}
			cur.close();
			db.close(); 
		}
		catch (Exception e) {
		}
		return obs;
	}
	
}
