/*
 * Abstract binding base for the item_ztextbutton layout, holding the ZTextButtonViewModel that a
 * subclass's setItemData stores. The static bind methods wrap a view that is already inflated,
 * using the default binding component unless one is given. They cast whatever ViewDataBinding.bind
 * returns for that layout id.
 */
package com.zomato.ui.android.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ZTextButtonViewModel;

public abstract class TextButtonBinding extends ViewDataBinding {
    protected ZTextButtonViewModel itemData;

    public abstract void setItemData(ZTextButtonViewModel zTextButtonViewModel);

    public ZTextButtonViewModel getItemData() {
        return itemData;
    }


    protected TextButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static TextButtonBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextButtonBinding bind(View view, Object component) {
        return (TextButtonBinding) ViewDataBinding.bind(component, view, R.layout.item_ztextbutton);
    }
}
