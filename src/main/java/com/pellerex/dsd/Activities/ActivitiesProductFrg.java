/*
 * Builds a survey grid for one call and saves it back as survey responses: one table row per
 * product or asset type, and one input cell per top-level question, prefilled from earlier
 * answers. The host must call setIds before the view is created, because onCreateView reads
 * surveyId, surveyType, isCompetitor and previousValues. onCreateView first loads the call, route,
 * customer and rep ids from settings and chooses which past answers to show. It then records each
 * top-level question's type in questionType, draws the headings with addHeading, and builds rows
 * whose cells carry "questionId-isMandatory" tags. On save, checkAnsweredMandatoryQuestion and
 * saveRecords walk the same table, reading those tags and each row's product id tag, and write one
 * response per filled cell after deleting the call's earlier answers for the survey.
 */
package com.pellerex.dsd.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.SurveyAssetsTable;
import com.pellerex.dsd.database_helper.SurveyProductsTable;
import com.pellerex.dsd.database_helper.SurveyQuestionsTable;
import com.pellerex.dsd.database_helper.SurveyResponsesTable;
import com.pellerex.dsd.database_helper.SurveysTable;
import com.pellerex.dsd.evidences.MyCameraActivity;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.objSurveyResponses;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State shared between onCreateView and the click handlers lives in fields. tbMain is built in
 * onCreateView and read back on save, so the cell order and tags written while building are what
 * the save path depends on.
 */
public class ActivitiesProductFrg extends Fragment {

    /**
     * Sent as the "Value" extra by startGraphActivity; nothing in this class assigns it after its
     * initial empty value.
     */
    private String IntentValue = "";
    private DatabaseHelper dbHelper;
    private SurveyProductsTable surveyProductsTable;
    private SurveyQuestionsTable surveyQuestionsTable;
    private SurveyResponsesTable surveyResponsesTable;
    private SurveyAssetsTable surveyAssetsTable;
    private SurveysTable surveysTable;
    private TableLayout tbMain;
    private Button btSave, btCancel;
    private Context context;
    private LinearLayout llColHeading;
    /**
     * Every question of the survey: top-level ones with ParentId 0, and dropdown options whose
     * ParentId is the id of the question that owns them.
     */
    private List<clsQuestion> listQus;
    /**
     * Answers used to prefill the cells, looked up by question id and product id in
     * getPreviousAnswer.
     */
    private List<clsSurveyAnswer> lstPreviousAns;
    private long selectId = 0;
    private long surveyId = 0;
    private String surveyType = "";
    private String surveyName = "";
    private long lastSelectId = 0;
    private int isCompetitor = 0;
    private String previousValues;
    private FloatingActionButton btEvidence;
    private long callId = 0;
    /**
     * Read from settings and the login user in onCreateView, then stamped on every response that
     * saveRecords inserts.
     */
    private long customerId, routeId, repId;
    /**
     * callUnqiueId is the unique id of the current call; it is copied into each response and
     * prefixes the evidence object id.
     */
    private String unqiueId = "", callUnqiueId = "";
    private CommonFunction cm = new CommonFunction();
    /**
     * Shared by every date cell's picker; it is replaced with the current time whenever an empty
     * cell opens its picker.
     */
    private Calendar myCalendar = Calendar.getInstance();
    /**
     * Maps each top-level question id to its type code. addHeading and saveRecords read it, so it
     * must be filled before either runs; a lookup of an id that is missing here returns null.
     */
    private Map<Long, String> questionType = new HashMap<Long, String>();

    /**
     * Must be called before the fragment's view is created, since onCreateView calls
     * previousValues.equals and a null there throws a NullPointerException. A surveyType of "A"
     * selects asset types, and a previousValues of "1" allows answers from an earlier call to be
     * shown.
     */
    public void setIds(int isCompetitor, long surveyId, String surveyType,
                       String surveyName, String previousValues) {
        this.isCompetitor = isCompetitor;
        this.surveyId = surveyId;
        this.surveyType = surveyType;
        this.surveyName = surveyName;
        this.previousValues = previousValues;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activities_product_frg, container, false);
        // Taken from the host activity and used later by every dialog, table helper and view, so
        // this relies on the fragment being attached.
        context = getActivity();
        tbMain = (TableLayout) view.findViewById(R.id.tbMain);
        btSave = (Button) view.findViewById(R.id.btSave);
        btCancel = (Button) view.findViewById(R.id.btCancel);
        llColHeading = (LinearLayout) view.findViewById(R.id.llColHeading);
        btEvidence = (FloatingActionButton) view.findViewById(R.id.btEvidence);
        TextView tvHeader = (TextView) view.findViewById(R.id.tvProduct);
        tvHeader.setText(surveyName);

        btSave.setText(cm.GetTranslation(context, "Save"));
        btCancel.setText(cm.GetTranslation(context, "Cancel"));

