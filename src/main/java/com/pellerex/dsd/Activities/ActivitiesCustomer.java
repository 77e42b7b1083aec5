/*
 * Shows one customer survey as a list of questions, fills it with earlier answers, and writes the
 * answers back as response rows for the current call. onCreate reads the call, route, rep and
 * customer ids from settings and the survey id from the intent, loads the questions and earlier
 * responses, and hands them to ActivitiesCustomerAdapter. Photo answers are file names: on open,
 * stored photos are copied from the Activities folder into the Catch folder, and save moves them
 * back. Save checks mandatory answers through the adapter, then replaces the call's responses for
 * the survey with one row per answer, or one row per option for checkboxes.
 */
package com.pellerex.dsd.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.SurveyQuestionsTable;
import com.pellerex.dsd.database_helper.SurveyResponsesTable;
import com.pellerex.dsd.database_helper.SurveysTable;
import com.pellerex.dsd.evidences.MyCameraActivity;
import com.pellerex.objects.objSurveyQuestions;
import com.pellerex.objects.objSurveyResponses;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class ActivitiesCustomer extends AppCompatActivity {
    /**
     * Questions loaded in onCreate. verifiedAnswered and save both walk this same list, so a
     * question missing from it is neither checked nor saved.
     */
    private List<objSurveyQuestions> listQus;

    private ListView lvDetails;

    private ActivitiesCustomerAdapter adapter;
    /**
     * Maps each question id to the answer text shown when the screen opens, with checkbox answers
     * stored as comma-joined option values. onCreate fills it before the adapter is built.
     */
    private Map<Long, String> myPreviousAnswer;
    private DatabaseHelper dbHelper;

    private long routeId;
    private long repId;
    private long surveyId;
    private long callId;
    private long customerId;
    private String unqiueId;
    private String callUnqiueId;

    private SurveysTable surveysTable;
    private SurveyQuestionsTable surveyQuestionsTable;
    private SurveyResponsesTable surveyResponsesTable;
    private CommonFunction cm;

    private String surveyName;
    private Button btCancel;
    private Button btSave;
    private FloatingActionButton btEvidence;

    private Context context;

    /**
     * Set by onPause so that onResume refreshes the list only after the screen was really left,
     * and not on the first resume after onCreate.
     */
    private boolean isPaused;

    /**
     * Catch holds the photos of this editing session and Activities holds the photos of saved
     * answers. save copies files from the first folder to the second.
     */
    private File imageCatchDir;
    private File imageFinalDir;
    /**
     * Holds the intent extra "PreviousValues". The value "1" lets a survey with no partial answers
     * on this call start from the customer's last answered call.
     */
    private String previousValues;
    /**
     * These are defaults only. onCreate replaces the ids and the previous-values flag with values
     * from settings and the intent.
     */
    public ActivitiesCustomer() {
        cm = new CommonFunction();
        callId = 0;
        unqiueId = "";
        callUnqiueId = "";
        isPaused = false;
        myPreviousAnswer = new HashMap<>();
        previousValues="";
    }

    /**
     * Intercepts only the first back key event: it shows a toast and returns true so the activity
     * stays open. Key repeats fall through to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Toast.makeText(context, cm.GetTranslation(context, "Back not allowed. Use Save or Cancel button"), Toast.LENGTH_LONG).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_customer);
        context = this;

        dbHelper = new DatabaseHelper(context);
        surveysTable = new SurveysTable(context);
        surveyQuestionsTable = new SurveyQuestionsTable(context);
        surveyResponsesTable = new SurveyResponsesTable(context);
        // The call and route ids are stored as text in the settings table and parsed here.
        // callUnqiueId is looked up from the call id and later tags every response row and the
        // evidence object id.
        callId = Integer.parseInt(dbHelper.Settings_GetValue("Calls"));
        callUnqiueId=dbHelper.calls_GetUniqueId(callId);
        routeId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        repId = dbHelper.employees_getLoginUserId();
        lvDetails = findViewById(R.id.lvDetails);
        btCancel = findViewById(R.id.btCancel);
        btSave = findViewById(R.id.btSave);

        btEvidence = findViewById(R.id.btEvidence);

        repId = dbHelper.employees_getLoginUserId();
        customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));


        final Intent intent = getIntent();
        // surveyId must arrive as a numeric string extra. surveyName only fills the header.
        surveyId = Long.parseLong(intent.getStringExtra("surveyId"));
        surveyName = intent.getStringExtra("surveyName");
        previousValues= intent.getStringExtra("PreviousValues");

        final TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(surveyName);
        btSave.setText(cm.GetTranslation(context, "Save"));
        btCancel.setText(cm.GetTranslation(context, "Cancel"));


        imageCatchDir = new File(Environment.getExternalStorageDirectory() + "/SFA/Catch");
        imageFinalDir = new File(Environment.getExternalStorageDirectory() + "/SFA/Activities");
        if(!imageFinalDir.exists()){
            imageCatchDir.mkdirs();
        }
        // The Catch folder must be cleared before the previous-answer loop below, because that
        // loop copies saved photos into it. Reversing the order would delete those copies.
        deleteAllCaptureImage();

        listQus = surveyQuestionsTable.getSurveyQuestions(surveyId);
        List<clsSurveyAnswer> listAns = surveyQuestionsTable.getSurveyAnswer(surveyId);
        boolean isAllQuestionMandatory = surveysTable.GetIsMandatoryPresent(surveyId);

        // When the survey marks no question as mandatory, every question becomes mandatory
        for (objSurveyQuestions obQuestion : listQus) {
            if (!isAllQuestionMandatory) {
                obQuestion.IsMandatory = 1;
            }
        }

        List<clsSurveyAnswer> lstPreviousAns;
        List<clsSurveyAnswer> lstPreviousCheckAns;

        // With PreviousValues "1", answers partly entered on this call take priority. If there are
        // none, the answers of the customer's last call are shown instead, but save still writes
        // them under the current call. With any other value, only this call's own answers are
        // loaded.
        if(previousValues.equals("1")) {
            boolean isPartiallyAnswered = surveyResponsesTable.checkIsPartiallyAnswered(surveyId, callId);
            if (isPartiallyAnswered) {
                lstPreviousAns = surveyResponsesTable.getAnswerBySurveyIdAndCallId(surveyId, callId);
                lstPreviousCheckAns = surveyResponsesTable.getCheckboxanswerBySurveryAndCallId(surveyId, callId);
            } else {
                long lastCallId = surveyResponsesTable.getLastResponseCallIdByCustomerId(customerId, callId);
                lstPreviousAns = surveyResponsesTable.getAnswerBySurveyIdAndCallId(surveyId, lastCallId);
                lstPreviousCheckAns = surveyResponsesTable.getCheckboxanswerBySurveryAndCallId(surveyId,lastCallId);
            }
        }else{
            lstPreviousAns = surveyResponsesTable.getAnswerBySurveyIdAndCallId(surveyId, callId);
            lstPreviousCheckAns = surveyResponsesTable.getCheckboxanswerBySurveryAndCallId(surveyId, callId);
        }


        // Turns each stored answer into display text. "dt" and "d" dates are converted to display
        // format, with the time only for "dt", and "p" and "si" keep the file name. If a file
        // named after the answer exists in Activities, it is copied into Catch, because save
        // accepts a photo answer only when its file is found there.
        for (clsSurveyAnswer obPreAns : lstPreviousAns) {
            String ans = "";
            if (obPreAns.QuestionType.equals("dt")) {
                ans = Utilities.changeDbDateToDisplayDate(obPreAns.Answer, true, true);

            } else if (obPreAns.QuestionType.equals("d")) {
                ans = Utilities.changeDbDateToDisplayDate(obPreAns.Answer, false, false);
            } else if (obPreAns.QuestionType.equals("p") || obPreAns.QuestionType.equals("si")) {
                ans = obPreAns.Answer;
            }

            File myImagePath = new File(imageFinalDir,obPreAns.Answer);
            if(myImagePath.exists())
            {
                File source = new File(imageFinalDir, obPreAns.Answer);
                File destination = new File(imageCatchDir,obPreAns.Answer);
                try {
                    FileUtils.copyFile(source,destination);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            else if (ans.length() == 0)
            {
                // Answers that are not a saved file nor a date shown above keep their stored text.
                ans=obPreAns.Answer;
            }
            // If two rows share a question id, the later row overwrites the earlier one in the
            // map.
            myPreviousAnswer.put(obPreAns.QuestionId, ans);

        }

        // Checkbox rows are merged into the map. Each row's value goes in front of what is already
        // stored and any trailing comma is dropped, so rows "4" and then "7" give "4" and then
        // "7,4". A row with an empty value replaces the entry with an empty string.
        for (clsSurveyAnswer obPreAns : lstPreviousCheckAns) {
            Long qId = obPreAns.QuestionId;
            String presentValue = "";
            if (myPreviousAnswer.get(qId) == null) {
                presentValue = "";
            } else {
                presentValue = myPreviousAnswer.get(qId);
            }
            String ans = obPreAns.Answer;
            if (ans.length() > 0) {
                ans = (ans + "," + presentValue).replaceAll(",$", "");
            }
            myPreviousAnswer.put(qId, ans);
        }

        // The adapter gets the question list and the previous-answer map. Its getAnswers result is
        // what verifiedAnswered and save read.
        adapter = new ActivitiesCustomerAdapter(context, listQus, listAns, myPreviousAnswer);
        if (lvDetails != null) {
            lvDetails.setAdapter(adapter);
            lvDetails.setSelection(0);
        }

        btSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // If a mandatory answer is missing, the user can still save after confirming.
                // Choosing No keeps the screen open with the answers already entered.
                Boolean isAnswer = verifiedAnswered();

                if (isAnswer) {
                    save();
                } else {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setTitle("DSD");
                    alertDialogBuilder.setMessage(cm.GetTranslation(context, "Responses will be saved but there are some mandatory questions not completed. Continue?"));
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton(cm.GetTranslation(context, "Yes"),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    save();
                                }
                            });

                    alertDialogBuilder.setNegativeButton(cm.GetTranslation(context, "No"),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    Toast.makeText(context, cm.GetTranslation(context, "Please fill the Mandatory field"), Toast.LENGTH_LONG).show();
                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel leaves without saving. Photos taken in this session stay in Catch until
                // the next open clears the folder.
                startGraphActivity(Activities.class);

            }
        });


        // The evidence button is shown only when this configuration value is exactly "1".
        String isDisplayEvidenceActivityCustomer = dbHelper.configuration_GetNumeriValue("DisplayEvidenceActivities");

        btEvidence.setVisibility(View.GONE);
        if(isDisplayEvidenceActivityCustomer.equals("1"))
        {
            btEvidence.setVisibility(View.VISIBLE);
        }

        btEvidence.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The evidence is tied to this call and survey by joining the call's unique id and
                // the survey id with a dash.
                String evidenceObjectId=callUnqiueId +"-"+ surveyId;
                Intent theIntent = new Intent(context, MyCameraActivity.class);
                theIntent.putExtra("objectId", evidenceObjectId);
                theIntent.putExtra("customerId", String.valueOf(customerId));
                theIntent.putExtra("type", "activeCust");
                startActivity(theIntent);
            }
        });

    }

    /**
     * Returns false at the first mandatory question whose adapter answer is null or empty.
     * Optional questions are ignored, and an empty question list returns true.
     */
    private boolean verifiedAnswered() {
        boolean isAnsweredMandatory = true;
        final Map<Long, String> myAnswers = adapter.getAnswers();

        for (objSurveyQuestions ob : listQus) {
            if (ob.IsMandatory == 1) {
                if (myAnswers.get(ob.Id) == null) {
                    isAnsweredMandatory = false;
                    break;
                } else {
                    if (myAnswers.get(ob.Id).equals("")) {
                        isAnsweredMandatory = false;
                        break;
                    }
                }
            }
        }
        return isAnsweredMandatory;
    }

    /**
     * Deleting the call's existing responses first means a second save replaces the earlier rows
     * instead of adding to them. Questions with a null or empty answer get no row.
     */
    private void save() {
        surveyResponsesTable.deletePreviousSurveyAnswer(surveyId, callId);

        long rowId = 0;
        boolean isSaveSuccess = true;
        Map<Long, String> answers = adapter.getAnswers();

        String currentDateTime = Utilities.getStringDateTime();
        List<objSurveyResponses> lstAns = new ArrayList<>();

        for (objSurveyQuestions ob : listQus) {
            objSurveyResponses obAns = new objSurveyResponses();

            if (answers.get(ob.Id) != null) {
                if (!answers.get(ob.Id).equals("")) {
                    boolean isSkipInsert = false;
                    obAns.QuestionId = ob.Id;
                    // This flag defaults to 1. Only photo answers whose file is found in Catch set
                    // it to 0.
                    obAns.IsImageUpload=1;

                    // The type code picks the response column: "s" and "b" store text, "dc", "pc"
                    // and "n" a float, "dt" and "d" a database date, "dw" and "o" an integer (a 0
                    // is not saved), and "p" and "si" a file name. "ch" matches none of these
                    // branches and is handled when rows are inserted.
                    if (ob.QuestionType.equals("s") || ob.QuestionType.equals("b")) {
                        obAns.ResponseVarchar = answers.get(ob.Id);

                    } else if (ob.QuestionType.equals("dc") || ob.QuestionType.equals("pc") || ob.QuestionType.equals("n")) {
                        // Text that is not a number, such as a lone "-" or ".", is skipped.
                        try {
                            obAns.ResponseNumeric = Float.parseFloat(answers.get(ob.Id));
                        } catch (NumberFormatException e) {
                            isSkipInsert = true;
                        }

                    } else if (ob.QuestionType.equals("dt") || ob.QuestionType.equals("d")) {
                        boolean isDateTimeFormat = false;
                        String ans;
                        if (ob.QuestionType.equals("dt")) {
                            isDateTimeFormat = true;
                            ans = answers.get(ob.Id);

                            // A "dt" answer that does not split into exactly a date and a time
                            // gets " 00:00:00" appended before conversion, so a date alone is
                            // stored at midnight.
                            String[] arrAns = ans.split(" ");
                            int arrLen = arrAns.length;
                            if (arrLen != 2) {
                                ans = ans + " " + "00:00:00";
                            }
                        } else {
                            ans = answers.get(ob.Id);
                        }
                        String dbDateTime = Utilities.changeDisplayToDbDate(ans, isDateTimeFormat, isDateTimeFormat);
                        obAns.ResponseDateTime = dbDateTime;

                    }
                    else if (ob.QuestionType.equals("dw") || ob.QuestionType.equals("o")) {
                        String ans = answers.get(ob.Id);
                        int ansInt=Integer.parseInt(ans);
                        if(ansInt!=0)
                        {
                            obAns.ResponseNumeric=Integer.parseInt(answers.get(ob.Id));
                        }
                        else
                        {
                            isSkipInsert=true;
                        }
                    }
                    else if (ob.QuestionType.equals("p") || ob.QuestionType.equals("si")) {

                        // A photo answer is saved only if its file is in Catch. The file is then
                        // copied to Activities, replacing any file of the same name, and removed
                        // from Catch. If the file is missing, no row is written.
                        File myImagePath = new File(imageCatchDir,answers.get(ob.Id));
                        if(myImagePath.exists())
                        {
                            obAns.ResponseVarchar = answers.get(ob.Id);
                            obAns.IsImageUpload = 0;

                            File source = new File(imageCatchDir, answers.get(ob.Id));
                            File destination = new File(imageFinalDir,answers.get(ob.Id));
                            try {

                                if(myImagePath.exists())
                                {
                                    destination.delete();
                                }
                                FileUtils.copyFile(source,destination);
                                source.delete();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            isSkipInsert = true;
                        }

                    }

                    // The shared fields are set on a single response object. The checkbox loop
                    // below reuses this object for each option and changes only the value and the
                    // unique id.
                    obAns.CallId = callId;
                    obAns.SurveyId = surveyId;
                    obAns.CallUniqueId = callUnqiueId;
                    obAns.CustomerId = customerId;
                    obAns.RouteId = routeId;
                    obAns.CreatedBy = repId;
                    // ob.Id, repId and callId are longs, so they are added as numbers before the
                    // date text is appended. For example, ids 5, 10 and 3 give "18" followed by
                    // the date text.
                    obAns.UniqueId = ob.Id + repId + callId + Utilities.getStringDateWithoutSpace();
                    obAns.CreatedDate = currentDateTime;
                    obAns.IsSync = 0;

                    if(!isSkipInsert) {
                        if (ob.QuestionType.equals("ch")) {
                            // One row per checked option
                            String[] splitStr = answers.get(ob.Id).split(",");
                            for (String str : splitStr) {
                                obAns.ResponseNumeric = Integer.parseInt(str);
                                // Here the option value is put in front of the joined ids. For
                                // example, option 4 with ids 5, 10 and 3 gives "4_5103" followed
                                // by the date text.
                                obAns.UniqueId = Integer.parseInt(str) + "_" + ob.Id + repId + callId + Utilities.getStringDateWithoutSpace();
                                rowId = surveyResponsesTable.insertRow(obAns);
                                // One failed insert marks the whole save as failed, but the
                                // remaining rows are still inserted.
                                if (rowId <= 0) {
                                    isSaveSuccess = false;
                                }

                            }
                        } else {
                            rowId = surveyResponsesTable.insertRow(obAns);
                            if (rowId <= 0) {
                                isSaveSuccess = false;
                            }
                        }
                    }
                }
            }
        }

        // On failure the screen stays open so the user can try again. Rows that were already
        // inserted remain in the table.
        if (isSaveSuccess) {
            Toast.makeText(context, cm.GetTranslation(context, "Save Successfully"), Toast.LENGTH_LONG).show();
            startGraphActivity(Activities.class);

        } else {
            Toast.makeText(context, cm.GetTranslation(context, "Save Failed"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the given activity. This activity finishes only when Config's process-kill setting is
     * on; otherwise it stays on the back stack.
     */
    private void startGraphActivity(Class<? extends Activity> GraphActivity) {
        Intent intent = new Intent(ActivitiesCustomer.this, GraphActivity);
        startActivity(intent);
        if (new Config().GetProcessKill()) finish();
    }


    /**
     * Creates the Catch folder when it is missing. Otherwise it deletes each entry directly inside
     * the folder.
     */
    private void deleteAllCaptureImage() {
        if (!imageCatchDir.isDirectory()) {
            imageCatchDir.mkdirs();
        } else if (imageCatchDir.isDirectory()) {
            File[] allFiles = imageCatchDir.listFiles();
            for (File f : allFiles) {
                f.delete();
            }
        }

    }

    /**
     * Encodes a bitmap as PNG bytes. PNG is lossless, so the quality argument of 0 does not change
     * the output.
     */
    public static byte[] getBitmapAsByteArray(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
        return outputStream.toByteArray();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the user returns from another screen, such as the camera, the list is redrawn and
        // scrolled back to the adapter's last position. The 10 ms delay lets the redraw run before
        // setSelection.
        if (isPaused) {
            isPaused = false;
            final int position = adapter.getLastPosition();
            adapter.notifyDataSetChanged();
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lvDetails.setSelection(position);
                }
            }, 10);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }


}
