/*
 * Gson-mapped city record holding identity, country and state details, currency formatting,
 * coordinates and many feature flags. Flags arrive as Int values and default to 0 when a key is
 * missing. Some flags are public and can be read raw. Others are private and readable only through
 * Boolean functions that test for exactly 1. Latitude and longitude are kept as private strings
 * and exposed only through getters that parse them to Double.
 */
package com.library.zomato.ordering.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class City : Serializable {
    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("name")
    @Expose
    var name: String = ""

    @SerializedName("country_id")
    @Expose
    var countryId: Int = 0

    @SerializedName("country_name")
    @Expose
    var countryName: String? = null

    @SerializedName("country_flag_url")
    @Expose
    var countryFlagUrl: String? = null

    @SerializedName("currency")
    @Expose
    var currency: String? = null

    @SerializedName("state_id")
    @Expose
    var stateId: Int = 0

    @SerializedName("state_name")
    @Expose
    var stateName: String? = null

    @SerializedName("state_code")
    @Expose
    var stateCode: String? = null

    @SerializedName("is_state")
    @Expose
    var isState: Int = 0

    /**
     * Coordinates are held as raw strings; getLatitude and getLongitude are the only readers and
     * convert them on each call.
     */
    @SerializedName("latitude")
    @Expose
    private var latitude: String? = null

    @SerializedName("longitude")
    @Expose
    private var longitude: String? = null

    @SerializedName("discovery_enabled")
    @Expose
    var discoveryEnabled: Int = 0

    @SerializedName("has_collections")
    @Expose
    var hasCollections: Int = 0

    @SerializedName("cft_ranges")
    @Expose
    var cftRanges: String? = null

    @SerializedName("hero_image")
    @Expose
    var heroImage: String? = null

    @SerializedName("use_numeric_cft")
    @Expose
    var useNumericCft: Int = 0

    @SerializedName("currency_symbol")
    @Expose
    var currencySymbol: String? = null

    @SerializedName("currency_affix")
    @Expose
    var currencyAffix: String? = null

    @SerializedName("has_daily_menus")
    @Expose
    private var hasDailyMenus: Int = 0

    @SerializedName("filter_chains")
    @Expose
    var filterChains: Int = 0

    @SerializedName("should_experiment_with")
    @Expose
    var shouldExperimentWith: Int = 0

    @SerializedName("has_ola")
    @Expose
    var hasOla: Int = 0

    @SerializedName("is_user_city_red")
    @Expose
    var isUserCityRed: Int = 0

    @SerializedName("has_red")
    @Expose
    private var hasRed: Int = 0

    @SerializedName("has_new_ad_format")
    @Expose
    var hasNewAdFormat: Int = 0

    @SerializedName("use_miles")
    @Expose
    private var useMiles: Int = 0

    @SerializedName("has_careem")
    @Expose
    var hasCareem: Int = 0

    /**
     * The element type is Any, so Gson fills this list with its generic types: JSON objects become
     * maps and numbers become Double.
     */
    @SerializedName("categories")
    @Expose
    var categories: List<Any>? = null

    @SerializedName("online_ordering_support")
    @Expose
    private var onlineOrderingSupport: Int = 0

    @SerializedName("enable_chat_support")
    @Expose
    private var enableChatSupport: Int = 0

    @SerializedName("has_uber")
    @Expose
    var hasUber: Int = 0

    @SerializedName("has_pyd")
    @Expose
    var hasPyd: Int = 0

    @SerializedName("has_videos_tab")
    @Expose
    var hasVideosTab: Int = 0

    @SerializedName("show_table_booking")
    @Expose
    var showTableBooking: Int = 0

    @SerializedName("has_table_booking")
    @Expose
    private var hasTableBooking: Int = 0

    @SerializedName("show_leader_board")
    @Expose
    private var showLeaderBoard: Int = 0

    @SerializedName("has_table_finder")
    @Expose
    private var hasTableFinder: Int = 0

    @SerializedName("has_nye_events")
    @Expose
    var hasNyeEvents: Int = 0

    /**
     * Each flag check below is true only when the stored Int equals 1. A missing key keeps the
     * default 0, and any other value, such as 2 or -1, also reads as false.
     */
    fun isChatSupportEnabled(): Boolean {
        return this.enableChatSupport == 1
    }

    /**
     * Reads the public hasNewAdFormat field, which callers can also read directly as an Int.
     */
    fun hasNewAdsFormat(): Boolean {
        return this.hasNewAdFormat == 1
    }

    fun hasTableFinder(): Boolean {
        return this.hasTableFinder == 1
    }

    fun hasTableBooking(): Boolean {
        return this.hasTableBooking == 1
    }

    fun hasRed(): Boolean {
        return this.hasRed == 1
    }

    fun useMiles(): Boolean {
        return this.useMiles == 1
    }

    fun showLeaderboard(): Boolean {
        return this.showLeaderBoard == 1
    }

    fun hasDailyMenus(): Boolean {
        return this.hasDailyMenus == 1
    }

    fun hasOnlineOrdering(): Boolean {
        return this.onlineOrderingSupport == 1
    }

    /**
     * Parses the private latitude string on every call and falls back to 0.0 for null or
     * unparseable text. For example, "12.97" gives 12.97 and "abc" gives 0.0, so a failed parse
     * looks the same as a real zero.
     */
    fun getLatitude(): Double {
        var latFloat = 0.0
        try {
            // parseDouble trims surrounding whitespace, so " 12.5 " still parses. A
            // NumberFormatException is swallowed and leaves the 0.0 default in place.
            if (latitude != null) latFloat = java.lang.Double.parseDouble(latitude)
        } catch (ignore: NumberFormatException) {
        }
        return latFloat
    }

    /**
     * Uses the same parsing and the same 0.0 fallback as getLatitude, applied to the longitude
     * string.
     */
    fun getLongitude(): Double {
        var longFloat = 0.0
        try {
            if (longitude != null) longFloat = java.lang.Double.parseDouble(longitude)
        } catch (ignore: NumberFormatException) {
        }
        return longFloat
    }
}
