/*
 * Hosts the sales-target report as five tabs, from day to year to date, labelled through
 * CommonFunction.GetTranslation and paged by ReportSalesTargetPagerAdapter. onCreate sets the
 * context and database helper that onKeyDown and startGraphActivity later use, and it links the
 * TabLayout and ViewPager in both directions. Pressing back calls customers_ClearIsSelect and then
 * opens Report_Home.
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

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class ReportSalesTarget extends AppCompatActivity {
    Context context;
    DatabaseHelper dbHelper;
    CommonFunction cm = new CommonFunction();

    ViewPager viewPager;

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only the first back event (repeat count 0) runs this, so holding the key does not
            // repeat the call or the navigation; the event still goes on to the base handler
            // afterward.
            dbHelper.customers_ClearIsSelect();
            startGraphActivity(Report_Home.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_sales_target);
        context = this;
        dbHelper = new DatabaseHelper(context);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context,"DTD")));
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context,"WTD")));
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context,"MTD")));
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context,"QTD")));
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context,"YTD")));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter is sized from the tab count, so the five addTab calls above must keep the
        // same order as the adapter's positions.
        ReportSalesTargetPagerAdapter adapter = new ReportSalesTargetPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // This listener moves the tab indicator when the page is swiped, and the tab listener
        // below does the reverse.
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

    }

    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("Home_Intent", "Home");
        startActivity(intent);
        // The new activity starts in every case, but this one finishes only when Config reports
        // process kill as true; otherwise it stays on the back stack.
        boolean isProcessKill = new Config().GetProcessKill();
        if(isProcessKill == true)
        {
            finish();
        }
    }
}
