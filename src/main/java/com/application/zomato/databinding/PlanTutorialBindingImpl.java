/*
 * Binds a SimpleTextViewModel to a tutorial row with a circular image, a title and a subtitle.
 * setItem and the property-change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock, re-reads only the getters whose bits
 * are set, and writes the image URL and the two texts.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.red.screens.search.recyclerview.plans.SimpleTextViewModel;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.lib.atom.ZCircularImageView;
import com.zomato.ui.lib.atom.ZTextView;

public class PlanTutorialBindingImpl extends PlanTutorialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public PlanTutorialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, one per view: container at 0, image at 1, title at 2 and subtitle at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlanTutorialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 sets aside one observable slot, which setItem fills with updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1
            , (ZTextView) bindings[2]
            , (ZCircularImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (ZTextView) bindings[3]
            );
        this.title.setTag(null);
        this.image.setTag(null);
        this.container.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Makes the first pass write all three outputs, even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in each of the masks 0x13, 0x15 and 0x19, so it alone refreshes every
                // view.
                mDirtyFlags = 0x10L;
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
            setItem((SimpleTextViewModel) variable);
        }
        else {
            // Any other id returns false, signalling that the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SimpleTextViewModel Item) {
        // Replaces the observed object in slot 0, so later changes on the new item arrive in
        // onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new or null item rewrites all three views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((SimpleTextViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(SimpleTextViewModel item, int fieldId) {
        // Each known field id sets one bit from the mapping below and returns true to request a
        // rebind; other ids return false.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a change made during the writes leaves fresh
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SimpleTextViewModel item = this.item;
        // A null item leaves these at null, so both texts and the image URL are written as null.
        CharSequence itemSecondText = null;
        CharSequence itemThirdText = null;
        String itemFirstText = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x13L) != 0) {
                    if (item != null) {
                        itemFirstText = item.getFirstText();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (item != null) {
                        itemThirdText = item.getThirdText();
                    }
            }
            // Example: field 270 sets 0x4. Since 0x4 & 0x15 is nonzero, only the second text is
            // re-read and put into title; 0x4 & 0x13 and 0x4 & 0x19 are zero.
            if ((dirtyFlags & 0x15L) != 0) {
                    if (item != null) {
                        itemSecondText = item.getSecondText();
                    }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.title, itemSecondText);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            ViewUtils2.loadImageOrPlaceholder(this.image, itemFirstText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, itemThirdText);
        }
    }
    /**
     * All ones at first; the constructor's invalidateAll replaces it with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item (field 0)
        flag 1 (0x2L): item.firstText (field 261)
        flag 2 (0x4L): item.secondText (field 270)
        flag 3 (0x8L): item.thirdText (field 725)
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
