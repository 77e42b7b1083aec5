/*
 * Supplies the fragments of a two-tab pager: position 0 is the actions list (ActionsFrg) and
 * position 1 is the notes list (ActionsNotesFrg). Other positions return null, and the tab count
 * comes from the constructor.
 */
package com.pellerex.dsd.Actions;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ActionsPagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public ActionsPagerAdapter(FragmentManager fm, int NumOfTabs) {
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
        }

        return null;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
