package com.library.zomato.ordering.watch

/**
 * Query parameters that the watch APIs take for the user's location.
 */
object WatchUtils {

    /**
     * The location params of VideoShareManager, leaving out those without a value.
     */
    fun getLocationQueryMap(): Map<String, String> {
        val map = HashMap<String, String>()
        // Entries with a null value are dropped, so the map holds only non-null strings.
        VideoShareManager.buildLocationParams().forEach { (key, value) ->
            value?.let { map[key] = it }
        }
        return map
    }
}
