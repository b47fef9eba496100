/*
 * Binds the order-detail screen to an OrderDetailViewModel. isCancelable sets the header's
 * visibility, getTitle fills the title, and the back icon posts to the model's cancel event. The
 * model is observed in slot 0. Setting it, or a whole-object change from it, sets bit 1;
 * invalidateAll sets bit 2; executeBindings reads both bits to decide what to refresh. The click
 * listener is attached only on a pass that includes bit 2.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.listeners.ClickListener;
import com.library.tonguestun.faworderingsdk.orderdetail.OrderDetailViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class OrderDetailBindingImpl extends OrderDetailBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The divider (separator) takes slot 4 and the item list slot 5; slots 0 to 3 hold the
        // footer root, header, title and back icon.
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    /**
     * Given this binding and id 1; onClick ignores both arguments.
     */
    private final View.OnClickListener backClickListener;

    private long mDirtyFlags = -1L;

    public OrderDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, used by the view model; slot 0 is the root view and is passed as
        // footer.
        super(bindingComponent, root, 1
            , (ZIconFontTextView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[4]
            , (ZTextView) bindings[2]
        );
        this.backIcon.setTag(null);
        this.header.setTag(null);
        this.footer.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        backClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with bit 2 alone; the 0x3 mask still includes it, so the
                // first pass binds text and visibility too.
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
        // Bound under BR.viewModel; other ids return false.
        if (BR.viewModel == variableId) {
            setOrderDetail((OrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
                }
        return variableSet;
    }

    @Override
    public void setOrderDetail(OrderDetailViewModel OrderDetail) {
        // Moves the slot-0 observer to the new model before storing it.
        updateRegistration(0, OrderDetail);
        this.orderDetail = OrderDetail;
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
                return onChangeOrderDetail((OrderDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrderDetail(OrderDetailViewModel OrderDetail, int fieldId) {
        // Single-property notifications return false and cause no rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together lets changes made during binding schedule
            // their own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderDetailViewModel orderDetail = this.orderDetail;
        String titleGetValue = null;
        boolean headerVisibility = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no model both values keep their defaults: false and a null title.
                if (orderDetail != null) {
                    headerVisibility = orderDetail.isCancelable();
                    titleGetValue = orderDetail.getTitle();
                }
        }
        // Only bit 2 attaches the listener, so it is set on a full invalidate and not on model
        // changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backIcon.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // 0x3 = model or invalidate. Setting a model gives 0x1, and 0x1 & 0x3 = 0x1, so
            // visibility and title refresh while the listener step (0x2) is skipped.
            com.zomato.ui.android.mvvm.binding.ViewUtils2.setVisible(this.header, headerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleGetValue);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Read at click time; with no model the tap does nothing.
        OrderDetailViewModel viewModel = this.orderDetail;
        if (viewModel != null) {
            // Sends a null value to observers of the cancel event; LiveData.setValue must run on
            // the main thread, where click callbacks arrive.
            viewModel.getCancelEvent().setValue(null);
        }
    }
}
