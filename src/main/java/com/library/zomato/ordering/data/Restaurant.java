/*
 * Holds one restaurant as read from JSON through Gson @SerializedName keys, adding many listing,
 * delivery, promo and display fields to RestaurantCompact. Several lists arrive wrapped in small
 * Container objects (offers, photos, event promos, info chips), and their getters unwrap them into
 * plain lists. Most delivery accessors forward to a nested ZMenuInfo: getters fall back to fixed
 * defaults while it is null, and most setters create it on first write. Integer flags from the
 * payload are exposed as booleans by comparing with 1, and equals compares ids. The nested
 * Container wraps one restaurant under the "restaurant" key, and ResInfo holds the text, colours
 * and icon of one info chip.
 */
package com.library.zomato.ordering.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.homepromo.HomePromo;
import com.library.zomato.ordering.nitro.home.searchV2.tracking.SearchTrackingData;
import com.library.zomato.ordering.restaurant.data.RestaurantSectionModel;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.lib.data.text.TextData;
import com.zomato.ui.lib.data.video.NetworkVideoData;
import com.zomato.zdatakit.restaurantModals.FakeReviewsHeaderBanner;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Cloneable lets clone() call super.clone(). Equality is by id alone, so two instances with
 * different field values but the same id count as equal.
 */
public class Restaurant extends RestaurantCompact implements Serializable, Cloneable {
    @Expose
    @SerializedName(value = "loyalty")
    private Loyalty loyalty;

    @Expose
    @SerializedName(value = "offers")
    private ArrayList<ZOffer.Container> offers;

    @Expose
    @SerializedName(value = "photos")
    private ArrayList<ZPhotoDetails.Container> photos;

    @Expose
    @SerializedName(value = "open_timings_string")
    private String openTimingString;

    @Expose
    @SerializedName(value = "open_timings_string_bg_color")
    private String openTimingsStringBgColor;

    @Expose
    @SerializedName(value = "open_timings_string_text_color")
    private String openTimingsStringTextColor;

    @Expose
    @SerializedName(value = "photo_count")
    private int photosCount;

    @Expose
    @SerializedName(value = "all_reviews_count")
    private int reviewsCount;

    /**
     * Package-private and defaults to 0 when the payload has no "price_range" key, because Gson
     * leaves the initializer in place for absent keys.
     */
    @Expose
    @SerializedName(value = "price_range")
    int priceRange = 0;

    private Double distance = Double.MAX_VALUE;

    @Expose
    @SerializedName(value = "highlight_dish")
    private String highlightDishes = "";

    /**
     * Starts as an empty list rather than null, which lets getSpecialEvent iterate it without a
     * null check when the key is absent.
     */
    @Expose
    @SerializedName(value = "event_promos")
    private ArrayList<ZSpecialEventPromo.Container> specialEvent = new ArrayList<>() ;

    private boolean shouldSkipRestaurant = false;

    @Expose
    @SerializedName(value = "delivery_info")
    private ZMenuInfo deliveryInfo;

    /**
     * Each outlet is itself a full Restaurant, so the JSON can nest restaurant objects inside this
     * one.
     */
    @Expose
    @SerializedName(value = "chain_outlets")
    private ArrayList<Restaurant> chainOutlets;

    @Expose
    @SerializedName(value = "num_outlets_str")
    private String numOutletsString;

    @Expose
    @SerializedName(value = "has_bogo_offer")
    private boolean hasBogoOffer = false;

    /**
     * Raw wrapped info chips from "res_info". getResInfoItems derives its result from this list,
     * not from the resInfoItems field.
     */
    @Expose
    @SerializedName(value = "res_info")
    private ArrayList<ResInfo.Container> resInfoContainers;

    @Expose
    @SerializedName(value = "cost_display")
    private String costDisplay;

    @Expose
    @SerializedName(value = "ad_position")
    private int adPosition;

    @Expose
    @SerializedName(value = "ad_type")
    private String adType = "";

    /**
     * Deserialized from "accepts_loyalty", yet getAcceptsLoyalty and setAcceptsLoyalty read and
     * write the copy inside deliveryInfo instead of this field.
     */
    @Expose
    @SerializedName(value = "accepts_loyalty")
    private int acceptsLoyalty;

