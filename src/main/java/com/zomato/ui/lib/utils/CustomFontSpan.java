/*
 * Text span that applies one fixed typeface, text size and colour to the characters it covers.
 * Android calls updateMeasureState while laying text out and updateDrawState while drawing it.
 * Colour is applied only in the draw step, since it does not change measurement.
 */
package com.zomato.ui.lib.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class CustomFontSpan extends MetricAffectingSpan {
    private Typeface typeface;
    private float textSize;
    private int color;

    public static String REGULAR_FONT_FILENAME = "REGULAR_FONT_FILENAME";
    public static String BOLD_FONT_FILENAME = "BOLD_FONT_FILENAME";

    public CustomFontSpan(Typeface typeface, int color, float textSize) {
        this.typeface = typeface;
        this.color = color;
        this.textSize = textSize;
    }


    /**
     * The typeface and size are both set during measuring, so layout width is computed at the
     * same textSize that drawing uses.
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        // OR-ing keeps the paint's existing flags and only adds subpixel positioning, matching the
        // draw step.
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setTypeface(typeface);
        ds.setColor(color);
        ds.setTextSize(textSize);
        ds.setFlags(ds.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
