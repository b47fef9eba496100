package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * One step of a {@link Filter}: takes a bitmap and returns the processed one, which may be the same
 * object.
 */
public interface ImageProcessor {
    /**
     * Callers should use the returned bitmap, not the one they passed in.
     */
    Bitmap process(Bitmap image);

    Object getProcessorName();
}
