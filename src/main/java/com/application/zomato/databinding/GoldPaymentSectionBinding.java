package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.gold.newgold.cart.models.GoldPaymentSectionVM;

/**
 * Base binding for list_item_gold_payment_section; it exposes no views, only the vm variable.
 */
public abstract class GoldPaymentSectionBinding extends ViewDataBinding {


    /**
     * Null until setVm; executeBindings then binds defaults for every field.
     */
    @Nullable
    protected GoldPaymentSectionVM vm;



    /**
     * No views are passed up, so all views live as private fields in the Impl.
     */
    protected GoldPaymentSectionBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }


    /**
     * Inflates a view hierarchy from the specified xml resource and calls through to bind.
     * First, a view is inflated from the R.layout.list_item_gold_payment_section into the root ViewGroup,
     * and all needed views are found and cached for later access.
     * Lastly, each property is then set into the corresponding views and listeners are set
     * to any view that will trigger the corresponding function call within a Handler/Callback.
     *
     * @param inflater The LayoutInflater used for view inflation.
     * @param root The ViewGroup to pass to the LayoutInflater.
     * @param attachToRoot Whether to attach to the root ViewGroup or not.
     * @return The complete binder object for R.layout.list_item_gold_payment_section
     */
    @NonNull
    public static GoldPaymentSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the global default component, which stays null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a view hierarchy from the specified xml resource and calls through to bind.
     * First, a view is inflated from the R.layout.list_item_gold_payment_section into the root ViewGroup,
     * and all needed views are found and cached for later access.
     * Lastly, each property is then set into the corresponding views and listeners are set
     * to any view that will trigger the corresponding function call within a Handler/Callback.
     *
     * @param inflater The LayoutInflater used for view inflation.
     * @param root The ViewGroup to pass to the LayoutInflater.
     * @param attachToRoot Whether to attach to the root ViewGroup or not.
     * @param bindingComponent: The External Binding Component.
     * @return The complete binder object for R.layout.list_item_gold_payment_section
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    @NonNull
    public static GoldPaymentSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The returned object is the Impl generated for this layout; the cast fails if the layout
        // stops being a data binding layout.
        return ( GoldPaymentSectionBinding ) ViewDataBinding
                .inflateInternal(inflater, R.layout.list_item_gold_payment_section, root, attachToRoot, bindingComponent);
    }



    /**
     * Sets the variable.
     *
     * @param vm: The view model.
     */
    public abstract void setVm(@Nullable GoldPaymentSectionVM vm);

}
