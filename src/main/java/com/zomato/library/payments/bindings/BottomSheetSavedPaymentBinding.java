/*
 * Binds a SavedPaymentsViewModel to the saved-payments bottom sheet. The model's anchor view and
 * divider flag set the sheet's peek through BottomSheetHouse.applyPeek, its adapter feeds the
 * list, and its loading and processing values control the progress view, the empty state and the
 * inner frame's visibility. Model swaps and property changes only set bits in mDirtyFlags and
 * request a rebind; executeBindings takes and clears the bits and touches only views whose inputs
 * are marked. The bits are 0x1 whole model, 0x2 anchorView, 0x4 showDivider, 0x8 showEmpty, 0x10
 * showProgress, 0x20 adapter and 0x40 full invalidation.
 */
package com.zomato.library.payments.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.payments.BR;
import com.zomato.library.payments.R;
import com.zomato.library.payments.paymentmethods.recyclerview.PaymentMethodsAdapter;
import com.zomato.library.payments.paymentmethods.viewmodel.SavedPaymentsViewModel;
import com.zomato.ui.android.collectionViews.ZBottomSheetHouse;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.internal.bottomsheet.BottomSheetHouse;
import com.zomato.ui.android.progressView.ZProgressView;

public class BottomSheetSavedPaymentBinding extends BottomSheetSavedPaymentBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the toolbar is found by id, filling slot 5 of the six-slot bindings array.
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;

    public BottomSheetSavedPaymentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BottomSheetSavedPaymentBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots from the casts: 0 sheet container, 1 inner frame, 2 empty state, 3 progress, 4
        // list, 5 toolbar.
        super(bindingComponent, root, 1
                , (ZBottomSheetHouse) bindings[0]
                , (NoContentView) bindings[2]
                , (RecyclerView) bindings[4]
                , (ZProgressView) bindings[3]
                , (Toolbar) bindings[5]
        );
        this.bottomSheetView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[1];
        rootLayout.setTag(null);
        this.emptyStateView.setTag(null);
        this.recyclerView.setTag(null);
        this.progressView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is part of every mask in executeBindings, so a full invalidation rebinds all
            // views.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The model is supplied under BR.viewModel, not BR.sheetState; any other id returns false.
        if (BR.viewModel == variableId) {
            setSheetState((SavedPaymentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheetState(@Nullable SavedPaymentsViewModel sheetState) {
        // Slot 0 now observes the new model, so its property changes come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, sheetState);
        this.sheetState = sheetState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSheetFieldChanged((SavedPaymentsViewModel) object
                        , fieldId);
        }
        return false;
    }
    private boolean onSheetFieldChanged(SavedPaymentsViewModel object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.anchorView) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.showDivider) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.showEmpty) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showProgress) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.adapter) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads in this pass all use this local copy, so they see one model even if setSheetState
        // runs meanwhile.
        SavedPaymentsViewModel sheetState = this.sheetState;
        int sheetStateShowProgressViewVISIBLEViewGONE = 0;
        android.view.View sheetStateAnchorView = null;
        boolean sheetStateShowDivider = false;
        boolean sheetStateShowProgress = false;
        android.view.View.OnClickListener sheetStateRefreshClickListener = null;
        PaymentMethodsAdapter sheetStateAdapter = null;
        boolean sheetStateShowEmpty = false;

        if ((dirtyFlags & 0x7fL) != 0) {


            // showProgress is read from getLoading when 0x10, a new model or invalidation is
            // marked.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (sheetState != null) {
                        // read sheetState.showProgress
                        sheetStateShowProgress = sheetState.getLoading();
                    }
                if((dirtyFlags & 0x51L) != 0) {
                    if(sheetStateShowProgress) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read sheetState.showProgress ? View.VISIBLE : View.GONE
                    sheetStateShowProgressViewVISIBLEViewGONE = ((sheetStateShowProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x47L) != 0) {


                    if (sheetState != null) {
                        // read sheetState.anchorView
                        sheetStateAnchorView = sheetState.getAnchorView();
                        // read sheetState.showDivider
                        sheetStateShowDivider = sheetState.getShowDivider();
                    }
            }

            // showEmpty is read from getProcessing; the mask also holds 0x10 because the inner
            // frame's visibility below needs both flags.
            if ((dirtyFlags & 0x59L) != 0) {

                    if (sheetState != null) {
                        // read sheetState.showEmpty
                        sheetStateShowEmpty = sheetState.getProcessing();
                    }
                if((dirtyFlags & 0x59L) != 0) {
                    if(sheetStateShowEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x41L) != 0) {
                if (sheetState != null) {
                    // read sheetState.refreshClickListener
                    sheetStateRefreshClickListener = sheetState.getRefreshClickListener();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (sheetState != null) {
                    // read sheetState.adapter
                    sheetStateAdapter = sheetState.getAdapter();
                }
            }
        }
        // with the empty state hidden, the container follows the progress flag
        if((dirtyFlags & 0x800L) != 0) {

                // The progress flag is needed for the visibility even when 0x51 did not match.
                // Example: only showEmpty changes (0x8), so the first block is skipped. showEmpty
                // is false, so 0x800 is set and loading is read here before the OR below.
                if (sheetState != null) {
                    // read sheetState.showProgress
                    sheetStateShowProgress = sheetState.getLoading();
                }
            if((dirtyFlags & 0x51L) != 0) {
                if(sheetStateShowProgress) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        int rootLayoutVisibility = 0;
        if ((dirtyFlags & 0x59L) != 0) {
            // The inner frame is VISIBLE while either the empty state or progress is wanted and
            // GONE otherwise; a true showEmpty decides it without the progress value.
            boolean sheetStateShowEmptyOrShowProgress = sheetStateShowEmpty ? true : sheetStateShowProgress;
            if((dirtyFlags & 0x59L) != 0) {
                if(sheetStateShowEmptyOrShowProgress) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            rootLayoutVisibility = sheetStateShowEmptyOrShowProgress ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x47L) != 0) {
            // Anchor and divider are applied together, so a change to either reapplies both.
            BottomSheetHouse.applyPeek(this.bottomSheetView, sheetStateAnchorView, sheetStateShowDivider);
        }
        if ((dirtyFlags & 0x59L) != 0) {
            this.rootLayout.setVisibility(rootLayoutVisibility);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.emptyStateView.setOnRefreshListener(sheetStateRefreshClickListener);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // Mask 0x49 leaves out 0x10, so a loading change alone does not touch the empty state.
            NoContentView.setContentVisible(this.emptyStateView, sheetStateShowEmpty);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // A new model or an adapter change resets the list's adapter; a null model passes a
            // null adapter.
            this.recyclerView.setAdapter(sheetStateAdapter);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.progressView.setVisibility(sheetStateShowProgressViewVISIBLEViewGONE);
        }
    }
}
