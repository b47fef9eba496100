/*
 * Holds a restaurant's full detail payload as a Gson-mapped model that extends the compact
 * restaurant type with flags, counts, texts, menus, photos, reviews, timings and nested
 * sub-objects. JSON arrives wrapped under the "restaurant" key through the nested Container, and
 * most lists are kept as lists of per-item containers that getters unwrap into fresh lists and
 * setters rebuild. Integer flags from the payload become booleans in the accessors, mostly by
 * comparing with 1. Fields without @Expose hold client-side state. completeRestaurantObject copies
 * a chosen subset of values from another instance into this one. Photo albums, brunch data and
 * happy-hour text are derived on demand from the stored nested objects.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.restaurantkit.newRestaurant.RestaurantUtils;
import com.zomato.zdatakit.restaurantModals.AllDayTiming;
import com.zomato.zdatakit.restaurantModals.DealSlot;
import com.zomato.zdatakit.restaurantModals.FakeReviewsHeaderBanner;
import com.zomato.zdatakit.restaurantModals.PhotoAlbum;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ReviewHighlights;
import com.zomato.zdatakit.restaurantModals.TimingContainer;
import com.zomato.zdatakit.restaurantModals.TimingObject;
import com.zomato.zdatakit.restaurantModals.ZEvent;
import com.zomato.zdatakit.restaurantModals.ZMerchantPost;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.restaurantModals.ZPromo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The no-argument constructor lets Gson build instances through it, so the field initializers
 * below stay in force for any key missing from the JSON. For example, an absent "status_id" leaves
 * statusId at 1 and an absent "highlights" leaves an empty HighlightItems. Because the class is
 * Serializable and no field is transient, plain Java serialization also carries the client-only
 * fields such as isTracked and photosFromAlbum.
 */
public class RestaurantKitRestaurant extends RestaurantCompact implements Serializable {

    /**
     * Top-level wrapper for a payload shaped as {"restaurant": {...}}. Callers deserialize into
     * Container and then read the inner object through getRestaurant, which is null when the key
     * is absent.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName("restaurant")
        RestaurantKitRestaurant restaurant;

        public RestaurantKitRestaurant getRestaurant() {
            return restaurant;
        }

        public void setRestaurant(RestaurantKitRestaurant restaurant) {
            this.restaurant = restaurant;
        }
    }

    /**
     * The two values getExperimentalFlow can return besides the empty string, chosen from the
     * show_rating_flow and show_review_flow integers.
     */
    public static final String RATING_FLOW = "rating_flow";
    public static final String REVIEW_FLOW = "review_flow";
    /**
     * Category id that getDefaultPhotoAlbum looks up first, before it falls back to the first
     * album in the list.
     */
    public static final String DEFAULT_PHOTO_ALBUM_ID = "all";
    /**
     * shouldDisableAllUserActions compares statusId against this and STATUS_ID_NOT_APPROVED. The
     * default statusId of 1 matches neither, so user actions stay enabled unless the payload sends
     * 2 or 3.
     */
    public static final int STATUS_ID_PENDING_MODERATION = 2;
    public static final int STATUS_ID_NOT_APPROVED = 3;

    /**
     * Stays null, not empty, when "magic_cells" is absent, so callers of getMagicCells must handle
     * null. The same holds for actions and disclaimerData.
     */
    @Expose
    @SerializedName("magic_cells")
    private List<MagicCell> magicCells = null;

    @Expose
    @SerializedName("actions")
    private List<ActionButton> actions = null;

    @Expose
    @SerializedName("disclaimer_data")
    private List<Disclaimer> disclaimerData = null;

    @Expose
    @SerializedName("chain_info")
    private ChainText chainInfo;
    @Expose
    @SerializedName("mezzo_number_of_bookings")
    int mezzoNumberOfBookings = 0;
    @Expose
    @SerializedName("fire_safety_documents")
    FireSafety fireSafetyDocs;
    @Expose
    @SerializedName("section_icons")
    private SectionIcon sectionIcons;
    @Expose
    @SerializedName("display_photo_category")
    private String displayPhotoCategory;
    @Expose
    @SerializedName("checkins_count")
    int checkinCount = 0;
    @Expose
    @SerializedName("price_range")
    int priceRange = 0;
    /**
     * Unlike most flags here, this is read with != 0 in isShowAdMob. A payload value of 2
     * therefore counts as on, while the == 1 checks elsewhere would treat 2 as off.
     */
    @Expose
    @SerializedName("show_ad_mob")
    int showAdMob = 0;
    @Expose
    @SerializedName("permanently_closed_flag")
    private int isPermanentlyClosed = 0;
    @Expose
    @SerializedName("view_all_deeplink")
    private String viewAllDeeplink = "";
    private boolean isTracked = false;
    /**
     * Defaults to -1 when the payload omits "visual_group", so -1 is the value getVisualGroupId
     * returns for "no group given".
     */
    @Expose
    @SerializedName("visual_group")
    private int visualGroupId = -1;
    /**
     * Not part of the JSON; it is set through setObjectComplete or copied from another instance in
     * completeRestaurantObject.
     */
    boolean isObjectComplete = false;
    /**
     * Written by setTimings, which clears and refills it. It is a separate field from
     * timingContainer ("all_timings_customized"), which getTimingContainer and getHappyHourText
     * read.
     */
    @Expose
    @SerializedName("all_timings")
    ArrayList<AllDayTiming.Container> timingContainers = new ArrayList<AllDayTiming.Container>();
    @Expose
    @SerializedName("reservation_text")
    String reservationText = "";

    /**
     * Not mapped from JSON. It keeps "Unknown" until setDistance_friendly or
     * completeRestaurantObject assigns another value.
     */
    String distance_friendly = "Unknown";

