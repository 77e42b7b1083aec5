/*
 * Supplies the pages for ActivitiesProduct's tabs, creating an ActivitiesProductFrg for each page
 * with its tab index, the survey details and the PreviousValues flag.
 */
package com.pellerex.dsd.Activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ActivitiesProductPagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    long surveyId;
    String surveyType;
    String surveyName;
    String previousValues;

    public ActivitiesProductPagerAdapter(FragmentManager fm, int NumOfTabs, long surveyId, String surveyType, String surveyName,String previousValues) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.surveyId = surveyId;
        this.surveyType = surveyType;
        this.surveyName = surveyName;
        this.previousValues=previousValues;
    }

    /**
     * Positions 0 and 1 each get a new fragment tagged with that index, and any other position
     * returns null. The page count of one or two set by ActivitiesProduct keeps such positions
     * from being requested.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                ActivitiesProductFrg tab1 = new ActivitiesProductFrg();
                tab1.setIds(0, surveyId, surveyType, surveyName,previousValues);
                return tab1;
            case 1:
                ActivitiesProductFrg tab2 = new ActivitiesProductFrg();
                tab2.setIds(1, surveyId, surveyType, surveyName,previousValues);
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
