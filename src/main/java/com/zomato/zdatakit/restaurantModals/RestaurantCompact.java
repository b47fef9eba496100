/*
 * Holds one restaurant record that Gson fills from JSON by the serialized key names, and exposes
 * it through getters and setters, many of them derived. Several yes/no values arrive as ints and
 * are read back as booleans, some as equal to 1 and some as non-zero. Name, rating, wishlist and
 * address accessors pass through to the nested location, userRating and wishlistuser objects, so
 * those objects must be present before such calls. Derived results include the formatted rating
 * text, phone lists split on colons and whether the restaurant can take an order. Copies made
 * through init share the nested objects with their source, and two nested container classes unwrap
 * list responses into plain restaurant lists.
 */
package com.zomato.zdatakit.restaurantModals;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.zdatakit.common.AppIndexInfo;
import com.zomato.zdatakit.userModals.UserRating;
import com.zomato.zdatakit.userModals.Wishlistuser;
import com.zomato.zdatakit.utils.AdsHelper;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Serializable so that instances can be passed whole through Java serialization; the nested
 * objects it refers to must be serializable too for that to succeed.
 */
public class RestaurantCompact implements Serializable {

    public static final String RESDIARY = "RESDIARY";
    public static final String ZOMATO_BOOK = "ZOMATO_BOOK";
    public static final String OPENTABLE = "OPENTABLE";
    public static final String DIMMI = "DIMMI";
    public static final String OPENTABLE_COM = "OPENTABLE_COM";
    public static final String OTHER = "OTHER";
    public static final String BOOKATABLE = "BOOKATABLE";
    public static final String REZBOOK = "REZBOOK";
    public static final String SHAWMAN = "SHAWMAN";
    public static final String MOBIKON = "MOBIKON";
    @Expose
    @SerializedName(value = "id")
    int id;
    @Expose
    @SerializedName(value = "name")
    String name;
    @Expose
    @SerializedName(value = "location")
    RestaurantLocation location;
    @Expose
    @SerializedName(value = "user")
    Wishlistuser wishlistuser;
    @Expose
    @SerializedName(value = "user_rating")
    UserRating userRating;
    @Expose
    @SerializedName(value = "app_indexing_info")
    AppIndexInfo appIndexInfo;
    /**
     * Raw 0/1 value from the response; isDeliveringRightNow reads it as true for any non-zero
     * value, while isDeliveringNow returns the combined canOrder result instead.
     */
    @Expose
    @SerializedName(value = "is_delivering_now")
    int isDeliveringNow = 0;
    @Expose
    @SerializedName(value = "has_online_delivery")
    int hasOnlineDelivery;
    @Expose
    @SerializedName(value = "has_takeaway")
    int hasPickup = 0;
    @Expose
    @SerializedName(value = "is_takeaway_available")
    int isPickupAvailable = 0;
    @Expose
    @SerializedName(value = "is_takeaway_flow")
    int isPickupFlow = 0;
    @Expose
    @SerializedName("store_type")
    private String storeType;
    @Expose
    @SerializedName(value = "average_delivery_time_display")
    private String averageDeliveryTimeDisplay;
    @Expose
    @SerializedName(value = "min_order_display")
    private String minOrderDisplay;
    @Expose
    @SerializedName(value = "payment_display")
    private String paymentDisplay;
    @Expose
    @SerializedName(value = "payment_info_display_string")
    private String paymentInfoDisplayString;
    @Expose
    @SerializedName(value = "mobile_phone")
    String phone;
    @Expose
    @SerializedName(value = "mobile_phone_display")
    String phoneDisplay;
    @Expose
    @SerializedName(value = "mobile_phone_dialer_display")
    String phoneDialerDisplay;
    @Expose
    @SerializedName(value = "featured_image")
    String featuredImage;
    @Expose
    @SerializedName(value = "obp_url")
    String obpImage;
    @Expose
    @SerializedName(value = "thumb")
    String thumbimage;
    @Expose
    @SerializedName(value = "currency_affix")
    String currencyAffix;
    @Expose
    @SerializedName(value = "cuisines")
    String cuisines;
    @Expose
    @SerializedName(value = "currency")
    String currency;
    /**
     * Deprecated cost-for-two figures, still copied by init and returned by their getters; they
     * stay 0 when the response lacks the key.
     */
    @Expose
    @Deprecated
    @SerializedName(value = "average_cost_for_two")
    protected double cft;
    @Expose
    @Deprecated
    @SerializedName(value = "average_cost_for_two_lunch")
    protected double cftLunch;
    @Expose
    @Deprecated
    @SerializedName(value = "average_cost_for_two_breakfast")
    protected double cftBreakfast;
    @Expose
    @SerializedName(value = "vendor_id")
    int vendorId;
    @Expose
    @SerializedName(value = "can_apply_promo_on_cash")
    int enablePromosForVendorCOD;
    @Expose
    @SerializedName(value = "image_menu_flag")
    int hasImageMenu;
    @Expose
    @SerializedName(value = "temp_closed_flag")
    int tempClosedFlag;
    @Expose
    @SerializedName(value = "is_permanently_closed")
    int permanentlyClosedFlag;
    @Expose
    @SerializedName(value = "opening_soon_flag")
    int openingSoon;
    @Expose
    @SerializedName(value = "uber_deeplink_info")
    UberDeeplinkInfo uberDeeplinkInfo;
    @Expose
    @SerializedName(value = "o2_featured_image")
    private String O2FeaturedImage;
    @Expose
    @SerializedName(value = "chain_id")
    int chainID;
    @Expose
    @SerializedName(value = "is_book_form_web_view")
    private int bookFormWebViewValue;
    boolean isWishlistRunning;
    @Expose
    @SerializedName(value = "country_isd_code")
    int countryISDCode;
    @Expose
    @SerializedName(value = "has_my_review")
    int hasMyReview;
    @Expose
    @SerializedName(value = "mezzo_provider")
    String mezzoProvider;
    @Expose
    @SerializedName(value = "mezzo_support")
    int mezzoSupport = 0;
    @Expose
    @SerializedName(value = "medio_support")
    int medioSupport = 0;
    @Expose
    @SerializedName(value = "subzone_id")
    int subzone_id = 0;
    /**
     * Plain flags without serialized names; they change only through their setters and start as
     * false, and init does not copy them.
     */
    boolean isZomatoBookRes;
    boolean isDimmiRes;
    @SerializedName("book_form_web_view_url")
    @Expose
    private String bookformUrl;
    @Expose
    @SerializedName(value = "runnr_text")
    private String runnrText;
    @Expose
    @SerializedName(value = "treats_text")
    private String treatsText;
    @Expose
    @SerializedName(value = "my_review_id")
    String myReviewId;

