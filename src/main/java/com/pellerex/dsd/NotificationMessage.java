/*
 * Shows two tabs, with the TabLayout and ViewPager following each other in both directions and
 * NotificationMessagePagerAdapter supplying one page per tab. The customer id is parsed from the
 * settings once, in onCreate. It is handed to the adapter for its pages and also used by Back to
 * choose between SfaHomeActivity and Today_Run_Start.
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

/**
 * Messages (tab 0) and pending actions (tab 1) for the customer in the "ConsumerId" setting; 0,
 * as set by the SFA home, means no customer.
 */
public class NotificationMessage extends AppCompatActivity {
    CommonFunction cm = new CommonFunction();
    Context context = this;
    DatabaseHelper dbHelper;
    /**
     * Stays 0 until onCreate reads the setting; 0 is the no-customer value Back tests for.
     */
    long customerId = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first down event, so holding the key starts the next screen once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Back();
        }
        // super.onKeyDown still runs after Back, so the framework's back handling also continues.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actions);

        dbHelper = new DatabaseHelper(this);
        // Precondition: the setting must parse as a long, because Long.parseLong throws
        // NumberFormatException otherwise and no tab is built.
        customerId = Long.parseLong(dbHelper.Settings_GetValue("ConsumerId"));

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Messages")));
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Pending")));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // Page count is the tab count (2), and the adapter gets the same id that Back uses.
        NotificationMessagePagerAdapter adapter = new NotificationMessagePagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), customerId);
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
                // Reselecting a tab also sets the page, so the pager and tab stay matched.
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
        // Opens on the messages page.
        viewPager.setCurrentItem(0);
    }

    /**
     * Back to the SFA home when no customer is set, otherwise to the visit menu.
     */
    private void Back() {
        if (customerId == 0)
            startGraphActivity(SfaHomeActivity.class);
        else
            startGraphActivity(Today_Run_Start.class);
    }

    /**
     * Adds the Home_Intent extra "Home" and finishes this screen only when Config.GetProcessKill()
     * is true; otherwise it stays on the back stack.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(NotificationMessage.this, activity);
        intent.putExtra("Home_Intent", "Home");
        startActivity(intent);
        if (new Config().GetProcessKill())
            finish();
    }
}
