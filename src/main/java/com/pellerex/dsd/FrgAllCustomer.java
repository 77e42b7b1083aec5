/*
 * Shows the customers of the current route in a list and lets the user pick one, either by tapping
 * a row or by scanning a barcode. From the picked customer the user can start a call, open map
 * navigation, edit the customer, plan a visit or open an order. LoadGrid fills the list when the
 * view is created, and LoadGridBySearch refills it after each change to the search text. Both
 * tasks fill three parallel lists that feed MyCustomCustomerAdapter. The chosen customer lives in
 * SelectCustomerId, in the database selection flag and in the "ConsumerId" setting, and the action
 * buttons show only while a customer is selected. A successful scan selects the customer, reloads
 * the list and, after a one-second WaitSplash, calls moveToTodayRuns. That method records a call
 * row and picks the next screen from the barcode setting, the scan flag and the asset-validation
 * setting.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pellerex.dsd.sfa_order.SfaOrderActivity;
import com.pellerex.objects.clsOrderItems;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FrgAllCustomer extends Fragment {
    DatabaseHelper dbHelper;
    /**
     * Route filter for both list loaders, parsed from the "Routes" setting in onCreateView.
     */
    int RouteId = 0;
    MyCustomCustomerAdapter adapter;
    EditText txtSearch;
    /**
     * These three lists are parallel: index i of each holds the id, IsEnd and IsScheduled values
     * of the same customer row. They are final so that the adapter can be built over them, and the
     * loaders clear and refill them in place.
     */
    final ArrayList list = new ArrayList();
    final ArrayList listIsEnd = new ArrayList();
    final ArrayList listIsScheduled = new ArrayList();
    private ListView myList;
    private int customerId = 0;
    private FloatingActionButton btStartCall, btNavigation, btEditCustomer, btCart, btPlanning;
    Context context;
    private WaitSplash waitSplash;
    /**
     * Sent as the "Value" extra by startGraphActivity; once the edit button sets it to "ViewMode",
     * later launches from this fragment carry that value too.
     */
    String IntentValue = "";
    /**
     * Guard so only one search task runs at a time; text changes made while a search is running
     * start no new query.
     */
    boolean isStartLoading = false;
    GPSTracker gps;
    /**
     * 0 means no customer is chosen; btStartCall checks for a value above 0 before starting a
     * call.
     */
    long SelectCustomerId = 0;
    ImageButton imageButton;
    boolean isEnableBarcode = true;
    /**
     * True only after a scan resolves to a customer with a details row; tapping a row resets it to
     * false.
     */
    boolean isCameraScanned = false;
    private String isAssetsValidation = "";
    CommonFunction cm = new CommonFunction();

    public FrgAllCustomer() {
    }

    /**
     * The tracker given here supplies the call coordinates in moveToTodayRuns. With the
     * no-argument constructor gps stays null, the coordinate read throws, and the exception is
     * swallowed, leaving Latitude and Longitude empty.
     */
    public FrgAllCustomer(GPSTracker gps) {
        this.gps = gps;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_all_customer, container, false);


        context = this.getActivity();

        //Initialize Buttons
        btStartCall = (FloatingActionButton) view.findViewById(R.id.btStartCall);
        btNavigation = (FloatingActionButton) view.findViewById(R.id.btNavigation);
        btEditCustomer = (FloatingActionButton) view.findViewById(R.id.btEditCustomer);
        btCart = (FloatingActionButton) view.findViewById(R.id.btCart);
        btPlanning = (FloatingActionButton) view.findViewById(R.id.btPlanning);
        txtSearch = (EditText) view.findViewById(R.id.txtSearch);
        imageButton = (ImageButton) view.findViewById(R.id.btbarcode);

        dbHelper = new DatabaseHelper(context);

        // Integer.parseInt throws NumberFormatException if the stored route setting is not a whole
        // number, so view creation needs a numeric "Routes" value.
        RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        myList = (ListView) view.findViewById(R.id.list);
        ((GlobalApp) getActivity().getApplication()).setIsCameraScanned(false);

        //check IsBarcodeScanning scanning
        String IsBarcodeScanning = dbHelper.configuration_GetValue("IsBarcodeScanning");
        isAssetsValidation = dbHelper.configuration_GetValue("AssetsValidation");

        // Case-insensitive match, so "TRUE" or "True" also enable barcode mode; any other value
        // disables it.
        if (IsBarcodeScanning.equalsIgnoreCase("true")) {
            isEnableBarcode = true;
        } else {
            isEnableBarcode = false;
        }


        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // Each row carries the customer id in a TextView, which is the only source of the
                // id here; the list position is used only for scrolling.
                TextView tvId = (TextView) view.findViewById(R.id.list_customer_id);
                LinearLayout llMain = (LinearLayout) view.findViewById(R.id.llMain);

                SelectCustomerId = Integer.parseInt(tvId.getText().toString());
                // A tapped selection never counts as scanned, so with barcode mode on, starting a
                // call from a tap goes through No_Scanning_Reason.
                isCameraScanned = false;

                // Only a return value of 1 is treated as selected; any other value paints the row
                // black and hides the action buttons through btStartIsVisiable.
                long iselected = dbHelper.customers_UpdateIsSelected(SelectCustomerId);
                if (iselected == 1) {
                    llMain.setBackgroundResource(R.color.lgrey);


                    //Show cart only for service customers with general order enabled
                    int isGeneralOrderEnabled = dbHelper.customer_GetIsGeneralOrderEnable(SelectCustomerId);
                    int isServiceCustomer = dbHelper.customer_GetIsServiceCustomer(SelectCustomerId);
                    // The cart shows only when both flags equal 1; for example, a service customer
                    // without general ordering gets 1 and 0, so the cart is hidden.
                    if (isGeneralOrderEnabled == 1 && isServiceCustomer == 1) {
                        btCart.setVisibility(View.VISIBLE);
                    } else {
                        btCart.setVisibility(View.GONE);
                    }
                } else
                    llMain.setBackgroundResource(R.color.black);


                // A nonzero value shows the four call buttons but leaves btCart alone, so the cart
                // visibility set above holds.
                btStartIsVisiable(iselected);

                // Reattaching the same adapter rebuilds the row views, and the list then scrolls
                // back to the tapped position.
                myList.setAdapter(adapter);
                myList.setSelection(position);
                myList.setSelection(position);
                adapter.notifyDataSetChanged();
            }

        });

        //OnClick btCart
        btCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // "Calls" is set to 0 here, whereas moveToTodayRuns stores the new call's row id
                // in it.
                dbHelper.Settings_UpdateValue("Calls", Integer.toString(0));
                dbHelper.Settings_UpdateValue("ConsumerId", Long.toString(SelectCustomerId));

                // A fresh empty item list, a "coming from" tag and a cleared signature in the
                // application object make the order screen start empty for this customer.
                List<clsOrderItems> orderItemsList = new ArrayList<clsOrderItems>();
                ((GlobalApp) getActivity().getApplication()).setOrderItemsList(orderItemsList);
                ((GlobalApp) getActivity().getApplication()).setComingFrom("StartActivityCustomer");
                ((GlobalApp) getActivity().getApplication()).setSignature(null);

                startGraphActivity(SfaOrderActivity.class);

            }
        });

        //===bt barcode scanner====
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every selection before scanning, so a failed or cancelled scan leaves no
                // customer marked in the database.
                dbHelper.customers_ClearIsSelect();

                //start barcode scanner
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
        btEditCustomer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens the customer screen in view mode for the selected id stored in
                // "ConsumerId".
                IntentValue = "ViewMode";
                dbHelper.Settings_UpdateValue("ConsumerId", Long.toString(SelectCustomerId));

                List<clsOrderItems> orderItemsList = new ArrayList<clsOrderItems>();
                ((GlobalApp) getActivity().getApplication()).setOrderItemsList(orderItemsList);
                ((GlobalApp) getActivity().getApplication()).setComingFrom("CustomerContact");
                ((GlobalApp) getActivity().getApplication()).setSignature(null);

                startGraphActivity(AddUpdateCustomer.class);
            }
        });

        btPlanning.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dbHelper.Settings_UpdateValue("ComeFrom", "AllCustomer");
                dbHelper.Settings_UpdateValue("ConsumerId", Long.toString(SelectCustomerId));
                List<clsOrderItems> orderItemsList = new ArrayList<clsOrderItems>();
                ((GlobalApp) getActivity().getApplication()).setOrderItemsList(orderItemsList);
                ((GlobalApp) getActivity().getApplication()).setComingFrom("CustomerPlanning");
                ((GlobalApp) getActivity().getApplication()).setSignature(null);

                ((GlobalApp) getActivity().getApplication()).setIsCameraScanned(isCameraScanned);

                startGraphActivity(PlanningCustomer.class);
            }
        });

        txtSearch.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {


                // A search starts only if none is running; LoadGridBySearch resets the flag in
                // onPostExecute.
                if (!isStartLoading) {
                    isStartLoading = true;

                    String[] myTaskParams = {txtSearch.getText().toString()};
                    new LoadGridBySearch().execute(myTaskParams);
                }
            }
        });


        btNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String CustLat = "0.00";
                String CustLong = "0.00";

                //get customer lat and long from table
                Cursor cur = dbHelper.customer_getLatLogById(SelectCustomerId);

                // If the customer has several rows the loop keeps the last one; with no rows both
                // coordinates stay "0.00".
                if (cur.moveToFirst()) {
                    do {
                        CustLat = cur.getString(cur.getColumnIndex("latitude"));
                        CustLong = cur.getString(cur.getColumnIndex("longitude"));
                    } while (cur.moveToNext());

                }
                cur.close();
                // Placeholders are replaced textually; for example, latitude "12.5" and longitude
                // "80.1" give daddr=12.5,80.1.
                String url = "http://maps.google.com/maps?daddr={{CustLat}},{{CustLong}}";

                url = url.replace("{{CustLat}}", CustLat);
                url = url.replace("{{CustLong}}", CustLong);

                Intent NavIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(NavIntent);

            }

        });


        // Actions start hidden until a customer is chosen.
        btStartIsVisiable(0);

        // Initial load of the whole route for today's date, with no search filter.
        LoadGrid myTask = new LoadGrid();
        myTask.execute();
        return view;

    }

    /**
     * Shows or hides the action buttons together. Passing 0 also hides the cart, but a nonzero
     * value never shows the cart, which the item click decides separately.
     */
    private void btStartIsVisiable(long iselected) {
        if (iselected == 0) {
            btStartCall.setVisibility(View.GONE);
            btNavigation.setVisibility(View.GONE);
            btEditCustomer.setVisibility(View.GONE);
            btPlanning.setVisibility(View.GONE);
            btCart.setVisibility(View.GONE);

        } else {
            btStartCall.setVisibility(View.VISIBLE);
            btNavigation.setVisibility(View.VISIBLE);
            btEditCustomer.setVisibility(View.VISIBLE);
            btPlanning.setVisibility(View.VISIBLE);
        }
    }


    //start Graphics Activity
    private void startGraphActivity(Class<? extends Activity> activity) {
        // The "Value" extra carries IntentValue to every screen opened here.
        Intent gsIntent = new Intent(context, activity);
        gsIntent.putExtra("Value", IntentValue);
        startActivity(gsIntent);

        // When Config asks for it, the host activity finishes after the launch, so going back does
        // not return to this list.
        if (new Config().GetProcessKill()) {
            getActivity().finish();
        }
    }


    //start todays run activity
    private void moveToTodayRuns() {
        //check Auto Sync Status
        boolean isAutoSyncRunning = ((GlobalApp) context.getApplicationContext()).getIsBackgroundSyncRunning();


        // A call starts only when no background sync is running; otherwise the user gets a wait
        // message and nothing is written.
        if (!isAutoSyncRunning) {
            ((GlobalApp) ((Activity) context).getApplication()).setIsStartAutoSync(false);

            // "ConsumerId" is written first and read back below as CustomerId, so the call row
            // uses the stored setting rather than the field directly.
            dbHelper.Settings_UpdateValue("ConsumerId", Long.toString(SelectCustomerId));
            dbHelper.Settings_UpdateValue("ComeFrom", "AllCustomer");

            // Insert call row

            int RepId = dbHelper.employees_getLoginUserId();
            int RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
            int CustomerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));

            Calendar c = Calendar.getInstance();
            // One timestamp fills start, end, created and modified, so a new call row begins with
            // equal start and end times.
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String Date = df1.format(c.getTime());

            String StartDate = Date;
            String EndDate = Date;
            String CreatedDate = Date;

            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
            String ScheduledDate = df2.format(c.getTime());
            String ModifiedDate = Date;
            String Latitude = "";
            String Longitude = "";

            try {
                // Coordinates are read before turnGPSOff sets gps to null, so a later call from
                // this fragment gets empty coordinates.
                Latitude = Double.toString(gps.getLatitude());
                Longitude = Double.toString(gps.getLongitude());
            } catch (Exception ex) {
            }

            // Plain concatenation with no separators: RepId 5, RouteId 12 and CustomerId 301 give
            // "512301" followed by the timestamp.
            String UniqueId = Integer.toString(RepId) + Integer.toString(RouteId) + Integer.toString(CustomerId) + Date;
            int CreatedBy = RepId;
            int ModifiedBy = RepId;

            dbHelper.calls_InsertRow(RouteId, RepId, StartDate, EndDate, Latitude, Longitude, CustomerId, ScheduledDate, UniqueId, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate, 0);
            // The id of the row just inserted becomes the current call in "Calls" for the screens
            // that follow.
            String lastid = Integer.toString(dbHelper.calls_getLastInsertId());

            dbHelper.Settings_UpdateValue("Calls", lastid);

            turnGPSOff();

            // Re-reads the setting through the numeric getter into a local variable that hides the
            // field, and compares it with "1".
            String isAssetsValidation = dbHelper.configuration_GetNumeriValue("AssetsValidation");

            // With barcode mode off the scan flag is ignored and asset validation alone chooses
            // the screen. With barcode mode on, an unscanned selection always goes to
            // No_Scanning_Reason first.
            if (!isEnableBarcode) {
                if (isAssetsValidation.equals("1")) {
                    startGraphActivity(AssetsValidateActivity.class);
                } else {
                    startGraphActivity(Today_Run_Start.class);
                }
            } else {
                // isCameraScanned is set to true in onActivityResult and cleared when a customer
                // is tapped in the list, so only a scanned customer skips No_Scanning_Reason.
                if (!isCameraScanned) {
                    startGraphActivity(No_Scanning_Reason.class);
                } else {
                    if (isAssetsValidation.equals("1")) {
                        startGraphActivity(AssetsValidateActivity.class);
                    } else {
                        startGraphActivity(Today_Run_Start.class);
                    }
                }

            }
        } else {

            cm.msbox(context, "DSD", cm.GetTranslation(context, "Auto Sync running. Please wait few mins"));

        }
    }

    /**
     * Runs after each change to the search text. Empty text loads the whole route, and any other
     * text uses the like-query, both limited to today's date and RouteId.
     */
    class LoadGridBySearch extends AsyncTask<String, Void, Boolean> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * onPostExecute does not read this result, so after an exception it still shows whatever
         * rows were collected before the failure.
         */
        boolean isProcessSeccuss = true;


        /**
         * Rows are collected in task-local lists off the UI thread and copied into the shared
         * lists only in onPostExecute, on the UI thread.
         */
        final ArrayList rows = new ArrayList();
        final ArrayList rowsIsEnd = new ArrayList();
        final ArrayList rowsIsScheduled = new ArrayList();

        @Override
        protected Boolean doInBackground(String... arg) {


            dbHelper = new DatabaseHelper(context);
            Cursor c;

            try {

                Calendar cf = Calendar.getInstance();
                SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
                String Date = df1.format(cf.getTime());


                if (arg[0].isEmpty())
                    c = dbHelper.customers_getAllCustomer(Date, RouteId);
                else
                    c = dbHelper.customer_getAllCustomerLikes(arg[0], Date, RouteId);


                if (c.moveToFirst()) {
                    do {
                        // add customers data in arraylist
                        rows.add(c.getString(c.getColumnIndex("_id")));
                        rowsIsEnd.add(c.getString(c.getColumnIndex("IsEnd")));
                        rowsIsScheduled.add(c.getString(c.getColumnIndex("IsScheduled")));
                    } while (c.moveToNext());

                }
                c.close();

            } catch (Exception e) {
                isProcessSeccuss = false;
            }

            return isProcessSeccuss;

        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Clearing and refilling in place keeps the field lists the same objects, and a new
            // adapter is built over them each time.
            list.clear();
            listIsEnd.clear();
            listIsScheduled.clear();
            list.addAll(rows);
            listIsEnd.addAll(rowsIsEnd);
            listIsScheduled.addAll(rowsIsScheduled);
            adapter = new MyCustomCustomerAdapter(context, list, listIsEnd, listIsScheduled);
            myList.setAdapter(adapter);
            myList.setSelection(0);

            // Releases the search guard so the next text change can start a new query.
            isStartLoading = false;

            super.onPostExecute(result);
        }
    }

    /**
     * Loads every customer of the route for today's date. It is started when the view is created
     * and again after a successful scan, so the scanned selection is redrawn.
     */
    class LoadGrid extends AsyncTask<Void, Void, Boolean> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Result is returned but not checked; a failed query leaves the list showing the rows read
         * so far.
         */
        boolean isProcessSeccuss = true;

        final ArrayList rows = new ArrayList();
        final ArrayList rowsIsEnd = new ArrayList();
        final ArrayList rowsIsScheduled = new ArrayList();

        @Override
        protected Boolean doInBackground(Void... arg) {

            Cursor cur;
            try {
                Calendar cf = Calendar.getInstance();
                SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");

                String Date = df1.format(cf.getTime());

                cur = dbHelper.customers_getAllCustomer(Date, RouteId);

                if (cur.moveToFirst()) {
                    do {
                        // add customers data in arraylist
                        rows.add(cur.getString(cur.getColumnIndex("_id")));
                        rowsIsEnd.add(cur.getString(cur.getColumnIndex("IsEnd")));
                        rowsIsScheduled.add(cur.getString(cur.getColumnIndex("IsScheduled")));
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
            list.addAll(rows);
            listIsEnd.addAll(rowsIsEnd);
            listIsScheduled.addAll(rowsIsScheduled);
            adapter = new MyCustomCustomerAdapter(context, list, listIsEnd, listIsScheduled);
            myList.setAdapter(adapter);
            myList.setSelection(0);

            super.onPostExecute(result);
        }
    }


    //------Class Wait Splash -----------
    private class WaitSplash extends AsyncTask<Void, String, String> {

        /**
         * Waits one second in the background, then onPostExecute calls moveToTodayRuns on the UI
         * thread. A task cancelled before finishing skips onPostExecute, so only the newest scan
         * leads on to the call.
         */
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 0 is the scanner launched by imageButton; on RESULT_CANCELED only a log
        // line is written.
        if (requestCode == 0) {
            if (resultCode == getActivity().RESULT_OK) {
                String contents = intent.getStringExtra("SCAN_RESULT");
                String format = intent.getStringExtra("SCAN_RESULT_FORMAT");

                try {
                    // The scanned text is mapped to a customer id; 0 means no customer matched,
                    // and the user sees "Incorrect Bar Code".
                    int cid = dbHelper.customers_GetEIdFromCNo(contents);

                    if (cid != 0) {
                        dbHelper.customers_UpdateIsSelected(cid);
                        SelectCustomerId = cid;
                        // Reloads the list so the newly selected customer is drawn as selected.
                        new LoadGrid().execute();

                        boolean isVisiable = false;
                        Cursor c = dbHelper.customer_getCustomerDetails(cid);
                        // The scan counts as a camera scan only if the customer has a details row;
                        // otherwise isCameraScanned keeps its earlier value.
                        if (c.moveToFirst()) {
                            isVisiable = true;
                            isCameraScanned = isVisiable;
                        }
                        c.close();

                        // Any splash still pending from an earlier scan is cancelled, so only the
                        // latest scan goes on to moveToTodayRuns.
                        if (waitSplash != null) {
                            if (AsyncTask.Status.FINISHED == waitSplash.getStatus()) {
                            } else {
                                waitSplash.cancel(true);
                            }
                        }

                        waitSplash = new WaitSplash();
                        waitSplash.execute();


                    } else {

                        cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
                    }

                } catch (NumberFormatException ex) {
                    cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
                }
            } else if (resultCode == getActivity().RESULT_CANCELED) {
                // Handle cancel
                Log.i("App", "Scan unsuccessful");
            }
        }
    }

    /**
     * On API 19 and above it stops the tracker; below that it sends the GPS_ENABLED_CHANGE
     * broadcast with enabled set to false. Any exception, including a null tracker, is swallowed,
     * and gps is set to null only if no exception was thrown.
     */
    private void turnGPSOff() {

        try {
            if (Build.VERSION.SDK_INT >= 19) {
                gps.stopUsingGPS();
            } else {
                Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
                intent.putExtra("enabled", false);
                getActivity().sendBroadcast(intent);
            }

            gps = null;

        } catch (Exception e) {
        }

    }
}
