/*
 * Binds an observed ReviewItemViewModel to a review text snippet. The model is registered in
 * observable slot 0 and its property changes set dirty bits. Each pass reads the review and the
 * click handler and hands both to ReviewTextSnippetForList.bindReviewData. Every bit it uses lies
 * in the single mask 0xf, so any change rebinds the whole snippet.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.review.display.viewmodel.ReviewItemViewModel;
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList;
import com.zomato.zdatakit.callbacks.ItemSelectionListener;
import com.zomato.zdatakit.restaurantModals.Review;

public class ReviewTextSnippetLayoutBinding2 extends ReviewTextSnippetLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // control flags
    private long mDirtyFlags = -1L;


    public ReviewTextSnippetLayoutBinding2(DataBindingComponent bindingComponent, View root) {
        // One slot: the snippet is the layout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ReviewTextSnippetLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings){
        super(bindingComponent, root, 1
            , (ReviewTextSnippetForList) bindings[0]
            );
        this.reviewTextSnippet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidateAll bit. It falls within 0xf, so the first pass binds even
                // with no model.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 857 is handled; other ids return false.
        if (857 == variableId) {
            setViewModel((ReviewItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ReviewItemViewModel ViewModel) {
        // Moves observation to the new model; null only drops the old registration.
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
                return onViewModelChange((ReviewItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(ReviewItemViewModel ViewModel, int fieldId) {
        // Field id 0 (all properties) raises 0x1, 576 raises 0x2 and 844 raises 0x4. Other ids
        // return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 576) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 844) {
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
            dirtyFlags = mDirtyFlags;
            // Copies and zeroes the flags under the lock, so bits raised during this pass survive
            // for the next one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.review
        Review viewModelReview = null;
        // viewModel.objectClickHandler
        ItemSelectionListener viewModelObjectClickHandler = null;
        // viewModel
        ReviewItemViewModel viewModel = mViewModel;

        // Example: a change with field id 576 sets 0x2, and 0x2 & 0xf is nonzero, so both the
        // review and the click handler are read again even if only one changed.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.review
                    viewModelReview = viewModel.getReview();
                    // read viewModel.objectClickHandler
                    viewModelObjectClickHandler = viewModel.getObjectClickHandler();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // With no model both arguments are null and are still passed on.
            ReviewTextSnippetForList.bindReviewData(this.reviewTextSnippet, viewModelReview, viewModelObjectClickHandler);
        }
    }
}
