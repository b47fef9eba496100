/*
 * Serializable launch arguments: an order id and an optional source.
 */
package com.application.zomato.zomatoPay.success

import java.io.Serializable

class ZomatoPaySuccessStarter(val orderId: String, val source: String?): Serializable
