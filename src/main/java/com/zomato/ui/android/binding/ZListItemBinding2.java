/*
 * Abstract binding base holding the ZListItemCellViewModel that ZListItemBindingImpl stores and
 * observes. It only passes its construction arguments on to ViewDataBinding.
 */
package com.zomato.ui.android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.itemzlistitem.ZListItemCellViewModel;

public abstract class ZListItemBinding2 extends ViewDataBinding {
    protected ZListItemCellViewModel itemData;

    protected ZListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
