/*
 * When invoked, records the model with the manager, then loads its icon and adds it as a dynamic
 * shortcut.
 */
package com.zomato.appshortcuts.internal

import com.zomato.appshortcuts.client.ShortcutModel

/**
 * Action that adds a shortcut.
 */
internal class AddShortcutAction constructor(
    private val manager: DynamicShortcutManager,
    private val shortcutModel: ShortcutModel
) : () -> Unit {
    override operator fun invoke() {
        manager.addShortcut(shortcutModel)
        manager.apply {
            // The one-item list lets the model go through the list-based loadIcons and
            // toShortcutInfos.
            val models = arrayListOf(shortcutModel)
            loadIcons(models)
            shortcutManager.addDynamicShortcuts(toShortcutInfos(models))
        }
    }
}