        dbHelper = new DatabaseHelper(context);
        // Integer.parseInt throws NumberFormatException if the Calls, Routes or ConsumerId setting
        // is not a whole number, so these settings must hold numbers before this screen opens.
        callId = Integer.parseInt(dbHelper.Settings_GetValue("Calls"));
        callUnqiueId = dbHelper.calls_GetUniqueId(callId);
        routeId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        repId = dbHelper.employees_getLoginUserId();
        customerId = Integer.parseInt(dbHelper
                .Settings_GetValue("ConsumerId"));

        surveyProductsTable = new SurveyProductsTable(context);
        surveyQuestionsTable = new SurveyQuestionsTable(context);
        surveyResponsesTable = new SurveyResponsesTable(context);
        surveyAssetsTable = new SurveyAssetsTable(context);
        surveysTable = new SurveysTable(context);

        // With "1", the current call's answers are used if checkIsPartiallyAnswered reports some
        // for this survey. Otherwise the answers come from the call id returned by
        // getLastResponseCallIdByCustomerId for this customer. Any other value shows only the
        // current call's answers.
        if (previousValues.equals("1")) {
            boolean isPartiallyAnswered = surveyResponsesTable
                    .checkIsPartiallyAnswered(surveyId, callId);
            long lastCallId;
            if (isPartiallyAnswered) {
                lstPreviousAns = surveyResponsesTable
                        .getAnswerBySurveyIdAndCallId(surveyId, callId);
            } else {
                lastCallId = surveyResponsesTable
                        .getLastResponseCallIdByCustomerId(customerId, callId);
                lstPreviousAns = surveyResponsesTable
                        .getAnswerBySurveyIdAndCallId(surveyId, lastCallId);
            }

        } else {

            lstPreviousAns = surveyResponsesTable
                    .getAnswerBySurveyIdAndCallId(surveyId, callId);

        }
        List<clSActivity> listProducts;
        // Survey type "A" builds one row per asset type; every other type builds one row per
        // product, filtered by the isCompetitor flag.
        if (surveyType.equals("A")) {
            listProducts = surveyAssetsTable.getAssetTypeBySurveysId(surveyId);
        } else {
            listProducts = surveyProductsTable.getProductsBySurveysId(surveyId,
                    isCompetitor);
        }


        // This one list drives the headings, the cells, the dropdown options and the save path.
        listQus = surveyQuestionsTable.getSurveyQuestionForProductType(surveyId);
        // When GetIsMandatoryPresent returns false, the loop below marks every question mandatory
        // before addHeading and the cells read IsMandatory. Each heading then ends in "*" and each
        // cell tag ends in "-1".
        boolean isAllQuestionMandatory = surveysTable.GetIsMandatoryPresent(surveyId);

