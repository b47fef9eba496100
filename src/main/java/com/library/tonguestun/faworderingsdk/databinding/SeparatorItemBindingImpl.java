/*
 * Applies a SeparatorViewModel to a single separator view that is also the layout root. It sets
 * the background colour, the top and bottom margins from the top and bottom paddings, both side
 * margins from the side padding, and the separator type. Dirty bit 0x1 marks a new item or a
 * whole-object change, and 0x2 marks full invalidation. Either bit reapplies all six properties in
 * one pass.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.library.tonguestun.faworderingsdk.BR;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.SeparatorViewModel;
import com.zomato.ui.android.separatorNew.NitroZSeparator;

public class SeparatorItemBindingImpl extends SeparatorItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    private final NitroZSeparator separatorView;

    public SeparatorItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The root is the only bound view, so the array has one slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SeparatorItemBindingImpl(DataBindingComponent
            bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        // Slot 0 is the root, so the separator and the root are the same view.
        this.separatorView = (NitroZSeparator) bindings[0];
        this.separatorView.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 forces the first full bind from the constructor.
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
        // The layout's viewModel id maps to setItem; any other id returns false.
        if (BR.viewModel == variableId) {
            setItem((SeparatorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(SeparatorViewModel Item) {
        // Slot 0 observes the item so whole-object changes trigger a rebind.
        updateRegistration(0, Item);
        this.item = Item;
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
                return onItemChange((SeparatorViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onItemChange(SeparatorViewModel Item, int fieldId) {
        // Only BR._all marks the item dirty; single-property notifications return false and are
        // ignored.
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
            // Taking and clearing the bits under the lock lets changes made during binding
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        int viewModelHorizontalSpacing = 0;
        int viewModelSeparatorType = 0;
        int viewModelSpacing = 0;
        int viewModelTopSpacing = 0;
        SeparatorViewModel item = this.item;
        int viewModelBackgroundColor = 0;

        // With a null item every value stays 0: colour 0, zero margins and separator type 0.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // read viewModel.horizontalSpacing
            viewModelHorizontalSpacing = item.getSidePadding();
            // read viewModel.separatorType
            viewModelSeparatorType = item.getSeparatorType();
            // read viewModel.spacing
            viewModelSpacing = item.getBottomPadding();
            // read viewModel.topSpacing
            viewModelTopSpacing = item.getTopPadding();
            // read viewModel.backgroundColor
            viewModelBackgroundColor = item.getBackgroundColor();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Converters.convertColorToDrawable wraps the int in a ColorDrawable, so colour 0
            // gives a fully transparent background.
            ViewBindingAdapter.setBackground(this.separatorView, Converters.convertColorToDrawable(viewModelBackgroundColor));
            // The (View) and (float) casts select the setBottomMargin(View, float) form, and
            // likewise for the top margin below.
            ViewBindings.setBottomMargin((View) this.separatorView, (float) viewModelSpacing);
            ViewBindings.setTopMargin((View) this.separatorView, (float) viewModelTopSpacing);
            // The side padding is applied to both start and end; for example, 16 gives a start
            // margin of 16 and an end margin of 16.
            ViewBindings.setMarginStart(this.separatorView, viewModelHorizontalSpacing);
            ViewBindings.setMarginEnd(this.separatorView, viewModelHorizontalSpacing);
            this.separatorView.setZSeparatorType(viewModelSeparatorType);
        }
    }

}
