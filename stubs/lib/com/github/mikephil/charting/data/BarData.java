/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: only the
 * members the app calls.
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/** The bar series of one chart and the width of each bar (in x units). */
public class BarData {

    private final List<BarDataSet> sets;
    private float barWidth = 0.85f;

    public BarData(BarDataSet... sets) {
        this.sets = Arrays.asList(sets);
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public int getDataSetCount() {
        return sets.size();
    }

    public BarDataSet getDataSetByIndex(int index) {
        return sets.get(index);
    }

    /**
     * Puts the i-th bars of all sets side by side in group i, the groups one after another from fromX:
     * each bar takes barWidth plus barSpace, each group groupSpace more; every entry's x becomes its bar's centre.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int groups = 0;
        for (BarDataSet set : sets) {
            groups = Math.max(groups, set.getEntryCount());
        }
        float groupWidth = sets.size() * (barWidth + barSpace) + groupSpace;
        for (int g = 0; g < groups; g++) {
            float x = fromX + g * groupWidth + groupSpace / 2f + barSpace / 2f;
            for (BarDataSet set : sets) {
                if (g < set.getEntryCount()) {
                    set.getEntryForIndex(g).setX(x + barWidth / 2f);
                }
                x += barWidth + barSpace;
            }
        }
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (BarDataSet set : sets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getX());
            }
        }
        return max;
    }

    public float getYMax() {
        float max = 0;
        for (BarDataSet set : sets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        return max;
    }
}
