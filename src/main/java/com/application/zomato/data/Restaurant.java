/*
 * Extends the shared restaurant model with extra fields that Gson reads from JSON, where each
 * @SerializedName maps a snake_case key to a field. Many lists arrive as wrapper objects, with one
 * container per item. The getters unwrap these into freshly built lists, and the setters rewrap
 * plain items into new containers, so the stored JSON shape is kept if the object is serialized
 * again. Both constructors seed delivery info, ads, moderation data and the list fields with empty
 * objects, so the unwrapping loops can run without null checks. The collections holder and
 * recommendations start null. Several accessors only forward to parent getters under other names.
 */
package com.application.zomato.data;

import com.application.zomato.data.spotlight.SpotlightAdsSection;
import com.application.zomato.restaurant.Hyperpure;
import com.application.zomato.restaurant.InfinityData;
import com.application.zomato.restaurant.ModerationData;
import com.application.zomato.search.params.SearchSuggestionItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.ZMenuInfo;
import com.library.zomato.ordering.hygiene.data.HygieneRating;
import com.library.zomato.ordering.nitro.home.searchV2.tracking.SearchTrackingData;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.restaurantkit.newRestaurant.RestaurantUtils;
import com.zomato.restaurantkit.newRestaurant.data.RestaurantBuffetDetails;
import com.zomato.restaurantkit.newRestaurant.data.RestaurantKitRestaurant;
import com.zomato.restaurantkit.newRestaurant.data.StrippedRestaurant;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.RestaurantLocation;
import com.zomato.zdatakit.restaurantModals.ZCollection;
import com.zomato.zdatakit.userModals.UserRating;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable, so every field type it holds must be serializable too for Java
 * serialization to succeed; both nested classes here implement it.
 */
public class Restaurant extends RestaurantKitRestaurant implements SearchSuggestionItem, Serializable {

    @SerializedName(value = "spotlight_ads_section")
    @Expose
    private SpotlightAdsSection spotlightAdsSection;

    public SpotlightAdsSection getSpotlightAdsSection() {
        return spotlightAdsSection;
    }

    @SerializedName(value = "hyperpure")
    @Expose
    private Hyperpure hyperpure;

    /**
     * The parent merges its own fields from the fuller copy, and this method then takes that
     * copy's delivery info as well. The reference is assigned directly, so both objects share the
     * same ZMenuInfo afterwards.
     */
    public void completeRestaurantObject(Restaurant completeRestaurant) {
        super.completeRestaurantObject(completeRestaurant);
        deliveryInfo = completeRestaurant.getDeliveryInfo();
    }

    public Hyperpure getHyperpure() {
        return this.hyperpure;
    }

    /**
     * Arrives as an int; isInfinityAvailable treats only the value 1 as true, so 0, 2 or any other
     * value reads as false.
     */
    @SerializedName(value = "is_infinity_dining_available")
    @Expose
    private int isInfinityAvailable;

    /**
     * Stays null unless the JSON carries user_collections or one of the collection setters creates
     * it, which is why the collection accessors check it first.
     */
    @SerializedName(value = "user_collections")
    @Expose
    CollectionContainer resCollections;

    /**
     * Groups two container lists under one JSON object. Both lists start empty, so a holder
     * created by one setter still has an empty, non-null list for the other key.
     */
    public static class CollectionContainer implements Serializable {

        @SerializedName(value = "user_collections_me")
        @Expose
        ArrayList<UserCollection.Container> resUserCollections = new ArrayList<>();

        @SerializedName(value = "user_collections_featured")
        @Expose
        ArrayList<ZCollection.Container> collections = new ArrayList<>();

        public CollectionContainer() {

        }

        public ArrayList<UserCollection.Container> getResUserCollections() {
            return resUserCollections;
        }

        public void setResUserCollections(ArrayList<UserCollection.Container> resUserCollections) {
            this.resUserCollections = resUserCollections;
        }

        public ArrayList<ZCollection.Container> getCollections() {
            return collections;
        }

        public void setCollections(ArrayList<ZCollection.Container> collections) {
            this.collections = collections;
        }

    }

