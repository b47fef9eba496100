/*
 * Pairs a request code with an optional message. GsonHelper.logEvent builds one of these for
 * analytics LiveData.
 */
package com.library.zomato.zcardkit.models.events

data class CardAnalyticsLiveDataModel(val requestCode: Int, val message: String?)
