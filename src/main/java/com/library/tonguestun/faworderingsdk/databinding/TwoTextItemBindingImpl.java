/*
 * Binds a TwoTextItemViewModel to a clickable row with a title and a subtitle, and calls
 * submitPayload() on the item when the row is tapped. Bit 0x1 marks a whole-item change, 0x2
 * firstText, 0x4 secondText and 0x8 a full invalidation. executeBindings clears the flags under
 * the lock and rewrites only the views whose masks overlap them.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;

public class TwoTextItemBindingImpl extends TwoTextItemBinding implements com.library.tonguestun.faworderingsdk.listeners.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout root;
    private final com.zomato.ui.lib.atom.ZTextView subtitle;
    private final com.zomato.ui.lib.atom.ZTextView title;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    // Long to store view state flags which are set when view data is bound
    private long mDirtyFlags = -1L;

    public TwoTextItemBindingImpl(DataBindingComponent data, View root) {
        // Three tagged views are mapped: index 0 is the root, 1 the title and 2 the subtitle.
        this(data, root, mapBindings(data, root, 3, sIncludes, sViewsWithIds));
    }
    private TwoTextItemBindingImpl(DataBindingComponent data, View root, Object[] bindings) {
        super(data, root, 1
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.title = (com.zomato.ui.lib.atom.ZTextView) bindings[1];
        this.title.setTag(null);
        this.subtitle = (com.zomato.ui.lib.atom.ZTextView) bindings[2];
        this.subtitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.library.tonguestun.faworderingsdk.listeners.ClickListener(this, 1);
        // 0x8 is inside every mask in executeBindings, so construction schedules a pass that sets
        // both texts and the listener.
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
        // Only BR.item is handled; any other id returns false.
        if (BR.item == variableId) {
            setItem((com.library.tonguestun.faworderingsdk.orderstatus.rv.items.twotext.TwoTextItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.library.tonguestun.faworderingsdk.orderstatus.rv.items.twotext.TwoTextItemViewModel Item) {
        // Registers the new item in slot 0 in place of the previous one, so its property
        // notifications reach onChangeItem.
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
                return onChangeItem((com.library.tonguestun.faworderingsdk.orderstatus.rv.items.twotext.TwoTextItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.library.tonguestun.faworderingsdk.orderstatus.rv.items.twotext.TwoTextItemViewModel Item, int fieldId) {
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
        com.library.tonguestun.faworderingsdk.orderstatus.rv.items.twotext.TwoTextItemViewModel Item = item;
        java.lang.String itemSubtitle = null;
        java.lang.String itemTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // Example: the flags are 0x4 after a secondText change, and 0x4 & 0xd is 4, so
                // only getSecondText() is read and the subtitle updated. 0x4 & 0xb is 0, so the
                // title is untouched.
                if ((dirtyFlags & 0xdL) != 0 && Item != null) {
                    // read item.secondText
                    itemSubtitle = Item.getSecondText();
                }
                // When the item is null the text stays null and the view is cleared.
                if ((dirtyFlags & 0xbL) != 0 && Item != null) {
                    // read item.firstText
                    itemTitle = Item.getFirstText();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is fixed for the binding's life, so it is attached only on a full
            // invalidation.
            this.root.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemSubtitle);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.library.tonguestun.faworderingsdk.orderstatus.rv.items.twotext.TwoTextItemViewModel Item = item;
        // Item != null
        boolean ItemJavaLangObjectNull = false;



        ItemJavaLangObjectNull = (Item) != (null);
        // sourceId is ignored, and taps while no item is set are dropped.
        if (ItemJavaLangObjectNull) {




            Item.submitPayload();
        }
    }
}
