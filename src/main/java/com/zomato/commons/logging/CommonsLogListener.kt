/*
 * Declares the same single AnalyticsEvent callback shape as CommonsLogCallback, but as a separate
 * interface type.
 */
package com.zomato.commons.logging

import com.zomato.commons.common.AnalyticsEvent

interface CommonsLogListener {
    fun onEvent(analyticsEvent: AnalyticsEvent)
}
