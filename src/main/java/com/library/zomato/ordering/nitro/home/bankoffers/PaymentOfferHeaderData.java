package com.library.zomato.ordering.nitro.home.bankoffers;

import com.zomato.ui.android.sexyadapter.AdapterItem;

/**
 * Header row of an offer's sheet (view type 1): the offer's title, subtitle and image.
 */
public class PaymentOfferHeaderData extends AdapterItem {

    private String title;
    private String subtitle;
    private String image;

    public PaymentOfferHeaderData(String title, String subtitle, String image) {
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        // The type is set in the field rather than by overriding getType; the sheet's adapter
        // picks the header layout by 1.
        this.type = 1;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImage() {
        return image;
    }
}
