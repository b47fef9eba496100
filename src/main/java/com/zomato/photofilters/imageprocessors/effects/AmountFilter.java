/*
 * Image processor that passes its float amount to ImageFilters.applyAmount and returns that call's
 * result. The amount can be read and changed between runs.
 */
package com.zomato.photofilters.imageprocessors.effects;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.ImageFilters;
import com.zomato.photofilters.imageprocessors.ImageProcessor;

public class AmountFilter implements ImageProcessor {

    private float amount;
    private static String name = "";


    public AmountFilter(float amount) {

        this.amount = amount;
    }

    @Override
    public Bitmap process(Bitmap image) {

        return ImageFilters.applyAmount(image, amount);
    }

    @Override
    public Object getProcessorName() {
        return name;
    }

    /**
     * The cast throws ClassCastException for a non-String argument, and because name is static the
     * new value applies to every AmountFilter.
     */
    public void setName(Object name) {
        this.name = (String) name;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getAmount() {
        return amount;
    }

}
