/*
 * Binds the blog feed card to a UserJourneyBlogViewModel: a header snippet, a review text snippet,
 * and two included layouts (a social snippet and a bottom bar), each with its own nested binding.
 * Slot 0 observes the view model, and whole-object changes and property ids 215 and 576 set bits
 * in mDirtyFlags. executeBindings then refreshes only the views tied to those bits and runs the
 * nested bindings last. The bits are 0x1 view model, 0x2 property 215, 0x4 property 576 and 0x8
 * full invalidation.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.application.zomato.R;
import com.application.zomato.user.profile.viewModel.UserJourneyBlogViewModel;
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.callbacks.ItemSelectionListener;
import com.zomato.zdatakit.callbacks.PositionClickListener;
import com.zomato.zdatakit.restaurantModals.Review;

public class LayoutFeedBlogBinding extends com.application.zomato.databinding.JourneyBlogBinding  {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding indices. Index 0, the root, holds both includes, which take indices 3 and
        // 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"layout_feed_social_snippet", "layout_feed_bottom"},
            new int[] {3, 4},
            new int[] {R.layout.layout_feed_social_snippet,
                R.layout.layout_feed_bottom});
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final com.application.zomato.databinding.UserProfileItemBinding socialSnippetBinding;
    @NonNull
    private final com.zomato.ui.android.binding.ModelBinding bottomBinding;
    @NonNull
    private final com.zomato.ui.android.snippets.feed.FeedHeaderSnippet headerSnippet;
    @NonNull
    private final com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList reviewSnippet;

    public LayoutFeedBlogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills index 0 with the root, 1 the header snippet, 2 the review snippet, and
        // 3 and 4 the nested bindings of the includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutFeedBlogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the view model.
        super(bindingComponent, root, 1
        );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.socialSnippetBinding = (com.application.zomato.databinding.UserProfileItemBinding) bindings[3];
        setContainedBinding(this.socialSnippetBinding);
        this.bottomBinding = (com.zomato.ui.android.binding.ModelBinding) bindings[4];
        setContainedBinding(this.bottomBinding);
        this.headerSnippet = (com.zomato.ui.android.snippets.feed.FeedHeaderSnippet) bindings[1];
        this.headerSnippet.setTag(null);
        this.reviewSnippet = (com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList) bindings[2];
        this.reviewSnippet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Full invalidation also invalidates both nested bindings, so they rebind in the same
        // pass.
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
        // Pending work in either nested binding counts as pending for the whole card.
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
        // 857 is the view model variable id. Any other id is ignored and reported with false.
        if (857 == variableId) {
            setViewModel((com.application.zomato.user.profile.viewModel.UserJourneyBlogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.application.zomato.user.profile.viewModel.UserJourneyBlogViewModel ViewModel) {
        // Slot 0 now observes the new view model instead of the old one, and bit 0x1 is part of
        // every mask in executeBindings.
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
        super.setLifecycleOwner(lifecycleOwner);
        // The nested bindings get the same owner, so any LiveData they observe follows the same
        // lifecycle.
        socialSnippetBinding.setLifecycleOwner(lifecycleOwner);
        bottomBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.application.zomato.user.profile.viewModel.UserJourneyBlogViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.application.zomato.user.profile.viewModel.UserJourneyBlogViewModel ViewModel, int fieldId) {
        // fieldId 0 is a change to the whole view model, while 215 and 576 each get their own bit.
        // Any other id returns false without a rebind.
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
        // Flags are read and cleared together under the lock, so a change made during binding sets
        // a new bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserJourneyBlogViewModel viewModel = this.viewModel;
        // read viewModel.reviewClickListener
        ClickListener viewModelReviewClickListener = null;
        // read viewModel.optionListener
        ClickListener viewModelOptionListener = null;
        // read viewModel.review
        Review viewModelData = null;
        // read viewModel.itemSelectionListener
        ItemSelectionListener viewModelItemSelectionListener = null;
        // read viewModel.expandClickListener
        PositionClickListener viewModelExpandClickListener = null;
        // read viewModel.snippetData
        FeedHeaderSnippet.SnippetData viewModelSnippetData = null;
        // read viewModel.snippetListener
        FeedHeaderSnippet.SnippetClickListener viewModelSnippetListener = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8, 0x4 and 0x1, so the review and its selection listener refresh on full
            // invalidation, a new view model or property 576. For example, property 215 alone
            // gives 0x2, which fails this mask and 0x9 and passes only 0xb, so only the header
            // data is re-read.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.review
                    viewModelData = (viewModel != null) ? viewModel.getReview() : null;
                    // read viewModel.itemSelectionListener
                    viewModelItemSelectionListener = (viewModel != null) ? viewModel.reviewClickListener : null;
            }
            // 0x9 covers only full invalidation and a new view model, so a property change alone
            // never refreshes the click listeners or the nested models.
            if ((dirtyFlags & 0x9L) != 0) {

                    // read viewModel.snippetListener
                    viewModelSnippetListener = (viewModel != null) ? viewModel.getSubtitleData() : null;
                    // read viewModel.reviewClickListener
                    viewModelReviewClickListener = (viewModel != null) ? viewModel.clickListener : null;
                    // read viewModel.optionListener
                    viewModelOptionListener = (viewModel != null) ? viewModel.blogClickListener : null;
                    // read viewModel.expandClickListener
                    viewModelExpandClickListener = (viewModel != null) ? viewModel.indexClickListener : null;
            }
            // 0xb is 0x8, 0x2 and 0x1, for the header snippet data.
            if ((dirtyFlags & 0xbL) != 0) {

                    // read viewModel.snippetData
                    viewModelSnippetData = (viewModel != null) ? viewModel.getTitleData() : null;
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The same view model object goes to both nested bindings, which bind it in their own
            // executeBindings.
            this.socialSnippetBinding.setViewModel(viewModel);
            this.bottomBinding.setModel(viewModel);
            this.headerSnippet.setSnippetOnClick(viewModelSnippetListener);
            this.reviewSnippet.setReviewTextClickListener(viewModelReviewClickListener);
            this.reviewSnippet.setOnReviewImageClickListeners(viewModelExpandClickListener);
            this.reviewSnippet.setOnFullPostClick(viewModelOptionListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.headerSnippet.setSnippetData(viewModelSnippetData);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The review and its listener go in one call. With a null view model, both are null.
            ReviewTextSnippetForList.bindReviewData(this.reviewSnippet, viewModelData, viewModelItemSelectionListener);
        }
        // The nested bindings run last, after receiving the view model above, so they show the
        // current values in this same pass.
        executeBindingsOn(socialSnippetBinding);
        executeBindingsOn(bottomBinding);
    }
}
