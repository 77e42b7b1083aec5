/*
 * Gives a pager of alert lists, each a CusAlertFrg: position 0 shows alerts with reviewed flag 0
 * and position 1 those with flag 1. Any other position returns null.
 */
package com.pellerex.dsd.CustomerAlert;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class CusAlertPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Tab count chosen by the caller; getCount returns it unchanged.
     */
    int mNumOfTabs;

    public CusAlertPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                CusAlertFrg tab1 = new CusAlertFrg(0);
                return tab1;
            case 1:
                CusAlertFrg tab2 = new CusAlertFrg(1);
                return tab2;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
