/*
 * Shows the review part of one alert: reviewer, review date and comments. The record is read from
 * the customer alerts table by alert id and the ConsumerId setting. The pager adapter calls
 * setType to supply the alert id before the fragment is shown. onSaveInstanceState keeps that id
 * so a recreated fragment loads the same record.
 */
package com.pellerex.dsd.CustomerAlert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.CustomerAlertsTable;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class CusAlertReviewFrg extends Fragment {

    private Context context;
    private long customerId, selectId;
    private DatabaseHelper dbHelper;
    private CommonFunction cm;
    private CustomerAlertsTable customerAlertsTable;
    private String type = "", mode = "";
    private TextView txtReviewedBy, txtReviewedOn;
    private EditText txtComments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cus_alert_details_review, container, false);

        context = getActivity();

        cm = new CommonFunction();

        customerAlertsTable = new CustomerAlertsTable(context);
        dbHelper = new DatabaseHelper(context);

        // Parsed as a long here, so a non-numeric setting throws NumberFormatException.
        customerId = Long.parseLong(dbHelper.Settings_GetValue("ConsumerId"));

        txtReviewedOn = (TextView) view.findViewById(R.id.txtReviewedOn);
        txtReviewedBy = (TextView) view.findViewById(R.id.txtReviewedBy);
        txtComments = (EditText) view.findViewById(R.id.txtComments);

        TextView tvReviewedOn = (TextView) view.findViewById(R.id.tvReviewedOn);
        tvReviewedOn.setText(cm.GetTranslation(context, "Reviewed Date"));

        TextView tvReviewedBy = (TextView) view.findViewById(R.id.tvReviewedBy);
        tvReviewedBy.setText(cm.GetTranslation(context, "Reviewed By"));

        TextView tvComments = (TextView) view.findViewById(R.id.tvComments);
        tvComments.setText(cm.GetTranslation(context, "Comments by reviewer"));

        // selectId is set by setType and kept across recreation through the saved state. If neither
        // provides it before the view is created, the lookup uses id 0 for this customer.
        if (savedInstanceState != null) {
            selectId = savedInstanceState.getLong("selectId", selectId);
        }
        // The record's fields are put on the views as they are; txtReviewedBy shows the record's
        // CreatedBy.
        ClsCustomerAlert cs = customerAlertsTable.getRecordByCustomerAlertId(selectId, customerId);

        txtReviewedBy.setText(cs.CreatedBy);
        txtReviewedOn.setText(cs.ReviewedDate);
        txtComments.setText(cs.Comments);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the id is what lets the lookup above find the same alert after recreation, when
        // setType is not called again.
        outState.putLong("selectId", selectId);
    }
    /**
     * Must be called before onCreateView for the lookup to use this id.
     */
    public void setType(String type, long selectId, String mode){
        this.type = type;
        this.selectId = selectId;
        this.mode = mode;
    }
    /**
     * Starts the given activity with no extras, then finishes the host activity if
     * Config.GetProcessKill returns true.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(context,activity);
        startActivity(intent);

        Config cv = new Config();
        if(cv.GetProcessKill()){
            getActivity().finish();
        }
    }

}
