/*
 * Wraps the item_horizontal_rv_list layout, whose only bound view is a
 * ZTouchInterceptRecyclerView, together with the RvStateAdapter bound to it. Static inflate and
 * bind methods create or look up the binding. They use the default binding component when none is
 * given.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.recyclerView.ZTouchInterceptRecyclerView;

public abstract class HorizontalRvListBinding extends ViewDataBinding {
    public final ZTouchInterceptRecyclerView recyclerView;
    protected com.zomato.ui.android.mvvm.data.RvStateAdapter data;

    protected HorizontalRvListBinding(Object _bindingComponent, View _root, int _localFieldCount, ZTouchInterceptRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static HorizontalRvListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HorizontalRvListBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view itself.
        return (HorizontalRvListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_horizontal_rv_list, null, false, bindingComponent);
    }

    @Deprecated
    public static HorizontalRvListBinding bind(View view, Object bindingComponent) {
        // Looks up the binding of a view already inflated from item_horizontal_rv_list; the cast
        // assumes that layout.
        return (HorizontalRvListBinding) bind(bindingComponent, view, R.layout.item_horizontal_rv_list);
    }

    public static HorizontalRvListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public com.zomato.ui.android.mvvm.data.RvStateAdapter getData() {
        return this.data;
    }

    /**
     * This method is abstract; getData returns only what the subclass stores in data, null before
     * then.
     */
    public abstract void setData(com.zomato.ui.android.mvvm.data.RvStateAdapter rvStateAdapter);
}
