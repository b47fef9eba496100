package com.zomato.library.payments.paymentmethods.recyclerview.items;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.R;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;

/**
 * The page header of the payment methods list (type 1): its title, and the amount to pay as the
 * subtitle.
 */
public class PaymentPageHeaderItem extends PageHeaderItem {

    /**
     * Sets only the type. Title and subtitle stay unset.
     */
    public PaymentPageHeaderItem() {
        setType(1);
    }

    public PaymentPageHeaderItem(String subDisplayAmount) {
        // Runs this() first so the type is set before the texts.
        this();
        setPageTitle(ResourceUtils.getString(R.string.select_payment_method));
        setPageSubtitle(subDisplayAmount);
    }
}
