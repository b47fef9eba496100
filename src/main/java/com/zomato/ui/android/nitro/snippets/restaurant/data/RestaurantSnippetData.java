/*
 * Carries everything a restaurant card can show as plain fields with accessors, plus layout flags
 * and spacing values. The static get factory fills the subset it can take from a
 * RestaurantCompact, choosing the address text and review id along the way. All other fields keep
 * their declared defaults until a caller sets them. NitroRestaurantSnippet passes an instance to
 * its view model through setRestaurantSnippetData.
 */
package com.zomato.ui.android.nitro.snippets.restaurant.data;

import android.text.TextUtils;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.userModals.UserRating;

public class RestaurantSnippetData {

    /**
     * Restaurant id copied from RestaurantCompact.getId in get; 0 when unset.
     */
    private int resId;
    private String restaurantName;
    private String restaurantAddress;
    /**
     * Reviews, cuisines, photos, average time, both copy strings, the OBP image, offer tag and
     * right icon are not filled by get and stay null until set.
     */
    private String restaurantReviews;
    private String restaurantCuisines;
    private String restaurantPhotos;
    private String restaurantAvgTime;
    private String copyStringOne;
    private String copyStringTwo;
    private String restaurantObpImageUrl;
    private String restaurantLogoUrl;
    private String restaurantOfferTagText;
    private String restaurantRightIcon;
    private String restaurantPhone;
    private String restaurantStatusText;
    private String loyaltyImgUrl;

    /**
     * Set by get to the user's review id when the restaurant has their review, and otherwise to an
     * empty string; it is null only on instances not built through get from a non-null source.
     */
    private String browserReviewId;

    /**
     * Left at 0 until set; get fills neither this nor restaurantStatusText.
     */
    private int statusColor;
    /**
     * Copied from RestaurantCompact in get; 0 when unset.
     */
    private int cityId;
    /**
     * Stays false after get even when iconSelected is copied, so callers that want the wishlist
     * icon shown must set it.
     */
    private boolean showWishlistIcon = false;
    private boolean iconSelected;
    /**
     * This flag and the three padding and placeholder flags below start true, so callers must
     * clear them explicitly.
     */
    private boolean addBackground = true;
    /**
     * Defaults to 4 for directly constructed instances; get overrides it with 3.
     */
    private int restaurantSnippetType = 4;
    private boolean showPaddingTop = true;
    private boolean showPaddingBottom = true;
    private boolean showPlaceholderImage = true;
    private boolean hasRestaurantReview;

