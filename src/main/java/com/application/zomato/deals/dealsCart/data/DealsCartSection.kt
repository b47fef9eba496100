/*
 * Marker type for cart sections; Gson parses any value of this type through
 * DealsCartSectionDeserializer.
 */
package com.application.zomato.deals.dealsCart.data

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(DealsCartSectionDeserializer::class)
interface DealsCartSection {
    companion object
}
