package com.zomato.appshortcuts.api

/**
 * Gives the filters by the dependency tag that the shortcuts name.
 */
interface ShortcutFilterFactory {
    /**
     * Keys are dependency tags; a tag with no entry here hides nothing.
     */
    fun getFilters(): Map<String, ShortcutFilter>
}
