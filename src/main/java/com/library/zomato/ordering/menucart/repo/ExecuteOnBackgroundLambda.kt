/*
 * Wraps a suspend block that invoke runs as a CoroutineScope extension.
 */
package com.library.zomato.ordering.menucart.repo

import kotlinx.coroutines.CoroutineScope

class ExecuteOnBackgroundLambda(private val block: suspend () -> Unit) {

    suspend operator fun CoroutineScope.invoke() {
        (this@ExecuteOnBackgroundLambda.block)()
    }
}
