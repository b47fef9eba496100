/*
 * Models one restaurant entry for combos: its menus, the restaurant itself, minimum-order and
 * delivery-charge amounts, payment and delivery-mode flags, and display switches, all filled by
 * Gson from the keys named in @SerializedName. Most yes/no values are ints rather than booleans,
 * so the JSON must carry numbers and a missing key reads as 0; isTreatsUserSubscribed is the only
 * boolean field. Accessors pass references straight through with no checks or copies, so mutating
 * a returned list changes this object. Delivery subzones exist twice: deliverySubzoneContainers is
 * parsed from delivery_subzones, while deliverySubzones has no JSON annotation and, within this
 * class, changes only through setDeliverySubzones.
 */
package com.library.zomato.ordering.nitro.combo.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.Restaurant;
import com.library.zomato.ordering.data.ZMenu;
import com.zomato.zdatakit.restaurantModals.AgeLimitData;
import com.zomato.zdatakit.restaurantModals.ExtraDeliveryChargeBelowMinObject;
import com.zomato.zdatakit.restaurantModals.ZLocation;

import java.util.ArrayList;
import java.util.List;

public class RestaurantsCombo {

    /**
     * Starts null and stays null when the key is absent, while an empty JSON array gives an empty
     * list, so "no menus" can arrive in either form and callers must check both.
     */
    @SerializedName("menus")
    @Expose
    private List<ZMenu> menus = null;
    /**
     * An int whose values are not interpreted anywhere in this class; a missing key reads as 0,
     * the same as an explicit 0.
     */
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * A whole number: min_order 150 parses to 150, but 149.5 makes Gson's int reader throw, since
     * it refuses to drop the fraction.
     */
    @SerializedName("min_order")
    @Expose
    private int minOrder;
    /**
     * Numeric flag; the JSON must send a number, since a JSON boolean here makes Gson throw a
     * JsonSyntaxException.
     */
    @SerializedName("accept_below_min_order")
    @Expose
    private int acceptBelowMinOrder;
    @SerializedName("current_commission")
    @Expose
    private int currentCommission;
    /**
     * Typed as String, so Gson accepts both "0.92" and 0.92 and stores the text; nothing here
     * turns it into a number.
     */
    @SerializedName("acceptance_rate")
    @Expose
    private String acceptanceRate;
    /**
     * Plain int with no unit or currency attached; the currency fields below travel separately,
     * and nothing here ties them together.
     */
    @SerializedName("delivery_charge")
    @Expose
    private int deliveryCharge;
    @SerializedName("city_id")
    @Expose
    private int cityId;
    @SerializedName("accepts_online_payment")
    @Expose
    private int acceptsOnlinePayment;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Stored as sent; this class never combines it with currency or with any amount.
     */
    @SerializedName("currency_affix")
    @Expose
    private String currencyAffix;
    @SerializedName("accepts_loyalty")
    @Expose
    private int acceptsLoyalty;
    /**
     * hasDeliveryMode and hasPickupMode below are independent ints; nothing here stops both being
     * 0 or both being nonzero.
     */
    @SerializedName("has_delivery_mode")
    @Expose
    private int hasDeliveryMode;
    /**
     * Whole number only; the text colour for showing it comes separately in
     * averageDeliveryTimeTextColor.
     */
    @SerializedName("average_delivery_time")
    @Expose
    private int averageDeliveryTime;
    @SerializedName("has_pickup_mode")
    @Expose
    private int hasPickupMode;
    /**
     * A free string rather than an enum, so an unrecognised value passes parsing untouched.
     */
    @SerializedName("preferred_delivery_mode")
    @Expose
    private String preferredDeliveryMode;
    @SerializedName("show_delivery_mode_screen")
    @Expose
    private int showDeliveryModeScreen;
    @SerializedName("has_logistics")
    @Expose
    private int hasLogistics;
    /**
     * Reads 0 when the key is missing, which cannot be told apart from an explicit 0.
     */
    @SerializedName("logistics_partner_id")
    @Expose
    private int logisticsPartnerId;
    @SerializedName("tax_display_string")
    @Expose
    private String taxDisplayString;
    @SerializedName("restaurant")
    @Expose
    private Restaurant restaurant;
    /**
     * Elements are untyped: Gson's Object adapter turns JSON objects into maps, strings into
     * String and every number into Double, so 4 comes back as 4.0 and callers must cast.
     */
    @SerializedName("last_rating")
    @Expose
    private List<Object> lastRating = null;
    @SerializedName("should_show_egg_flag")
    @Expose
    private int shouldShowEggFlag;
    @SerializedName("is_collapsible_menu_available")
    @Expose
    private int isCollapsibleMenuAvailable;
    @SerializedName("res_delivery_info_string")
    @Expose
    private String resDeliveryInfoString;
    @SerializedName("average_delivery_time_text_color")
    @Expose
    private String averageDeliveryTimeTextColor;
    /**
     * The three should_hide_* values are ints; a missing key reads as 0.
     */
    @SerializedName("should_hide_cuisine")
    @Expose
    private int shouldHideCuisine;
    @SerializedName("should_hide_photo_review")
    @Expose
    private int shouldHidePhotoReview;
    @SerializedName("should_hide_rating")
    @Expose
    private int shouldHideRating;
    /**
     * Unlike isTreatsUserSubscribed below, this treats flag is an int; sending true here, or 1 to
     * that boolean, makes Gson throw.
     */
    @SerializedName("was_user_treats_subscribed")
    @Expose
    private int wasUserTreatsSubscribed;
    @SerializedName("is_runnr")
    @Expose
    private int isRunnr;
    @SerializedName("is_pin_required")
    @Expose
    private int isPinRequired;
    /**
     * The minimum amount and the extra charge amount below are separate ints; no check here keeps
     * either at or above zero.
     */
    @SerializedName("min_delivery_amount")
    @Expose
    private int minDeliveryAmount;
    @SerializedName("extra_delivery_charge_amount")
    @Expose
    private int extraDeliveryChargeAmount;
    /**
     * Parsed from its own key, apart from extraDeliveryChargeAmount; nothing here keeps the object
     * and the int in step, and either may be absent alone.
     */
    @SerializedName("extra_delivery_charge")
    @Expose
    private ExtraDeliveryChargeBelowMinObject extraDeliveryCharge;
    @SerializedName("always_apply_delivery_charges")
    @Expose
    private int alwaysApplyDeliveryCharges;
    @SerializedName("show_online_payment_text")
    @Expose
    private int showOnlinePaymentText;
    @SerializedName("age_limit_data")
    @Expose
    private AgeLimitData ageLimitData;
    /**
     * Another int flag; a missing key reads as 0.
     */
    @SerializedName("ivr_verification_flag")
    @Expose
    private int ivrVerificationFlag;
    /**
     * The JSON must send true or false here (a quoted "true" also parses), and a missing key reads
     * as false.
     */
    @SerializedName("is_treats_user_subscribed")
    @Expose
    private boolean isTreatsUserSubscribed;
    @SerializedName("is_restaurant_treats_member")
    @Expose
    private int isRestaurantTreatsMember;
    /**
     * Untyped like lastRating, with the same map and Double conversions for its elements.
     */
    @SerializedName("reference_menus")
    @Expose
    private List<Object> referenceMenus = null;
    /**
     * Package-private with no accessor here; Gson builds it as an ArrayList of OrderContainer, and
     * it is null when the key is absent.
     */
    @SerializedName("delivery_subzones")
    @Expose
    ArrayList<ZLocation.OrderContainer> deliverySubzoneContainers;
    ArrayList<ZLocation> deliverySubzones;

