/*
 * Turns one OrderItem into a cart or order-summary row by computing formatted prices, discount
 * text, colours and flags in setDataAndAttributes. A cart-wide discount fraction set with
 * setDiscount scales prices through getDiscountedPrice, and a dish-level discount on the OrderItem
 * overrides those prices. Because setDataAndAttributes reads discount, isOrderSummaryItem,
 * currency and isCurrencySuffix, callers must set those first. Accessor names differ from field
 * names (for example, unit price is itemCostWithoutDiscount and discount price is itemCost).
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData;

import com.library.zomato.ordering.R;
import android.text.TextUtils;

import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.sexyadapter.AdapterItem;

public class MenuItemRvData extends AdapterItem {
    private String bottomTextColor;
    private String currency;
    /**
     * Set to true only when a dish-level percentage or amount discount is applied in
     * setDataAndAttributes.
     */
    boolean dishDiscount = false;
    /**
     * Cart-wide discount as a fraction of price; 0.25 means 25% off. Only values above zero have
     * any effect.
     */
    private double discount;
    private OrderItem data;
    private boolean hideSeparator;
    private boolean isCurrencySuffix;
    private boolean isOrderSummaryItem = false;
    private boolean isPlan;
    private boolean isTreatsFreeDish;
    /**
     * Per-unit price after discount, exposed as getDiscountPrice.
     */
    private String itemCost;
    /**
     * Per-unit price before any discount, exposed as getUnitPrice.
     */
    private String itemCostWithoutDiscount;
    private String itemDiscountLabel;
    private String itemDiscountValue;
    private String itemSubtitle;
    private String itemTitle;
    private String itemTotalCost;
    private String itemTypeImageUrl;
    private int quantity;
    private int titleColor;

    public String getSpecialItemSavingPriceString() {
        return null;
    }

    public void setIsBogoActive(boolean bogoActive) {
    }

    public void setSpecialItemSavingPriceString(String savingPriceString) {
    }

    public String getTitle() {
        return this.itemTitle;
    }

    public void setTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getUnitPrice() {
        return this.itemCostWithoutDiscount;
    }

    public void setUnitPrice(String unitPrice) {
        this.itemCostWithoutDiscount = unitPrice;
    }

    public String getDescription() {
        return this.itemSubtitle;
    }

    public void setDescription(String description) {
        this.itemSubtitle = description;
    }

    public String getItemTotalCost() {
        return this.itemTotalCost;
    }

    public void setItemTotalCost(String itemTotalCost) {
        this.itemTotalCost = itemTotalCost;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getTagImageUrl() {
        return this.itemTypeImageUrl;
    }

    public void setTagImageUrl(String tagImageUrl) {
        this.itemTypeImageUrl = tagImageUrl;
    }

    public String getItemBottomText() {
        return this.itemDiscountLabel;
    }

    public void setItemBottomText(String itemBottomText) {
        this.itemDiscountLabel = itemBottomText;
    }

    public OrderItem getOrderItem() {
        return this.data;
    }

    /**
     * With a null orderItem, only data is cleared; every derived field keeps its previous value.
     * Call setDiscount, and for order-summary rows setOrderSummaryItem, setCurrency and
     * setCurrencySuffix, before this method, because the formatted prices are computed from them
     * here.
     */
    public void setDataAndAttributes(OrderItem orderItem) {
        this.data = orderItem;
        if (orderItem != null) {
            // Plan items get the treats text colour and a hidden separator. Other items get the
            // normal text colour, and their separator flag is left as it was.
            if (orderItem.isPlanItem()) {
                setTitleColor(ResourceUtils.getColor(R.color.treats_text));
                setHideSeparator(true);
            } else {
                setTitleColor(ResourceUtils.getColor(R.color.z_text_color));
            }
            setQuantity(orderItem.getQuantity());
            // Outside order summaries, currency comes from the menu singleton's menu info, which
            // must already be loaded, and is formatted as a prefix.
            if (!isOrderSummaryItem()) {
                setCurrency(MenuSingleton.getInstance().getMenuInfo().getCurrency());
                setCurrencySuffix(false);
            }
            // The unit price stays undiscounted. Total and discount price go through
            // getDiscountedPrice, so with discount 0.1 and unit cost 200 the discount price is
            // 180.
            setUnitPrice(OrderUtils.formatPrice(this.currency, Double.valueOf(orderItem.getUnit_cost()), this.isCurrencySuffix));
            setItemTotalCost(OrderUtils.formatPrice(this.currency, Double.valueOf(getDiscountedPrice(orderItem.getTotal_cost())), this.isCurrencySuffix));
            setDiscountPrice(OrderUtils.formatPrice(this.currency, Double.valueOf(getDiscountedPrice(orderItem.getUnit_cost())), this.isCurrencySuffix));
            // A dish-level discount replaces the prices computed from the cart-level discount
            if (!TextUtils.isEmpty(orderItem.getDiscountType())) {
                // Percentage treats discountValue as a fraction. With unit cost 200, total 400 and
                // value 0.2, the discount price is 160 and the total is 320. The cart-wide
                // discount is not applied on top.
                if (orderItem.getDiscountType().equalsIgnoreCase("percentage")) {
                    setDiscountPrice(OrderUtils.formatPrice(this.currency, Double.valueOf(orderItem.getUnit_cost() * (1.0d - orderItem.getDiscountValue())), this.isCurrencySuffix));
                    setItemTotalCost(OrderUtils.formatPrice(this.currency, Double.valueOf(orderItem.getTotal_cost() * (1.0d - orderItem.getDiscountValue())), this.isCurrencySuffix));
                    this.dishDiscount = true;
                } else if (orderItem.getDiscountType().equalsIgnoreCase("amount")) {
                    setDiscountPrice(OrderUtils.formatPrice(this.currency, Double.valueOf(orderItem.getUnit_cost() - orderItem.getDiscountValue()), this.isCurrencySuffix));
                    setItemTotalCost(OrderUtils.formatPrice(this.currency, Double.valueOf(orderItem.getTotal_cost() - (((double) orderItem.getQuantity()) * orderItem.getDiscountValue())), this.isCurrencySuffix));
                    this.dishDiscount = true;
                }
            }
            setTitle(orderItem.getItem_name());
            setTreatsFreeDish(orderItem.isTreatsFreeDish());
            setPlan(orderItem.isPlanItem());
            setDescription(orderItem.getChoice_text());
            setTagImageUrl(orderItem.getItemTagImageUrl());
            setItemBottomText(orderItem.getAddedBottomTextText());
            setBottomTextColor(orderItem.getBottomTextColor());
            // Prefixes a minus sign to the discounted unit cost to show the saving on a treats
            // free dish.
            if (orderItem.isTreatsFreeDish()) {
                setItemDiscountValue("-" + OrderUtils.formatPrice(this.currency, Double.valueOf(getDiscountedPrice(orderItem.getUnit_cost())), this.isCurrencySuffix));
            }
            // The saving is total cost minus the cost after BOGO. With total 400 and reduced cost
            // 200 it shows "-" plus the formatted 200. The gold_dish check ignores case, but the
            // free_dish check below is case-sensitive.
            if ("gold_dish".equalsIgnoreCase(orderItem.getType())) {
                setItemDiscountValue("-" + OrderUtils.formatPrice(this.currency, Double.valueOf(orderItem.getTotal_cost() - orderItem.getReducedCostAfterBogo()), this.isCurrencySuffix));
            } else if (orderItem.isBogoDish()) {
                setItemDiscountValue("-" + OrderUtils.formatPrice(this.currency, Double.valueOf(orderItem.getTotal_cost() - orderItem.getReducedCostAfterBogo()), this.isCurrencySuffix));
            } else if ("free_dish".equals(orderItem.getType())) {
                setItemDiscountValue("-" + OrderUtils.formatPrice(this.currency, Double.valueOf(getDiscountedPrice(orderItem.getTotal_cost() - orderItem.getReducedCostAfterBogo())), this.isCurrencySuffix));
            } else {
                setItemDiscountValue("");
            }
        }
    }

    public int getTitleColor() {
        return this.titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public boolean isHideSeparator() {
        return this.hideSeparator;
    }

    public void setHideSeparator(boolean hideSeparator) {
        this.hideSeparator = hideSeparator;
    }

    public boolean isOrderSummaryItem() {
        return this.isOrderSummaryItem;
    }

    public void setOrderSummaryItem(boolean orderSummaryItem) {
        this.isOrderSummaryItem = orderSummaryItem;
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isCurrencySuffix() {
        return this.isCurrencySuffix;
    }

    public void setCurrencySuffix(boolean currencySuffix) {
        this.isCurrencySuffix = currencySuffix;
    }

    public boolean isPlan() {
        return this.isPlan;
    }

    public void setPlan(boolean plan) {
        this.isPlan = plan;
    }

    public boolean isTreatsFreeDish() {
        return this.isTreatsFreeDish;
    }

    public void setTreatsFreeDish(boolean treatsFreeDish) {
        this.isTreatsFreeDish = treatsFreeDish;
    }

    public String getDiscountPrice() {
        return this.itemCost;
    }

    public void setDiscountPrice(String discountPrice) {
        this.itemCost = discountPrice;
    }

    private double getDiscount() {
        return this.discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    /**
     * True when either a positive cart-wide discount was set or a dish-level discount was applied
     * during setDataAndAttributes.
     */
    public boolean isDiscountApplied() {
        return getDiscount() > 0.0d || this.dishDiscount;
    }

    /**
     * Scales price by (1 - discount) only when discount is positive. With discount 0.25, 200
     * becomes 150; zero or negative returns the price unchanged.
     */
    private double getDiscountedPrice(double price) {
        if (getDiscount() > 0.0d) {
            return price * (1.0d - getDiscount());
        }
        return price;
    }

    public String getItemDiscountValue() {
        return this.itemDiscountValue;
    }

    public void setItemDiscountValue(String itemDiscountValue) {
        this.itemDiscountValue = itemDiscountValue;
    }

    public String getBottomTextColor() {
        return this.bottomTextColor;
    }

    public void setBottomTextColor(String bottomTextColor) {
        this.bottomTextColor = bottomTextColor;
    }

    public boolean getIsBogoActive() {
        return false;
    }
}
