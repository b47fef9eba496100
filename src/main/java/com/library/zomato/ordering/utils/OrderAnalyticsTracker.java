/*
 * Forwards ordering analytics calls to the app's trackers. One group of static methods sends its
 * arguments to either AnalyticsEvents or OrderAnalytics, and exactly one of the two receives each
 * call. Some of these choose the tracker from a caller-supplied sdkInitialised flag; the others
 * read OrderSDK.getInstance().isInitialized() at call time. Another group builds a CleverTapEvent
 * through createCleverTapEvent, which seeds location, place, country and device properties, then
 * chains event-specific addProperty calls and hands the result to
 * CleverTapHelper.INSTANCE.pushEvent. A few methods feed several sinks at once, and one goes to
 * JumboTracker instead; the class keeps no state, and everything shared is read from LocationKit,
 * OrderUtils and preferences when an event is built.
 */
package com.library.zomato.ordering.utils;

import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.library.zomato.ordering.common.OrderPreferences;
import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.data.Restaurant;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.nitro.home.api.data.Brand;
import com.zomato.commons.common.AnalyticsEvent;
import com.zomato.commons.common.CleverTapEvent;
import com.zomato.commons.common.CleverTapHelper;
import com.zomato.commons.common.CommonsBridge;
import com.zomato.commons.helpers.AppPreferences;

import java.util.HashMap;

/**
 * All members are static and there are no fields, so the class itself needs no setup and no call
 * depends on an earlier one having run.
 */
public class OrderAnalyticsTracker {

