package com.zomato.appshortcuts.api

/**
 * Decides whether the shortcuts that depend on its tag may be shown.
 */
interface ShortcutFilter {
    /**
     * False hides every shortcut that names this filter's tag.
     */
    fun isEnabled(): Boolean
}
