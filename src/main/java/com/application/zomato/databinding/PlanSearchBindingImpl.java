/*
 * Keeps the five views of a plan search row in step with a PlanTextViewModel through a bitmask of
 * dirty flags. setItem and the observer path through onFieldChange and onItemChanged only set bits
 * and request a rebind. executeBindings later takes the bits, re-reads just the getters whose bits
 * are set, and writes the results to icon, title, image and subtitle. mDirtyFlags is the shared
 * state, and every read and write of it holds the lock on this, so bits set by observers are not
 * lost during a rebind.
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

import com.application.zomato.red.screens.search.recyclerview.plans.PlanTextViewModel;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class PlanSearchBindingImpl extends PlanSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public PlanSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots; the private constructor relies on the layout placing the container at 0,
        // image at 1, title at 2, subtitle at 3 and icon at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PlanSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setItem fills through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1
            , (ZIconFontTextView) bindings[4]
            , (ZTextView) bindings[2]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (ZTextView) bindings[3]
            );
        // The tags were only needed by mapBindings to locate the views, so they are cleared before
        // the views are used.
        this.icon.setTag(null);
        this.title.setTag(null);
        this.image.setTag(null);
        this.container.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to write every view, even before setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x40 is part of every mask in executeBindings, so this
                // one bit refreshes all four views.
                mDirtyFlags = 0x40L;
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
            setItem((PlanTextViewModel) variable);
        }
        else {
            // Any other id returns false, so the caller can tell that this binding did not take
            // the variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable PlanTextViewModel Item) {
        // Stops observing the previous item and starts observing this one in slot 0, so its
        // property changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 appears in every mask, so a new item, or null, rewrites all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((PlanTextViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(PlanTextViewModel item, int fieldId) {
        // Each recognised field id sets the bit from the flag mapping below and returns true to
        // request a rebind; ids that no view depends on return false.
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
        else if (fieldId == 149) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 150) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives while the
            // views are being written sets fresh bits and schedules another pass instead of being
            // cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null item, these defaults are written as they are: null texts, icon visibility 0
        // (View.VISIBLE) and no click listener.
        int visibility = 0;
        PlanTextViewModel item = this.item;
        View.OnClickListener onClickListener = null;
        String itemImage = null;
        CharSequence itemDisplayText = null;
        CharSequence itemTitle = null;
        CharSequence itemAmount = null;

        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                    if (item != null) {
                        visibility = item.getVisibility();
                    }
            }
            // Example: a change on field 261 sets 0x2. Since 0x2 & 0x43 is nonzero, only the image
            // URL is re-read; 0x2 & 0x45 is zero, so the title stays untouched.
            if ((dirtyFlags & 0x43L) != 0) {
                    if (item != null) {
                        // Calls getImage on item.getItem(), so a non-null item must return a
                        // non-null inner object here.
                        itemImage = item.getItem().getImage();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    if (item != null) {
                        itemAmount = item.getAmount();
                    }
            }
            if ((dirtyFlags & 0x41L) != 0) {
                    if (item != null) {
                        // A new listener is created each time bit 0x1 or 0x40 is set, and not when
                        // other fields change.
                        onClickListener = item.createClickListener();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                    if (item != null) {
                        itemDisplayText = item.getDisplayText();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                    if (item != null) {
                        itemTitle = item.getTitle();
                    }
            }
        }
        // Each write below uses the same mask as the read that produced its value, so a view is
        // touched only when its input was recomputed.
        if ((dirtyFlags & 0x41L) != 0) {
            this.icon.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.icon, itemDisplayText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.icon.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            ViewUtils2.loadImageOrPlaceholder(this.image, itemImage);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, itemAmount);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x40 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item (field 0)
        flag 1 (0x2L): item.image (field 261)
        flag 2 (0x4L): item.title (field 270)
        flag 3 (0x8L): item.amount (field 725)
        flag 4 (0x10L): item.displayText (field 149)
        flag 5 (0x20L): item.visibility (field 150)
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