    @Expose
    @SerializedName("is_pure_veg")
    int isPureVeg = 0;
    @Expose
    @SerializedName("serves_veg_flag")
    int servesVegFlag = 0;
    @Expose
    @SerializedName("serves_nonveg_flag")
    int servesNonvegFlag = 0;
    @Expose
    @SerializedName("sports_bar_flag")
    int sportsBarFlag = 0;
    @Expose
    @SerializedName("has_delivery")
    int hasDelivery = 0;
    @Expose
    @SerializedName("has_wifi")
    int hasWiFi = 0;
    @Expose
    @SerializedName("has_live_music")
    int hasLiveMusic = 0;
    @Expose
    @SerializedName("has_ac")
    int hasAC = 0;
    @Expose
    @SerializedName("editorReview")
    String editor_review = "";
    @Expose
    @SerializedName("axisbank_discount_detail")
    String axisDiscountDetails = "";
    @Expose
    @SerializedName("axisbank_discount_more_info")
    String axisDiscountMoreInfo;
    @Expose
    @SerializedName("is_delivery_only")
    int isDeliveryOnly = 0;
    @Expose
    @SerializedName("establishment_types")
    ArrayList<Establishment.Container> establishmentTypeContainers = new ArrayList<Establishment.Container>();
    @Expose
    @SerializedName("photo_count")
    int photosCount = 0;
    @Expose
    @SerializedName("zomato_photo_count")
    int zomatoPhotosCount = 0;
    @Expose
    @SerializedName("user_photo_count")
    int userPhotosCount = 0;
    @Expose
    @SerializedName("text_menus")
    ArrayList<TextMenu.Container> textMenuContainers = new ArrayList<TextMenu.Container>();
    @Expose
    @SerializedName("all_reviews_count")
    int userReviewCount = 0;
    @Expose
    @SerializedName("my_reviews_count")
    int userMyReviewCount = 0;
    @Expose
    @SerializedName("top_reviews_count")
    int userTopReviewCount = 0;
    @Expose
    @SerializedName("network_reviews_count")
    int userNetworkReviewCount = 0;
    @Expose
    @SerializedName("other_reviews_count")
    int userOtherReviewCount = 0;
    @Expose
    @SerializedName("has_bar")
    int hasBar = 0;
    @Expose
    @SerializedName("has_dine_in")
    int hasDineIn = 0;
    @Expose
    @SerializedName("accepts_credit_cards")
    int acceptsCreditCards = 0;
    @Expose
    @SerializedName("accepts_debit_cards")
    int acceptsDebitCards;
    @Expose
    @SerializedName("menu_flag")
    int hasMenu = 0;
    @Expose
    @SerializedName("happy_hour_details")
    String hhDetails = "";
    @Expose
    @SerializedName("service_charge")
    int serviceCharge = 0;
    @Expose
    @SerializedName("vat")
    int vat = 0;
    @Expose
    @SerializedName("has_citibank_discount")
    int hasCitibankDiscount = 0;
    @Expose
    @SerializedName("has_emirates_discount")
    int hasEmiratesDiscount = 0;
    @Expose
    @SerializedName("has_axisbank_discount")
    int hasAxisDiscount = 0;
    /**
     * Starts at 1 rather than 0, so detailed ratings count as on when the key is missing.
     */
    @Expose
    @SerializedName("show_detailed_ratings")
    int detailsFlag = 1;
    @Expose
    @SerializedName("cost_of_beer")
    float costOfBeer = 0f;
    @Expose
    @SerializedName("res_rating_meta")
    ResRatingMeta resRatingMeta;
    @Expose
    @SerializedName("res_label_text")
    String restaurantLabelText;
    @Expose
    @SerializedName("res_label_text_color")
    String restaurantLabelTextColor;
    @Expose
    @SerializedName("res_label_color")
    String restaurantLabelColor;
    @Expose
    @SerializedName("res_label_flag")
    int restaurantLabelFlag;
    @Expose
    @SerializedName("review_highlights")
    ReviewHighlights reviewHighlights;
    @Expose
    @SerializedName("reviews_section_text")
    ReviewSectionText reviewSectionText;
    @Expose
    @SerializedName("should_open_o2")
    boolean shouldOpenO2;
    @Expose
    @SerializedName("citibank_discount_detail")
    String citibankDetail = "";
    @Expose
    @SerializedName("emirates_discount_detail")
    String emiratesDetail = "";
    @Expose
    @SerializedName("sheesha_flag")
    int sheeshaFlag = 0;
    @Expose
    @SerializedName("outdoor_seating_flag")
    int outdoorSeatingFlag = 0;
    @Expose
    @SerializedName("smoking_area_flag")
    int smokingAreaFlag = 0;
    @Expose
    @SerializedName("meal_coupon_flag")
    int mealCouponFlag = 0;
    @Expose
    @SerializedName("meal_coupon_string")
    String mealCouponString = "";
    @Expose
    @SerializedName("bar_byob_flag")
    int barByobFlag = 0;
    @Expose
    @SerializedName("bar_fullbar_flag")
    int barFullbarFlag = 0;
    @Expose
    @SerializedName("bar_wineandbeer_flag")
    int barWineandbeerFlag = 0;
    @Expose
    @SerializedName("bar_wineonly_flag")
    int barWineonlyFlag = 0;
    @Expose
    @SerializedName("halal_flag")
    int halalFlag = 0;
    @Expose
    @SerializedName("dish_string")
    String dishString = "";
    @Expose
    @SerializedName("highlight_dish")
    String highlightDish = "";
    @Expose
    @SerializedName("highlight_review")
    String highlightReview = "";
    @Expose
    @SerializedName("is_open_now")
    int openNow = 0;
    /**
     * Read by shouldDisableAllUserActions; values 2 and 3 switch user actions off.
     */
    @Expose
    @SerializedName("status_id")
    int statusId = 1;
    @Expose
    @SerializedName("status_text")
    String statusText = "";
    /**
     * Starts at 1, so isObp is true when the payload omits "is_obp". setObp writes back 1 or 0.
     */
    @Expose
    @SerializedName("is_obp")
    int isObp = 1;
    /**
     * Initialized to an empty object so code reading highlights sees zero items instead of null
     * when the key is absent.
     */
    @Expose
    @SerializedName("highlights")
    HighlightItems highlights = new HighlightItems();
    @Expose
    @SerializedName("highlighted_reviews")
    private HighlightedReviews highlightedReviews = new HighlightedReviews();
    @Expose
    @SerializedName("health_source")
    String healthRatingSource = "";
    @Expose
    @SerializedName("health_text")
    String healthRatingText = "";
    @Expose
    @SerializedName("health_rating")
    String healthRatingValue = "";
    @Expose
    @SerializedName("suggestion_reason")
    String suggestionReason = "";
    @Expose
    @SerializedName("type_of_suggestion")
    String suggestionType = "";
    @Expose
    @SerializedName("is_ad")
    boolean isAd = false;
    @Expose
    @SerializedName("other_outlets_str")
    String outletNumberString = "";
    @Expose
    @SerializedName("num_outlets")
    int numberOfOutlets = 0;
    @Expose
    @SerializedName("entity_type")
    String entityType = "";
    @Expose
    @SerializedName("entity_id")
    int entityId = 0;
    /**
     * Each element wraps one ZPromo, following the same container-per-item layout as the other
     * list fields.
     */
    @Expose
    @SerializedName("offers")
    ArrayList<ZPromo.Container> offerContainers = new ArrayList<>();
    @Expose
    @SerializedName("hi_res_image")
    String hiResImage;
    @Expose
    @SerializedName("known_for")
    String knownFor = "";
    @Expose
    @SerializedName("distance_from_loc")
    String distanceFromLoc = "";
    @Expose
    @SerializedName("search_params_chain")
    String searchParamsChain = "";
    @Expose
    @SerializedName("daily_menus")
    ArrayList<DailyMenu.Container> dailyMenuContainers = new ArrayList<>();
    /**
     * Holds the start and end times that getDailyMenusStartTime and getDailyMenusEndTime read. It
     * is pre-built so that those accessors and their private setters can dereference it when the
     * key is missing.
     */
    @Expose
    @SerializedName("daily_menu_serving_time")
    DailyMenuServingTime dailyMenuServingTime = new DailyMenuServingTime();
    @Expose
    @SerializedName("delivery_action_text")
    String deliveryActionText = "";
    @Expose
    @SerializedName("custom_timings_text")
    String mCustom_timings_text = "";
    @Expose
    @Deprecated
    @SerializedName("cft_alcohol_text")
    String mCftAlcoholString = "";
    @Expose
    @SerializedName("my_review")
    ArrayList<Review.Container> myReviewsContainer = new ArrayList<Review.Container>();
    @Expose
    @SerializedName("menu_display_type")
    String menuType = "";
    @Expose
    @SerializedName("photos")
    ArrayList<ZPhotoDetails.Container> photoContainers = new ArrayList<>();
    /**
     * Replaced with a new list by setReviews and unwrapped into a fresh list by getReviews.
     */
    @Expose
    @SerializedName("reviews")
    @Deprecated
    ArrayList<Review.Container> reviewContainers = new ArrayList<Review.Container>();
    ArrayList<Review> networkReviews = new ArrayList<Review>();
    ArrayList<Review> topReviews = new ArrayList<Review>();
    @Expose
    @SerializedName("discounts")
    ArrayList<Discount.Container> discountContainers = new ArrayList<Discount.Container>();
    @Expose
    @SerializedName("blog_posts_count")
    int blogPostCount = 0;
    @Expose
    @SerializedName("buffet_details_expanded")
    ArrayList<RestaurantBuffetDetails.Container> buffetDetailExpandedContainers = new ArrayList<>();
    @Expose
    @SerializedName("metro_noun")
    String metroNoun = "";
    @Expose
    @SerializedName("expert_reviews")
    ArrayList<Review.Container> expertReviewContainers = new ArrayList<>();
    @Expose
    @SerializedName("blogs_posts")
    ArrayList<Review.Container> blogContainers = new ArrayList<Review.Container>();
    @Expose
    @SerializedName("zomato_events")
    ArrayList<ZEvent.Container> restaurantEventContainers = new ArrayList<ZEvent.Container>();
    @Expose
    @SerializedName("order_call_dialog_subtext")
    String orderCallDialogSubtext = "";
    @Expose
    @SerializedName("order_call_dialog_footer_text")
    String orderCallDialogFooterText = "";
    @Expose
    @SerializedName("order_call_dialog_title_text")
    String orderCallDialogTitle = "";
    @Expose
    @SerializedName("always_show_order_call_dialog")
    int mAlwaysSHowCallOrderDialog = 0;
    /**
     * Plain client-side field with no JSON mapping, initialized to 1.
     */
    int originalPosition = 1;
    @Expose
    @SerializedName("num_outlets_str")
    String numOutletsString;
    @Expose
    @SerializedName("trusted_reviews_image")
    private String trustedReviewImageUrl;
    /**
     * Pre-built so the brunch getters and setters below can access its fields without a null check
     * on brunch itself. Its own fields still start as null.
     */
    @Expose
    @SerializedName("brunches")
    Brunch brunch = new Brunch();
    @Expose
    @SerializedName("menu_classified")
    ArrayList<RestaurantMenuType> restaurantMenuTypes = new ArrayList<>();
    @Expose
    @SerializedName("bank_offers")
    ArrayList<BankOffers> bankOffers = new ArrayList<>();
    @Expose
    @SerializedName("reservation_full_text")
    String reservationFullText = "";
    @Expose
    @SerializedName("website")
    String websiteString;
    @Expose
    @SerializedName("taxes_text")
    String taxesText;
    @Expose
    @SerializedName("group_info")
    private ChainText groupInfo;
    @Expose
    @SerializedName("force_hide_order")
    boolean hideOrderForRed = false;
    @Expose
    @SerializedName("res_button_text")
    String resOrderButtonText = "";
    @Expose
    @SerializedName("menu_photo_order_button_text")
    String menuPhotoOrderButtonText = "";
    @Expose
    @SerializedName("menu_list_order_button_text")
    String menuSeeAllOrderButtonText = "";

