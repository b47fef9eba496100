/*
 * Shows a total-payment row: a total text, an icon whose visibility and image come from the view
 * model, and a clickable root that calls onPayClicked(). The view model is observed through one
 * slot. Whole-object changes set bit 0x1; property changes for formattedAmount, imageVisibility
 * and imageUrl set 0x2, 0x4 and 0x8; and a full invalidation sets 0x10. executeBindings then
 * updates only the views whose masks overlap the dirty bits.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class TotalPaymentItemBindingImpl extends TotalPaymentItemBinding implements com.library.tonguestun.faworderingsdk.listeners.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The total view is found by its resource id instead of a binding tag. It lands at index 4
        // of the five-slot array that is handed to the superclass constructor.
        sViewsWithIds.put(R.id.total, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    // Long to store view state flags which are set when view data is bound
    private long mDirtyFlags = -1L;

    public TotalPaymentItemBindingImpl(DataBindingComponent data, View root) {
        this(data, root, mapBindings(data, root, 5, sIncludes, sViewsWithIds));
    }
    private TotalPaymentItemBindingImpl(DataBindingComponent data, View root, Object[] bindings) {
        super(data, root, 1
            , (NitroTextView) bindings[1]
            , (NitroTextView) bindings[2]
            , (ImageView) bindings[3]
            , (NitroTextView) bindings[4]
            );
        // totalText and the other views passed to super are fields of the parent binding, so here
        // they only have their tags cleared.
        this.totalText.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.subtotalText.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.library.tonguestun.faworderingsdk.listeners.ClickListener(this, 1);
        // 0x10 is part of every mask tested in executeBindings, so the first pass sets the text,
        // the icon and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.library.tonguestun.faworderingsdk.myorders.rv.items.totalpayment.TotalPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.library.tonguestun.faworderingsdk.myorders.rv.items.totalpayment.TotalPaymentViewModel Item) {
        // Slot 0 is the only observed slot; re-registering it moves the listener onto the new view
        // model.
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
                return onChangeItem((com.library.tonguestun.faworderingsdk.myorders.rv.items.totalpayment.TotalPaymentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.library.tonguestun.faworderingsdk.myorders.rv.items.totalpayment.TotalPaymentViewModel Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.formattedAmount) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.imageVisibility) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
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
            mDirtyFlags = 0;
        }
        com.library.tonguestun.faworderingsdk.myorders.rv.items.totalpayment.TotalPaymentViewModel Item = item;
        int itemSubtitleVisibility = 0;
        java.lang.String itemSubtitle = null;
        java.lang.String itemBtnImg = null;

        if ((dirtyFlags & 0x1fL) != 0) {



                // Example: after a notification for BR.imageUrl the flags are 0x8. 0x8 & 0x19 is
                // nonzero, so only the image URL is read and loaded. 0x8 & 0x13 and 0x8 & 0x15 are
                // zero, so the text and visibility stay as they were.
                if ((dirtyFlags & 0x19L) != 0 && Item != null) {
                    // read item.imageUrl
                    itemBtnImg = Item.getImageUrl();
                }
                // With a null item the locals stay null and 0, so the text is cleared and the icon
                // visibility is set to 0, which is View.VISIBLE.
                if ((dirtyFlags & 0x13L) != 0 && Item != null) {
                    // read item.formattedAmount
                    itemSubtitle = Item.getFormattedAmount();
                }
                // The image visibility value is applied to the icon.
                if ((dirtyFlags & 0x15L) != 0 && Item != null) {
                    // read item.imageVisibility
                    itemSubtitleVisibility = Item.getImageVisibility();
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, itemSubtitle);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The click listener never changes, so it is attached only on a full invalidation.
            this.constraintRoot.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.icon.setVisibility(itemSubtitleVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs on a full, whole-item or imageUrl change, and passes null to loadImage when no
            // URL was read.
            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.icon, itemBtnImg);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.library.tonguestun.faworderingsdk.myorders.rv.items.totalpayment.TotalPaymentViewModel Item = item;
        // Item != null
        boolean ItemJavaLangObjectNull = false;



        ItemJavaLangObjectNull = (Item) != (null);
        // sourceId is ignored, and a tap with no item set does nothing.
        if (ItemJavaLangObjectNull) {




            Item.onPayClicked();
        }
    }
}
