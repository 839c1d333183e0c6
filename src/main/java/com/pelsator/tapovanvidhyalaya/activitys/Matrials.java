package com.pelsator.tapovanvidhyalaya.activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.R;
import com.pelsator.tapovanvidhyalaya.fragments.MatrialFile;
import com.pelsator.tapovanvidhyalaya.fragments.MatrialVideo;

/**
 * One sub-folder's study material in two tabs: its files and its videos. The folder comes through
 * Constants (SubFoloderID, SubFolderName...), set by AdapterFolderMatrials or a push.
 */
public class Matrials extends BaseActivity {
    public static TextView tv_title;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matrials);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(Constants.SubFolderName);

        // the video tab lists this sub-folder's videos
        Constants.MatrialFolderIs = Constants.SubFoloderID;

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        final String[] titles = {getString(R.string.material_files), getString(R.string.material_videos)};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new MatrialFile() : new MatrialVideo();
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
        tabLayout.setupWithViewPager(viewPager);
    }
}
