/*
 * Wraps a suspend block that invoke runs directly in the caller's coroutine.
 */
package com.library.zomato.ordering.menucart.repo

import kotlinx.coroutines.CoroutineScope

class ExecuteOnMainLambda(private val block: suspend () -> Unit) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        (block)()
    }
}
