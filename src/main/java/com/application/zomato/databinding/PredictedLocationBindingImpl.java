/*
 * Drives a single ZListItem root from a SuggestedLocationViewModel, setting its click listener,
 * title and description. setItem and the property callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits under the lock, calls only the getters whose
 * bits are set, and applies the results through ZListItem's static setters and setOnClickListener.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.activities.searchplace.adapter.SuggestedLocationViewModel;
import com.zomato.ui.android.nitro.tablecell.ZListItem;

public class PredictedLocationBindingImpl extends PredictedLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ZListItem listItem;

    public PredictedLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root view itself is the only bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PredictedLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the observable slot used by setItem.
        super(bindingComponent, root, 1
            );
        this.listItem = (ZListItem) bindings[0];
        this.listItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask used by executeBindings, so this refreshes all outputs.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This binding accepts only variable id 155; any other id returns false.
        if (155 == variableId) {
            setItem((SuggestedLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SuggestedLocationViewModel Item) {
        // Moves observation to the new item in slot 0, so its changes reach onItemChanged.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new or null item reapplies all values.
            mDirtyFlags |= 0x1L;
        }
        // 155 is also a field id in onItemChanged, where it marks both the title and the subtitle
        // dirty.
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((SuggestedLocationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(SuggestedLocationViewModel item, int fieldId) {
        // Field ids map to bits as in the mapping below; unrecognised ids return false and request
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 155) {
            synchronized(this) {
                    // 0xc sets bits 0x4 and 0x8 together, so a change reported as field 155
                    // refreshes both the description (mask 0x25) and the title (mask 0x29).
                    mDirtyFlags |= 0xcL;
            }
            return true;
        }
        else if (fieldId == 169) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 801) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // Snapshot and reset under the lock, so changes arriving mid-pass leave bits for the
            // next pass.
            mDirtyFlags = 0;
        }
        SuggestedLocationViewModel item = this.item;
        // A null item leaves these null, so the listener, description and title are all set to
        // null.
        String itemSubtitle = null;
        String itemTitle = null;
        View.OnClickListener itemClickListener = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x25L) != 0) {
                    if (item != null) {
                        itemSubtitle = item.getSubtitle();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                    if (item != null) {
                        // Re-read only when the item is replaced, on full invalidation, or on
                        // field 117 (bit 0x2), since mask 0x23 is 0x20, 0x2 and 0x1.
                        itemClickListener = item.getClickListener();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                    if (item != null) {
                        // result is not bound to any view
                        item.getLocation();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    if (item != null) {
                        itemTitle = item.getTitle();
                    }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.listItem.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            ZListItem.setDescriptionTextOf(this.listItem, itemSubtitle);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            ZListItem.setTitleTextOf(this.listItem, itemTitle);
        }
    }
    /**
     * All ones initially; the constructor's invalidateAll replaces it with 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item (field 0)
        flag 1 (0x2L): item.clickListener (field 117)
        flag 2 (0x4L): item.subtitle (field 169, also field 155)
        flag 3 (0x8L): item.title (field 801, also field 155)
        flag 4 (0x10L): item.location
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
