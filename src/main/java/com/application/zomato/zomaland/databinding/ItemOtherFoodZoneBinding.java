/*
 * Abstract binding for the item_other_food_zone layout. It keeps the CollectionItemViewModel
 * variable, exposes the icon text view as a public field, and offers static helpers that bind an
 * inflated view with the given or the default component.
 */
package com.application.zomato.zomaland.databinding;

import com.application.zomato.R;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.zomaland.viewmodels.CollectionItemViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroIconFontTextView;

public abstract class ItemOtherFoodZoneBinding extends ViewDataBinding {
    protected CollectionItemViewModel data;
    public final NitroIconFontTextView iconText;

    public abstract void setData(CollectionItemViewModel collectionItemViewModel);

    @Deprecated
    public static ItemOtherFoodZoneBinding bindViewWith(View view, Object component) {
        return (ItemOtherFoodZoneBinding) bind(component, view, R.layout.item_other_food_zone);
    }

    public static ItemOtherFoodZoneBinding bindView(View root) {
        return bindViewWith(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The subclass supplies the icon view from its mapped views instead of it being looked up
     * here.
     */
    protected ItemOtherFoodZoneBinding(Object _bindingComponent, View _root, int _localFieldCount, NitroIconFontTextView iconText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconText = iconText2;
    }
}
