/*
 * Shows the label of a LoadingItemViewModel's tag in a NitroTextView. Two observables are tracked.
 * Slot 1 holds the model set through setViewModel. Slot 0 holds the TagStatusViewModel that
 * executeBindings fetches from the model on each pass, so replacing the tag inside the model is
 * picked up on the next rebind. The bits are 0x1 for the tag, 0x2 for the model, 0x4 for labelText
 * and 0x8 for a full invalidation.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemLoadingBindingImpl extends ItemLoadingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // bit flags of pending rebinds
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout container;
    @NonNull
    private final com.zomato.ui.android.nitro.textViewNew.NitroTextView textView;

    public ItemLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: 0 is the root FrameLayout and 1 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 2 gives registration slots for the tag (0) and the model (1).
        super(bindingComponent, root, 2
            );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.textView = (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[1];
        this.textView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes the 0xf check in executeBindings.
                mDirtyFlags = 0x8L;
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
        if (com.zomato.library.mediakit.BR.viewModel == variableId) {
            setViewModel((com.zomato.library.mediakit.reviews.writereview.tag.LoadingItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zomato.library.mediakit.reviews.writereview.tag.LoadingItemViewModel ViewModel) {
        // Slot 1 is the model. Slot 0 is left for its tag and is re-registered during
        // executeBindings.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.zomato.library.mediakit.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTagChanged((com.zomato.library.mediakit.reviews.writereview.tag.TagStatusViewModel) object, fieldId);
            case 1 :
                return onViewModelChanged((com.zomato.library.mediakit.reviews.writereview.tag.LoadingItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onTagChanged(com.zomato.library.mediakit.reviews.writereview.tag.TagStatusViewModel Tag, int fieldId) {
        // A BR._all on the tag and a labelText change both lead to the same full re-read, because
        // executeBindings checks only 0xf.
        if (fieldId == com.zomato.library.mediakit.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.zomato.library.mediakit.BR.labelText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(com.zomato.library.mediakit.reviews.writereview.tag.LoadingItemViewModel ViewModel, int fieldId) {
        // Other model properties are ignored, and only BR._all on the model triggers a rebind.
        if (fieldId == com.zomato.library.mediakit.BR._all) {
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
            // Takes and clears the flags together under the lock, so notifications during the pass
            // queue another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelTagLabelText = null;
        com.zomato.library.mediakit.reviews.writereview.tag.LoadingItemViewModel ViewModel = mViewModel;
        com.zomato.library.mediakit.reviews.writereview.tag.TagStatusViewModel ViewModelTag = null;

        if ((dirtyFlags & 0xfL) != 0) {


                    if (ViewModel != null) {
                        // read viewModel.tag
                        ViewModelTag = ViewModel.getTag();
                    }
                    // The registration follows whatever tag the model currently returns, null
                    // included.
                    updateRegistration(0, ViewModelTag);


                    // Example: a model with no tag leaves the label null, and the text view is
                    // given null.
                    if (ViewModelTag != null) {
                        // read viewModel.tag.labelText
                        ViewModelTagLabelText = ViewModelTag.getLabelText();
                    }
        }
        // Uses the same 0xf mask as above, so any dirty bit rewrites the text.
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, ViewModelTagLabelText);
        }
    }
}
