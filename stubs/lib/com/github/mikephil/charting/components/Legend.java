/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: only the
 * members the app calls.
 */
package com.github.mikephil.charting.components;

/** The legend's options (the stand-in chart draws no legend). */
public class Legend {

    public enum LegendOrientation { HORIZONTAL }

    public enum LegendHorizontalAlignment { LEFT }

    public enum LegendVerticalAlignment { TOP }

    private boolean enabled = true, wordWrap;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendHorizontalAlignment horizontal = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment vertical = LegendVerticalAlignment.TOP;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontal = alignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        vertical = alignment;
    }

    public void setWordWrapEnabled(boolean wrap) {
        wordWrap = wrap;
    }
}
