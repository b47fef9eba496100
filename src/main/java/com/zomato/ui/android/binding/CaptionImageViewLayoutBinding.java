/*
 * Declares the views and the model slot for the caption-image layout and inflates it through the
 * data binding library; a subclass supplies setItem and the binding logic.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.CaptionImageView.CaptionViewModel;

public abstract class CaptionImageViewLayoutBinding extends ViewDataBinding {

    /**
     * The bound model, written by the subclass's setItem and read by getItem and by the subclass's
     * click handler.
     */
    protected com.zomato.ui.android.nitro.CaptionImageView.CaptionViewModel item;
    public final RelativeLayout container;
    public final FrameLayout imageFrame;
    public final ImageView image;

    protected CaptionImageViewLayoutBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            RelativeLayout container,
            FrameLayout frameLayout,
            ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.imageFrame = frameLayout;
        this.image = imageView;
    }

    /**
     * Uses the library's default binding component; the four-argument overload does the work.
     */
    public static CaptionImageViewLayoutBinding inflate(
            LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CaptionImageViewLayoutBinding inflate(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            boolean attachToRoot,
            Object bindingComponent) {
        // The cast relies on the layout being registered to a binding that extends this class; the
        // result is attached to viewGroup only when attachToRoot is true.
        return (CaptionImageViewLayoutBinding) ViewDataBinding.inflateInternal(
                layoutInflater,
                R.layout.layout_caption_imageview,
                viewGroup,
                attachToRoot,
                bindingComponent);
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind.
     */
    public abstract void setItem(CaptionViewModel item);

    public CaptionViewModel getItem() {
        return item;
    }

}
