/*
 * Common supertype for cart sections. Gson reads any field of this type through
 * ZomatoPaySectionItemDeserializer.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(ZomatoPaySectionItemDeserializer::class)
interface CartSectionItem {
    val type: String?
}
