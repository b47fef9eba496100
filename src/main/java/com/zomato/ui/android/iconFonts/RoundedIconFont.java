/*
 * An IconFont that draws its glyph and then strokes a circle around it in the current text color,
 * centered in the view and sized to the shorter side.
 */
package com.zomato.ui.android.iconFonts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class RoundedIconFont extends IconFont {

    /**
     * Left without an initializer: init assigns it during IconFont's constructor, and an
     * initializer would run after that and overwrite it.
     */
    private   Paint paint;

    public RoundedIconFont(Context context) {
        super(context);
    }

    public RoundedIconFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedIconFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundedIconFont(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init() {
        super.init();
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        int innerCircleRadiusDelta = 2;

        // For a 48x40 view the radius is 20 and the center is (24, 20), so the circle meets the
        // top and bottom edges; the 2-pixel stroke straddles that radius.
        int circleRadius = Math.min(width, height) / 2;
        int centerX = width / 2;
        int centerY = height / 2;

        paint.setColor(getCurrentTextColor());
        paint.setColor(getCurrentTextColor());
        paint.setStrokeWidth(innerCircleRadiusDelta);
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawCircle(centerX, centerY, circleRadius, paint);
    }
}
