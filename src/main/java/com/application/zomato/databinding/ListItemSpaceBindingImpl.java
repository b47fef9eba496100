/*
 * Turns a SpaceVM into the padding and background of a root LinearLayout. The model is watched in
 * slot 0. Setting it, or a whole-object change from it, sets bit 1, and invalidateAll sets bit 2.
 * When either bit is set, executeBindings reads size, horizontal padding and color from the model
 * and writes them to the layout.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.infinity.misc.viewmodels.SpaceVM;

public class ListItemSpaceBindingImpl extends ListItemSpaceBinding {
    /**
     * Bit 1 means the model was set or changed, bit 2 a full invalidation. The field is guarded by
     * the instance lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    
    public ListItemSpaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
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
            return this.mDirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 857 is handled; other ids return false.
        if (857 != variableId) {
            return false;
        }
        setViewModel((SpaceVM) variable);
        return true;
    }
    
    @Override
    public void setViewModel(@Nullable SpaceVM spaceVM) {
        // Watches the model in slot 0, so its change notifications come back as localFieldId 0.
        updateRegistration(0, spaceVM);
        this.mViewModel = spaceVM;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((SpaceVM) object, fieldId);
    }
    
    private boolean onChangeViewModel(SpaceVM spaceVM, int fieldId) {
        // Only fieldId 0 marks work. Any other property id is ignored.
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
        int spaceSize;
        int spaceColor;
        int spaceOffset;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SpaceVM spaceVM = this.mViewModel;
        // With a null model, all three values fall to 0: no top padding, no side padding and a
        // color of 0.
        if ((dirtyFlags & 3) != 0) {
            if (spaceVM != null) {
                spaceSize = spaceVM.getSpace2();
                spaceOffset = spaceVM.getHorizontalPadding2();
                spaceColor = spaceVM.getBackgroundColor2();
            } else {
                spaceColor = 0;
                spaceOffset = 0;
                spaceSize = 0;
            }
        } else {
            spaceColor = 0;
            spaceOffset = 0;
            spaceSize = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            // The space comes from top padding, not from height. Example: a getSpace2 of 24 gives
            // 24 px of top padding and no bottom padding.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootLayout, spaceSize);
            // The int color is wrapped in a drawable before it is set, so each pass replaces the
            // background drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(spaceColor));
            // The same offset goes to both left and right, so the inset is symmetric.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.rootLayout, (float) spaceOffset);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.rootLayout, (float) spaceOffset);
        }
    }
    
    private ListItemSpaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // Every bit is pending until invalidateAll sets only bit 2.
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
