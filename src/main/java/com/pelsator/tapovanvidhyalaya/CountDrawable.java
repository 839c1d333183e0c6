/*
 * Draws a filled circle with centred bold text in the top-right corner of its bounds, as an
 * overlay on another icon. setCount stores the text, decides whether anything is drawn and calls
 * invalidateSelf so the host redraws; draw reads that state on every pass.
 */
package com.pelsator.tapovanvidhyalaya;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/** The unread count drawn on a round badge at the top right of the bell; nothing is drawn for "0". */
public class CountDrawable extends Drawable {

    private final Paint badgePaint;
    private final Paint textPaint;
    private final Rect textRect = new Rect();
    private String count = "";
    private boolean willDraw;

    public CountDrawable(Context context) {
        // The size is 12 scaled pixels, so the text follows the user's font-size setting; at a
        // scaledDensity of 2 this is 24 px.
        float textSize = 12 * context.getResources().getDisplayMetrics().scaledDensity;
        badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        badgePaint.setColor(ContextCompat.getColor(context, R.color.badge_background));
        badgePaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(context, R.color.badge_text));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!willDraw) {
            return;
        }
        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;
        // The radius is a quarter of the longer side. For 24 x 24 bounds the radius is 6 and the
        // centre is (22, 1), and the circle is drawn with radius 11.5, so it overhangs the top and
        // right edges.
        float radius = ((Math.max(width, height) / 2)) / 2;
        float centerX = (width - radius - 1) + 5;
        float centerY = radius - 5;
        canvas.drawCircle(centerX, centerY, radius + 5.5f, badgePaint);
        textPaint.getTextBounds(count, 0, count.length(), textRect);
        float textHeight = textRect.bottom - textRect.top;
        // Adding half the measured text height to the centre Y sets the baseline so the glyphs sit
        // roughly centred in the circle.
        float textY = centerY + (textHeight / 2f);
        // Counts of three or more characters, such as "100", are shown as "99+".
        canvas.drawText(count.length() > 2 ? "99+" : count, centerX, textY, textPaint);
    }

    /** Sets the count to show; "0" hides the badge. */
    public void setCount(String count) {
        this.count = count;
        // Only the exact text "0" hides the badge; "00" or "" still draws the circle. A null count
        // throws here.
        willDraw = !count.equalsIgnoreCase("0");
        invalidateSelf();
    }

    public String getCount() {
        return count;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
