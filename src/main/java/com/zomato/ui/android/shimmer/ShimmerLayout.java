/*
 * Each overriding setter hands the value to the library first and then records it in a local
 * field. This lets the getters report the last value set through this class. The auto start flag
 * is only stored; it is read when the view is attached to a window. Setting the flag after
 * attachment therefore starts nothing until the view is attached again. startShimmer and
 * stopShimmer only delegate to the library's animation calls.
 */
package com.zomato.ui.android.shimmer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The shimmer layout that ShimmerView builds on: io.supercharge's ShimmerLayout, with getters for
 * the values its setters take (so Kotlin reads them as properties), an auto start flag that starts
 * the animation when the view is attached, and start/stop under the names the callers use.
 */
public class ShimmerLayout extends io.supercharge.shimmerlayout.ShimmerLayout {

    private float gradientCenterColorWidth;
    private float maskWidth;
    private boolean autoStart;
    private int shimmerAnimationDuration;
    private int shimmerAngle;

    public ShimmerLayout(Context context) {
        this(context, null);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getGradientCenterColorWidth() {
        return gradientCenterColorWidth;
    }

    @Override
    public void setGradientCenterColorWidth(float gradientCenterColorWidth) {
        // Super runs first, so if the library throws on a value the field is not updated and the
        // getter keeps the previous value.
        super.setGradientCenterColorWidth(gradientCenterColorWidth);
        this.gradientCenterColorWidth = gradientCenterColorWidth;
    }

    public float getMaskWidth() {
        return maskWidth;
    }

    @Override
    public void setMaskWidth(float maskWidth) {
        super.setMaskWidth(maskWidth);
        this.maskWidth = maskWidth;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    /**
     * Nothing starts here; the flag takes effect only at the next attach in onAttachedToWindow.
     */
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public int getShimmerAnimationDuration() {
        return shimmerAnimationDuration;
    }

    @Override
    public void setShimmerAnimationDuration(int shimmerAnimationDuration) {
        super.setShimmerAnimationDuration(shimmerAnimationDuration);
        this.shimmerAnimationDuration = shimmerAnimationDuration;
    }

    public int getShimmerAngle() {
        return shimmerAngle;
    }

    @Override
    public void setShimmerAngle(int shimmerAngle) {
        super.setShimmerAngle(shimmerAngle);
        this.shimmerAngle = shimmerAngle;
    }

    public void startShimmer() {
        startShimmerAnimation();
    }

    public void stopShimmer() {
        stopShimmerAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Super runs first so the library finishes its own attach handling before the animation
        // starts. With autoStart false nothing starts, and callers must call startShimmer
        // themselves.
        if (autoStart) {
            startShimmerAnimation();
        }
    }
}
