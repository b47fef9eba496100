/*
 * Draws a stroked ring inside the view's padding: a full grey oval as the track, then a darker arc
 * over it whose sweep is the stored progress as a share of 360 degrees. setProgress clamps the
 * value and invalidates, so the next onDraw picks it up.
 */
package com.application.zomato.user.stats;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;

/**
 * A ring whose arc, drawn clockwise from the top, shows a progress out of 100 over a grey track.
 */
public class RingProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 2dp in pixels, e.g. 6px at density 3; both paints share it so the arc lies
        // exactly over the track.
        float stroke = getResources().getDisplayMetrics().density * 2;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(ResourceUtils.getColor(R.color.sushi_grey_200));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(ResourceUtils.getColor(R.color.sushi_grey_500));
    }

    /**
     * Values outside 0 to 100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Strokes are centred on the path, so the oval is inset by half the stroke; otherwise the
        // outer half would be clipped at the padding edge.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(bounds, trackPaint);
        // The arc starts at -90 degrees, the top; a progress of 25 sweeps 360 * 25 / 100 = 90
        // degrees, a quarter clockwise.
        canvas.drawArc(bounds, -90, 360f * progress / 100, false, progressPaint);
    }
}
