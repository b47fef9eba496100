/*
 * Binds the photo feed card to a FeedPhotoViewModel: a header snippet, a review snippet filled
 * with photos, a divider, a photo container holding the included social snippet, and an included
 * bottom bar. Slot 0 observes the view model, and whole-object changes and property ids 215, 491
 * and 788 set bits in mDirtyFlags. executeBindings refreshes only the affected views and then runs
 * both nested bindings. Whether the view model has a single photo decides which of the photo
 * container and the divider is shown. The bits are 0x1 view model, 0x2 property 215, 0x4 property
 * 491, 0x8 property 788 and 0x10 full invalidation.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.application.zomato.R;
import com.application.zomato.user.profile.viewModel.FeedPhotoViewModel;
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.callbacks.ItemSelectionListener;
import com.zomato.zdatakit.callbacks.PositionClickListener;
import com.zomato.zdatakit.callbacks.ViewStateListener;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;

public class LayoutFeedPhotoBinding extends com.application.zomato.databinding.FeedPhotoBinding  {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding indices. The root (index 0) includes the bottom bar at index 6, and the
        // photo container (index 3) includes the social snippet at index 5, so hiding the
        // container also hides that snippet.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_feed_bottom"},
            new int[] {6},
            new int[] {R.layout.layout_feed_bottom});
        sIncludes.setIncludes(3, new String[] {"layout_feed_social_snippet"},
            new int[] {5},
            new int[] {R.layout.layout_feed_social_snippet});
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final android.view.View divider;
    @NonNull
    private final com.application.zomato.databinding.UserProfileItemBinding socialSnippetBinding;
    @NonNull
    private final com.zomato.ui.android.binding.ModelBinding bottomBinding;
    @NonNull
    private final com.zomato.ui.android.snippets.feed.FeedHeaderSnippet headerSnippet;
    @NonNull
    private final com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList reviewSnippet;
    @NonNull
    private final android.widget.LinearLayout photoContainer;

    public LayoutFeedPhotoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills index 0 with the root, 1 the header, 2 the review snippet, 3 the photo
        // container, 4 the divider, and 5 and 6 the nested bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutFeedPhotoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.bottomBinding = (com.zomato.ui.android.binding.ModelBinding) bindings[6];
        setContainedBinding(this.bottomBinding);
        this.headerSnippet = (com.zomato.ui.android.snippets.feed.FeedHeaderSnippet) bindings[1];
        this.headerSnippet.setTag(null);
        this.reviewSnippet = (com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList) bindings[2];
        this.reviewSnippet.setTag(null);
        this.photoContainer = (android.widget.LinearLayout) bindings[3];
        this.photoContainer.setTag(null);
        this.socialSnippetBinding = (com.application.zomato.databinding.UserProfileItemBinding) bindings[5];
        setContainedBinding(this.socialSnippetBinding);
        this.divider = (android.view.View) bindings[4];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 on its own passes every mask in executeBindings, and both nested bindings
                // are invalidated as well.
                mDirtyFlags = 0x10L;
        }
        socialSnippetBinding.invalidateAll();
        bottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending for the card.
        if (socialSnippetBinding.hasPendingBindings()) {
            return true;
        }
        if (bottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 857 is the view model variable id, the same id the blog card uses. Other ids return
        // false.
        if (857 == variableId) {
            setViewModel((com.application.zomato.user.profile.viewModel.FeedPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.application.zomato.user.profile.viewModel.FeedPhotoViewModel ViewModel) {
        // Slot 0 now observes the new view model instead of the old one, and bit 0x1 reaches every
        // mask below.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The nested bindings get the same owner, so their LiveData follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        socialSnippetBinding.setLifecycleOwner(lifecycleOwner);
        bottomBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.application.zomato.user.profile.viewModel.FeedPhotoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.application.zomato.user.profile.viewModel.FeedPhotoViewModel ViewModel, int fieldId) {
        // A whole-object change sets 0x1, and properties 215, 491 and 788 set 0x2, 0x4 and 0x8.
        // Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 215) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 491) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 788) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed in one locked step, so a change made during binding schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedPhotoViewModel viewModel = this.viewModel;
        // read viewModel.photoList
        ArrayList<ZPhotoDetails> viewModelPhotoList = null;
        // read viewModel.mediaItemClickListener
        PositionClickListener viewModelMediaItemClickListener = null;
        // read viewModel.reviewText
        java.lang.String viewModelDataValue = null;
        // read viewModel.singlePhoto
        boolean viewModelSinglePhoto = false;
        // read viewModel.reviewClickListener
        ItemSelectionListener viewModelReviewClickListener = null;
        // read viewModel.singlePhoto ? View.GONE : View.VISIBLE
        int viewModelSinglePhotoViewGONEViewVISIBLE = 0;
        // read viewModel.singlePhoto ? View.VISIBLE : View.GONE
        int viewModelSinglePhotoViewGONEViewVISIBLEViewGONEViewVISIBLE = 0;
        // read viewModel.linkClickListener
        ViewStateListener viewModelLinkClickListener = null;
        // read viewModel.snippetData
        FeedHeaderSnippet.SnippetData viewModelSnippetData = null;
        // read viewModel.snippetListener
        FeedHeaderSnippet.SnippetClickListener viewModelSnippetListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1d is 0x10, 0x8, 0x4 and 0x1, so the photo list, the timestamp and the three
            // listeners are re-read together on full invalidation, a new view model, or property
            // 491 or 788. For example, property 788 gives 0x8, which passes 0x1d but fails 0x11
            // and 0x13, so only the photos are rebound.
            if ((dirtyFlags & 0x1dL) != 0) {

                    // read viewModel.mediaItemClickListener
                    viewModelMediaItemClickListener = (viewModel != null) ? viewModel.photoIndexClickListener : null;
                    // read viewModel.photoList
                    viewModelPhotoList = (viewModel != null) ? viewModel.getPhotoDetailsList() : null;
                    // read viewModel.reviewText
                    viewModelDataValue = (viewModel != null) ? viewModel.getFormattedTimestamp() : null;
                    // read viewModel.linkClickListener
                    viewModelLinkClickListener = (viewModel != null) ? viewModel.detailsClickListener : null;
                    // read viewModel.reviewClickListener
                    viewModelReviewClickListener = (viewModel != null) ? viewModel.photoClickListener : null;
            }
            // 0x11 covers only full invalidation and a new view model, so a property change alone
            // never recomputes visibility.
            if ((dirtyFlags & 0x11L) != 0) {

                    // read viewModel.snippetListener
                    viewModelSnippetListener = (viewModel != null) ? viewModel.getSubtitleData() : null;
                    // read viewModel.singlePhoto
                    viewModelSinglePhoto = (viewModel != null) ? viewModel.hasSinglePhoto() : false;
                if((dirtyFlags & 0x11L) != 0) {
                    if(viewModelSinglePhoto) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                // When hasSinglePhoto is true, the divider is GONE and the photo container
                // VISIBLE. When it is false, including with a null view model, the divider is
                // VISIBLE and the container GONE.
                viewModelSinglePhotoViewGONEViewVISIBLE = viewModelSinglePhoto ? android.view.View.GONE : android.view.View.VISIBLE;
                viewModelSinglePhotoViewGONEViewVISIBLEViewGONEViewVISIBLE = viewModelSinglePhoto ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x13 is 0x10, 0x2 and 0x1, so property 215 on its own refreshes only the header
            // data.
            if ((dirtyFlags & 0x13L) != 0) {

                    // read viewModel.snippetData
                    viewModelSnippetData = (viewModel != null) ? viewModel.getTitleData() : null;
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.bottomBinding.setModel(viewModel);
            this.headerSnippet.setSnippetOnClick(viewModelSnippetListener);
            // Hiding the photo container also hides the social snippet included inside it, while
            // that snippet still receives the view model below.
            this.photoContainer.setVisibility(viewModelSinglePhotoViewGONEViewVISIBLEViewGONEViewVISIBLE);
            this.socialSnippetBinding.setViewModel(viewModel);
            this.divider.setVisibility(viewModelSinglePhotoViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.headerSnippet.setSnippetData(viewModelSnippetData);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // All six values go in one call, and each is null when the view model is null.
            ReviewTextSnippetForList.bindPhotos(this.reviewSnippet, viewModelPhotoList, viewModelDataValue, viewModelReviewClickListener, viewModelLinkClickListener, viewModelMediaItemClickListener);
        }
        // The nested bindings run last, after receiving the view model above, so they bind current
        // values in this pass.
        executeBindingsOn(socialSnippetBinding);
        executeBindingsOn(bottomBinding);
    }
}
