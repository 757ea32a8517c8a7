/*
 * Converts dp to pixels with the system display density, and measures a font's line height for a
 * given text size.
 */
package com.base.pinealagland.util;

import android.content.res.Resources;
import android.graphics.Paint;

public class DensityUtils {

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dpToPx(float dp) {
        // Rounds to nearest: at density 2.0, 1.3 dp is 2.6 px, plus 0.5 gives 3.
        return (int) (dpToPxF(dp) + 0.5f);
    }

    public static float dpToPxF(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getFontHeight(float textSizePx) {
        Paint paint = new Paint();
        paint.setTextSize(textSizePx);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }
}
