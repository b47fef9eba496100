/*
 * Holds a ZRadioCostGroup widget found once in the constructor and fills it from a RadioGroupItem.
 * bind turns every menu item of the group into a CustomizationItem, hands the list to the widget
 * with side padding, and attaches the selection listener only when one is given.
 */
package com.library.zomato.ordering.order.menucustomization.viewholder;

import com.library.zomato.ordering.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.order.menucustomization.items.CustomizationItem;
import com.library.zomato.ordering.order.menucustomization.items.RadioGroupItem;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.buttonSet.ItemCheckListener;
import com.zomato.ui.android.buttonSet.ZRadioCostGroup;

import java.util.ArrayList;

public class RadioGroupViewHolder extends RecyclerView.ViewHolder {

    ZRadioCostGroup<CustomizationItem> radioGroup;

    String source = "";
    boolean showPrice;

    public RadioGroupViewHolder(View itemView, String source, boolean showPrice) {
        super(itemView);

        radioGroup = itemView.findViewById(R.id.radio_group);

        this.source = source;
        this.showPrice = showPrice;
    }

    public void bind(RadioGroupItem radioGroupItem, ItemCheckListener<CustomizationItem> checkListener){
        // A fresh list is built on every bind, so nothing from an earlier group is reused in this
        // list.
        ArrayList<CustomizationItem> radioGroupItems = new ArrayList<>();
        for (ZMenuItem item : radioGroupItem.getItems()) {
            // The holder's source string becomes the currency code used to format each price, and
            // showPrice decides whether that price shows decimals.
            radioGroupItems.add(new CustomizationItem(item, radioGroupItem.getGroup(), source, showPrice, item.getIsSelected()));
        }

        radioGroup.setValuesWithPadding(radioGroupItems, ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding));

        // With a null listener the widget keeps whatever selection listener it already had, which
        // on a recycled holder is the one from an earlier bind.
        if(checkListener !=null){
            radioGroup.setItemSelectionListener(checkListener);
        }

    }

}
