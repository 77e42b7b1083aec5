/*
 * Wraps the SQLite actions table: it rebuilds the table, inserts and updates rows, and reads rows
 * back either as objActions or as clsActions with status and customer names added. Each method
 * opens its own connection through the DatabaseHelper built in the constructor and closes it
 * before returning. Because of this, calls share no open state and can run in any order. Readers
 * parse integer columns from their string form, so those columns must hold numbers.
 */
package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.dsd.Actions.clsActions;
import com.pellerex.objects.objActions;

import java.util.ArrayList;
import java.util.List;

public class ActionsTable {

    private Context context;
    private DatabaseHelper dbh;

    public ActionsTable(Context context){
        this.context = context;
        dbh = new DatabaseHelper(context);
    }

    /**
     * Empties the table by dropping it and recreating it from the shared schema statement, so
     * every row is lost. Any change to that statement takes effect here. Dropping first means the
     * create statement always runs against an absent table.
     */
    public void actions_Truncate(){
        SQLiteDatabase db = dbh.getWritableDatabase();// Gets the data repository in write mode
        db.execSQL("DROP TABLE IF EXISTS actions"); // delete table
        String qry = ConstantsDatabaseQry.TABLE_ACTIONS;
        db.execSQL(qry); // create table
        db.close();
    }

    /**
     * Stores every field of the object, including UniqueId, the creation audit fields and IsSync,
     * and leaves Id for SQLite to assign. Returns the new row id, or -1 when SQLiteDatabase.insert
     * fails.
     */
    public long actions_InsertRow(objActions ob) {
        SQLiteDatabase db = dbh.getWritableDatabase();// Gets the data repository in write mode
        ContentValues cv = new ContentValues();
        cv.put("Name", ob.Name);
        cv.put("Description", ob.Description);
        cv.put("DueDate", ob.DueDate);
        cv.put("Notes", ob.Notes);
        cv.put("IsSolved", ob.IsSolved);
        cv.put("CustomerId", ob.CustomerId);
        cv.put("IsCustomer", ob.IsCustomer);
        cv.put("ActionTypeId", ob.ActionTypeId);
        cv.put("ActionGroupId", ob.ActionGroupId);
        cv.put("CategoryId", ob.CategoryId);
        cv.put("UserId", ob.UserId);
        cv.put("StatusId", ob.StatusId);
        cv.put("UniqueId", ob.UniqueId);
        cv.put("CreatedBy", ob.CreatedBy);
        cv.put("CreatedDate", ob.CreatedDate);
        cv.put("ModifiedBy", ob.ModifiedBy);
        cv.put("ModifiedDate", ob.ModifiedDate);
        cv.put("IsSync", ob.IsSync);

        long newid = db.insert("actions", ob.ModifiedDate, cv);
        db.close(); // Closing database connection
        return newid;
    }

    /**
     * Writes only the editable fields of the row whose Id equals ob.Id. ActionGroupId, UserId,
     * UniqueId, CreatedBy and CreatedDate keep their stored values. The returned value is the
     * number of rows changed, so 0 means no row has that Id.
     */
    public long actions_UpdateRow(objActions ob) {
        SQLiteDatabase db = dbh.getWritableDatabase();// Gets the data repository in write mode
        ContentValues cv = new ContentValues();
        cv.put("Name", ob.Name);
        cv.put("Description", ob.Description);
        cv.put("DueDate", ob.DueDate);
        cv.put("Notes", ob.Notes);
        cv.put("IsSolved", ob.IsSolved);
        cv.put("CustomerId", ob.CustomerId);
        cv.put("IsCustomer", ob.IsCustomer);
        cv.put("ActionTypeId", ob.ActionTypeId);
        cv.put("CategoryId", ob.CategoryId);
        cv.put("StatusId", ob.StatusId);
        cv.put("ModifiedBy", ob.ModifiedBy);
        cv.put("ModifiedDate", ob.ModifiedDate);
        cv.put("IsSync", ob.IsSync);

        long newid = db.update("actions",cv, "Id = ?",new String[] { String.valueOf(ob.Id) });
        db.close(); // Closing database connection
        return newid;
    }

