/*
 * Mutable state for the promo-code entry row. It holds the voucher, any error message, whether the
 * field is hidden, the code the user typed and two display flags, all changed in place through
 * setters. Whether the default message shows depends on both a flag and the voucher.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData;

import com.zomato.library.payments.promos.ZVoucher;
import com.zomato.ui.android.sexyadapter.AdapterItem;

public class PromoRvData extends AdapterItem {

    boolean showDefaultMessage;
    boolean dontChangeUnderLineColor;
    boolean fromOrder = false;
    ZVoucher zVoucher;
    String errorMessage;
    boolean shouldHidePromoField;
    String promoCodeEntered;

    public PromoRvData(ZVoucher zVoucher, String errorMessage, boolean shouldHidePromoField, String promoCodeEntered) {
        this.zVoucher = zVoucher;
        this.errorMessage = errorMessage;
        this.shouldHidePromoField = shouldHidePromoField;
        this.promoCodeEntered = promoCodeEntered;
    }

    /**
     * True only when the flag is set and either there is no voucher or the voucher's
     * getDisablePromoField() is null. For example, a voucher whose getDisablePromoField() is
     * non-null suppresses the message even when the flag is true.
     */
    public boolean showDefaultMessage() {
        return (zVoucher == null || zVoucher.getDisablePromoField() == null) && showDefaultMessage;
    }

    public void setShowDefaultMessage(boolean showDefaultMessage) {
        this.showDefaultMessage = showDefaultMessage;
    }

    public ZVoucher getzVoucher() {
        return zVoucher;
    }

    public void setzVoucher(ZVoucher zVoucher) {
        this.zVoucher = zVoucher;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isShouldHidePromoField() {
        return shouldHidePromoField;
    }

    public void setShouldHidePromoField(boolean shouldHidePromoField) {
        this.shouldHidePromoField = shouldHidePromoField;
    }

    public String getPromoCodeEntered() {
        return promoCodeEntered;
    }

    public void setPromoCodeEntered(String promoCodeEntered) {
        this.promoCodeEntered = promoCodeEntered;
    }

    public boolean isDontChangeUnderLineColor() {
        return dontChangeUnderLineColor;
    }

    public void setDontChangeUnderLineColor(boolean dontChangeUnderLineColor) {
        this.dontChangeUnderLineColor = dontChangeUnderLineColor;
    }

    public boolean isFromOrder() {
        return fromOrder;
    }

    public void setFromOrder(boolean fromOrder) {
        this.fromOrder = fromOrder;
    }

    /**
     * Returns the constant 20 instead of reading the inherited type field, so assigning that field
     * does not change this row's type.
     */
    @Override
    public int getType() {
        return 20;
    }

}
