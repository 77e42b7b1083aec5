/*
 * Shows a two-tab customer screen, Prospects and Customers, whose pages come from
 * CustomersPagerAdapter. onCreate reads settings through DatabaseHelper to decide whether the
 * Prospects tab shows and whether auto sync starts. It then turns GPS on, arms a one-shot timer
 * that turns it off about ten seconds later, and passes the shared gps tracker to the adapter.
 * Pressing back turns GPS off and opens Home.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.GPSTracker;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.services.SfaAutoSyncServices;

import java.util.Timer;
import java.util.TimerTask;

public class AllCustomerNew extends AppCompatActivity {
    CommonFunction cm = new CommonFunction();
    DatabaseHelper dbHelper;
    GPSTracker gps;
    Context context =this;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Only the first back event acts; key repeats (repeat count above zero) go straight to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            turnGPSOff();
            startGraphActivity(Home.class);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actions);
        dbHelper = new DatabaseHelper(this);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Prospects")));
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Customers")));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Resets the stored "Calls" setting to "0" every time this screen is created.
        dbHelper.Settings_UpdateValue("Calls", "0");

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);

        String AllowProspect = dbHelper.configuration_GetValue("AllowProspects");
        // The comparison ignores case, so "True" also keeps the Prospects tab; any other value
        // hides the first view nested in the tab layout's first child, the view of the tab added
        // first.
        if(AllowProspect.toLowerCase().equals("true")){
            tabLayout.getChildAt(0).setVisibility(View.VISIBLE);
        }
        else {
            ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
        }
        // Auto sync starts only when no "ComingFrom" extra was passed and "EnableAutoSync" is "1";
        // the global flag is set before the service starts.
        if (getIntent().getStringExtra("ComingFrom") == null) {
            if (dbHelper.configuration_GetNumeriValue("EnableAutoSync").toLowerCase().equals("1")) {
                ((GlobalApp) this.getApplication()).setIsStartAutoSync(true);
                SfaAutoSyncServices sync = new SfaAutoSyncServices();
                sync.SfaAutoSyncServices(context, true);
            }
        }

        // Order matters: turnGPSOn creates the tracker that the adapter below receives and that
        // the timer later stops.
        turnGPSOn();
        gpsOffTimer();
        final CustomersPagerAdapter adapter = new CustomersPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), gps);
        //Adding adapter to pager
        viewPager.setAdapter(adapter);

        // Adding onTabSelectedListener to swipe views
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
        // Opens on Customers (index 1); the global ComingFrom value, null treated as empty,
        // switches to Prospects (index 0) for "AddMode" or "EditMode".
        viewPager.setCurrentItem(1);
        String ComingForm = ((GlobalApp) this.getApplication()).getComingFrom();
        if(ComingForm == null){
            ComingForm = "";
        }
        if(ComingForm.equals("AddMode") || ComingForm.equals("EditMode")){
            viewPager.setCurrentItem(0);
        }

    }



    private void turnGPSOn() {
        try {
            boolean isGPSEnabled = false;
            // The tracker is created once and reused; later calls only ask it for a fresh
            // location. Any exception becomes a toast instead of being thrown.
            if (gps == null) {
                gps = new GPSTracker(context);
            } else {
                gps.getLocation();
            }
            isGPSEnabled = gps.canGetLocation();
            if (isGPSEnabled == false) {
                Toast.makeText(context, "GPS OFF Condition", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Toast.makeText(context, "GPS Error-" + ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    private void turnGPSOff() {
        try {
            // API 19 and above stop the tracker directly; older versions get a GPS_ENABLED_CHANGE
            // broadcast with enabled set to false.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                //If GPS is running-> Close it
                gps.stopUsingGPS();
            } else {
                final Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
                intent.putExtra("enabled", false);
                sendBroadcast(intent);
            }
        } catch (Exception ex) {
            cm.msbox(context, "DSD", "exception: " + ex.getMessage());
        }
    }

    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent myIntent = new Intent(AllCustomerNew.this, activity);
        // This activity is finished only when Config.GetProcessKill() returns true; otherwise it
        // stays on the back stack.
        myIntent.putExtra("Home_Intent", "Home");
        AllCustomerNew.this.startActivity(myIntent);
        Config config = new Config();
        if (config.GetProcessKill()) {
            AllCustomerNew.this.finish();
        }
    }

    private void gpsOffTimer() {
        final Timer t = new Timer();
        TimerTask tt = new TimerTask() {
            public void run() {
                AllCustomerNew.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        turnGPSOff();
                        t.cancel();
                    }
                });
            }
        };
        // First run comes after 10000 ms; the task cancels its own timer, so despite the
        // fixed-rate schedule GPS is turned off just once, on the UI thread.
        t.scheduleAtFixedRate(tt, 10000, 10000);
    }

}
