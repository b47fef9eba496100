/*
 * Logs timestamped breadcrumb events at the start, end and resume points of the app, splash,
 * zomato and home screens, so the stages of startup can be timed. Every mark goes through
 * logBreadcrumb, which sets the session id as category, the stage name as action and the time in
 * milliseconds as label.
 */
package com.application.zomato.tracking2

import com.application.zomato.app.ZomatoApp
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.jumbo2.JumboTracker
import java.util.UUID

object AppLifecycleTracker {

    /**
     * Built once when the object first loads: the 32 hex digits of a random UUID, an underscore
     * and the current epoch millis, so one run's breadcrumbs share a category.
     */
    private val SESSION_ID = UUID.randomUUID().toString().replace("-", "") + "_" + System.currentTimeMillis()

    private val app = ZomatoApp.getInstance()


    /**
     * This is the only mark that takes its time from the caller, so the caller can pass a time
     * captured earlier.
     */
    fun markAppCreateStart(startTime: Long) = logBreadcrumb("app_on_create_start", startTime)

    fun markAppCreateEnd() = logBreadcrumb("app_on_create_end", System.currentTimeMillis())


    fun markSplashCreateStart() = logBreadcrumb("splash_on_create_start", System.currentTimeMillis())

    fun markSplashCreateEnd() = logBreadcrumb("splash_on_create_end", System.currentTimeMillis())

    fun markSplashResumeReached() = logBreadcrumb("splash_on_resume_reached", System.currentTimeMillis())


    fun markZomatoCreateStart() = logBreadcrumb("zomato_on_create_start", System.currentTimeMillis())

    fun markZomatoCreateEnd() = logBreadcrumb("zomato_on_create_end", System.currentTimeMillis())

    fun markZomatoResumeReached() = logBreadcrumb("zomato_on_resume_reached", System.currentTimeMillis())


    fun markHomeCreateStart() = logBreadcrumb("home_on_create_start", System.currentTimeMillis())

    fun markHomeCreateEnd() = logBreadcrumb("home_on_create_end", System.currentTimeMillis())

    fun markHomeResumeReached() = logBreadcrumb("home_on_resume_reached", System.currentTimeMillis())


    private fun logBreadcrumb(name: String, time: Long) {

        val request = EventRequest.builder()
                .setEventName("breadcrumb")
                .setCategory(SESSION_ID)
                .setAction(name)
                .setLabel(time.toString())
                .build()

        JumboTracker.logEventDefault(request)

    }


}
