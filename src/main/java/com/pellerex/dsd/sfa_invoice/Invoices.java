/*
 * Builds a tabbed invoice screen for the customer whose id is stored in the "ConsumerId" setting.
 * It loads that customer's preset groups, adds an "All Group" tab and then one tab per group, and
 * binds a ViewPager whose pages come from InvoicesPagerAdapter. Two listeners keep the pager and
 * the tab strip pointing at the same position. The first page shown depends on the incoming
 * "GroupNo" extra. The back key leaves for Today_Run_Start.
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
import com.pellerex.dsd.R;
import com.pellerex.dsd.Today_Run_Start;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.InvoicesTable;

import java.util.List;

public class Invoices extends AppCompatActivity {
    //region Object Declaration Section
    CommonFunction cm = new CommonFunction();
    DatabaseHelper dbHelper;

    Context context = this;
    int lastSelectGroupNo = 0;

    private InvoicesTable invoicesTable;
    private int CustomerId = 0;

    private String ComeFrom = "";

    //endregion

    //region Override Method Section

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking the repeat count makes a held back key navigate only once. super.onKeyDown
        // still runs afterwards, so the default back handling also happens.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Back();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice);

        dbHelper = new DatabaseHelper(this);
        invoicesTable = new InvoicesTable(context);

        // Integer.parseInt throws when the stored setting is null or not numeric, and then
        // onCreate fails before any tab is built.
        CustomerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
        List<clsInvoiceData> presetList = invoicesTable.invoice_getPresetByCustomerId(CustomerId);


        //region For traslation
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // "All Group" is added first, so it takes position 0. Group tabs follow in presetList
        // order, so the group at list index i sits at tab i+1.
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "All Group")));

        for (clsInvoiceData list : presetList) {
            tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Group") + " " + list.getGroupNo()));
        }
        //endregion

        // The screens opened from a tab come back with that tab's group number; its tab is the
        // group's serial number, and a group without a tab (or no GroupNo) opens All Group.
        String groupNo = getIntent().getStringExtra("GroupNo");
        for (clsInvoiceData list : presetList) {
            if (String.valueOf(list.getGroupNo()).equals(groupNo)) {
                // When several entries match the incoming number, the serial number of the last
                // one wins.
                lastSelectGroupNo = list.getSerialNo();
            }
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The page count is read from the tab strip after every tab has been added, so there are
        // presetList.size()+1 pages. A tab added after this line would have no page.
        final InvoicesPagerAdapter adapter = new InvoicesPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), presetList);
        viewPager.setAdapter(adapter);
        // Swiping the pager updates the selected tab, and the listener below moves the pager when
        // a tab is tapped, so the two stay in step in both directions.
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
                // Reselecting a tab scrolls the pager back to that tab's page.
                viewPager.setCurrentItem(tab.getPosition());
            }
        });

        // Example: with groups 2 and 3, GroupNo "2" opens the second tab.
        viewPager.setCurrentItem(lastSelectGroupNo);
    }

    //endregion

    //region private Method Section

    private void Back() {
        startGraphActivity(Today_Run_Start.class);
    }

    private void startGraphActivity(Class<? extends Activity> targetActivity) {
        Intent GraphActivityIntent = new Intent(this, targetActivity);
        GraphActivityIntent.putExtra("Home_Intent", "Home");
        startActivity(GraphActivityIntent);
        // This activity is finished only when the Config flag is set. Otherwise it stays on the
        // back stack under Today_Run_Start.
        boolean flg_kill_process = new Config().GetProcessKill();

        if (flg_kill_process) {
            finish();
        }
    }

    //endregion
}
