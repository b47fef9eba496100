/*
 * Declares what a cart presenter can drive on its screen: loader, messages and errors, button and
 * checkout state, refresh state, context access and starting activities for a result.
 */
package com.application.zomato.zomaland.v2.cart

import android.content.Context
import android.content.Intent

interface CartView {
    fun showLoader()
    fun hideLoader()
    fun showMessage(message: String)
    fun showError(hasError: Boolean, message: String)
    fun setButtonState(enabled: Boolean, loading: Boolean)
    fun setCheckoutEnabled(enabled: Boolean)
    fun setRefreshing(refreshing: Boolean)
    fun getContext(): Context?
    fun startForResult(intent: Intent, requestCode: Int)
    fun showPGFailure(success: Boolean, message: String = "")
}
