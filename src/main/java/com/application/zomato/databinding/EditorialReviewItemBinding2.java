/*
 * Binds an editorial review snippet view model to a list row with an image, three text lines, a
 * footer, an icon text view, two buttons and an included video controls layout. Property-change
 * callbacks from the view model and its video view model set bits in mDirtyFlags. executeBindings
 * takes and clears those bits, reads only the getters whose bits are set, and writes the values
 * into the matching views. Clicks on the content area and both buttons return through onItemClick
 * to the current view model. While the view model is null, no getter runs and every view gets a
 * default.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialReviewSnippetViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.binding.VideoSelectiveControlsType1Binding;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.android.video.baseViewModels.ExpandableVideoViewModel;
import com.zomato.ui.android.video.baseViewModels.controls.PlaybackControls;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;
import payments.zomato.ui.android.viewutils.ViewUtils2;

public class EditorialReviewItemBinding2 extends VideoSnippetBinding 
implements ItemClickListener.Callback {
    /**
     * Describes the single included layout: the video selective controls layout, placed inside the
     * view at index 7, with its binding stored at index 12.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id instead of by binding tag; only circular_button is listed, at slot 13.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Built once in the constructor with source ids 1, 2 and 3. onItemClick reads mViewModel at
     * click time, so these listeners never need rebuilding when the view model changes.
     */
    private final View.OnClickListener callbackFirst;
    private final View.OnClickListener callbackSecond;
    private final View.OnClickListener callbackThird;
    private final LinearLayout containerLayout;
    private final LinearLayout contentLayout;
    /**
     * Pending-update bits: 0x1 for the included controls, 0x2 and 0x4 for the two video
     * registrations, 0x8 when the view model is replaced or fully changed, 0x10 to 0x80000 for one
     * view model property each, and 0x100000 for a full rebind. The constructor's invalidateAll
     * overwrites the initial -1.
     */
    private long mDirtyFlags = -1L;
    private final ZButton primaryButton;
    private final ZButton secondaryButton;
    private final FrameLayout clickableContainer;
    private final FrameLayout controlsContainer;

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(14);
        includes.setIncludes(7, new String[] { "layout_video_selective_controls_type1" }, new int[] { 12 }, new int[] { R.layout.layout_video_selective_controls_type1 });
        sIncludes = includes;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.circular_button, 13);
    }

    public EditorialReviewItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and returns a 14-element array indexed by the
        // slots used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private EditorialReviewItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots that onFieldChange handles (0 to 3). The other
        // arguments hand the shared views, the included controls binding at slot 12 and the
        // circular_button view at slot 13 to the superclass.
        super(bindingComponent, root, 4, (View) bindings[13], (ZIconFontTextView) bindings[6], (VideoSelectiveControlsType1Binding) bindings[12],
                (RoundedImageView) bindings[2], (ZTextView) bindings[4], (ZTextView) bindings[3], (ZTextView) bindings[9], (ZTextView) bindings[8]);
        // Clearing the tags drops the markers mapBindings used to find these views; setRootTag
        // instead ties the root to this binding.
        iconText.setTag(null);
        containerLayout = (LinearLayout) bindings[0];
        containerLayout.setTag(null);
        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        primaryButton = (ZButton) bindings[10];
        primaryButton.setTag(null);
        secondaryButton = (ZButton) bindings[11];
        secondaryButton.setTag(null);
        clickableContainer = (FrameLayout) bindings[5];
        clickableContainer.setTag(null);
        controlsContainer = (FrameLayout) bindings[7];
        controlsContainer.setTag(null);
        image.setTag(null);
        primaryText.setTag(null);
        secondaryText.setTag(null);
        tertiaryText.setTag(null);
        footerText.setTag(null);
        setRootTag(root);
        // Source id 1 belongs to the content area, 2 to the primary button and 3 to the secondary
        // button; onItemClick switches on these ids.
        callbackSecond = new ItemClickListener(this, 2);
        callbackThird = new ItemClickListener(this, 3);
        callbackFirst = new ItemClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only field id 0 marks the controls dirty. Any other id returns false, so the framework
     * requests no rebind.
     */
    private boolean onControlsChanged(VideoSelectiveControlsType1Binding controlsBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule for registration slot 1, setting bit 0x2.
     */
    private boolean onPrimaryVideoChanged(PlaybackControls playbackControls, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule for registration slot 2, setting bit 0x4.
     */
    private boolean onSecondaryVideoChanged(PlaybackControls playbackControls, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a view model property id to its dirty bit. An id of 0 means the whole object changed
     * and sets 0x8; each listed id sets its own bit, for example 853 sets 0x4000, which drives
     * footer visibility. An unlisted id returns false and causes no rebind, so a new property
     * needs a bit here and a mask in executeBindings.
     */
    private boolean onViewModelChanged(EditorialReviewSnippetViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        if (fieldId == 702) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == 570) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == 564) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        if (fieldId == 574) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        if (fieldId == 568) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        if (fieldId == 566) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        if (fieldId == 52) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        if (fieldId == 50) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        if (fieldId == 596) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        if (fieldId == 852) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        if (fieldId == 853) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        if (fieldId == 851) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        if (fieldId == 850) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
                return true;
            }
        }
        if (fieldId == 854) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
                return true;
            }
        }
        if (fieldId == 855) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
                return true;
            }
        }
        if (fieldId == 638) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock; a change reported while this pass runs sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String controlsRatio = null;
        EditorialReviewSnippetViewModel viewModel = mViewModel;
        // Defaulted here because its getter runs only under a narrower condition below; 0 equals
        // View.VISIBLE.
        int tagVisibility = 0;
        int footerVisibility;
        String secondaryButtonText;
        String subtitle;
        ExpandableVideoViewModel playbackControls;
        String iconText;
        int containerValue;
        String footer;
        int primaryButtonVisibility;
        int imageSize;
        String imageUrl;
        int imagePlaceholder;
        int iconColor;
        String primaryButtonText;
        String tag;
        View.OnClickListener containerClickListener;
        String title;
        // 0x1ffffe is every bit except 0x1. A change reported only by the included controls skips
        // all view model reads, and since no view guard below contains 0x1, the pass ends with
        // only the include rebinding.
        if ((0x1ffffeL & dirtyFlags) != 0L) {
            // Each mask is 0x100000 (full rebind), plus 0x8 (view model replaced), plus one
            // property bit. Example: after property 853 changes, dirtyFlags is 0x4000; 0x4000 &
            // 0x104008 is nonzero, so only getTitleVisibility is read, and only footerText's
            // visibility is updated.
            footerVisibility = (dirtyFlags & 0x104008L) != 0L && viewModel != null ? viewModel.getTitleVisibility() : 0;
            secondaryButtonText = (dirtyFlags & 0x180008L) != 0L && viewModel != null ? viewModel.getShareText() : null;
            containerValue = (dirtyFlags & 0x100018L) != 0L && viewModel != null ? (int) viewModel.getPadding() : 0;
            footer = (dirtyFlags & 0x102008L) != 0L && viewModel != null ? viewModel.getEditorialTitle() : null;
            primaryButtonVisibility = (dirtyFlags & 0x140008L) != 0L && viewModel != null ? viewModel.getKnowMoreVisibility() : 0;
            imageSize = (dirtyFlags & 0x100088L) != 0L && viewModel != null ? viewModel.getImageSize() : 0;
            // URL and placeholder share one mask (properties 570 and 564), so a change to either
            // reloads the image with both values.
            if ((dirtyFlags & 0x100068L) != 0L && viewModel != null) {
                imageUrl = viewModel.getThumbImage();
                imagePlaceholder = viewModel.getPlaceholderRes();
            } else {
                imageUrl = null;
                imagePlaceholder = 0;
            }
            iconColor = (dirtyFlags & 0x100808L) != 0L && viewModel != null ? viewModel.getWishlistColor() : 0;
            primaryButtonText = (dirtyFlags & 0x120008L) != 0L && viewModel != null ? viewModel.getKnowMoreText() : null;
            tag = (dirtyFlags & 0x110008L) != 0L && viewModel != null ? viewModel.getSubtitle() : null;
            if ((dirtyFlags & 0x108008L) != 0L && viewModel != null) {
                tagVisibility = viewModel.getSubtitleVisibility();
            }
            containerClickListener = (dirtyFlags & 0x100008L) != 0L && viewModel != null ? viewModel.getClickListener() : null;
            title = (dirtyFlags & 0x100208L) != 0L && viewModel != null ? viewModel.getRestaurantName() : null;
            if ((dirtyFlags & 0x101008L) != 0L && viewModel != null) {
                controlsRatio = viewModel.getVideoViewModel().getAspectRatioString();
            }
            // Registration slots 1 and 2 follow the video view model. Re-registering on each full,
            // replace or video change moves the listener to whatever object the view model now
            // returns, or drops it when that object is null.
            if ((dirtyFlags & 0x10000eL) != 0L) {
                if (viewModel != null) {
                    playbackControls = viewModel.getVideoViewModel();
                } else {
                    playbackControls = null;
                }
                updateRegistration(2, playbackControls);
                if (playbackControls == null) {
                    playbackControls = null;
                }
                updateRegistration(1, playbackControls);
            } else {
                playbackControls = null;
            }
            subtitle = (dirtyFlags & 0x100108L) != 0L && viewModel != null ? viewModel.getLocality() : null;
            iconText = (dirtyFlags & 0x100408L) != 0L && viewModel != null ? viewModel.getWishlistIcon() : null;
        } else {
            iconText = null;
            playbackControls = null;
            primaryButtonText = null;
            secondaryButtonText = null;
            imageUrl = null;
            containerClickListener = null;
            title = null;
            subtitle = null;
            tag = null;
            footer = null;
            iconColor = 0;
            containerValue = 0;
            primaryButtonVisibility = 0;
            imageSize = 0;
            tagVisibility = 0;
            imagePlaceholder = 0;
            footerVisibility = 0;
        }
        if ((dirtyFlags & 0x100408L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iconText, iconText);
        }
        if ((dirtyFlags & 0x100808L) != 0L) {
            this.iconText.setTextColor(iconColor);
        }
        if ((dirtyFlags & 0x10000eL) != 0L) {
            includedLayout.setViewModel(playbackControls);
        }
        if ((dirtyFlags & 0x100018L) != 0L) {
            ViewBindings.setSidePadding(containerLayout, containerValue);
        }
        // These listeners do not depend on the view model, so they are attached only on a full
        // rebind.
        if ((0x100000L & dirtyFlags) != 0L) {
            contentLayout.setOnClickListener(callbackFirst);
            primaryButton.setOnClickListener(callbackSecond);
            secondaryButton.setOnClickListener(callbackThird);
        }
        if ((dirtyFlags & 0x120008L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(primaryButton, primaryButtonText);
        }
        if ((dirtyFlags & 0x140008L) != 0L) {
            // With no view model this is 0 (View.VISIBLE), so the button shows on a full rebind.
            primaryButton.setVisibility(primaryButtonVisibility);
        }
        if ((dirtyFlags & 0x180008L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(secondaryButton, secondaryButtonText);
        }
        if ((dirtyFlags & 0x100008L) != 0L) {
            // A null listener removes any earlier one when the view model supplies none or is
            // absent.
            clickableContainer.setOnClickListener(containerClickListener);
        }
        if ((dirtyFlags & 0x101008L) != 0L) {
            ViewBindings.setDimensionRatio(controlsContainer, controlsRatio);
        }
        if ((dirtyFlags & 0x100088L) != 0L) {
            ViewBindings.setViewSize(image, imageSize);
        }
        if ((dirtyFlags & 0x100068L) != 0L) {
            ViewUtils2.loadImage(image, imageUrl, imagePlaceholder);
        }
        if ((0x100208L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(primaryText, title);
        }
        if ((0x100108L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(secondaryText, subtitle);
        }
        if ((0x108008L & dirtyFlags) != 0L) {
            tertiaryText.setVisibility(tagVisibility);
        }
        if ((0x110008L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tertiaryText, tag);
        }
        if ((dirtyFlags & 0x102008L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(footerText, footer);
        }
        if ((dirtyFlags & 0x104008L) != 0L) {
            footerText.setVisibility(footerVisibility);
        }
        // Runs pending bindings of the included controls after this layout's own views are set.
        executeBindingsOn(includedLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1048576L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    EditorialReviewSnippetViewModel viewModel = mViewModel;
                    if (viewModel != null) {
                        viewModel.onShareClicked();
                    }
                }
            } else {
                EditorialReviewSnippetViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onRestaurantClicked();
                }
            }
        } else {
            EditorialReviewSnippetViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onItemClicked();
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    return onViewModelChanged((EditorialReviewSnippetViewModel) object, fieldId);
                }
                return onSecondaryVideoChanged((PlaybackControls) object, fieldId);
            }
            return onPrimaryVideoChanged((PlaybackControls) object, fieldId);
        }
        return onControlsChanged((VideoSelectiveControlsType1Binding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (857 == variableId) {
            setViewModel((EditorialReviewSnippetViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(EditorialReviewSnippetViewModel viewModel) {
        updateRegistration(3, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }
}
