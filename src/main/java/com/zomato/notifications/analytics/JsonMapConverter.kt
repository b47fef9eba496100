/*
 * Converts between a flat string-to-string map and its JSON text with Gson, so that a malformed
 * input is logged and comes back as null rather than throwing.
 */
package com.zomato.notifications.analytics

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.zomato.commons.logging.ZCrashLogger
import java.lang.reflect.Type

internal class JsonMapConverter {

    companion object Serializer {

        val mapType : Type = object :
            TypeToken<Map<String, String>>() {}.type

        fun toJson (map: Map<String, String>): String{
            return Gson().toJson(map)
        }

        /**
         * Only JsonSyntaxException is caught: it is sent to the crash logger and null is returned.
         */
        fun fromJson(jsonString: String): Map<String, String>? {
            return try {
                Gson().fromJson(jsonString, mapType)
            } catch (je: JsonSyntaxException) {
                ZCrashLogger.logException(je)
                null
            }
        }
    }
}
