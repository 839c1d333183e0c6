package com.pelsator.tapovanvidhyalaya.activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.pelsator.tapovanvidhyalaya.Inerface.LeaveStatusApdater;
import com.pelsator.tapovanvidhyalaya.PagerAdapter;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.fragments.FragmentOldLeaveReq;

public class LeaveRequestActivity extends BaseActivity implements LeaveStatusApdater {

    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_request);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.leave_new));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.leave_old));

        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        // "1" after a request was sent or cancelled, "0" from the Student Zone
        viewPager.setCurrentItem(Constants.LeaveRequits.equals("1") ? 1 : 0);
    }

    // the past requests have arrived: the old tab shows them
    @Override
    public void callLeaveUpdates() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentOldLeaveReq && fragment.getView() != null) {
                ((RecyclerView) fragment.getView().findViewById(R.id.recycleleavereq)).getAdapter().notifyDataSetChanged();
            }
        }
    }
}
