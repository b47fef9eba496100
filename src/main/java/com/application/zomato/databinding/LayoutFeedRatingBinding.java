/*
 * Binds a FeedRatingViewModel to a feed rating card: header snippet, star rating, time text,
 * divider, add-photo view and an included bottom layout. Setting the model, or a property change
 * from it, ORs a bit into mDirtyFlags. executeBindings swaps the mask for zero and updates only
 * the views whose bits are set. The included bottom binding is kept in step with this one:
 * invalidation, pending-work checks, lifecycle owner and binding execution are all forwarded to
 * it, and it gets the same view model. Bit 0x10 from invalidateAll forces a refresh of every view.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.user.profile.viewModel.FeedRatingViewModel;
import com.application.zomato.user.profile.views.customViews.AddReviewPhotoView;
import com.zomato.ui.android.binding.ModelBinding;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.rating.RatedView;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

public class LayoutFeedRatingBinding extends FeedRatingBinding {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    // Views with IDs
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight binding slots. The include sits inside slot 0, the root container, and its binding
        // object lands in slot 7.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0,
                new String[] {"layout_feed_bottom"},
                new int[] {7},
                new int[] {R.layout.layout_feed_bottom});
        sViewsWithIds = null;
    }

    private final ModelBinding includedBottom;
    private final FeedHeaderSnippet headerSnippet;
    private final LinearLayout containerLayout;
    /**
     * Bits: 0x1 whole model, 0x2 title data, 0x4 user rating, 0x8 friendly time, 0x10 full
     * invalidation. The constructor's invalidateAll overwrites the -1 start value with 0x10.
     */
    private long mDirtyFlags = -1L;
    private final NitroTextView titleText;
    private final View divider;
    private final RelativeLayout ratingContainer;
    private final AddReviewPhotoView reviewPhotoView;
    private final RatedView ratingView;

    public LayoutFeedRatingBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 8, includedLayouts, sViewsWithIds));
    }

    private LayoutFeedRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 means only the view model, in observer slot 0, is watched.
        super(bindingComponent, root, 1);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        // Slot 7 holds a binding, not a view. setContainedBinding links it to this binding as its
        // child.
        this.includedBottom = (ModelBinding) bindings[7];
        setContainedBinding(this.includedBottom);
        this.headerSnippet = (FeedHeaderSnippet) bindings[1];
        this.headerSnippet.setTag(null);
        this.ratingContainer = (RelativeLayout) bindings[2];
        this.ratingContainer.setTag(null);
        this.ratingView = (RatedView) bindings[3];
        this.ratingView.setTag(null);
        this.titleText = (NitroTextView) bindings[4];
        this.titleText.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        this.reviewPhotoView = (AddReviewPhotoView) bindings[6];
        this.reviewPhotoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Invalidating the child as well keeps the included layout from showing stale values after
        // a full rebuild of this card.
        includedBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included one has any, so a caller
        // that flushes on this result also flushes the child.
        if (includedBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 857 is accepted. Every other id returns false.
        if (857 == variableId) {
            setViewModel((FeedRatingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FeedRatingViewModel ViewModel) {
        // Registers the new model as observed object 0, so its property changes are routed to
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
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both follow one lifecycle.
        includedBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChange((FeedRatingViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps ids 215, 524 and 790 to bits 0x2, 0x4 and 0x8. Id 0 marks the whole model as changed.
     * Unknown ids return false and schedule nothing.
     */
    private boolean onViewModelFieldChange(FeedRatingViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 215) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 524) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 790) {
            synchronized (this) {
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
            // Swapping under the lock means changes during this pass set new bits and lead to
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when the model is null: rating 0, null data, text and listeners,
        // and both flags false.
        float viewModelUserRating = 0f;
        FeedHeaderSnippet.SnippetData viewModelTitleData = null;
        int viewModelReviewPhotoViewVisibility = 0;
        int viewModelRatingContainerVisibility = 0;
        boolean viewModelHasUserRating = false;
        int viewModelDividerVisibility = 0;
        java.lang.String viewModelFriendlyTime = null;
        FeedRatingViewModel viewModel = this.viewModel;
        FeedHeaderSnippet.SnippetClickListener viewModelHeaderClickListener = null;
        AddReviewPhotoView.PhotoActionListener viewModelAddPhotoClickListener = null;
        boolean viewModelShouldShowAddReviewPhoto = false;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Listeners and both booleans are read only on a new model or a full invalidation. No
            // property id refreshes them.
            if ((dirtyFlags & 0x11L) != 0) {

                if (viewModel != null) {
                    // read viewModel.headerClickListener
                    viewModelHeaderClickListener = viewModel.getSubtitleData();
                    // read viewModel.addPhotoClickListener
                    viewModelAddPhotoClickListener = viewModel.photoViewListener;
                    // read viewModel.hasUserRating
                    viewModelHasUserRating = viewModel.hasUserRating();
                    // read viewModel.shouldShowAddReviewPhoto
                    viewModelShouldShowAddReviewPhoto = viewModel.shouldShowAddReviewPhoto();
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if(viewModelHasUserRating) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if(viewModelShouldShowAddReviewPhoto) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                // read viewModel.hasUserRating ? View.VISIBLE : View.GONE
                viewModelRatingContainerVisibility = ((viewModelHasUserRating) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.shouldShowAddReviewPhoto ? View.GONE : View.VISIBLE
                viewModelDividerVisibility = ((viewModelShouldShowAddReviewPhoto) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.shouldShowAddReviewPhoto ? View.VISIBLE : View.GONE
                viewModelReviewPhotoViewVisibility = ((viewModelShouldShowAddReviewPhoto) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Title data is re-read on bit 0x2, user rating on 0x4 and friendly time on 0x8, each
            // also on a new model or a full invalidation.
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleData
                    viewModelTitleData = viewModel.getTitleData();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.friendlyTime
                    viewModelFriendlyTime = viewModel.getFriendlyTime();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    // read viewModel.userRating
                    viewModelUserRating = viewModel.getUserRating();
                }
            }
        }

        // Example: with mask 0x10 and no model, both flags are false, so the rating container and
        // the add-photo view are GONE and the divider is VISIBLE. The divider always takes the
        // opposite visibility of the add-photo view.
        if ((dirtyFlags & 0x11L) != 0) {
            // The child gets the same model before executeBindingsOn below, so it binds that model
            // in this same pass.
            this.includedBottom.setModel(viewModel);
            this.headerSnippet.setSnippetOnClick(viewModelHeaderClickListener);
            this.ratingContainer.setVisibility(viewModelRatingContainerVisibility);
            this.divider.setVisibility(viewModelDividerVisibility);
            this.reviewPhotoView.setVisibility(viewModelReviewPhotoViewVisibility);
            // With a null model this passes a null listener.
            AddReviewPhotoView.attachListener(this.reviewPhotoView, viewModelAddPhotoClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.headerSnippet.setSnippetData(viewModelTitleData);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.ratingView.setRating(viewModelUserRating);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Friendly time is shown in titleText through the standard text adapter.
            TextViewBindingAdapter.setText(this.titleText, viewModelFriendlyTime);
        }
        // Runs the child's pending bindings last, after its model was set above.
        executeBindingsOn(includedBottom);
    }
}
