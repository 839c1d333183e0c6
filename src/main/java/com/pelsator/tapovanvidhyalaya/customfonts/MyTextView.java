/*
 * TextView that sets the bundled font in every constructor, so the font applies whether the view
 * is built in code or inflated from XML, with or without a style.
 */
package com.pelsator.tapovanvidhyalaya.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView in the app's own font (assets/fonts/app_font.ttf). */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
        init();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Skipped in the layout editor preview; outside it, each instance loads the font file from
        // assets again.
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/app_font.ttf"));
        }
    }
}
