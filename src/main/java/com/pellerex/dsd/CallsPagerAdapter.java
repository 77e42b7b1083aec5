/*
 * Supplies the fragments of a calls pager: position 0 is the full call list and position 1 is the
 * map, and both are built around the same GPSTracker given by the caller.
 * FragmentStatePagerAdapter calls getItem whenever it needs a page, so each call builds a new
 * fragment.
 */
package com.pellerex.dsd;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pellerex.commonfunction.GPSTracker;

public class CallsPagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    GPSTracker gps;
    public CallsPagerAdapter( FragmentManager fm, int NumOfTabs, GPSTracker gps ) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.gps = gps;
    }

    @Override
    public Fragment getItem( int position ) {

        switch (position) {
            case 0:
                FrgAllCalls tab1 = new FrgAllCalls(gps );
                return tab1;
            case 1:
                FrgMap tab2 = new FrgMap(gps);
                return tab2;

            // Any other position returns null, so the tab count passed to the constructor should
            // be at most two.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
