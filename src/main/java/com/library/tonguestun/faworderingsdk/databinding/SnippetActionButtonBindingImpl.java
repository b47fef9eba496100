/*
 * Binds a SnippetActionButtonViewModel to a layout whose only view, and root, is a ZButton. The
 * model is observed as local field 0, but only whole-object notifications mark it dirty. Each
 * rebind then re-applies margin, text, button type and enabled state together through
 * BindingAdapters, TextViewBindingAdapter and setEnabled. A full rebind also attaches a
 * ClickListener whose onClick calls onButtonClick on the current model.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters;
import com.library.tonguestun.faworderingsdk.listeners.ClickListener;
import com.library.tonguestun.faworderingsdk.viewrender.snippetactionbutton.SnippetActionButtonViewModel;
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData;
import com.zomato.ui.lib.atom.ZButton;

public class SnippetActionButtonBindingImpl extends SnippetActionButtonBinding implements ClickListener.ClickHandler {

    private final android.view.View.OnClickListener buttonClickCallback;

    /**
     * Bits: 0x1 model replaced or all properties changed, 0x2 full rebind. The constructor narrows
     * the initial all-ones value to 0x2.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final ZButton button;

    public SnippetActionButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The layout has one view, the button, so mapBindings looks for a single view and
        // bindings[0] is also the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SnippetActionButtonBindingImpl(DataBindingComponent bindingComponent, View root,

                                           Object[] bindings) {
        super(bindingComponent, root, 1
        );

        button = (ZButton) bindings[0];
        button.setTag(null);
        setRootTag(root);
        buttonClickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is part of the shared 0x3 mask and of the listener mask, so it alone refreshes
            // the button and reattaches the click listener.
            mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((SnippetActionButtonViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SnippetActionButtonViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelFieldChanged((SnippetActionButtonViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all marks the button dirty. A notification for a single property returns false, and
     * the button keeps its old state until the model is set again, all properties change or
     * everything is invalidated.
     */
    private boolean onViewModelFieldChanged(SnippetActionButtonViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelButtonType = null;
        MarginData viewModelMargin = null;
        java.lang.String viewModelButtonText = null;
        boolean viewModelEnabled = false;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.library.tonguestun.faworderingsdk.viewrender.snippetactionbutton.SnippetActionButtonViewModel viewModel = this.viewModel;
        // All four properties fall under the same mask 0x3, so any set bit re-reads every one of
        // them.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.buttonType
                viewModelButtonType = viewModel.getButtonType();
                // read viewModel.margin
                viewModelMargin = viewModel.getMargin();
            }


            if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.buttonText
                    viewModelButtonText = viewModel.getButtonText();
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getEnabled();
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no model bound, these receive a null margin, null text, a null type and
            // enabled=false.
            BindingAdapters.setMargins(this.button, viewModelMargin);
            TextViewBindingAdapter.setText(this.button, viewModelButtonText);
            BindingAdapters.setButtonType(this.button, viewModelButtonType);
            this.button.setEnabled(viewModelEnabled);
        }
        // The listener is attached only on a full rebind; the same buttonClickCallback instance is
        // reused.
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(buttonClickCallback);
        }
    }

    /**
     * With no model bound, the tap is ignored; sourceId is not examined.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg0) {
        com.library.tonguestun.faworderingsdk.viewrender.snippetactionbutton.SnippetActionButtonViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onButtonClick();
        }
    }

}
