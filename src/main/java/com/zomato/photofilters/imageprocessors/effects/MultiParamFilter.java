/*
 * Image processor whose four settings are fixed in the constructor and passed with the image to
 * ImageFilters.applyMulti in the order mode, gain, bias, strength.
 */
package com.zomato.photofilters.imageprocessors.effects;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.ImageFilters;
import com.zomato.photofilters.imageprocessors.ImageProcessor;

public class MultiParamFilter implements ImageProcessor {
    private final float bias;
    private final float gain;
    private final int mode;
    private final float strength;
    /**
     * Nothing in this class assigns the name again, so getProcessorName returns the empty string.
     */
    private static String name = "";


    @Override
    public Object getProcessorName() {
        return this.getName();
    }

    /**
     * Arguments arrive as gain, then bias, the same order applyMulti receives them.
     */
    public MultiParamFilter(int mode, float gain, float bias, float strength) {
        this.mode = mode;
        this.gain = gain;
        this.strength = strength;
        this.bias = bias;
    }

    @Override
    public Bitmap process(Bitmap image) {
        return ImageFilters.applyMulti(mode, gain, bias, strength, image);
    }

    public String getName() {
        return name;
    }

}
