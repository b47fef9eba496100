/*
 * Models one order tab as Gson reads it from JSON, where each @SerializedName gives the JSON key a
 * field is filled from. The nested Container class wraps a tab under the key "tab" so that lists
 * of tabs can be parsed. Because the class has a no-argument constructor, Gson runs the field
 * initializers before filling fields, so absent keys leave strings at "" and objects such as
 * restaurant, order and userAddress as fresh instances. Fields without an initializer stay null, 0
 * or false when their key is missing. Some int flags are exposed as booleans by comparing with 1,
 * and the total cost arrives as a string that getTotalCost parses.
 */
package com.library.zomato.ordering.data;

import com.application.zomato.nitro.home.data.LoyaltyObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.crystal.data.TabGooglePath;
import com.library.zomato.ordering.crystal.data.runnr.Rider;
import com.library.zomato.ordering.crystal.network.data.Cards;
import com.library.zomato.ordering.crystal.repository.CrystalData;
import com.library.zomato.ordering.data.loyalty.ZLoyaltyLedger;
import com.library.zomato.ordering.data.tips.RunnrTip;
import com.zomato.library.payments.referral.Referral;
import com.zomato.library.payments.wallets.ZWallet;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so a tab can be passed as a whole object; its nested objects must also
 * be serializable for that to succeed.
 */
public class ZTab implements Serializable {

    @Expose
    @SerializedName("hash_id")
    public String id = "";

    @Expose
    @SerializedName("vendor_id")
    public String vendorOrderID = "";

    @Expose
    @SerializedName("restaurant")
    public Restaurant restaurant = new Restaurant();

    @Expose
    @SerializedName("creator")
    public User creator = new User();

    /**
     * Holds the numeric "created_by" value, kept apart from the creator object above, which Gson
     * fills from the "creator" key.
     */
    @Expose
    @SerializedName("created_by")
    public int createdBy;

    @Expose
    @SerializedName("created_at")
    public long createdTimestamp;

    @Expose
    @SerializedName("bill_number")
    public String billNumber = "";

    @Expose
    @SerializedName("order")
    public Order order = new Order();

    @Expose
    @SerializedName("currency")
    public String currency = "";

    /**
     * Private with only a getter and no initializer, so getCurrencyCode returns null when the key
     * is missing.
     */
    @Expose
    @SerializedName("currency_code")
    private String currencyCode;

    /**
     * Read only through isCurrencySuffix, and written as either "suffix" or "prefix" by
     * setIsCurrencySuffix.
     */
    @Expose
    @SerializedName("currency_affix")
    public String currencyAffix;

    @Expose
    @SerializedName("delivery_address")
    public String deliveryAddressString = "";

    @Expose
    @SerializedName("delivery_address_obj")
    public UserAddress userAddress = new UserAddress();

    @Expose
    @SerializedName("delivery_label")
    public String deliveryLabel = "";

    @Expose
    @SerializedName("delivery_message")
    public String deliveryMessage = "";

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("delivery_status")
    public int deliveryStatus;

    /**
     * Kept as the raw JSON string. The default "0" makes getTotalCost return 0.0 when the key is
     * absent.
     */
    @Expose
    @SerializedName("total_cost")
    public String totalCost = "0";

    @Expose
    @SerializedName("status_text")
    public String statusText;

    /**
     * Package-private, with getDeliveryTimeText and setDeliveryTimeText as its public accessors.
     */
    @Expose
    @SerializedName("delivery_time_text")
    String deliveryTimeText = "";

    /**
     * Filled from "payment_text" despite its name, so getDeliveryText returns the payment text.
     */
    @Expose
    @SerializedName("payment_text")
    public String deliveryText;

    /**
     * Defaults to 1 when the "is_payment_refunded" key is absent, unlike most int flags here,
     * which default to 0.
     */
    @Expose
    @SerializedName("is_payment_refunded")
    private int isPaymentRefunded = 1;

    @Expose
    @SerializedName("zomato_credits_used_amount")
    private double zomatoCreditsUsedAmount = 0;

    @Expose
    @SerializedName("was_third_party_wallet_used")
    private boolean wasThirdPartyWalletUsed = false;