    @Expose
    @SerializedName(value = "delivery_info")
    ZMenuInfo deliveryInfo;

    @Expose
    @SerializedName(value = "recommendation")
    Recommendations recommendations;

    @Expose
    @SerializedName(value = "tips")
    ArrayList<RestaurantTip.Container> tipContainers;

    @Expose
    @SerializedName(value = "upcoming_bookings")
    ArrayList<BookingDetails.UpcomingBookingContainer> listBookingDetailContainers;

    @Expose
    @SerializedName(value = "ramadan_info")
    ArrayList<RamadanTab.Container> ramadanTabContainers;

    @Expose
    @SerializedName(value = "kdfs")
    ArrayList<RestaurantKdf.Container> kdfContainers;

    @Expose
    @SerializedName(value = "mobile_ads")
    ZMobileAds mobileAds;

    @SerializedName(value = "tracking")
    @Expose
    private SearchTrackingData searchTrackingData;

    @SerializedName(value="infinity_data")
    @Expose
    private InfinityData infinityData;

    @SerializedName(value = "thumb_cropped")
    @Expose
    private String thumbCropped;

    @SerializedName(value = "hygiene_ratings")
    @Expose
    private HygieneRating hygieneRating;

    @SerializedName(value = "show_hygiene_tag_in_collection")
    @Expose
    private boolean showHygieneTag;

    @Expose
    @SerializedName(value = "moderation_data")
    ModerationData moderationData;

    /**
     * Gson uses this no-arg constructor, so keys absent from the JSON keep these defaults. The
     * empty lists let getTips, getListBookingDetails and setRamadanInfo iterate or clear them
     * without null checks, while recommendations stays null until it is set or parsed.
     */
    public Restaurant() {
        deliveryInfo = new ZMenuInfo();
        recommendations = null;
        tipContainers = new ArrayList<>();
        listBookingDetailContainers = new ArrayList<>();
        ramadanTabContainers = new ArrayList<>();
        kdfContainers = new ArrayList<>();
        mobileAds = new ZMobileAds();
        moderationData = new ModerationData();
        moderationData = new ModerationData();
    }

    /**
     * The parent fills its own fields through init, and then the same defaults as the no-arg
     * constructor are applied. This subclass therefore starts with empty lists and takes no list
     * data from the compact copy.
     */
    public Restaurant(RestaurantCompact e) {
        super();
        init(e);
        deliveryInfo = new ZMenuInfo();
        recommendations = null;
        tipContainers = new ArrayList<>();
        listBookingDetailContainers = new ArrayList<>();
        ramadanTabContainers = new ArrayList<>();
        kdfContainers = new ArrayList<>();
        mobileAds = new ZMobileAds();
        moderationData = new ModerationData();
        moderationData = new ModerationData();
    }

