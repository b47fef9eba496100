/*
 * Generic callback that reports either successful data of type T or a failure with an optional
 * Throwable.
 */
package com.zomato.commons.network

interface ResultCallback<T> {

    fun onSuccess(data: T)

    fun onFailure(t: Throwable? = null)

}
