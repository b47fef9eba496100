/*
 * Turns ordering, cart, menu, location, payment, rating and combo interactions into analytics
 * events. Most methods fill an EventRequest builder's name, category, action, label, value, extra
 * and source slots, and location events also fill numbered params; the built request then goes to
 * JumboTracker.logEventDefault. Location events start from createBaseBuilder, which adds the
 * location-enabled flag, the permission flag and the saved coordinates. Some go further through
 * createLocationBuilder, which also adds the current place and ZomatoLocation read from
 * LocationKit. SessionManager's session id is state shared across calls: trackAppLaunchLocation
 * regenerates it before reading its hash, and trackHomeLocationLoaded regenerates it after
 * logging, so the order of these calls decides which id an event carries.
 */
package com.library.zomato.ordering.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.library.zomato.ordering.common.OrderPreferences;
import com.library.zomato.ordering.crystalrevolution.tracking.data.ScratchCardTrackingData;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.location.SessionManager;
import com.library.zomato.ordering.location.model.POIData;
import com.library.zomato.ordering.location.model.ZomatoLocation;
import com.library.zomato.ordering.location.search.LocationSearchSource;
import com.zomato.commons.helpers.CommonExtensionsKt;
import com.zomato.zdatakit.response.Place;

import java.util.Iterator;
import java.util.Map;

/**
 * Holds only static methods and no fields. Each call logs at once, and this class buffers nothing,
 * so callers invoke a method at the moment the interaction happens.
 */
public class OrderAnalytics {

