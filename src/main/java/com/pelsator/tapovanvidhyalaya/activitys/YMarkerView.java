/*
 * Marker for an MPAndroidChart chart. refreshContent writes the highlighted entry's y value,
 * rounded to a whole number, into the layout's text view, and getOffset places the marker centred
 * above the touched point.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.pelsator.tapovanvidhyalaya.R;

/** The result chart's marker: shows the touched bar's marks, centred above the bar. */
public class YMarkerView extends MarkerView {

    private TextView tvContent;

    public YMarkerView(Context context) {
        super(context, R.layout.marker_view_y);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Math.round turns 72.5 into 73. The text is set before super.refreshContent because the
        // superclass measures and lays out the view there.
        tvContent.setText(String.valueOf(Math.round(e.getY())));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting left by half the width and up by the full height puts the marker's bottom
        // centre on the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
