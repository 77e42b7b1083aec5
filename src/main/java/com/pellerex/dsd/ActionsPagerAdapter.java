/*
 * Supplies the action tab fragments to a view pager, creating a new instance by position and
 * reporting the tab count given at construction.
 */
package com.pellerex.dsd;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ActionsPagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    public ActionsPagerAdapter(FragmentManager fm,  int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                ActionsFrg tab1 = new ActionsFrg();
                return tab1;
            case 1:
                ActionsNotesFrg tab2 = new ActionsNotesFrg();
                return tab2;
            default:
                // Only positions 0 and 1 map to a fragment; any other position yields null.
                return null;
        }


    }



    @Override
    public int getCount() {
        // The count comes straight from the constructor argument, not from the number of cases in
        // getItem.
        return mNumOfTabs;
    }
}