    // <<<<<< Custom Order Events Start >>>>>>
    public static void trackCartPaymentMethodChanged(String category, String label, String action) {
        // The label argument is written to the action slot and the action argument to the label
        // slot, and category passes through as given.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("O2CartChangePaymentMethodTapped")
                .setCategory(category).setAction(label).setLabel(action)
                .build());
    }


    public static void trackCartPaymentMethodAdded(String category, String label, String action) {
        // Same slot layout as trackCartPaymentMethodChanged (label argument into action, action
        // argument into label); only the event name differs.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("O2CartAddPaymentMethodTapped")
                .setCategory(category).setAction(label).setLabel(action)
                .build());
    }

    public static void trackTrendingBrandTileSelected(String eventCategory, String action,
                                                      String label, String value,
                                                      String extra) {
        // The five caller strings go one-to-one into category, action, label, value and extra,
        // unchanged and without null checks.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("O2TrendingBrandsTileSelected")
                .setCategory(eventCategory).setAction(action)
                .setLabel(label).setValue(value)
                .setExtra(extra).build());
    }

    public static void trackTrendingBrandTileImpression(String eventCategory, String action,
                                                        String label, String value,
                                                        String extra) {
        // Same slot layout as trackTrendingBrandTileSelected; only the event name differs.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("O2TrendingBrandsTileImpression")
                .setCategory(eventCategory).setAction(action)
                .setLabel(label).setValue(value)
                .setExtra(extra).build());
    }

    public static void trackHomeLocationButtonClicked(String eventCategory, String action) {
        // Fills only category and action; label, value, extra and source are never set.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("O2HomeLocationButtonClicked")
                .setCategory(eventCategory).setAction(action).build());
    }

    public static void trackStatusTamperProofViewed() {
        // Carries the event name alone, with no slot filled.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("O2StatusTamperProofSectionViewed").build());
    }

    // <<<<<< Custom Order Events End >>>>>>

    public static void trackSearchLocationTapped(String searchClickedFrom, String tapSource) {
        // Starts from createBaseBuilder, so category, action and label already hold the
        // location-enabled flag, the permission flag and the saved lat,lng. tapSource goes to
        // value and searchClickedFrom to extra.
        JumboTracker.logEventDefault(createBaseBuilder()
                .setEventName("SearchLocationTapped")
                .setValue(tapSource)
                .setExtra(searchClickedFrom)
                .build());
    }

    public static void trackAddressBookSession(LocationSearchSource source, String screen) {
        // Builds on createLocationBuilder for place and LocationKit ids, then puts
        // source.getSource() in slot 13. A null source throws NullPointerException before anything
        // is logged.
        JumboTracker.logEventDefault(createLocationBuilder()
                .setEventName("AddressBookCreateSession")
                .setValue(screen)
                .putParam(13, source.getSource())
                .build());
    }

    public static void trackInAppUpdate(String updateSource) {
        // The update source is the only slot filled, written to category.
        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName("inAppUpdate").setCategory(updateSource).build());
    }

    public static void trackScratchCardAction(ScratchCardTrackingData data, String amount, String action) {
        // Order id, restaurant id and order status are read from data into category, action and
        // label; a null data throws before logging. amount goes to value and action to extra.
        JumboTracker.logEventDefault(
            EventRequest
            .builder()
            .setEventName("O2CrystalScratchCardAction")
            .setCategory(data.getOrderId())
            .setAction(data.getResId())
            .setLabel(data.getOrderStatus())
            .setValue(amount)
            .setExtra(action)
            .build());
    }
    public static void trackMenuHeroItemImpression(String resId, String impressionScreen) {
        // Restaurant id goes to category and the impression screen to action.
        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName("JumboEnameO2MenuHeroItemImpression")
                .setCategory(resId)
                .setAction(impressionScreen)
                .build());
    }
    public static void trackScratchCardApiStatus(ScratchCardTrackingData data, String action) {
        // Reads the same three fields from data as trackScratchCardAction, but the action string
        // lands in value instead of extra, and there is no amount.
        JumboTracker.logEventDefault(
            EventRequest
                .builder()
                .setEventName("O2CrystalScratchCardAPIStatus")
                .setCategory(data.getOrderId())
                .setAction(data.getResId())
                .setLabel(data.getOrderStatus())
                .setValue(action)
                .build()
        );
    }

    public static void trackBankOfferCodeCopied(int resId, String bankName, String paymentName) {
        // Integer.toString turns the numeric restaurant id into category text; for example 512
        // becomes "512".
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("O2HomeBankOfferCodeCopied")
                        .setCategory(Integer.toString(resId))
                        .setAction(bankName)
                        .setLabel(paymentName)
                        .build());
    }

    public static void trackMenuFetchFailedOnAddressChange(int resId) {
        // The restaurant id is the only slot, written as decimal text.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("O2MenuFetchFailedOnAddressChange")
                        .setCategory(String.valueOf(resId))
                        .build()
        );
    }

    public static void trackCartFullLoaderShown(int userId) {
        // Paired with trackCartFullLoaderHidden. Both put only the user id in category, so only
        // the event name tells showing apart from hiding.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("O2CartFullLoaderShown")
                        .setCategory(String.valueOf(userId))
                        .build()
        );
    }

    public static void trackCartFullLoaderHidden(int userId) {
        // Hidden counterpart of trackCartFullLoaderShown, with the same single category slot.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("O2CartFullLoaderHidden")
                        .setCategory(String.valueOf(userId))
                        .build()
        );
    }

    public static void trackRunnrTipDataFetched(String resId) {
        // resId is already a String, and String.valueOf turns a null into the text "null" rather
        // than leaving the slot empty.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("O2CrystalRunnrTipDataFetched")
                        .setCategory(String.valueOf(resId))
                        .build()
        );
    }

    public static void trackRunnrTipPaymentMethodChanged(String resId, int cartId, String selectedMethod) {
        // Restaurant id and cart id become category and action text, and the selected method
        // passes unchanged into label.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("O2CrystalRunnrTipPaymentMethodChanged")
                        .setCategory(String.valueOf(resId))
                        .setAction(String.valueOf(cartId))
                        .setLabel(selectedMethod)
                        .build()
        );
    }

    public static void trackRunnrTipCheckoutButtonClicked(String resId, int cartId, String toCheckout) {
        // Same layout as trackRunnrTipPaymentMethodChanged, with toCheckout in label.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("O2CrystalRunnrTipCheckoutButtonClicked")
                        .setCategory(String.valueOf(resId))
                        .setAction(String.valueOf(cartId))
                        .setLabel(toCheckout)
                        .build()
        );
    }

    public static void trackCartRunnrTipShown(int runnrTipShown, String eventLoc, int cartItemsCount) {
        // TextUtils.isEmpty treats null and "" alike, so a missing eventLoc is sent as "" rather
        // than null. The shown flag and item count become decimal text; for example 1 and 3 become
        // "1" and "3".
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("O2CartRunnrTipShown")
                        .setCategory(String.valueOf(runnrTipShown))
                        .setAction(TextUtils.isEmpty(eventLoc) ? "" : eventLoc)
                        .setLabel(String.valueOf(cartItemsCount))
                        .build()
        );
    }

    public static void trackZCreditsShown(int zCreditsShown, String eventLoc, boolean isZCreditsUsed, double creditsDiscount) {
        // The usage flag becomes "1" or "0". The discount goes through String.valueOf(double), so
        // a discount of 25 arrives as "25.0".
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("O2CartZCreditsShown")
                        .setCategory(String.valueOf(zCreditsShown))
                        .setAction(TextUtils.isEmpty(eventLoc) ? "" : eventLoc)
                        .setLabel(isZCreditsUsed ? "1" : "0")
                        .setValue(String.valueOf(creditsDiscount))
                        .build()
        );
    }

    public static void trackJumboRunnrTipAmountTapped(int amount) {
        // The tapped amount is the only slot, written as decimal text.
        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName("JumboEnameO2RunnrTipAmountTapped")
                .setCategory(String.valueOf(amount))
                .build());
    }

    public static void trackRunnrTipCodPopUpShown() {
        // Carries the event name alone.
        JumboTracker.logEventDefault(EventRequest
                .builder()
                .setEventName("JumboEnameO2RunnrTipCODPopUpShown")
                .build());
    }

    public static void trackChangeAddressFromCart(int orderId, String locationId,
                                                  int addressId, boolean isMainActionVisible) {
        // isMainActionVisible is encoded as "1" or "0" in value. locationId passes through
        // unchanged, while the order and address ints become text.
        JumboTracker.logEventDefault(
            EventRequest
                .builder()
                .setEventName("O2ChangeAddressFromCart")
                .setCategory(String.valueOf(orderId))
                .setAction(locationId)
                .setLabel(String.valueOf(addressId))
                .setValue(isMainActionVisible ? "1" : "0")
                .build());

    }

    public static void trackJadClick(Map<String, String> jadClickData) {
        // Puts action=click into the caller's own map before logging, replacing any earlier action
        // entry. The map must be non-null and modifiable: an unmodifiable map throws
        // UnsupportedOperationException here.
        jadClickData.put("action", "click");
        // Both jad methods log under the same name, jadtracking, with two empty extras, so the
        // action entry is what separates clicks from impressions.
        JumboTracker.logStringMapWithExtra("jadtracking", jadClickData, "", "");
    }

    public static void trackJadImpression(Map<String, String> jadImpressionData) {
        // Same contract as trackJadClick: the caller's map is changed in place, now with
        // action=impression.
        jadImpressionData.put("action", "impression");
        JumboTracker.logStringMapWithExtra("jadtracking", jadImpressionData, "", "");
    }

    public static void trackDishAdded(int userId, String comboName, String source,
                                      boolean isZQuick, String tableName, int resId,
                                      String valueToEvent) {
        // isZQuick picks the quick-meals or plain event name. String.valueOf on the String
        // comboName turns null into "null", while tableName, valueToEvent and source pass through
        // as given.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName(isZQuick ? "O2QuickMealsDishAdded" : "O2DishAdded")
                        .setCategory(String.valueOf(userId))
                        .setAction(String.valueOf(comboName))
                        .setLabel(tableName)
                        .setValue(String.valueOf(resId))
                        .setExtra(valueToEvent)
                        .setSource(source)
                        .build()
        );
    }

    public static void trackDishRemoved(int userId, String comboName, String source,
                                        boolean isZQuick, String tableName, int resId,
                                        String valueToEvent) {
        // Mirrors trackDishAdded slot for slot with the removal names, so added and removed events
        // line up field by field.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName(isZQuick ? "O2QuickMealsDishRemoved" : "O2DishRemoved")
                        .setCategory(String.valueOf(userId))
                        .setAction(String.valueOf(comboName))
                        .setLabel(tableName)
                        .setValue(String.valueOf(resId))
                        .setExtra(valueToEvent)
                        .setSource(source)
                        .build()
        );
    }

    public static void trackMenuItemsImpression(int resId, String source) {
        // Restaurant id as text in category and the source string in action.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("O2MenuItemsImpression")
                        .setCategory(String.valueOf(resId))
                        .setAction(source)
                        .build()
        );
    }

    public static void trackQuickMealsAddressChanged(String oldAddressId, int newAddressId) {
        // Only newAddressId reaches the event, written as text to category.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("O2QuickMealsAddressChanged")
                        .setCategory(String.valueOf(newAddressId))
                        .build()
        );
    }

    public static void trackQuickMealsChangeLocationClicked(String source, String quickMealsPage) {
        // source goes to category and the quick-meals page to action, both unchanged.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("O2QuickMealsChangeLocationClicked")
                        .setCategory(source)
                        .setAction(quickMealsPage)
                        .build()
        );
    }

    public static void trackQuickMealsLocationChanged(String source, int resId) {
        // The source string goes to category and the restaurant id, as text, to action.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("O2QuickMealsLocationChanged")
                        .setCategory(source)
                        .setAction(String.valueOf(resId))
                        .build()
        );
    }

    public static void trackQuickMealsPageLoaded() {
        // Carries the event name alone.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("O2QuickMealsPageLoaded").build());
    }

    public static void trackQuickMealsDishTapped(int dishId, String dishType, int resId,
                                                 int restaurantStatusId, String restaurantStatusName,
                                                 String restaurantType) {
        // Every argument goes through String.valueOf, so null strings become "null". resId lands
        // in source, after the restaurant status id, status name and type in label, value and
        // extra.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("O2QuickMealsDishTapped")
                        .setCategory(String.valueOf(dishId))
                        .setAction(String.valueOf(dishType))
                        .setLabel(String.valueOf(restaurantStatusId))
                        .setValue(String.valueOf(restaurantStatusName))
                        .setExtra(String.valueOf(restaurantType))
                        .setSource(String.valueOf(resId)).build());
    }

    public static void trackQuickMealsDifferentRestaurantPopup(int cartTotal, int dishId, int userId,
                                                               int interaction) {
        // Stays empty when interaction is not 0, 1 or 2, and the event is then still logged with
        // that empty name.
        String eventName = "";
        // Interaction codes: 0 means shown, 1 means yes clicked and 2 means no clicked; for
        // example, interaction 1 selects the YesClicked name.
        switch (interaction) {
            case 0:
                eventName = "O2QuickMealsDifferentRestaurantPopupShown";
                break;

            case 1:
                eventName = "O2QuickMealsDifferentRestaurantPopupYesClicked";
                break;

            case 2:
                eventName = "O2QuickMealsDifferentRestaurantPopupNoClicked";
                break;
        }

        // All three names share one layout: cart total, dish id and user id as text in category,
        // action and label.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName(eventName)
                        .setCategory(String.valueOf(cartTotal))
                        .setAction(String.valueOf(dishId))
                        .setLabel(String.valueOf(userId))
                        .build()
        );
    }

    public static void trackCartAddressChangeClicked() {
        // Carries the event name alone.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("JumboEnameO2CartAddressChangeClicked")
                        .build()
        );
    }

    public static void trackHygieneMenuPageClicked(int orderPageId) {
        // The order page id is the only slot, written as text.
        JumboTracker.logEventDefault(
                EventRequest
                    .builder()
                    .setEventName("HygieneClickedMenuPage")
                    .setCategory(String.valueOf(orderPageId))
                    .build());
    }

    public static void trackTwoStepRatingFirstPrompt(boolean isYesClicked, String orderId) {
        // Logged through logEventWithExtras with "Rating Prompt" and an empty string as the
        // extras. The answer goes to action as "YES" or "NO", and the order id to label.
        JumboTracker.logEventWithExtras(EventRequest
                .builder()
                .setEventName("TwoStepRatingPrompt")
                .setCategory("First Prompt")
                .setAction(isYesClicked ? "YES" : "NO")
                .setLabel(orderId)
                .build(),
                "Rating Prompt",
                ""
        );
    }

    public static void trackTwoStepRatingSecondPrompt(boolean isLater, boolean isYesClicked, String action) {
        // isLater decides whether action is YES or NO, and isYesClicked chooses the value between
        // Feedback Prompt and App Store Prompt. For example, isLater false with isYesClicked true
        // gives action NO and value Feedback Prompt.
        JumboTracker.logEventWithExtras(EventRequest
                .builder()
                .setEventName("TwoStepRatingPrompt")
                .setCategory("Second Prompt")
                .setAction(isLater ? "YES" : "NO")
                .setValue((isYesClicked ? "Feedback Prompt" : "App Store Prompt"))
                .setExtra(action)
                .build(),
                "Rating Prompt",
                ""
        );

    }

    public static void trackPersonalDetailsChanged(int isUserId, String eventAction, String eventLabel) {
        // The user id int becomes category text, and the action and label strings pass unchanged.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("JumboEnameO2ChangePersonalDetails")
                        .setCategory(String.valueOf(isUserId))
                        .setAction(eventAction)
                        .setLabel(eventLabel)
                        .build()
        );
    }

    public static void trackPhoneVerificationStart(String label, String phoneNumber, int userState) {
        // The phone number string goes to category as given, and the user state int becomes action
        // text.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("JumboEnameO2PhoneVerficationStart")
                        .setCategory(phoneNumber)
                        .setAction(String.valueOf(userState))
                        .setLabel(label)
                        .build()
        );
    }

    public static void trackPhoneVerificationEnd(int end, String event, String clicked, String isSuccess) {
        // Slot order differs from parameter order: end goes to category, clicked to action,
        // isSuccess to label and event to value.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("JumboEnameO2PhoneVerficationEnd")
                        .setCategory(String.valueOf(end))
                        .setAction(clicked)
                        .setLabel(isSuccess)
                        .setValue(event)
                        .build()
        );
    }

    public static void trackExtrasSelection(int orderId, int userId, String paymentMethod) {
        // Shares its event name with the menu-item overload below. Here the order id and user id
        // become text in category and action, and paymentMethod is the label.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("JumboEnameO2ExtrasSelection")
                        .setCategory(String.valueOf(orderId))
                        .setAction(String.valueOf(userId))
                        .setLabel(paymentMethod)
                        .build()
        );
    }

    /**
     * The extras-selection event for a menu item: item id, restaurant id and menu type in the
     * slots the order's version fills.
     */
    public static void trackExtrasSelection(String itemId, int resId, String menuType) {
        // itemId passes unchanged into category, and resId is the only field converted to text.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("JumboEnameO2ExtrasSelection")
                        .setCategory(itemId)
                        .setAction(String.valueOf(resId))
                        .setLabel(menuType)
                        .build()
        );
    }

    /**
     * A menu item tapped: isDeliveringNow is 1 or 0; the prices go as the row shows them.
     */
    public static void trackMenuItemClick(int resId, String itemId, String menuType, int isDeliveringNow,
                                          String unitPrice, String discountPrice) {
        // itemId, menuType and both prices pass unchanged, and the discount price lands in source.
        // resId and isDeliveringNow become decimal text.
        JumboTracker.logEventDefault(EventRequest
                .builder()
                .setEventName("O2MenuItemClick")
                .setCategory(String.valueOf(resId))
                .setAction(itemId)
                .setLabel(menuType)
                .setValue(String.valueOf(isDeliveringNow))
                .setExtra(unitPrice)
                .setSource(discountPrice)
                .build());
    }

    public static void trackTaxesAndChargesPopUpShown(int id, String value) {
        // The int id becomes category text, and value passes unchanged into action.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("JumboEnameO2TaxesAndChargesPopUpShown")
                        .setCategory(String.valueOf(id))
                        .setAction(value)
                        .build()
        );
    }

    public static void trackOrderPlaceConfirm(int userId, String category, int interactionType) {
        // The builder is created first, so category and action are set whatever interactionType
        // is; only the event name depends on the switch.
        EventRequest.Builder builder = EventRequest.builder();
        builder.setCategory(String.valueOf(userId)).setAction(category);
        // 0 selects the shown name and 1 the cancel-clicked name. Any other value sets no event
        // name, yet the request is still built and logged.
        switch (interactionType) {
            case 0:
                // Order place confirm shown
                builder.setEventName("JumboEnameO2OrderPlaceConfirmShown");
                break;

            case 1:
                // Order place confirm cancel clicked
                builder.setEventName("JumboEnameO2OrderPlaceConfirmCancelClicked");
                break;
        }

        // Built only after the switch so that the chosen name is included.
        JumboTracker.logEventDefault(builder.build());
    }

    public static void trackPaymentButtonClicked(int amount, String hasReachPay, String payAmount, int paymentMode) {
        // amount and paymentMode become text in category and value, while hasReachPay and
        // payAmount pass unchanged.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("JumboEnameO2PaymentButtonClicked")
                        .setCategory(String.valueOf(amount))
                        .setAction(hasReachPay)
                        .setLabel(payAmount)
                        .setValue(String.valueOf(paymentMode))
                        .build()
        );
    }

    public static void trackPromoCodeApplied(int amount, String hasReachPay, boolean paymentMode) {
        // The boolean paymentMode becomes the int 1 or 0 and then the label text "1" or "0".
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("JumboEnameO2PromoCodeApplied")
                        .setCategory(String.valueOf(amount))
                        .setAction(hasReachPay)
                        .setLabel(String.valueOf((paymentMode ? 1 : 0)))
                        .build()
        );
    }

    public static void trackPaymentMethodDefault(int amount, int hasReachPay, String payAmount) {
        // Both int arguments become text in category and action, and payAmount passes unchanged
        // into label.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("JumboEnameO2PaymentMethodDefault")
                        .setCategory(String.valueOf(amount))
                        .setAction(String.valueOf(hasReachPay))
                        .setLabel(payAmount)
                        .build()
        );
    }

    public static void trackViewMenu() {
        // Carries the event name alone.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("ViewMenu").build());
    }

    public static void trackMenuReviews(int userId) {
        // The user id is the only slot, written as text.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("JumboEnameO2MenuReviews")
                        .setCategory(String.valueOf(userId))
                        .build()
        );
    }

    public static void trackViewCartOnMenu(int orderId, int cartSize, String maxCart) {
        // Order id and cart size become text, and maxCart passes unchanged into label.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("ViewCartOnMenu")
                        .setCategory(String.valueOf(orderId))
                        .setAction(String.valueOf(cartSize))
                        .setLabel(maxCart).build()
        );
    }

    public static void trackFirstDishAdded(int orderId, String isOutlkAvailable, boolean isZQuickMeals, String isDelivery,
                                           int isPickup, String dishName, String resId) {
        // Quick-meals orders return here, so no O2FirstDishAdded event is logged for them.
        if (isZQuickMeals) {
            return;
        }

        // isOutlkAvailable goes through String.valueOf, so null becomes "null". isDelivery,
        // dishName and resId pass unchanged, and the pickup int becomes value text.
        JumboTracker.logEventDefault(EventRequest
                .builder()
                .setEventName("O2FirstDishAdded")
                .setCategory(String.valueOf(orderId))
                .setAction(String.valueOf(isOutlkAvailable))
                .setLabel(isDelivery)
                .setValue(String.valueOf(isPickup))
                .setExtra(dishName)
                .setSource(resId)
                .build());
    }

    public static void trackDynamicEvent(boolean hasAddress, String eventCategory,
                                         int cartId, boolean isSelectedAddress,
                                         int locationId, boolean isO2Address) {

        // eventCategory is used as the event name, not as the category; the cart id fills
        // category. Value holds "true" or "false" from isO2Address only when hasAddress is true,
        // otherwise "". For example, hasAddress false gives "" whatever isO2Address is.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName(eventCategory)
                        .setCategory(String.valueOf(cartId))
                        // selected address is selectedAddress otherwise selectedLocation
                        .setAction(isSelectedAddress ? "SelectedAddress" : "SelectedLocation")
                        .setLabel(String.valueOf(locationId))
                        .setValue(hasAddress ? String.valueOf(isO2Address) : "")
                        .build()
        );

    }

    public static void trackTreatsPlanCartToggle(boolean added, int orderPageId) {
        // added picks the added or removed name, and action is always the fixed text "O2CartPage".
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName(added ? "O2TreatsPlanAddedToCart" : "O2TreatsPlanRemovedFromCart")
                        .setCategory(String.valueOf(orderPageId))
                        .setAction("O2CartPage").build()
        );
    }

    public static void trackCartPromoClicked(int orderPageId, int minPaymentAmount, int promoCount) {
        // All three ints become text in category, action and label.
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2CartPromoClicked")
                        .setCategory(String.valueOf(orderPageId))
                        .setAction(String.valueOf(minPaymentAmount))
                        .setLabel(String.valueOf(promoCount)).build()
        );
    }

    public static void trackRunnrTipAmountTapped(int runnerId, String tipAmount, double itemsInCart) {
        // itemsInCart is a double, so 2 items arrive as "2.0" in label; tipAmount passes unchanged
        // into action.
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2RunnrTipAmountTapped")
                        .setCategory(String.valueOf(runnerId))
                        .setAction(tipAmount)
                        .setLabel(String.valueOf(itemsInCart)).build()
        );
    }

    public static void trackChangePersonalDetails(int orderPageId, String clickLocation, String isClicked, int isO2Available) {
        // clickLocation and isClicked pass unchanged, and the page id and availability int become
        // text.
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2ChangePersonalDetails")
                        .setCategory(String.valueOf(orderPageId))
                        .setAction(clickLocation)
                        .setLabel(isClicked)
                        .setValue(String.valueOf(isO2Available))
                        .build()
        );
    }

    public static void trackExtrasPaymentMethodChangeClicked(String payment, int exrtaId, String clicledOnButton, String previousActivtiy) {
        // The payment string goes to category, the int id to action as text, and the button and
        // previous activity strings to label and value.
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2ExtrasPaymentMethodChangeClicked")
                        .setCategory(payment)
                        .setAction(String.valueOf(exrtaId))
                        .setLabel(clicledOnButton)
                        .setValue(previousActivtiy)
                        .build()
        );
    }

    public static void trackChangeAddressFromCartWithIds(int orderPageId, String clicledOnButton, int locationId, int entityId) {
        // Same event name as trackChangeAddressFromCart, but label and value carry the location id
        // and entity id, where that method puts the address id and a visibility flag.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("O2ChangeAddressFromCart")
                        .setCategory(String.valueOf(orderPageId))
                        .setAction(clicledOnButton)
                        .setLabel(String.valueOf(locationId))
                        .setValue(String.valueOf(entityId))
                        .build()
        );
    }

    public static void trackAddAddressFromCart(int orderPageId) {
        // The order page id is the only slot, written as text.
        JumboTracker.logEventDefault(
                EventRequest
                        .builder()
                        .setEventName("O2AddAddressFromCart")
                        .setCategory(String.valueOf(orderPageId))
                        .build()
        );
    }

    public static void trackHomeSetPreciseLocationImpression(String tapSource) {
        // createLocationBuilder supplies the place and LocationKit ids. tapSource goes to value
        // and SessionManager's hashed session id to slot 13.
        JumboTracker.logEventDefault(createLocationBuilder()
                .setEventName("HomeSetPreciseLocationImpression")
                .setValue(tapSource)
                .putParam(13, SessionManager.Companion.getHashedSessionId())
                .build());
    }

    public static void trackCartUpdateLocationButtonClicked() {
        // Slot 12 is put again here with "1", after createLocationBuilder has already put the
        // serviceability flag there; slot 13 takes the hashed session id.
        JumboTracker.logEventDefault(createLocationBuilder()
                .setEventName("CartUpdateLocationButtonClicked")
                .putParam(12, String.valueOf(1))
                .putParam(13, SessionManager.Companion.getHashedSessionId())
                .build());
    }

    public static void trackCartUpdateLocationButtonImpression() {
        // Only adds the hashed session id in slot 13 on top of the createLocationBuilder fields.
        JumboTracker.logEventDefault(createLocationBuilder()
                .setEventName("CartUpdateLocationButtonImpression")
                .putParam(13, SessionManager.Companion.getHashedSessionId())
                .build());
    }

    public static void trackHomeSetPreciseLocationActionClicked(String tapSource, int actionTapCode) {
        // actionTapCode goes as text into slot 12, which createLocationBuilder has also filled,
        // and the hashed session id goes into slot 13.
        JumboTracker.logEventDefault(createLocationBuilder()
                .setEventName("HomeSetPreciseLocationActionClicked")
                .setValue(tapSource)
                .putParam(12, String.valueOf(actionTapCode))
                .putParam(13, SessionManager.Companion.getHashedSessionId())
                .build());
    }

    public static void trackHomeLocationRequest(String sessionId, String isGpsAllowed,
                                                String fetchType) {
        // SessionManager's hashed id goes to value, while the caller's sessionId goes to slot 13.
        // fetchType and isGpsAllowed fill slots 12 and 14.
        JumboTracker.logEventDefault(createLocationBuilder()
                .setEventName("HomeLocationRequest")
                .setValue(SessionManager.Companion.getHashedSessionId())
                .putParam(12, fetchType)
                .putParam(13, sessionId)
                .putParam(14, isGpsAllowed)
                .build());
    }

    public static void trackHomeLocationLoaded(String sessionId, ZomatoLocation zomatoLocation) {
        // Uses createBaseBuilder rather than createLocationBuilder because the place and ids come
        // from the passed zomatoLocation, not from LocationKit. A null zomatoLocation throws on
        // the next line.
        EventRequest.Builder basePath = createBaseBuilder();
        // place may be null, and each place-derived field then falls back to "".
        Place place = zomatoLocation.getPlace();

        // A null location id gives "" in slot 9, the address id and entity id are always written
        // as text, and slot 15 always carries "true".
        basePath.setEventName("HomeLocationLoaded")
                .setValue(SessionManager.Companion.getHashedSessionId())
                .setExtra(place != null ? place.getPlaceId() : "")
                .setSource(place != null ? place.getPlaceType() : "")
                .putParam(7, place != null ? place.getPlaceCellId() : "")
                .putParam(8, String.valueOf(zomatoLocation.getAddressId()))
                .putParam(9, zomatoLocation.getLocationId() != null ? String.valueOf(zomatoLocation.getLocationId()) : "")
                .putParam(10, String.valueOf(zomatoLocation.getEntityId()))
                .putParam(11, zomatoLocation.getEntityType())
                .putParam(12, sessionId)
                .putParam(15, String.valueOf(true));

        // The POI list may be null, and the loop skips null entries inside it.
        if (zomatoLocation.getPois() != null) {
            for (POIData pois : zomatoLocation.getPois()) {
                // Only the first selected POI is recorded in slot 16. The break stops later
                // selected entries from replacing it, and with none selected slot 16 stays unset.
                if (pois != null && pois.isSelected()) {
                    basePath.putParam(16, String.valueOf(pois.getId()));
                    break;
                }
            }
        }

        // Logged before regenerating, so the event carries the hashed id of the session in which
        // this location was loaded.
        JumboTracker.logEventDefault(basePath.build());
        // Starts a fresh session id after logging, so later location events no longer share the
        // hash just logged.
        SessionManager.Companion.regenerateSessionId();
    }

    public static void trackGpsLocationFetchFailed(String errorMessage) {
        // Base builder fields, plus the current hashed session id in value and the error message
        // in extra.
        JumboTracker.logEventDefault(createBaseBuilder()
                .setEventName("GPSLocationFetchFailed")
                .setValue(SessionManager.Companion.getHashedSessionId())
                .setExtra(errorMessage)
                .build());
    }

    public static void trackHomeLocationLoadFailed(String sessionId, String errorMessage,
                                                   String geoStatus) {
        // The caller's sessionId goes to extra here, not to slot 12 as in trackHomeLocationLoaded.
        // errorMessage goes to source and geoStatus to slot 7.
        JumboTracker.logEventDefault(createBaseBuilder()
                .setEventName("HomeLocationLoadFailed")
                .setValue(SessionManager.Companion.getHashedSessionId())
                .setExtra(sessionId)
                .setSource(errorMessage)
                .putParam(7, geoStatus).build());
    }

    public static void trackAppLocationChanged(String hasAddress, String resId, String clickLocation, String isManualSet) {
        // All four strings pass unchanged into category, action, label and value.
        JumboTracker.logEventDefault(EventRequest
                .builder()
                .setEventName("AppLocationChanged")
                .setCategory(hasAddress)
                .setAction(resId)
                .setLabel(clickLocation)
                .setValue(isManualSet)
                .build());
    }

    public static void trackTaxesAndChargesPopUpShownO2(int orderPageId, String cardMinAmount) {
        // Same layout as trackTaxesAndChargesViewed: page id as text in category and cardMinAmount
        // in action.
        JumboTracker.logEventDefault(
            EventRequest
                .builder()
                .setEventName("O2TaxesAndChargesPopUpShown")
                .setCategory(String.valueOf(orderPageId))
                .setAction(cardMinAmount)
                .build()
        );
    }

    public static void trackTaxesAndChargesViewed(int orderPageId, String cardMinAmount) {
        // Viewed counterpart of trackTaxesAndChargesPopUpShownO2, with identical slots.
        JumboTracker.logEventDefault(
                EventRequest
                    .builder()
                    .setEventName("O2TaxesAndChargesViewed")
                    .setCategory(String.valueOf(orderPageId))
                    .setAction(cardMinAmount)
                    .build()
        );
    }

    public static void trackMenuFetched(int orderPageId, String resId, String source, int menuTotalPageCount,
                                        int hasToPay) {
        // value is left unset, and the page count and hasToPay become text in extra and source.
        JumboTracker.logEventDefault(
                EventRequest
                    .builder()
                    .setEventName("O2MenuFetched")
                    .setCategory(String.valueOf(orderPageId))
                    .setAction(resId)
                    .setLabel(source)
                    .setExtra(String.valueOf(menuTotalPageCount))
                    .setSource(String.valueOf(hasToPay))
                    .build()
        );
    }

    public static void trackCartPageLoaded(String pageSource) {
        // pageSource is the only slot, written to category.
        JumboTracker.logEventDefault(
                EventRequest
                    .builder()
                    .setEventName("O2CartPageLoaded")
                    .setCategory(pageSource)
                    .build()
        );
    }

    public static void trackRunnrTipPaidSuccess(int orderId, String resId, String addressId,
                                                String bookingSlot, String extras, String test) {
        // Six slots filled in parameter order, from the order id as text in category to test in
        // source.
        JumboTracker.logEventDefault(
                EventRequest
                    .builder()
                    .setEventName("O2RunnrTipPaidSuccess")
                    .setCategory(String.valueOf(orderId))
                    .setAction(resId)
                    .setLabel(addressId)
                    .setValue(bookingSlot)
                    .setExtra(extras)
                    .setSource(test)
                    .build()
            );
    }

    public static void trackCartCheckoutAction(String eventAction, String checkoutPagelabel, boolean isZQuickMeals) {
        // A null eventAction or checkoutPagelabel is sent as "", and isZQuickMeals picks between
        // the quick-meals name and the plain name.
        JumboTracker.logEventDefault(EventRequest
                .builder()
                .setEventName(isZQuickMeals ? "O2QuickMealsCartCheckoutActionClicked" : "O2CartCheckoutActionClicked")
                .setCategory(eventAction != null ? eventAction : "")
                .setAction(checkoutPagelabel != null ? checkoutPagelabel : "")
                .build());
    }

    public static void trackAppLaunchLocation(boolean isLocationServicesOn) {
        // start a new session id before logging the launch event
        SessionManager.Companion.regenerateSessionId();
        // value reads the hashed id after the regeneration above, so the launch event carries the
        // new session. Slot 12 is "1" or "0" from isLocationServicesOn.
        JumboTracker.logEventDefault(createLocationBuilder()
                .setEventName("AppLaunchLocation")
                .setValue(SessionManager.Companion.getHashedSessionId())
                .putParam(12, isLocationServicesOn ? "1" : "0")
                .build());
    }

    public static void trackPhoneAccessibilitySettings(Activity activityContext) {
        // Sent through the builder's own send() rather than JumboTracker.logEventDefault.
        // Screen-reader state becomes "1" or "0", and the font scale is written as its
        // String.valueOf text.
        EventRequest.builder().setEventName("phone_accessibility_settings")
                .setCategory(String.valueOf(CommonExtensionsKt.isScreenReaderOn(activityContext) ? 1 : 0))
                .setAction(String.valueOf(CommonExtensionsKt.getDynamicFontScale(activityContext))).send();
    }

    public static EventRequest.Builder createBaseBuilder() {
        // Category is "1" or "0" for location enabled, action is "1" or "0" for permission
        // granted, and label holds the saved coordinates or "" from getSavedLatLng. Callers add
        // the name and the remaining slots.
        return EventRequest.builder()
                .setCategory(String.valueOf(LocationKit.Companion.isLocationEnabled() ? 1 : 0))
                .setAction(String.valueOf(LocationKit.Companion.isLocationPermissionGranted() ? 1 : 0))
                .setLabel(getSavedLatLng());
    }

    public static EventRequest.Builder createLocationBuilder() {
        // Reads the selected place and the ZomatoLocation from LocationKit at call time, and
        // either may be null.
        Place place = LocationKit.Companion.getPlaceSelection();
        ZomatoLocation zomatoLocation = LocationKit.Companion.getZomatoLocation();
        // Starts from the base builder, so the three location-state slots are already filled.
        EventRequest.Builder basePath = createBaseBuilder();
        // extra, source and slot 7 come from the place, or "" without one. Slot 8 is LocationKit's
        // address id. Slots 9 to 11 come from the ZomatoLocation, or "" without one. Slot 12 is
        // the serviceability flag "1" or "0", or null when no place is selected.
        basePath.setExtra(place != null ? place.getPlaceId() : "")
                .setSource(place != null ? place.getPlaceType() : "")
                .putParam(7, place != null ? place.getPlaceCellId() : "")
                .putParam(8, String.valueOf(LocationKit.Companion.getAddressId()))
                .putParam(9, zomatoLocation != null ? String.valueOf(zomatoLocation.getLocationId()) : "")
                .putParam(10, zomatoLocation != null ? String.valueOf(zomatoLocation.getEntityId()) : "")
                .putParam(11, zomatoLocation != null ? zomatoLocation.getEntityType() : "")
                .putParam(12, place != null ? String.valueOf(place.isO2Serviceablity() ? 1 : 0) : null);
        // Returned unbuilt so callers can add the event name and their own slots before calling
        // build().
        return basePath;
    }

    public static void trackSavedAddressEdit(ZomatoLocation zomatoLocation, String source) {
        // Prefers a non-null, non-zero location id, else the address id. For example, location id
        // null with address id 42 gives 42, and location id 7 gives 7. The null check runs first,
        // so the != 0 comparison never unboxes a null.
        int locationId = (zomatoLocation.getLocationId() != null && zomatoLocation.getLocationId() != 0) ?
                zomatoLocation.getLocationId() : zomatoLocation.getAddressId();
        EventRequest.Builder basePath = createBaseBuilder();
        Place place = zomatoLocation.getPlace();

        // The address id decides the name: non-zero means a saved address, zero a saved location.
        // Unlike createLocationBuilder, slot 8 here holds serviceability and slot 9 the id chosen
        // above.
        basePath.setEventName(zomatoLocation.getAddressId() != 0 ? "SavedAddressEditTapped" : "SavedLocationEditTapped")
                .setValue(source)
                .setExtra(place != null ? place.getPlaceId() : "")
                .setSource(place != null ? place.getPlaceType() : "")
                .putParam(7, place != null ? place.getPlaceCellId() : "")
                .putParam(8, place != null ? String.valueOf(place.isO2Serviceablity() ? 1 : 0) : null)
                .putParam(9, String.valueOf(locationId))
                .putParam(10, String.valueOf(zomatoLocation.getEntityId()))
                .putParam(11, zomatoLocation.getEntityType());

        JumboTracker.logEventDefault(basePath.build());
    }

    public static void trackSavedAddressDelete(ZomatoLocation zomatoLocation, String source) {
        // Despite the local's name, this uses the same rule as trackSavedAddressEdit: a non-zero
        // location id wins over the address id.
        int addressId = (zomatoLocation.getLocationId() != null && zomatoLocation.getLocationId() != 0) ? zomatoLocation.getLocationId() : zomatoLocation.getAddressId();
        EventRequest.Builder basePath = createBaseBuilder();
        Place place = zomatoLocation.getPlace();

        // Same naming rule and slot layout as trackSavedAddressEdit, with the delete event names.
        basePath.setEventName(zomatoLocation.getAddressId() != 0 ? "SavedAddressDeleteTapped" : "SavedLocationDeleteTapped")
                .setValue(source)
                .setExtra(place != null ? place.getPlaceId() : "")
                .setSource(place != null ? place.getPlaceType() : "")
                .putParam(7, place != null ? place.getPlaceCellId() : "")
                .putParam(8, place != null ? String.valueOf(place.isO2Serviceablity() ? 1 : 0) : null)
                .putParam(9, String.valueOf(addressId))
                .putParam(10, String.valueOf(zomatoLocation.getEntityId()))
                .putParam(11, zomatoLocation.getEntityType());

        // Logged once with the fields set above; nothing here changes the session id.
        JumboTracker.logEventDefault(basePath.build());
    }

    private static String getSavedLatLng() {
        // Reads the keys lat1 and lon1, with "" as the default when a key is absent.
        String lat = OrderPreferences.getString("lat1", "");
        String lng = OrderPreferences.getString("lon1", "");
        // If either part is missing the result is "" rather than half a pair. Otherwise the parts
        // are joined with a comma; for example 28.61 and 77.20 give "28.61,77.20".
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng))
            return "";
        else
            return lat + "," + lng;
    }

    // <<<<<< Combos Start >>>>>>
    public static void trackComboPageLoaded(int orderPageId, String pageTimeLoadedIn,
                                            String pageTableName, int currentPage,
                                            String menuSource) {
        // The page id and current page become text, and the load time, table name and menu source
        // pass as given through action, label and extra.
        JumboTracker.logEventDefault(EventRequest
                .builder()
                .setEventName("O2ComboPageLoaded")
                .setCategory(String.valueOf(orderPageId))
                .setAction(String.valueOf(pageTimeLoadedIn))
                .setLabel(pageTableName)
                .setValue(String.valueOf(currentPage))
                .setExtra(menuSource)
                .build());
    }

    public static void trackComboCustomizationLoaded(int orderPageId, String customizedCheckoutLoadedIn,
                                                     String comboName, int defaultQuantity,
                                                     String sourceType, int itemAdded,
                                                     boolean isComboUseState) {
        // Fills category through extra in parameter order, with defaultQuantity and itemAdded
        // written as text into value and source.
        JumboTracker.logEventDefault(EventRequest
                .builder()
                .setEventName("O2ComboCustomizationLoaded")
                .setCategory(String.valueOf(orderPageId))
                .setAction(String.valueOf(customizedCheckoutLoadedIn))
                .setLabel(String.valueOf(comboName))
                .setValue(String.valueOf(defaultQuantity))
                .setExtra(sourceType)
                .setSource(String.valueOf(itemAdded))
                .build()
        );
    }

    public static void trackComboDishAdded(int orderPageId, String dishType,
                                           String dishName, int itemPrice, int currentCost) {
        // The dish price and the running cost are ints written as text; for example an itemPrice
        // of 150 gives "150".
        JumboTracker.logEventDefault(EventRequest
                        .builder()
                        .setEventName("O2ComboDishAdded")
                        .setCategory(String.valueOf(orderPageId))
                        .setAction(String.valueOf(dishType))
                        .setLabel(String.valueOf(dishName))
                        .setValue(String.valueOf(itemPrice))
                        .setExtra(String.valueOf(currentCost))
                        .build()
        );
    }

    public static void trackComboDishRemoved(int orderPageId, String dishType,
                                             String dishName, int itemPrice, int currentCost) {
        // Mirrors trackComboDishAdded slot for slot with the removal name.
        JumboTracker.logEventDefault(EventRequest
                .builder()
                .setEventName("O2ComboDishRemoved")
                .setCategory(String.valueOf(orderPageId))
                .setAction(String.valueOf(dishType))
                .setLabel(String.valueOf(dishName))
                .setValue(String.valueOf(itemPrice))
                .setExtra(String.valueOf(currentCost))
                .build()
        );
    }

    public static void trackComboNavigatorButtonTapped(int orderPageId, String pageTypes) {
        // Page type goes to category and the page id to action, the reverse of most events here,
        // where the id comes first.
        JumboTracker.logEventDefault(EventRequest
                .builder()
                .setEventName("O2ComboNavigatorButtonTapped")
                .setCategory(pageTypes)
                .setAction(String.valueOf(orderPageId))
                .build());
    }

    public static void trackComboBottomButtonTapped(int orderPageId, String menuTypes) {
        // Same layout as trackComboNavigatorButtonTapped: menuTypes in category and the page id as
        // text in action.
        JumboTracker.logEventDefault(EventRequest
                .builder()
                .setEventName("O2ComboBottomButtonTapped")
                .setCategory((menuTypes))
                .setAction(String.valueOf(orderPageId))
                .build());
    }

    public static void trackQuickMealItemImpression(String source, int quickmenuItem, int itemType) {
        // Source goes to category unchanged, and the item and type ints become action and label
        // text.
        JumboTracker.logEventDefault(EventRequest
                .builder()
                .setEventName("O2QuickMealItemImpression")
                .setCategory(source)
                .setAction(String.valueOf(quickmenuItem))
                .setLabel(String.valueOf(itemType))
                .build());
    }
    // <<<<<< Combos End >>>>>>

    public static void trackSimpleEvent(String eventName, String eventCategory) {
        // Delegates to trackEventWithDetails with an empty action, which in turn fills every
        // remaining slot with "".
        trackEventWithDetails(eventName, eventCategory, "");
    }

    public static void trackEventWithDetails(String eventName, String eventCategory, String eventAction) {
        // Passes "" for label, value, extra and source, so trackNamedEvent always sets all seven
        // slots.
        trackNamedEvent(eventName, eventCategory, eventAction, "", "", "", "");
    }

    public static void trackNamedEvent(String eventName, String eventCategory, String eventAction,
                                       String eventLabel, String eventValue, String eventExtra,
                                       String eventSource) {
        // Every argument goes to its slot unchanged, nulls included; the two shorter helpers above
        // funnel into this call.
        JumboTracker.logEventDefault(EventRequest
                .builder()
                .setEventName(eventName)
                .setCategory(eventCategory)
                .setAction(eventAction)
                .setLabel(eventLabel)
                .setValue(eventValue)
                .setExtra(eventExtra)
                .setSource(eventSource).build());
    }

    public static void trackResFeaturesClosed(String eventCategory, String eventAction, String eventLabel) {
        // The three caller strings fill category, action and label unchanged.
        JumboTracker.logEventDefault(
                EventRequest.builder()
                .setEventName("ResFeaturesClosed")
                .setCategory(eventCategory)
                .setAction(eventAction)
                .setLabel(eventLabel)
                .build()
        );
    }

    public static void trackMapContactTapped(String userId, String mapSource, String buttonTap, String isOrderOnline) {
        // The four strings fill category through value in parameter order.
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2OFSEMapContactTapped")
                        .setCategory(userId)
                        .setAction(mapSource)
                        .setLabel(buttonTap)
                        .setValue(isOrderOnline)
                        .build()
        );
    }

    public static void trackTourImpression(String userId, String channelType) {
        // The user id and channel type strings fill category and action unchanged.
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2OFSETourImpression")
                        .setCategory(userId)
                        .setAction(channelType)
                        .build()
        );
    }

}
