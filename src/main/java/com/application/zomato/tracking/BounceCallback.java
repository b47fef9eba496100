/*
 * Contract BounceAnimator uses to report a bounce's start, shrink end and spring settle.
 */
package com.application.zomato.tracking;

import android.view.View;

/**
 * Callbacks for bouncing items.
 */
public interface BounceCallback {

    void onBounceStart(View view, int animationType);

    void onBounceEnd(View view, int animationType);

    void onBounceSettled(View view, int animationType);
}
