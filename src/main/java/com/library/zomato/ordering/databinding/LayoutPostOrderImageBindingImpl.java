/*
 * Binds a PostOrderImageViewModel to a layout holding one image, loading the view model's image
 * URL into it and passing an int read from the view model to setViewHeight. There are no click
 * listeners and no observed fields. The view changes only when setViewModel or invalidateAll marks
 * a dirty bit and the scheduled executeBindings runs.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.view.View;


public class LayoutPostOrderImageBindingImpl extends LayoutPostOrderImageBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;


    public LayoutPostOrderImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: the root ConstraintLayout at 0 and the image at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutPostOrderImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone still satisfies the 0x3 mask in executeBindings, so a full rebind
                // reads the view model again.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.library.zomato.ordering.postorder.valet.view.PostOrderImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.library.zomato.ordering.postorder.valet.view.PostOrderImageViewModel ViewModel) {
        // Stored without registration, so only this call or invalidateAll triggers a new pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty: with no observed fields, no change event is ever handled.
        switch (localFieldId) {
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
        int viewModelVisibility = 0;
        com.library.zomato.ordering.postorder.valet.view.PostOrderImageViewModel viewModel = mViewModel;
        java.lang.String viewModelUrl = null;

        // With a null view model, the URL stays null and 0 is passed to setViewHeight.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.imageUrl
                    viewModelUrl = viewModel.getImageUrl();
                    // read ViewModel.imageHeight
                    viewModelVisibility = viewModel.getImageWidth();
                }
        }
        // Both checks use the same 0x3 mask, so reading and applying always happen together; for
        // example, flags of 0x1 after setViewModel give 0x1 & 0x3 = 0x1, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {

            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImageOrPlaceholder(this.imageView, viewModelUrl);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setViewHeight(this.imageView, viewModelVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): full rebind
    flag mapping end*/

}
