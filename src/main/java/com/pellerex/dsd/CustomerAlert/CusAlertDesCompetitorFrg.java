/*
 * A screen fragment for a competitor-type customer alert on the current customer. setType chooses
 * the mode before the view is built. "Edit" and "View" load the stored alert named by selectId,
 * and "View" locks every input and hides Save; any other mode starts a new alert. The category
 * spinner decides which competitors the second spinner offers. SaveOrUpdate checks the fields,
 * builds an objCustomerAlerts, then inserts and syncs it when selectId is 0 or updates it
 * otherwise, and returns to CusAlert. uniqueId links the alert to evidence photos taken through
 * MyCameraActivity, and those photos are cleared on Cancel when the alert was never saved.
 */
package com.pellerex.dsd.CustomerAlert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.pellerex.dsd.database_helper.CompetitorTable;
import com.pellerex.dsd.database_helper.CustomerAlertsTable;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.ProductCategoriesTable;
import com.pellerex.dsd.evidences.MyCameraActivity;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.objCustomerAlerts;
import com.pellerex.services.SyncCustomerAlerts;

import java.util.List;

public class CusAlertDesCompetitorFrg extends Fragment {

    private Spinner lstCategory, lstCompetitor;
    private TextView txtCreatedDate, txtCustomerNumber, txtCustomer, txtType, txtCreatedBy;
    private EditText txtDescription, txtName;
    private Button btSave, btCancel;
    private Context context;
    /**
     * Read from the "ConsumerId" setting in onCreateView, not passed in by the caller; it scopes
     * both the lookups and the saved alert.
     */
    private long customerId;
    private CommonFunction cm;
    private ProductCategoriesTable productCategoriesTable;
    private CompetitorTable competitorTable;
    private CustomerAlertsTable customerAlertsTable;
    private DatabaseHelper dbHelper;
    /**
     * Both default to "", so a fragment shown without setType opens in new-alert mode with an
     * empty type.
     */
    private String type = "", mode = "";
    /**
     * selectId 0 means a new alert and any other value is the stored alert's id; repId is the
     * logged-in employee, used as user, creator and modifier.
     */
    private long repId, selectId;
    /**
     * Built as repId followed by the compact timestamp string, e.g. repId 12 gives "12" plus that
     * string. For an existing alert it is replaced by the stored UniqueId, so photos and updates
     * stay tied to the same record.
     */
    private String uniqueId = "";
    private FloatingActionButton btEvidence;

    /**
     * Must be called before the view is created, because onCreateView reads these values to pick
     * the mode and the record.
     */
    public void setType(String type, long id, String mode) {
        this.type = type;
        this.selectId = id;
        this.mode = mode;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
        outState.putLong("selectId", selectId);
        outState.putString("mode", mode);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cus_alert_details_des_competitor, container, false);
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
        competitorTable = new CompetitorTable(context);
        dbHelper = new DatabaseHelper(context);
        lstCategory = (Spinner) view.findViewById(R.id.lstCategory);
        lstCompetitor = (Spinner) view.findViewById(R.id.lstCompetitor);
        txtType = (TextView) view.findViewById(R.id.txtType);
        txtCreatedDate = (TextView) view.findViewById(R.id.txtCreatedDate);
        txtCreatedBy = (TextView) view.findViewById(R.id.txtCreatedBy);
        txtCustomer = (TextView) view.findViewById(R.id.txtCustomer);
        txtCustomerNumber = (TextView) view.findViewById(R.id.txtCustomerNumber);
        txtDescription = (EditText) view.findViewById(R.id.txtDescription);
        txtName = (EditText) view.findViewById(R.id.txtName);
        btSave = (Button) view.findViewById(R.id.btSave);
        btCancel = (Button) view.findViewById(R.id.btCancel);
        btEvidence = (FloatingActionButton) view.findViewById(R.id.btEvidence);

        TextView tvCreatedDate = (TextView) view.findViewById(R.id.tvCreatedDate);
        tvCreatedDate.setText(cm.GetTranslation(context, "Created Date"));

        TextView tvCreatedBy = (TextView) view.findViewById(R.id.tvCreatedBy);
        tvCreatedBy.setText(cm.GetTranslation(context, "Created By"));

        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        tvName.setText(cm.GetTranslation(context, "Name"));

        TextView tvCustomer = (TextView) view.findViewById(R.id.tvCustomer);
        tvCustomer.setText(cm.GetTranslation(context, "Customer"));

        TextView tvCustomerNumber = (TextView) view.findViewById(R.id.tvCustomerNumber);
        tvCustomerNumber.setText(cm.GetTranslation(context, "Cust Number"));

        TextView tvType = (TextView) view.findViewById(R.id.tvType);
        tvType.setText(cm.GetTranslation(context, "Type"));

        TextView tvCategory = (TextView) view.findViewById(R.id.tvCategory);
        tvCategory.setText(cm.GetTranslation(context, "Category"));

        TextView tvCompetitor = (TextView) view.findViewById(R.id.tvCompetitor);
        tvCompetitor.setText(cm.GetTranslation(context, "Competitor"));

