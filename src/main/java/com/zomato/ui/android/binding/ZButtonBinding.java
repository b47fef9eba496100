/*
 * Binds a ZButtonItemViewModel to a FrameLayout holding one ZButton, setting its text, click
 * listener, enabled state and visibility from the model. It registers no observable fields, so the
 * button changes only when setButtonModel is called or the binding is invalidated, not when the
 * model changes afterwards.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.buttons.zbutton.ZButtonItemViewModel;
import com.zomato.ui.lib.atom.ZButton;

public class ZButtonBinding extends ZButtonViewBinding {
    /**
     * The layout has no includes and no id-only views, so mapBindings gets null for both.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout rootFrame;
    /**
     * Bit 1 means a new model and bit 2 a full invalidation; executeBindings acts on either
     * through mask 3.
     */
    private long mDirtyFlags = -1L;

    public ZButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root FrameLayout and 1 the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ZButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (ZButton)bindings[1]);
        this.rootFrame = (FrameLayout)bindings[0];
        this.rootFrame.setTag(null);
        this.button.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The model is set under the viewModel variable id even though the setter is
        // setButtonModel; other ids return false.
        if (BR.viewModel == variableId) {
            this.setButtonModel((com.zomato.ui.android.buttons.zbutton.ZButtonItemViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setButtonModel(ZButtonItemViewModel ButtonModel) {
        // The model is stored without updateRegistration, so its later changes never reach
        // onFieldChange.
        this.buttonModel = ButtonModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ZButtonItemViewModel buttonModel = this.buttonModel;
        String buttonModelTitle = null;
        int buttonModelVisibility = View.VISIBLE;
        boolean buttonModelIsVisible = false;
        android.view.View.OnClickListener buttonModelOnClickListener = null;
        // With a null model the button gets null text, no click listener, enabled set to false and
        // VISIBLE.
        if ((dirtyFlags & 3L) != 0L) {
            if (buttonModel != null) {
                buttonModelTitle = buttonModel.getTitle();
                buttonModelVisibility = buttonModel.getVisibility();
                buttonModelOnClickListener = buttonModel.getOnClickListener();
                buttonModelIsVisible = buttonModel.isVisible();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, buttonModelTitle);
            this.button.setOnClickListener(buttonModelOnClickListener);
            // The enabled state comes from isVisible, while visibility comes separately from
            // getVisibility.
            this.button.setEnabled(buttonModelIsVisible);
            this.button.setVisibility(buttonModelVisibility);
        }

    }
}
