/*
 * Keeps one process-wide themed Context and reads strings, colors, drawables, dimensions,
 * booleans, floats, identifiers and display metrics from it through static calls. setThemeContext
 * must run first: every other lookup except getNamedColor and getResourceId dereferences the
 * stored context and throws NullPointerException while it is unset, and getContext then returns
 * null. Several lookups exist under two names with the same body, such as getString3 and
 * getString, or getColor2 and getColor.
 */
package com.zomato.commons.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.core.graphics.ColorUtils;

import com.zomato.commons.R;

public class ResourceUtils {
    /**
     * Written only by setThemeContext; a later call replaces the wrapper for every caller.
     */
    private static Context appContext;

    /**
     * Wrapping c applies the given theme to theme attributes and getDrawable; the wrapper keeps c
     * as its base context.
     */
    public static void setThemeContext(Context c, int theme) {
        appContext = new ContextThemeWrapper(c, theme);
    }

    public static String getString3(int i) {
        return appContext.getResources().getString(i);
    }

    /**
     * Unlike the Resources-based getters here, Context.getDrawable resolves the drawable against
     * the wrapper's theme.
     */
    public static Drawable getDrawable(int i) {
        return appContext.getDrawable(i);
    }

    /**
     * A call with a single int argument picks this overload over the varargs one; both format the
     * string resource with the arguments.
     */
    public static String getFormattedString(int resourceId, int value) {
        return appContext.getResources().getString(resourceId, value);
    }

    public static String getFormattedString(int resourceId, Object... val) {
        return appContext.getResources().getString(resourceId, val);
    }

    public static boolean getBoolean3(int i) {
        return appContext.getResources().getBoolean(i);
    }

    public static int getColor2(int i) {
        return appContext.getResources().getColor(i);
    }

    public static int getThemeColor(int attrId) {
        TypedArray typedArray = appContext.obtainStyledAttributes(
                new int[] {attrId});
        // Index 0 is the only requested attribute; if it does not resolve to a color, black is
        // returned.
        int color = typedArray.getColor(0, getColor2(android.R.color.black));
        // Returns the array to the shared pool, so it must not be read after this line.
        typedArray.recycle();
        return color;
    }

    // Maps a color keyword to a color; unknown keywords fall back to the text color.
    public static int getNamedColor(String colorName) {
        // Null or empty names and an unset context give 0, which as a color int is fully
        // transparent black. Other names are trimmed and lowercased first, so " Gold " matches
        // "gold".
        if (TextUtils.isEmpty(colorName) || appContext == null) {
            return 0;
        }
        switch (colorName.trim().toLowerCase()) {
            case "gold":
                return appContext.getResources().getColor(R.color.z_color_gold_type);
            case "light-gold":
                return appContext.getResources().getColor(R.color.z_gold_color);
            case "red":
                return appContext.getResources().getColor(R.color.z_color_error_red);
            case "light-red":
                return appContext.getResources().getColor(R.color.color_light_red);
            case "green":
                return appContext.getResources().getColor(R.color.z_color_green);
            case "blue":
                return appContext.getResources().getColor(R.color.z_color_blue);
            case "orange":
                return appContext.getResources().getColor(R.color.runnr_orange);
            case "light-orange":
                return appContext.getResources().getColor(R.color.color_light_orange);
            case "dark-red":
                return appContext.getResources().getColor(R.color.color_red_dark);
            case "pink":
                return appContext.getResources().getColor(R.color.color_pink_separator);
            case "grey":
                return appContext.getResources().getColor(R.color.z_color_grey);
            // "dark-grey" and "light-grey" map to the same color resource.
            case "dark-grey":
                return appContext.getResources().getColor(R.color.z_color_divider);
            case "light-grey":
                return appContext.getResources().getColor(R.color.z_color_divider);
            case "white":
                return appContext.getResources().getColor(R.color.color_white);
            case "light-blue":
                return appContext.getResources().getColor(R.color.blue_light_gradient);
            // "dark-blue" gives the same color as the default branch.
            case "dark-blue":
                return appContext.getResources().getColor(R.color.z_text_color);
            default:
                return appContext.getResources().getColor(R.color.z_text_color);
        }
    }

    public static int getColorWithAlpha(int color, float ratio) {
        // The ratio scales 255 and is truncated, so 0.5 gives alpha 127; a ratio outside 0 to 1
        // yields an alpha outside 0 to 255, which setAlphaComponent rejects with
        // IllegalArgumentException. Any alpha already in the resource color is replaced.
        return ColorUtils.setAlphaComponent(appContext.getResources().getColor(color), (int) (ratio * 255.0F));
    }

    public static int getDimensionPixelOffset2(int i) {
        return appContext.getResources().getDimensionPixelOffset(i);
    }

    public static int getDimensionPixelSize2(int i) {
        return appContext.getResources().getDimensionPixelSize(i);
    }

    public static DisplayMetrics getDisplayMetrics2() {
        return appContext.getResources().getDisplayMetrics();
    }

    public static float getDimension2(int resourceId){
        return appContext.getResources().getDimension(resourceId);
    }

    public static String getString(int i) {
        return appContext.getResources().getString(i);
    }

    public static String getString(int resourceId, Object... formatArgs) {
        return appContext.getResources().getString(resourceId, formatArgs);
    }

    public static int getColor(int i) {
        return appContext.getResources().getColor(i);
    }

    /**
     * Truncates the pixel value, while getDimensionPixelSize rounds and turns any non-zero value
     * into at least one pixel: 0.4px gives 0 here and 1 there.
     */
    public static int getDimensionPixelOffset(int i) {
        return appContext.getResources().getDimensionPixelOffset(i);
    }

    public static int getDimensionPixelSize(int i) {
        return appContext.getResources().getDimensionPixelSize(i);
    }

    public static float getDimension(int resourceId) {
        return appContext.getResources().getDimension(resourceId);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return appContext.getResources().getDisplayMetrics();
    }

    /**
     * getIdentifier itself returns 0 when no such resource exists; -1 comes only from an
     * exception, such as a context that was never set.
     */
    public static int getResourceId(String name, String type, String packageName) {
        try {
            return appContext.getResources().getIdentifier(name, type, packageName);
        } catch (Exception e) {

            return -1;
        }
    }

    public static Resources getResources() {
        return appContext.getResources();
    }

    public static float getFloat(int id){
        TypedValue typedValue = new TypedValue();
        // true resolves references to their final value; getFloat reads the raw data as a float,
        // so the resource must be a float-typed value.
        appContext.getResources().getValue(id,typedValue,true);
        return typedValue.getFloat();
    }

    public static Context getContext(){
        return appContext;
    }

}
