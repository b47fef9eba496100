package com.library.zomato.ordering.order.history.recyclerview.data;

/**
 * Marks the order cards of the history list.
 */
public interface OrderItemCardType {
}
