/*
 * Abstract holder for a cart-total row's views: label, value, caption, extra and total texts, a
 * note text and a separator, with a protected slot for the CartTotalViewModel that a concrete
 * subclass binds.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.cart.rv.items.itemtotal.CartTotalViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;

public abstract class ItemTotalBinding extends ViewDataBinding {

    public final NitroTextView label;
    public final NitroTextView value;
    public final NitroTextView caption;
    public final NitroTextView extra;
    public final NitroZSeparator separator;
    public final NitroTextView total;

    protected CartTotalViewModel itemTotal;
    public final NitroTextView note;

    /**
     * Passes the binding component, root and observed-field count to ViewDataBinding, then stores
     * each view once; the fields are final, so a subclass must supply every view here, and the
     * argument order must match the parameter list exactly.
     */
    protected ItemTotalBinding(Object _bindingComponent, View _root, int _localFieldCount
            , NitroTextView label
            , NitroTextView value
            , NitroTextView caption
            , NitroTextView extra
            , NitroZSeparator separator
            , NitroTextView total
            , NitroTextView note
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.value = value;
        this.caption = caption;
        this.extra = extra;
        this.separator = separator;
        this.total = total;
        this.note = note;
    }

}
