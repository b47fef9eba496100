/*
 * Binds a ZListItemViewModel onto one ZActionView, observing both the model (slot 1) and the
 * nested ZListItemRvData it returns (slot 0). Bit 1 marks a nested data change, bit 2 a new model
 * or all-properties change, bit 4 a clickListener change, bit 8 a clickable change, and bit 16
 * invalidateAll. executeBindings uses masks 19, 22 and 26 (16+2+1, 16+4+2, 16+8+2). Each view
 * property is therefore refreshed on its own bit, on the whole-model bit or on full invalidation.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.nitro.actionviews.ZActionView;
import com.zomato.ui.android.nitro.itemzlistitem.ZListItemRvData;
import com.zomato.ui.android.nitro.itemzlistitem.ZListItemViewModel;

public class ZActionViewBindingImpl extends ZActionViewBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags;
    private final ZActionView actionView;

    public ZActionViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, sViewsWithIds));
    }

    private ZActionViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for the nested data and 1 for the model.
        // Separately, the mapBindings count of 1 is the number of views.
        super(bindingComponent, root, 2);
        this.dirtyFlags = -1;
        this.actionView = (ZActionView) bindings[0];
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 belongs to no single property, and every mask includes it, so a full
            // invalidation refreshes everything.
            this.dirtyFlags = 16;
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
        if (BR.itemData != variableId) {
            return false;
        }
        setItemData((ZListItemViewModel) variable);
        return true;
    }

    @Override
    public void setItemData(ZListItemViewModel itemData) {
        // The model uses slot 1 because slot 0 is reregistered in executeBindings for whatever
        // getData returns.
        updateRegistration(1, itemData);
        this.itemData = itemData;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onZListItemDataChanged((ZListItemRvData) object, fieldId);
            case 1:
                return onItemDataChanged((ZListItemViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onZListItemDataChanged(ZListItemRvData zListItemRvData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onItemDataChanged(ZListItemViewModel itemData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == BR.clickListener) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == BR.clickable) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != BR.zListItemRvData) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ZListItemViewModel itemData2 = this.itemData;
        ZListItemRvData data = null;
        boolean isClickable = false;
        View.OnClickListener clickListener = null;
        if ((31 & dirtyFlags2) != 0) {
            // Example: a clickable notification leaves flags at 8. 19 & 8 and 22 & 8 are zero,
            // while 26 & 8 is nonzero, so only setShowFeedback runs.
            if ((dirtyFlags2 & 19) != 0) {
                if (itemData2 != null) {
                    data = itemData2.getData();
                }
                // Observe the nested data object so its changes trigger a rebind.
                updateRegistration(0, data);
            }
            // With a null model, isClickable stays false and clickListener stays null, so feedback
            // is turned off and the listener is cleared.
            if ((dirtyFlags2 & 26) != 0 && itemData2 != null) {
                isClickable = itemData2.isClickable();
            }
            if ((dirtyFlags2 & 22) != 0 && itemData2 != null) {
                clickListener = itemData2.getClickListener();
            }
        }
        if ((22 & dirtyFlags2) != 0) {
            this.actionView.setOnClickListener(clickListener);
        }
        if ((26 & dirtyFlags2) != 0) {
            this.actionView.setShowFeedback(isClickable);
        }
        if ((dirtyFlags2 & 19) != 0) {
            // Null is passed here when the model or its data is null.
            this.actionView.setzListItemData(data);
        }
    }
}
