/*
 * Holds a card ID and a new name, which Gson keys as cardID and cardName.
 */
package com.library.zomato.zcardkit.network.requests

data class CardEditRequest(val cardID: Int, val cardName: String)
