/*
 * Models a curated restaurant collection. Its id, title, description, images, counts, bookmark
 * state, type and deeplink come from JSON keys, while localized texts, weather and time-of-day
 * hints, tile sizes and sponsored image data are set through setters. When asked to localize,
 * getTitle and getDescription pick a translation for the device's default Locale and fall back to
 * the base text when no match is non-blank. Bookmark state is stored as an int and exposed as a
 * boolean, and setting the timing slot key also derives its numeric slot. Container wraps one
 * collection under the "user_collection" key.
 */
package com.zomato.zdatakit.restaurantModals;

import android.text.TextUtils;

import com.zomato.zdatakit.userModals.UserCompact;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

public class ZCollection implements Serializable {

    public static String SEARCH_BASED = "search_based";
    public static String EVENT = "EVENT";

    @Expose
    @SerializedName(value = "user_collection_id")
    int id = 0;

    @Expose
    @SerializedName(value = "name")
    String title = "";

    @Expose
    @SerializedName(value = "share_url")
    String shareUrl = "";

    @Expose
    @SerializedName(value = "description")
    String description = "";

    String shortDescription = "" ;

    /**
     * Unlike the other localized descriptions, description_pl has no initializer and neither
     * constructor sets it, so it starts null; getDescription tolerates that through emptyIfNull.
     */
    String description_pl;

    @Expose
    @SerializedName(value = "image_url")
    String imageUrl = "";

    String seoTitle = "";

    String pageHeading = "";

    @Expose
    @SerializedName(value = "num_restaurants")
    int resCount = 0;

    /**
     * totalRestaurants has a getter but no setter, so only JSON reading or code in this class
     * assigns it. resCount, from "num_restaurants", is the separate count that does have a setter.
     */
    @Expose
    @SerializedName(value = "total_restaurants")
    int totalRestaurants;

    @Expose
    @SerializedName(value = "num_bookmarks")
    int bookmarkCount = 0;

    @Expose
    @SerializedName(value = "tags")
    String tags = "";

    int fontType = 0;

    long lastUpdated = 0;

    /**
     * Stored as an int to match the JSON "is_bookmarked" value; setIsBookmarked writes only 0 or
     * 1.
     */
    @Expose
    @SerializedName(value = "is_bookmarked")
    int isBookmarked = 0;

    /**
     * The user from the "user" JSON key; it starts null and can be replaced through
     * setCollectionUser.
     */
    @Expose
    @SerializedName(value = "user")
    UserCompact collectionUser = null;

    /**
     * Localized titles, each starting as an empty string; getTitle(true) chooses among them by the
     * default Locale's language and country.
     */
    String title_id = "";
    String title_por = "";
    String title_pt = "";
    String title_tr = "";
    String title_es = "";
    String title_esCl = "";
    String title_cs = "";
    String title_sk = "";
    String title_pl = "";
    String title_it = "";

    String webViewUrl = "";

    /**
     * The tile size is kept as a string with default "0", and nothing in this class parses it.
     */
    String collectionTileSize = "0";

    /**
     * Sponsored image URL and dimensions default to empty and zero; nothing in this class reads
     * them besides their getters.
     */
    private String sponsoredImageUrl = "";
    private int sponsoredImageHeight = 0;
    private int sponsoredImageWidth = 0;

    public String getSponsoredImageUrl() {
        return sponsoredImageUrl;
    }
    public void setSponsoredImageUrl(String sponsoredImageUrl) {
        this.sponsoredImageUrl = sponsoredImageUrl;
    }
    public int getSponsoredImageWidth() {
        return sponsoredImageWidth;
    }
    public void setSponsoredImageWidth(int sponsoredImageWidht) {
        this.sponsoredImageWidth = sponsoredImageWidht;
    }
    public int getSponsoredImageHeight() {
        return sponsoredImageHeight;
    }
    public void setSponsoredImageHeight(int sponsoredImageHeight) {
        this.sponsoredImageHeight = sponsoredImageHeight;
    }

