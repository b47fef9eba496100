package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData;

import com.zomato.ui.android.sexyadapter.AdapterItem;

/**
 * The payment row of the cart: the selected method's title and icon url, its subtitle and
 * description with their colours, and whether the row asks to add a payment method or the order is
 * cash only.
 */
public class PaymentItemRvData extends AdapterItem {

    /**
     * Every string may be null, and nothing here checks them. Both flags start as false.
     */
    private String title;
    private String subtitle;
    /**
     * The colours are kept as raw strings and never parsed here, so a bad value only shows up
     * where it is used.
     */
    private String subtitleColor;
    private String description;
    private String descriptionColor;
    /**
     * The icon url of the selected method, per the class description.
     */
    private String url;
    /**
     * The two flags are independent. This class does not stop both from being set at once.
     */
    private boolean addPayment;
    private boolean codOnly;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public void setSubtitleColor(String subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public void setDescriptionColor(String descriptionColor) {
        this.descriptionColor = descriptionColor;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isAddPayment() {
        return addPayment;
    }

    public void setAddPayment(boolean addPayment) {
        this.addPayment = addPayment;
    }

    public boolean isCodOnly() {
        return codOnly;
    }

    public void setCodOnly(boolean codOnly) {
        this.codOnly = codOnly;
    }
}
