/*
 * Groups a list of ZCFTObject entries with an icon, tooltip text and extra text lines, filled by
 * Gson from JSON or by the constructor.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GenericCFT implements Serializable {

    @Expose
    @SerializedName("icon")
    private String icon;

    @Expose
    @SerializedName("cft_objects")
    private List<ZCFTObject> cftObjects;

    @Expose
    @SerializedName("extra_text")
    private List<String> extraTextList;

    @Expose
    @SerializedName("tooltip_text")
    private String tooltipText;

    /**
     * The constructor sets every field except icon, so an object built in code returns null from
     * getIcon. The lists are stored as given, without copying.
     */
    public GenericCFT(List<ZCFTObject> cftObjects, String tooltipText, List<String> extraTextList) {
        this.cftObjects = cftObjects;
        this.tooltipText = tooltipText;
        this.extraTextList = extraTextList;
    }

    public String getIcon() {
        return icon;
    }

    public List<ZCFTObject> getCftObjects() {
        return cftObjects;
    }
}
