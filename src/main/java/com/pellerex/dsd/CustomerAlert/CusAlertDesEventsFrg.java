/*
 * Runs a form for creating, editing or viewing one customer alert of the event kind, with its
 * name, description, product category and start and end date-times. The host calls setType before
 * the view is built, and the same values are restored from saved state after recreation. The mode
 * chooses the path: "Edit" loads the record for selectId, "View" loads it and locks most inputs,
 * and any other mode starts a new alert under a fresh uniqueId. Save validates the form, builds an
 * objCustomerAlerts, inserts it and starts a sync when selectId is 0 or updates it otherwise, then
 * opens CusAlert. Dates come from a date dialog followed by a time dialog, and evidence photos are
 * linked to the alert through uniqueId.
 */
package com.pellerex.dsd.CustomerAlert;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.CustomerAlertsTable;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.ProductCategoriesTable;
import com.pellerex.dsd.evidences.MyCameraActivity;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.objCustomerAlerts;
import com.pellerex.services.SyncCustomerAlerts;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.List;

public class CusAlertDesEventsFrg extends Fragment {
    private DatabaseHelper dbHelper;
    /**
     * customerId comes from the "ConsumerId" setting and repId is the logged-in employee; selectId
     * is the alert's row id, with 0 meaning a new, unsaved alert.
     */
    private long customerId, repId, selectId;
    private ImageButton btnDateEnd, btnDateStart;
    private TextView txtType, txtCreatedBy, txtCreatedDate, txtCustomer, txtCustomerNumber;
    private EditText txtDescription, txtName, txtDateStart, txtDateEnd;
    private Spinner lstCategory;

    private Button btSave, btCancel;
    private FloatingActionButton btEvidence;
    private ProductCategoriesTable productCategoriesTable;
    private CustomerAlertsTable customerAlertsTable;
    private Context context;
    private CommonFunction cm;
    /**
     * Shared by the date picker's listener and ShowDateTimePicker, which replaces it with the
     * current time when a field is empty.
     */
    private Calendar myCalendar = Calendar.getInstance();
    /**
     * uniqueId ties the alert row to its evidence images and to the sync call; it is read from the
     * record in Edit and View modes, or built in onCreateView for a new alert.
     */
    private String type = "", mode = "", uniqueId = "";

    /**
     * Must be called before the view is created, because onCreateView reads mode and selectId
     * straight away to decide what to load.
     */
    public void setType(String type, long selectId, String mode) {
        this.type = type;
        this.selectId = selectId;
        this.mode = mode;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones read back in onCreateView.
        outState.putString("type", type);
        outState.putLong("selectId", selectId);
        outState.putString("mode", mode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cus_alert_details_des_events, container, false);
        // setType is not called again when the system recreates the fragment, so its values come
        // back from the saved state.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type", type);
            selectId = savedInstanceState.getLong("selectId", selectId);
            mode = savedInstanceState.getString("mode", mode);
        }
        context = getActivity();
        cm = new CommonFunction();
        productCategoriesTable = new ProductCategoriesTable(context);
        customerAlertsTable = new CustomerAlertsTable(context);
        dbHelper = new DatabaseHelper(context);
        lstCategory = (Spinner) view
                .findViewById(R.id.lstCategory);
        txtType = (TextView) view
                .findViewById(R.id.txtType);
        txtCreatedDate = (TextView) view
                .findViewById(R.id.txtCreatedDate);
        txtCreatedBy = (TextView) view
                .findViewById(R.id.txtCreatedBy);
        txtCustomer = (TextView) view
                .findViewById(R.id.txtCustomer);
        txtCustomerNumber = (TextView) view
                .findViewById(R.id.txtCustomerNumber);

        txtDescription = (EditText) view
                .findViewById(R.id.txtDescription);
        txtName = (EditText) view
                .findViewById(R.id.txtName);
        txtDateStart = (EditText) view
                .findViewById(R.id.txtDateStart);
        txtDateEnd = (EditText) view
                .findViewById(R.id.txtDateEnd);
        btSave = (Button) view
                .findViewById(R.id.btSave);
        btCancel = (Button) view
                .findViewById(R.id.btCancel);

