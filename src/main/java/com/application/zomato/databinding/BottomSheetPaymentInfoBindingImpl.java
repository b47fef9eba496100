/*
 * Binds a PaymentDetailsViewModel to a sheet holding a RecyclerView and a pay button. setViewModel
 * registers the model at local field 0 and marks it dirty. A notification from the model marks
 * either the whole model or only the button text. executeBindings reads just what the dirty bits
 * call for: the adapter and item decoration for a model change, the button text for any change,
 * and the click listener only on a full invalidation. A click on the button comes back through
 * onItemClick, which forwards it to the current model.
 */
package com.application.zomato.databinding;

import android.view.View;

public class BottomSheetPaymentInfoBindingImpl extends BottomSheetPaymentInfoBinding implements com.application.zomato.ui.listeners.ItemClickListener.Callback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the progress bar is found by id, in slot 3; slots 0 to 2 hold the tagged root, list
        // and button.
        sViewsWithIds.put(com.application.zomato.R.id.pb_payment_info, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    /**
     * The array has 4 slots: the root, RecyclerView, pay button and progress bar.
     */
    public BottomSheetPaymentInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BottomSheetPaymentInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, the view model; the button and progress bar go to the base
        // class, the rest stay here.
        super(bindingComponent, root, 1
            , (com.zomato.ui.lib.atom.ZButton) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            );
        this.payButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.application.zomato.ui.listeners.ItemClickListener(this, 1);
        // The click callback is created before invalidateAll, so it exists by the time the first
        // pass attaches it.
        invalidateAll();
    }

    /**
     * Bit 0x4 is part of every mask, so the next pass sets the text, the adapter and the animator,
     * and attaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (857 == variableId) {
            setViewModel((com.application.zomato.infinity.confirmation.viewmodels.PaymentDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.application.zomato.infinity.confirmation.viewmodels.PaymentDetailsViewModel ViewModel) {
        // Registering ties notifications from this model to local field 0, so onViewModelChanged
        // receives them.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.application.zomato.infinity.confirmation.viewmodels.PaymentDetailsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole model (0x1); field id 88 marks only the button text (0x2); any
     * other id returns false.
     */
    private boolean onViewModelChanged(com.application.zomato.infinity.confirmation.viewmodels.PaymentDetailsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Example: a notification with id 88 gives a snapshot of 0x2; 0x2 & 0x7 rereads the
            // button text, while 0x2 & 0x5 is zero, so the adapter is not replaced.
            case 88: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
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
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelButtonText = null;
        com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter androidxDatabindingViewDataBindingSafeUnboxViewModelCallbacks2 = null;
        com.application.zomato.infinity.confirmation.viewmodels.PaymentDetailsViewModel viewModel = mViewModel;
        androidx.recyclerview.widget.RecyclerView.ItemAnimator androidxDatabindingViewDataBindingSafeUnboxViewModelCreateItemDecoration = null;

        // Mask 0x7 is any of the three bits, so the button text is refreshed on every rebind.
        if ((dirtyFlags & 0x7L) != 0) {

            // Mask 0x5 leaves out the button-text bit, so a text-only change does not replace the
            // adapter or reset the list.
            if ((dirtyFlags & 0x5L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.callbacks2
                        androidxDatabindingViewDataBindingSafeUnboxViewModelCallbacks2 = viewModel.getAdapter();
                        // read viewModel.createItemDecoration()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelCreateItemDecoration = viewModel.createItemDecoration();
                    }
            }

                // A null model leaves the text null, and null is written to the button.
                if (viewModel != null) {
                    // read viewModel.buttonText
                    androidxDatabindingViewDataBindingSafeUnboxViewModelButtonText = viewModel.getButtonText();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payButton, androidxDatabindingViewDataBindingSafeUnboxViewModelButtonText);
        }
        // Only the invalidate-all bit attaches the listener, so it is set on the first pass and
        // after later invalidateAll calls, not on every model change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.payButton.setOnClickListener(mCallback1);
        }
        // Same mask as the read of the adapter, so these are written only in a pass where they
        // were just read.
        if ((dirtyFlags & 0x5L) != 0) {

            this.recyclerView.setAdapter(androidxDatabindingViewDataBindingSafeUnboxViewModelCallbacks2);
            // The value from createItemDecoration is handed to the item-animator setter, typed as
            // RecyclerView.ItemAnimator.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setRecyclerItemAnimator(this.recyclerView, androidxDatabindingViewDataBindingSafeUnboxViewModelCreateItemDecoration);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int unused, View view) {
        // Reads mViewModel at click time, so a click after a model swap reaches the newer model;
        // the listener id is not checked because this binding creates only one callback.
        com.application.zomato.infinity.confirmation.viewmodels.PaymentDetailsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model set, the click is dropped.
        if (viewModelJavaLangObjectNull) {

            viewModel.notifyButtonClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.buttonText
        flag 2 (0x4L): null
    flag mapping end*/
}
