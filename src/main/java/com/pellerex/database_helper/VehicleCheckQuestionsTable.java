/*
 * Works with the vehicle-check question and response tables. It can reset the questions table, and
 * it builds a question list for one vehicle check by joining each question to its classification.
 * It can also load or delete the stored answers for a route day as a QuestionId-to-Value map. A
 * route day's responses are removed by deleteVehiclecheckResponseByRoutedayId and then read back
 * through getVehicleCheckByRouteDayId.
 */
package com.pellerex.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.dsd.vehicle_check.clsVehicleCheckList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class VehicleCheckQuestionsTable {

    private Context context;
    private DatabaseHelper dbh;


    public VehicleCheckQuestionsTable(Context _context) {
        context = _context;
        dbh = new DatabaseHelper(context);
    }

    public void Truncate() {
        SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS vehiclecheckquestions");
        String qry = ConstantsDatabaseQry.TABLE_VEHICLECHECKQUESTIONS;
        db.execSQL(qry);
        db.close();
    }

    /**
     * The VehicleCheckId filter sits in the INNER JOIN condition, so questions whose
     * classification belongs to another check are dropped just as a WHERE would drop them.
     * Ordering by ClassificationId then Sequence groups questions under their classification in
     * sequence order.
     */
    public List<clsVehicleCheckList> getVehicleCheckQuestionByVehicleCheckId(long Id) {
        List<clsVehicleCheckList> obs = new ArrayList<>();
        String selectQuery = "select Q.Id, Q.Question,Q.Sequence,C.Name as ClassificationName from vehiclecheckquestions Q " +
                "Inner Join vehiclecheckclassifications C on C.Id=Q.ClassificationId and C.VehicleCheckId=" + Id + " order by Q.ClassificationId,Q.Sequence";
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = db.rawQuery(selectQuery, null);
        if (cur.moveToFirst()) {
            do {
                clsVehicleCheckList ob = new clsVehicleCheckList();
                ob.setId(Integer.parseInt(cur.getString(cur.getColumnIndex("Id"))));
                ob.setQuestion(cur.getString(cur.getColumnIndex("Question")));
                ob.setClassificationName(cur.getString(cur.getColumnIndex("ClassificationName")));
                // Every question starts with value 1 no matter what responses are stored; answers
                // come separately from getVehicleCheckByRouteDayId.
                ob.setValue(1);
                obs.add(ob);
            } while (cur.moveToNext()); // moveToNext goes to next row
        }
        cur.close();
        db.close();
        return obs;
    }

    /**
     * Builds a map from QuestionId to the stored Value for this route day, or an empty map when
     * there are no responses. If two rows share a QuestionId, the later row in cursor order
     * replaces the earlier one.
     */
    public Map<Integer, String> getVehicleCheckByRouteDayId(long RouteDayId) {
        SQLiteDatabase db = dbh.getReadableDatabase();
        Map<Integer, String> myAnswer = new HashMap<Integer, String>();
        String qry = "select value,QuestionId from vehiclecheckresponses where routedayId=" + RouteDayId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        while (cur.moveToFirst()) {
            do {
                String value = cur.getString(cur.getColumnIndex("Value"));
                int key = cur.getInt(cur.getColumnIndex("QuestionId"));
                myAnswer.put(key, value);
            } while (cur.moveToNext());
            // Ends the outer while after one pass, because the while re-tests moveToFirst and
            // would otherwise repeat endlessly.
            break;
        }
        cur.close();
        db.close();
        return myAnswer;
    }

    /**
     * Removes every response row for the route day, so a later getVehicleCheckByRouteDayId for it
     * returns an empty map.
     */
    public void deleteVehiclecheckResponseByRoutedayId(long RouteDayId) {
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry = "delete  " +
                "from vehiclecheckresponses " +
                "where routedayId=" + RouteDayId;
        db.execSQL(qry);
        db.close();
    }
}
