/*
 * Replaces the whole dynamic shortcut set with a list of models, either reloaded with loadList or
 * supplied by the caller and saved. Both methods return false while rate limiting is active, and
 * otherwise true, whatever then happens in createThread.
 */
package com.zomato.appshortcuts.internal

import android.content.Context
import com.zomato.appshortcuts.client.ShortcutModel

/**
 * Adds, replaces and removes dynamic shortcuts using the [ShortcutManager] class.
 */
class DynamicShortcutManager(context: Context) : BaseShortcutManager(context) {

    fun restore(context: Context): Boolean {
        if (shortcutManager.isRateLimitingActive) return false

        // When loadList yields null nothing is scheduled, yet true is still returned.
        loadList()?.let { list ->
            list.forEach {
                // Reloaded models get the caller's context before their icons load.
                it.context = context
            }
            createThread {
                loadIcons(list)
                shortcutManager.setDynamicShortcuts(toShortcutInfos(list))
            }
        }
        return true
    }

    fun setShortcuts(list: ArrayList<ShortcutModel>): Boolean {
        if (shortcutManager.isRateLimitingActive) return false

        createThread {
            saveList(list)
            loadIcons(list)
            shortcutManager.setDynamicShortcuts(toShortcutInfos(list))
        }

        return true
    }

}
