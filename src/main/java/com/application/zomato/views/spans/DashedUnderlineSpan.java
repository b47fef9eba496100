/*
 * A replacement span that draws its characters normally and adds a dashed line under them. The
 * dash length, gap and stroke width all come from the same spacing dimension. The line's length is
 * the width of the string passed to the constructor, measured with the paint used for drawing, not
 * the width of the span's own characters.
 */
package com.application.zomato.views.spans;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.style.ReplacementSpan;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;

public class DashedUnderlineSpan extends ReplacementSpan {
    private int measuredWidth;
    private float textWidth;
    private boolean measured = false;
    private String text;
    private Paint paint;
    /**
     * color applies only to the dashed line, and t is the string whose measured width sets the
     * line's length.
     */
    public DashedUnderlineSpan(int color, String t) {
        super();
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_pico), ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_pico)}, 0));
        paint.setStrokeWidth(ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_pico));
        text = t;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reports the width of the covered characters, so the span takes the same horizontal space
        // as plain text; fm is not changed.
        measuredWidth = (int) paint.measureText(text, start, end);
        return measuredWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(text, start, end, x, y, paint);
        if (!measured) {
            textWidth = paint.measureText(this.text);
        }

        // dashed underline just below the baseline
        Path p = new Path();
        p.moveTo(x, y + ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_micro));
        p.lineTo(x + textWidth, y + ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_micro));
        // Drawn with this span's own paint, so the line keeps its colour and dash pattern whatever
        // the text paint is.
        canvas.drawPath(p, this.paint);
    }
}
