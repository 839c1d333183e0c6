/*
 * Shows a fixed layout with an up arrow in the action bar; it makes no network calls and holds no
 * state.
 */
package com.pelsator.tapovanvidhyalaya;

import android.os.Bundle;

import com.pelsator.tapovanvidhyalaya.activitys.BaseActivity;

/** Who made the app (string resources). */
public class DeveloperDetail extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
}
