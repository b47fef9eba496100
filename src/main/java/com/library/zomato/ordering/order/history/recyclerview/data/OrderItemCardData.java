/*
 * Builds one row of display data for an order history list from either a saved cart or a ZTab.
 * Each constructor fills the text, image and flag fields its source supports and sets the row type
 * to 0. Fields that a source does not supply keep their defaults: empty strings, null, zero or
 * false. After construction the rest of the list reads only the getters; tabId, resId and
 * orderType also have setters.
 */
package com.library.zomato.ordering.order.history.recyclerview.data;

import com.library.zomato.ordering.R;
import android.text.TextUtils;

import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.data.Restaurant;
import com.library.zomato.ordering.data.SavedCart;
import com.library.zomato.ordering.data.ZTab;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.util.ArrayList;
import java.util.Locale;

public class OrderItemCardData extends AdapterItem implements OrderItemCardType {
    private String tabId;
    private String restaurantName = "";
    private String address = "";
    private String orderedOnDetails;
    private String imageUrl = "";
    private String totalCostText;
    /**
     * Package-visible. The ZTab constructor sets it to 2 for an active order and 1 for any other
     * order; the SavedCart constructor leaves it at 0.
     */
    int orderType;
    private String orderRatingText;
    private String items;
    private String orderStatusText;
    private int orderRating;
    private String deliveryTimeText;
    private int resId;
    private boolean restaurantDeliveringNow;
    private boolean showReorderButton;
    public boolean showFooterProgress;

    /**
     * Fills the fields only when the cart has a non-zero restaurant id. Otherwise the row keeps
     * empty name, address and image strings and null items text.
     */
    public OrderItemCardData(SavedCart cart) {
        setType(0);
        if (cart.getResId() != 0) {
            this.resId = cart.getResId();
            this.restaurantName = cart.getResName();
            this.imageUrl = cart.getResThumbImage();
            ArrayList<OrderItem> items = cart.getOrder().getDishes();
            int count = items.size();

            StringBuilder builder = new StringBuilder();
            // Joins the names of dishes whose quantity is above zero, separated by ", ". Breaking
            // at the last index stops a separator from being added after the final dish. Example:
            // A×1, B×2 gives "A, B".
            for (int i = 0; i < count; i++) {
                OrderItem item = items.get(i);
                if (item.getQuantity() > 0) {
                    builder.append(item.getItem_name());
                    if (i == count - 1)
                        break;
                    builder.append(", ");
                }
            }
            this.items = builder.toString();
        }
    }

    /**
     * Adapter data generation from ZTab object
     */
    public OrderItemCardData(ZTab tab) {
        this.tabId = tab.getId();
        setType(0);
        Restaurant ordered = tab.getRestaurant();
        if (ordered != null) {
            this.restaurantName = ordered.getName();
            this.address = ordered.getLocality();
            // When the verbose locality is non-empty, it replaces the short locality.
            if (!TextUtils.isEmpty(ordered.getLocalityVerbose())) {
                this.address = ordered.getLocalityVerbose();
            }
            this.imageUrl = ordered.getThumbimage();
        }

        this.items = tab.getDishString();

        // Picks the status in this order. An active order shows the delivery label with type 2. A
        // past order rated 1 or above gets the label wrapped in the "and rated" string, with the
        // rating truncated to an int (4.5 becomes 4), and type 1. Any other order shows the plain
        // label with type 1.
        if (tab.isActiveOrder()) {
            this.orderStatusText = tab.getDeliveryLabel();
            setOrderType(2);
        } else if (tab.getYourDeliveryRating() >= 1) {
            this.orderStatusText = ResourceUtils.getFormattedString(R.string.ordersdk_and_rated, tab.getDeliveryLabel());
            this.orderRating = (int) tab.getYourDeliveryRating();
            setOrderType(1);
        } else {
            this.orderStatusText = tab.getDeliveryLabel();
            setOrderType(1);
        }
        this.deliveryTimeText = tab.getDeliveryTimeText();

        this.orderedOnDetails = OrderUtils.formatDate(tab.getCreatedTimestamp(), true);

        this.totalCostText = getPriceString(tab.getCurrency(), tab.getTotalCost());

        // Reads the public restaurant field directly and yields false when there is no restaurant.
        this.restaurantDeliveringNow = tab.restaurant != null && tab.restaurant.isDeliveringNow();

        this.showReorderButton = tab.isShowReorderButton();

        this.showFooterProgress = false;
    }

    /**
     * Formats the cost to two decimals in the default locale and puts the currency in front with
     * no space. For example, "₹" and 123.456 give "₹123.46"; a comma-decimal locale gives
     * "123,46". If formatting throws, it rounds with Math.round(x*100)/100.0, so 12.345 becomes
     * 12.35. In that case String.valueOf can drop a trailing zero, so 12.5 prints as "12.5".
     */
    private String getPriceString(String currency, Double totalCost) {
        String cost;
        try {
            cost = String.format(Locale.getDefault(), "%.2f", totalCost);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            cost = String.valueOf((Math.round(totalCost * 100)) / 100.0);
        }
        return currency + cost;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getAddress() {
        return address;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getItems() {
        return items;
    }

    public String getOrderedOnDetails() {
        return orderedOnDetails;
    }

    public String getTotalCostText() {
        return totalCostText;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public int getOrderRating() {
        return orderRating;
    }

    public String getDeliveryTimeText() {
        return deliveryTimeText;
    }

    public String getOrderRatingText() {
        return orderRatingText;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public boolean isRestaurantDeliveringNow() {
        return restaurantDeliveringNow;
    }

    public boolean isShowReorderButton() {
        return showReorderButton;
    }


}
