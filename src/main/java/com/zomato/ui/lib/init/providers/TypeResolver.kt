package com.zomato.ui.lib.init.providers

import java.lang.reflect.Type

/**
 * Maps a type key to the [Type] it should be parsed into.
 */
fun interface TypeResolver {
    /**
     * Returns the target type for a snippet key; null or unknown keys may yield null.
     */
    fun resolveType(snippetType: String?): Type?
}
