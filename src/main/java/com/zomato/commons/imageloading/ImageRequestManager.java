/*
 * Extends Glide's RequestManager so that requests started from it use ImageRequestBuilder and keep
 * this module's RequestOptions type. as builds every typed request, while asBitmap, asGif,
 * asDrawable and load only cast what the parent hands back, relying on the parent to build through
 * as.
 */
package com.zomato.commons.imageloading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class ImageRequestManager extends RequestManager {
    public ImageRequestManager(Glide glide,
                               Lifecycle lifecycle,
                               RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(
            Class<ResourceType> resourceClass) {
        // glide and context are fields inherited from RequestManager; passing this manager ties
        // the builder to it.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public ImageRequestBuilder<Drawable> load(String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    // Options of any other type are copied into this module's options type first.
    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
        // Options already of this type are stored as they are; a plain Glide RequestOptions with
        // centerCrop becomes a new module instance carrying centerCrop, so later code can treat
        // the stored options as this type.
        if (requestOptions instanceof RequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(
                    new RequestOptions().apply(requestOptions));
        }
    }
}