    public int getBookmarkCount() {
        return bookmarkCount;
    }

    public void setBookmarkCount(int bookmarkCount) {
        this.bookmarkCount = bookmarkCount;
    }

    @Expose
    @SerializedName(value = "wishlisters_count")
    private int bookmarkCount;
    /**
     * Defaults to true in every constructor because the initializer runs before each constructor
     * body; init overwrites it with the source value.
     */
    boolean showRating = true;
    @Expose
    @SerializedName(value = "is_boosted_ad")
    private boolean isBoostedAd;
    @Expose
    @SerializedName(value = "loyalty_image")
    private String loyaltyImage;
    @Expose
    @SerializedName(value = "ads_meta_data")
    private ArrayList<KeyValue> adsMetaDeta;
    @Expose
    @SerializedName(value = "loyalty_object")
    private RestaurantLoyaltyObject loyaltyObject;
    @Expose
    @SerializedName(value = "takeaway_object")
    PickupAddress pickupAddress;
    /**
     * Starts as an empty string rather than null, so callers see "" when the response omits the
     * key.
     */
    @Expose
    @SerializedName(value = "exclusive_zomato_text")
    private String exclusiveZomatoText = "";
    @Expose
    @SerializedName("max_weight_allowed_display")
    private String maxWeightDisplay;

    /**
     * Fills strings with "" and nested objects with fresh instances so the pass-through accessors
     * such as getLocality, getRatingText and isUserFavourite can dereference them without null
     * checks; Gson also uses this constructor, so keys missing from the JSON keep these defaults.
     */
    public RestaurantCompact() {
        name = "";
        location = new RestaurantLocation();
        wishlistuser = new Wishlistuser();
        userRating = new UserRating();
        appIndexInfo = new AppIndexInfo();
        phone = "";
        phoneDisplay = "";
        phoneDialerDisplay = "";
        featuredImage = "";
        obpImage = "";
        thumbimage = "";
        currencyAffix = "";
        cuisines = "";
        currency = "";
        cft = 0;
        cftLunch = 0;
        cftBreakfast = 0;
        vendorId = 0;
        enablePromosForVendorCOD = 0;
        hasImageMenu = 0;
        tempClosedFlag = 0;
        permanentlyClosedFlag = 0;
        openingSoon = 0;
        uberDeeplinkInfo = new UberDeeplinkInfo();
        O2FeaturedImage = "";
        chainID = 0;
        bookFormWebViewValue = 0;
        isBoostedAd = false;
        loyaltyImage = "";
        adsMetaDeta = new ArrayList<KeyValue>();
        bookmarkCount = 0;

    }

