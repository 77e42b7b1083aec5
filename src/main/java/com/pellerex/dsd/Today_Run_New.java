/*
 * Shows today's calls on two tabs, a list and a map, paged by a ViewPager whose adapter receives
 * the GPS tracker started here. When opened from a notification, it first makes the announced
 * customer the selected one in the database. Tab taps move the pager and pager swipes move the tab
 * indicator, so the two stay in step. Leaving by back, or destroying the activity, stops the
 * tracker, and back also opens Home.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.GPSTracker;
import com.pellerex.dsd.database_helper.DatabaseHelper;

/**
 * Today's agenda: the scheduled calls as a list (tab 0) and on the map (tab 1). Both tabs share the
 * GPS tracker started here; they read its position when a call starts.
 */
public class Today_Run_New extends AppCompatActivity {
    CommonFunction cm = new CommonFunction();
    DatabaseHelper dbHelper;
    /**
     * Created on the first turnGPSOn call and reused afterwards; it stays null if its construction
     * throws, and then the adapter receives null.
     */
    GPSTracker gps;
    Context context = this;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event acts, so holding the key does not open Home again and again;
        // the event still goes on to super.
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

        // From the new-calls notification the announced customer is preselected in the list.
        if ("Notification".equals(getIntent().getStringExtra("ComingFrom"))) {
            long preSelectCustomerId = Long.parseLong(getIntent().getStringExtra("PreSelectCustomerId"));
            // A zero or negative id leaves the current selection in the database unchanged.
            if (preSelectCustomerId > 0) {
                // Clearing first stops the customer selected earlier from staying selected beside
                // the new one.
                dbHelper.customers_ClearIsSelect();
                dbHelper.customers_UpdateIsSelected(preSelectCustomerId);
            }
        }

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Calls")));
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Map")));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The tracker must exist before the adapter hands it to the tabs.
        turnGPSOn();
        final CallsPagerAdapter adapter = new CallsPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), gps);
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
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onDestroy() {
        if (gps != null) {
            turnGPSOff();
        }
        super.onDestroy();
    }

    private void turnGPSOn() {
        try {
            // The first call creates the tracker; a later call asks the existing tracker for a
            // fresh location instead.
            if (gps == null) {
                gps = new GPSTracker(context);
            } else {
                gps.getLocation();
            }
            // A tracker that cannot get a location is still kept and handed to the tabs; the user
            // is only warned.
            if (!gps.canGetLocation()) {
                Toast.makeText(context, "GPS OFF Condition", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Toast.makeText(context, "GPS Error-" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void turnGPSOff() {
        try {
            gps.stopUsingGPS();
        } catch (Exception ex) {
            cm.msbox(context, "DSD", "exception: " + ex.getMessage());
        }
    }

    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent myIntent = new Intent(Today_Run_New.this, activity);
        myIntent.putExtra("Home_Intent", "Home");
        startActivity(myIntent);
        // Unless Config asks for it, this activity stays on the back stack beneath the new one.
        if (new Config().GetProcessKill()) {
            finish();
        }
    }
}
