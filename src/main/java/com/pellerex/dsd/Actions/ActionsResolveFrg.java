/*
 * Second tab of the action editor, handling the Notes and IsSolved fields of the objActions shared
 * through GlobalApp. When an existing action is edited, the form is prefilled from that object.
 * Form values are copied back when the tab is hidden and again on Save, and Save then calls
 * ActionsNewActivity.saveAction. Cancel returns to the Actions screen without saving. The evidence
 * button appears only when the "DisplayEvidenceActionsResolve" configuration value is "1". The
 * casts require the host activity to be ActionsNewActivity.
 */
package com.pellerex.dsd.Actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.GlobalApp;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.ActionStatus;
import com.pellerex.dsd.database_helper.ActionTypes;
import com.pellerex.dsd.database_helper.ActionsTable;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.ProductCategoriesTable;
import com.pellerex.objects.objActions;

public class ActionsResolveFrg extends Fragment {
    // Objects
    private Context context;
    private DatabaseHelper dbHelper;
    private CommonFunction cm = new CommonFunction();
    private ActionTypes actionTypes;
    private ActionStatus actionStatus;
    private ProductCategoriesTable productCategoriesTable;
    private ActionsTable actionsTable;

    // Variables
    private long repId;
    private long customerId;
    private long selectId =0 ;
    private String uniqueId = "";
    /**
     * Holds the same object that GlobalApp stores, so edits made here are also seen by the other
     * tab and by saveAction.
     */
    private objActions editOb;

    // UI Variables
    private View view;
    private Button btSave;
    private Button btCancel;
    private FloatingActionButton  btEvidence;
    private EditText txtNotes;
    private Switch lstIsSolved;

    /**
     * Must be called before onCreateView, as ActionsNewPagerAdapter does right after creating the
     * fragment. Otherwise selectId stays 0 and the form is not prefilled.
     */
    public void setSelectId(long selectId) {
        this.selectId = selectId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {

        view = inflater.inflate(R.layout.actions_resolve_frg, container, false);

        context = getActivity();
        btSave = (Button)view.findViewById(R.id.btSave);
        btCancel = (Button)view.findViewById(R.id.btCancel);
        lstIsSolved = (Switch) view.findViewById(R.id.lstIsSolved);
        txtNotes = (EditText) view.findViewById(R.id.txtNotes);
        btEvidence = (FloatingActionButton) view.findViewById(R.id.btEvidence);

        TextView tvHeader = (TextView)view.findViewById(R.id.tvHeader);
        tvHeader.setText(cm.GetTranslation(context,"New Action"));

        TextView tvSolve = (TextView)view.findViewById(R.id.tvSolve);
        tvSolve.setText(cm.GetTranslation(context,"Solve"));

        TextView tvNotes = (TextView)view.findViewById(R.id.tvNotes);
        tvNotes.setText(cm.GetTranslation(context,"Notes"));

        btCancel.setText(cm.GetTranslation(context,"Cancel"));
        btSave.setText(cm.GetTranslation(context,"Save"));

        dbHelper = new DatabaseHelper(context);
        repId = dbHelper.employees_getLoginUserId();
        customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));

        actionTypes = new ActionTypes(context);
        actionStatus = new ActionStatus(context);
        actionsTable = new ActionsTable(context);
        productCategoriesTable = new ProductCategoriesTable(context);

        // For a new action, ActionsNewActivity has already stored a blank object with Notes "", so
        // editOb is available in both cases.
        editOb = ((GlobalApp) getActivity().getApplication()).getObjAct();

        if(selectId>0) {
            txtNotes.setText(editOb.Notes);
            // IsSolved is stored as an int: 1 checks the switch, and any other value leaves it
            // off.
            lstIsSolved.setChecked((editOb.IsSolved==1));
        }

        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is copied into the shared object and stored again before saveAction,
                // because saveAction reads only the GlobalApp copy.
                editOb.Notes = txtNotes.getText().toString().trim();
                editOb.IsSolved = (lstIsSolved.isChecked()) ? 1 : 0;

                ((GlobalApp) getActivity().getApplication()).setObjAct(editOb);
                ((ActionsNewActivity)getActivity()).saveAction();
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without saving. Any edits remain only in the shared GlobalApp object.
                startGraphActivity(Actions.class);
            }
        });
        // The configuration value is compared as the string "1". Any other value keeps the
        // evidence button hidden.
        String isDisplayEvidenceActionsResolveFrg = dbHelper.configuration_GetNumeriValue("DisplayEvidenceActionsResolve");
        btEvidence.setVisibility(View.GONE);
        if(isDisplayEvidenceActionsResolveFrg.equals("1"))
            btEvidence.setVisibility(View.VISIBLE);
        btEvidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActionsNewActivity)getActivity()).callEvidence();
            }
        });

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.isVisible()) {
            if(!isVisibleToUser) {
                editOb.Notes = txtNotes.getText().toString().trim();
                editOb.IsSolved = (lstIsSolved.isChecked()) ? 1 : 0;
                ((GlobalApp) getActivity().getApplication()).setObjAct(editOb);
            }
        }
    }

    /**
     * Unlike ActionsNewActivity.startGraphActivity, this adds no extras to the intent. The host
     * activity is finished only when Config.GetProcessKill returns true.
     */
    private void startGraphActivity(Class<? extends Activity> activity)
    {
        Intent intent = new Intent(context,activity);
        startActivity(intent);

        if(new Config().GetProcessKill())
            (getActivity()).finish();
    }
}
