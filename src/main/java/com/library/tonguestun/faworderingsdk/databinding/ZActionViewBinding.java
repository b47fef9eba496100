/*
 * Binds a list item view model to a single action view and turns clicks on that view into a call
 * on the item. The item is observed in slot 0 and the item data it returns in slot 1. Bit 0x1
 * marks a new or changed item, 0x2 changed item data, 0x4 the item's stateId property and 0x8 a
 * full refresh. executeBindings uses these bits to push the data and the background color, and to
 * attach the click listener only on a full refresh.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.recyclerview.zlist.FWZListItemData;
import com.library.tonguestun.faworderingsdk.recyclerview.zlist.ZListItemViewModel;
import com.zomato.ui.android.nitro.actionviews.ZActionView;

public class ZActionViewBinding extends ZlistRvItemBinding implements com.library.tonguestun.faworderingsdk.listeners.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final com.zomato.ui.android.nitro.actionviews.ZActionView actionView;
    /**
     * mCallback sends clicks back into onClick with source id 1, and mDirtyFlags is replaced by
     * 0x8 in the constructor.
     */
    private final android.view.View.OnClickListener mCallback;    private long mDirtyFlags = -1L;
    public ZActionViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }


    private ZActionViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields cover the item and its data, while mapBindings finds only the one root
        // view.
        super(bindingComponent, root, 2);
        this.actionView = (ZActionView) bindings[0];
        this.actionView.setTag(null);
        setRootTag(root);
        // The listener is built before invalidateAll so that the first pass can attach it.
        mCallback = new com.library.tonguestun.faworderingsdk.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L;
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
        if (com.library.tonguestun.faworderingsdk.BR.itemId == variableId) {
            setItem((ZListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setItem(ZListItemViewModel Item) {
        // Registering the item lets its BR._all and BR.stateId changes reach onItemChange, and
        // passing null drops the earlier registration.
        updateRegistration(0, Item);
        // item is the field from ZlistRvItemBinding that executeBindings and onClick read.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.library.tonguestun.faworderingsdk.BR.itemId);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChange((ZListItemViewModel) object, fieldId);
            case 1 :
                return onDataChange((FWZListItemData) object, fieldId);
        }
        return false;
    }

    private boolean onItemChange(ZListItemViewModel item, int fieldId) {
        if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags | 0x1L;
            }
            return true;
        }
        else if (fieldId == com.library.tonguestun.faworderingsdk.BR.stateId) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags | 0x4L;
            }
            return true;
        }
        return false;
    }


    private boolean onDataChange(FWZListItemData zlistItemData, int fieldId) {
        if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags | 0x2L;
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
            mDirtyFlags = 0;
        }
        ZListItemViewModel item = this.item;
        FWZListItemData zlistItemDataData = null;
        int itemBackgroundColor = 0;
        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xb is the item, data and refresh bits. For example, when the item data fires
            // BR._all, 0x2 is set, and only this block runs because 0x2 & 0xd is zero, so the
            // background is left as it is.
            if ((dirtyFlags & 0xbL) != 0) {
                if (item != null) {
                    zlistItemDataData = item.getItem();
                }
                // Re-registering slot 1 follows the item's current data, so a replaced data object
                // stops feeding changes.
                updateRegistration(1, zlistItemDataData);
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (item != null) {
                    // With a null item the color stays 0, which convertColorToDrawable turns into
                    // a drawable for color value 0.
                    itemBackgroundColor = item.getBackgroundColor();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.actionView.setzListItemData(zlistItemDataData);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.actionView, androidx.databinding.adapters.Converters.convertColorToDrawable(itemBackgroundColor));
        }
        // The listener depends only on the full-refresh bit, so it is attached once and kept
        // across later passes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionView.setOnClickListener(mCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The item is read at click time, so a click after setItem acts on the new item; with no
        // item, the click does nothing.
        ZListItemViewModel item = this.item;
        boolean itemJavaLangObjectNull = false;
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.markReadAndNotify();
        }
    }
}
