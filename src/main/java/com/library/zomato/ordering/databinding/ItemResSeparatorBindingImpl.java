/*
 * Pushes a ResSeperatorViewModel onto a single NitroZSeparator root: its visibility, top and
 * bottom margins and a both-sides indent flag. The model is observed as local field 0, and each
 * property notification sets one bit in mDirtyFlags. executeBindings then reads only the getters
 * whose bits are set and calls only the matching setters. 0x1 marks a new model or whole-object
 * change, 0x2 visibility, 0x4 top margin, 0x8 bottom margin and 0x10 a full invalidation.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.searchv14.viewmodels.ResSeperatorViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.separatorNew.NitroZSeparator;

public class ItemResSeparatorBindingImpl extends ItemResSeparatorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table is needed: the only bound view is the root, which mapBindings puts in slot 0 of
     * a one-element array.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    private final NitroZSeparator mboundView0;

    public ItemResSeparatorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemResSeparatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (NitroZSeparator) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings includes 0x10, so a full invalidation reapplies
            // all four view properties.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((ResSeperatorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(ResSeperatorViewModel Viewmodel) {
        // Moves the change listener from any previous model to the new one, so only the current
        // model's notifications reach onFieldChange.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewmodel(
                (ResSeperatorViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodel(ResSeperatorViewModel Viewmodel, int fieldId) {
        // Returning true marks the binding dirty so a rebind is scheduled; unknown property ids
        // return false and cause no work.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.visibility) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.itemTopMargin) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.itemBottomMargin) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewmodelGetIsShowVisibilityViewVISIBLEViewGONE = 0;
        boolean viewmodelIsBothSideEnabled = false;
        Integer viewmodelGetIsShowVisibilityViewVISIBLEViewGONEViewmodelGetIsHideVisibilityView = null;
        int viewmodelGetItemTopMargin = 0;
        int viewmodelGetItemBottomMargin = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving while views are
            // updated sets fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResSeperatorViewModel viewmodel = mViewmodel;

        if ((dirtyFlags & 0x1fL) != 0) {



            // 0x13 joins full invalidation, model replacement and the visibility bit. A null model
            // or null getVisibility() unboxes to 0, which is View.VISIBLE.
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.getVisibility()
                    viewmodelGetIsShowVisibilityViewVISIBLEViewGONEViewmodelGetIsHideVisibilityView = viewmodel.getVisibility();
                }
                viewmodelGetIsShowVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewmodelGetIsShowVisibilityViewVISIBLEViewGONEViewmodelGetIsHideVisibilityView);
            }
            // Example: a lone top-margin notification gives dirtyFlags 0x4; 0x4 & 0x15 is nonzero
            // while 0x13, 0x11 and 0x19 give zero, so only getTopPadding is read and only
            // setTopMargin runs.
            if ((dirtyFlags & 0x15L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.getTopPadding()
                    viewmodelGetItemTopMargin = viewmodel.getTopPadding();
                }
            }
            // The both-side flag has no property bit of its own, so it is refreshed only on a new
            // model, a whole-object change or a full invalidation.
            if ((dirtyFlags & 0x11L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.hasNoSpacingConfiguration()
                    viewmodelIsBothSideEnabled = ViewDataBinding.safeUnbox(viewmodel.hasNoSpacingConfiguration());
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.getBottomPadding()
                    viewmodelGetItemBottomMargin = viewmodel.getBottomPadding();
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.mboundView0.setVisibility(viewmodelGetIsShowVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            ViewBindings.setTopMargin(this.mboundView0, (float) viewmodelGetItemTopMargin);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            ViewBindings.setBottomMargin(this.mboundView0, (float) viewmodelGetItemBottomMargin);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView0.setBothSideIntented(viewmodelIsBothSideEnabled);
        }
    }
}
