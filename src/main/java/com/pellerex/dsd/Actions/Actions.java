/*
 * Shows a two-page ViewPager linked to a TabLayout in both directions: swiping moves the tab, and
 * tapping a tab moves the page. Tab labels pass through CommonFunction.GetTranslation.
 * ActionsPagerAdapter gets the tab count as its page count, so adding a tab here needs a matching
 * page there. The customer id is read once in onCreate and only decides where Back goes.
 */
package com.pellerex.dsd.Actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.R;
import com.pellerex.dsd.SfaHomeActivity;
import com.pellerex.dsd.Today_Run_Start;
import com.pellerex.dsd.database_helper.DatabaseHelper;

/**
 * The actions (tab 0) and notes (tab 1) of the customer in the "ConsumerId" setting: the visit's
 * customer from the visit menu, 0 from the SFA home.
 */
public class Actions extends AppCompatActivity {
    CommonFunction cm = new CommonFunction();
    Context context = this;
    DatabaseHelper dbHelper;
    /**
     * Stays 0 until onCreate parses the setting; Back treats 0 as meaning no customer.
     */
    long customerId = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first down event, so holding the key does not start the next screen
        // again and again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Back();
        }
        // super.onKeyDown still runs after Back, so the framework's own back handling carries on
        // too.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actions);

        dbHelper = new DatabaseHelper(this);
        // Precondition: the setting must hold a decimal number, because Long.parseLong throws
        // NumberFormatException otherwise and the screen never builds its tabs.
        customerId = Long.parseLong(dbHelper.Settings_GetValue("ConsumerId"));

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Actions")));
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Notes")));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // Given the tab count (2), so the adapter must return one page per tab in the same order
        // as the labels above.
        ActionsPagerAdapter adapter = new ActionsPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Keeps the selected tab in step with swipes; the listener below handles the other
        // direction.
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
        // Opens on the first tab, the actions page.
        viewPager.setCurrentItem(0);
    }

    /**
     * As in ActionsNewActivity: no customer (0) goes to the home screen, otherwise to the visit menu.
     */
    private void Back() {
        if (customerId == 0)
            startGraphActivity(SfaHomeActivity.class);
        else
            startGraphActivity(Today_Run_Start.class);
    }

    /**
     * Every move away adds the Home_Intent extra "Home". This screen is finished only when
     * Config.GetProcessKill() is true; otherwise it stays on the back stack under the new one.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(Actions.this, activity);
        intent.putExtra("Home_Intent", "Home");
        startActivity(intent);
        if (new Config().GetProcessKill())
            finish();
    }
}
