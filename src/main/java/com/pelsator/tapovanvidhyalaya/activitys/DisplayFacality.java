/*
 * Fills the facility screen from the "name", "desc" and "image" extras of the starting intent.
 * Picasso downloads the image and shows the launcher icon until it arrives.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.R;
import com.squareup.picasso.Picasso;

/** One of the school's facilities: its picture, name and description. */
public class DisplayFacality extends BaseActivity {
    ImageView iv_facility;
    TextView tv_name, tv_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_facality);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        iv_facility = (ImageView) findViewById(R.id.iv_facility);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_desc = (TextView) findViewById(R.id.tv_desc);

        // getStringExtra returns null for an absent key, and setText(null) then leaves the view
        // empty.
        tv_name.setText(getIntent().getStringExtra("name"));
        tv_desc.setText(getIntent().getStringExtra("desc"));
        Picasso.with(this).load(getIntent().getStringExtra("image")).placeholder(R.mipmap.ic_launcher).into(iv_facility);
    }
}
