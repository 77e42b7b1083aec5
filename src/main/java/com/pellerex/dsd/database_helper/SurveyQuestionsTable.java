/*
 * Rebuilds and reads the surveyquestions table. In it, a row with ParentId 0 is a top-level
 * question, and a row with a positive ParentId belongs to the question whose Id it holds.
 * getSurveyQuestions returns only top-level questions. getSurveyAnswer and
 * getSurveyQuestionForProductType return top-level and child rows together, ordered by SortBy, and
 * tag each row with QuestionId, the id of the top-level question it belongs to.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.dsd.Activities.clsQuestion;
import com.pellerex.dsd.Activities.clsSurveyAnswer;
import com.pellerex.objects.objSurveyQuestions;

import java.util.ArrayList;
import java.util.List;

public class SurveyQuestionsTable {

    private DatabaseHelper dbh;
    private Context context;

    public SurveyQuestionsTable(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(this.context);
    }

    /**
     * Drops and recreates the table from ConstantsDatabaseQry.TABLE_SURVEYQUESTIONS, so every
     * stored question is lost.
     */
    public void Truncate() {
        SQLiteDatabase db1 = dbh.getWritableDatabase();
        db1.execSQL("DROP TABLE IF EXISTS surveyquestions");
        String qry1 = ConstantsDatabaseQry.TABLE_SURVEYQUESTIONS;
        db1.execSQL(qry1);
        db1.close();
    }

    public List<objSurveyQuestions> getSurveyQuestions(long SurveyId) {

        List<objSurveyQuestions> obs = new ArrayList<objSurveyQuestions>();
        objSurveyQuestions ob;

        // Only top-level rows (ParentId 0) are selected, sorted by SortBy; an unknown SurveyId
        // gives an empty list.
        String selectQuery =
            "select Id, SurveyId, Question, QuestionType,IsMandatory from surveyquestions " +
            " where SurveyId = " + SurveyId +
            " AND ParentId = 0  order by  SortBy ";

        SQLiteDatabase db = dbh.getReadableDatabase();

        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                ob = new objSurveyQuestions();
                ob.SurveyId =
                        Long.parseLong(c.getString(c.getColumnIndex("SurveyId")));
                ob.Id = Long.parseLong(c.getString(c.getColumnIndex("Id")));
                ob.Question =
                        c.getString(c.getColumnIndex("Question"));
                ob.QuestionType =
                        c.getString(c.getColumnIndex("QuestionType"));
                // For type "ch", IsMandatory is forced to 0 without reading the column; other
                // types parse the stored value, which throws if it is NULL.
                if (ob.QuestionType.equals("ch"))
                    ob.IsMandatory = 0;
                else
                    ob.IsMandatory =
                            Integer.parseInt(c.getString(c.getColumnIndex("IsMandatory")));

                obs.add(ob);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return obs;

    }

    public List<clsSurveyAnswer> getSurveyAnswer(long SurveyId) {

        List<clsSurveyAnswer> items = new ArrayList<clsSurveyAnswer>();


        // The CASE gives each row a QuestionId: a top-level row with Id 7 gets 7, and a child with
        // ParentId 7 also gets 7. Top-level rows are limited to the listed types, while all child
        // rows are kept.
        String selectQuery =
            "SELECT Id, SurveyId, Question, QuestionType, ParentId, " +
            "case when ParentId=0 then Id else ParentId end as QuestionId " +
            " FROM ( " +
            " SELECT * FROM surveyquestions WHERE SurveyId = '" + SurveyId +
            "' " +
            " AND ParentId = 0 " +
            " AND QuestionType IN ( 's', 'n', 'dc', 'd', 'dt', 'p', 's', 'pc', 'b' )" +
            " UNION " +
            " SELECT * FROM surveyquestions WHERE SurveyId = '" + SurveyId +
            "' " + " AND ParentId > 0 " + " ) a ORDER BY a.SortBy";

        SQLiteDatabase db = dbh.getReadableDatabase();

        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                clsSurveyAnswer item = new clsSurveyAnswer();

                item.Id = Long.parseLong(c.getString(c.getColumnIndex("Id")));
                item.QuestionId = Long.parseLong(c.getString(c.getColumnIndex("QuestionId")));
                item.SurveyId = Long.parseLong(c.getString(c.getColumnIndex("SurveyId")));
                // Answer receives the question text and AnswerType the question type, so each item
                // mirrors one question row.
                item.Answer = c.getString(c.getColumnIndex("Question"));
                item.AnswerType = c.getString(c.getColumnIndex("QuestionType"));
                items.add(item);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return items;

    }

    /**
     * Uses the same union as getSurveyAnswer, but top-level rows have no type filter, and the
     * query also returns ParentId and IsMandatory.
     */
    public List<clsQuestion> getSurveyQuestionForProductType(long SurveyId) {
        List<clsQuestion> items = new ArrayList<clsQuestion>();

        String selectQuery =
            "SELECT Id, SurveyId, Question, QuestionType, ParentId,IsMandatory, " +
            "case when ParentId=0 then Id else ParentId end as QuestionId " +
            " FROM ( " + " SELECT * FROM surveyquestions WHERE SurveyId = '" +
            SurveyId + "' " + " AND ParentId = 0 " +
            " UNION " + " SELECT * FROM surveyquestions WHERE SurveyId = '" +
            SurveyId + "' " + " AND ParentId > 0 " + " ) a ORDER BY a.SortBy";

        SQLiteDatabase db = dbh.getReadableDatabase();

        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                clsQuestion item = new clsQuestion();

                item.Id = Long.parseLong(c.getString(c.getColumnIndex("Id")));
                item.QuestionId = Long.parseLong(c.getString(c.getColumnIndex("QuestionId")));
                item.SurveyId = Long.parseLong(c.getString(c.getColumnIndex("SurveyId")));
                item.Question = c.getString(c.getColumnIndex("Question"));
                item.ParentId = Long.parseLong(c.getString(c.getColumnIndex("ParentId")));
                item.QuestionType = c.getString(c.getColumnIndex("QuestionType"));
                // IsMandatory is parsed for every row, including "ch" questions, so a NULL value
                // throws here, unlike in getSurveyQuestions.
                item.IsMandatory = Integer.parseInt(c.getString(c.getColumnIndex("IsMandatory")));
                items.add(item);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return items;
    }
}
