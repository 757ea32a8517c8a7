/*
 * Replaces its text range with the same text drawn over a drawable, with padding on both sides.
 */
package com.app.pinealgland.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.style.ReplacementSpan;

/**
 * Draws its text on a drawable background, like a small tag in front of a comment.
 */
public class TagBackgroundSpan extends ReplacementSpan {
    private final Drawable background;
    private final int padding;

    public TagBackgroundSpan(Context context, @DrawableRes int background, int paddingDp) {
        this.background = ContextCompat.getDrawable(context, background);
        // The padding is given in dp and converted to pixels, truncated: 4 dp at density 2.5 gives
        // 10 px.
        this.padding = (int) (paddingDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the measured text plus padding on both sides. fm is left unchanged, so the
        // line height does not change.
        return (int) paint.measureText(text, start, end) + 2 * padding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The background covers the full span width and the line from top to bottom. The text
        // starts padding pixels in from x and sits on the baseline y.
        background.setBounds((int) x, top, (int) x + getSize(paint, text, start, end, null), bottom);
        background.draw(canvas);
        canvas.drawText(text, start, end, x + padding, y, paint);
    }
}
