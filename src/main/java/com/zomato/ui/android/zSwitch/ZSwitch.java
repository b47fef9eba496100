/*
 * Switch whose thumb and track drawables are re-tinted right after construction. The two
 * constructors that take attributes first read four colors from the ZSwitch styleable, each with a
 * resource color as fallback; the single-argument constructor skips that step, so the four color
 * fields keep their default of zero. tintDrawables then wraps the thumb and track drawables and
 * gives each a ColorStateList built from its state and color arrays, logging any exception instead
 * of throwing from the constructor.
 */
package com.zomato.ui.android.zSwitch;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.R;
public class ZSwitch extends SwitchCompat {

    private int checkedButtonColor;
    private int uncheckedButtonColor;
    private int checkedTrackColor;
    private int uncheckedTrackColor;

    public ZSwitch(Context context) {
        super(context);
        tintDrawables();
    }

    public ZSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        readColors(context, attrs);
        tintDrawables();
    }

    public ZSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readColors(context, attrs);
        tintDrawables();
    }

    /**
     * Attributes missing from the layout fall back to green (checked button), light grey
     * (unchecked button) and disabled grey (both tracks).
     */
    private void readColors(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZSwitch);
        checkedButtonColor = typedArray.getColor(R.styleable.ZSwitch_checkedButtonColor, ResourceUtils.getColor2(R.color.color_green));
        uncheckedButtonColor = typedArray.getColor(R.styleable.ZSwitch_uncheckedButtonColor, ResourceUtils.getColor2(R.color.color_light_grey));
        checkedTrackColor = typedArray.getColor(R.styleable.ZSwitch_checkedTrackColor, ResourceUtils.getColor2(R.color.color_disabled_grey));
        uncheckedTrackColor = typedArray.getColor(R.styleable.ZSwitch_uncheckedTrackColor, ResourceUtils.getColor2(R.color.color_disabled_grey));
    }

    private void tintDrawables() {
        int[][] colorStates = {};
        int[] thumbColors = {  };
        int[] trackColors = {  };
        // getThumbDrawable or getTrackDrawable may yield no drawable, so the whole tinting step is
        // guarded and failures go only to the crash logger.
        try {
            Drawable thumbDrawableCompat = DrawableCompat.wrap(getThumbDrawable());
            DrawableCompat.setTintList(thumbDrawableCompat, new ColorStateList(colorStates, thumbColors));
            Drawable trackDrawableCompat = DrawableCompat.wrap(getTrackDrawable());
            DrawableCompat.setTintList(trackDrawableCompat, new ColorStateList(colorStates, trackColors));
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }

    }
}
