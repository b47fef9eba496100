/*
 * Declares the binding for one ordered-item row. It holds six public views (name, price, discount,
 * description and quantity texts plus a rounded image) and the row's view model, which a subclass
 * sets through setItemDetail. The static inflate methods build it from the order item detail
 * layout.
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

public abstract class OrderItemDetailBinding extends ViewDataBinding {
    public final ZTextView nameText;
    public final ZTextView priceText;
    public final ZTextView discountText;
    public final ZTextView descriptionText;
    public final ZTextView quantityText;
    public final ZRoundedImageView imageView;

    protected OrderItemDetailViewModel itemDetail;

    protected OrderItemDetailBinding(Object bindingComponent, View root, int localFieldCount
        , ZTextView nameText
        , ZTextView priceText
        , ZTextView discountText
        , ZTextView descriptionText
        , ZTextView quantityText
        , ZRoundedImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.priceText = priceText;
        this.discountText = discountText;
        this.descriptionText = descriptionText;
        this.quantityText = quantityText;
        this.imageView = imageView;
    }
    public static OrderItemDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the deprecated overload lets a caller pass its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OrderItemDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates the order item detail layout and casts the binding it yields to this type.
        return (OrderItemDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.order_item_detail, root, attachToRoot, bindingComponent);
    }

    public abstract void setItemDetail(OrderItemDetailViewModel itemDetail);
}
