/*
 * Fetches intro content asynchronously and reports the outcome through a ResultCallback.
 */
package com.application.zomato.foodatwork.home

import com.zomato.commons.network.ResultCallback

interface IntroContentInteractor {
    fun fetchIntroContent(callback: ResultCallback<in IntroContentData>)
}
