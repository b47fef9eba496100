/*
 * Receives the start, result and failure of a Facebook connect request.
 */
package com.application.zomato.facebook

import com.application.zomato.data.FBConnect

interface FacebookCallback {

    fun onStart()

    fun onSuccess(fbConnect: FBConnect)

    fun onError(tr: Throwable?)
}
