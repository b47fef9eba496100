/*
 * Binds the item-total view model's formatted subtotal, taxes, grand total and taxes visibility to
 * the text views of a constraint layout, using one dirty bit per property. setViewModel and
 * whole-object notifications set 0x1. Notifications for formattedSubTotal, taxesVisibility,
 * formattedTaxes and formattedGrandTotal set 0x2, 0x4, 0x8 and 0x10, and invalidateAll sets 0x20.
 * executeBindings reads and writes only the properties whose masks match, so a single property
 * notification updates just its own views.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;

public class ItemTotalBindingImpl extends ItemTotalBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no expressions: the item total, separator and grand total land in slots
     * 5, 6 and 7.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_total, 5);
        sViewsWithIds.put(R.id.separator, 6);
        sViewsWithIds.put(R.id.grand_total, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ItemTotalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root in 0, the bound views in 1 to 4, and the id-only views in 5 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemTotalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go to ItemTotalBinding in slot order 7, 4, 5, 1, 6, 2, 3. Slot 6 is a
        // separator and the rest are text views.
        super(bindingComponent, root, 1
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[7]
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[4]
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[5]
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[1]
            , (com.zomato.ui.android.separatorNew.NitroZSeparator) bindings[6]
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[2]
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[3]
            );
        this.extra.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.total.setTag(null);
        this.value.setTag(null);
        note.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask used in executeBindings (0x23, 0x25, 0x29, 0x31), so
                // a full invalidation refreshes all the views.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
                setViewModel((com.library.tonguestun.faworderingsdk.cart.rv.items.itemtotal.CartTotalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * The model is stored in the itemTotal field, which executeBindings reads.
     */
    public void setViewModel(com.library.tonguestun.faworderingsdk.cart.rv.items.itemtotal.CartTotalViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.itemTotal = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.library.tonguestun.faworderingsdk.cart.rv.items.itemtotal.CartTotalViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Any other field id returns false, so properties outside these four cause no rebind.
     */
    private boolean onChangeViewModel(com.library.tonguestun.faworderingsdk.cart.rv.items.itemtotal.CartTotalViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.formattedSubTotal) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.taxesVisibility) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.formattedTaxes) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.formattedGrandTotal) {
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
        // Flags are taken and cleared under the lock so a notification arriving mid-pass sets
        // fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTaxesVisibility = 0;
        java.lang.String viewModelFormattedTaxes = null;
        java.lang.String viewModelFormattedSubTotal = null;
        java.lang.String viewModelFormattedGrandTotal = null;
        com.library.tonguestun.faworderingsdk.cart.rv.items.itemtotal.CartTotalViewModel itemTotal = this.itemTotal;

        // With a null model the strings stay null and the visibility stays 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 0x3fL) != 0) {

                // Each mask is the property bit plus 0x1 and 0x20. For example, formattedTaxes
                // alone sets 0x8, which matches only 0x29, so only the taxes string is read and
                // only note's text is rewritten.
                if ((dirtyFlags & 0x25L) != 0 && itemTotal != null) {
                    // read itemTotal.taxesVisibility
                    viewModelTaxesVisibility = itemTotal.getTaxesVisibility();
                }
                if ((dirtyFlags & 0x29L) != 0 && itemTotal != null) {
                    // read itemTotal.formattedTaxes
                    viewModelFormattedTaxes = itemTotal.getFormattedTaxes();
                }
                if ((dirtyFlags & 0x23L) != 0 && itemTotal != null) {
                    // read itemTotal.formattedSubTotal
                    viewModelFormattedSubTotal = itemTotal.getFormattedSubTotal();
                }
                if ((dirtyFlags & 0x31L) != 0 && itemTotal != null) {
                    // read itemTotal.formattedGrandTotal
                    viewModelFormattedGrandTotal = itemTotal.getFormattedGrandTotal();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // value shows the grand total, and extra, below, shows the subtotal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, viewModelFormattedGrandTotal);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extra, viewModelFormattedSubTotal);
        }
        // total and note share the taxes visibility. Because note's text is set in a separate
        // branch, a taxesVisibility change alone toggles both views without touching note's text.
        if ((dirtyFlags & 0x25L) != 0) {
            this.total.setVisibility(viewModelTaxesVisibility);
            this.note.setVisibility(viewModelTaxesVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.note, viewModelFormattedTaxes);
        }
    }
}
