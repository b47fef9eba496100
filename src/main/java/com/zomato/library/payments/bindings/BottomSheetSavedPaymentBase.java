/*
 * Abstract binding for the saved-payments bottom sheet, holding the sheet container, empty-state
 * view, list, progress view and an optional toolbar as final fields assigned once in the
 * constructor. The current SavedPaymentsViewModel sits in the protected sheetState field. A
 * concrete subclass sets it through setSheetState and reads it when it rebinds its views.
 */
package com.zomato.library.payments.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.payments.paymentmethods.viewmodel.SavedPaymentsViewModel;
import com.zomato.ui.android.collectionViews.ZBottomSheetHouse;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.progressView.ZProgressView;

public abstract class BottomSheetSavedPaymentBase extends ViewDataBinding {

    @NonNull
    public final ZBottomSheetHouse bottomSheetView;

    @NonNull
    public final NoContentView emptyStateView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ZProgressView progressView;

    /**
     * The only view that may be null, so check it before use.
     */
    @Nullable
    public final Toolbar toolbar;

    protected SavedPaymentsViewModel sheetState;

    protected BottomSheetSavedPaymentBase(Object bindingComponent, View root, int localFieldCount
            , ZBottomSheetHouse bottomSheetView
            , NoContentView emptyStateView
            , RecyclerView recyclerView
            , ZProgressView progressView
            , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomSheetView = bottomSheetView;
        this.emptyStateView = emptyStateView;
        this.recyclerView = recyclerView;
        this.progressView = progressView;
        this.toolbar = toolbar;
    }
    public abstract void setSheetState(@Nullable SavedPaymentsViewModel sheetState);

}
