/*
 * Abstract binding base for the separator item layout, holding the ViewSeperatorViewModel that a
 * subclass binds. Its bind methods attach a binding to a view that is already inflated rather than
 * inflating one.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorViewModel;

public abstract class SeparatorItemBinding extends ViewDataBinding {
    protected ViewSeperatorViewModel viewData;

    protected SeparatorItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static SeparatorItemBinding bind(View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SeparatorItemBinding bind(View root, Object bindingComponent) {
        // Binds against the item_view_seperator layout resource and casts the result to this base
        // type.
        return (SeparatorItemBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.item_view_seperator);
    }

    public abstract void setViewData(ViewSeperatorViewModel viewSeperatorViewModel);
}
