/*
 * Supplies the sales-target report pages to a ViewPager, making a new ReportSalesTargetFrg for
 * each position with the period name it should show.
 */
package com.pellerex.dsd;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ReportSalesTargetPagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public ReportSalesTargetPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions follow the tab order in ReportSalesTarget: 0 DTD, 1 WTD, 2 MTD, 3 QTD and 4
        // YTD. Any other position returns null, so the tab count must be at most 5.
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
        // POSITION_NONE makes the pager treat each existing page as gone when notifyDataSetChanged
        // is called, so the pages are rebuilt.
        return POSITION_NONE;
    }
}
