/*
 * Supplies the two pages of an alert's detail screen to a view pager: page 0 is a detail fragment
 * chosen by alert type, and page 1 is the review fragment. The type, selectId and mode given to
 * the constructor are kept for the adapter's life and passed to each new fragment through its
 * setType call. getCount reports the tab count chosen by the caller, and positions beyond 1 return
 * null.
 */
package com.pellerex.dsd.CustomerAlert;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class CusAlertDetailsPagerAdapter extends FragmentStatePagerAdapter {
    private int mNumOfTabs;
    private long selectId;
    private String type, mode ;

    public CusAlertDetailsPagerAdapter(FragmentManager fm, int NumOfTabs, String type, long selectId, String mode) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.type = type;
        this.selectId = selectId;
        this.mode = mode;
    }

    @Override
    public Fragment getItem(int position) {

        // Type strings "1" to "4" select the competitor, customer, event or product details
        // fragment at position 0. For any other type no branch returns, so control falls through
        // into case 1 and position 0 also gets a review fragment.
        switch (position) {
            case 0:
                if(type.equals("1")){
                    CusAlertDesCompetitorFrg tab1 = new CusAlertDesCompetitorFrg();
                    tab1.setType(type,selectId,mode);
                    return tab1;
                }else if(type.equals("2")){
                    CusAlertDesCustomerFrg tab1 = new CusAlertDesCustomerFrg();
                    tab1.setType(type,selectId,mode);
                    return tab1;
                }else if(type.equals("3")){
                    CusAlertDesEventsFrg tab1 = new CusAlertDesEventsFrg();
                    tab1.setType(type,selectId,mode);
                    return tab1;
                }else if(type.equals("4")){
                    CusAlertDesProductsFrg tab1 = new CusAlertDesProductsFrg();
                    tab1.setType(type,selectId,mode);
                    return tab1;

                }
            case 1:
                CusAlertReviewFrg tab2 = new CusAlertReviewFrg();
                tab2.setType(type,selectId,mode);
                return tab2;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
