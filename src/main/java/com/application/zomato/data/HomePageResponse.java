/*
 * Gson model of the home page response: sponsored text, ad categories and tracking data, spotlight
 * ads, action buttons, location, and several int flags that the accessors turn into booleans. The
 * flags are read differently: isShowAdMob accepts any non-zero value, while
 * getShowSeeMoreLocations and shouldLaunchOnlineOrdering require exactly 1.
 */
package com.application.zomato.data;

import com.application.zomato.data.spotlight.SpotlightAd;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomePageResponse implements Serializable {

    @Expose
    @SerializedName("bottom_sponsored_text")
    String bottomSponsoredText;

    @Expose
    @SerializedName("ad_category_sections")
    ArrayList<AdsCategory> adsCategories;

    @SerializedName("location_id")
    @Expose
    String locationId;

    @SerializedName("location_type")
    @Expose
    String locationType;

    @Expose
    @SerializedName("should_show_see_all_places")
    int showSeeMoreLocations;

    @Expose
    @SerializedName("spotlight_ads")
    private ArrayList<SpotlightAd> spotlightAdList;

    @SerializedName("ad_lists")
    @Expose
    ArrayList<HomeActionButtonObject> buttons;

    @Expose
    @SerializedName("ads_tracking_data")
    private List<AdsTrackingDataItem> adsTrackingData = new ArrayList<>();

    @Expose
    @SerializedName("show_ad_mob")
    private int showAdMob;

    @Expose
    @SerializedName("redirect_to_order")
    private int redirectToOrder;

    @Expose
    @SerializedName("order_button_text")
    private String actionButtonOrderText = "";


    /**
     * Any non-zero value counts, so 1 and 2 both enable it, and only 0 or a missing key disables
     * it.
     */
    public boolean isShowAdMob() {
        return showAdMob != 0;
    }

    /**
     * When the list is null or empty, returns a newly built SpotlightAd instead of null, so each
     * such call gives a different instance. Otherwise only the first ad in the list is ever
     * returned.
     */
    public SpotlightAd getSpotlightAd() {
        if (ListUtils.isEmpty(spotlightAdList)) {
            return new SpotlightAd();
        }

        return spotlightAdList.get(0);
    }

    public List<AdsTrackingDataItem> getAdsTrackingData() {
        return adsTrackingData;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getLocationType() {
        return locationType;
    }

    public ArrayList<AdsCategory> getAdsCategories() {
        return adsCategories;
    }

    public ArrayList<HomeActionButtonObject> getButtons() {
        return buttons;
    }

    public String getBottomSponsoredText() {
        return bottomSponsoredText;
    }

    /**
     * True only for exactly 1, so a value of 2 returns false here, unlike in isShowAdMob.
     */
    public boolean getShowSeeMoreLocations() {
        return showSeeMoreLocations == 1;
    }

    public String getHomeActionOrderButtonText() {
        return actionButtonOrderText;
    }

    public boolean shouldLaunchOnlineOrdering() {
        return redirectToOrder == 1;
    }
}
