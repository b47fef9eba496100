/*
 * Cart billing model for gold purchases. It holds the bill lines that the presenter builds from
 * each server response and derives the payable amount and its display text from the line whose
 * type is total_cost. It also keeps the server's promo and ordering flags, the buyer, the page to
 * open after purchase and the thank-you data. setVoucher records whether a voucher was present
 * before each change, which lets the presenter report a removal on the next calculation.
 */
package com.application.zomato.red.nitro.cart;

import android.text.TextUtils;

import com.application.zomato.data.User;
import com.application.zomato.red.thankyoupage.GoldThankYouModel;
import com.library.zomato.ordering.nitro.cart.cartBase.CartBillingModel;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.library.payments.paymentdetails.BillInfo;
import com.zomato.library.payments.promos.ZVoucher;

public class GoldCartModel extends CartBillingModel {
    private User user;
    private String redirectUrl;
    private GoldThankYouModel thankYouModel;
    /**
     * Starts as true; the presenter passes it into the terms row data when it renders the cart.
     */
    private boolean promoEnabled = true;
    private boolean placeOrderDisabled = false;

    /**
     * Taken from the response's tnc data, or an empty string when there is none.
     */
    private String purchaseParamKey;
    private boolean promoForPaymentMethodEnabled;
    private boolean voucherWasApplied;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    protected double getPayableAmount() {
        double amount = 0;

        if (!ListUtils.isEmpty(billInfos)) {
            for (BillInfo billInfo : billInfos) {
                if (!TextUtils.isEmpty(billInfo.getType())
                        && billInfo.getType().equalsIgnoreCase("total_cost")) {
                    amount = billInfo.getCost();
                }
            }
        }
        return amount;
    }

    @Override
    protected String getTitle() {
        if (!ListUtils.isEmpty(billInfos)) {
            for (BillInfo billInfo : billInfos) {
                if (billInfo != null) {
                    if (!TextUtils.isEmpty(billInfo.getType())
                            && billInfo.getType().equalsIgnoreCase("total_cost")
                            && !TextUtils.isEmpty(billInfo.getDisplayCost())) {
                        return billInfo.getDisplayCost();
                    }
                }
            }
        }
        return Double.toString(getPayableAmount());
    }

    /**
     * Whether the server lets the voucher apply whatever the payment method.
     */
    public boolean isPromoForPaymentMethodEnabled() {
        return promoForPaymentMethodEnabled;
    }

    public void setPromoForPaymentMethodEnabled(boolean promoForPaymentMethodEnabled) {
        this.promoForPaymentMethodEnabled = promoForPaymentMethodEnabled;
    }

    public boolean isVoucherApplied() {
        return voucher != null;
    }

    /**
     * Whether a voucher was applied before the last one was set, so that its removal can be told
     * to the server.
     */
    public boolean wasVoucherApplied() {
        return voucherWasApplied;
    }

    @Override
    public void setVoucher(ZVoucher zvoucher) {
        // This must be read before super replaces the voucher. For example, with a voucher
        // applied, setVoucher(null) leaves wasVoucherApplied true and isVoucherApplied false.
        voucherWasApplied = voucher != null;
        super.setVoucher(zvoucher);
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public GoldThankYouModel getThankYouModel() {
        return thankYouModel;
    }

    public void setThankYouModel(GoldThankYouModel thankYouModel) {
        this.thankYouModel = thankYouModel;
    }

    public boolean isPromoEnabled() {
        return promoEnabled;
    }

    public void setPromoEnabled(boolean promoEnabled) {
        this.promoEnabled = promoEnabled;
    }

    public String getPurchaseParamKey() {
        return purchaseParamKey;
    }

    public void setPurchaseParamKey(String purchaseParamKey) {
        this.purchaseParamKey = purchaseParamKey;
    }

    public boolean isPlaceOrderDisabled() {
        return placeOrderDisabled;
    }

    public void setPlaceOrderDisabled(boolean placeOrderDisabled) {
        this.placeOrderDisabled = placeOrderDisabled;
    }
}
