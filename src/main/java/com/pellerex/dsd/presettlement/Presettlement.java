/*
 * Hosts the pre-settlement screen as a swipeable set of tabs. Up to four tabs (Available, Not
 * Available, Not Sellable, Sales) appear, each only when its configuration flag is exactly "1".
 * The untranslated tab names are collected in displayTab in the same order as the tabs, and the
 * page adapter uses them to pick a fragment per position. Tab taps drive the ViewPager and page
 * swipes drive the TabLayout, keeping the two in step.
 */
package com.pellerex.dsd.presettlement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.Eod_Home;
import com.pellerex.dsd.R;

import java.util.ArrayList;
import java.util.List;

public class Presettlement extends AppCompatActivity {

    Context context;

    ViewPager viewPager;

    CommonFunction cm = new CommonFunction();

    String preSettleNotAvailable = "";
    String preSettleAvailable = "";
    String preSettleNotSettled = "";
    String preSettleSale = "";

    DatabaseHelper dbHelper;

    List<String> displayTab = new ArrayList<String>();


    /**
     * On the first Back press (repeat count 0) it opens Eod_Home. The event is still passed to
     * super, so the default Back handling runs as well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            startGraphActivity(Eod_Home.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        // The theme is applied before setContentView so the inflated layout picks it up.
        setTheme(Utilities.getTheme(context));

        setContentView(R.layout.presettlement);

        dbHelper = new DatabaseHelper(context);

        // The "Not Available" flag is read under the key "PresettlementNotAvailable", while the
        // other three keys match their field names.
        preSettleNotAvailable = dbHelper.configuration_GetNumeriValue("PresettlementNotAvailable");
        preSettleAvailable = dbHelper.configuration_GetNumeriValue("preSettleAvailable");
        preSettleNotSettled = dbHelper.configuration_GetNumeriValue("preSettleNotSettled");
        preSettleSale = dbHelper.configuration_GetNumeriValue("preSettleSale");


        // Add only the tabs enabled in configuration
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // The order of these checks fixes the tab order. Each enabled tab appends its untranslated
        // name to displayTab, so displayTab index i always names tab i whatever language the label
        // is shown in.
        if (preSettleAvailable.equals("1")) {
            tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Available")));
            displayTab.add("Available");
        }
        if (preSettleNotAvailable.equals("1")) {
            tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Not Available")));
            displayTab.add("Not Available");
        }
        if (preSettleNotSettled.equals("1")) {
            tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Not Sellable")));
            displayTab.add("Not Sellable");
        }
        if (preSettleSale.equals("1")) {
            tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Sales")));
            displayTab.add("Sales");
        }


        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = (ViewPager) findViewById(R.id.pager);

        // The page count is the number of tabs just added, which equals displayTab's size. If no
        // flag is "1", the pager has zero pages.
        final PresettlementPageAdapter adapter = new PresettlementPageAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), displayTab);

        viewPager.setAdapter(adapter);

        // Syncs in the other direction: swiping a page selects the matching tab.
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
                // Reselecting a tab also moves the pager, which covers a tap on a tab already
                // marked selected while another page is showing.
                viewPager.setCurrentItem(tab.getPosition());
            }
        });

    }

    /**
     * Opens the given activity with the extra "Home_Intent" = "Home". This activity finishes only
     * when Config reports that process-kill is on; otherwise it stays on the back stack.
     */
    private void startGraphActivity(Class<? extends Activity> c) {
        Intent intent = new Intent(context, c);
        intent.putExtra("Home_Intent", "Home");

        startActivity(intent);
        if (new Config().GetProcessKill()) {
            finish();
        }
    }

    private double myLat;
    private double myLong;

    public double getMylat() {
        return myLat;
    }

    public void setMyLat(double myLat) {
        this.myLat = myLat;
    }

    public double getMylong() {
        return myLong;
    }

    public void setMyLong(double myLong) {
        this.myLong = myLong;
    }


}
