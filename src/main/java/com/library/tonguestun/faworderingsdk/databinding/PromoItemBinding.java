/*
 * Abstract base for a single promo item binding with no exposed views, holding only the
 * PromoItemViewModel.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.zbenefits.rv.promoitem.PromoItemViewModel;

public abstract class PromoItemBinding extends ViewDataBinding {

    protected PromoItemViewModel promoItem;

    protected PromoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
