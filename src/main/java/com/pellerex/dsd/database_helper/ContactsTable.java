/*
 * Manages the contacts table: rebuilding it, a spinner list per customer, a UniqueId lookup,
 * insert and update, plus reading a short list or one full contact. Each method opens its own
 * handle and closes it before returning. Both insert and update set IsSave to 1 and IsSync to 0 on
 * the row they write.
 */
package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.objContacts;

import java.util.ArrayList;
import java.util.List;

public class ContactsTable { 
	private DatabaseHelper dbh;
	private Context context;

	public ContactsTable(Context ctx) {
		context = ctx;
		dbh = new DatabaseHelper(context);
	}

	public void contacts_Truncate() 
	{
		SQLiteDatabase db = dbh.getWritableDatabase();
		// Drop then recreate from the ConstantsDatabaseQry schema removes every contact; IF EXISTS
		// tolerates a missing table.
		db.execSQL("DROP TABLE IF EXISTS contacts");
		String qry = ConstantsDatabaseQry.TABLE_CONTACTS;
		db.execSQL(qry);
		db.close();
	}

      public List<SpinnerObject> contacts_getContactsByCustomerId(long customerId) {
			List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
			// A placeholder with id 0, whose text is the spanish value of the 'Select' label, is
			// unioned with the customer's contacts. Sorting on _id<>0 gives 0 for the placeholder
			// and 1 for contacts, so the placeholder comes first and contacts follow
			// alphabetically. For example, contacts 5 "Ana" and 2 "Luis" list as placeholder, Ana,
			// Luis.
			String selectQuery = "SELECT _id, Name FROM (SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION "+
					                                     " select Id as _id,Name from "+
					                                     "contacts where CustomerId="+customerId+") order by _id<>0, Name";
			SQLiteDatabase db = dbh.getReadableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
	            do {
	            	// Columns are read by position: 0 is the id, 1 is Name.
	            	labels.add(new SpinnerObject(cursor.getInt(0), cursor.getString(1)));
	            } while (cursor.moveToNext());
	        }
			cursor.close();
			db.close();
			return labels;
		}
      
      /**
       * Returns an empty string when no contact has this id. Column 1 is UniqueId.
       */
      public String contacts_getContactUniqueIdByContactId(long contactId) {
			 String uniqueId = "";
			 String selectQuery = "select Id as _id,UniqueId from "+
					                                     "contacts where Id="+contactId;
			SQLiteDatabase db = dbh.getReadableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
	            do {
	            	uniqueId = cursor.getString(1);
	            } while (cursor.moveToNext());
	        }
			cursor.close();
			db.close();
			return uniqueId;
		}

	public long contacts_InsertRow(objContacts ob) 
	{
		int IsSave=1;
		int IsSync=0;
		SQLiteDatabase db = dbh.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("CustomerId", ob.CustomerId);
        cv.put("Name", ob.Name);
        cv.put("Birthday", ob.Birthday);
        cv.put("Phone", ob.Phone);
        cv.put("Email", ob.Email);
        cv.put("Role", ob.Role);
        cv.put("Facebook", ob.Facebook);
        cv.put("Twitter", ob.Twitter);
        cv.put("Interests", ob.Interests);
        cv.put("Spouse", ob.Spouse);
        cv.put("Anniversary", ob.Anniversary);
        cv.put("UniqueId", ob.UniqueId);
        cv.put("CreatedBy", ob.CreatedBy);
        cv.put("CreatedDate", ob.CreatedDate);
        cv.put("ModifiedBy", ob.ModifiedBy);
        cv.put("ModifiedDate", ob.ModifiedDate);
        cv.put("IsSave", IsSave);
		cv.put("IsSync", IsSync);
		// The null-column hack argument has no effect because the values are never empty. The
		// result is the new row id, or -1 on failure.
		long newid = db.insert("contacts",ob.ModifiedDate, cv);
		db.close();
		return newid;

	}
	
	public List<objContacts> contacts_getRecord(long customerId) {    
        List<objContacts> obs = new ArrayList<objContacts>();
        // Only Id, Name, Phone and Email are filled in; the other fields keep their constructor
        // values.
        String selectQuery ="select Id,Name,Phone,Email from Contacts  " +
        		            " where CustomerId="+customerId;
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);
        if (cur.moveToFirst()) {
          do {
        	objContacts ob=new objContacts();
        	ob.Id=Integer.parseInt(cur.getString(cur.getColumnIndex("Id")));
        	ob.Name=cur.getString(cur.getColumnIndex("Name"));
        	ob.Phone=cur.getString(cur.getColumnIndex("Phone"));
        	ob.Email=cur.getString(cur.getColumnIndex("Email"));
        	obs.add(ob);
          } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return obs;
	}
	
	public objContacts contacts_getRecordByContactId(long contactId) {    
		objContacts ob=new objContacts();
        // Id is aliased to _id alongside all columns. CustomerId, UniqueId and the created and
        // modified fields are not copied into the object. If no contact matches, the object keeps
        // its constructor values.
        String selectQuery ="select Id As _id,* from Contacts  " +
        		            " where Id="+contactId;
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);
        if (cur.moveToFirst()) {
          do {
        	ob.Id=Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
        	ob.Name=cur.getString(cur.getColumnIndex("Name"));
        	ob.Birthday=cur.getString(cur.getColumnIndex("Birthday"));
        	ob.Phone=cur.getString(cur.getColumnIndex("Phone"));
        	ob.Email=cur.getString(cur.getColumnIndex("Email"));
        	ob.Role=cur.getString(cur.getColumnIndex("Role"));
        	ob.Facebook=cur.getString(cur.getColumnIndex("Facebook"));
        	ob.Twitter=cur.getString(cur.getColumnIndex("Twitter"));
        	ob.Interests=cur.getString(cur.getColumnIndex("Interests"));
        	ob.Spouse=cur.getString(cur.getColumnIndex("Spouse"));
        	ob.Anniversary=cur.getString(cur.getColumnIndex("Anniversary"));
          } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return ob;
	}
	
	public long contacts_Update(objContacts ob) 
	{
		int IsSave=1;
		int IsSync=0;
		SQLiteDatabase db = dbh.getWritableDatabase();
		// CustomerId is overwritten too, while UniqueId, CreatedBy and CreatedDate are left
		// unchanged.
		ContentValues cv = new ContentValues();
		cv.put("CustomerId", ob.CustomerId);
        cv.put("Name", ob.Name);
        cv.put("Birthday", ob.Birthday);
        cv.put("Phone", ob.Phone);
        cv.put("Email", ob.Email);
        cv.put("Role", ob.Role);
        cv.put("Facebook", ob.Facebook);
        cv.put("Twitter", ob.Twitter);
        cv.put("Interests", ob.Interests);
        cv.put("Spouse", ob.Spouse);
        cv.put("Anniversary", ob.Anniversary);
        cv.put("ModifiedBy", ob.ModifiedBy);
        cv.put("ModifiedDate", ob.ModifiedDate);
        cv.put("IsSave", IsSave);
		cv.put("IsSync", IsSync);
		// update returns the number of rows changed, so newid is 0 when no contact has this Id and
		// 1 when one does.
		long newid = db.update("contacts",cv,"Id = ?", new String[] {String.valueOf(ob.Id)}) ;
		db.close();
		return newid;
	}

}
