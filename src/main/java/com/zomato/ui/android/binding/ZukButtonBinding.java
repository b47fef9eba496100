/*
 * Binds a ButtonViewModel to a single ZUKButton. The model is observed under local field 0, each
 * property change sets one bit in mDirtyFlags, and executeBindings applies only the button
 * properties those bits cover. Bits 2, 4, 8, 16, 32 and 64 stand for visibility,
 * clickableIfDisabled, enabled, buttonType, bottomText and topText; bit 1 marks a new model and
 * bit 128 a full invalidation. Clicks reach the model's notifyItemClicked through a
 * PositionClickListener.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.buttons.viewmodel.ButtonViewModel;
import com.zomato.ui.android.clicklistener.PositionClickListener;

public class ZukButtonBinding extends ItemZukButtonBinding implements
        PositionClickListener.PositionClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The button is the root view and the only binding slot, so no id map is needed.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // Views
    private final ZUKButton button;
    // Listeners
    private final View.OnClickListener clickListener;
    // Bits of the bindings that still have to be executed
    private long mDirtyFlags = -1;

    // Constructor with root view param
    public ZukButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent,
                        root, 1, sIncludes, sViewsWithIds));
    }

    // Full constructor with all members defined
    private ZukButtonBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Local field count 1, because only the view model is observed.
        super(bindingComponent, root, 1);
        this.button = (ZUKButton) bindings[0];
        this.button.setTag(null);
        setRootTag(root);
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    // Marks every binding as dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 appears in every mask in executeBindings, so this one bit refreshes every
            // property and attaches the click listener.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    // Check If pending binding is there
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    // Set Binding variables
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is handled; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ButtonViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // View model to bind to BR.viewModel Variable
    @Override
    public void setViewModel(ButtonViewModel buttonViewModel) {
        // Listen for property changes of the view model
        updateRegistration(0, buttonViewModel);
        this.viewModel = buttonViewModel;
        synchronized (this) {
            // Bit 1 is part of every property mask, so a new model refreshes all values; the click
            // listener is left as it is.
            this.mDirtyFlags |= 1;
        }
        // Notify data value change
        notifyPropertyChanged(BR.viewModel);
        // Rebind!
        super.requestRebind();
    }

    // Called when a field is changed (Return true if changed)
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in setViewModel; any other id reports no change.
        if (localFieldId == 0) {
            return onViewModelChange((ButtonViewModel) object, fieldId);
        }
        return false;
    }

    // View Model change
    private boolean onViewModelChange(ButtonViewModel buttonViewModel, int fieldId) {
        // BR._all is treated as a new model.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.visibilityValue) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == BR.clickableIfDisabled) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == BR.enabled) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == BR.buttonType) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == BR.bottomText) {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId != BR.topText) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 64;
            }
            return true;
        }
    }

    // Actual perform binding method
    @Override
    protected void executeBindings() {
        long dirtyFlag;
        // Snapshot and reset under the lock, so changes made during the pass keep their bits for
        // the next one.
        synchronized (this) {
            dirtyFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Defaults for a null model: not clickable when disabled, disabled, no texts, visible, and
        // button type 0.
        boolean isClickableDisabled = false;
        boolean enabled = false;
        String bottomText = null;
        String topText = null;
        int visibility = View.VISIBLE;
        int buttonType = 0;
        ButtonViewModel data = this.viewModel;
        // 255 covers all eight bits. Each inner mask is 128 + 1 plus one property bit; for
        // example, 161 = 128 + 32 + 1 for the bottom text.
        if ((255 & dirtyFlag) != 0) {
            if ((dirtyFlag & 131) != 0 && data != null) {
                visibility = data.getVisibilityValue();
            }
            if ((dirtyFlag & 133) != 0) {
                // clickableIfDisabled is read from isSelected; a null model or a null result
                // unboxes to false.
                isClickableDisabled = ViewDataBinding.safeUnbox(
                        data != null ? data.isSelected() : null);
            }
            if ((dirtyFlag & 161) != 0 && data != null) {
                bottomText = data.getSubtitle();
            }
            if ((dirtyFlag & 193) != 0 && data != null) {
                topText = data.getTitle();
            }
            if ((dirtyFlag & 145) != 0) {
                // buttonType comes from getDisplayOrder and feeds setGradient; a null value
                // unboxes to 0.
                buttonType = ViewDataBinding.safeUnbox(data != null ? data.getDisplayOrder() : null);
            }
            if ((dirtyFlag & 137) != 0) {
                // A null model or a null isEnabled result unboxes to false, so the button ends up
                // disabled.
                enabled = ViewDataBinding.safeUnbox(data != null ? data.isEnabled() : null);
            }
        }
        // Only a full invalidation attaches the listener, so it is set once after construction.
        if ((dirtyFlag & 128) != 0) {
            this.button.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlag & 131) != 0) {
            this.button.setVisibility(visibility);
        }
        if ((dirtyFlag & 133) != 0) {
            this.button.setClickableIfDisabled(isClickableDisabled);
        }
        if ((dirtyFlag & 137) != 0) {
            this.button.setEnabled(enabled);
        }
        if ((dirtyFlag & 145) != 0) {
            // Static helpers on ZUKButton apply the gradient and both texts.
            ZUKButton.setGradient(this.button, buttonType);
        }
        if ((dirtyFlag & 161) != 0) {
            ZUKButton.setSubText(this.button, bottomText);
        }
        if ((dirtyFlag & 193) != 0) {
            ZUKButton.setPrimaryText(this.button, topText);
        }
    }

    // Click listener
    @Override
    public final void onItemClick(int position, View view) {
        // Position and view are ignored; the click is dropped when no model is bound.
        ButtonViewModel viewModel = this.viewModel;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            viewModel.notifyItemClicked();
        }
    }
}
