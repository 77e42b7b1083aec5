/*
 * Reads and writes customer alert rows in the local SQLite database, each method opening a
 * database from the shared DatabaseHelper and closing it before it returns. Alerts are added with
 * insertRow and edited through one of four update methods, each of which writes only its own set
 * of columns. They are read back either as a customer's list or as a single detailed record.
 * IsSync is set to 0 by insertRow and by the four update methods, and set to 1 only by
 * updateIdByUniqueId, which also replaces the row's Id and finds the row by UniqueId instead. Type
 * codes 1 to 4 are turned into translated labels when rows are read.
 */
package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.dsd.CustomerAlert.ClsCustomerAlert;
import com.pellerex.objects.objCustomerAlerts;

import java.util.ArrayList;
import java.util.List;

public class CustomerAlertsTable
{
    CommonFunction cm=new CommonFunction();
	/**
	 * Created once in the constructor; every method below gets a fresh database from it and closes
	 * that database itself, so no connection is held between calls.
	 */
	private DatabaseHelper dbh;
    /**
     * Kept for the GetTranslation calls that label alert types.
     */
    private Context context;
    public CustomerAlertsTable(Context c)
    {
        context = c;
        dbh = new DatabaseHelper(context);
    }

    /**
     * Empties the table by dropping it, rows included, and then running the table statement held
     * in ConstantsDatabaseQry. That second statement is what brings the table back, so running
     * only the drop would leave later queries with no table.
     */
    public void Truncate()
    {
        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + "customeralerts");
        String qry=ConstantsDatabaseQry.TABLE_CUSTOMERALERTS;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Lists a customer's alerts that have exactly the given IsReviewed value, newest Date first.
     * Because of the inner join, an alert whose CreatedBy has no row in employees is left out. An
     * empty list is returned when nothing matches.
     */
    public List<ClsCustomerAlert> getRecordsByCustomer(long customerId, int isReviewed)
    {
        List<ClsCustomerAlert> obs= new ArrayList<ClsCustomerAlert>();
        // CreatedBy joins LastName1, LastName2 and FirstName with '/', turning NULLs into empty
        // text, then replaces '//' with '/' and trims '/' from both ends. For example, 'A', NULL,
        // 'B' gives 'A//B' and then 'A/B'; NULL, NULL, 'B' gives '//B', then '/B', then 'B'.
        String selectQuery = "select C.Id as Id,C.Name as Name,C.Description as Description, " +
                " C.Date as Date, C.Type as Type , C.UniqueId, " +
                " RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as CreatedBy " +
                " from customeralerts C " +
                " inner join employees E On E.Id=C.CreatedBy" +
                " where customerId= "+customerId+" " +
                " and IsReviewed="+isReviewed+"" +
                " Order By C.Date DESC";

        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur =db.rawQuery(selectQuery, null);
        if (cur.moveToFirst()) {
            do {
                ClsCustomerAlert ob=new ClsCustomerAlert();
                ob.Id=Integer.parseInt(cur.getString(cur.getColumnIndex("Id")));
                ob.Name=cur.getString(cur.getColumnIndex("Name"));
                ob.Description=cur.getString(cur.getColumnIndex("Description"));
                ob.Date=cur.getString(cur.getColumnIndex("Date"));
                ob.Type = cur.getString(cur.getColumnIndex("Type"));
                // The comparison uses the column's text form, so a Type stored as the integer 1
                // still reads back as "1". Codes outside 1 to 4 leave TypeName unset.
                if(ob.Type.equals("1"))
                {
                    ob.TypeName =cm.GetTranslation(context,"Competitor");
                }
                else if(ob.Type.equals("2"))
                {
                    ob.TypeName =cm.GetTranslation(context,"Customer");
                }
                else if(ob.Type.equals("3"))
                {
                    ob.TypeName =cm.GetTranslation(context,"Event");
                }
                else if(ob.Type.equals("4"))
                {
                    ob.TypeName =cm.GetTranslation(context,"Product");
                }
                ob.CreatedBy=cur.getString(cur.getColumnIndex("CreatedBy"));
                ob.UniqueId=cur.getString(cur.getColumnIndex("UniqueId"));
                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close(); db.close();
        return obs;
    }

    /**
     * Inserts a new alert from all the listed fields of ob and returns the new row id, which
     * SQLiteDatabase.insert reports as -1 when the insert fails.
     */
    public long insertRow(objCustomerAlerts ob)
    {
        SQLiteDatabase db = dbh.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put("Name", ob.Name);
        cv.put("Description", ob.Description);
        cv.put("Date",ob.Date);
        cv.put("Type",ob.Type);
        cv.put("CompetitorId",ob.CompetitorId);
        cv.put("IsReviewed",ob.IsReviewed);

        cv.put("Comments",ob.Comments);
        cv.put("CustomerId",ob.CustomerId);
        cv.put("ProductId",ob.ProductId);

        cv.put("BatchNumber",ob.BatchNumber);
        cv.put("ExpirationDate",ob.ExpirationDate);
        cv.put("AlertProductType",ob.AlertProductType);

        cv.put("CategoryId",ob.CategoryId);
        cv.put("StartDateEvent",ob.StartDateEvent);
        cv.put("EndDateEvent",ob.EndDateEvent);

        cv.put("UniqueId",ob.UniqueId);
        cv.put("UserId",ob.UserId);
        cv.put("ReviewedBy",ob.ReviewedBy);
        cv.put("ReviewedDate",ob.ReviewedDate);

        cv.put("CreatedBy", ob.CreatedBy);
        cv.put("CreatedDate", ob.CreatedDate);
        cv.put("ModifiedBy", ob.ModifiedBy);
        cv.put("ModifiedDate", ob.ModifiedDate);
        // New rows always start with IsSync 0; only updateIdByUniqueId raises it to 1.
        cv.put("IsSync",0);
        long Id = db.insert("CustomerAlerts",ob.ModifiedDate, cv);
        db.close();
        return Id;
    }

    /**
     * Writes only Name, Description, CategoryId and the modified stamp, so every other column
     * keeps its stored value. Like the other updates here, it matches on ob.Id, resets IsSync to 0
     * and returns the number of rows changed, so 0 means no alert had that Id.
     */
    public long updateCustomerRow(objCustomerAlerts ob)
    {
        SQLiteDatabase db = dbh.getWritableDatabase();
        ContentValues cv=new ContentValues();

        cv.put("Name", ob.Name);
        cv.put("Description", ob.Description);

        cv.put("CategoryId",ob.CategoryId);

        cv.put("ModifiedBy", ob.ModifiedBy);
        cv.put("ModifiedDate", ob.ModifiedDate);
        cv.put("IsSync",0);
        long Id = db.update("CustomerAlerts", cv, "Id=" + ob.Id, null);
        db.close();
        return Id;
    }

    /**
     * Same columns as updateCustomerRow, plus CompetitorId.
     */
    public long updateCompetitor(objCustomerAlerts ob)
    {
        SQLiteDatabase db = dbh.getWritableDatabase();
        ContentValues cv=new ContentValues();

        cv.put("Name", ob.Name);
        cv.put("Description", ob.Description);
        cv.put("CategoryId",ob.CategoryId);

        cv.put("CompetitorId",ob.CompetitorId);

        cv.put("ModifiedBy", ob.ModifiedBy);
        cv.put("ModifiedDate", ob.ModifiedDate);
        cv.put("IsSync",0);
        long Id = db.update("CustomerAlerts", cv, "Id=" + ob.Id, null);
        db.close();
        return Id;
    }

    /**
     * Writes Name, Description, CategoryId and the modified stamp, together with the event start
     * and end dates.
     */
    public long updateEvents(objCustomerAlerts ob)
    {
        SQLiteDatabase db = dbh.getWritableDatabase();
        ContentValues cv=new ContentValues();

        cv.put("Name", ob.Name);
        cv.put("Description", ob.Description);
        cv.put("CategoryId",ob.CategoryId);

        cv.put("ModifiedBy", ob.ModifiedBy);
        cv.put("ModifiedDate", ob.ModifiedDate);
        cv.put("StartDateEvent",ob.StartDateEvent);
        cv.put("EndDateEvent",ob.EndDateEvent);
        cv.put("IsSync",0);
        long Id = db.update("CustomerAlerts", cv, "Id=" + ob.Id, null);
        db.close();
        return Id;
    }

    /**
     * Writes Name, Description and the product columns ProductId, BatchNumber, ExpirationDate and
     * AlertProductType; unlike the other updates, it leaves CategoryId untouched.
     */
    public long updateProduct(objCustomerAlerts ob)
    {
        SQLiteDatabase db = dbh.getWritableDatabase();
        ContentValues cv=new ContentValues();

        cv.put("Name", ob.Name);
        cv.put("Description", ob.Description);

        cv.put("ModifiedBy", ob.ModifiedBy);
        cv.put("ModifiedDate", ob.ModifiedDate);
        cv.put("BatchNumber",ob.BatchNumber);
        cv.put("ProductId",ob.ProductId);
        cv.put("ExpirationDate",ob.ExpirationDate);
        cv.put("AlertProductType",ob.AlertProductType);
        cv.put("IsSync",0);
        long Id = db.update("CustomerAlerts", cv, "Id=" + ob.Id, null);
        db.close();
        return Id;
    }

    /**
     * Loads one alert together with its customer's name and number, matching both the alert Id and
     * the customer. An Id paired with another customer's id therefore returns null. Null is also
     * returned when the creator or the customer row is missing, because both joins are inner
     * joins.
     */
    public ClsCustomerAlert getRecordByCustomerAlertId(long customerAlertsId,long customerId)
    {
        ClsCustomerAlert ob=null;
        SQLiteDatabase db = dbh.getWritableDatabase();
        String selectQuery = "" +
                "Select CA.Type as Type,CA.Id as AlertId,CA.CompetitorId as CompetitorId,CA.UniqueId as UniqueId, CA.Name as AlertName, CA.Description as Description, " +
                 "CA.Date as CreatedDate, " +
                 "C.Name as CustomerName, C.CustomerNumber as Number, " +
                 "CA.CategoryId as CategoryId, CA.StartDateEvent as StartDate, CA.EndDateEvent as EndDate, " +
                 "CA.Comments as Comments, CA.ReviewedDate as ReviewedDate, CA.CompetitorId as CompetitorId, " +
                 "CA.ExpirationDate as Expiration , CA.BatchNumber as Batch,CA.AlertProductType as AlertType, " +
                 "CA.ProductId as ProductId, CA.IsSync as IsSync, " +
                 "RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as CreatedBy " +
                 "from customeralerts CA " +
                 "inner join employees E On E.Id=CA.CreatedBy " +
                 "inner join customers C On C.Id=CA.CustomerId " +
                 "where CA.Id="+customerAlertsId+" and CA.CustomerId = "+customerId;

        Cursor cur =db.rawQuery(selectQuery, null);
        if (cur.moveToFirst()) {
            do {
                 // Each pass builds a new object, so if several rows matched, the last one read
                 // would be returned.
                 ob=new ClsCustomerAlert();
                ob.Id=Integer.parseInt(cur.getString(cur.getColumnIndex("AlertId")));
                ob.IsSync = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSync")));
                 ob.Name=cur.getString(cur.getColumnIndex("AlertName"));
                ob.Description=cur.getString(cur.getColumnIndex("Description"));
                ob.Date = cur.getString(cur.getColumnIndex("CreatedDate"));
                ob.Type = cur.getString(cur.getColumnIndex("Type"));
                if("1".equals(ob.Type))
                {
                    ob.TypeName =cm.GetTranslation(context,"Competitor");
                }
                else if("2".equals(ob.Type))
                {
                    ob.TypeName =cm.GetTranslation(context,"Customer");
                }
                else if("3".equals(ob.Type))
                {
                    ob.TypeName =cm.GetTranslation(context,"Event");
                }
                else if("4".equals(ob.Type))
                {
                    ob.TypeName =cm.GetTranslation(context,"Product");
                }
                ob.CreatedBy=cur.getString(cur.getColumnIndex("CreatedBy"));
                ob.CustomerName=cur.getString(cur.getColumnIndex("CustomerName"));
                ob.CustomerNumber = cur.getString(cur.getColumnIndex("Number"));

                // These three columns are parsed whatever the alert Type, so each must hold an
                // integer for every alert read here. A NULL reaches parseInt as null and throws
                // NumberFormatException.
                ob.CategoryId=Integer.parseInt(cur.getString(cur.getColumnIndex("CategoryId")));
                ob.CompetitorId=Integer.parseInt(cur.getString(cur.getColumnIndex("CompetitorId")));
                ob.ReviewedDate = cur.getString(cur.getColumnIndex("ReviewedDate"));
                ob.Comments = cur.getString(cur.getColumnIndex("Comments"));
                ob.StartDate=cur.getString(cur.getColumnIndex("StartDate"));
                ob.EndDate=cur.getString(cur.getColumnIndex("EndDate"));
                ob.ExpirationDate = cur.getString(cur.getColumnIndex("Expiration"));
                ob.AlertType = cur.getString(cur.getColumnIndex("AlertType"));
                ob.ProductId=Integer.parseInt(cur.getString(cur.getColumnIndex("ProductId")));
                ob.BacthNumber=cur.getString(cur.getColumnIndex("Batch"));
                ob.UniqueId=cur.getString(cur.getColumnIndex("UniqueId"));
            } while (cur.moveToNext());
        }
        cur.close(); db.close();
        return ob;
    }

    /**
     * Removes the alert with that Id; nothing happens when no row has it.
     */
    public void deleteById(int customerAlertsId)
    {
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry="Delete from customeralerts  where Id="+customerAlertsId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Gives the row found by UniqueId the supplied Id and sets its IsSync to 1. The row is found
     * by UniqueId because its Id is the very value being replaced.
     */
    public void updateIdByUniqueId(String uniqueId, long id)
    {
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry = "UPDATE customeralerts SET  Id='"+id+"' ,IsSync=1 WHERE UniqueId=?";
        db.execSQL(qry, new Object[] {String.valueOf(uniqueId)});
        db.close();
    }

    /**
     * Returns only Id and IsSync for the alert with that UniqueId, or null when no row has it;
     * with duplicates, the last row read is returned.
     */
    public ClsCustomerAlert getIsSyncAndIdByUniqueId(String uniqueId)
    {
        ClsCustomerAlert ob=null;
        SQLiteDatabase db = dbh.getWritableDatabase();
        String selectQuery = "Select Id,IsSync from customeralerts where UniqueId=?";
        Cursor cur =db.rawQuery(selectQuery, new String[] {String.valueOf(uniqueId)});
        if (cur.moveToFirst()) {
            do {
                ob=new ClsCustomerAlert();
                ob.Id=Integer.parseInt(cur.getString(cur.getColumnIndex("Id")));
                ob.IsSync = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSync")));
            } while (cur.moveToNext());
        }
        cur.close(); db.close();
        return ob;
    }
}
