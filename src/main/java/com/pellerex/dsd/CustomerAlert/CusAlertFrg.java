/*
 * Lists the current customer's alerts, filtered by a reviewed flag, and lets the user select one
 * row to edit or view, or start a new alert of a chosen type. A row click looks the alert up by
 * its unique id, toggles the selection, and shows Edit for unsynced alerts or View for synced
 * ones. The buttons and the type dialog fill the shared typeIntent, selectIdIntent and modeIntent
 * fields. startGraphActivity then packs those fields as the Type, SelectId and Mode extras for
 * CusAlertDetails.
 */
package com.pellerex.dsd.CustomerAlert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.CustomerAlertsTable;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.SpinnerObject;

import java.util.ArrayList;
import java.util.List;

public class CusAlertFrg extends Fragment{

    private Context context;
    private ListView lvDetails;
    private String typeIntent = "", uniqueId = "";
    private long selectId = 0;
    /**
     * Id of the row chosen by the last click, or 0 when nothing is selected; a second click on the
     * same row compares equal here and clears the selection.
     */
    private long lastSelectId = 0;
    private int isReviewed = 0;
    private String type = "";
    private DatabaseHelper dbHelper;
    private CustomerAlertsTable customerAlertsTable;
    private long customerId;
    private CommonFunction cm;
    private FloatingActionButton btAdd, btEdit, btView;
    /**
     * modeIntent, typeIntent and selectIdIntent are read only by startGraphActivity, so each
     * action sets them just before calling it.
     */
    private String modeIntent = "";
    private long selectIdIntent = 0;
    /**
     * Type text of the selected row, copied into typeIntent for Edit and View; it is empty when no
     * row is selected.
     */
    private String selectType = "";

    /**
     * The flag is passed to getRecordsByCustomer to filter the list; CusAlertPagerAdapter passes 0
     * for one tab and 1 for the other.
     */
    public CusAlertFrg(int isReviewed){
        this.isReviewed = isReviewed;
    }

    /**
     * Public no-argument constructor, which the framework needs when it recreates the fragment; in
     * that case isReviewed is restored from the saved state.
     */
    public CusAlertFrg() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("isReviewed", isReviewed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cus_alert_frg, container, false);
        // The constructor is not called again when the system recreates the fragment, so the
        // filter comes back from the saved state.
        if (savedInstanceState != null) {
            isReviewed = savedInstanceState.getInt("isReviewed", isReviewed);
        }

        context = getActivity();

        btAdd = (FloatingActionButton) view.findViewById(R.id.btAdd);
        btEdit = (FloatingActionButton) view.findViewById(R.id.btEdit);
        btView = (FloatingActionButton) view.findViewById(R.id.btView);
        lvDetails = (ListView) view.findViewById(R.id.lvDetails);

        // Edit and View stay hidden until a row is selected.
        btEdit.setVisibility(View.GONE);
        btView.setVisibility(View.GONE);

        dbHelper = new DatabaseHelper(context);
        customerAlertsTable = new CustomerAlertsTable(context);

        // The ConsumerId setting is parsed as an int, so a non-numeric value throws
        // NumberFormatException and the view is never built.
        customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
        cm = new CommonFunction();

        List<ClsCustomerAlert> list = customerAlertsTable.getRecordsByCustomer(customerId, isReviewed);
        final CusAlertFrgAdapter adapter = new CusAlertFrgAdapter(context,list);
        if(lvDetails != null){
            lvDetails.setAdapter(adapter);
            lvDetails.setSelection(0);
        }

        lvDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
                TextView txtType = (TextView) view.findViewById(R.id.txtType);
                TextView txtUniqueId = (TextView) view.findViewById(R.id.txtUniqueId);
                selectId = 0;
                uniqueId = txtUniqueId.getText().toString();
                // The id and sync flag come from the table by the row's unique id, which is read
                // back from the txtUniqueId view that the adapter fills.
                ClsCustomerAlert ca = customerAlertsTable.getIsSyncAndIdByUniqueId(uniqueId);
                int isSync = ca.IsSync;
                selectId = ca.Id;
                // Example: the first click on alert 7 sets selectId and lastSelectId to 7. A
                // second click on it finds 7 equal to lastSelectId and resets both to 0, which
                // deselects the row. A later click on alert 9 then selects 9.
                if(lastSelectId != selectId){
                    lastSelectId = selectId;
                }else{
                    lastSelectId = 0;
                    selectId = 0;
                }