    @Expose
    @SerializedName(value = "is_o2_ad")
    private int isO2Ad;

    @Expose
    @SerializedName(value = "brand_logo")
    private String brandLogo;

    @Expose
    @SerializedName(value = "brand_color")
    private String brandColor;

    @Expose
    @SerializedName(value = "cft_display")
    private String costPerPerson;

    @Expose
    @SerializedName(value = "cost_for_one")
    private double costForOne;

    @Expose
    @SerializedName(value = "cost_for_two_multiplier")
    private float costForTwoMultiplier;

    @Expose
    @SerializedName(value = "delivery_closing_info")
    private String deliveryClosingInfo;

    @Expose
    @SerializedName(value = "is_pure_veg")
    private int isPureVeg;

    /**
     * Defaults to an empty list, so findSection and getSections see an empty list rather than null
     * when the key is absent.
     */
    @Expose
    @SerializedName(value = "sections")
    private List<RestaurantSectionModel> sections = new ArrayList<>();

    @Expose
    @SerializedName(value = "restaurant_timing_info")
    private TextData timingInfo;

    @Expose
    @SerializedName(value = "fssai")
    private FssaiInfo fssaiInfo;

    @Expose
    @SerializedName(value = "tracking")
    private SearchTrackingData searchTrackingData;

    @Expose
    @SerializedName(value = "tamper_proof_image")
    private String tamperProofDetails;

    /**
     * Kept as the raw integer from the payload; getSoldOut turns it into a boolean by checking for
     * exactly 1.
     */
    @Expose
    @SerializedName(value = "sold_out")
    private int soldOut;

    @Expose
    @SerializedName(value = "sold_out_image")
    private String soldOutImageUrl;

    /**
     * Not mapped to JSON; only changed through setShouldShowShimmer.
     */
    private boolean shouldShowShimmer;

    /**
     * Cache of the first offer. It is written by getOffer and setOffer, but no getter returns it
     * directly.
     */
    private ZOffer offer;

    /**
     * Written only by setResInfoItems; getResInfoItems rebuilds its result from resInfoContainers
     * and does not read this field.
     */
    private ArrayList<ResInfo> resInfoItems;

    @Expose
    @SerializedName(value = "primary_cuisine")
    private String primaryCuisine;

    @Expose
    @SerializedName(value = "o2_ddt_and_runnr_obj")
    private TextData locationData;

    @Expose
    @SerializedName(value = "o2_ddt_obj")
    private TextViewObject o2DdtObject;

    @Expose
    @SerializedName(value = "o2_cft_obj")
    private TextViewObject o2CftObject;

    @Expose
    @SerializedName(value = "o2_runnr_obj")
    private TextViewObject o2Runnerobject;

    @Expose
    @SerializedName(value = "o2_zloyalty_obj")
    private TextViewObject o2ZLoyaltyObject;

    @Expose
    @SerializedName(value = "loyalty_text")
    private String loyaltyText;

    @Expose
    @SerializedName(value = "show_info_snippet")
    private int showInfoSnippet;

    @Expose
    @SerializedName(value = "o2_info_string")
    private TextObject o2InfoString;

    @Expose
    @SerializedName(value = "should_track_as_ad")
    private boolean shouldTrackAsAd;

    @Expose
    @SerializedName(value = "disable_cooking_instruction")
    private String disableCookingInstructions;

    @Expose
    @SerializedName(value = "o2_promo_obj")
    private HomePromo resPromoObject;

    @Expose
    @SerializedName(value = "take_away_distance_object")
    private TextViewObject takeawayDistance;


    @Expose
    @SerializedName(value = "takeaway_pickup_time_object")
    private TextViewObject takeawayPickupTime;

    @Expose
    @SerializedName(value = "o2_featured_video_")
    private NetworkVideoData orderMenuVideoData;

    @Expose
    @SerializedName(value = "hygiene_ratings")
    private HygieneRatings hygieneRatings;

    @Expose
    @SerializedName(value = "all_active_offers")
    private ArrayList<TextViewObject> allActiveOffers;

    public TextData getTimingInfo() {
        return timingInfo;
    }

