/*
 * Receives a loaded bitmap; RedBannerLoader passes null when loading fails.
 */
package com.application.zomato.red.image;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
