/*
 * Maps the server's card-type strings to enum constants. A static block fills a HashMap keyed by
 * each constant's string when the class initialises, and getType(String) looks the string up
 * there. Any string that isn't an exact key, null included, comes back as INVALID instead of null.
 */
package com.application.zomato.nitro.home.data;

import java.util.HashMap;
import java.util.Map;

public enum  HomeCardType {

    COLLECTION("CARD_TYPE_COLLECTIONS_SCROLLER"),
    CUISINE("CARD_TYPE_CUISINE_SCROLLER"),
    SINGLE("CARD_TYPE_SINGLE_CARD"),
    BRAND("CARD_TYPE_BRANDTILE_SCROLLER"),
    RESTAURANT("CARD_TYPE_RESTAURANT_SCROLLER"),
    AD("CARD_TYPE_AD_ITEM_SCROLLER"),
    EXPANDED_COLLECTION("EXPANDED_COLLECTION_TYPE_RECOMMENDATION_CARD"),
    VIDEOS("CARD_TYPE_LOCATION_VIDEOS_SCROLLER"),
    INFINITY("CARD_TYPE_OVERLAY_RESTAURANT_SCROLLER"),
    INVALID("");

    HomeCardType(String type) { this.type = type; }

    public String getType() {
        return this.type;
    }

    private String type;
    /**
     * Filled once at class initialisation; a later constant with a duplicate string would
     * overwrite the earlier mapping.
     */
    private static Map<String, HomeCardType> typeLookup = new HashMap<String, HomeCardType>();

    static { for(HomeCardType type : HomeCardType.values()) { typeLookup.put(type.getType(), type); } }

    /**
     * Matching is exact and case-sensitive, so "CARD_TYPE_SINGLE_CARD" gives SINGLE and
     * "card_type_single_card" gives INVALID.
     */
    public static HomeCardType getType(String type) {
        try {
            HomeCardType typeEnum =  typeLookup.get(type);
            return typeEnum != null ? typeEnum : INVALID;

        } catch(Exception e) {
            return INVALID;
        }
    }

}
