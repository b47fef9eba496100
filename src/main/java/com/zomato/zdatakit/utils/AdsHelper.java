package com.zomato.zdatakit.utils;

import com.zomato.zdatakit.restaurantModals.KeyValue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the analytics payload of an ad from its metadata.
 */
public class AdsHelper {

    /**
     * Insertion-ordered: top_id and screen first, then every metadata pair; a pair with a null key
     * is left out, and a repeated key keeps its last value.
     */
    public static Map<String, String> buildJumboPayload(String topId, String screen, List<KeyValue> adsMetaData) {
        Map<String, String> payload = new LinkedHashMap<>();
        payload.put("top_id", topId);
        payload.put("screen", screen);
        // A null list gives a payload of only top_id and screen.
        if (adsMetaData != null) {
            for (KeyValue pair : adsMetaData) {
                if (pair != null && pair.getKey() != null) {
                    // A metadata key named top_id or screen overwrites the value put above but
                    // keeps its first position in the order.
                    payload.put(pair.getKey(), pair.getValue());
                }
            }
        }
        return payload;
    }
}
