package com.zomato.library.mediakit.photos.photos.crop;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * What a crop gave: the cropped bitmap (null when it failed), the rectangle cut from the source,
 * the sample size the source was decoded at and how far it was rotated.
 */
public class CropResult {

    public final Bitmap bitmap;
    public final Rect cropRect;
    public final int sampleSize;
    public final int rotation;

    /**
     * The fields are final, but the Bitmap and Rect they point to can still be changed by whoever
     * holds the result.
     */
    public CropResult(Bitmap bitmap, Rect cropRect, int sampleSize, int rotation) {
        this.bitmap = bitmap;
        this.cropRect = cropRect;
        this.sampleSize = sampleSize;
        this.rotation = rotation;
    }
}
