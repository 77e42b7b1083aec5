/*
 * Reads and writes rows of the surveyresponses SQLite table through a DatabaseHelper made per
 * instance. Every method opens its own database handle, runs one statement or query, and closes
 * the handle before returning, so calls share no open connection or cursor. Inserted rows start
 * with IsSync 0 and keep the caller's IsImageUpload. The upload pair first lists rows still
 * flagged 0 and then marks them by file name. The other queries filter by survey and call and join
 * surveyquestions to choose the answer column by question type, or join calls to find an earlier
 * call for a customer.
 */
package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.dsd.Activities.clsSurveyAnswer;
import com.pellerex.objects.objSurveyResponses;

import java.util.ArrayList;
import java.util.List;

public class SurveyResponsesTable {
    /**
     * Owned by this instance; each method asks it for a fresh readable or writable database.
     */
    private DatabaseHelper dbh;
    private Context context;

    public SurveyResponsesTable(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(this.context);
    }

    /**
     * Empties the table by dropping it and recreating it from the create statement in
     * ConstantsDatabaseQry, so every stored response is lost.
     */
    public void Truncate() {
        SQLiteDatabase db = this.dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS surveyresponses");
        String qry = ConstantsDatabaseQry.TABLE_SURVEYRESPONSES;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Inserts one response with all object fields except Id and returns the new row id from
     * SQLiteDatabase.insert, which is -1 when the insert fails. ob.CreatedDate goes into insert's
     * nullColumnHack argument, which only matters for empty values; cv is never empty here because
     * IsSync is always put.
     */
    public long insertRow(objSurveyResponses ob) {

        SQLiteDatabase db = this.dbh.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("QuestionId", ob.QuestionId);
        cv.put("ProductId", ob.ProductId);
        cv.put("ResponseNumeric", ob.ResponseNumeric);
        cv.put("ResponseVarchar", ob.ResponseVarchar);
        cv.put("ResponseText", ob.ResponseText);
        cv.put("ResponseDateTime", ob.ResponseDateTime);
        cv.put("IsImageUpload", ob.IsImageUpload);
        cv.put("UniqueId", ob.UniqueId);
        cv.put("CallId", ob.CallId);
        cv.put("CallUniqueId", ob.CallUniqueId);
        cv.put("CustomerId", ob.CustomerId);
        cv.put("RouteId", ob.RouteId);
        cv.put("SurveyId", ob.SurveyId);
        cv.put("CreatedBy", ob.CreatedBy);
        cv.put("CreatedDate", ob.CreatedDate);
        // New rows always start as not yet synced, whatever the object carries.
        cv.put("IsSync", 0);
        long newId = db.insert("surveyresponses", ob.CreatedDate, cv);
        db.close();

        return newId;
    }

    //#region " get file list which is not uploaded yet"
    public List<objSurveyResponses> getUnuploadFileList() {
        // Collects rows with IsImageUpload 0, filling only Id and ResponseVarchar, the stored file
        // name that setIsImageUploadByFilename later matches. Returns an empty list when nothing
        // is pending.
        List<objSurveyResponses> obs = new ArrayList<>();

        String selectQuery = "select Id, ResponseVarchar from surveyresponses  where IsImageUpload = 0";

        SQLiteDatabase db = this.dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);


        // looping through all rows and adding to list
        if (cur.moveToFirst()) {
            do {
                objSurveyResponses ob = new objSurveyResponses();

                ob.Id = Integer.parseInt(cur.getString(cur.getColumnIndex("Id")));
                ob.ResponseVarchar = cur.getString(cur.getColumnIndex("ResponseVarchar"));
                obs.add(ob);
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return obs;
    }

    //#endregion

    //#region "Set IsImageUpload = TRUE"
    public void setIsImageUploadByFilename(String filename) {
        // Flags every row whose ResponseVarchar equals filename as uploaded; the name is bound as
        // a parameter, and rows sharing one name are all flagged.
        SQLiteDatabase db = this.dbh.getWritableDatabase();
        String updatequery = "Update surveyresponses set IsImageUpload = 1 Where ResponseVarchar=?";
        db.execSQL(updatequery, new Object[]{filename});
        db.close();

    }

    //#endregion

    //#region " Delete Previous Survey Answers"
    public void deletePreviousSurveyAnswer(long surveyid, long callid) {
        // Removes every answer for this survey within this call; answers for the same survey under
        // other calls stay.
        SQLiteDatabase db = this.dbh.getWritableDatabase();
        String updatequery = "Delete from surveyresponses where SurveyId=" + surveyid + " and CallId=" + callid;
        db.execSQL(updatequery);
        db.close();

    }

    //#region " Get Answer by callid and surveyid"
    public List<clsSurveyAnswer> getAnswerBySurveyIdAndCallId(long surveyid, long callid) {
        List<clsSurveyAnswer> obs = new ArrayList<>();
        // Three UNION ALL branches build one Answer column from a different field per question
        // type: ResponseVarchar for the first list, ResponseDateTime for 'd' and 'dt',
        // ResponseNumeric for the third list. Responses whose type is in no list, such as 'ch',
        // are left out; checkbox answers come from getCheckboxanswerBySurveryAndCallId. Duplicates
        // are kept and there is no ORDER BY.
        String selectQuery = " select  SR.QuestionId as QuestionId, SR.ProductId as ProductId, SQ.QuestionType as QuestionType, SR.ResponseVarchar as Answer " +
                " from surveyresponses SR  Inner JOIN surveyquestions SQ on SQ.Id=SR.QuestionId where SR.SurveyId= " + surveyid + " and SR.CallId== " + callid + " " +
                " and SQ.QuestionType in ('p','s','si','b','sc') UNION ALL select  SR.QuestionId as QuestionId, SR.ProductId as ProductId, SQ.QuestionType as QuestionType, SR.ResponseDateTime as Answer from surveyresponses SR " +
                " Inner JOIN surveyquestions SQ on SQ.Id=SR.QuestionId where SR.SurveyId= " + surveyid + " and SR.CallId==" + callid + " " +
                " and SQ.QuestionType in ('d' ,'dt') UNION ALL select  SR.QuestionId as QuestionId, SR.ProductId as ProductId, SQ.QuestionType as QuestionType, SR.ResponseNumeric as Answer from surveyresponses SR  Inner JOIN surveyquestions SQ " +
                " on SQ.Id=SR.QuestionId where SR.SurveyId=" + surveyid + " and SR.CallId== " + callid + "  " +
                "and SQ.QuestionType in ('dc' ,'n','o' ,'dw','pc' )";

        SQLiteDatabase db = this.dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);


        // looping through all rows and adding to list
        if (cur.moveToFirst()) {
            do {
                clsSurveyAnswer ob = new clsSurveyAnswer();
                // Both ids are read as text and parsed, so each must be numeric; Long.parseLong
                // throws on a NULL value.
                ob.QuestionId = Long.parseLong(cur.getString(cur.getColumnIndex("QuestionId")));
                ob.ProductId = Long.parseLong(cur.getString(cur.getColumnIndex("ProductId")));
                ob.QuestionType = cur.getString(cur.getColumnIndex("QuestionType"));
                ob.Answer = cur.getString(cur.getColumnIndex("Answer"));
                obs.add(ob);
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return obs;
    }

    //#endregion

    //#region "Get Checkbox answer by surveyid,callid"
    public List<clsSurveyAnswer> getCheckboxanswerBySurveryAndCallId(long surveyid, long callid) {
        List<clsSurveyAnswer> obs = new ArrayList<>();
        // Returns one entry per 'ch' response, ordered by QuestionId so a question's several rows
        // sit together, with ResponseNumeric as the Answer text; QuestionType and ProductId are
        // not filled here.
        String selectQuery = " select  SR.Id, SR.QuestionId as QuestionId, SR.ResponseNumeric as Answer from surveyresponses SR " +
                " Inner JOIN surveyquestions SQ on SQ.Id=SR.QuestionId where SR.SurveyId= " + surveyid + " and SR.CallId== " + callid + " " +
                " and SQ.QuestionType == 'ch' Order by SR.QuestionId";

        SQLiteDatabase db = this.dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);


        // looping through all rows and adding to list
        if (cur.moveToFirst()) {
            do {
                clsSurveyAnswer ob = new clsSurveyAnswer();
                ob.QuestionId = Integer.parseInt(cur.getString(cur.getColumnIndex("QuestionId")));
                ob.Answer = cur.getString(cur.getColumnIndex("Answer"));
                obs.add(ob);
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return obs;
    }

    //#endregion

    //#region "Check survey is partially answered or not"
    public boolean checkIsPartiallyAnswered(long surveyid, long callid) {
        boolean isPartiallyAnswered = false;
        SQLiteDatabase db = this.dbh.getWritableDatabase();
        // Only the row count is used: a single stored response for the survey and call makes the
        // result true, however many questions remain.
        String selectQuery = "select * from surveyresponses where surveyId=" + surveyid + " and CallId=" + callid;

        Cursor cur = db.rawQuery(selectQuery, null);
        if (cur.getCount() > 0) {
            isPartiallyAnswered = true;
        }
        cur.close();
        db.close();
        return isPartiallyAnswered;
    }

    //#endregion

    public long getLastResponseCallIdByCustomerId(long customerId, long callId) {
        // Finds the highest calls.Id for this customer that has any survey response, skipping
        // callId itself, and returns 0 when none exists. Example: responses under calls 12, 15 and
        // 20 with callId 20 give 15.
        long lastCallId = 0;
        SQLiteDatabase db = this.dbh.getWritableDatabase();
        String selectQuery = "select DISTINCT  C.Id as _id " +
                "from surveyresponses SR " +
                " Inner join calls C on C.Id = SR.CallId and C.CustomerId=" + customerId + " and SR.CallId!=" + callId +
                " order by C.Id DESC Limit 1";

        Cursor cur = db.rawQuery(selectQuery, null);


        // LIMIT 1 leaves at most one row, so the loop assigns once.
        if (cur.moveToFirst()) {
            do {
                lastCallId = Long.parseLong(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return lastCallId;
    }
}
