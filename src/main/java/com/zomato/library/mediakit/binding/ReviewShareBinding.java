/*
 * Binds a PreviewReviewViewModel to a layout made of two included layouts (a page header and a
 * share-options section) plus a header snippet, a review snippet and a submit button. Changes
 * arrive through setPreview or through notifications from three observed objects: the preview, its
 * share options and its page header model. Each of these sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings reads only the preview getters whose bits are set, pushes the values
 * into the views and then runs the included bindings' own pending work. A click on the button is
 * routed through onClick to preview.submit().
 */
package com.zomato.library.mediakit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.generated.callback.ClickListener;
import com.zomato.library.mediakit.photos.photos.viewmodel.ToggleViewModel;
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList;
import com.zomato.library.mediakit.reviews.writereview.preview.PreviewReviewViewModel;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.callbacks.ItemSelectionListener;
import com.zomato.zdatakit.restaurantModals.Review;

public class ReviewShareBinding extends ReviewPreviewBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight binding slots in all. The container at slot 1 includes page_header_layout, whose
        // binding lands in slot 6. The share layout at slot 4 includes item_share_social_media,
        // landing in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1
                , new String[] {"page_header_layout"}
                , new int[] {6}
                , new int[] {com.zomato.ui.android.R.layout.page_header_layout});
        sIncludes.setIncludes(4
                , new String[] {"item_share_social_media"}
                , new int[] {7}
                , new int[] {R.layout.item_share_social_media});
        // No views are mapped by id, so mapBindings fills the eight slots from the includes and
        // the layout's tagged views.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final PageHeaderBinding pageHeader;
    @NonNull
    private final FeedHeaderSnippet headerSnippet;
    @NonNull
    private final LinearLayout shareLayout;
    @NonNull
    private final ShareSocialMediaItemBinding shareSocial;
    // listeners
    @NonNull
    private final View.OnClickListener clickListener;

    public ReviewShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ReviewShareBinding(DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        // Three observable local fields are reserved, matching the cases in onFieldChange: 0 for
        // the share options, 1 for the page header model and 2 for the preview.
        super(bindingComponent, root, 3
                , (ZUKButton) bindings[5]
                , (ReviewTextSnippetForList) bindings[3]
        );
        this.button.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.pageHeader = (PageHeaderBinding) bindings[6];
        // Makes the included binding a child of this one, so a rebind it requests is forwarded
        // here and run from this binding's pass.
        setContainedBinding(this.pageHeader);
        this.headerSnippet = (FeedHeaderSnippet) bindings[2];
        this.headerSnippet.setTag(null);
        this.shareLayout = (LinearLayout) bindings[4];
        this.shareLayout.setTag(null);
        this.shareSocial = (ShareSocialMediaItemBinding) bindings[7];
        setContainedBinding(this.shareSocial);
        this.reviewSnippet.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Replaces the all-ones initial mask with 0x20 alone, so the first pass binds every view
        // and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The included bindings are invalidated too, so a full refresh also redraws the page
        // header and the share options.
        pageHeader.invalidateAll();
        shareSocial.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, since executeBindings
        // also runs theirs.
        if (pageHeader.hasPendingBindings()) {
            return true;
        }
        if (shareSocial.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setPreview((PreviewReviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPreview(@Nullable PreviewReviewViewModel Preview) {
        // Swaps the observed object in slot 2, so notifications from a previous preview stop
        // reaching onFieldChange.
        updateRegistration(2, Preview);
        this.mPreview = Preview;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layouts observe against the same lifecycle as this binding.
        pageHeader.setLifecycleOwner(lifecycleOwner);
        shareSocial.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMediaItem((ToggleViewModel) object, fieldId);
            case 1 :
                return onChangePageHeader((PageHeaderViewModel) object, fieldId);
            case 2 :
                return onChangeReviewPreview((PreviewReviewViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMediaItem(ToggleViewModel mediaItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageHeader(PageHeaderViewModel pageHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReviewPreview(PreviewReviewViewModel reviewPreview, int fieldId) {
        // A whole-object notification sets the preview bit 0x4, which every preview-derived update
        // checks. BR.headerSnippet and BR.review set narrower bits, so only the matching snippet
        // is rebound; any other id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.headerSnippet) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.review) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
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
        String previewReviewVmSubmitLabel = null;
        PreviewReviewViewModel preview = mPreview;
        ToggleViewModel mediaItem = null;
        PageHeaderViewModel pageHeader = null;
        Review reviewPreviewVmReviewPreviewVmReview = null;
        FeedHeaderSnippet.SnippetData reviewPreviewVmHeaderSnippetPreviewReviewViewModel = null;

        // Each mask is the union of the bits a value depends on. For example, 0x25 is 0x20 | 0x4 |
        // 0x1, so the share options are reread on a full refresh, on a new preview, or on a
        // notification from the share options object.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x25L) != 0) {
                if (preview != null) {
                    // read preview.shareOptions
                    mediaItem = preview.getShareOptions();
                }
                // Re-registers slot 0 on each reread so the binding follows the current share
                // options object. With a null preview this registers null, dropping the old
                // listener.
                updateRegistration(0, mediaItem);
            }

            if ((dirtyFlags & 0x26L) != 0) {
                if (preview != null) {
                    // read preview.pageHeader
                    pageHeader = preview.getPageHeader();
                }
                // Same for slot 1 with the page header model, under mask 0x26 (full refresh, new
                // preview or header notification).
                updateRegistration(1, pageHeader);
            }

            // Example: a BR.review notification leaves only 0x10 set. 0x10 & 0x34 is non-zero, so
            // the review is reread and rebound, while 0x10 & 0x24 is zero and the button title is
            // left alone.
            if ((dirtyFlags & 0x34L) != 0) {
                if (preview != null) {
                    // read preview.review
                    reviewPreviewVmReviewPreviewVmReview = preview.getReview();
                }
            }

            // The submit label has no observable bit of its own, so it is reread only on a new
            // preview or a full refresh.
            if ((dirtyFlags & 0x24L) != 0) {
                if (preview != null) {
                    // read preview.submitLabel
                    previewReviewVmSubmitLabel = preview.getSubmitLabel();
                }
            }

            // Mask 0x2c is 0x20 | 0x8 | 0x4, so the header snippet changes on its own notification
            // as well as on a new preview.
            if ((dirtyFlags & 0x2cL) != 0) {
                if (preview != null) {
                    // read preview.headerSnippet
                    reviewPreviewVmHeaderSnippetPreviewReviewViewModel = preview.getHeaderSnippet();
                }
            }
        }
        // The click listener does not depend on data, so it is attached only when the
        // full-invalidation bit is set: on the first pass and after invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.button.setTitle(previewReviewVmSubmitLabel);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            this.pageHeader.setData(pageHeader);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.headerSnippet.setSnippetData(reviewPreviewVmHeaderSnippetPreviewReviewViewModel);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.shareSocial.setShareModel(mediaItem);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // No selection listener is passed when binding the review into the snippet.
            ReviewTextSnippetForList.bindReviewData(this.reviewSnippet, reviewPreviewVmReviewPreviewVmReview, (ItemSelectionListener) null);
        }
        // Runs the included bindings' pending work in this same pass, after the values above have
        // been handed to them.
        executeBindingsOn(this.pageHeader);
        executeBindingsOn(shareSocial);
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        // Reads mPreview at click time, so a click acts on the latest preview; with no preview
        // set, the click does nothing.
        PreviewReviewViewModel preview = mPreview;
        boolean previewJavaLangObjectNull = false;

        previewJavaLangObjectNull = (preview) != (null);
        if (previewJavaLangObjectNull) {
            preview.submit();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mediaItem
        flag 1 (0x2L): pageHeader
        flag 2 (0x4L): preview
        flag 3 (0x8L): preview.headerSnippet
        flag 4 (0x10L): preview.review
        flag 5 (0x20L): null
    flag mapping end*/
}
