/*
 * Gson-mapped tab of the history header: a display title and an api_params string kept exactly as
 * received.
 */
package com.application.zomato.gold.newgold.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoldHistoryTab {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("api_params")
    private String apiParams;

    public String getTitle() {
        return title;
    }

    public String getApiParams() {
        return apiParams;
    }
}