        TextView tvDescription = (TextView) view.findViewById(R.id.tvDescription);
        tvDescription.setText(cm.GetTranslation(context, "Description"));

        btSave.setText(cm.GetTranslation(context, "Save"));
        btCancel.setText(cm.GetTranslation(context, "Cancel"));


        // Long.parseLong throws NumberFormatException when the setting is missing or not numeric,
        // so the screen cannot open without a valid customer id.
        customerId = Long.parseLong(dbHelper.Settings_GetValue("ConsumerId"));
        repId = dbHelper.employees_getLoginUserId();
        uniqueId = repId + Utilities.getStringDateWithoutSpace();


        txtCreatedDate.setText(Utilities.getDisplayStringDateTime());
        txtType.setText(Utilities.getCustomerTypeNameByType(type, context));

        // Both spinners are filled before the mode branch so that loadDescriptionCompetitor can
        // select items in them. Competitors start with category 0, the default "select" entry.
        loadProductCategorySpinner();
        loadCompetitorSpinner(0);

        // The mode string is compared exactly and is case-sensitive, so any other value falls
        // through to the new-alert branch.
        if (mode.equals("Edit")) {
            loadDescriptionCompetitor();
        } else if (mode.equals("View")) {
            loadDescriptionCompetitor();
            btSave.setVisibility(View.GONE);
            txtDescription.setEnabled(false);
            txtName.setEnabled(false);
            lstCategory.setEnabled(false);
            lstCompetitor.setEnabled(false);


        } else {
            txtCreatedBy.setText(dbHelper.employees_GetLoginName());
            txtCreatedDate.setText(Utilities.getDisplayStringDateTime());
            loadCustomerNameAndNumber();
            // A new alert gets a fresh id here, which the camera screen, the insert and the sync
            // all use.
            uniqueId = repId + Utilities.getStringDateWithoutSpace();
        }


