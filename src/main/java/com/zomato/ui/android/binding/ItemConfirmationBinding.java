/*
 * Binds a TextItemViewModel to the confirmation row's four text views: root visibility, then text
 * and visibility for title, subtitle, description and footer, plus the footer's click listener.
 * Setting the item, or a change reported by the item, sets bit 0x1 and requests a rebind.
 * executeBindings clears all bits and reapplies every field.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.nitro.textviewmodel.TextItemViewModel;

import com.zomato.ui.lib.atom.ZTextView;

/**
 * Binding of the item_confirmation layout: the root (tag layout/item_confirmation_0) and the views tagged
 * binding_1 to binding_4. Bit 0x1 marks the item, 0x2 a full rebind.
 */
public class ItemConfirmationBinding extends NitroItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;
    private final View rootView;

    public ItemConfirmationBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the title, subtitle, description and footer views at 1 to
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemConfirmationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ZTextView) bindings[1], (ZTextView) bindings[2], (ZTextView) bindings[3], (ZTextView) bindings[4]);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.description.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a pass; until an item is set, that pass returns
        // without touching the views.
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
        if (BR.item == variableId) {
            setItem((TextItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(TextItemViewModel item) {
        // Slot 0 now observes the new item, and the previous item's changes stop arriving.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
        final TextItemViewModel model = this.item;
        // A null item leaves every view as last bound, including the root's visibility.
        if (model == null) {
            return;
        }
        // When isVisible is false, GONE collapses the whole row so it takes no space; the child
        // views are still bound below.
        this.rootView.setVisibility(model.isVisible() ? View.VISIBLE : View.GONE);
        this.title.setText(model.getTitle());
        this.title.setVisibility(model.getTitleVisibility());
        this.subtitle.setText(model.getSubtitle());
        this.subtitle.setVisibility(model.getSubtitleVisibility());
        this.description.setText(model.getDescription());
        this.description.setVisibility(model.getDescriptionVisibility());
        this.footer.setText(model.getFooter());
        this.footer.setVisibility(model.getFooterVisibility());
        // Only the footer is clickable here. The listener comes from the model on each pass, so a
        // model change can swap or clear it.
        this.footer.setOnClickListener(model.getClickListener());
    }
}
