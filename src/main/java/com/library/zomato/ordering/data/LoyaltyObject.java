package com.library.zomato.ordering.data;

import java.io.Serializable;

/**
 * The loyalty entry of an order tab ("loyalty_object").
 */
public class LoyaltyObject implements Serializable {
}
