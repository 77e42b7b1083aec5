/*
 * Supplies the promotion detail tabs to a ViewPager. getItem makes a new fragment for each
 * requested position, and getCount reports the tab count given to the constructor.
 */
package com.pellerex.dsd;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PromotionDetailsPagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public PromotionDetailsPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 3 give the details, products, customers and documents pages, and any
        // other position yields null, so the tab count passed in must not exceed 4.
        switch (position) {
            case 0:
                PromotionDetailsFrg tab1 = new PromotionDetailsFrg();
                return tab1;
            case 1:
                PromotionProductsFrg tab2 = new PromotionProductsFrg();
                return tab2;
            case 2:
                PromotionCustomersFrg tab3 = new PromotionCustomersFrg();
                return tab3;
            case 3:
                PromotionDocumentsFrg tab4 = new PromotionDocumentsFrg();
                return tab4;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
