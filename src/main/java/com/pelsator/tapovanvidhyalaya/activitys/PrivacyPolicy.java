package com.pelsator.tapovanvidhyalaya.activitys;

import android.os.Bundle;

import com.pelsator.tapovanvidhyalaya.R;

/** The app's privacy policy, a string resource shown as plain text. */
public class PrivacyPolicy extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
}
