/*
 * Builds the form for creating or editing an action. It labels the fields through CommonFunction
 * translations and fills the type, status and target spinners from their tables. When selectId is
 * above 0, it pre-fills the fields from the action object held by GlobalApp. That shared object is
 * the hand-off: Save and the fragment being hidden both copy the form values into it and store it
 * back, and Save then calls saveAction on the host, which therefore has to be an
 * ActionsNewActivity. setSelectId has to be called before onCreateView, because onCreateView reads
 * selectId to choose the customer and to decide on pre-filling.
 */
package com.pellerex.dsd.Actions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.GlobalApp;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.ActionStatus;
import com.pellerex.dsd.database_helper.ActionTypes;
import com.pellerex.dsd.database_helper.ActionsTable;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.ProductCategoriesTable;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.objActions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ActionsDescFrg extends Fragment {
    private DatabaseHelper dbHelper;
    private CommonFunction cm=new CommonFunction();
    private Context context;
    private Spinner lstType, lstStatus, lstTarget;
    private ActionTypes actionTypes;
    private ActionStatus actionStatus;
    private ProductCategoriesTable productCategoriesTable;
    private ActionsTable actionsTable;
    /**
     * The GlobalApp action object; the Save click and setUserVisibleHint change this same instance
     * and store it back.
     */
    private objActions editOb;
    private long repId;
    /**
     * Above 0 ties the action to that customer with IsCustomer 1; otherwise IsCustomer is 0.
     */
    private long customerId;
    private TextView txtCreatedDate,txtCreatedBy,txtCustomerName,txtCustomerNumber;
    private EditText txtName,txtDescription,txtDue;
    private Button btSave,btCancel;
    private FloatingActionButton btEvidence;
    private ImageButton btnDue;
    private LinearLayout llCustomerName, llCustomerNumber;
    /**
     * Built once per onCreateView and used only when saveAction inserts a new row.
     */
    private String uniqueId="";
    /**
     * Id of the action being edited; 0 means a new action.
     */
    private long selectId=0;
    /**
     * Has to run before onCreateView, which reads selectId to pick the customer and to pre-fill.
     */
    public void setSelectId(long selectId){
        this.selectId=selectId;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.actions_desc_frg, container, false);
        context = getActivity();
        btSave = (Button) rootView.findViewById(R.id.btSave);
        btCancel = (Button) rootView.findViewById(R.id.btCancel);

        lstType = (Spinner) rootView.findViewById(R.id.lstType);
        lstStatus = (Spinner) rootView.findViewById(R.id.lstStaus);
        lstType = (Spinner) rootView.findViewById(R.id.lstType);
        lstTarget = (Spinner) rootView.findViewById(R.id.lstTarget);
        txtDescription = (EditText) rootView.findViewById(R.id.txtDescription);
        txtName = (EditText) rootView.findViewById(R.id.txtName);
        llCustomerName = (LinearLayout) rootView.findViewById(R.id.llCustomerName);
        llCustomerNumber = (LinearLayout) rootView.findViewById(R.id.llCustomerNumber);
        txtDue = (EditText) rootView.findViewById(R.id.txtDue);
        btnDue = (ImageButton) rootView.findViewById(R.id.btnDue);
        txtCreatedDate = (TextView) rootView.findViewById(R.id.txtCreatedDate);
        txtCreatedBy = (TextView) rootView.findViewById(R.id.txtCreatedBy);
        txtCustomerName = (TextView) rootView.findViewById(R.id.txtCustomerName);
        txtCustomerNumber = (TextView) rootView.findViewById(R.id.txtCustomerNumber);
        btEvidence = (FloatingActionButton) rootView.findViewById(R.id.btEvidence);

        TextView tvHeader=(TextView) rootView.findViewById(R.id.tvHeader);
        tvHeader.setText(cm.GetTranslation(context,"New Action"));
        TextView tvName=(TextView) rootView.findViewById(R.id.tvName);
        tvName.setText(cm.GetTranslation(context, "Name"));
        TextView tvType=(TextView) rootView.findViewById(R.id.tvType);
        tvType.setText(cm.GetTranslation(context, "Type"));
        TextView tvDescription=(TextView) rootView.findViewById(R.id.tvDescription);
        tvDescription.setText(cm.GetTranslation(context,"Description"));
        TextView tvTarget=(TextView) rootView.findViewById(R.id.tvTarget);
        tvTarget.setText(cm.GetTranslation(context, "Target"));
        TextView tvDue=(TextView) rootView.findViewById(R.id.tvDue);
        tvDue.setText(cm.GetTranslation(context, "Due Date"));
        TextView tvStatus=(TextView) rootView.findViewById(R.id.tvStatus);
        tvStatus.setText(cm.GetTranslation(context, "Status"));
        TextView tvCustomerName=(TextView) rootView.findViewById(R.id.tvCustomerName);
        tvCustomerName.setText(cm.GetTranslation(context, "OrderTicket_CustomerName"));
        TextView tvCustomerNumber=(TextView) rootView.findViewById(R.id.tvCustomerNumber);
        tvCustomerNumber.setText(cm.GetTranslation(context, "Customer Number"));
        TextView tvCreatedDate=(TextView) rootView.findViewById(R.id.tvCreatedDate);
        tvCreatedDate.setText(cm.GetTranslation(context, "Created Date"));
        TextView tvCreatedBy=(TextView) rootView.findViewById(R.id.tvCreatedBy);
        tvCreatedBy.setText(cm.GetTranslation(context, "Created By"));

        btCancel.setText(cm.GetTranslation(context, "Cancel"));
        btSave.setText(cm.GetTranslation(context, "Save"));
        // Shows the current device date as day, full month name and year in the default locale; it
        // is display only, and saveAction stamps its own CreatedDate.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df1 = new SimpleDateFormat("dd MMMM yyyy");
        txtCreatedDate.setText(df1.format(c.getTime()));

        dbHelper=new DatabaseHelper(context);
        // The logged-in employee's id becomes UserId on Save, and CreatedBy and ModifiedBy in
        // saveAction.
        repId = dbHelper.employees_getLoginUserId();
        // An existing action keeps its own customer; a new one takes the setting.
        // A setting that is not an integer throws here and the view is not created. A value of 0
        // or less means no customer: the customer fields are hidden and IsCustomer becomes 0.
        customerId= selectId>0 ? ((GlobalApp) getActivity().getApplication()).getObjAct().CustomerId : Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
        // The date string, repId and customerId are joined as decimal digits with no separator;
        // for example, repId 7 and customerId 42 give the suffix 742.
        uniqueId= Utilities.getStringDateWithoutSpace()+repId+customerId;
        txtCreatedBy.setText(dbHelper.employees_GetLoginName());

        actionTypes=new ActionTypes(context);
        actionStatus=new ActionStatus(context);
        actionsTable=new ActionsTable(context);
        productCategoriesTable=new ProductCategoriesTable(context);

        // Customer number and name show only when a customer is set, matching the IsCustomer value
        // written on save.
        if (customerId > 0) {
            llCustomerNumber.setVisibility(View.VISIBLE);
            llCustomerName.setVisibility(View.VISIBLE);
        } else {
            llCustomerNumber.setVisibility(View.GONE);
            llCustomerName.setVisibility(View.GONE);
        }

        // Every returned row overwrites the two fields, so the last row wins; with no rows they
        // keep the layout's text.
        Cursor cur = dbHelper.customer_getCustomerDetails(customerId);
        if (cur.moveToFirst()) {
            do {
                txtCustomerNumber.setText(cur.getString(cur.getColumnIndex("CustomerNumber")));
                txtCustomerName.setText(cur.getString(cur.getColumnIndex("Name")));
            } while (cur.moveToNext());
        }
        cur.close();

        // The spinners get their adapters before the edit pre-fill below, which selects items in
        // them by id.
        load_ActionType();
        load_ActionStatus();
        load_ProductCategories();

        // Read after the customer lookup; in edit mode customerId above already came from this
        // same object.
        editOb = ((GlobalApp) getActivity().getApplication()).getObjAct();

        // Only an edit pre-fills the form; a new action starts with empty fields and the first
        // item of each spinner selected.
        if(selectId>0) {
            txtName.setText(editOb.Name);
            txtDescription.setText(editOb.Description);
            // The stored due date is shown in display form; Save converts it back with
            // changeDisplayToDbDate.
            txtDue.setText(Utilities.changeDbDateToDisplayDate(editOb.DueDate, false,false));
            Utilities.setSpinnerItemById(lstType,editOb.ActionTypeId);
            Utilities.setSpinnerItemById(lstStatus,editOb.StatusId);
            Utilities.setSpinnerItemById(lstTarget,editOb.CategoryId);
        }

        // Copies every field into the shared object before the hand-off, so the host's saveAction
        // reads the form state from GlobalApp. Each spinner needs a selected SpinnerObject, since
        // getSelectedItem is cast and dereferenced directly.
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editOb.Name = txtName.getText().toString().trim();
                editOb.Description = txtDescription.getText().toString().trim();
                editOb.DueDate = Utilities.changeDisplayToDbDate(txtDue.getText().toString(),false,false);
                editOb.IsCustomer = customerId > 0 ? 1 : 0;
                editOb.CustomerId = customerId;
                editOb.ActionTypeId = ((SpinnerObject) lstType.getSelectedItem()).getId();
                // This form never sets a group; ActionGroupId is always written as 0.
                editOb.ActionGroupId = 0;
                editOb.CategoryId = ((SpinnerObject) lstTarget.getSelectedItem()).getId();
                editOb.UserId = repId;
                editOb.StatusId = ((SpinnerObject) lstStatus.getSelectedItem()).getId();
                ((GlobalApp) getActivity().getApplication()).setObjAct(editOb);
                ((ActionsNewActivity) getActivity()).saveAction();
            }
        });
        // Leaves the form without storing anything and opens the Actions screen.
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGraphActivity(Actions.class);
            }
        });

        btnDue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date helper receives the current text and txtDue as the field to write into.
                Utilities.Get_Date(context, txtDue.getText().toString(), txtDue);
            }
        });

        // The evidence button starts hidden and becomes visible only when this configuration value
        // is exactly the text 1.
        String isDisplayEvidenceActionsDescFrg= dbHelper.configuration_GetNumeriValue("DisplayEvidenceActionsDescription");
        btEvidence.setVisibility(View.GONE);
        if(isDisplayEvidenceActionsDescFrg.equals("1"))
            btEvidence.setVisibility(View.VISIBLE);
        // The listener is attached even while the button is hidden; it asks the host activity to
        // open evidence.
        btEvidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActionsNewActivity) getActivity()).callEvidence();
            }
        });
        return rootView;
    }
    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(isFragmentVisible_);

        if (this.isVisible()) {
            // store the entered values when the fragment is being hidden
            if (!isFragmentVisible_) {
                    // Same copy as the Save click, minus the saveAction call, so switching away
                    // keeps unsaved edits in GlobalApp.
                    editOb.Name = txtName.getText().toString().trim();
                    editOb.Description = txtDescription.getText().toString().trim();
                    editOb.DueDate = Utilities.changeDisplayToDbDate(txtDue.getText().toString(), false, false);
                    editOb.IsCustomer = customerId > 0 ? 1 : 0;
                    editOb.CustomerId = customerId;
                    editOb.ActionTypeId = ((SpinnerObject) lstType.getSelectedItem()).getId();
                    editOb.ActionGroupId = 0;
                    editOb.CategoryId = ((SpinnerObject) lstTarget.getSelectedItem()).getId();
                    editOb.UserId = repId;
                    editOb.StatusId = ((SpinnerObject) lstStatus.getSelectedItem()).getId();
                    ((GlobalApp) getActivity().getApplication()).setObjAct(editOb);
            }
        }
    }
    /**
     * Writes the form straight to ActionsTable. When selectId is 0 it inserts a full new row with
     * uniqueId and creator and modifier stamps. Otherwise it updates row selectId with the edited
     * fields and the modifier stamp, leaving UserId, ActionGroupId, creator fields and UniqueId
     * unset on the object. Both paths set IsSync to 0 and return what the table call returns.
     */
    private long saveAction(){
        objActions objAct;
        long id=0;
        if(selectId==0){
            objAct=new objActions();
            objAct.Name = txtName.getText().toString().trim();
            objAct.Description = txtDescription.getText().toString().trim();
            objAct.DueDate = Utilities.changeDisplayToDbDate(txtDue.getText().toString(), false, false);
            objAct.IsCustomer = customerId > 0 ? 1 : 0;
            objAct.CustomerId = customerId;
            objAct.ActionTypeId = ((SpinnerObject) lstType.getSelectedItem()).getId();
            objAct.ActionGroupId = 0;
            objAct.CategoryId = ((SpinnerObject) lstTarget.getSelectedItem()).getId();
            objAct.UserId = repId;
            objAct.StatusId = ((SpinnerObject) lstStatus.getSelectedItem()).getId();
            objAct.UniqueId=uniqueId;
            objAct.CreatedBy=repId;
            objAct.CreatedDate= Utilities.getStringDateTime();
            objAct.ModifiedBy=repId;
            objAct.ModifiedDate= Utilities.getStringDateTime();
            objAct.IsSync=0;
            id=actionsTable.actions_InsertRow(objAct);
        }
        else{
            objAct=new objActions();
            objAct.Id=selectId;
            objAct.Name = txtName.getText().toString().trim();
            objAct.Description = txtDescription.getText().toString().trim();
            objAct.DueDate = Utilities.changeDisplayToDbDate(txtDue.getText().toString(), false, false);
            objAct.IsCustomer = customerId > 0 ? 1 : 0;
            objAct.CustomerId = customerId;
            objAct.ActionTypeId = ((SpinnerObject) lstType.getSelectedItem()).getId();
            objAct.CategoryId = ((SpinnerObject) lstTarget.getSelectedItem()).getId();
            objAct.StatusId = ((SpinnerObject) lstStatus.getSelectedItem()).getId();
            objAct.ModifiedBy=repId;
            objAct.ModifiedDate= Utilities.getStringDateTime();
            objAct.IsSync=0;
            id=actionsTable.actions_UpdateRow(objAct);

        }
        return id;

    }
    /**
     * Fills lstType from the action types table; any failure is shown as a dialog with the
     * exception text, and the spinner is not filled.
     */
    private void load_ActionType() {
        try {
            List<SpinnerObject> lables = actionTypes.actionTypes_getRecords();
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, lables);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            lstType.setAdapter(dataAdapter);
        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setMessage(ex.toString());
            b.show();
        }
    }

    /**
     * Same pattern for lstStatus, from the action status table.
     */
    private void load_ActionStatus() {
        try {
            List<SpinnerObject> lables = actionStatus.actionStatus_getRecords();
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(context, android.R.layout.simple_spinner_item, lables);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            lstStatus.setAdapter(dataAdapter);
        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setMessage(ex.toString());
            b.show();
        }
    }

    /**
     * Same pattern for lstTarget, filled from product categories.
     */
    private void load_ProductCategories() {
        try {
            List<SpinnerObject> lables = productCategoriesTable.productcategories_getRecordsWithDefaultSelect();
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(context, android.R.layout.simple_spinner_item, lables);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            lstTarget.setAdapter(dataAdapter);
        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setMessage(ex.toString());
            b.show();
        }
    }
    /**
     * Starts the given activity from this fragment, and finishes the host only when
     * Config.GetProcessKill returns true; otherwise the form stays on the back stack.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(context, activity);

        startActivity(intent);
        Config config = new Config();
        if (config.GetProcessKill())
            getActivity().finish();

    }
}
