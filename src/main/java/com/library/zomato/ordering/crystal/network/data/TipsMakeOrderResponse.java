package com.library.zomato.ordering.crystal.network.data;

import com.library.zomato.ordering.data.MakeOnlineOrderResponse;

/**
 * Answer of the tip payment call: an order response like the cart's, so the cart's payment flow
 * handles it the same way.
 */
public class TipsMakeOrderResponse extends MakeOnlineOrderResponse {
}
