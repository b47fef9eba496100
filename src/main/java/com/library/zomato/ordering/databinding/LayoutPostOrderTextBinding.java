/*
 * Binds the post order text layout, a title and a subtitle ZTextView, to a PostOrderTextViewModel.
 * Every static inflate and bind variant ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.layout_post_order_text and casts the result. The view model wiring is left to the
 * concrete subclass, reached through the abstract setViewModel.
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

import com.library.zomato.ordering.postorder.valet.view.PostOrderTextViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class LayoutPostOrderTextBinding extends ViewDataBinding {
    @NonNull
    public final ZTextView subtitle;
    @NonNull
    public final ZTextView title;
    @Bindable
    protected PostOrderTextViewModel mViewModel;

    /**
     * Subtitle comes before title here, so a subclass must pass the views in that order or the two
     * fields swap.
     */
    protected LayoutPostOrderTextBinding(Object obj, View view, int i, ZTextView zTextView, ZTextView zTextView2) {
        super(obj, view, i);
        this.subtitle = zTextView;
        this.title = zTextView2;
    }

    @Nullable
    public PostOrderTextViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(@Nullable PostOrderTextViewModel postOrderTextViewModel);

    @NonNull
    public static LayoutPostOrderTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPostOrderTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (LayoutPostOrderTextBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_post_order_text, viewGroup, z, obj);
    }

    @NonNull
    public static LayoutPostOrderTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPostOrderTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent, so the root takes no layout params until it is placed in a
        // container.
        return (LayoutPostOrderTextBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_post_order_text, null, false, obj);
    }

    /**
     * Reuses a view already inflated from layout_post_order_text rather than creating one.
     */
    public static LayoutPostOrderTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPostOrderTextBinding bind(@NonNull View view, @Nullable Object obj) {
        return (LayoutPostOrderTextBinding) bind(obj, view, R.layout.layout_post_order_text);
    }
}
