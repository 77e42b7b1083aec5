/*
 * Renders one list row per survey question and keeps the user's answers in a map keyed by question
 * id. getView inflates a row and hides every input section. It then shows only the section that
 * matches the question's type code, restores any stored answer into it and attaches listeners.
 * Those listeners write back through setAnswerValue, setCheckBoxAnswerValue or
 * updateDateTimeToTextBox, so each answer is kept as a string whose form depends on the type.
 * Photo and signature questions store a generated file name and hand off to the camera or to
 * SigntuareCapture. The hosting screen reads the results through getAnswers and getLastPosition.
 */
package com.pellerex.dsd.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.pellerex.commonfunction.BitmapUtility;
import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.sfa_order.SigntuareCapture;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.objSurveyQuestions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ActivitiesCustomerAdapter extends BaseAdapter {

    /**
     * Cast to Activity in capturePhoto and startGraphActivity, so the adapter must be created with
     * an Activity context for those paths; a plain Context would throw ClassCastException there.
     */
    private Context current_context;
    /**
     * Request code passed to startActivityForResult when launching the camera, so the hosting
     * activity's onActivityResult sees 1888 for photo captures.
     */
    private static final int CAMERA_REQUEST = 1888;
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    /**
     * Output location handed to the camera app: a content URI on API 24 and up, otherwise a file
     * URI for the same file.
     */
    private Uri imageUri;
    private File currentPhotoPath;
    /**
     * Folder for both captured photos and signatures; photo and signature answers are file names
     * resolved against this folder when a row binds.
     */
    private File myImageDir;
    /**
     * fileDateTime is stamped once in the constructor, so every file name this adapter builds for
     * a given question is identical; capturing the same question again reuses and overwrites that
     * name.
     */
    private String uploadFileName, fileDateTime, imageFileName;

    private DatabaseHelper dbHelper;
    private LayoutInflater mLayoutInflater;
    /**
     * Source of the rows: position N in the list shows listQus.get(N), and its Id is the key used
     * in myAnswer.
     */
    List<objSurveyQuestions> listQus = Collections.emptyList();
    /**
     * Answer choices for all questions together; option, checkbox and dropdown rows each filter it
     * by QuestionId to build their own choices.
     */
    List<clsSurveyAnswer> listAns = Collections.emptyList();
    List<clsSurveyAnswer> listCheckAnser = Collections.emptyList();
    List<clsSurveyAnswer> listPreviousAns = Collections.emptyList();
    private CommonFunction cm = new CommonFunction();
    private Calendar myCalendar = Calendar.getInstance();
    private long routeId;

    /**
     * Question id to answer string. By type: "b" holds "true"/"false"; "p"/"si" a file name; "dc",
     * "s", "n" raw typed text; "pc" a 0 to 100 integer; "o" and "dw" a choice id; "ch"
     * comma-separated choice ids; "d" dd-MM-yyyy; "dt" date, a space, then time.
     */
    private Map<Long, String> myAnswer = new HashMap<Long, String>();
    private Map<Long, String> myPreviousAnswer = new HashMap<Long, String>();
    /**
     * Scratch value rewritten on every getView call with the id of the row being bound, so it only
     * holds the right id during that call; listeners re-read the id from listQus instead.
     */
    private long qId = 0;
    /**
     * Row position of the last photo or signature button pressed, exposed through getLastPosition
     * for use once the launched screen returns.
     */
    private int lastPosition = 0;

    /**
     * myPreviousAnswer seeds the answers shown on first display; listAns must hold the choices for
     * every option, checkbox and dropdown question in listQus.
     */
    public ActivitiesCustomerAdapter(Context current_context, List<objSurveyQuestions> listQus, List<clsSurveyAnswer> listAns, Map<Long, String> myPreviousAnswer) {
        this.current_context = current_context;
        this.dbHelper = new DatabaseHelper(this.current_context);
        this.listQus = listQus;
        this.listAns = listAns;
        this.myPreviousAnswer = myPreviousAnswer;
        // Both answer fields point at the caller's map, not a copy, so every edit made here is
        // also visible through the map the caller passed in.
        this.myAnswer=myPreviousAnswer;
        // Photos and signatures are resolved against the SFA/Catch folder under external storage;
        // capturePhoto creates it if it is missing.
        this.myImageDir = new File(Environment.getExternalStorageDirectory() + "/SFA/Catch");
        // The route id from the "Routes" setting becomes part of generated file names; a setting
        // that is not an integer makes parseInt throw and the constructor fail.
        this.routeId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        this.fileDateTime = Utilities.getStringDateWithoutSpace();
        mLayoutInflater = (LayoutInflater) current_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Caches the views of one inflated row so a reused row skips the findViewById lookups; it is
     * stored as the row's tag.
     */
    private static class ViewHolder {
        protected TextView txtId;
        protected TextView txtName;
        protected TextView txtMandatory;
        protected EditText txtDecimal;
        protected EditText txtPercentage;
        protected EditText txtString;
        protected EditText txtInteger;
        protected EditText txtDate;
        protected EditText txtDtDate;
        protected EditText txtDtTime;
        protected RadioGroup rgYesNo;
        protected RadioGroup rgRadioOption;
        protected ImageView btPhotos;
        protected ImageView btSignature;
        protected ImageView btPhotoTick;
        protected ImageView btSignTick;
        protected ImageView ivPhoto;
        protected ImageView ivSignature;
        protected RadioButton rbYes;
        protected RadioButton rbNo;
        protected Spinner lstDropdown;
        protected LinearLayout llDecimal;
        protected LinearLayout llOption;
        protected LinearLayout llString;
        protected LinearLayout llInteger;
        protected LinearLayout llPercentage;
        protected LinearLayout llBoolean;
        protected LinearLayout llDropdown;
        protected LinearLayout llDateTime;
        protected LinearLayout llDate;
        protected LinearLayout llPhoto;
        protected LinearLayout llSignature;
        protected LinearLayout llCheckbox;

        /**
         * Position this holder was last bound to, set on each bind.
         */
        int ref;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so when the list hands back a convertView it is one
        // that was built for this same position. A row's inputs and listeners are never reused for
        // a different question.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // At least 1 is returned because the list requires a positive type count even when there
        // are no questions.
        return Math.max(1, getCount());
    }

    @Override
    public long getItemId(int position) {
        // Rows are identified by position in listQus only; neither getItemId nor getItem carries
        // data.
        return 0;
    }

    @Override
    public int getCount() {
        return listQus.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the row's root layout parameters from XML are not
            // applied against the list.
            convertView = mLayoutInflater.inflate(R.layout.activitiescustomer_rows, null);

            holder.txtId = (TextView) convertView.findViewById(R.id.txtId);
            holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
            holder.txtMandatory = (TextView) convertView.findViewById(R.id.txtMandatory);
            holder.txtDecimal = (EditText) convertView.findViewById(R.id.txtDecimal);
            holder.txtPercentage = (EditText) convertView.findViewById(R.id.txtPercentage);

            holder.txtString = (EditText) convertView.findViewById(R.id.txtString);
            holder.txtInteger = (EditText) convertView.findViewById(R.id.txtInteger);
            holder.txtDate = (EditText) convertView.findViewById(R.id.txtDate);
            holder.txtDtDate = (EditText) convertView.findViewById(R.id.txtDtDate);
            holder.txtDtTime = (EditText) convertView.findViewById(R.id.txtDtTime);
            holder.rgYesNo = (RadioGroup) convertView.findViewById(R.id.rgYesNo);
            holder.rgRadioOption = (RadioGroup) convertView.findViewById(R.id.rgRadioOption);
            holder.btPhotos = (ImageView) convertView.findViewById(R.id.btPhotos);
            holder.btPhotoTick = (ImageView) convertView.findViewById(R.id.btPhotoTick);
            holder.btSignature = (ImageView) convertView.findViewById(R.id.btSignature);
            holder.btSignTick = (ImageView) convertView.findViewById(R.id.btSignTick);
            holder.ivPhoto = (ImageView) convertView.findViewById(R.id.ivPhoto);
            holder.ivSignature = (ImageView) convertView.findViewById(R.id.ivSignature);

            holder.lstDropdown = (Spinner) convertView.findViewById(R.id.lstDropdown);
            holder.rbYes = (RadioButton) convertView.findViewById(R.id.rbYes);
            holder.rbNo = (RadioButton) convertView.findViewById(R.id.rbNo);

            holder.llDecimal = (LinearLayout) convertView.findViewById(R.id.llDecimal);
            holder.llOption = (LinearLayout) convertView.findViewById(R.id.llOption);
            holder.llString = (LinearLayout) convertView.findViewById(R.id.llString);
            holder.llInteger = (LinearLayout) convertView.findViewById(R.id.llInteger);
            holder.llPercentage = (LinearLayout) convertView.findViewById(R.id.llPercentage);
            holder.llBoolean = (LinearLayout) convertView.findViewById(R.id.llBoolean);
            holder.llCheckbox = (LinearLayout) convertView.findViewById(R.id.llCheckbox);
            holder.llDropdown = (LinearLayout) convertView.findViewById(R.id.llDropdown);
            holder.llDate = (LinearLayout) convertView.findViewById(R.id.llDate);
            holder.llDateTime = (LinearLayout) convertView.findViewById(R.id.llDateTime);
            holder.llPhoto = (LinearLayout) convertView.findViewById(R.id.llPhoto);
            holder.llSignature = (LinearLayout) convertView.findViewById(R.id.llSignature);

            // Labels are translated once, when the row is first built; a reused row keeps them.
            holder.rbYes.setText(cm.GetTranslation(current_context, "Yes"));
            holder.rbNo.setText(cm.GetTranslation(current_context, "No"));
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String stringItem = null;

        // A position past the end of listQus leaves stringItem null, and the view is returned
        // without binding.
        try {
            stringItem = String.valueOf(listQus.get(position).Id);
        } catch (IndexOutOfBoundsException e) {
            stringItem = null;
        }

        if (stringItem != null) {

            if (holder.txtId != null) {

                try {
                    holder.ref = position;
                    // qId is refreshed here and used by the restore code below; the listeners
                    // registered later fetch listQus.get(position).Id themselves, because qId will
                    // belong to another row by the time they fire.
                    qId = listQus.get(position).Id;
                    holder.txtId.setText(String.valueOf(qId));
                    holder.txtName.setText(listQus.get(position).Question);

                    // Hides every section first, so only the branch for this question's type turns
                    // its own section back on; a type code matched by no branch leaves just the id
                    // and name visible.
                    holder.llPercentage.setVisibility(View.GONE);
                    holder.llString.setVisibility(View.GONE);
                    holder.llDecimal.setVisibility(View.GONE);
                    holder.llInteger.setVisibility(View.GONE);
                    holder.llOption.setVisibility(View.GONE);
                    holder.llBoolean.setVisibility(View.GONE);
                    holder.llCheckbox.setVisibility(View.GONE);
                    holder.llDropdown.setVisibility(View.GONE);
                    holder.llDate.setVisibility(View.GONE);
                    holder.llDateTime.setVisibility(View.GONE);
                    holder.llPhoto.setVisibility(View.GONE);
                    holder.llSignature.setVisibility(View.GONE);
                    holder.txtMandatory.setVisibility(View.GONE);
                    holder.btSignTick.setVisibility(View.GONE);
                    holder.btPhotoTick.setVisibility(View.GONE);
                    holder.ivPhoto.setVisibility(View.GONE);
                    holder.ivSignature.setVisibility(View.GONE);

                    // An IsMandatory value of exactly 1 shows the marker; any other value leaves
                    // it hidden.
                    if (listQus.get(position).IsMandatory == 1) {
                        holder.txtMandatory.setVisibility(View.VISIBLE);
                    }

                    // QuestionType codes handled: b yes/no, p photo, si signature, dc decimal, pc
                    // percentage, s text, n integer, o single option, ch checkboxes, dw dropdown,
                    // d date, dt date and time.
                    if (listQus.get(position).QuestionType.equals("b")) {
                        holder.llBoolean.setVisibility(View.VISIBLE);

                        String answerValue = myAnswer.get(qId);
                        if (answerValue != null) {
                            // Boolean.valueOf is true only for "true" in any case, so any other
                            // stored text checks No.
                            Boolean b = Boolean.valueOf(answerValue);
                            if (b) {
                                holder.rbYes.setChecked(true);
                            } else {
                                holder.rbNo.setChecked(true);
                            }
                        }

                        // The stored answer is restored before this listener is set. Each later
                        // check of Yes or No stores "true" or "false" for the row's question.
                        holder.rgYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                long q = listQus.get(position).Id;
                                switch (checkedId) {
                                    case R.id.rbYes:
                                        setAnswerValue("b", "true", q);
                                        break;
                                    case R.id.rbNo:
                                        setAnswerValue("b", "false", q);
                                        break;
                                }
                            }
                        });
                    } else if (listQus.get(position).QuestionType.equals("p")) {
                        holder.llPhoto.setVisibility(View.VISIBLE);

                        // A stored file name makes the preview visible, but the image is loaded
                        // only if that file exists in myImageDir; otherwise the preview stays
                        // empty.
                        String answerValue = myAnswer.get(qId);
                        if (answerValue == null) {
                            holder.btPhotoTick.setVisibility(View.GONE);
                            holder.ivPhoto.setVisibility(View.GONE);
                        } else {
                            holder.btPhotoTick.setVisibility(View.GONE);
                            holder.ivPhoto.setVisibility(View.VISIBLE);
                            File imgFile = new File(myImageDir, answerValue);
                            if (imgFile.exists()) {
                                // The file is decoded downsampled with 540 by 360 passed as the
                                // target size, keeping large camera images small in memory.
                                Bitmap bm = BitmapUtility.decodeSampledBitmapFromResource(imgFile.getAbsolutePath(), 540, 360);
                                holder.ivPhoto.setImageBitmap(bm);
                            }
                        }

                        holder.btPhotos.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                long q = listQus.get(position).Id;
                                // The position is recorded before the camera starts so the host
                                // can tell which row the result belongs to.
                                lastPosition = position;
                                capturePhoto(q);
                            }
                        });

                    }
                    else if (listQus.get(position).QuestionType.equals("si")) {
                        holder.llSignature.setVisibility(View.VISIBLE);

                        // Restores the signature preview the same way as a photo: visible when a
                        // name is stored, filled only when the file exists.
                        String answerValue = myAnswer.get(qId);
                        if (answerValue == null) {
                            holder.btSignTick.setVisibility(View.GONE);
                            holder.ivSignature.setVisibility(View.GONE);
                        } else {
                            holder.btSignTick.setVisibility(View.GONE);
                            holder.ivSignature.setVisibility(View.VISIBLE);
                            File imgFile = new File(myImageDir, answerValue);
                            if (imgFile.exists()) {
                                Bitmap bm = BitmapUtility.decodeSampledBitmapFromResource(imgFile.getAbsolutePath(), 540, 360);
                                holder.ivSignature.setImageBitmap(bm);
                            }
                        }

                        holder.btSignature.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                long q = listQus.get(position).Id;
                                lastPosition = position;
                                // The name is built like a photo name, e.g. question 12 on route 3
                                // gives "12_3" plus the adapter's stamp plus ".jpg". It is stored
                                // as the answer before SigntuareCapture opens, so the answer
                                // exists even if no signature is saved.
                                imageFileName = q + "_" + routeId + fileDateTime + ".jpg";
                                myAnswer.put(q, imageFileName);

                                // The capture screen gets the file name and an "Activities" origin
                                // flag; the preview shows that file on a later bind once it exists
                                // in myImageDir.
                                Intent intent = new Intent(current_context, SigntuareCapture.class);
                                intent.putExtra("ComingFrom", "Activities");
                                intent.putExtra("FileName", imageFileName);
                                current_context.startActivity(intent);
                            }
                        });

                    } else if (listQus.get(position).QuestionType.equals("dc")) {
                        holder.llDecimal.setVisibility(View.VISIBLE);
                        // The stored text is restored as is; the adapter itself does no number
                        // parsing here.
                        String answerValue = myAnswer.get(qId);
                        if (answerValue != null) {
                            holder.txtDecimal.setText(answerValue);
                        }

                        final ViewHolder holderRef = holder;
                        // Every text change stores the field's full current text, so the map
                        // tracks each keystroke, including an emptied field stored as "".
                        holder.txtDecimal.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                long q = listQus.get(position).Id;
                                String value = holderRef.txtDecimal.getText().toString();
                                setAnswerValue("dc", value, q);
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });

                    } else if (listQus.get(position).QuestionType.equals("pc")) {
                        // q is fixed at bind time and captured by the dialog callbacks below, so
                        // the OK button writes to this row's question.
                        holder.llPercentage.setVisibility(View.VISIBLE);
                        long q = listQus.get(position).Id;

                        String answerValue = myAnswer.get(qId);
                        if (answerValue != null) {
                            holder.txtPercentage.setText(answerValue);
                        }

                        final ViewHolder holderRef = holder;
                        // The field is not edited by typing here; tapping it opens a dialog with a
                        // slider, and only OK writes an answer.
                        holder.txtPercentage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(current_context);
                                alert.setTitle(listQus.get(position).Question);

                                LinearLayout linear = new LinearLayout(current_context);
                                linear.setOrientation(LinearLayout.VERTICAL);

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(10, 40, 10, 30);

                                // A SeekBar's default range is 0 to 100, which gives the
                                // percentage range stored for this type.
                                SeekBar seek = new SeekBar(current_context);
                                seek.setLayoutParams(params);
                                linear.addView(seek);
                                String answerValue = myAnswer.get(q);

                                if (answerValue != null) {
                                    // Only an all-digit stored value moves the slider. For
                                    // example, "45" starts it at 45, while "45.5" leaves it at its
                                    // initial 0.
                                    boolean isNumber = TextUtils.isDigitsOnly(answerValue);
                                    if (isNumber) {
                                        seek.setProgress(Integer.parseInt(answerValue));
                                    }
                                } else {
                                    seek.setProgress(0);
                                }

                                final TextView text = new TextView(current_context);
                                text.setText(String.valueOf(seek.getProgress()) + "%");
                                text.setPadding(10, 10, 10, 10);
                                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                text.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                                linear.addView(text);

                                alert.setView(linear);

                                seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                    public void onStopTrackingTouch(SeekBar seekBar) {
                                    }
                                    public void onStartTrackingTouch(SeekBar seekBar) {
                                    }
                                    // Keeps the label under the slider in step with it, e.g.
                                    // progress 30 shows "30%".
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                        text.setText(String.valueOf(seek.getProgress()) + "%");
                                    }
                                });


                                alert.setPositiveButton(cm.GetTranslation(current_context, "OK"), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                         // Stores the bare number ("30", with no percent sign) and
                                         // shows the same text in the row's field.
                                         setAnswerValue("pc", String.valueOf(seek.getProgress()), q);
                                         holderRef.txtPercentage.setText(String.valueOf(seek.getProgress()));
                                    }
                                });

                                // Cancel closes the dialog and leaves the stored answer and the
                                // field unchanged.
                                alert.setNegativeButton(cm.GetTranslation(current_context, "Cancel"), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                    }
                                });

                                alert.show();
                            }
                        });

                    } else if (listQus.get(position).QuestionType.equals("s")) {
                        holder.llString.setVisibility(View.VISIBLE);
                        // Restores free text; the watcher below stores the whole field on every
                        // change.
                        String answerValue = myAnswer.get(qId);
                        if (answerValue != null) {
                            holder.txtString.setText(answerValue);
                        }

                        final ViewHolder holderRef = holder;
                        holder.txtString.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                long q = listQus.get(position).Id;
                                String value = holderRef.txtString.getText().toString();
                                setAnswerValue("s", value, q);
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });

                    } else if (listQus.get(position).QuestionType.equals("n")) {
                        holder.llInteger.setVisibility(View.VISIBLE);
                        // Restores the stored integer text; like the decimal field, values are
                        // kept exactly as typed.
                        String answerValue = myAnswer.get(qId);
                        if (answerValue != null) {
                            holder.txtInteger.setText(answerValue);
                        }

                        final ViewHolder holderRef = holder;
                        holder.txtInteger.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                long q = listQus.get(position).Id;
                                String value = holderRef.txtInteger.getText().toString();
                                setAnswerValue("n", value, q);
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });

                    } else if (listQus.get(position).QuestionType.equals("o")) {
                        holder.llOption.setVisibility(View.VISIBLE);
                        // Buttons are rebuilt on every bind, so the old ones are removed first to
                        // avoid showing each choice twice.
                        holder.rgRadioOption.removeAllViews();

                        for (clsSurveyAnswer obAns : listAns) {
                            if (obAns.QuestionId == qId) {
                                RadioButton rbn = new RadioButton(current_context);
                                // The button's view id is the choice's Id, which is how the click
                                // handler below knows which choice to store.
                                rbn.setId((int) obAns.Id);
                                rbn.setText(obAns.Answer);
                                String answerValue = myAnswer.get(qId);

                                if (answerValue != null) {
                                    // The button whose id string equals the stored answer is
                                    // checked, restoring the previous pick.
                                    if (answerValue.equals(String.valueOf(obAns.Id))) {
                                        rbn.setChecked(true);
                                    }
                                }

                                rbn.setTextColor(Color.parseColor("#FFFFFF"));
                                holder.rgRadioOption.addView(rbn);

                                // A click rather than a checked-change listener, so only a real
                                // tap stores the choice id, as a string.
                                rbn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        long q = listQus.get(position).Id;
                                        setAnswerValue("o", String.valueOf(v.getId()), q);
                                    }
                                });
                            }
                        }

                    } else if (listQus.get(position).QuestionType.equals("ch")) {
                        holder.llCheckbox.setVisibility(View.VISIBLE);
                        // Checkbox rows are also rebuilt each bind, so previous boxes are cleared
                        // first.
                        holder.llCheckbox.removeAllViews();

                        for (clsSurveyAnswer obAns : listAns) {
                            if (obAns.QuestionId == qId) {
                                final AppCompatCheckBox ch = new AppCompatCheckBox(current_context);
                                ch.setId((int) obAns.Id);
                                ch.setText(obAns.Answer);
                                ch.setTextColor(Color.parseColor("#FFFFFF"));
                                Utilities.setCheckBoxColor(ch);

                                String answerValue = myAnswer.get(qId);
                                if (answerValue != null) {

                                    // The stored value is a comma list. For example, "7,3,5"
                                    // checks the boxes whose ids are 7, 3 and 5 and clears the
                                    // others.
                                    List<String> answerIds = Arrays.asList(answerValue.split(","));
                                    if (answerIds.contains(String.valueOf(obAns.Id))) {
                                        ch.setChecked(true);
                                    } else {
                                        ch.setChecked(false);
                                    }
                                }

                                holder.llCheckbox.addView(ch);

                                // Checking adds this box's id to the stored list and unchecking
                                // removes it; see setCheckBoxAnswerValue for how the string is
                                // rebuilt.
                                ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        long q = listQus.get(position).Id;
                                        if (isChecked){
                                            setCheckBoxAnswerValue(String.valueOf(buttonView.getId()), q, true);
                                        }
                                        else {
                                            setCheckBoxAnswerValue(String.valueOf(buttonView.getId()), q, false);
                                        }
                                    }
                                });
                            }
                        }

                    } else if (listQus.get(position).QuestionType.equals("dw")) {
                        holder.llDropdown.setVisibility(View.VISIBLE);

                        List<SpinnerObject> dwItems = new ArrayList<SpinnerObject>();
                        // Starts at 0, the id of the "Select" entry, so a question without a
                        // stored answer shows Select.
                        int selectId=0;

                        // The first entry is a placeholder with id 0; choosing it stores "0" as
                        // the answer.
                        SpinnerObject selectItem = new SpinnerObject(0, cm.GetTranslation(current_context, "Select"));
                        dwItems.add(selectItem);

                        for (clsSurveyAnswer obAns : listAns) {
                            if (obAns.QuestionId == qId) {
                                SpinnerObject dwItem = new SpinnerObject((int) obAns.Id, obAns.Answer);
                                dwItems.add(dwItem);

                                String answerValue = myAnswer.get(qId);
                                if (answerValue != null) {
                                    // The stored answer is parsed as an int. Text that is not an
                                    // integer throws and is caught by the outer handler, which
                                    // shows the error toast.
                                    selectId = Integer.valueOf(answerValue);
                                }
                            }
                        }

                        ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<>(current_context, android.R.layout.simple_spinner_item, dwItems);
                        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        holder.lstDropdown.setAdapter(dataAdapter);
                        // selectId, the stored choice id or 0, is passed to preselect the spinner
                        // entry for the stored answer.
                        Utilities.setSpinnerItemById(holder.lstDropdown, selectId);

                        holder.lstDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapter, View selectedItemView, int dposition, long id) {
                                // Stores the id of the picked SpinnerObject, not its position in
                                // the dropdown.
                                int spId = ((SpinnerObject) adapter.getItemAtPosition(dposition)).getId();
                                long q = listQus.get(position).Id;
                                setAnswerValue("dw", String.valueOf(spId), q);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapter) {
                            }
                        });

                    } else if (listQus.get(position).QuestionType.equals("d")) {
                        holder.llDate.setVisibility(View.VISIBLE);
                        long q = listQus.get(position).Id;

                        // Restores the stored dd-MM-yyyy text.
                        if (myAnswer.get(q) != null) {
                            holder.txtDate.setText(myAnswer.get(q));
                        }

                        final ViewHolder holderRef = holder;
                        // Writes the picked day into the shared myCalendar first, because
                        // updateDateToTextBox formats whatever myCalendar holds.
                        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                updateDateToTextBox("d", holderRef.txtDate, q);
                            }

                        };

                        holder.txtDate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the picker on the stored date when there is one, otherwise
                                // on today.
                                int year = 0, monthOfYear = 0, day = 0;
                                String answerValue = myAnswer.get(q);
                                if (answerValue != null) {
                                    String[] arrDate = answerValue.split("-");
                                    // The stored text is day-month-year; the month is made
                                    // zero-based for the picker, so "03" becomes 2.
                                    monthOfYear = Integer.valueOf(arrDate[1]) - 1;
                                    day = Integer.valueOf(arrDate[0]);
                                    year = Integer.valueOf(arrDate[2]);
                                } else {
                                    // calender class's instance and get current date , month and year from calender
                                    myCalendar = Calendar.getInstance();
                                    // With no stored answer, myCalendar is reset to now and its
                                    // fields seed the picker.
                                    monthOfYear = myCalendar.get(Calendar.MONTH); // current month
                                    day = myCalendar.get(Calendar.DAY_OF_MONTH); // current day
                                    year = myCalendar.get(Calendar.YEAR); // current year
                                }

                                // date picker dialog
                                DatePickerDialog datePickerDialog = new DatePickerDialog(current_context,
                                        date, year, monthOfYear, day);
                                // The picker reports back through the listener above, which stores
                                // the answer and updates the field.
                                datePickerDialog.show();
                            }
                        });

                    } else if (listQus.get(position).QuestionType.equals("dt")) {
                        // Date and time are shown in two separate fields but stored together under
                        // one answer; each half is edited on its own.
                        holder.llDateTime.setVisibility(View.VISIBLE);
                        holder.txtDtDate.setHint(cm.GetTranslation(current_context, "Date"));
                        holder.txtDtTime.setHint(cm.GetTranslation(current_context, "Time"));
                        long q = listQus.get(position).Id;

                        if (myAnswer.get(q) != null) {
                            // Both halves come from the same stored value through the Utilities
                            // date and time splitters.
                            holder.txtDtDate.setText(Utilities.getDateFromDateTime(myAnswer.get(q)));
                            holder.txtDtTime.setText(Utilities.getTimeFromDateTime(myAnswer.get(q)));
                        }

                        final ViewHolder holderRef = holder;
                        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                // The "dt" path in updateDateToTextBox changes only the date half
                                // and keeps any stored time.
                                updateDateToTextBox("dt", holderRef.txtDtDate, q);
                            }
                        };

                        holder.txtDtDate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int year = 0, monthOfYear = 0, day = 0;
                                String answerValue = myAnswer.get(q);
                                if (answerValue != null) {
                                    answerValue = Utilities.getDateFromDateTime(answerValue);
                                    // A stored value whose date part has no "-" falls back to
                                    // today, the same as having no answer.
                                    if (answerValue.contains("-")) {
                                        String[] arrDate = answerValue.split("-");
                                        // Same day-month-year split as the date-only type, month
                                        // made zero-based for the picker.
                                        monthOfYear = Integer.valueOf(arrDate[1]) - 1;
                                        day = Integer.valueOf(arrDate[0]);
                                        year = Integer.valueOf(arrDate[2]);
                                    } else {
                                        myCalendar = Calendar.getInstance();
                                        monthOfYear = myCalendar.get(Calendar.MONTH); // current month
                                        day = myCalendar.get(Calendar.DAY_OF_MONTH); // current day
                                        year = myCalendar.get(Calendar.YEAR); // current year
                                    }
                                } else {
                                    myCalendar = Calendar.getInstance();
                                    monthOfYear = myCalendar.get(Calendar.MONTH); // current month
                                    day = myCalendar.get(Calendar.DAY_OF_MONTH); // current day
                                    year = myCalendar.get(Calendar.YEAR); // current year
                                }

                                // date picker dialog
                                DatePickerDialog datePickerDialog = new DatePickerDialog(current_context,
                                        date, year, monthOfYear, day);
                                datePickerDialog.show();
                            }
                        });

                        holder.txtDtTime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The picker starts at the stored time when its part contains ":",
                                // otherwise at the current hour and minute.
                                int hour, minute;
                                String answerValue = myAnswer.get(q);
                                if (answerValue != null) {

                                    answerValue = Utilities.getTimeFromDateTime(answerValue);

                                    if (answerValue.contains(":")) {
                                        String[] arrTime = answerValue.split(":");
                                        // Only hour and minute are read; the seconds, always
                                        // written as 00 here, are ignored.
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
                                mTimePicker = new TimePickerDialog(current_context, new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                        // Written without zero padding, so picking 9 and 5 shows
                                        // and stores "9:5:00".
                                        holderRef.txtDtTime.setText(selectedHour + ":" + selectedMinute + ":00");
                                        // An empty date argument tells updateDateTimeToTextBox to
                                        // keep the stored date and replace only the time.
                                        updateDateTimeToTextBox("", selectedHour + ":" + selectedMinute + ":00", q);
                                    }
                                }, hour, minute, true);//Yes 24 hour time
                                mTimePicker.setTitle(cm.GetTranslation(current_context, "Select Time"));
                                mTimePicker.show();
                            }
                        });
                    }

                } catch (Exception ex) {
                    // Any failure during binding shows the message with an "Error 004" prefix, and
                    // the partly bound row is still returned.
                    Toast.makeText(current_context, "Error 004 " + ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
        return convertView;
    }

    /**
     * Starts the given activity from this adapter's context. It then finishes the current activity
     * when Config reports GetProcessKill as true.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(current_context, activity);
        current_context.startActivity(intent);
        Config c = new Config();
        if(c.GetProcessKill()){
            ((Activity) current_context).finish();
        }
    }

    /*Set edited values to map*/

    private void setCheckBoxAnswerValue(String value, long id, boolean isAdd){
        // Keeps the answer as a comma list of checked ids and rebuilds it on each change; the
        // value passed in is a single choice id.
        String oldValues = myAnswer.get(id);
        if (isAdd) {
            if (oldValues == null) {
                oldValues = "";
            }
            // The new id is put in front. Adding "7" to "3,5" gives "7,3,5"; adding "7" with no
            // prior value gives "7," and then "7" after the trailing comma is trimmed.
            value = value + "," + oldValues;
            value = removeCommaAtEnd(value);
            myAnswer.put(id, value);
        }
        else {
            String newValue = "";
            // Rebuilds the list without the removed id and reverses its order on the way. Removing
            // "3" from "7,3,5" builds "7," then "5,7," and ends as "5,7".
            String[] arrString = oldValues.split(",");
            for (int i = 0; i < arrString.length; i++) {
                if (!arrString[i].equals(value))
                    newValue = arrString[i] + "," + newValue;
            }
            newValue = removeCommaAtEnd(newValue);
            myAnswer.put(id, newValue);
        }
    }

    /**
     * Drops one trailing comma, if present, so the lists built above never end with a separator.
     */
    private String removeCommaAtEnd(String value){
        if (value.endsWith(",")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    /**
     * type is not used; every type stores the value exactly as given, replacing any earlier answer
     * for that question.
     */
    private void setAnswerValue(String type, String value, long id) {
        myAnswer.put(id, value);
    }

    /*Date picker*/

    private void updateDateToTextBox(String type, EditText editText, long qId) {
        // The day-month-year order here is the order the picker handlers split back out, so the
        // two must change together.
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // Formats the shared myCalendar, so the picker listener must set its year, month and day
        // before calling this.
        String dateValue = sdf.format(myCalendar.getTime());
        editText.setText(dateValue);
        // Date-only answers are stored as the formatted text; date-time answers merge this date
        // with the stored time.
        if (type.equals("d"))
            setAnswerValue("d", dateValue, qId);
        else if (type.equals("dt"))
            updateDateTimeToTextBox(dateValue, "", qId);

    }

    /**
     * Exactly one of sDate or sTime is non-empty per call; an empty argument means keep that half
     * of the stored value.
     */
    private void updateDateTimeToTextBox(String sDate, String sTime, long qId) {
        String curDateTime = myAnswer.get(qId);
        String curTime = Utilities.getTimeFromDateTime(curDateTime);
        String curDate = Utilities.getDateFromDateTime(curDateTime);
        // For example, with a stored date and "9:5:00" as the time, picking a new date replaces
        // only the date and keeps "9:5:00".
        if (sDate.length() > 0)
            curDate = sDate;
        if (sTime.length() > 0)
            curTime = sTime;
        // Date and time are joined with one space, which the Utilities splitters used in getView
        // and above separate again.
        myAnswer.put(qId, curDate + " " + curTime);
    }

    /*To camera activity*/

    private void capturePhoto(long qId) {

        // To make sure that it will called only if myDir exists
        if (!myImageDir.isDirectory()) {
            // Creating a myDirectory
            myImageDir.mkdirs();
        }

        // The folder is created if missing before a name is built. Question 12 on route 3 gives
        // "12_3" plus the adapter's stamp plus ".jpg"; currentPhotoPath keeps the target file.
        uploadFileName = qId + "_" + routeId + fileDateTime + ".jpg";
        File file = new File(myImageDir, uploadFileName);
        currentPhotoPath = file;

        // Any earlier file with this name is deleted first, so the camera writes a fresh image.
        if (file.exists())
            file.delete();

        // From API 24, file URIs passed to another app throw, so a FileProvider content URI is
        // used. Its authority, package name plus ".provider", must match a provider declared in
        // the app manifest.
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(current_context, current_context.getPackageName() + ".provider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }

        // The file name is recorded as the answer when the camera is launched, before any result
        // arrives.
        myAnswer.put(qId, uploadFileName);

        // EXTRA_OUTPUT tells the camera app to write the full image to imageUri instead of
        // returning a thumbnail.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        ((Activity) current_context).startActivityForResult(cameraIntent, CAMERA_REQUEST);
    }

    /**
     * Returns the live answer map, not a copy, so later edits in the list keep changing what the
     * caller holds.
     */
    public Map<Long, String> getAnswers(){
        return this.myAnswer;
    }

    /**
     * The position set by the last photo or signature button press, 0 if none was pressed.
     */
    public int getLastPosition(){
        return this.lastPosition;
    }

}