    @Expose
    @SerializedName("special_info")
    SpecialEvent specialEvent = new SpecialEvent();

    /**
     * Starts as an empty RedData, but setRedData can replace it with any value, including null.
     */
    @Expose
    @SerializedName("red_data")
    RedData redData = new RedData();
    @Expose
    @SerializedName("should_show_order_details_on_home_page")
    int shouldShowOrderDetailsOnHomePage = 0;
    @Expose
    @SerializedName("accepts_cash")
    int acceptsCash = 0;
    @Expose
    @SerializedName("accepted_payment_display")
    String acceptedPaymentMethodsDisplay = "";
    String aboutMe;
    @Expose
    @SerializedName("famous_reviewers")
    FamousReviewers famousReviewers = new FamousReviewers();
    @Expose
    @SerializedName("chain_deeplink")
    String chainDeeplink = "";
    @Expose
    @SerializedName("campaign_title")
    String campaignTitle = "";
    @Expose
    @SerializedName("campaign_text_color")
    String campaignTextColor = "";
    @Expose
    @SerializedName("campaign_deeplink")
    String campaignDeeplink = "";
    @Expose
    @SerializedName("is_booking_temp_unavailable")
    int isBookingTemporaryUnavailable = 0;

    @Expose
    @SerializedName("enrichement_title")
    private String enrichmentTitle = "";

    @Expose
    @SerializedName("enrichement_title_color")
    private String enrichmentTitleColor = "";

    @Expose
    @SerializedName("enrichement_subtitle")
    private String enrichmentSubTitle = "";

    @Expose
    @SerializedName("enrichement_subtitle_color")
    private String enrichmentSubTitleColor = "";

    /**
     * Initialized so getTimingUI returns an object even when "timingui" is absent, unless
     * setTimingUI later stores null.
     */
    @Expose
    @SerializedName("timingui")
    private TimingUI timingUI = new TimingUI();

    @Expose
    @SerializedName("brand_color")
    String brandColor;

    @Expose
    @SerializedName("brand_logo")
    String brandLogo;

    @Expose
    @SerializedName("featured_menu_logo")
    FeaturedMenuLogo featuredMenuLogo;

    @Expose
    @SerializedName("function_booking_object")
    private FunctionBookingObject functionBookingObject = new FunctionBookingObject();

    @Expose
    @SerializedName("cuisines_data")
    private List<CuisineData> cuisinesList = new ArrayList<>(1);

    @Expose
    @SerializedName("specials")
    private List<ZomatoSpecial> specials = new ArrayList<>(1);

    @Expose
    @SerializedName("about_restaurant")
    private String restaurantDescription = "";

    @Expose
    @SerializedName("show_photo_albums")
    private int showPhotoAlbums = 0;

    @Expose
    @SerializedName("photo_albums")
    private ArrayList<PhotoAlbum> photoAlbums = new ArrayList<>(1);

    private List<ZPhotoDetails> photosFromAlbum = new ArrayList<>(1);

    @Expose
    @SerializedName("ad_banner_text")
    private String adBannerText = "";

    @Expose
    @SerializedName("search_ui_info")
    private SearchUiInfo searchUiInfo;

    @Expose
    @SerializedName("book_table_conversion_text")
    private String bookTableConversionText;

