/*
 * Holds a ZCheckboxCostGroup widget found once in the constructor and fills it from a
 * CheckboxGroupItem. bind turns every menu item of the group into a CustomizationItem, hands the
 * whole list to the widget with side padding, and attaches the listener only when one is given.
 */
package com.library.zomato.ordering.order.menucustomization.viewholder;

import com.library.zomato.ordering.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.order.menucustomization.items.CheckboxGroupItem;
import com.library.zomato.ordering.order.menucustomization.items.CustomizationItem;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.buttonSet.ZCheckboxCostGroup;

import java.util.ArrayList;

public class CheckboxGroupViewHolder extends RecyclerView.ViewHolder{

    ZCheckboxCostGroup<CustomizationItem> checkboxGroup;
    String source = "";
    boolean showPrice;

    public CheckboxGroupViewHolder(View itemView, String source, boolean showPrice) {
        super(itemView);

        checkboxGroup = itemView.findViewById(R.id.checkbox_group);

        this.source = source;
        this.showPrice = showPrice;
    }

    public void bind(CheckboxGroupItem checkboxGroupItem, ZCheckboxCostGroup.CostCheckboxListener<CustomizationItem> checkboxListener){
        // A fresh list is built on every bind, so nothing from an earlier group is reused in this
        // list.
        ArrayList<CustomizationItem> groupElements = new ArrayList<>();
        for (ZMenuItem item : checkboxGroupItem.getItems()) {
            // The holder's source string becomes the currency code used to format each price, and
            // showPrice decides whether that price shows decimals.
            groupElements.add(new CustomizationItem(item, checkboxGroupItem.getGroup(), source, showPrice, item.getIsSelected()));
        }

        checkboxGroup.setValuesWithPadding(groupElements, ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding));

        // With a null listener the widget keeps whatever listener it already had, which on a
        // recycled holder is the one from an earlier bind.
        if(checkboxListener!=null){
            checkboxGroup.setCheckboxListener(checkboxListener);
        }
    }

}
