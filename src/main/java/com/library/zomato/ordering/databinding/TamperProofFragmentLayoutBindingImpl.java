/*
 * Binds the tamper-proof fragment layout, a FrameLayout holding a list and an empty-state view, to
 * a TamperProofViewModel. Setting the view model, or a change in its error-state or loading-state
 * LiveData, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes a snapshot
 * of the bits and updates only the affected views. The close listener is stored but drives no view
 * here, so it neither marks anything dirty nor triggers a rebind.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;


public class TamperProofFragmentLayoutBindingImpl extends TamperProofFragmentLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 error-state LiveData, 0x2 loading state, 0x4 view model, 0x10 full invalidation;
     * 0x20 and 0x40 appear only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;
    static {
        sIncludes = null;
        // With no id map, every view is located through its binding tag.
        sViewsWithIds = null;
    }

    public TamperProofFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fills 3 slots: 0 is the root FrameLayout, 1 the RecyclerView and 2 the NoContentView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TamperProofFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable local fields: slot 0 holds the error state and slot 1 the loading state.
        super(bindingComponent, root, 2
            , (com.zomato.ui.android.emptyStates.NoContentView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noContentView.setTag(null);
        this.sectionsDataRV.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask checked in executeBindings, so it alone forces every
                // view to be rebound.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.library.zomato.ordering.tamperproof.TamperProofViewModel) variable);
        }
        else if (BR.onClickClose == variableId) {
            setOnClickClose((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.library.zomato.ordering.tamperproof.TamperProofViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every mask (0x17, 0x15, 0x14 and 0x16), so a new or null view model
            // recomputes every view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setOnClickClose(android.view.View.OnClickListener OnClickClose) {
        // Only stores the listener; no bit is set, no rebind is requested and executeBindings
        // never reads it.
        this.mOnClickClose = OnClickClose;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 and 1 are registered; any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetNoContentViewType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingState((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetNoContentViewType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelGetNoContentViewType, int fieldId) {
        // A LiveData value change arrives as BR._all; only that id marks bit 0x1.
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadingState, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means changes made during the pass set new bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.library.zomato.ordering.tamperproof.TamperProofViewModel viewModel = mViewModel;
        java.lang.Integer viewModelLoadingStateGetValue = null;
        java.lang.Integer viewModelGetNoContentViewTypeGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoadingState = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelGetNoContentViewTypeGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelGetNoContentViewType = null;
        com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter viewModelAdapter = null;
        android.view.View.OnClickListener viewModelRetryClickListener = null;
        boolean viewModelLoadingState3 = false;
        int viewModelLoadingStateViewModelLoadingState3Int8 = 0;

        // Mask 0x17 covers every input bit; the nested blocks narrow it down to what each value
        // depends on.
        if ((dirtyFlags & 0x17L) != 0) {
        if ((dirtyFlags & 0x15L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getNoContentViewType()
                        viewModelGetNoContentViewType = viewModel.getErrorState();
                    }
                    // Re-registers slot 0 against the current error-state LiveData, so a replaced
                    // view model moves the observation.
                    updateLiveDataRegistration(0, viewModelGetNoContentViewType);


                    // A missing LiveData or null value becomes 0 through safeUnbox, so
                    // setNoContentViewType always receives an int.
                    if (viewModelGetNoContentViewType != null) {
                        // read viewModel.getNoContentViewType().getValue()
                        viewModelGetNoContentViewTypeGetValue = viewModelGetNoContentViewType.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getNoContentViewType().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelGetNoContentViewTypeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetNoContentViewTypeGetValue);
        }
        // The adapter and retry listener are plain getters, read only when the view model changes
        // or everything is invalidated.
        if ((dirtyFlags & 0x14L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getAdapter()
                        viewModelAdapter = viewModel.getAdapter();
                        // read viewModel.getRetryClickListener()
                        viewModelRetryClickListener = viewModel.getRetryClickListener();
                    }
        }
        if ((dirtyFlags & 0x16L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getLoadingState()
                        viewModelLoadingState = viewModel.getLoadingState();
                    }
                    // Slot 1 tracks the loading-state LiveData, so its changes set bit 0x2.
                    updateLiveDataRegistration(1, viewModelLoadingState);


                    // Example: a value of 3 makes the no-content view VISIBLE; null (0 after
                    // safeUnbox), 1 or any other value makes it GONE.
                    if (viewModelLoadingState != null) {
                        // read viewModel.getLoadingState().getValue()
                        viewModelLoadingStateGetValue = viewModelLoadingState.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoadingState().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingStateGetValue);


                    // read androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue == 3
                    viewModelLoadingState3 = (androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue) == (3);
            // The branch taken is recorded only as bit 0x40 or 0x20 in the local copy.
            if((dirtyFlags & 0x16L) != 0) {
                if(viewModelLoadingState3) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                    // read (androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue) == (3) ? View.VISIBLE : View.GONE
                    viewModelLoadingStateViewModelLoadingState3Int8 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue) == (3)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        }
        // Visibility follows the loading state alone, applied under the same mask it was computed
        // with.
        if ((dirtyFlags & 0x16L) != 0) {

            this.noContentView.setVisibility(viewModelLoadingStateViewModelLoadingState3Int8);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.noContentView.setNoContentViewType(androidxDatabindingViewDataBindingSafeUnboxViewModelGetNoContentViewTypeGetValue);
        }
        // With a null view model, both the retry listener and the adapter are set to null.
        if ((dirtyFlags & 0x14L) != 0) {

            this.noContentView.setOnRefreshListener(viewModelRetryClickListener);
            this.sectionsDataRV.setAdapter(viewModelAdapter);
        }
    }
}
