/*
 * Supplies the add/update customer pager's pages: general data, geolocation and contacts. The GPS
 * tracker goes only to the general data page, and the tab count sets how many pages the pager
 * requests.
 */
package com.pellerex.dsd;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pellerex.commonfunction.GPSTracker;

public class AddUpdateCustomersPagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    GPSTracker gps;

    public AddUpdateCustomersPagerAdapter(FragmentManager fm, int NumOfTabs, GPSTracker gps) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.gps = gps;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                FrgGeneralData tab1 = new FrgGeneralData(gps);
                return tab1;
            case 1:
                FrgGeolocation tab2 = new FrgGeolocation();
                return tab2;

            case 2:
                ContactsListFrg tab3 = new ContactsListFrg();
                return tab3;

            default:
                // Positions past 2 give null, so the tab count must be at most three.
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged rebuilds all
        // fragments.
        return POSITION_NONE;
    }

}
