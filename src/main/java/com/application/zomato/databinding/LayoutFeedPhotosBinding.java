/*
 * Declares the base binding for layout_feed_photos. It exposes two guidelines, three image views
 * and a ZPhotoRow as public final fields, and holds a PhotoGalleryViewModel for a subclass to set.
 * Unlike the other base bindings here, it attaches to an already inflated view through bind
 * instead of offering inflate.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.feed.ui.rv.viewmodel.PhotoGalleryViewModel;
import com.zomato.ui.android.collectionViews.ZPhotoRow;

public abstract class LayoutFeedPhotosBinding extends ViewDataBinding {
    // variables
    @Nullable
   protected PhotoGalleryViewModel viewModel;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ZPhotoRow photoRow;
    /**
     * The view parameters come in a different order from the fields. Each one is assigned by name,
     * so callers must pass them in this constructor's order.
     */
    protected LayoutFeedPhotosBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline guideline, ImageView imageView1, ImageView imageView2,
        ImageView imageView3, ZPhotoRow photoRow, Guideline guidelineEnd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.photoRow = photoRow;
        this.guidelineEnd = guidelineEnd;
    }
    public abstract void setViewModel(@Nullable PhotoGalleryViewModel viewModel);
    public static LayoutFeedPhotosBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
     @Deprecated
    public static LayoutFeedPhotosBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the binding registered for layout_feed_photos is a
        // LayoutFeedPhotosBinding.
        return (LayoutFeedPhotosBinding)bind(bindingComponent, view, R.layout.layout_feed_photos);
    }
}
