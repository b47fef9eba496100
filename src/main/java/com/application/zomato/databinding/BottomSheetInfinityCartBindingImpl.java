/*
 * Binds an InfinityCartViewModel to the infinity cart bottom sheet: the constructor maps the
 * inflated views into an array by index, passes most of them to the base class and keeps the root
 * and title itself. Calling setViewModel stores the model, sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the dirty bits, reads title, adapter and item animator
 * from the model, and pushes them into tvTitle and itemsRecyclerView. The two included layouts are
 * invalidated, checked for pending work, given the lifecycle owner and bound together with this
 * one.
 */
package com.application.zomato.databinding;

import android.view.View;

public class BottomSheetInfinityCartBindingImpl extends BottomSheetInfinityCartBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 19 to match the bindings array; the two included layouts sit under view 0 and fill
        // slots 3 and 4 of that array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[]{"layout_loader_error", "layout_pg_failure"},
            new int[]{3, 4},
            new int[]{com.application.zomato.R.layout.layout_loader_error, com.application.zomato.R.layout.layout_pg_failure});
        // Views found by resource id take slots 5 to 18; slots 0 to 2 are the views located by tag
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.application.zomato.R.id.cl_booking, 5);
        sViewsWithIds.put(com.application.zomato.R.id.tv_book_for_label, 6);
        sViewsWithIds.put(com.application.zomato.R.id.tv_change, 7);
        sViewsWithIds.put(com.application.zomato.R.id.view_cart_shadow, 8);
        sViewsWithIds.put(com.application.zomato.R.id.cart_action_container, 9);
        sViewsWithIds.put(com.application.zomato.R.id.cl_message_container, 10);
        sViewsWithIds.put(com.application.zomato.R.id.if_cart_message, 11);
        sViewsWithIds.put(com.application.zomato.R.id.tv_cart_message_title, 12);
        sViewsWithIds.put(com.application.zomato.R.id.tv_cart_message_subtitle, 13);
        sViewsWithIds.put(com.application.zomato.R.id.cart_infinity, 14);
        sViewsWithIds.put(com.application.zomato.R.id.cl_error_container, 15);
        sViewsWithIds.put(com.application.zomato.R.id.if_cart_error_message, 16);
        sViewsWithIds.put(com.application.zomato.R.id.tv_cart_error_message_title, 17);
        sViewsWithIds.put(com.application.zomato.R.id.tv_cart_error_message_subtitle, 18);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Read only through its index in the bindings array, so no public field exposes it.
     */
    private final com.zomato.ui.lib.atom.ZTextView tvTitle;

    /**
     * mapBindings walks the inflated tree once and returns the 19 views in slot order; the private
     * constructor then casts each slot.
     */
    public BottomSheetInfinityCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed to super is the count of local observable fields, matching the two cases
     * handled in onFieldChange.
     */
    private BottomSheetInfinityCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.library.zomato.ordering.menucart.NewCartButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[16]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[11]
            , (com.application.zomato.databinding.LoaderErrorBinding) bindings[3]
            , (com.application.zomato.databinding.FailureStateBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[6]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[18]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[17]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[13]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[12]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[7]
            , (android.view.View) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag that located each bound view is cleared once the view sits in the bindings
        // array.
        this.rootLayout.setTag(null);
        this.tvTitle = (com.zomato.ui.lib.atom.ZTextView) bindings[1];
        this.tvTitle.setTag(null);
        this.itemsRecyclerView.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs last so that every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    /**
     * Sets only the 0x8 bit, which every mask in executeBindings includes, so the next pass
     * rewrites every bound value; the included bindings are invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        layoutLoaderError.invalidateAll();
        layoutPgFailure.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has dirty bits or if either included binding has its
     * own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutLoaderError.hasPendingBindings()) {
            return true;
        }
        if (layoutPgFailure.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 857 is accepted; any other id leaves the binding unchanged and returns false, and a
     * value of the wrong type for 857 throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (857 == variableId) {
            setViewModel((com.application.zomato.infinity.cart.viewmodels.InfinityCartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 falls inside the 0xc mask, so the next pass re-reads title, adapter and animator;
     * the model is not registered as an observable here, so later changes inside the model rebind
     * only through another setViewModel or invalidateAll.
     */
    @Override
    public void setViewModel(com.application.zomato.infinity.cart.viewmodels.InfinityCartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Sends the change on under the same id that setVariable accepts, for anyone observing
        // this binding.
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    /**
     * Passes the owner on to both included bindings so they observe with the same owner as the
     * parent.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutLoaderError.setLifecycleOwner(lifecycleOwner);
        layoutPgFailure.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the failure-state layout and 1 the loader-error layout; any other id is
     * ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLayoutPgFailureChanged(((com.application.zomato.databinding.FailureStateBinding) object), fieldId);
            case 1 :
                return onLayoutLoaderErrorChanged(((com.application.zomato.databinding.LoaderErrorBinding) object), fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1, and that bit lies outside the 0xc mask, so the pass that
     * follows rebinds the included layouts and leaves the title and list untouched.
     */
    private boolean onLayoutPgFailureChanged(com.application.zomato.databinding.FailureStateBinding LayoutPgFailure, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Works like the failure-state handler but sets bit 0x2, which is likewise outside the 0xc
     * mask.
     */
    private boolean onLayoutLoaderErrorChanged(com.application.zomato.databinding.LoaderErrorBinding LayoutLoaderError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Worked example: after setViewModel the snapshot is 0x4, and 0x4 & 0xc is nonzero, so all
     * three values are read and applied; after a child change alone the snapshot is 0x1 or 0x2,
     * and only the included layouts are bound.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change flagged while binding runs
        // stays set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter androidxDatabindingViewDataBindingSafeUnboxViewModelAdapter = null;
        com.application.zomato.infinity.cart.viewmodels.InfinityCartViewModel viewModel = mViewModel;
        androidx.recyclerview.widget.RecyclerView.ItemAnimator androidxDatabindingViewDataBindingSafeUnboxViewModelItemAnimator = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelTitle = null;

        // With a null model the three locals stay null, and null is written to the title, adapter
        // and animator.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.adapter
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAdapter = viewModel.getAdapter();
                    // read viewModel.title
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTitle = viewModel.getTitle();
                    // read viewModel.itemAnimator
                    androidxDatabindingViewDataBindingSafeUnboxViewModelItemAnimator = viewModel.getItemAnimator();
                }
        }
        // Same mask as the read step, so values are written only in a pass where they were just
        // read.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, androidxDatabindingViewDataBindingSafeUnboxViewModelTitle);
            this.itemsRecyclerView.setAdapter(androidxDatabindingViewDataBindingSafeUnboxViewModelAdapter);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setRecyclerItemAnimator(this.itemsRecyclerView, androidxDatabindingViewDataBindingSafeUnboxViewModelItemAnimator);
        }
        // Included layouts are bound after this layout's own views, in every pass whatever the
        // dirty bits.
        executeBindingsOn(layoutLoaderError);
        executeBindingsOn(layoutPgFailure);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutPgFailure
        flag 1 (0x2L): layoutLoaderError
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