    /**
     * getLongTileImage returns this as is, null when absent, with no fallback, unlike the
     * horizontal tile.
     */
    @Expose
    @SerializedName(value = "app_long_tile_url")
    String longTileImage;

    @Expose
    @SerializedName(value = "app_horizontal_tile_url")
    String horizontalTileImage;

    @Expose
    @SerializedName(value = "type")
    String type;

    String description_id = "";
    String description_por = "";
    String description_pt = "";
    String description_tr = "";
    String description_es = "";
    String description_esCl = "";
    String description_cs = "";
    String description_sk = "";
    String description_it = "";

    /**
     * Set to "default" by the no-argument constructor but left null by ZCollection(int), so
     * readers may see either.
     */
    @Expose
    @SerializedName(value = "collection_type")
    String collectionType;   // default, search_based, event

    @Expose
    @SerializedName(value = "deeplink")
    String deeplink;

    public String getProductFooterText() {
        return productFooterText;
    }

    @Expose
    @SerializedName(value = "product_footer_text")
    String productFooterText;

    String searchParam;    //If Collection Type is search_based
    boolean updatedFlag = false;    //If the particular Collection has updated contents
    boolean newFlag = false;

    /**
     * Weather hints are filled through setters and are not read anywhere else in this class.
     */
    float temperatureInCelsius = 0;
    String weatherConditionIconKey = "";
    String weatherConditionText = "";
    String timingSlotKey = "";
    /**
     * Follows timingSlotKey only when the key is stored through setTimingSlotKey;
     * setTimingSlotValue can change it on its own.
     */
    int timingSlotValue = 0;
    String timingSlotText = "";

    String url = "";
    /**
     * Display size starts at 2, while the other numeric fields start at 0.
     */
    int displaySize = 2;

    /**
     * Wraps a collection under the "user_collection" JSON key. The constructor gives it a blank
     * ZCollection, so getCollection is non-null until setCollection stores null or JSON replaces
     * the value.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName(value = "user_collection")
        ZCollection zCollection;

        public Container() {
            zCollection = new ZCollection();
        }

        public ZCollection getCollection() {
            return zCollection;
        }

        public void setCollection(ZCollection zCollection) {
            this.zCollection = zCollection;
        }
    }

    /**
     * Resets the text fields to empty strings, sets collectionType to "default" and sets
     * searchParam to "", so those fields hold no null text after this constructor.
     */
    public ZCollection() {
        title = "";
        shareUrl = "";
        imageUrl = "";
        description = "";
        seoTitle = "";
        pageHeading = "";
        tags = "";
        collectionType = "default";
        searchParam = "";
    }

    /**
     * Builds a collection with a known id and marks it bookmarked (isBookmarked = 1). Unlike the
     * no-argument constructor, it leaves collectionType and searchParam null.
     */
    public ZCollection(int id) {
        this.id = id;
        title = "";
        shareUrl = "";
        imageUrl = "";
        description = "";
        seoTitle = "";
        pageHeading = "";
        isBookmarked = 1;
        tags = "";
    }

