/*
 * Holds the server's cart-calculation response, filled by Gson with one field per JSON key through
 * @SerializedName. The Container wrapper unwraps the outer "response" key, and callers then read
 * the cart through getters. Several flags arrive as integers and are exposed as booleans by
 * comparing with 1, while separate accessors return the raw ints. A few fields have initial
 * values, so a cart built through the no-arg constructor reads those values, not null, when the
 * key is missing. orderJson carries no annotation and is set only through its setter.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.loyalty.ZLoyaltyLedger;
import com.library.zomato.ordering.data.tips.RunnrTip;
import com.library.zomato.ordering.location.model.ZomatoLocation;
import com.library.zomato.ordering.menucart.gold.data.CartGoldPlanSection;
import com.library.zomato.ordering.menucart.gold.data.OrderGoldData;
import com.library.zomato.ordering.menucart.models.CartDeliveryInstructionData;
import com.library.zomato.ordering.menucart.models.CartResInfoData;
import com.library.zomato.ordering.menucart.models.CartUserInfoData;
import com.zomato.library.payments.paymentdetails.PaymentMethodsDetails;
import com.zomato.library.payments.promos.ZVoucher;
import com.zomato.ui.lib.data.action.AlertActionData;

import java.io.Serializable;
import java.util.List;

public class CalculateCart implements Serializable {

    /**
     * Matches the outer JSON object. Deserialize into Container and call getCart to reach the
     * cart, which is null when the "response" key is absent.
     */
    public static class Container implements Serializable {
        @SerializedName("response")
        @Expose
        private CalculateCart cart;

        public CalculateCart getCart() {
            return cart;
        }
    }

    /**
     * Starts as null, not an empty list, so callers must null-check when the response omits
     * cart_sections. infoData below behaves the same way.
     */
    @SerializedName("cart_sections")
    @Expose
    private List<String> cartSections = null;

    @SerializedName("info_data")
    @Expose
    private List<InfoData> infoData = null;

    /**
     * Initialised so that getOrder returns an empty Order, not null, when the response has no
     * "order" key. The voucher below is initialised the same way.
     */
    @SerializedName("order")
    @Expose
    Order order = new Order();

    @SerializedName("promo")
    @Expose
    ZVoucher voucher = new ZVoucher();
    /**
     * No default, so status is null unless the response sends it, while message falls back to ""
     * and code to 0.
     */
    @SerializedName("status")
    @Expose
    String status;

    @SerializedName("message")
    @Expose
    String message = "";

    @SerializedName("code")
    @Expose
    int code = 0;

    /**
     * Kept as the raw server integer. isCashDisabledWithPlan() reads it as true only for 1, and
     * getIsCashDisabledWithPlan returns the int itself.
     */
    @SerializedName("is_cash_disabled_with_plan")
    @Expose
    private int isCashDisabledWithPlan = 0;

    @SerializedName("cash_disabled_bottom_text_with_plan")
    @Expose
    private String cashDisabledBottomTextWithPlan = "";

    /**
     * Setter for the onTimeOrFree field declared near the end of the class, which Gson fills from
     * the "otof" key.
     */
    public void setOnTimeOrFree(OnTimeOrFree onTimeOrFree) {
        this.onTimeOrFree = onTimeOrFree;
    }

    @SerializedName("payments_data")
    @Expose
    private PaymentsData paymentsData;

    public PaymentsData getPaymentsData() {
        return paymentsData;
    }

    /**
     * Defaults to true, so a response without user_has_addresses reads as the user having
     * addresses.
     */
    @SerializedName("user_has_addresses")
    @Expose
    private boolean userHasAddresses = true;

    public boolean getUserHasAddresses() {
        return userHasAddresses;
    }

    /**
     * True only when the field equals exactly 1. A missing key leaves 0 and a value such as 2 also
     * gives false.
     */
    public boolean getShouldShowPromo() {
        return shouldShowPromo == 1;
    }

    @SerializedName("should_show_promo_field")
    @Expose
    int shouldShowPromo;

    /**
     * Same rule as the promo flag: only 1 reads as true, which means credits are applied only when
     * the server sends should_auto_apply_zcredits as 1.
     */
    public boolean shouldUseZCredits() {
        return shouldUseZCredits == 1;
    }


    @SerializedName("should_auto_apply_zcredits")
    @Expose
    private int shouldUseZCredits;

    @SerializedName("suggested_items")
    @Expose
    private List<ZMenuItem> suggestedItems;

    public List<ZMenuItem> getSuggestedItems() {
        return suggestedItems;
    }

    @SerializedName("payment_methods_details")
    @Expose
    PaymentMethodsDetails paymentMethodsDetails;

    public PaymentMethodsDetails getPaymentMethodsDetails() {
        return paymentMethodsDetails;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public ZVoucher getVoucher() {
        return voucher;
    }

    public void setVoucher(ZVoucher voucher) {
        this.voucher = voucher;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * Boolean view of the raw int. For example, a stored value of 1 gives true and 0 gives false.
     */
    public boolean isCashDisabledWithPlan() {
        return isCashDisabledWithPlan == 1;
    }

    public String getCashDisabledBottomTextWithPlan() {
        return cashDisabledBottomTextWithPlan;
    }

    public void setCashDisabledBottomTextWithPlan(String cashDisabledBottomTextWithPlan) {
        this.cashDisabledBottomTextWithPlan = cashDisabledBottomTextWithPlan;
    }

    /**
     * Not mapped by any annotation, so it stays "" until a caller stores the order JSON here with
     * setOrderJson.
     */
    private String orderJson = "";

    public String getOrderJson() {
        return orderJson;
    }

    public void setOrderJson(String orderJson) {
        this.orderJson = orderJson;
    }

    public List<CalculateCartExtra> getExtras() {
        return extras;
    }

    @SerializedName("extras")
    @Expose
    private List<CalculateCartExtra> extras;

    /**
     * Each entry is a NonAvailableOrderItem.Container wrapper, not the item itself. The list is
     * null when the key is absent.
     */
    public List<NonAvailableOrderItem.Container> getItemsNotAvailable() {
        return itemsNotAvailable;
    }

    public void setItemsNotAvailable(List<NonAvailableOrderItem.Container> itemsNotAvailable) {
        this.itemsNotAvailable = itemsNotAvailable;
    }

    @SerializedName("items_not_available")
    @Expose
    private List<NonAvailableOrderItem.Container> itemsNotAvailable;

    public int getCancelOrderTime() {
        return cancelOrderTime;
    }

    @SerializedName("cancel_order_time")
    @Expose
    private int cancelOrderTime;

    /**
     * Opaque string returned by the server under postback_params. This class only stores it and
     * hands it back.
     */
    public String getPostbackParams() {
        return postbackParams;
    }

    public void setPostbackParams(String postbackParams) {
        this.postbackParams = postbackParams;
    }

    @SerializedName("postback_params")
    @Expose
    private String postbackParams;

    public CartRecommendation getRecommendations() {
        return recommendations;
    }

    @SerializedName("recommendations")
    @Expose
    private CartRecommendation recommendations;

    public OrderGoldData getGoldData() {
        return goldData;
    }

    @SerializedName("gold_data")
    @Expose
    private OrderGoldData goldData;

    public CartGoldPlanSection getGoldPlanSection() {
        return goldPlanSection;
    }

    @SerializedName("gold_section")
    @Expose
    private CartGoldPlanSection goldPlanSection;


    public AlertActionData getPopup() {
        return popup;
    }

    @SerializedName("popup")
    @Expose
    private AlertActionData popup;

    @SerializedName("delivery_address")
    @Expose
    private UserAddress userAddress;

    public UserAddress getUserAddress() {
        return userAddress;
    }

    @SerializedName("delivery_location")
    @Expose
    private ZomatoLocation deliveryLocation;

    public ZomatoLocation getDeliveryLocation() {
        return deliveryLocation;
    }

    @SerializedName("res_info_data")
    @Expose
    private CartResInfoData cartResInfoData;

    public CartResInfoData getCartResInfoData() {
        return cartResInfoData;
    }

    @SerializedName("user_info_data")
    @Expose
    private CartUserInfoData cartUserInfoData;

    public CartUserInfoData getCartUserInfoData() {
        return cartUserInfoData;
    }

    @SerializedName("delivery_instruction")
    @Expose
    private CartDeliveryInstructionData deliveryInstruction;

    public CartDeliveryInstructionData getDeliveryInstruction() {
        return deliveryInstruction;
    }

    @SerializedName("checkout_data")
    @Expose
    private CartCheckoutButtonData checkoutButtonData;

    public CartCheckoutButtonData getCheckoutButtonData() {
        return checkoutButtonData;
    }

    @SerializedName("expected_delivery_time")
    @Expose
    private String expectedDeliveryTime;

    public String getExpectedDeliveryTime() {
        return expectedDeliveryTime;
    }

    /**
     * Read through getBillSummaryItem further down the class. It is null unless the response
     * includes bill_summary_item.
     */
    @SerializedName("bill_summary_item")
    @Expose
    private OrderItem billSummaryItem;

    public RunnrTip getRunnrTip() {
        return runnrTip;
    }

    @SerializedName("runnr_tip")
    @Expose
    private RunnrTip runnrTip;


    public ZLoyaltyLedger getzLoyaltyLedger() {
        return zLoyaltyLedger;
    }

    @SerializedName("zloyalty_ledger")
    @Expose
    private ZLoyaltyLedger zLoyaltyLedger;

    public String getPaymentInfoData() {
        return paymentInfoData;
    }

    public void setPaymentInfoData(String paymentInfoData) {
        this.paymentInfoData = paymentInfoData;
    }

    @SerializedName("payment_info_data")
    @Expose
    String paymentInfoData;

    public SpecialInstructions getSpecialInstructions() {
        return specialInstructions;
    }

    public void setSpecialInstructions(SpecialInstructions specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    @SerializedName("special_instructions")
    @Expose
    SpecialInstructions specialInstructions;

    public PromoCodeDetails getPromoCodeDetails() {
        return promoCodeDetails;
    }

    public void setPromoCodeDetails(PromoCodeDetails promoCodeDetails) {
        this.promoCodeDetails = promoCodeDetails;
    }

    @SerializedName("promo_code_details")
    @Expose
    PromoCodeDetails promoCodeDetails;

    public LinkPaymentMethod getLinkPaymentMethod() {
        return linkPaymentMethod;
    }

    @SerializedName("link_payment_method")
    @Expose
    private LinkPaymentMethod linkPaymentMethod;


    public int getIsCashDisabledWithPlan() {
        return isCashDisabledWithPlan;
    }

    /**
     * Writes 1 for true and 0 for false, so isCashDisabledWithPlan() returns the same boolean
     * afterwards.
     */
    public void setIsCashDisabledWithPlan(boolean fLag) {
        if (fLag)
            isCashDisabledWithPlan = 1;
        else
            isCashDisabledWithPlan = 0;
    }

    /**
     * Raw integer counterpart of shouldUseZCredits(), returning any value the server sent, not
     * just 0 or 1.
     */
    public int getShouldUseZCredits() {
        return shouldUseZCredits;
    }

    public PromoCodeData getPromoCodeData() {
        return promoCodeData;
    }

    @SerializedName("promo_code_data")
    @Expose
    private PromoCodeData promoCodeData;

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<String> getCartSections() {
        return cartSections;
    }

    public List<InfoData> getInfoData() {
        return infoData;
    }

    public OrderItem getBillSummaryItem() {
        return billSummaryItem;
    }

    public OnTimeOrFree getOnTimeOrFree() {
        return onTimeOrFree;
    }

    public List<PromoOrderItem> getPromoOrderItems() {
        return promoOrderItems;
    }

    /**
     * Gson fills this field from the JSON key "otof", even though the field and its getter use a
     * longer name.
     */
    @SerializedName("otof")
    @Expose
    private OnTimeOrFree onTimeOrFree;

    /**
     * The JSON key is order_items, but the elements are PromoOrderItem, which is separate from the
     * Order held in the order field.
     */
    @SerializedName("order_items")
    @Expose
    private List<PromoOrderItem> promoOrderItems;
}
