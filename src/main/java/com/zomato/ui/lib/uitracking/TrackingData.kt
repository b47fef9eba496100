/*
 * Describes what to log for a tracked item: a table name, a payload shared by its events, and
 * per-event payloads keyed by event name. EventNames keeps the three known events (tap,
 * impression, served) in fields and any other event name in a map created on demand. getPayload
 * reads from whichever field or map entry matches the name. EventNamesDeserializer fills
 * EventNames from a JSON object one key at a time and routes each key the same way; Gson applies
 * it through the @JsonAdapter annotation.
 */
package com.zomato.ui.lib.uitracking

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Type

data class TrackingData(@SerializedName("table_name")
                        @Expose
                        val tableName: String? = null,

                        @SerializedName("payload")
                        @Expose
                        var commonPayload : String? = null,

                        @SerializedName("event_names")
                        @Expose
                        val eventNames: EventNames? = null
) : Serializable {

    @JsonAdapter(EventNamesDeserializer::class)
    class EventNames(@SerializedName(TAP)
                     @Expose
                     var tapPayload: String? = null,

                     @SerializedName(IMPRESSION)
                     @Expose
                     var impressionPayload: String? = null,

                     @SerializedName(SERVED)
                     @Expose
                     var servePayload: String? = null,

                     var extraEventNames: MutableMap<String, String>? = null) : Serializable {
        /**
         * Names outside the three constants fall through to extraEventNames. The result is null if
         * that map was never created or has no such key.
         */
        fun getPayload(type: String): String?{
            return when(type) {
                IMPRESSION -> {
                    return impressionPayload
                }
                TAP -> {
                    return tapPayload
                }
                SERVED -> {
                    return servePayload
                }
                else -> {
                    return extraEventNames?.get(type)
                }
            }
        }

        companion object {
            const val TAP: String = "tap"
            const val IMPRESSION: String = "impression"
            const val SERVED: String = "served"
        }
    }

    class EventNamesDeserializer : JsonDeserializer<EventNames> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): EventNames {
            return deserializeEventNames(json, typeOfT, context)
        }

        fun deserializeEventNames(
                json: JsonElement?,
                type: Type?,
                context: JsonDeserializationContext?
        ): EventNames {
            val jsonObject: JsonObject? = json?.asJsonObject
            val eventNames = EventNames()
            // A null or empty object yields an EventNames whose fields are all null.
            jsonObject?.entrySet()?.forEach { entry ->
                if (entry.key == null) return@forEach
                when (entry.key) {
                    EventNames.SERVED -> {
                        eventNames.servePayload = entry.value?.asString
                    }
                    EventNames.TAP -> {
                        eventNames.tapPayload = entry.value?.asString
                    }
                    EventNames.IMPRESSION -> {
                        eventNames.impressionPayload = entry.value?.asString
                    }
                    else -> {
                        // The map is created only on the first key outside the three known names,
                        // so extraEventNames stays null when none appear.
                        if(eventNames.extraEventNames == null) {
                            eventNames.extraEventNames = HashMap<String, String>()
                        }
                        // For example, {"click":"x"} stores "x" under "click", since each value is
                        // read with asString.
                        eventNames.extraEventNames!![entry.key] = entry.value.asString
                    }
                }
            }
            return eventNames
        }
    }
}