    /**
     * Compared with 1 in isUseNumericCft; any other value, including the default 0, reads as
     * false.
     */
    @Expose
    @SerializedName("use_numeric_cft")
    int numericCFT;

    @Expose
    @SerializedName("generic_cft")
    private GenericCFT genericCFT;

    /**
     * No initializer: this and the fields below stay null when their keys are absent, and their
     * getters return null as is.
     */
    @Expose
    @SerializedName("parking_availability")
    ArrayList<GenericFilter> genericFilters;

    @Expose
    @SerializedName("book_slots")
    ArrayList<DealSlot.Container> dealSlotContainer;

    @Expose
    @SerializedName("accepted_wallets")
    private ArrayList<AcceptedWallet> acceptedWallets;

    @Expose
    @SerializedName("switch_to_order_menu")
    int switchToOrderMenu;

    /**
     * showRatingFlow and showReviewFlow together pick the result of getExperimentalFlow; only one
     * being 1 and the other 0 selects a flow.
     */
    @Expose
    @SerializedName("show_review_flow")
    int showReviewFlow;
    @Expose
    @SerializedName("show_rating_flow")
    int showRatingFlow;
    @Expose
    @SerializedName("show_customized_popup")
    int showCustomizedPopup;

    @Expose
    @SerializedName("tr_call_out")
    BookCallOut bookCallOut;

    @Expose
    @SerializedName("been_there_count")
    int beenThereCount;

    @Expose
    @SerializedName("posts")
    ArrayList<ZMerchantPost> merchantPosts;

    @Expose
    @SerializedName("merchant_albums")
    private ArrayList<PhotoAlbum> merchantPhotoAlbums;

    @Expose
    @SerializedName("restaurant_details_custom_objects")
    ArrayList<RestaurantDetailsCustomObject> restaurantDetailsCustomObjects;

    @Expose
    @SerializedName("fake_reviews_header_banner")
    private FakeReviewsHeaderBanner fakeReviewsHeaderBanner;

    /**
     * Compared with 1 in getHasFakeReviews.
     */
    @Expose
    @SerializedName("has_fake_reviews")
    private int hasFakeReviews = 0;

    @Expose
    @SerializedName("fake_review_card")
    private FakeReviewAdvisoryData fakeReviewAdvisory;

    public List<ActionButton> getActions() {
        return actions;
    }

    public List<ZomatoSpecial> getSpecials() {
        return specials;
    }

    public List<MagicCell> getMagicCells() {
        return magicCells;
    }

    public void setMagicCells(List<MagicCell> magicCells) {
        this.magicCells = magicCells;
    }

    public List<CuisineData> getCuisinesList() {
        return cuisinesList;
    }

    /**
     * Returns the "all_timings_customized" object, which may be null. getHappyHourText goes
     * through this method and checks it for null.
     */
    public TimingContainer getTimingContainer() {
        return timingContainer;
    }

    @Expose
    @SerializedName("all_timings_customized")
    TimingContainer timingContainer;

    public String getNumOutletsString() {
        return numOutletsString;
    }

    public FeaturedMenuLogo getFeaturedMenuLogo() {
        return featuredMenuLogo;
    }

    public ChainText getGroupInfo() {
        return groupInfo;
    }

    public SectionIcon getSectionIcons() {
        return sectionIcons;
    }

    public FireSafety getFireSafetyDocs() {
        return fireSafetyDocs;
    }

    public String getTaxesText() {
        return taxesText;
    }

    public ChainText getChainInfo() {
        return chainInfo;
    }

    /**
     * Converts the stored integer to a boolean. The setter below writes only 1 or 0, so a
     * set-then-get round trip returns the same boolean.
     */
    public boolean getShouldShowOrderDetailsOnHomePage() {
        return shouldShowOrderDetailsOnHomePage == 1;
    }

    public void setShouldShowOrderDetailsOnHomePage(boolean shouldShowOrderDetailsOnHomePage) {
        if (shouldShowOrderDetailsOnHomePage)
            this.shouldShowOrderDetailsOnHomePage = 1;
        else
            this.shouldShowOrderDetailsOnHomePage = 0;
    }

    public String getRestaurantLabelText() {
        return restaurantLabelText;
    }

    public FamousReviewers getFamousReviewers() {
        return famousReviewers;
    }

    public String getRestaurantLabelTextColor() {
        return restaurantLabelTextColor;
    }

    public String getAxisDiscountMoreInfo() {
        return axisDiscountMoreInfo;
    }

    public String getRestaurantLabelColor() {
        return restaurantLabelColor;
    }

