/*
 * Binds a PaymentMethodsListViewModel to the payment list screen, where the model's progress,
 * empty and selected-index values and its refresh listener drive the progress view and the
 * empty-state view. Setting the model or a property change on it only records a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears the bits and updates only views
 * whose inputs are marked. The bits are 0x1 whole model, 0x2 showProgress, 0x4 showEmpty, 0x8
 * selectedIndex and 0x10 full invalidation, always changed under a lock on the binding.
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
import com.zomato.library.payments.paymentmethods.viewmodel.PaymentMethodsListViewModel;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.progressView.ZProgressView;

public class ActivitySelectPaymentBinding extends ActivitySelectPaymentBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.payment_method_recycler_view, 4);
    }

    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;

    public ActivitySelectPaymentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 root frame, 1 progress view, 2 empty-state view, 3
        // toolbar and 4 list, the last two found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivitySelectPaymentBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot that setPaymentMethodState
        // registers at index 0.
        super(bindingComponent, root, 1
                , (NoContentView) bindings[2]
                , (RecyclerView) bindings[4]
                , (ZProgressView) bindings[1]
                , (Toolbar) bindings[3]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        this.emptyStateView.setTag(null);
        this.progressView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is part of every mask in executeBindings, so the next pass rebinds every view.
            mDirtyFlags = 0x10L;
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
        // Only BR.viewModel is accepted; other ids return false, and a value of another type
        // throws ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setPaymentMethodState((PaymentMethodsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaymentMethodState(@Nullable PaymentMethodsListViewModel paymentMethodState) {
        // Registering at slot 0 switches observation to the new model, whose later property
        // changes arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, paymentMethodState);
        this.paymentMethodState = paymentMethodState;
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
                return onStateFieldChanged((PaymentMethodsListViewModel) object
                        , fieldId);
        }
        return false;
    }
    private boolean onStateFieldChanged(PaymentMethodsListViewModel object, int fieldId) {
        // Each known property sets its own bit and returns true; unknown ids return false and
        // leave the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showProgress) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.showEmpty) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.selectedIndex) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a change arriving during the view
            // updates sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowProgressViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener viewModelRefreshClickListener = null;
        boolean viewModelShowEmpty = false;
        int viewModelNoContentViewType = 0;
        // A null model leaves every value at its default: progress GONE, empty content hidden, no
        // refresh listener and view type 0.
        PaymentMethodsListViewModel viewModel = paymentMethodState;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x13 covers showProgress, a new model or invalidation; a showEmpty change sets
            // only 0x4, skips this block and leaves the progress view alone.
            if ((dirtyFlags & 0x13L) != 0) {
                boolean viewModelShowProgress = false;

                    if (viewModel != null) {
                        // read viewModel.showProgress
                        viewModelShowProgress = viewModel.getShowProgress();
                    }
                if((dirtyFlags & 0x13L) != 0) {
                    if(viewModelShowProgress) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.showProgress ? View.VISIBLE : View.GONE
                    viewModelShowProgressViewVISIBLEViewGONE = viewModelShowProgress ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showEmpty
                    viewModelShowEmpty = viewModel.getShowEmpty();
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.refreshClickListener
                        viewModelRefreshClickListener = viewModel.getRefreshClickListener();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    // The empty-state view type is taken from the model's selected index.
                    if (viewModel != null) {
                        // read viewModel.noContentViewType
                        viewModelNoContentViewType = viewModel.getSelectedIndex();
                    }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.emptyStateView.setOnRefreshListener(viewModelRefreshClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            NoContentView.setContentVisible(this.emptyStateView, viewModelShowEmpty);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.emptyStateView.setNoContentViewType(viewModelNoContentViewType);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.progressView.setVisibility(viewModelShowProgressViewVISIBLEViewGONE);
        }
    }
}
