/*
 * Draws a round info icon sized by its bounds: a stroked ring plus a filled dot and stem, all with
 * one paint whose style is switched between the two on each draw.
 */
package com.zomato.ui.android.nitro.nitroTooltip;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The icon beside a tip that opens a tooltip: a ring in the given colour, its stroke strokeWidth
 * pixels wide, with an "i" inside it.
 */
public class TooltipIconDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int strokeWidth;

    public TooltipIconDrawable(int color, int strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        // Half the shorter side less half the stroke keeps the ring inside the bounds: 24x24 with
        // stroke 2 gives radius 11.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f - strokeWidth / 2f;
        // Bounds too small for the stroke draw nothing.
        if (radius <= 0) return;
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        // With radius 11 and stroke 2 the dot sits 5.5 above the centre with radius 2, and the
        // stem runs from 2.75 above to 5.5 below, 2 wide.
        canvas.drawCircle(cx, cy - radius / 2f, strokeWidth, paint);
        canvas.drawRect(cx - strokeWidth / 2f, cy - radius / 4f, cx + strokeWidth / 2f, cy + radius / 2f, paint);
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
}
