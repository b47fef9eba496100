/*
 * Binds one text-with-arrow row: a TextWithArrowViewModel's firstText and secondText go into two
 * text views inside a constraint layout, and a click on the layout calls the model's
 * notifyCityClicked. setItem and the model's property callbacks only OR bits into mDirtyFlags and
 * ask for a rebind. executeBindings later takes the flags and sets them to zero in one locked
 * step, then pushes only the values whose bit masks match. Every read and write of mDirtyFlags
 * happens inside synchronized(this), so bits set from other threads are not lost while the UI
 * thread rebinds.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import com.library.tonguestun.faworderingsdk.BR;

public class TextWithArrowBindingImpl extends TextWithArrowBinding implements com.library.tonguestun.faworderingsdk.listeners.ClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view with no binding expression its slot in the bindings array: icon 3, space 4,
     * separator 5. The root (slot 0) and the two text views are found by their tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.icon, 3);
        sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.space, 4);
        sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.separator, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;

    public TextWithArrowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 6 is the number of slots mapBindings fills, slot 0 being the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TextWithArrowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: there is one observable, the item, watched at
        // registration slot 0.
        super(bindingComponent, root, 1
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[1]
            , (com.zomato.ui.android.iconFonts.IconFont) bindings[3]
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[2]
            , (com.zomato.ui.android.separatorNew.NitroZSeparator) bindings[5]
            , (androidx.legacy.widget.Space) bindings[4]
            );
        // Tags are cleared once the views have been located.
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.library.tonguestun.faworderingsdk.listeners.ClickListener(this, 1);
        // Replaces the all-ones starting flags with the full-rebind bit 0x8 alone. That bit is in
        // every mask, so the first executeBindings sets both texts and attaches the click
        // listener.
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
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted. Any other id returns false and changes nothing.
        if (BR.item == variableId) {
            setItem((com.library.tonguestun.faworderingsdk.location.rv.textwitharrow.TextWithArrowViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(com.library.tonguestun.faworderingsdk.location.rv.textwitharrow.TextWithArrowViewModel Item) {
        // Moves change observation from the previous model to this one at slot 0, so later
        // property changes reach onFieldChange.
        updateRegistration(0, Item);
        this.mViewModel = Item;
        synchronized(this) {
            // Bit 0x1 is in both 0xb and 0xd, so a new item refreshes the title and the subtitle.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.library.tonguestun.faworderingsdk.location.rv.textwitharrow.TextWithArrowViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.library.tonguestun.faworderingsdk.location.rv.textwitharrow.TextWithArrowViewModel Item, int fieldId) {
        // BR._all means any property may have changed, so it is handled like a new item.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.firstText) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.secondText) {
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
        java.lang.String itemFirstText = null;
        java.lang.String itemSecondText = null;
        com.library.tonguestun.faworderingsdk.location.rv.textwitharrow.TextWithArrowViewModel Item = mViewModel;

        // 0xd is 0x8|0x4|0x1: secondText is read again on a full rebind, a new item or a
        // secondText change. Example: a firstText change leaves only 0x2, and 0x2 & 0xd is 0, so
        // the subtitle is skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                // With a null item the string stays null, and null is what is passed to the view.
                if (Item != null) {
                    // read Item.secondText
                    itemSecondText = Item.getSecondText();
                }
        }
        // 0xb is 0x8|0x2|0x1. For the same firstText change, 0x2 & 0xb is 2, so only the title is
        // read and set.
        if ((dirtyFlags & 0xbL) != 0) {



                if (Item != null) {
                    // read Item.firstText
                    itemFirstText = Item.getFirstText();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemFirstText);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Set only on a full rebind, because the listener object never changes.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemSecondText);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onClick(int id, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.library.tonguestun.faworderingsdk.location.rv.textwitharrow.TextWithArrowViewModel Item = mViewModel;
        // Item != null
        boolean itemNotNull = false;



        // Clicks that come before any item is set, or after a null item, do nothing.
        itemNotNull = (Item) != (null);
        if (itemNotNull) {



            Item.notifyCityClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.firstText
        flag 2 (0x4L): item.secondText
        flag 3 (0x8L): full rebind
    flag mapping end*/
}
