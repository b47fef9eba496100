/*
 * Binds the display name of an observed SubzoneTitleViewModel as the text of a single tag view,
 * which is also the layout root. Three dirty bits feed one refresh: 0x1 when a model is set or
 * reports field 0, 0x2 when it reports field 761, and 0x4 from invalidateAll. executeBindings
 * tests their union 0x7, so any of them makes it re-read getDisplayName and reset the text.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ProfileTagBindingImpl extends ProfileTagBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final com.zomato.ui.lib.atom.ZTag tagView;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ProfileTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Uses a single slot, because the tag view is the root and no views are mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ProfileTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.tagView = (com.zomato.ui.lib.atom.ZTag) bindings[0];
        this.tagView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies outside the model bits 0x1 and 0x2, so a full invalidation is
                // recorded on its own.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 155 is the only one handled; any other id returns false.
        if (155 == variableId) {
            setViewModel((com.application.zomato.user.profile.viewModel.SubzoneTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.application.zomato.user.profile.viewModel.SubzoneTitleViewModel ViewModel) {
        // Observes the new model as local field 0, replacing the listener on any earlier model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.application.zomato.user.profile.viewModel.SubzoneTitleViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.application.zomato.user.profile.viewModel.SubzoneTitleViewModel ViewModel, int fieldId) {
        // Field 0 and field 761 set separate bits, but executeBindings treats them the same. Any
        // other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 761) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        com.application.zomato.user.profile.viewModel.SubzoneTitleViewModel viewModel = mViewModel;
        java.lang.String viewModelDisplayName = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // A null model leaves the display name null, and that null is what the tag text is
                // set to.
                if (viewModel != null) {
                    // read viewModel.displayName
                    viewModelDisplayName = viewModel.getDisplayName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagView, viewModelDisplayName);
        }
    }
}
