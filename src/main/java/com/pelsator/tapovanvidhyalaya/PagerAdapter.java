/*
 * Supplies a tabbed pager with fragments: position 0 gets the new leave request screen and
 * position 1 the old one. The page count comes from the constructor.
 */
package com.pelsator.tapovanvidhyalaya;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelsator.tapovanvidhyalaya.fragments.FragmentNewLeaveReq;
import com.pelsator.tapovanvidhyalaya.fragments.FragmentOldLeaveReq;

public class PagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public PagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // Each call builds a fresh fragment; FragmentStatePagerAdapter saves and restores their
        // state as pages leave and return.
        switch (position) {
            case 0:
                return new FragmentNewLeaveReq();
            case 1:
                return new FragmentOldLeaveReq();



            // Positions 2 and above return null, so mNumOfTabs must not exceed 2.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
