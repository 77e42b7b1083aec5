/*
 * Builds one to three tabs from the Value extra and starts a GPSTracker, which is shared with the
 * pages through AddUpdateCustomersPagerAdapter and exposed through getMylat and getMylong. The
 * tracker keeps receiving updates from onCreate until Back or onDestroy stops it. Back reads
 * GlobalApp.getComingFrom to pick the screen to return to, and then uses the same navigation
 * helper as the other screens.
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

/**
 * Adds a prospect or shows/edits the customer in the "ConsumerId" setting. The "Value" extra
 * (AddMode, EditMode, ViewMode) is read by FrgGeneralData; a new prospect has no position or
 * contacts yet, so AddMode shows the general data tab only.
 */
public class AddUpdateCustomer extends AppCompatActivity {
    CommonFunction cm = new CommonFunction();
    /**
     * Null when the GPSTracker constructor threw; the getters and onDestroy check for this case.
     */
    GPSTracker gps;
    Context context = this;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Back();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actions);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "General Data")));
        // The constant is compared first, so a missing extra (null) counts as not AddMode and
        // shows all three tabs.
        if (!"AddMode".equals(getIntent().getStringExtra("Value"))) {
            tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Geolocation")));
            tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Contacts")));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // A failure here only shows a toast. The screen still opens, with gps left null.
        try {
            gps = new GPSTracker(context);
            if (!gps.canGetLocation()) {
                // canGetLocation is false when no provider is enabled or permission is refused;
                // the tracker is kept anyway, and its coordinates stay 0.
                Toast.makeText(context, "GPS OFF Condition", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Toast.makeText(context, "GPS Error-" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The page count is 1 in AddMode and 3 otherwise, so the adapter must build its pages from
        // this count; gps may be null here.
        final AddUpdateCustomersPagerAdapter adapter = new AddUpdateCustomersPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), gps);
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

    /**
     * The phone's position; 0 when no tracker or no fix, in which case FrgGeneralData reads its
     * own tracker.
     */
    public double getMylat() {
        return gps == null ? 0 : gps.getLatitude();
    }

    /**
     * Same rule as getMylat: 0 when there is no tracker or no fix yet.
     */
    public double getMylong() {
        return gps == null ? 0 : gps.getLongitude();
    }

    @Override
    protected void onDestroy() {
        // Runs however the screen closes, so updates stop even when Back was never used.
        if (gps != null) {
            gps.stopUsingGPS();
        }
        super.onDestroy();
    }

    /**
     * From the agenda ("CallContact") back goes to Today_Run_New; from the customers and
     * prospects lists to AllCustomerNew.
     */
    private void Back() {
        // If the tracker failed to start, gps is null here. The resulting exception is caught so
        // that navigation still happens.
        try {
            gps.stopUsingGPS();
        } catch (Exception ex) {
        }
        // The constant is compared first, so a null getComingFrom goes to AllCustomerNew.
        if ("CallContact".equals(((GlobalApp) getApplication()).getComingFrom())) {
            startGraphActivity(Today_Run_New.class);
        } else {
            startGraphActivity(AllCustomerNew.class);
        }
    }

    /**
     * Adds the Home_Intent extra and finishes this screen only when Config.GetProcessKill() is
     * true.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("Home_Intent", "Home");
        startActivity(intent);
        if (new Config().GetProcessKill()) {
            finish();
        }
    }
}
