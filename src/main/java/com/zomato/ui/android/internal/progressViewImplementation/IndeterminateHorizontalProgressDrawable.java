/*
 * Draws an indeterminate bar from the base class's looping phase: a track at a quarter of the
 * paint's alpha and a sliding segment at full alpha, on a 2000 ms loop with a 4dp intrinsic
 * height.
 */
package com.zomato.ui.android.internal.progressViewImplementation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * An indeterminate bar: a faint track with a segment sliding across it once a loop.
 */
public class IndeterminateHorizontalProgressDrawable extends IndeterminateProgressDrawableBase {

    public IndeterminateHorizontalProgressDrawable(Context context) {
        super(context);
    }

    @Override
    protected long loopDuration() {
        return 2000L;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (4 * density);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = drawBounds();
        int alpha = paint.getAlpha();
        paint.setAlpha(alpha / 4);
        canvas.drawRect(bounds, paint);
        paint.setAlpha(alpha);
        float segment = bounds.width() * 0.4f;
        // The segment is 40% of the width and runs from fully off the left edge to fully off the
        // right; width 100 at phase 0.5 gives start 30 and draws 30..70, while phase 0 and 1 clamp
        // to an empty rect.
        float start = bounds.left - segment + (bounds.width() + segment) * phase;
        canvas.drawRect(Math.max(bounds.left, start), bounds.top, Math.min(bounds.right, start + segment), bounds.bottom, paint);
    }
}