    /**
     * Both spacing values are resolved from the same dimension resource each time an instance is
     * created, so they start equal; ratingTopMargin starts at 0.
     */
    private int topBottomMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_12);
    private int sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_12);
    private int ratingTopMargin = 0;

    /**
     * The setter stores the reference it is given, and get passes the result of getUserRating
     * straight through.
     */
    private UserRating restaurantRating;

    /**
     * Numeric rating the user gave, copied from getRating_user in get; 0.0 when unset.
     */
    private double browserGivenRestaurantRating;

    /**
     * Never returns null: a null restaurantCompact yields an instance holding only the field
     * defaults, snippet type 4 included.
     */
    public static RestaurantSnippetData get(final RestaurantCompact restaurantCompact) {
        RestaurantSnippetData restaurantSnippetData = new RestaurantSnippetData();

        if (restaurantCompact == null) {
            return restaurantSnippetData;
        }

        // Each setter below takes one RestaurantCompact value without validation, so nulls from
        // the source pass through unchanged.
        restaurantSnippetData.setResId(restaurantCompact.getId());
        restaurantSnippetData.setRestaurantName(restaurantCompact.getName());
        // TextUtils.isEmpty treats null and "" alike, so the verbose locality wins only when it
        // has text; for example, a verbose value of "" with a locality of "Downtown" stores
        // "Downtown".
        restaurantSnippetData.setRestaurantAddress(TextUtils.isEmpty(restaurantCompact.getLocalityVerbose()) ? restaurantCompact.getLocality() : restaurantCompact.getLocalityVerbose());
        restaurantSnippetData.setRestaurantLogoUrl(restaurantCompact.getThumbimage());
        // Overrides the default of 4 for every instance built from a restaurant.
        restaurantSnippetData.setRestaurantSnippetType(3);
        restaurantSnippetData.setRestaurantPhone(restaurantCompact.getPhone());
        // The source's wishlist state becomes the icon's selected state; showWishlistIcon is left
        // alone.
        restaurantSnippetData.setIconSelected(restaurantCompact.isUserWishlist());
        restaurantSnippetData.setRestaurantRating(restaurantCompact.getUserRating());
        // hasRestaurantReview and browserReviewId below both depend on isHasMyReview, so they stay
        // consistent with each other.
        restaurantSnippetData.setHasRestaurantReview(restaurantCompact.isHasMyReview());
        restaurantSnippetData.setCityId(restaurantCompact.getCityId());

        restaurantSnippetData.setBrowserGivenRestaurantRating(restaurantCompact.getRating_user());
        // The review id is read only when a review exists; otherwise an empty string is stored
        // rather than null.
        restaurantSnippetData.setBrowserReviewId(restaurantCompact.isHasMyReview() ? restaurantCompact.getMyReviewId() : "");

        restaurantSnippetData.setLoyaltyImgUrl(restaurantCompact.getLoyaltyImage());
        return restaurantSnippetData;
    }

    public String getLoyaltyImgUrl() {
        return loyaltyImgUrl;
    }

    public void setLoyaltyImgUrl(String loyaltyImgUrl) {
        this.loyaltyImgUrl = loyaltyImgUrl;
    }

    public boolean isHasRestaurantReview() {
        return hasRestaurantReview;
    }

    public void setHasRestaurantReview(boolean hasRestaurantReview) {
        this.hasRestaurantReview = hasRestaurantReview;
    }

    public String getRestaurantPhone() {
        return restaurantPhone;
    }

    public void setRestaurantPhone(String restaurantPhone) {
        this.restaurantPhone = restaurantPhone;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public String getRestaurantAddress() {
        return restaurantAddress;
    }

    public void setRestaurantAddress(String restaurantAddress) {
        this.restaurantAddress = restaurantAddress;
    }

    public String getRestaurantReviews() {
        return restaurantReviews;
    }

    public void setRestaurantReviews(String restaurantReviews) {
        this.restaurantReviews = restaurantReviews;
    }

    public UserRating getRestaurantRating() {
        return restaurantRating;
    }

    public void setRestaurantRating(final UserRating rating) {
        this.restaurantRating = rating;
    }

    public String getRestaurantPhotos() {
        return restaurantPhotos;
    }

    public void setRestaurantPhotos(String restaurantPhotos) {
        this.restaurantPhotos = restaurantPhotos;
    }

    public String getRestaurantCuisines() {
        return restaurantCuisines;
    }

    public void setRestaurantCuisines(String restaurantCuisines) {
        this.restaurantCuisines = restaurantCuisines;
    }

    public String getRestaurantAvgTime() {
        return restaurantAvgTime;
    }

    public void setRestaurantAvgTime(String restaurantAvgTime) {
        this.restaurantAvgTime = restaurantAvgTime;
    }

    public String getCopyStringOne() {
        return copyStringOne;
    }

    public void setCopyStringOne(String copyStringOne) {
        this.copyStringOne = copyStringOne;
    }

    public String getCopyStringTwo() {
        return copyStringTwo;
    }

    public void setCopyStringTwo(String copyStringTwo) {
        this.copyStringTwo = copyStringTwo;
    }

    public String getRestaurantObpImageUrl() {
        return restaurantObpImageUrl;
    }

    public void setRestaurantObpImageUrl(String restaurantObpImageUrl) {
        this.restaurantObpImageUrl = restaurantObpImageUrl;
    }

    public String getRestaurantLogoUrl() {
        return restaurantLogoUrl;
    }

    public void setRestaurantLogoUrl(String restaurantLogoUrl) {
        this.restaurantLogoUrl = restaurantLogoUrl;
    }

    public String getRestaurantOfferTagText() {
        return restaurantOfferTagText;
    }

    public void setRestaurantOfferTagText(String restaurantOfferTagText) {
        this.restaurantOfferTagText = restaurantOfferTagText;
    }

    public String getRestaurantRightIcon() {
        return restaurantRightIcon;
    }

    public void setRestaurantRightIcon(final String restaurantRightIcon) {
        this.restaurantRightIcon = restaurantRightIcon;
    }

    public boolean isShowWishlistIcon() {
        return showWishlistIcon;
    }

    public void setShowWishlistIcon(boolean showWishlistIcon) {
        this.showWishlistIcon = showWishlistIcon;
    }

    public boolean isIconSelected() {
        return iconSelected;
    }

    public void setIconSelected(boolean iconSelected) {
        this.iconSelected = iconSelected;
    }

    public boolean isAddBackground() {
        return addBackground;
    }

    public void setAddBackground(boolean addBackground) {
        this.addBackground = addBackground;
    }

    public int getRestaurantSnippetType() {
        return restaurantSnippetType;
    }

    public void setRestaurantSnippetType(int restaurantSnippetType) {
        this.restaurantSnippetType = restaurantSnippetType;
    }

    public boolean isShowPaddingTop() {
        return showPaddingTop;
    }

    public void setShowPaddingTop(boolean showPaddingTop) {
        this.showPaddingTop = showPaddingTop;
    }

    public boolean isShowPaddingBottom() {
        return showPaddingBottom;
    }

    public void setShowPaddingBottom(boolean showPaddingBottom) {
        this.showPaddingBottom = showPaddingBottom;
    }

    public boolean isShowPlaceholderImage() {
        return showPlaceholderImage;
    }

    public void setShowPlaceholderImage(boolean showPlaceholderImage) {
        this.showPlaceholderImage = showPlaceholderImage;
    }

    public String getRestaurantStatusText() {
        return restaurantStatusText;
    }

    public void setRestaurantStatusText(String restaurantStatusText) {
        this.restaurantStatusText = restaurantStatusText;
    }

    public int getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(int statusColor) {
        this.statusColor = statusColor;
    }

    public int getTopBottomMargin() {
        return topBottomMargin;
    }

    public void setTopBottomMargin(final int topBottomMargin) {
        this.topBottomMargin = topBottomMargin;
    }

    public double getBrowserGivenRestaurantRating() {
        return browserGivenRestaurantRating;
    }

    public void setBrowserGivenRestaurantRating(double browserGivenRestaurantRating) {
        this.browserGivenRestaurantRating = browserGivenRestaurantRating;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getBrowserReviewId() {
        return browserReviewId;
    }

    public void setBrowserReviewId(String browserReviewId) {
        this.browserReviewId = browserReviewId;
    }

    public int getRatingTopMargin() {
        return ratingTopMargin;
    }

    public void setRatingTopMargin(int ratingTopMargin) {
        this.ratingTopMargin = ratingTopMargin;
    }

    public int getSidePadding() {
        return sidePadding;
    }

    public void setSidePadding(int sidePadding) {
        this.sidePadding = sidePadding;
    }

    public String getExclusiveText() {
        return exclusiveText;
    }

    public void setExclusiveText(String exclusiveText) {
        this.exclusiveText = exclusiveText;
    }

    /**
     * Declared after its accessors, which field order does not affect; get leaves this and
     * linkButtonText null.
     */
    private String exclusiveText;

    public String getLinkButtonText() {
        return linkButtonText;
    }

    public void setLinkButtonText(String linkButtonText) {
        this.linkButtonText = linkButtonText;
    }

    private String linkButtonText;
}
