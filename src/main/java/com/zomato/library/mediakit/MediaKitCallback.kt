/*
 * Generic callback with a nullable T result on success and a nullable Throwable on failure.
 */
package com.zomato.library.mediakit

interface MediaKitCallback<T> {
    fun onSuccess(result: T?)
    fun onFailure(error: Throwable?)
}
