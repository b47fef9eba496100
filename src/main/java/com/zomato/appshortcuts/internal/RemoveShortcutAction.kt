/*
 * When invoked, drops the id from the manager's record, then removes that one dynamic shortcut.
 */
package com.zomato.appshortcuts.internal

/**
 * Action that removes a shortcut.
 */
internal class RemoveShortcutAction constructor(
    private val manager: DynamicShortcutManager,
    private val id: String
) : () -> Unit {
    override operator fun invoke() {
        manager.removeById(id)
        manager.shortcutManager.removeDynamicShortcuts(arrayListOf(id))
    }
}
