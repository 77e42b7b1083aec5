/*
 * Shows the current customer's activity list. onCreate reads the logged-in rep and the stored
 * ConsumerId, Calls and Routes settings, loads the matching rows through SurveysTable and gives
 * them to an ActivitiesAdapter on the list view. Pressing back opens Today_Run_Start, and this
 * screen closes only when Config reports process kill.
 */
package com.pellerex.dsd.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.R;
import com.pellerex.dsd.Today_Run_Start;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.SurveysTable;

import java.util.List;

public class Activities extends AppCompatActivity {

    private ListView lvDetails;
    private Context context;
    private CommonFunction cm = new CommonFunction();
    private DatabaseHelper dbHelper;
    private SurveysTable surveysTable;
    private long repId,customerId,callId,routeId;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press acts, so holding the key doesn't start the screen
        // again and again; super still runs afterward, so the default back handling follows the
        // launch.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            startGraphActivity(Today_Run_Start.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities);

        context = this;
        dbHelper = new DatabaseHelper(context);
        surveysTable = new SurveysTable(context);

        lvDetails = (ListView) findViewById(R.id.lvDetails);

        repId = dbHelper.employees_getLoginUserId();
        // The settings are stored as text, and parseInt throws NumberFormatException if a value
        // isn't a whole number.
        customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
        callId = Integer.parseInt(dbHelper.Settings_GetValue("Calls"));
        routeId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));

        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText(cm.GetTranslation(context, "Activities"));

        // show activity list to the listview
        List<clSActivity> list = surveysTable.getSurveys(customerId, callId, routeId);
        ActivitiesAdapter adapter = new ActivitiesAdapter(context, list);

        if (lvDetails != null) {
            lvDetails.setAdapter(adapter);
            lvDetails.setSelection(0);
        }

    }

    private void startGraphActivity(@SuppressWarnings("rawtypes") Class cls) {
        Intent myIntent = new Intent(Activities.this, cls);
        startActivity(myIntent);

        Config config = new Config();
        // The started screen always opens, but this one finishes only when process kill is on;
        // otherwise it stays on the back stack.
        if (config.GetProcessKill())
            Activities.this.finish();
    }
}
