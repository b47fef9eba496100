/*
 * Parses JSON object strings into String-keyed HashMaps with the Gson held by InitProviderHolder,
 * then merges them into a caller's map. A null string, an unset provider or malformed JSON leaves
 * that map unchanged.
 */
package com.zomato.ui.lib.init.providers

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.init.InitProviderHolder
import java.lang.reflect.Type
import java.math.BigDecimal

/**
 * Small helpers for parsing JSON objects into Maps.
 */
interface JsonMapUtils {

    companion object {
        /**
         * Keeps the generic HashMap<String, Any?> type that a class literal would erase.
         */
        private val hashMapType = object : TypeToken<HashMap<String, Any?>>() {}.type

        fun putJsonMap(map: HashMap<String, Any?>, gsonString: String?) {
            if (gsonString != null) {
                parseJsonMap(gsonString)?.let { map.putAll(it) }
            }
        }

        fun putJsonMapWithDecimals(map: HashMap<String, Any?>, gsonString: String?) {
            if (gsonString != null) {
                parseJsonMap(gsonString)?.let { hashMap ->
                    for ((key, value) in hashMap) {
                        if (value is Double) {
                            // Only top-level Doubles change. Overwriting an existing key is not a
                            // structural change, so the iteration goes on.
                            hashMap[key] = BigDecimal(value)
                        }
                    }
                    map.putAll(hashMap)
                }
            }
        }

        fun parseJsonMap(gsonString: String?): HashMap<String, Any?>? {
            return runCatching {
                val type: Type = hashMapType
                // runCatching turns a parse exception into null, just as an unset provider does.
                InitProviderHolder.gson?.fromJson<HashMap<String, Any?>>(gsonString, type)
            }.getOrNull()
        }

        fun putNonEmptyEntries(map: HashMap<String, Any?>, source: Map<*, *>?) {
            if (source != null) {
                runCatching {
                    source.forEach { entry ->
                        val key = entry.key as? String
                        // Skips non-String or empty keys and null values. An exception stops the
                        // copying but keeps the entries already written.
                        if (!key.isNullOrEmpty()) {
                            entry.value?.let { value ->
                                map[key] = value
                            }
                        }
                    }
                }
            }
        }
    }
}
