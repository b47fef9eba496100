/*
 * Abstract binding type for the snippet_cart_total layout. It exposes ten views of that layout as
 * public final fields, keeps the SnippetCartTotalViewModel to display, and provides inflate
 * helpers. The constructor fills the view fields once from the arguments the concrete binding
 * passes in, so callers can reach those views directly after inflation, alongside whatever the
 * model binding sets.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.cart.rv.items.carttotal.SnippetCartTotalViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class SnippetCartTotalBinding extends ViewDataBinding {
    /**
     * Direct references to the layout's views, fixed at construction. The two plain View fields
     * are the top and bottom dividers, and the rest are ZTextView text lines.
     */
    public final View topDivider;
    public final ZTextView subtotalText;
    public final ZTextView totalText;
    public final ZTextView discountText;
    public final ZTextView deliveryText;
    public final ZTextView taxText;
    public final ZTextView grandTotalText;
    public final View bottomDivider;
    public final ZTextView itemCountText;
    public final ZTextView savingsText;

    /**
     * The model currently bound; the concrete setViewModel assigns it.
     */
    protected SnippetCartTotalViewModel viewModel;

    /**
     * localFieldCount goes to ViewDataBinding unchanged. The view arguments are stored as given,
     * in parameter order, so a caller that passes them in the wrong order gets mismatched fields.
     */
    protected SnippetCartTotalBinding(Object bindingComponent, View root, int localFieldCount, View topDivider, ZTextView subtotalText, ZTextView totalText, ZTextView discountText, ZTextView deliveryText, ZTextView taxText, ZTextView grandTotalText, View bottomDivider, ZTextView itemCountText, ZTextView savingsText) {
        super(bindingComponent, root, localFieldCount);
        this.topDivider = topDivider;
        this.subtotalText = subtotalText;
        this.totalText = totalText;
        this.discountText = discountText;
        this.deliveryText = deliveryText;
        this.taxText = taxText;
        this.grandTotalText = grandTotalText;
        this.bottomDivider = bottomDivider;
        this.itemCountText = itemCountText;
        this.savingsText = savingsText;
    }

    public abstract void setViewModel(SnippetCartTotalViewModel viewModel);

    public static SnippetCartTotalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default DataBindingComponent from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnippetCartTotalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates R.layout.snippet_cart_total through inflateInternal and casts the resulting
        // binding; attachToRoot decides whether the view is added to root.
        return (SnippetCartTotalBinding)ViewDataBinding.inflateInternal(inflater, R.layout.snippet_cart_total, root, attachToRoot, bindingComponent);
    }

}
