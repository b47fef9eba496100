/*
 * Adapts one menu item, together with the group it belongs to, into the label data that a checkbox
 * or radio row renders. The checked state comes straight from the item's selection flag and the
 * title from its name. The subtitle is the item's price, formatted with the stored currency code
 * and decimal flag.
 */
package com.library.zomato.ordering.order.menucustomization.items;

import com.library.zomato.ordering.data.ZMenuGroup;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;

public class CustomizationItem implements ZCheckLabel.LabelData2 {

    ZMenuItem item;
    ZMenuGroup group;
    private boolean showSeparator = false;

    String currencyCode;
    boolean showDecimals;

    public CustomizationItem(ZMenuItem item, ZMenuGroup group, String currencyCode, boolean showDecimals, boolean showSeparator) {
        this.item = item;
        this.group = group;
        this.currencyCode = currencyCode;
        this.showDecimals = showDecimals;
    }

    @Override
    public boolean isChecked() {
        return item.getIsSelected();
    }

    @Override
    public void setChecked(boolean selected) {
    }

    @Override
    public CharSequence getTitle() {
        return item.getName();
    }

    @Override
    public CharSequence getSubTitle() {
        double price = item.getPrice();
        // A zero price gives an empty subtitle, so a free option shows no price text; any other
        // value, such as 49.5, goes through OrderUtils.formatPrice.
        return price == 0 ? "" : OrderUtils.formatPrice(currencyCode, price, showDecimals);
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    public ZMenuItem getItem() {
        return item;
    }

    public ZMenuGroup getGroup() {
        return group;
    }

    @Override
    public boolean isShowSeparator() {
        return showSeparator;
    }
}
