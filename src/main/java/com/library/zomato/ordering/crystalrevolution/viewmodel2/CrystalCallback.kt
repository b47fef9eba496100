/*
 * Reports a request's result: a Serializable response or a nullable failure.
 */
package com.library.zomato.ordering.crystalrevolution.viewmodel2

import java.io.Serializable

interface CrystalCallback {
    fun onSuccess(tabResponse: Serializable)
    fun onFailure(e: Throwable?)
}
