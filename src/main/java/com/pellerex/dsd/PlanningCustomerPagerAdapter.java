/*
 * Creates the fragment for each tab of the customer planning screen by its position; the page
 * count is fixed at construction.
 */
package com.pellerex.dsd;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PlanningCustomerPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * This is set from the tab count, and getCount returns it unchanged.
     */
    int mNumOfTabs;
    public PlanningCustomerPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                OrderHistoryFrg tab1 = new OrderHistoryFrg();
                return tab1;
            case 1:
                PlanningCollectionFrg tab2 = new PlanningCollectionFrg();
                return tab2;
            case 2:
                PlanningVisitHistoryFrg tab3 = new PlanningVisitHistoryFrg();
                return tab3;
            case 3:
                PaymentFrg tab4 = new PaymentFrg();
                return tab4;
            case 4:
                PlanningActionFrg tab5 = new PlanningActionFrg();
                return tab5;
            case 5:
                PlanningNotesFrg tab6 = new PlanningNotesFrg();
                return tab6;
            case 6:
                AssetFrg tab7 = new AssetFrg();
                return tab7;
            default:
                return null;
        }
    }
    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
