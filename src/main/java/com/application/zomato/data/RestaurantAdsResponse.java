/*
 * Holds an ads response parsed by Gson. Of its four fields, only the mobile ads object is exposed
 * through a getter; the three string-typed flags are held but not read here.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestaurantAdsResponse {

    @SerializedName(value = "mobile_ads")
    @Expose
    private ZMobileAds mobileAds;

    @SerializedName(value = "has_new_ad_format")
    @Expose
    private String  hasNewAdFormat;

    @SerializedName(value = "include_bogo_offers")
    @Expose
    private String includeBogoOffers;

    @SerializedName(value = "switch_to_order_menu")
    @Expose
    private String switchToOrderMenu;

    public ZMobileAds getMobileAds(){
        return mobileAds;
    }

}
