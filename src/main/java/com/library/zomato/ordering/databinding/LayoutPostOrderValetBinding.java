/*
 * Binds the post order valet layout to a ValetViewModel; the layout holds an image, a header, a
 * name, a status line and an action text. All static inflate and bind variants call
 * ViewDataBinding.inflateInternal or bind with R.layout.layout_post_order_valet and cast to this
 * type. The abstract setViewModel leaves it to the concrete subclass to push view model values
 * into the five views.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.postorder.valet.view.ValetViewModel;
import com.zomato.ui.lib.atom.ZCircularImageView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class LayoutPostOrderValetBinding extends ViewDataBinding {
    @NonNull
    public final ZTextView actionButton;
    @NonNull
    public final ZTextView headerValet;
    @NonNull
    public final ZCircularImageView valetImageView;
    @NonNull
    public final ZTextView valetName;
    @NonNull
    public final ZTextView valetStatus;
    @Bindable
    protected ValetViewModel mViewModel;

    /**
     * The parameter order is action button, header, image, name, status. A subclass passing views
     * in another order would bind fields to the wrong widgets.
     */
    protected LayoutPostOrderValetBinding(Object obj, View view, int i, ZTextView zTextView, ZTextView zTextView2, ZCircularImageView zCircularImageView, ZTextView zTextView3, ZTextView zTextView4) {
        super(obj, view, i);
        this.actionButton = zTextView;
        this.headerValet = zTextView2;
        this.valetImageView = zCircularImageView;
        this.valetName = zTextView3;
        this.valetStatus = zTextView4;
    }

    @Nullable
    public ValetViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(@Nullable ValetViewModel valetViewModel);

    @NonNull
    public static LayoutPostOrderValetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPostOrderValetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (LayoutPostOrderValetBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_post_order_valet, viewGroup, z, obj);
    }

    @NonNull
    public static LayoutPostOrderValetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPostOrderValetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent is given, so layout params come only from whatever container the root is added
        // to later.
        return (LayoutPostOrderValetBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_post_order_valet, null, false, obj);
    }

    /**
     * Binds to an existing view inflated from layout_post_order_valet instead of creating a new
     * tree.
     */
    public static LayoutPostOrderValetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPostOrderValetBinding bind(@NonNull View view, @Nullable Object obj) {
        return (LayoutPostOrderValetBinding) bind(obj, view, R.layout.layout_post_order_valet);
    }
}
