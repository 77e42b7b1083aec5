/*
 * Builds a tabbed inventory screen: an "Available" tab is always added, and "Not Available" and
 * "Not Sellable" tabs are added when their configuration values read "1". The tab count goes to
 * InventoryPagerAdapter, which repeats the "InventoryNotAvailable" check to decide which fragment
 * sits at each position, so the tab strip and the pager must map positions the same way. Tab
 * clicks move the pager, and page swipes move the tab indicator. The back key either asks to
 * cancel the audit in the current fragment when edit mode is on, or opens the screen named by the
 * "ComingFrom" extra.
 */
package com.pellerex.dsd.inventory_v2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.Eod_Home;
import com.pellerex.dsd.Home;
import com.pellerex.dsd.R;
import com.pellerex.dsd.Sod_Home;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class InventoryV2 extends AppCompatActivity {

    /**
     * Shared by onCreate, the tab listener and back(), which asks its adapter for the fragment on
     * the current page.
     */
    private CustomViewPager viewPager;
    CommonFunction cm = new CommonFunction();
    Context context = this;
    DatabaseHelper dbHelper;
    /**
     * Replaced in onCreate by the "ComingFrom" extra; back() and the adapter's fragments receive
     * this value, and back() calls equals on it, so the extra is expected to be present.
     */
    String comingFrom = "";

    /**
     * Only the first down event of a back press goes to back(), and super.onKeyDown is not reached
     * for it; repeat events from a held key fall through to super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                back();
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // A NullPointerException anywhere in this setup is caught and ignored, leaving the screen
        // with whatever was built before it.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.inventory_v2);

            comingFrom = getIntent().getStringExtra("ComingFrom");

            dbHelper = new DatabaseHelper(this);

            TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
            tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Available")));
            // The order of addTab calls fixes the positions: Available is 0, Not Available is 1
            // when enabled, and Not Sellable takes the next free slot; any value other than "1"
            // leaves a tab out.
            String configValue = dbHelper.configuration_GetNumeriValue("InventoryNotAvailable");
            if (configValue.equals("1")) {
                tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Not Available")));
            }
            configValue = dbHelper.configuration_GetNumeriValue("InventoryNotSellable");
            if (configValue.equals("1")) {
                tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Not Sellable")));
            }
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            viewPager = (CustomViewPager) findViewById(R.id.pager);
            viewPager.setPagingEnabled(true);
            // The count is 1 to 3 and is fixed here, so getItem is only asked for positions below
            // it.
            final InventoryPagerAdapter adapter = new InventoryPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), comingFrom);
            viewPager.setAdapter(adapter);
            // Keeps the tab indicator in step with swipes; the tab listener below handles the
            // other direction.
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
        } catch (NullPointerException e) {

        }
    }

    /**
     * In edit mode shows a non-cancelable confirmation: Yes asks the fragment on the current page
     * to cancel its audit, No clears edit mode and closes the dialog. Outside edit mode it opens
     * the screen that matches comingFrom, and an unmatched value does nothing.
     */
    private void back() {
        if (cm.Get_IsEditMode(context)) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle("DSD");

            alertDialogBuilder.setMessage(cm.GetTranslation(context, "Cancel Audit?"));
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(cm.GetTranslation(context, "Yes"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    if (viewPager.getCurrentItem() == 0) {
                        // On a FragmentStatePagerAdapter, instantiateItem returns the fragment
                        // already held for that position, so this reaches the fragment on screen
                        // rather than a new one.
                        FrgAvailable frag1 = (FrgAvailable) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
                        frag1.CancelAudit();
                    } else if (viewPager.getCurrentItem() == 1) {
                        // The second tab is "Not Sellable" when "Not Available" is disabled
                        Object frag1 = viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
                        // Position 1 holds either fragment type depending on the
                        // "InventoryNotAvailable" setting, so the type is checked instead of cast.
                        if (frag1 instanceof FrgNotAvailable) {
                            ((FrgNotAvailable) frag1).CancelAudit();
                        } else if (frag1 instanceof FrgNotSellable) {
                            ((FrgNotSellable) frag1).CancelAudit();
                        }
                    } else if (viewPager.getCurrentItem() == 2) {
                        // A third page exists only when both optional tabs are enabled, so
                        // position 2 is always a FrgNotSellable.
                        FrgNotSellable frag1 = (FrgNotSellable) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
                        frag1.CancelAudit();
                    }
                }
            });
            alertDialogBuilder.setNegativeButton(cm.GetTranslation(context, "No"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Choosing No leaves the audit as it is, turns edit mode off and stays on this
                    // screen.
                    cm.Set_IsEditMode(context, false);
                    dialog.cancel();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } else {
            if (comingFrom.equals("Home")) {
                startGraphActivity(Home.class);
            } else if (comingFrom.equals("SOD")) {
                startGraphActivity(Sod_Home.class);
            } else if (comingFrom.equals("EOD")) {
                startGraphActivity(Eod_Home.class);
            }
        }

    }

    /**
     * Starts the target with extra "Home_Intent" set to "Home"; this activity is finished only
     * when Config.GetProcessKill() is true, otherwise it stays on the back stack.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent;
        intent = new Intent(this, activity);
        intent.putExtra("Home_Intent", "Home");
        startActivity(intent);
        Config config = new Config();
        if (config.GetProcessKill()) {
            finish();
        }
    }


    /**
     * Inner (non-static) class so getItem can reuse the activity's dbHelper; each fragment
     * receives comingFrom and a tab code, "A", "NA" or "NS".
     */
    public class InventoryPagerAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;
        String comingFrom;

        public InventoryPagerAdapter(FragmentManager fm, int NumOfTabs, String comingFrom) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
            this.comingFrom = comingFrom;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    FrgAvailable tab1 = new FrgAvailable(comingFrom, "A");
                    return tab1;
                case 1:
                    // Mirrors the check in onCreate. Example: "InventoryNotAvailable" is "0" and
                    // "InventoryNotSellable" is "1", so there are 2 tabs and position 1 becomes
                    // FrgNotSellable.
                    String configValue = dbHelper.configuration_GetNumeriValue("InventoryNotAvailable");
                    if (configValue.equals("1")) {
                        FrgNotAvailable tab2 = new FrgNotAvailable(comingFrom, "NA");
                        return tab2;
                    } else {
                        FrgNotSellable tab3 = new FrgNotSellable(comingFrom, "NS");
                        return tab3;
                    }
                case 2:
                    FrgNotSellable tab3 = new FrgNotSellable(comingFrom, "NS");
                    return tab3;

                default:
                    // Not reached through the pager, since getCount keeps positions between 0 and
                    // 2.
                    return null;
            }

        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }

}
