/*
 * Binds a NitroTextViewViewModel to a layout made of a single NitroTextView. setItem registers the
 * item and flags it, and executeBindings copies every value from the item onto the text view. Only
 * a replaced item, a change for all properties, or invalidateAll leads to a rewrite. A change to
 * one property alone does not.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

import java.util.HashMap;

public class ItemNitroTextViewBindingImpl extends ItemNitroTextViewBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexMap = null;

    /**
     * Bits: 0x1 means the item was replaced or changed all properties, and 0x2 is a full rebind.
     * The constructor's invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1L;

    private final NitroTextView textView;

    public ItemNitroTextViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                        View root) {
        // The layout has exactly one bound view, the root text view in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIndexMap));
    }

    private ItemNitroTextViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.textView = (NitroTextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted. Any other id returns false.
        if (BR.item == variableId) {
            setItem((NitroTextViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(NitroTextViewViewModel Item) {
        // Switches change tracking to the new item under local id 0 before storing it, so later
        // notifications refer to this item.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return updateDirtyFlags((NitroTextViewViewModel) object, fieldId);
        }
        return false;
    }

    private boolean updateDirtyFlags(NitroTextViewViewModel nitroTextViewViewModel, int fieldId) {
        // Only BR._all sets a bit. A notification for a single property returns false, so the view
        // keeps its old values until the item signals a change to all properties or is replaced.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the pending bits and clears the field in one locked step, so a change arriving
            // during the pass is handled by the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemText = null;
        NitroTextViewViewModel item = this.item;
        int itemMTextViewColor = 0;
        int itemLineSpacing = 0;
        int itemBackgroundColor = 0;
        int itemNitroTextViewType = 0;
        NitroTextView.DeeplinkListener itemListener = null;
        int itemTextColorValue = 0;
        HashMap<String, String> itemTextToDeeplinkMap = null;

        // With both bits in the mask, any pending work rereads every value. A null item gives null
        // text, a null map and listener, and 0 for each number.
        if ((dirtyFlags & 0x3L) != 0) {

            itemListener = item != null ? item.getListener() : null;
            itemNitroTextViewType = item != null ? item.getNitroTextViewType() : 0;
            itemLineSpacing = item != null ? item.getLineSpacing() : 0;
            itemTextToDeeplinkMap = item != null ? item.getTextToDeeplinkMap() : null;
            itemText = item != null ? item.getText() : null;
            itemTextColorValue = item != null ? item.getTextColorValue() : 0;
            itemMTextViewColor = item != null ? item.getTextViewColor() : 0;
            itemBackgroundColor = item != null ? item.getBackgroundColor() : 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A background color of 0 becomes a fully transparent color drawable, which removes
            // any earlier background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView, androidx.databinding.adapters.Converters.convertColorToDrawable(itemBackgroundColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemText);
            androidx.databinding.adapters.TextViewBindingAdapter.setLineSpacingExtra(this.textView, itemLineSpacing);
            // The raw text color is applied before ViewBindings.setTextColorType runs with the
            // item's text view color.
            this.textView.setTextColor(itemTextColorValue);
            this.textView.setNitroTextViewType(itemNitroTextViewType);
            ViewBindings.setTextColorType(this.textView, itemMTextViewColor);
            // The deeplink map is applied before its click listener. Both are null when there is
            // no item.
            this.textView.setClickableSpans(itemTextToDeeplinkMap);
            this.textView.setClickableSpanClickListener(itemListener);
        }
    }
}
