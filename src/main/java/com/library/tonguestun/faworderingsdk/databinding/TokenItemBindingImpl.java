/*
 * Binds an OrderTokenItemViewModel to an order token row. The building address goes to titleView
 * and the building name to subtitleView; cafe image visibility goes to iconView; the token number
 * goes to timeView; number visibility goes to both timeView and detailView; and a tap on the root
 * calls onItemClick. Each observed property has its own dirty bit, with 0x1 for a new model or
 * whole-object change and 0x40 for full invalidation. Each view group refreshes when its own bit,
 * 0x1 or 0x40 is set, so a single property change touches only its views. The click listener is
 * attached only during full-invalidation passes and reads the view model when tapped.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.listeners.ClickListener;
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.tokenitem.OrderTokenItemViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public class TokenItemBindingImpl extends OrderTokenItemBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Built once with source id 1 and reused for every bind.
     */
    private final View.OnClickListener mCallback200;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public TokenItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns six views: index 0 is the root ConstraintLayout and 1 to 5 are the
        // row's child views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TokenItemBindingImpl(DataBindingComponent
            bindingComponent, View root, Object[] bindings) {
        // The indices are passed in the order the OrderTokenItemBinding constructor expects; index
        // 1 is the only ImageView.
        super(bindingComponent, root, 1
                , (ZTextView) bindings[3]
                , (ZTextView) bindings[2]
                , (ImageView) bindings[1]
                , (ZTextView) bindings[5]
                , (ZTextView) bindings[4]
        );
        // Clears each view's binding tag once mapBindings has located it.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback200 = new ClickListener(this, 1);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64L is 0x40, the full-refresh bit that also attaches the click listener.
            mDirtyFlags = 64L;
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
        if (BR.viewModel == variableId) {
            setViewModel((OrderTokenItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(OrderTokenItemViewModel ViewModel) {
        // Observing the view model in slot 0 lets each property notification set its own bit in
        // onTokenItemChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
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
                return onTokenItemChange((OrderTokenItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onTokenItemChange(OrderTokenItemViewModel ViewModel, int fieldId) {
        // Bits: 0x1 whole object, 0x2 cafe image visibility, 0x4 building name, 0x8 building
        // address, 0x10 number visibility, 0x20 token number.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        if (fieldId == BR.cafeImageVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }

        if (fieldId == BR.buildingName) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }

        if (fieldId == BR.buildingAddress) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }

        if (fieldId == BR.numberVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }

        if (fieldId == BR.tokenNumber) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Other property ids return false and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are taken and cleared under the lock so changes made mid-bind schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        OrderTokenItemViewModel viewModel = this.viewModel;
        String viewModelBuildingAddress = null;
        String stringViewTimeGet = null;
        int viewModelCafeImageVisibility = 0;
        String viewModelBuildingName = null;
        int stringViewUdt = 0;

        // 0x7f is the union of all seven bits; each inner mask is one property bit plus 0x1 and
        // 0x40, for example 0x51 = 0x40 | 0x10 | 0x1.
        if ((dirtyFlags & 0x7fL) != 0) {

            // read viewModel.numberVisibility
            if ((dirtyFlags & 0x51L) != 0 && viewModel != null) {
                stringViewUdt = viewModel.getNumberVisibility();
            }

            // read viewModel.buildingAddress
            if ((dirtyFlags & 0x49L) != 0 && viewModel != null) {
                viewModelBuildingAddress = viewModel.getBuildingAddress();
            }

            // read viewModel.tokenNumber
            if ((dirtyFlags & 0x61L) != 0 && viewModel != null) {
                stringViewTimeGet = viewModel.getTokenNumber();
            }

            // read viewModel.cafeImageVisibility
            if ((dirtyFlags & 0x43L) != 0 && viewModel != null) {
                viewModelCafeImageVisibility = viewModel.getCafeImageVisibility();
            }

            // read viewModel.buildingName
            if ((dirtyFlags & 0x45L) != 0 && viewModel != null) {
                viewModelBuildingName = viewModel.getBuildingName();
            }
        }

        // For example, a tokenNumber change sets 0x20: 0x20 & 0x49 = 0 skips this address update,
        // while 0x20 & 0x61 != 0 updates timeView below.
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(titleView, viewModelBuildingAddress);
        }

        // 0x45 = 0x40 | 0x4 | 0x1, the building name bit.
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(subtitleView, viewModelBuildingName);
        }

        // With a null view model the visibility stays 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x43L) != 0) {
            iconView.setVisibility(viewModelCafeImageVisibility);
        }

        // Only a full invalidation re-attaches the listener; model changes need no re-attach,
        // because onClick reads the model at tap time.
        if ((dirtyFlags & 0x40L) != 0) {
            this.rootLayout.setOnClickListener(mCallback200);
        }

        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(timeView, stringViewTimeGet);
        }

        // The same number-visibility value shows or hides both timeView and detailView together.
        if ((dirtyFlags & 0x51L) != 0) {
            timeView.setVisibility(stringViewUdt);
            detailView.setVisibility(stringViewUdt);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        // Read at tap time so the current view model handles the click; with none bound, the tap
        // does nothing.
        OrderTokenItemViewModel viewModel = this.viewModel;

        if ((viewModel != null)) {
            viewModel.onItemClick();
        }

    }
}
