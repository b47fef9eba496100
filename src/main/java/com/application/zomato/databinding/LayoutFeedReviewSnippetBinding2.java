/*
 * Binds a ReviewViewModel to a single ReviewTextSnippetForSocial that is the layout's root.
 * setViewModel starts observing the model and marks it dirty, and change callbacks set one dirty
 * bit per watched property. executeBindings takes and clears the bit set under the object's lock
 * and pushes only the values whose bits are set onto the snippet. Bit 0x1 is a new or wholly
 * changed model, 0x2 and 0x4 come from field ids 778 and 576, and 0x8 is the full refresh set by
 * invalidateAll.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.snippets.ReviewTextSnippetForSocial;

public class LayoutFeedReviewSnippetBinding2 extends LayoutFeedReviewSnippetBinding {

    /**
     * Guarded by synchronized(this); all bits are set until the constructor's invalidateAll sets
     * it to 0x8.
     */
    private long mDirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final ReviewTextSnippetForSocial reviewTextSnippet;

    public LayoutFeedReviewSnippetBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutFeedReviewSnippetBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.reviewTextSnippet = (ReviewTextSnippetForSocial) bindings[0];
        this.reviewTextSnippet.setTag(null);
        setRootTag(root);
        // Schedules a first full pass so every snippet setter runs once, with null and zero values
        // if no model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than the one setViewModel also announces returns false.
        if (857 == variableId) {
            setViewModel((com.application.zomato.user.feed.ui.rv.viewmodel.ReviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.application.zomato.user.feed.ui.rv.viewmodel.ReviewViewModel ViewModel) {
        // Moves observation to the new model at local slot 0 so its property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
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
                return onViewModelChange((com.application.zomato.user.feed.ui.rv.viewmodel.ReviewViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(com.application.zomato.user.feed.ui.rv.viewmodel.ReviewViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 778) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 576) {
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
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving mid-pass sets a fresh
            // bit and is bound on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPhotoType = 0;
        com.zomato.zdatakit.callbacks.ClickListener externalUrlClickListener = null;
        boolean isCollapsed = false;
        com.zomato.zdatakit.restaurantModals.Review reviewViewModelReview = null;
        com.application.zomato.user.feed.ui.rv.viewmodel.ReviewViewModel viewModel = this.viewModel;
        com.zomato.zdatakit.callbacks.ClickListener reviewClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0x9 is the model or full-refresh bit, so the listeners and photo type, which have no
            // notification of their own, are re-read only when the model is replaced or everything
            // is invalidated.
            if ((dirtyFlags & 0x9L) != 0) {

                if (viewModel != null) {
                    // read viewModel.reviewClickListener
                    reviewClickListener = viewModel.getReviewClickListener();
                    // read viewModel.externalUrlClickListener
                    externalUrlClickListener = viewModel.getExternalUrlClickListener();
                    // read viewModel.photoType
                    viewModelPhotoType = viewModel.getPhotoType();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.review
                    reviewViewModelReview = viewModel.getReview();
                }
        }
        // Example: a 778 notification leaves dirtyFlags at 0x2; 0x2 & 0xb is nonzero, so
        // isCollapsed is re-read and setTruncateText runs, while 0x2 & 0x9 and 0x2 & 0xd are 0, so
        // nothing else changes.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isCollapsed
                    isCollapsed = viewModel.isCollapsed();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.reviewTextSnippet.setTruncateText(isCollapsed);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.reviewTextSnippet.setPhotoType(viewModelPhotoType);
            this.reviewTextSnippet.setOnFullPostClick(externalUrlClickListener);
            this.reviewTextSnippet.setReviewTextClickListener(reviewClickListener);
            this.reviewTextSnippet.setOnReviewImageClickListeners(viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs for the model, field 576 or a full refresh; with no model, both the review and
            // the model passed here are null.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.bindSocialReview(this.reviewTextSnippet, reviewViewModelReview, viewModel);
        }
    }
}