    @Expose
    @SerializedName("wallet")
    private ZWallet wallet;

    @Expose
    @SerializedName("payment_method")
    public String paymentMethod;

    /**
     * Sent as an int. isFavorite treats only the value 1 as true.
     */
    @Expose
    @SerializedName("is_favorite")
    public int isFavorite;

    @Expose
    @SerializedName("city_id")
    public int cityId;

    @Expose
    @SerializedName("covers")
    public int covers;

    @Expose
    @SerializedName("res_table_id")
    public String resTableId;

    @Expose
    @SerializedName("user_phone")
    String userPhone = "";

    @Expose
    @SerializedName("delivery_boy_delivered")
    private int deliveryBoyDelivered;

    @Expose
    @SerializedName("dish_string")
    String dishString = "";

    @Expose
    @SerializedName("is_phone_verified")
    boolean isUserPhoneVerified;

    @Expose
    @SerializedName("phone_country_id")
    int userPhoneCountryId;

    @Expose
    @SerializedName("payment_status")
    public int paymentStatus;

    @Expose
    @SerializedName("refund_original_payment_mode_string")
    private String refundOriginalPaymentModeString = "";

    /**
     * Text form of the creation time, returned as sent by getCreatedTimestampStr; createdTimestamp
     * holds the numeric "created_at" value.
     */
    @Expose
    @SerializedName("created_at_str")
    private String createdTimestampStr = "";

    @Expose
    @SerializedName("is_order_trackable")
    private int isOrderTrackable = 0;

    @Expose
    @SerializedName("delivery_boy_latitude")
    private double deliveryBoyLatitude = 0;

    @Expose
    @SerializedName("delivery_boy_longitude")
    private double deliveryBoyLongitude = 0;

    @Expose
    @SerializedName("delivery_boy_name")
    private String deliveryBoyName = "";

    @Expose
    @SerializedName("delivery_boy_phone")
    private String deliveryBoyPhone = "";

    @Expose
    @SerializedName("tab_google_path")
    TabGooglePath tabGooglePath;

    @Expose
    @SerializedName("acceptance_rate")
    private float acceptanceRate = 0;

    @Expose
    @SerializedName("refund_amount")
    public double refundAmount = 0;

    @Expose
    @SerializedName("acceptance_rate_string")
    private String acceptanceRateString = "";

    @Expose
    @SerializedName("acceptance_rate_string_color")
    private String acceptanceRateStringColor = "";

    @Expose
    @SerializedName("refund_status_text")
    private String refundStatusText = "";

    @Expose
    @SerializedName("delivery_time")
    public long deliveryTimestamp = 0;

    @Expose
    @SerializedName("preorder")
    private PreOrderTabInfo preOrderTabInfo = new PreOrderTabInfo();

    @Expose
    @SerializedName("delivery_mode")
    public String deliveryMode = "";

    @Expose
    @SerializedName("crystal_not_delivered_text")
    private String crystalNotDeliveredText = "";

    @Expose
    @SerializedName("crystal_please_review_food")
    private String reviewHeading;

    @Expose
    @SerializedName("crystal_delivered_late_title")
    private String crystalDeliveredLateTitle = "";

    @Expose
    @SerializedName("crystal_delivered_late_subtitle")
    private String crystalDeliveredLateSubtitle = "";

    @Expose
    @SerializedName("crystal_delivery_feedback_title")
    private String crystalDeliveryFeedbackTitle;

    @Expose
    @SerializedName("crystal_delivery_feedback_image")
    private String crystalDeliveryFeedbackImage;

    @Expose
    @SerializedName("is_plan_purchased")
    private boolean isPlanPurchased = false;

    @Expose
    @SerializedName("treat_dish_display_text")
    private String treatDishDisplayText = "";

    @Expose
    @SerializedName("treats_subscription_url")
    private String treatsSubscriptionUrl = "";

    @Expose
    @SerializedName("call_masking_enabled")
    private boolean callMaskingEnabled = false;

    @Expose
    @SerializedName("crystal")
    private CrystalData crystalData;

    @Expose
    @SerializedName("payment_refund_string")
    private String paymentRefundString;

    @Expose
    @SerializedName("payment_refund_sub_string")
    private String paymentRefundSubString;

