package com.application.zomato.tabbed.home

import android.text.TextUtils
import com.application.zomato.tabbed.data.IconEntry
import com.application.zomato.tabbed.data.TabImages
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.ResponseParser
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

class IconCache {
    companion object {
        private val map by lazy {
            // The map is loaded once from preferences on first use; unreadable or missing JSON
            // falls back to an empty map, and later changes are kept only in memory until
            // cacheImages writes them back.
            AppPreferences.getString("icons_cache", null)
                    ?.let { deserialize(it) } ?: ConcurrentHashMap()
        }
        private val gson by lazy { ResponseParser.getGson() }
        private val type by lazy { object : TypeToken<ConcurrentHashMap<String, Array<String>>>() {}.type }


        /**
         * Returns a map of each cached icon id to its [IconEntry.name].
         */
        fun getIconMap(): Map<String, String> {
            // Returns a copy, so callers cannot change the cached map.
            return HashMap<String, String>().apply {
                map.forEach {
                    this[it.key] = it.value[0]
                }
            }
        }

        /**
         * Stores [IconEntry.id] with a pair of [IconEntry.name] and [IconEntry.url] for the active and inactive images,
         * then caches the map as a String value in [AppPreferences]
         */
        fun cacheImages(images: List<TabImages?>) {
            images.forEach { item ->
                item?.active?.let { storeEntry(it) }
                item?.inactive?.let { storeEntry(it) }
            }
            // The whole map, including entries from earlier calls, is written back on every call,
            // even when no entry was added.
            AppPreferences.setString("icons_cache", serialize(map))
        }

        /**
         * Returns the cached url for [id], or an empty string if there is none
         */
        fun getIconUrl(id: String): String = map[id]?.let { it[1] } ?: ""


        /**
         * GSON Helpers
         */
        private fun storeEntry(entry: IconEntry) {
            entry.run {
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(url))
                    // An entry is stored only when id, name and url are all non-empty, so every
                    // stored array holds name at index 0 and url at index 1; a repeated id
                    // overwrites the earlier entry.
                    map[id!!] = arrayOf(name!!, url!!)
            }
        }

        private fun deserialize(json: String?): ConcurrentHashMap<String, Array<String>>? {
            return try {
                // A malformed cache is logged and treated as absent rather than thrown.
                gson.fromJson(json, type)
            } catch (e: JsonSyntaxException) {
                ZCrashLogger.logException(e)
                null
            }
        }

        private fun serialize(map: ConcurrentHashMap<String, Array<String>>): String = gson.toJson(map, type)

    }
}
