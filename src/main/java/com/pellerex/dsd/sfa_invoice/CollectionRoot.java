/*
 * Builds the collection screen's tabs from the groups InvoicesTable.invoice_getPresetCustomer
 * returns and links them to a ViewPager whose adapter gets the same tab count and group list. On
 * start it opens the tab of the GroupNo extra, and back sends the user to Home.
 */
package com.pellerex.dsd.sfa_invoice;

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
import com.pellerex.dsd.Home;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.InvoicesTable;

import java.util.List;

/**
 * Route-wide collection: the unpaid invoices of all customers, tab 0 "All Group" and one tab per
 * group that still has an unsettled invoice.
 */
public class CollectionRoot extends AppCompatActivity {
    CommonFunction cm = new CommonFunction();
    Context context = this;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held key opens Home; the event still goes to super, so the
        // default back handling runs too.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            startGraphActivity(Home.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actions);

        List<clsInvoiceData> presetList = new InvoicesTable(context).invoice_getPresetCustomer();

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "All Group")));
        for (clsInvoiceData list : presetList) {
            // Tabs are added in list order, so tab n (counting from 1) belongs to presetList entry
            // n-1.
            tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Group") + " " + list.getGroupNo()));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The screens opened from a tab come back with that tab's group number; its tab is the
        // group's serial number (0 = all groups).
        int selectTab = 0;
        String groupNo = getIntent().getStringExtra("GroupNo");
        for (clsInvoiceData list : presetList) {
            // Example: with extra GroupNo 3 and an entry of group 3 with serial number 2, tab 2
            // opens; with no extra or no match, tab 0 stays. This relies on serialNo equalling the
            // entry's tab position.
            if (String.valueOf(list.getGroupNo()).equals(groupNo)) {
                selectTab = list.getSerialNo();
            }
        }

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        final CollectionRootPagerAdapter adapter = new CollectionRootPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), presetList);
        viewPager.setAdapter(adapter);
        // Pager swipes select the tab, and the listener below moves the pager on tab taps, keeping
        // the two in step.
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
        // Set after both listeners are in place, so the chosen tab is highlighted as well.
        viewPager.setCurrentItem(selectTab);
    }

    private void startGraphActivity(Class<? extends Activity> targetActivity) {
        Intent intent = new Intent(this, targetActivity);
        intent.putExtra("Home_Intent", "Home");
        startActivity(intent);
        // Config.GetProcessKill decides whether this screen closes or stays under the new one.
        if (new Config().GetProcessKill()) {
            finish();
        }
    }
}
