/*
 * Shows the count label of a ReviewCountViewModel in a single NitroTextView. setViewModel sets a
 * bit in mDirtyFlags, as do notifications for the whole model or for its text property.
 * executeBindings rereads getCountLabel whenever any bit is set and passes the result to
 * TextViewBindingAdapter.setText.
 */
package com.zomato.library.mediakit.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewCountViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class ReviewCountItemBinding extends ReviewCountBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final NitroTextView mTextView;

    public ReviewCountItemBinding(DataBindingComponent bindingComponent, View root) {
        // There is one bound view: the NitroTextView at index 0, which is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ReviewCountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mTextView = (NitroTextView) bindings[0];
        this.mTextView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field value with the initial bit 0x4 and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.countViewModel is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (BR.countViewModel == variableId) {
            setViewModel((ReviewCountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ReviewCountViewModel viewModel) {
        // Moves observation to the new model under local field 0, so its text notifications reach
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.countViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ReviewCountViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ReviewCountViewModel ViewModel, int fieldId) {
        // The bits are whole model 0x1 and text 0x2. Other property ids return false and cause no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.text) {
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
            // Clearing under the lock keeps bits set during this pass for the next one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        ReviewCountViewModel viewModel = mViewModel;
        // viewModel.text
        String viewModelText = null;

        // 0x7 is the union of the model, text and initial bits, so any pending change rereads the
        // label. Example: a text notification leaves 0x2, which matches, so the view gets the
        // current getCountLabel value.
        if ((dirtyFlags & 0x7L) != 0) {

                    // Without a model the label stays null, and the text view is set to null
                    // below.
                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.getCountLabel();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mTextView, viewModelText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): countViewModel
        flag 1 (0x2L): countViewModel.text
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
