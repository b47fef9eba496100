/*
 * Holds what the menu page header shows for a restaurant: delivery and pickup details, offers,
 * timing text and colours, veg and egg filter state, hygiene ratings, branding and the piggy top
 * row. Name, address, rating, cuisines, review and photo counts, loyalty image and exclusive text
 * are not kept in fields here. Instead they are forwarded into a RestaurantSnippetViewModel, which
 * the first such setter creates on demand. The header also acts as an ImpressionTracker: it asks
 * to be tracked only while a tamperProof value is present. The first trackImpression logs an
 * analytics event and turns tracking off for this instance.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel;

import com.library.zomato.ordering.R;
import android.view.View;

import com.library.zomato.ordering.data.HygieneRatings;
import com.library.zomato.ordering.data.TextViewObject;
import com.library.zomato.ordering.data.ZMenuInfo;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.DeliveryDetailsRvData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PickupDetailsRVData;
import com.library.zomato.ordering.utils.OrderAnalytics;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker;
import com.zomato.zdatakit.userModals.UserRating;

import java.util.ArrayList;
import java.util.List;

public class MenuPageHeaderVHData extends AdapterItem implements ImpressionTracker {

    private String imageUrl;
    private String offerText;
    private String offerImage;
    private DeliveryDetailsRvData deliveryDetailsRvData;
    private PickupDetailsRVData pickupDetailsRVData;
    /**
     * Null until a forwarding setter calls initResDataIfNull; after that, every forwarded
     * restaurant detail lands on this one instance.
     */
    private RestaurantSnippetViewModel restaurantRestaurantSnippetViewModel;
    private List<ZMenuInfo.LastRatingClass> lastRatingClasses;
    private String restOpenTimingText;
    private String restOpenTimingColorText;
    private boolean showVegFilters;
    private boolean showEggFilters;
    private boolean isEggFilterApplied;
    private boolean isVegFilterApplied;
    private String restOpenTimingBackgroundColor;
    private boolean isZomatoExclusive;
    private String loyaltyText;
    private HygieneRatings hygieneRatings;
    private boolean isPureVeg;
    private String brandLogoUrl;
    private int brandColor;
    private String piggyTopRowText;
    private String piggyTopRowImage;
    private String piggyTopRowTextColor;
    private String loyaltyImg;
    private boolean showMuteButton;
    private String subzoneText;
    private ArrayList<TextViewObject> allActiveOffers;
    private String tamperProof;
    /**
     * Starts true and is cleared by trackImpression, so shouldTrack reports false from then on.
     */
    private boolean shouldTrack = true;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isZomatoExclusive() {
        return isZomatoExclusive;
    }

    public void setZomatoExclusive(boolean zomatoExclusive) {
        isZomatoExclusive = zomatoExclusive;
    }

    /**
     * Forwards the title into the snippet model, creating the model first if needed.
     */
    public void setRestaurantTitle(String restaurantTitle) {
        initResDataIfNull();
        restaurantRestaurantSnippetViewModel.setRestaurantName(restaurantTitle);
    }

    /**
     * Only the first call creates the model and sets its snippet type and placeholder flag. Later
     * calls keep the existing instance and everything already set on it.
     */
    private void initResDataIfNull() {
        if (restaurantRestaurantSnippetViewModel == null) {
            restaurantRestaurantSnippetViewModel = new RestaurantSnippetViewModel();
            restaurantRestaurantSnippetViewModel.setSnippetType(1);
            restaurantRestaurantSnippetViewModel.setShowPlaceholderImage(false);
        }
    }

    /**
     * Unlike the other forwarding setters this does not call initResDataIfNull. At least one of
     * them must run first, or the snippet model is still null here.
     */
    public void setPhotosListener(View.OnClickListener onClickListener) {
        restaurantRestaurantSnippetViewModel.setPrimaryClickListener(onClickListener);
    }


    /**
     * The subtitle is stored as the snippet's address.
     */
    public void setRestaurantSubtitle(String restaurantSubtitle) {
        initResDataIfNull();
        restaurantRestaurantSnippetViewModel.setRestaurantAddress(restaurantSubtitle);
    }

    /**
     * Returns null if no forwarding setter has run yet.
     */
    public RestaurantSnippetViewModel getRestaurantSnippetData() {
        return restaurantRestaurantSnippetViewModel;
    }

    public void setRating(UserRating userRating) {
        initResDataIfNull();
        restaurantRestaurantSnippetViewModel.setRating(userRating);
    }

    public void setCuisines(String cuisines) {
        initResDataIfNull();
        restaurantRestaurantSnippetViewModel.setRestaurantCuisines(cuisines);
    }

    /**
     * A count of exactly 1 picks the singular string, and every other count, including 0, picks
     * the plural one. Either way the count is passed as the format argument.
     */
    public void setReviewCount(int reviewCount) {
        initResDataIfNull();
        restaurantRestaurantSnippetViewModel.setRestaurantReviews(
                reviewCount == 1 ? ResourceUtils.getFormattedString(R.string.one_review, reviewCount)
                        : ResourceUtils.getFormattedString(R.string.many_reviews, reviewCount));
    }

    /**
     * Same singular and plural rule as reviews: 1 uses the singular string, while 0 or 2 use the
     * plural.
     */
    public void setPhotosCount(int photoCount) {
        initResDataIfNull();
        restaurantRestaurantSnippetViewModel.setRestaurantPhotos(
                photoCount == 1 ? ResourceUtils.getFormattedString(R.string.order_singular_photo, photoCount)
                        : ResourceUtils.getFormattedString(R.string.order_multiple_photo, photoCount));
    }

    public String getOfferText() {
        return offerText;
    }

    public void setOfferText(String offerText) {
        this.offerText = offerText;
    }

    public DeliveryDetailsRvData getDeliveryDetailsRvData() {
        return deliveryDetailsRvData;
    }

    public void setDeliveryDetailsRvData(DeliveryDetailsRvData deliveryDetailsRvData) {
        this.deliveryDetailsRvData = deliveryDetailsRvData;
    }

    public PickupDetailsRVData getPickupDetailsRVData() {
        return pickupDetailsRVData;
    }

    public void setPickupDetailsRVData(PickupDetailsRVData pickupDetailsRVData) {
        this.pickupDetailsRVData = pickupDetailsRVData;
    }

    public List<ZMenuInfo.LastRatingClass> getLastRatingClasses() {
        return lastRatingClasses;
    }

    public void setLastRatingClasses(List<ZMenuInfo.LastRatingClass> lastRatingClasses) {
        this.lastRatingClasses = lastRatingClasses;
    }

    public boolean isVegFilterApplied() {
        return isVegFilterApplied;
    }

    public void setVegFilterApplied(boolean vegFilterApplied) {
        isVegFilterApplied = vegFilterApplied;
    }

    public boolean isEggFilterApplied() {
        return isEggFilterApplied;
    }

    public void setEggFilterApplied(boolean eggFilterApplied) {
        isEggFilterApplied = eggFilterApplied;
    }

    public String getRestOpenTimingText() {
        return restOpenTimingText;
    }

    public void setRestOpenTimingText(String restOpenTimingText) {
        this.restOpenTimingText = restOpenTimingText;
    }

    public String getRestOpenTimingColorText() {
        return restOpenTimingColorText;
    }

    public void setRestOpenTimingColorText(String restOpenTimingColorText) {
        this.restOpenTimingColorText = restOpenTimingColorText;
    }

    public boolean isShowVegFilters() {
        return showVegFilters;
    }

    public void setShowVegFilters(boolean showFilters) {
        this.showVegFilters = showFilters;
    }

    public boolean isShowEggFilters() {
        return showEggFilters;
    }

    public void setShowEggFilters(boolean showEggFilters) {
        this.showEggFilters = showEggFilters;
    }

    public String getRestOpenTimingBackgroundColor() {
        return restOpenTimingBackgroundColor;
    }

    public void setRestOpenTimingBackgroundColor(String restOpenTimingBackgroundColor) {
        this.restOpenTimingBackgroundColor = restOpenTimingBackgroundColor;
    }

    public boolean isPureVeg() {
        return isPureVeg;
    }

    public void setPureVeg(boolean pureVeg) {
        isPureVeg = pureVeg;
    }

    public String getBrandLogoUrl() {
        return brandLogoUrl;
    }

    public void setBrandLogoUrl(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;
    }

    public int getBrandColor() {
        return brandColor;
    }

    public void setBrandColor(int brandColor) {
        this.brandColor = brandColor;
    }

    public String getOfferImage() {
        return offerImage;
    }

    public void setOfferImage(String offerImage) {
        this.offerImage = offerImage;
    }

    public HygieneRatings getHygieneRatings() {
        return hygieneRatings;
    }

    public void setHygieneRatings(HygieneRatings hygieneRatings) {
        this.hygieneRatings = hygieneRatings;
    }

    public String getLoyaltyText() {
        return loyaltyText;
    }

    public void setLoyaltyText(String loyaltyText) {
        this.loyaltyText = loyaltyText;
    }

    /**
     * Forwards the URL to the snippet model's loyalty image, creating the model if needed.
     */
    public void setLoyaltyImg(String loyaltyImg) {
        initResDataIfNull();
        restaurantRestaurantSnippetViewModel.setLoyaltyImgUrl(loyaltyImg);
    }

    public String getPiggyTopRowText() {
        return piggyTopRowText;
    }

    public void setPiggyTopRowText(String piggyTopRowText) {
        this.piggyTopRowText = piggyTopRowText;
    }

    public String getPiggyTopRowTextColor() {
        return piggyTopRowTextColor;
    }

    public void setPiggyTopRowTextColor(String piggyTopRowTextColor) {
        this.piggyTopRowTextColor = piggyTopRowTextColor;
    }

    public String getPiggyTopRowImage() {
        return piggyTopRowImage;
    }

    public void setPiggyTopRowImage(String piggyTopRowImage) {
        this.piggyTopRowImage = piggyTopRowImage;
    }

    public boolean showMuteButton() {
        return showMuteButton;
    }

    public void setShowMuteButton(boolean showMuteButton) {
        this.showMuteButton = showMuteButton;
    }

    public String getSubzoneText() {
        return subzoneText;
    }

    public void setSubzoneText(String subzoneText) {
        this.subzoneText = subzoneText;
    }

    /**
     * Forwarded to the snippet model like the other restaurant details.
     */
    public void setExclusiveText(String exclusiveText) {
        initResDataIfNull();
        restaurantRestaurantSnippetViewModel.setExclusiveText(exclusiveText);
    }

    public ArrayList<TextViewObject> getAllActiveOffers() {
        return allActiveOffers;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this getter.
     */
    public void setAllActiveOffers(ArrayList<TextViewObject> activeOffers) {
        allActiveOffers = activeOffers;
    }

    public String getTamperProof() {
        return tamperProof;
    }

    /**
     * A non-null value makes the header eligible for impression tracking.
     */
    public void setTamperProof(String tamperProof) {
        this.tamperProof = tamperProof;
    }

    /**
     * True only while no impression has been tracked yet and tamperProof is non-null, so a null
     * tamperProof never tracks.
     */
    @Override
    public boolean shouldTrack() {
        return shouldTrack && tamperProof != null;
    }

    /**
     * Logs the tamper-proof-viewed event, then clears shouldTrack so the header stops asking to be
     * tracked.
     */
    @Override
    public void trackImpression(int position) {
        OrderAnalytics.trackStatusTamperProofViewed();
        shouldTrack = false;
    }

}
