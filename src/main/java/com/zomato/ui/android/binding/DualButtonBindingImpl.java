/*
 * Binds a YesNoViewModel to a layout with a message and two buttons. setItem registers the item
 * and marks everything dirty, and onFieldChange marks only the property that changed.
 * executeBindings then takes and clears the flag bits under the lock and rewrites only the views
 * those bits affect. The constructor calls invalidateAll so that the first pass writes everything.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.nitro.viewmodel.YesNoViewModel;

public class DualButtonBindingImpl extends DualButtonBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexMap = null;

    /**
     * Bits: 0x1 means the item was replaced or changed all properties, 0x2 the message, 0x4 the
     * positive listener, 0x8 the negative listener, and 0x10 a full rebind.
     */
    private long dirtyFlags = -1L;

    private final LinearLayout container;
    private final NitroTextView titleText;

    public DualButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                 View root) {
        // The layout has four bound views, in slots 0 to 3. No view needs a slot without an
        // expression, so the index map is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexMap));
    }

    private DualButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 1
                , (ZUKButton) bindings[2]
                , (ZUKButton) bindings[3]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (NitroTextView) bindings[1];
        this.titleText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is included in every mask tested in executeBindings, so it alone forces every
            // view to be written.
            dirtyFlags = 0x10L;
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
        // The variable id checked here is BR.data, even though the stored field is named item.
        // Setting BR.item returns false and has no effect.
        if (BR.data == variableId) {
            setItem((YesNoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(YesNoViewModel Item) {
        // Moves change tracking to the new item under local id 0, so later property changes reach
        // onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return updateDirtyFlags((YesNoViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Returns false for any property other than the three listed and BR._all, so changes to other
     * properties do not trigger a rebind.
     */
    private boolean updateDirtyFlags(YesNoViewModel yesNoViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.message) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.positiveClickListener) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.negativeClickListener) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clears the flags while holding them, so changes made during this pass are kept for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemMessage = null;
        View.OnClickListener itemPositiveClickListener = null;
        java.lang.String itemNoLabel = null;
        YesNoViewModel item = this.item;
        View.OnClickListener itemNegativeClickListener = null;
        java.lang.String itemYesLabel = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // The yes and no labels have no property bits of their own. They are reread only when
            // the item is replaced or everything is invalidated.
            if ((dirtyFlags & 0x11L) != 0 && item != null) {
                itemYesLabel = item.getYesLabel();
                itemNoLabel = item.getNoLabel();
            }

            // Each listener and the message are null when their bit is clear or the item is null.
            // Those nulls reach a view only under the same mask, where they clear the previous
            // listener or text.
            itemNegativeClickListener = (dirtyFlags & 0x19L) != 0 && item != null ? item.getNegativeClickListener() : null;

            itemPositiveClickListener = (dirtyFlags & 0x15L) != 0 && item != null ? item.getPositiveClickListener() : null;

            itemMessage = (dirtyFlags & 0x13L) != 0 && item != null ? item.getMessage() : null;

        }
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemMessage);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.primaryButton.setOnClickListener(itemPositiveClickListener);
        }
        // Both titles are set together under the same 0x11 check, so one pass always updates the
        // two buttons to match each other.
        if ((dirtyFlags & 0x11L) != 0) {
            this.primaryButton.setTitle(itemNoLabel);
            this.secondaryButton.setTitle(itemYesLabel);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.secondaryButton.setOnClickListener(itemNegativeClickListener);
        }
    }
}
