/*
 * Gson builds every implementation through ZomatoPaySuccessItemDeserializer, so lists of this
 * interface decode polymorphically.
 */
package com.application.zomato.zomatoPay.success.models

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(ZomatoPaySuccessItemDeserializer::class)
interface PaySuccessItem {
    val type: String?
}
