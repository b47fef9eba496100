/*
 * Image processor that hands its int amount, placed before the image, to ImageFilters.applyInt and
 * returns the result. getProcessorName goes through getName.
 */
package com.zomato.photofilters.imageprocessors.effects;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.ImageFilters;
import com.zomato.photofilters.imageprocessors.ImageProcessor;

public class IntParamFilter implements ImageProcessor {
    private int amount = 0;
    private static String name = "";


    @Override
    public Object getProcessorName() {
        return this.getName();
    }

    public IntParamFilter(int amount) {
        this.amount = amount;
    }

    @Override
    public Bitmap process(Bitmap image) {
        return ImageFilters.applyInt(amount, image);
    }

    public String getName() {
        return name;
    }

    /**
     * The cast throws ClassCastException for a non-String argument, and because name is static the
     * new value applies to every IntParamFilter.
     */
    public void setName(Object name) {
        this.name = (String) name;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
