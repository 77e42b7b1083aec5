/*
 * Shows one customer alert for the customer stored in the "ConsumerId" setting, and lets the user
 * create a new alert, edit an existing one, or view it read-only. The host calls setType to pass
 * the alert type, the record id and the mode before the view is built, and onSaveInstanceState
 * keeps those three values so a recreated fragment can restore them. onCreateView fills the
 * category spinner, loads either the stored record or fresh creator and customer details, and
 * wires the buttons. SaveOrUpdate checks the form, builds an objCustomerAlerts, and then inserts
 * or updates the row. uniqueId is the shared key that links the camera evidence, the saved row and
 * the sync call.
 */
package com.pellerex.dsd.CustomerAlert;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.CustomerAlertsTable;
import com.pellerex.dsd.database_helper.CustomerTable;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.ProductCategoriesTable;
import com.pellerex.dsd.evidences.MyCameraActivity;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.objCustomerAlerts;
import com.pellerex.services.SyncCustomerAlerts;

import java.util.List;

public class CusAlertDesCustomerFrg extends Fragment {
    private CommonFunction cm;
    private TextView txtType, txtCreatedDate, txtCreatedBy, txtCustomer, txtCustomerNumber;
    private EditText txtDescription, txtName;
    private Button btSave, btCancel;
    private Spinner lstCategory;
    private Context context;
    private DatabaseHelper dbHelper;
    /**
     * Stays empty until onCreateView sets it: a new alert builds it from repId and a date string,
     * while Edit and View take it from the stored record.
     */
    private String uniqueId = "";
    private ProductCategoriesTable productCategoriesTable;
    private FloatingActionButton btEvidence;
    private long customerId;
    private CustomerTable customerTable;
    private CustomerAlertsTable customerAlertsTable;
    /**
     * selectId 0 means a new alert; any other value is the id of the record to load and update.
     * repId is the logged-in employee and is written as creator, modifier and user.
     */
    private long repId, selectId;
    /**
     * Any mode other than "Edit" or "View", including the empty default, opens the create path.
     */
    private String type = "", mode = "";

    /**
     * Must run before onCreateView, which reads these fields to choose the mode and the record.
     * The values are only kept in fields, so onSaveInstanceState is what carries them across
     * recreation.
     */
    public void setType(String objType, long objSelectId, String objMode) {
        type = objType;
        selectId = objSelectId;
        mode = objMode;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView.
        outState.putString("type", type);
        outState.putLong("selectId", selectId);
        outState.putString("mode", mode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cus_alert_details_des_customer, container, false);
        // setType is not called again when the system recreates the fragment, so its values come
        // back from the saved state.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type", type);
            selectId = savedInstanceState.getLong("selectId", selectId);
            mode = savedInstanceState.getString("mode", mode);
        }
        context =  getActivity();
        cm = new CommonFunction();
        productCategoriesTable = new ProductCategoriesTable(context);
        dbHelper = new DatabaseHelper(context);
        customerTable = new CustomerTable(context);
        customerAlertsTable = new CustomerAlertsTable(context);
        lstCategory = (Spinner) view.findViewById(R.id.lstCategory);
        txtType = (TextView) view.findViewById(R.id.txtType);
        txtCreatedDate = (TextView) view.findViewById(R.id.txtCreatedDate);
        txtCreatedBy = (TextView) view.findViewById(R.id.txtCreatedBy);
        txtCustomer = (TextView) view.findViewById(R.id.txtCustomer);
        txtCustomerNumber = (TextView) view.findViewById(R.id.txtCustomerNumber);
        txtDescription = (EditText) view.findViewById(R.id.txtDescription);
        txtName = (EditText) view.findViewById(R.id.txtName);
        btSave = (Button) view.findViewById(R.id.btSave);
        btCancel = (Button) view.findViewById(R.id.btCancel);
        btEvidence = (FloatingActionButton)view.findViewById(R.id.btEvidence);
        //language
        TextView tvCreatedDate = (TextView) view.findViewById(R.id.tvCreatedDate);
        tvCreatedDate.setText(cm.GetTranslation(context, "Created Date"));
        TextView  tvCreatedBy = (TextView) view.findViewById(R.id.tvCreatedBy);
        tvCreatedBy.setText(cm.GetTranslation(context, "Created By"));
        TextView  tvCustomer = (TextView) view.findViewById(R.id.tvCustomer);
        tvCustomer.setText(cm.GetTranslation(context, "Customer"));
        TextView  tvCustomerNumber = (TextView) view.findViewById(R.id.tvCustomerNumber);
        tvCustomerNumber.setText(cm.GetTranslation(context, "Cust Number"));
        TextView  tvType = (TextView) view.findViewById(R.id.tvType);
        tvType.setText(cm.GetTranslation(context, "Type"));
        TextView  tvCategory = (TextView) view.findViewById(R.id.tvCategory);
        tvCategory.setText(cm.GetTranslation(context, "Category"));
        TextView  tvDescription  = (TextView) view.findViewById(R.id.tvDescription);
        tvDescription.setText(cm.GetTranslation(context, "Description"));
        TextView  tvName  = (TextView) view.findViewById(R.id.tvName);
        tvName.setText(cm.GetTranslation(context, "Name"));

