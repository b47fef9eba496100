/*
 * Gives a ViewPager a parallax effect by moving one child view, found by id on each page,
 * horizontally against the page's scroll position. The shift is scaled by the page width and
 * offsetFactor. Pages without that child are left untouched.
 */
package com.zomato.ui.android.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ParallaxPageTransformer implements ViewPager.PageTransformer {

    private float offsetFactor; //how much offset do we want in ratio to the view width
    private float offset;
    private int childViewId;

    public ParallaxPageTransformer(float offsetFactor, float offset, int childViewId) {
        this.offsetFactor = offsetFactor;
        this.offset = offset;
        this.childViewId = childViewId;
    }

    @Override
    public void transformPage(View page, float position) {
        float computedOffset = page.getWidth() * offsetFactor;
        View childView = page.findViewById(childViewId);
        if (childView != null) {
            // Example: width 1000, offsetFactor 0.5 and position 0.4 give 1000 × 0.5 × 0.4 × -1 =
            // -200 px; a centered page at position 0 is not shifted.
            childView.setTranslationX(computedOffset * position * -1.0f);
        }
    }
}
