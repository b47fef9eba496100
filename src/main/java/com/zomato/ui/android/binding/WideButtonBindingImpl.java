/*
 * Binds a WideButtonItemViewModel onto one WideButton root and routes clicks back to the model.
 * The model is observed in slot 0: a new model or an all-properties notification sets bit 1, a
 * visibility notification sets bit 2, and invalidateAll sets bit 4. executeBindings pushes item
 * data for bits 1 or 4 and visibility for any bit. It installs the click listener only for bit 4,
 * so the listener is set on a full invalidation only. Clicks pass through a PositionClickListener
 * with id 1 to onItemClick, which calls the model's onClick.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.buttons.WideButton;
import com.zomato.ui.android.buttons.WideButton.WideButtonData;
import com.zomato.ui.android.buttons.WideButton.WideButtonItemViewModel;
import com.zomato.ui.android.clicklistener.PositionClickListener;
import com.zomato.ui.android.clicklistener.PositionClickListener.PositionClickCallback;

public class WideButtonBindingImpl extends WideButtonBinding implements PositionClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags;
    private final WideButton button;
    /**
     * The listener is built once in the constructor and reused, and it calls back into onItemClick
     * on this binding.
     */
    private final View.OnClickListener clickCallback;

    public WideButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, sViewsWithIds));
    }

    private WideButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        this.button = (WideButton) bindings[0];
        this.button.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the listener exists before any binding pass can install
        // it.
        this.clickCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((WideButtonItemViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(WideButtonItemViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((WideButtonItemViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Visibility gets its own bit 2, so a visibility change does not re-push the item data.
     */
    private boolean onViewModelChanged(WideButtonItemViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != BR.visibility) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // VISIBLE is the default when the model is null, so clearing the model leaves the button
        // visible with null data.
        int visibility = View.VISIBLE;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WideButtonData data = null;
        WideButtonItemViewModel viewModel = this.viewModel;
        if ((7 & dirtyFlags) != 0) {
            // Example: a visibility notification leaves flags at 2. 7 & 2 is nonzero, so
            // visibility is read. 5 & 2 is zero, so getItem is skipped and setData is not called.
            if ((5 & dirtyFlags) != 0 && viewModel != null) {
                data = viewModel.getItem();
            }
            if (viewModel != null) {
                visibility = viewModel.getVisibility();
            }
        }
        // Bit 4 is set only by invalidateAll, so ordinary model changes never reinstall the
        // listener.
        if ((4 & dirtyFlags) != 0) {
            this.button.setOnClickListener(this.clickCallback);
        }
        if ((5 & dirtyFlags) != 0) {
            this.button.setData(data);
        }
        if ((dirtyFlags & 7) != 0) {
            this.button.setVisibility(visibility);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        WideButtonItemViewModel viewModel = this.viewModel;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            viewModel.onClick();
        }
    }
}
