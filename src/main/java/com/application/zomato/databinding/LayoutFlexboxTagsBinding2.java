/*
 * Binds a ResItemsViewModel to a FlexboxLayout at the layout root by rebuilding its child views
 * from the model's item list. A new model, or a notification with field id 0, sets bit 0x1, and
 * other field ids are ignored. invalidateAll sets 0x2. On either bit, executeBindings reads
 * getItems and hands the list to bindItemViews with the layout_tag_event_listing item layout.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;

public class LayoutFlexboxTagsBinding2 extends LayoutFlexboxTagsBinding {

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2; read and
     * written under synchronized(this).
     */
    private long mDirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public LayoutFlexboxTagsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutFlexboxTagsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.flexbox.FlexboxLayout) bindings[0]
            );
        // The view is already assigned to tagsLayout by the base constructor; its mapping tag is
        // cleared here.
        this.tagsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (857 == variableId) {
            setViewModel((com.application.zomato.newRestaurant.viewmodel.ResItemsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.application.zomato.newRestaurant.viewmodel.ResItemsViewModel ViewModel) {
        // Observes the new model at local slot 0 so its change notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((com.application.zomato.newRestaurant.viewmodel.ResItemsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(com.application.zomato.newRestaurant.viewmodel.ResItemsViewModel ViewModel, int fieldId) {
        // Other field ids return false, so a change to a single property does not trigger a
        // rebind; the list is refreshed only when the model signals a full change or is replaced.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        java.util.List<com.application.zomato.newRestaurant.viewmodel.RestaurantInfoViewModel> viewModelItems = null;
        com.application.zomato.newRestaurant.viewmodel.ResItemsViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
        }
        // Runs for either bit; a null model passes a null list.
        if ((dirtyFlags & 0x3L) != 0) {

            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.bindItemViews(this.tagsLayout, viewModelItems, R.layout.layout_tag_event_listing);
        }
    }
}
