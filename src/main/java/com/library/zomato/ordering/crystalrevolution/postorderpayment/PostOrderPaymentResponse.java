package com.library.zomato.ordering.crystalrevolution.postorderpayment;

import com.library.zomato.ordering.data.MakeOnlineOrderResponse;

/**
 * Answer of a post-order payment: an order response, handled by the cart's payment flow.
 */
public class PostOrderPaymentResponse extends MakeOnlineOrderResponse {
}
