/*
 * Pairs an integer response code with a payload of any type as one event value.
 */
package com.library.zomato.zcardkit.models.events

data class CardAddLiveDataModel(val responseCode: Int, val any: Any)
