/*
 * Shared base for the spinner and the bar: it holds the one paint both draw with, takes its
 * starting colour from the theme, and runs a ValueAnimator that sweeps phase from 0 to 1 over
 * loopDuration() and invalidates on each frame. Subclasses therefore only read phase and
 * drawBounds() inside draw. Visibility changes start and stop the animator, and setTint, setAlpha
 * and setColorFilter all act on the same paint.
 */
package com.zomato.ui.android.internal.progressViewImplementation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Base of the progress drawables: one paint in the tint colour (the theme's accent until set),
 * optional intrinsic padding, and for the indeterminate ones a looping phase from 0 to 1 that
 * subclasses draw from.
 */
public abstract class IndeterminateProgressDrawableBase extends Drawable implements Animatable {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, multiplied with the dp sizes here and in the subclasses.
     */
    protected final float density;
    protected boolean useIntrinsicPadding = true;
    protected float phase;
    private ValueAnimator animator;

    protected IndeterminateProgressDrawableBase(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        android.util.TypedValue value = new android.util.TypedValue();
        int color = 0xFFCB202D;
        // resolveAttribute follows references, and the type check accepts only a colour integer,
        // so a missing accent or one that resolves to anything else keeps the fallback colour.
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= android.util.TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= android.util.TypedValue.TYPE_LAST_COLOR_INT) {
            color = value.data;
        }
        paint.setColor(color);
    }

    public void setUseIntrinsicPadding(boolean useIntrinsicPadding) {
        this.useIntrinsicPadding = useIntrinsicPadding;
        invalidateSelf();
    }

    public boolean getUseIntrinsicPadding() {
        return useIntrinsicPadding;
    }

    @Override
    public void setTint(int tintColor) {
        paint.setColor(tintColor);
        invalidateSelf();
    }

    /**
     * The bounds to draw in: the drawable's bounds less the intrinsic padding when it is used.
     */
    protected Rect drawBounds() {
        Rect bounds = new Rect(getBounds());
        if (useIntrinsicPadding) {
            // A fixed 4dp inset on every side; at density 3 that is 12 pixels, so bounds 100
            // pixels wide draw in 76.
            int inset = (int) (4 * density);
            bounds.inset(inset, inset);
        }
        return bounds;
    }

    /**
     * How long one loop of the phase takes.
     */
    protected long loopDuration() {
        return 1333L;
    }

    @Override
    public void start() {
        // Without this check a second animator would replace the field while the first kept
        // running, and stop could then no longer cancel the first.
        if (isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(loopDuration());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // A linear interpolator keeps phase moving at constant speed; each subclass shapes its own
        // motion from it.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
            // Clearing the field makes isRunning false, so a later start builds a fresh animator.
            animator = null;
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (!visible) {
            stop();
        } else if (restart || !isRunning()) {
            start();
        }
        return changed;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public abstract void draw(Canvas canvas);
}
