/*
 * Abstract binding for fragment_order_detail. It exposes the back icon, header, item list, footer,
 * divider and title as public fields, and keeps the OrderDetailViewModel for the implementation to
 * read. The inflate methods load that layout through the data binding runtime and cast the result;
 * callers then supply the model with setOrderDetail.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.orderdetail.OrderDetailViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class OrderDetailBinding extends ViewDataBinding {

    public final ZIconFontTextView backIcon;
    public final ConstraintLayout header;
    public final RecyclerView itemsList;
    public final ConstraintLayout footer;
    public final View divider;
    public final ZTextView title;

    /**
     * Assigned by the implementation's setter; null until a model is set.
     */
    protected OrderDetailViewModel orderDetail;

    /**
     * _localFieldCount is the number of observable slots the subclass uses; the views arrive from
     * its bindings array in this parameter order.
     */
    protected OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ZIconFontTextView backIcon
        , ConstraintLayout header
        , RecyclerView itemsList
        , ConstraintLayout footer
        , View divider
        , ZTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.header = header;
        this.itemsList = itemsList;
        this.footer = footer;
        this.divider = divider;
        this.title = title;
    }
    public abstract void setOrderDetail(OrderDetailViewModel orderDetail);

    public static OrderDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrderDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on inflateInternal returning the binding generated for this layout id.
        return (OrderDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_detail, root, attachToRoot, bindingComponent);
    }
}
