package com.zomato.library.mediakit.photos.filters.factory;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.effects.FloatParamFilter;
import com.zomato.photofilters.imageprocessors.effects.IntParamFilter;
import com.zomato.photofilters.imageprocessors.effects.VignetteFilter;

/**
 * The photo filters by the names of the filter strip: "Original" (no filter) and "1" to "17".
 */
public class FilterFactory {

    /**
     * The filter of that name, or null for the original picture and unknown names. Odd numbers
     * change the brightness, even numbers the contrast, each a step further than the last; from
     * "9" on a vignette is drawn as well.
     */
    public static Filter getFilter(String name, Context context) {
        int number;
        try {
            number = Integer.parseInt(name);
        } catch (NumberFormatException e) {
            return null;
        }
        // 0 and negative numbers give no filter, like "Original".
        if (number < 1) {
            return null;
        }
        Filter filter = new Filter();
        // E.g. 5 gives step 3 and IntParamFilter(30); 6 also gives step 3 and
        // FloatParamFilter(1.3f), so each pair shares a step.
        int step = (number + 1) / 2;
        if (number % 2 == 1) {
            filter.addSubFilter(new IntParamFilter(10 * step));
        } else {
            filter.addSubFilter(new FloatParamFilter(1f + 0.1f * step));
        }
        // Added after the first sub filter, so it is applied on top of it.
        if (number >= 9) {
            filter.addSubFilter(new VignetteFilter(context, 100));
        }
        return filter;
    }
}