    public ZMenuInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(ZMenuInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public ZMobileAds getMobileAds() {
        return mobileAds;
    }

    public void setMobileAds(ZMobileAds mobileAds) {
        this.mobileAds = mobileAds;
    }

    /**
     * Unwraps each user collection container into a new list. It returns an empty list, never
     * null, when no holder exists, which differs from getCollections.
     */
    public ArrayList<UserCollection> getResUserCollectionList() {
        ArrayList<UserCollection> userCollections = new ArrayList<>();
        if (resCollections != null) {
            ArrayList<UserCollection.Container> list = resCollections.getResUserCollections();
            for (UserCollection.Container e : list)
                userCollections.add(e.getCollection());
        }
        return userCollections;
    }

    /**
     * Wraps each collection in a new container and replaces only the holder's user list, creating
     * the holder first when it is null. The featured list of an existing holder is left as it was,
     * and a null argument throws at the loop.
     */
    public void setResUserCollectionList(ArrayList<UserCollection> resCollectionList) {
        if (resCollections != null) {
            ArrayList<UserCollection.Container> list = new ArrayList<>();
            for (UserCollection rc : resCollectionList) {
                UserCollection.Container container = new UserCollection.Container();
                container.setRestCollection(rc);
                list.add(container);
            }
            resCollections.setResUserCollections(list);
        } else {
            // A new holder starts with an empty featured list, so after this branch only the user
            // list holds items.
            resCollections = new CollectionContainer();
            ArrayList<UserCollection.Container> list = new ArrayList<>();
            for (UserCollection rc : resCollectionList) {
                UserCollection.Container container = new UserCollection.Container();
                container.setRestCollection(rc);
                list.add(container);
            }
            resCollections.setResUserCollections(list);
        }
    }

    /**
     * @return upcoming booking details
     */
    public ArrayList<BookingDetails> getListBookingDetails() {
        // Builds a fresh list on each call, so changing the returned list does not change the
        // stored containers.
        ArrayList<BookingDetails> list = new ArrayList<>();
        for (BookingDetails.UpcomingBookingContainer e : listBookingDetailContainers)
            list.add(e.getBookingDetails());
        return list;
    }

    /**
     * @param listBookingDetails upcoming booking details to set
     */
    public void setListBookingDetails(ArrayList<BookingDetails> listBookingDetails) {
        // Recreates the backing list when it is null, with its initial capacity set to the
        // incoming count.
        if (listBookingDetailContainers == null)
            listBookingDetailContainers = new ArrayList<>(listBookingDetails.size());
        // Clearing first makes this a full replacement: passing two bookings after three were
        // stored leaves exactly two.
        listBookingDetailContainers.clear();
        for (BookingDetails bk : listBookingDetails) {
            BookingDetails.UpcomingBookingContainer container = new BookingDetails.UpcomingBookingContainer();
            container.setBookingDetails(bk);
            listBookingDetailContainers.add(container);
        }
    }

    /**
     * @return collectionFeaturedIn
     */
    public ArrayList<ZCollection> getCollections() {

        // Returns null, not an empty list, both when the holder is missing and when ListUtils
        // reports the featured list empty, so callers must null-check the result.
        if (resCollections == null) {
            return null;
        }

        ArrayList<ZCollection.Container> collectionsContainer = resCollections.getCollections();

        if (ListUtils.isEmpty(collectionsContainer))
            return null;

        ArrayList<ZCollection> list = new ArrayList<>();

        for (ZCollection.Container collectionsContainerCollection : collectionsContainer)
            list.add(collectionsContainerCollection.getCollection());

        return list;
    }

    /**
     * @param collections collections featuring the restaurant
     */
    public void setCollections(ArrayList<ZCollection> collections) {
        // Mirrors setResUserCollectionList. It wraps each collection, replaces only the featured
        // list, and creates the holder first when it is missing.
        if (resCollections != null) {
            ArrayList<ZCollection.Container> collectionsContainer = new ArrayList<>();
            for (ZCollection e : collections) {
                ZCollection.Container container = new ZCollection.Container();
                container.setCollection(e);
                collectionsContainer.add(container);
            }
            resCollections.setCollections(collectionsContainer);
        } else {
            resCollections = new CollectionContainer();
            ArrayList<ZCollection.Container> collectionsContainer = new ArrayList<>();
            for (ZCollection e : collections) {
                ZCollection.Container container = new ZCollection.Container();
                container.setCollection(e);
                collectionsContainer.add(container);
            }
            resCollections.setCollections(collectionsContainer);
        }
    }


    /**
     * @param ramadanTabs set reference to ramadan tabs
     */
    public void setRamadanInfo(ArrayList<RamadanTab> ramadanTabs) {
        // Clears before refilling, so a null or empty argument leaves no tabs at all; the clear
        // relies on the constructor having created the list.
        ramadanTabContainers.clear();
        if (ramadanTabs != null && ramadanTabs.size() > 0) {
            for (RamadanTab rm : ramadanTabs) {
                RamadanTab.Container container = new RamadanTab.Container();
                container.setTab(rm);
                ramadanTabContainers.add(container);
            }
        }
    }

    public Recommendations getRecommendations() {
        return recommendations;
    }

    public void setRecommendations(Recommendations recommendation) {
        this.recommendations = recommendation;
    }

    /**
     * Unwraps each tip container into a new list in the same order.
     */
    public ArrayList<RestaurantTip> getTips() {
        ArrayList<RestaurantTip> list = new ArrayList<>();
        for (RestaurantTip.Container e : tipContainers)
            list.add(e.getTip());
        return list;
    }

    public void setTips(ArrayList<RestaurantTip> restaurantTips) {
        // Clears before wrapping, so afterwards the containers hold exactly the given tips, in
        // order.
        tipContainers.clear();
        for (RestaurantTip tip : restaurantTips) {
            RestaurantTip.Container tipContainer = new RestaurantTip.Container();
            tipContainer.setTip(tip);
            tipContainers.add(tipContainer);
        }
    }

    /**
     * Falls back to an empty string only when no location is set; otherwise it returns whatever
     * the location reports.
     */
    public String getMapImageUrlWithoutSize() {
        return getLocation() != null ? getLocation().getMapImageUrlWithoutSize() : "";
    }

    /**
     * This accessor and the ones that follow, up to getRestaurantLocation, forward to parent
     * getters under other names and add no logic of their own.
     */
    public String getThumbImage() {
        return getThumbimage();
    }

    public int getResId() {
        return getId();
    }

    public String getRestaurantName() {
        return getName();
    }

    /**
     * Returns the verbose locality, not the full address, which getCompleteAddress provides.
     */
    public String getRestaurantAddress() {
        return getLocation() != null ? getLocation().getLocalityVerbose() : "";
    }

    public String getCompleteAddress() {
        return getAddress();
    }

    public UserRating getRating() {
        return getUserRating();
    }

    /**
     * Each call builds a new compact object from this restaurant, unlike getRestaurantCompact,
     * which returns this object itself.
     */
    public RestaurantCompact createRestaurantCompact() {
        return new RestaurantCompact(this);
    }

    /**
     * Each call builds a new stripped copy from the current field values.
     */
    public StrippedRestaurant createStrippedDownRestaurantObject() {
        return new StrippedRestaurant(this);
    }

    public RestaurantLocation getRestaurantLocation() {
        return getLocation();
    }

    /*Return tracking object*/
    public SearchTrackingData getTrackingData() {
        return searchTrackingData;
    }

    /**
     * The boxed result is never null: 1 gives true, and any other value gives false.
     */
    public Boolean isInfinityAvailable(){
        return isInfinityAvailable == 1 ? true : false;
    }

    public ModerationData getModeratedData(){
        return moderationData;
    }

    /**
     * Wraps one restaurant under the restaurant key, for JSON lists whose items have the form
     * {restaurant: ...}.
     */
    public static class Container implements Serializable {

        @Expose
        @SerializedName(value = "restaurant")
        Restaurant restaurant;

        public Container() {

        }

        public Restaurant getRestaurant() {
            return restaurant;
        }

        public void setRestaurant(Restaurant restaurant) {
            this.restaurant = restaurant;
        }

    }

    public List<RestaurantBuffetDetails> getBuffetDetails() {
        return getBuffetDetailsExpanded();
    }

    /**
     * Combines cuisines and establishment types into one subtitle string via
     * RestaurantUtils.buildSubtitle.
     */
    public String getCuisinesAndEstablishmentText(){
        return RestaurantUtils.buildSubtitle(getCuisines(), getEstablishmentTypes());
    }

    public String getThumbCropped(){
        return thumbCropped;
    }

    public HygieneRating getHygieneRating() {
        return hygieneRating;
    }

    public void setHygieneRating(HygieneRating hygieneRating) {
        this.hygieneRating = hygieneRating;
    }

    public boolean isShowHygieneTag() {
        return showHygieneTag;
    }

    public InfinityData getInfinityData() {
        return infinityData;
    }

    /**
     * Returning this compiles only because Restaurant is a RestaurantCompact through its parent
     * chain, so no copy is made.
     */
    public RestaurantCompact getRestaurantCompact() {
        return this;
    }

    /**
     * A fixed type code that is the same for every Restaurant instance.
     */
    @Override
    public int getType() {
        return 1017;
    }
}
