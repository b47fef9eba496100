/*
 * Binds an observed EditorialHeaderViewModel to a linear layout holding an image and a text view,
 * updating only the properties whose change was reported. Each reported field id sets its own
 * dirty bit, 0x1 covers a new model or field 0, and invalidateAll sets 0x20. executeBindings tests
 * one mask per view property and re-reads and re-applies a getter only when its mask matches, so
 * the image URL, width, height and text refresh independently.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SneakPeekHeaderBindingImpl extends SneakPeekHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.LinearLayout mRoot;
    private final android.widget.ImageView imageView;
    private final com.zomato.ui.lib.atom.ZTextView textView;
    // dirty flag
    private long mDirtyFlags = -1L;

    public SneakPeekHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Uses three slots: the root at 0, the image at 1 and the text at 2, none of them mapped
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SneakPeekHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.textView = (com.zomato.ui.lib.atom.ZTextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 sits above the five model bits and is part of every property mask, so it
                // forces all four properties to rebind.
                mDirtyFlags = 0x20L;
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
        // Only variable id 860 is accepted; any other id returns false.
        if (860 == variableId) {
            setViewModel((com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialHeaderViewModel ViewModel) {
        // Observes the new model as local field 0 so that its notifications reach
        // onChangeViewModel; the previous model's listener is replaced.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialHeaderViewModel ViewModel, int fieldId) {
        // Field 0 sets 0x1, 299 sets 0x2, 302 sets 0x4, 295 sets 0x8 and 771 sets 0x10. Any other
        // id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 299) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 302) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 295) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 771) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialHeaderViewModel viewModel = mViewModel;
        int viewModelImageWidth = 0;
        java.lang.String viewModelImageUrl = null;
        int viewModelImageHeight = 0;
        java.lang.String viewModelText = null;

        // 0x3f is the union of all six bits, so the reads below are skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x25 is 0x20 plus 0x4 plus 0x1. For example, a report for field 302 leaves
            // dirtyFlags at 0x4, and 0x4 & 0x25 is 0x4, so the width is re-read. Meanwhile 0x4 &
            // 0x23, 0x4 & 0x29 and 0x4 & 0x31 are all 0, so the URL, height and text are left
            // alone.
            if ((dirtyFlags & 0x25L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.imageWidth
                        viewModelImageWidth = viewModel.getImageWidth();
                    }
            }
            // The text mask 0x31 pairs bit 0x10, set by field 771, with the new-model and
            // invalidate bits.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.getText();
                    }
            }
            // The image URL mask 0x23 pairs bit 0x2, from field 299, with the same two shared
            // bits.
            if ((dirtyFlags & 0x23L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.getImageUrl();
                    }
            }
            // The height mask 0x29 uses bit 0x8, from field 295.
            if ((dirtyFlags & 0x29L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.imageHeight
                        viewModelImageHeight = viewModel.getImageHeight();
                    }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // A null model passes a null URL here, and a width and height of 0 are applied below.
            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.imageView, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setViewWidth(this.imageView, viewModelImageWidth);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setViewHeight(this.imageView, viewModelImageHeight);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelText);
        }
    }
}
