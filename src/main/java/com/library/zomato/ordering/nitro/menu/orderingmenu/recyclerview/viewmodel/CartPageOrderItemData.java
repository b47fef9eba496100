/*
 * Builds the display values for one cart item row from an OrderItem. These are a formatted unit
 * price, totals with and without discount, a per-unit discounted price, a bottom caption with its
 * colour, and a saving string prefixed with "-" for BOGO, free-dish and treats items. Most members
 * are plain properties, but setOrderData derives nearly all of them in one pass. Every price it
 * formats uses the stored currency and currencySuffix, and its caption branches read the treats
 * flags, so those must be set before calling it. Plan items never take the discountPercentage
 * passed in, because both discount accessors force that flag off for them.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel;

import com.library.zomato.ordering.R;
import android.text.TextUtils;

import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.util.Locale;

public class CartPageOrderItemData extends AdapterItem {


    /**
     * Currency and the flag passed with it to OrderUtils.formatPrice for every price below; set
     * both before setOrderData or its prices are formatted with stale or null values.
     */
    private   String currency;
    private boolean     currencySuffix;
    private String title;
    private String serves;

    private String unitPrice;
    private String discountPrice;
    /**
     * Backs get/setSpecialItemSavingPriceString: a formatted saving prefixed with "-", or an empty
     * string when no saving is shown.
     */
    private String specialItemDiscountPrice;

    private String priceDisplayText;

    private String description;
    private String itemCustomizations;

    private String tagImageUrl;
    private String totalItemCost;
    private String totalWithoutDiscount;

    private int quantity;
    private String itemBottomText;
    private String itemBottomTextColor;
    private boolean isPlan;
    private boolean isTreatsFreeDish;
    /**
     * Treats flags read by the caption and saving branches of setOrderData, so they must be set
     * before calling it.
     */
    private boolean isTreatsApplicable;
    private boolean isTreatsSubscriptionAddedToCart;
    private boolean isBogoActive;
    private OrderItem orderData;
    private String cartSubText;
    /**
     * Kept false for plan items by setDiscountApplicable, and isDiscountApplicable checks the plan
     * flag again on every read.
     */
    private boolean discountApplicable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isCurrencySuffix() {
        return currencySuffix;
    }

    public void setCurrencySuffix(boolean currencySuffix) {
        this.currencySuffix = currencySuffix;
    }

    public String getTagImageUrl() {
        return tagImageUrl;
    }

    public void setTagImageUrl(String tagImageUrl) {
        this.tagImageUrl = tagImageUrl;
    }

    public String getItemBottomText() {
        return itemBottomText;
    }

    public void setItemBottomText(String itemBottomText) {
        this.itemBottomText = itemBottomText;
    }

    public boolean isPlan() {
        return isPlan;
    }

    public void setPlan(boolean plan) {
        isPlan = plan;
    }

    public boolean isTreatsFreeDish() {
        return isTreatsFreeDish;
    }

    public void setTreatsFreeDish(boolean treatsFreeDish) {
        isTreatsFreeDish = treatsFreeDish;
    }

    public String getTotalItemCost() {
        return totalItemCost;
    }

    public void setTotalItemCost(String totalItemCost) {
        this.totalItemCost = totalItemCost;
    }

    public String getItemCustomizations() {
        return itemCustomizations;
    }

    public void setItemCustomizations(String itemCustomizations) {
        this.itemCustomizations = itemCustomizations;
    }

    public OrderItem getOrderData() {
        return orderData;
    }

    /**
     * discountPercentage is a fraction, not a percent: with total_cost 200 and 0.1 the total
     * becomes 200 * (1 - 0.1) = 180. orderData is stored first because setDiscountApplicable and
     * isDiscountApplicable read its is_plan flag, so it must be non-null.
     */
    public void setOrderData(OrderItem orderData, double discountPercentage, boolean isDiscountApplicable) {
        this.orderData = orderData;
        setDiscountApplicable(isDiscountApplicable);
        setTitle(orderData.getItem_name());
        setUnitPrice(OrderUtils.formatPrice(currency, orderData.getUnit_cost(), currencySuffix));
        // The undiscounted total is kept apart from totalItemCost, which the branches below may
        // reduce.
        setTotalWithoutDiscount(OrderUtils.formatPrice(currency, orderData.getTotal_cost(), currencySuffix));

        // An item without its own discount type uses the discountPercentage argument. An
        // item-level type takes precedence and ignores that argument.
        if (TextUtils.isEmpty(orderData.getDiscountType())) {
            if (isDiscountApplicable())
                setTotalItemCost(OrderUtils.formatPrice(currency, (orderData.getTotal_cost() * (1 - discountPercentage)), currencySuffix));
            else
                setTotalItemCost(OrderUtils.formatPrice(currency, orderData.getTotal_cost(), currencySuffix));
        } else {

            // The item-level percentage is also a fraction of the total. Any type other than
            // percentage or amount leaves totalItemCost as it was.
            if (orderData.getDiscountType().equalsIgnoreCase("percentage")) {
                setTotalItemCost(OrderUtils.formatPrice(currency, (orderData.getTotal_cost() * (1 - orderData.getDiscountValue())), currencySuffix));

            } else if (orderData.getDiscountType().equalsIgnoreCase("amount")) {
                // An amount discount applies per unit: total 300 for quantity 3 with value 20
                // gives 300 - 3 * 20 = 240.
                setTotalItemCost(OrderUtils.formatPrice(getCurrency(), ((orderData.getTotal_cost() - orderData.getQuantity() * orderData.getDiscountValue())), currencySuffix));
            }
        }
        setPlan(orderData.isPlanItem());
        setTreatsFreeDish(orderData.isTreatsFreeDish());
        setQuantity(orderData.getQuantity());
        // The per-unit discounted price follows the same precedence. With no item type it is set
        // only for a positive argument discount, so 0 leaves discountPrice unchanged.
        if (TextUtils.isEmpty(orderData.getDiscountType())) {
            if (isDiscountApplicable() && discountPercentage > 0)
                setDiscountPrice(getDiscountPrice(discountPercentage));
        } else {

            if (orderData.getDiscountType().equalsIgnoreCase("percentage")) {
                setDiscountPrice(getDiscountPrice(orderData.getDiscountValue()));
            } else if (orderData.getDiscountType().equalsIgnoreCase("amount")) {
                // Amount type on a single unit: unit cost 100 with value 20 gives a per-unit price
                // of 80.
                setDiscountPrice(OrderUtils.formatPrice(getCurrency(), (orderData.getUnit_cost() - orderData.getDiscountValue()), currencySuffix));
            }
        }

        // Only a non-empty URL overwrites tagImageUrl; otherwise any earlier value stays.
        if (orderData.getItemTagImageUrl() != null && !orderData.getItemTagImageUrl().isEmpty()) {
            setTagImageUrl(orderData.getItemTagImageUrl());
        }
        setIsBogoActive(orderData.isBogoActive());

        // Caption and saving are picked in order: BOGO with a real reduction, then a free dish
        // with units calculated free, then any positive quantity, then everything else. A BOGO
        // saving is the whole reduction: total 400 and cost after BOGO 200 give "-" plus the
        // formatted 200.
        if (orderData.isBogoActive() && orderData.getCostAfterApplyingBogo() < orderData.getTotal_cost()) {
            setItemBottomText(ResourceUtils.getString(R.string.bogo_offer_applied_text));
            setSpecialItemSavingPriceString(String.format("%s%s", "-", OrderUtils.formatPrice(currency, orderData.getTotal_cost() - orderData.getCostAfterApplyingBogo(), currencySuffix)));
        } else if ("free_dish".equals(orderData.getItemType()) && orderData.getQuantityCalculatedFree() > 0) {

            // The added caption and colour apply once the quantity reaches the number of units
            // calculated free; below that the not-added pair is used.
            if (orderData.getQuantity() >= orderData.getQuantityCalculatedFree()) {
                setItemBottomText(orderData.getAddedBottomTextText());
                setItemBottomTextColor(orderData.getBottomTextColor());
            } else {
                setItemBottomText(orderData.getNotAddedBottomTextText());
                setItemBottomTextColor(orderData.getNotAddedBottomTextColor());
            }

            // The saving covers every free unit at unit cost, reduced by the argument discount
            // when it applies: 1 free unit at 150 with 0.2 gives -120.
            if (isDiscountApplicable() && discountPercentage > 0) {
                setSpecialItemSavingPriceString(String.format(Locale.getDefault(), "%s%s", "-", OrderUtils.formatPrice(getCurrency(), (orderData.getQuantityCalculatedFree() * orderData.getUnit_cost() * (1 - discountPercentage)), isCurrencySuffix())));
            } else
                setSpecialItemSavingPriceString(String.format(Locale.getDefault(), "%s%s", "-", OrderUtils.formatPrice(getCurrency(), (orderData.getQuantityCalculatedFree() * orderData.getUnit_cost()), isCurrencySuffix())));

        } else if (orderData.getQuantity() > 0) {
            // A free dish with nothing calculated free gets an empty caption and saving; the
            // caption colour keeps its earlier value.
            if ("free_dish".equals(orderData.getItemType()) && orderData.getQuantityCalculatedFree() == 0) {
                setItemBottomText("");
                setSpecialItemSavingPriceString("");
            } else {
                setItemBottomText(orderData.getAddedBottomTextText());
                setItemBottomTextColor(orderData.getBottomTextColor());
            }

            // A treats free dish saves one unit's cost, discounted as above, when treats apply or
            // the subscription is in the cart. Otherwise it shows the plan-not-added caption with
            // no saving.
            if (orderData.isTreatsFreeDish()) {
                if (isTreatsApplicable() || isTreatsSubscriptionAddedToCart()) {
                    if (isDiscountApplicable() && discountPercentage > 0) {
                        setSpecialItemSavingPriceString(String.format(Locale.getDefault(), "%s%s", "-", OrderUtils.formatPrice(getCurrency(), (orderData.getUnit_cost() * (1 - discountPercentage)), isCurrencySuffix())));
                    } else {
                        setSpecialItemSavingPriceString(String.format(Locale.getDefault(), "%s%s", "-", OrderUtils.formatPrice(getCurrency(), (orderData.getUnit_cost()), isCurrencySuffix())));
                    }
                } else {
                    setItemBottomText(orderData.getPlan_not_added_cart_bottom_text());
                    setSpecialItemSavingPriceString("");
                }
            }

        } else {
            // Quantity zero or below: not-added caption in the normal colour and no saving.
            setItemBottomText(orderData.getNotAddedBottomTextText());
            setItemBottomTextColor(orderData.getBottomTextColor());
            setSpecialItemSavingPriceString("");

            // Plan items switch to the not-added colour when treats do not apply and no
            // subscription is in the cart, as long as that colour is non-empty.
            if (!isTreatsApplicable() && !isTreatsSubscriptionAddedToCart() && orderData.isPlanItem() && !TextUtils.isEmpty(orderData.getNotAddedBottomTextColor()))
                setItemBottomTextColor(orderData.getNotAddedBottomTextColor());
        }

        // Plan items use their description as the customisation line; other items use their choice
        // text.
        if (orderData.isPlanItem()) {
            setItemCustomizations(orderData.getDesc());
        } else {
            setItemCustomizations(orderData.getChoice_text());
        }

    }

    public String getServes() {
        return serves;
    }

    public void setServes(String serves) {
        this.serves = serves;
    }

    public boolean isTreatsApplicable() {
        return isTreatsApplicable;
    }

    public void setTreatsApplicable(boolean treatsApplicable) {
        isTreatsApplicable = treatsApplicable;
    }

    public boolean isTreatsSubscriptionAddedToCart() {
        return isTreatsSubscriptionAddedToCart;
    }

    public void setTreatsSubscriptionAddedToCart(boolean treatsSubscriptionAddedToCart) {
        isTreatsSubscriptionAddedToCart = treatsSubscriptionAddedToCart;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getSpecialItemSavingPriceString() {
        return specialItemDiscountPrice;
    }

    public void setSpecialItemSavingPriceString(String itemBottomText) {
        this.specialItemDiscountPrice = itemBottomText;
    }

    public boolean getIsBogoActive() {
        return isBogoActive;
    }

    public void setIsBogoActive(boolean bogoActive) {
        isBogoActive = bogoActive;
    }

    /**
     * Per-unit price after a fractional discount, for example unit cost 250 with 0.2 gives 200. It
     * reads orderData, so it runs only after that is set.
     */
    private String getDiscountPrice(double discountPercentage) {
        return OrderUtils.formatPrice(getCurrency(), (orderData.getUnit_cost() * (1 - discountPercentage)), isCurrencySuffix());
    }

    /**
     * Rechecks is_plan on every call as well as the stored flag, so orderData must already be set.
     */
    public boolean isDiscountApplicable() {
        if (orderData.is_plan) {
            return false;
        }
        return discountApplicable;
    }

    /**
     * Stores false for plan items whatever is passed; orderData must be assigned before this runs.
     */
    public void setDiscountApplicable(boolean discountApplicable) {
        if (orderData.is_plan) {
            this.discountApplicable = false;
        } else {
            this.discountApplicable = discountApplicable;
        }
    }

    public String getPriceDisplayText() {
        return priceDisplayText;
    }

    public void setPriceDisplayText(String priceDisplayText) {
        this.priceDisplayText = priceDisplayText;
    }

    public String getItemBottomTextColor() {
        return itemBottomTextColor;
    }

    public void setItemBottomTextColor(String itemBottomTextColor) {
        this.itemBottomTextColor = itemBottomTextColor;
    }

    public String getTotalWithoutDiscount() {
        return totalWithoutDiscount;
    }

    public void setTotalWithoutDiscount(String totalWithoutDiscount) {
        this.totalWithoutDiscount = totalWithoutDiscount;
    }

    public String getCartSubText() {
        return cartSubText;
    }

    public void setCartSubText(String cartSubText) {
        this.cartSubText = cartSubText;
    }

}
