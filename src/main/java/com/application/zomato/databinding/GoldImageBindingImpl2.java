/*
 * Loads an image into the single ImageView of the gold image layout from an UnlockHeaderViewModel.
 * setItem stores and observes the model and requests a rebind. executeBindings then passes one
 * string read from the model to ViewUtils2.loadImage. Dirty bit 1 marks a new or wholly changed
 * item, and bit 2 marks a full invalidate.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.nitro.unlockflow.models.UnlockHeaderViewModel;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;

public class GoldImageBindingImpl2 extends GoldImageBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, the root frame and the image are found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    public GoldImageBindingImpl2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private GoldImageBindingImpl2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (ImageView) bindings[1]);
        this.mDirtyFlags = -1;
        this.image.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Leaves only bit 2 set, replacing the constructor's -1, so the first pass loads the
            // image.
            this.mDirtyFlags = 2;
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
        // Only variable id 860 is taken; other ids return false.
        if (860 != variableId) {
            return false;
        }
        setItem((UnlockHeaderViewModel) variable);
        return true;
    }

    @Override
    public void setItem(UnlockHeaderViewModel unlockHeaderViewModel) {
        // Slot 0 registration routes the model's change notices to onFieldChange.
        updateRegistration(0, unlockHeaderViewModel);
        this.mItem = unlockHeaderViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onItemChanged((UnlockHeaderViewModel) object, fieldId);
    }

    private boolean onItemChanged(UnlockHeaderViewModel unlockHeaderViewModel, int fieldId) {
        // Only the all-properties signal, field id 0, triggers a reload. Single-field notices
        // return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String imageUrl = null;
        UnlockHeaderViewModel unlockHeaderViewModel = this.mItem;
        long itemDirty = dirtyFlags & 3;
        // A null model leaves the string null, and it is still passed on, so the loader receives
        // null rather than being skipped.
        if (itemDirty != 0 && unlockHeaderViewModel != null) {
            imageUrl = unlockHeaderViewModel.getText();
        }
        // Bits 1 and 2 decide the reload. For example, flags of 2 after invalidateAll give 2 & 3 =
        // 2, so loadImage runs even before any item is set.
        if (itemDirty != 0) {
            ViewUtils2.loadImage(this.image, imageUrl);
        }
    }
}
