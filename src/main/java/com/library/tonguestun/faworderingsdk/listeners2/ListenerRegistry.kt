/*
 * Keeps ChangeListener registrations in a copy-on-write list; duplicate adds are kept, and remove
 * drops one occurrence.
 */
package com.library.tonguestun.faworderingsdk.listeners2

import java.util.concurrent.CopyOnWriteArrayList

object ListenerRegistry {
    private val listeners = CopyOnWriteArrayList<ChangeListener>()

    fun addListener(listener: ChangeListener) { listeners.add(listener) }
    fun removeListener(listener: ChangeListener) { listeners.remove(listener) }
}
