/*
 * Abstract binding for the total_payment_item layout. It exposes four views as public fields for
 * direct access, holds the TotalPaymentViewModel item, and offers static inflate helpers. A
 * concrete subclass supplies the views to this constructor and implements setItem.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class TotalPaymentItemBinding extends ViewDataBinding {

    /**
     * Each of the four view fields is final and set once, in the constructor, from a view the
     * subclass passes in.
     */
    public final com.zomato.ui.android.nitro.textViewNew.NitroTextView totalText;
    public final com.zomato.ui.android.nitro.textViewNew.NitroTextView subtotalText;
    public final android.widget.ImageView icon;
    public final com.zomato.ui.android.nitro.textViewNew.NitroTextView amountText;

    /**
     * Written by the subclass's setItem and read by its binding code.
     */
    protected com.library.tonguestun.faworderingsdk.myorders.rv.items.totalpayment.TotalPaymentViewModel item;

    protected TotalPaymentItemBinding(Object bindingComponent, View root, int localFieldCount
        , com.zomato.ui.android.nitro.textViewNew.NitroTextView totalText
        , com.zomato.ui.android.nitro.textViewNew.NitroTextView subtotalText
        , android.widget.ImageView icon
        , com.zomato.ui.android.nitro.textViewNew.NitroTextView amountText
        ) {
        // The base constructor runs first; the views are then stored for the life of the binding.
        super(bindingComponent, root, localFieldCount);
        this.totalText = totalText;
        this.subtotalText = subtotalText;
        this.icon = icon;
        this.amountText = amountText;
    }
    /**
     * Implemented by the subclass to store the item and schedule a rebind.
     */
    public abstract void setItem(com.library.tonguestun.faworderingsdk.myorders.rv.items.totalpayment.TotalPaymentViewModel Item);

    public static TotalPaymentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates using DataBindingUtil's default component.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TotalPaymentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast holds only if total_payment_item maps to this binding type.
        return (TotalPaymentItemBinding) ViewDataBinding.inflateInternal(inflater, com.library.tonguestun.faworderingsdk.R.layout.total_payment_item, parent, attachToParent, component);
    }
}