    public List<ZMenu> getMenus() {
        return menus;
    }

    public void setMenus(List<ZMenu> menus) {
        this.menus = menus;
    }

    public ArrayList<ZLocation> getDeliverySubzones() {
        return deliverySubzones;
    }

    /**
     * Stores the caller's list by reference; later edits to that list show through
     * getDeliverySubzones, and null is accepted.
     */
    public void setDeliverySubzones(ArrayList<ZLocation> deliverySubzones) {
        this.deliverySubzones = deliverySubzones;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int; no set of allowed values is enforced.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getMinOrder() {
        return minOrder;
    }

    /**
     * No range check: setMinOrder(-5) stores -5 as given.
     */
    public void setMinOrder(int minOrder) {
        this.minOrder = minOrder;
    }

    public int getAcceptBelowMinOrder() {
        return acceptBelowMinOrder;
    }

    public void setAcceptBelowMinOrder(int acceptBelowMinOrder) {
        this.acceptBelowMinOrder = acceptBelowMinOrder;
    }

    public int getCurrentCommission() {
        return currentCommission;
    }

    public void setCurrentCommission(int currentCommission) {
        this.currentCommission = currentCommission;
    }

    public String getAcceptanceRate() {
        return acceptanceRate;
    }

    public void setAcceptanceRate(String acceptanceRate) {
        this.acceptanceRate = acceptanceRate;
    }

    public int getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(int deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * May return null when the JSON had no restaurant key, so callers must check before reading
     * from it.
     */
    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public int getAcceptsOnlinePayment() {
        return acceptsOnlinePayment;
    }

    public void setAcceptsOnlinePayment(int acceptsOnlinePayment) {
        this.acceptsOnlinePayment = acceptsOnlinePayment;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrencyAffix() {
        return currencyAffix;
    }

    public void setCurrencyAffix(String currencyAffix) {
        this.currencyAffix = currencyAffix;
    }

    public int getAcceptsLoyalty() {
        return acceptsLoyalty;
    }

    public void setAcceptsLoyalty(int acceptsLoyalty) {
        this.acceptsLoyalty = acceptsLoyalty;
    }

    public int getHasDeliveryMode() {
        return hasDeliveryMode;
    }

    public void setHasDeliveryMode(int hasDeliveryMode) {
        this.hasDeliveryMode = hasDeliveryMode;
    }

    public int getAverageDeliveryTime() {
        return averageDeliveryTime;
    }

    public void setAverageDeliveryTime(int averageDeliveryTime) {
        this.averageDeliveryTime = averageDeliveryTime;
    }

    public int getHasPickupMode() {
        return hasPickupMode;
    }

    public void setHasPickupMode(int hasPickupMode) {
        this.hasPickupMode = hasPickupMode;
    }

    public String getPreferredDeliveryMode() {
        return preferredDeliveryMode;
    }

    public void setPreferredDeliveryMode(String preferredDeliveryMode) {
        this.preferredDeliveryMode = preferredDeliveryMode;
    }

    public int getShowDeliveryModeScreen() {
        return showDeliveryModeScreen;
    }

    public void setShowDeliveryModeScreen(int showDeliveryModeScreen) {
        this.showDeliveryModeScreen = showDeliveryModeScreen;
    }

    public int getHasLogistics() {
        return hasLogistics;
    }

    public void setHasLogistics(int hasLogistics) {
        this.hasLogistics = hasLogistics;
    }

    public int getLogisticsPartnerId() {
        return logisticsPartnerId;
    }

    public void setLogisticsPartnerId(int logisticsPartnerId) {
        this.logisticsPartnerId = logisticsPartnerId;
    }

    public String getTaxDisplayString() {
        return taxDisplayString;
    }

    public void setTaxDisplayString(String taxDisplayString) {
        this.taxDisplayString = taxDisplayString;
    }

    public List<Object> getLastRating() {
        return lastRating;
    }

    public void setLastRating(List<Object> lastRating) {
        this.lastRating = lastRating;
    }

    public int getShouldShowEggFlag() {
        return shouldShowEggFlag;
    }

    public void setShouldShowEggFlag(int shouldShowEggFlag) {
        this.shouldShowEggFlag = shouldShowEggFlag;
    }

    public int getIsCollapsibleMenuAvailable() {
        return isCollapsibleMenuAvailable;
    }

    public void setIsCollapsibleMenuAvailable(int isCollapsibleMenuAvailable) {
        this.isCollapsibleMenuAvailable = isCollapsibleMenuAvailable;
    }

    public String getResDeliveryInfoString() {
        return resDeliveryInfoString;
    }

    public void setResDeliveryInfoString(String resDeliveryInfoString) {
        this.resDeliveryInfoString = resDeliveryInfoString;
    }

    public String getAverageDeliveryTimeTextColor() {
        return averageDeliveryTimeTextColor;
    }

    public void setAverageDeliveryTimeTextColor(String averageDeliveryTimeTextColor) {
        this.averageDeliveryTimeTextColor = averageDeliveryTimeTextColor;
    }

    public int getShouldHideCuisine() {
        return shouldHideCuisine;
    }

    public void setShouldHideCuisine(int shouldHideCuisine) {
        this.shouldHideCuisine = shouldHideCuisine;
    }

    public int getShouldHidePhotoReview() {
        return shouldHidePhotoReview;
    }

    public void setShouldHidePhotoReview(int shouldHidePhotoReview) {
        this.shouldHidePhotoReview = shouldHidePhotoReview;
    }

    public int getShouldHideRating() {
        return shouldHideRating;
    }

    public void setShouldHideRating(int shouldHideRating) {
        this.shouldHideRating = shouldHideRating;
    }

    public int getWasUserTreatsSubscribed() {
        return wasUserTreatsSubscribed;
    }

    public void setWasUserTreatsSubscribed(int wasUserTreatsSubscribed) {
        this.wasUserTreatsSubscribed = wasUserTreatsSubscribed;
    }

    public int getIsRunnr() {
        return isRunnr;
    }

    public void setIsRunnr(int isRunnr) {
        this.isRunnr = isRunnr;
    }

    public int getIsPinRequired() {
        return isPinRequired;
    }

    public void setIsPinRequired(int isPinRequired) {
        this.isPinRequired = isPinRequired;
    }

    public int getMinDeliveryAmount() {
        return minDeliveryAmount;
    }

    public void setMinDeliveryAmount(int minDeliveryAmount) {
        this.minDeliveryAmount = minDeliveryAmount;
    }

    public int getExtraDeliveryChargeAmount() {
        return extraDeliveryChargeAmount;
    }

    public void setExtraDeliveryChargeAmount(int extraDeliveryChargeAmount) {
        this.extraDeliveryChargeAmount = extraDeliveryChargeAmount;
    }

    public ExtraDeliveryChargeBelowMinObject getExtraDeliveryCharge() {
        return extraDeliveryCharge;
    }

    public void setExtraDeliveryCharge(ExtraDeliveryChargeBelowMinObject extraDeliveryCharge) {
        this.extraDeliveryCharge = extraDeliveryCharge;
    }

    public int getAlwaysApplyDeliveryCharges() {
        return alwaysApplyDeliveryCharges;
    }

    public void setAlwaysApplyDeliveryCharges(int alwaysApplyDeliveryCharges) {
        this.alwaysApplyDeliveryCharges = alwaysApplyDeliveryCharges;
    }

    public int getShowOnlinePaymentText() {
        return showOnlinePaymentText;
    }

    public void setShowOnlinePaymentText(int showOnlinePaymentText) {
        this.showOnlinePaymentText = showOnlinePaymentText;
    }

    /**
     * Null unless the JSON carried age_limit_data; no default object is built here.
     */
    public AgeLimitData getAgeLimitData() {
        return ageLimitData;
    }

    public void setAgeLimitData(AgeLimitData ageLimitData) {
        this.ageLimitData = ageLimitData;
    }

    public int getIvrVerificationFlag() {
        return ivrVerificationFlag;
    }

    public void setIvrVerificationFlag(int ivrVerificationFlag) {
        this.ivrVerificationFlag = ivrVerificationFlag;
    }

    public boolean isIsTreatsUserSubscribed() {
        return isTreatsUserSubscribed;
    }

    public void setIsTreatsUserSubscribed(boolean isTreatsUserSubscribed) {
        this.isTreatsUserSubscribed = isTreatsUserSubscribed;
    }

    public int getIsRestaurantTreatsMember() {
        return isRestaurantTreatsMember;
    }

    public void setIsRestaurantTreatsMember(int isRestaurantTreatsMember) {
        this.isRestaurantTreatsMember = isRestaurantTreatsMember;
    }

    /**
     * Same live reference as the list Gson built, so casts of its elements follow the Double and
     * map rules given for lastRating.
     */
    public List<Object> getReferenceMenus() {
        return referenceMenus;
    }

    public void setReferenceMenus(List<Object> referenceMenus) {
        this.referenceMenus = referenceMenus;
    }

}
