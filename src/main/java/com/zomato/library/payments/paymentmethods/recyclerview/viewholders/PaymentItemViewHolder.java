/*
 * Wraps a generated payment method binding and binds a PaymentOptionViewModel as its recycler
 * state variable.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.payments.bindings.PaymentMethodLayoutBase;
import com.zomato.library.payments.paymentmethods.recyclerview.items2.PaymentOptionViewModel;

public class PaymentItemViewHolder extends RecyclerView.ViewHolder
{
    PaymentMethodLayoutBase binding;

    public PaymentItemViewHolder(PaymentMethodLayoutBase viewDataBinding){
        super(viewDataBinding.getRoot());
        binding = viewDataBinding;
    }

    public void bind(PaymentOptionViewModel viewModel)
    {
        // Executing pending bindings at once makes the recycled row show the new model before it
        // is drawn.
        binding.setRecyclerState(viewModel);
        binding.executePendingBindings();
    }
}
