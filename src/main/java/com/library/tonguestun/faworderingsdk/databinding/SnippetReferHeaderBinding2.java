/*
 * Concrete refer-header binding. It loads the view model's image URL into the rounded image and
 * applies its viewUtilsValue as the toolbar's top margin. The model is observed as field 0 and set
 * under the variable id headerViewModel. Setting it, or a BR._all notification, marks bit 0x1, and
 * invalidateAll marks the full-rebind bit 0x2. executeBindings clears the mask under lock, and if
 * either bit was set it re-reads both properties and writes both views together.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;

public class SnippetReferHeaderBinding2 extends SnippetReferHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final com.zomato.ui.lib.atom.ZRoundedImageView image;
    private long mDirtyFlags = -1;
    public SnippetReferHeaderBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // There are 3 slots: the app bar at 0, which is also the root, the image at 1 and the
        // toolbar at 2.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private SnippetReferHeaderBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[0]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                );
        this.appBar.setTag(null);
        // The image is kept private here because the abstract parent exposes only appBar and
        // toolbar.
        this.image = (com.zomato.ui.lib.atom.ZRoundedImageView) bindings[1];
        this.image.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the full-rebind bit, which the 0x3 mask in executeBindings accepts.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The variable id here is headerViewModel, not viewModel. Passing
        // BR.viewModel returns false.
        if (BR.headerViewModel == variableId) {
            setViewModel((com.library.tonguestun.faworderingsdk.refercompany.view.snippetreferheader.SnippetReferHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.library.tonguestun.faworderingsdk.refercompany.view.snippetreferheader.SnippetReferHeaderViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified with BR.headerViewModel, the same id that setVariable accepts.
        notifyPropertyChanged(BR.headerViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.library.tonguestun.faworderingsdk.refercompany.view.snippetreferheader.SnippetReferHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.library.tonguestun.faworderingsdk.refercompany.view.snippetreferheader.SnippetReferHeaderViewModel ViewModel, int fieldId) {
        // Only BR._all triggers a rebind. Notifying imageUrl or viewUtilsValue alone
        // changes nothing on screen.
        if (fieldId == BR._all) {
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
        int viewModelViewUtilsValue = 0;
        java.lang.String viewModelImageUrl = null;
        com.library.tonguestun.faworderingsdk.refercompany.view.snippetreferheader.SnippetReferHeaderViewModel viewModel = this.viewModel;

        // 0x3 is the model bit plus the full-rebind bit. Either one re-reads both properties,
        // because the model has no per-property bits.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model, a null URL and a margin of 0 are written to the views.
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel.viewUtilsValue
                    viewModelViewUtilsValue = viewModel.getViewUtilsValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImageOrPlaceholder(this.image, viewModelImageUrl);
            // The int is widened to float for setTopMargin, so a value of 24 becomes 24.0f.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTopMargin(this.toolbar, (float) viewModelViewUtilsValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
