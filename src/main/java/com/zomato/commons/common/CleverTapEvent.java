/*
 * Names and assembles CleverTap events. String constants give event and property names, a
 * CleverTapEvent pairs one event name with a property map, and ProfilePropertiesMap builds user
 * profile attributes under fixed keys. The constructor always stores location first. Chained calls
 * to addProperty, addProperties, setPlace and setLocation then add or overwrite keys in that same
 * map, and getName and getProperties read the result. For any key, the last write wins.
 */
package com.zomato.commons.common;

import android.text.TextUtils;

import java.util.HashMap;

public class CleverTapEvent {

    public static String promoCodeApplied = "Promo_Code_Applied";
    public static String applyPromoCodeTapped = "Apply_Promo_Code_Tapped";
    public static String o2CartPageItemRemoved = "O2_Cart_Page_Item_Removed";
    public static String transactionId = "Transaction_ID";
    public static String subscriptionId = "Subscription_ID";
    public static String resId = "Res_ID";
    public static String text = "Text";
    public static String openNow = "Open_Now";
    public static String goldCartPageViewed = "Gold_Cart_Page_Viewed";
    public static String goldThankYouPageViewed = "Gold_Thank_You_Page_Viewed";

    public static String textImageSnippetType15Tapped = "Text_Image_Snippet_Type_15_Tapped";
    public static String goldMembershipReferralTapped = "Gold_Membership_Referral_Tapped";
    public static String tileText = "Tile_Text";
    public static String buttonText = "Button_Text";
    public static String sectionHeading = "Section_Heading";
    public static String sectionText = "Section_Text";
    public static String o2OtofOptInSuccessful = "O2_OTOF_OPT_IN_SUCCESSFUL";
    public static String o2OtofClaimSuccessful = "O2_OTOF_CLAIM_SUCCESSFUL";
    public static String sourceOfAcquisition = "Source_Of_Acquistion";
    public static String foodHygiene = "Food_Hygine";
    public static String customisationAvailable = "Customisation_Available";

    public static final Object collectionTap = "collection_tap";
    public static final Object eventsTapped = "Events_Tapped";

    private HashMap<String, Object> properties;
    private String name;

    /**
     * A HashMap whose fluent setters each put one profile attribute under a fixed key and return
     * the same map so calls chain; for example, new
     * ProfilePropertiesMap().identity(42).name(n).cityId(4) holds Identity, Name and City_ID.
     */
    public static class ProfilePropertiesMap extends HashMap<String, Object> {
        /**
         * Both identity overloads write the Identity key, so a later call replaces an earlier one
         * whether it passed an int or a String.
         */
        public ProfilePropertiesMap identity(int identity) {
            put("Identity", identity);
            return this;
        }

        public ProfilePropertiesMap identity(final String identity) {
            put("Identity", identity);
            return this;
        }

        public ProfilePropertiesMap name(final String name) {
            put("Name", name);
            return this;
        }

        public ProfilePropertiesMap email(final String email) {
            put("Email", email);
            return this;
        }

        public ProfilePropertiesMap phone(final String phone) {
            put("Phone", phone);
            return this;
        }

        public ProfilePropertiesMap pushPermission(final boolean enabled) {
            put("MSG_Push", enabled);
            return this;
        }

        public ProfilePropertiesMap photo(final String photo) {
            put("Photo", photo);
            return this;
        }

        public ProfilePropertiesMap cityId(final int cityId) {
            put("City_ID", cityId);
            return this;
        }

        public ProfilePropertiesMap placeId(final String placeId) {
            put("Place_ID", placeId);
            return this;
        }

        public ProfilePropertiesMap currentLat(final double lat) {
            put("Current_Latitude", lat);
            return this;
        }

        public ProfilePropertiesMap currentLon(final double lon) {
            put("Current_Longitude", lon);
            return this;
        }

        public ProfilePropertiesMap isGoldMember(final boolean isGoldMember) {
            put("Is_Gold_Member", isGoldMember);
            return this;
        }

        public ProfilePropertiesMap isPiggyBankMember(final boolean isPiggyBankMember) {
            put("Is_PiggyBank_Member", isPiggyBankMember);
            return this;
        }

        public ProfilePropertiesMap isTreatsMember(final boolean isTreatsMember) {
            put("Is_Treats_Member", isTreatsMember);
            return this;
        }

        public ProfilePropertiesMap acquisitionSource(final String acquisitionSource) {
            put("Acquisition_Source", acquisitionSource);
            return this;
        }

        public ProfilePropertiesMap acquisition_Date(final String acquisitionDate) {
            put("Acquisition_Date", acquisitionDate);
            return this;
        }

        public ProfilePropertiesMap pbWalletBalance(final int pbWalletBalance) {
            put("PB_Wallet_Balance", pbWalletBalance);
            return this;
        }

        public ProfilePropertiesMap orders(final int orders) {
            put("Orders", orders);
            return this;
        }
    }

    /**
     * Location keys are written here, so properties is non-null from construction on and every
     * event starts with Current_Latitude, Current_Longitude and City_ID.
     */
    public CleverTapEvent(String eventName, double lat, double lon, int cityId) {
        name = eventName;
        setLocation(lat, lon, cityId);
    }

    public CleverTapEvent addProperty(String propName, Object propValue) {
        if (properties == null) {
            properties = new HashMap<>();
        }

        // A null value is stored as an empty string, so this method never puts null into the map;
        // for example, addProperty(resId, null) maps Res_ID to "".
        properties.put(propName, propValue == null ? "" : propValue);
        return this;
    }

    public CleverTapEvent addProperties(HashMap<String, Object> properties) {
        if (this.properties == null) {
            this.properties = new HashMap<>();
        }

        if (properties != null) {
            // Entries are copied as given, unlike addProperty, so null values in the argument stay
            // null. A null argument adds nothing, and keys already present, including the location
            // keys, are overwritten.
            this.properties.putAll(properties);
        }

        return this;
    }

    public CleverTapEvent setPlace(String placeName, String placeId) {
        if (properties == null) {
            properties = new HashMap<>();
        }

        // Name and id are each added only when non-null and non-empty, so an empty value leaves
        // any earlier Place_Name or Place_ID in place rather than clearing it.
        if (!TextUtils.isEmpty(placeName)) {
            properties.put("Place_Name", placeName);
        }

        if (!TextUtils.isEmpty(placeId)) {
            properties.put("Place_ID", placeId);
        }

        return this;
    }

    /**
     * Overwrites the three location keys the constructor set. For example, after construction with
     * (12.9, 77.6, 4), setLocation(13.0, 77.5, 5) leaves City_ID as 5.
     */
    public CleverTapEvent setLocation(double lat, double lon, int cityId) {
        if (properties == null) {
            properties = new HashMap<>();
        }

        properties.put("Current_Latitude", lat);
        properties.put("Current_Longitude", lon);
        properties.put("City_ID", cityId);

        return this;
    }

    /**
     * Returns the live map, not a copy, so changes the caller makes change this event.
     */
    public HashMap<String, Object> getProperties() {
        return properties;
    }

    public String getName() {
        return name;
    }

}
