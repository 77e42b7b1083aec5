/*
 * Supplies the pre-settlement ViewPager with one fragment per enabled tab. It maps the
 * untranslated tab name at each position to a fragment class, and the count passed in must not
 * exceed displayTab's size or get(position) throws IndexOutOfBoundsException.
 */
package com.pellerex.dsd.presettlement;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PresettlementPageAdapter extends FragmentStatePagerAdapter {

    private int mNumOfTabs;
    private List<String> displayTab = new ArrayList<String>();

    public PresettlementPageAdapter(FragmentManager fm, int NoofTabs, List<String> displayTab ) {
        super(fm);
        this.mNumOfTabs = NoofTabs;
        this.displayTab = displayTab;
    }

    @Override
    public Fragment getItem(int position) {

        // Translates the name at this position into a fixed id. An unrecognised name leaves it at
        // -1, and the default branch then returns null.
        int id = -1;
        switch (displayTab.get(position)) {
            case "Available":
                id = 0;
                break;
            case "Not Available":
                id = 1;
                break;
            case "Not Sellable":
                id = 2;
                break;
            case "Sales":
                id = 3;
                break;
        }
        // Each call creates a new fragment, so the state pager adapter never reuses a fragment
        // object for another position.
        switch (id) {
            case 0:
                FrgPsAvailable tab1 = new FrgPsAvailable();
                return tab1;
            case 1:
                FrgPsNotAvailable tab2 = new FrgPsNotAvailable();
                return tab2;
            case 2:
                FrgPsNotSellable tab3 = new FrgPsNotSellable();
                return tab3;
            case 3:
                FrgPsSales tab4 = new FrgPsSales();
                return tab4;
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
        // Fragments are recreated whenever the data set changes
        return POSITION_NONE;
    }

}
