/*
 * Binds one icon-and-label row to an item view model. The row's icon glyph and label text come
 * from the model, and the icon tint is applied through a shared ViewBindings helper. A new model
 * from setViewModel or a property notification from the registered model sets a bit in
 * mDirtyFlags. executeBindings later reads and clears those bits and refreshes only the views
 * whose inputs were marked. Bit 0x1 means the model was replaced or reported a full change, 0x2
 * means property 283 changed, and 0x4 means invalidateAll.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.ColorData;

public class ColoredIconLabelChildBinding extends IconLabelChildBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;

    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ColoredIconLabelChildBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds three bound views under the root: the root layout at index 0, the icon
        // at 1 and the label at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ColoredIconLabelChildBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ZIconFontTextView) bindings[1]
                , (ZTextView) bindings[2]
        );
        this.mDirtyFlags = -1;
        this.icon.setTag(null);
        this.label.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any pending bits are replaced by 0x4. Both
            // masks in executeBindings include 0x4, so the next pass rewrites the texts and the
            // icon colour.
            mDirtyFlags = 0x4L;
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
        if (155 == variableId) {
            setViewModel((com.application.zomato.newRestaurant.viewmodel.IconLabelItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.application.zomato.newRestaurant.viewmodel.IconLabelItemViewModel viewModel) {
        // Moves the property listener from the old model to the new one in slot 0, so later
        // notifications from this model reach onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((com.application.zomato.newRestaurant.viewmodel.IconLabelItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the all-properties notification and marks the same bit as a model swap. 283
     * marks only the colour bit. Any other id returns false, so no rebind is requested.
     */
    private boolean onViewModelChanged(com.application.zomato.newRestaurant.viewmodel.IconLabelItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 283) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being updated marks a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorData iconColor = null;
        java.lang.String labelText = null;
        java.lang.String iconText = null;
        com.application.zomato.newRestaurant.viewmodel.IconLabelItemViewModel viewModel = mViewModel;
        // Example: a property-283 notification leaves dirtyFlags at 0x2. 0x2 & 0x5 is 0, so the
        // texts are neither reread nor set. 0x2 & 0x7 is nonzero, so only the icon colour is
        // fetched and applied.
        if ((dirtyFlags & 0x7L) != 0) {
                if ((dirtyFlags & 0x5L) != 0) {
                        if (viewModel != null) {
                            labelText = viewModel.getLabelText();
                            iconText = viewModel.getIconCode();
                        }
                }
                if ((dirtyFlags & 0x7L) != 0) {
                        if (viewModel != null) {
                            iconColor = viewModel.getIconColor();
                        }
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.icon, iconText);
            TextViewBindingAdapter.setText(this.label, labelText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setIconTextColor(this.icon, iconColor);
        }
    }
}
