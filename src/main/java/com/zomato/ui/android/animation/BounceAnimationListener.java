/*
 * Callbacks that BounceAnimator sends with the view and a fixed 1 at shrink start, at shrink end
 * and at spring rest.
 */
package com.zomato.ui.android.animation;

import android.view.View;

public interface BounceAnimationListener {
    void onAnimationEnd2(View view, int i);

    void onAnimationStart2(View view, int i);

    void onBounceComplete(View view, int i);
}
