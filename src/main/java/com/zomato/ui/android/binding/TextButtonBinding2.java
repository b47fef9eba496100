/*
 * Binds a ZTextButtonViewModel, held in itemData, to a single ZTextButton. The model is observed
 * under local field 0, property changes set bits in mDirtyFlags, and executeBindings applies only
 * the properties those bits cover. Bit 1 means a new model, 2 the horizontal padding, 4 the left
 * margin, 8 the bottom margin and 32 a full invalidation. Button clicks pass through a
 * PositionClickListener into onItemClick, which calls the model's onClick.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.clicklistener.PositionClickListener;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ZTextButtonViewModel;

public class TextButtonBinding2 extends TextButtonBinding implements
        PositionClickListener.PositionClickCallback {
    // Binding variables and other includes
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The button is the layout root and the only binding slot, so no id map is needed.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // Views
    private final ZTextButton button;
    // Listeners
    private final View.OnClickListener clickListener;
    // Bits of the bindings that still have to be executed
    private long mDirtyFlags = -1;

    // Constructor with root view param
    public TextButtonBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent,
                        root, 1, sIncludes, sViewsWithIds));
    }

    // Full constructor with all members defined
    private TextButtonBinding2(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Local field count 1, because only the view model is observed.
        super(bindingComponent, root, 1);
        this.button = (ZTextButton) bindings[0];
        this.button.setTag(null);
        setRootTag(root);
        // Attached to the button on the pass that follows invalidateAll.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    // Marks every binding as dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 32, so this one bit refreshes all properties
            // and attaches the click listener.
            this.mDirtyFlags = 32;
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
        // Only BR.itemData is handled; other ids return false.
        if (BR.itemData == variableId) {
            setItemData((ZTextButtonViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // View model to bind to BR.itemData Variable
    @Override
    public void setItemData(ZTextButtonViewModel ZTextButtonViewModel) {
        // Listen for property changes of the view model
        updateRegistration(0, ZTextButtonViewModel);
        this.itemData = ZTextButtonViewModel;
        synchronized (this) {
            // Bit 1 belongs to every property mask, so a new model refreshes all values while the
            // click listener stays as attached.
            this.mDirtyFlags |= 1;
        }
        // Notify data value change
        notifyPropertyChanged(BR.itemData);
        // Rebind
        super.requestRebind();
    }

    // Called when a field is changed (Return true if changed)
    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        // Local field 0 is the model registered in setItemData; other ids report no change.
        switch (localFieldId) {
            case 0:
                return onViewModelChange((ZTextButtonViewModel) object, fieldId);
        }
        return false;
    }

    // View Model change
    private boolean onViewModelChange(ZTextButtonViewModel ZTextButtonViewModel,
                                      int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.horizontalPadding) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == BR.itemData) {
            // A change to itemData sets 14 = 2 + 4 + 8, refreshing the padding and both margins
            // but not the text, color, alpha or visibility, which need bit 1 or bit 32.
            synchronized (this) {
                this.mDirtyFlags |= 14;
            }
            return true;
        } else if (fieldId == BR.marginLeft) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != BR.marginBottom) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    // Actual perform binding method
    @Override
    protected void executeBindings() {
        long dirtyFlag;
        // Reads and clears the flags under the lock, so changes arriving during the pass are kept
        // for the next one.
        synchronized (this) {
            dirtyFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Defaults for a null model: no caps, zero padding, margins, text size and color, alpha 0,
        // and visible.
        boolean isAllCaps = false;
        int horizontalPadding = 0;
        int textSizeType = 0;
        float viewAlpha = 0.0f;
        Float alpha = null;
        String buttonText = null;
        int visibility = View.VISIBLE;
        int marginLeft = 0;
        int color = 0;
        Integer colorValue = null;
        int marginBottom = 0;
        ZTextButtonViewModel currentViewModel = this.itemData;
        // 63 covers bits 1 to 32. Each inner mask is 32 + 1 plus at most one property bit; for
        // example, 37 = 32 + 4 + 1 for the left margin.
        if ((63 & dirtyFlag) != 0) {
            if ((35 & dirtyFlag) != 0) {
                // A null model or a null getSidePadding result unboxes to 0.
                horizontalPadding = ViewDataBinding.safeUnbox(
                        currentViewModel != null ? currentViewModel.getSidePadding() : null);
            }
            // 33 = 32 + 1, so text, size, alpha, visibility, color and caps have no property bit
            // of their own and refresh only for a new model or a full invalidation.
            if ((33 & dirtyFlag) != 0) {
                if (currentViewModel != null) {
                    textSizeType = currentViewModel.getTextSize();
                    buttonText = currentViewModel.getText();
                    alpha = currentViewModel.getAlpha();
                    // Visibility is taken from getTextLength as it stands.
                    visibility = currentViewModel.getTextLength();
                    colorValue = currentViewModel.getColor();
                    isAllCaps = currentViewModel.isAllCaps();
                }
                viewAlpha = ViewDataBinding.safeUnbox(alpha);
                color = ViewDataBinding.safeUnbox(colorValue);
            }
            if ((41 & dirtyFlag) != 0) {
                marginBottom = ViewDataBinding.safeUnbox(
                        currentViewModel != null ? currentViewModel.getBottomPadding() : null);
            }
            if ((49 & dirtyFlag) != 0 && currentViewModel != null) {
                currentViewModel.getData();
            }
            if ((37 & dirtyFlag) != 0) {
                // The left margin reads the same getSidePadding value as the horizontal padding,
                // but under bit 4 instead of bit 2.
                marginLeft = ViewDataBinding.safeUnbox(
                        currentViewModel != null ? currentViewModel.getSidePadding() : null);
            }
        }
        if ((33 & dirtyFlag) != 0) {
            // View.setAlpha needs API level 11, so older builds keep the current alpha.
            if (getBuildSdkInt() >= 11) {
                this.button.setAlpha(viewAlpha);
            }
            this.button.setVisibility(visibility);
            this.button.setButtonText(buttonText);
            this.button.setTextSizeType(textSizeType);
            this.button.setColor(color);
            this.button.setAllCaps(isAllCaps);
        }
        if ((35 & dirtyFlag) != 0) {
            // The padding adapters take a float, so the int is widened; start and end receive the
            // same value.
            float padding = horizontalPadding;
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.button, padding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.button, padding);
        }
        if ((37 & dirtyFlag) != 0) {
            ViewBindings.setMarginStart(this.button, marginLeft);
        }
        if ((41 & dirtyFlag) != 0) {
            ViewBindings.setBottomMargin(this.button, (float) marginBottom);
        }
        // Only a full invalidation attaches the listener, so it is set once after construction.
        if ((32 & dirtyFlag) != 0) {
            this.button.setOnClickListener(this.clickListener);
        }
    }

    // Click listener
    @Override
    public final void onItemClick(int position, View view) {
        // Position and view are ignored; a click with no model bound is dropped.
        ZTextButtonViewModel viewModel = this.itemData;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            viewModel.onClick();
        }
    }
}
