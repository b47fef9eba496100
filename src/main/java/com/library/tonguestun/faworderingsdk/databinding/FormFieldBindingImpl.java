/*
 * Binds a form-field view model to a single edit text that is itself the layout root. Setting the
 * model or a whole-object notification sets bit 0x1, and invalidateAll sets 0x2. Either bit makes
 * executeBindings read the label, input type, margin, value and text watcher together and apply
 * all of them to the edit text in one pass.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;

public class FormFieldBindingImpl extends FormFieldBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final com.zomato.ui.android.nitro.editText.ZEditTextFinal editText;
    private long mDirtyFlags = -1L;

    public FormFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A single slot is enough because the root view is the edit text, taken from slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FormFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.editText = (com.zomato.ui.android.nitro.editText.ZEditTextFinal) bindings[0];
        this.editText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags. 0x2 falls inside the 0x3 mask, so the next
                // pass rebinds everything.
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
        // The variable id here is snippetFormField, not viewModel, so callers that set this
        // binding by id must use that id.
        if (BR.snippetFormField == variableId) {
                setViewModel((com.library.tonguestun.faworderingsdk.viewrender.snippetformfield.SnippetFormFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.library.tonguestun.faworderingsdk.viewrender.snippetformfield.SnippetFormFieldViewModel ViewModel) {
        // Observer slot 0 is the only one, matching the local field count of 1 passed to the
        // parent.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.snippetFormField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.library.tonguestun.faworderingsdk.viewrender.snippetformfield.SnippetFormFieldViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.library.tonguestun.faworderingsdk.viewrender.snippetformfield.SnippetFormFieldViewModel ViewModel, int fieldId) {
        // Individual property changes, such as a new value, are ignored unless the view model
        // notifies BR._all.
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
            // Taking and clearing the flags under the lock means a change made during this pass
            // schedules a further pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLabel = null;
        int viewModelInputType = 0;
        com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData viewModelMargin = null;
        java.lang.String viewModelValue = null;
        TextWatcher viewModelTextWatcher = null;
        com.library.tonguestun.faworderingsdk.viewrender.snippetformfield.SnippetFormFieldViewModel viewModel = this.mViewModel;

        // Both bits share the mask 0x3, so every pass reads all five properties. With a null model
        // the hint, text, margin data and watcher are null and the input type is 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                    // read viewModel.inputType
                    viewModelInputType = viewModel.getInputType();
                    // read viewModel.margin
                    viewModelMargin = viewModel.getMargin();
                    // read viewModel.value
                    viewModelValue = viewModel.getValue();
                    // read viewModel.textWatcher
                    viewModelTextWatcher = viewModel.getTextWatcher();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Margins and input mode go through the BindingAdapters helpers, while the hint, text
            // and watcher are set directly on the edit text.
            com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setMargins(this.editText, viewModelMargin);
            this.editText.setHint(viewModelLabel);
            this.editText.setText(viewModelValue);
            com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setInputMode(this.editText, viewModelInputType);
            this.editText.setTextWatcher(viewModelTextWatcher);
        }
    }
}
