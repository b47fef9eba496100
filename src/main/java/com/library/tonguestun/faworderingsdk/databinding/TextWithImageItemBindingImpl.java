/*
 * Binds a SnippetImageTextViewModel to a linear layout holding a text view and an image view. The
 * model's padding is applied to the layout, its title to the text view, and its imageUrl is loaded
 * into the image view. setItem and the model's callbacks set bits in mDirtyFlags under a lock.
 * executeBindings takes and clears those bits in one step, then runs only the adapters whose mask
 * overlaps them. No click handling is wired here.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import com.library.tonguestun.faworderingsdk.BR;

public class TextWithImageItemBindingImpl extends TextWithImageItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because each view is reached through its tag, so no id map is needed.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout container;
    private final com.zomato.ui.lib.atom.ZTextView titleText;
    private final android.widget.ImageView imageView;

    public TextWithImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 the container root, 1 the title view, 2 the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextWithImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the item, at slot 0.
        super(bindingComponent, root, 1
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (com.zomato.ui.lib.atom.ZTextView) bindings[1];
        this.titleText.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        setRootTag(root);
        // Sets only 0x8, which is in all three masks, so the first pass applies padding, title and
        // image.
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
        // Other ids return false, so a caller can tell that the variable is not part of this
        // layout.
        if (BR.item == variableId) {
            setItem((com.library.tonguestun.faworderingsdk.viewrender.textwithimage.SnippetImageTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(com.library.tonguestun.faworderingsdk.viewrender.textwithimage.SnippetImageTextViewModel Item) {
        // Moves observation to the new model, so changes on a replaced model no longer mark this
        // view dirty.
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
                return onChangeItem((com.library.tonguestun.faworderingsdk.viewrender.textwithimage.SnippetImageTextViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.library.tonguestun.faworderingsdk.viewrender.textwithimage.SnippetImageTextViewModel Item, int fieldId) {
        // title sets 0x2 and imageUrl sets 0x4. Padding has no field bit, so it refreshes only
        // on a new item or a full rebind.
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
        else if (fieldId == BR.imageUrl) {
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
        com.zomato.ui.lib.data.text.ZTextData itemTitle = null;
        com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData itemPadding = null;
        java.lang.String itemImageUrl = null;
        com.library.tonguestun.faworderingsdk.viewrender.textwithimage.SnippetImageTextViewModel Item = item;

        // 0xb is 0x8|0x2|0x1: the title is read again on a full rebind, a new item or a title
        // change.
        if ((dirtyFlags & 0xbL) != 0) {



                // With a null item each local stays null, and null goes to each adapter.
                if (Item != null) {
                    // read Item.title
                    itemTitle = Item.getTitle();
                }
        }
        // 0x9 is 0x8|0x1; no field-change bit is in this mask.
        if ((dirtyFlags & 0x9L) != 0) {



                if (Item != null) {
                    // read Item.padding
                    itemPadding = Item.getPadding();
                }
        }
        // 0xd is 0x8|0x4|0x1. Example: an imageUrl change sets 0x4. Both 0x4 & 0xb and 0x4 & 0x9
        // are 0, so only the image is reloaded.
        if ((dirtyFlags & 0xdL) != 0) {



                if (Item != null) {
                    // read Item.imageUrl
                    itemImageUrl = Item.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setPadding(this.container, itemPadding);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTextData(this.titleText, itemTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.imageView, itemImageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.title
        flag 2 (0x4L): item.imageUrl
        flag 3 (0x8L): full rebind
    flag mapping end*/
}
