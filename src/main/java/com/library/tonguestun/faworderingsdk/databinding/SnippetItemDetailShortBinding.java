/*
 * Declares the binding for the short order-item detail layout, exposing its title, subtitle and
 * image views and holding the OrderItemDetailViewModel they display. Callers create it with the
 * static inflate overloads, which pass layout snippet_item_detail_short to
 * ViewDataBinding.inflateInternal. SnippetItemDetailShortBindingImpl implements setItemDetails and
 * writes the model's name, quantity, icon, padding, background and cancelled text onto the views.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.itemdetails.OrderItemDetailViewModel;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class SnippetItemDetailShortBinding extends ViewDataBinding {

    public final ZTextView title;

    public final ZTextView subtitle;

    public final ZRoundedImageView image;

    /**
     * The model last passed to setItemDetails; the subclass reads it when it binds.
     */
    protected OrderItemDetailViewModel itemDetails;

    protected SnippetItemDetailShortBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            ZTextView title, ZTextView subtitle, ZRoundedImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
    }

    /**
     * Implementations observe the model; in the Impl, setVariable reaches this setter under the
     * variable id BR.item.
     */
    public abstract void setItemDetails(OrderItemDetailViewModel itemDetails);

    public static SnippetItemDetailShortBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent, boolean attachToParent) {
        // Delegates with the default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnippetItemDetailShortBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // attachToParent decides whether the new root is added to parent.
        return ViewDataBinding.<SnippetItemDetailShortBinding>inflateInternal(inflater, R.layout.snippet_item_detail_short, parent, attachToParent, bindingComponent);
    }
}
