package com.zomato.appshortcuts.api

import android.content.Context
import android.content.Intent

/**
 * Builds what a shortcut launches, and the icon used when a shortcut has none.
 */
abstract class ShortcutUiFactory {
    abstract fun createIntent(context: Context, trackingID: String, deepLink: String): Intent

    /**
     * 0 means no icon.
     */
    abstract fun getDefaultIcon(): Int
}
