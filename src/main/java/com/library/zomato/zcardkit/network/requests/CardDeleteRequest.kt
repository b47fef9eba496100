/*
 * Identifies a card by its integer ID. With no SerializedName annotation, Gson uses the field name
 * as the key.
 */
package com.library.zomato.zcardkit.network.requests

data class CardDeleteRequest(val cardID: Int)
