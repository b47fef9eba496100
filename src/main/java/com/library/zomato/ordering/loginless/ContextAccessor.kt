package com.library.zomato.ordering.loginless

import android.content.Context

/**
 * Runs the given block with a Context.
 */
interface ContextAccessor {
    /**
     * The block runs with the Context as receiver, so it can call Context methods directly.
     */
    fun withContext(block: Context.() -> Unit)
}
