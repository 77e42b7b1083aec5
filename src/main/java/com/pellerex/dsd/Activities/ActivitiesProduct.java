/*
 * Hosts a product survey as tabbed pages: an "OWN" tab always, plus a "COMPETITORS" tab only for
 * survey type "P". onCreate reads the survey id, type, name and PreviousValues from the intent and
 * passes them, with the tab count, to ActivitiesProductPagerAdapter, which builds one
 * ActivitiesProductFrg per tab. Tab taps and page swipes are wired to follow each other. Opening
 * with the extra Value "Actions" switches to the second tab shortly after creation.
 */
package com.pellerex.dsd.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.GPSTracker;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class ActivitiesProduct extends AppCompatActivity {

    CommonFunction cm;
    Context context;
    DatabaseHelper dbHelper;
    long customerId;
    long surveyId;
    String surveyType;
    String surveyName;
    GPSTracker gps;
    private String previousValues;
    public ActivitiesProduct() {
        super();
        cm = new CommonFunction();
        context = this;
        customerId = 0;
        surveyId = 0;
        surveyType = "";
        surveyName = "";
    }


    /**
     * Only the first back key event is swallowed with a toast; returning true keeps the activity
     * open. Key repeats go to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Toast.makeText(context, cm.GetTranslation(context, "Back not allowed. Use Save or Cancel button"), Toast.LENGTH_LONG).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_products);

        dbHelper = new DatabaseHelper(this);
        // customerId comes from the "ConsumerId" setting, stored as text and parsed to an integer.
        customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
        Intent intent = getIntent();
        surveyId = Long.parseLong(intent.getStringExtra("surveyId"));
        surveyType = intent.getStringExtra("surveyType");
        surveyName = intent.getStringExtra("surveyName");
        previousValues= intent.getStringExtra("PreviousValues");

        TextView tvHeader = findViewById(R.id.tvHeader);
        tvHeader.setText(surveyName);

        final TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "OWN")));
        // The tab count, and with it the pager's page count, is 2 only for type "P" and 1
        // otherwise.
        if (surveyType.equals("P"))
            tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "COMPETITORS")));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


        final ViewPager viewPager = findViewById(R.id.pager);
        final ActivitiesProductPagerAdapter adapter = new ActivitiesProductPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), surveyId, surveyType, surveyName,previousValues);
        viewPager.setAdapter(adapter);
        // The page listener moves the tab strip when pages are swiped. The tab listener moves the
        // pager when a tab is tapped or tapped again.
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

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String comingFrom = extras.getString("Value");
            if (comingFrom != null) {
                if (comingFrom.equals("Actions")) {
                    final Handler handler = new Handler();
                    // The 100 ms delay lets the pager and tabs finish setting up before the second
                    // tab is selected. setCurrentItem(0) below runs first, and this later
                    // selection overrides it.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tabLayout.getTabAt(1).select();
                        }
                    }, 100);
                }
            }
        }
        viewPager.setCurrentItem(0);
    }

    private void Back() {
        startGraphActivity(Activities.class);
    }

    /**
     * Adds the extra "Home_Intent" = "Home" before starting the target. This activity finishes
     * only when Config's process-kill setting is on.
     */
    private void startGraphActivity(Class<? extends Activity> GraphActivity) {
        Intent intent = new Intent(ActivitiesProduct.this, GraphActivity);
        intent.putExtra("Home_Intent", "Home");
        startActivity(intent);
        if (new Config().GetProcessKill()) finish();
    }


}
