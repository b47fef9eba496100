/*
 * Base binding for an order token row. It exposes the title, subtitle, icon, time and detail views
 * so callers can reach them directly, keeps the OrderTokenItemViewModel slot, and inflates the
 * order_token_item layout. A concrete subclass finds the five views, passes them to the
 * constructor and implements setViewModel.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.tokenitem.OrderTokenItemViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class OrderTokenItemBinding extends ViewDataBinding {

    @NonNull
    public final ZTextView titleView;
    @NonNull
    public final ZTextView subtitleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ZTextView timeView;
    @NonNull
    public final ZTextView detailView;

    /**
     * Assigned through the subclass's setViewModel; null until a view model is set.
     */
    protected OrderTokenItemViewModel viewModel;

    /**
     * The view fields are final, so each binding keeps the same view instances for its whole life;
     * localFieldCount tells the base class how many observable fields the subclass tracks.
     */
    protected OrderTokenItemBinding(Object bindingComponent, View view, int localFieldCount, ZTextView titleView, ZTextView subtitleView,
                                    ImageView iconView, ZTextView timeView, ZTextView detailView) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.timeView = timeView;
        this.detailView = detailView;
    }

    @NonNull
    public static OrderTokenItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil, so the result matches
        // inflating without a custom component.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static OrderTokenItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if order_token_item is bound to this class.
        return (OrderTokenItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.order_token_item, viewGroup, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable OrderTokenItemViewModel viewModel);
}
