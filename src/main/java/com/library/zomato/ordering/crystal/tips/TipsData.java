/*
 * Model for the tip payment screen, extending the payment-method option model with the tip amount,
 * tab id, order status and the server's tip configuration. TipsPresenter first fills it from the
 * launch extras. updateFromCart then copies in the RunnrTip and cart from the calculate-tips
 * response and resets the tip to the server default. Most display getters read through runnrTip or
 * cart, so they work only after updateFromCart has run; the presenter calls it only when the
 * response carries a non-null tip.
 */
package com.library.zomato.ordering.crystal.tips;

import com.library.zomato.ordering.crystal.network.data.TipsMakeOrderResponse;
import com.library.zomato.ordering.data.CalculateCart;
import com.library.zomato.ordering.data.tips.RunnrTip;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.nitro.payment.PaymentMethodOption;
import com.library.zomato.ordering.utils.OrderUtils;

import java.util.List;

/**
 * Display model for the tips cart.
 */

public class TipsData extends PaymentMethodOption {
    /**
     * Status of the order being tipped, taken from the launch extras and sent only with analytics
     * events.
     */
    private String orderStatus;

    public double getTipAmount() {
        return tipAmount;
    }

    /**
     * The currently selected tip; at zero, the presenter disables proceed and shows the
     * select-amount label.
     */
    private double tipAmount;
    private RunnrTip runnrTip;
    private CalculateCart cart;
    private String tabId;
    private TipsMakeOrderResponse orderResponse;

    public int getResId() {
        return resId;
    }

    /**
     * Set through updateStatus and used only in analytics events.
     */
    private int resId;


    public String getFormattedTipAmount() {
        // Formats the amount with the server's currency symbol and affix flag; getTipAmountDisplay
        // builds the same string.
        return OrderUtils.formatPrice(getCurrencySymbol(), tipAmount, runnrTip.getCurrency().getAffixBoolean());
    }

    public String getTipAmountDisplay() {
        return OrderUtils.formatPrice(getCurrencySymbol(), tipAmount, runnrTip.getCurrency().getAffixBoolean());
    }

    public double getSelectedTipAmount() {
        return tipAmount;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void updateFromCart(CalculateCart cart) {
        // Overwrites any tip from the extras or from an earlier tap with the server default, which
        // is cast to double and boxed for setTipAmount.
        this.setTipAmount((double) cart.getRunnrTip().getDefaultTipAmount());
        this.setRunnrTip(cart.getRunnrTip());
        this.setCart(cart);
    }

    public void setRunnrTip(RunnrTip tip) {
        this.runnrTip = tip;
    }

    public void setCart(CalculateCart cart) {
        this.cart = cart;
    }

    public String getHeaderTitle() {
        return runnrTip.getHeaderTitle();
    }

    public String getHeaderSubtitle() {
        return runnrTip.getHeaderSubTitle();
    }

    public List<Integer> getTipAmountOptions() {
        // The preset tip choices sent from the server.
        return runnrTip.getTipAmount();
    }

    /**
     * Takes a boxed Double, so passing null throws when it is unboxed into the primitive field.
     */
    public void setTipAmount(Double tipAmount) {
        this.tipAmount = tipAmount;
    }

    public String getCurrencySymbol() {
        return runnrTip.getCurrency().getSymbol();
    }

    public String getCurrencyAffix() {
        return runnrTip.getCurrency().getAffix();
    }

    public String getTitle() {
        return runnrTip.getTitle();
    }

    /**
     * The server's default tip; in this code it feeds only analytics fields.
     */
    public double getDefaultTipAmount2() {
        return runnrTip.getDefaultTipAmount();
    }

    public boolean shouldShowPromo() {
        return cart.getShouldShowPromo();
    }

    public int getCityId() {
        // Not stored in the model; it is read from LocationKit on each call.
        return LocationKit.Companion.getCityId();
    }

    public String getDefaultTitle() {
        return "Tip the rider";
    }

    public TipsMakeOrderResponse getOrderResponse() {
        return orderResponse;
    }

    public void setOrderResponse(TipsMakeOrderResponse response) {
        this.orderResponse = response;
    }

    public void updateStatus(int resId) {
        this.resId = resId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getDefaultSubtitle() {
        return "";
    }


    public String getServiceType() {
        // Constant service type sent with both the payment request and the tip-status request.
        return "DELIVERY";
    }

}