        btEvidence = (FloatingActionButton) view
                .findViewById(R.id.btEvidence);
        btnDateStart = (ImageButton) view
                .findViewById(R.id.btnDateStart);
        btnDateEnd = (ImageButton) view
                .findViewById(R.id.btnDateEnd);
        TextView tvCreatedDate = (TextView) view.findViewById(R.id.tvCreatedDate);
        tvCreatedDate.setText(cm.GetTranslation(context, "Created Date"));
        TextView tvCreatedBy = (TextView) view.findViewById(R.id.tvCreatedBy);
        tvCreatedBy.setText(cm.GetTranslation(context, "Created By"));
        TextView tvCustomer = (TextView) view.findViewById(R.id.tvCustomer);
        tvCustomer.setText(cm.GetTranslation(context, "Customer"));
        TextView tvCustomerNumber = (TextView) view.findViewById(R.id.tvCustomerNumber);
        tvCustomerNumber.setText(cm.GetTranslation(context, "Cust Number"));
        TextView tvType = (TextView) view.findViewById(R.id.tvType);
        tvType.setText(cm.GetTranslation(context, "Type"));
        TextView tvDateStart = (TextView) view.findViewById(R.id.tvDateStart);
        tvDateStart.setText(cm.GetTranslation(context, "Date Time Event Start"));
        TextView tvDateEnd = (TextView) view.findViewById(R.id.tvDateEnd);
        tvDateEnd.setText(cm.GetTranslation(context, "Date Time Event End"));
        TextView tvCategory = (TextView) view.findViewById(R.id.tvCategory);
        tvCategory.setText(cm.GetTranslation(context, "Category"));
        TextView tvDescription = (TextView) view.findViewById(R.id.tvDescription);
        tvDescription.setText(cm.GetTranslation(context, "Description"));
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        tvName.setText(cm.GetTranslation(context, "Name"));

        btSave.setText(cm.GetTranslation(context, "Save"));
        btCancel.setText(cm.GetTranslation(context, "Cancel"));
        // Long.parseLong throws NumberFormatException if the stored setting is not a plain number,
        // so the view cannot be built without a numeric customer setting.
        customerId = Long.parseLong(dbHelper.Settings_GetValue("ConsumerId"));
        repId = dbHelper.employees_getLoginUserId();

