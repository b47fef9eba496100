/*
 * Shows the title of a rating page view model in a ZTextView. The layout has several top-level
 * views, so the constructor takes a view array, maps it into four slots and tags each root.
 * setViewModel stores and observes the model; a change to the whole model or to field 793 sets a
 * dirty bit and schedules a rebind. executeBindings then re-reads getTitle whenever any bit is
 * set.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.npsreview.viewmodel.RatingPageViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public class NpsRatingBindingImpl extends NpsRatingBinding {

    private static final ViewDataBinding.IncludedLayouts iIncludes;
    private static final SparseIntArray iViewsWithIds;
    /**
     * Bound from slot 0; it is the only view whose content changes.
     */
    private final ZTextView titleText;
    private final Space mboundView1;
    private final ImageView icon;
    // Bit mask of the bindings that still have to be evaluated
    private long mDirtyFlags;

    static {
        iIncludes = null;
        iViewsWithIds = null;
    }

    /**
     * Takes a view array because the layout has more than one top-level view; mapBindings scans
     * all of them into four slots.
     */
    public NpsRatingBindingImpl(DataBindingComponent bindingComponent, View[] views) {
        this(bindingComponent, views, mapBindings(bindingComponent, views, 4, iIncludes, iViewsWithIds));
    }

    private NpsRatingBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // views[0] becomes the binding root. Slot 1 is the LinearLayout exposed as root, slot 0
        // titleText, slot 2 the Space and slot 3 the ImageView.
        super(bindingComponent, views[0], 1, (LinearLayout) bindings[1]);
        this.mDirtyFlags = -1;
        this.titleText = (ZTextView) bindings[0];
        this.titleText.setTag(null);
        this.mboundView1 = (Space) bindings[2];
        this.mboundView1.setTag(null);
        this.icon = (ImageView) bindings[3];
        this.icon.setTag(null);
        this.root.setTag(null);
        // Tags every top-level view, not just one, with this binding.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 1 is a model swap, 2 is field 793 and 4, set only here, forces a full pass.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 857 and returns false for any other id.
        if (857 != variableId) {
            return false;
        }
        setViewModel((RatingPageViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(RatingPageViewModel ratingPageViewModel) {
        // Observes the new model as local field 0, so its changes arrive in onFieldChange.
        updateRegistration(0, ratingPageViewModel);
        this.mViewModel = ratingPageViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((RatingPageViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(RatingPageViewModel ratingPageViewModel, int fieldId) {
        // Field 0 (the whole object) sets bit 1 and field 793 sets bit 2; other ids trigger
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 793) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags under the lock, so a change made during binding schedules
            // another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RatingPageViewModel ratingPageViewModel = this.mViewModel;
        String title = null;
        // 7 covers all three bits, so any dirty state re-reads the title; a null model leaves it
        // null and clears the text.
        if ((dirtyFlags & 7) != 0 && ratingPageViewModel != null) {
            title = ratingPageViewModel.getTitle();
        }
        if ((dirtyFlags & 7) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
}
