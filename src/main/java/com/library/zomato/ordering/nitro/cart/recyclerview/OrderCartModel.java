package com.library.zomato.ordering.nitro.cart.recyclerview;

import android.os.Bundle;
import android.text.TextUtils;

import com.library.zomato.ordering.data.CalculateCart;
import com.library.zomato.ordering.data.MakeOnlineOrderResponse;
import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.nitro.cart.cartBase.CartBillingModel;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.library.payments.paymentdetails.BillInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The old cart's model for the payment base (OrderCartPresenter): besides the payment method that
 * the base keeps in it, the screen's arguments, the cart as the server last priced it (its bill,
 * its number of dishes, its total and how the total is written) and the last order placed from it.
 */
public class OrderCartModel extends CartBillingModel {

    /**
     * Never null: setArguments swaps a null for an empty bundle.
     */
    private Bundle arguments = new Bundle();
    /** The last cart the server priced; null until the first answer. */
    private CalculateCart cart;
    private String restaurantName = "";
    private double total;
    /**
     * Empty means the server sent no written total; getDisplayTotal then falls back to the plain
     * amount.
     */
    private String displayTotal = "";
    /** The last order placed, kept for the payment steps that end without one (a paid web page). */
    private MakeOnlineOrderResponse orderResponse;

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments != null ? arguments : new Bundle();
    }

    public CalculateCart getCart() {
        return cart;
    }

    /**
     * Takes a newly priced cart: its bill, the number of its dishes and its total, the first line
     * of the order's total (its cost, or the given subtotal when the server sent none).
     */
    public void updateFromCart(CalculateCart cart, List<BillInfo> bill, double subtotal, String restaurantName) {
        // Needs a non-null cart with an order, since both are read without a check.
        this.cart = cart;
        this.restaurantName = restaurantName != null ? restaurantName : "";
        setBillInfos(bill);
        ArrayList<OrderItem> dishes = cart.getOrder().getDishes();
        setCount(dishes != null ? dishes.size() : 0);
        ArrayList<OrderItem> totals = cart.getOrder().getTotal();
        OrderItem totalLine = ListUtils.isEmpty(totals) ? null : totals.get(0);
        // Only a first total line with a type counts. A first line of type "total" costing 282.45
        // gives a total of 282.45. With no total lines and a subtotal of 250, the total is 250 and
        // the written total is empty.
        if (totalLine != null && !TextUtils.isEmpty(totalLine.getType())) {
            total = totalLine.getTotal_cost();
            displayTotal = totalLine.getDisplay_cost() != null ? totalLine.getDisplay_cost() : "";
        } else {
            total = subtotal;
            displayTotal = "";
        }
        setLinkPaymentMethod(cart.getLinkPaymentMethod());
    }

    public double getTotal() {
        return total;
    }

    /** The total as the server writes it (e.g. "₹282.45"), or the plain amount when it sent none. */
    public String getDisplayTotal() {
        // With no written total, 250.0 shows as "250.0", with no currency.
        return !TextUtils.isEmpty(displayTotal) ? displayTotal : String.valueOf(total);
    }

    public MakeOnlineOrderResponse getOrderResponse() {
        return orderResponse;
    }

    public void setOrderResponse(MakeOnlineOrderResponse orderResponse) {
        this.orderResponse = orderResponse;
    }

    @Override
    public String getTitle() {
        return restaurantName;
    }

    @Override
    public double getPayableAmount() {
        // The payable amount is the whole total here.
        return total;
    }
}
