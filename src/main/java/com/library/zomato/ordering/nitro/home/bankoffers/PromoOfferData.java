/*
 * Immutable adapter item for a promo button with a plain-text title and subtitle and colors
 * already held as int values, unlike PaymentOfferPromoData, which stores color strings.
 */
package com.library.zomato.ordering.nitro.home.bankoffers;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class PromoOfferData extends AdapterItem {

    private String title;
    private String subtitle;
    private int buttonColor, dashColor;

    public PromoOfferData(String title, String subtitle, int buttonColor, int dashColor) {
        this.title = title;
        this.subtitle = subtitle;
        this.buttonColor = buttonColor;
        this.dashColor = dashColor;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public int getDashColor() {
        return dashColor;
    }


    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Type 5 makes PaymentOffersAdapter bind this item with bindPromoOffer and forward clicks
     * through notifyPromoCopied.
     */
    @Override
    public int getType() {
        return 5;
    }
}
