/*
 * Base binding for a layout with a toolbar and a cart button, exposing both views as public fields
 * and holding an InfinityCartViewModel for the generated subclass to store.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.infinity.cart.viewmodels.InfinityCartViewModel;
import com.library.zomato.ordering.nitro.cart.CartButton;

public abstract class CartBinding extends ViewDataBinding {
    @NonNull
    public final CartButton cartButton;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Stays null until a view model is passed to the subclass's setViewModel.
     */
    protected InfinityCartViewModel mViewModel;

    protected CartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CartButton cartButton
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cartButton = cartButton;
        this.toolbar = toolbar;
    }
}
