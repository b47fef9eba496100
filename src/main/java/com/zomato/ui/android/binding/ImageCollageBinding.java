/*
 * Base type for the image collage layout. It exposes four rounded image views and a count text as
 * public final fields and holds one ImageCollageViewModel variable. Its static helpers inflate
 * image_collage_view and return the binding created for it.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.snippets.ImageCollageViewModel;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ImageCollageBinding extends ViewDataBinding {

    public final ZRoundedImageView imageOne;

    public final ZRoundedImageView imageTwo;

    public final ZRoundedImageView imageThree;

    public final ZRoundedImageView imageFour;

    public final ZTextView countText;

    /**
     * Holds the last model passed to setSnippet. getSnippet returns it as is.
     */
    protected ImageCollageViewModel snippet;


    public ImageCollageViewModel getSnippet() {

        return snippet;

    }

    protected ImageCollageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ZRoundedImageView imageOne, ZRoundedImageView imageTwo, ZRoundedImageView imageThree
        , ZRoundedImageView imageFour, ZTextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.countText = countText;
    }

    public static ImageCollageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. The deprecated overload lets a caller supply its
        // own component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageCollageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates image_collage_view, attaching it to root only when attachToRoot
        // is true, and returns the binding made for that layout.
        return (ImageCollageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.image_collage_view
                , root, attachToRoot, bindingComponent);
    }

    /**
     * In the implementation this observes the model, marks it dirty and schedules a rebind.
     */
    public abstract void setSnippet(ImageCollageViewModel snippet);

}
