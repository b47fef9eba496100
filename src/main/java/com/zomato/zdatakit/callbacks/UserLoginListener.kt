/*
 * Registration contract for adding and removing CompletionListener callbacks, implemented by
 * UserLoginNotifier.
 */
package com.zomato.zdatakit.callbacks

interface UserLoginListener {
    fun addCallback(callback: CompletionListener)
    fun removeCallback(callback: CompletionListener)
}
