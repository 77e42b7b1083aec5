/*
 * Shows two pages in a ViewPager tied to a TabLayout in both directions, with one page per tab
 * from CusAlertPagerAdapter. Tab labels pass through CommonFunction.GetTranslation. Unlike the
 * actions and notification screens, this one reads no customer setting, so back always returns to
 * Today_Run_Start.
 */
package com.pellerex.dsd.CustomerAlert;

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
import com.pellerex.dsd.Today_Run_Start;

/**
 * The visit customer's alerts: not yet reviewed (tab 0) and reviewed (tab 1).
 */
public class CusAlert extends AppCompatActivity {
    private CommonFunction cm = new CommonFunction();
    private Context context = this;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a press acts; super.onKeyDown still runs afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            startGraphActivity(Today_Run_Start.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actions);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Pending")));
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Reviewed")));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // Given the tab count (2), so the adapter's pages must come in the tabs' order: pending,
        // then reviewed.
        CusAlertPagerAdapter adapter = new CusAlertPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swiping updates the selected tab; the listener below moves the page when a tab is
        // tapped.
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
        // Opens on the pending alerts.
        viewPager.setCurrentItem(0);
    }

    /**
     * Adds the Home_Intent extra "Home" and finishes this screen only when Config.GetProcessKill()
     * is true; otherwise it stays under the next one.
     */
    private void startGraphActivity(Class<? extends Activity> c) {
        Intent intent = new Intent(this, c);
        intent.putExtra("Home_Intent", "Home");
        startActivity(intent);
        if (new Config().GetProcessKill()) {
            finish();
        }
    }
}
