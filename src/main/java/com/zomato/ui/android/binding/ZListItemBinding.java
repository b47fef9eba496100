/*
 * Binds a list container to an ItemListViewModel. It shows the title in a NitroTextView and passes
 * the item list, with the item_zlistitem layout, to ViewBindings.bindItemViews for the content
 * layout. Changes observed on the item set bits in dirtyFlags under a lock. executeBindings takes
 * those bits, re-reads only the affected getters, and applies them.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.itemlist.ItemListViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

import java.util.ArrayList;

public class ZListItemBinding extends ListItemBinding  {

    /**
     * No included layouts or extra id-mapped views exist, so mapBindings uses only the three
     * tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIncludes = null;

    // views
    private final LinearLayout container;
    private final LinearLayout contentLayout;
    private final NitroTextView titleView;

    // dirty flags
    private long dirtyFlags = -1L;

    public ZListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sparseIncludes));
    }

    private ZListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, is used for the ItemListViewModel.
        super(bindingComponent, root, 1);

        container = (LinearLayout) bindings[0];
        container.setTag(null);

        titleView = (NitroTextView) bindings[1];
        titleView.setTag(null);

        contentLayout = (LinearLayout) bindings[2];
        contentLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is included in both apply masks, 11 and 13, so a full invalidation refreshes
            // the title and the list.
            dirtyFlags = 8L;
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
        // The variable is registered under BR.viewModel and not under an item id. Any other id
        // returns false.
        if (BR.viewModel == variableId) {
            setItem((ItemListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ItemListViewModel item) {
        // Moves observation in slot 0 to the new item. Setting bit 1 then re-reads both the title
        // and the items.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChange((ItemListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onItemChange(ItemListViewModel object, int fieldId) {
        // An unknown fieldId returns false. A true result asks the base class for a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        if (fieldId == BR.listTitle) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        if (fieldId == BR.listItems) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String title = null;
        ArrayList items = null;

        synchronized (this) {
            // Copies and clears the flags under the lock, so a change made during binding
            // schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ItemListViewModel item = this.item;

        if ((dirtyFlags & 15L) != 0) {
            // 11 = 8 + 2 + 1. A listItems change (bit 4) alone does not re-read the title.
            if ((dirtyFlags & 11L) != 0) {
                if (item != null) {
                    title = item.getTitle();
                }
            }

            // 13 = 8 + 4 + 1. For example, flags of 2 from a title change skip this read. If item
            // is null, the title and items stay null and the views are cleared.
            if ((dirtyFlags & 13) != 0) {
                if (item != null) {
                    items = item.getItems();
                }
            }
        }


        if ((dirtyFlags & 11L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 13L) != 0) {

            // Called only when bit 8, 4 or 1 is set, so a title-only change does not touch the
            // content layout.
            ViewBindings.bindItemViews(contentLayout, items, R.layout.item_zlistitem);
        }
    }
}
