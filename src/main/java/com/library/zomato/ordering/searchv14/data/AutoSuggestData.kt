/*
 * Models the entries of an autosuggest list as parsed from JSON with Gson. Each entry arrives as a
 * TypeData whose "type" string picks one of the card classes, and TypeDataAdapter reads the
 * payload stored under a key of that same name into that class. Every card class the adapter can
 * produce implements the AutoInterface marker, so the parsed value can be cast to it. Cards that
 * carry tracking extend AutoSuggestTrackingProvider, which adds shared tracking fields that Gson
 * fills from the same JSON object as the card's own fields.
 */
package com.library.zomato.ordering.searchv14.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.searchv14.data.AutoSuggestData.TypeData.AutoInterface
import com.zomato.commons.network.ResponseParser
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.uitracking.Trackable
import com.zomato.ui.lib.uitracking.TrackingData
import java.lang.reflect.Type

/**
 * Outer holder whose only own field is an optional id; the card classes are nested inside it.
 */
data class AutoSuggestData(
    var id: String? = null
)
{
    /**
     * The annotation makes Gson route every TypeData through TypeDataAdapter instead of reflecting
     * over type and data directly.
     */
    @JsonAdapter(TypeData.TypeDataAdapter::class)
    data class TypeData(
        val type: String,
        val data: Any? = null
    )
    {
        companion object
        {
            const val TYPE_SECTION_HEADER = "section_header"
            const val TYPE_HEADER = "header"
            // Unlike the string keys around them, these two are Ints and are not among the keys
            // the adapter dispatches on.
            const val TYPE_RECENT_SEARCH = 0
            const val TYPE_TRENDING_SEARCH = 1
            const val TYPE_GENERIC_CARD = "autosuggest_generic_card"
            const val TYPE_RES_CARD = "autosuggest_res_card"
            const val TYPE_RECOMMENDED_SEARCHES = "recommended_searches"
            const val TYPE_DEEPLINK_CARD = "autosuggest_deeplink_card"
            const val TYPE_TEXT_CARD = "text_card"
            const val TYPE_SEPARATOR = "separator"
        }

        /**
         * Marker with no members; it gives the adapter one common type to cast parsed payloads to,
         * and lets callers check data with an is test.
         */
        interface AutoInterface

        class TypeDataAdapter : JsonDeserializer<TypeData> {
            /**
             * Expects an object such as {"type":"text_card","text_card":{...}}, which yields
             * TypeData("text_card", TextCard(...)). An unknown type keeps its name but gets null
             * data. A missing type field or a null json gives an empty type and null data.
             */
            override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TypeData {
                var typeName = ""
                // Gson's asJsonObject throws if the element is not a JSON object, so an array or
                // primitive fails here instead of giving an empty result.
                val data = json?.asJsonObject
                data?.let {
                    typeName = it.get("type")?.asString ?: ""
                }
                // Maps the type name to the class to parse. The match is exact and case sensitive,
                // and any other name yields null, so the payload is skipped.
                val clazz = when (typeName) {
                    TYPE_HEADER -> {
                        HeaderCard::class.java
                    }
                    TYPE_SEPARATOR -> {
                        Separator::class.java
                    }
                    TYPE_GENERIC_CARD -> {
                        GenericCard::class.java
                    }
                    TYPE_RES_CARD -> {
                        ResCard::class.java
                    }
                    TYPE_DEEPLINK_CARD -> {
                        DeeplinkCard::class.java
                    }
                    TYPE_TEXT_CARD -> {
                        TextCard::class.java
                    }
                    TYPE_SECTION_HEADER -> {
                        SectionHeaderCard::class.java
                    }
                    TYPE_RECOMMENDED_SEARCHES -> {
                        RecommendedSearchData::class.java
                    }
                    else -> null
                }
                var parsedData: AutoInterface? = null
                clazz?.let {
                    data?.let {
                        // The payload sits under a key equal to the type name, not under a fixed
                        // key. If that key is absent, parsedData stays null.
                        val jsonElementData = it.get(typeName)
                        jsonElementData?.let {
                            // The cast holds for every class chosen above because each implements
                            // AutoInterface. The payload is parsed by the shared ResponseParser
                            // Gson instance, not by the context passed in.
                            parsedData = ResponseParser.gson.fromJson(it, clazz) as AutoInterface
                        }
                    }
                }
                return TypeData(typeName ?: "", parsedData)
            }
        }
    }

    /**
     * Carries no content besides an id that defaults to 0, so a separator payload can be an empty
     * object.
     */
    data class Separator(
        val id: Int = 0
    ): AutoInterface

    data class HeaderCard(
        @Expose @SerializedName("title") val textData : TextData
    ): AutoInterface

    data class SectionHeaderCard(
        @Expose @SerializedName("title") val header : TextData,
        @Expose @SerializedName("subtitle") val headerSectionTitle : TextData
    ): AutoInterface

    data class GenericCard(
        @Expose @SerializedName("name") val name : TextData?,
        @Expose @SerializedName("subtext") val subText : TextData?,
        @Expose @SerializedName("info_text") val infoText : TextData?,
        @Expose @SerializedName("image") val image : ImageData? = null,
        @Expose @SerializedName("click_action") val clickAction : ActionItemData?,
        @Expose @SerializedName("recent_search") val recentSearchData: RecentSearchData? = null,
        @Expose @SerializedName("secondary_click_actions") val secondaryClickActions: List<ActionItemData>?
    ): AutoSuggestTrackingProvider(), AutoInterface

    data class DeeplinkCard(
        @Expose @SerializedName("text") val name : TextData?,
        @Expose @SerializedName("click_action") val clickAction : ActionItemData?,
        @Expose @SerializedName("recent_search") val recentSearchData: RecentSearchData? = null,
        @Expose @SerializedName("secondary_click_actions") val secondaryClickActions: List<ActionItemData>?
    ): AutoSuggestTrackingProvider(), AutoInterface

    data class TextCard(
        @Expose @SerializedName("title") val title : TextData?,
        @Expose @SerializedName("subtitle") val subTitle : TextData?
    ): AutoInterface

    /**
     * Wraps its content in Data under res_data. Data itself is not an AutoInterface, so it only
     * appears nested here.
     */
    data class ResCard(
        @Expose @SerializedName("res_data") val resCardData : Data?
    ): AutoInterface

    /**
     * Gathers the display fields, CTA buttons, flags and tracking for ResCard. Because it extends
     * the tracking base, the tracking lists sit beside these fields in the same res_data object.
     */
    data class Data(
        @Expose @SerializedName("name") val name : TextData? = null,
        @Expose @SerializedName("subtext") val subtext : TextData? = null,
        @Expose @SerializedName("info_text") val infoText : TextData? = null,
        @Expose @SerializedName("image") val image : ImageData? = null,
        @Expose @SerializedName("click_action") val clickAction : ActionItemData?,
        @Expose @SerializedName("rating") val rating : TagData? = null,
        @Expose @SerializedName("cta") val multilineActionButton : List<MultilineActionButton>? = null,
        @Expose @SerializedName("error_state") val errorState : Boolean = false,
        @Expose @SerializedName("is_ad") val isAd : Boolean = false,
        @Expose @SerializedName("recent_search") val recentSearchData: RecentSearchData? = null,
        @Expose @SerializedName("secondary_click_actions") val secondaryClickActions: List<ActionItemData>?
    ): AutoSuggestTrackingProvider()

    /**
     * Implements AutoInterface yet is not one of the adapter's types; it is reached only as a
     * nested field of the cards and of RecommendedSearchDataItem. Its tracking list is declared
     * here, not inherited from AutoSuggestTrackingProvider.
     */
    data class RecentSearchData(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("tracking_data") val trackingDataList: List<TrackingData>? = null

    ): AutoInterface

    /**
     * One entry of Data's cta list. It extends the tracking base, so each button carries its own
     * tracking lists.
     */
    data class MultilineActionButton(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subTitleData: TextData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData?,
        @Expose @SerializedName("error_state") val errorState: Boolean = false
    ): AutoSuggestTrackingProvider()

    /**
     * Plain pair of an image and a click action; it implements neither AutoInterface nor the
     * tracking base.
     */
    data class PrimaryCta(
        @Expose @SerializedName("image") val image: ImageData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData?
    )

    data class RecommendedSearchDataItem(
        @Expose @SerializedName("recent_search") val recentSearchData: RecentSearchData?,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData?
    ): AutoInterface

    /**
     * Chosen by the adapter for recommended_searches. Items holds the entries, and snippet_type
     * and max_lines are nullable Ints with Kotlin defaults of 0 and 2.
     */
    data class RecommendedSearchData(
        @Expose @SerializedName("items") val data: List<RecommendedSearchDataItem>? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("icon_text") val iconText: String? = null,
        @Expose @SerializedName("snippet_type") val type: Int? = 0,
        @Expose @SerializedName("max_lines") val maxLines: Int? = 2
    ): AutoInterface

    /**
     * Base for cards that carry tracking. Gson includes superclass fields, so the tracking_data
     * and clever_tap_tracking keys in a card's JSON land here alongside the subclass's own fields.
     */
    abstract class AutoSuggestTrackingProvider: Trackable {
        override var isTracked: Boolean = false

        @Expose @SerializedName("clever_tap_tracking") val cleverTapTrackingDataList: List<TrackingData>? = null

        /**
         * Overrides the Trackable list, so code working through the Trackable interface reads the
         * list parsed from tracking_data.
         */
        @Expose @SerializedName("tracking_data")
        override var trackingDataList: List<TrackingData>? = null

        override fun disableClickTracking(): Boolean = super.disableImpressionTracking()

        override fun disableImpressionTracking(): Boolean = super.disableClickTracking()
    }
}
