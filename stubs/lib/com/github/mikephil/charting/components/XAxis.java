/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: only the
 * members the app calls.
 */
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private boolean centerAxisLabels;
    private float granularity = 1f, textSize = 10f, labelRotationAngle;
    private int labelCount;
    private Typeface typeface;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setCenterAxisLabels(boolean center) {
        centerAxisLabels = center;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }
}
