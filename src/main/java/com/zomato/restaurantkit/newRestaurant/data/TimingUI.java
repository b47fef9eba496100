/*
 * Maps a JSON block of display texts and colors for a timing section, grouped into open title,
 * description, map, search and call entries. Most entries come as a text plus a color key and a
 * color_text key, and the map, search and call entries also carry background colors. Gson fills
 * the fields through their SerializedName keys. Callers read a subset through plain getters, and
 * only the search title gets a non-null fallback.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimingUI implements Serializable {

    /**
     * Null when the open_title key is absent, and getOpenTitle passes that null straight to the
     * caller.
     */
    @SerializedName("open_title")
    @Expose
    private String openTitle;

    /**
     * Deprecated and without a getter; the open title color is read through openTitleColorText
     * instead.
     */
    @SerializedName("open_title_color")
    @Expose
    @Deprecated
    private String openTitleColor;

    @SerializedName("open_title_color_text")
    @Expose
    private String openTitleColorText;

    @SerializedName("timing_description")
    @Expose
    private String timingDescription;

    @SerializedName("timing_description_color")
    @Expose
    private String timingDescriptionColor;

    @SerializedName("timing_description_color_text")
    @Expose
    private String timingDescriptionColorText;

    @SerializedName("timing_map_title")
    @Expose
    private String timingMapTitle;

    @SerializedName("timing_map_title_color")
    @Expose
    private String timingMapTitleColor;

    @SerializedName("timing_map_title_color_text")
    @Expose
    private String timingMapTitleColorText;

    @SerializedName("timing_map_subtitle")
    @Expose
    private String timingMapSubtitle;

    @SerializedName("timing_map_subtitle_color")
    @Expose
    private String timingMapSubtitleColor;

    @SerializedName("timing_map_subtitle_color_text")
    @Expose
    private String timingMapSubtitleColorText;

    /**
     * Background colors exist only for the map, search and call entries, each in a color form and
     * a color_text form.
     */
    @SerializedName("timing_map_bg_color")
    @Expose
    private String timingMapBgColor;

    @SerializedName("timing_map_bg_color_text")
    @Expose
    private String timingMapBgColorText;

    @SerializedName("timing_search_title")
    @Expose
    private String timingSearchTitle;

    @SerializedName("timing_search_title_color")
    @Expose
    private String timingSearchTitleColor;

    @SerializedName("timing_search_title_color_text")
    @Expose
    private String timingSearchTitleColorText;

    @SerializedName("timing_search_subtitle")
    @Expose
    private String timingSearchSubtitle;

    @SerializedName("timing_search_subtitle_color")
    @Expose
    private String timingSearchSubtitleColor;

    @SerializedName("timing_search_subtitle_color_text")
    @Expose
    private String timingSearchSubtitleColorText;

    @SerializedName("timing_search_bg_color")
    @Expose
    private String timingSearchBgColor;

    @SerializedName("timing_search_bg_color_text")
    @Expose
    private String timingSearchBgColorText;

    @SerializedName("timing_call_title")
    @Expose
    private String timingCallTitle;

    @SerializedName("timing_call_title_color")
    @Expose
    private String timingCallTitleColor;

    @SerializedName("timing_call_title_color_text")
    @Expose
    private String timingCallTitleColorText;

    @SerializedName("timing_call_description")
    @Expose
    private String timingCallDescription;

    @SerializedName("timing_call_description_color")
    @Expose
    private String timingCallDescriptionColor;

    @SerializedName("timing_call_description_color_text")
    @Expose
    private String timingCallDescriptionColorText;

    @SerializedName("timing_call_bg_color")
    @Expose
    private String timingCallBgColor;

    @SerializedName("timing_call_bg_color_text")
    @Expose
    private String timingCallBgColorText;

    public String getOpenTitle() {
        return openTitle;
    }

    public String getTimingDescription() {
        return timingDescription;
    }

    /**
     * Turns a missing search title into an empty string, so callers can measure or set it without
     * a null check; an empty JSON value also comes back empty.
     */
    public String getTimingSearchTitle() {
        return timingSearchTitle == null ? "" : timingSearchTitle;
    }

    /**
     * Returns the raw background color string as parsed, or null when the key is absent.
     */
    public String getTimingSearchBgColor() {
        return timingSearchBgColor;
    }

    public String getTimingCallTitle() {
        return timingCallTitle;
    }

    public String getTimingCallDescription() {
        return timingCallDescription;
    }

    /**
     * Returns the color_text form of the open title color, not the deprecated open_title_color
     * value.
     */
    public String getOpenTitleColorText() {
        return openTitleColorText;
    }

    /**
     * Unlike getTimingSearchTitle, this returns null when the key is absent.
     */
    public String getTimingSearchTitleColorText() {
        return timingSearchTitleColorText;
    }
}
