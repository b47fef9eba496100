package com.application.zomato.tracking2;

import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.zomato.zdatakit.restaurantModals.KeyValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's own analytics events, sent through Jumbo.
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    /**
     * An event with only its name.
     */
    public static void trackEvent(String eventName) {
        JumboTracker.logEventDefault(EventRequest.builder().setEventName(eventName).build());
    }

    /**
     * An event with its name and up to three details: category, action and label, in that order.
     */
    public static void track(String eventName, String category, String action, String label) {
        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName(eventName)
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    /**
     * An order started from a deep link: the link's user trace and the restaurant's id.
     */
    public static void trackO2InitiatedViaDeeplink(String userTrace, int resId) {
        track("O2InitiatedViaDeeplink", userTrace, String.valueOf(resId), null);
    }

    /**
     * A restaurant row of a list (the brand page): the restaurant's id, its position and the
     * list's top offset as category, action and label, its timing as value and its distance as
     * extra; delivery, entity, place and the count of restaurants delivering now as the numbered
     * params from 7.
     */
    public static void trackItemEvent(String eventName, String resId, int position, int topOffset, String timing,
            String distance, boolean hasOnlineDelivery, int entityId, String entityType, String placeId,
            String placeName, String placeType, String deliveringNowCount) {
        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName(eventName)
                .setCategory(resId)
                .setAction(String.valueOf(position))
                .setLabel(String.valueOf(topOffset))
                .setValue(timing)
                .setExtra(distance)
                .putParam(7, String.valueOf(hasOnlineDelivery))
                .putParam(8, String.valueOf(entityId))
                .putParam(9, entityType)
                .putParam(10, placeId)
                .putParam(11, placeName)
                .putParam(12, placeType)
                .putParam(13, deliveringNowCount)
                .build());
    }

    /**
     * A rating or review posted from the upload service: the restaurant's id as the category. The
     * O2 events are the delivery ratings (H1, H2), with or without photos.
     */
    public static void trackRatingSuccess(String resId) {
        track("RatingSuccess", resId, null, null);
    }

    public static void trackReviewSuccessWithPhoto(String resId) {
        track("ReviewSuccessWithPhoto", resId, null, null);
    }

    public static void trackReviewSuccessNoPhoto(String resId) {
        track("ReviewSuccessNoPhoto", resId, null, null);
    }

    public static void trackO2RatingH1WithPhoto(String resId) {
        track("O2RatingH1WithPhoto", resId, null, null);
    }

    public static void trackO2RatingH2WithPhoto(String resId) {
        track("O2RatingH2WithPhoto", resId, null, null);
    }

    public static void trackO2RatingH1NoPhoto(String resId) {
        track("O2RatingH1NoPhoto", resId, null, null);
    }

    public static void trackO2RatingH2NoPhoto(String resId) {
        track("O2RatingH2NoPhoto", resId, null, null);
    }

    /**
     * The brand page's order-now button on a restaurant row.
     */
    public static void trackBrandPageOrderNowClick(int resId) {
        trackEventWithCount("BrandPageOrderNowClick", resId);
    }

    /**
     * An event with one number (an id or a count) as its category.
     */
    public static void trackEventWithCount(String eventName, int count) {
        track(eventName, String.valueOf(count), null, null);
    }

    /**
     * The phone verification events: the source of the flow, the number entered and the error
     * shown, if any.
     */
    public static void trackEventWithDetails(String eventName, String source, String phoneNumber, String errorMessage) {
        track(eventName, source, phoneNumber, errorMessage);
    }

    /**
     * An ad's impression, with the key-value pairs that the server sent for it; nothing for an
     * item without ad data.
     */
    public static void trackJadImpression(List<KeyValue> adsMetaData) {
        trackJad(adsMetaData, "impression");
    }

    /**
     * A tap on an ad.
     */
    public static void trackJadClick(List<KeyValue> adsMetaData) {
        trackJad(adsMetaData, "click");
    }

    /**
     * The ads that a list response carried, as they are served.
     */
    public static void trackJadServe(List<KeyValue> adsMetaData) {
        trackJad(adsMetaData, "serve");
    }

    private static void trackJad(List<KeyValue> adsMetaData, String action) {
        if (adsMetaData == null || adsMetaData.isEmpty()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        for (KeyValue keyValue : adsMetaData) {
            if (keyValue != null) {
                map.put(keyValue.getKey(), keyValue.getValue());
            }
        }
        map.put("action", action);
        JumboTracker.logStringMapWithExtra("jadtracking", map, "", "");
    }

    /**
     * An event that the server names for a tile of the dining home (its impression or tap); nothing
     * when the server sent no name.
     */
    public static void trackLocationEvent(String eventName) {
        if (eventName == null || eventName.isEmpty()) {
            return;
        }
        trackEvent(eventName);
    }

    /**
     * A cuisine tile seen, with the cuisine's value and the tile's position.
     */
    public static void trackCuisineImpression(String cuisineValue, int position) {
        track("cuisine_impression", cuisineValue, String.valueOf(position), "");
    }

    /**
     * A tap on a cuisine tile, with the cuisine's value and the tile's position.
     */
    public static void trackCuisineClick(String cuisineValue, int position) {
        track("cuisine_click", cuisineValue, String.valueOf(position), "");
    }

    /**
     * A restaurant of an expanded collection card seen: the card, the restaurant, its index in the
     * card and the card's index.
     */
    public static void trackCollectionExpandedImpression(String cardId, int resId, int itemIndex, int cardIndex) {
        trackCollectionExpanded("collection_expanded_impression", cardId, resId, itemIndex, cardIndex);
    }

    /**
     * A tap on a restaurant of an expanded collection card.
     */
    public static void trackCollectionExpandedClick(String cardId, int resId, int itemIndex, int cardIndex) {
        trackCollectionExpanded("collection_expanded_click", cardId, resId, itemIndex, cardIndex);
    }

    private static void trackCollectionExpanded(String eventName, String cardId, int resId, int itemIndex, int cardIndex) {
        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName(eventName)
                .setCategory(cardId)
                .setAction(String.valueOf(resId))
                .setLabel(String.valueOf(itemIndex))
                .setValue(String.valueOf(cardIndex))
                .build());
    }
}
