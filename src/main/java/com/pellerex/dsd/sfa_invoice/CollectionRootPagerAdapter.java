package com.pellerex.dsd.sfa_invoice;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Each tab page gets its own CollectionRootFrg, and all of them share one invoice list.
 */
public class CollectionRootPagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    List<clsInvoiceData> presentGroupNos;
    public CollectionRootPagerAdapter(FragmentManager fm, int NumOfTabs,List<clsInvoiceData> presentGroupNos) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.presentGroupNos = presentGroupNos;
    }
    @Override
    public Fragment getItem(int position) {
        // Only positions 0 to 5 get a fragment. Any later position returns null, so a tab count
        // above 6 leaves pages without one.
        if(position<6) {
            return new CollectionRootFrg(position, presentGroupNos);
        }else{
            return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
