package com.pellerex.dsd;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pellerex.commonfunction.GPSTracker;

/**
 * This is the Pager  Adapter for CutomerActivity (All customer and Prospect)
 */
public class CustomersPagerAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;
    GPSTracker gps;

    /**
     * CustomersPagerAdapter
     * 
     * @param fm 
     * @param NumOfTabs
     * @param gps
     */
    public CustomersPagerAdapter(FragmentManager fm, int NumOfTabs, GPSTracker gps) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.gps = gps;
    }

    /*
     * This function loads the fragments Prospect and All customer.
     */
    @Override
    public Fragment getItem(int position) {
    	
        // Tab 0 is prospects and tab 1 is all customers. Any other position returns null, so
        // NumOfTabs should not exceed 2.
        switch (position) {
            case 0:
            	// Each call builds a new fragment. Both tabs share the same GPSTracker passed to
            	// the adapter.
            	FrgProspects tab1 = new FrgProspects(gps);
                return tab1;
                
            case 1:
            	FrgAllCustomer tab2 = new FrgAllCustomer(gps);
                return tab2;
                
            default:
                return null;
        }
    }

    /**
     * @return mNumOfTabs
     */
    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
