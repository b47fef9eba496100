/*
 * Abstract data-binding base for a list layout bound to an ItemListViewModel; subclasses implement
 * setItem and must assign the protected item field, which getItem returns unchanged.
 */
package com.zomato.ui.android.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.itemlist.ItemListViewModel;

public abstract class ListItemBinding extends ViewDataBinding {

    protected ItemListViewModel item;

    protected ListItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(@Nullable ItemListViewModel item);

    public ItemListViewModel getItem() {
        return item;
    }

}
