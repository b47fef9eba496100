/*
 * Serializable wrapper carrying one order id through Java serialization.
 */
package com.application.zomato.zomaland.data

import java.io.Serializable

class OrderSummaryIM(val orderId: Int) : Serializable
