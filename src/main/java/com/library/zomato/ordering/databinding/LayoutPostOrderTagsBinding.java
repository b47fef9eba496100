/*
 * Binds the post order tag layout, a single ZTextView, to a PostOrderTagViewModel. Each static
 * inflate and bind method ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.layout_post_order_tags and casts the result to this type. The concrete subclass decides
 * how the view model reaches the view. Callers keep the returned object and hand it a view model
 * through setViewModel.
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

import com.library.zomato.ordering.postorder.valet.view.PostOrderTagViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class LayoutPostOrderTagsBinding extends ViewDataBinding {
    @NonNull
    public final ZTextView tagItem;
    @Bindable
    protected PostOrderTagViewModel mViewModel;

    protected LayoutPostOrderTagsBinding(Object obj, View view, int i, ZTextView zTextView) {
        super(obj, view, i);
        this.tagItem = zTextView;
    }

    @Nullable
    public PostOrderTagViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(@Nullable PostOrderTagViewModel postOrderTagViewModel);

    @NonNull
    public static LayoutPostOrderTagsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPostOrderTagsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (LayoutPostOrderTagsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_post_order_tags, viewGroup, z, obj);
    }

    @NonNull
    public static LayoutPostOrderTagsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPostOrderTagsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With no parent, the root gets no container layout params until it is added somewhere.
        return (LayoutPostOrderTagsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_post_order_tags, null, false, obj);
    }

    /**
     * Wraps a view already inflated from layout_post_order_tags instead of inflating a new one.
     */
    public static LayoutPostOrderTagsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPostOrderTagsBinding bind(@NonNull View view, @Nullable Object obj) {
        return (LayoutPostOrderTagsBinding) bind(obj, view, R.layout.layout_post_order_tags);
    }
}