    /**
     * Sets only the three given fields; wishlistuser, userRating, appIndexInfo and the string
     * fields stay null, and the int flags keep their declared initial values, so rating and
     * wishlist pass-throughs need those objects set before use.
     */
    public RestaurantCompact(int id, String name, RestaurantLocation location) {
        this.id = id;
        this.name = name;
        this.location = location;
    }

    /**
     * Builds a copy through init rather than the no-arg constructor, so fields init does not
     * assign keep Java defaults (null, 0, false) apart from those with initializers.
     */
    public RestaurantCompact(RestaurantCompact restaurant) {
        init(restaurant);
    }

    /**
     * Uses the default locale, forces the decimal separator and at least one fraction digit, so a
     * rating of 4 becomes "4.0" (or "4,0" under a comma locale) and 3.75 stays "3.75"; the
     * settings apply only when the platform returns a DecimalFormat.
     */
    public static NumberFormat getRatingNumberFormat() {
        NumberFormat nf = NumberFormat.getInstance();
        if (nf instanceof DecimalFormat) {
            ((DecimalFormat) nf).setDecimalSeparatorAlwaysShown(true);
            nf.setMinimumFractionDigits(1);
        }
        return nf;
    }

    /**
     * Copies field by field, mostly through getters; object fields such as location, userRating,
     * wishlistuser, uberDeeplinkInfo and the adsMetaDeta list are assigned by reference, so
     * setters that write into them (setLocality, setRatingText, setWishlistFlag) change the source
     * as well. pickupAddress, loyaltyObject, loyaltyImage, storeType, maxWeightDisplay,
     * exclusiveZomatoText and bookmarkCount are not assigned here.
     */
    protected void init(RestaurantCompact restaurant) {
        this.id = restaurant.getId();
        this.name = restaurant.getName();
        this.location = restaurant.getLocation();

        this.wishlistuser = restaurant.wishlistuser;
        this.userRating = restaurant.getUserRating();
        this.appIndexInfo = restaurant.appIndexInfo;

        this.phone = restaurant.getPhone();
        this.phoneDisplay = restaurant.getPhoneDisplay();
        this.phoneDialerDisplay = restaurant.getPhoneDialerDisplay();

        this.featuredImage = restaurant.getFeaturedImage();
        this.obpImage = restaurant.getObpUrl();
        this.thumbimage = restaurant.getThumbimage();
        this.currencyAffix = restaurant.getCurrencyAffix();
        this.cuisines = restaurant.getCuisines();
        this.currency = restaurant.getCurrency();

        this.cft = restaurant.getCft();
        this.cftLunch = restaurant.getCftLunch();
        this.cftBreakfast = restaurant.getCftBreakfast();
        this.vendorId = restaurant.getVendorId();
        this.enablePromosForVendorCOD = restaurant.enablePromosForVendorCOD;
        this.hasImageMenu = restaurant.hasImageMenu;
        this.tempClosedFlag = restaurant.getTempClosedFlag();
        this.permanentlyClosedFlag = restaurant.permanentlyClosedFlag;
        this.openingSoon = restaurant.openingSoon;
        this.uberDeeplinkInfo = restaurant.getUberDeeplinkInfo();
        this.O2FeaturedImage = restaurant.getO2FeaturedImage();
        this.chainID = restaurant.getChainID();
        this.bookFormWebViewValue = restaurant.bookFormWebViewValue;
        this.isBoostedAd = restaurant.isBoostedAd();
        this.adsMetaDeta = restaurant.getAdsMetaDeta();
        this.isDeliveringNow = restaurant.isDeliveringNow;
        this.hasOnlineDelivery = restaurant.hasOnlineDelivery;
        this.hasPickup = restaurant.hasPickup;
        this.isPickupAvailable = restaurant.isPickupAvailable;
        this.isPickupFlow = restaurant.isPickupFlow;
        this.countryISDCode = restaurant.getCountryISDCode();
        this.hasMyReview = restaurant.hasMyReview;
        this.mezzoProvider = restaurant.getMezzoProvider();
        this.medioSupport = restaurant.medioSupport;
        this.mezzoSupport = restaurant.mezzoSupport;
        this.subzone_id = restaurant.getSubzoneId();
        this.runnrText = restaurant.getRunnrText();
        this.treatsText = restaurant.getTreatsText();
        this.myReviewId = restaurant.getMyReviewId();
        this.averageDeliveryTimeDisplay = restaurant.averageDeliveryTimeDisplay;
        this.minOrderDisplay = restaurant.getMinOrderDisplay();
        this.paymentDisplay = restaurant.getPaymentDisplay();
        this.paymentInfoDisplayString = restaurant.getPaymentInfoDisplayString();
        this.bookformUrl = restaurant.getBookformUrl();
        this.isWishlistRunning = restaurant.isWishlistRunning();
        showRating = restaurant.isShowRating();

    }