    public String getUrl() {
        return url;

    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Only a stored 1 gives true; 0, 2 or -1 all give false.
     */
    public boolean getIsBookmarked() {
        if (isBookmarked == 1) {
            return true;
        }

        return false;
    }

    /**
     * Takes a boxed Boolean, so passing null throws a NullPointerException when it is unboxed in
     * the if test.
     */
    public void setIsBookmarked(Boolean isBookmarked) {
        if (isBookmarked) {
            this.isBookmarked = 1;
        } else {
            this.isBookmarked = 0;
        }
    }

    public String  getCollectionTileSize() {
        return collectionTileSize;
    }

    public void setCollectionTileSize(String collectionTileSize) {
        this.collectionTileSize = collectionTileSize;
    }

    public int getDisplaySize() {
        return displaySize;
    }

    public void setdisplaySize(int displaySize) {
        this.displaySize = displaySize;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }

    public UserCompact getCollectionUser() {
        return collectionUser;
    }

    public void setCollectionUser(UserCompact user) {
        this.collectionUser = user;
    }

    public String getTimingSlotText() {
        return timingSlotText;
    }


    public void setTimingSlotText(String timingSlotText) {
        this.timingSlotText = timingSlotText;
    }

    public float getTemperatureInCelsius() {
        return temperatureInCelsius;
    }

    public void setTemperatureInCelsius(float temperatureInCelsius) {
        this.temperatureInCelsius = temperatureInCelsius;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Returns weatherConditionText, the value stored by setWeatherConditionText.
     */
    public String getWeatherConditionTextKey() {
        return weatherConditionText;
    }

    public void setWeatherConditionText(String weatherConditionText) {
        this.weatherConditionText = weatherConditionText;
    }

    public String getWeatherConditionIconKey() {
        return weatherConditionIconKey;
    }

    public void setWeatherConditionIconKey(String weatherConditionIconKey) {
        this.weatherConditionIconKey = weatherConditionIconKey;
    }

    /**
     * Returns the raw key string; the numeric slot derived from it comes from getTimingSlotValue.
     */
    public String getTimingSlotStringKey() {
        return timingSlotKey;
    }

    /**
     * Stores the key and derives timingSlotValue from it: "Dinner" gives 4 and "brunch" gives 0.
     * The key must be non-null, because parseTimingSlot calls equalsIgnoreCase on it.
     */
    public void setTimingSlotKey(String timingSlotKey) {
        this.timingSlotKey = timingSlotKey;
        this.setTimingSlotValue(parseTimingSlot(timingSlotKey));
    }

    public int getTimingSlotValue() {
        return timingSlotValue;
    }

    /**
     * Sets the numeric slot directly without touching timingSlotKey, so after this call the two
     * can disagree.
     */
    public void setTimingSlotValue(int timingSlotValue) {
        this.timingSlotValue = timingSlotValue;
    }

    public boolean isUpdatedFlag() {
        return updatedFlag;
    }

    public void setUpdatedFlag(boolean updatedFlag) {
        this.updatedFlag = updatedFlag;
    }

    public boolean isNewFlag() {
        return newFlag;
    }

    public void setNewFlag(boolean newFlag) {
        this.newFlag = newFlag;
    }

    /**
     * A plain long with no unit or conversion applied in this class; it stays 0 until
     * setLastUpdated is called.
     */
    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(String collectionType) {
        this.collectionType = collectionType;
    }

    public String getSearchParam() {
        return searchParam;
    }

    public void setSearchParam(String searchParam) {
        this.searchParam = searchParam;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getSeoTitle() {
        return seoTitle;
    }

    public void setSeoTitle(String seoTitle) {
        this.seoTitle = seoTitle;
    }

    public String getPageHeading() {
        return pageHeading;
    }

    public void setPageHeading(String pageHeading) {
        this.pageHeading = pageHeading;
    }

    public int getResCount() {
        return resCount;
    }

    public void setResCount(int resCount) {
        this.resCount = resCount;
    }

    public int getTotalRestaurants() {
        return totalRestaurants;
    }

    public int getBookmarkCount() {
        return bookmarkCount;
    }

    public void setBookmarkCount(int bookmarkCount) {
        this.bookmarkCount = bookmarkCount;
    }

    public int getFontType() {
        return fontType;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    public String getTitle_tr() {
        return title_tr;
    }

    public void setTitle_tr(String title_tr) {
        this.title_tr = title_tr;
    }

    public String getTitle_id() {
        return title_id;
    }

    public void setTitle_id(String title_id) {
        this.title_id = title_id;
    }

    public String getTitle_por() {
        return title_por;
    }

    public void setTitle_por(String title_por) {
        this.title_por = title_por;
    }

    public String getTitle_pt() {
        return title_pt;
    }

    public void setTitle_pt(String title_pt) {
        this.title_pt = title_pt;
    }

    public String getDescription_tr() {
        return description_tr;
    }

    public void setDescription_tr(String description_tr) {
        this.description_tr = description_tr;
    }

    public String getDescription_id() {
        return description_id;
    }

    public void setDescription_id(String description_id) {
        this.description_id = description_id;
    }

    public String getDescription_por() {
        return description_por;
    }

    public void setDescription_por(String description_por) {
        this.description_por = description_por;
    }

    public String getDescription_pt() {
        return description_pt;
    }

    public void setDescription_pt(String description_pt) {
        this.description_pt = description_pt;
    }
    public String getTitle_es() {
        return title_es;
    }

    public void setTitle_es(String title_es) {
        this.title_es = title_es;
    }

    public String getTitle_esCl() {
        return title_esCl;
    }

    public void setTitle_esCl(String title_esCl) {
        this.title_esCl = title_esCl;
    }

    public String getDescription_es() {
        return description_es;
    }

    public void setDescription_es(String description_es) {
        this.description_es = description_es;
    }

    public String getDescription_esCl() {
        return description_esCl;
    }

    public void setDescription_esCl(String description_esCl) {
        this.description_esCl = description_esCl;
    }


    public String getTitle_cs() {
        return title_cs;
    }

    public void setTitle_cs(String title_cs) {
        this.title_cs = title_cs;
    }

    public String getTitle_sk() {
        return title_sk;
    }

    public void setTitle_sk(String title_sk) {
        this.title_sk = title_sk;
    }

    public String getDescription_cs() {
        return description_cs;
    }

    public void setDescription_cs(String description_cs) {
        this.description_cs = description_cs;
    }

    public String getDescription_sk() {
        return description_sk;
    }

    public void setDescription_sk(String description_sk) {
        this.description_sk = description_sk;
    }


    /**
     * Returns the base title when Localize is false or no branch matches. Otherwise it checks the
     * default Locale in a fixed order and returns the first matching translation that is non-blank
     * after trim. For example, pt_BR with a blank title_por skips the BR branch, fails the PT
     * branch, then returns title_pt if that is non-blank, else the base title. Each localized
     * title must be non-null here, since trim() is called on it directly.
     */
    public String getTitle(boolean Localize) {
        String language = Locale.getDefault().getLanguage();
        String countryCode = Locale.getDefault().getCountry();

        if (Localize) {
            if (language.equals("tr")) {
                if (title_tr.trim().length() > 0)
                    return title_tr;
            }
            if (language.equals("pt") && countryCode.equals("BR")) {
                if (title_por.trim().length() > 0)
                    return title_por;
            }
            if (language.equals("pt") && countryCode.equals("PT")) {
                if (title_pt.trim().length() > 0)
                    return title_pt;
            }
            // Portuguese with any other country, and Brazil or Portugal when their own title is
            // blank, fall back to title_pt.
            if (language.equals("pt")) {
                if (title_pt.trim().length() > 0)
                    return title_pt;
            }
            // The language code "in", not "id", selects title_id.
            if (language.equals("in")) {
                if (title_id.trim().length() > 0)
                    return title_id;
            }
            // Only this country match ignores case, so es_cl also picks title_esCl; a blank
            // title_esCl then falls through to title_es.
            if (language.equals("es") && countryCode.equalsIgnoreCase("CL")) {
                if (title_esCl.trim().length() > 0)
                    return title_esCl;
            }
            if (language.equals("es")) {
                if (title_es.trim().length() > 0)
                    return title_es;
            }
            if (language.equals("cs")) {
                if (title_cs.trim().length() > 0)
                    return title_cs;
            }
            if (language.equals("sk")) {
                if (title_sk.trim().length() > 0)
                    return title_sk;
            }
            if (language.equals("pl")) {
                if (title_pl.trim().length() > 0)
                    return title_pl;
            }
            if (language.equals("it")) {
                if (title_it.trim().length() > 0)
                    return title_it;
            }
        }
        return title;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Uses the same language order and fallback as getTitle, but passes each value through
     * emptyIfNull before trimming. A null translation, such as description_pl before it is set, is
     * therefore skipped instead of failing. Returns description when isLocalize is false or
     * nothing matches.
     */
    public String getDescription(boolean isLocalize) {
        String language = Locale.getDefault().getLanguage();
        String countryCode = Locale.getDefault().getCountry();

        if (isLocalize) {
            if (language.equals("tr")) {
                if (emptyIfNull(description_tr).trim().length() > 0)
                    return description_tr;
            }
            if (language.equals("pt") && countryCode.equals("BR")) {
                if (emptyIfNull(description_por).trim().length() > 0)
                    return description_por;
            }
            if (language.equals("pt") && countryCode.equals("PT")) {
                if (emptyIfNull(description_pt).trim().length() > 0)
                    return description_pt;
            }
            if (language.equals("pt")) {
                if (emptyIfNull(description_pt).trim().length() > 0)
                    return description_pt;
            }
            if (language.equals("in")) {
                if (emptyIfNull(description_id).trim().length() > 0)
                    return description_id;
            }
            if (language.equals("es") && countryCode.equalsIgnoreCase("CL")) {
                if (emptyIfNull(description_esCl).trim().length() > 0)
                    return description_esCl;
            }
            if (language.equals("es")) {
                if (emptyIfNull(description_es).trim().length() > 0)
                    return description_es;
            }
            if (language.equals("cs")) {
                if (emptyIfNull(description_cs).trim().length() > 0)
                    return description_cs;
            }
            if (language.equals("sk")) {
                if (emptyIfNull(description_sk).trim().length() > 0)
                    return description_sk;
            }
            if (language.equals("pl")) {
                if (emptyIfNull(description_pl).trim().length() > 0)
                    return description_pl;
            }
            if (language.equals("it")) {
                if (emptyIfNull(description_it).trim().length() > 0)
                    return description_it;
            }
        }
        return description;
    }

    /**
     * Maps a meal-time key to a number regardless of case: BREAKFAST 1, LUNCH 2, AFTERNOON 3,
     * DINNER 4, NIGHT 5, and anything else 0.
     */
    private int parseTimingSlot(String timingKey) {

        if(timingKey.equalsIgnoreCase("BREAKFAST")) {
            return 1;
        }
        else if(timingKey.equalsIgnoreCase("LUNCH")) {
            return 2;
        }
        else if(timingKey.equalsIgnoreCase("AFTERNOON")) {
            return 3;
        }
        else if(timingKey.equalsIgnoreCase("DINNER")) {
            return 4;
        }
        else if(timingKey.equalsIgnoreCase("NIGHT")) {
            return 5;
        }
        else
            return 0;  //No Timing Text
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so the result is never null. Non-empty input
     * is returned unchanged, including whitespace-only text, which the callers then trim.
     */
    private String emptyIfNull(String s){

        return TextUtils.isEmpty(s) ? "" : s;
    }

    public String getTitle_pl() {
        return title_pl;
    }

    public void setTitle_pl(String title_pl) {
        this.title_pl = title_pl;
    }

    public String getDescription_pl() {
        return description_pl;
    }

    public void setDescription_pl(String description_pl) {
        this.description_pl = description_pl;
    }

    public String getTitle_it() {
        return title_it;
    }

    public void setTitle_it(String title_it) {
        this.title_it = title_it;
    }

    public String getDescription_it() {
        return description_it;
    }

    public void setDescription_it(String description_it) {
        this.description_it = description_it;
    }

    /**
     * Separate from collectionType: this reads the JSON "type" key and has no setter or default.
     */
    public String getType() {
        return type;
    }

    public String getLongTileImage() {
        return longTileImage;
    }

    /**
     * Falls back to imageUrl when the horizontal tile URL is null or empty. For example, JSON
     * without "app_horizontal_tile_url" yields the main image URL.
     */
    public String getHorizontalTileImage() {
        if (TextUtils.isEmpty(horizontalTileImage)) {
            //If the tile is blank then pass the normal image
            return imageUrl;
        }
       return horizontalTileImage;
    }

    /**
     * Returns the JSON "deeplink" value unchanged, or null when it was never set.
     */
    public String getDeeplink() {
        return deeplink;
    }
}
