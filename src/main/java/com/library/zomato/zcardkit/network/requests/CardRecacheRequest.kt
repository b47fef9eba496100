/*
 * Pairs a required card token with a required CVV, which Gson keys by their field names.
 */
package com.library.zomato.zcardkit.network.requests

data class CardRecacheRequest(val cardToken: String, val cardCVV: String)