        btSave.setText(cm.GetTranslation(context, "Save"));
        btCancel.setText(cm.GetTranslation(context, "Cancel"));
        // The setting is stored as text; Long.parseLong throws NumberFormatException if it is not
        // a whole number.
        customerId = Long.parseLong(dbHelper.Settings_GetValue("ConsumerId"));
        repId = dbHelper.employees_getLoginUserId();
        txtType.setText(Utilities.getCustomerTypeNameByType(type, context));
        // The spinner is filled first because loadDescriptionCustomerDeatils selects the stored
        // category among the items already in the adapter.
        loadProductCategorySpinner();
        if (mode.equals("Edit")) {
            loadDescriptionCustomerDeatils();
        } else if (mode.equals("View")) {
            loadDescriptionCustomerDeatils();
            btSave.setVisibility(View.GONE);
            txtDescription.setEnabled(false);
            txtName.setEnabled(false);
            lstCategory.setEnabled(false);
        } else {
            txtCreatedBy.setText(dbHelper.employees_GetLoginName());
            txtCreatedDate.setText(Utilities.getDisplayStringDateTime());
            loadCustomerNameAndNumber();
            // Because repId is a long and the right side is a String, this is string
            // concatenation: repId 12 with date string d gives "12" followed by d.
            uniqueId = repId + Utilities.getStringDateWithoutSpace();
        }

        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveOrUpdate();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new alert that is cancelled has its evidence images, stored under uniqueId,
                // cleared through the host activity. The host must be a CusAlertDetails for this
                // cast to succeed.
                if (selectId == 0) {
                    ((CusAlertDetails) getActivity()).clearEvidentImage(uniqueId);
                }
                startGraphActivity(CusAlert.class);
            }
        });

        //attached evidence
        String isDisplayEvidenceCustomerAlert =  dbHelper.configuration_GetNumeriValue("DisplayEvidenceCustomerAlert");
        btEvidence.setVisibility(View.GONE);
        // The evidence button is shown only when the configuration value is exactly "1"; any other
        // value keeps it hidden.
        if(isDisplayEvidenceCustomerAlert.equals("1")){
            btEvidence.setVisibility(View.VISIBLE);
        }
        btEvidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent theIntent = new Intent(context, MyCameraActivity.class);
                // Passing uniqueId lets photos taken before the first save attach to the alert
                // that will later be saved under the same key.
                theIntent.putExtra("objectId", uniqueId);
                theIntent.putExtra("customerId",String.valueOf(customerId));
                theIntent.putExtra("type", Constants.EVIDENCE_TYPE_CUSTOMER_ALERT);
                startActivity(theIntent);
            }
        });
        return view;
    }

    private void loadProductCategorySpinner() {
        // SaveOrUpdate rejects any selected item whose id is 0 or less, so such an entry acts as
        // "no category".
        List<SpinnerObject> itmsCompetitors = productCategoriesTable.productcategories_getRecordsWithSelect();
        ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(context, android.R.layout.simple_spinner_item, itmsCompetitors);
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        lstCategory.setAdapter(dataAdapter);
    }

    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(context,activity);
        startActivity(intent);
        // When the configuration asks for it, the host activity finishes after the target opens,
        // so Back does not return to this form.
        if (new Config().GetProcessKill()) {
            getActivity().finish();
        }
    }

    private void loadCustomerNameAndNumber() {
        Cursor c = dbHelper.customer_getCustomerDetails(customerId);
        // Each row overwrites both text views, so the last row's values stay shown.
        if (c.moveToFirst()) {
            do {
                txtCustomerNumber.setText(c.getString(c.getColumnIndex("CustomerNumber")));
                txtCustomer.setText(c.getString(c.getColumnIndex("Name")));
            } while (c.moveToNext());
            c.close();
        }
    }

    private void loadDescriptionCustomerDeatils() {
        // The record is looked up by both alert id and customer id. Its UniqueId replaces the
        // field, so evidence and later updates use the stored key.
        ClsCustomerAlert cs = customerAlertsTable.getRecordByCustomerAlertId(selectId, customerId);
        uniqueId = cs.UniqueId;
        txtCustomerNumber.setText(cs.CustomerNumber);
        txtCustomer.setText(cs.CustomerName);
        txtCreatedBy.setText(cs.CreatedBy);
        // Converts the stored date into the display format before it is shown.
        String createdDate = Utilities.changeDbDateToDisplayDate(cs.Date, true, true);
        txtCreatedDate.setText(createdDate);
        Utilities.setSpinnerItemById(lstCategory, cs.CategoryId);
        txtDescription.setText(cs.Description);
        txtName.setText(cs.Name);
    }

    /**
     * Validates the three required inputs, then either shows one message listing all missing
     * fields or saves and returns to the CusAlert list.
     */
    private void SaveOrUpdate() {
        String msg = cm.GetTranslation(context, "Please fill following field(s)") + "..";
        int msgCount = 0;

        String desc = txtDescription.getText().toString().trim();
        String name = txtName.getText().toString().trim();
        String nowDate = Utilities.getStringDateTime();
        // Throws ClassCastException if the spinner holds something other than SpinnerObject items,
        // and NullPointerException if nothing is selected.
        int categoryId = ((SpinnerObject) lstCategory.getSelectedItem()).getId();

        // Each missing field adds a numbered line: with name and category empty the message ends
        // "\r\n1) Name\r\n2) Category".
        if (name.length() <= 0) {
            msgCount++;
            msg += "\r\n" + msgCount + ") " + cm.GetTranslation(context, "Name");
        }
        if (desc.length() <= 0) {
            msgCount++;
            msg += "\r\n" + msgCount + ") " + cm.GetTranslation(context, "Description");
        }
        if (categoryId <= 0) {
            msgCount++;
            msg += "\r\n" + msgCount + ") " + cm.GetTranslation(context, "Category");
        }

        if (msgCount > 0) {
            cm.msbox(context, cm.GetTranslation(context, "Customer Alert"), msg);
        } else {
            // Fields this form does not collect are given fixed values: product 0, empty batch,
            // expiration and event dates, and not reviewed. The current user and time go into the
            // creator, modifier and date fields.
            objCustomerAlerts ob = new objCustomerAlerts();
            ob.Id = selectId;
            ob.Name = name;
            ob.Description = desc;
            ob.Date = nowDate;
            ob.Type = type;
            ob.IsReviewed = 0;
            ob.Comments = "";
            ob.CustomerId = customerId;
            ob.ProductId = 0;
            ob.BatchNumber = "";
            ob.ExpirationDate = "";
            ob.AlertProductType = "";
            ob.CategoryId = categoryId;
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
            // Only a new alert is inserted. Sync runs only when the insert returns a positive id,
            // and it receives uniqueId to identify the row.
            if (selectId == 0) {
                insertId = customerAlertsTable.insertRow(ob);
                if(insertId > 0) {
                    Log.e("DSD","Sync Prospect Customers");
                    SyncCustomerAlerts sync = new SyncCustomerAlerts();
                    sync.SyncCustomerAlerts(context,uniqueId);
                }
            } else {
                // The update result is checked the same way as the insert id, so it must be
                // positive to count as success.
                insertId = customerAlertsTable.updateCustomerRow(ob);
            }
            // On failure the form stays open with the user's input, so the save can be tried
            // again.
            if (insertId > 0) {
                Toast.makeText(context, cm.GetTranslation(context, "Saved successfully"), Toast.LENGTH_LONG).show();
                startGraphActivity(CusAlert.class);
            } else {
                Toast.makeText(context, cm.GetTranslation(context, "Save Failed"), Toast.LENGTH_LONG).show();
            }
        }
    }
}