    /**
     * The flag picks one of the two trackers for the verification-start record. The CleverTap push
     * below happens whichever branch ran, so a start is reported twice: once to the chosen tracker
     * and once to CleverTap.
     */
    public static void trackPhoneVerificationStarted(boolean sdkInitialised, String country_name, String phone, int country_id){
        if(sdkInitialised){
            AnalyticsEvents.trackPhoneVerificationStart(country_name, phone, country_id);
        } else {
            OrderAnalytics.trackPhoneVerificationStart(country_name, phone, country_id);
        }
        // Only the country ID and phone go to CleverTap; country_name is used by the trackers
        // alone. createCleverTapEvent has already added a Country_ID from OrderUtils, so this
        // chain adds that key a second time with the caller's value, and which value the event
        // keeps is up to CleverTapEvent.addProperty.
        CleverTapEvent cleverTapEvent = createCleverTapEvent("O2_Phone_Verification_Started")
                .addProperty("Country_ID", country_id)
                .addProperty("Phone", phone);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * Unlike the start method, this only forwards to one tracker and pushes nothing to CleverTap.
     * The parameter order also differs from trackPhoneVerificationStarted: country_id comes before
     * country_name here, and both targets take them in that order.
     */
    public static void trackPhoneVerificationEnded(boolean sdkInitialised, int country_id, String country_name, String phone, String success){
        if(sdkInitialised){
            AnalyticsEvents.trackPhoneVerificationEnd(country_id, country_name, phone, success);
        } else {
            OrderAnalytics.trackPhoneVerificationEnd(country_id, country_name, phone, success);
        }

    }

    /**
     * Same flag dispatch as the rest: true sends place_id to AnalyticsEvents, false sends it to
     * OrderAnalytics, never both.
     */
    public static void trackCartFullLoaderShown(boolean sdkInitialised, int place_id) {
        if(sdkInitialised){
            AnalyticsEvents.trackCartFullLoaderShown(place_id);
        }else {
            OrderAnalytics.trackCartFullLoaderShown(place_id);
        }
    }

    /**
     * All seven values pass through in the caller's order to whichever tracker the flag selects.
     * total_value stays a String, so any formatting of the amount is the caller's job.
     */
    public static void trackFirstDishAdded(boolean sdkInitialised, int place_id, String place_name, boolean is_uber_enabled, String delivery_mode, int dish_id, String dish_name, String total_value) {
        if(sdkInitialised){
            AnalyticsEvents.trackFirstDishAdded(place_id, place_name, is_uber_enabled, delivery_mode, dish_id, dish_name, total_value);
        }else {
            OrderAnalytics.trackFirstDishAdded(place_id, place_name, is_uber_enabled, delivery_mode, dish_id, dish_name, total_value);
        }
    }

    /**
     * Forwards the restaurant ID with the menu and offer counts unchanged; the counts are not
     * checked, so zero or negative values reach the tracker as given.
     */
    public static void trackCartPromoClicked(boolean sdkInitialised, int res_id, int menu_count, int offer_count) {
        if(sdkInitialised){
            AnalyticsEvents.trackCartPromoClicked(res_id, menu_count, offer_count);
        }else {
            OrderAnalytics.trackCartPromoClicked(res_id, menu_count, offer_count);
        }
    }

    /**
     * The two targets use different method names, trackPersonalDetailsEdit and
     * trackChangePersonalDetails, so changing this event means touching both branches.
     */
    public static void trackChangePersonalDetails(boolean sdkInitialised, int place_id, String name, String phone, int count) {
        if(sdkInitialised){
            AnalyticsEvents.trackPersonalDetailsEdit(place_id, name, phone, count);
        }else {
            OrderAnalytics.trackChangePersonalDetails(place_id, name, phone, count);
        }
    }

    /**
     * Takes only the flag; the menu view carries no arguments to either tracker.
     */
    public static void trackViewMenu(boolean sdkInitialised) {
        if(sdkInitialised){
            AnalyticsEvents.trackViewMenu();
        }else {
            OrderAnalytics.trackViewMenu();
        }
    }

    /**
     * Both branches record a dish removal. The arguments are reordered on the way: total_value
     * moves from last to third position, after place_name, to match the trackDishRemoved
     * signatures.
     */
    public static void trackSdkRoutedReversedCheckoutEvent(boolean sdkInitialised, int place_id, String place_name, boolean is_uber_enabled, String delivery_mode, int dish_id, String dish_name, String total_value) {
        if(sdkInitialised){
            AnalyticsEvents.trackDishRemoved(place_id, place_name, total_value, is_uber_enabled, delivery_mode, dish_id, dish_name);
        }else {
            OrderAnalytics.trackDishRemoved(place_id, place_name, total_value, is_uber_enabled, delivery_mode, dish_id, dish_name);
        }
    }

    /**
     * Records a dish addition in both branches, with the same reordering as the removal method:
     * total_value is passed third rather than last.
     */
    public static void trackSdkRoutedMirroredCheckoutEvent(boolean sdkInitialised, int place_id, String place_name, boolean is_uber_enabled, String delivery_mode, int dish_id, String dish_name, String total_value) {
        if(sdkInitialised){
            AnalyticsEvents.trackDishAdded(place_id, place_name, total_value, is_uber_enabled, delivery_mode, dish_id, dish_name);
        }else {
            OrderAnalytics.trackDishAdded(place_id, place_name, total_value, is_uber_enabled, delivery_mode, dish_id, dish_name);
        }
    }

    /**
     * Here sdkInitialised is the last parameter rather than the first, which callers must respect
     * when moving between these helpers. Both branches record a menu fetch with the same five
     * values.
     */
    public static void trackSdkRoutedOrderItemEvent(int place_id, String source, String address_from, int count, int source_id, boolean sdkInitialised) {
        if(sdkInitialised){
            AnalyticsEvents.trackMenuFetched(place_id, source, address_from, count, source_id);
        }else {
            OrderAnalytics.trackMenuFetched(place_id, source, address_from, count, source_id);
        }
    }

    /**
     * Both branches record a combo dish being added; the five arguments pass through in the order
     * received.
     */
    public static void trackSdkRoutedMirroredItemEvent(int place_id, String source, String address_from, int count, int source_id, boolean sdkInitialised) {
        if(sdkInitialised){
            AnalyticsEvents.trackComboDishAdded(place_id, source, address_from, count, source_id);
        }else {
            OrderAnalytics.trackComboDishAdded(place_id, source, address_from, count, source_id);
        }
    }

    /**
     * Same shape as the method above, but records a combo dish being removed; only the target
     * method name differs.
     */
    public static void trackSdkRoutedAltItemEvent(int place_id, String source, String address_from, int count, int source_id, boolean sdkInitialised) {
        if(sdkInitialised){
            AnalyticsEvents.trackComboDishRemoved(place_id, source, address_from, count, source_id);
        }else {
            OrderAnalytics.trackComboDishRemoved(place_id, source, address_from, count, source_id);
        }
    }

    /**
     * Forwards just the source and address_from strings to the quick-meals change-location record
     * of the selected tracker.
     */
    public static void trackSdkRoutedPairEvent(String source, String address_from, boolean sdkInitialised) {
        if(sdkInitialised){
            AnalyticsEvents.trackQuickMealsChangeLocationClicked(source, address_from);
        }else {
            OrderAnalytics.trackQuickMealsChangeLocationClicked(source, address_from);
        }
    }

    /**
     * This method takes no flag. It reads OrderSDK.getInstance().isInitialized() on every call,
     * so it follows the SDK state at the moment of tracking.
     */
    public static void trackSdkRoutedPageEvent(String page, String action) {
        if(OrderSDK.getInstance().isInitialized()){
            AnalyticsEvents.trackHomeLocationClicked(page, action);
        }else {
            // The fallback target is named trackHomeLocationButtonClicked, while the SDK target is
            // trackHomeLocationClicked, so both must be kept in step when the event changes.
            OrderAnalytics.trackHomeLocationButtonClicked(page, action);
        }
    }

    /**
     * Both branches record a combo page load with the same five values, in the order received.
     */
    public static void trackSdkRoutedItemEvent(int id, String name, String source, int count, String label, boolean sdkInitialised) {
        if(sdkInitialised){
            AnalyticsEvents.trackComboPageLoaded(id, name, source, count, label);
        }else {
            OrderAnalytics.trackComboPageLoaded(id, name, source, count, label);
        }
    }

    /**
     * The flag is used twice: it chooses the branch and is also passed on as the last argument. As
     * a result, AnalyticsEvents always receives true and OrderAnalytics always receives false.
     */
    public static void trackSdkRoutedItemCountEvent(int id, String name, String source, int count, String label, int rank, boolean sdkInitialised) {
        if(sdkInitialised){
            AnalyticsEvents.trackComboCustomizationLoaded(id, name, source, count, label, rank, sdkInitialised);
        }else {
            OrderAnalytics.trackComboCustomizationLoaded(id, name, source, count, label, rank, sdkInitialised);
        }
    }

    /**
     * Forwards the restaurant ID and name to the combo navigator-button record of the chosen
     * tracker.
     */
    public static void trackSdkRoutedAltLabelEvent(int resId, String resName, boolean sdkInitialised) {
        if(sdkInitialised){
            AnalyticsEvents.trackComboNavigatorButtonTapped(resId, resName);
        }else {
            OrderAnalytics.trackComboNavigatorButtonTapped(resId, resName);
        }
    }

    /**
     * Same shape as the navigator method, but records the combo bottom button.
     */
    public static void trackSdkRoutedLabelEvent(int resId, String resName, boolean sdkInitialised) {
        if(sdkInitialised){
            AnalyticsEvents.trackComboBottomButtonTapped(resId, resName);
        }else {
            OrderAnalytics.trackComboBottomButtonTapped(resId, resName);
        }
    }

    /**
     * Takes no flag parameter; the branch is chosen by reading
     * OrderSDK.getInstance().isInitialized() at call time. The target names differ between
     * branches (trackAddressChangeFromCart versus trackChangeAddressFromCart), and is_promo_code
     * is an int while success is a boolean.
     */
    public static void trackSdkRoutedFlagEvent(int place_id, String place_name, int is_promo_code, boolean success) {
        if(OrderSDK.getInstance().isInitialized()){
            AnalyticsEvents.trackAddressChangeFromCart(place_id, place_name, is_promo_code, success);
        }else {
            OrderAnalytics.trackChangeAddressFromCart(place_id, place_name, is_promo_code, success);
        }
    }

    /**
     * Reads the SDK state at call time and records a cart view on the menu, passing the three
     * values unchanged.
     */
    public static void trackSdkRoutedIdEvent(int collectionId, int viewSource, String openFrom) {
        if(OrderSDK.getInstance().isInitialized()){
            AnalyticsEvents.trackViewCartOnMenu(collectionId, viewSource, openFrom);
        }else {
            OrderAnalytics.trackViewCartOnMenu(collectionId, viewSource, openFrom);
        }
    }

    /**
     * Makes exactly the same calls as trackSdkRoutedIdEvent, so the two produce identical records
     * for identical arguments.
     */
    public static void trackSdkRoutedCartViewEvent(int collectionId, int viewSource, String openFrom) {
        if(OrderSDK.getInstance().isInitialized()){
            AnalyticsEvents.trackViewCartOnMenu(collectionId, viewSource, openFrom);
        }else {
            OrderAnalytics.trackViewCartOnMenu(collectionId, viewSource, openFrom);
        }
    }

    /**
     * Reads OrderSDK.getInstance().isInitialized() on every call, like trackSdkRoutedPageEvent.
     */
    public static void trackSdkRoutedNamedEvent(int resId, String name, String phone) {
        if(OrderSDK.getInstance().isInitialized()){
            AnalyticsEvents.trackPersonalDetailsChanged(resId, name, phone);
        }else {
            // Both trackers expose the same method name here, so the branches differ only in which
            // class is called.
            OrderAnalytics.trackPersonalDetailsChanged(resId, name, phone);
        }
    }

    /**
     * Chooses the tracker from the live SDK state and records a promo code result with the
     * restaurant ID, the code and the success flag.
     */
    public static void trackSdkRoutedToggleEvent(int res_id, String promo_code, boolean success) {
        if(OrderSDK.getInstance().isInitialized()){
            AnalyticsEvents.trackPromoCodeApplied(res_id, promo_code, success);
        }else {
            OrderAnalytics.trackPromoCodeApplied(res_id, promo_code, success);
        }
    }

    /**
     * Each branch is a single unbraced statement. Any extra statement added to a branch needs
     * braces to stay inside it.
     */
    public static void trackPaymentButtonTapped(int collectionId, String restaurantName, String collection_source, int dish_count) {
        if(OrderSDK.getInstance().isInitialized())
            AnalyticsEvents.trackPaymentButtonClicked(collectionId, restaurantName, collection_source, dish_count);
        else
            OrderAnalytics.trackPaymentButtonClicked(collectionId, restaurantName, collection_source, dish_count);
    }

    /**
     * Passes paymentDefault as an int straight through to the chosen tracker, which is picked from
     * the live SDK state.
     */
    public static void trackPaymentMethodDefault(int collectionId, int paymentDefault, String fromSource) {
        if(OrderSDK.getInstance().isInitialized()){
            AnalyticsEvents.trackPaymentMethodDefault(collectionId, paymentDefault, fromSource);
        } else {
            OrderAnalytics.trackPaymentMethodDefault(collectionId, paymentDefault, fromSource);
        }
    }

    /**
     * Uses the same unbraced single-statement branches as trackPaymentButtonTapped; discount_value
     * is an int and is not range-checked.
     */
    public static void trackOrderPlaceConfirm(int place_id, String place_name, int discount_value) {
        if(OrderSDK.getInstance().isInitialized())
            AnalyticsEvents.trackOrderPlaceConfirm(place_id, place_name, discount_value);
        else
            OrderAnalytics.trackOrderPlaceConfirm(place_id, place_name, discount_value);
    }

    /**
     * Sent only to CleverTap. The isPickup flag selects the event name: true gives the PU_ variant
     * and false the O2_ variant, while the properties are identical either way.
     */
    public static void trackApplyPromoCodeSectionTapped(int restaurantId, String restaurantName, String promoCodeAttempted, boolean attemptFailed, boolean isPickup) {
        CleverTapEvent cleverTapEvent = createCleverTapEvent(isPickup ? "PU_Cart_Page_Apply_Promo_Code_Section_Tapped"
                : "O2_Cart_Page_Apply_Promo_Code_Section_Tapped")
                .addProperty("Promo_Code_Attempt_Failed", attemptFailed)
                .addProperty("Promo_Code_Attempted", promoCodeAttempted)
                .addProperty("Restaurant_Name", restaurantName)
                .addProperty("Restaurant_ID", restaurantId);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * The order ID is reported under the Item1 key, alongside the restaurant ID and name.
     */
    public static void trackCharged(String orderId, String restaurantName, int restaurantId) {
        CleverTapEvent cleverTapEvent = createCleverTapEvent("Charged")
                .addProperty("Restaurant_ID", restaurantId)
                .addProperty("Restaurant_Name", restaurantName)
                .addProperty("Item1", orderId);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * Both arguments are Strings, so first_login is sent as text rather than as a boolean.
     */
    public static void trackLoginSuccessful(String firstLogin, String loginChannel){
        CleverTapEvent cleverTapEvent = createCleverTapEvent("Login_Successful")
                .addProperty("first_login", firstLogin)
                .addProperty("login_channel", loginChannel);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * One of two overloads with this name. This one takes all-String arguments, including the
     * restaurant ID, and names the event with the CleverTapEvent.applyPromoCodeTapped constant.
     * The minimum-order value goes under mov here, whereas the other overload sends it under MOQ.
     */
    public static void trackPromoCodeAttemptFailed(String resId, String restaurantName, String promoCodeAttempted ,String mov){
        CleverTapEvent cleverTapEvent = createCleverTapEvent(CleverTapEvent.applyPromoCodeTapped)
                .addProperty(CleverTapEvent.resId, resId)
                .addProperty("Restaurant_Name", restaurantName)
                .addProperty("Promo_Code_Attempted", promoCodeAttempted)
                .addProperty("mov", mov);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * Amounts arrive as floats and are added without conversion or rounding. The transaction and
     * subscription IDs use CleverTapEvent key constants rather than literals.
     */
    public static void trackGoldBuySuccess(int planId , float preDiscountSubtotal, float promoCodeDiscountAmount, float grandTotal, boolean userLoggedIn, String promoCodeApplied, String paymentMethodName, float paymentMethodBalance, String transactionId, String subscriptionId){
        CleverTapEvent cleverTapEvent = createCleverTapEvent("Gold_Buy_Success")
                .addProperty("Plan_Id",planId)
                .addProperty("Pre_Discount_Subtotal", preDiscountSubtotal)
                .addProperty("Promo_Code_Discount_Amount", promoCodeDiscountAmount)
                .addProperty("Grand_Total", grandTotal)
                .addProperty("User_Logged_In" , userLoggedIn)
                .addProperty("Promo_Code_Applied", promoCodeApplied)
                .addProperty("Current_Payment_Method_Name", paymentMethodName)
                .addProperty("Current_Payment_Method_Balance", paymentMethodBalance)
                .addProperty(CleverTapEvent.transactionId, transactionId)
                .addProperty(CleverTapEvent.subscriptionId, subscriptionId);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * Carries the same plan and price properties as trackGoldBuySuccess, minus the transaction and
     * subscription IDs.
     */
    public static void trackGoldCartBuyTapped(int planId , float preDiscountSubtotal, float promoCodeDiscountAmount, float grandTotal, boolean userLoggedIn, String promoCodeApplied, String paymentMethodName, float paymentMethodBalance){
        CleverTapEvent cleverTapEvent = createCleverTapEvent("Gold_Cart_Buy_Tapped")
                .addProperty("Plan_Id",planId)
                .addProperty("Pre_Discount_Subtotal", preDiscountSubtotal)
                .addProperty("Promo_Code_Discount_Amount", promoCodeDiscountAmount)
                .addProperty("Grand_Total", grandTotal)
                .addProperty("User_Logged_In" , userLoggedIn)
                .addProperty("Promo_Code_Applied", promoCodeApplied)
                .addProperty("Current_Payment_Method_Name", paymentMethodName)
                .addProperty("Current_Payment_Method_Balance", paymentMethodBalance);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * The event name is the CleverTapEvent.goldCartPageViewed constant; the properties are the
     * cart-buy set plus Source.
     */
    public static void trackGoldPaymentMethodSelected(String source ,int planId , float preDiscountSubtotal, String promoCodeApplied, float promoCodeDiscountAmount, float grandTotal, boolean userLoggedIn, String paymentMethodName, float paymentMethodBalance){
        CleverTapEvent cleverTapEvent = createCleverTapEvent(CleverTapEvent.goldCartPageViewed)
                .addProperty("Source", source)
                .addProperty("Plan_Id",planId)
                .addProperty("Pre_Discount_Subtotal", preDiscountSubtotal)
                .addProperty("Promo_Code_Applied", promoCodeApplied)
                .addProperty("Promo_Code_Discount_Amount", promoCodeDiscountAmount)
                .addProperty("Grand_Total", grandTotal)
                .addProperty("User_Logged_In" , userLoggedIn)
                .addProperty("Current_Payment_Method_Name", paymentMethodName)
                .addProperty("Current_Payment_Method_Balance", paymentMethodBalance);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * The event name is the CleverTapEvent.goldThankYouPageViewed constant; only the plan, the
     * login state and the two IDs are added.
     */
    public static void trackGoldPlanAction(int planId , boolean userLoggedIn, String transactionId, String subscriptionId){
        CleverTapEvent cleverTapEvent = createCleverTapEvent(CleverTapEvent.goldThankYouPageViewed)
                .addProperty("Plan_Id", planId)
                .addProperty("User_Logged_In" , userLoggedIn)
                .addProperty(CleverTapEvent.transactionId, transactionId)
                .addProperty(CleverTapEvent.subscriptionId, subscriptionId);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * Uses CleverTapEvent constants for the restaurant-ID and text keys and literal keys for the
     * rest.
     */
    public static void trackGoldConfirmUnlockTapped(int resId, String title , String text, boolean userLoggedIn){
        CleverTapEvent cleverTapEvent = createCleverTapEvent("Gold_Confirm_Unlock_Tapped")
                .addProperty(CleverTapEvent.resId, resId)
                .addProperty("Title", title)
                .addProperty(CleverTapEvent.text , text)
                .addProperty("User_Logged_In", userLoggedIn);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * Extends the confirm-unlock properties with page and restaurant details. placeId, rating,
     * cuisines and cft arrive as Strings and are sent as given, while openNow stays a boolean
     * under the CleverTapEvent.openNow key.
     */
    public static void trackGoldUnlockTapped(int resId, String title , String text, boolean userLoggedIn, String page, String placeId, String placeName, String restaurantName, String rating, String cuisines, String cft, boolean openNow){
        CleverTapEvent cleverTapEvent = createCleverTapEvent("Gold_Unlock_Tapped")
                .addProperty(CleverTapEvent.resId, resId)
                .addProperty("Title", title)
                .addProperty(CleverTapEvent.text , text)
                .addProperty("User_Logged_In", userLoggedIn)
                .addProperty("Page", page)
                .addProperty("Place_ID", placeId)
                .addProperty("Place_Name", placeName)
                .addProperty("Restaurant_Name", restaurantName)
                .addProperty("Rating", rating)
                .addProperty("Cuisines", cuisines)
                .addProperty("cft", cft)
                .addProperty(CleverTapEvent.openNow, openNow);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * Adds only three properties: the page source, the title and the login state.
     */
    public static void trackGoldPlanPageViewed(String pageSource, String title, boolean userLoggedIn){
        CleverTapEvent cleverTapEvent = createCleverTapEvent("Gold_Plan_Page_Viewed")
                .addProperty("Page_Source", pageSource)
                .addProperty("Title", title)
                .addProperty("User_Logged_In" , userLoggedIn);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * failureMessage is sent whether or not success is true, so callers on the success path decide
     * what to pass for it.
     */
    public static void trackGoldActivationCodeApplied(String activationCode, String failureMessage , boolean success, boolean userLoggedIn, String pageSource){
        CleverTapEvent cleverTapEvent = createCleverTapEvent("Gold_Plan_Page_Activation_Code_Applied")
                .addProperty("Activation_Code", activationCode)
                .addProperty("Failure_Message_Displayed", failureMessage)
                .addProperty("User_Logged_In" , userLoggedIn)
                .addProperty("Page_Source", pageSource)
                .addProperty("Success", success);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * Every value except isMFO is already a String, so the caller does all formatting. isMFO is
     * turned into text: true sends MFO_Cart as "1" and false as "0", so the key is present on
     * every push.
     */
    public static void trackOrderPlaceTapped(String grandTotal, String isNewCart, String moq, String page, String preDiscountSubtotal,
                                             String placeType, String promoCodeApplied, String promoCodeDiscountAmount, String pageSource,
                                             String restaurantName, String restaurantId, String restaurantServiceable, String rating,
                                             String subtotal, String totalSavings, String userLoggedIn, String zomatoCreditsUsed,
                                             String cuisines, String costPerPerson, String deliveryTime ,String deliveringToSelectedAddress, String exclusive, boolean isMFO) {
        CleverTapEvent cleverTapEvent = createCleverTapEvent("O2_Place_Order_Tapped")
                .addProperty("Grand_Total", grandTotal)
                .addProperty("Is_New_Cart", isNewCart)
                .addProperty("MOQ", moq)
                .addProperty("Page", page)
                .addProperty("Pre_Discount_Subtotal", preDiscountSubtotal)
                .addProperty("Place_Type", placeType)
                .addProperty("Promo_Code_Applied", promoCodeApplied)
                .addProperty("Promo_Code_Discount_Amount", promoCodeDiscountAmount)
                .addProperty("Page_Source", pageSource)
                .addProperty("Restaurant_Name", restaurantName)
                .addProperty("Restaurant_ID", restaurantId)
                .addProperty("Restaurant_Serviceable", restaurantServiceable)
                .addProperty("Rating", rating)
                .addProperty("Subtotal", subtotal)
                .addProperty("Total_Savings", totalSavings)
                .addProperty("User_Logged_In", userLoggedIn)
                .addProperty("Zomato_Credits_Used", zomatoCreditsUsed)
                .addProperty("Cuisines", cuisines)
                .addProperty("Cost_Per_Person", costPerPerson)
                .addProperty("delivery_time", deliveryTime)
                .addProperty("Delivering_To_Selected_Address", deliveringToSelectedAddress)
                .addProperty("Exclusive", exclusive)
                .addProperty("MFO_Cart", isMFO ? "1" : "0");
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * Sends mostly the same properties as trackOrderPlaceTapped, plus Source and res_image_url.
     * Unlike that method, MFO_Cart is handled after the chain.
     */
    public static void trackCartPageViewed(String costPerPerson, String cuisines, String deliveryTime ,String grandTotal, String isNewCart, String moq,
                                           String preDiscountSubtotal, String placeType, String pageSource, String promoCodeDiscountAmount, String promoCode,
                                           String restaurantName, String restaurantId, String restaurantServiceable, String rating, String source,
                                           String subtotal, String totalSavings, String userLoggedIn, String zomatoCreditsUsed,
                                           String resImageURL, boolean isMFO) {
        CleverTapEvent cleverTapEvent = createCleverTapEvent("O2_Cart_Page_Viewed")
                .addProperty("Cost_Per_Person", costPerPerson)
                .addProperty("Cuisines", cuisines)
                .addProperty("delivery_time", deliveryTime)
                .addProperty("Grand_Total", grandTotal)
                .addProperty("Is_New_Cart", isNewCart)
                .addProperty("MOQ", moq)
                .addProperty("Pre_Discount_Subtotal", preDiscountSubtotal)
                .addProperty("Page_Source", pageSource)
                .addProperty("Promo_Code_Discount_Amount", promoCodeDiscountAmount)
                .addProperty("Promo_Code", promoCode)
                .addProperty("Restaurant_Name", restaurantName)
                .addProperty("Restaurant_ID", restaurantId)
                .addProperty("Restaurant_Serviceable", restaurantServiceable)
                .addProperty("Rating", rating)
                .addProperty("Source", source)
                .addProperty("Subtotal", subtotal)
                .addProperty("Total_Savings", totalSavings)
                .addProperty("User_Logged_In", userLoggedIn)
                .addProperty("Zomato_Credits_Used", zomatoCreditsUsed)
                .addProperty("Place_Type", placeType)
                .addProperty("res_image_url", resImageURL);
        // MFO_Cart is added only when isMFO is true, so a cart view for a non-MFO cart carries no
        // MFO_Cart key at all. The place-order event, by contrast, always sends the key, with "0"
        // for false.
        if(isMFO) {
            cleverTapEvent.addProperty("MFO_Cart", "1");
        }
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * The food hygiene key comes from the CleverTapEvent.foodHygiene constant and the other twelve
     * keys are literals. minimumOrder is sent under MOQ.
     */
    public static void trackMenuPageViewed(String foodHygieneRating, String logisticsPartner, String minimumOrder, String offerRunning, String piggybankPartner,
                                           String placeType, String pageSource, String restaurantClosed, String rating, String restaurantId,
                                           String restaurantName, String source, String resImage) {
        CleverTapEvent cleverTapEvent = createCleverTapEvent("O2_Menu_Page_Viewed")
                .addProperty(CleverTapEvent.foodHygiene, foodHygieneRating)
                .addProperty("Logistics_Partner", logisticsPartner)
                .addProperty("MOQ", minimumOrder)
                .addProperty("Offer_Running", offerRunning)
                .addProperty("Piggybank_Partner", piggybankPartner)
                .addProperty("Place_Type", placeType)
                .addProperty("Page_Source", pageSource)
                .addProperty("Restaurant_Closed", restaurantClosed)
                .addProperty("Rating", rating)
                .addProperty("Restaurant_ID", restaurantId)
                .addProperty("Restaurant_Name", restaurantName)
                .addProperty("Source", source)
                .addProperty("res_image_url", resImage);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * The event name is taken from the CleverTapEvent.o2CartPageItemRemoved constant. All seven
     * values are Strings, so flags such as Veg and Image_Displayed are sent as text.
     */
    public static void trackItemViewed(String descriptionDisplayed, String itemName, String itemId, String imageDisplayed, String price,
                                       String veg, String  placeName) {
        CleverTapEvent cleverTapEvent = createCleverTapEvent(CleverTapEvent.o2CartPageItemRemoved)
                .addProperty("Description_Displayed", descriptionDisplayed)
                .addProperty("Item_Name", itemName)
                .addProperty("Item_ID", itemId)
                .addProperty("Image_Displayed", imageDisplayed)
                .addProperty("Price", price)
                .addProperty("Veg", veg)
                .addProperty("Place_Name", placeName);

        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * Sends the item view properties plus customisation availability, category and pre-discount
     * subtotal; the customisation key uses the CleverTapEvent constant.
     */
    public static void trackMenuItemRemoved(String descriptionDisplayed, String itemName, String itemId, String imageDisplayed,
                                            String price, String veg, String placeName, String customisationAvailable,
                                            String categoryName, String preDiscountSubtotal) {
        CleverTapEvent cleverTapEvent = createCleverTapEvent("O2_Menu_Page_Item_Removed")
                .addProperty("Description_Displayed", descriptionDisplayed)
                .addProperty("Item_ID", itemId)
                .addProperty("Image_Displayed", imageDisplayed)
                .addProperty("Price", price)
                .addProperty("Veg", veg)
                .addProperty("Place_Name", placeName)
                .addProperty(CleverTapEvent.customisationAvailable, customisationAvailable)
                .addProperty("Category_Name", categoryName)
                .addProperty("Item_Name", itemName)
                .addProperty("Pre_Discount_Subtotal", preDiscountSubtotal);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * Differs from the removal event in its fields: Subtotal replaces Price, and Place_Name is not
     * sent.
     */
    public static void trackMenuItemAdded(String descriptionDisplayed, String itemName, String itemId, String imageDisplayed,
                                          String subtotal, String veg, String customisationAvailable,
                                          String categoryName, String preDiscountSubtotal) {
        CleverTapEvent cleverTapEvent = createCleverTapEvent("O2_Menu_Page_Item_Added")
                .addProperty("Description_Displayed", descriptionDisplayed)
                .addProperty("Item_Name", itemName)
                .addProperty("Item_ID", itemId)
                .addProperty("Image_Displayed", imageDisplayed)
                .addProperty("Subtotal", subtotal)
                .addProperty("Veg", veg)
                .addProperty(CleverTapEvent.customisationAvailable, customisationAvailable)
                .addProperty("Category_Name", categoryName)
                .addProperty("Pre_Discount_Subtotal", preDiscountSubtotal);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * promoCodeEntered and success stay booleans and the discount is a double, unlike the
     * String-typed cart events, so these reach CleverTap as typed values.
     */
    public static void trackPromoCodeApplied(String promoCode, boolean promoCodeEntered, boolean success,
                                             String failureMessageDispalyed, double promoCodeDiscountAmount) {
        CleverTapEvent cleverTapEvent = createCleverTapEvent("O2_Promo_Code_Applied")
                .addProperty("Promo_Code", promoCode)
                .addProperty("Promo_Code_Entered", promoCodeEntered)
                .addProperty("Promo_Code_Discount_Amount", promoCodeDiscountAmount)
                .addProperty("Success", success)
                .addProperty("Failure_Message_Displayed", failureMessageDispalyed);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * Image_Displayed, Veg and the payment balance are boxed types and are handed to addProperty
     * without a null check. The two int counts map to different keys: uniqueItemCountAdded goes to
     * Count_Of_Unique_Items_Added and cartQuantity to Count_Of_Items_Added.
     */
    public static void trackCartItemAdded(String itemName,
                                          Boolean imageDisplayed,
                                          String preDiscountSubtotal,
                                          String placeName, String price,
                                          String source, String subtotal,
                                          Boolean veg, String promoCodeApplied,
                                          int uniqueItemCountAdded,
                                          String currentPaymentMethodName,
                                          Double currentPaymentMethodBalance,
                                          int cartQuantity) {
        CleverTapEvent cleverTapEvent = createCleverTapEvent("O2_Cart_Page_Item_Added")
                .addProperty("Item_Name", itemName)
                .addProperty("Image_Displayed", imageDisplayed)
                .addProperty("Pre_Discount_Subtotal", preDiscountSubtotal)
                .addProperty("Place_Name", placeName)
                .addProperty("Price", price)
                .addProperty("Source", source)
                .addProperty("Subtotal", subtotal)
                .addProperty("Veg", veg)
                .addProperty("Promo_Code_Applied", promoCodeApplied)
                .addProperty("Count_Of_Unique_Items_Added", uniqueItemCountAdded)
                .addProperty("Current_Payment_Method_Name", currentPaymentMethodName)
                .addProperty("Current_Payment_Method_Balance", currentPaymentMethodBalance)
                .addProperty("Count_Of_Items_Added", cartQuantity);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * This second overload is told apart from the all-String one by its Double first parameter. It
     * names the event with CleverTapEvent.promoCodeApplied, sends the minimum-order value under
     * MOQ and sends preDiscountSubtotal under the Subtotal key.
     */
    public static void trackPromoCodeAttemptFailed(Double promoCodeDiscountAttempted,
                                                   Boolean success,
                                                   Boolean is_new_cart,
                                                   String mov, String preDiscountSubtotal,
                                                   String failureMessageDisplayed,
                                                   String promoCodeEntered,
                                                   String promoCode) {
        CleverTapEvent cleverTapEvent = createCleverTapEvent(CleverTapEvent.promoCodeApplied)
                .addProperty("Promo_Code_Discount_Amount", promoCodeDiscountAttempted)
                .addProperty("Success", success)
                .addProperty("Is_New_Cart", is_new_cart)
                .addProperty("MOQ", mov)
                .addProperty("Subtotal", preDiscountSubtotal)
                .addProperty("Failure_Message_Displayed", failureMessageDisplayed)
                .addProperty("Promo_Code_Entered", promoCodeEntered)
                .addProperty("Promo_Code", promoCode);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * The event name and two keys are lower-case (payment_successful, payment_mode,
     * promo_code_name) while the other keys are capitalised. Queries must match these keys exactly
     * as written here.
     */
    public static void trackPaymentSuccessful(String paymentAmount, String paymentMode, String preDiscountSubtotal, String PromoCodeDiscountAmount,
                                              String subtotal, String totalSaving, String zomatoCreditUsed, String promoCodeName) {
        CleverTapEvent cleverTapEvent = createCleverTapEvent("payment_successful")
                .addProperty("Payment_Amount", paymentAmount)
                .addProperty("payment_mode", paymentMode)
                .addProperty("Pre_Discount_Subtotal", preDiscountSubtotal)
                .addProperty("Promo_Code_Discount_Amount", PromoCodeDiscountAmount)
                .addProperty("Subtotal", subtotal)
                .addProperty("Total_Savings", totalSaving)
                .addProperty("Zomato_Credits_Used", zomatoCreditUsed)
                .addProperty("promo_code_name", promoCodeName);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * The event name and two keys come from CleverTapEvent constants; the Deeplink key is a
     * literal.
     */
    public static void trackGoldHomeBannerTapped(String tileText, String buttonText, String deeplink) {
        CleverTapEvent cleverTapEvent = createCleverTapEvent(CleverTapEvent.textImageSnippetType15Tapped)
                .addProperty(CleverTapEvent.tileText, tileText)
                .addProperty(CleverTapEvent.buttonText, buttonText)
                .addProperty("Deeplink", deeplink);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * Follows the same pattern as the banner method, with a section heading and section text in
     * place of the tile text.
     */
    public static void trackGoldSectionTapped(String sectionHeading, String sectionText, String buttonText, String deeplink) {
        CleverTapEvent cleverTapEvent = createCleverTapEvent(CleverTapEvent.goldMembershipReferralTapped)
                .addProperty(CleverTapEvent.sectionHeading, sectionHeading)
                .addProperty(CleverTapEvent.sectionText, sectionText)
                .addProperty(CleverTapEvent.buttonText, buttonText)
                .addProperty("Deeplink", deeplink);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * cityId comes from the caller and is added as an int. It is separate from the LocationKit
     * city ID that createCleverTapEvent passes to the CleverTapEvent constructor.
     */
    public static void trackHomePageViewed(String page,
                                           String placeName,
                                           String pageSource,
                                           String savedAddress,
                                           String deeplink,
                                           String campaignId,
                                           int cityId,
                                           int placeId) {
        CleverTapEvent cleverTapEvent = createCleverTapEvent("Home_Page_Viewed")
                .addProperty("Page", page)
                .addProperty("Page_Source", pageSource)
                .addProperty("Place_Name", placeName)
                .addProperty("Saved_Address", savedAddress)
                .addProperty("Deeplink", deeplink)
                .addProperty("Campaign_ID", campaignId)
                .addProperty("City_ID", cityId)
                .addProperty("Deeplink", placeId);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);

    }

    /**
     * Goes to JumboTracker instead of CleverTap, so none of the location, place or device
     * properties from createCleverTapEvent are attached. Only the event name, category and action
     * are set on the request.
     */
    public static void trackSideMenuButtonTapped(String category, String action) {
        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName("SideMenuButtonTapped")
                .setCategory(category)
                .setAction(action)
                .build());
    }

    /**
     * brand is dereferenced straight away, so it must not be null. The event goes to two places:
     * first to OrderAnalytics directly, without any SDK check, and then to CleverTap.
     */
    public static void trackTrendingBrandTapped(Brand brand, int rank) {

        // chainId is turned into a String by concatenation with an empty string, so a chainId of
        // 42 becomes "42". The place ID is read from OrderUtils at call time, and the last
        // argument is an empty String.
        OrderAnalytics.trackTrendingBrandTileSelected("" + brand.chainId,
                brand.getBrandName(),
                brand.deeplink,
                OrderUtils.getCurrentPlaceId(),
                "");

        // A null getNumFound() is replaced by -1, so Count_Of_Restaurants is always a number; a
        // brand with 12 results sends 12. Brand_Name here comes from getOutletText(), while the
        // OrderAnalytics call above used getBrandName(), so the two sinks read the name from
        // different getters.
        CleverTapEvent event = createCleverTapEvent("O2_Trending_Brands_Tile_Tapped")
                .addProperty("Section_Title", "")
                .addProperty("Rank", rank)
                .addProperty("Count_Of_Restaurants", brand.getNumFound() != null ? brand.getNumFound() : -1)
                .addProperty("Brand_ID", brand.chainId)
                .addProperty("Brand_Name", brand.getOutletText());
        CleverTapHelper.INSTANCE.pushEvent(event);
    }

    /**
     * r may be null; in that case both restaurant properties fall back to an empty String instead
     * of an ID or name.
     */
    public static void trackDeliveryAddressCardTapped(Restaurant r, String o2CartPage, boolean isOhepAddressDisplayed) {
        CleverTapEvent cleverTapEvent = createCleverTapEvent("O2_Delivery_Address_Card_Tapped")
                .addProperty("Restaurant_ID", r != null ? r.getId() : "")
                .addProperty("Restaurant_Name", r != null ? r.getName() : "")
                .addProperty("Page_Source", o2CartPage)
                .addProperty("Delivering_To_Selected_Address", isOhepAddressDisplayed);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * Reports to OrderAnalytics first, with no SDK check, and then to CleverTap with a derived
     * Saved_Address flag; isPopulated reaches OrderAnalytics only.
     */
    public static void trackLocationButtonTapped(String page, String isPopulated) {
        OrderAnalytics.trackSearchLocationTapped(page, isPopulated);

        // Saved_Address is true only when LocationKit's current address ID is positive: an ID of 0
        // or less gives false, and an ID of 17 gives true.
        CleverTapEvent cleverTapEvent = createCleverTapEvent("Location_Button_Tapped")
                .addProperty("Page", page)
                .addProperty("Saved_Address", LocationKit.Companion.getAddressId() > 0);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);

    }

    /**
     * Every CleverTap method in this class builds its event through this factory. It reads
     * latitude, longitude and city ID from LocationKit and place and country from OrderUtils at
     * the moment of the call, so an event reflects the state when it was built. Device_ID comes
     * from AppPreferences.getAppId(). Because the method is public, other code can build events
     * with the same base properties.
     */
    public static CleverTapEvent createCleverTapEvent(String eventName) {
        return new CleverTapEvent(eventName, LocationKit.Companion.getEntityLat(),
                LocationKit.Companion.getEntityLng(),
                LocationKit.Companion.getCityId())
                .setPlace(OrderUtils.getCurrentPlaceName(),
                        OrderUtils.getCurrentPlaceId())
                .addProperty("Country_ID", OrderUtils.getCurrentCountryId())
                .addProperty("Country_Name", OrderUtils.getCurrentCountryName())
                .addProperty("Device_ID", AppPreferences.getAppId());
    }

    /**
     * Adds seven caller values under literal keys; position is an int and the rest are Strings.
     */
    public static void trackGoldPlanCollectionTapped(String heading,
                                                     String deeplink,
                                                     int position,
                                                     String subHeading,
                                                     String ctaText,
                                                     String trackingIdentifier,
                                                     String pageSource) {
        CleverTapEvent cleverTapEvent = createCleverTapEvent("Gold_Plan_Page_Res_Collection_Tapped")
                .addProperty("Heading", heading)
                .addProperty("Deeplink", deeplink)
                .addProperty("Position", position)
                .addProperty("SubHeading", subHeading)
                .addProperty("Cta_Text", ctaText)
                .addProperty("Page_Source", pageSource)
                .addProperty("Tracking_identifier", trackingIdentifier);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * Adds only the restaurant ID and its grid position to the base properties.
     */
    public static void trackGoldPlanGridTapped(int resId, int position) {
        CleverTapEvent cleverTapEvent = createCleverTapEvent("Gold_Plan_Page_Res_Grid_Tapped")
                .addProperty("Restaurant_ID", resId)
                .addProperty("Position", position);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * Adds four String values under literal keys on top of the base properties.
     */
    public static void trackGoldPlanExtraLinksTapped(String title, String trackingIdentifier, String deeplink, String pageSource) {
        CleverTapEvent cleverTapEvent = createCleverTapEvent("Gold_Plan_Page_Extra_Links_Tapped")
                .addProperty("Title", title)
                .addProperty("Tracking_identifier", trackingIdentifier)
                .addProperty("Page_Source", pageSource)
                .addProperty("Deeplink", deeplink);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);
    }

    /**
     * Feeds two sinks: the CleverTap push first, then a CommonsBridge event for the same tap. The
     * second event uses different key names (PlanID, DiscountedPrice, StrikeOffPrice) from the
     * CleverTap properties.
     */
    public static void trackGoldPlanBuyTapped(String title,
                                              int planId,
                                              int position,
                                              int planShown,
                                              String orientation,
                                              String discountedPrice,
                                              String actualPrice,
                                              boolean userLoggedIn,
                                              String pageSource) {
        CleverTapEvent cleverTapEvent = createCleverTapEvent("Gold_Plan_Page_Buy_Tapped")
                .addProperty("Title", title)
                .addProperty("Plan_Id", planId)
                .addProperty("Position", position)
                .addProperty("Plans_Shown", planShown)
                .addProperty("Orientation", orientation)
                .addProperty("User_Logged_In", userLoggedIn)
                .addProperty("Discounted_Price", discountedPrice)
                .addProperty("Page_Source", pageSource)
                .addProperty("Actual_Price", actualPrice);
        CleverTapHelper.INSTANCE.pushEvent(cleverTapEvent);

        // Sized for the four entries put into it below.
        HashMap<String, Object> properties = new HashMap<>(4);
        properties.put("PlanID", planId);
        properties.put("DiscountedPrice", discountedPrice);
        properties.put("StrikeOffPrice", actualPrice);
        // The user ID is read from OrderPreferences at call time and is sent only to this second
        // sink, not to CleverTap.
        properties.put("UserID", OrderPreferences.getUid());

        // Both delivery flags, Appsflyer and Firebase, are turned on for this event, and its name
        // has no underscores, unlike the CleverTap event name above.
        AnalyticsEvent event = AnalyticsEvent.builder()
                .setAppsflyerEnabled(true)
                .setFirebaseEnabled(true)
                .setEventName("GoldPlanPageBuyTapped")
                .setEventData(properties)
                .build();

        // Hands the built event to the CommonsBridge singleton for delivery.
        CommonsBridge.getInstance().trackEvent(event);
    }
}
