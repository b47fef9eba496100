package com.application.zomato.tracking2;

import android.content.Context;

import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.library.zomato.ordering.restaurant.data.UploadObject;

/**
 * The review upload's events: the submit tap, its success (with the time it took) or failure, and a
 * retry from the upload notification. Each names the restaurant, the rating and the review's
 * upload id when the upload is known.
 */
public final class ReviewTracker {

    private ReviewTracker() {
    }

    /**
     * Sends the event name only; the context is not used.
     */
    public static void trackReviewSubmitClicked(Context context) {
        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName("ReviewSubmitTapped")
                .build());
    }

    public static void trackReviewSubmitSuccess(Context context, long timeTakenMillis, UploadObject uploadObject) {
        // The duration goes as a decimal string of milliseconds in the extra.
        track("ReviewSubmitSuccess", uploadObject, String.valueOf(timeTakenMillis));
    }

    public static void trackReviewSubmitFailed(Context context, UploadObject uploadObject) {
        track("ReviewSubmitFailed", uploadObject, null);
    }

    public static void trackReviewRetryClicked(Context context, UploadObject uploadObject, String source) {
        track("ReviewRetryTapped", uploadObject, source);
    }

    private static void track(String eventName, UploadObject uploadObject, String extra) {
        EventRequest.Builder builder = EventRequest.builder()
                .setEventName(eventName)
                .setExtra(extra);
        // Without an upload, only the name and the extra are sent.
        if (uploadObject != null) {
            // Restaurant id, rating and upload id are all sent as strings.
            builder.setCategory(String.valueOf(uploadObject.resId))
                    .setAction(String.valueOf(uploadObject.rating))
                    .setLabel(String.valueOf(uploadObject.uploadId));
        }
        JumboTracker.logEventDefault(builder.build());
    }
}
