/*
 * Holds a snippet's type and parsed section; the JsonAdapter annotation sends Gson parsing of this
 * type through SnippetDeserializer.
 */
package com.application.zomato.zomaland.v2.cart.models

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(SnippetDeserializer::class)
data class ZomalandCartItem(
    private val type: String,
    val data: Any? = null,
) {
    companion object ZomalandCartItemCompanion {
    }
}
