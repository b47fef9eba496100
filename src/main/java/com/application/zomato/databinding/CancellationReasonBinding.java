/*
 * Abstract binding for the cancellation reason bottom sheet. It holds the confirm button, a
 * progress bar, the title text and the CancellationViewModel that the subclass binds into them.
 * The static inflate methods inflate R.layout.bottom_sheet_cancellation_reason through
 * ViewDataBinding.inflateInternal and cast the result to this type; the three-argument form fills
 * in the default binding component. Callers then hand a model to setViewModel.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.confirmation.viewmodels.CancellationViewModel;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class CancellationReasonBinding extends ViewDataBinding {
    /**
     * Last model passed to setViewModel; the subclass reads it when binding and when handling
     * confirm clicks.
     */
    protected CancellationViewModel mViewModel;

    protected CancellationReasonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ZButton confirmButton
        , ProgressBar pbCancelReasons
        , ZTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.pbCancelReasons = pbCancelReasons;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable CancellationViewModel ViewModel);

    /**
     * With attachToParent true the inflated root is added to parent; parent may be null, in which
     * case it supplies no layout params.
     */
    @NonNull
    public static CancellationReasonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent,
      DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CancellationReasonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (CancellationReasonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_cancellation_reason, parent, attachToParent, bindingComponent);
    }

    public final ZButton confirmButton;
    public final ProgressBar pbCancelReasons;
    public final ZTextView titleText;
}
