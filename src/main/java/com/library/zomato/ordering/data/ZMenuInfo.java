/*
 * Holds one restaurant menu response as a model that Gson fills, Java serialization can store and
 * clone() can copy. Each annotated field takes the JSON key in its @SerializedName. Gson builds
 * the object through its no-argument constructor, so the defaults set there and in field
 * initializers stay in place for keys the JSON leaves out. Several lists come in pairs: a
 * container list filled from JSON (menus, full items, taxes, charges, subzones, followed users,
 * cart categories, reference menus) sits beside an unannotated list of model objects that this
 * class writes only through setters and clone. Many flags are kept as the int the server sends and
 * read through boolean getters that test for exactly 1, while their setters write back 1 or 0.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.location.model.ZomatoLocation;
import com.library.zomato.ordering.menucart.gold.data.OrderGoldData;
import com.library.zomato.ordering.menucart.models.FreeDeliveryChargeData;
import com.library.zomato.ordering.menucart.models.MenuReviewData;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.library.payments.paymentdetails.PaymentMethodsCollection;
import com.zomato.restaurantkit.newRestaurant.data.Dish;
import com.zomato.ui.lib.data.button.ButtonData;
import com.zomato.ui.lib.data.text.TextData;
import com.zomato.ui.lib.snippets.SnippetResponseData;
import com.zomato.ui.lib.utils.rv.data.TitleRvData;
import com.zomato.zdatakit.common.SupportedOrderTypes;
import com.zomato.zdatakit.response.Place;
import com.zomato.zdatakit.restaurantModals.AgeLimitData;
import com.zomato.zdatakit.restaurantModals.ExtraDeliveryChargeBelowMinObject;
import com.zomato.zdatakit.restaurantModals.FakeReviewsHeaderBanner;
import com.zomato.zdatakit.restaurantModals.ZLocation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZMenuInfo implements Serializable, Cloneable {

    @Expose
    @SerializedName(value = "disclaimer_text")
    private TextData disclaimerText;

    /**
     * The service tax, service charge, minimum order and extra-charge amounts start at 0.0, so a
     * response without these keys reads as zero.
     */
    @Expose
    @SerializedName(value = "service_tax")
    double serviceTax = 0.0;

    @Expose
    @SerializedName(value = "service_charge")
    double serviceCharge = 0.0;

    @Expose
    @SerializedName(value = "min_order")
    double minOrder = 0.0;

    @Expose
    @SerializedName(value = "extra_charge_min_order")
    double extraChargeMinOrder = 0.0;

    /**
     * Holds the raw int from JSON. isAcceptBelowMinOrder is true only for 1, so 0, 2 or any other
     * value reads as false.
     */
    @Expose
    @SerializedName(value = "accept_below_min_order")
    int acceptBelowMinOrder=0;

    @Expose
    @SerializedName(value = "city_id")
    int cityId = 0;

    @Expose
    @SerializedName(value = "min_restaurant_rating")
    private double minRestaurantRating = 0.0;

    /**
     * Starts empty, so getFollowedUserContainers returns an empty list rather than null when the
     * key is missing.
     */
    @Expose
    @SerializedName(value = "followed_users_with_min_rating")
    private ArrayList<User.Container> followedUserContainers = new ArrayList<>();

    ArrayList<User> followedUsers = new ArrayList<>();

    @Expose
    @SerializedName(value = "user")
    User user;

    /**
     * Each entry's rating starts at LastRatingClass's default when the JSON entry has no rating
     * key.
     */
    @Expose
    @SerializedName(value = "last_rating")
    ArrayList<LastRatingClass> prevOrdersRating = new ArrayList<>();

    @Expose
    @SerializedName(value = "snippet_button_text")
    String snippetButtonText = "";

    @Expose
    @SerializedName(value = "recommended_items")
    ArrayList<Dish> menuRecommendedDishes = new ArrayList<>();

    /**
     * Has no initializer here; the constructor sets it to an empty list, and a "menus" array in
     * the JSON replaces that list.
     */
    @Expose
    @SerializedName(value = "menus")
    ArrayList<ZMenu.Container> menuContainers;
    /**
     * Unannotated model list paired with menuContainers. It starts empty and changes only through
     * setMenus or clone.
     */
    private ArrayList<ZMenu> menus = new ArrayList<>();

    @Expose
    @SerializedName(value = "full_item_list")
    ArrayList<ZMenuItem.Container> itemContainers;
    private ArrayList<ZMenuItem> items = new ArrayList<>();

    @Expose
    @SerializedName(value = "reviews")
    private MenuReviewData reviewData;

    @Expose
    @SerializedName(value = "restaurant")
    Restaurant restaurant;

    /**
     * Has no default anywhere in this class, so it is null until setDeliverySubzones runs, and
     * clone then passes that null to OrderUtils.cloneList.
     */
    ArrayList<ZLocation> deliverySubzones;

    @Expose
    @SerializedName(value = "delivery_subzones")
    ArrayList<ZLocation.OrderContainer> deliverySubzoneContainers = new ArrayList<>();

    @Expose
    @SerializedName(value = "place")
    Place place;

    /**
     * The constructor gives both tax and charge container lists an empty default. No setter
     * exists, so after construction only JSON replaces them.
     */
    @Expose
    @SerializedName(value = "taxes")
    ArrayList<ZMenuTax.Container> taxContainers;
    @Expose
    @SerializedName(value = "charges")
    ArrayList<ZMenuCharge.Container> chargeContainers;
    /**
     * Unannotated model lists paired with the tax and charge containers. They start empty and
     * change through setTaxes, setCharges or clone.
     */
    private ArrayList<ZMenuTax> taxes = new ArrayList<>();
    private ArrayList<ZMenuCharge> charges = new ArrayList<>();

    @Expose
    @SerializedName(value = "preorder_info")
    private PreOrderInfo preOrderInfo;

    /**
     * Has no initializer, so it is 0 by the language default and hasPickupMode() is false unless
     * the JSON sends 1. hasDeliveryMode below works the same way.
     */
    @Expose
    @SerializedName(value = "has_pickup_mode")
    int hasPickupMode;
    @Expose
    @SerializedName(value = "has_delivery_mode")
    int hasDeliveryMode;

    @Expose
    @SerializedName(value = "disable_cooking_instruction")
    private int disableCookingInstructions;

    @Expose
    @SerializedName(value = "show_delivery_mode_screen")
    int showDeliveryMode;

    /**
     * Starts at 0, so hasOnlinePayment() is false for a response without accepts_online_payment.
     */
    @Expose
    @SerializedName(value = "accepts_online_payment")
    int hasOnlinePayment = 0;

    @Expose
    @SerializedName(value = "show_online_payment_text")
    int showOnlinePaymentText = 0;

    @Expose
    @SerializedName(value = "accepts_loyalty")
    int acceptsLoyalty;

    /**
     * Bound to the key should_add_payment_to_list and read through getPaymentTestFlag. It is false
     * when the key is absent.
     */
    @Expose
    @SerializedName(value = "should_add_payment_to_list")
    private boolean paymentTestFlag = false;

    @Expose
    @SerializedName(value = "status")
    int status = 0;

    @Expose
    @SerializedName(value = "delivery_start_time")
    String deliveryStartTime = "";

    @Expose
    @SerializedName(value = "delivery_end_time")
    String deliveryEndTime = "";

    @Expose
    @SerializedName(value = "acceptance_rate")
    String acceptanceRate = "";

    /**
     * Starts as a fresh collection, and clone does not copy it, so a clone shares this object with
     * the original.
     */
    @Expose
    @SerializedName(value = "payment_methods")
    PaymentMethodsCollection paymentMethodsCollection = new PaymentMethodsCollection();

    @Expose
    @SerializedName(value = "currency")
    String currency = "";

    /**
     * Starts as "prefix". isCurrencySuffix is true only when this holds exactly "suffix".
     */
    @Expose
    @SerializedName(value = "currency_affix")
    String affix = "prefix";

    /**
     * Has no default and no setter, so getCurrencyCode returns null when the JSON lacks
     * currency_code.
     */
    @Expose
    @SerializedName(value = "currency_code")
    String currencyCode;

    boolean isCurrencySuffix;

    @Expose
    @SerializedName(value = "preferred_delivery_mode")
    String preferredMode = "";

    @Expose
    @SerializedName(value = "age_limit_data")
    AgeLimitData ageLimitData;

    @Expose
    @SerializedName(value = "average_delivery_time")
    float avgDeliveryTime;

    @Expose
    @SerializedName(value = "average_pickup_time")
    float avgPickupTime;

    @Expose
    @SerializedName(value = "current_commission")
    float currentCommission;

    @Expose
    @SerializedName(value = "delivery_charge")
    double deliveryCharge;

    @Expose
    @SerializedName(value = "delivery_rating")
    float deliveryRating;

    /**
     * The constructor sets this to an empty list and gives cartCategories one default entry
     * instead.
     */
    @Expose
    @SerializedName(value = "cart_category_mapping")
    ArrayList<CartCategory.cartCategoryContainer> cartCategoriesContainers;
    ArrayList<CartCategory> cartCategories;

    @Expose
    @SerializedName(value = "has_logistics")
    int hasLogistics;

    /**
     * The constructor sets this and extraDeliveryChargeAmount to 0.0 and
     * alwaysApplyDeliveryCharges to 0, so a missing key reads as zero or false.
     */
    @Expose
    @SerializedName(value = "min_delivery_amount")
    private double minDeliveryAmount;

    @Expose
    @SerializedName(value = "extra_delivery_charge_amount")
    private double extraDeliveryChargeAmount;

    @Expose
    @SerializedName(value = "free_delivery_charge_data")
    private FreeDeliveryChargeData freeDeliveryChargeData;

    @Expose
    @SerializedName(value = "always_apply_delivery_charges")
    private int alwaysApplyDeliveryCharges;

    /**
     * The constructor gives this a fresh instance, and clone copies it whenever it is non-null.
     */
    @Expose
    @SerializedName(value = "extra_delivery_charge")
    private ExtraDeliveryChargeBelowMinObject extraDeliveryChargeBelowMin;

    @Expose
    @SerializedName(value = "ivr_verification_flag")
    int ivrVerificationFlag;

    @Expose
    @SerializedName(value = "res_delivery_info_string")
    private String resDeliverInfoString;

    /**
     * Returns null when res_delivery_info_string is absent, because the field has no default.
     */
    public String getResDeliverInfoString() {
        return resDeliverInfoString;
    }

    @Expose
    @SerializedName(value = "should_disable_cust_stepper")
    private boolean shouldDisableCustStepper;

    @Expose
    @SerializedName(value = "bottom_sticky_text")
    private TitleRvData bottomStickyText;

    @Expose
    @SerializedName(value = "is_collapsible_menu_available")
    private int isCollapsibleMenuAvailable;

    @Expose
    @SerializedName(value = "postback_params")
    private String postBackParams;

    @Expose
    @SerializedName(value = "menu_error_message")
    private String menuErrorMessage;

    @Expose
    @SerializedName(value = "gold_data")
    private OrderGoldData goldData;

    @Expose
    @SerializedName(value = "max_weight_allowed")
    private double maxWeight;

    @Expose
    @SerializedName(value = "promos_on_menu")
    private PromosOnMenu promosOnMenu;

    @Expose
    @SerializedName(value = "show_items_filter")
    private int showItemsFilter;

    @Expose
    @SerializedName(value = "items_filter_display_string")
    private String itemsFilterDisplayString;

    @Expose
    @SerializedName(value = "no_items_filter_display_string")
    private String noItemsFilterDisplayString;

    @Expose
    @SerializedName(value = "items_filter_display_string_text_color")
    private String itemsFilterDisplayStringTextColor;

    @Expose
    @SerializedName(value = "items_filter_applied")
    private int itemsFilterApplied;

    /**
     * The constructor sets a zero-length array, so callers can loop over it without a null check
     * on a fresh instance. clone does not copy the array, so a clone shares it with the original.
     */
    @Expose
    @SerializedName(value = "item_tags")
    private int[] itemTags;

    @Expose
    @SerializedName(value = "should_hide_rating")
    private int shouldHideRating;

    @Expose
    @SerializedName(value = "should_hide_cuisine")
    private int shouldHideCuisine;

    @Expose
    @SerializedName(value = "should_hide_photo_review")
    private int shouldHidePhotoReview;

    @Expose
    @SerializedName(value = "healthy_filter_name")
    private String healthyFilterName;

    @Expose
    @SerializedName(value = "egg_filter_name")
    private String eggFilterName;

    @Expose
    @SerializedName(value = "veg_filter_name")
    private String vegFilterName;

    @Expose
    @SerializedName(value = "should_show_health_toggle")
    private int shouldShowHealthToggle;

    @Expose
    @SerializedName(value = "should_enable_health_toggle")
    private int shouldEnableHealthToggle;

    @Expose
    @SerializedName(value = "should_show_egg_flag")
    private int shouldShowEggFlag;

    @Expose
    @SerializedName(value = "o2_payment_options_display")
    private String o2PaymentOptionsDisplay;

    @Expose
    @SerializedName(value = "flatten_modifier_groups")
    private boolean flattenModifierGroups;

    /**
     * Starts empty in the constructor. It is paired with referenceMenus, which clone leaves shared
     * between original and copy.
     */
    @Expose
    @SerializedName(value = "reference_menus")
    private ArrayList<ZMenu.Container> referenceMenuContainers;
    private ArrayList<ZMenu> referenceMenus;
    /**
     * Has no default and is not copied by clone, so a clone points to the same location object.
     */
    @Expose
    @SerializedName(value = "delivery_location")
    private ZomatoLocation userDeliverySubzone;
    /**
     * Has no default. clone replaces it with its own clone when it is non-null.
     */
    @Expose
    @SerializedName(value = "address")
    private UserAddress userSelectedAddress;
    @Expose
    @SerializedName(value = "menu_fab_button")
    ButtonData menuFabButtonData;

    @Expose
    @SerializedName(value = "is_treats_user_subscribed")
    private boolean isTreatsUserSubscribed;

    @Expose
    @SerializedName(value = "is_restaurant_treats_member")
    private int isRestaurantTreatsMember;

    @Expose
    @SerializedName(value = "treats_string_for_interstitial")
    private String treatsStringForInterstitial;

    @Expose
    @SerializedName(value = "treats_icon_for_interstitial")
    private String treatsIconForInterstitial;

    /**
     * The constructor supplies a fresh HeroRailData, so getHeroRailData is non-null on a fresh
     * instance. clone leaves it shared.
     */
    @Expose
    @SerializedName(value = "hero_items")
    HeroRailData heroRailData;

    @Expose
    @SerializedName(value = "tax_display_string")
    private String taxDisplayString;

    @Expose
    @SerializedName(value = "is_pin_required")
    private int isPinRequired;

    /**
     * The constructor sets both snippet lists to empty lists. clone does not copy them, so adding
     * to one object's list shows in its clone.
     */
    @Expose
    @SerializedName(value = "top_snippets")
    List<SnippetResponseData> topSnippets;

    @Expose
    @SerializedName(value = "bottom_snippets")
    List<SnippetResponseData> bottomSnippets;

    @Expose
    @SerializedName(value = "should_expand_item_images")
    private boolean itemImageExpandable;

    @Expose
    @SerializedName(value = "allow_zero_subtotal")
    private boolean zeroSubtotalAllowed;

    /**
     * Models one entry of the last_rating array, with a single string rating field.
     */
    public static class LastRatingClass implements Serializable,Cloneable {

        public static final String RATING_STREAK_UNRATED_ORDERS = "u";
        public static final String RATING_STREAK_REJECTED_ORDERS = "r";

        /**
         * Defaults to RATING_STREAK_UNRATED_ORDERS, so an entry built without a rating key reads
         * back as "u".
         */
        @Expose
        @SerializedName(value = "rating")
        String lastRating = RATING_STREAK_UNRATED_ORDERS;

        public String getLastRating() {
            return lastRating;
        }

        public void setLastRating(String lastRating) {
            this.lastRating = lastRating;
        }
    }

    /**
     * Holds the preorder text with a pair of slot lists, one filled from the "slots" JSON key and
     * one of model objects set through setPreOrderSlots.
     */
    public static class PreOrderInfo implements Serializable, Cloneable {

        @Expose
        @SerializedName(value = "text")
        private String text = "";

        @Expose
        @SerializedName(value = "slots")
        private ArrayList<PreOrderSlot.Container> preOrderSlotContainers;
        /**
         * Unannotated model list paired with preOrderSlotContainers. It changes only through
         * setPreOrderSlots.
         */
        private ArrayList<PreOrderSlot> preOrderSlots;

        /**
         * Creates both lists empty, and text starts as "", so every getter on a fresh instance
         * returns non-null.
         */
        public PreOrderInfo() {
            this.preOrderSlotContainers = new ArrayList<>();
            this.preOrderSlots = new ArrayList<>();
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public ArrayList<PreOrderSlot.Container> getPreOrderSlotContainers() {
            return preOrderSlotContainers;
        }

        public ArrayList<PreOrderSlot> getPreOrderSlots() {
            return preOrderSlots;
        }

        public void setPreOrderSlots(ArrayList<PreOrderSlot> preOrderSlots) {
            this.preOrderSlots = preOrderSlots;
        }
    }

    /**
     * Sets defaults that stay when Gson leaves a key out. Container lists, snippet lists, hero
     * rail, preorder info and both delivery-charge objects start empty or fresh, so their getters
     * return non-null on a fresh instance, and display strings start as "" with filter and treats
     * flags at 0.
     */
    public ZMenuInfo() {
        cartCategoriesContainers = new ArrayList<>();
        cartCategories = new ArrayList<>();
        // cartCategories starts with one CartCategory whose id is 0, so getCartCategories returns
        // a one-element list until setCartCategories replaces it.
        CartCategory category = new CartCategory();
        category.setCategoryId(0);
        cartCategories.add(category);
        minDeliveryAmount = 0.0;
        extraDeliveryChargeAmount = 0.0;
        freeDeliveryChargeData = new FreeDeliveryChargeData();
        alwaysApplyDeliveryCharges = 0;
        extraDeliveryChargeBelowMin = new ExtraDeliveryChargeBelowMinObject();
        chargeContainers = new ArrayList<>();
        itemContainers = new ArrayList<>();
        taxContainers = new ArrayList<>();
        menuContainers = new ArrayList<>();
        heroRailData = new HeroRailData();
        preOrderInfo = new PreOrderInfo();
        topSnippets = new ArrayList<>();
        bottomSnippets = new ArrayList<>();
        showItemsFilter = 0;
        itemsFilterDisplayString = "";
        noItemsFilterDisplayString = "";
        itemsFilterDisplayStringTextColor = "";
        itemsFilterApplied = 0;
        itemTags = new int[0];
        o2PaymentOptionsDisplay = "";
        referenceMenuContainers = new ArrayList<>();
        referenceMenus = new ArrayList<>();
        isTreatsUserSubscribed = false;
        isRestaurantTreatsMember = 0;
        treatsStringForInterstitial = "";
        treatsIconForInterstitial = "";
        taxDisplayString = "";
        isPinRequired = 0;
    }

    /**
     * Starts from Object.clone, a shallow field-by-field copy. It then replaces eight model lists
     * with new lists from OrderUtils.cloneList and clones restaurant, user, selected address and
     * the below-minimum delivery charge when each is non-null. Every other reference stays shared
     * between original and copy, so changes through one show in the other: all container lists,
     * referenceMenus, paymentMethodsCollection, preOrderInfo, heroRailData, the snippet lists,
     * goldData, place and the itemTags array.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

        try {
            // super.clone does not throw here because the class implements Cloneable. At this
            // point the copy holds the same list and object references as this instance.
            ZMenuInfo copy = (ZMenuInfo) super.clone();

            // Each list is read from the copy, which still points at the original's list, and
            // replaced with the result of OrderUtils.cloneList. Without this step, adding or
            // removing entries on the copy would change the original.
            copy.setMenus(OrderUtils.cloneList(copy.getMenus()));
            copy.setItems(OrderUtils.cloneList(copy.getItems()));
            copy.setDeliverySubzones(OrderUtils.cloneList(copy.getDeliverySubzones()));
            copy.setTaxes(OrderUtils.cloneList(copy.getTaxes()));
            copy.setCharges(OrderUtils.cloneList(copy.getCharges()));
            copy.setCartCategories(OrderUtils.cloneList(copy.getCartCategories()));
            copy.setFollowedUsers(OrderUtils.cloneList(copy.getFollowedUsers()));
            copy.setMenuRecommendedDishes(OrderUtils.cloneList(copy.getMenuRecommendedDishes()));

            // The null checks let clone succeed when these objects are absent. restaurant, user
            // and the selected address have no default here, and JSON can leave any of the four
            // unset.
            if (copy.getRestaurant() != null) {
                copy.setRestaurant((Restaurant) copy.getRestaurant().clone());
            }

            if (copy.getUser() != null) {
                copy.setUser((User) copy.getUser().clone());
            }

            if (copy.getUserSelectedAddress() != null) {
                copy.setUserSelectedAddress((UserAddress) copy.getUserSelectedAddress().clone());
            }

            if (copy.getExtraDeliveryChargeBelowMin() != null) {
                copy.setExtraDeliveryChargeBelowMin((ExtraDeliveryChargeBelowMinObject) copy.getExtraDeliveryChargeBelowMin().clone());
            }

            return copy;

        } catch (CloneNotSupportedException e) {
            // On this branch the method logs the exception through ZCrashLogger and returns a
            // plain Object, not a ZMenuInfo.
            ZCrashLogger.logException(e);
            return new Object();
        }
    }

    public TitleRvData getBottomStickyText() {
        return bottomStickyText;
    }

    public ArrayList<CartCategory.cartCategoryContainer> getCartCategoriesContainers() {
        return cartCategoriesContainers;
    }

    public void setCartCategoriesContainers(ArrayList<CartCategory.cartCategoryContainer> cartCategoriesContainers) {
        this.cartCategoriesContainers = cartCategoriesContainers;
    }

    public ArrayList<User.Container> getFollowedUserContainers() {
        return followedUserContainers;
    }

    public void setFollowedUserContainers(ArrayList<User.Container> followedUserContainers) {
        this.followedUserContainers = followedUserContainers;
    }

    /**
     * Returns null until setDeliverySubzones is called, since the field has no default.
     */
    public ArrayList<ZLocation> getDeliverySubzones() {
        return deliverySubzones;
    }

    public void setDeliverySubzones(ArrayList<ZLocation> deliverySubzones) {
        this.deliverySubzones = deliverySubzones;
    }

    public ArrayList<ZLocation.OrderContainer> getDeliverySubzoneContainers() {
        return deliverySubzoneContainers;
    }

    public void setDeliverySubzoneContainers(ArrayList<ZLocation.OrderContainer> deliverySubzoneContainers) {
        this.deliverySubzoneContainers = deliverySubzoneContainers;
    }

    public ArrayList<LastRatingClass> getPrevOrdersRating() {
        return prevOrdersRating;
    }

    public void setPrevOrdersRating(ArrayList<LastRatingClass> prevOrdersRating) {
        this.prevOrdersRating = prevOrdersRating;
    }

    public double getMinRestaurantRating() {
        return minRestaurantRating;
    }

    public void setMinRestaurantRating(double minRestaurantRating) {
        this.minRestaurantRating = minRestaurantRating;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object.
     */
    public ArrayList<User> getFollowedUsers() {
        return followedUsers;
    }

    public void setFollowedUsers(ArrayList<User> followedUsers) {
        this.followedUsers = followedUsers;
    }

    public ZomatoLocation getUserDeliverySubzone() {
        return userDeliverySubzone;
    }

    public void setUserDeliverySubzone(ZomatoLocation userDeliverySubzone) {
        this.userDeliverySubzone = userDeliverySubzone;
    }

    public UserAddress getUserSelectedAddress() {
        return userSelectedAddress;
    }

    public void setUserSelectedAddress(UserAddress userSelectedAddress) {
        this.userSelectedAddress = userSelectedAddress;
    }

    public boolean shouldDisableCustStepper() {
        return shouldDisableCustStepper;
    }

    /**
     * True only when the stored int is 1. setIvrVerificationFlag writes 1 or 0, but a value of 2
     * from JSON reads as false.
     */
    public boolean isIvrVerificationFlag() {
        return ivrVerificationFlag == 1;
    }

    public void setIvrVerificationFlag(boolean ivrVerificationFlag) {
        if (ivrVerificationFlag) {
            this.ivrVerificationFlag = 1;
        } else {
            this.ivrVerificationFlag = 0;
        }
    }

    public String getSnippetButtonText() {
        return snippetButtonText;
    }

    public void setSnippetButtonText(String snippetButtonText) {
        this.snippetButtonText = snippetButtonText;
    }

    public ArrayList<Dish> getMenuRecommendedDishes() {
        return menuRecommendedDishes;
    }

    public void setMenuRecommendedDishes(ArrayList<Dish> menuRecommendedDishes) {
        this.menuRecommendedDishes = menuRecommendedDishes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public void setDeliveryStartTime(String deliveryStartTime) {
        this.deliveryStartTime = deliveryStartTime;
    }

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public void setDeliveryEndTime(String deliveryEndTime) {
        this.deliveryEndTime = deliveryEndTime;
    }

    boolean includeVat = false;
    boolean includeServiceCharge = false;
    boolean includeServiceTax = false;

    public boolean isIncludeVat() {
        return includeVat;
    }

    public void setIncludeVat(boolean includeVat) {
        this.includeVat = includeVat;
    }

    public boolean isIncludeServiceTax() {
        return includeServiceTax;
    }

    public void setIncludeServiceTax(boolean includeServiceTax) {
        this.includeServiceTax = includeServiceTax;
    }

    public boolean isIncludeServiceCharge() {
        return includeServiceCharge;
    }

    public void setIncludeServiceCharge(boolean includeServiceCharge) {
        this.includeServiceCharge = includeServiceCharge;
    }

    /**
     * Returns null when menu_fab_button is absent, because neither the field nor the constructor
     * sets a default.
     */
    public ButtonData getMenuFabButtonData() {
        return menuFabButtonData;
    }

    public double getServiceTax() {
        return serviceTax;
    }

    public void setServiceTax(double serviceTax) {
        this.serviceTax = serviceTax;
    }

    public double getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public double getMinOrder() {
        return minOrder;
    }

    public void setMinOrder(double minOrder) {
        this.minOrder = minOrder;
    }

    public double getExtraChargeMinOrder() {
        return extraChargeMinOrder;
    }

    public void setExtraChargeMinOrder(double extraChargeMinOrder) {
        this.extraChargeMinOrder = extraChargeMinOrder;
    }

    /**
     * Compares with exactly 1, so the raw JSON int 0, 2 or -1 all give false. The setter below
     * writes 1 or 0.
     */
    public boolean isAcceptBelowMinOrder() {
        return acceptBelowMinOrder == 1;
    }

    public void setAcceptBelowMinOrder(boolean acceptBelowMinOrder) {
        if (acceptBelowMinOrder) {
            this.acceptBelowMinOrder = 1;
        } else {
            this.acceptBelowMinOrder = 0;
        }
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * Returns the live list, not a copy. It starts empty and stays separate from
     * getMenuContainers, which holds the JSON-side containers.
     */
    public ArrayList<ZMenu> getMenus() {
        return menus;
    }

    public void setMenus(ArrayList<ZMenu> menus) {
        this.menus = menus;
    }

    /**
     * Has no setter. It returns the constructor's empty list, or the list from the "menus" key
     * when present.
     */
    public ArrayList<ZMenu.Container> getMenuContainers() {
        return menuContainers;
    }

    public HeroRailData getHeroRailData() {
        return heroRailData;
    }

    public void setHeroRailData(HeroRailData rails) {
        this.heroRailData = rails;
    }

    public ArrayList<ZMenuTax> getTaxes() {
        return taxes;
    }

    public void setTaxes(ArrayList<ZMenuTax> taxes) {
        this.taxes = taxes;
    }

    public ArrayList<ZMenuTax.Container> getTaxContainers() {
        return taxContainers;
    }

    /**
     * Returns the live charge list. It starts empty and changes only through setCharges or clone.
     */
    public ArrayList<ZMenuCharge> getCharges() {
        return charges;
    }

    public void setCharges(ArrayList<ZMenuCharge> charges) {
        this.charges = charges;
    }

    public ArrayList<ZMenuCharge.Container> getChargeContainers() {
        return chargeContainers;
    }

    public float getCurrentCommission() {
        return currentCommission;
    }

    public void setCurrentCommission(float currentCommission) {
        this.currentCommission = currentCommission;
    }

    public String getAcceptanceRate() {
        return acceptanceRate;
    }

    public void setAcceptanceRate(String acceptanceRate) {
        this.acceptanceRate = acceptanceRate;
    }

    public float getAvgDeliveryTime() {
        return avgDeliveryTime;
    }

    public void setAvgDeliveryTime(float avgDeliveryTime) {
        this.avgDeliveryTime = avgDeliveryTime;
    }

    public float getAvgPickupTime() {
        return avgPickupTime;
    }

    public void setAvgPickupTime(float avgPickupTime) {
        this.avgPickupTime = avgPickupTime;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public float getDeliveryRating() {
        return deliveryRating;
    }

    public void setDeliveryRating(float deliveryRating) {
        this.deliveryRating = deliveryRating;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public PaymentMethodsCollection getPaymentMethodsCollection() {
        return paymentMethodsCollection;
    }

    public void setPaymentMethodsCollection(PaymentMethodsCollection paymentMethodsCollection) {
        this.paymentMethodsCollection = paymentMethodsCollection;
    }

    /**
     * Stores 1 for true and 0 for false, matching the test in hasOnlinePayment.
     */
    public void setHasOnlinePayment(boolean hasOnlinePayment) {
        if (hasOnlinePayment) {
            this.hasOnlinePayment = 1;
        } else {
            this.hasOnlinePayment = 0;
        }
    }

    /**
     * False for the default 0 and for any value other than 1.
     */
    public boolean hasOnlinePayment() {
        return hasOnlinePayment == 1;
    }

    /**
     * Returns the raw int rather than a boolean, unlike most flag getters here, so callers decide
     * how to read it.
     */
    public int getAcceptsLoyalty() {
        return acceptsLoyalty;
    }

    public void setAcceptsLoyalty(int acceptsLoyalty) {
        this.acceptsLoyalty = acceptsLoyalty;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Returns null when currency_code is missing, since the field has no default.
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Reads affix alone. It is true only for the exact, case-sensitive string "suffix", so the
     * default "prefix", null or "Suffix" all give false.
     */
    public boolean isCurrencySuffix() {
        return affix != null && affix.equals("suffix");
    }

    /**
     * Writes affix, not a boolean. false writes "prefix", which is also the starting value.
     */
    public void setIsCurrencySuffix(boolean isCurrencySuffix) {
        if (isCurrencySuffix) {
            this.affix = "suffix";
        } else
            this.affix = "prefix";
    }

    /**
     * True only for the int 1. The field starts at 0, so it is false when has_pickup_mode is
     * absent.
     */
    public boolean hasPickupMode() {
        return hasPickupMode == 1;
    }

    public void setHasPickupMode(boolean hasPickupMode) {
        if (hasPickupMode) {
            this.hasPickupMode = 1;
        } else {
            this.hasPickupMode = 0;
        }
    }

    /**
     * True only for the int 1. It is false when has_delivery_mode is absent or holds any other
     * number.
     */
    public boolean hasDeliveryMode() {
        return hasDeliveryMode == 1;
    }

    public void setHasDeliveryMode(boolean hasDeliveryMode) {
        if (hasDeliveryMode) {
            this.hasDeliveryMode = 1;
        } else {
            this.hasDeliveryMode = 0;
        }
    }

    /**
     * Reads the field showDeliveryMode, bound to the key show_delivery_mode_screen, and is true
     * only for 1.
     */
    public boolean isShowDeliveryModeScreen() {
        return showDeliveryMode == 1;
    }

    public void setShowDeliveryModeScreen(boolean showDeliveryModeScreen) {
        if (showDeliveryModeScreen) {
            this.showDeliveryMode = 1;
        } else {
            this.showDeliveryMode = 0;
        }
    }

    public String getPreferredMode() {
        return preferredMode;
    }

    public void setPreferredMode(String preferredMode) {
        this.preferredMode = preferredMode;
    }

    /**
     * Starts false because showOnlinePaymentText is initialized to 0.
     */
    public boolean isShowOnlinePaymentText() {
        return showOnlinePaymentText == 1;
    }

    public void setShowOnlinePaymentText(boolean showOnlinePaymentText) {
        if (showOnlinePaymentText) {
            this.showOnlinePaymentText = 1;
        } else {
            this.showOnlinePaymentText = 0;
        }
    }

    public AgeLimitData getAgeLimitData() {
        return ageLimitData;
    }

    public void setAgeLimitData(AgeLimitData ageLimitData) {
        this.ageLimitData = ageLimitData;
    }

    /**
     * Holds one CartCategory with id 0 on a fresh instance, from the constructor.
     */
    public ArrayList<CartCategory> getCartCategories() {
        return cartCategories;
    }

    public void setCartCategories(ArrayList<CartCategory> cartCategories) {
        this.cartCategories = cartCategories;
    }

    public ArrayList<ZMenuItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ZMenuItem> items) {
        this.items = items;
    }

    /**
     * Returns the constructor's empty list unless JSON or setItemContainers replaced it.
     */
    public ArrayList<ZMenuItem.Container> getItemContainers() {
        return itemContainers;
    }

    public void setItemContainers(ArrayList<ZMenuItem.Container> itemContainers) {
        this.itemContainers = itemContainers;
    }

    /**
     * True only for the int 1. hasLogistics has no initializer, so it is false when the key is
     * missing.
     */
    public boolean isHasLogistics() {
        return hasLogistics == 1;
    }

    public void setHasLogistics(boolean hasLogistics) {
        if (hasLogistics) {
            this.hasLogistics = 1;
        } else {
            this.hasLogistics = 0;
        }
    }

    public double getMinDeliveryAmount() {
        return minDeliveryAmount;
    }

    public void setMinDeliveryAmount(double minDeliveryAmount) {
        this.minDeliveryAmount = minDeliveryAmount;
    }

    public double getExtraDeliveryChargeAmount() {
        return extraDeliveryChargeAmount;
    }

    public void setExtraDeliveryChargeAmount(double extraDeliveryChargeAmount) {
        this.extraDeliveryChargeAmount = extraDeliveryChargeAmount;
    }

    /**
     * True only for 1. The constructor sets 0, so it starts false.
     */
    public boolean isAlwaysApplyDeliveryCharges() {
        return alwaysApplyDeliveryCharges == 1;
    }

    public void setAlwaysApplyDeliveryCharges(boolean alwaysApplyDeliveryCharges) {
        if (alwaysApplyDeliveryCharges) {
            this.alwaysApplyDeliveryCharges = 1;
        } else {
            this.alwaysApplyDeliveryCharges = 0;
        }
    }

    /**
     * Non-null on a fresh instance because the constructor creates one, though JSON can still
     * replace it.
     */
    public ExtraDeliveryChargeBelowMinObject getExtraDeliveryChargeBelowMin() {
        return extraDeliveryChargeBelowMin;
    }

    public void setExtraDeliveryChargeBelowMin(ExtraDeliveryChargeBelowMinObject extraDeliveryChargeBelowMin) {
        this.extraDeliveryChargeBelowMin = extraDeliveryChargeBelowMin;
    }

    /**
     * Non-null on a fresh instance since the constructor creates an empty PreOrderInfo.
     */
    public PreOrderInfo getPreOrderInfo() {
        return preOrderInfo;
    }

    public void setPreOrderInfo(PreOrderInfo preOrderInfo) {
        this.preOrderInfo = preOrderInfo;
    }

    /**
     * Wraps one ZMenuInfo under the JSON key express_restaurants. The constructor supplies a
     * default ZMenuInfo, so getMenuInfo is non-null when that key is absent.
     */
    public static class ExpressMenuInfoContainer implements Serializable, Cloneable {
        @Expose
        @SerializedName(value = "express_restaurants")
        ZMenuInfo menuInfo;

        public ExpressMenuInfoContainer() {
            menuInfo = new ZMenuInfo();
        }

        /**
         * Makes only a shallow copy, so the copy and the original share the same menuInfo, and
         * ZMenuInfo.clone is not called. On failure it prints the stack trace and returns a plain
         * Object.
         */
        @Override
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                return new Object();
            }
        }

        public ZMenuInfo getMenuInfo() {
            return menuInfo;
        }

        public void setMenuInfo(ZMenuInfo menuInfo) {
            this.menuInfo = menuInfo;
        }
    }


    /**
     * Returns the raw int, 0 when absent. Callers interpret the value themselves.
     */
    public int getDisableCookingInstructions() {
        return disableCookingInstructions;
    }

    /**
     * True only for 1. The field has no setter or default, so it is false when the key is absent.
     */
    public boolean isCollapsibleMenuAvailable() {
        return isCollapsibleMenuAvailable == 1;
    }

    public String getPostBackParams() {
        return postBackParams;
    }

    public void setPostBackParams(String postBackParams) {
        this.postBackParams = postBackParams;
    }

    public boolean getPaymentTestFlag() {
        return paymentTestFlag;
    }

    public void setPaymentTestFlag(boolean paymentTestFlag) {
        this.paymentTestFlag = paymentTestFlag;
    }

    /**
     * Maps a missing message to "", so callers can test isEmpty without a null check. The field
     * itself stays null when the key is absent.
     */
    public String getMenuErrorMessage() {
        if (menuErrorMessage == null) {
            return "";
        }

        return menuErrorMessage;
    }

    public OrderGoldData getGoldData() {
        return goldData;
    }

    public TextData getDisclaimerText() {
        return disclaimerText;
    }

    public MenuReviewData getReviewData() {
        return this.reviewData;
    }

    /**
     * True only when showItemsFilter is 1. With isShowEggFilter testing a different id, at most
     * one of the two is true, and the constructor's 0 makes both false.
     */
    public boolean isShowVegFilter() {
        return showItemsFilter == 1;
    }

    /**
     * True only for the stored value 24. Both the setter and a value read from JSON store the id
     * as sent.
     */
    public boolean isShowEggFilter() {
        return showItemsFilter == 24;
    }

    /**
     * Stores the given id as is.
     */
    public void setShowItemsFilter(int filterId) {
        this.showItemsFilter = filterId;
    }

    public String getItemsFilterDisplayString() {
        return itemsFilterDisplayString;
    }

    public void setItemsFilterDisplayString(String itemsFilterDisplayString) {
        this.itemsFilterDisplayString = itemsFilterDisplayString;
    }

    public String getNoItemsFilterDisplayString() {
        return noItemsFilterDisplayString;
    }

    public void setNoItemsFilterDisplayString(String noItemsFilterDisplayString) {
        this.noItemsFilterDisplayString = noItemsFilterDisplayString;
    }

    public String getItemsFilterDisplayStringTextColor() {
        return itemsFilterDisplayStringTextColor;
    }

    public void setItemsFilterDisplayStringTextColor(String itemsFilterDisplayStringTextColor) {
        this.itemsFilterDisplayStringTextColor = itemsFilterDisplayStringTextColor;
    }

    public boolean isItemsFilterApplied() {
        return itemsFilterApplied == 1;
    }

    /**
     * Stores the given filter id as is, yet isItemsFilterApplied reports true only for 1, so any
     * other id reads back as false.
     */
    public void setItemsFilterApplied(int filterId) {
        this.itemsFilterApplied = filterId;
    }

    // Unsupported filter ids fall back to 1
    private int validItemFilterOrDefault(int item) {
        return SupportedOrderTypes.typeIds.contains(item) ? item : 1;
    }

    /**
     * Returns the stored array itself, zero-length by default, so writes to its elements change
     * this object.
     */
    public int[] getItemTags() {
        return itemTags;
    }

    public void setItemTags(int[] itemTags) {
        this.itemTags = itemTags;
    }

    public String getO2PaymentOptionsDisplay() {
        return o2PaymentOptionsDisplay;
    }

    public void setO2PaymentOptionsDisplay(String o2PaymentOptionsDisplay) {
        this.o2PaymentOptionsDisplay = o2PaymentOptionsDisplay;
    }

    /**
     * Starts empty. clone does not copy this list, so original and copy share it.
     */
    public ArrayList<ZMenu> getReferenceMenus() {
        return referenceMenus;
    }

    public void setReferenceMenus(ArrayList<ZMenu> referenceMenus) {
        this.referenceMenus = referenceMenus;
    }

    /**
     * Has no setter. It holds the constructor's empty list unless JSON supplies reference_menus.
     */
    public ArrayList<ZMenu.Container> getReferenceMenuContainers() {
        return referenceMenuContainers;
    }

    public boolean isTreatsUserSubscribed() {
        return isTreatsUserSubscribed;
    }

    public void setIsTreatsUserSubscribed(boolean isTreatsUserSubscribed) {
        this.isTreatsUserSubscribed = isTreatsUserSubscribed;
    }

    /**
     * True only when the stored int is 1. The setter below writes 1 or 0 through a conditional
     * expression.
     */
    public boolean isRestaurantTreatsMember() {
        return isRestaurantTreatsMember == 1;
    }

    public void setIsRestaurantTreatsMember(boolean isRestaurantTreatsMember) {
        this.isRestaurantTreatsMember = (isRestaurantTreatsMember) ? 1 : 0;
    }

    public String getTreatsStringForInterstitial() {
        return treatsStringForInterstitial;
    }

    public void setTreatsStringForInterstitial(String treatsStringForInterstitial) {
        this.treatsStringForInterstitial = treatsStringForInterstitial;
    }

    /**
     * Unlike the other string getters, this one passes the stored value through Strings.stripHtml
     * on each call. The setter stores its argument unchanged, and the default is "".
     */
    public String getTreatsIconForInterstitial() {
        return Strings.stripHtml(treatsIconForInterstitial);
    }

    public void setTreatsIconForInterstitial(String treatsIconForInterstitial) {
        this.treatsIconForInterstitial = treatsIconForInterstitial;
    }

    public String getTaxDisplayString() {
        return taxDisplayString;
    }

    public void setTaxDisplayString(String taxDisplayString) {
        this.taxDisplayString = taxDisplayString;
    }

    /**
     * True only for 1. The constructor sets 0, so it is false when is_pin_required is absent.
     */
    public boolean getIsPinRequired() {
        return isPinRequired == 1;
    }

    public void setIsPinRequired(boolean isPinRequired) {
        this.isPinRequired = (isPinRequired) ? 1 : 0;
    }

    /**
     * Returns the raw int, like the other should-show and should-hide getters below, with no test
     * for 1.
     */
    public int getShouldShowEggFlag() {
        return shouldShowEggFlag;
    }

    public void setShouldShowEggFlag(int shouldShowEggFlag) {
        this.shouldShowEggFlag = shouldShowEggFlag;
    }

    public int getShouldShowHealthToggle() {
        return shouldShowHealthToggle;
    }

    public int getShouldEnableHealthToggle() {
        return shouldEnableHealthToggle;
    }

    public String getVegFilterName() {
        return vegFilterName;
    }

    public String getEggFilterName() {
        return eggFilterName;
    }

    public String getHealthyFilterName() {
        return healthyFilterName;
    }

    public int getShouldHidePhotoReview() {
        return shouldHidePhotoReview;
    }

    public int getShouldHideRating() {
        return shouldHideRating;
    }

    public int getShouldHideCuisine() {
        return shouldHideCuisine;
    }

    public Place getPlace() {
        return place;
    }

    public void setPlace(Place place) {
        this.place = place;
    }

    public boolean isItemImageExpandable() {
        return itemImageExpandable;
    }

    /**
     * Delegates to restaurant with no null check, so restaurant must be set first. This class
     * gives it no default, and it stays null when the response has no restaurant key.
     */
    public FakeReviewsHeaderBanner getFakeReviewsHeaderBanner() {
        return restaurant.getFakeReviewsHeaderBanner();
    }

    public PromosOnMenu getPromosOnMenu() {
        return promosOnMenu;
    }

    public List<SnippetResponseData> getTopSnippets() {
        return topSnippets;
    }

    public void setTopSnippets(List<SnippetResponseData> topSnippets) {
        this.topSnippets = topSnippets;
    }

    public List<SnippetResponseData> getBottomSnippets() {
        return bottomSnippets;
    }

    public void setBottomSnippets(List<SnippetResponseData> bottomSnippets) {
        this.bottomSnippets = bottomSnippets;
    }

    /**
     * Non-null on a fresh instance because the constructor creates one.
     */
    public FreeDeliveryChargeData getFreeDeliveryChargeData() {
        return freeDeliveryChargeData;
    }

    public void setFreeDeliveryChargeData(FreeDeliveryChargeData freeDeliveryChargeData) {
        this.freeDeliveryChargeData = freeDeliveryChargeData;
    }

    /**
     * False unless the JSON sends allow_zero_subtotal as true.
     */
    public boolean isZeroSubtotalAllowed() {
        return zeroSubtotalAllowed;
    }

    /**
     * Returns 0.0 when max_weight_allowed is absent, since the field has no initializer.
     */
    public double getMaxWeight() {
        return maxWeight;
    }

    /**
     * Returns null when modifier_groups is absent, because the field has no default in the
     * constructor.
     */
    public ArrayList<ZMenuGroup.Container> getModifierGroups() {
        return modifierGroups;
    }

    /**
     * False unless the JSON sends flatten_modifier_groups as true.
     */
    public boolean isFlattenModifierGroups() {
        return flattenModifierGroups;
    }

    /**
     * Declared after its getter, which Java allows. It is bound to the modifier_groups key like
     * the other annotated fields.
     */
    @Expose
    @SerializedName(value = "modifier_groups")
    private ArrayList<ZMenuGroup.Container> modifierGroups;
}
