package com.library.zomato.ordering.order.address.ui.items;

import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentPageHeaderItem;

/**
 * The page header of the saved addresses list (type 1, bound by AddressAdapter as a page header)
 * with the given title.
 */
public class HeaderItem extends PaymentPageHeaderItem {

    /**
     * Only the page title is set; the other header fields keep the parent's defaults.
     */
    public HeaderItem(String title) {
        setPageTitle(title);
    }
}
