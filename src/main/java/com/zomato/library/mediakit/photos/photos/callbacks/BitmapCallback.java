/*
 * Callback that receives a single bitmap once some work produces it.
 */
package com.zomato.library.mediakit.photos.photos.callbacks;

import android.graphics.Bitmap;

public interface BitmapCallback {

    public void onBitmap(Bitmap bm);
}