    /**
     * Returns "" when fssaiInfo is null or its text is null or empty, so callers never get null
     * from this method.
     */
    public String getFooterText(){
        return fssaiInfo != null && !TextUtils.isEmpty(fssaiInfo.getText()) ? fssaiInfo.getText() : "";
    }

    /**
     * Uses the same fallback as getFooterText, applied to the FSSAI image instead of the text.
     */
    public String getFooterImage(){
        return fssaiInfo != null && !TextUtils.isEmpty(fssaiInfo.getImage()) ? fssaiInfo.getImage() : "";
    }

    public HygieneRatings getHygieneRatings() {
        return hygieneRatings;
    }

    public void setHygieneRatings(HygieneRatings hygieneRatings) {
        this.hygieneRatings = hygieneRatings;
    }

    @Expose
    @SerializedName(value = "joker_thumbnail")
    private String jokerThumbnail;

    public String getJokerThumbnail() {
        return jokerThumbnail;
    }

    public void setJokerThumbnail(String jokerThumbnail) {
        this.jokerThumbnail = jokerThumbnail;
    }

    private boolean timedOut;

    /**
     * Boxes the primitive field, so the result is never null and is false until setTimedOut(true)
     * is called.
     */
    public Boolean getTimedOut() {
        return timedOut;
    }

    public void setTimedOut(boolean timedOut) {
        this.timedOut = timedOut;
    }

    /**
     * Only the value 1 counts as sold out. For example, 0, 2 and -1 all return false.
     */
    public boolean getSoldOut() {
        return soldOut == 1;
    }

    public void setSoldOut(int soldOut) {
        this.soldOut = soldOut;
    }

    public String getCostPerPerson() {
        return costPerPerson;
    }


    public void setCostPerPerson(String costPerPerson) {
        this.costPerPerson = costPerPerson;
    }

    public String getDeliveryClosingInfo() {
        return deliveryClosingInfo;
    }

    /**
     * Same rule as getSoldOut: true only when the payload value is exactly 1.
     */
    public boolean getIsPureVeg() { return isPureVeg == 1; }


    public ArrayList<Restaurant> getChainOutlets() {
        return chainOutlets;
    }

    public void setChainOutlets(ArrayList<Restaurant> chainOutlets) {
        this.chainOutlets = chainOutlets;
    }

    public String getNumOutletsString() {
        return numOutletsString;
    }

    public void setNumOutletsString(String numOutletsString) {
        this.numOutletsString = numOutletsString;
    }

    @Expose
    @SerializedName(value = "total_lifetime_orders")
    private String totalLifetimeOrders;

    public String getTotalLifetimeOrders() {
        return totalLifetimeOrders;
    }

    public void setTotalLifetimeOrders(String totalLifetimeOrders) {
        this.totalLifetimeOrders = totalLifetimeOrders;
    }

    public String getDeliveryEstimationInfo() {
        return deliveryEstimationInfo;
    }

    public void setDeliveryEstimationInfo(String deliveryEstimationInfo) {
        this.deliveryEstimationInfo = deliveryEstimationInfo;
    }

    @Expose
    @SerializedName(value = "delivery_estimation_info")
    private String deliveryEstimationInfo;

    public ZMenuInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(ZMenuInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    @Expose
    @SerializedName(value = "is_joker_enabled")
    private boolean isJokerEnabled;

    public boolean isJokerEnabled() {
        return isJokerEnabled;
    }

    public void setJokerEnabled(boolean jokerEnabled) {
        isJokerEnabled = jokerEnabled;
    }


    /**
     * Delegates to super.clone(). If that throws CloneNotSupportedException, the exception is
     * logged through ZCrashLogger and a plain Object, not a Restaurant, is returned.
     */
    @Override
    public Object clone() {

        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            ZCrashLogger.logException(e);
            return new Object();
        }


    }

    @Expose
    @SerializedName(value = "o2_featured_image_thumb")
    private String O2FeaturedImageThumb;

    public String getO2FeaturedImageThumb() {
        return O2FeaturedImageThumb;
    }

    public void setO2FeaturedImageThumb(String o2FeaturedImageThumb) {
        O2FeaturedImageThumb = o2FeaturedImageThumb;
    }

