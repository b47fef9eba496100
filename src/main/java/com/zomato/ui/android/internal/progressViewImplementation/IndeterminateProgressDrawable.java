/*
 * Draws a circular indeterminate spinner as a stroked arc whose start angle and sweep both follow
 * the base class's phase, sized 48dp square with a 4dp round-capped stroke.
 */
package com.zomato.ui.android.internal.progressViewImplementation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A circular spinner: an arc that turns and grows and shrinks once a loop.
 */
public class IndeterminateProgressDrawable extends IndeterminateProgressDrawableBase {

    public IndeterminateProgressDrawable(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * density);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) (48 * density);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (48 * density);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = drawBounds();
        // Insetting the oval by half the stroke keeps the whole stroke inside the bounds.
        float half = paint.getStrokeWidth() / 2;
        RectF oval = new RectF(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half);
        // Sweep is 20° at phase 0 and 1 and peaks at 270° at phase 0.5, while the start moves from
        // -90° (the top) through two full turns each loop.
        float sweep = 20f + 250f * (float) Math.sin(Math.PI * phase);
        canvas.drawArc(oval, 360f * phase * 2 - 90f, sweep, false, paint);
    }
}
