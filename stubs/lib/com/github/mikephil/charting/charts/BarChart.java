/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: only the
 * members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A bar chart: keeps the data it is given and draws each entry as a solid bar in its set's colour,
 * from 0 to its value, over the axes' ranges. A tap on a bar shows the marker over it.
 */
public class BarChart extends Chart {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint();
    private BarData data;
    private IMarker marker;
    private Highlight highlighted;
    private boolean drawBarShadow, doubleTapToZoom = true, pinchZoom, scaleEnabled = true;
    private float offLeft, offTop, offRight, offBottom;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    /**
     * Only stored: onDraw draws no shadow behind the bars, while MPAndroidChart's BarChart does
     * when this is on.
     */
    public void setDrawBarShadow(boolean draw) {
        drawBarShadow = draw;
    }

    /**
     * This and the next two setters only store flags: the stub has no zoom gestures, while
     * MPAndroidChart zooms on double tap and pinch when these are enabled.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** Space (dp) kept free around the bars, besides the padding. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        float dp = getResources().getDisplayMetrics().density;
        offLeft = left * dp;
        offTop = top * dp;
        offRight = right * dp;
        offBottom = bottom * dp;
    }

    /** The bars are drawn at once (no animation here). */
    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    private float xMin() {
        return xAxis.getAxisMinimum(0f);
    }

    private float xMax() {
        return xAxis.getAxisMaximum(data.getXMax() + data.getBarWidth() / 2f);
    }

    private float px(float x) {
        float left = getPaddingLeft() + offLeft, right = getWidth() - getPaddingRight() - offRight;
        return left + (x - xMin()) / (xMax() - xMin()) * (right - left);
    }

    private float py(float y) {
        float min = axisLeft.getAxisMinimum(0f), max = axisLeft.getAxisMaximum(data.getYMax());
        float top = getPaddingTop() + offTop, bottom = getHeight() - getPaddingBottom() - offBottom;
        return bottom - (Math.min(Math.max(y, min), max) - min) / (max - min) * (bottom - top);
    }

    private boolean drawable() {
        return data != null && xMax() > xMin() && axisLeft.getAxisMaximum(data.getYMax()) > axisLeft.getAxisMinimum(0f);
    }

    /**
     * Only the bars and the marker are drawn. MPAndroidChart also draws the axis lines, grid
     * lines, labels, legend and description whose settings these classes hold.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawable()) {
            return;
        }
        float half = data.getBarWidth() / 2f;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            paint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                canvas.drawRect(px(e.getX() - half), py(e.getY()), px(e.getX() + half), py(0), paint);
            }
        }
        if (marker != null && highlighted != null) {
            marker.draw(canvas, px(highlighted.getX()), py(highlighted.getY()));
        }
    }

    /** A tap on a bar highlights it and shows the marker over it; a tap elsewhere hides the marker. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && drawable()) {
            highlighted = null;
            float half = data.getBarWidth() / 2f;
            for (int s = 0; s < data.getDataSetCount(); s++) {
                BarDataSet set = data.getDataSetByIndex(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    if (event.getX() >= px(e.getX() - half) && event.getX() <= px(e.getX() + half)) {
                        highlighted = new Highlight(e.getX(), e.getY(), s);
                        if (marker != null) {
                            marker.refreshContent(e, highlighted);
                        }
                    }
                }
            }
            invalidate();
        }
        return true;
    }
}
