/*
 * Contract of three methods, each taking a nullable list of tracking events.
 */
package com.zomato.ui.lib.init.providers

import com.zomato.ui.lib.uitracking.TrackingData

interface TrackingProvider {
    fun sendImmediate(events: List<TrackingData>?)
    fun sendBatch(events: List<TrackingData>?)
    fun sendDeferred(events: List<TrackingData>?)
}
