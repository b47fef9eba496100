/*
 * Glide calls build for each lifecycle it tracks; returning ImageRequestManager makes every
 * request manager Glide hands out the app's own subtype.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.zomato.commons.imageloading.ImageRequestManager;

/**
 * What Glide's annotation processor generates beside {@link GeneratedAppGlideModuleImpl}: request
 * managers of the app's own type.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // All four arguments are passed on unchanged.
        return new ImageRequestManager(glide, lifecycle, treeNode, context);
    }
}
