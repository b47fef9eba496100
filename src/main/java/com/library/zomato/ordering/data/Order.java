/*
 * Holds the priced line items of an order as parsed from JSON and sorts them into per-purpose
 * lists. Gson fills only the @Expose fields, which are mostly lists of OrderItem.Container
 * wrappers. populateItemLists must then run to unwrap each item, build its nested groups and place
 * it in a bucket chosen by its type string, such as dishes, taxes, charges or discounts.
 * getTotalItemsAdded, containsMenuItem and getAllItemIds read those buckets, so on a freshly
 * parsed order they see nothing until that call. clone gives the copy OrderUtils.cloneList results
 * for some bucket lists and leaves the others shared with the original.
 */
package com.library.zomato.ordering.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.logging.ZCrashLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Order implements Serializable, Cloneable {
    private ArrayList<OrderItem> dishes = new ArrayList<>();
    @Expose
    @SerializedName(value = "items")
    private ArrayList<OrderItem.Container> allItems = new ArrayList<>();
    /**
     * Stays null until populateItemLists runs. After that it holds every item whose type is
     * non-blank, in arrival order, because this list is never reversed.
     */
    private ArrayList<OrderItem> allOrderItem;
    @Expose
    @SerializedName(value = "popup_items")
    private ArrayList<OrderItem.Container> popUpItemContainers = new ArrayList<>();
    /**
     * Derived from popUpItemContainers by populateItemLists; the two lists below follow the same
     * pairing of a JSON container list with an unwrapped item list.
     */
    private ArrayList<OrderItem> popUpItems = new ArrayList<>();
    @Expose
    @SerializedName(value = "subtotal_summary_items")
    private ArrayList<OrderItem.Container> subtotalSummaryPopupItemContainers =
            new ArrayList<>();
    private ArrayList<OrderItem> subtotalSummaryPopupItems = new ArrayList<>();

    @Expose
    @SerializedName(value = "payment_page_items")
    private ArrayList<OrderItem.Container> paymentPageItemContainers = new ArrayList<>();

    private ArrayList<OrderItem> paymentPageItems = new ArrayList<>();

    /**
     * Each of these buckets is filled only by populateItemLists or by its setter, never straight
     * from JSON.
     */
    private ArrayList<OrderItem> taxes = new ArrayList<>();
    private ArrayList<OrderItem> salt_discounts = new ArrayList<>();
    private ArrayList<OrderItem> voucher_discounts = new ArrayList<>();
    private ArrayList<OrderItem> loyalty_discounts = new ArrayList<>();
    private ArrayList<OrderItem> loyalty_burn = new ArrayList<>();
    private ArrayList<OrderItem> loyalty_earn = new ArrayList<>();
    private ArrayList<OrderItem> cart_info_text = new ArrayList<>();
    private ArrayList<OrderItem> taxesAndCharges = new ArrayList<>();
    private ArrayList<OrderItem> tip = new ArrayList<>();
    private ArrayList<OrderItem> gold_membership = new ArrayList<>();
    private ArrayList<OrderItem> salt_dish_discount = new ArrayList<>();

    @Expose
    @SerializedName(value = "salt_discount_percentage")
    private String saltDiscountPercentage;

    @Expose
    @SerializedName(value = "cancellation_popup_items")
    private ArrayList<OrderItem.Container> cancellationPopUpItemsContainers = new ArrayList<>();
    private ArrayList<OrderItem> cancellationPopUpItems = new ArrayList<>();
    private ArrayList<OrderItem> donations = new ArrayList<>();

    /**
     * Unlike the other buckets, this list is read straight from JSON as plain items.
     * populateItemLists also appends any "on_time_or_free" typed item from "items" to it.
     */
    @Expose
    @SerializedName(value = "on_time_or_free")
    private ArrayList<OrderItem> on_time_or_free = new ArrayList<>();

    /**
     * Not initialised here; the constructor assigns them. subtotal2, total and restaurantTotal get
     * one placeholder item each.
     */
    private ArrayList<OrderItem> charges, total, alternate_total;
    private ArrayList<OrderItem> misc, restaurantTotal, subtotal2, subtotal_summary;

    @Override
    public Object clone() throws CloneNotSupportedException {
        try {
            // super.clone copies only references, so every list starts shared with the original
            // until a setter below replaces it.
            Order newOrder = (Order) super.clone();
            newOrder.setDishes(OrderUtils.cloneList(dishes));
            newOrder.setTaxes(OrderUtils.cloneList(taxes));
            newOrder.setSubtotal2(OrderUtils.cloneList(subtotal2));
            newOrder.setSubtotal_summary(OrderUtils.cloneList(subtotal_summary));
            newOrder.setTotal(OrderUtils.cloneList(total));
            newOrder.setCharges(OrderUtils.cloneList(charges));
            newOrder.setVoucher_discounts(OrderUtils.cloneList(voucher_discounts));
            newOrder.setSalt_discounts(OrderUtils.cloneList(salt_discounts));
            newOrder.setLoyalty_discounts(OrderUtils.cloneList(loyalty_discounts));
            newOrder.setTaxesAndCharges(OrderUtils.cloneList(taxesAndCharges));
            newOrder.setRestaurantTotal(OrderUtils.cloneList(restaurantTotal));
            newOrder.setMisc(OrderUtils.cloneList(misc));
            // salt_dish_discount is handed over as the same list, as are all lists not named here
            // (popUpItems, tip, loyalty_burn, donations and others), so changes to them show in
            // both orders.
            newOrder.setSalt_dish_discount(salt_dish_discount);
            newOrder.setAlternate_total(OrderUtils.cloneList(alternate_total));
            return newOrder;
        } catch (CloneNotSupportedException e) {
            ZCrashLogger.logException(e);
        }
        // Reached only if super.clone throws; the caller then gets a plain Object instead of an
        // Order.
        return new Object();
    }

    public Order() {
        // populateItemLists writes the "subtotal2", "total_user" and "restaurant_total" items with
        // set(0, ...). ArrayList.set throws on an empty list, so each of these three lists is
        // seeded with one zero-cost, zero-quantity placeholder. A response without such an item
        // leaves the placeholder in place. Gson calls this no-argument constructor, so parsed
        // orders get the seeds too.
        OrderItem subtotalTmp = new OrderItem();
        subtotalTmp.setQuantity(0);
        subtotalTmp.setTotal_cost(0.0);
        subtotalTmp.setItem_name("Subtotal");
        subtotal2 = new ArrayList<>();
        subtotal2.add(subtotalTmp);
        total = new ArrayList();
        subtotalTmp = new OrderItem();
        subtotalTmp.setTotal_cost(0.0);
        subtotalTmp.setQuantity(0);
        total.add(subtotalTmp);
        restaurantTotal = new ArrayList<>();
        subtotalTmp = new OrderItem();
        subtotalTmp.setTotal_cost(0.0);
        subtotalTmp.setQuantity(0);
        restaurantTotal.add(subtotalTmp);

        // These lists start empty because populateItemLists only appends to them.
        charges = new ArrayList();
        misc = new ArrayList<>();

        alternate_total = new ArrayList();
        subtotal_summary = new ArrayList();
    }

    public ArrayList<OrderItem> getDishes() {
        return dishes;
    }

    public void setDishes(ArrayList<OrderItem> dishes) {
        this.dishes = dishes;
    }

    public ArrayList<OrderItem> getAllOrderItem() {
        // Returns null before populateItemLists has run.
        return allOrderItem;
    }

    /**
     * Sums quantities over the dishes bucket only, so it counts nothing until populateItemLists
     * has run. For example, dishes with quantities 2 and 3 give 5; a null or empty list gives 0.
     */
    public int getTotalItemsAdded() {
        int numberItemsAdded = 0;
        if (dishes != null) {
            for (OrderItem orderitem : dishes) {
                numberItemsAdded += orderitem.getQuantity();
            }
        }
        return numberItemsAdded;
    }

    public ArrayList<OrderItem> getTaxes() {
        return taxes;
    }

    public void setTaxes(ArrayList<OrderItem> taxes) {
        this.taxes = taxes;
    }

    public ArrayList<OrderItem> getSalt_discounts() {
        return salt_discounts;
    }

    public void setSalt_discounts(ArrayList<OrderItem> salt_discounts) {
        this.salt_discounts = salt_discounts;
    }

    public ArrayList<OrderItem> getSubtotal2() {
        return subtotal2;
    }

    public void setSubtotal2(ArrayList<OrderItem> subtotal2) {
        this.subtotal2 = subtotal2;
    }

    public ArrayList<OrderItem> getTotal() {
        return total;
    }

    public void setTotal(ArrayList<OrderItem> total) {
        this.total = total;
    }

    public ArrayList<OrderItem> getRestaurantTotal() {
        return restaurantTotal;
    }

    public void setRestaurantTotal(ArrayList<OrderItem> restaurantTotal) {
        this.restaurantTotal = restaurantTotal;
    }

    public ArrayList<OrderItem> getCharges() {
        return charges;
    }

    public void setCharges(ArrayList<OrderItem> charges) {
        this.charges = charges;
    }

    /*
    returning private field voucher_discounts.
     */
    public ArrayList<OrderItem> getVoucher_discounts() {
        return voucher_discounts;
    }

    /*
    setting field voucher_discounts (ArrayList<OrderItem>)
     */
    public void setVoucher_discounts(ArrayList<OrderItem> voucher_discounts) {
        this.voucher_discounts = voucher_discounts;
    }

    public ArrayList<OrderItem> getLoyalty_discounts() {
        return loyalty_discounts;
    }

    public void setLoyalty_discounts(ArrayList<OrderItem> loyalty_discounts) {
        this.loyalty_discounts = loyalty_discounts;
    }

    public ArrayList<OrderItem> getLoyalty_burn() {
        return loyalty_burn;
    }

    public void setLoyalty_burn(ArrayList<OrderItem> loyalty_burn) {
        this.loyalty_burn = loyalty_burn;
    }

    public ArrayList<OrderItem> getLoyalty_earn() {
        return loyalty_earn;
    }

    public void setLoyalty_earn(ArrayList<OrderItem> loyalty_earn) {
        this.loyalty_earn = loyalty_earn;
    }

    public ArrayList<OrderItem> getTaxesAndCharges() {
        return taxesAndCharges;
    }

    public void setTaxesAndCharges(ArrayList<OrderItem> taxesAndCharges) {
        this.taxesAndCharges = taxesAndCharges;
    }

    public ArrayList<OrderItem> getPopUpItems() {
        return popUpItems;
    }

    public void setPopUpItems(ArrayList<OrderItem> popUpItems) {
        this.popUpItems = popUpItems;
    }

    public ArrayList<OrderItem> getSubtotalSummaryPopupItems() {
        return subtotalSummaryPopupItems;
    }

    public void setSubtotalSummaryPopupItems(ArrayList<OrderItem> subtotalSummaryPopupItems) {
        this.subtotalSummaryPopupItems = subtotalSummaryPopupItems;
    }

    public ArrayList<OrderItem> getPaymentPageItems() {
        return paymentPageItems;
    }

    public void setPaymentPageItems(ArrayList<OrderItem> paymentPageItems) {
        this.paymentPageItems = paymentPageItems;
    }

    /*
    // sub groups to group items
     */
    public void setGroupsFromGroupContainersInOrderItem(OrderItem orderItem) {
        // Unwraps each OrderGroup.Container and fills that group's items first, then stores the
        // groups on the item in container order. A container holding no group still adds a null
        // entry. If the item or its container list is null, the item is left untouched.
        if (orderItem != null &&
                orderItem.getGroupContainers() != null) {
            ArrayList<OrderGroup> groups = new ArrayList<>();
            for (OrderGroup.Container groupContainer : orderItem.getGroupContainers()) {
                OrderGroup orderGroup = groupContainer.getOrderGroup();
                setItemsFromItemContainersInOrderGroup(orderGroup);
                groups.add(orderGroup);
            }
            orderItem.setGroups(groups);
        }
    }

    public void setItemsFromItemContainersInOrderGroup(OrderGroup orderGroup) {
        if (orderGroup != null &&
                orderGroup.getItemContainers() != null) {
            // Null items inside containers are dropped. The survivors are then reversed, so
            // containers A, B, C yield items C, B, A.
            ArrayList<OrderItem> orderItems = new ArrayList<>();
            for (OrderItem.Container itemContainer : orderGroup.getItemContainers()) {
                OrderItem item = itemContainer.getItem();
                if(item!=null){
                    orderItems.add(item);
                }
            }
            Collections.reverse(orderItems);
            orderGroup.setItems(orderItems);
        }
    }

    /*
    adding each orderItems to their respecting list. orderItems's type are used to add it to its respective list.
     */
    public void populateItemLists() {
        // Recreated on every call, whereas the bucket lists are only appended to. A second call
        // therefore adds each item to its bucket again, while the set(0, ...) slots are just
        // overwritten.
        allOrderItem = new ArrayList<>();
        if (allItems != null && allItems.size() > 0) {
            for (OrderItem.Container container : allItems) {
                OrderItem orderItem = container.getItem();
                // Runs before the null check below; that is harmless because the group builder
                // ignores a null item.
                setGroupsFromGroupContainersInOrderItem(orderItem);
                if (orderItem != null) {
                    // Items whose type is null or only whitespace are skipped entirely and do not
                    // reach allOrderItem. The switch below uses the untrimmed type, so " tax" ends
                    // up in misc rather than taxes.
                    if (orderItem.getType() != null && orderItem.getType().trim().length() > 0) {
                        allOrderItem.add(orderItem); // adding OrderItem to respecting list using its type
                        switch (orderItem.getType()) {
                            case "dish":
                            case "bogo_dish":
                            case "treat_dish":
                            case "plan":
                            case "free_dish":
                                getDishes().add(orderItem);
                                break;

                            case "tax":
                                getTaxes().add(orderItem);
                                break;

                            case "subtotal2":
                                // Replaces the constructor's placeholder, so if several
                                // "subtotal2" items arrive, the last one wins; "total_user" and
                                // "restaurant_total" behave the same way.
                                getSubtotal2().set(0, orderItem);
                                break;

                            case "subtotal_summary":
                                getSubtotal_summary().add(orderItem);
                                break;

                            case "charge":
                                getCharges().add(orderItem);
                                break;

                            case "total_user":
                                getTotal().set(0, orderItem);
                                break;

                            case "voucher_discount":
                            case "voucher_discounts":
                            case "dominos_coupon":
                            case "promo":
                                getVoucher_discounts().add(orderItem);
                                break;

                            case "salt_discount":
                            case "salt_discounts":
                                getSalt_discounts().add(orderItem);
                                break;

                            case "extra":
                                // "charge", "extra" and "cancellation_penalty" all share the
                                // charges bucket, in arrival order before the reversal below.
                                getCharges().add(orderItem);
                                break;

                            case "loyalty_discount":
                                getLoyalty_discounts().add(orderItem);
                                break;
                            case "taxes_and_charges":
                                getTaxesAndCharges().add(orderItem);
                                break;

                            case "restaurant_total":
                                getRestaurantTotal().set(0, orderItem);
                                break;
                            case "alternate_total_user":
                                getAlternate_total().add(orderItem);
                                break;

                            case "loyalty_earn":
                                getLoyalty_earn().add(orderItem);
                                break;

                            case "loyalty_burn":
                                getLoyalty_burn().add(orderItem);
                                break;

                            case "cart_info_text":
                                getCart_info_text().add(orderItem);
                                break;

                            case "salt_dish_discount":
                                getSalt_dish_discount().add(orderItem);
                                break;

                            case "cancellation_penalty":
                                getCharges().add(orderItem);
                                break;

                            case "tip":
                                getTip().add(orderItem);
                                break;

                            case "on_time_or_free":
                                getOn_time_or_free().add(orderItem);
                                break;

                            case "gold_membership":
                                getGold_membership().add(orderItem);
                                break;

                            case "donations":
                                getDonations().add(orderItem);
                                break;

                            default:
                                // Any type not listed above, including new server types, falls
                                // through to misc.
                                getMisc().add(orderItem);
                                break;

                        }
                    }
                }
            }
            // These twelve buckets are stored newest-first, so taxes arriving T1, T2 read back as
            // T2, T1. dishes, alternate_total, tip, on_time_or_free, gold_membership and donations
            // keep arrival order. The reversal runs only when "items" was non-empty.
            java.util.Collections.reverse(getCharges());
            java.util.Collections.reverse(getSalt_discounts());
            java.util.Collections.reverse(getTaxes());
            java.util.Collections.reverse(getVoucher_discounts());
            java.util.Collections.reverse(getLoyalty_discounts());
            java.util.Collections.reverse(getLoyalty_burn());
            java.util.Collections.reverse(getLoyalty_earn());
            java.util.Collections.reverse(getTaxesAndCharges());
            java.util.Collections.reverse(getSubtotal_summary());
            java.util.Collections.reverse(getMisc());
            java.util.Collections.reverse(getCart_info_text());
            java.util.Collections.reverse(getSalt_dish_discount());
        }
        if (popUpItemContainers != null && popUpItemContainers.size() > 0) {
            for (OrderItem.Container container : popUpItemContainers) {
                OrderItem orderItem = container.getItem();
                setGroupsFromGroupContainersInOrderItem(orderItem);
                // Unlike the main pass, this check does not trim, so an item whose type is only
                // whitespace is kept. This list and the next two are not reversed.
                if (orderItem != null && !TextUtils.isEmpty(orderItem.getType())) {
                    popUpItems.add(orderItem);
                }
            }
        }

        if (!ListUtils.isEmpty(subtotalSummaryPopupItemContainers)) {
            for (OrderItem.Container container : subtotalSummaryPopupItemContainers) {
                OrderItem orderItem = container.getItem();
                setGroupsFromGroupContainersInOrderItem(orderItem);
                if (orderItem != null && !TextUtils.isEmpty(orderItem.getType())) {
                    subtotalSummaryPopupItems.add(orderItem);
                }
            }
        }

        if (cancellationPopUpItemsContainers != null && cancellationPopUpItemsContainers.size() > 0) {
            for (OrderItem.Container container : cancellationPopUpItemsContainers) {
                OrderItem orderItem = container.getItem();
                setGroupsFromGroupContainersInOrderItem(orderItem);
                if (orderItem != null && !TextUtils.isEmpty(orderItem.getType())) {
                    cancellationPopUpItems.add(orderItem);
                }
            }
        }

        if (paymentPageItemContainers != null && paymentPageItemContainers.size() > 0) {
            for (OrderItem.Container container : paymentPageItemContainers) {
                OrderItem orderItem = container.getItem();
                setGroupsFromGroupContainersInOrderItem(orderItem);
                if (orderItem != null && !TextUtils.isEmpty(orderItem.getType())) {
                    paymentPageItems.add(orderItem);
                }
            }

            // Only payment page items are reversed among the popup-style lists. For example,
            // containers P1, P2 become P2, P1.
            if (paymentPageItems != null && !paymentPageItems.isEmpty()) {
                Collections.reverse(getPaymentPageItems());
            }
        }
    }

    /*
    Returns whether a dish in this order has the given item id.
     */
    public boolean containsMenuItem(String menu_id) {
        // Looks only in the dishes bucket, so it needs populateItemLists first. Because each
        // dish's id is the receiver of equals, a dish with a null id throws NullPointerException,
        // while a null menu_id simply never matches.
        if (getDishes() != null && getDishes().size() > 0) {
            for (OrderItem orderItem : getDishes()) {
                if (orderItem.getItem_id().equals(menu_id))
                    return true;
            }
        }
        return false;
    }

    public List<String> getAllItemIds() {
        // Ids are taken from allOrderItem, so they cover every typed item, not just dishes, in
        // arrival order. A null id is added as a null entry.
        List<String> allItemIds = new ArrayList<>(1);

        if (!ListUtils.isEmpty(this.allOrderItem)) {
            for (OrderItem orderItem : this.allOrderItem) {
                allItemIds.add(orderItem.getItem_id());
            }
        }
        return allItemIds;
    }

    public ArrayList<OrderItem> getMisc() {
        return misc;
    }

    public void setMisc(ArrayList<OrderItem> misc) {
        this.misc = misc;
    }

    public ArrayList<OrderItem> getAlternate_total() {
        return alternate_total;
    }

    public void setAlternate_total(ArrayList<OrderItem> alternate_total) {
        this.alternate_total = alternate_total;
    }

    public String getSaltDiscountPercentage() {
        return saltDiscountPercentage;
    }

    public void setSaltDiscountPercentage(String saltDiscountPercentage) {
        this.saltDiscountPercentage = saltDiscountPercentage;
    }

    public ArrayList<OrderItem> getTip() {
        return tip;
    }

    public void setTip(ArrayList<OrderItem> tip) {
        this.tip = tip;
    }

    public ArrayList<OrderItem> getCart_info_text() {
        return cart_info_text;
    }

    public void setCart_info_text(ArrayList<OrderItem> cart_info_text) {
        this.cart_info_text = cart_info_text;
    }

    public ArrayList<OrderItem> getSalt_dish_discount() {
        return salt_dish_discount;
    }

    public void setSalt_dish_discount(ArrayList<OrderItem> salt_dish_discount) {
        this.salt_dish_discount = salt_dish_discount;
    }

    public ArrayList<OrderItem> getCancellationPopUpItems() {
        return cancellationPopUpItems;
    }

    public void setCancellationPopUpItems(ArrayList<OrderItem> cancellationPopUpItems) {
        this.cancellationPopUpItems = cancellationPopUpItems;
    }


    public ArrayList<OrderItem> getDonations() {
        return donations;
    }

    public void setDonations(ArrayList<OrderItem> donations) {
        this.donations = donations;
    }

    public ArrayList<OrderItem> getGold_membership() {
        return gold_membership;
    }

    public void setGold_membership(ArrayList<OrderItem> gold_membership) {
        this.gold_membership = gold_membership;
    }

    public ArrayList<OrderItem> getSubtotal_summary() {
        return subtotal_summary;
    }

    public void setSubtotal_summary(ArrayList<OrderItem> subtotal_summary) {
        this.subtotal_summary = subtotal_summary;
    }

    public ArrayList<OrderItem> getOn_time_or_free() {
        return this.on_time_or_free;
    }

    public void setOn_time_or_free(ArrayList<OrderItem> on_time_or_free) {
        this.on_time_or_free = on_time_or_free;
    }
}