    /**
     * Returns an empty string when no row has that Id. SQLite matches table names without regard
     * to case, so Actions names the same table as actions.
     */
    public String actions_getUniqueIdById(long actionId){
        String uniqueId = "";
        String selectQuery = "select * from Actions where Id="+actionId;
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);  // looping through all rows and adding to list
        if (cur.moveToFirst()) {
            // If several rows came back, the loop would keep the UniqueId of the last row read.
            do {
                uniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return uniqueId;
    }

    /**
     * A customerId of 0 lists every action, those without a customer too. The inner joins drop any
     * action whose StatusId has no row in actionstatus (or, for one customer, whose CustomerId has
     * none in customers). Newest ModifiedDate comes first.
     */
    public List<clsActions> actions_getRecords(long customerId){
        List<clsActions> obs = new ArrayList<clsActions>();
        String selectQuery = "";
        // The left join keeps an action whose customer row is missing, and its CustomerName then
        // comes back null.
        if(customerId == 0){
            selectQuery = "select A.*,S.Name as StatusName, C.Name as CustomerName from actions A  Inner Join actionstatus S on S.Id=A.StatusId Left Join customers C on C.Id=A.CustomerId Order By A.ModifiedDate DESC";
        }else{
            selectQuery = "select A.*,S.Name as StatusName, C.Name as CustomerName from actions A  Inner Join actionstatus S on S.Id=A.StatusId Inner Join customers C on C.Id=A.CustomerId where A.CustomerId="
                    + customerId + "  Order By A.ModifiedDate DESC";
        }
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);  // looping through all rows and adding to list
        if (cur.moveToFirst()) {
            do {
                clsActions ob = new clsActions();
                // Integer fields go through parseInt on the string value, so a NULL in any of
                // these columns throws NumberFormatException and aborts the read.
                ob.Id = Integer.parseInt(cur.getString(cur.getColumnIndex("Id")));
                // The aliases StatusName and CustomerName keep the joined names apart from A.Name,
                // so the Name read here is the action's own.
                ob.Name = cur.getString(cur.getColumnIndex("Name"));
                ob.CustomerName = cur.getString(cur.getColumnIndex("CustomerName"));
                ob.Description = cur.getString(cur.getColumnIndex("Description"));
                ob.DueDate = cur.getString(cur.getColumnIndex("DueDate"));
                ob.Notes = cur.getString(cur.getColumnIndex("Notes"));
                ob.IsSolved = Integer.valueOf(cur.getString(cur.getColumnIndex("IsSolved")));
                ob.IsCustomer = Integer.valueOf(cur.getString(cur.getColumnIndex("IsCustomer")));
                ob.CustomerId = Integer.parseInt(cur.getString(cur.getColumnIndex("CustomerId")));
                ob.ActionGroupId = Integer.parseInt(cur.getString(cur.getColumnIndex("ActionGroupId")));
                ob.ActionTypeId = Integer.parseInt(cur.getString(cur.getColumnIndex("ActionTypeId")));
                ob.CategoryId = Integer.parseInt(cur.getString(cur.getColumnIndex("CategoryId")));
                ob.UserId = Integer.parseInt(cur.getString(cur.getColumnIndex("UserId")));
                ob.StatusId = Integer.parseInt(cur.getString(cur.getColumnIndex("StatusId")));
                ob.StatusName = cur.getString(cur.getColumnIndex("StatusName"));
                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return obs;
    }

    /**
     * The parameter is matched against the action Id, not a customer. When no row matches, the
     * returned object keeps its default field values. UniqueId, the audit fields and IsSync are
     * never filled in here.
     */
    public objActions actions_getRecordsById(long custId){
        objActions ob = new objActions();
        String selectQuery = "select * from actions where Id="+custId;
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);  // looping through all rows and adding to list
        if (cur.moveToFirst()) {
            do {
                ob.Id = Integer.parseInt(cur.getString(cur.getColumnIndex("Id")));
                ob.Name = cur.getString(cur.getColumnIndex("Name"));
                ob.Description = cur.getString(cur.getColumnIndex("Description"));
                ob.DueDate = cur.getString(cur.getColumnIndex("DueDate"));
                ob.Notes = cur.getString(cur.getColumnIndex("Notes"));
                ob.IsSolved = Integer.valueOf(cur.getString(cur.getColumnIndex("IsSolved")));
                ob.IsCustomer = Integer.valueOf(cur.getString(cur.getColumnIndex("IsCustomer")));
                ob.CustomerId = Integer.parseInt(cur.getString(cur.getColumnIndex("CustomerId")));
                ob.ActionGroupId = Integer.parseInt(cur.getString(cur.getColumnIndex("ActionGroupId")));
                ob.ActionTypeId = Integer.parseInt(cur.getString(cur.getColumnIndex("ActionTypeId")));
                ob.CategoryId = Integer.parseInt(cur.getString(cur.getColumnIndex("CategoryId")));
                ob.UserId = Integer.parseInt(cur.getString(cur.getColumnIndex("UserId")));
                ob.StatusId = Integer.parseInt(cur.getString(cur.getColumnIndex("StatusId")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return ob;
    }

    /**
     * Lists one customer's unsolved actions (IsSolved = 0), newest ModifiedDate first, with
     * StatusName but no CustomerName. Unlike actions_getRecords, a customerId of 0 gets no special
     * case and matches only actions stored with CustomerId 0. Actions whose StatusId has no
     * actionstatus row are dropped by the inner join.
     */
    public List<clsActions> getPendingRecords(long customerId){
        List<clsActions> obs = new ArrayList<clsActions>();
        String selectQuery = "";
        selectQuery = "select A.*,S.Name as StatusName from actions A  Inner Join actionstatus S on S.Id=A.StatusId where A.IsSolved= 0 and A.CustomerId= "
                + customerId + " Order By A.ModifiedDate DESC";
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);  // looping through all rows and adding to list
        if (cur.moveToFirst()) {
            do {
                clsActions ob = new clsActions();
                ob.Id = Integer.parseInt(cur.getString(cur.getColumnIndex("Id")));
                ob.Name = cur.getString(cur.getColumnIndex("Name"));
                ob.Description = cur.getString(cur.getColumnIndex("Description"));
                ob.DueDate = cur.getString(cur.getColumnIndex("DueDate"));
                ob.Notes = cur.getString(cur.getColumnIndex("Notes"));
                ob.IsSolved = Integer.valueOf(cur.getString(cur.getColumnIndex("IsSolved")));
                ob.IsCustomer = Integer.valueOf(cur.getString(cur.getColumnIndex("IsCustomer")));
                ob.CustomerId = Integer.parseInt(cur.getString(cur.getColumnIndex("CustomerId")));
                ob.ActionGroupId = Integer.parseInt(cur.getString(cur.getColumnIndex("ActionGroupId")));
                ob.ActionTypeId = Integer.parseInt(cur.getString(cur.getColumnIndex("ActionTypeId")));
                ob.CategoryId = Integer.parseInt(cur.getString(cur.getColumnIndex("CategoryId")));
                ob.UserId = Integer.parseInt(cur.getString(cur.getColumnIndex("UserId")));
                ob.StatusId = Integer.parseInt(cur.getString(cur.getColumnIndex("StatusId")));
                ob.StatusName = cur.getString(cur.getColumnIndex("StatusName"));
                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return obs;
    }
}
