/*
 * Runs the start-of-day or end-of-day vehicle security check for the current route. It loads the
 * questions for the route's check, fills in answers already stored for the last route day, inserts
 * a heading before each new classification, and lets the rep answer each question Yes or No. On
 * Save, any question answered No leads to a prompt asking whether supervisor approval is wanted.
 * The confirmation dialog then either asks for rep and supervisor passwords or only the rep's.
 * Finish replaces the route day's stored responses and stamps the completion time, while Later
 * only inserts the responses. Constants.isSOD picks SOD or EOD throughout, and every exit returns
 * to the matching home screen.
 */
package com.pellerex.dsd.vehicle_check;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.database_helper.RoutedayTable;
import com.pellerex.dsd.database_helper.RoutesTable;
import com.pellerex.database_helper.VehicleCheckQuestionsTable;
import com.pellerex.database_helper.VehicleCheckResponsesTable;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.Eod_Home;
import com.pellerex.dsd.R;
import com.pellerex.dsd.Sod_Home;
import com.pellerex.objects.objRoutes;
import com.pellerex.objects.objVehicleCheckResponses;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VehiclesCheckQuestions extends AppCompatActivity {
    private Context context;
    private Button btSave, btCancel;
    private ListView lvDetails;
    private DatabaseHelper dbHelper;
    /**
     * vehicleCheckId is the route's SOD or EOD check id, repId is the logged-in user, and routeId
     * comes from the Routes setting.
     */
    private long vehicleCheckId, repId, routeId;
    private RoutesTable routesTable;
    private VehicleCheckQuestionsTable vehicleCheckQuestionsTable;
    /**
     * Set from the adapter when Save is clicked; saveRecords reads it, so it holds answers only
     * after a Save click.
     */
    private List<clsVehicleCheckList> resultList;
    private VehicleCheckResponsesTable vehicleCheckResponsesTable;
    private RoutedayTable routedayTable;
    /**
     * Id of the last route day of the current type; stored answers are loaded for it and deleted
     * by it.
     */
    private long routedayId = 0;
    private String routeDayType = "";
    private CommonFunction cm = new CommonFunction();
    /**
     * Set from the supervisor spinner only when Finish passes validation, then passed to the
     * completion stamp.
     */
    private int supervisorId = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the matching home screen, and the event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (Constants.isSOD) {
                startGraphActivity(Sod_Home.class);
            } else {
                startGraphActivity(Eod_Home.class);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The theme is set before setContentView so that it applies to the inflated layout.
        setTheme(Utilities.getTheme(context));
        setContentView(R.layout.vehiclescheck_question);
        dbHelper = new DatabaseHelper(context);
        routesTable = new RoutesTable(context);
        vehicleCheckQuestionsTable = new VehicleCheckQuestionsTable(context);
        vehicleCheckResponsesTable = new VehicleCheckResponsesTable(context);
        routedayTable = new RoutedayTable(context);
        resultList = new ArrayList<clsVehicleCheckList>();
        lvDetails = (ListView) findViewById(R.id.lvDetails);
        btSave = (Button) findViewById(R.id.btSave);
        btCancel = (Button) findViewById(R.id.btCancel);
        repId = dbHelper.employees_getLoginUserId();
        // The Routes setting must hold a number; Integer.parseInt throws NumberFormatException
        // otherwise.
        routeId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText(cm.GetTranslation(context, "Vehicle security check"));
        btSave.setText(cm.GetTranslation(context, "Save"));
        btCancel.setText(cm.GetTranslation(context, "Cancel"));

        // The route-day type code and the SOD or EOD check id both follow Constants.isSOD.
        routeDayType = Constants.isSOD ? "SO0" : "EO0";
        routedayId = routedayTable.getLastRouteDayId(routeDayType);

        objRoutes obRoute = routesTable.getVehicleRecordsBrRouteId(routeId);
        if (Constants.isSOD) {
            vehicleCheckId = obRoute.VehicleCheckSODId;
        } else {
            vehicleCheckId = obRoute.VehicleCheckEODId;
        }
        List<clsVehicleCheckList> list = vehicleCheckQuestionsTable.getVehicleCheckQuestionByVehicleCheckId(vehicleCheckId);
        // Stored answers are keyed by question id, with "1" for a Yes answer.
        Map<Integer, String> answerList = vehicleCheckQuestionsTable.getVehicleCheckByRouteDayId(routedayId);
        // A heading is added only when the classification differs from the previous question's.
        // For classifications A, A, B the list becomes heading A, q1, q2, heading B, q3, so
        // questions must arrive grouped by classification or a heading is repeated.
        String lastHeading = "";
        List<clsVehicleCheckList> newList = new ArrayList<>();
        // Insert a heading entry (id 0) whenever the classification changes
        for (clsVehicleCheckList ob : list) {
            if (!lastHeading.equals(ob.getClassificationName())) {
                lastHeading = ob.getClassificationName();
                clsVehicleCheckList obNew = new clsVehicleCheckList();
                obNew.setClassificationName(lastHeading);
                obNew.setId(0);
                newList.add(obNew);
            }
            // A stored "1" becomes 1 and any other stored text becomes 0; questions with no stored
            // answer keep the value they were loaded with.
            if (answerList.get(ob.Id) != null) {
                ob.setValue(answerList.get(ob.Id).equals("1") ? 1 : 0);
            }
            newList.add(ob);
        }
        final VehiclesCheckQuestionAdapter adapter = new VehiclesCheckQuestionAdapter(context, newList);
        if (lvDetails != null) {
            lvDetails.setAdapter(adapter);
            lvDetails.setSelection(0);
        }
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the list with headings, holding the answers written by the radio
                // buttons.
                resultList = adapter.getList();
                boolean isAllAnswer = true;
                // Heading entries (id 0) are skipped; a single question answered 0 (No) is enough
                // to clear isAllAnswer.
                for (clsVehicleCheckList ob : resultList) {
                    if (ob.getId() > 0) {
                        objVehicleCheckResponses obj = new objVehicleCheckResponses();
                        obj.QuestionId = ob.getId();
                        obj.Value = ob.getValue();
                        obj.CreatedBy = repId;
                        obj.ModifiedBy = repId;
                        obj.Type = (Constants.isSOD) ? "SOD" : "EOD";
                        obj.CreatedDate = Utilities.getStringDateTime();
                        obj.ModifiedDate = obj.CreatedDate;
                        obj.RouteId = routeId;
                        obj.UniqueId = obj.QuestionId + repId + Utilities.getStringDateWithoutSpace();
                        obj.IsSync = 0;
                        if (ob.getValue() == 0) {
                            isAllAnswer = false;
                        }
                    }
                }
                if (isAllAnswer == false) {
                    // Yes opens the confirmation dialog with the supervisor fields; No closes the
                    // prompt without saving anything.
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                    builder.setTitle(cm.GetTranslation(context, "DSD"));
                    builder.setMessage(cm.GetTranslation(context, "Supervisor approval requested"));
                    // Popup:
                    builder.setPositiveButton(cm.GetTranslation(context, "Yes"), new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            showRepAndAuditorConfirmationDialog(true);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton(cm.GetTranslation(context, "No"), new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    // When every question is answered Yes, the confirmation dialog opens without
                    // the supervisor and password sections.
                    showRepAndAuditorConfirmationDialog(false);
                }
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves without saving any responses.
                if (Constants.isSOD) {
                    startGraphActivity(Sod_Home.class);
                } else {
                    startGraphActivity(Eod_Home.class);
                }
            }
        });
    }

    /**
     * Inserts one response per question entry in resultList, linked to the route day by both its
     * id and its unique id. When the flag is true, the completion stamp is also written. The
     * method then opens the home screen and shows the success toast.
     */
    private void saveRecords(boolean isSetTimeCompleteAndApproveBy) {
        String routeDayUniqueId = routedayTable.getLastRouteDayUniqueId(routeDayType);
        for (clsVehicleCheckList ob : resultList) {
            if (ob.getId() > 0) {
                objVehicleCheckResponses obj = new objVehicleCheckResponses();
                obj.QuestionId = ob.getId();
                obj.Value = ob.getValue();
                obj.CreatedBy = repId;
                obj.ModifiedBy = repId;
                obj.Type = (Constants.isSOD) ? "SOD" : "EOD";
                obj.CreatedDate = Utilities.getStringDateTime();
                obj.ModifiedDate = obj.CreatedDate;
                obj.RouteId = routeId;
                // QuestionId and repId are added as numbers before the date text is appended, so
                // question 12 and rep 5 give 17 followed by the date text.
                obj.UniqueId = obj.QuestionId + repId + Utilities.getStringDateWithoutSpace();
                obj.IsSync = 0;
                obj.RouteDayId = routedayId;
                obj.RouteDayUniqueId = routeDayUniqueId;
                vehicleCheckResponsesTable.insertRecord(obj);
                // This runs once for each question entry, so the completion stamp is rewritten for
                // every question saved.
                if (isSetTimeCompleteAndApproveBy) {
                    updateTimeCompletedVehicleCheckById();
                }
            }
        }
        if (Constants.isSOD) {
            startGraphActivity(Sod_Home.class);
        } else {
            startGraphActivity(Eod_Home.class);
        }
        Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "Save Successfully"), Toast.LENGTH_LONG).show();
    }

    /**
     * Starts the target screen, and finishes this activity only when Config.GetProcessKill returns
     * true; otherwise it stays on the back stack.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
        Config objConfig = new Config();
        if (objConfig.GetProcessKill()) {
            finish();
        }
    }

    private void showRepAndAuditorConfirmationDialog(final boolean isRequriedSuperApprove) {
        final Dialog dialog = new Dialog(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        dialog.setContentView(R.layout.warehouse_confirm);
        dialog.setTitle(cm.GetTranslation(context, "Confirmation"));
        final EditText txtSaleRepPass = (EditText) dialog.findViewById(R.id.txtSalesrepPassword);
        final EditText txtWareUserPass = (EditText) dialog.findViewById(R.id.txtWareHousePassword);
        final Spinner lstWareUser = (Spinner) dialog.findViewById(R.id.lstWareHouseUser);
        // The Branches setting must hold a number, because it is parsed with Integer.parseInt.
        int BranchId = Integer.parseInt(dbHelper.Settings_GetValue("Branches"));
        final Button btOk = (Button) dialog.findViewById(R.id.btConfirm);
        final Button btLater = (Button) dialog.findViewById(R.id.btLater);
        LinearLayout llWareHouse = (LinearLayout) dialog.findViewById(R.id.llWareHouse);
        LinearLayout llPassword = (LinearLayout) dialog.findViewById(R.id.llPassword);
        TextView tvVer = (TextView) dialog.findViewById(R.id.tvVer);
        tvVer.setText(cm.GetTranslation(context, "Enter Required Password"));
        TextView tvSalesRep = (TextView) dialog.findViewById(R.id.tvSalesRep);
        tvSalesRep.setText(cm.GetTranslation(context, "SalesRep Password"));
        TextView tvWareHouseUser = (TextView) dialog.findViewById(R.id.tvWareHouseUser);
        tvWareHouseUser.setText(cm.GetTranslation(context, "Supervisor"));
        TextView tvWareHousePassword = (TextView) dialog.findViewById(R.id.tvWareHousePassword);
        tvWareHousePassword.setText(cm.GetTranslation(context, "Password"));
        txtSaleRepPass.setHint(cm.GetTranslation(context, "Password"));
        txtWareUserPass.setHint(cm.GetTranslation(context, "Password"));
        llPassword.setVisibility(View.VISIBLE);
        llWareHouse.setVisibility(View.VISIBLE);
        // Without supervisor approval, the supervisor and password sections are hidden.
        if (!isRequriedSuperApprove) {
            llPassword.setVisibility(View.GONE);
            llWareHouse.setVisibility(View.GONE);
        }
        btOk.setText(cm.GetTranslation(context, "Finish"));
        btLater.setText(cm.GetTranslation(context, "Later"));
        txtSaleRepPass.requestFocus();
        final Button btLaterFinal = btLater;
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled while the credentials are checked, so repeated taps do
                // nothing, and it is enabled again on every path.
                btOk.setEnabled(false);
                String RepPassword = txtSaleRepPass.getText().toString();
                String WarePassword = txtWareUserPass.getText().toString();
                // With a SimpleCursorAdapter, the selected item id is the _id column of the chosen
                // supervisor row.
                int WareuserId = (int) lstWareUser.getSelectedItemId();
                // The rep password is always required; a supervisor with a positive id and a
                // supervisor password are required only when approval is needed.
                if (((WareuserId > 0 && !WarePassword.isEmpty()) || !isRequriedSuperApprove) && !RepPassword.isEmpty()) {
                    String p = dbHelper.employees_GetPasswordByEmployeeId(WareuserId);
                    String p1 = dbHelper.employees_GetLoginUserPasswordByEmpId(repId);
                    // Entered passwords are compared as their md5 value; the supervisor's password
                    // counts only when approval is required.
                    if ((!p.equals(Utilities.md5(WarePassword)) && isRequriedSuperApprove) || !p1.equals(Utilities.md5(RepPassword))) {
                        cm.msbox(context, "DSD", cm.GetTranslation(context, "Invaild Password"));
                    } else {
                        // Earlier responses for this route day are deleted first, so Finish
                        // replaces them rather than adding a second set.
                        vehicleCheckQuestionsTable.deleteVehiclecheckResponseByRoutedayId(routedayId);
                        supervisorId = (int) lstWareUser.getSelectedItemId();
                        saveRecords(true);
                        dialog.dismiss();
                    }
                } else {
                    cm.msbox(context, "DSD", cm.GetTranslation(context, "Please enter vaild credentials"));
                }
                btOk.setEnabled(true);
            }
        });
        // Later inserts the responses without deleting earlier ones and without stamping the
        // completion time.
        btLaterFinal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btLaterFinal.setEnabled(false);
                saveRecords(false);
                dialog.dismiss();
                btLaterFinal.setEnabled(true);
            }
        });
        try {
            // The spinner lists the branch's supervisors; the cursor needs an _id column for the
            // adapter and a Name column for display.
            Cursor c = dbHelper.branches_GetSupervisorTypeRows(BranchId);
            startManagingCursor(c);
            String[] from = new String[]{"Name"};
            int[] to = new int[]{android.R.id.text1};
            SimpleCursorAdapter adapter =
                    new SimpleCursorAdapter(context, android.R.layout.simple_spinner_item, c, from, to);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            Spinner spinner = (Spinner) dialog.findViewById(R.id.lstWareHouseUser);
            spinner.setAdapter(adapter);
            stopManagingCursor(c);
        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setMessage(ex.toString());
            b.show();
        }
        dialog.show();
    }

    /**
     * Always stamps the last "SO0" route day, even during end of day, with the current time and
     * supervisorId.
     */
    private void updateTimeCompletedVehicleCheckById() {
        String date = Utilities.getStringDateTime();
        long startRoutedayId = routedayTable.getLastRouteDayId("SO0");
        routedayTable.updateTimeCompletedVehicleCheckById(startRoutedayId, date, supervisorId);
    }
}
