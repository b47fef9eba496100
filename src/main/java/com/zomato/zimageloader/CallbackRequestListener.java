package com.zomato.zimageloader;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.a.i;
import com.bumptech.glide.request.f;

/**
 * Turns the load result into one boolean for a LoadCallback; returning false leaves drawing to the
 * image library. The callback field must be set before a load ends.
 */
final class CallbackRequestListener implements f<Drawable> {

    ZImageLoader.LoadCallback callback;

    @Override
    public boolean a(GlideException e, Object model,
                   i<Drawable> target, boolean isFirstResource) {
        callback.onResult(false);
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model,
                   i<Drawable> target, DataSource dataSource,
                   boolean isFirstResource) {
        callback.onResult(true);
        return false;
    }
}
