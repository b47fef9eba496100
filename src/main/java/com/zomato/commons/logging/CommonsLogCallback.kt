/*
 * Single-method callback contract through which an AnalyticsEvent object is handed to an
 * implementer.
 */
package com.zomato.commons.logging

import com.zomato.commons.common.AnalyticsEvent

interface CommonsLogCallback {
    fun onEvent(analyticsEvent: AnalyticsEvent)
}
