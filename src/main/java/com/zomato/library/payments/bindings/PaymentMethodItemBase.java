/*
 * Abstract binding for a saved-payment row with two label cells, primary and secondary, held as
 * final fields. The current SavedPaymentsViewModel sits in sheetState, which a concrete subclass
 * sets through setSheetState and reads when rebinding.
 */
package com.zomato.library.payments.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.payments.paymentmethods.viewmodel.SavedPaymentsViewModel;
import com.zomato.ui.android.nitro.tablecell.ZLabelCell;

public abstract class PaymentMethodItemBase extends ViewDataBinding {

    @NonNull
    public final ZLabelCell primaryLabel;

    @NonNull
    public final ZLabelCell secondaryLabel;

    protected SavedPaymentsViewModel sheetState;

    protected PaymentMethodItemBase(Object bindingComponent, View root, int localFieldCount
            , ZLabelCell primaryLabel
            , ZLabelCell secondaryLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }
    public abstract void setSheetState(@Nullable SavedPaymentsViewModel sheetState);

}
