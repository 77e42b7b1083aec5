/*
 * Supplies the pages of a tabbed sales-target report. Positions 0 to 4 each get a new
 * ReportSalesTargetFrg built with a different key string. The page count comes from the
 * constructor, and any other position yields null.
 */
package com.pellerex.dsd;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ReportSalesTargetPageAdapter extends FragmentStatePagerAdapter {
    /**
     * Number of pages reported to the pager; it must not exceed 5, because getItem has fragments
     * only for positions 0 to 4.
     */
    int mNumOfTabs;

    public ReportSalesTargetPageAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                ReportSalesTargetFrg tab1 = new ReportSalesTargetFrg("SalesDTD");
                return tab1;
            case 1:
                ReportSalesTargetFrg tab2 = new ReportSalesTargetFrg("SalesWTD");
                return tab2;
            case 2:
                ReportSalesTargetFrg tab3 = new ReportSalesTargetFrg("SalesMTD");
                return tab3;
            case 3:
                ReportSalesTargetFrg tab4 = new ReportSalesTargetFrg("SalesQTD");
                return tab4;
            case 4:
                ReportSalesTargetFrg tab5 = new ReportSalesTargetFrg("SalesYTD");
                return tab5;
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
        // Returning POSITION_NONE marks every page as changed, so the pager rebuilds all fragments
        // when notifyDataSetChanged is called.
        return POSITION_NONE;
    }


}
