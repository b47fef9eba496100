/*
 * Abstract binding for a promo card layout that exposes title, tag container and description views
 * and keeps a PromoCardViewModel. It offers static inflate helpers for R.layout.promo_card and
 * leaves the setter to a subclass.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.zbenefits.rv.promocard.PromoCardViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class PromoCardBinding extends ViewDataBinding {

    public final NitroTextView title;
    public final FlexboxLayout tagsContainer;
    protected PromoCardViewModel promoCard;
    public final NitroTextView description;

    protected PromoCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , NitroTextView title
            , FlexboxLayout tagsContainer
            , NitroTextView description
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.tagsContainer = tagsContainer;
        this.description = description;
    }

    /**
     * Uses the default binding component so callers need not supply one.
     */
    public static PromoCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return PromoCardBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PromoCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates promo_card and returns its binding; the cast assumes that
        // layout's binding class extends PromoCardBinding.
        return (PromoCardBinding) inflateInternal(inflater, R.layout.promo_card, root, attachToRoot, bindingComponent);
    }

    /**
     * Implementations must store the view model and schedule a rebind so the card views refresh.
     */
    public abstract void setPromoCard(PromoCardViewModel viewModel);

}
