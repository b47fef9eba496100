/*
 * Abstract binding base for the item_wide_button layout, holding the WideButtonItemViewModel that
 * a subclass's setViewModel stores. The static bind methods wrap a view that is already inflated,
 * using the default binding component unless one is given. They cast whatever ViewDataBinding.bind
 * returns for that layout id.
 */
package com.zomato.ui.android.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.buttons.WideButton.WideButtonItemViewModel;

public abstract class WideButtonBinding extends ViewDataBinding {
    protected WideButtonItemViewModel viewModel;

    public WideButtonItemViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(WideButtonItemViewModel wideButtonItemViewModel);

    protected WideButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static WideButtonBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WideButtonBinding bind(View view, Object component) {
        return (WideButtonBinding) ViewDataBinding.bind(component, view, R.layout.item_wide_button);
    }
}
