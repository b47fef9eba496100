/*
 * Turns Glide's drawable request events into one LoadCallback result: false on failure and true
 * when the drawable is ready. Both paths return false, so Glide still updates the target itself.
 */
package com.zomato.zimageloader;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class CallbackRequestListener implements RequestListener<Drawable> {

    /**
     * Must be assigned before the request finishes, or either callback throws a
     * NullPointerException.
     */
    ZImageLoader.LoadCallback callback;

    @Override
    public boolean onLoadFailed(GlideException e, Object model,
                   Target<Drawable> target, boolean isFirstResource) {
        callback.onResult(false);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model,
                   Target<Drawable> target, DataSource dataSource,
                   boolean isFirstResource) {
        callback.onResult(true);
        return false;
    }
}
