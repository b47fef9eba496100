/*
 * Serializable Gson model of a group of spotlight ads shown together, with the section's ad type,
 * display order and image size. getSpotlightImageHeight sizes the banner from the screen width
 * minus side padding, narrowed when the section holds more than one ad. getJumboPaylod builds the
 * tracking map for the ad at one index. The three send methods log that map under "jadtracking":
 * once per ad for "serve", and once for a single chosen position for "impression" and "click".
 * Every position passed in must be a valid index into spotlightAds.
 */
package com.application.zomato.data.spotlight;

import android.content.Context;

import com.application.zomato.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.jumbo2.JumboTracker;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.utils.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SpotlightAdsSection implements Serializable {

    @Expose
    @SerializedName(value = "ad_type")
    private int adType;

    @Expose
    @SerializedName(value = "display_order")
    private int displayOrder;

    @Expose
    @SerializedName(value = "image_size")
    private double imageSize;

    /**
     * Starts as an empty list, so size checks and the serve loop work when the "spotlight_ads" key
     * is absent.
     */
    @Expose
    @SerializedName(value = "spotlight_ads")
    private List<SpotlightAd> spotlightAds = new ArrayList<>();

    /**
     * Public, static and not final, so changing it alters the height computed for every section
     * with more than one ad.
     */
    public static double MULTIPLE_AD_WIDTH_FACTOR = 0.8;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public double getImageSize() {
        return imageSize;
    }

    public void setImageSize(double imageSize) {
        this.imageSize = imageSize;
    }

    public List<SpotlightAd> getSpotlightAds() {
        return spotlightAds;
    }

    public void setSpotlightAds(List<SpotlightAd> spotlightAds) {
        this.spotlightAds = spotlightAds;
    }

    /**
     * Takes 2 × padding_side off the screen width, then scales the result by the factor and by the
     * fixed 184:698 height-to-width ratio. For example, with screen width 1080 and padding_side
     * 16px, the available width is 1048. One ad gives 1048 × 184 / 698 ≈ 276.3, returned as 276.
     * Two or more ads give 0.8 × 1048 × 184 / 698 ≈ 221.0, returned as 221.
     */
    public int getSpotlightImageHeight(Context context) {
        double factor = spotlightAds.size() > 1 ? MULTIPLE_AD_WIDTH_FACTOR : 1.0;
        int screenWidth = ViewUtils.getScreenWidth();
        // getDimensionPixelOffset truncates the dimension to whole pixels before doubling it for
        // both sides.
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.padding_side) * 2;
        int availableWidth = screenWidth - padding;
        double widthToReserve = factor * (double) availableWidth;
        int height = (int) (widthToReserve * (double) 184 / (double) 698);
        return height;
    }

    /**
     * The position is zero-based and reported one-based as ad_position, so position 0 sends "1". A
     * position outside the list makes List.get throw. isNewAd comes from the section's adType, not
     * the ad's typeId. slider_position comes from displayOrder, and display_page and location_type
     * are fixed to "restaurant".
     */
    public Map<String, String> getJumboPaylod(int position, String action, int locationId) {
        SpotlightAd ad = spotlightAds.get(position);
        Map<String, String> payload = new LinkedHashMap<>(12);
        payload.put("banner_id", String.valueOf(ad.getSpotlightId()));
        payload.put("action", action);
        payload.put("ad_position", String.valueOf(position + 1));
        payload.put("display_page", "restaurant");
        payload.put("entity_id", String.valueOf(ad.getLandingId()));
        payload.put("entity_type", ad.getLandingType());
        payload.put("location_id", String.valueOf(locationId));
        payload.put("location_type", "restaurant");
        payload.put("isNewAd", String.valueOf(adType));
        payload.put("version", String.valueOf(2));
        payload.put("slider_position", String.valueOf(displayOrder));
        try {
            JSONObject jobDetails = new JSONObject();
            // Sends imageSize as a string inside the data object; for example, 1.5 becomes
            // {"image_size":"1.5"}. If JSONException is thrown, data is left out.
            jobDetails.put("image_size", String.valueOf(imageSize));
            payload.put("data", jobDetails.toString());
        } catch (JSONException e) {
            ZCrashLogger.logException(e);
        }
        return payload;
    }

    /**
     * Logs one "serve" event per ad, in list order; an empty list logs nothing.
     */
    public void sendServeToJumbo(Context context, int locationId) {
        for (int i = 0; i < spotlightAds.size(); i++) {
            JumboTracker.logStringMapWithExtra("jadtracking", getJumboPaylod(i, "serve", locationId), "", "");
        }
    }

    /**
     * Logs a single "impression" event for the ad at the given position.
     */
    public void sendImpressionToJumbo(Context context, int locationId, int position) {
        JumboTracker.logStringMapWithExtra("jadtracking", getJumboPaylod(position, "impression", locationId), "", "");
    }

    /**
     * Logs a single "click" event for the ad at the given position.
     */
    public void sendClickToJumbo(Context context, int locationId, int position) {
        JumboTracker.logStringMapWithExtra("jadtracking", getJumboPaylod(position, "click", locationId), "", "");
    }
}
