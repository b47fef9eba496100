package com.zomato.library.mediakit.photos.photos.callbacks;

import android.graphics.Bitmap;

public interface ImageLoadListener {

    /**
     * orientedSize is -1 when the bitmap is null, otherwise at least a sixth of the screen width.
     */
    public void onBitmapLoaded(Bitmap bitmap, int rotation, int orientedSize);

    /* Called with the rotated bitmap when it was loaded at thumbnail size
     * for cropping.
     */
    public void onBitmapRotated(Bitmap bitmap);
}
