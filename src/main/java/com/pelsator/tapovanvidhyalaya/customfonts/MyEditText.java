/*
 * EditText that sets the bundled font in every constructor, so the font applies whether the view
 * is built in code or inflated from XML, with or without a style.
 */
package com.pelsator.tapovanvidhyalaya.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

/** A EditText in the app's own font (assets/fonts/app_font.ttf). */
public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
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