    @Expose
    @SerializedName("cards")
    Cards cardOffers;

    @Expose
    @SerializedName("order_summary_string")
    private String orderSummaryString;

    @Expose
    @SerializedName("review_first_exp_bucket")
    private HardPromptOneData hardPromptOneData;

    @Expose
    @SerializedName("review_third_exp_bucket")
    private ReviewPromptData reviewPromptData;

    @Expose
    @SerializedName("review_second_exp_bucket")
    private EnterReviewViewData enterReviewViewData;

    @Expose
    @SerializedName("is_active_order")
    private boolean activeOrder;

    @Expose
    @SerializedName("zloyalty_ledger")
    private ZLoyaltyLedger zLoyaltyLedger;

    @Expose
    @SerializedName("loyalty_object")
    private LoyaltyObject loyaltyObject;

    @Expose
    @SerializedName("should_show_crystal")
    private int shouldShowCrystal;

    @Expose
    @SerializedName("should_show_referral")
    private boolean shouldShowReferral;

    @Expose
    @SerializedName("rating")
    private float yourDeliveryRating;

    @Expose
    @SerializedName("should_ask_delivery_boy_rating")
    private int shouldAskDeliveryBoyRating;

    @Expose
    @SerializedName("should_ask_food_rating")
    private int shouldAskFoodRating;

    @Expose
    @SerializedName("delivered_map_text")
    private String arrivedStateMapString;

    @Expose
    @SerializedName("crystal_review_info")
    private String crystalReviewInfo;

    @Expose
    @SerializedName("crystal_review_image")
    private String crystalReviewImage;

    @Expose
    @SerializedName("similar_res_list")
    private List<Restaurant> similarRestaurants;

    @Expose
    @SerializedName("chat_support")
    private ChatSupport chatSupport;

    @Expose
    @SerializedName("restaurant_call_object")
    private RestaurantCallObject restaurantCallObject;

    @Expose
    @SerializedName("rider_placeholder_object")
    private RiderPlaceHolder riderPlaceHolder;

    @Expose
    @SerializedName("is_runnr")
    private int isRunnr;

    @Expose
    @SerializedName("tip_details")
    private RunnrTip tip;

    /**
     * Returns null when the response carries no "currency_code", since that field has no default.
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    @Expose
    @SerializedName("user_order_delivered_response_given")
    private boolean wasUserOrderDeliveredResponseGiven;

    @Expose
    @SerializedName("user_order_delivered_response")
    private int wasUserOrderDeliveredResponse;

    @Expose
    @SerializedName("user_order_delivered_late_response_given")
    private boolean wasUserOrderDeliveredLateResponseGiven;

    @Expose
    @SerializedName("user_order_delivered_late_response")
    private boolean wasUserOrderDeliveredLateResponse;

    @Expose
    @SerializedName("rider_details")
    private Rider rider;

    @Expose
    @SerializedName("crystal_delivery_subtext")
    private String crystalDeliverySubtext;

    public String getDeliveryTimeText() {
        return deliveryTimeText;
    }

    public void setDeliveryTimeText(String deliveryTimeText) {
        this.deliveryTimeText = deliveryTimeText;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public String getDishString() {
        return dishString;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Parses the stored string on every call, so "249.50" gives 249.5 and the default "0" gives
     * 0.0. A non-numeric string makes Double.parseDouble throw NumberFormatException, and a null
     * string makes it throw NullPointerException.
     */
    public double getTotalCost() {
        return Double.parseDouble(totalCost);
    }

