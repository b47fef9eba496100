/*
 * Computes pixel widths as fixed fractions of the current screen width for sizing layouts. The
 * screen width is read from ViewUtils on every call, so a changed width is picked up.
 * twoSidePadding, by contrast, is computed once, when the class loads.
 */
package com.zomato.ui.android.utils;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;

/**
 * Class which stores Screen width fractions with respect to our current layouts.
 */

public class ScreenWidthFractions {

    /**
     * Twice the nitro_vertical_padding_6 dimension in pixels, one padding for each side. Because
     * it is final and evaluated once, it reflects the resources in effect at class load.
     */
    public static final int twoSidePadding = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_6) * 2;

    /**
     * Rounds width × 0.40 to the nearest int. For example, 1080 px gives 432.
     */
    public static int getFortyPercentWidth() {
        float fraction = 0.40f;
        int width = ViewUtils.getScreenWidth();
        return Math.round(width * fraction);
    }

    /**
     * For example, 1080 × 0.52 = 561.6, which rounds to 562.
     */
    public static int getFiftyTwoPercentWidth() {
        float fraction = 0.52f;
        int width = ViewUtils.getScreenWidth();
        return Math.round(width * fraction);
    }

    public static int getThirtyPercentWidth() {
        float fraction = 0.30f;
        int width = ViewUtils.getScreenWidth();
        return Math.round(width * fraction);
    }

    /**
     * For example, 1080 × 0.275 ≈ 297, which rounds to 297. The float product may be off by a tiny
     * fraction, but rounding absorbs it.
     */
    public static int getTwentySevenAndHalfPercentWidth() {
        float fraction = 0.275f;
        int width = ViewUtils.getScreenWidth();
        return Math.round(width * fraction);
    }

}
