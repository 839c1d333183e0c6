/*
 * Puts EventFragment and HolidayFragment in a ViewPager under a TabLayout, titled from the two
 * notices_tab strings. The page count comes from the titles array, while getItem only
 * distinguishes position 0, so adding a tab means adding a title and a branch together. Back
 * returns to MainStartActivity when Glob.isFromNotyfication is set.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.pelsator.tapovanvidhyalaya.Glob;
import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.fragments.EventFragment;
import com.pelsator.tapovanvidhyalaya.fragments.HolidayFragment;

/**
 * Two tabs: the school's events (EventFragment) and holidays (HolidayFragment).
 */
public class EventsHoliday extends BaseActivity {
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_holiday);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        final String[] titles = {getString(R.string.notices_tab_events), getString(R.string.notices_tab_holidays)};
        // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for a
        // page yet. Each page is therefore built once and reused afterwards.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the events list. Every other position gets the holiday list.
                return position == 0 ? new EventFragment() : new HolidayFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // setupWithViewPager creates one tab per page, labelled from getPageTitle, and keeps tab
        // and page selection in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it follows the notification rule below.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification, back goes to MainStartActivity and closes this screen rather
        // than popping to whatever lies beneath.
        if (Glob.isFromNotyfication) {
            // back to the home screen, as AsssignmentActivity does
            Intent i = new Intent(this, MainStartActivity.class);
            startActivity(i);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
