/*
 * Binds the write-review screen's views to a WriteReviewViewModel with a dirty-bit scheme. The
 * view model is registered as observed field 0. Each property-change notification sets one bit in
 * mDirtyFlags, while setViewModel or a BR._all notification sets the lowest bit (value 1), which
 * stands for every model-driven view. executeBindings then snapshots the bits, calls only the
 * getters whose bits are set and writes only the matching views, and it also runs the two included
 * separator bindings. Two click listeners route clicks back through onClick to the view model, and
 * invalidation, pending-binding checks and the lifecycle owner are passed on to the separators.
 */
package com.zomato.library.mediakit.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.model.Draft;
import com.zomato.library.mediakit.model.UserTag;
import com.zomato.library.mediakit.reviews.writereview.WriteReviewViewModel;
import com.zomato.library.mediakit.reviews.writereview.tag.NitroTagEditText;
import com.zomato.sushilib.organisms.ratings.SushiRatingBar;
import com.zomato.ui.android.collectionViews.ZPhotoRow;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.shimmer.ShimmerView;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.zdatakit.callbacks.PositionClickListener;

import java.util.ArrayList;

public class FragmentWriteReviewBinding extends WriteReviewBinding2 implements com.zomato.library.mediakit.generated.callback.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mContainer;
    @NonNull
    private final ZTextView mTitle;
    @NonNull
    private final ZPhotoRow mPhotoRow;
    @NonNull
    private final ZTextView mRatingLabel;
    @NonNull
    private final FrameLayout mImageFrame;
    @NonNull
    private final ShimmerView mShimmer;
    @NonNull
    private final NoContentView mNoContentView;
    @NonNull
    private final SeparatorBinding mSeparatorTop;
    @NonNull
    private final SeparatorBinding mSeparatorBottom;
    /**
     * Generated click listener with id 1; it is attached to iconFont and handled in onClick case
     * 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mUnderlineClickListener;
    /**
     * Generated click listener with id 2; it is attached to rootContainer and handled in onClick
     * case 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mTagClickListener;
    /**
     * Bits 0 to 24 track the view model and its properties, and bit 25 (0x2000000) requests a full
     * rebind. Outside the constructor the field is only read or written under this object's lock.
     */
    private long mDirtyFlags;

    static {
        // Describes the layout to mapBindings: 32 binding slots in all. The two separator layouts
        // are included inside the view at slot 7 and stored at slots 22 and 23, and eight views
        // are located by resource id at slots 24 to 31.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(7, new java.lang.String[]{"write_review_separator_layout", "write_review_separator_layout"}, new int[]{22, 23}, new int[]{R.layout.write_review_separator_layout, R.layout.write_review_separator_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_write_review, 24);
        sViewsWithIds.put(R.id.scroll_view, 25);
        sViewsWithIds.put(R.id.scroll_container, 26);
        sViewsWithIds.put(R.id.linear_layout_container, 27);
        sViewsWithIds.put(R.id.rating_selection_header, 28);
        sViewsWithIds.put(R.id.cam_icon, 29);
        sViewsWithIds.put(R.id.commentSectionContainer, 30);
        sViewsWithIds.put(R.id.shadowUp, 31);
    }

    public FragmentWriteReviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and returns the 32-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private FragmentWriteReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes must match the layout description in the static block. The super
        // constructor receives the views shared with WriteReviewBinding2, and this class keeps the
        // remaining slots in its own fields.
        super(bindingComponent, root, 1, (FrameLayout) bindings[9],
                (LinearLayout) bindings[20],
                (LinearLayout) bindings[16], (ZIconFontTextView) bindings[29],
                (LinearLayout) bindings[30], (NitroTagEditText) bindings[13],
                (ZTextView) bindings[14], (LinearLayout) bindings[27],
                (LinearLayout) bindings[7], (ZTextView) bindings[8],
                (SushiRatingBar) bindings[4], (ZTextView) bindings[5],
                (ZTextView) bindings[28], (RecyclerView) bindings[15],
                (ZTextView) bindings[2], (FrameLayout) bindings[26],
                (ScrollView) bindings[25], (ZTextView) bindings[11], (View) bindings[31],
                (ZButton) bindings[17], (LinearLayout) bindings[6], (IconFont) bindings[3],
                (Toolbar) bindings[24]);
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with only the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the binding markers that mapBindings relied on.
        this.rootContainer.setTag(null);
        this.ratingContainer.setTag(null);
        this.headerContainer.setTag(null);
        this.tagEditText.setTag(null);
        this.hintText.setTag(null);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mTitle = (ZTextView) bindings[1];
        this.mTitle.setTag(null);
        this.mPhotoRow = (ZPhotoRow) bindings[10];
        this.mPhotoRow.setTag(null);
        this.mRatingLabel = (ZTextView) bindings[12];
        this.mRatingLabel.setTag(null);
        this.mImageFrame = (FrameLayout) bindings[18];
        this.mImageFrame.setTag(null);
        this.mShimmer = (ShimmerView) bindings[19];
        this.mShimmer.setTag(null);
        this.mNoContentView = (NoContentView) bindings[21];
        this.mNoContentView.setTag(null);
        this.mSeparatorTop = (SeparatorBinding) bindings[22];
        // Registering the included separator binding ties its rebind requests to this binding.
        setContainedBinding(this.mSeparatorTop);
        this.mSeparatorBottom = (SeparatorBinding) bindings[23];
        setContainedBinding(this.mSeparatorBottom);
        this.footerLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.ratingBar.setTag(null);
        this.submitText.setTag(null);
        this.tagList.setTag(null);
        this.placeholderText.setTag(null);
        this.errorText.setTag(null);
        this.submitButton.setTag(null);
        this.bottomBar.setTag(null);
        this.iconFont.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        this.mUnderlineClickListener = new com.zomato.library.mediakit.generated.callback.ClickListener(this, 1);
        this.mTagClickListener = new com.zomato.library.mediakit.generated.callback.ClickListener(this, 2);
        // Schedules the first pass, which installs the listeners and colors and pushes every model
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 25 is set, but every binding mask in executeBindings includes 0x2000000. So
            // this one bit refreshes all views and also runs the one-time setup block.
            this.mDirtyFlags = 33554432;
        }
        // The included separators keep their own dirty state, so they are invalidated separately.
        this.mSeparatorTop.invalidateAll();
        this.mSeparatorBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either separator also counts, because executeBindings drives them too.
        if (this.mSeparatorTop.hasPendingBindings()) {
            return true;
        }
        if (this.mSeparatorBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the writeReviewViewModel variable is accepted; any other id returns false so the
        // caller knows nothing was set.
        if (BR.writeReviewViewModel == variableId) {
            setViewModel((WriteReviewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WriteReviewViewModel ViewModel) {
        // Observes the new model as local field 0, the single field passed to the super
        // constructor, so its change notifications reach onFieldChange. The previous model stops
        // being observed.
        updateRegistration(0, ViewModel);
        this.writeReviewViewModel = ViewModel;
        synchronized (this) {
            // Bit 0 marks every model-driven view as stale, because each getter now reads from a
            // different object.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.writeReviewViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to both included separators so they observe with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.mSeparatorTop.setLifecycleOwner(lifecycleOwner);
        this.mSeparatorBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the view model, the only observed field; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onReviewFieldChange((WriteReviewViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onReviewFieldChange(WriteReviewViewModel viewModel, int fieldId) {
        // Maps each property id to its own bit. For example, a ratingValue change sets 8; only the
        // 0x2000009 mask contains that bit, so the next pass rereads getRatingValue and updates
        // ratingBar alone. Returning true asks the framework to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        } else if (fieldId == BR.titleTextValue) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        } else if (fieldId == BR.hintValue) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        } else if (fieldId == BR.ratingValue) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        } else if (fieldId == BR.charCountLabel) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
                return true;
            }
        } else if (fieldId == BR.ratingColor) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
                return true;
            }
        } else if (fieldId == BR.isEditAllowed) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
                return true;
            }
        } else if (fieldId == BR.isEditingValue) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
                return true;
            }
        } else if (fieldId == BR.headerTextValue) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
                return true;
            }
        } else if (fieldId == BR.rootBackground) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
                return true;
            }
        } else if (fieldId == BR.selectedPhotoPaths) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
                return true;
            }
        } else if (fieldId == BR.errorText) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
                return true;
            }
        } else if (fieldId == BR.searchTextValue) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
                return true;
            }
        } else if (fieldId == BR.hasSearchText) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
                return true;
            }
        } else if (fieldId == BR.draft) {
            synchronized (this) {
                this.mDirtyFlags |= 16384;
                return true;
            }
        } else if (fieldId == BR.selectedTagValue) {
            synchronized (this) {
                this.mDirtyFlags |= 32768;
                return true;
            }
        } else if (fieldId == BR.summaryTextValue) {
            synchronized (this) {
                this.mDirtyFlags |= 65536;
                return true;
            }
        } else if (fieldId == BR.tagsEditedValue) {
            synchronized (this) {
                this.mDirtyFlags |= 131072;
                return true;
            }
        } else if (fieldId == BR.isSubmitting) {
            synchronized (this) {
                this.mDirtyFlags |= 262144;
                return true;
            }
        } else if (fieldId == BR.submitLabelText) {
            synchronized (this) {
                this.mDirtyFlags |= 524288;
                return true;
            }
        } else if (fieldId == BR.isLoadingValue) {
            synchronized (this) {
                this.mDirtyFlags |= 1048576;
                return true;
            }
        } else if (fieldId == BR.hasDraftValue) {
            synchronized (this) {
                this.mDirtyFlags |= 2097152;
                return true;
            }
        } else if (fieldId == BR.isReadOnlyValue) {
            synchronized (this) {
                this.mDirtyFlags |= 4194304;
                return true;
            }
        } else if (fieldId == BR.noContentViewType) {
            synchronized (this) {
                this.mDirtyFlags |= 8388608;
                return true;
            }
        } else if (fieldId != BR.refreshClickListener) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16777216;
                return true;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the bits under the lock. A notification that arrives while
            // views are being written then sets fresh bits for the next pass instead of being
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Every getter below is guarded by viewModel != null, so a null model clears texts,
        // listeners and drawables and sets numbers to 0. It also hides every view whose visibility
        // follows a flag, except mImageFrame, which is shown when isEditingValue is false.
        WriteReviewViewModel viewModel = this.writeReviewViewModel;
        int photoCount = 0;
        String submitTextValue;
        String subtitleValue;
        int shimmerVisibility;
        int ratingContainerVisibility;
        String hintValue;
        Drawable rootBackground;
        boolean submitTextHighlighted;
        Draft draft;
        NitroTagEditText.QueryChangeListener queryChangeListener;
        PositionClickListener imageClickListener;
        NitroTagEditText.CharacterCountListener characterCountListener;
        UserTag userTag;
        int headerContainerVisibility;
        boolean noContentVisible;
        int ratingLabelVisibility;
        String ratingLabelValue;
        int submitTextColor;
        String placeholderValue;
        View.OnClickListener refreshClickListener;
        int rating;
        String errorValue;
        boolean submitButtonEnabled;
        int noContentViewType;
        String titleValue;
        int imageFrameVisibility;
        String submitButtonValue;
        ArrayList<String> selectedPhotoPaths;
        int footerVisibility;
        // 0x3ffffff covers bits 0 to 25. If none is set, the else branch resets all locals and
        // none of the view writes below runs.
        if ((0x3ffffffL & dirtyFlags) != 0L) {
            // Each mask combines bit 25, bit 0 and the property's own bit. Here 0x2000011 adds 16
            // for charCountLabel, so the value is read on a full rebind, on a new model or when
            // that property changes.
            submitTextValue = (dirtyFlags & 0x2000011L) != 0L && viewModel != null ? viewModel.getCharCountLabel() : null;
            // Starts as View.GONE (8). It turns VISIBLE (0) only when isEditingValue is true, or
            // when its mask misses, in which case it is never written.
            footerVisibility = 8;
            long shimmerDirty = dirtyFlags & 0x2100001L;
            // Flag-driven visibilities map true to View.VISIBLE (0) and false to View.GONE (8).
            // When the mask misses, the 0 default is never written to a view.
            if (shimmerDirty != 0L) {
                boolean shimmerVisible = viewModel != null ? viewModel.isLoadingValue() : false;
                if (shimmerDirty != 0L) {
                    dirtyFlags |= shimmerVisible ? 34359738368L : 17179869184L;
                }
                shimmerVisibility = shimmerVisible ? 0 : 8;
            } else {
                shimmerVisibility = 0;
            }
            long ratingContainerDirty = dirtyFlags & 0x2200001L;
            if (ratingContainerDirty != 0L) {
                boolean ratingContainerVisible = viewModel != null ? viewModel.getHasDraftValue() : false;
                if (ratingContainerDirty != 0L) {
                    dirtyFlags |= ratingContainerVisible ? 8589934592L : 4294967296L;
                }
                ratingContainerVisibility = ratingContainerVisible ? 0 : 8;
            } else {
                ratingContainerVisibility = 0;
            }
            // summaryTextValue (bit 0x10000) feeds hintText; the hintValue property is read
            // further down and goes to placeholderText.
            hintValue = (dirtyFlags & 0x2010001L) != 0L && viewModel != null ? viewModel.getSummaryTextValue() : null;
            rootBackground = (dirtyFlags & 0x2000201L) != 0L && viewModel != null ? viewModel.getBackground() : null;
            submitTextHighlighted = (dirtyFlags & 0x2000041L) != 0L && viewModel != null ? viewModel.isEditAllowed() : false;
            draft = (dirtyFlags & 0x2004001L) != 0L && viewModel != null ? viewModel.getDraft() : null;
            // The listeners depend only on bits 0 and 25. They are reinstalled when the model
            // object changes or everything is invalidated, never on a single property change.
            if ((dirtyFlags & 0x2000001L) != 0L && viewModel != null) {
                queryChangeListener = viewModel.getTextChangeListener();
                imageClickListener = viewModel.getPhotoListener();
                characterCountListener = viewModel.getTagClickListener();
            } else {
                queryChangeListener = null;
                imageClickListener = null;
                characterCountListener = null;
            }
            userTag = (dirtyFlags & 0x2008001L) != 0L && viewModel != null ? viewModel.getSelectedTagValue() : null;
            long headerContainerDirty = dirtyFlags & 0x2020001L;
            if (headerContainerDirty != 0L) {
                boolean headerContainerVisible = viewModel != null ? viewModel.getTagsEditedValue() : false;
                if (headerContainerDirty != 0L) {
                    dirtyFlags |= headerContainerVisible ? 2147483648L : 1073741824L;
                }
                headerContainerVisibility = headerContainerVisible ? 0 : 8;
            } else {
                headerContainerVisibility = 0;
            }
            noContentVisible = (dirtyFlags & 0x2400001L) != 0L && viewModel != null ? viewModel.isReadOnlyValue() : false;
            long ratingLabelDirty = dirtyFlags & 0x2002001L;
            if (ratingLabelDirty != 0L) {
                boolean ratingLabelVisible = viewModel != null ? viewModel.getHasSearchText() : false;
                if (ratingLabelDirty != 0L) {
                    dirtyFlags |= ratingLabelVisible ? 137438953472L : 68719476736L;
                }
                ratingLabelVisibility = ratingLabelVisible ? 0 : 8;
            } else {
                ratingLabelVisibility = 0;
            }
            ratingLabelValue = (dirtyFlags & 0x2001001L) != 0L && viewModel != null ? viewModel.getSearchTextValue() : null;
            submitTextColor = (dirtyFlags & 0x2000021L) != 0L && viewModel != null ? viewModel.getRatingColor() : 0;
            placeholderValue = (dirtyFlags & 0x2000005L) != 0L && viewModel != null ? viewModel.getHintValue() : null;
            // Bit 24 (refreshClickListener) gives mask 0x3000001, and the value comes from
            // getToggleClickListener.
            refreshClickListener = (dirtyFlags & 0x3000001L) != 0L && viewModel != null ? viewModel.getToggleClickListener() : null;
            rating = (dirtyFlags & 0x2000009L) != 0L && viewModel != null ? viewModel.getRatingValue() : 0;
            // The errorText property (bit 0x800) is filled from getStartWritingTextValue.
            errorValue = (dirtyFlags & 0x2000801L) != 0L && viewModel != null ? viewModel.getStartWritingTextValue() : null;
            submitButtonEnabled = (dirtyFlags & 0x2040001L) != 0L && viewModel != null ? viewModel.isSubmitting() : false;
            noContentViewType = (dirtyFlags & 0x2800001L) != 0L && viewModel != null ? viewModel.getNoContentViewType() : 0;
            titleValue = (dirtyFlags & 0x2000003L) != 0L && viewModel != null ? viewModel.getTitleTextValue() : null;
            long footerDirty = dirtyFlags & 0x2000081L;
            if (footerDirty != 0L) {
                boolean footerVisible = viewModel != null ? viewModel.isEditingValue() : false;
                if (footerDirty != 0L) {
                    dirtyFlags |= footerVisible ? (0x8000000L | 536870912L) : (0x4000000L | 268435456L);
                }
                // isEditingValue drives two opposite states. While editing, mImageFrame is GONE
                // and footerLayout and bottomBar are VISIBLE; otherwise the frame is VISIBLE and
                // both footers keep the GONE default.
                imageFrameVisibility = footerVisible ? 8 : 0;
                if (footerVisible) {
                    footerVisibility = 0;
                }
            } else {
                footerVisibility = 0;
                imageFrameVisibility = 0;
            }
            submitButtonValue = (dirtyFlags & 0x2080001L) != 0L && viewModel != null ? viewModel.getSubmitLabelText() : null;
            // photoCount stays 0 when the list is null; with three paths it becomes 3, and both
            // the list and the count go to bindPhotoUrls.
            if ((dirtyFlags & 0x2000401L) != 0L) {
                selectedPhotoPaths = viewModel != null ? viewModel.getSelectedPhotoPaths() : null;
                if (selectedPhotoPaths != null) {
                    photoCount = selectedPhotoPaths.size();
                }
            } else {
                selectedPhotoPaths = null;
            }
            subtitleValue = (dirtyFlags & 0x2000101L) != 0L && viewModel != null ? viewModel.getHeaderTextValue() : null;
        } else {
            rootBackground = null;
            characterCountListener = null;
            queryChangeListener = null;
            imageClickListener = null;
            draft = null;
            userTag = null;
            hintValue = null;
            titleValue = null;
            ratingLabelValue = null;
            selectedPhotoPaths = null;
            refreshClickListener = null;
            subtitleValue = null;
            submitTextValue = null;
            placeholderValue = null;
            errorValue = null;
            submitButtonValue = null;
            headerContainerVisibility = 0;
            ratingContainerVisibility = 0;
            photoCount = 0;
            ratingLabelVisibility = 0;
            imageFrameVisibility = 0;
            footerVisibility = 0;
            shimmerVisibility = 0;
            noContentVisible = false;
            noContentViewType = 0;
            rating = 0;
            submitTextColor = 0;
            submitTextHighlighted = false;
            submitButtonEnabled = false;
        }
        // Each view write repeats the mask used when its value was read, so a view is touched only
        // when one of its inputs may have changed.
        if ((dirtyFlags & 0x2000201L) != 0L) {
            ViewBindingAdapter.setBackground(this.rootContainer, rootBackground);
        }
        // set once on a full rebind
        if ((0x2000000L & dirtyFlags) != 0L) {
            // rootContainer clicks go to onClick id 2 and iconFont clicks to id 1. The underline
            // colors are resolved from resources at this point.
            this.rootContainer.setOnClickListener(this.mTagClickListener);
            this.tagEditText.setUnderlineColorInFocus(getColorFromResource(this.tagEditText, R.color.sushi_teal_500));
            this.tagEditText.setUnderlineColorNormal(getColorFromResource(this.tagEditText, R.color.sushi_grey_400));
            this.iconFont.setOnClickListener(this.mUnderlineClickListener);
        }
        if ((dirtyFlags & 0x2200001L) != 0L) {
            this.ratingContainer.setVisibility(ratingContainerVisibility);
        }
        if ((dirtyFlags & 0x2020001L) != 0L) {
            this.headerContainer.setVisibility(headerContainerVisibility);
        }
        if ((dirtyFlags & 0x2000001L) != 0L) {
            this.tagEditText.setOnCharacterCountChangeListener(characterCountListener);
            this.tagEditText.setOnQueryChangeListener(queryChangeListener);
            this.mPhotoRow.setOnImageClickListener(imageClickListener);
            // The tag list's RecyclerView is reattached to the current model whenever the model
            // object changes.
            ViewBindings.attachToRecyclerView(this.tagList, viewModel);
        }
        if ((dirtyFlags & 0x2004001L) != 0L) {
            this.tagEditText.setReviewText(draft);
        }
        if ((dirtyFlags & 0x2008001L) != 0L) {
            this.tagEditText.setTag(userTag);
        }
        if ((dirtyFlags & 0x2010001L) != 0L) {
            TextViewBindingAdapter.setText(this.hintText, hintValue);
        }
        if ((dirtyFlags & 0x2000003L) != 0L) {
            TextViewBindingAdapter.setText(this.mTitle, titleValue);
        }
        if ((dirtyFlags & 0x2000401L) != 0L) {
            ViewBindings.bindPhotoUrls(this.mPhotoRow, selectedPhotoPaths, photoCount);
        }
        if ((dirtyFlags & 0x2001001L) != 0L) {
            TextViewBindingAdapter.setText(this.mRatingLabel, ratingLabelValue);
        }
        if ((0x2002001L & dirtyFlags) != 0L) {
            this.mRatingLabel.setVisibility(ratingLabelVisibility);
        }
        if ((0x2000081L & dirtyFlags) != 0L) {
            this.mImageFrame.setVisibility(imageFrameVisibility);
            this.footerLayout.setVisibility(footerVisibility);
            this.bottomBar.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x2100001L) != 0L) {
            this.mShimmer.setVisibility(shimmerVisibility);
        }
        if ((dirtyFlags & 0x2400001L) != 0L) {
            NoContentView.setContentVisible(this.mNoContentView, noContentVisible);
        }
        if ((0x2800001L & dirtyFlags) != 0L) {
            this.mNoContentView.setNoContentViewType(noContentViewType);
        }
        if ((0x3000001L & dirtyFlags) != 0L) {
            this.mNoContentView.setOnRefreshListener(refreshClickListener);
        }
        if ((0x2000101L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
        }
        if ((0x2000009L & dirtyFlags) != 0L) {
            this.ratingBar.setRating(rating);
        }
        if ((dirtyFlags & 0x2000011L) != 0L) {
            TextViewBindingAdapter.setText(this.submitText, submitTextValue);
        }
        if ((0x2000021L & dirtyFlags) != 0L) {
            this.submitText.setTextColor(submitTextColor);
        }
        if ((dirtyFlags & 0x2000041L) != 0L) {
            ViewUtils2.setHighlighted(this.submitText, submitTextHighlighted);
        }
        if ((0x2000005L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.placeholderText, placeholderValue);
        }
        if ((0x2000801L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.errorText, errorValue);
        }
        if ((0x2040001L & dirtyFlags) != 0L) {
            this.submitButton.setEnabled(submitButtonEnabled);
        }
        if ((dirtyFlags & 0x2080001L) != 0L) {
            TextViewBindingAdapter.setText(this.submitButton, submitButtonValue);
        }
        // The separators run their own pending bindings in the same pass, whether or not any bit
        // here was set.
        executeBindingsOn(this.mSeparatorTop);
        executeBindingsOn(this.mSeparatorBottom);
    }

    @Override
    public final void onClick(int viewId, View view) {
        WriteReviewViewModel viewModel;
        // Id 1 comes from the iconFont listener and disables the submit button through the view
        // model. Id 2 comes from the rootContainer listener and starts photo selection. Both do
        // nothing when no model is bound.
        switch (viewId) {
            case 1:
                viewModel = this.writeReviewViewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.setSubmitButtonEnabled(false);
                    return;
                }
                return;
            case 2:
                viewModel = this.writeReviewViewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                } else {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    viewModel.onSelectPhotosClicked();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
