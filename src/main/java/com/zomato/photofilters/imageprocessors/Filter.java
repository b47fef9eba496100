package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * A named chain of {@link ImageProcessor}s, applied in the order they were added.
 */
public class Filter {
    private final List<ImageProcessor> subFilters = new ArrayList<>();
    private String name;

    public Filter() {
    }

    public Filter(String name) {
        this.name = name;
    }

    public void addSubFilter(ImageProcessor subFilter) {
        subFilters.add(subFilter);
    }

    public List<ImageProcessor> getSubFilters() {
        // The live list: changing it changes the chain.
        return subFilters;
    }

    public void clearSubFilters() {
        subFilters.clear();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Runs every sub filter over the image in turn; a null image is returned as is.
     */
    public Bitmap processFilter(Bitmap image) {
        if (image == null) {
            return null;
        }
        // With no sub filters the input bitmap itself is returned.
        Bitmap result = image;
        for (ImageProcessor subFilter : subFilters) {
            // Each step gets the previous step's output. The order of adding decides the result.
            result = subFilter.process(result);
        }
        return result;
    }
}
