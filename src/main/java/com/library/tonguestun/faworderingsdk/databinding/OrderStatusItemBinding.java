/*
 * Declares the view references and the view-model slot for an order status row, so code outside
 * the binding can reach the title, subtitle, separator and container views directly. A concrete
 * subclass finds these views in the inflated layout, hands them to the constructor and fills the
 * view model when one is set.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.orderstatus.OrderStatusItemViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;

public abstract class OrderStatusItemBinding extends ViewDataBinding  {

    @NonNull
    public final NitroTextView titleView;
    @NonNull
    public final NitroTextView subtitleView;
    @NonNull
    public final NitroZSeparator divider;

    // Views
    @NonNull
    public final FrameLayout container;
    // Variables

    protected OrderStatusItemViewModel viewModel;

    protected OrderStatusItemBinding(Object bindingComponent, View view, int localFieldCount, NitroTextView titleView, NitroTextView subtitleView, NitroZSeparator divider, FrameLayout container) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
        this.container = container;
    }
}
