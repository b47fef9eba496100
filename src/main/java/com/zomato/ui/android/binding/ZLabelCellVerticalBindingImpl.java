/*
 * Shows a ZListItemData as two stacked texts. titleView receives the item's description text and
 * visibility, while subtitleView receives the item's title text. setItem, and an
 * areContentsTheSame change reported by the item, set bit 0x1; invalidateAll sets 0x2.
 * executeBindings consumes both bits under the lock and rewrites the three view properties when
 * either was set.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class ZLabelCellVerticalBindingImpl extends ZLabelCellVerticalBinding {

    // includes
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags
    private long mDirtyFlags = -1;

    // views & layouts
    private final LinearLayout rootLayout;

    public ZLabelCellVerticalBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // Three binding slots: 0 is the root LinearLayout, 1 the subtitle view and 2 the title
        // view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    private ZLabelCellVerticalBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 1, (NitroTextView)bindings[2], (NitroTextView)bindings[1]);

        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);

        setRootTag(roots);
        // The first pass runs with no item, so both texts are set to null and titleView stays
        // visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is kept apart from the item bit, but executeBindings tests both with the same
            // 0x3 mask.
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
        // Only the item variable is accepted; any other id returns false and the value is dropped.
        if (BR.item == variableId) {
            setItem(((ZListItemData) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ZListItemData item) {
        // Registers the item as local field 0 so its property changes reach onFieldChange and
        // markDirtyField.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return markDirtyField((ZListItemData) object, fieldId);
        }
        return false;
    }

    private boolean markDirtyField(ZListItemData item, int fieldId) {
        // Only an areContentsTheSame notification triggers a refresh; the bind then rereads all
        // three values from the item.
        if (fieldId == BR.areContentsTheSame) {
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
        // Swapping the bits for zero under the lock lets a change that arrives during the bind
        // schedule a further pass instead of being cleared unseen.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ZListItemData item = this.item;
        int titleViewObservableVis = View.VISIBLE;
        CharSequence titleText = null;
        CharSequence subtitleText = null;

        // calculations
        if ((dirtyFlags & 0x3L) != 0) {
            // fetch objects and related values
            if (item != null) {
                // int values
                titleViewObservableVis = item.getDescriptionVisibility();
                // text
                titleText = item.getDescriptionText();
                subtitleText = item.getTitleText();
            }
        }

        // views
        if ((dirtyFlags & 0x3L) != 0) {
            // titleView's visibility follows the item's description visibility, not its title.
            this.titleView.setVisibility(titleViewObservableVis);

            // dynamic DataBinding properties
            TextViewBindingAdapter.setText(titleView, titleText);
            TextViewBindingAdapter.setText(subtitleView, subtitleText);
        }
    }
}
