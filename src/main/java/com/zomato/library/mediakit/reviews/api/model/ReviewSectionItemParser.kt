package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.commons.network.ResponseParser
import java.lang.reflect.Type

/**
 * Custom GSON Json Deserializer implementation
 * Parses the [ReviewSectionItem]
 *
 * According to the provided review section item,
 * it first detects the type from the [ReviewSectionItem.TYPE]
 * Then accordingly it initializes another object according to [ReviewSectionItem.DATA]
 *
 * Handles the case for [ReviewSectionItem.ITEMS]
 * */
class ReviewSectionItemParser : JsonDeserializer<ReviewSectionItem?> {

    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): ReviewSectionItem? {
        // Returning null skips the element instead of failing the whole response.
        return parseItem(json, type, context)
    }

    /**
     * Parses the json data into review item
     * @param json The [JsonElement]
     * @param type The type variable
     * @param context [JsonDeserializationContext]
     * @return the [ReviewSectionItem] item
     * */
    fun parseItem(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext
    ): ReviewSectionItem? {
        // Arrays, primitives and JSON null are not sections and yield null.
        if (json !is JsonObject) {
            return null
        }
        val jsonObject = json
        // Without a type no data model can be chosen, so the element is skipped.
        if (!jsonObject.has(ReviewSectionItem.TYPE)) {
            return null
        }
        // A non-string type value throws here rather than returning null.
        val typeString = jsonObject.get(ReviewSectionItem.TYPE).asString
        var dataType: Type? = null
        // An unknown type leaves dataType null; the item is still built with type and items.
        when (typeString) {
            ReviewSectionItem.REVIEW_SECTION_RATING -> dataType = RatingTypeToken().type
            ReviewSectionItem.REVIEW_SECTION_LOTTIE_IMAGE -> dataType =
                LottieImageTypeToken().type

            ReviewSectionItem.REVIEW_SECTION_REVIEW_TEXT -> dataType =
                ReviewTextTypeToken().type

            ReviewSectionItem.REVIEW_SECTION_TAG -> dataType = TagTypeToken().type
            ReviewSectionItem.REVIEW_SECTION_TAG_QUESTION -> dataType =
                TagQuestionTypeToken().type

            ReviewSectionItem.REVIEW_SECTION_RATING_SCALE -> dataType =
                RatingScaleTypeToken().type

            ReviewSectionItem.REVIEW_SECTION_LABEL -> dataType = LabelTypeToken().type
            ReviewSectionItem.REVIEW_SECTION_MEDIA -> dataType = MediaTypeToken().type
            ReviewSectionItem.REVIEW_SECTION_SUBMIT_BUTTON -> dataType =
                SubmitButtonTypeToken().type

            else -> {
            }
        }
        // The item is built even when data is absent, so callers must handle a null data.
        val item = ReviewSectionItem()
        item.type = typeString
        // The data is parsed only when both a model is known and the key exists.
        if (dataType != null && jsonObject.has(ReviewSectionItem.DATA)) {
            // A separate Gson instance is used here, so the cast relies on every token type
            // implementing ReviewItem.
            item.data =
                ResponseParser.getGson3()
                    .fromJson(jsonObject.get(ReviewSectionItem.DATA), dataType) as ReviewItem?
        }
        if (jsonObject.has(ReviewSectionItem.ITEMS)) {
            // Each nested element goes back through this parser via the class annotation.
            item.items = ResponseParser.getGson3()
                .fromJson(jsonObject.get(ReviewSectionItem.ITEMS), ReviewItemListTypeToken().type)
        }
        return item
    }
}
