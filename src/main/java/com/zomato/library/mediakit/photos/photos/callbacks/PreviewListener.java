/*
 * Listener told when preview work starts, then given the resulting bitmap when it is ready.
 */
package com.zomato.library.mediakit.photos.photos.callbacks;

import android.graphics.Bitmap;

public interface PreviewListener {

    public void onStart();

    public void onPreviewReady(Bitmap previewBm);

}
