/*
 * Binds the cart-total view model's strings and visibility values to the text views of a
 * constraint-layout snippet. Construction maps the inflated hierarchy into an 11-slot array, hands
 * those views to SnippetCartTotalBinding, and calls invalidateAll to schedule the first bind.
 * setViewModel and whole-object change notifications set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits, and when either bit is set it reads every
 * value from the view model and writes all the views in one pass.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;

public class CartTotalBinding extends SnippetCartTotalBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. The item total, separator, grand total and
     * bottom separator land in slots 7 to 10, and the constructor passes them to the parent as
     * plain views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_total, 7);
        sViewsWithIds.put(R.id.separator, 8);
        sViewsWithIds.put(R.id.grand_total, 9);
        sViewsWithIds.put(R.id.bottom_separator, 10);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks a new or wholly changed view model and 0x2 marks a full invalidation. The
     * starting value of -1 has every bit set until the constructor's invalidateAll replaces it
     * with 0x2.
     */
    private long mDirtyFlags = -1L;

    public CartTotalBinding(DataBindingComponent bindingComponent, View root) {
        // The count 11 covers slot 0 for the root layout plus slots 1 to 10 for the child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CartTotalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (View) bindings[10]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[9]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[6]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[7]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[1]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[4]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[5]
            , (View) bindings[8]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[2]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[3]
            );
        this.grandTotalText.setTag(null);
        this.subtotalText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.taxText.setTag(null);
        this.totalText.setTag(null);
        this.itemCountText.setTag(null);
        this.savingsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced. 0x2 alone is enough
                // because executeBindings tests the combined mask 0x3.
                mDirtyFlags = 0x2L;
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
        // Only the viewModel variable id is accepted. Any other id leaves the binding untouched
        // and returns false, so the caller knows the value was not applied.
        if (BR.viewModel == variableId) {
                setViewModel((com.library.tonguestun.faworderingsdk.cart.rv.items.carttotal.SnippetCartTotalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.library.tonguestun.faworderingsdk.cart.rv.items.carttotal.SnippetCartTotalViewModel ViewModel) {
        // Registers the view model in observer slot 0, which is why onFieldChange handles only
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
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
                return onChangeViewModel((com.library.tonguestun.faworderingsdk.cart.rv.items.carttotal.SnippetCartTotalViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) marks the binding dirty. A change to a single
     * property, such as taxes, returns false and triggers no rebind, so the view model must notify
     * all properties for the screen to update.
     */
    private boolean onChangeViewModel(com.library.tonguestun.faworderingsdk.cart.rv.items.carttotal.SnippetCartTotalViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. A change that arrives while the views
            // are being written then sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTaxesVisibility = 0;
        int viewModelVisibility = 0;
        java.lang.String viewModelGetTaxes = null;
        java.lang.String viewModelGetSubTotal = null;
        java.lang.String viewModelGetRefundAmount = null;
        java.lang.String viewModelGetGrandTotal = null;
        com.library.tonguestun.faworderingsdk.cart.rv.items.carttotal.SnippetCartTotalViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model the strings stay null and both visibility values stay 0,
                // which is View.VISIBLE. Clearing the view model therefore empties the texts and
                // shows every bound view.
                if (viewModel != null) {
                    // read viewModel.taxesVisibility
                    viewModelTaxesVisibility = viewModel.getTaxesVisibility();
                    // read viewModel.taxes
                    viewModelGetTaxes = viewModel.getTaxes();
                    // read viewModel.subTotal
                    viewModelGetSubTotal = viewModel.getSubTotal();
                    // read viewModel.refundVisibility
                    viewModelVisibility = viewModel.getRefundVisibility();
                    // read viewModel.grandTotal
                    viewModelGetGrandTotal = viewModel.getGrandTotal();
                    // read viewModel.refundAmount
                    viewModelGetRefundAmount = viewModel.getRefundAmount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.grandTotalText, viewModelGetGrandTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtotalText, viewModelGetSubTotal);
            // taxText and totalText both take the refund visibility, while itemCountText and
            // savingsText follow the taxes visibility. savingsText shows the taxes string and
            // totalText shows the refund amount.
            this.taxText.setVisibility(viewModelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, viewModelGetRefundAmount);
            this.totalText.setVisibility(viewModelVisibility);
            this.itemCountText.setVisibility(viewModelTaxesVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.savingsText, viewModelGetTaxes);
            this.savingsText.setVisibility(viewModelTaxesVisibility);
        }
    }
}
