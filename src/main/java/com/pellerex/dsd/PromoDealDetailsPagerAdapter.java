/*
 * Supplies the four promo detail tab fragments to a ViewPager, passing each one the promo id and
 * type it should load. FragmentStatePagerAdapter calls getItem whenever it needs a page it does
 * not currently hold.
 */
package com.pellerex.dsd;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PromoDealDetailsPagerAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;
    long promoId;
    String promoType;

    public PromoDealDetailsPagerAdapter(FragmentManager fm, int NumOfTabs, long promoId, String promoType) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.promoId = promoId;
        this.promoType = promoType;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions 0 to 3 map to products, preconditions, customers and images; any other
        // position yields null.
        switch (position) {
            case 0:
                PromoDDetailProductsFrg tab1 = new PromoDDetailProductsFrg(promoId, promoType);
                return tab1;
            case 1:
                PromoDDetailPreConditionFrg tab2 = new PromoDDetailPreConditionFrg(promoId, promoType);
                return tab2;
            case 2:
                PromoDDetailCustomersFrg tab3 = new PromoDDetailCustomersFrg(promoId, promoType);
                return tab3;
            case 3:
                PromoDDetailImageFrg tab4 = new PromoDDetailImageFrg(promoId, promoType);
                return tab4;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Set from the caller's tab count, so it must not exceed the four positions handled above.
        return mNumOfTabs;
    }

}
