/*
 * Binds a FeedDataProvider to a SocialActionSnippet, the layout's only view, as the concrete form
 * of UserProfileItemBinding. Nine dirty bits cover its inputs: 0x1 is a new or wholly changed
 * model, 0x2 to 0x80 are the change-notification field ids listed in onViewModelChange, and 0x100
 * is a full refresh from invalidateAll. executeBindings reads from the model only the values whose
 * bits are set. It passes them to the snippet's like, comment, share and combined click-listener
 * setters, its liked state and its count update.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.feed.FeedDataProvider;
import com.zomato.ui.android.snippets.SocialActionSnippet;

public class LayoutFeedSocialSnippetBinding extends UserProfileItemBinding  {

    /**
     * Guarded by synchronized(this); holds all bits until the constructor's invalidateAll sets it
     * to 0x100.
     */
    private long mDirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final SocialActionSnippet socialActionSnippet;

    public LayoutFeedSocialSnippetBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutFeedSocialSnippetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: slot 0, the view model.
        super(bindingComponent, root, 1);
        this.socialActionSnippet = (SocialActionSnippet) bindings[0];
        this.socialActionSnippet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (857 == variableId) {
            setViewModel((FeedDataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FeedDataProvider ViewModel) {
        // Re-registers observation at slot 0 for the new model, so property changes on it reach
        // onFieldChange and set dirty bits.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under the same id that setVariable accepts, then schedules a
        // rebind.
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((FeedDataProvider) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(FeedDataProvider ViewModel, int fieldId) {
        // Each recognised field id sets its own bit; an id not listed returns false and leaves the
        // flags unchanged, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 339) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 637) {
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
        else if (fieldId == 347) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 129) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 303) {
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
            mDirtyFlags = 0;
        }
        java.lang.String locked = null;
        int feedType = 0;
        com.zomato.zdatakit.callbacks.ClickListener observableListSecondaryItems1 = null;
        com.zomato.zdatakit.callbacks.ClickListener observableListPrimaryItems2 = null;
        com.zomato.zdatakit.callbacks.ClickListener observableListFooterItems3 = null;
        com.application.zomato.user.profile.viewModel.feed.FeedDataProvider viewModel = this.viewModel;
        boolean booleanIsExpertEnabled = false;
        com.zomato.zdatakit.callbacks.ClickListener observableListHeaderItems5 = null;
        int userId = 0;

        // 0x1ff is the union of all nine bits, so any pending change enters this block.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x109L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondaryItems
                        observableListSecondaryItems1 = viewModel.getSecondaryItems();
                    }
            }

            // 0x101 has no property bit of its own, so the liked state is re-read only when the
            // model is replaced or all bindings are invalidated.
            if ((dirtyFlags & 0x101L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isExpertEnabled
                    booleanIsExpertEnabled = viewModel.isExpertEnabled();
                }
            }

            // 0x1e1 joins the model and full-refresh bits with 0x20, 0x40 and 0x80, from field ids
            // 347, 129 and 303; any of those re-reads all three values, because updateCounts takes
            // them together.
            if ((dirtyFlags & 0x1e1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userId
                        userId = viewModel.getUserId();
                        // read viewModel.locked
                        locked = viewModel.getTitle();
                        // read viewModel.feedType
                        feedType = viewModel.getFeedType();
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.footerItems
                        observableListFooterItems3 = viewModel.getFooterItems();
                    }
            }
            // Example: field 339 sets 0x2; 0x2 & 0x103 is nonzero, so only the primary items are
            // re-read and only the like button listener is reset below, while every other inner
            // mask leaves out 0x2.
            if ((dirtyFlags & 0x103L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.primaryItems
                        observableListPrimaryItems2 = viewModel.getPrimaryItems();
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.headerItems
                        observableListHeaderItems5 = viewModel.getHeaderItems();
                    }
            }
        }
        // Setters run in a separate step after all reads, each under the same mask as its read, so
        // a value left null or zero by a null model is still pushed to the snippet.
        if ((dirtyFlags & 0x103L) != 0) {

            this.socialActionSnippet.setOnLikeButtonClickListener(observableListPrimaryItems2);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            this.socialActionSnippet.setOnCommentButtonClickListener(observableListHeaderItems5);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            this.socialActionSnippet.setOnShareButtonClickListener(observableListSecondaryItems1);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.socialActionSnippet.setOnLikeAndCommentViewClickListener(observableListFooterItems3);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            // The liked state shown is the value returned by isExpertEnabled.
            this.socialActionSnippet.setLiked(booleanIsExpertEnabled);
        }
        if ((dirtyFlags & 0x1e1L) != 0) {

            // Static helper receiving the snippet with the user id, the feed type and the string
            // read from getTitle; with a null model these are 0, 0 and null.
            com.zomato.ui.android.snippets.SocialActionSnippet.updateCounts(this.socialActionSnippet, userId, feedType, locked);
        }
    }
}
