/*
 * Holds the settings that BaseCircleIndicator.applyConfig turns into sizes, drawables, animators,
 * orientation and gravity; -1 sizes and a zero unselected drawable mean "use the default".
 */
package com.zomato.ui.android.zViewPager.indicator;

import android.view.Gravity;

import com.zomato.ui.android.R;
public class IndicatorConfig {
    int width = -1;
    int height = -1;
    int margin = -1;
    boolean resize = false;
    int animator = R.animator.scale_with_alpha;
    int animatorReverse = 0;
    int drawableSelected = R.drawable.red_radius;
    int drawableUnselected;
    int orientation = 0;
    int gravity = Gravity.CENTER;

    IndicatorConfig() {
    }
}
