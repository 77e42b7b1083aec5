/*
 * Shows the list of actions for the customer whose id is stored in the "ConsumerId" setting, using
 * ActionsTable to read the rows and ActionFrgAdapter to draw them. Tapping a row selects or
 * deselects it and shows or hides the edit button. The add and edit buttons both open
 * ActionsNewActivity through startGraphActivity, which passes the shared IntentValue field as the
 * "Value" extra: "0" for a new action, or the selected row's id for an edit.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pellerex.dsd.Config;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.ActionsTable;
import com.pellerex.dsd.database_helper.DatabaseHelper;

import java.util.List;

public class ActionsFrg  extends Fragment {
    // Objects
    private Context context;
    private DatabaseHelper dbHelper;
    private ActionsTable actionsTable;

    // Variables
    private String IntentValue = "";
    private long repId;
    private long customerId;
    /**
     * selectId is the id of the highlighted row, or 0 when nothing is selected; lastSelectId
     * remembers the previous tap so a second tap on the same row can be detected.
     */
    private long selectId =0 ;
    private long lastSelectId = 0;

    // UI Variables
    private ListView lvDetails;
    private FloatingActionButton btAdd;
    private FloatingActionButton btEdit;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {
        View view;
        view = inflater.inflate(R.layout.actions_frg, container, false);
        context = getActivity();

        btAdd = (FloatingActionButton)view.findViewById(R.id.btAdd);
        btEdit = (FloatingActionButton)view.findViewById(R.id.btEdit);
        lvDetails = (ListView) view.findViewById(R.id.lvDetails);

        btEdit.setVisibility(View.GONE);
        dbHelper = new DatabaseHelper(context);
        repId = dbHelper.employees_getLoginUserId();
        // The setting is parsed as an int, so a missing or non-numeric value throws
        // NumberFormatException and the fragment never builds its view.
        customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));

        actionsTable = new ActionsTable(context);
        List<clsActions> list = actionsTable.actions_getRecords(customerId);

        final ActionFrgAdapter adapter = new ActionFrgAdapter(context, list, customerId);
        if (lvDetails != null) {
            lvDetails.setAdapter(adapter);
            lvDetails.setSelection(0);
        }
        lvDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is read from the hidden txtId view of the tapped row, not from the
                // position or id arguments, so the row layout must fill txtId with the action's
                // numeric id.
                TextView txtId = (TextView)view.findViewById(R.id.txtId);
                selectId = Integer.parseInt(txtId.getText().toString());

                // Tapping a selected row again clears it: tap id 7 gives selectId 7 and shows
                // edit; tap 7 again resets both fields to 0 and hides edit; then tap 9 gives 9.
                if(lastSelectId!=selectId)
                    lastSelectId = selectId;
                else
                {
                    lastSelectId = 0;
                    selectId = 0;
                }

                if(selectId==0)
                    btEdit.setVisibility(View.GONE);
                else
                    btEdit.setVisibility(View.VISIBLE);
                // The adapter gets the new id so it can highlight that row, and
                // notifyDataSetChanged redraws the visible rows.
                adapter.setSelectId(selectId);
                adapter.notifyDataSetChanged();
            }
        });

        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" makes ActionsNewActivity take its new-record branch, because it loads an
                // existing record only when the parsed value is greater than 0.
                IntentValue = "0";
                startGraphActivity(ActionsNewActivity.class);
            }
        });

        btEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentValue = String.valueOf(selectId);
                startGraphActivity(ActionsNewActivity.class);
            }
        });
        return view;
    }

    /**
     * Callers must set IntentValue first, because it is read here. When Config.GetProcessKill
     * returns true, the host activity is finished after the new one is started.
     */
    private void startGraphActivity(Class<? extends Activity> activity)
    {
        Intent intent = new Intent(context,activity);
        intent.putExtra("Value", IntentValue);
        startActivity(intent);

        if(new Config().GetProcessKill()) {
            (getActivity()).finish();
        }
    }
}
