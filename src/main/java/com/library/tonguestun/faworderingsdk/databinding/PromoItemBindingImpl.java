/*
 * Shows a promo item's code in a single text view and forwards taps on it to the view model's
 * applyPromoCode. Dirty bit 0x1 marks a new item or a whole-object change, and 0x2 marks full
 * invalidation. The click listener is built once in the constructor and attached only in a pass
 * with 0x2 set. It needs no re-attaching when the item changes, because onClick reads promoItem at
 * tap time.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.listeners.ClickListener;
import com.library.tonguestun.faworderingsdk.zbenefits.rv.promoitem.PromoItemViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class PromoItemBindingImpl extends PromoItemBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Created once and reused; ClickListener calls back into onClick with source id 1.
     */
    private final View.OnClickListener mCallback201;
    private long mDirtyFlags = -1L;
    private final NitroTextView text;

    public PromoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The root view itself is the only bound view, so mapBindings returns a one-slot array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PromoItemBindingImpl(DataBindingComponent
            bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        // The root is the text view, taken from slot 0.
        this.text = (NitroTextView) bindings[0];
        this.text.setTag(null);
        setRootTag(root);
        // listeners
        mCallback201 = new ClickListener(this, 1);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 both refreshes the text and attaches the click listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only the data id from the UI library's BR class; any other id returns false.
        if (com.zomato.ui.android.BR.data == variableId) {
            setPromoItem((PromoItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPromoItem(PromoItemViewModel PromoItem) {
        // Observing slot 0 lets whole-object changes to the item reach onFieldChange.
        updateRegistration(0, PromoItem);
        this.promoItem = PromoItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPromoItemChange((PromoItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onPromoItemChange(PromoItemViewModel PromoItem, int fieldId) {
        // Only BR._all triggers a rebind; any other property id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        String viewModelText = null;
        PromoItemViewModel promoItem = this.promoItem;

        // A null item leaves the text null, so the view is cleared.
        if ((dirtyFlags & 0x3L) != 0 && promoItem != null) {
            // read viewModel.text
            viewModelText = promoItem.getPromoCode();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.text, viewModelText);
        }

        // For example, setPromoItem sets only 0x1, and 0x1 & 0x2 = 0, so the listener set on the
        // first full bind stays in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.text.setOnClickListener(mCallback201);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        // Read at tap time so the current item is used; with none bound, the tap does nothing.
        PromoItemViewModel viewModel = this.promoItem;

        if ((viewModel != null)) {
            viewModel.applyPromoCode();
        }

    }
}