    public void setWishlistuser(Wishlistuser wishlistuser) {
        this.wishlistuser = wishlistuser;
    }

    public String getAverageDeliveryTimeDisplay() {
        return this.averageDeliveryTimeDisplay;
    }

    public void setAverageDeliveryTimeDisplay(String averageDeliveryTimeDisplay) {
        this.averageDeliveryTimeDisplay = averageDeliveryTimeDisplay;
    }

    public String getMinOrderDisplay() {
        return minOrderDisplay;
    }

    public void setMinOrderDisplay(String minOrderDisplay) {
        this.minOrderDisplay = minOrderDisplay;
    }

    public String getPaymentInfoDisplayString() {
        return paymentInfoDisplayString;
    }

    public void setPaymentInfoDisplayString(String paymentInfoDisplayString) {
        this.paymentInfoDisplayString = paymentInfoDisplayString;
    }

    public String getPaymentDisplay() {
        return this.paymentDisplay;
    }

    public void setPaymentDisplay(String paymentDisplay) {
        this.paymentDisplay = paymentDisplay;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getO2FeaturedImage() {
        return O2FeaturedImage;
    }

    public void setO2FeaturedImage(String o2FeaturedImage) {
        this.O2FeaturedImage = o2FeaturedImage;
    }

    /**
     * Returns "" for a null name, which also makes toString never return null.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Strips HTML from the locality held in location; location must be non-null here, unlike
     * getAddress which checks it.
     */
    public String getLocality() {
        return Strings.stripHtml(location.getLocality());
    }

    public void setLocality(String locality) {
        this.location.setLocality(locality);
    }

    public String getLocalityVerbose() {
        return Strings.stripHtml(location.getLocalityVerbose());
    }

    public void setLocalityVerbose(String localityVerbose) {
        this.location.setLocalityVerbose(localityVerbose);
    }


    /**
     * Returns 0.0 when the stored latitude string is null or empty; otherwise parses it, so
     * "12.97" gives 12.97. The setter stores the value back as text through String.valueOf.
     */
    public double getLatitude() {
        double lat = 0.0;
        if (!TextUtils.isEmpty(location.getLatitude())) {
            lat = Double.parseDouble(location.getLatitude());
        }
        return lat;
    }

    public void setLatitude(double latitude) {
        this.location.setLatitude(String.valueOf(latitude));
    }

    public int getTempClosedFlag() {
        return tempClosedFlag;
    }

    public double getLongitude() {
        double lon = 0.0;
        if (!TextUtils.isEmpty(location.getLongitude())) {
            lon = Double.parseDouble(location.getLongitude());
        }
        return lon;
    }

    public void setLongitude(double longitude) {
        this.location.setLongitude(String.valueOf(longitude));
    }

    public String getCity() {
        return location.getCity();
    }

    public int getCityId() {
        return location.getCityId();
    }

    public void setCityId(int cityId) {
        location.setCityId(cityId);
    }

    /**
     * Shows "-" for any rating of 0 or below, which includes a missing or unparseable rating,
     * since getRatingEditorOverall returns 0 in those cases; 4.2 shows as "4.2".
     */
    public String getUserVisibleRating() {
        double ratingValue = getRatingEditorOverall();
        return ratingValue > 0
                ? getRatingNumberFormat().format(ratingValue)
                : "-";
    }

    /**
     * Parses the aggregate rating string from userRating: null or empty returns 0 at once, "4.2"
     * yields 4.2, and a non-numeric string is caught, its stack trace printed, and 0 returned.
     */
    public double getRatingEditorOverall() {
        double value = 0;
        try {
            if (userRating.aggregateRating == null || userRating.aggregateRating.isEmpty()) {
                return value;
            } else {
                value = Double.valueOf(userRating.aggregateRating);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Stores the rating as text, so 4.0 becomes "4.0", which getRatingEditorOverall parses back to
     * 4.0.
     */
    public void setRatingEditorOverall(double rating) {
        userRating.aggregateRating = String.valueOf(rating);
    }

    public UserRating getUserRating() {
        return userRating;
    }

    public void setUserRating(UserRating userRating) {
        this.userRating = userRating;
    }

    public String getRatingText() {
        return userRating.ratingText;
    }

    public void setRatingText(String ratingText) {
        userRating.ratingText = ratingText;
    }

    /**
     * A null or empty votes string gives 0; otherwise the text is parsed as an int, so "120" gives
     * 120.
     */
    public int getRatingVotes() {
        int value = 0;
        if (userRating.votes == null || userRating.votes.isEmpty()) {
            return  0;
        } else {
            value = Integer.valueOf(userRating.votes);
        }
        return value;
    }

    public void setRatingVotes(int ratingVotes) {
        userRating.votes = String.valueOf(ratingVotes);
    }

    /**
     * Returns 0 when wishlistuser is null or its rating string is empty; otherwise parses the
     * string, so "3.5" gives 3.5.
     */
    public double getRating_user() {
        return (wishlistuser == null || wishlistuser.getRating().isEmpty())
                ? 0
                : Double.valueOf(wishlistuser.getRating());
    }

    public void setRating_user(double rating) {
        wishlistuser.setRating(String.valueOf(rating));
    }

    /**
     * Every string other than exactly "false" counts as true, so "0" or "no" marks the user as
     * having been there; nothing happens when wishlistuser is null.
     */
    public void setUserBeenthereFlag(String beenthereFlag) {
        if (wishlistuser != null) {
            wishlistuser.setUserBeenThere(!beenthereFlag.equals("false"));
        }
    }

    public boolean isUserBeenThere() {
        return wishlistuser.isUserBeenThere();
    }

    /**
     * Routes the boolean through the string form so both setters share the same null check on
     * wishlistuser.
     */
    public void setUserBeenThere(boolean userBeenThere) {
        setUserBeenthereFlag(userBeenThere ? "true" : "false");
    }

    public boolean isUserFavourite() {
        return wishlistuser.isUserFavourite();
    }

    /**
     * Same "anything but false" rule as setUserBeenthereFlag, but wishlistuser is used without a
     * null check.
     */
    public void setUserFavourite(String userFavouriteFlag) {
        wishlistuser.setUserFavorite(!userFavouriteFlag.equals("false"));
    }

    public String getRatingColor_user() {
        return wishlistuser.getRatingColor();
    }

    public void setRatingColor_user(String ratingColor) {
        wishlistuser.setRatingColor(ratingColor);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Splits the phone field on ':' and keeps at most three numbers; StringTokenizer skips empty
     * pieces, so "111::222:333:444" gives [111, 222, 333] and "" gives an empty list.
     */
    public List<String> getPhoneList() {
        StringTokenizer tokens = new StringTokenizer(phone, ":");
        //Ensure max 3 are returned
        if (tokens.hasMoreTokens()) {
            // Counts tokens once up front so the loop stops at whichever comes first, the token
            // count or three, and never calls nextToken past the end.
            int maxRes = tokens.countTokens();
            List<String> phoneList = new ArrayList<>(3);
            for (int curRes = 0; curRes < maxRes && curRes < 3; curRes++) {
                phoneList.add(tokens.nextToken());
            }
            return phoneList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Same colon split and three-item cap as getPhoneList, applied to the dialer string, with a
     * null value returning an empty list.
     */
    public List<String> getPhoneDialerList() {
        if (phoneDialerDisplay == null) {
            return new ArrayList<>();
        }
        StringTokenizer tokens = new StringTokenizer(phoneDialerDisplay, ":");
        //Ensure max 3 are returned
        if (tokens.hasMoreTokens()) {
            int maxRes = tokens.countTokens();
            List<String> phoneList = new ArrayList<>(3);
            for (int curRes = 0; curRes < maxRes && curRes < 3; curRes++) {
                phoneList.add(tokens.nextToken());
            }
            return phoneList;
        } else {
            return new ArrayList<>();
        }
    }

    //Get the list in a formatted way
    public String getCuratedPhoneList() {
        // Joins the non-empty, trimmed numbers from getPhoneList with ", " and returns "" when
        // there are none.
        List<String> tempPhones = getPhoneList();
        StringBuilder phoneBuilder = new StringBuilder();
        String delim = ", ";
        if (ListUtils.isEmpty(tempPhones)) {
            return phoneBuilder.toString();
        }

        int size = tempPhones.size();
        for (int i = 0; i < size; i++) {
            String phone = tempPhones.get(i);
            if (!TextUtils.isEmpty(phone)) {
                phoneBuilder.append(phone.trim())
                        .append(delim);
            }
        }
        // Trimming removes the trailing space of the last delimiter, leaving a trailing comma;
        // cutting delim.length() - 1 more characters drops it, so "123, 456, " becomes "123, 456,"
        // and then "123, 456".
        String output = phoneBuilder.toString().trim();

        return output.substring(0, output.length() - delim.length() + 1);
    }


    public String getPhoneDisplay() {
        return phoneDisplay;
    }

    public void setPhoneDisplay(String phoneDisplay) {
        this.phoneDisplay = phoneDisplay;
    }

    public String getPhoneDialerDisplay() {
        return phoneDialerDisplay;
    }

    public void setPhoneDialerDisplay(String phoneDialerDisplay) {
        this.phoneDialerDisplay = phoneDialerDisplay;
    }

    @Deprecated
    public double getCft() {
        return cft;
    }

    @Deprecated
    public void setCft(double cft) {
        this.cft = cft;
    }

    @Deprecated
    public double getCftLunch() {
        return cftLunch;
    }

    @Deprecated
    public void setCftLunch(double cftLunch) {
        this.cftLunch = cftLunch;
    }

    @Deprecated
    public double getCftBreakfast() {
        return cftBreakfast;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    public String getObpUrl() {
        return obpImage;
    }

    public void setObpUrl(String obpImage) {
        this.obpImage = obpImage;
    }

    /**
     * Null-safe: returns false when there is no wishlistuser instead of throwing.
     */
    public boolean isUserWishlist() {
        return wishlistuser != null && wishlistuser.isUserWishlist();
    }

    public void setWishlistFlag(boolean userWishlistFlag) {
        if (wishlistuser != null) {
            wishlistuser.setUserWishlist(userWishlistFlag);
        }
    }

    /**
     * Despite its name, returns canOrder, which also counts pickup; use isDeliveringRightNow for
     * the raw delivery flag.
     */
    public boolean isDeliveringNow() {
        return canOrder();
    }

    public void setDeliveringNow(boolean deliveringNow) {
        isDeliveringNow = deliveringNow ? 1 : 0;
    }

    /**
     * Treats any non-zero value as delivering, unlike the flags that compare with 1.
     */
    public boolean isDeliveringRightNow() {
        return isDeliveringNow != 0;
    }

    public String getThumbimage() {
        return thumbimage;
    }

    public void setThumbimage(String thumbimage) {
        this.thumbimage = thumbimage;
    }

    public String getCurrencyAffix() {
        return currencyAffix;
    }

    public void setCurrencyAffix(String currencyAffix) {
        this.currencyAffix = currencyAffix;
    }

    /**
     * Only the exact value 1 reads as true; 0, 2 or negatives read as false.
     */
    public boolean isHasOnlineDelivery() {
        return hasOnlineDelivery == 1;
    }

    public void setHasOnlineDelivery(boolean hasOnlineDelivery) {
        this.hasOnlineDelivery = hasOnlineDelivery ? 1 : 0;
    }

    public int getCountryID() {
        return location.getCountryID();
    }

    public void setCountryID(int countryID) {
        this.location.setCountryID(countryID);
    }

    public String getRatingColor() {
        return userRating.ratingColor;
    }

    public void setRatingColor(String ratingColor) {
        userRating.ratingColor = ratingColor;
    }

    public boolean isShowRating() {
        return showRating;
    }

    public void setShowRating(boolean showRating) {
        this.showRating = showRating;
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getCountryISDCode() {
        return countryISDCode;
    }

    public void setCountryISDCode(int countryISDCode) {
        this.countryISDCode = countryISDCode;
    }

    public String getAddress() {
        return location == null ? "" : Strings.stripHtml(location.getAddress());
    }

    public void setAddress(String address) {
        this.location.setAddress(address);
    }

    public String getCuisines() {
        return cuisines;
    }

    public void setCuisines(String cuisines) {
        this.cuisines = cuisines;
    }

    /**
     * Any non-zero value counts as having a review; the setter stores 1 or 0.
     */
    public boolean isHasMyReview() {
        return hasMyReview != 0;
    }

    public void setHasMyReview(boolean hasMyReview) {
        this.hasMyReview = hasMyReview ? 1 : 0;
    }

    public boolean isWishlistRunning() {
        return isWishlistRunning;
    }

    public void setWishlistRunning(boolean wishlistRunning) {
        isWishlistRunning = wishlistRunning;
    }

    /**
     * Case-sensitive match on "suffix"; any other value, including null or "Suffix", means the
     * currency is not a suffix.
     */
    public boolean isCurrencySuffix() {
        return getCurrencyAffix() != null && getCurrencyAffix().equals("suffix");
    }

    public AppIndexInfo getAppIndexInfo() {
        return appIndexInfo;
    }

    public void setAppIndexInfo(AppIndexInfo appIndexInfo) {
        this.appIndexInfo = appIndexInfo;
    }

    public RestaurantLocation getLocation() {
        return location;
    }

    public void setLocation(RestaurantLocation location) {
        this.location = location;
    }

    public boolean isMezzoSupport() {
        return mezzoSupport == 1;
    }

    public void setMezzoSupport(boolean support) {
        this.mezzoSupport = support ? 1 : 0;
    }

    public boolean isMedioSupport() {
        return medioSupport == 1;
    }

    public void setMedioSupport(boolean support) {
        this.medioSupport = support ? 1 : 0;
    }

    public String getMezzoProvider() {
        return mezzoProvider;
    }

    public void setMezzoProvider(String provider) {
        this.mezzoProvider = provider;
    }

    public boolean isZomatoBookRes() {
        return isZomatoBookRes;
    }

    public void setZomatoBookRes(boolean zomatoBookRes) {
        isZomatoBookRes = zomatoBookRes;
    }

    public boolean isDimmiRes() {
        return isDimmiRes;
    }

    public void setDimmiRes(boolean dimmiRes) {
        isDimmiRes = dimmiRes;
    }

    public int getSubzoneId() {
        return subzone_id;
    }

    public void setSubzoneId(int subzone_id) {
        this.subzone_id = subzone_id;
    }

    /**
     * Ignores this instance and wraps the given restaurant instead, returning null for a null
     * argument.
     */
    public StrippedRestaurantCompact getStrippedDownRestaurantObject(RestaurantCompact restaurant) {
        StrippedRestaurantCompact compactRest = null;
        if (restaurant != null) {
            compactRest = new StrippedRestaurantCompact(restaurant);
        }
        return compactRest;
    }

    /**
     * Wraps this instance in a StrippedRestaurantCompact built from it.
     */
    public StrippedRestaurantCompact getStrippedDownRestaurantObject() {
        return new StrippedRestaurantCompact(this);
    }

    /**
     * True only when the serialized flag is exactly 1.
     */
    public boolean isBookingFormWebView() {
        return bookFormWebViewValue == 1;
    }

    public String getBookformUrl() {
        return bookformUrl;
    }

    //Container POJO for Container fetching
    public static class Container implements Serializable {
        /**
         * Starts with a fresh restaurant so that, when the "restaurant" key is absent, Gson leaves
         * this default in place and getRestaurant does not return null.
         */
        @Expose
        @SerializedName(value = "restaurant")
        RestaurantCompact rest = new RestaurantCompact();

        public RestaurantCompact getRestaurant() {
            return rest;
        }

        public void setRestaurant(RestaurantCompact rest) {
            this.rest = rest;
        }
    }

    //Container POJO for Container fetching
    public static class OuterContainer implements Serializable {
        /**
         * Starts as an empty list so a response without "restaurants" still yields an empty result
         * from getRestaurants.
         */
        @Expose
        @SerializedName(value = "restaurants")
        ArrayList<Container> restaurantsContainerArray = new ArrayList<>(0);

        /**
         * Returns null only when the container list was set to null; otherwise a new list holding
         * the same restaurant instances, in order, with no copying.
         */
        public ArrayList<RestaurantCompact> getRestaurants() {
            //Copy over to a simple list
            if (restaurantsContainerArray != null) {
                ArrayList<RestaurantCompact> restList = new ArrayList<>();
                // Adds each container's restaurant as is, so a container whose restaurant was set
                // to null contributes a null entry.
                for (Container container : restaurantsContainerArray) {
                    RestaurantCompact rest = new RestaurantCompact();
                    rest = container.getRestaurant();
                    restList.add(rest);
                }
                return restList;
            } else {
                return null;
            }
        }
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * Reads as true only for exactly 1; the setter stores 1 or 0.
     */
    public boolean isEnablePromosForVendorCOD() {
        return enablePromosForVendorCOD == 1;
    }

    public void setEnablePromosForVendorCOD(boolean enablePromosForVendorCOD) {
        if (enablePromosForVendorCOD) {
            this.enablePromosForVendorCOD = 1;
        } else {
            this.enablePromosForVendorCOD = 0;
        }
    }

    public int getChainID() {
        return chainID;
    }

    public void setChainID(int chainID) {
        this.chainID = chainID;
    }

    public boolean isHasImageMenu() {
        return hasImageMenu == 1;
    }

    public void setHasImageMenu(boolean hasImageMenu) {
        this.hasImageMenu = hasImageMenu ? 1 : 0;
    }

    /**
     * Only the value 1 means opening soon; the setter writes 1 or 0.
     */
    public boolean isOpeningSoon() {
        return openingSoon == 1;
    }

    public void setOpeningSoon(boolean openingSoon) {
        this.openingSoon = openingSoon ? 1 : 0;
    }

    public boolean isTempClosedFlag() {
        return this.tempClosedFlag == 1;
    }

    /**
     * Stores the int as given, so a value other than 0 or 1 makes isTempClosedFlag read false
     * while getTempClosedFlag still returns that value.
     */
    public void setTempClosedFlag(int tempClosedFlag) {
        this.tempClosedFlag = tempClosedFlag;
    }

    public void setTempClosedFlag(boolean tempClosedFlag) {
        this.tempClosedFlag = tempClosedFlag ? 1 : 0;
    }

    /**
     * Only 1 counts as permanently closed; the boolean setter stores 1 or 0.
     */
    public boolean isPermanentlyClosedFlag() {
        return this.permanentlyClosedFlag == 1;
    }

    public void setPermanentlyClosedFlag(boolean permanentClosedFlag) {
        this.permanentlyClosedFlag = permanentClosedFlag ? 1 : 0;
    }

    public UberDeeplinkInfo getUberDeeplinkInfo() {
        return uberDeeplinkInfo;
    }

    public void setUberDeeplinkInfo(UberDeeplinkInfo uberDeeplinkInfo) {
        this.uberDeeplinkInfo = uberDeeplinkInfo;
    }

    public String getLoyaltyImage() {
        return loyaltyImage;
    }

    public void setLoyaltyImage(String loyaltyImage) {
        this.loyaltyImage = loyaltyImage;
    }

    public boolean isBoostedAd() {
        return isBoostedAd;
    }

    public void setBoostedAd(boolean boostedAd) {
        isBoostedAd = boostedAd;
    }

    public ArrayList<KeyValue> getAdsMetaDeta() {
        return adsMetaDeta;
    }

    public void setAdsMetaDeta(ArrayList<KeyValue> adsMetaDeta) {
        this.adsMetaDeta = adsMetaDeta;
    }

    /**
     * Passes the ad metadata list, as held, to AdsHelper together with the caller's topId and
     * screen, and returns the map it builds.
     */
    public Map<String, String> getAdsJumboPayload(String topId, String screen) {
        return AdsHelper.buildJumboPayload(topId, screen, adsMetaDeta);
    }

    public String getTreatsText() {
        return treatsText;
    }

    public void setTreatsText(String treatsText) {
        this.treatsText = treatsText;
    }

    public String getRunnrText() {
        return runnrText;
    }

    public String getMyReviewId() {
        return myReviewId;
    }

    public void setMyReviewId(String myReviewId) {
        this.myReviewId = myReviewId;
    }

    /**
     * Returns null when no loyalty object was received, so callers must handle null rather than
     * "".
     */
    public String getLoyaltyTopImage() {
        if (loyaltyObject == null) {
            return null;
        }
        return loyaltyObject.getImage();
    }

    /**
     * Guards both the loyalty object and its title, returning null if either is missing.
     */
    public String getLoyaltyTopText() {
        if (loyaltyObject == null || loyaltyObject.getTitle() == null) {
            return null;
        }
        return loyaltyObject.getTitle().getText();
    }

    /**
     * Same null guards as getLoyaltyTopText, returning the title's color instead of its text.
     */
    public String getLoyaltyTopTextColor() {
        if (loyaltyObject == null || loyaltyObject.getTitle() == null) {
            return null;
        }
        return loyaltyObject.getTitle().getColor();
    }

    /**
     * The three pickup getters each treat only 1 as true; canOrder combines them with the delivery
     * flag.
     */
    public boolean getHasPickup() {
        return hasPickup == 1;
    }

    public boolean getIsPickupAvailable() {
        return isPickupAvailable == 1;
    }

    public boolean getIsPickupFlow() {
        return isPickupFlow == 1;
    }

    public PickupAddress getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(PickupAddress pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    /**
     * Orderable when delivering now outside the pickup flow, or when pickup exists and is
     * available; with isDeliveringNow=1, isPickupFlow=1 and hasPickup=0 it returns false, and with
     * hasPickup=1 and isPickupAvailable=1 it returns true whatever the delivery flags are.
     */
    public boolean canOrder() {
        return (isDeliveringRightNow() && !getIsPickupFlow()) || (getHasPickup() && getIsPickupAvailable());
    }

    /**
     * Returns the null-safe name, so list adapters that call toString show the restaurant name.
     */
    @Override
    public String toString() {
        return getName();
    }

    public String getExclusiveZomatoText() {
        return exclusiveZomatoText;
    }

    public String getMaxWeightDisplay() {
        return maxWeightDisplay;
    }

    /**
     * Read-only: storeType has no setter and is filled only from JSON, so copies made by init
     * leave it null.
     */
    public String getStoreType() {
        return storeType;
    }
}