    /**
     * Stores the value through String.valueOf, so 100 becomes "100.0" and 249.5 becomes "249.5".
     * getTotalCost parses both back to the same double.
     */
    public void setTotalCost(double totalCost) {
        this.totalCost = String.valueOf(totalCost);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public User getCreator() {
        return creator;
    }

    public void setCreator(User creator) {
        this.creator = creator;
    }

    public long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDeliveryAddressString() {
        return deliveryAddressString;
    }

    public UserAddress getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(UserAddress userAddress) {
        this.userAddress = userAddress;
    }

    public boolean isFavorite() {
        // Only the value 1 counts as favorite. A value of 0, 2 or -1 all return false.
        return isFavorite == 1;
    }

    public void setFavorite(boolean favorite) {
        // Writes 1 or 0, the two values isFavorite distinguishes.
        if (favorite)
            isFavorite = 1;
        else
            isFavorite = 0;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getDeliveryLabel() {
        return deliveryLabel;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public int getUserPhoneCountryId() {
        return userPhoneCountryId;
    }

    public boolean isUserPhoneVerified() {
        return isUserPhoneVerified;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public ZWallet getWallet() {
        return wallet;
    }

    public void setWallet(ZWallet wallet) {
        this.wallet = wallet;
    }

    public boolean isCurrencySuffix() {
        // The null check comes first, so a missing affix gives false instead of throwing. The
        // comparison is exact and case-sensitive, so "prefix", "Suffix" or null all mean the
        // symbol goes before the amount.
        return currencyAffix != null && currencyAffix.equals("suffix");
    }

    public void setIsCurrencySuffix(boolean currencySuffix) {
        // Writes "suffix" or "prefix", so a later isCurrencySuffix call returns the boolean passed
        // in here.
        if (currencySuffix)
            currencyAffix = "suffix";
        else
            currencyAffix = "prefix";
    }

    public float getYourDeliveryRating() {
        return yourDeliveryRating;
    }

    public String getDeliveryText() {
        return deliveryText;
    }

    public String getCreatedTimestampStr() {
        return createdTimestampStr;
    }

    public boolean isShowReorderButton() {
        // Reads showReorderButton, which is declared just below. A method may refer to a field
        // declared later in the class.
        return showReorderButton;
    }

    @Expose
    @SerializedName("show_reorder_button")
    private boolean showReorderButton;

    private boolean showContactZomato;

    private boolean isHardPromptOne;

    private boolean isHardPromptTwo;
    private boolean isSoftPromptOne;

    /**
     * whether plan is purchased or not in the order
     * @return the boolean value to decide whether plan is purchased or not in the tab
     */
    public boolean isPlanPurchased() {
        return isPlanPurchased;
    }

    public CrystalData getCrystalData() {
        return crystalData;
    }

    @Expose
    @SerializedName("referral_data")
    private Referral referralData;

    public String getOrderSummaryString() {
        return orderSummaryString;
    }

    public String getPaymentRefundString() {
        return paymentRefundString;
    }

    public String getPaymentRefundSubString() {
        return paymentRefundSubString;
    }

    public boolean isActiveOrder() {
        return activeOrder;
    }

    public ZLoyaltyLedger getzLoyaltyLedger() {
        return zLoyaltyLedger;
    }

    /**
     * Plain getter of the "call_masking_enabled" flag, which defaults to false when the key is
     * absent.
     */
    public boolean getCallMaskingEnabled() {
        return callMaskingEnabled;
    }

    public void setCallMaskingEnabled(boolean callMaskingEnabled) {
        this.callMaskingEnabled = callMaskingEnabled;
    }

    /**
     * Wrapper whose only content is the tab under the key "tab"; ZTabsCollection parses its tab
     * lists as lists of these. It starts with a new ZTab, so getZtab is non-null when that key is
     * absent.
     */
    public static class Container implements Serializable {

        @Expose
        @SerializedName("tab")
        private ZTab ztab = new ZTab();

        public ZTab getZtab() {
            return ztab;
        }

        public void setZtab(ZTab ztab) {
            this.ztab = ztab;
        }
    }


    /**
     * Holds the "rider_placeholder_object" block. This is a non-static inner class, so each
     * instance is tied to an enclosing ZTab.
     */
    public class RiderPlaceHolder {

        @Expose
        @SerializedName("title")
        private String title;

        @Expose
        @SerializedName("image")
        private String image;

        @Expose
        @SerializedName("status_text")
        private String tag;

        @Expose
        @SerializedName("phone")
        private String phoneNumber;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }

    /**
     * Static nested holder for the "chat_support" block's image, title and subtitle strings. All
     * three default to null when their keys are absent.
     */
    public static class ChatSupport {

        @Expose
        @SerializedName("image")
        private String image;

        @Expose
        @SerializedName("title")
        private String title;

        @Expose
        @SerializedName("subtitle")
        private String subtitle;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }


}
