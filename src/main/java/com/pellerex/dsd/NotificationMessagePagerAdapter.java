/*
 * Supplies the fragments for a message pager for one customer. Page 0 is the notification tab and
 * page 1 the pending-actions tab, both built with the same customer id.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pellerex.dsd.database_helper.DatabaseHelper;

public class NotificationMessagePagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    Context context;
    DatabaseHelper dbHelper;

    long customerId = 0;

    public NotificationMessagePagerAdapter(FragmentManager fm, int NumOfTabs, long customerId) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.customerId = customerId;
    }


    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                NotificationFrg tab1 = new NotificationFrg(customerId);
                return tab1;
            case 1:
                PendingFrg tab2 = new PendingFrg(customerId);
                return tab2;

            default:
                // Any other position returns null, so a tab count above 2 has no fragment for the
                // extra pages.
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild its fragments on every
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
