/*
 * Sends named NPS survey analytics events. Each public track method fixes an event name and passes
 * the survey id, page number and up to four more strings into the positional slots of sendEvent.
 * Unused slots get empty strings. sendEvent copies the slots into an EventRequest builder and
 * sends it.
 */
package com.application.zomato.npsreview.tracking

import com.library.zomato.jumbo2.event.EventRequest

object NpsAnalytics {

    fun trackPageShown(surveyId: String, pageNum: String) = sendEvent("NpsPageShown", surveyId, pageNum, "", "", "", "")

    fun trackRatingTap(surveyId: String, pageNum: String, quesId: String, rating: Int) = sendEvent("NpsRatingTap", surveyId, pageNum, quesId, rating.toString(), "", "")

    fun trackPageClosed(surveyId: String, pageNum: String) = sendEvent("NpsPageClosed", surveyId, pageNum, "", "", "", "")

    fun trackCrossTapped(surveyId: String, pageNum: String) = sendEvent("NpsCrossTapped", surveyId, pageNum, "", "", "", "")

    fun trackNextButtonTap(surveyId: String, pageNum: String) = sendEvent("NpsNextButtonTap", surveyId, pageNum, "", "", "", "")

    fun trackTagTapped(surveyId: String, pageNum: String, quesId: String, quesTitle: String, tagId: String) = sendEvent("NpsTagTapped", surveyId, pageNum, quesId, quesTitle, tagId, "")

    fun trackTagCreated(surveyId: String, pageNum: String, quesId: String, quesTitle: String, tagText: String) = sendEvent("NpsTagcreated", surveyId, pageNum, quesId, quesTitle, tagText, "")

    fun trackTagRemoved(surveyId: String, pageNum: String, quesId: String, ques: String, id: String, tagText: String) = sendEvent("NpsTagRemoved", surveyId, pageNum, quesId, ques, id, tagText)

    fun trackQuitAlertShown(surveyId: String, pageNum: String) = sendEvent("NpsQuitalertShown", surveyId, pageNum, "", "", "", "")

    fun trackFeedbackTapped(surveyId: String, pageNum: String) = sendEvent("NpsCntFdbkTapd", surveyId, pageNum, "", "", "", "")

    fun trackQuitTapped(surveyId: String, pageNum: String) = sendEvent("NpsQuitTapd", surveyId, pageNum, "", "", "", "")

    /**
     * Slots map in order to category, action, label, value, extra and source. For example,
     * trackRatingTap("s1", "2", "7", 4) sends category s1, action 2, label 7 and value "4", with
     * extra and source left empty. Callers must keep this order, because each track method depends
     * on it.
     */
    private fun sendEvent(eventName: String, category: String?, action: String?, label: String?, value: String?, extra: String?, source: String?) {
        val builder = EventRequest.builder()
        builder.setEventName(eventName)
        builder.setCategory(category)
        builder.setAction(action)
        builder.setLabel(label)
        builder.setValue(value)
        builder.setExtra(extra)
        builder.setSource(source)
        builder.send()
    }
}
