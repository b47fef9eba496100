/*
 * Shared single instance that keeps a duplicate-free list of CompletionListener callbacks and
 * calls each one's onComplete when notifyCallbacks runs. Copy-on-write lists let callbacks be
 * added or removed during a notification pass, because forEach walks a snapshot taken when the
 * pass begins.
 */
package com.zomato.zdatakit.callbacks

import java.util.concurrent.CopyOnWriteArrayList

class UserLoginNotifier private constructor() : UserLoginListener {

    private var userLoggedInCallbacks: CopyOnWriteArrayList<CompletionListener>
    private var observers = CopyOnWriteArrayList<Any>()

    init {
        userLoggedInCallbacks = CopyOnWriteArrayList()
    }

    override fun addCallback(callback: CompletionListener) {
        // The contains check stops a listener registered twice from being notified twice.
        if (!userLoggedInCallbacks.contains(callback)) {
            userLoggedInCallbacks.add(callback)
        }
    }

    override fun removeCallback(callback: CompletionListener) {
        userLoggedInCallbacks.remove(callback)
    }

    fun notifyCallbacks() {
        userLoggedInCallbacks.forEach { it.onComplete() }
    }

    companion object {
        private var instance: UserLoginNotifier? = null

        fun getInstance(): UserLoginNotifier {
            if (instance == null) {
                synchronized(UserLoginNotifier::class) {
                    if (instance == null) {
                        instance = UserLoginNotifier()
                    }
                }
            }
            return instance!!
        }
    }

}
