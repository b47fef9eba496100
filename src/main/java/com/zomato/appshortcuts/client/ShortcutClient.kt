package com.zomato.appshortcuts.client

import android.content.Context
import com.zomato.appshortcuts.api.ShortcutFilterFactory
import com.zomato.appshortcuts.api.ShortcutUiFactory
import com.zomato.appshortcuts.internal.DynamicShortcutManager

/**
 * The app's entry point to its dynamic shortcuts: init first, then set the filters and the UI
 * factory, which decide what is shown and what each shortcut opens.
 */
object ShortcutClient {
    /**
     * Null until init; before that, publishShortcuts and updateContext do nothing and return
     * false.
     */
    private var manager: DynamicShortcutManager? = null

    var filters: ShortcutFilterFactory? = null

    var uiFactory: ShortcutUiFactory? = null

    fun init(context: Context) {
        // The application context is kept so no activity is held by this object.
        manager = DynamicShortcutManager(context.applicationContext)
    }

    fun publishShortcuts(shortcuts: ArrayList<ShortcutModel>): Boolean {
        return manager?.setShortcuts(shortcuts) ?: false
    }

    /**
     * Republishes the saved shortcuts with the given context, so filters are asked again.
     */
    fun updateContext(context: Context): Boolean {
        return manager?.restore(context) ?: false
    }
}
