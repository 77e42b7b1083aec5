/*
 * Shows the child customers of the customer whose id is in the "ConsumerId" setting, on the route
 * in the "Routes" setting, in a list that can be narrowed by typed text or by a barcode scan.
 * Tapping a row toggles its selected flag in the database and shows or hides the action buttons.
 * With a customer selected, the user can start a call, open map directions, or view or edit the
 * customer. Starting a call inserts a calls row stamped with the current time and GPS position,
 * then stores its id in settings and opens the next screen. Rows are loaded by AsyncTasks whose
 * results replace, on the UI thread, the three parallel lists given to the adapter, and a GPS
 * tracker is created on create and resume and released before leaving.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.GPSTracker;
import com.pellerex.dsd.database_helper.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Screen state lives in fields shared by the click handlers, the scan result handler and the
 * loader tasks, and SelectCustomerId ties them together.
 */
public class AllCustomerNewChild extends AppCompatActivity {

    Context context;
    MyCustomCustomerAdapter adapter;
    DatabaseHelper dbHelper;
    /**
     * Parsed from the "Routes" setting in onCreate and passed to both loader tasks.
     */
    int RouteId = 0;
    private ListView myList;

    /**
     * Parallel lists with one entry per row: the customer id, the IsEnd text and the IsScheduled
     * text. The adapter is built with these same objects, and only the loaders' onPostExecute
     * methods clear and refill them.
     */
    final ArrayList list = new ArrayList();
    final ArrayList listIsEnd = new ArrayList();
    final ArrayList listIsScheduled = new ArrayList();

    private FloatingActionButton btStartCall;
    private FloatingActionButton btNavigation;
    private FloatingActionButton btInformation;
    private FloatingActionButton btEditCustomer;
    private FloatingActionButton btNewCustomer;
    private TextView tvHeader;
    private LinearLayout llHeader;
    ImageButton imageButton;
    /**
     * Sent as the "Value" extra by startGraphActivity. It is set to "ViewMode" or "EditMode"
     * before AddUpdateCustomer opens, and otherwise keeps its last value, which starts as empty.
     */
    String IntentValue = "";
    /**
     * Lets only one search task run at a time. It is set in afterTextChanged and cleared in
     * LoadGridBySearch.onPostExecute, so keystrokes made while a search runs start no new search.
     */
    boolean isStartLoading = false;
    /**
     * 0 means no customer is chosen; the start-call button requires a value above 0.
     */
    int SelectCustomerId = 0;
    EditText txtSearch;

    /**
     * Chooses the screen moveToTodayRuns opens. isCameraScanned becomes true only after a scanned
     * code matches a customer record.
     */
    boolean isEnableBarcode = true;
    boolean isCameraScanned = false;

    CommonFunction cm = new CommonFunction();

    /**
     * Null while released by turnGPSOff. moveToTodayRuns reads its position, so it must be set
     * when a call starts.
     */
    GPSTracker gps;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held back key counts. It releases GPS and opens the screen
        // named by the "ComeFrom" setting, clearing selection flags first when that screen is
        // AllCustomerNew. The key event still goes to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            turnGPSOff();
            if (dbHelper.Settings_GetValue("ComeFrom").equals("AllCustomer")) {
                dbHelper.customers_ClearIsSelect();
                startGraphActivity(AllCustomerNew.class);
            } else {
                startGraphActivity(Today_Run_New.class);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tracker is nulled by turnGPSOff when leaving this screen, so it is created again.
        if (gps == null) {
            turnGPSOn();
        }
    }

