/*
 * Shows the current customer's actions as a list in one tab of the planning screen. onCreateView
 * reads the customer id from the ConsumerId setting. Load_Grid then fetches that customer's action
 * records and binds them through ActionFrgAdapter. Any failure while loading them is shown in an
 * alert dialog.
 */
package com.pellerex.dsd;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.Actions.ActionFrgAdapter;
import com.pellerex.dsd.Actions.clsActions;
import com.pellerex.dsd.database_helper.ActionsTable;
import com.pellerex.dsd.database_helper.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class PlanningActionFrg extends Fragment{
    private ListView lvDetails;
    private ActionsTable actionsTable;
    Context context;
    CommonFunction cm = new CommonFunction();
    DatabaseHelper dbHelper;
    ImageButton imageButton;
    EditText txtSearch;
    final ArrayList list = new ArrayList();
    MyCustomCustomerAdapter adapter;
    String IntentValue = "";
    private int customerId = 0;
    int RouteId = 0;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.planning_action_frg, container, false);

        context = getActivity();
        dbHelper = new DatabaseHelper(context);
        actionsTable = new ActionsTable(context);
        // This is parsed outside the try in Load_Grid, so an empty or non-numeric setting throws
        // from onCreateView instead of showing a dialog. It must run before Load_Grid, which reads
        // customerId.
        customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
        lvDetails = (ListView) view.findViewById(R.id.lvDetails);

        Load_Grid();

        return view;
    }

    private void Load_Grid() {
        try {
            List<clsActions> actions = actionsTable.actions_getRecords(customerId);
            // The adapter gets the customer id as well as the records fetched for it.
            ActionFrgAdapter actionsAdapter = new ActionFrgAdapter(context, actions, customerId);
            if (lvDetails != null) {
                lvDetails.setAdapter(actionsAdapter);
                lvDetails.setSelection(0);
            }
        } catch (Exception ex) {
            // Errors from the query or the adapter are shown as the exception text in a dialog,
            // and the list is left with no adapter.
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setMessage(ex.toString());
            b.show();
        }
    }

}
