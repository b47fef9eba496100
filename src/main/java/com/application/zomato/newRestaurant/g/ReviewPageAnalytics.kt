/*
 * Turns review-flow callbacks from ReviewActionListener into analytics events. Each override
 * converts its integer ids to decimal text and passes an event name plus six positional fields to
 * the private sendEvent. sendEvent sets them on a new EventRequest builder and sends it. Nothing
 * is stored between callbacks.
 */
package com.application.zomato.newRestaurant.g

import com.library.zomato.jumbo2.event.EventRequest
import com.zomato.library.mediakit.reviews.listeners.ReviewActionListener

/**
 * Declared as an object, so every caller registering it as a listener shares one stateless
 * instance.
 */
object ReviewPageAnalytics : ReviewActionListener {

    /**
     * The restaurant id fills category, sourceType fills action, and the possibly null error fills
     * label.
     */
    override fun onItemActionTapped(resId: Int, sourceType: String, error: String?) {
        sendEvent(
            "CreationReviewPageLoad",
            Integer.toString(resId),
            sourceType ?: "",
            error,
            "",
            "",
            ""
        )
    }

    override fun onItemTapped(resId: Int, buttonText: String?) {
        sendEvent(
            "ReviewPageSubmitTapped",
            Integer.toString(resId),
            buttonText,
            "",
            "",
            "",
            ""
        )
    }

    /**
     * Note the order: imageId goes into label ahead of ratingId in value, and the entered tag goes
     * into extra.
     */
    override fun onMediaUploaded(resId: Int, reviewId: Int, ratingId: Int, imageId: Int, tagEntered: String) {
        sendEvent(
            "ReviewPageBackButtonTapped",
            Integer.toString(resId),
            Integer.toString(reviewId),
            Integer.toString(imageId),
            Integer.toString(ratingId),
            tagEntered,
            ""
        )
    }

    /**
     * Fills five slots: id, question, then the nullable tag name, type and search text forwarded
     * as given.
     */
    override fun onLinkTapped(resId: Int, question: String, tagName: String?, type: String?, searchText: String?) {
        sendEvent(
            "ReviewPageTagTapped",
            Integer.toString(resId),
            question,
            tagName,
            type,
            searchText,
            ""
        )
    }

    override fun onRatingSelected(resId: Int, reviewId: Int) {
        sendEvent(
            "ReviewPageMediaSelect",
            Integer.toString(resId),
            Integer.toString(reviewId),
            "",
            "",
            "",
            ""
        )
    }

    override fun onSectionTracked(resId: Int, tag: String, sectionName: String) {
        sendEvent(
            "ResPageTagTapped",
            Integer.toString(resId),
            tag,
            sectionName,
            "",
            "",
            ""
        )
    }

    override fun onLabelTapped(resId: Int, triggerPoint: String) {
        sendEvent(
            "ResReviewsLoaded",
            Integer.toString(resId),
            triggerPoint,
            "",
            "",
            "",
            ""
        )
    }

    override fun onTagSelected(resId: Int, reviewId: Int, sectionName: String) {
        sendEvent(
            "ResReviewsImpressions",
            Integer.toString(resId),
            Integer.toString(reviewId),
            sectionName,
            "",
            "",
            ""
        )
    }

    override fun onRatingCleared(resId: Int, reviewId: Int) {
        sendEvent(
            "ResReviewsReviewTapped",
            Integer.toString(resId),
            Integer.toString(reviewId),
            "",
            "",
            "",
            ""
        )
    }

    /**
     * The boolean becomes text in the value slot, so true is sent as "like" and false as "unlike".
     */
    override fun onTagToggled(resId: Int, reviewId: Int, pageIdentifer: String, liked: Boolean) {
        sendEvent(
            "ResReviewsReviewLiked",
            Integer.toString(resId),
            Integer.toString(reviewId),
            pageIdentifer,
            if (liked) "like" else "unlike",
            "",
            ""
        )
    }

    /**
     * Shares its event name with onTagQuestionAnswered. Here the action slot carries the feedback
     * id and the label carries the page identifier.
     */
    override fun onQuestionAnswered(resId: Int, feedbackId: Int, pageIdentifer: String) {
        sendEvent(
            "ResReviewsReviewShared",
            Integer.toString(resId),
            Integer.toString(feedbackId),
            pageIdentifer,
            "",
            "",
            ""
        )
    }

    /**
     * The action slot holds the index and the label holds the comment text.
     */
    override fun onTagQuestionAnswered(resId: Int, index: Int, comment: String) {
        sendEvent(
            "ResReviewsReviewShared",
            Integer.toString(resId),
            Integer.toString(index),
            comment,
            "",
            "",
            ""
        )
    }

    /**
     * Unlike the restaurant-page helper, category is non-null here, so every event carries an id
     * string there.
     */
    private fun sendEvent(
        eventName: String,
        category: String,
        action: String?,
        label: String?,
        value: String?,
        extra: String?,
        source: String?
    ) {
        // The setters are separate statements on one builder, and send runs only after all seven
        // fields are set.
        val request = EventRequest.builder()
        request.setEventName(eventName)
        request.setCategory(category)
        request.setAction(action)
        request.setLabel(label)
        request.setValue(value)
        request.setExtra(extra)
        request.setSource(source)
        request.send()
    }
}
