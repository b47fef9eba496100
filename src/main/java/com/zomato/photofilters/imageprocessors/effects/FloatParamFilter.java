/*
 * Image processor that hands its float amount, placed before the image, to ImageFilters.applyFloat
 * and returns the result. getProcessorName goes through getName.
 */
package com.zomato.photofilters.imageprocessors.effects;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.ImageFilters;
import com.zomato.photofilters.imageprocessors.ImageProcessor;

public class FloatParamFilter implements ImageProcessor {
    private float amount = 0;
    /**
     * This field is static, so every FloatParamFilter shares one name; it stays empty until
     * setName is called.
     */
    private static String name = "";


    @Override
    public Object getProcessorName() {
        return this.getName();
    }

    public FloatParamFilter(float amount) {
        this.amount = amount;
    }

    @Override
    public Bitmap process(Bitmap image) {
        return ImageFilters.applyFloat(amount, image);
    }

    public String getName() {
        return name;
    }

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
