/*
 * Supplies the two tab fragments of ActionsNewActivity, creating them on demand and giving each
 * the edited action's id so it knows whether to prefill its fields.
 */
package com.pellerex.dsd.Actions;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ActionsNewPagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    long selectId = 0;

    public ActionsNewPagerAdapter(FragmentManager fm, int NumOfTabs,long selectId) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.selectId = selectId;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions other than 0 and 1 return null, so the tab count given to the constructor must
        // not exceed 2.
        switch (position) {
            case 0:
                ActionsDescFrg tab1 = new ActionsDescFrg();
                tab1.setSelectId(selectId);
                return tab1;
            case 1:
                ActionsResolveFrg tab2 = new ActionsResolveFrg();
                tab2.setSelectId(selectId);
                return tab2;
        }

        return null;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
