package com.zomato.ui.android.zViewPager.indicator;

import android.view.Gravity;

import com.zomato.ui.android.ResourceIds;

public class IndicatorConfig {
    int width = -1;
    int height = -1;
    int margin = -1;
    boolean resize = false;
    int animator = ResourceIds.animator.scale_with_alpha;
    int animatorReverse = 0;
    int drawableSelected = ResourceIds.drawable.red_radius;
    int drawableUnselected;
    int orientation = 0;
    int gravity = Gravity.CENTER;

    IndicatorConfig() {
    }
}
