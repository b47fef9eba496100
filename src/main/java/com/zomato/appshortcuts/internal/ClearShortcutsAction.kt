/*
 * When invoked, clears the manager's record first, then removes every dynamic shortcut.
 */
package com.zomato.appshortcuts.internal

/**
 * Action that clears all shortcuts.
 */
internal class ClearShortcutsAction constructor(
    private val manager: DynamicShortcutManager
) : () -> Unit {
    override operator fun invoke() {
        manager.clearAll()
        manager.shortcutManager.removeAllDynamicShortcuts()
    }
}
