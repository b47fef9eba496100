/*
 * Fills a ZCircularImageView by passing the String held in the inherited mTitle to
 * ViewUtils2.loadImage. The string is not observed, so updates come only from setTitle or
 * setVariable, which set dirty bit 1. invalidateAll sets bit 2, and executeBindings reloads the
 * image whenever either bit is set.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.lib.atom.ZCircularImageView;

public class CircularImageBinding extends LabelBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ZCircularImageView image;
    private long mDirtyFlags;

    public CircularImageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private CircularImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, view, 0, (FrameLayout) bindings[0]);
        this.mDirtyFlags = -1;
        // Slot 1 of the mapped views is the image; slot 0 is the FrameLayout passed up as
        // labelContainer.
        this.image = (ZCircularImageView) bindings[1];
        this.image.setTag(null);
        this.labelContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only id 299 is accepted, and its value is cast to String, so a value of another type
        // throws ClassCastException.
        if (299 != variableId) {
            return false;
        }
        setTitle((String) variable);
        return true;
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(299);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = this.mTitle;
        // Mask 3 is bit 1 (a new string) or bit 2 (a full rebind); a null string is passed through
        // unchanged.
        if ((dirtyFlags & 3) != 0) {
            ViewUtils2.loadImage(this.image, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
