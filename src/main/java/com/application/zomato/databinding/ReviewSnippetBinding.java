/*
 * Binds a review list item to a ReviewViewModel through a user snippet at the top and a
 * review-text snippet below it. A click on the user snippet is routed through an ItemClickListener
 * to onItemClick, which opens the user profile. Setting the model or a change reported by it sets
 * bit 1, and full invalidation sets bit 2. executeBindings rebinds the snippet data on either bit,
 * but installs the click listener only on bit 2.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList;
import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewViewModel;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.restaurantModals.Review;

public class ReviewSnippetBinding extends UserReviewSnippetBinding implements ItemClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means that every mapped view is found through a binding tag rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final NitroUserSnippet mboundView1;
    /**
     * Forwards clicks on the user snippet to onItemClick. It is created once in the constructor
     * and reused on every bind.
     */
    private final View.OnClickListener mCallback30;
    private long mDirtyFlags;
    public ReviewSnippetBinding(DataBindingComponent bindingComponent, View view) {
        // There are three slots: 0 for the root container, 1 for the user snippet and 2 for the
        // review-text snippet.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private ReviewSnippetBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 1 gives the view model observable slot 0.
        super(bindingComponent, view, 1, (ReviewTextSnippetForList) bindings[2]);
        this.mDirtyFlags = -1L;
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.mboundView1 = (NitroUserSnippet) bindings[1];
        this.mboundView1.setTag(null);
        this.snippet.setTag(null);
        setRootTag(view);
        // The value 1 is passed to ItemClickListener as the position argument, and onItemClick
        // ignores it.
        this.mCallback30 = new ItemClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is full invalidation and bit 1 is a model change. The masks 3 and 2 in
            // executeBindings test these bits.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) return true;
            else return false;
        }
    }
    @Override
    public final void onItemClick(int position, View view) {
        ReviewViewModel reviewViewModel = this.mViewModel;
        // The model is read at click time, so the click listener itself never needs to be rebound
        // when the model changes. A null model makes the click do nothing.
        if((reviewViewModel != null) ? true : false) {
            reviewViewModel.openUserProfile();
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if(857 == variableId) {
            setViewModel((ReviewViewModel) variable);
            return variableSet;
        }
        variableSet = false;
        return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ClickListener clickListener;
        ClickListener clickListener3;
        Review review;
        UserSnippetData userSnippetData = null;
        // The flags are taken and cleared under the lock, so a change during the bind is kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ReviewViewModel reviewViewModel = this.mViewModel;
        // Mask 3 is either bit. With a null model, the review, user snippet data and both
        // listeners stay null, and they are pushed as null to clear the views.
        long j2 = dirtyFlags & 3;
        if(j2 != 0 && reviewViewModel != null) {
            review = reviewViewModel.getReview();
            userSnippetData = reviewViewModel.getUserSnippet();
            clickListener = reviewViewModel.getUserClickListener();
            clickListener3 = reviewViewModel.getReviewClickListener();
        } else {
            review = null;
            clickListener = null;
            clickListener3 = null;
        }
        // Only full invalidation sets the listener, because the listener does not depend on which
        // model is bound.
        if((dirtyFlags & 2) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback30);
        }
        if(j2 != 0) {
            // The view model itself is passed as the follow-button handler and the review-image
            // click handler, so these also become null when no model is set.
            this.mboundView1.setFollowButtonClickInterface(reviewViewModel);
            this.mboundView1.setUserSnippetData(userSnippetData);
            this.snippet.setOnFullPostClick(clickListener3);
            this.snippet.setReviewTextClickListener(clickListener);
            this.snippet.setOnReviewImageClickListeners(reviewViewModel);
            // bindReviewData receives the same model instance that supplied the review.
            ReviewTextSnippetForList.bindReviewData(this.snippet, review, reviewViewModel);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot 0 is the only registered observable, so any other slot is ignored.
        if(localFieldId == 0) {
            changed = onViewModelChanged((ReviewViewModel) object, fieldId);
        }
        return changed;
    }
    private boolean onViewModelChanged(ReviewViewModel reviewViewModel, int fieldId) {
        boolean changed = false;
        // Field id 0 is the data-binding id for "all properties". Changes to individual properties
        // do not trigger a rebind here.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }
            changed = true;
        }
        return changed;
    }
    @Override
    public void setViewModel(ReviewViewModel reviewViewModel) {
        // Registering in slot 0 replaces any earlier observed model, so only the current model's
        // changes reach onFieldChange.
        updateRegistration(0, reviewViewModel);
        this.mViewModel = reviewViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of this binding with the same id that setVariable accepts, then
        // schedules the pass that applies bit 1.
        notifyPropertyChanged(857);
        super.requestRebind();
    }
}