        // For Edit and View these defaults are overwritten by loadDescriptionEvents with the
        // record's own values.
        txtCreatedDate.setText(Utilities.getDisplayStringDateTime());
        txtType.setText(Utilities.getCustomerTypeNameByType(type, context));
        loadCustomerNameAndNumber();
        // The spinner has to be filled before loadDescriptionEvents runs, because selecting the
        // stored category needs the adapter's items.
        loadProductCategorySpinner();
        if (mode.equals("Edit")) {
            loadDescriptionEvents();
        } else if (mode.equals("View")) {
            loadDescriptionEvents();
            // View mode hides Save, so nothing can be written back; the date fields keep their
            // click listeners.
            btSave.setVisibility(View.GONE);
            txtDescription.setEnabled(false);
            txtName.setEnabled(false);
            lstCategory.setEnabled(false);
        } else {
            txtCreatedBy.setText(dbHelper.employees_GetLoginName());
            txtCreatedDate.setText(Utilities.getDisplayStringDateTime());
            loadCustomerNameAndNumber();
            // Rep id joined to a date-time string with no spaces; for rep 12 the id is "12"
            // followed by the timestamp digits, so ids from different reps cannot share a prefix
            // by accident.
            uniqueId = repId + Utilities.getStringDateWithoutSpace();
        }
        //save action
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Save();
            }
        });

        //cancel
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new alert has no saved row, so any evidence images captured under its uniqueId
                // are cleared through the host, which must be a CusAlertDetails or the cast fails.
                if (selectId == 0){
                    ((CusAlertDetails) getActivity()).clearEvidentImage(uniqueId);
                }
                startGraphActivity(CusAlert.class);
            }
        });
        //show datetime picker for date end
        txtDateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields pass true, so each pick is a date followed by a time.
                ShowDateTimePicker(txtDateEnd, true);
            }
        });
        //show datetime picker for date start
        txtDateStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDateTimePicker(txtDateStart, true);
            }
        });
        //show evidence or not
        String isDisplayEvidenceCustomerAlert = dbHelper.configuration_GetNumeriValue("DisplayEvidenceCustomerAlert");
        // Hidden by default and shown only when the configuration value is exactly "1".
        btEvidence.setVisibility(View.GONE);
        if (isDisplayEvidenceCustomerAlert.equals("1")) {
            btEvidence.setVisibility(View.VISIBLE);
        }

        btEvidence.setOnClickListener(v -> {
            Intent theIntent = new Intent(context, MyCameraActivity.class);
            // uniqueId is what links photos taken here to this alert.
            theIntent.putExtra("objectId", uniqueId);
            theIntent.putExtra("customerId", String.valueOf(customerId));
            theIntent.putExtra("type", Constants.EVIDENCE_TYPE_CUSTOMER_ALERT);
            startActivity(theIntent);
        });

        return view;
    }

    /**
     * Fills the category spinner from the categories table; SpinnerObject ids are what Save reads
     * back as the category.
     */
    private void loadProductCategorySpinner() {
        List<SpinnerObject> itmsCompetitors = productCategoriesTable.productcategories_getRecordsWithSelect();
        ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item,
                itmsCompetitors);
        dataAdapter
                .setDropDownViewResource(R.layout.spinner_dropdown_item);
        lstCategory.setAdapter(dataAdapter);
    }


    /**
     * Opens the given activity and then, when Config reports process kill enabled, finishes the
     * host activity so it is not left on the back stack.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(context, activity);
        startActivity(intent);
        Config config = new Config();
        if (config.GetProcessKill()) {
            getActivity().finish();
        }
    }

    /**
     * Walks every row returned for the customer, so if several rows come back the last one's name
     * and number are the ones shown; the cursor is closed only inside the non-empty branch.
     */
    private void loadCustomerNameAndNumber() {
        Cursor c = dbHelper.customer_getCustomerDetails(customerId);
        if (c.moveToFirst()) {
            do {
                NumberFormat format = NumberFormat.getCurrencyInstance();
                txtCustomerNumber.setText(c.getString(c.getColumnIndex("CustomerNumber")));
                txtCustomer.setText(c.getString(c.getColumnIndex("Name")));
            } while (c.moveToNext());
            c.close();
        }
    }

    /**
     * Loads the stored alert for selectId and customerId and writes its fields into the form;
     * converting the stored dates with both flags true gives display date-times in the same form
     * the pickers write.
     */
    private void loadDescriptionEvents() {
        ClsCustomerAlert cs = customerAlertsTable.getRecordByCustomerAlertId(selectId, customerId);
        uniqueId = cs.UniqueId;
        txtCustomerNumber.setText(cs.CustomerNumber);
        txtCustomer.setText(cs.CustomerName);
        txtCreatedBy.setText(cs.CreatedBy);
        String createdDate = Utilities.changeDbDateToDisplayDate(cs.Date, true, true);
        txtCreatedDate.setText(createdDate);
        String startDate = Utilities.changeDbDateToDisplayDate(cs.StartDate, true, true);
        txtDateStart.setText(startDate);
        String endDate = Utilities.changeDbDateToDisplayDate(cs.EndDate, true, true);
        txtDateEnd.setText(endDate);
        // Selects the spinner entry whose id matches the stored category.
        Utilities.setSpinnerItemById(lstCategory, cs.CategoryId);
        txtDescription.setText(cs.Description);
        txtName.setText(cs.Name);
    }

    //save
    private void Save() {
        String msg = cm.GetTranslation(context, "Please fill following field(s)") + "..";
        int msgCount = 0;
        String desc = txtDescription.getText().toString().trim();
        String name = txtName.getText().toString().trim();
        // Dates are not trimmed, and only an empty string counts as missing.
        String StartDate = txtDateStart.getText().toString();
        String EndDate = txtDateEnd.getText().toString();
        String nowDate = Utilities.getStringDateTime();
        // The selected item's id is taken as the category; an id of zero or less counts as no
        // category chosen.
        int categoryId = ((SpinnerObject) lstCategory.getSelectedItem()).getId();
        //check missing fields
        if (name.length() <= 0) {
            ++msgCount;
            msg += ("\r\n" + msgCount + ") " + cm.GetTranslation(context, "Name"));
        }
        if (desc.length() <= 0) {
            ++msgCount;
            msg += ("\r\n" + msgCount + ") " + cm.GetTranslation(context, "Description"));
        }
        if (StartDate.length() <= 0) {
            ++msgCount;
            msg += ("\r\n" + msgCount + ") " + cm.GetTranslation(context, "StartDate Event"));
        }
        if (EndDate.length() <= 0) {
            ++msgCount;
            msg += ("\r\n" + msgCount + ") " + cm.GetTranslation(context, "EndDate Event"));
        }
        if (categoryId <= 0) {
            ++msgCount;
            msg += ("\r\n" + msgCount + ") " + cm.GetTranslation(context, "Category"));
        }
        //if have missing fields
        if (msgCount > 0) {
            cm.msbox(context, cm.GetTranslation(context, "Customer Alert"), msg);
            return;
        }
        objCustomerAlerts ob = new objCustomerAlerts();
        ob.Id = selectId;
        ob.Name = name;
        ob.Description = desc;
        // The same timestamp is used for the alert date, created date and modified date.
        ob.Date = nowDate;
        ob.Type = type;
        ob.CompetitorId = 0;
        ob.IsReviewed = 0;
        ob.Comments = "";
        ob.CustomerId = customerId;
        ob.ProductId = 0;
        ob.BatchNumber = "";
        ob.ExpirationDate = "";
        ob.AlertProductType = "";
        ob.CategoryId = categoryId;
        // Display date-times are converted to the database format before storing.
        ob.StartDateEvent = Utilities.changeDisplayToDbDate(StartDate, true, true);
        ob.EndDateEvent = Utilities.changeDisplayToDbDate(EndDate, true, true);
        ob.UniqueId = uniqueId;
        ob.UserId = repId;
        ob.ReviewedBy = 0;
        ob.ReviewedDate = "";
        ob.CreatedBy = repId;
        ob.CreatedDate = nowDate;
        ob.ModifiedBy = repId;
        ob.ModifiedDate = nowDate;
        // save
        long insertId;
        // selectId 0 means insert; any other value updates the existing row. Sync is started only
        // after an insert returns a positive id, and is keyed by uniqueId.
        if (selectId == 0) {
            insertId = customerAlertsTable.insertRow(ob);
            if (insertId > 0) {
                Log.e("DSD", "Sync Prospect Customers");
                SyncCustomerAlerts sync = new SyncCustomerAlerts();
                sync.SyncCustomerAlerts(context, uniqueId);
            }
        } else {
            insertId = customerAlertsTable.updateEvents(ob);
        }
        // Both paths treat a positive result as success; on failure the form stays open with its
        // input.
        if (insertId > 0) {
            Toast.makeText(context, cm.GetTranslation(context, "Saved successfully"), Toast.LENGTH_LONG).show();
            startGraphActivity(CusAlert.class);
        } else {
            Toast.makeText(context, cm.GetTranslation(context, "Save Failed"), Toast.LENGTH_LONG).show();
        }
    }

    //create date pickup dialog
    private void ShowDateTimePicker(final EditText dEditText, final boolean isDateTime) {
        final String oldValue = dEditText.getText().toString();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            // Only the first onDateSet call on this listener is acted upon; any later call on the
            // same listener is ignored.
            boolean mFirst = true;

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                if (mFirst) {
                    mFirst = false;
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, (monthOfYear + 1));
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // Builds the date as day, one-based month and year joined by hyphens with no
                    // zero padding; day 5 with zero-based month 2 gives "5-3-" followed by the
                    // year.
                    String dt = dayOfMonth + "-"
                            + (monthOfYear + 1) + "-" + year;
                    if (isDateTime) {
                        getTime(dEditText, oldValue, dt);
                    } else {
                        dEditText.setText(dt);
                    }
                }
            }
        };
        String oldDate = oldValue;
        if (isDateTime) {
            // For a date-time field only the date part is parsed below.
            oldDate = Utilities.getDateFromDateTime(oldValue);
        }
        int answerMonth, answerDay, answerYear;
        if (!oldDate.equals("")) {
            // Expects the day-month-year hyphen layout written by onDateSet; the month is reduced
            // by one because DatePickerDialog takes zero-based months, so "5-3-…" opens on month
            // index 2.
            String[] arrDate = oldDate.split("-");
            answerMonth = Integer.valueOf(arrDate[1]) - 1;
            answerDay = Integer.valueOf(arrDate[0]);
            answerYear = Integer.valueOf(arrDate[2]);
        } else {
            myCalendar = Calendar.getInstance();
            answerMonth = myCalendar.get(Calendar.MONTH);
            answerDay = myCalendar.get(Calendar.DAY_OF_MONTH);
            answerYear = myCalendar.get(Calendar.YEAR);
        }
        new DatePickerDialog(context, date, answerYear, answerMonth, answerDay).show();
    }

    //create time picker dialog
    private void getTime(final EditText dEditText, String oldValue, final String newDateValue) {
        String answerValue = oldValue;
        int hour, minute;
        if (answerValue != null) {
            answerValue = Utilities.getTimeFromDateTime(answerValue);
            if (answerValue.contains(":")) {
                // Only hour and minute are used; any seconds part is ignored.
                String[] arrTime = answerValue.split(":");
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
        TimePickerDialog mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Hour and minute are not zero padded and seconds are always "00"; choosing 9 and
                // 5 writes the new date, a space, then "9:5:00".
                dEditText.setText(newDateValue + " " + selectedHour + ":" + selectedMinute + ":00");
            }
        }, hour, minute, true);
        mTimePicker.setTitle(cm.GetTranslation(context, "Select Time"));
        mTimePicker.show();
    }
}
