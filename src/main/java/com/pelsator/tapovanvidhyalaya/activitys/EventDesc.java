/*
 * Reads a title and an HTML description from the starting intent. It hides the title view when no
 * title is given and loads the description as a page in the WebView.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelsator.tapovanvidhyalaya.R;

/** An event, holiday, notice or note: its title (when given) and its description, which may be HTML. */
public class EventDesc extends BaseActivity {
    TextView tv_title;
    WebView tv_details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_desc);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_details = (WebView) findViewById(R.id.tv_details);

        String title = getIntent().getStringExtra("title");
        String descevent = getIntent().getStringExtra("descevent");
        // Null and "" both hide the title. GONE also frees its space, so the description fills the
        // screen.
        if (title == null || title.equals("")) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }
        // Unlike loadData, loadDataWithBaseURL takes raw HTML without percent-encoding, so
        // characters such as # and % display as written. With a null base URL, relative links and
        // images don't resolve. A null description loads an empty page.
        tv_details.loadDataWithBaseURL(null, descevent == null ? "" : descevent, "text/html", "utf-8", null);
    }
}
