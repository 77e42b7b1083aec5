/*
 * Hosts the planning view for one customer: seven translated tabs backed by a ViewPager, and a
 * button that starts or resumes a call. The pager's page listener moves the tab strip, and the tab
 * listener moves the pager. Starting a call records it in the database, stores its id in the Calls
 * setting, stops GPS use and opens the next screen. Back clears the order item list and the
 * selection flags, then returns to the screen named by GlobalApp's ComingFrom value.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.GPSTracker;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.clsOrderItems;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PlanningCustomer extends AppCompatActivity  {

    ViewPager viewPager;
    Context context;
    DatabaseHelper dbHelper;
    GPSTracker gps;
    private FloatingActionButton btStartCall;
    CommonFunction cm = new CommonFunction();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event acts, not key repeats: the customer selection is cleared and
        // Back navigates. The event is still passed to the default handling afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dbHelper.customers_ClearIsSelect();
            Back();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.planning_customer);

        context = this;
        dbHelper = new DatabaseHelper(context);
        btStartCall = (FloatingActionButton) findViewById(R.id.btStartCall);
        gps = new GPSTracker(context);

        TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
        String header = cm.GetTranslation(context, "Planning Call");
        tvHeader.setText(header);

        // Start Tabs
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // This tab order must match PlanningCustomerPagerAdapter.getItem, where position 0 is
        // order history and position 6 is assets.
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Order History")));
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Collection")));
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Visit History")));
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Payments")));
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Actions")));
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Notes")));
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "assets")));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = (ViewPager) findViewById(R.id.pager);
        final PlanningCustomerPagerAdapter adapter = new PlanningCustomerPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });

        btStartCall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                moveToTodayRuns();
            }
        });
    }

    private void moveToTodayRuns() {
        // A value of 0 or less means no customer is selected, and only a message is shown. A
        // non-numeric setting throws here.
        long customerId = Long.parseLong(dbHelper.Settings_GetValue("ConsumerId"));
        if (customerId > 0) {
            dbHelper.Settings_UpdateValue("ConsumerId", Long.toString(customerId));
            int RepId = dbHelper.employees_getLoginUserId();
            // A Calls value of 0 means there is no open call, so a new row is inserted. Any other
            // value updates the stored call with the rep, the time and the position.
            long callId = Long.parseLong(dbHelper.Settings_GetValue("Calls"));
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String Date = df1.format(c.getTime());
            if (callId == 0) {
                int RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
                String CreatedDate = Date;
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String ScheduledDate = df.format(c.getTime());
                String ModifiedDate = Date;
                String StartDate = Date;
                String EndDate = Date;
                String Latitude = Double.toString(gps.getLatitude());
                String Longitude = Double.toString(gps.getLongitude());
                // This joins rep id, route id, customer id and the timestamp with no separator.
                // Rep 5, route 12 and customer 301 give "512301" followed by the timestamp text.
                String UniqueId = Integer.toString(RepId) + Integer.toString(RouteId) + Long.toString(customerId) + Date;
                // Start, end, created and modified all get the same timestamp, and the rep id
                // fills the rep field and both user fields. The returned row id becomes the
                // current call.
                callId = dbHelper.calls_InsertRow(RouteId, RepId, StartDate, EndDate, Latitude, Longitude, customerId, ScheduledDate, UniqueId, RepId, CreatedDate, RepId, ModifiedDate, 0);
            } else {
                String ModifiedDate = Date;
                String Latitude = Double.toString(gps.getLatitude());
                String Longitude = Double.toString(gps.getLongitude());
                dbHelper.calls_UpdateScheduleCall(RepId, Date, Latitude, Longitude, RepId, ModifiedDate, callId);
            }

            // Storing the id means a later press updates this call instead of inserting another.
            dbHelper.Settings_UpdateValue("Calls", Long.toString(callId));
            turnGPSOff();

            // Without barcode scanning the call screen opens directly. With scanning, a missing
            // camera scan sends the user to No_Scanning_Reason first.
            if(!(dbHelper.configuration_GetValue("IsBarcodeScanning").equalsIgnoreCase("true"))){
                startGraphActivity(Today_Run_Start.class);
            }else{
                GlobalApp app = (GlobalApp) getApplication();
                boolean isCameraScanned = app.getIsCameraScanned();
                if (!isCameraScanned) {
                    startGraphActivity(No_Scanning_Reason.class);
                } else {
                    startGraphActivity(Today_Run_Start.class);
                }
            }
        } else {
            cm.msbox(context, "DSD", cm.GetTranslation(context, "Select Customer"));
        }
    }

    private void turnGPSOff() {
        try {
            if (Build.VERSION.SDK_INT >= 19) {
                // From API level 19 only the tracker's own location use is stopped. Older versions
                // get a GPS_ENABLED_CHANGE broadcast with enabled set to false.
                GPSTracker gps = this.gps;
                gps.stopUsingGPS();
            } else {
                Intent callGPSSettingIntent = new Intent("android.location.GPS_ENABLED_CHANGE");
                callGPSSettingIntent.putExtra("enabled", false);
                ((Activity) context).sendBroadcast(callGPSSettingIntent);
            }
        } catch (Exception ex) {
            // Failures are reported in a message box and do not stop the navigation that follows.
            cm.msbox(context, "DSD", "exception: " + ex.getMessage());
        }
    }

    private void startGraphActivity(Class<? extends Activity> theClass) {
        Intent goTo = new Intent(context, theClass);
        goTo.putExtra("Home_Intent", "Home");
        startActivity(goTo);

        Config config = new Config();
        // This activity closes only when the Config flag is set; otherwise it stays on the back
        // stack.
        if (config.GetProcessKill()) {
            finish();
        }
    }

    private void Back() {

        // ComingFrom must not be null. Any value other than the two handled here leaves the user
        // on this screen, with the order list already cleared.
        String ComingFrom = ((GlobalApp) getApplication()).getComingFrom();

        List<clsOrderItems> newKeyList = new ArrayList<clsOrderItems>();
        ((GlobalApp) getApplication()).setOrderItemsList(newKeyList);

        if (ComingFrom.equals("CallPlanning")) {
            dbHelper.orders_RemoveIsSelectFlag();
            startGraphActivity(Today_Run_New.class);
        } else if (ComingFrom.equals("CustomerPlanning")) {
            dbHelper.orders_RemoveIsSelectFlag();
            startGraphActivity(AllCustomerNew.class);
        }
    }
}