    /**
     * Parent customer id, read from "ConsumerId" only in onCreate. Later writes to that setting
     * for the chosen child do not change the list this screen loads.
     */
    private long parentId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frg_all_customer);
        context = this;

        btStartCall = (FloatingActionButton) findViewById(R.id.btStartCall);
        btNavigation = (FloatingActionButton) findViewById(R.id.btNavigation);
        btInformation = (FloatingActionButton) findViewById(R.id.btInformation);
        btEditCustomer = (FloatingActionButton) findViewById(R.id.btEditCustomer);
        btNewCustomer = (FloatingActionButton) findViewById(R.id.btNewCustomer);
        txtSearch = (EditText) findViewById(R.id.txtSearch);
        tvHeader = (TextView) findViewById(R.id.tvHeader);
        llHeader = (LinearLayout) findViewById(R.id.llHeader);
        imageButton = (ImageButton) findViewById(R.id.btbarcode);

        dbHelper = new DatabaseHelper(context);
        // Both settings must hold integer text, or parseInt throws and the activity fails to
        // start.
        RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        parentId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));

        tvHeader.setText(cm.GetTranslation(context, "Child Customers"));
        llHeader.setVisibility(View.VISIBLE);
        // Adding a customer is not offered on the child list.
        btNewCustomer.setVisibility(View.GONE);

        myList = (ListView) findViewById(R.id.list);
        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each row carries its customer id in a text view. The value
                // customers_UpdateIsSelected returns is read as 1 for selected (grey background)
                // and as unselected for anything else.
                TextView tvId = (TextView) view.findViewById(R.id.list_customer_id);
                LinearLayout llMain = (LinearLayout) view.findViewById(R.id.llMain);
                SelectCustomerId = Integer.parseInt(tvId.getText().toString());
                int iselected = (int) dbHelper.customers_UpdateIsSelected(SelectCustomerId);
                if (iselected == 1) {
                    llMain.setBackgroundResource(R.color.lgrey);
                } else {
                    llMain.setBackgroundResource(R.color.black);
                }

                // The action buttons follow the new selection state of the tapped customer.
                btStartIsVisiable(iselected);

                // The adapter is reattached and the list scrolled back to the tapped position so
                // the changed row stays in view.
                myList.setAdapter(adapter);
                myList.setSelection(position);
                myList.setSelection(position);
                adapter.notifyDataSetChanged();
            }
        });

        imageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dbHelper.customers_ClearIsSelect();
                // Launches the ZXing scanner app's SCAN action with request code 0, which
                // onActivityResult matches. Selection flags are cleared through
                // customers_ClearIsSelect before scanning.
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("SCAN_MODE", "BAR_CODE");
                try {
                    startActivityForResult(intent, 0);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, cm.GetTranslation(context, "Barcode scanner not installed"), Toast.LENGTH_LONG).show();
                }
            }
        });

        btStartCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SelectCustomerId > 0) {
                    moveToTodayRuns();
                } else {
                    cm.msbox(context, "DSD", cm.GetTranslation(context, "Select Customer"));
                }

            }
        });


        btInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // AddUpdateCustomer receives "ViewMode" here and "EditMode" from the edit button,
                // and the chosen customer travels through the "ConsumerId" setting.
                IntentValue = "ViewMode";

                dbHelper.Settings_UpdateValue("ConsumerId", Integer.toString(SelectCustomerId));
                startGraphActivity(AddUpdateCustomer.class);
            }
        });

        txtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Takes a snapshot of the whole field text, not the changed range. The search task
                // gets the text as it was when the task started.
                if (!isStartLoading) {
                    isStartLoading = true;
                    String[] myTaskParams = {txtSearch.getText().toString()};
                    new LoadGridBySearch().execute(myTaskParams);
                }
            }
        });

        btEditCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the information button, editing releases GPS before leaving.
                turnGPSOff();
                IntentValue = "EditMode";

                dbHelper.Settings_UpdateValue("ConsumerId", Integer.toString(SelectCustomerId));

                startGraphActivity(AddUpdateCustomer.class);
            }
        });

        btNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the customer has no row these "0.00" defaults are used, and if several rows
                // come back the last one wins.
                String lat = "0.00";
                String log = "0.00";

                //Return Customer Latitude and Longitude
                Cursor cur = dbHelper.customer_getLatLogById(SelectCustomerId);
                if (cur.moveToFirst()) {
                    do {

                        lat = cur.getString((cur
                                .getColumnIndex("latitude")));
                        log = cur.getString((cur
                                .getColumnIndex("longitude")));

                    } while (cur.moveToNext());
                }
                cur.close();
                // Opens a maps directions URL from the current location to "lat,log", handled by
                // whatever app accepts ACTION_VIEW for it.
                Intent intent =
                        new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=Current+Location&daddr=" + lat + "," + log));
                startActivity(intent);
            }
        });

        // GPS starts before the first load, and the action buttons start hidden because nothing is
        // selected yet.
        turnGPSOn();
        btStartIsVisiable(0);

        new LoadGrid().execute();
    }

    /**
     * Reads IsProspect for SelectCustomerId, then sets the buttons. For example, a selected
     * customer with IsProspect "0" shows call, navigation and information but not edit, and with
     * iselected 0 all four are hidden.
     */
    private void btStartIsVisiable(int iselected) {
        //hide and show for Prospect and Consumer
        int isProspect = 0;
        Cursor cur = dbHelper.customer_getCustomerDetails(SelectCustomerId);
        if (cur.moveToFirst()) {
            do {

                // The column text must parse as an integer. With several rows the last one
                // decides.
                isProspect = Integer.parseInt(cur.getString((cur
                        .getColumnIndex("IsProspect"))));


            } while (cur.moveToNext());
        }
        cur.close();

        if (iselected == 0) {
            btStartCall.setVisibility(View.GONE);
            btNavigation.setVisibility(View.GONE);
            btInformation.setVisibility(View.GONE);
            btEditCustomer.setVisibility(View.GONE);
        } else {
            btStartCall.setVisibility(View.VISIBLE);
            btNavigation.setVisibility(View.VISIBLE);
            btInformation.setVisibility(View.VISIBLE);

            if (isProspect == 1) {
                btEditCustomer.setVisibility(View.VISIBLE);
            } else {
                btEditCustomer.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Passes IntentValue as the "Value" extra. This activity finishes only when
     * Config.GetProcessKill returns true, and otherwise stays on the back stack.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("Value", IntentValue);
        startActivity(intent);
        Config config = new Config();
        if (config.GetProcessKill()) {
            finish();
        }

    }

    /**
     * Saves the chosen customer, records a new call for it with the current time and GPS position,
     * stores the call id in settings and opens the next screen. It runs from the start-call button
     * and, after a scan, from WaitSplash.
     */
    private void moveToTodayRuns() {
        dbHelper.Settings_UpdateValue("ConsumerId", Integer.toString(SelectCustomerId));

        // onKeyDown on this screen reads this value and then returns to AllCustomerNew.
        dbHelper.Settings_UpdateValue("ComeFrom", "AllCustomer");

        int RepId = dbHelper.employees_getLoginUserId();
        // These values are read back from settings right after being written, so CustomerId equals
        // SelectCustomerId.
        int RouteId = Integer.parseInt(dbHelper
                .Settings_GetValue("Routes"));
        int CustomerId = Integer.parseInt(dbHelper
                .Settings_GetValue("ConsumerId"));

        Calendar c = Calendar.getInstance();
        // Start, end, created and modified times share one "yyyy-MM-dd HH:mm:ss" timestamp, and
        // the scheduled date keeps only the "yyyy-MM-dd" part of the same moment.
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String Date = df1.format(c.getTime());

        //common field
        String CreatedDate = Date;
        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
        String ScheduledDate = df2.format(c.getTime());

        String ModifiedDate = Date;
        String StartDate = Date;
        String EndDate = Date;
        // Uses the tracker's current fix. turnGPSOff is called only after these reads.
        String Latitude = Double.toString(gps.getLatitude());
        String Longitude = Double.toString(gps.getLongitude());

        // Digits are joined with no separator: RepId 5, RouteId 12 and CustomerId 340 give
        // "512340" followed by the timestamp text.
        String UniqueId = Integer.toString(RepId)
                + Integer.toString(RouteId)
                + Integer.toString(CustomerId) + Date;


        //Insert into call table and store the new call id in settings
        dbHelper.calls_InsertRow(RouteId, RepId, StartDate, EndDate,
                Latitude, Longitude, CustomerId, ScheduledDate, UniqueId, RepId, CreatedDate,
                RepId, ModifiedDate, 0);

        // The next screens find the new call through the "Calls" setting.
        String lastid = Integer.toString(dbHelper
                .calls_getLastInsertId());
        dbHelper.Settings_UpdateValue("Calls", lastid);

        //turn off GPS here
        turnGPSOff();
        // With isEnableBarcode true the call screen opens directly; otherwise an unscanned
        // customer first goes to No_Scanning_Reason.
        if (isEnableBarcode) {
            startGraphActivity(Today_Run_Start.class);
        } else {
            if (!isCameraScanned) {

                startGraphActivity(No_Scanning_Reason.class);

            } else {
                startGraphActivity(Today_Run_Start.class);
            }
        }

    }


    /**
     * Holds the pending delayed call start after a scan, so that at most one is outstanding.
     */
    private WaitSplash waitSplash;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 0 matches the scanner launch in the barcode button handler.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                String contents = intent.getStringExtra("SCAN_RESULT");
                String format = intent.getStringExtra("SCAN_RESULT_FORMAT");

                try {
                    // Maps the scanned text to a customer id. A result of 0 or a
                    // NumberFormatException both show "Incorrect Bar Code".
                    int cid = dbHelper.customers_GetEIdFromCNo(contents);

                    if (cid != 0) {
                        //Update IsSelect
                        int iSelect = (int) dbHelper.customers_UpdateIsSelected(cid);
                        SelectCustomerId = cid;

                        new LoadGrid().execute();

                        // isCameraScanned is set only when a detail row exists for the scanned id.
                        Cursor c = dbHelper.customer_getCustomerDetails(cid);
                        if (c.moveToFirst()) {
                            isCameraScanned = true;
                        }

                        c.close();

                        // An unfinished earlier delay is cancelled before a new one starts, so a
                        // quick second scan starts only one call.
                        if (waitSplash != null) {
                            if (waitSplash.getStatus() != AsyncTask.Status.FINISHED) {
                                waitSplash.cancel(true);
                            }
                        }
                        waitSplash = new WaitSplash();
                        waitSplash.execute();

                    } else {
                        cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
                    }

                } catch (NumberFormatException ne) {
                    cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
                }
            } else if (resultCode == RESULT_CANCELED) {
                // Handle cancel
                Log.i("App", "Scan unsuccessful");
            }
        }
    }

    /**
     * Sleeps one second off the UI thread, and onPostExecute then starts the call on the UI
     * thread. A cancelled task does not reach onPostExecute.
     */
    private class WaitSplash extends AsyncTask<Void, String, String> {
        @Override
        protected String doInBackground(Void... params) {

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return "Executed";
        }

        @Override
        protected void onPostExecute(String value) {
            moveToTodayRuns();
        }
    }

    /**
     * On API 19 and above the tracker is stopped. On older versions a GPS_ENABLED_CHANGE broadcast
     * with enabled false is sent instead. gps is nulled in both paths so onResume creates a new
     * tracker.
     */
    private void turnGPSOff() {
        try {
            if (Build.VERSION.SDK_INT >= 19) {

                gps.stopUsingGPS();

            } else {
                Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
                intent.putExtra("enabled", false);
                sendBroadcast(intent);
            }

            gps = null;

        } catch (Exception e) {
            cm.msbox(context, "DSD", "exception: " + e.getMessage());
        }
    }

    /**
     * Creates the tracker or refreshes its location, and warns by toast when no location can be
     * obtained. Exceptions are shown as a toast, not thrown.
     */
    private void turnGPSOn() {

        try {

            if (gps == null) {
                gps = new GPSTracker(context);
            } else {
                gps.getLocation();
            }


            // check if GPS enabled
            if (!gps.canGetLocation()) {
                Toast.makeText(context, "GPS OFF Condition",
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "GPS Error-" + e.getMessage().toString(),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads rows into task-local lists on the background thread and copies them into the shared
     * lists on the UI thread, so the adapter's lists change only on the UI thread.
     */
    class LoadGrid extends AsyncTask<Void, Void, Boolean> {

        final ArrayList rowIds = new ArrayList();
        final ArrayList rowIsEnd = new ArrayList();
        final ArrayList rowIsScheduled = new ArrayList();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {

            boolean isProcessSeccuss = true;
            // The readable database is closed in finally, whether the query succeeds or not.
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            try {
                Calendar cf = Calendar.getInstance();
                SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
                String Date = df1.format(cf.getTime());

                // Passes today's date as "yyyy-MM-dd" with the route and parent ids.
                Cursor cur = dbHelper.customers_getAllChildCustomer(Date, RouteId, parentId);
                rowIds.clear();
                rowIsEnd.clear();
                rowIsScheduled.clear();

                if (cur.moveToFirst()) {
                    do {
                        rowIds.add(cur.getString((cur.getColumnIndex("_id"))));
                        rowIsEnd.add(cur.getString((cur
                                .getColumnIndex("IsEnd"))));
                        rowIsScheduled.add(cur.getString((cur
                                .getColumnIndex("IsScheduled"))));
                    } while (cur.moveToNext());
                }
                cur.close();
            } catch (Exception e) {
                // onPostExecute does not check this flag, so after a failure the list shows the
                // rows collected before it, possibly none.
                isProcessSeccuss = false;
            } finally {
                db.close();
            }
            return isProcessSeccuss;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // Each load replaces the list contents and builds a new adapter instead of appending.
            list.clear();
            listIsEnd.clear();
            listIsScheduled.clear();
            list.addAll(rowIds);
            listIsEnd.addAll(rowIsEnd);
            listIsScheduled.addAll(rowIsScheduled);
            adapter = new MyCustomCustomerAdapter(
                    context, list, listIsEnd, listIsScheduled);
            myList.setAdapter(adapter);
            // The list always returns to the top after a reload.
            myList.setSelection(0);
            super.onPostExecute(result);
        }

    }

    /**
     * Works like LoadGrid but picks the query from the search text passed as the first parameter.
     */
    class LoadGridBySearch extends AsyncTask<String, Void, Boolean> {

        final ArrayList rowIds = new ArrayList();
        final ArrayList rowIsEnd = new ArrayList();
        final ArrayList rowIsScheduled = new ArrayList();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... arg0) {

            boolean isProcessSeccuss = true;
            // The shared dbHelper field is replaced by a new instance, which later click handlers
            // then use.
            dbHelper = new DatabaseHelper(context);
            try {
                Calendar cf = Calendar.getInstance();
                SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
                String Date = df1.format(cf.getTime());
                Cursor cur;
                // Empty text gives the full child list, and any other text goes to the Likes
                // query.
                if (arg0[0].isEmpty()) {
                    cur = dbHelper.customers_getAllChildCustomer(Date, RouteId, parentId);
                } else {
                    cur = dbHelper.customer_getAllChildCustomerLikes(
                            arg0[0], Date, RouteId, parentId);
                }

                rowIds.clear();
                rowIsEnd.clear();
                rowIsScheduled.clear();

                if (cur.moveToFirst()) {
                    do {
                        rowIds.add(cur.getString((cur.getColumnIndex("_id"))));
                        rowIsEnd.add(cur.getString((cur
                                .getColumnIndex("IsEnd"))));
                        rowIsScheduled.add(cur.getString((cur
                                .getColumnIndex("IsScheduled"))));
                    } while (cur.moveToNext());
                }
                cur.close();
            } catch (Exception e) {
                isProcessSeccuss = false;
            }
            return isProcessSeccuss;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            list.clear();
            listIsEnd.clear();
            listIsScheduled.clear();
            list.addAll(rowIds);
            listIsEnd.addAll(rowIsEnd);
            listIsScheduled.addAll(rowIsScheduled);
            adapter = new MyCustomCustomerAdapter(context, list, listIsEnd, listIsScheduled);
            myList.setAdapter(adapter);
            myList.setSelection(0);
            // Clearing the guard here lets the next keystroke start a new search.
            isStartLoading = false;
            super.onPostExecute(result);
        }
    }
}
