/*
 * Two filters that each build a new list and leave the input unchanged. A null input gives an
 * empty list, null elements are dropped and order is kept. filterSendable removes items flagged by
 * shouldDeterSendingItem, and filterVisible removes hidden items.
 */
package com.library.zomato.ordering.order;

import com.library.zomato.ordering.data.OrderItem;

import java.util.ArrayList;

public class OrderItemFilter {

    public static ArrayList<OrderItem> filterSendable(ArrayList<OrderItem> items) {
        ArrayList<OrderItem> list = new ArrayList<>();
        if (items != null) {
            for (OrderItem item : items) {
                if (item != null && !item.shouldDeterSendingItem()) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    public static ArrayList<OrderItem> filterVisible(ArrayList<OrderItem> items) {
        ArrayList<OrderItem> list = new ArrayList<>();
        if (items != null) {
            for (OrderItem item : items) {
                if (item != null && !item.isHidden()) {
                    list.add(item);
                }
            }
        }
        return list;
    }

}
