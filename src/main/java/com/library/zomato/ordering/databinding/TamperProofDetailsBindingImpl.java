/*
 * Binds the tamper-proof details layout to a TamperProofViewModel and a close click listener,
 * turning the view model's loading state, error state, details and adapter into view updates.
 * Setters and LiveData change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits, clears them and recomputes just the view
 * properties whose inputs changed. Three LiveData objects are observed under local field ids 0 to
 * 2 and are re-registered on each pass, so a replaced view model or LiveData is tracked. The
 * constructor ends by invalidating everything so the first pass binds every view.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


public class TamperProofDetailsBindingImpl extends TamperProofDetailsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding tag to their slot in the bindings array: progressview
     * goes to slot 5 and barrier1 to slot 6.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 error-state LiveData, 0x2 loading state, 0x4 details LiveData, 0x8 view model,
     * 0x10 close listener, 0x20 full invalidation; higher bits exist only in the local copy during
     * executeBindings. The starting value is replaced by 0x20 when the constructor calls
     * invalidateAll, and every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressview, 5);
        sViewsWithIds.put(R.id.barrier1, 6);
    }

    public TamperProofDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root to fill a 7-slot array: slots 0 to 4 come from the layout's
        // binding tags and slots 5 and 6 from sViewsWithIds, and the private constructor casts
        // each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TamperProofDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields, matching ids 0, 1 and 2 in onFieldChange and
        // updateLiveDataRegistration; the view arguments must follow the superclass constructor's
        // order.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (com.zomato.ui.android.iconFonts.IconFont) bindings[2]
            , (com.zomato.ui.android.emptyStates.NoContentView) bindings[4]
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[1]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Clears the tags that were read while locating these views, so they no longer hold layout
        // markers.
        this.iconFont2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noContentView.setTag(null);
        this.pageTitle.setTag(null);
        this.sectionsDataRV.setTag(null);
        // Associates the root view with this binding object.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets every view property even before
        // any variable is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x20 is part of every mask tested in
                // executeBindings, so it already implies every other input bit.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment a setter or LiveData callback sets a bit until the next
            // executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Dispatches on the BR id and returns false for any id this layout does not declare, so
        // the caller can tell that the variable was ignored.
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
        // A null view model is accepted: executeBindings then treats every LiveData as absent,
        // giving 0 for the states, null for the adapter and an empty title. Bit 0x8 appears in
        // every view-model mask, so all derived views recompute.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setOnClickClose(android.view.View.OnClickListener OnClickClose) {
        // Bit 0x10 is tested only by mask 0x30, so a new listener rebinds the close icon and
        // nothing else.
        this.mOnClickClose = OnClickClose;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onClickClose);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration (0 error state, 1 loading
        // state, 2 details). Returning true asks for a rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetNoContentViewType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingState((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelTamperDetails((androidx.lifecycle.MutableLiveData<com.library.zomato.ordering.tamperproof.TamperProofDetails>) object, fieldId);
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
    private boolean onChangeViewModelTamperDetails(androidx.lifecycle.MutableLiveData<com.library.zomato.ordering.tamperproof.TamperProofDetails> ViewModelTamperDetails, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a change that arrives during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.library.zomato.ordering.tamperproof.TamperProofViewModel viewModel = mViewModel;
        android.view.View.OnClickListener onClickClose = mOnClickClose;
        java.lang.Integer viewModelLoadingStateGetValue = null;
        java.lang.Integer viewModelGetNoContentViewTypeGetValue = null;
        boolean viewModelTamperDetailsGetValue1 = false;
        com.library.zomato.ordering.tamperproof.TamperProofDetails viewModelTamperDetailsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoadingState = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelGetNoContentViewType = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelGetNoContentViewTypeGetValue = 0;
        java.lang.String viewModelTamperDetailsGetTitleViewModelTamperDetailsGetValue = null;
        com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter viewModelAdapter = null;
        boolean viewModelTamperDetailsGetTitleViewModelTamperDetailsGetValueViewModelTamperDetailsGetValue2 = false;
        androidx.lifecycle.MutableLiveData<com.library.zomato.ordering.tamperproof.TamperProofDetails> viewModelTamperDetails = null;
        android.view.View.OnClickListener viewModelRetryClickListener = null;
        java.lang.String pageTitleViewModelTamperDetailsGetTitleViewModelTamperDetailsGetValue = null;
        boolean viewModelLoadingStateViewModelLoadingState21 = false;
        boolean viewModelLoadingStateViewModelLoadingState3 = false;
        int viewModelLoadingStateViewModelLoadingState2Int8 = 0;
        int viewModelLoadingStateViewModelLoadingState3Int8 = 0;

        // Mask 0x2f holds every bit except 0x10, so a change to only the close listener skips all
        // view-model reads.
        if ((dirtyFlags & 0x2fL) != 0) {
        // The error state is recomputed on a view model change (0x8), an error LiveData change
        // (0x1) or full invalidation (0x20).
        if ((dirtyFlags & 0x29L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getNoContentViewType()
                        viewModelGetNoContentViewType = viewModel.getErrorState();
                    }
                    // Re-registers slot 0 against whatever LiveData is current, so a view model
                    // swap moves the observation to the new object.
                    updateLiveDataRegistration(0, viewModelGetNoContentViewType);


                    // A null LiveData or null value leaves the Integer null, and safeUnbox turns
                    // it into 0, so setNoContentViewType always receives an int.
                    if (viewModelGetNoContentViewType != null) {
                        // read viewModel.getNoContentViewType().getValue()
                        viewModelGetNoContentViewTypeGetValue = viewModelGetNoContentViewType.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getNoContentViewType().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelGetNoContentViewTypeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetNoContentViewTypeGetValue);
        }
        if ((dirtyFlags & 0x28L) != 0) {



                    // The adapter and retry listener are plain getters, not LiveData, so they are
                    // re-read only when the view model is replaced or everything is invalidated
                    // (0x28).
                    if (viewModel != null) {
                        // read viewModel.getAdapter()
                        viewModelAdapter = viewModel.getAdapter();
                        // read viewModel.getRetryClickListener()
                        viewModelRetryClickListener = viewModel.getRetryClickListener();
                    }
        }
        if ((dirtyFlags & 0x2aL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getLoadingState()
                        viewModelLoadingState = viewModel.getLoadingState();
                    }
                    // Slot 1 tracks the loading-state LiveData, so its changes set bit 0x2.
                    updateLiveDataRegistration(1, viewModelLoadingState);


                    // Example: a value of 1 shows the progress view and hides the no-content view;
                    // 3 does the reverse; 0 (which is also what a null value becomes through
                    // safeUnbox) or 2 hides both.
                    if (viewModelLoadingState != null) {
                        // read viewModel.getLoadingState().getValue()
                        viewModelLoadingStateGetValue = viewModelLoadingState.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoadingState().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingStateGetValue);


                    // read androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue == 1
                    viewModelLoadingStateViewModelLoadingState21 = (androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue) == (1);
                    // read androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue == 3
                    viewModelLoadingStateViewModelLoadingState3 = (androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue) == (3);
            // The outcome of each comparison is recorded only as extra bits in the local
            // dirtyFlags copy, never in mDirtyFlags.
            if((dirtyFlags & 0x2aL) != 0) {
                if(viewModelLoadingStateViewModelLoadingState21) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x2aL) != 0) {
                if(viewModelLoadingStateViewModelLoadingState3) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                    // read (androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue) == (1) ? View.VISIBLE : View.GONE
                    viewModelLoadingStateViewModelLoadingState2Int8 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue) == (1)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read (androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue) == (3) ? View.VISIBLE : View.GONE
                    viewModelLoadingStateViewModelLoadingState3Int8 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue) == (3)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // The details and title are recomputed on a details LiveData change (0x4), a view model
        // change or full invalidation.
        if ((dirtyFlags & 0x2cL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getTamperDetails()
                        viewModelTamperDetails = viewModel.getDetailsLiveData();
                    }
                    // Slot 2 tracks the details LiveData, so its changes set bit 0x4.
                    updateLiveDataRegistration(2, viewModelTamperDetails);


                    if (viewModelTamperDetails != null) {
                        // read viewModel.getTamperDetails().getValue()
                        viewModelTamperDetailsGetValue = viewModelTamperDetails.getValue();
                    }


                    // read (viewModel.getTamperDetails().getValue()) != (null)
                    viewModelTamperDetailsGetValue1 = (viewModelTamperDetailsGetValue) != (null);
            // Bit 0x80 means the details are non-null, and it gates the title read below so
            // getTitle is called only on a non-null object.
            if((dirtyFlags & 0x2cL) != 0) {
                if(viewModelTamperDetailsGetValue1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x80L) != 0) {

                        if (viewModelTamperDetailsGetValue != null) {
                            // read viewModel.getTamperDetails().getValue().getTitle()
                            viewModelTamperDetailsGetTitleViewModelTamperDetailsGetValue = viewModelTamperDetailsGetValue.getTitle();
                        }


                        // read (title) != (null)
                        viewModelTamperDetailsGetTitleViewModelTamperDetailsGetValueViewModelTamperDetailsGetValue2 = (viewModelTamperDetailsGetTitleViewModelTamperDetailsGetValue) != (null);
            }


        // read (details != null) && (details.getTitle() != null)
        viewModelTamperDetailsGetTitleViewModelTamperDetailsGetValueViewModelTamperDetailsGetValue2 = viewModelTamperDetailsGetTitleViewModelTamperDetailsGetValueViewModelTamperDetailsGetValue2 && viewModelTamperDetailsGetValue1;
            // Bit 0x2000 carries "details and title both non-null", which gates the second title
            // read used for the page text.
            if((dirtyFlags & 0x2cL) != 0) {
                if(viewModelTamperDetailsGetTitleViewModelTamperDetailsGetValueViewModelTamperDetailsGetValue2) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

        if ((dirtyFlags & 0x2000L) != 0) {



                    if (viewModelTamperDetailsGetValue != null) {
                        // read viewModel.getTamperDetails().getValue().getTitle()
                        pageTitleViewModelTamperDetailsGetTitleViewModelTamperDetailsGetValue = viewModelTamperDetailsGetValue.getTitle();
                    }
        }
        // Example: null details give ""; details whose title is "Order" give "Order"; details with
        // a null title give "". So pageTitle never receives null.
        if ((dirtyFlags & 0x2cL) != 0) {
            // read (details != null) && (details.getTitle() != null) ? details.getTitle() : ""
            pageTitleViewModelTamperDetailsGetTitleViewModelTamperDetailsGetValue = ((viewModelTamperDetailsGetTitleViewModelTamperDetailsGetValueViewModelTamperDetailsGetValue2) ? (pageTitleViewModelTamperDetailsGetTitleViewModelTamperDetailsGetValue) : (""));
        }
        }
        }
        // The close icon's listener depends only on the close-listener variable, not on the view
        // model.
        if ((dirtyFlags & 0x30L) != 0) {

            this.iconFont2.setOnClickListener(onClickClose);
        }
        // Uses the same mask as the loading-state computation, so both visibilities are always
        // applied together from one value.
        if ((dirtyFlags & 0x2aL) != 0) {

            this.noContentView.setVisibility(viewModelLoadingStateViewModelLoadingState3Int8);
            this.progressview.setVisibility(viewModelLoadingStateViewModelLoadingState2Int8);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.noContentView.setNoContentViewType(androidxDatabindingViewDataBindingSafeUnboxViewModelGetNoContentViewTypeGetValue);
        }
        // With a null view model, both the retry listener and the adapter are set to null.
        if ((dirtyFlags & 0x28L) != 0) {

            this.noContentView.setOnRefreshListener(viewModelRetryClickListener);
            this.sectionsDataRV.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // The binding adapter compares the new text with the current text and skips setText
            // when they match.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pageTitle, pageTitleViewModelTamperDetailsGetTitleViewModelTamperDetailsGetValue);
        }
    }
}
