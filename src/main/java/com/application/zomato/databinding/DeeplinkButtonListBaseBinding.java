/*
 * Abstract binding for the horizontal deeplink button list layout that exposes its FlowLayout and
 * title view and leaves setViewModel to the concrete class.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.HorizontalDeeplinkButtonsViewModel;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.molecules.FlowLayout;

public abstract class DeeplinkButtonListBaseBinding extends ViewDataBinding {
    public final FlowLayout tagsFlowLayout;
    public final ZTextView titleText;

    protected HorizontalDeeplinkButtonsViewModel mViewModel;

    protected DeeplinkButtonListBaseBinding(Object bindingComponent, View view, int localFieldCount, FlowLayout tagsFlowLayout, ZTextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.tagsFlowLayout = tagsFlowLayout;
        this.titleText = titleText;
    }

    public static DeeplinkButtonListBaseBinding bind(View view) {
        // Uses the default DataBindingComponent registered with DataBindingUtil, if any.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeeplinkButtonListBaseBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from horizontal_deeplink_button_list_layout; if
        // the binding for that view is of another class, the cast throws ClassCastException.
        return (DeeplinkButtonListBaseBinding) ViewDataBinding.bind(component, view, R.layout.horizontal_deeplink_button_list_layout);
    }

    public abstract void setViewModel(HorizontalDeeplinkButtonsViewModel horizontalDeeplinkButtonsViewModel);
}