    /**
     * True only for exactly 1; a flag of 0, 2 or any other value reads as no label.
     */
    public boolean isRestaurantLabelAvailable() {
        if (restaurantLabelFlag == 1 ) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isShowAdMob() {
        return showAdMob != 0;
    }

    /**
     * Stores 1 or 0, matching the == 1 test in hasAxisBankDiscount.
     */
    public void setAxisBankDiscount(boolean axisBankDiscount) {
        hasAxisDiscount = axisBankDiscount ? 1 : 0;
    }

    public String getTrustedReviewImageUrl() {
        return trustedReviewImageUrl;
    }

    public void setTrustedReviewImageUrl(String trustedReviewImageUrl) {
        this.trustedReviewImageUrl = trustedReviewImageUrl;
    }

    public List<Disclaimer> getDisclaimerData() {
        return disclaimerData;
    }

    public void setDisclaimerData(List<Disclaimer> disclaimerData) {
        this.disclaimerData = disclaimerData;
    }

    public boolean hasAxisBankDiscount() {
        return hasAxisDiscount == 1;
    }

    /**
     * The raw value is stored unchanged by the setter and passed through Strings.stripHtml only on
     * read. The same read-time stripping applies to searchParamsChain, distanceFromLoc, knownFor
     * and the brunch description.
     */
    public String getAxisDiscountDetails() {
        return Strings.stripHtml(axisDiscountDetails);
    }

    public void setAxisDiscountDetails(String axisDiscountDetails) {
        this.axisDiscountDetails = axisDiscountDetails;
    }

    public boolean shouldOpenO2() {
        return shouldOpenO2;
    }

    /**
     * Maps a zero-based, Monday-first day index to java.util.Calendar day constants: index 0 gives
     * Calendar.MONDAY and index 6 gives Calendar.SUNDAY.
     */
    public static final int[] DAY_INDEX_MAPPING = {
            Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
            Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY
    };

    public RestaurantKitRestaurant() {
    }

    /**
     * Builds a new list of the ZPhotoDetails wrapped in photoContainers, so adding to or removing
     * from the returned list does not change the stored containers.
     */
    public ArrayList<ZPhotoDetails> getPhotos() {
        ArrayList<ZPhotoDetails> returnPhotos = new ArrayList<>();
        for (ZPhotoDetails.Container container : photoContainers) {
            returnPhotos.add(container.getPhotoDetails());
        }
        return returnPhotos;
    }

    /**
     * Clears the stored containers and wraps each given photo in a new container, keeping input
     * order. An empty list leaves no photos.
     */
    public void setPhotos(ArrayList<ZPhotoDetails> photos) {
        photoContainers.clear();
        for (ZPhotoDetails photo : photos) {
            ZPhotoDetails.Container container = new ZPhotoDetails.Container();
            container.setPhotoDetails(photo);
            photoContainers.add(container);
        }
    }

    /**
     * Copies a chosen subset of fields from r into this instance: completeness flag, editor
     * rating, cost fields, distance texts, photo and review counts, menu flag, outlet count, daily
     * menus with their serving times, custom timing text, photos and the image-menu flag. Fields
     * not listed keep their current values. Daily menus and photos go through the setters, so this
     * object gets new container objects that wrap the same item objects r holds.
     */
    protected void completeRestaurantObject(RestaurantKitRestaurant r) {
        isObjectComplete = r.isObjectComplete();
        setRatingEditorOverall(r.getRatingEditorOverall());
        cft = r.getCft();
        cftLunch = r.getCftLunch();
        distance_friendly = r.getDistance_friendly();
        photosCount = r.getPhotosCount();
        userReviewCount = r.getUserReviewCount();
        distanceFromLoc = r.getDistanceFromLoc();
        // The menu flag is rebuilt from the boolean, so any source value other than 1 becomes 0
        // here.
        hasMenu = r.isHasMenu() ? 1 : 0;
        numberOfOutlets = r.getNumberOfOutlets();

        setDailyMenus(r.getDailyMenus());
        setDailyMenusStartTime(r.getDailyMenusStartTime());
        setDailyMenusEndTime(r.getDailyMenusEndTime());
        mCustom_timings_text = r.getCustomTimingsString();
        // r.getPhotos builds a new list before setPhotos clears photoContainers, so the copy still
        // works when r is this object.
        setPhotos(r.getPhotos());
        setHasImageMenu(r.isHasImageMenu());
    }

    public GenericCFT getGenericCFT() {
        return genericCFT;
    }

    public void setGenericCFT(GenericCFT genericCFT) {
        this.genericCFT = genericCFT;
    }

    /**
     * Returns a new unwrapped list; the stored containers are not exposed.
     */
    public ArrayList<TextMenu> getTextMenus() {
        ArrayList<TextMenu> returnArray = new ArrayList<TextMenu>();
        for (TextMenu.Container textMenuContainer : textMenuContainers) {
            returnArray.add(textMenuContainer.getTextMenu());
        }
        return returnArray;
    }

    public String getDailyMenusStartTime() {
        return dailyMenuServingTime.startTime;
    }

    private void setDailyMenusStartTime(String startTime) {
        dailyMenuServingTime.startTime = startTime;
    }

    public String getDailyMenusEndTime() {
        return dailyMenuServingTime.endTime;
    }

    private void setDailyMenusEndTime(String endTime) {
        dailyMenuServingTime.endTime = endTime;
    }

    public ArrayList<DailyMenu> getDailyMenus() {
        ArrayList<DailyMenu> returnArray = new ArrayList<DailyMenu>();
        for (DailyMenu.Container dailyMenuContainer : dailyMenuContainers) {
            returnArray.add(dailyMenuContainer.getDailyMenu());
        }
        return returnArray;
    }

    /**
     * Private: only completeRestaurantObject uses it to replace the daily menus. It clears and
     * rebuilds the containers in input order.
     */
    private void setDailyMenus(ArrayList<DailyMenu> dailyMenus) {
        dailyMenuContainers.clear();
        for (DailyMenu dailyMenu : dailyMenus) {
            DailyMenu.Container container = new DailyMenu.Container();
            container.setDailyMenu(dailyMenu);
            dailyMenuContainers.add(container);
        }
    }

    private boolean isObjectComplete() {
        return isObjectComplete;
    }

    public void setObjectComplete(boolean isObjectComplete) {
        this.isObjectComplete = isObjectComplete;
    }

    /**
     * Collects each establishment's name in stored order. The container and the establishment
     * inside it are dereferenced without null checks.
     */
    public ArrayList<String> getEstablishmentTypes() {
        ArrayList<String> returnArray = new ArrayList<String>();
        for (Establishment.Container establishmentTypeContainer : establishmentTypeContainers) {
            returnArray.add(establishmentTypeContainer.getEstablishment().establishmentName);
        }
        return returnArray;
    }

    public int getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(int priceRange) {
        this.priceRange = priceRange;
    }

    public String getSearchParamsChain() {
        return Strings.stripHtml(searchParamsChain);
    }

    public void setSearchParamsChain(String searchParamsChain) {
        this.searchParamsChain = searchParamsChain;
    }

    public String getChainDeeplink() {
        return chainDeeplink;
    }

    public void setChainDeeplink(String chainDeeplink) {
        this.chainDeeplink = chainDeeplink;
    }

    public int getCheckinCount() {
        return checkinCount;
    }

    public void setCheckinCount(int checkinCount) {
        this.checkinCount = checkinCount;
    }

    public String getDistanceFromLoc() {
        return Strings.stripHtml(distanceFromLoc);
    }

    public void setDistanceFromLoc(String distanceFromLoc) {
        this.distanceFromLoc = distanceFromLoc;
    }

    public String getKnownFor() {
        return Strings.stripHtml(knownFor);
    }

    public void setKnownFor(String knownFor) {
        this.knownFor = knownFor;
    }

    public String getOutletNumberString() {
        return outletNumberString;
    }

    public void setOutletNumberString(String outletNumberString) {
        this.outletNumberString = outletNumberString;
    }

    public int getNumberOfOutlets() {
        return numberOfOutlets;
    }

    public void setNumberOfOutlets(int numberOfOutlets) {
        this.numberOfOutlets = numberOfOutlets;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean isAd) {
        this.isAd = isAd;
    }

    public String getSuggestionReason() {
        return suggestionReason;
    }

    private int getPhotosCount() {
        return photosCount;
    }

    private boolean isHasMenu() {
        return hasMenu == 1;
    }

    private int getUserReviewCount() {
        return userReviewCount;
    }

    public void setTimings(ArrayList<AllDayTiming> timings) {
        timingContainers.clear();
        for (AllDayTiming timing : timings) {
            AllDayTiming.Container container = new AllDayTiming.Container();
            container.setAllDayTiming(timing);
            timingContainers.add(container);
        }
    }

    public String getDistance_friendly() {
        return distance_friendly;
    }

    public void setDistance_friendly(String distance_friendly) {
        this.distance_friendly = distance_friendly;
    }

    public int getStatusId() {
        return statusId;
    }

    /**
     * Two instances are equal when their ids from the compact superclass match, regardless of any
     * other field. Any non-RestaurantKitRestaurant argument, including null, gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof RestaurantKitRestaurant) {
            return ((RestaurantKitRestaurant) o).getId() == super.getId();
        }
        return false;
    }

    /**
     * Returns "" instead of null when the payload has no brunch title.
     */
    public String getBrunchTitle() {
        return (brunch.title != null) ? brunch.title : "";
    }

    public void setBrunchTitle(String brunchTitle) {
        brunch.title = brunchTitle;
    }

    /**
     * The payload carries the brunch start time as a string, and this parses it to an int. A null
     * or empty string yields 0, while non-numeric text makes Integer.parseInt throw
     * NumberFormatException. For example, "1130" returns 1130.
     */
    public int getBrunchStartTime() {
        return (brunch.startTime != null && !brunch.startTime.isEmpty()) ? Integer.parseInt(brunch.startTime) : 0;
    }

    /**
     * Stores the int as its decimal string, so getBrunchStartTime parses the same number back.
     */
    public void setBrunchStartTime(int brunchStartTime) {
        brunch.startTime = String.valueOf(brunchStartTime);
    }

    /**
     * Same parsing rule as the start time: null or empty gives 0, and non-numeric text throws
     * NumberFormatException.
     */
    public int getBrunchEndTime() {
        return (brunch.endtime != null && !brunch.endtime.isEmpty()) ? Integer.parseInt(brunch.endtime) : 0;
    }

    public void setBrunchEndTime(int brunchEndTime) {
        brunch.endtime = String.valueOf(brunchEndTime);
    }

    /**
     * Returns an empty list when the brunch has no price details, so callers can iterate without a
     * null check.
     */
    public ArrayList<BrunchPriceDetails> getBrunchPriceDetails() {
        ArrayList<BrunchPriceDetails> priceDetailsList = new ArrayList<>();
        if (brunch.priceDetails != null) {
            for (BrunchPriceDetails.Container priceDetailsContainer : brunch.priceDetails) {
                priceDetailsList.add(priceDetailsContainer.getPriceDetails());
            }
        }
        return priceDetailsList;
    }

    /**
     * Builds a fresh container list and assigns it, replacing any earlier price details instead of
     * appending to them.
     */
    public void setBrunchPriceDetails(ArrayList<BrunchPriceDetails> brunchPriceDetails) {
        ArrayList<BrunchPriceDetails.Container> priceDetailsContainers = new ArrayList<>();
        for (BrunchPriceDetails brunchPriceDetail : brunchPriceDetails) {
            BrunchPriceDetails.Container container = new BrunchPriceDetails.Container();
            container.setBrunchPriceDetails(brunchPriceDetail);
            priceDetailsContainers.add(container);
        }
        brunch.priceDetails = priceDetailsContainers;
    }

    public String getBrunchDescription() {
        return (brunch.description != null) ? Strings.stripHtml(brunch.description) : "";
    }

    public void setBrunchDescription(String brunchDescription) {
        brunch.description = brunchDescription;
    }

    public boolean isObp() {
        return isObp == 1;
    }

    public void setObp(boolean obp) {
        isObp = obp ? 1 : 0;
    }

    public int getUserTopReviewCount() {
        return userTopReviewCount;
    }

    public void setUserTopReviewCount(int userTopReviewCount) {
        this.userTopReviewCount = userTopReviewCount;
    }

    public int getUserNetworkReviewCount() {
        return userNetworkReviewCount;
    }

    public void setUserNetworkReviewCount(int userNetworkReviewCount) {
        this.userNetworkReviewCount = userNetworkReviewCount;
    }

    public int getUserOtherReviewCount() {
        return userOtherReviewCount;
    }

    public void setUserOtherReviewCount(int userOtherReviewCount) {
        this.userOtherReviewCount = userOtherReviewCount;
    }

    /**
     * Only 1 means delivery-only. The setter takes the raw integer, so a caller passing 2 would
     * make this return false.
     */
    public boolean isDeliveryOnly() {
        return isDeliveryOnly == 1;
    }

    public void setDeliveryOnly(int isDeliveryOnly) {
        this.isDeliveryOnly = isDeliveryOnly;
    }

    public boolean isBookingTemporaryUnavailable() {
        return isBookingTemporaryUnavailable == 1;
    }

    private String getCustomTimingsString() {
        return mCustom_timings_text;
    }

    /**
     * Only the first entry of "my_review" is used. A null or empty list returns null, so callers
     * must handle a missing review.
     */
    public Review getMyReview() {
        if (myReviewsContainer != null) {
            if (myReviewsContainer.size() > 0) {
                return myReviewsContainer.get(0).getReview();
            }
        }
        return null;
    }

    @Deprecated
    public ArrayList<Review> getReviews() {
        ArrayList<Review> reviewArrayList = new ArrayList<>();
        for (Review.Container container : reviewContainers) {
            reviewArrayList.add(container.getReview());
        }
        return reviewArrayList;
    }

    /**
     * Replaces reviewContainers with a new list, unlike setPhotos and setTimings, which clear and
     * refill their existing lists.
     */
    public void setReviews(ArrayList<Review> reviews) {
        reviewContainers = new ArrayList<>();
        for (Review review : reviews) {
            Review.Container container = new Review.Container();
            container.setReview(review);
            reviewContainers.add(container);
        }
    }

    /**
     * Unwraps buffet details into a new list in stored order; subclasses can reach it because it
     * is protected.
     */
    protected ArrayList<RestaurantBuffetDetails> getBuffetDetailsExpanded() {
        ArrayList<RestaurantBuffetDetails> returnArray = new ArrayList<RestaurantBuffetDetails>();
        for (RestaurantBuffetDetails.Container container : buffetDetailExpandedContainers) {
            returnArray.add(container.getBuffetDetails());
        }
        return returnArray;

    }

    public boolean isUseNumericCft() {
        return numericCFT == 1;
    }

    public String getOrderCallDialogTitle() {
        return orderCallDialogTitle;
    }

    public boolean isHideOrderForRed() {
        return hideOrderForRed;
    }

    public String getOrderCallDialogSubtext() {
        return orderCallDialogSubtext;
    }

    public String getOrderCallDialogFooterText() {
        return orderCallDialogFooterText;
    }

    public int getBeenThereCount() {
        return beenThereCount;
    }

    public void setBeenThereCount(int beenThereCount) {
        this.beenThereCount = beenThereCount;
    }

    public RedData getRedData() {
        return redData;
    }

    public void setRedData(RedData redData) {
        this.redData = redData;
    }

    /**
     * True only when both checks from the superclass hold: the restaurant has online delivery and
     * is delivering now.
     */
    public boolean doesRestaurantHaveOnlineDeliveryAndIsItDeliveringNow() {
        return isHasOnlineDelivery() && isDeliveringNow();
    }

    public boolean shouldMenuClickRedirectToO2() {
        return switchToOrderMenu == 1;
    }

    public boolean shouldShowContextualPopUp() {
        return showCustomizedPopup == 1;
    }

    /**
     * Picks a flow only when exactly one of the two flags is 1 and the other is 0. For example,
     * rating=1 and review=0 gives RATING_FLOW, while both 1 or both 0 give the empty string. Any
     * value other than 0 or 1 also falls through to the empty string.
     */
    public String getExperimentalFlow() {
        if (showRatingFlow == 1 && showReviewFlow == 0) {
            return RATING_FLOW;
        } else if (showRatingFlow == 0 && showReviewFlow == 1) {
            return REVIEW_FLOW;
        }
        return "";
    }

    public ResRatingMeta getResRatingMeta() {
        return resRatingMeta;
    }

    public ReviewSectionText getReviewSectionText() {
        return reviewSectionText;
    }

    public String getCampaignTitle() {
        return campaignTitle;
    }

    public String getCampaignDeeplink() {
        return campaignDeeplink;
    }

    public String getCampaignTextColor() {
        return campaignTextColor;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandColor() {
        return brandColor;
    }

    public int getVisualGroupId() {
        return visualGroupId;
    }

    public String getEnrichmentTitle() {
        return enrichmentTitle;
    }

    public void setEnrichmentTitle(String enrichmentTitle) {
        this.enrichmentTitle = enrichmentTitle;
    }

    public String getEnrichmentTitleColor() {
        return enrichmentTitleColor;
    }

    public void setEnrichmentTitleColor(String enrichmentTitleColor) {
        this.enrichmentTitleColor = enrichmentTitleColor;
    }

    public String getEnrichmentSubTitle() {
        return enrichmentSubTitle;
    }

    public void setEnrichmentSubTitle(String enrichmentSubTitle) {
        this.enrichmentSubTitle = enrichmentSubTitle;
    }

    public String getEnrichmentSubTitleColor() {
        return enrichmentSubTitleColor;
    }

    public void setEnrichmentSubTitleColor(String enrichmentSubTitleColor) {
        this.enrichmentSubTitleColor = enrichmentSubTitleColor;
    }

    public TimingUI getTimingUI() {
        return timingUI;
    }

    public void setTimingUI(TimingUI timingUI) {
        this.timingUI = timingUI;
    }

    public FunctionBookingObject getFunctionBookingObject() {
        return functionBookingObject;
    }

    public void setFunctionBookingObject(FunctionBookingObject functionBookingObject) {
        this.functionBookingObject = functionBookingObject;
    }

    public boolean isTracked() {
        return isTracked;
    }

    public void setTracked(boolean tracked) {
        this.isTracked = tracked;
    }

    public String getRestaurantDescription() {
        return restaurantDescription;
    }

    public boolean isShowPhotoAlbums() {
        return showPhotoAlbums == 1;
    }

    public List<PhotoAlbum> getPhotoAlbums() {
        return photoAlbums;
    }

    public void setPhotoAlbums(ArrayList<PhotoAlbum> photoAlbums) {
        this.photoAlbums = photoAlbums;
    }

    /**
     * Linear search for the first album whose category id equals categoryId. Null albums and
     * albums with null ids are skipped. A null or empty album list returns null, and a null
     * categoryId never matches because equals(null) is false.
     */
    public PhotoAlbum getPhotoAlbumOfId(String categoryId) {
        if (ListUtils.isEmpty(photoAlbums)) {
            return null;
        } else {
            for (PhotoAlbum photoAlbum : photoAlbums) {
                if (photoAlbum != null && photoAlbum.getCategoryId() != null && photoAlbum.getCategoryId().equals(categoryId)) {
                    return photoAlbum;
                }
            }
        }
        return null;
    }

    /**
     * Prefers the album with id DEFAULT_PHOTO_ALBUM_ID. If there is none, it returns the first
     * album in list order, and it returns null when there are no albums at all.
     */
    public PhotoAlbum getDefaultPhotoAlbum() {
        if (!ListUtils.isEmpty(photoAlbums)) {
            PhotoAlbum photoAlbum = getPhotoAlbumOfId(DEFAULT_PHOTO_ALBUM_ID);
            if (photoAlbum != null) {
                return photoAlbum;
            } else {
                return photoAlbums.get(0);
            }
        }
        return null;
    }

    public SearchUiInfo getSearchUiInfo() {
        return searchUiInfo;
    }

    public String getBookTableConversionText() {
        return bookTableConversionText;
    }

    public String getAdBannerText() {
        return adBannerText;
    }

    public ArrayList<AcceptedWallet> getAcceptedWallets() {
        return acceptedWallets;
    }

    public ArrayList<DealSlot.Container> getDealSlotContainer() {
        return dealSlotContainer;
    }

    public void setDealSlotContainer(ArrayList<DealSlot.Container> dealSlotContainer) {
        this.dealSlotContainer = dealSlotContainer;
    }

    public String getResaurantOrderButtonText() {
        return resOrderButtonText;
    }

    public void setRestaurantOrderButtonText(String orderButtonText) {
        resOrderButtonText = orderButtonText;
    }

    public String getMenuPhotoOrderButtonText() {
        return menuPhotoOrderButtonText;
    }

    public String getMenuSeeAllOrderButtonText() {
        return menuSeeAllOrderButtonText;
    }

    public BookCallOut getBookCallOut() {
        return bookCallOut;
    }

    public boolean isAcceptsCash() {
        return acceptsCash == 1;
    }

    public void setAcceptsCash(boolean acceptsCash) {
        this.acceptsCash = acceptsCash ? 1 : 0;
    }

    public String getAcceptedPaymentMethodsDisplay() {
        return acceptedPaymentMethodsDisplay;
    }

    public void setAcceptedPaymentMethodsDisplay(String acceptedPaymentMethodsDisplay) {
        this.acceptedPaymentMethodsDisplay = acceptedPaymentMethodsDisplay;
    }

    /**
     * Builds the flattened photo list lazily and caches it in photosFromAlbum. While the cache is
     * non-empty it is returned as is, so later changes to the albums or photos are not picked up.
     */
    @Deprecated
    public List<ZPhotoDetails> getPhotosFromAlbum() {
        if (ListUtils.isEmpty(photosFromAlbum)) {
            // Prepare ZPhotoDetails
            if (!ListUtils.isEmpty(getPhotoAlbums())) {
                photosFromAlbum = new ArrayList<>(1);
                for (PhotoAlbum photoAlbum : getPhotoAlbums()) {
                    if (!ListUtils.isEmpty(photoAlbum.getPhotos())) {
                        for (ZPhotoDetails.Container container1 : photoAlbum.getPhotos()) {
                            photosFromAlbum.add(container1.getPhotoDetails());
                        }
                    }
                }
            }  else if (!ListUtils.isEmpty(getPhotos())) {
                photosFromAlbum.addAll(getPhotos());
            }
        }
        return photosFromAlbum;
    }

    /**
     * An empty or null argument is ignored, so this method cannot clear the cache. A non-empty
     * list replaces the cached contents by copying the elements into this object's own list.
     */
    public void setPhotosFromAlbum(List<ZPhotoDetails> photosFromAlbum) {
        if (!ListUtils.isEmpty(photosFromAlbum)) {
            if (this.photosFromAlbum == null) {
                this.photosFromAlbum = new ArrayList<>(1);
            }
            this.photosFromAlbum.clear();
            this.photosFromAlbum.addAll(photosFromAlbum);
        }
    }

    /**
     * Tries the album matching the payload's display_photo_category first, then falls back to
     * getDefaultPhotoAlbum. A null category therefore always lands on the default album.
     */
    public PhotoAlbum getDisplayPhotoAlbum () {
        PhotoAlbum displayPhotoAlbum = getPhotoAlbumOfId(getDisplayPhotoCategory());
        if (displayPhotoAlbum != null) {
            return displayPhotoAlbum;
        } else {
            return getDefaultPhotoAlbum();
        }
    }

    public ArrayList<ZMerchantPost> getMerchantPosts() {
        return merchantPosts;
    }

    /**
     * Converts the given restaurant, not this one, and returns null for a null argument. The
     * override below converts this instance instead.
     */
    public StrippedRestaurant getStrippedDownRestaurantObject(RestaurantKitRestaurant restaurant) {
        if (restaurant != null) {
            return new StrippedRestaurant(restaurant);
        } else {
            return null;
        }
    }

    @Override
    public StrippedRestaurant getStrippedDownRestaurantObject() {
        return new StrippedRestaurant(this);
    }

    public boolean isPermanentlyClosed() {
        return isPermanentlyClosed == 1;
    }

    public void setPermanentlyClosed(int permanentlyClosed) {
        isPermanentlyClosed = permanentlyClosed;
    }

    /**
     * With no search UI info, order is shown. Otherwise it is shown unless the force-hide flag is
     * set. The four methods below follow the same rule for booking, events, Gold and bank offers.
     */
    public boolean shouldShowOrder() {
        return searchUiInfo != null ? !searchUiInfo.getForceHideO2() : true;
    }

    public boolean shouldShowBooking() {
        return searchUiInfo != null ? !searchUiInfo.getForceHideBooking() : true;
    }

    public boolean shouldShowEvents() {
        return searchUiInfo != null ? !searchUiInfo.getForceHideEvents() : true;
    }

    public boolean shouldShowGold() {
        return searchUiInfo != null ? !searchUiInfo.getForceHideGold() : true;
    }

    public boolean shouldShowBankOffers() {
        return searchUiInfo != null ? !searchUiInfo.getForceHideCardOffers() : true;
    }

    public String getDisplayPhotoCategory() {
        return displayPhotoCategory;
    }

    public HighlightedReviews getHighlightedReviews() {
        return highlightedReviews;
    }

    public void setHighlightedReviews(HighlightedReviews highlightedReviews) {
        this.highlightedReviews = highlightedReviews;
    }

    public String getViewAllDeeplink() {
        return viewAllDeeplink;
    }

    public void setViewAllDeeplink(String viewAllDeeplink) {
        this.viewAllDeeplink = viewAllDeeplink;
    }

    public ArrayList<GenericFilter> getGenericFilters() {
        return genericFilters;
    }

    public ArrayList<PhotoAlbum> getMerchantPhotoAlbums() {
        return merchantPhotoAlbums;
    }

    /**
     * Joins the happy-hour timings from the customized timing container with ", ". For example,
     * timings "12 PM - 3 PM" and "6 PM - 8 PM" give "12 PM - 3 PM, 6 PM - 8 PM". A missing
     * container or an empty list gives "".
     */
    public String getHappyHourText() {
        StringBuilder timings = new StringBuilder("");
        TimingContainer timingContainer = getTimingContainer();
        if (timingContainer != null) {
            List<TimingObject> happyHours = timingContainer.getHappyHours();
            if (!ListUtils.isEmpty(happyHours)) {
                final int happyHoursSize = happyHours.size();
                // Comma-separated timings, no separator after the last one
                for (int i = 0; i < happyHoursSize - 1; i++) {
                    timings.append(happyHours.get(i).getTiming()).append(", ");
                }
                // The last timing is appended outside the loop so no trailing separator is added.
                // A single timing gives just that timing.
                timings.append(happyHours.get(happyHoursSize - 1).getTiming());
            }
        }
        return timings.toString();
    }

    public ArrayList<RestaurantDetailsCustomObject> getRestaurantDetailsCustomObjects() {
        return restaurantDetailsCustomObjects;
    }

    /**
     * Uses the payload's brunch subtitle when it is non-empty. Otherwise it formats a range from
     * the parsed start and end times, and those are 0 when unset.
     */
    public String getBrunchSubtitle() {
        return TextUtils.isEmpty(brunch.subTitle) ? RestaurantUtils.formatTimingRange(getBrunchStartTime(), getBrunchEndTime()) : brunch.subTitle;
    }

    /**
     * Disables user actions while the restaurant is pending moderation (2) or not approved (3).
     * Every other status id, including the default 1, leaves them enabled.
     */
    public boolean shouldDisableAllUserActions(){
        return getStatusId() == STATUS_ID_PENDING_MODERATION || getStatusId() == STATUS_ID_NOT_APPROVED;
    }

    public boolean getHasFakeReviews() {
        return hasFakeReviews == 1;
    }

    public FakeReviewsHeaderBanner getFakeReviewsHeaderBanner() {
        return fakeReviewsHeaderBanner;
    }

    public FakeReviewAdvisoryData getFakeReviewAdvisory() {
        return fakeReviewAdvisory;
    }

    /**
     * Brunch times are kept as strings here and converted to ints by the outer class's getters.
     * priceDetails may stay null, which getBrunchPriceDetails handles.
     */
    public static class Brunch implements Serializable {
        @Expose
        @SerializedName("description")
        String description;
        @Expose
        @SerializedName("end_time")
        String endtime;
        @Expose
        @SerializedName("price_details")
        ArrayList<BrunchPriceDetails.Container> priceDetails;
        @Expose
        @SerializedName("start_time")
        String startTime;
        @Expose
        @SerializedName("brunch_subtitle")
        String subTitle;
        @Expose
        @SerializedName("title")
        String title;
    }

    /**
     * Start and end times as strings from the payload. They are read and written only through the
     * outer class's daily-menu accessors.
     */
    public static class DailyMenuServingTime implements Serializable {
        @Expose
        @SerializedName("end_time")
        String endTime;
        @Expose
        @SerializedName("start_time")
        String startTime;
    }

    /**
     * Highlights split into available and unavailable items. Both lists start empty, so size works
     * even when the payload omits them. The package-private constructor keeps creation inside this
     * package.
     */
    public static class HighlightItems implements Serializable {
        @Expose
        @SerializedName("icon")
        String icon;
        @Expose
        @SerializedName("available")
        ArrayList<Item> availableItems = new ArrayList<>();
        @Expose
        @SerializedName("unavailable")
        ArrayList<Item> unavailableItems = new ArrayList<>();

        HighlightItems() {
        }

        public String getIcon() {
            return icon;
        }

        /**
         * Counts items in both lists together; for example, 3 available and 2 unavailable gives 5.
         */
        public int size() {
            return availableItems.size() + unavailableItems.size();
        }

        /**
         * One highlight entry with display text, key and info tip, each defaulting to "" when
         * absent from the payload.
         */
        public static class Item implements Serializable {
            @Expose
            @SerializedName("text")
            String itemName = "";
            @Expose
            @SerializedName("key")
            String key = "";
            @Expose
            @SerializedName("infotip")
            String infoText = "";

            Item() {
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getInfoText() {
                return infoText;
            }
        }
    }
}
