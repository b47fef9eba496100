/*
 * Abstract binding for layout_magic_cell holding the rounded image, container and tag views plus
 * the MagicCellViewModel; its static inflate methods create the layout and return the binding for
 * it.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.views.customViews.nitro.MagicCellViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.tags.Tag;

public abstract class MagicCellBinding extends ViewDataBinding {

    protected MagicCellViewModel viewModel;

    public final RoundedImageView imageView;

    public final LinearLayout container;

    public final Tag tagView;

    protected MagicCellBinding(Object bindingComponent, View view, int localFieldCount, RoundedImageView roundedImageView, Tag tag, LinearLayout linearLayout) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = roundedImageView;
        this.tagView = tag;
        this.container = linearLayout;
    }

    /**
     * Uses the library's default binding component, so only the inflater is needed.
     */
    public static MagicCellBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MagicCellBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // binding's root view to a hierarchy itself.
        return (MagicCellBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_magic_cell, null, false, component);
    }

    public abstract void setViewModel(MagicCellViewModel viewModel);
}
