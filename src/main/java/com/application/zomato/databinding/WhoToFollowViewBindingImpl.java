/*
 * Binds the who-to-follow card to a WhoToFollowViewModel. Setting the model or a change reported
 * by it sets bit 1, and construction sets bit 2. executeBindings reads the name, review text,
 * image, follow state and both click listeners whenever either bit is set. It applies the rounded
 * corner clip only on bit 2, because the clip depends on a resource and not on the model.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.user.feed.ui.rv.viewmodel.WhoToFollowViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.buttons.ZUKToggleButton;
import com.zomato.ui.android.internal.click.DelayedClickListener;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class WhoToFollowViewBindingImpl extends WhoToFollowViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means that all five views are located by binding tags, none of them by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout layoutRoot;
    private long mDirtyFlags;
    public WhoToFollowViewBindingImpl(DataBindingComponent bindingComponent, View view) {
        // There are five slots: 0 for the root, then the profile image, title, subtitle and follow
        // button in slots 1 to 4.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
    private WhoToFollowViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 1 reserves observable slot 0 for the view model.
        super(bindingComponent, view, 1, (ZUKToggleButton) bindings[4], (RoundedImageView) bindings[1], (NitroTextView) bindings[2], (NitroTextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.followButton.setTag(null);
        this.profileImage.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is full invalidation and bit 1 is a model change. Mask 3 below covers both.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view-model variable id is accepted. Other ids return false.
        if(860 == variableId) {
            setViewModel((WhoToFollowViewModel) variable);
            return variableSet;
        }
        variableSet = false;
        return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean notFollowing;
        String name;
        String thumbImage;
        String reviewsText;
        DelayedClickListener delayedClickListener;
        // It starts as null so that the follow button loses its toggle listener when the model is
        // null. The null branch below does not set it.
        ZUKToggleButton.ToggleClickListener toggleClickListener = null;
        // Taking and clearing the flags together means that a change arriving mid-bind produces
        // another pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WhoToFollowViewModel whoToFollowViewModel = this.mViewModel;
        long j2 = 3 & dirtyFlags;
        if(j2 != 0) {
            // Both listeners are created again through the model's create methods on every pass
            // where either bit is set.
            if(whoToFollowViewModel != null) {
                reviewsText = whoToFollowViewModel.getReviewsText();
                notFollowing = whoToFollowViewModel.isNotFollowing();
                name = whoToFollowViewModel.getName();
                thumbImage = whoToFollowViewModel.getThumbImage();
                delayedClickListener = whoToFollowViewModel.createClickListener();
                toggleClickListener = whoToFollowViewModel.createToggleListener();
            } else {
                notFollowing = false;
                name = null;
                thumbImage = null;
                reviewsText = null;
                delayedClickListener = null;
            }
        } else {
            notFollowing = false;
            name = null;
            thumbImage = null;
            reviewsText = null;
            delayedClickListener = null;
        }
        if(j2 != 0) {
            this.followButton.setToggleButtonClickListener(toggleClickListener);
            // The selected state is driven by isNotFollowing. With a null model it is false.
            this.followButton.setSelectedState(notFollowing);
            ViewUtils2.loadImageOrPlaceholder(this.profileImage, thumbImage);
            this.layoutRoot.setOnClickListener(delayedClickListener);
            TextViewBindingAdapter.setText(this.titleText, name);
            TextViewBindingAdapter.setText(this.subtitleText, reviewsText);
        }
        if((dirtyFlags & 2) != 0) {
            // The corner radius is read from the root's own resources each time a full
            // invalidation runs.
            ViewBindings.setRoundedClip(this.layoutRoot, this.layoutRoot.getResources().getDimension(R.dimen.corner_radius));
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if(localFieldId == 0) {
            // Slot 0 is the only registered observable, so other slots never mark anything dirty.
            changed = onViewModelChanged((WhoToFollowViewModel) object, fieldId);
        }
        return changed;
    }
    private boolean onViewModelChanged(WhoToFollowViewModel whoToFollowViewModel, int fieldId) {
        boolean changed = false;
        // Field id 0 is the data-binding id for "all properties". Changes to individual properties
        // are ignored.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }
            changed = true;
        }
        return changed;
    }
    @Override
    public void setViewModel(WhoToFollowViewModel whoToFollowViewModel) {
        // Registration in slot 0 replaces any earlier model's registration.
        updateRegistration(0, whoToFollowViewModel);
        this.mViewModel = whoToFollowViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        // The notified id is the same one that setVariable accepts for this layout.
        notifyPropertyChanged(860);
        super.requestRebind();
    }
}
