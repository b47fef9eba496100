/*
 * Returns this module's request manager for a context or view by casting Glide.with, which throws
 * ClassCastException unless Glide builds ImageRequestManager; with returns the Glide singleton.
 */
package com.zomato.commons.imageloading;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public final class ImageLoader {

    public static ImageRequestManager getImageLoader(Context context) {
        return (ImageRequestManager) Glide.with(context);
    }

    public static ImageRequestManager getImageLoader(View view) {
        return (ImageRequestManager) Glide.with(view);
    }

    public static Glide with(Context context){
        return Glide.get(context);
    }

}
