/*
 * Lists the surveys that apply to a customer on a call and works out whether each one is complete.
 * A survey is picked through surveyswhere, either for this customer by id or by a shared non-zero
 * branch, channel, banner, customer type or classification, or for the route. The query is the
 * union of the two. For each survey, the Type column chooses one of three private checks. Each
 * check looks for top-level questions that have no response today from this customer, and narrows
 * to mandatory questions when the survey has any.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.dsd.Activities.clSActivity;

import java.util.ArrayList;
import java.util.List;

public class SurveysTable {
    private Context context;
    private DatabaseHelper dbh;

    public SurveysTable(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(this.context);
    }

    /**
     * Drops and recreates surveys from its create statement, deleting every stored survey.
     */
    public void Truncate() {
        SQLiteDatabase db = this.dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS surveys");
        String qry = ConstantsDatabaseQry.TABLE_SURVEYS;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Returns one clSActivity per survey row from the union query, sorted by Name. UNION collapses
     * a survey matched by both the customer branch and the route branch into one row, because both
     * branches give it the same values.
     */
    public List<clSActivity> getSurveys(long customerId, long callId, long routeId) {
        List<clSActivity> obs = new ArrayList<>();
        SQLiteDatabase db = this.dbh.getWritableDatabase();
        // In the customer branch a zero customer attribute never matches, so a customer with
        // BranchId 0 is not picked up by surveyswhere rows that name a branch. The route branch
        // ignores the customer entirely. The LEFT JOIN on responses for callId keeps surveys that
        // have no response yet.
        String selectQuery = "select DISTINCT S.Id as Id, S.Name as Name, S.Type as Type, S.PreviousValues as PreviousValues " +
                " , CASE WHEN SR.Id>0  THen '1' Else '0' End  IsCompleted  from surveys S " +

                " Inner Join surveyswhere SW on SW.SurveyId=S.Id " +

                " LEFT Join surveyresponses SR on SR.SurveyId=S.Id  and SR.CallId=" + callId + "" +

                " INNER JOIN customers C ON C.Id = SW.CustomerId  OR  ((SW.BranchId = C.BranchId and C.BranchId != 0) " +

                " OR (SW.ChannelId = C.ChannelId and C.ChannelId != 0)  OR (SW.BannerId = C.BannerId and C.BannerId != 0) " +

                " OR (SW.CustomerTypeId = C.CustomerTypeId and C.CustomerTypeId != 0) " +

                " OR (SW.CustomerClassificationId = C.CustomerClassificationId and C.CustomerClassificationId != 0))  " +

                "Where C.Id =" + customerId + " UNION SELECT DISTINCT  S.Id AS Id,  S.Name AS Name,  S.Type AS Type, " +

                " S.PreviousValues AS PreviousValues,  CASE  WHEN SR.Id > 0 THEN " +

                "  '1' ELSE '0'  END IsCompleted  FROM  surveys S  INNER JOIN surveyswhere SW ON SW.SurveyId = S.Id " +

                "  LEFT JOIN surveyresponses SR ON SR.SurveyId = S.Id  AND SR.CallId = " + callId + " " +

                "WHERE  SW.RouteId = " + routeId + " ORDER BY Name ";


        Cursor cur = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cur.moveToFirst()) {
            do {
                clSActivity ob = new clSActivity();
                ob.setId(Long.parseLong(cur.getString(cur.getColumnIndex("Id"))));
                ob.setName(cur.getString(cur.getColumnIndex("Name")));
                ob.setType(cur.getString(cur.getColumnIndex("Type")));
                ob.setPreviousValues(cur.getString(cur.getColumnIndex("PreviousValues")));
                boolean isAnsweredAllQuestion = false;
                // Type 'C', 'P' or 'A' selects the customer, product or asset check. Any other
                // type leaves isAnsweredAllQuestion false, so such a survey is always reported
                // incomplete.
                if (ob.getType().equals("C")) {
                    isAnsweredAllQuestion = getUnansweredQuestionCountForCustomerType(ob.getId(), callId, customerId);
                } else if (ob.getType().equals("P")) {
                    isAnsweredAllQuestion = getUnansweredQuestionCountForProductType(ob.getId(), callId, customerId);
                } else if (ob.getType().equals("A")) {
                    isAnsweredAllQuestion = getUnansweredQuestionCountForAssetType(ob.getId(), callId, customerId);
                }
                // A complete survey has PreviousValues overwritten with "1"; an incomplete one
                // keeps the value read from surveys.
                if (isAnsweredAllQuestion) {
                    ob.setPreviousValues("1");
                }

                ob.setIsComplete(isAnsweredAllQuestion ? 1 : 0);
                obs.add(ob);
            } while (cur.moveToNext());
            cur.close();
        }
        return obs;
    }

    /**
     * Same as getSurveys, except both branches also inner join surveyquestions with IsMandatory=1.
     * Only surveys that have at least one mandatory question come back, and the per-row completion
     * check is identical.
     */
    public List<clSActivity> getCheckSurveysIsCompleted(long customerId, long callId, long routeId) {
        List<clSActivity> obs = new ArrayList<>();
        SQLiteDatabase db = this.dbh.getWritableDatabase();
        String selectQuery = "select DISTINCT S.Id as Id, S.Name as Name, S.Type as Type, S.PreviousValues as PreviousValues " +
                " , CASE WHEN SR.Id>0  THen '1' Else '0' End  IsCompleted  from surveys S " +

                " Inner Join surveyswhere SW on SW.SurveyId=S.Id " +
                " INNER JOIN surveyquestions SQ ON SQ.SurveyId = S.Id " +
                " LEFT Join surveyresponses SR on SR.SurveyId=S.Id  and SR.CallId=" + callId + "" +

                " INNER JOIN customers C ON C.Id = SW.CustomerId  OR  ((SW.BranchId = C.BranchId and C.BranchId != 0) " +

                " OR (SW.ChannelId = C.ChannelId and C.ChannelId != 0)  OR (SW.BannerId = C.BannerId and C.BannerId != 0) " +

                " OR (SW.CustomerTypeId = C.CustomerTypeId and C.CustomerTypeId != 0) " +

                " OR (SW.CustomerClassificationId = C.CustomerClassificationId and C.CustomerClassificationId != 0))  " +

                "Where C.Id =" + customerId + " and SQ.IsMandatory=1 UNION SELECT DISTINCT  S.Id AS Id,  S.Name AS Name,  S.Type AS Type, " +

                " S.PreviousValues AS PreviousValues,  CASE  WHEN SR.Id > 0 THEN " +

                "  '1' ELSE '0'  END IsCompleted  FROM  surveys S  INNER JOIN surveyswhere SW ON SW.SurveyId = S.Id " +
                " INNER JOIN surveyquestions SQ ON SQ.SurveyId = S.Id " +
                "  LEFT JOIN surveyresponses SR ON SR.SurveyId = S.Id  AND SR.CallId = " + callId + " " +

                "WHERE  SW.RouteId = " + routeId + " and SQ.IsMandatory=1 ORDER BY Name ";


        Cursor cur = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cur.moveToFirst()) {
            do {
                clSActivity ob = new clSActivity();
                ob.setId(Long.parseLong(cur.getString(cur.getColumnIndex("Id"))));
                ob.setName(cur.getString(cur.getColumnIndex("Name")));
                ob.setType(cur.getString(cur.getColumnIndex("Type")));
                ob.setPreviousValues(cur.getString(cur.getColumnIndex("PreviousValues")));
                boolean isAnsweredAllQuestion = false;
                if (ob.getType().equals("C")) {
                    isAnsweredAllQuestion = getUnansweredQuestionCountForCustomerType(ob.getId(), callId, customerId);
                } else if (ob.getType().equals("P")) {
                    isAnsweredAllQuestion = getUnansweredQuestionCountForProductType(ob.getId(), callId, customerId);
                } else if (ob.getType().equals("A")) {
                    isAnsweredAllQuestion = getUnansweredQuestionCountForAssetType(ob.getId(), callId, customerId);
                }
                if (isAnsweredAllQuestion) {
                    ob.setPreviousValues("1");
                }

                ob.setIsComplete(isAnsweredAllQuestion ? 1 : 0);
                obs.add(ob);
            } while (cur.moveToNext());
            cur.close();
        }
        return obs;
    }

    /**
     * Returns true when no top-level question (ParentId 0) outside types 'ch' and 'sc' lacks a
     * response created today by this customer; responses are matched by customer and date rather
     * than by call. Example: three top-level questions, one mandatory and answered today, two
     * optional unanswered: the mandatory-only query finds no row, so the result is true.
     */
    private boolean getUnansweredQuestionCountForCustomerType(long surveyId, long callId, long customerId) {
        boolean isAnsweredAllQuestion = true;
        SQLiteDatabase db = this.dbh.getWritableDatabase();
        String selectQuery = "";

        if (GetIsMandatoryPresent(surveyId)) {
            // The customer and date filters sit in the LEFT JOIN's ON clause, so a question that
            // has only older or other-customer responses still yields a row with a null SRID and
            // counts as unanswered. Date('now') is SQLite's current UTC date.
            selectQuery = "select * from (  select SR.CallId,SQ.SurveyId,SR.Id as SRID from surveyquestions SQ " +

                    " LEFT JOIN surveyresponses SR on SR.QuestionId=SQ.Id  and Date(SR.CreatedDate)=Date('now') and SR.customerId=" + customerId + "" +

                    " where  SQ.surveyId= " + surveyId + " " +

                    " and SQ.ParentId=0   and SQ.QuestionType not in ('ch','sc') and SQ.IsMandatory=1  ) where SRID is null";

        } else {
            selectQuery = "select * from ( select SR.CallId,SQ.SurveyId,SR.Id as SRID from surveyquestions SQ " +

                    " LEFT JOIN surveyresponses SR on SR.QuestionId=SQ.Id and Date(SR.CreatedDate)=Date('now') and SR.customerId=" + customerId + "" +

                    " where  SQ.surveyId= " + surveyId + " and SQ.ParentId=0 and SQ.QuestionType not in ('ch','sc') )  where SRID is null";
        }

        Cursor cur = db.rawQuery(selectQuery, null);

        // any unanswered question means the survey is not complete
        if (cur.getCount() > 0) {
            isAnsweredAllQuestion = false;
        }
        cur.close();

        return isAnsweredAllQuestion;
    }

    /**
     * Checks every pairing of a top-level question with a product from surveyproducts for this
     * survey. A pairing counts as answered only when a response from this customer today has that
     * QuestionId and ProductId. No question types are excluded here. Example: 2 questions and 3
     * products need 6 matching responses.
     */
    private boolean getUnansweredQuestionCountForProductType(long surveyId, long callId, long customerId) {
        boolean isAnsweredAllQuestion = true;

        SQLiteDatabase db = this.dbh.getWritableDatabase();
        String selectQuery = "";

        if (GetIsMandatoryPresent(surveyId)) {
            selectQuery = "select * from (  select SQ.Id,SP.ProductId,SR.Id as SRID " +
                    "from surveyquestions SQ " +

                    "Inner Join surveyproducts SP on SP.SurveyId = SQ.SurveyId and SQ.SurveyId=" + surveyId + " " +

                    " and SQ.ParentId=0  and SQ.IsMandatory=1 " +

                    " Left JOIN surveyresponses SR on SR.QuestionId=SQ.Id and SP.ProductId=SR.ProductId " +

                    "  and Date(SR.CreatedDate)=Date('Now')  and SR.customerId=" + customerId + " ) where  SRID is null    ";

        } else {
            selectQuery = "select * from (  select SQ.Id,SP.ProductId,SR.Id as SRID " +
                    "from surveyquestions SQ " +

                    "Inner Join surveyproducts SP on SP.SurveyId = SQ.SurveyId and SQ.SurveyId=" + surveyId + " " +

                    " and SQ.ParentId=0  Left JOIN surveyresponses SR on SR.QuestionId=SQ.Id and SP.ProductId=SR.ProductId " +

                    " and Date(SR.CreatedDate)=Date('Now') and SR.customerId=" + customerId + "  ) where SRID is null  ";

        }

        Cursor cur = db.rawQuery(selectQuery, null);

        // any unanswered question means the survey is not complete
        if (cur.getCount() > 0) {
            isAnsweredAllQuestion = false;
        }
        cur.close();
        return isAnsweredAllQuestion;
    }

    /**
     * Works like the product check, but pairs questions with surveyassets rows and matches
     * SA.AssetTypeId against the response's ProductId column.
     */
    private boolean getUnansweredQuestionCountForAssetType(long surveyId, long callId, long customerId) {
        boolean isAnsweredAllQuestion = true;
        SQLiteDatabase db = this.dbh.getWritableDatabase();
        String selectQuery = "";

        if (GetIsMandatoryPresent(surveyId)) {
            selectQuery = "select * from (  select SQ.Id,SA.SurveyId,SR.Id as SRID " +
                    "from surveyquestions SQ " +

                    "Inner Join surveyassets SA on SA.SurveyId = SQ.SurveyId and SQ.SurveyId=" + surveyId + " " +

                    " and SQ.ParentId=0 and SQ.IsMandatory=1 " +

                    " Left JOIN surveyresponses SR on SR.QuestionId=SQ.Id and SA.AssetTypeId=SR.ProductId " +

                    " and SR.customerId=" + customerId + " " +

                    " and Date(SR.CreatedDate)=Date('Now')   ) where  SRID is null ";
        } else {
            selectQuery = "select * from ( select SQ.Id,SA.SurveyId,SR.Id as SRID " +
                    "from surveyquestions SQ " +

                    "Inner Join surveyassets SA on SA.SurveyId = SQ.SurveyId and SQ.SurveyId=" + surveyId + " " +

                    " and SQ.ParentId=0 " +

                    " Left JOIN surveyresponses SR on SR.QuestionId=SQ.Id and SA.AssetTypeId=SR.ProductId " +

                    " and SR.customerId=" + customerId + " " +

                    " and Date(SR.CreatedDate)=Date('Now') ) where SRID is null ";
        }

        Cursor cur = db.rawQuery(selectQuery, null);

        // any unanswered question means the survey is not complete
        if (cur.getCount() > 0) {
            isAnsweredAllQuestion = false;
        }
        cur.close();
        return isAnsweredAllQuestion;
    }

    /**
     * True when the survey has at least one IsMandatory=1 question. The three checks use this to
     * decide whether only mandatory questions count; a survey with none is judged on all its
     * top-level questions.
     */
    public boolean GetIsMandatoryPresent(long surveyId) {
        boolean isMandatoryPresent = false;
        SQLiteDatabase db = this.dbh.getWritableDatabase();
        String selectQuery = "select * from surveyquestions where IsMandatory=1 and surveyId = " + surveyId;

        Cursor cur = db.rawQuery(selectQuery, null);

        if (cur.getCount() > 0) {
            isMandatoryPresent = true;
        }
        cur.close();
        return isMandatoryPresent;
    }
}