    public boolean isHasBogoOffer() {
        return hasBogoOffer;
    }

    public void setHasBogoOffer(boolean hasBogoOffer) {
        this.hasBogoOffer = hasBogoOffer;
    }

    /**
     * Falls back to the string "100" while deliveryInfo is null; otherwise returns whatever
     * deliveryInfo holds.
     */
    public String getAcceptanceRate() {

        return deliveryInfo != null ? deliveryInfo.getAcceptanceRate() : "100";

    }

    /**
     * Unlike most delivery setters here, this one does not create deliveryInfo: when it is null,
     * the value is dropped and getAcceptanceRate keeps returning "100".
     */
    public void setAcceptanceRate(String acceptanceRate) {
        if (deliveryInfo != null)
            deliveryInfo.setAcceptanceRate(acceptanceRate);
    }

    /**
     * Returns 0 while deliveryInfo is null.
     */
    public float getDeliveryRating() {
        return deliveryInfo != null ? deliveryInfo.getDeliveryRating() : 0;
    }

    /**
     * Creates a fresh ZMenuInfo when none exists, so after this call deliveryInfo is non-null and
     * the other delivery getters read from that new object rather than their fixed defaults.
     */
    public void setDeliveryRating(float deliveryRating) {
        if (deliveryInfo != null)
            deliveryInfo.setDeliveryRating(deliveryRating);
        else {
            deliveryInfo = new ZMenuInfo();
            deliveryInfo.setDeliveryRating(deliveryRating);
        }
    }

    public int getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(int priceRange) {
        this.priceRange = priceRange;
    }

    public int getPhotosCount() {
        return photosCount;
    }

    public void setPhotosCount(int photosCount) {
        this.photosCount = photosCount;
    }

    public int getReviewsCount() {
        return reviewsCount;
    }

    public void setReviewsCount(int reviewsCount) {
        this.reviewsCount = reviewsCount;
    }


    /**
     * Matches any Restaurant whose getId() equals this one's, comparing with ==. Any other type,
     * including null, gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Restaurant) {
            Restaurant res = (Restaurant) obj;
            return res.getId() == super.getId();
        }
        return false;
    }


    public Loyalty getLoyalty() {
        return loyalty;
    }

    public void setLoyalty(Loyalty loyalty) {
        this.loyalty = loyalty;
    }

    /**
     * When offers holds at least one container, the first container's offer is cached in the offer
     * field and returned; later containers are ignored. When offers is null or empty, a new
     * default ZOffer is returned and the cached field is left unchanged.
     */
    public ZOffer getOffer() {
        ZOffer offer = new ZOffer();

        if (offers != null && !offers.isEmpty()) {
            ZOffer.Container offerContainer = offers.get(0);
            this.offer = offerContainer.getOffer();
            return offerContainer.getOffer();
        }
        return offer;
    }


    /**
     * Replaces the whole offers list with a single-element list wrapping the given offer. A
     * following getOffer then returns this same offer, and any earlier offers are discarded.
     */
    public void setOffer(ZOffer offer) {
        this.offer = offer;
        offers = new ArrayList<>();
        ZOffer.Container offerContainer = new ZOffer.Container();
        offerContainer.setOffer(offer);
        offers.add(offerContainer);
    }

    public String getOpenTimingString() {
        return openTimingString;
    }

    public void setOpenTimingString(String openTimingString) {
        this.openTimingString = openTimingString;
    }


    /**
     * Returns null, not an empty list, when ListUtils.isEmpty reports photos as empty. Otherwise
     * it unwraps each container in order; a container whose photo details are null contributes a
     * null entry.
     */
    public ArrayList<ZPhotoDetails> getPhotos() {
        ArrayList<ZPhotoDetails> photoList = new ArrayList<>();
        if(ListUtils.isEmpty(photos)){
            return null;
        }
        for (ZPhotoDetails.Container container : photos) {
            // The new ZPhotoDetails is overwritten on the next line, so each list entry is the
            // container's own object.
            ZPhotoDetails externalPhoto = new ZPhotoDetails();
            externalPhoto = container.getPhotoDetails();
            photoList.add(externalPhoto);
        }
        return photoList;
    }

