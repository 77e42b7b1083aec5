package com.pellerex.dsd.sfa_invoice;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Creates one InvoiceFrg per tab position and passes the whole preset list to each.
 */
public class InvoicesPagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    List<clsInvoiceData> presentGroupNos;

    public InvoicesPagerAdapter(FragmentManager fm, int NumOfTabs, List<clsInvoiceData> presentGroupNos) {
        super(fm);
        // The tab count comes from the caller and also bounds the positions served by getItem.
        this.mNumOfTabs = NumOfTabs;
        this.presentGroupNos = presentGroupNos;
    }

    @Override
    public Fragment getItem(int position) {
        //supports as many tabs as getCount reports
        if (position < mNumOfTabs) {
            InvoiceFrg tab = new InvoiceFrg(position , presentGroupNos);
            return tab;
        }
        return null;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
