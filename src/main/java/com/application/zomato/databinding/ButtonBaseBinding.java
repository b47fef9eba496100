/*
 * Abstract binding that exposes a single ZButton and keeps a DeepLinkButtonViewModel for
 * subclasses to bind into it.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.viewmodel.DeepLinkButtonViewModel;
import com.zomato.ui.lib.atom.ZButton;

public abstract class ButtonBaseBinding extends ViewDataBinding {
    public final ZButton button;
    protected DeepLinkButtonViewModel mViewModel;

    protected ButtonBaseBinding(Object bindingComponent, View view, int localFieldCount, ZButton button) {
        super(bindingComponent, view, localFieldCount);
        this.button = button;
    }
}
