/*
 * Binds a RatingTagViewModel to one tag text view. The model's title becomes the text, its checked
 * state drives the highlight, and a click on the text calls toggleChecked. setItem and the model's
 * callbacks set bits in mDirtyFlags under a lock. executeBindings takes and clears them, then
 * applies only the writes whose masks match.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import com.library.tonguestun.faworderingsdk.BR;

public class ToggleTagItemBindingImpl extends ToggleTagItemBinding implements com.library.tonguestun.faworderingsdk.listeners.ClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    private final android.view.View.OnClickListener clickListener;

    public ToggleTagItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 the container root, 1 the tag text passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ToggleTagItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.zomato.ui.lib.atom.ZTextView) bindings[1]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        // Cleared after the base constructor has stored the view from slot 1.
        this.tagText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.library.tonguestun.faworderingsdk.listeners.ClickListener(this, 1);
        // Sets only 0x8, which is in every mask, so the first pass sets text and highlight and
        // attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.library.tonguestun.faworderingsdk.orderrating.rv.toggletags.RatingTagViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(com.library.tonguestun.faworderingsdk.orderrating.rv.toggletags.RatingTagViewModel Item) {
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.library.tonguestun.faworderingsdk.orderrating.rv.toggletags.RatingTagViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.library.tonguestun.faworderingsdk.orderrating.rv.toggletags.RatingTagViewModel Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.tagChecked) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        boolean itemIsTagChecked = false;
        java.lang.String itemTitle = null;
        com.library.tonguestun.faworderingsdk.orderrating.rv.toggletags.RatingTagViewModel Item = item;

        // 0xb is 0x8|0x2|0x1: the title is read on a full rebind, a new item or a title change.
        if ((dirtyFlags & 0xbL) != 0) {



                if (Item != null) {
                    // read Item.title
                    itemTitle = Item.getTitle();
                }
        }
        // 0xd is 0x8|0x4|0x1. Example: a tagChecked change leaves 0x4. 0x4 & 0xb is 0, so the text
        // is kept, and only setHighlighted runs.
        if ((dirtyFlags & 0xdL) != 0) {



                // With a null item the flag stays false, and false is applied as the highlight.
                if (Item != null) {
                    // read Item.isTagChecked
                    itemIsTagChecked = Item.isTagChecked();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, itemTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener goes on the tag text itself, not on the container, and is attached only
            // on a full rebind.
            this.tagText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setHighlighted(this.tagText, itemIsTagChecked);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onClick(int id, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.library.tonguestun.faworderingsdk.orderrating.rv.toggletags.RatingTagViewModel Item = item;
        // Item != null
        boolean itemNotNull = false;



        // A click when no item is set does nothing.
        itemNotNull = (Item) != (null);
        if (itemNotNull) {



            // If the model then reports tagChecked, onChangeItem sets 0x4 and the next pass
            // reapplies only the highlight.
            Item.toggleChecked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.title
        flag 2 (0x4L): item.tagChecked
        flag 3 (0x8L): full rebind
    flag mapping end*/
}
