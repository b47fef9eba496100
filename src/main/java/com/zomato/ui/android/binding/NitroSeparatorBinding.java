/*
 * Binds a SeparatorViewModel onto one NitroZSeparator root view, using the androidx data binding
 * dirty-flag scheme. setData (or setVariable with itemData) observes the model in slot 0, sets bit
 * 1 and requests a rebind. An all-properties notification from the model sets the same bit through
 * onFieldChange, and invalidateAll sets bit 2. executeBindings takes and clears the flags under
 * the binding's own lock, and when either bit is set it pushes background, margins, padding and
 * separator type to the view.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.SeparatorViewModel;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.lib.data.ColorData;

public class NitroSeparatorBinding extends UvSeparatorBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 means the model changed and bit 2 means a full invalidation. Every read and write
     * happens while holding this binding's lock.
     */
    private long dirtyFlags;
    private final NitroZSeparator separator;

    public NitroSeparatorBinding(DataBindingComponent bindingComponent, View root) {
        // Maps one view with no includes and no id table, so bindings[0] is the root separator
        // itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, sViewsWithIds));
    }

    private NitroSeparatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // -1 marks every bit dirty until invalidateAll narrows it to bit 2.
        this.dirtyFlags = -1;
        this.separator = (NitroZSeparator) bindings[0];
        this.separator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only itemData is accepted. Returning false tells the caller that this layout does not
        // use the variable.
        if (BR.itemData != variableId) {
            return false;
        }
        setData((SeparatorViewModel) variable);
        return true;
    }

    @Override
    public void setData(SeparatorViewModel data) {
        // Slot 0 now observes the new model instead of the old one, so only the current model's
        // notifications reach onItemChanged.
        updateRegistration(0, data);
        this.data = data;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((SeparatorViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onItemChanged(SeparatorViewModel viewModel, int fieldId) {
        // There are no per-property bits here, so a single-property notification returns false and
        // causes no rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags together means a change that arrives while binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int sidePadding = 0;
        SeparatorViewModel data = this.data;
        int separatorType = 0;
        int bottomPadding = 0;
        ColorData colorData = null;
        int topPadding = 0;
        int background = 0;
        // Mask 3 covers both bits. With null data every value stays 0 or null, so the view gets
        // color 0, zero margins and padding, and separator type 0.
        if ((dirtyFlags & 3) != 0 && data != null) {
            sidePadding = data.getSidePadding();
            separatorType = data.getSeparatorType();
            bottomPadding = data.getBottomPadding();
            colorData = data.getBgColorData();
            topPadding = data.getTopPadding();
            background = data.getBackgroundColor();
        }
        if ((dirtyFlags & 3) != 0) {
            // The plain color drawable is applied before the ColorData adapter, so whatever that
            // adapter sets is applied last.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.separator, androidx.databinding.adapters.Converters.convertColorToDrawable(background));
            ViewBindings.setBackgroundColorData(this.separator, colorData);
            ViewBindings.setBottomMargin(this.separator, (float) bottomPadding);
            ViewBindings.setTopMargin(this.separator, (float) topPadding);
            ViewBindings.setMarginEnd(this.separator, sidePadding);
            // One sidePadding value drives both the margins and the padding on each side. For
            // example, 16 gives a margin of 16 and a padding of 16 at both start and end.
            ViewBindings.setMarginStart(this.separator, sidePadding);
            float sidePaddingValue = (float) sidePadding;
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.separator, sidePaddingValue);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.separator, sidePaddingValue);
            this.separator.setZSeparatorType(separatorType);
        }
    }
}
