/*
 * Holds the pay button and progress bar of the bottom_sheet_payment_info layout as public fields,
 * and keeps the PaymentDetailsViewModel for a subclass to bind. Instances come from inflate, which
 * hands the layout id to ViewDataBinding.inflateInternal and casts the result. The view model then
 * comes in through setViewModel.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.confirmation.viewmodels.PaymentDetailsViewModel;
import com.zomato.ui.lib.atom.ZButton;

public abstract class BottomSheetPaymentInfoBinding extends ViewDataBinding {

    /**
     * Exposed so callers can reach the button directly; its text and click handling are bound from
     * the view model.
     */
    public final ZButton payButton;

    /**
     * Found by its resource id rather than by a binding tag.
     */
    public final ProgressBar paymentInfoProgressBar;

    protected PaymentDetailsViewModel mViewModel;

    protected BottomSheetPaymentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ZButton payButton, ProgressBar paymentInfoProgressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.payButton = payButton;
        this.paymentInfoProgressBar = paymentInfoProgressBar;
    }

    /**
     * The subclass registers the model as an observable, so later property changes also trigger
     * rebinding.
     */
    public abstract void setViewModel(PaymentDetailsViewModel viewModel);

    public static BottomSheetPaymentInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only if R.layout.bottom_sheet_payment_info maps to this binding type.
     */
    @Deprecated
    public static BottomSheetPaymentInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ((BottomSheetPaymentInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_payment_info, root, attachToRoot, component));
    }
}