        // Android also calls this listener for the spinner's first selection after layout. That
        // rebuilds the competitor list and resets its choice, which is why
        // loadDescriptionCompetitor picks the competitor later.
        lstCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                long categoryId = ((SpinnerObject) lstCategory.getSelectedItem()).getId();
                loadCompetitorSpinner(categoryId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });


        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveOrUpdate();

            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an alert that was never saved has its evidence images removed. The cast
                // assumes the host activity is CusAlertDetails.
                if (selectId == 0) {
                    ((CusAlertDetails) getActivity()).clearEvidentImage(uniqueId);
                }

                startGraphActivity(CusAlert.class);
            }
        });
        // Only the exact value "1" shows the evidence button; every other value leaves it hidden.
        String isDisplayEvidenceCustomerAlert = dbHelper.configuration_GetNumeriValue("DisplayEvidenceCustomerAlert");

        btEvidence.setVisibility(View.GONE);
        if (isDisplayEvidenceCustomerAlert.equals("1")) {
            btEvidence.setVisibility(View.VISIBLE);
        }


        btEvidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent theIntent = new Intent(context, MyCameraActivity.class);
                // Photos are filed under uniqueId, so they can be taken before the alert itself is
                // saved and still match it later.
                theIntent.putExtra("objectId", uniqueId);
                theIntent.putExtra("customerId", String.valueOf(customerId));
                theIntent.putExtra("type", Constants.EVIDENCE_TYPE_CUSTOMER_ALERT);
                startActivity(theIntent);
            }
        });


        return view;
    }

    /**
     * Replaces the adapter on every call, so any earlier competitor selection is lost.
     */
    private void loadCompetitorSpinner(long categoryId) {

        List<SpinnerObject> itmsCompetitors = competitorTable.getRecordByProductCategoryId(categoryId);
        ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, itmsCompetitors);
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        lstCompetitor.setAdapter(dataAdapter);

    }

    private void loadProductCategorySpinner() {
        List<SpinnerObject> itms = productCategoriesTable.productcategories_getRecordsWithDefaultSelect();
        ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, itms);
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        lstCategory.setAdapter(dataAdapter);
    }

    /**
     * The new activity always starts, but the host activity finishes only when
     * Config.GetProcessKill returns true; otherwise it stays on the back stack.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(context, activity);
        startActivity(intent);
        Config c = new Config();
        if (c.GetProcessKill()) {
            getActivity().finish();
        }
    }

    /**
     * Used only for new alerts. If the cursor holds several rows, the last row's name and number
     * remain on screen.
     */
    private void loadCustomerNameAndNumber() {
        Cursor cursor = dbHelper.customer_getCustomerDetails(customerId);
        if (cursor.moveToFirst()) {
            do {
                txtCustomerNumber.setText(cursor.getString(cursor.getColumnIndex("CustomerNumber")));
                txtCustomer.setText(cursor.getString(cursor.getColumnIndex("Name")));
            } while (cursor.moveToNext());
            cursor.close();
        }
    }

    private void loadDescriptionCompetitor() {
        // Looks up the alert by both selectId and customerId. The date shown comes from the
        // alert's Date field, converted for display.
        ClsCustomerAlert cs = customerAlertsTable.getRecordByCustomerAlertId(selectId, customerId);
        uniqueId = cs.UniqueId;
        txtCustomerNumber.setText(cs.CustomerNumber);
        txtCustomer.setText(cs.CustomerName);
        txtCreatedBy.setText(cs.CreatedBy);
        String CreatedDate = Utilities.changeDbDateToDisplayDate(cs.Date, true, true);
        txtCreatedDate.setText(CreatedDate);
        // The category is selected first and the competitor list is then reloaded explicitly for
        // that category, so the stored competitor id can exist in the list.
        Utilities.setSpinnerItemById(lstCategory, cs.CategoryId);
        loadCompetitorSpinner(cs.CategoryId);
        final int competitiorId = cs.CompetitorId;

        txtDescription.setText(cs.Description);
        txtName.setText(cs.Name);


        // Select the competitor after the reloaded competitor spinner is populated
        Handler handler = new Handler();
        // Waits 1000 ms so the competitor spinner has settled, including any reload from the
        // category listener, before the stored competitor is selected.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utilities.setSpinnerItemById(lstCompetitor, competitiorId);
            }
        }, 1000);

    }

    private void SaveOrUpdate() {
        // Missing fields are appended as numbered lines. With name and competitor empty, the
        // message becomes the header plus "\r\n1) Name\r\n2) Competitor", using translated labels.
        String msg = cm.GetTranslation(context, "Please fill following field(s)") + "..";
        int msgCount = 0;

        String desc = txtDescription.getText().toString().trim();
        String name = txtName.getText().toString().trim();
        String nowDate = Utilities.getStringDateTime();
        // Both spinners hold SpinnerObject items. An id of 0 or below, such as the default
        // category entry, counts as not chosen.
        int competitorId = ((SpinnerObject) lstCompetitor.getSelectedItem()).getId();
        int categoryId = ((SpinnerObject) lstCategory.getSelectedItem()).getId();


        if (name.length() <= 0) {
            msgCount = msgCount + 1;
            msg = msg + "\r\n" + msgCount + ") " + cm.GetTranslation(context, "Name");
        }

        if (desc.length() <= 0) {
            msgCount = msgCount + 1;
            msg = msg + "\r\n" + msgCount + ") " + cm.GetTranslation(context, "Description");
        }

        if (competitorId <= 0) {
            msgCount = msgCount + 1;
            msg = msg + "\r\n" + msgCount + ") " + cm.GetTranslation(context, "Competitor");
        }

        if (categoryId <= 0) {
            msgCount = msgCount + 1;
            msg = msg + "\r\n" + msgCount + ") " + cm.GetTranslation(context, "Category");
        }

        if (msgCount > 0) {
            cm.msbox(context, cm.GetTranslation(context, "Customer Alert"), msg);
        } else {

            // Only name, description, type, category, competitor and the customer and user ids
            // come from the screen. Product, batch, expiry, event dates and review data are left
            // blank or 0, and the created and modified fields all use repId and the same
            // timestamp.
            long insertId;
            objCustomerAlerts alert = new objCustomerAlerts();
            alert.Id = selectId;
            alert.Name = name;
            alert.Description = desc;
            alert.Date = nowDate;
            alert.Type = type;
            alert.CompetitorId = competitorId;
            alert.IsReviewed = 0;
            alert.Comments = "";
            alert.CustomerId = customerId;
            alert.ProductId = 0;
            alert.BatchNumber = "";
            alert.ExpirationDate = "";
            alert.AlertProductType = "";
            alert.CategoryId = categoryId;
            alert.StartDateEvent = "";
            alert.EndDateEvent = "";
            alert.UniqueId = uniqueId;
            alert.UserId = repId;
            alert.ReviewedBy = 0;
            alert.ReviewedDate = "";
            alert.CreatedBy = repId;
            alert.CreatedDate = nowDate;
            alert.ModifiedBy = repId;
            alert.ModifiedDate = nowDate;

            // A new alert is inserted, and only a positive row id triggers an immediate sync of
            // that alert by its uniqueId.
            if (selectId == 0) {
                insertId = customerAlertsTable.insertRow(alert);

                if (insertId > 0) {
                    Log.e("DSD", "Sync Prospect Customers");
                    SyncCustomerAlerts sync = new SyncCustomerAlerts();
                    sync.SyncCustomerAlerts(context, uniqueId);

                }

            } else {
                // The update's return value reuses insertId, so success is judged the same way for
                // both paths: any value above 0.
                insertId = customerAlertsTable.updateCompetitor(alert);
            }

            // On success the user returns to the CusAlert list; on failure the form stays open
            // with its input intact.
            if (insertId > 0) {
                Toast.makeText(context, cm.GetTranslation(context, "Saved successfully"), Toast.LENGTH_LONG).show();
                startGraphActivity(CusAlert.class);
            } else {
                Toast.makeText(context, cm.GetTranslation(context, "Save Failed"), Toast.LENGTH_LONG).show();
            }
        }
    }
}
