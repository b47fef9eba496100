/*
 * Binds a ZListItemCellViewModel onto one ZListItem, observing both the model (slot 1) and the
 * nested ZListItemData it returns (slot 0). Bit 1 marks a nested data change or zListItemData
 * notification, bit 2 a new model or all-properties change, bit 4 a clickListener or
 * itemClickListener change, and bit 16 invalidateAll. executeBindings refreshes the click listener
 * under mask 22 and the item data under mask 19. Both masks include the whole-model and
 * full-invalidation bits.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.nitro.itemzlistitem.ZListItemCellViewModel;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;

public class ZListItemBindingImpl extends ZListItemBinding2 {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags;
    private final ZListItem listItem;

    public ZListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, sViewsWithIds));
    }

    private ZListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for the nested data and 1 for the model. The
        // mapBindings count of 1 is the number of views.
        super(bindingComponent, root, 2);
        this.dirtyFlags = -1;
        this.listItem = (ZListItem) bindings[0];
        this.listItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        setItemData((ZListItemCellViewModel) variable);
        return true;
    }

    /**
     * The base class declares no setItemData, so callers holding only a ZListItemBinding2 reach
     * this method through setVariable with itemData.
     */
    public void setItemData(ZListItemCellViewModel itemData) {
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
                return onZListItemDataChanged((ZListItemData) object, fieldId);
            case 1:
                return onItemDataChanged((ZListItemCellViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onZListItemDataChanged(ZListItemData zListItemData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onItemDataChanged(ZListItemCellViewModel itemData, int fieldId) {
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
        } else if (fieldId == BR.itemClickListener) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != BR.zListItemData) {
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
        ZListItemCellViewModel itemData2 = this.itemData;
        ZListItemData data = null;
        View.OnClickListener clickListener = null;
        if ((31 & dirtyFlags2) != 0) {
            // Example: a zListItemData notification leaves flags at 1. 19 & 1 is nonzero, so
            // getData is read and the view is refreshed. 22 & 1 is zero, so the listener stays as
            // it is.
            if ((dirtyFlags2 & 19) != 0) {
                if (itemData2 != null) {
                    data = itemData2.getData();
                }
                // Observe the nested data object so its changes trigger a rebind.
                updateRegistration(0, data);
            }
            if ((dirtyFlags2 & 22) != 0 && itemData2 != null) {
                clickListener = itemData2.getClickListener();
            }
            if ((dirtyFlags2 & 26) != 0 && itemData2 != null) {
                // Read but not bound to any view.
                itemData2.getCallback();
            }
        }
        if ((22 & dirtyFlags2) != 0) {
            // With a null model, clickListener stays null and any previous listener is removed.
            this.listItem.setOnClickListener(clickListener);
        }
        if ((dirtyFlags2 & 19) != 0) {
            // Null is passed here when the model or its data is null.
            this.listItem.setDataToViewAgain(data);
        }
    }
}