    /**
     * Rebuilds photos from scratch as one container per element, keeping order. A null argument
     * throws NullPointerException from the for-each loop.
     */
    public void setPhotos(ArrayList<ZPhotoDetails> photoList) {
        photos = new ArrayList<>();
        for (ZPhotoDetails zPhotoDetails : photoList) {
            ZPhotoDetails.Container container = new ZPhotoDetails.Container();
            container.setPhotoDetails(zPhotoDetails);
            photos.add(container);
        }
    }

    public ArrayList<ZPhotoDetails.Container> getPhotoContainers() {
        return photos;
    }


    public String getDeliveryActionText() {
        return deliveryActionText;
    }

    public void setDeliveryActionText(String deliveryActionText) {
        this.deliveryActionText = deliveryActionText;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    /**
     * Reads from deliveryInfo and returns 0 while it is null, regardless of the top-level
     * acceptsLoyalty field.
     */
    public int getAcceptsLoyalty() {
        if (deliveryInfo != null) {
            return deliveryInfo.getAcceptsLoyalty();
        } else {
            return 0;
        }
    }

    /**
     * Creates deliveryInfo when it is absent; it never touches the top-level acceptsLoyalty field.
     */
    public void setAcceptsLoyalty(int acceptsLoyalty) {
        if (deliveryInfo != null) {
            deliveryInfo.setAcceptsLoyalty(acceptsLoyalty);
        } else {
            deliveryInfo = new ZMenuInfo();
            deliveryInfo.setAcceptsLoyalty(acceptsLoyalty);
        }
    }


    /**
     * Turns emphasis tags into bold tags in both escaped and raw form. For example,
     * "<em>Pizza</em>" becomes "<b>Pizza</b>", and "&lt;em&gt;" becomes "&lt;b&gt;". The patterns
     * contain no regex metacharacters, so replaceAll matches them literally. The field starts as
     * "" and must not be set to null, or this throws.
     */
    public String getHighlightDishes() {
        return highlightDishes.replaceAll("&lt;em&gt;", "&lt;b&gt;").replaceAll("&lt;/em&gt;", "&lt;/b&gt;").replaceAll("<em>", "<b>").replaceAll("</em>", "</b>");
    }

    public void setHighlightDishes(String highlightDishes) {
        this.highlightDishes = highlightDishes;
    }

    /**
     * Returns 0 while deliveryInfo is null.
     */
    public double getMinOrder() {
        return deliveryInfo != null ? deliveryInfo.getMinOrder() : 0;
    }

    /**
     * Like the other lazy setters, this creates a ZMenuInfo on first use and then stores the value
     * in it.
     */
    public void setMinOrder(double minOrder) {
        if (deliveryInfo != null) {
            deliveryInfo.setMinOrder(minOrder);
        } else {
            deliveryInfo = new ZMenuInfo();
            deliveryInfo.setMinOrder(minOrder);
        }
    }

    /**
     * Defaults to 30 while deliveryInfo is null. The pickup-time getter below uses the same
     * default.
     */
    public float getAvgDeliveryTime() {
        return deliveryInfo != null ? deliveryInfo.getAvgDeliveryTime() : 30;
    }

    public void setAvgDeliveryTime(float avgDeliveryTime) {
        if (deliveryInfo != null) {
            deliveryInfo.setAvgDeliveryTime(avgDeliveryTime);
        } else {
            deliveryInfo = new ZMenuInfo();
            deliveryInfo.setAvgDeliveryTime(avgDeliveryTime);
        }
    }


    /**
     * Defaults to 30 while deliveryInfo is null.
     */
    public float getAvgPickupTime() {
        return deliveryInfo != null ? deliveryInfo.getAvgPickupTime() : 30;
    }

    public void setAvgPickupTime(float avgPickupTime) {
        if (deliveryInfo != null) {
            deliveryInfo.setAvgPickupTime(avgPickupTime);
        } else {
            deliveryInfo = new ZMenuInfo();
            deliveryInfo.setAvgPickupTime(avgPickupTime);
        }
    }

    /**
     * Returns false while deliveryInfo is null. The other boolean delivery getters below follow
     * the same rule.
     */
    public boolean isHasOnlinePayment() {
        return deliveryInfo != null ? deliveryInfo.hasOnlinePayment() : false;
    }

    public void setHasOnlinePayment(boolean hasOnlinePayment) {
        if (deliveryInfo != null) {
            deliveryInfo.setHasOnlinePayment(hasOnlinePayment);
        } else {
            deliveryInfo = new ZMenuInfo();
            deliveryInfo.setHasOnlinePayment(hasOnlinePayment);
        }
    }

    public boolean isShowOnlinePaymentText() {
        return deliveryInfo != null ? deliveryInfo.isShowOnlinePaymentText() : false;
    }

    public void setShowOnlinePaymentText(boolean showOnlinePaymentText) {
        if (deliveryInfo != null) {
            deliveryInfo.setShowOnlinePaymentText(showOnlinePaymentText);
        } else {
            deliveryInfo = new ZMenuInfo();
            deliveryInfo.setShowOnlinePaymentText(showOnlinePaymentText);
        }
    }

    /**
     * Stores the literal "suffix" for true and "prefix" for false; isCurrencySuffix compares
     * against the same literal.
     */
    public void setIsCurrencySuffix(boolean isCurrencySuffix) {
        if (isCurrencySuffix)
            setCurrencyAffix("suffix");
        else
            setCurrencyAffix("prefix");
    }

    /**
     * Returns false while deliveryInfo is null.
     */
    public boolean isHasDeliveryMode() {
        return deliveryInfo != null ? deliveryInfo.hasDeliveryMode() : false;
    }

    public void setHasDeliveryMode(boolean hasDeliveryMode) {
        if (deliveryInfo != null) {
            deliveryInfo.setHasDeliveryMode(hasDeliveryMode);
        } else {
            deliveryInfo = new ZMenuInfo();
            deliveryInfo.setHasDeliveryMode(hasDeliveryMode);
        }
    }

    /**
     * Returns false while deliveryInfo is null.
     */
    public boolean isHasPickupMode() {
        return deliveryInfo != null ? deliveryInfo.hasPickupMode() : false;
    }

    public void setHasPickupMode(boolean hasPickupMode) {
        if (deliveryInfo != null) {
            deliveryInfo.setHasPickupMode(hasPickupMode);
        } else {
            deliveryInfo = new ZMenuInfo();
            deliveryInfo.setHasPickupMode(hasPickupMode);
        }
    }

    /**
     * Returns a new list on each call, unwrapping each container in order. If specialEvent were
     * set to null, the loop would throw NullPointerException.
     */
    public ArrayList<ZSpecialEventPromo> getSpecialEvent() {
        ArrayList<ZSpecialEventPromo> eventPromos = new ArrayList<>();
        for (ZSpecialEventPromo.Container container  : specialEvent) {
            eventPromos.add(container.getEventPromo());
        }
        return eventPromos;
    }

    /**
     * Exact, case-sensitive match on "suffix": "Suffix" or "prefix" give false, and a null affix
     * throws NullPointerException.
     */
    @Override
    public boolean isCurrencySuffix() {
        return getCurrencyAffix().equals("suffix");
    }

    public float getCostForTwoMultiplier() {
        return costForTwoMultiplier;
    }

    public void setCostForTwoMultiplier(float costForTwoMultiplier) {
        this.costForTwoMultiplier = costForTwoMultiplier;
    }

    public double getCostForOne() {
        return costForOne;
    }

    public void setCostForOne(double costForOne) {
        this.costForOne = costForOne;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public boolean isShouldSkipRestaurant() {
        return shouldSkipRestaurant;
    }

    public void setShouldSkipRestaurant(boolean shouldSkipRestaurant) {
        this.shouldSkipRestaurant = shouldSkipRestaurant;
    }

    /**
     * True only for exactly 1, matching the other integer flags.
     */
    public boolean isShowInfoSnippet() {
        return showInfoSnippet == 1;
    }

    public void setShowInfoSnippet(int showInfoSnippet) {
        this.showInfoSnippet = showInfoSnippet;
    }

    /**
     * Builds a new list from resInfoContainers, unwrapping each container in order. When the
     * containers are null, the result is an empty list, not null. The value stored by
     * setResInfoItems is not consulted here.
     */
    public ArrayList<ResInfo> getResInfoItems() {
        ArrayList<ResInfo> resInfoItems = new ArrayList<>();

        if (resInfoContainers != null) {
            resInfoItems = new ArrayList<>();
            for (ResInfo.Container container : resInfoContainers) {
                resInfoItems.add(container.getResInfo());
            }
        }
        return resInfoItems;
    }

    /**
     * Does not affect getResInfoItems; to change that result, use setResInfoContainers instead.
     */
    public void setResInfoItems(ArrayList<ResInfo> resInfoItems) {
        this.resInfoItems = resInfoItems;
    }

    public String getCostDisplay() {
        return costDisplay;
    }

    public void setCostDisplay(String costDisplay) {
        this.costDisplay = costDisplay;
    }

    public ArrayList<ResInfo.Container> getResInfoContainers() {
        return resInfoContainers;
    }

    public void setResInfoContainers(ArrayList<ResInfo.Container> resInfoContainers) {
        this.resInfoContainers = resInfoContainers;
    }

    public String getOpenTimingsStringBgColor() {
        return openTimingsStringBgColor;
    }

    public void setOpenTimingsStringBgColor(String openTimingsStringBgColor) {
        this.openTimingsStringBgColor = openTimingsStringBgColor;
    }

    public String getOpenTimingsStringTextColor() {
        return openTimingsStringTextColor;
    }

    public void setOpenTimingsStringTextColor(String openTimingsStringTextColor) {
        this.openTimingsStringTextColor = openTimingsStringTextColor;
    }


    /**
     * Wrapper that matches a JSON object with a "restaurant" key. res starts as a new Restaurant,
     * so getRes is non-null unless the JSON supplies null or setRes(null) is called.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName(value = "restaurant")
        private Restaurant res = new Restaurant();

        public Restaurant getRes() {
            return res;
        }

        public void setRes(Restaurant res) {
            this.res = res;
        }
    }

    /**
     * One info chip. Its colours default to "#33373d" text on "#ffffff" background, and text and
     * icon default to "", so chips without those keys still have values.
     */
    public static class ResInfo implements Serializable {
        @Expose
        @SerializedName(value = "text")
        private String text = "";

        @Expose
        @SerializedName(value = "color")
        private String textColor = "#33373d";

        @Expose
        @SerializedName(value = "bg_color")
        private String bgColor = "#ffffff";

        @Expose
        @SerializedName(value = "icon")
        private String icon = "";

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        /**
         * Runs the stored icon through Strings.stripHtml on every read; the raw value stays in the
         * field.
         */
        public String getIcon() {
            return Strings.stripHtml(icon);
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * Matches the JSON wrapper with an "info" key. resInfo stays null when that key is absent,
         * and getResInfoItems then adds a null entry for that container.
         */
        public static class Container implements Serializable{
            @Expose
            @SerializedName(value = "info")
            private ResInfo resInfo;

            public ResInfo getResInfo() {
                return resInfo;
            }

            public void setResInfo(ResInfo resInfo) {
                this.resInfo = resInfo;
            }
        }
    }

    public int getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public boolean isShouldTrackAsAd() {
        return shouldTrackAsAd;
    }

    public void setShouldTrackAsAd(boolean shouldTrackAsAd) {
        this.shouldTrackAsAd = shouldTrackAsAd;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public int getIsO2Ad() {
        return isO2Ad;
    }

    public void setIsO2Ad(int isO2Ad) {
        this.isO2Ad = isO2Ad;
    }

    public String getBrandColor() {
        return brandColor;
    }

    public String getDisableCookingInstructions() {
        return disableCookingInstructions;
    }

    public boolean isShouldShowShimmer() {
        return shouldShowShimmer;
    }

    public void setShouldShowShimmer(boolean shouldShowShimmer) {
        this.shouldShowShimmer = shouldShowShimmer;
    }


    /**
     * Not mapped to JSON; only set in code through setTimedOutImageUrl.
     */
    private String timedOutImageUrl;

    /**
     * Returns "" rather than null when unset, as getSoldOutImageUrl does.
     */
    public String getTimedOutImageUrl() {
        return timedOutImageUrl == null ? "" : timedOutImageUrl;
    }

    public void setTimedOutImageUrl(String timedOutImageUrl) {
        this.timedOutImageUrl = timedOutImageUrl;
    }

    /**
     * Returns "" rather than null when soldOutImageUrl is unset.
     */
    public String getSoldOutImageUrl() {
        return soldOutImageUrl == null ? "" : soldOutImageUrl;
    }

    public void setSoldOutImageUrl(String soldOutImageUrl) {
        this.soldOutImageUrl = soldOutImageUrl;
    }

    public String getLoyaltyText() {
        return loyaltyText;
    }

    public void setLoyaltyText(String loyaltyText) {
        this.loyaltyText = loyaltyText;
    }

    public TextObject getO2InfoString() {
        return o2InfoString;
    }
    public TextViewObject getTakeawayPickupTime() {
        return takeawayPickupTime;
    }

    public TextViewObject getTakeawayDistance() {
        return takeawayDistance;
    }

    public List<RestaurantSectionModel> getSections() {
        return sections;
    }

    /**
     * Returns the first non-null section whose type equals sectionType, ignoring case. For
     * example, "MENU" matches a section of type "menu". Returns null when sections is empty, when
     * sectionType is null or empty, or when nothing matches.
     */
    public RestaurantSectionModel findSection(String sectionType) {
        if (!ListUtils.isEmpty(sections) && !TextUtils.isEmpty(sectionType)) {
            for (RestaurantSectionModel section : sections) {
                if (section != null && sectionType.equalsIgnoreCase(section.getSectionType())) {
                    return section;
                }
            }
        }
        return null;
    }

    public TextData getLocationData() {
        return locationData;
    }

    public String getPrimaryCuisine() {
        return primaryCuisine;
    }

    public NetworkVideoData getOrderMenuVideoData() {
        return orderMenuVideoData;
    }

    public TextViewObject getO2DdtObject() {
        return o2DdtObject;
    }

    public TextViewObject getO2CftObject() {
        return o2CftObject;
    }

    public TextViewObject getO2Runnerobject() {
        return o2Runnerobject;
    }

    public TextViewObject getO2ZLoyaltyObject() {
        return o2ZLoyaltyObject;
    }

    public SearchTrackingData getSearchTrackingData() {
        return searchTrackingData;
    }

    public HomePromo getResPromoObject() {
        return resPromoObject;
    }

    public ArrayList<TextViewObject> getAllActiveOffers() {
        return allActiveOffers;
    }

    public String getTamperProofDetails() {
        return tamperProofDetails;
    }

    /**
     * Raw integer from the payload. The boolean getter and setter below convert to and from it,
     * storing only 1 or 0.
     */
    @Expose
    @SerializedName(value = "disable_back_button_on_payments_screen")
    int disableBackButtonOnPaymentsScreen;

    /**
     * True only for exactly 1; a payload value of 2 reads as false.
     */
    public boolean isDisableBackButtonOnPaymentsScreen() {
        return disableBackButtonOnPaymentsScreen == 1;
    }

    /**
     * Writes 1 for true and 0 for false, so a value written here always reads back unchanged
     * through the getter.
     */
    public void setDisableBackButtonOnPaymentsScreen(boolean disableBackButtonOnPaymentsScreen) {
        if (disableBackButtonOnPaymentsScreen) {
            this.disableBackButtonOnPaymentsScreen = 1;
        } else {
            this.disableBackButtonOnPaymentsScreen = 0;
        }
    }

    /**
     * Not mapped to JSON; only changed through setDeliveryActionText.
     */
    private String deliveryActionText;

    @Expose
    @SerializedName(value = "fake_reviews_header_banner")
    private FakeReviewsHeaderBanner fakeReviewsHeaderBanner;

    public FakeReviewsHeaderBanner getFakeReviewsHeaderBanner() {
        return fakeReviewsHeaderBanner;
    }

    /**
     * Returns "" rather than null when the "contextual_menu_items" key is absent.
     */
    public String getContextualMenuItem() {
        return contextualMenuItem == null ? "" : contextualMenuItem;
    }

    @Expose
    @SerializedName(value = "contextual_menu_items")
    private String contextualMenuItem;
}