        /***Check ParentId is 0 then Map will add for Heading***/
        for (clsQuestion obQuestion : listQus) {
            // Only top-level questions become columns; a question with a nonzero ParentId is a
            // dropdown option of the question with that id.
            if (obQuestion.ParentId == 0) {
                questionType.put(obQuestion.QuestionId, obQuestion.QuestionType);
            }

            if (!isAllQuestionMandatory) {
                obQuestion.IsMandatory = (long) 1;
            }
        }
        // Runs after the loop above because it reads questionType.
        addHeading();
        // index keeps the rows in listProducts order. Adding at that position places them ahead of
        // any child the layout already gave tbMain.
        int index = 0;
        for (clSActivity obQProduct : listProducts) {

            long pId = obQProduct.getProductId();
            String pName = obQProduct.getProductName();
            TableRow row = new TableRow(context);
            final TableRow.LayoutParams lp = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(lp);
            // The first cell is the product name; saveRecords skips TextView cells, so it never
            // becomes a response.
            TextView tv = new TextView(context);
            TableRow.LayoutParams buttonLayoutParams = new TableRow.LayoutParams(
                    400, 110);
            buttonLayoutParams.setMargins(1, 1, 1, 1);
            tv.setLayoutParams(buttonLayoutParams);
            tv.setTextColor(Color.parseColor("#FFFFFF"));
            tv.setTextSize(12);
            tv.setText(pName);
            row.addView(tv);


            // Adds one cell per top-level question in listQus order. addHeading walks the same
            // list in the same order, so each cell lines up under its heading. A type code not
            // handled below adds no cell.
            for (clsQuestion obQuestion : listQus) {
                if (obQuestion.ParentId == 0) {
                    // The row tag is the product id that saveRecords reads back; it is only set
                    // when the survey has at least one top-level question.
                    row.setTag(pId);

                    // The type code picks the widget: n whole number, pc percentage, dc decimal, s
                    // text, dw dropdown, d date, dt date-time, sc check box.
                    if (obQuestion.QuestionType.equals("n")) {
                        // Numeric
                        final EditText et = new EditText(context);
                        TableRow.LayoutParams buttonLayoutParams1 = new TableRow.LayoutParams(
                                180, 90);
                        buttonLayoutParams1.setMargins(1, 1, 1, 1);
                        et.setLayoutParams(buttonLayoutParams1);
                        // setFocusableInTouchMode(true) on the next line makes the view focusable
                        // again, so the field stays editable by touch.
                        et.setFocusable(false);
                        et.setFocusableInTouchMode(true);
                        et.setClickable(true);
                        et.setInputType(InputType.TYPE_CLASS_NUMBER);
                        et.setPadding(10, 0, 0, 0);
                        et.setTextColor(Color.parseColor("#000000"));
                        et.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        et.setTextSize(14);
                        String previousAns = getPreviousAnswer(obQuestion.QuestionId, pId);
                        et.setText(previousAns);
                        // Tag format is "questionId-isMandatory"; for example "42-1" marks
                        // mandatory question 42. The save-time checks split it on "-", reading
                        // part 0 as the question id and part 1 as the flag.
                        et.setTag(obQuestion.QuestionId + "-" + obQuestion.IsMandatory);
                        row.addView(et);
                    } else if (obQuestion.QuestionType.equals("pc")) {

                        // Percentage
                        final EditText etPercent = new EditText(context);
                        TableRow.LayoutParams buttonLayoutParams1 = new TableRow.LayoutParams(
                                180, 90);
                        buttonLayoutParams1.setMargins(1, 1, 1, 1);
                        etPercent.setLayoutParams(buttonLayoutParams1);
                        // Percentage cells take no typing. Setting the click listener below makes
                        // the view clickable again, and the value only changes through the seek
                        // bar dialog.
                        etPercent.setFocusable(false);
                        etPercent.setFocusableInTouchMode(false);
                        etPercent.setClickable(false);
                        etPercent.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        etPercent.setPadding(10, 0, 0, 0);
                        etPercent.setTextColor(Color.parseColor("#000000"));
                        etPercent.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        etPercent.setTextSize(14);
                        String previousAns = getPreviousAnswer(obQuestion.QuestionId, pId);
                        etPercent.setText(previousAns);
                        etPercent.setTag(obQuestion.QuestionId + "-" + obQuestion.IsMandatory);
                        // Copied into a final local so the click listener can use the product name
                        // as the dialog title.
                        final String s = pName;
                        etPercent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final AlertDialog.Builder alert = new AlertDialog.Builder(
                                        context);
                                alert.setTitle(s);
                                final LinearLayout linear = new LinearLayout(context);
                                linear.setOrientation(LinearLayout.VERTICAL);

                                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(10, 40, 10, 30);
                                final SeekBar seek = new SeekBar(context);
                                seek.setLayoutParams(params);
                                linear.addView(seek);

                                // The seek bar starts from the cell's value only when it is
                                // non-empty and all digits; anything else, such as "12.5", starts
                                // it at 0. TextUtils.isDigitsOnly is true for an empty string, so
                                // the empty check is what keeps parseInt from running on "".
                                // SeekBar's default maximum is 100.
                                String answerValue = etPercent.getText().toString().trim();
                                if (answerValue != null) {
                                    boolean digitsOnly = TextUtils.isDigitsOnly(answerValue);
                                    if (digitsOnly && !answerValue.equals("")) {
                                        seek.setProgress(Integer.parseInt(answerValue));
                                    } else {
                                        seek.setProgress(0);
                                    }
                                } else {
                                    seek.setProgress(0);
                                }

                                final TextView text = new TextView(context);
                                text.setText(String.valueOf(seek.getProgress()) + "%");
                                text.setPadding(10, 10, 10, 10);
                                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                text.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                                linear.addView(text);

                                alert.setView(linear);

                                seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {

                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {

                                    }

                                    @Override
                                    public void onProgressChanged(SeekBar seekBar,
                                                                  int progress, boolean fromUser) {
                                        // The label follows the thumb while dragging. The cell
                                        // itself changes only on OK; Cancel leaves it as it was.
                                        text.setText(String.valueOf(seek.getProgress()) + "%");

                                    }
                                });
                                alert.setPositiveButton(cm.GetTranslation(context, "OK"),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,int id) {
                                                // Writes a whole number; for example, dragging to 35
                                                // stores "35", which saveRecords later parses as a
                                                // float.
                                                etPercent.setText(String.valueOf(seek.getProgress()));
                                            }
                                        });
                                alert.setNegativeButton(cm.GetTranslation(context, "Cancel"),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,int id) {
                                            }
                                        });
                                alert.show();
                            }
                        });
                        row.addView(etPercent);
                    } else if (obQuestion.QuestionType.equals("dc")) {

                        // Decimal
                        final EditText et = new EditText(context);
                        TableRow.LayoutParams buttonLayoutParams1 = new TableRow.LayoutParams(
                                180, 90);
                        buttonLayoutParams1.setMargins(1, 1, 1, 1);
                        et.setLayoutParams(buttonLayoutParams1);
                        et.setFocusable(false);
                        et.setFocusableInTouchMode(true);
                        et.setClickable(true);
                        // Decimal cells accept a sign and a decimal point, and saveRecords parses
                        // them with Float.parseFloat.
                        et.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED
                                | InputType.TYPE_CLASS_NUMBER);
                        et.setPadding(10, 0, 0, 0);
                        et.setTextColor(Color.parseColor("#000000"));
                        et.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        et.setTextSize(14);
                        String previousAns = getPreviousAnswer(obQuestion.QuestionId, pId);
                        et.setText(previousAns);
                        et.setTag(obQuestion.QuestionId + "-" + obQuestion.IsMandatory);
                        row.addView(et);
                    } else if (obQuestion.QuestionType.equals("s")) {
                        // String
                        final EditText et = new EditText(context);
                        TableRow.LayoutParams buttonLayoutParams1 = new TableRow.LayoutParams(
                                180, 90);
                        buttonLayoutParams1.setMargins(1, 1, 1, 1);
                        et.setLayoutParams(buttonLayoutParams1);
                        et.setFocusable(false);
                        et.setFocusableInTouchMode(true);
                        et.setClickable(true);
                        et.setInputType(InputType.TYPE_CLASS_TEXT);
                        et.setPadding(10, 0, 0, 0);
                        et.setTextColor(Color.parseColor("#000000"));
                        et.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        et.setTextSize(14);
                        String previousAns = getPreviousAnswer(obQuestion.QuestionId, pId);
                        et.setText(previousAns);
                        et.setTag(obQuestion.QuestionId + "-" + obQuestion.IsMandatory);
                        row.addView(et);
                    } else if (obQuestion.QuestionType.equals("dw")) {
                        // Drop down list

                        Spinner sp = new Spinner(context);

                        TableRow.LayoutParams buttonLayoutParams1 = new TableRow.LayoutParams(
                                280, 90);
                        buttonLayoutParams1.setMargins(1, 1, 1, 1);
                        sp.setLayoutParams(buttonLayoutParams1);
                        sp.setFocusable(false);
                        // Not focusable; a tap opens the dropdown list.
                        sp.setFocusableInTouchMode(false);
                        sp.setClickable(true);
                        sp.setPadding(10, 0, 0, 0);
                        sp.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        sp.setTag(obQuestion.QuestionId + "-" + obQuestion.IsMandatory);
                        // Position 0 is the translated "Select" entry with id 0, which saveRecords
                        // treats as no answer.
                        List<SpinnerObject> dwItems = new ArrayList<SpinnerObject>();
                        SpinnerObject selectItem = new SpinnerObject(0, cm.GetTranslation(context, "Select"));
                        dwItems.add(selectItem);
                        long qid = obQuestion.QuestionId;
                        // Options are the questions whose ParentId equals this question's id,
                        // numbered 1, 2, 3 in listQus order. That number, not the option's own
                        // question id, is what gets saved. For example, with options A, B and C
                        // under question 10, choosing B saves 2.
                        int i = 1;
                        for (clsQuestion ob : listQus) {
                            if (ob.ParentId == qid) {
                                SpinnerObject obj = new SpinnerObject(i,
                                        ob.Question);
                                dwItems.add(obj);
                                i++;
                            }
                        }
                        // ArrayAdapter shows each SpinnerObject through its toString.
                        ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(
                                context, R.layout.spinner_item_activities, dwItems);
                        dataAdapter
                                .setDropDownViewResource(R.layout.spinner_dropdown_item);
                        sp.setAdapter(dataAdapter);
                        String previousAns = getPreviousAnswer(obQuestion.QuestionId, pId);

                        // The stored answer is parsed as an int and passed to setSpinnerItemById.
                        // Integer.valueOf throws if the stored text is not a plain whole number.
                        if (!previousAns.equals("")) {
                            int previousId = Integer.valueOf(previousAns);
                            Utilities.setSpinnerItemById(sp, previousId);
                        }
                        row.addView(sp);
                    } else if (obQuestion.QuestionType.equals("d")) {
                        final EditText date = new EditText(context);
                        TableRow.LayoutParams buttonLayoutParams1 = new TableRow.LayoutParams(
                                220, 90);
                        buttonLayoutParams1.setMargins(1, 1, 1, 1);
                        date.setLayoutParams(buttonLayoutParams1);
                        date.setFocusable(false);
                        date.setFocusableInTouchMode(false);
                        date.setClickable(false);
                        date.setPadding(10, 0, 0, 0);
                        date.setTextColor(Color.parseColor("#000000"));
                        date.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        date.setTextSize(14);
                        // Stored date answers are converted from their database form to display
                        // form before they are shown; an empty previous answer goes through the
                        // same converter.
                        String ans = Utilities.changeDbDateToDisplayDate(
                                getPreviousAnswer(obQuestion.QuestionId, pId),
                                false, false);
                        date.setText(ans);
                        date.setTag(obQuestion.QuestionId + "-" + obQuestion.IsMandatory);
                        // The cell is not focusable, so the picker dialog opened on click is the
                        // only way to change it.
                        date.setOnClickListener(onClickDateEdidText(date, false));
                        row.addView(date);
                    } else if (obQuestion.QuestionType.equals("dt")) {
                        final EditText dateTime = new EditText(context);
                        TableRow.LayoutParams buttonLayoutParams1 = new TableRow.LayoutParams(
                                400, 90);
                        buttonLayoutParams1.setMargins(1, 1, 1, 1);
                        dateTime.setLayoutParams(buttonLayoutParams1);
                        dateTime.setFocusable(false);
                        dateTime.setFocusableInTouchMode(false);
                        dateTime.setClickable(false);
                        dateTime.setPadding(10, 0, 0, 0);
                        dateTime.setTextColor(Color.parseColor("#000000"));
                        dateTime.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        dateTime.setTextSize(14);
                        String ans = Utilities
                                .changeDbDateToDisplayDate(getPreviousAnswer(obQuestion.QuestionId, pId),
                                        true, true);
                        dateTime.setText(ans);
                        dateTime.setTag(obQuestion.QuestionId + "-" + obQuestion.IsMandatory);
                        // Passing true makes the picker go on to a time picker once the date is
                        // chosen.
                        dateTime.setOnClickListener(onClickDateEdidText(dateTime, true));
                        row.addView(dateTime);
                    } else if (obQuestion.QuestionType.equals("sc")) {
                        AppCompatCheckBox ch = new AppCompatCheckBox(context);
                        TableRow.LayoutParams buttonLayoutParams1 = new TableRow.LayoutParams(
                                200, 90);
                        buttonLayoutParams1.setMargins(1, 1, 1, 1);
                        ch.setLayoutParams(buttonLayoutParams1);
                        ch.setFocusable(false);
                        ch.setFocusableInTouchMode(false);
                        ch.setClickable(true);
                        buttonLayoutParams1.gravity = Gravity.CENTER;
                        ch.setPadding(10, 0, 0, 0);
                        ch.setTag(obQuestion.QuestionId + "-" + obQuestion.IsMandatory);
                        String previousAns = getPreviousAnswer(obQuestion.QuestionId, pId);
                        // Boolean.parseBoolean yields true only for "true" in any letter case, so
                        // any other stored text unchecks the box. With no stored answer, the box
                        // stays unchecked.
                        if (!previousAns.equals("")) {
                            boolean previousAnsBool = Boolean.parseBoolean(previousAns);
                            ch.setChecked(previousAnsBool);

                        }
                        Utilities.setCheckBoxColor(ch);
                        row.addView(ch);
                    }
                }
            }
            tbMain.addView(row, index);
            index++;
        }

        // Leaves without saving and returns to the Activities screen.
        btCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startGraphActivity(com.pellerex.dsd.Activities.Activities.class);
            }
        });

        btSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Missing mandatory answers do not block saving. The dialog lets the user save
                // anyway with Yes, or stay on the screen with No.
                if (checkAnsweredMandatoryQuestion()) {
                    // Save all the records and back to main activity
                    saveRecords();
                } else {
                    // Not cancelable, so the user must pick Yes or No.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                            context);
                    alertDialogBuilder.setTitle("DSD");
                    alertDialogBuilder
                            .setMessage(
                                    cm.GetTranslation(
                                            context,
                                            "Responses will be saved but there are some mandatory questions not completed. Continue?"))
                            .setCancelable(false)
                            .setPositiveButton(
                                    cm.GetTranslation(context, "Yes"),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,int id) {
                                            saveRecords();
                                        }
                                    })
                            .setNegativeButton(
                                    cm.GetTranslation(context, "No"),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,int id) {
                                            dialog.dismiss();
                                            Toast.makeText(
                                                    context,
                                                    cm.GetTranslation(context,"Please fill the Mandatory field"),
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }

            }
        });

        // The evidence button is shown only when the configuration value is exactly "1"; any other
        // value leaves it hidden.
        String isDisplayEvidenceActivitiesProduct = dbHelper.configuration_GetNumeriValue("DisplayEvidenceActivities");
        btEvidence.setVisibility(View.GONE);
        if(isDisplayEvidenceActivitiesProduct.equals("1")){
            btEvidence.setVisibility(View.VISIBLE);
        }
        btEvidence.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Evidence is linked to this call and survey through callUnqiueId + "-" +
                // surveyId, so every photo taken here for the same call and survey shares one
                // object id.
                String evidenceObjectId = callUnqiueId + "-" + surveyId;
                Intent theIntent = new Intent(context, MyCameraActivity.class);
                theIntent.putExtra("objectId", evidenceObjectId);
                theIntent.putExtra("customerId",String.valueOf(customerId));
                theIntent.putExtra("type", "activity");
                startActivity(theIntent);
            }
        });


        return view;
    }

    /**
     * Walks every cell of every table row and returns false at the first mandatory field whose
     * trimmed text is empty. Only EditText cells are checked, so spinner and check box cells never
     * cause a false result. Cells are recognised by the class name at the start of the view's
     * toString.
     */
    private boolean checkAnsweredMandatoryQuestion() {
        boolean isAnsweredMandatory = true;

        View v, vCell;
        // Get Table Row from table
        int j = tbMain.getChildCount();
        for (int i = 0; i < j; i++) {
            v = tbMain.getChildAt(i);
            if (v instanceof TableRow) {
                TableRow row = (TableRow) v;
                for (int x = 0; x < row.getChildCount(); x++) {
                    vCell = row.getChildAt(x);
                    if (vCell.toString().contains("EditText")) {
                        EditText et = (EditText) vCell;
                        // Reads part 1 of the "questionId-isMandatory" tag; "42-1" gives 1.
                        int isMandatory = Integer.valueOf(et.getTag().toString().split("-")[1]);
                        if (isMandatory == 1) {
                            String value = et.getText().toString().trim();
                            if (value.length() == 0) {
                                return false;
                            }
                        }
                    }
                }
            }
        }

        return isAnsweredMandatory;
    }

    /**
     * Replaces the call's answers for this survey and shows a toast with the result. The success
     * toast and the return to Activities happen only if every insert returned a positive result;
     * otherwise the screen stays open with a failure toast.
     */
    private void saveRecords() {
        // Deleting first means each save writes the current grid afresh, so saving twice does not
        // duplicate answers.
        surveyResponsesTable.deletePreviousSurveyAnswer(surveyId, callId);
        View v, vCell;
        objSurveyResponses obAns;
        // Get Table Row from table
        String currentDateTime = Utilities.getStringDateTime();
        boolean isSaveSuccess = true;
        int j = tbMain.getChildCount();
        // Set the Product and ProductId of Survey Answer
        for (int i = 0; i < j; i++) {
            v = tbMain.getChildAt(i);
            if (v instanceof TableRow) {
                // One response object per product row; its answer fields are reset for each cell
                // so a value from the previous cell is not carried over.
                obAns = new objSurveyResponses();
                TableRow row = (TableRow) v;
                // The product id comes from the row tag set in onCreateView.
                obAns.ProductId = Integer.valueOf(row.getTag().toString());
                for (int x = 0; x < row.getChildCount(); x++) {
                    boolean isSkipInsert = false;
                    vCell = row.getChildAt(x);
                    obAns.ResponseVarchar = "";
                    obAns.ResponseNumeric = 0;
                    obAns.ResponseDateTime = "";
                    obAns.ResponseText = "";
                    // Cells are told apart by the class name in toString, and each branch reads
                    // the question id from part 0 of the cell's tag.
                    if (vCell.toString().contains("EditText")) {
                        EditText et = (EditText) vCell;

                        obAns.QuestionId = Integer.valueOf(et.getTag().toString().split("-")[0]);
                        String value = et.getText().toString().trim();

                        // Numeric, percentage and decimal answers go to ResponseNumeric as a
                        // float. An empty or unparsable value saves nothing for that cell: "abc"
                        // is skipped, while "3.5" is saved as 3.5.
                        if (questionType.get(obAns.QuestionId).equals("n") || questionType.get(obAns.QuestionId).equals("pc") // Numeric & Percentage
                                || questionType.get(obAns.QuestionId).equals("dc")) {  // Decimal
                            if (value.equals("")) {
                                isSkipInsert = true;
                            } else {
                                try {
                                    obAns.ResponseNumeric = Float.parseFloat(et.getText().toString());
                                } catch (NumberFormatException e) {
                                    isSkipInsert = true;
                                }
                            }

                        } else if (questionType.get(obAns.QuestionId).equals("dt")) { // Datetime
                            // Date-time text as written by getTime, day-month-year followed by a
                            // time such as "9:5:00", is converted to the database form.
                            if (value.equals("")) {
                                isSkipInsert = true;
                            } else {
                                value = Utilities.changeDisplayToDbDate(value, true, true);
                                obAns.ResponseDateTime = value;
                            }
                        } else if (questionType.get(obAns.QuestionId).equals("d")) { // Date
                            if (value.equals("")) {
                                isSkipInsert = true;
                            } else {
                                // Date cells hold only a day, so " 00:00:00" is appended and the
                                // same date-time converter is used; for example, day 5 of month 3
                                // becomes "5-3-" plus the year and " 00:00:00" before conversion.
                                String value1 = value + " 00:00:00";
                                value1 = Utilities.changeDisplayToDbDate(value1, true, true);
                                obAns.ResponseDateTime = value1;
                            }
                        } else if (questionType.get(obAns.QuestionId).equals("s")) {
                            if (value.equals("")) {
                                isSkipInsert = true;
                            } else {
                                obAns.ResponseVarchar = value;
                            }
                        }
                    } else if (vCell.toString().contains("Spinner")) {
                        // The selected item's id is the 1-based option number, saved as a float; 0
                        // is the "Select" entry and saves nothing.
                        Spinner sp = (Spinner) vCell;
                        obAns.QuestionId = Integer.valueOf(sp.getTag().toString().split("-")[0]);
                        int value = ((SpinnerObject) sp.getSelectedItem()).getId(); //Get Selected Question ID
                        if (value == 0) {
                            isSkipInsert = true;
                        } else {
                            obAns.ResponseNumeric = Float.parseFloat(String.valueOf(value));
                        }
                    } else if (vCell.toString().contains("AppCompatCheckBox")) {
                        // Check boxes are never skipped, so an unchecked box is saved as "false".
                        AppCompatCheckBox ch = (AppCompatCheckBox) vCell;
                        obAns.QuestionId = Integer.valueOf(ch.getTag().toString().split("-")[0]);
                        obAns.ResponseVarchar = ch.isChecked() ? "true" : "false";
                    } else if (vCell.toString().contains("TextView")) {
                        // Plain TextView cells hold the product name, not answers.
                        isSkipInsert = true;
                    }

                    if (!isSkipInsert) {
                        // Every saved response gets the survey, call, customer, route and rep ids
                        // read in onCreateView.
                        obAns.SurveyId = surveyId;
                        obAns.CallId = callId;
                        obAns.CallUniqueId = callUnqiueId;
                        obAns.CustomerId = customerId;
                        obAns.RouteId = routeId;
                        obAns.CreatedBy = repId;
                        obAns.IsImageUpload = 1;
                        // The product id is put in front of the joined QuestionId, repId and
                        // callId. For example product 5, question 7, rep 3 and call 100 give
                        // "5_73100" followed by the date text.
                        obAns.UniqueId = obAns.ProductId + "_"
                                + obAns.QuestionId + repId + callId
                                + Utilities.getStringDateWithoutSpace();
                        obAns.CreatedDate = currentDateTime;
                        obAns.IsSync = 0;
                        // Save
                        if (surveyResponsesTable.insertRow(obAns) <= 0) {
                            // An insertRow result of 0 or less counts as a failed insert. The
                            // remaining cells are still inserted, and the overall result is
                            // reported once below.
                            isSaveSuccess = false;
                        }

                    }
                }

            }
        }

        // Check Insert Status
        if (isSaveSuccess) {
            Toast.makeText(context,
                    cm.GetTranslation(context, "Save Successfully"),
                    Toast.LENGTH_LONG).show();
            startGraphActivity(com.pellerex.dsd.Activities.Activities.class);
        } else {
            Toast.makeText(context, cm.GetTranslation(context, "Save Failed"),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the given activity with the "Value" extra. The host activity is finished only when
     * Config's process-kill flag is set; otherwise it stays on the back stack.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("Value", IntentValue);
        startActivity(intent);
        boolean isProcessKill = new Config().GetProcessKill();
        if (isProcessKill) {
            getActivity().finish();
        }
    }


    /**
     * Adds one heading label per top-level question to llColHeading, in the same listQus order as
     * the row cells, sized by question type. A mandatory question's label gets a trailing "*"; a
     * question "Price" becomes "Price*".
     */
    private void addHeading() {
        for (clsQuestion obQuestion : listQus) {
            if (obQuestion.ParentId == 0) {
                TextView tv = new TextView(context);
                final TextView tvStar = new TextView(context);
                // The type comes from questionType, so this must run after that map is filled. A
                // type other than those listed keeps the TextView's default layout parameters.
                if (questionType.get(obQuestion.QuestionId).equals("dt")) {
                    TableRow.LayoutParams buttonLayoutParams = new TableRow.LayoutParams(
                            380, 80);
                    buttonLayoutParams.setMargins(1, 1, 1, 1);
                    tv.setLayoutParams(buttonLayoutParams);
                } else if (questionType.get(obQuestion.QuestionId).equals("n")
                        || questionType.get(obQuestion.QuestionId).equals("pc") ||
                        questionType.get(obQuestion.QuestionId).equals("dc") ||
                        questionType.get(obQuestion.QuestionId).equals("s")) {
                    TableRow.LayoutParams buttonLayoutParams = new TableRow.LayoutParams(
                            180, 80);
                    buttonLayoutParams.setMargins(1, 1, 1, 1);
                    tv.setLayoutParams(buttonLayoutParams);
                } else if (questionType.get(obQuestion.QuestionId).equals("dw")) {
                    TableRow.LayoutParams buttonLayoutParams = new TableRow.LayoutParams(
                            280, 80);
                    buttonLayoutParams.setMargins(1, 1, 1, 1);
                    tv.setLayoutParams(buttonLayoutParams);
                } else if (questionType.get(obQuestion.QuestionId).equals("d")) {
                    TableRow.LayoutParams buttonLayoutParams = new TableRow.LayoutParams(
                            200, 80);
                    buttonLayoutParams.setMargins(1, 1, 1, 1);
                    tv.setLayoutParams(buttonLayoutParams);
                } else if (questionType.get(obQuestion.QuestionId).equals("sc")) {
                    TableRow.LayoutParams buttonLayoutParams = new TableRow.LayoutParams(
                            200, 80);
                    buttonLayoutParams.setMargins(1, 1, 1, 1);
                    tv.setLayoutParams(buttonLayoutParams);
                }

                tv.setPadding(10, 0, 0, 0);
                tv.setTextColor(Color.parseColor("#FFFFFF"));
                tv.setBackgroundColor(Color.parseColor("#6698FF"));
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(14);
                String strHeading = obQuestion.Question
                        + ((obQuestion.IsMandatory == 1) ? "*" : "");
                tv.setText(strHeading);
                llColHeading.addView(tv);
                tvStar.setText("*");


            }
        }
    }

    /**
     * Returns a click listener for a date cell. It opens a date picker preset to the cell's
     * current date, or today when the cell is empty. On a chosen date it writes day-month-year
     * text, or when isDateTime is true it hands that text to getTime to add a time.
     */
    View.OnClickListener onClickDateEdidText(final EditText dEditText, final boolean isDateTime) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured before the dialog opens so getTime can preset the time picker from the
                // cell's earlier value.
                final String oldValue = dEditText.getText().toString();

                // A new listener is created on each click, so the first-callback flag starts fresh
                // for every dialog.
                final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                    // Handles only the first callback of the dialog
                    boolean mFirst = true;

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        if (mFirst) {
                            mFirst = false;
                            myCalendar.set(Calendar.YEAR, year);
                            myCalendar.set(Calendar.MONTH, monthOfYear + 1);
                            myCalendar.set(Calendar.DATE, dayOfMonth);
                            // Day and month are written without zero padding; for example, day 5
                            // with month index 2 gives "5-3-" followed by the year. The picker's
                            // month is zero-based, hence the + 1.
                            String dt = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                            if (isDateTime) {
                                getTime(dEditText, oldValue, dt);
                            } else {
                                dEditText.setText(dt);
                            }

                        }
                    }

                };
                String answerValue = oldValue;
                if (isDateTime) {
                    // For a date-time cell, only the date part of the current text is used to
                    // preset the picker.
                    answerValue = Utilities.getDateFromDateTime(oldValue);
                }
                int answerYear, answerMonth, answerDay;
                if (!answerValue.equals("")) {
                    // The text is read as day-month-year, the order written by the listener above;
                    // the month is reduced by 1 because DatePickerDialog expects zero-based
                    // months.
                    String arrDate[] = answerValue.split("-");
                    answerMonth = Integer.valueOf(arrDate[1]) - 1;
                    answerDay = Integer.valueOf(arrDate[0]);
                    answerYear = Integer.valueOf(arrDate[2]);
                } else {
                    // An empty cell presets the picker to today and also resets the shared
                    // myCalendar.
                    myCalendar = Calendar.getInstance();
                    answerMonth = myCalendar.get(Calendar.MONTH);
                    answerDay = myCalendar.get(Calendar.DAY_OF_MONTH);
                    answerYear = myCalendar.get(Calendar.YEAR);
                }
                new DatePickerDialog(context, date, answerYear, answerMonth, answerDay).show();
            }

        };
    }

    /**
     * Opens a 24-hour time picker preset from the time part of oldValue, or the current time when
     * that part has no ":". It then writes the chosen date text plus the time into the cell.
     */
    private void getTime(final EditText dEditText, String oldValue, final String newDateValue) {
        int hour, minute;
        String answerValue = oldValue;
        if (answerValue != null) {
            answerValue = Utilities.getTimeFromDateTime(answerValue);
            // The text is read as hour:minute; a time part without ":" falls back to the current
            // hour and minute.
            if (answerValue.contains(":")) {
                String arrTime[] = answerValue.split(":");
                hour = Integer.valueOf(arrTime[0]);
                minute = Integer.valueOf(arrTime[1]);
            } else {
                Calendar mcurrentTime = Calendar.getInstance();
                hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                minute = mcurrentTime.get(Calendar.MINUTE);
            }
        } else {
            Calendar mcurrentTime = Calendar.getInstance();
            hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            minute = mcurrentTime.get(Calendar.MINUTE);
        }
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Hour and minute are not zero-padded and seconds are always 00; for example, 9
                // and 5 give "9:5:00" after the date text and a space.
                dEditText.setText(newDateValue + " " + selectedHour + ":" + selectedMinute + ":00");
            }
        }, hour, minute, true);

        mTimePicker.setTitle(cm.GetTranslation(context, "Select Time"));
        mTimePicker.show();
    }

    /**
     * Searches the loaded answers in order and returns the first one matching both the question
     * and the product. Returns an empty string when none matches, which every caller treats as no
     * previous answer.
     */
    private String getPreviousAnswer(long questionId, long productId) {

        for (clsSurveyAnswer obAns : lstPreviousAns) {
            if (obAns.QuestionId == questionId && obAns.ProductId == productId) {

                return obAns.Answer;
            }
        }
        return "";
    }
}
