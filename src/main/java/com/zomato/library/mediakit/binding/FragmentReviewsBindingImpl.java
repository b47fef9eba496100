/*
 * Keeps the reviews screen in step with a ReviewListViewModel. setViewModel, and the property
 * callbacks routed through onFieldChange, set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and re-reads only the getters whose views
 * depend on a set bit. Bit 0x1 stands for the whole model, 0x2 for emptyViewVisible, 0x4 for
 * noContentType and 0x8 for a full invalidation, so each view group is guarded by a mask that
 * joins its own bit with 0x1 and 0x8.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Switches between the reviews list and the empty state and fills the empty state from
 * ReviewListViewModel.
 */
public class FragmentReviewsBindingImpl extends FragmentReviewsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // bit flags of pending rebinds
    private long mDirtyFlags = -1L;

    public FragmentReviewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: 0 is the root FrameLayout, 1 the RecyclerView and 2 the
        // NoContentView. There is no id table, so all three are found through their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentReviewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves registration slot 0 for the view model.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (com.zomato.ui.android.emptyStates.NoContentView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Removes the binding tags left by inflation, now that the views are mapped.
        this.container.setTag(null);
        this.emptyView.setTag(null);
        this.recyclerView.setTag(null);

        setRootTag(root);
        // Makes the first pass bind every view, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already passes every mask in
                // executeBindings.
                mDirtyFlags = 0x8L;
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
        // Only BR.viewModel is recognised. Any other id returns false, which tells the caller the
        // variable was not consumed.
        if (com.zomato.library.mediakit.BR.viewModel == variableId) {
            setViewModel((com.zomato.library.mediakit.reviews.display.viewmodel.ReviewListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zomato.library.mediakit.reviews.display.viewmodel.ReviewListViewModel ViewModel) {
        // Moves the slot-0 observer from any previous model to this one, so this model's property
        // notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 makes every view group dirty, because all three masks include it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zomato.library.mediakit.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, and it holds the view model.
                return onViewModelChanged((com.zomato.library.mediakit.reviews.display.viewmodel.ReviewListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.zomato.library.mediakit.reviews.display.viewmodel.ReviewListViewModel ViewModel, int fieldId) {
        // A BR._all notification is treated like a new model, so every group rebinds.
        if (fieldId == com.zomato.library.mediakit.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.zomato.library.mediakit.BR.emptyViewVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.zomato.library.mediakit.BR.noContentType) {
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
        // Takes and resets the flags under the lock, so changes that arrive during the pass set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmptyViewMessage = null;
        boolean viewModelRefreshButtonVisibility = false;
        boolean viewModelIsEmptyViewVisible = false;
        android.view.View.OnClickListener viewModelClickListener = null;
        java.lang.String viewModelRefreshButtonMessageText = null;
        int viewModelNoContentType = 0;
        com.zomato.library.mediakit.reviews.display.viewmodel.ReviewListViewModel viewModel = mViewModel;
        int viewModelIsEmptyViewVisibleViewGONE = 0;
        int viewModelIsEmptyViewVisibleViewVISIBLE = 0;

        // 0xf covers every bit that can be set from outside. When none is set, no getter is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x8|0x2|0x1. Visibility is read from isProgressVisible(). With a null model
            // it stays false, so the empty view is hidden and the list is shown.
            if (((dirtyFlags & 0xbL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isEmptyViewVisible
                        viewModelIsEmptyViewVisible = viewModel.isProgressVisible();
                    }
                if((dirtyFlags & 0xbL) != 0) {
                    if(viewModelIsEmptyViewVisible) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.isEmptyViewVisible ? View.GONE : View.VISIBLE
                    viewModelIsEmptyViewVisibleViewGONE = ((viewModelIsEmptyViewVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.isEmptyViewVisible ? View.VISIBLE : View.GONE
                    viewModelIsEmptyViewVisibleViewVISIBLE = ((viewModelIsEmptyViewVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x9 is 0x8|0x1. These four values have no property bit of their own, so they refresh
            // only on a new model, on BR._all or on invalidateAll. The refresh text comes from
            // getSubtitle() and the button visibility from isFooterVisible().
            if (((dirtyFlags & 0x9L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.clickListener
                        viewModelClickListener = viewModel.getClickListener();
                        // read viewModel.refreshButtonMessageText
                        viewModelRefreshButtonMessageText = viewModel.getSubtitle();
                        // read viewModel.refreshButtonVisibility
                        viewModelRefreshButtonVisibility = viewModel.isFooterVisible();
                        // read viewModel.emptyViewMessage
                        viewModelEmptyViewMessage = viewModel.getEmptyText();
                    }
            }
            // 0xd is 0x8|0x4|0x1. A null model leaves the type at 0.
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.noContentType
                        viewModelNoContentType = viewModel.getSelectedPosition();
                    }
            }
        }
        // Example: a BR.emptyViewVisible notification sets only 0x2, so only this block runs. If
        // isProgressVisible() returns true, the empty view becomes VISIBLE and the RecyclerView
        // GONE. The two views always get opposite visibilities.
        if ((dirtyFlags & 0xbL) != 0) {

            this.emptyView.setVisibility(viewModelIsEmptyViewVisibleViewVISIBLE);
            this.recyclerView.setVisibility(viewModelIsEmptyViewVisibleViewGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.emptyView.setMessage(viewModelEmptyViewMessage);
            this.emptyView.setRefreshButtonMessageText(viewModelRefreshButtonMessageText);
            this.emptyView.setOnRefreshListener(viewModelClickListener);
            this.emptyView.setRefreshButtonVisibility(viewModelRefreshButtonVisibility);
            // The RecyclerView is attached to the current model on the same trigger as the
            // empty-state texts, so swapping the model rewires both. The model passed here may be
            // null.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.attachToRecyclerView(this.recyclerView, viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.emptyView.setNoContentViewType(viewModelNoContentType);
        }
    }
}
