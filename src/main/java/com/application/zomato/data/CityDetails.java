/*
 * Holds one city's settings as Gson fields mapped from snake_case JSON keys, and turns them into
 * booleans, numbers and label arrays for callers. Most feature switches are stored as ints where
 * only 1 means on: each boolean getter compares with 1, and each setter writes 1 or 0. Coordinates
 * are stored as text and parsed on every read. The cft_ranges value is a JSON string that four
 * methods parse afresh on each call, each into a fixed array of four slots. Container lets Gson
 * read a city nested under a "suggestion" key.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CityDetails implements Serializable {

    @Expose()
    @SerializedName(value = "enable_chat_support")
    private int enableChatSupport;

    /**
     * Reads the int field declared just below. Only the value 1 yields true, so 0, 2 or a missing
     * key all read as false.
     */
    public boolean isUserCityRed() {
        return isUserCityRed == 1;
    }

    @Expose()
    @SerializedName(value = "is_user_city_red")
    int isUserCityRed;

    @Expose()
    @SerializedName(value = "use_numeric_cft")
    int useNumericCft = 0;

    @Expose()
    @SerializedName(value = "filter_chains")
    int filter_chains = 0;

    @Expose()
    @SerializedName(value = "has_daily_menus")
    int hasDailyMenus = 0;

    @Expose()
    @SerializedName(value = "open_tab_support")
    int hasOpenTabSupport = 0;

    @Expose()
    @SerializedName(value = "id")
    int id = 0;

    @Expose()
    @SerializedName(value = "name")
    String name = "";

    /**
     * Unlike most fields, countryId and the two strings below start with non-empty defaults. Gson
     * builds this object through the no-argument constructor, so these values survive when the
     * JSON lacks the key.
     */
    @Expose()
    @SerializedName(value = "country_id")
    int countryId = 1;

    @Expose()
    @SerializedName(value = "has_red")
    int hasRed = 0;

    @Expose()
    @SerializedName(value = "country_name")
    String countryName = "India";

    @Expose()
    @SerializedName(value = "currency")
    String currency = "Rs.";

    /**
     * Stored as text with default "0". getLatitude parses it and setLatitude formats into it, so a
     * double never lives in the field.
     */
    @Expose()
    @SerializedName(value = "latitude")
    String latitude = "0";

    @Expose()
    @SerializedName(value = "longitude")
    String longitude = "0";

    @Expose()
    @SerializedName(value = "use_miles")
    int useMiles = 0;

    @Expose()
    @SerializedName(value = "has_pyd")
    int hasPYD = 0;

    @Expose()
    @SerializedName(value = "has_uber")
    int hasUber = 0;


    @Expose()
    @SerializedName(value = "has_nye_events")
    int hasNyeEvents = 0;

    @Expose()
    @SerializedName(value = "cft_ranges")
    String cftString = "";

    @Expose()
    @SerializedName(value = "has_table_booking")
    int hasTableBooking = 0;

    @Expose()
    @SerializedName(value = "show_table_booking")
    int showTableBooking = 0;

    /**
     * Holds the word "prefix" or "suffix", not a boolean. isCurrencySuffix treats any text other
     * than exactly "suffix", such as "Suffix", as prefix.
     */
    @Expose()
    @SerializedName(value = "currency_affix")
    String isCurrencySuffix = "prefix";

    @Expose()
    @SerializedName(value = "online_ordering_support")
    int hasOnlineOrdering = 0;

    @Expose()
    @SerializedName(value = "is_state")
    int isState = 0;

    @Expose()
    @SerializedName(value = "state_id")
    int stateId = 0;

    @Expose()
    @SerializedName(value = "state_name")
    String stateName = "";

    @Expose()
    @SerializedName(value = "state_code")
    String stateCode = "";

    /**
     * Defaults to 1 rather than 0, so a missing has_collections key leaves this flag on.
     */
    @Expose()
    @SerializedName(value = "has_collections")
    int hasCollections = 1;

    @Expose
    @SerializedName(value = "hero_image")
    String cityImage = "";

    @Expose()
    @SerializedName(value = "has_new_ad_format")
    int hasNewAdsFormat = 0;

    @Expose()
    @SerializedName(value = "has_table_finder")
    int hasTableFinder = 0;

    public boolean hasRed() {
        return hasRed == 1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Parses the stored text on each call. A non-numeric value throws NumberFormatException and a
     * null one throws NullPointerException, and neither is caught here.
     */
    public double getLatitude() {
        return Double.parseDouble(latitude);
    }

    /**
     * Formats with String.valueOf, so 12.5 is stored as "12.5" and getLatitude returns 12.5 again.
     */
    public void setLatitude(double latitude) {
        this.latitude = String.valueOf(latitude);
    }

    public boolean isState() {
        return isState == 1;
    }

    public void setState(boolean state) {
        if (state)
            isState = 1;
        else
            isState = 0;
    }

    /**
     * Calls equals on the stored text, so a null value from JSON would throw here. Only the exact
     * lowercase "suffix" returns true.
     */
    public boolean isCurrencySuffix() {
        if (isCurrencySuffix.equals("suffix"))
            return true;
        else
            return false;
    }

    public void setCurrencySuffix(boolean currencySuffix) {

        if (currencySuffix) {
            isCurrencySuffix = "suffix";
        }
        else {
            isCurrencySuffix = "prefix";
        }
    }

    public boolean hasOpenTabSupport() {
        return hasOpenTabSupport == 1;
    }

    public void setOpenTabSupport(boolean hasOpenTabSupport) {
        if (hasOpenTabSupport)
            this.hasOpenTabSupport = 1;
        else
            this.hasOpenTabSupport = 0;
    }

    public boolean hasDailyMenus() {
        return hasDailyMenus == 1;
    }

    public void setDailyMenus(boolean dailyMenus) {
        if (dailyMenus)
            hasDailyMenus = 1;
        else
            hasDailyMenus = 0;
    }

    public boolean hasUber() {
        return hasUber == 1;
    }

    public void setHasUber(boolean hasUber) {
        if (hasUber)
            this.hasUber = 1;
        else
            this.hasUber = 0;
    }

    public boolean hasFilterChains() {
        return filter_chains == 1;
    }

    public void setFilterChains(boolean filterChains) {
        if (filterChains)
            this.filter_chains = 1;
        else
            this.filter_chains = 0;
    }

    public boolean hasPYD() {
        return hasPYD == 1;
    }

    public void setHasPYD(boolean hasPYD) {
        if (hasPYD)
            this.hasPYD = 1;
        else
            this.hasPYD = 0;
    }

    public boolean isUseMiles() {
        return useMiles == 1;
    }

    public void setUseMiles(boolean useMiles) {
        if (useMiles)
            this.useMiles = 1;
        else
            this.useMiles = 0;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Collects the label of each cft range into a four-slot array. Ranges are looked up by the
     * string keys "1", "2" and so on, up to the number of keys in the object, so they must be
     * numbered from 1 without gaps. Example: {"1":{"label":"A"},"2":{"label":"B"}} gives
     * ["A","B",null,null]; slots never reached stay null.
     */
    public String[] getCftText() {
        String[] cftStrings = new String[4];

        try {
            JSONObject jsonObject = new JSONObject(cftString);
            int keys = jsonObject.length();
            for (int i = 0; i < keys; i++) {
                String value = jsonObject.getJSONObject("" + (i + 1)).getString("label");
                cftStrings[i] = value;
                // Stops after the fourth range, index 3, so more than four ranges never overflow
                // the four-slot array.
                if (i == 3)
                    break;
            }
        } catch (JSONException e) {
        }

        // Any JSONException is swallowed, such as cftString not being a JSON object or a numbered
        // key or label being absent. The caller gets whatever slots were filled before the
        // failure.
        return cftStrings;
    }

    /**
     * Builds currency-prefixed band labels from each range's min and max. Every range except the
     * last key reads "min to max", and the last reads "min + ". With currency "Rs.", ranges
     * {"1":{"min":"0","max":"300"},"2":{"min":"300","max":"600"}} give ["Rs.0 to Rs.300","Rs.300 +
     * ",null,null].
     */
    public String[] getCftTextWithCurrency() {
        String[] cftStrings = new String[4];
        try {
            JSONObject jsonObject = new JSONObject(cftString);
            int keys = jsonObject.length();
            for (int i = 0; i < keys; i++) {
                String minLabel = currency + jsonObject.getJSONObject("" + (i + 1)).getString("min");
                String maxLabel = currency + jsonObject.getJSONObject("" + (i + 1)).getString("max");
                String label;
                // Compares with the total key count, not with the four-slot cap, so with five or
                // more ranges the fourth slot still uses the "to" form.
                if (i < (keys - 1))
                    label = minLabel + " to " + maxLabel;
                else
                    label = minLabel + " + ";

                cftStrings[i] = label;
                if (i == 3)
                    break;
            }
        } catch (JSONException e) {
        }

        return cftStrings;
    }

    /**
     * Reads each range's max as an int into a four-slot array. Slots never filled stay 0, as do
     * all slots when parsing fails at the first range, so a 0 may mean either a real bound or no
     * data.
     */
    public int[] getCftMax() {
        int[] cftMax = new int[4];
        try {
            JSONObject jsonObject = new JSONObject(cftString);
            int keys = jsonObject.length();
            for (int i = 0; i < keys; i++) {
                int value = jsonObject.getJSONObject("" + (i + 1)).getInt("max");
                cftMax[i] = value;
                if (i == 3)
                    break;
            }
        } catch (JSONException e) {
        }

        return cftMax;
    }

    /**
     * Mirrors getCftMax for each range's min, with the same numbering, the same four-slot cap and
     * 0 for unfilled slots.
     */
    public int[] getCftMin() {
        int[] cftMin = new int[4];
        try {
            JSONObject jsonObject = new JSONObject(cftString);
            int keys = jsonObject.length();
            for (int i = 0; i < keys; i++) {
                int value = jsonObject.getJSONObject("" + (i + 1)).getInt("min");
                cftMin[i] = value;
                if (i == 3)
                    break;
            }
        } catch (JSONException e) {
        }

        return cftMin;
    }

    public double getLongitude() {
        return Double.parseDouble(longitude);
    }

    public void setLongitude(double longitude) {
        this.longitude = String.valueOf(longitude);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The boolean argument is not read; both overloads return the same name.
     */
    public String getName(boolean withZomato) {
        return name;
    }

    public boolean hasOnlineOrdering() {
        return hasOnlineOrdering == 1;
    }

    public void setHasOnlineOrdering(boolean hasOnlineOrdering) {
        if (hasOnlineOrdering)
            this.hasOnlineOrdering = 1;
        else
            this.hasOnlineOrdering = 0;
    }

    public boolean hasTableBooking() {
        return hasTableBooking == 1;
    }

    public void setHasTableBooking(boolean hasTableBooking) {
        if (hasTableBooking)
            this.hasTableBooking = 1;
        else
            this.hasTableBooking = 0;
    }

    public boolean showTableBooking() {
        return showTableBooking == 1;
    }

    public void setShowTableBooking(boolean showTableBooking) {
        if (showTableBooking)
            this.showTableBooking = 1;
        else
            this.showTableBooking = 0;
    }

    public boolean isUseNumericCft() {
        return useNumericCft == 1;
    }

    public void setUseNumericCft(boolean useNumericCft) {
        if (useNumericCft)
            this.useNumericCft = 1;
        else
            this.useNumericCft = 0;
    }

    public String getCityImage() {
        return cityImage;
    }

    public void setCityImage(String cityImage) {
        this.cityImage = cityImage;
    }

    /**
     * Defaults to 1, so showLeaderBoard returns true unless the JSON sets another value.
     */
    @Expose
    @SerializedName(value = "show_leader_board")
    private int showLeaderBoard = 1;
    public boolean showLeaderBoard() {
        return showLeaderBoard == 1;
    }

    public boolean isNewAdsFormat() {
        return hasNewAdsFormat == 1;
    }

    public boolean hasTableFinder() {
        return hasTableFinder == 1;
    }

    /**
     * Gson target for a payload whose city sits under the "suggestion" key. getCityDetails returns
     * null when that key is absent.
     */
    public static class Container implements Serializable {

        @Expose()
        @SerializedName(value = "suggestion")
        CityDetails cityDetails;

        public CityDetails getCityDetails() {
            return cityDetails;
        }

        /**
         * Assigns the wrapped CityDetails that getCityDetails returns.
         */
        public void setRestaurant(CityDetails cityDetails) {
            this.cityDetails = cityDetails;
        }
    }

    @Expose
    @SerializedName(value = "add_button_order_text")
    String plusOrderText = "";

    public String getPlusOrderText() {
        return plusOrderText;
    }

    /**
     * enableChatSupport has no initializer, so it is 0 and this returns false when the key is
     * missing.
     */
    public boolean isEnableChatSupport() {
        return enableChatSupport == 1;
    }
}
