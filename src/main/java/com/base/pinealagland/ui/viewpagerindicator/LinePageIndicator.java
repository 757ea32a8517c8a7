/*
 * Draws one short horizontal line per page of the attached ViewPager, centred in the view, with
 * the selected page's line darker. currentPage changes only in onPageSelected, so rebinding a
 * pager keeps it and dragging between pages does not move it until a page is selected.
 */
package com.base.pinealagland.ui.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of short lines, one per page of a ViewPager, the current page's line highlighted. The
 * current page is kept when the pager is set again (a rebind with a new adapter).
 */
public class LinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private static final int LINE_COLOR = 0xFFDDDDDD;
    private static final int SELECTED_COLOR = 0xFF666666;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager view) {
        // Rebinding the same pager adds no second listener; a different pager has the listener
        // moved over to it.
        if (viewPager != view) {
            if (viewPager != null) {
                viewPager.removeOnPageChangeListener(this);
            }
            viewPager = view;
            viewPager.addOnPageChangeListener(this);
        }
        invalidate();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // With no pager, no adapter or fewer than two pages nothing is drawn.
        if (count < 2) {
            return;
        }
        float line = 12 * getResources().getDisplayMetrics().density;
        float gap = line / 2;
        // Centres the row: at density 2 a line is 24 px and a gap 12 px, so three pages need 96
        // px; in a 400 px wide view left is 152 and the lines start at 152, 188 and 224.
        float left = (getWidth() - count * line - (count - 1) * gap) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPage ? SELECTED_COLOR : LINE_COLOR);
            float x = left + i * (line + gap);
            canvas.drawLine(x, y, x + line, y, paint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
