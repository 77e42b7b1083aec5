/*
 * Shows a form for creating, editing or viewing one product customer alert inside the host
 * activity's tab pager. The host calls setType before display, and onSaveInstanceState keeps those
 * values across recreation. onCreateView binds and translates the views, fills the product
 * autocomplete and alert-type spinner, then either loads the stored record (Edit, View) or
 * prepares a new one with a fresh uniqueId. SaveorUpdate validates the inputs, inserts and syncs
 * or updates the row, then returns to the CusAlert list. The uniqueId is shared with the evidence
 * camera screen and with the host's clearEvidentImage, so photos stay tied to the alert before and
 * after it is saved.
 */
package com.pellerex.dsd.CustomerAlert;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.FilterWithSpaceAdapter;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.CustomerAlertsTable;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.ProductCategoriesTable;
import com.pellerex.dsd.evidences.MyCameraActivity;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.objCustomerAlerts;
import com.pellerex.services.SyncCustomerAlerts;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CusAlertDesProductsFrg extends Fragment
{
    private DatabaseHelper dbHelper;
    private CommonFunction cm;
    private CustomerAlertsTable customerAlertsTable;

    private Context context;

    AutoCompleteTextView lstProduct;
    private Spinner lstAlerType;
    private TextView txtType, txtCustomerNumber, txtCustomer,txtCreatedDate,txtCreatedBy;
    private EditText txtName,txtExpirotion,txtBatch,txtDescription;
    private Button btSave,btCancel;
    private FloatingActionButton btEvidence;

    /**
     * The mode values "Edit" and "View" choose how the form is filled; any other value means a new
     * alert. A selectId of 0 marks an unsaved record, which decides between insert and update and
     * whether Cancel deletes evidence photos.
     */
    private String type = "", mode = "",uniqueId = "";
    private long selectId = 0, customerId = 0,repId = 0;

    private ProductCategoriesTable productCategoriesTable;
    private String[] alertTypes;

    /**
     * Backing list for the product autocomplete. loadProdctSpinner appends to it and does not
     * clear it first.
     */
    List<String> item = new ArrayList<String>();


    /**
     * Must be called before the view is created, because onCreateView reads mode and selectId to
     * decide between loading an existing record and starting a new one.
     */
    public void setType(String type, long selectId,String mode) {
        this.type = type;
        this.selectId = selectId;
        this.mode = mode;
    }

    /**
     * The keys written here are the same ones onCreateView reads back when savedInstanceState is
     * not null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
        outState.putLong("selectId", selectId);
        outState.putString("mode", mode);
    }

    /**
     * Shared by the date picker listener. ShowDateTimePicker replaces it with a fresh instance
     * when the field is empty.
     */
    private Calendar myCalendar = Calendar.getInstance();

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.cus_alert_details_des_products, container, false);
        // setType is not called again when the system recreates the fragment, so its values come
        // back from the saved state.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type", type);
            selectId = savedInstanceState.getLong("selectId", selectId);
            mode = savedInstanceState.getString("mode", mode);
        }

        context = getActivity();
        cm = new CommonFunction();
        dbHelper = new DatabaseHelper(context);
        customerAlertsTable = new CustomerAlertsTable(context);
        productCategoriesTable = new ProductCategoriesTable(context);

        lstProduct = (AutoCompleteTextView)v.findViewById(R.id.lstProduct);
        lstAlerType = (Spinner) v.findViewById(R.id.lstAlerType);

        txtType = v.findViewById(R.id.txtType);
        txtCreatedDate = v.findViewById(R.id.txtCreatedDate);
        txtCreatedBy = v.findViewById(R.id.txtCreatedBy);

        txtCustomer = v.findViewById(R.id.txtCustomer);
        txtCustomerNumber = v.findViewById(R.id.txtCustomerNumber);
        txtBatch = v.findViewById(R.id.txtBatch);
        txtExpirotion = v.findViewById(R.id.txtExpirotion);
        txtDescription = v.findViewById(R.id.txtDescription);
        txtName = v.findViewById(R.id.txtName);

        btSave = v.findViewById(R.id.btSave);
        btCancel = v.findViewById(R.id.btCancel);
        btEvidence = v.findViewById(R.id.btEvidence);

        TextView tvCreatedDate = v.findViewById(R.id.tvCreatedDate);
        tvCreatedDate.setText(cm.GetTranslation(context,"Created Date"));

        TextView tvCreatedBy = v.findViewById(R.id.tvCreatedBy);
        tvCreatedBy.setText(cm.GetTranslation(context,"Created By"));

        TextView tvCustomer = v.findViewById(R.id.tvCustomer);
        tvCustomer.setText(cm.GetTranslation(context,"Customer"));

        TextView tvCustomerNumber = v.findViewById(R.id.tvCustomerNumber);
        tvCustomerNumber.setText(cm.GetTranslation(context,"Cust Number"));

        TextView tvType = v.findViewById(R.id.tvType);
        tvType.setText(cm.GetTranslation(context,"Type"));

        TextView tvProduct = v.findViewById(R.id.tvProduct);
        tvProduct.setText(cm.GetTranslation(context,"Product"));

        TextView tvAlertType = v.findViewById(R.id.tvAlertType);
        tvAlertType.setText(cm.GetTranslation(context,"Alert Type"));

        TextView tvBatch = v.findViewById(R.id.tvBatch);
        tvBatch.setText(cm.GetTranslation(context,"Batch"));

        TextView tvExpirotion = v.findViewById(R.id.tvExpirotion);
        tvExpirotion.setText(cm.GetTranslation(context,"Expirotion"));



        TextView tvDescription = v.findViewById(R.id.tvDescription);
        tvDescription.setText(cm.GetTranslation(context,"Description"));

        TextView tvName = v.findViewById(R.id.tvName);
        tvName.setText(cm.GetTranslation(context,"Name"));




        btSave.setText(cm.GetTranslation(context,"Save"));
        btCancel.setText(cm.GetTranslation(context,"Cancel"));


        // The settings value is parsed as a long, so a stored value that is not a number throws
        // NumberFormatException here.
        customerId = Long.parseLong(dbHelper.Settings_GetValue("ConsumerId"));
        repId = dbHelper.employees_getLoginUserId();

        String customerAlertTypes = dbHelper.configuration_GetValue("CustomerAlertType");
        // Each comma-separated piece of the configuration value becomes one spinner entry. For
        // example, "A,B" gives "Select" at position 0, "A" at 1 and "B" at 2.
        alertTypes = customerAlertTypes.split(",");

        txtType.setText(Utilities.getCustomerTypeNameByType(type, context));

        loadProdctSpinner();
        loadAlertType();
        // Edit and View both fill the form from the stored record. View also hides Save and locks
        // the main inputs, although batch and expiration stay enabled. New records get the login
        // name, the current time, the customer's details and a new uniqueId instead.
        if(mode.equals("Edit")){
            loadDescriptionProducts();
        }else if(mode.equals("View")){
            loadDescriptionProducts();
            btSave.setVisibility(View.GONE);
            txtDescription.setEnabled(false);
            txtName.setEnabled(false);
            lstAlerType.setEnabled(false);
            lstProduct.setEnabled(false);
        }else{
            txtCreatedBy.setText(dbHelper.employees_GetLoginName());
            txtCreatedDate.setText(Utilities.getDisplayStringDateTime());
            loadCustomerNameAndNumber();
            // The uniqueId is the rep id followed by a timestamp string. For example, rep 12 gives
            // "12" followed by the timestamp text. It is created before any database row exists,
            // so the evidence photos can be linked to it.
            uniqueId = repId + Utilities.getStringDateWithoutSpace();
        }



        btSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SaveorUpdate();
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // For a record that was never saved, photos already taken under uniqueId are
                // deleted. The cast requires the host activity to be CusAlertDetails.
                if(selectId == 0)
                    ((CusAlertDetails) getActivity()).clearEvidentImage(uniqueId);
                startGraphActivity(CusAlert.class);
            }
        });

        txtExpirotion.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ShowDateTimePicker(txtExpirotion,true);
            }});

        // The evidence button starts hidden and is shown only when the configuration value equals
        // "1".
        String isDisplayEvidenceCustomerAlert = dbHelper.configuration_GetNumeriValue("DisplayEvidenceCustomerAlert");

        btEvidence.setVisibility(View.GONE);
        if(isDisplayEvidenceCustomerAlert.equals("1")){
            btEvidence.setVisibility(View.VISIBLE);
        }

        btEvidence.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                Intent theIntent = new Intent(context, MyCameraActivity.class);
                // The camera screen gets the uniqueId rather than a row id, so photos work for
                // unsaved alerts too.
                theIntent.putExtra("objectId",uniqueId);
                theIntent.putExtra("customerId",String.valueOf(customerId));
                theIntent.putExtra("type", Constants.EVIDENCE_TYPE_CUSTOMER_ALERT);
                startActivity(theIntent);
            }
        });

        return v;
    }

    // Redirect to form page
    private void startGraphActivity(Class<? extends Activity> c) {
        Intent intent = new Intent(context, c);
        startActivity(intent);
        // The host activity is finished only when the Config process-kill flag is true. Otherwise
        // it stays on the back stack under the list.
        boolean p = new Config().GetProcessKill();
        if(p){ getActivity().finish();}
    }

    private void loadCustomerNameAndNumber(){


        // The loop visits every row and overwrites the same two fields each time, so the last
        // row's values are the ones shown.
        Cursor c = dbHelper.customer_getCustomerDetails(customerId);
        if (c.moveToFirst()) {
            do {
                NumberFormat numberFormat = NumberFormat.getCurrencyInstance();

                txtCustomerNumber.setText(c.getString(c.getColumnIndex("CustomerNumber")));
                txtCustomer.setText(c.getString(c.getColumnIndex("Name")));
            } while (c.moveToNext());
            c.close();
        }

    }

    private void loadAlertType() {

        // Position 0 is a translated "Select" placeholder. SaveorUpdate rejects it as a missing
        // alert type.
        List<SpinnerObject> spItems = new ArrayList<>();
        spItems.add(new SpinnerObject(0, cm.GetTranslation(context,"Select")));
        int i = 1;
        for (String itm : alertTypes) {
            spItems.add(new SpinnerObject(i, itm));
            i++;
        }

        ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(context, android.R.layout.simple_spinner_item, spItems);
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        lstAlerType.setAdapter(dataAdapter);

    }

    private void loadProdctSpinner()
    {
        try {
            // Only product names are loaded, from the price-list query for this customer. Any
            // failure here shows the exception text in a dialog instead of ending the screen.
            Cursor c = dbHelper.products_GetAllRowsWithPriceList(customerId);
            if (c.moveToFirst()) {
                do {
                    item.add(c.getString(c.getColumnIndex("Name")));
                } while (c.moveToNext());
                c.close();
            }
            lstProduct.setAdapter(new FilterWithSpaceAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, item));
            lstProduct.requestFocus();
        }
        catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setMessage(ex.toString());
            b.show();
        }
    }

    private void loadDescriptionProducts(){


        // Taking uniqueId from the stored record makes updates and new evidence photos use the
        // record's original key, not a new one.
        ClsCustomerAlert cs = customerAlertsTable.getRecordByCustomerAlertId(selectId,customerId);

        uniqueId = cs.UniqueId;
        txtCustomerNumber.setText(cs.CustomerNumber);
        txtCustomer.setText(cs.CustomerName);
        txtCreatedBy.setText(cs.CreatedBy);
        txtCreatedDate.setText(cs.Date);

        lstProduct.setText(dbHelper.products_GetProductNameById(cs.ProductId));
        // Selects the spinner entry whose value matches the stored alert type.
        Utilities.setSpinnerItemByValue(lstAlerType,cs.AlertType);


        txtDescription.setText(cs.Description);
        txtName.setText(cs.Name);
        txtExpirotion.setText(Utilities.changeDbDateToDisplayDate(cs.ExpirationDate, true, true));
        txtBatch.setText(cs.BacthNumber);

    }

    private void SaveorUpdate()
    {
        // The product id is looked up by the first space-separated token of the typed text. For
        // example, "1001 Cola" looks up "1001". A result of 0 or less is reported as a missing
        // product.
        String SKU = lstProduct.getText().toString().split(" ")[0];

        // Each failed check adds a numbered line to this message. For example, an empty name and
        // an empty batch give the header followed by "1) Name" and "2) BatchNumber".
        String msg = cm.GetTranslation(context,"Please fill following field(s)") + "..";
        int msgCount = 0;

        String desc = txtDescription.getText().toString().trim();
        String name = txtName.getText().toString().trim();
        String batch = txtBatch.getText().toString().trim();
        String nowDate = Utilities.getStringDateTime();

        // The value of the selected SpinnerObject is checked together with the position, so the
        // placeholder fails even if its value is not empty.
        String AlertType = ((SpinnerObject) lstAlerType.getSelectedItem()).getValue();
        String expirationDate = txtExpirotion.getText().toString();

        int productId = dbHelper.products_getProductId(SKU);


        if(name.length()<=0) {
            msgCount++;
            msg += "\r\n" + msgCount + ") " +  cm.GetTranslation(context,"Name");
        }
        if(desc.length()<=0) {
            msgCount++;
            msg += "\r\n" + msgCount + ") " +  cm.GetTranslation(context,"Description");
        }

        if(batch.length()<=0) {
            msgCount++;
            msg += "\r\n" + msgCount + ") " +  cm.GetTranslation(context,"BatchNumber");
        }

        if(AlertType.length()<=0 || lstAlerType.getSelectedItemPosition() == 0) {
            msgCount++;
            msg += "\r\n" + msgCount + ") " +  cm.GetTranslation(context,"Alert Type");
        }

        if(expirationDate.length()<=0) {
            msgCount++;
            msg += "\r\n" + msgCount + ") " +  cm.GetTranslation(context,"Expiration Date");
        }

        if(productId<=0) {
            msgCount++;
            msg += "\r\n" + msgCount + ") " +  cm.GetTranslation(context,"Product");
        }


        // A single missing field stops the save. The user only sees the message box, and nothing
        // is written.
        if (msgCount > 0)
        {
            cm.msbox(context,cm.GetTranslation(context,"Customer Alert"),msg);
            return;
        }

        objCustomerAlerts ob = new objCustomerAlerts();
        ob.Id = selectId;
        ob.Name = name;
        ob.Description = desc;
        // The same timestamp fills Date, CreatedDate and ModifiedDate, so an update also
        // overwrites the creation fields.
        ob.Date = nowDate;
        ob.Type = type;
        ob.CompetitorId = 0;
        ob.IsReviewed = 0;
        ob.Comments = "";
        ob.CustomerId = customerId;
        ob.ProductId = productId;
        ob.BatchNumber = batch;
        ob.ExpirationDate = Utilities.changeDisplayToDbDate(expirationDate,true,true);
        ob.AlertProductType = AlertType;
        ob.CategoryId = 0;
        ob.StartDateEvent = "";
        ob.EndDateEvent = "";
        ob.UniqueId = uniqueId;
        ob.UserId = repId;
        ob.ReviewedBy = 0;
        ob.ReviewedDate = "";
        ob.CreatedBy = repId;
        ob.CreatedDate = nowDate;
        ob.ModifiedBy = repId;
        ob.ModifiedDate = nowDate;

        long insertId;
        // A new record is synced by uniqueId only after the insert returns a positive id. An
        // update returns without syncing. Both paths report success only when the returned value
        // is greater than 0.
        if(selectId == 0){
            insertId = customerAlertsTable.insertRow(ob);
            if (insertId > 0)
            {
                Log.e("DSD", "Sync Prospect Customers");
                SyncCustomerAlerts sync = new SyncCustomerAlerts();
                sync.SyncCustomerAlerts(context, uniqueId);

            }
        }else{
            insertId = customerAlertsTable.updateProduct(ob);
        }

        if (insertId > 0) {
            Toast.makeText(context, cm.GetTranslation(context,"Saved successfully"), Toast.LENGTH_LONG).show();
            startGraphActivity(CusAlert.class);

        } else {
            Toast.makeText(context, cm.GetTranslation(context,"Save Failed"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The picker opens on the date already in the field, split as day-month-year with the month
     * made zero-based. An empty field opens on today. When isDateTime is true, the date part of a
     * date-time string is taken first, and the time picker then writes the final text.
     */
    private void ShowDateTimePicker(final EditText dEditText, final boolean isDateTime) {

        final String oldValue = dEditText.getText().toString();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            // Only the first onDateSet callback of this listener writes the field and opens the
            // time picker. Any later callback is ignored.
            boolean mFirst = true;
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                if (mFirst) {

                    mFirst = false;

                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear + 1);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    // The date is built as day-month-year with no zero padding, with the picker's
                    // zero-based month shifted to one-based.
                    String dt = "" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;

                    if (isDateTime) {
                        getTime(dEditText,oldValue,dt);
                    }
                    else
                    {
                        dEditText.setText(dt);
                    }
                }
            }
        };
        String oldDate = oldValue;
        if (isDateTime) {
            oldDate = Utilities.getDateFromDateTime(oldValue);

        }
        int answerDay, answerMonth, answerYear;
        // An empty date falls back to the current date, and myCalendar is reset to now at the same
        // time.
        if (!oldDate.equals("")) {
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

    /**
     * Opens a 24-hour time picker preset from the time part of oldValue when it contains a colon,
     * or from the current time otherwise. The chosen time is appended to newDateValue without
     * padding, so 9 hours and 5 minutes gives "<date> 9:5:00".
     */
    private void getTime(final EditText dEditText, String oldValue, final String newDateValue) {


        int hour, minute;
        String answerValue = oldValue;
        // A null oldValue and a value without a colon both fall back to the current hour and
        // minute.
        if (answerValue != null) {
            answerValue = Utilities.getTimeFromDateTime(answerValue);
            if (answerValue.contains(":")) {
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

        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                dEditText.setText(newDateValue + " " + selectedHour + ":" + selectedMinute + ":" + "00");
            }
        }, hour, minute, true);

        mTimePicker.setTitle(cm.GetTranslation(context,"Select Time"));
        mTimePicker.show();

    }

}
