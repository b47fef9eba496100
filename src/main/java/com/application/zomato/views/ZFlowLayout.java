/*
 * Holds the views that setAdapter pulls from a ViewCellAdapter and flows them into rows. onMeasure
 * and onLayout run the same wrapping walk: they skip GONE children and start a new row when the
 * next child would pass the right edge, so the measured size matches the laid-out positions. A row
 * is as tall as its tallest cell, and nothing adds spacing between cells or rows.
 */
package com.application.zomato.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its cells out left to right and starts a new row when the next cell does not fit the width.
 * The cells come from a ViewCellAdapter.
 */
public class ZFlowLayout extends ViewGroup {

    private ViewCellAdapter adapter;

    public ZFlowLayout(Context context) {
        super(context);
    }

    public ZFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the cells with the adapter's views.
     */
    public void setAdapter(ViewCellAdapter adapter) {
        this.adapter = adapter;
        // Old children are removed first, so a second call replaces the cells instead of
        // appending; a null adapter leaves the layout empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // A null view is skipped, so a child's index can differ from its adapter position.
        for (int i = 0; i < adapter.getCount(); i++) {
            View cell = adapter.getView(i);
            if (cell != null) {
                addView(cell, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    public ViewCellAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width gives no edge to wrap at, so every cell stays on one row and the
        // width becomes their sum.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int maxWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x > 0 lets a cell wider than maxWidth sit alone on its row instead of leaving an
            // empty row before it. Example: maxWidth 300 and widths 120, 120, 100: the third
            // starts at x = 240, 240 + 100 > 300, so it moves to row two at y = the first row's
            // height.
            if (bounded && x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            x += w;
            usedWidth = Math.max(usedWidth, x);
            rowHeight = Math.max(rowHeight, h);
        }
        // Under a bounded spec the view takes the whole given width, even when the cells use less.
        int width = bounded ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize caps the content height at an AT_MOST limit and replaces it with an EXACTLY
        // size.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The wrap edge is measured from the left padding here, so the test gives the same rows as
        // onMeasure's maxWidth when the laid-out width equals the measured width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same first-cell rule as onMeasure: a cell at the row's start never wraps.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