                if(selectId == 0){
                    selectType = "";
                    btEdit.setVisibility(View.GONE);
                    btView.setVisibility(View.GONE);
                }else{
                    selectType = String.valueOf(txtType.getText().toString());
                    // Synced alerts (IsSync 1) can only be viewed; all other alerts can be edited.
                    if(isSync == 1){
                        btEdit.setVisibility(View.GONE);
                        btView.setVisibility(View.VISIBLE);
                    }else{
                        btEdit.setVisibility(View.VISIBLE);
                        btView.setVisibility(View.GONE);
                    }
                }
                // The adapter highlights the row whose Id equals selectId. Setting the adapter
                // again and restoring the position keeps the list at the clicked row while the
                // rows redraw.
                adapter.setSelectId(selectId);
                lvDetails.setAdapter(adapter);
                lvDetails.setSelection(position);
                adapter.notifyDataSetChanged();
            }
        });

        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode is set before the dialog opens. show returns without waiting for a
                // choice, so selectIdIntent is cleared before any Ok click.
                modeIntent = "Add";
                shownTypeDialogBox();
                selectIdIntent = 0;
            }
        });

        btEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modeIntent = "Edit";
                // Edit and View reuse the selection from the last row click; the buttons are
                // visible only while a row is selected, so selectId is nonzero here.
                typeIntent = String.valueOf(selectType);
                selectIdIntent = selectId;
                startGraphActivity(CusAlertDetails.class);
            }
        });

        btView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modeIntent = "View";
                typeIntent = String.valueOf(selectType);
                selectIdIntent = selectId;
                startGraphActivity(CusAlertDetails.class);
            }
        });
        return view;
    }
    /**
     * SelectId is sent as a string, so CusAlertDetails receives "0" for a new alert. After the
     * activity starts, the host activity is finished if Config.GetProcessKill returns true.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(context,activity);
        intent.putExtra("Type", typeIntent);
        intent.putExtra("SelectId", String.valueOf(selectIdIntent));
        intent.putExtra("Mode",modeIntent);
        startActivity(intent);

        Config cv = new Config();
        if(cv.GetProcessKill()){
            getActivity().finish();
        }
    }

    /**
     * Builds a dialog holding a spinner of translated alert types. Ok starts CusAlertDetails for
     * the chosen type. The first entry, id 0, is a prompt, and choosing Ok on it shows a toast
     * instead.
     */
    private void shownTypeDialogBox(){

        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setTitle(cm.GetTranslation(context,"Customer Alert"));
        alert.setMessage(cm.GetTranslation(context,"Select Type"));

        List<SpinnerObject> spItems = new ArrayList<SpinnerObject>();

        // Ids 1 to 4 match the type strings that CusAlertDetailsPagerAdapter checks; for example,
        // Event gives typeIntent "3".
        spItems.add(new SpinnerObject(0,cm.GetTranslation(context,"Select")));
        spItems.add(new SpinnerObject(1,cm.GetTranslation(context,"Competitor")));
        spItems.add(new SpinnerObject(2,cm.GetTranslation(context,"Customer")));
        spItems.add(new SpinnerObject(3,cm.GetTranslation(context,"Event")));
        spItems.add(new SpinnerObject(4,cm.GetTranslation(context,"Product")));

        ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(context
                , android.R.layout.simple_spinner_item, spItems);

        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        final Spinner sp = new Spinner(context);
        sp.setAdapter(dataAdapter);

        alert.setView(sp);

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                SpinnerObject type = (SpinnerObject)sp.getSelectedItem();

                if(type.getId() > 0){

                    typeIntent = String.valueOf(type.getId());
                    // The intent takes its id from selectIdIntent, 0 for a new alert; the selected
                    // row stays selected for Edit and View.
                    selectIdIntent = 0;
                    startGraphActivity(CusAlertDetails.class);
                }else{
                    Toast.makeText(context, cm.GetTranslation(context,"Please select the type")
                            ,Toast.LENGTH_LONG).show();
                }
            }
        });
        // Cancel only closes the dialog; modeIntent stays at Add until the next action.
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        alert.show();
    }
}
