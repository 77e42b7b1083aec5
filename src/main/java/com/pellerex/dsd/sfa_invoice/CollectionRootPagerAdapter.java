/*
 * Supplies a fixed number of pager pages, each a new CollectionRootFrg given its tab position and
 * the shared invoice group list. The pager asks getItem for a page when it needs one and getCount
 * for how many pages exist.
 */
package com.pellerex.dsd.sfa_invoice;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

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
        // Every position below the tab count gets a fragment.
        if(position<mNumOfTabs) {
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
