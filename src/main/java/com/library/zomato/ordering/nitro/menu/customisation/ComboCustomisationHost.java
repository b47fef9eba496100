/*
 * Contract for a host that lists combo items, tracks the selected one, and supplies the price
 * range, currency details and tax rate.
 */
package com.library.zomato.ordering.nitro.menu.customisation;

import com.library.zomato.ordering.data.ZMenuItem;

public interface ComboCustomisationHost {
    void setSelectedItem(ZMenuItem selectedItem);

    ZMenuItem[] getItems();

    ZMenuItem getSelectedItem();

    double getMinPrice();

    double getMaxPrice();

    String getCurrency();

    boolean isShowCurrencySuffix();

    String getCurrencySymbol();

    double getTaxRate();
}
