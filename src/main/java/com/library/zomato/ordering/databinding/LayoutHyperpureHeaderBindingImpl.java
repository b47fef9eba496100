/*
 * Keeps the header image and title in step with a HeaderViewModel through two dirty bits. Bit 1
 * means the view model was replaced or reported a change, and bit 2 means a full redraw.
 * setViewmodel and onFieldChange only set bits and request a rebind. executeBindings later reads
 * and clears the bits under the same lock and pushes the title and image to the views. The view
 * model is observed as local field 0, so its change notifications arrive through onFieldChange.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.library.zomato.ordering.restaurant.hyperpure.status.HeaderViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public class LayoutHyperpureHeaderBindingImpl extends LayoutHyperpureHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public LayoutHyperpureHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped: index 0 is the root LinearLayout, 1 is the title and 2 is the
        // image, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutHyperpureHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ZRoundedImageView)bindings[2], (ZTextView)bindings[1]);
        // The tags used to find bound views are cleared once the views are mapped.
        this.image.setTag(null);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.setRootTag(root);
        // Invalidating at the end of construction makes the first binding pass fill both views
        // even before any view model is set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            this.setViewmodel((HeaderViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewmodel(HeaderViewModel Viewmodel) {
        // Registering the new model as local field 0 routes its later change notifications to
        // onFieldChange.
        this.updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this){
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onChangeViewmodel((HeaderViewModel) observable, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeViewmodel(HeaderViewModel Viewmodel, int fieldId) {
        // Only a whole-object change (BR._all) marks the views dirty; any other field id returns
        // false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this){
                this.mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this){
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CharSequence viewmodelTitle = null;
        HeaderViewModel viewmodel = this.mViewmodel;
        String viewmodelImage = null;
        // Mask 3 covers both bits. For example, flags of 1 after setViewmodel give 1 & 3 = 1, so
        // both views are rewritten.
        long dirtyFlagsX3 = dirtyFlags & 3L;
        // With a null view model both values stay null, and the views still receive those null
        // values below.
        if (dirtyFlagsX3 != 0L && viewmodel != null) {
            viewmodelTitle = viewmodel.getTitle();
            viewmodelImage = viewmodel.getImage();
        }

        if (dirtyFlagsX3 != 0L) {
            ViewBindings.loadPlaceholderImage(this.image, viewmodelImage);
            TextViewBindingAdapter.setText(this.title, viewmodelTitle);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
