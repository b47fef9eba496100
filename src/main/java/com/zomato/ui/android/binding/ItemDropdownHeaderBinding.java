/*
 * Binds a DropdownHeaderViewModel to the header row: title and subtitle text, the dropdown icon's
 * glyph, and the root's click listener. Visibility is derived rather than read: the subtitle hides
 * when empty, and the icon shows only for an expandable model. Setting data, or a change reported
 * by it, sets bit 0x1 and requests a rebind, and executeBindings reapplies every field.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.DropdownHeaderViewModel;

import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * Binding of the item_dropdown_header layout: the root (tag layout/item_dropdown_header_0) and the views tagged
 * binding_1 to binding_3. Bit 0x1 marks the data, 0x2 a full rebind.
 */
public class ItemDropdownHeaderBinding extends DropdownHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;
    private final View rootView;

    public ItemDropdownHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, then title, subtitle and dropdown icon at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemDropdownHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ZTextView) bindings[1], (ZTextView) bindings[2], (ZIconFontTextView) bindings[3]);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.dropdownIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.data == variableId) {
            setData((DropdownHeaderViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setData(DropdownHeaderViewModel data) {
        // Slot 0 follows the new data; updates from the previous object stop reaching
        // onFieldChange.
        updateRegistration(0, data);
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final DropdownHeaderViewModel model = this.data;
        // No data means no change: the views keep their last bound state.
        if (model == null) {
            return;
        }
        this.title.setText(model.getTitle());
        this.subtitle.setText(model.getSubtitle());
        // An empty subtitle gives GONE, so the row shrinks to the title; any non-empty text gives
        // VISIBLE.
        this.subtitle.setVisibility(model.getSubtitle().isEmpty() ? View.GONE : View.VISIBLE);
        this.dropdownIcon.setText(model.getDropdownDrawable());
        // A non-expandable header hides the icon with GONE, though its glyph was still set just
        // above.
        this.dropdownIcon.setVisibility(model.isExpandable() ? View.VISIBLE : View.GONE);
        // The whole header takes the tap, with whatever listener the model holds on this pass.
        this.rootView.setOnClickListener(model.getClickListener());
    }
}
