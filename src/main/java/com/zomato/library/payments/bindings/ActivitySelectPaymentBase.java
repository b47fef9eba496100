/*
 * Abstract binding for the payment-method list screen, exposing its empty-state view, list,
 * progress view and optional toolbar as final fields set once by the constructor. The current
 * PaymentMethodsListViewModel lives in a protected field that a concrete subclass fills through
 * setPaymentMethodState and reads when it rebinds.
 */
package com.zomato.library.payments.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.payments.paymentmethods.viewmodel.PaymentMethodsListViewModel;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.progressView.ZProgressView;

public abstract class ActivitySelectPaymentBase extends ViewDataBinding {

    @NonNull
    public final NoContentView emptyStateView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ZProgressView progressView;

    /**
     * Nullable, unlike the other views, so callers must check it before use.
     */
    @Nullable
    public final Toolbar toolbar;

    protected PaymentMethodsListViewModel paymentMethodState;

    protected ActivitySelectPaymentBase(Object bindingComponent, View root, int localFieldCount
            , NoContentView emptyStateView
            , RecyclerView recyclerView
            , ZProgressView progressView
            , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyStateView = emptyStateView;
        this.recyclerView = recyclerView;
        this.progressView = progressView;
        this.toolbar = toolbar;
    }
    public abstract void setPaymentMethodState(@Nullable PaymentMethodsListViewModel paymentMethodState);

}
