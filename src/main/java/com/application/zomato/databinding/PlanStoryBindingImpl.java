/*
 * Keeps a story row in sync with an ItemInfoViewModel. setItem and the observer callbacks record
 * which properties changed as bits in mDirtyFlags and then request a rebind. executeBindings reads
 * and clears those bits under the lock and re-reads only the affected getters. It then writes the
 * image URL, the two texts and the icon visibility.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.red.screens.search.recyclerview.plans.ItemInfoViewModel;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class PlanStoryBindingImpl extends PlanStoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public PlanStoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots; the layout fixes the container at 0, image at 1, title at 2, subtitle at 3
        // and icon at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PlanStoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; setItem uses slot 0.
        super(bindingComponent, root, 1
            , (View) bindings[4]
            , (NitroTextView) bindings[2]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (NitroTextView) bindings[3]
            );
        this.icon.setTag(null);
        this.title.setTag(null);
        this.image.setTag(null);
        this.container.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Makes the first binding pass write all four outputs, even before setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask used by executeBindings, so it alone refreshes every view.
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
        if (857 == variableId) {
            setItem((ItemInfoViewModel) variable);
        }
        else {
            // Other ids return false, so the caller knows this binding ignored the variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ItemInfoViewModel Item) {
        // Switches observation to the new item, so its property changes reach onFieldChange as
        // slot 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 is in every mask, so replacing the item rewrites all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((ItemInfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(ItemInfoViewModel item, int fieldId) {
        // Each known field id sets one bit from the mapping below and returns true to request a
        // rebind; unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 261) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 270) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 725) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 181) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so changes made during the writes set new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If item is null, these defaults are written: visibility 0 (View.VISIBLE) on the icon,
        // and null for both texts and the image URL.
        int visibility = 0;
        ItemInfoViewModel item = this.item;
        CharSequence itemSecondText = null;
        CharSequence itemThirdText = null;
        String itemFirstText = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x23L) != 0) {
                    if (item != null) {
                        itemFirstText = item.getFirstText();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    if (item != null) {
                        itemThirdText = item.getThirdText();
                    }
            }
            // Example: field 181 sets 0x10. Since 0x10 & 0x31 is nonzero, only visibility is
            // re-read and applied; 0x10 & 0x23, 0x10 & 0x25 and 0x10 & 0x29 are all zero.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (item != null) {
                        visibility = item.getVisibility();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                    if (item != null) {
                        itemSecondText = item.getSecondText();
                    }
            }
        }
        // The writes reuse the read masks, so a view is touched only when its value was
        // recomputed.
        if ((dirtyFlags & 0x31L) != 0) {
            this.icon.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.title, itemSecondText);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            ViewUtils2.loadImageOrPlaceholder(this.image, itemFirstText);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, itemThirdText);
        }
    }
    /**
     * Begins as all ones; the constructor's invalidateAll replaces it with 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item (field 0)
        flag 1 (0x2L): item.firstText (field 261)
        flag 2 (0x4L): item.secondText (field 270)
        flag 3 (0x8L): item.thirdText (field 725)
        flag 4 (0x10L): item.visibility (field 181)
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
