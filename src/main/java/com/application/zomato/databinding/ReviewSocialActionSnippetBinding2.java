/*
 * Keeps a social action snippet in step with an observed ReviewSocialActionViewModel. Like,
 * comment and share clicks go to the view model's handlers, and the snippet shows the review's
 * liked state, counts and impression. Property changes arrive through onFieldChange as dirty bits.
 * executeBindings takes and clears those bits under the lock, then pushes only the pieces whose
 * masks they hit.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.review.display.viewmodel.ReviewSocialActionViewModel;
import com.zomato.ui.android.snippets.SocialActionSnippet;
import com.zomato.zdatakit.callbacks.ClickListener;

/**
 * Binds one ReviewSocialActionViewModel to a social action snippet. Each listener and the counts are
 * refreshed only when their own property changes.
 */
public class ReviewSocialActionSnippetBinding2 extends ReviewSocialActionSnippetBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // control flags
    private long mDirtyFlags = -1L;


    public ReviewSocialActionSnippetBinding2(DataBindingComponent bindingComponent, View root) {
        // One slot: the snippet is the root view, so there are no ids or includes to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ReviewSocialActionSnippetBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings){
        super(bindingComponent, root, 1
            , (SocialActionSnippet) bindings[0]
            );
        // Clears the tag mapBindings used to find the root.
        this.socialActionSnippet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every mask in executeBindings, so this forces every listener and
                // value to be pushed again.
                mDirtyFlags = 0x100L;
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
            setViewModel((ReviewSocialActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ReviewSocialActionViewModel ViewModel) {
        // Registers the model in observable slot 0 so its property changes reach onFieldChange; a
        // null model only drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 lies in every mask, so a new model refreshes all listeners, the liked state and
            // the counts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((ReviewSocialActionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(ReviewSocialActionViewModel ViewModel, int fieldId) {
        // Field id 0 means all properties changed and raises 0x1. The others raise one bit each:
        // 125 raises 0x2, 129 raises 0x4, 303 raises 0x8, 338 raises 0x10, 339 raises 0x20, 347
        // raises 0x40 and 637 raises 0x80. Unknown ids return false and schedule no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 129) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 303) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 338) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 339) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 347) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 637) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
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
        // viewModel.secondaryItems
        ClickListener viewModelSecondaryItems = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getUserId()
        int viewModelUserId = 0;
        // viewModel.primaryItems
        ClickListener viewModelPrimaryItems = null;
        // viewModel.getTitle()
        String viewModelTitle = null;
        // viewModel.getFeedType()
        int viewModelFeedType = 0;
        // viewModel
        ReviewSocialActionViewModel viewModel = mViewModel;
        // viewModel.isExpertEnabled()
        boolean viewModelIsExpertEnabled = false;
        // viewModel.headerItems
        ClickListener viewModelHeaderItems = null;
        // viewModel.footerItems
        ClickListener viewModelFooterItems = null;



        // 0x1ff is every bit this class raises, from 0x1 to 0x100.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // The share listener mask 0x181 covers the model, field 637 and invalidateAll. Each
            // pass that hits it creates a new lambda capturing the local viewModel, not the field.
            if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.secondaryItems
                    viewModelSecondaryItems = v -> viewModel.onShareClick();
                }
            }
            // Computed once here and reused by the remaining blocks of this pass.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Likes, impression and comment count are read together because a single updateCounts call
            // needs all three.
            if ((dirtyFlags & 0x14dL) != 0) {



                // With no view model or review the counts are 0 and the impression null.
                if (viewModelJavaLangObjectNull) {
                    // Example: a change with field id 129 sets 0x4. 0x4 & 0x14d is nonzero, so the
                    // counts are read again, while masks 0x181, 0x121, 0x101, 0x103 and 0x111 miss
                    // 0x4, so no listener is replaced.
                    if (viewModel.getReview() != null) {
                        // the review's likes, comments and impression
                        viewModelUserId = viewModel.getReview().getLikesCount();
                        viewModelTitle = viewModel.getReview().getImpression();
                        viewModelFeedType = viewModel.getReview().getAllCommentsCount();
                    }
                }
            }
            // Like button listener; mask 0x121 covers the model, field 339 and invalidateAll.
            if ((dirtyFlags & 0x121L) != 0) {

                if (viewModelJavaLangObjectNull) {
                    // read viewModel.primaryItems
                    viewModelPrimaryItems = v -> viewModel.onLikeClick();
                }
            }
            // The liked state has no field-specific bit. Only a new model, field id 0 or
            // invalidateAll (mask 0x101) refresh it.
            if ((dirtyFlags & 0x101L) != 0) {
                    // read viewModel.isExpertEnabled()
                    viewModelIsExpertEnabled = false;
                // Stays false when the model has no review.
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.isExpertEnabled()
                    viewModelIsExpertEnabled = viewModel.getReview() != null && viewModel.getReview().isLikedByBrowser();
                }
            }
            // Comment button listener; mask 0x103 covers the model, field 125 and invalidateAll.
            if ((dirtyFlags & 0x103L) != 0) {

                if (viewModelJavaLangObjectNull) {
                    // read viewModel.headerItems
                    viewModelHeaderItems = v -> viewModel.onCommentClick();
                }
            }
            // The like-and-comment view gets its own lambda on mask 0x111 (field 338). It also
            // calls onCommentClick, so either listener can be refreshed without the other.
            if ((dirtyFlags & 0x111L) != 0) {

                if (viewModelJavaLangObjectNull) {
                    // read viewModel.footerItems
                    viewModelFooterItems = v -> viewModel.onCommentClick();
                }
            }
        }
        if ((dirtyFlags & 0x103L) != 0) {

            // Receives null when no model is set.
            this.socialActionSnippet.setOnCommentButtonClickListener(viewModelHeaderItems);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.socialActionSnippet.setOnLikeAndCommentViewClickListener(viewModelFooterItems);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.socialActionSnippet.setOnLikeButtonClickListener(viewModelPrimaryItems);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            this.socialActionSnippet.setLiked(viewModelIsExpertEnabled);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.socialActionSnippet.setOnShareButtonClickListener(viewModelSecondaryItems);
        }
        if ((dirtyFlags & 0x14dL) != 0) {

            // Arguments go in the order likes count, comments count, impression.
            SocialActionSnippet.updateCounts(this.socialActionSnippet, viewModelUserId, viewModelFeedType, viewModelTitle);
        }
    }
}
