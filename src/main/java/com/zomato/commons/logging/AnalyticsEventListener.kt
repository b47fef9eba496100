/*
 * Callback contract that receives an analytics event name with its parameters packed into an
 * Android Bundle.
 */
package com.zomato.commons.logging

import android.os.Bundle

interface AnalyticsEventListener {
    fun onEvent(
            eventName: String,
            data: Bundle
    )
}
