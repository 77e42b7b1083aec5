/*
 * Persists evidence records in the local evidences table and reads them back for display and
 * upload. insertRow writes one record. getUnuploadFileList finds files whose IsImageUpload is 0,
 * and setIsImageUploadByFilename sets that flag to 1. The three getImage queries join each
 * evidence to its classification name and list the newest first, filtered by type plus customer,
 * object, or both. Other methods point evidences at a customer, link prospect evidences to the
 * customer with the same unique id, or delete all evidences of an object.
 */
package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.dsd.evidences.clsEvidence;
import com.pellerex.objects.objEvidences;

import java.util.ArrayList;
import java.util.List;

public class EvidencesTable {
    private DatabaseHelper dbh;
    @SuppressWarnings("unused")
    private Context context;

    CommonFunction cm = new CommonFunction();

    public EvidencesTable(Context c) {
        context = c;
        dbh = new DatabaseHelper(context);
    }

    /**
     * Drops the table and recreates it from the stored schema, which discards every row.
     */
    public void Truncate() {
        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS evidences");
        String qry = ConstantsDatabaseQry.TABLE_EVIDENCES;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Copies each field of ob into a ContentValues row and inserts it. Returns the new row id, or
     * -1 if SQLite rejects the insert.
     */
    public long insertRow(objEvidences ob) {
        SQLiteDatabase db = dbh.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("ObjectId", ob.ObjectId);
        cv.put("Type", ob.Type);
        cv.put("EvidenceClassificationId", ob.EvidenceClassificationId);
        cv.put("Comments", ob.Comments);
        cv.put("CustomerId", ob.CustomerId);
        cv.put("FileName", ob.FileName);
        cv.put("UniqueId", ob.UniqueId);
        cv.put("CreatedBy", ob.CreatedBy);
        cv.put("CreatedDate", ob.CreatedDate);
        cv.put("ModifiedBy", ob.ModifiedBy);
        cv.put("ModifiedDate", ob.ModifiedDate);
        cv.put("IsImageUpload", ob.IsImageUpload);
        cv.put("CallId", ob.CallId);
        cv.put("Longitude", ob.Longitude);
        cv.put("Latitude", ob.Latitude);
        cv.put("IsSync", ob.IsSync);

        long newId = db.insert("evidences", ob.ModifiedDate, cv);

        db.close();

        return newId;

    }

    public List<objEvidences> getUnuploadFileList() {
        List<objEvidences> obs = new ArrayList<objEvidences>();

        objEvidences ob;

        // Only Id and FileName are read, so the other fields of each returned objEvidences are not
        // filled.
        String selectQuery = "select Id, FileName from evidences " + " where IsImageUpload = 0";
        SQLiteDatabase db = dbh.getReadableDatabase();

        Cursor cur = db.rawQuery(selectQuery, null);

        if (cur.moveToFirst()) {
            do {
                ob = new objEvidences();

                ob.Id = Integer.parseInt(cur.getString(cur.getColumnIndex("Id")));
                ob.FileName = cur.getString(cur.getColumnIndex("FileName"));
                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return obs;
    }

    /**
     * customerId is appended to the SQL text as a number, while Type and objectId are bound
     * parameters. For example, Type "visit", customer 42 and object "A1" match rows where
     * E.customerId=42 and E.ObjectId='A1'. The inner join drops evidences that have no matching
     * classification row.
     */
    public List<clsEvidence> getImageByTypeAndCustomer(String Type, long customerId, String objectId) {
        List<clsEvidence> obs = new ArrayList<clsEvidence>();
        clsEvidence ob;
        String selectQuery = "select E.CreatedDate as Date,E.Comments as Comment,EC.Name as Name,E.FileName as FileName from evidences E "
                + " Inner join evidencesclassification EC on EC.Id=E.EvidenceClassificationId "
                + "  where E.Type = ?"
                + " and E.customerId="
                + customerId
                + " and E.ObjectId=? order By E.CreatedDate Desc";
        SQLiteDatabase db = dbh.getReadableDatabase();

        Cursor cur = db.rawQuery(selectQuery, new String[] { String.valueOf(Type), String.valueOf(objectId) });
        if (cur.moveToFirst()) {
            do {
                ob = new clsEvidence();

                ob.Date = cur.getString(cur.getColumnIndex("Date"));
                ob.Comment = cur.getString(cur.getColumnIndex("Comment"));
                ob.FileName = cur.getString(cur.getColumnIndex("FileName"));
                ob.ClassificationName = cur.getString(cur.getColumnIndex("Name"));

                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return obs;

    }

    /**
     * Same as getImageByTypeAndCustomer but without the object filter, so evidences of every
     * object of that customer are included.
     */
    public List<clsEvidence> getImageByType(String Type, long customerId) {
        List<clsEvidence> obs = new ArrayList<clsEvidence>();
        clsEvidence ob;
        String selectQuery = "select E.CreatedDate as Date,E.Comments as Comment,EC.Name as Name,E.FileName as FileName from evidences E "
                + " Inner join evidencesclassification EC on EC.Id=E.EvidenceClassificationId "
                + "  where E.Type = ?"
                + " and E.customerId="
                + customerId
                + " order By E.CreatedDate Desc";

        SQLiteDatabase db = dbh.getReadableDatabase();

        Cursor cur = db.rawQuery(selectQuery, new String[] { String.valueOf(Type) });
        if (cur.moveToFirst()) {
            do {
                ob = new clsEvidence();

                ob.Date = cur.getString(cur.getColumnIndex("Date"));
                ob.Comment = cur.getString(cur.getColumnIndex("Comment"));
                ob.FileName = cur.getString(cur.getColumnIndex("FileName"));
                ob.ClassificationName = cur.getString(cur.getColumnIndex("Name"));

                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return obs;

    }

    /**
     * Filters by type and object only, so evidences are returned whatever their CustomerId is.
     */
    public List<clsEvidence> getImageByTypeAndObjectId(String Type, String objectId) {
        List<clsEvidence> obs = new ArrayList<clsEvidence>();
        clsEvidence ob;
        String selectQuery = "select E.CreatedDate as Date,E.Comments as Comment,EC.Name as Name,E.FileName as FileName from evidences E "
                + " Inner join evidencesclassification EC on EC.Id=E.EvidenceClassificationId "
                + "  where E.Type = ? and E.ObjectId=? order By E.CreatedDate Desc";
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, new String[] { String.valueOf(Type), String.valueOf(objectId) });
        if (cur.moveToFirst()) {
            do {
                ob = new clsEvidence();

                ob.Date = cur.getString(cur.getColumnIndex("Date"));
                ob.Comment = cur.getString(cur.getColumnIndex("Comment"));
                ob.FileName = cur.getString(cur.getColumnIndex("FileName"));
                ob.ClassificationName = cur.getString(cur.getColumnIndex("Name"));

                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return obs;

    }

    /**
     * Marks every row with this file name as uploaded, so getUnuploadFileList stops returning
     * them. A name that matches no row changes nothing.
     */
    public void setIsImageUploadByFilename(String fileName) {
        SQLiteDatabase db = dbh.getWritableDatabase();

        String qry = "Update evidences " + " set IsImageUpload = 1 Where FileName=?";

        db.execSQL(qry, new Object[] { String.valueOf(fileName) });

        db.close();
    }

    /**
     * Sets CustomerId on every evidence whose ObjectId matches. customerId goes into the SQL text,
     * and objectId is bound.
     */
    public void setCustomerIdByObjectId(String objectId, long customerId) {
        SQLiteDatabase db = dbh.getWritableDatabase();

        String qry = "Update evidences " + " set CustomerId = " + customerId + " Where ObjectId=?";

        db.execSQL(qry, new Object[] { String.valueOf(objectId) });

        db.close();
    }

    // Links prospect evidences to the customer created from the same unique id
    public void updateCustomerIdByObjectIdForProspectType() {
        // Pairs each prospect evidence that still has CustomerId 0 with the customer whose
        // UniqueId equals its ObjectId. If an object matches several customers, one pair comes
        // back per customer, and each update overwrites the one before it.
        String selectQuery = "select E.Id as EId,C.Id as CId from evidences E Inner join  customers C On C.UniqueId=E.ObjectId where Type='prospect' and CustomerId=0";
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);
        if (cur.moveToFirst()) {
            do {
                // Each update runs while the cursor is still open. An exception on one row is
                // caught, and the loop goes on to the next row.
                try {
                    long eId = cur.getLong(cur.getColumnIndex("EId"));
                    long cId = cur.getLong(cur.getColumnIndex("CId"));
                    db.execSQL("update evidences set CustomerId=" + cId + " where Id=" + eId);
                } catch (Exception ex) {
                    ex.toString();
                }
            } while (cur.moveToNext());
        }
        cur.close();
    }

    /**
     * Removes every evidence of the object. SQLite matches the objectId column name to ObjectId
     * without regard to case.
     */
    public void deleteEvidenceByObjectId(String objectId) {
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry = "Delete from evidences  where objectId=?";
        db.execSQL(qry, new Object[] { String.valueOf(objectId) });
        db.close();
    }
}
