package com.zomato.ui.android.internal.progressViewImplementation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * A determinate bar: a faint track filled to the drawable's level (0 to 10000, as ProgressBar
 * sets it from the progress). It has no animation of its own.
 */
public class HorizontalProgressDrawable extends IndeterminateProgressDrawableBase {

    public HorizontalProgressDrawable(Context context) {
        super(context);
    }

    /**
     * A determinate bar has nothing to animate, so no animator is ever made here and isRunning
     * stays false even while visible.
     */
    @Override
    public void start() {
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (4 * density);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = drawBounds();
        int alpha = paint.getAlpha();
        // The track uses a quarter of the current alpha (255 gives 63). The alpha is put back
        // before the fill, so the fill uses the full value.
        paint.setAlpha(alpha / 4);
        canvas.drawRect(bounds, paint);
        paint.setAlpha(alpha);
        // Level 5000 on bounds 200 px wide fills 100 px.
        float filled = bounds.width() * (getLevel() / 10000f);
        canvas.drawRect(bounds.left, bounds.top, bounds.left + filled, bounds.bottom, paint);
    }
}
