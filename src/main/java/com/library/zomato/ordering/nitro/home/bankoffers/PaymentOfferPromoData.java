/*
 * Immutable adapter item for a promo button. Its title and subtitle each carry their own text and
 * color, and the button and dash colors are kept as strings that PromoViewHolder.bindPromo parses.
 */
package com.library.zomato.ordering.nitro.home.bankoffers;

import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.zdatakit.restaurantModals.TextAndColorObject;

public class PaymentOfferPromoData extends AdapterItem {

    private TextAndColorObject title;
    private TextAndColorObject subtitle;
    private String buttonColor;
    private String dashColor;

    public PaymentOfferPromoData(TextAndColorObject title, TextAndColorObject subtitle, String buttonColor, String dashColor) {
        this.title = title;
        this.subtitle = subtitle;
        this.buttonColor = buttonColor;
        this.dashColor = dashColor;
    }

    public TextAndColorObject getTitle() {
        return title;
    }

    public TextAndColorObject getSubtitle() {
        return subtitle;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getDashColor() {
        return dashColor;
    }

    /**
     * Type 3 is the view type that PaymentOffersAdapter turns into a PromoViewHolder, bound with
     * bindPromo and wired to copy the code on click.
     */
    @Override
    public int getType() {
        return 3;
    }
}
