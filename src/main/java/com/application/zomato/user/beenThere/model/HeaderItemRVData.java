/*
 * Its Parcel constructor reads pageTitle, pageSubtitle and imageUrl as parcelables in that order,
 * so a writer must put them into the Parcel in the same order. getType routes the item to the
 * adapter's header row.
 */
package com.application.zomato.user.beenThere.model;

import android.os.Parcel;

import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentPageHeaderItem;

/**
 * Simple implementation of PaymentPageHeaderItem with TYPE_HEADER_ITEM
 */
public class HeaderItemRVData extends PaymentPageHeaderItem implements CustomUserBeenThereData {

    public HeaderItemRVData(String pageTitle) {
        super(pageTitle);
    }

    protected HeaderItemRVData(Parcel in) {
        pageTitle = in.readParcelable(HeaderItemRVData.class.getClassLoader());
        pageSubtitle = in.readParcelable(HeaderItemRVData.class.getClassLoader());
        imageUrl = in.readParcelable(HeaderItemRVData.class.getClassLoader());
    }

    @Override
    public int getType() {
        return TYPE_HEADER_ITEM;
    }
}
