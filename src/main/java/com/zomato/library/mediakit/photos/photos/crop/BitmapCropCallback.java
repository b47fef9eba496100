package com.zomato.library.mediakit.photos.photos.crop;

/**
 * Hears how a BitmapCropTask goes.
 */
public interface BitmapCropCallback {

    /**
     * Called before the crop runs; onCropError or onCropComplete follows.
     */
    void onCropStart();

    void onCropError(String error);

    void onCropComplete(CropResult result);
}
