/*
 * Binds a FeedReviewViewModel to a review feed item: a header snippet, a review-text snippet and
 * two included bindings. Changes to the view model set bits in dirtyFlags: 1 when the whole model
 * changes, 2 for property 215, 4 for property 576, and 8 on invalidateAll. executeBindings writes
 * only the values whose mask matches, then runs both included bindings, which also receive the
 * model, the lifecycle owner and invalidation.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.user.profile.viewModel.FeedReviewViewModel;
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList;
import com.zomato.ui.android.binding.ModelBinding;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.callbacks.ItemSelectionListener;
import com.zomato.zdatakit.callbacks.PositionClickListener;
import com.zomato.zdatakit.restaurantModals.Review;

public class LayoutFeedReviewBinding extends FeedReviewBinding {
    /**
     * The two included layouts sit in the root view at slots 3 and 4 of the 5 binding slots.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * No views are located by id; every view comes from a binding tag or an include.
     */
    private static final SparseIntArray viewsWithIds;
    // Bit set of bindings that still have to be executed
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    private final UserProfileItemBinding socialSnippet;
    private final ModelBinding bottomLayout;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in either included binding also counts as pending here.
        if (this.socialSnippet.hasPendingBindings()) {
            return true;
        }
        return this.bottomLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is in every mask that executeBindings tests (15, 13, 11 and 9), so the next pass
            // refreshes everything.
            this.dirtyFlags = 8L;
        }
        this.socialSnippet.invalidateAll();
        this.bottomLayout.invalidateAll();
        requestRebind();
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_feed_social_snippet", "layout_feed_bottom"}, new int[]{3, 4}, new int[]{R.layout.layout_feed_social_snippet, R.layout.layout_feed_bottom});
        viewsWithIds = null;
    }

    public LayoutFeedReviewBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    private LayoutFeedReviewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the single observable slot, which holds the view model.
        super(bindingComponent, view, 1, (FeedHeaderSnippet) bindings[1], (ReviewTextSnippetForList) bindings[2]);
        this.dirtyFlags = -1L;
        this.feedHeader.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        UserProfileItemBinding userProfileItemBinding = (UserProfileItemBinding) bindings[3];
        this.socialSnippet = userProfileItemBinding;
        // Marks the included binding as contained in this one; the same is done for the bottom
        // layout below.
        setContainedBinding(userProfileItemBinding);
        ModelBinding modelBinding = (ModelBinding) bindings[4];
        this.bottomLayout = modelBinding;
        setContainedBinding(modelBinding);
        this.reviewTextSnippet.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 857 is the only variable this layout accepts.
        if (857 != variableId) {
            return false;
        }
        setViewModel((FeedReviewViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(FeedReviewViewModel feedReviewViewModel) {
        // Registering the model in slot 0 routes its property changes to onViewModelChanged.
        updateRegistration(0, feedReviewViewModel);
        this.viewModel = feedReviewViewModel;
        synchronized (this) {
            // Bit 1 is in every mask, so a new model recomputes all values.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.socialSnippet.setLifecycleOwner(lifecycleOwner);
        this.bottomLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot; any other slot returns false.
        if (localFieldId != 0) {
            return false;
        }
        return onViewModelChanged((FeedReviewViewModel) object, fieldId);
    }

    private boolean onViewModelChanged(FeedReviewViewModel feedReviewViewModel, int fieldId) {
        // For example, when property 576 changes, bit 4 is set; then dirty & 13 is non-zero while
        // dirty & 11 and dirty & 9 are both zero, so only bindReviewData runs.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 215) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 576) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Flags are read and cleared under the lock, so a change that arrives during the pass
        // triggers another pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FeedReviewViewModel feedReviewViewModel = this.viewModel;
        FeedHeaderSnippet.SnippetClickListener snippetClickListener;
        PositionClickListener imageClickListener;
        Review review;
        ClickListener reviewTextClickListener;
        FeedHeaderSnippet.SnippetData snippetData;
        ItemSelectionListener clickListener;
        // 15 covers all four bits; if none is set, the locals get nulls and none of the guarded
        // writes runs.
        if ((dirty & 15) != 0) {
            // Mask 13 is bits 1, 4 and 8: the review and reviewClickListener change together.
            if ((dirty & 13) == 0 || feedReviewViewModel == null) {
                review = null;
                clickListener = null;
            } else {
                review = feedReviewViewModel.getReview();
                clickListener = feedReviewViewModel.reviewClickListener;
            }
            // Mask 9 is bits 1 and 8, so the listeners are re-read only when the model is replaced
            // or everything is invalidated.
            if ((dirty & 9) == 0 || feedReviewViewModel == null) {
                imageClickListener = null;
                reviewTextClickListener = null;
                snippetClickListener = null;
            } else {
                snippetClickListener = feedReviewViewModel.getSubtitleData();
                reviewTextClickListener = feedReviewViewModel.clickListener;
                imageClickListener = feedReviewViewModel.indexClickListener;
            }
            // Mask 11 is bits 1, 2 and 8; property 215 refreshes only the header's data from
            // getTitleData.
            if ((dirty & 11) == 0 || feedReviewViewModel == null) {
                snippetData = null;
            } else {
                snippetData = feedReviewViewModel.getTitleData();
            }
        } else {
            reviewTextClickListener = null;
            review = null;
            imageClickListener = null;
            clickListener = null;
            snippetData = null;
            snippetClickListener = null;
        }
        if ((dirty & 11) != 0) {
            this.feedHeader.setSnippetData(snippetData);
        }
        if ((dirty & 9) != 0) {
            this.feedHeader.setSnippetOnClick(snippetClickListener);
            // The included bindings receive the same model, only when it is replaced or on a full
            // refresh.
            this.socialSnippet.setViewModel(feedReviewViewModel);
            this.bottomLayout.setModel(feedReviewViewModel);
            this.reviewTextSnippet.setReviewTextClickListener(reviewTextClickListener);
            this.reviewTextSnippet.setOnReviewImageClickListeners(imageClickListener);
        }
        if ((dirty & 13) != 0) {
            // The review and its listener are handed to the static binder together, so the
            // listener always matches the review it was read with.
            ReviewTextSnippetForList.bindReviewData(this.reviewTextSnippet, review, clickListener);
        }
        // Runs the included bindings' pending work in the same pass, after their model has been
        // set above.
        executeBindingsOn(this.socialSnippet);
        executeBindingsOn(this.bottomLayout);
    }
}
