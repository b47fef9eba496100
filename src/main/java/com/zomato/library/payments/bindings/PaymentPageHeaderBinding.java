/*
 * Declares the binding type for the payment page header layout: an icon and two text views filled
 * from a PaymentPageHeaderViewData item. Concrete subclasses supply setItem and the binding logic.
 */
package com.zomato.library.payments.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.payments.R;
import com.zomato.library.payments.paymentmethods.recyclerview.items2.PaymentPageHeaderViewData;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class PaymentPageHeaderBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final ZTextView titleView;
    public final ZTextView subtitleView;
    // variables
    protected PaymentPageHeaderViewData item;

    protected PaymentPageHeaderBinding(Object $localFieldCount, View root, int localFieldCount,
                                       ImageView iconView, ZTextView titleView, ZTextView subtitleView) {
        super($localFieldCount, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Uses the app's default binding component, so callers need only the root view.
     */
    public static PaymentPageHeaderBinding inflate(View root) {
        return inflate(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentPageHeaderBinding inflate(View root, Object $localFieldCount) {
        // Binds the existing root view to the header layout id instead of inflating a new view,
        // then casts the result to this type.
        return (PaymentPageHeaderBinding) bind($localFieldCount, root, R.layout.payment_page_header_layout);
    }

    public abstract void setItem(PaymentPageHeaderViewData item);
}
