/*
 * Abstract binding for the social wide button item layout. It holds the ItemViewModel in data, and
 * its static bind helpers attach to a view that is already inflated, using the default binding
 * component unless one is passed. setData is left to a concrete subclass.
 */
package com.zomato.ui.android.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.buttons.SocialWideButton;

public abstract class SocialWideButtonBinding extends ViewDataBinding {
    /**
     * Binds the given <code>view</code> using the default binding component.
     */
    public static SocialWideButtonBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the given <code>view</code> using the given <code>bindingComponent</code>.
     */
    @Deprecated
    public static SocialWideButtonBinding bind(View view, Object bindingComponent) {
        // The layout id tells the data-binding mapper which binding class to build for this view,
        // and the result is cast to this type.
        return (SocialWideButtonBinding)bind(bindingComponent, view, R.layout.item_social_wide_button);
    }
    protected SocialWideButton.ItemViewModel data;

    public SocialWideButton.ItemViewModel getData() {
        return data;
    }
    protected SocialWideButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setData(SocialWideButton.ItemViewModel data);

}
