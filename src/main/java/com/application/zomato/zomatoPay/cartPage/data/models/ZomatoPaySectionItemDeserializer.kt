/*
 * Gson deserializer that picks a concrete cart section class from each JSON object's "type"
 * string, then parses the whole object as that class. Several bill item types share TitleCardItem.
 * Unknown types become null instead of failing, so callers must tolerate null entries. Parsing
 * uses the Gson instance from ResponseParser rather than the context passed in.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.application.zomato.zomatoPay.success.models.ZomatoPayActionButtons
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.commons.network.ResponseParser
import java.lang.reflect.Type

class ZomatoPaySectionItemDeserializer: JsonDeserializer<CartSectionItem> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ) = parseSectionItem(json, typeOfT, context)

    fun parseSectionItem(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CartSectionItem? {
        // A null json or a missing type gives a null key and so a null result. A non-object
        // element makes asJsonObject throw.
        val key = json?.asJsonObject?.get("type")?.asString

        val collectionItemTypeToken: Class<*>? = when (key) {

            "BILL_ITEM_TYPE_GRAND_TOTAL" -> {
                TitleCardItem::class.java
            }

            "BILL_ITEM_TYPE_FINAL_AMOUNT" -> {
                TitleCardItem::class.java
            }

            "BILL_ITEM_TYPE_INITIAL_AMOUNT" -> {
                TitleCardItem::class.java
            }

            "ZOMATO_PAY_ITEM_GRAND_TOTAL" -> {
                KeyValueItem::class.java
            }

            "BILL_ITEM_TYPE_ZCREDITS" -> {
                CartZCreditsSection::class.java
            }

            "BILL_ITEM_TYPE_PROMO" -> {
                CartPaymentSection::class.java
            }

            "BILL_ITEM_TYPE_DISCOUNT" -> {
                TitleCardItem::class.java
            }

            "ZOMATO_PAY_RES_HEADER" -> {
                CartSectionHeader::class.java
            }

            "BILL_ITEM_TYPE_TIP" -> {
                TipItem::class.java
            }

            "ZOMATO_PAY_ACTION_BUTTONS" -> {
                ZomatoPayActionButtons::class.java
            }

            "ZOMATO_PAY_DETAILS_CARD" -> {
                CartBannerItem::class.java
            }

            else -> {
                null
            }
        }

        return if (collectionItemTypeToken != null) {
            // For example, {"type":"BILL_ITEM_TYPE_TIP"} is parsed as TipItem. The cast requires
            // every mapped class to be a CartSectionItem.
            ResponseParser.getGson3().fromJson(json, collectionItemTypeToken) as CartSectionItem?
        } else {
            null
        }
    }
}
