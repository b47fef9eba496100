/*
 * Payment-specific page header view data that adds no state or behavior: one constructor passes a
 * PaymentPageHeaderItem, and the other passes a title, subtitle and image URL, straight to
 * PageHeaderViewModel.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.items2;

import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentPageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;

public class PaymentPageHeaderViewData extends PageHeaderViewModel {
    public PaymentPageHeaderViewData(PaymentPageHeaderItem pageHeaderData) {
        super(pageHeaderData);
    }

    public PaymentPageHeaderViewData(String title, String subtitle, String imageUrl) {
        super(title, subtitle, imageUrl);
    }
}
