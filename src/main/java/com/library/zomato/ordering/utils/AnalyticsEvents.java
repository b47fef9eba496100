/*
 * Builds and logs analytics events: each static method creates one EventRequest through its
 * builder, fills some of the category, action, label, value, extra and source slots, and hands the
 * result to JumboTracker.logEventDefault. Ints are turned into text with String.valueOf, while
 * booleans either become "1" or "0" or choose between two event names. The methods share no state,
 * so no call depends on another or on call order. Which argument lands in which slot differs
 * between methods, so check each mapping before changing a caller or a report built on these
 * events.
 */
package com.library.zomato.ordering.utils;

import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;

public class AnalyticsEvents {
    /**
     * Category and action are passed through exactly as given, and only the event name, category
     * and action are set.
     */
    public static void trackHomeLocationClicked(String category, String action) {
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("PUHomeLocationButtonClicked").setCategory(category).setAction(action).build());
    }

    public static void trackDishAdded(int resId, String name, String subOrigin, boolean isQuickBuyMode, String variation, int price, String choiceProperties) {
        // The quick-buy flag only chooses the event name; resId becomes the category text, for
        // example 42 gives "42", and String.valueOf turns a null name into the text "null" instead
        // of passing null.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName(isQuickBuyMode ? "PUQuickMealsDishAdded" : "PUDishAdded").setCategory(String.valueOf(resId)).setAction(String.valueOf(name)).setLabel(variation).setValue(String.valueOf(price)).setExtra(choiceProperties).setSource(subOrigin).build());
    }

    public static void trackDishRemoved(int resId, String name, String subOrigin, boolean isQuickBuyMode, String variation, int price, String choiceProperties) {
        // Uses the same slot mapping as trackDishAdded, with the quick-buy flag again choosing
        // between two event names.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName(isQuickBuyMode ? "PUQuickMealsDishRemoved" : "PUDishRemoved").setCategory(String.valueOf(resId)).setAction(String.valueOf(name)).setLabel(variation).setValue(String.valueOf(price)).setExtra(choiceProperties).setSource(subOrigin).build());
    }

    public static void trackMenuItemsImpression(int resId, String restaurantName) {
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("PUMenuItemsImpression").setCategory(String.valueOf(resId)).setAction(restaurantName).build());
    }

    public static void trackViewCartOnMenu(int resId, int cartCount, String subOrigin) {
        // cartCount becomes the action text, so 3 items gives "3", and subOrigin goes to label
        // rather than to source as in the dish events.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("PUViewCartOnMenu").setCategory(String.valueOf(resId)).setAction(String.valueOf(cartCount)).setLabel(subOrigin).build());
    }

    public static void trackPersonalDetailsChanged(int resId, String name, String subOrigin) {
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("JumboEnamePUChangePersonalDetails").setCategory(String.valueOf(resId)).setAction(name).setLabel(subOrigin).build());
    }

    public static void trackAddressChangeFromCart(int resId, String name, int address, boolean addressChanged) {
        // The address int is stringified into label, and addressChanged is encoded in value, so
        // true gives "1" and false gives "0".
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("JumboEnamePUChangeAddressFromCart").setCategory(String.valueOf(resId)).setAction(name).setLabel(String.valueOf(address)).setValue(addressChanged ? "1" : "0").build());
    }

    public static void trackPaymentMethodDefault(int resId, int paymentDefault, String subOrigin) {
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("JumboEnamePUPaymentMethodDefault").setCategory(String.valueOf(resId)).setAction(String.valueOf(paymentDefault)).setLabel(subOrigin).build());
    }

    public static void trackPromoCodeApplied(int resId, String promoCode, boolean promoApplied) {
        // promoApplied is first mapped to the int 1 or 0 and then stringified, so the label holds
        // "1" or "0", never "true" or "false".
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("JumboEnamePUPromoCodeApplied").setCategory(String.valueOf(resId)).setAction(promoCode).setLabel(String.valueOf(promoApplied ? 1 : 0)).build());
    }

    public static void trackPaymentButtonClicked(int resId, String name, String paymentType, int price) {
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("JumboEnamePUPaymentButtonClicked").setCategory(String.valueOf(resId)).setAction(name).setLabel(paymentType).setValue(String.valueOf(price)).build());
    }

    public static void trackOrderPlaced(int resId, int orderId, String subOrigin) {
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("JumboEnamePUOrderPlaced").setCategory(String.valueOf(resId)).setAction(String.valueOf(orderId)).setLabel(subOrigin).build());
    }

    public static void trackOrderPlaceConfirm(int resId, String name, int subOriginCode) {
        // Category and action are set up front because the event name is chosen afterwards from
        // subOriginCode.
        EventRequest.Builder builder = EventRequest.builder().setCategory(String.valueOf(resId)).setAction(name);
        // Codes 0 and 1 pick two different event names; any other code matches no case, so no
        // event name is set, but the request is still built and logged.
        switch (subOriginCode) {
            case 0:
                builder.setEventName("JumboEnamePUOrderPlaceConfirmShown");
                break;
            case 1:
                builder.setEventName("JumboEnamePUOrderPlaceConfirmCancelClicked");
                break;
        }
        JumboTracker.logEventDefault(builder.build());
    }

    public static void trackPhoneVerificationStart(String subOrigin, String name, int attempts) {
        // Unlike most methods here, category carries name instead of a restaurant id, and attempts
        // becomes the action text.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("JumboEnamePUPhoneVerficationStart").setCategory(name).setAction(String.valueOf(attempts)).setLabel(subOrigin).build());
    }

    public static void trackPhoneVerificationEnd(int resId, String name, String subOrigin, String action) {
        // Slots do not follow parameter order: subOrigin goes to action, the action parameter to
        // label, and name to value.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("JumboEnamePUPhoneVerficationEnd").setCategory(String.valueOf(resId)).setAction(subOrigin).setLabel(action).setValue(name).build());
    }

    public static void trackViewMenu() {
        // Only the event name is set on this request.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("PUViewMenu").build());
    }

    public static void trackCartFullLoaderShown(int resId) {
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("PUCartFullLoaderShown").setCategory(String.valueOf(resId)).build());
    }

    public static void trackFirstDishAdded(int resId, String name, boolean isQuickBuyMode, String variation, int price, String choiceProperties, String subRefer) {
        // Same slot layout as trackDishAdded, with subRefer in source and one fixed event name.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("PUFirstDishAdded").setCategory(String.valueOf(resId)).setAction(String.valueOf(name)).setLabel(variation).setValue(String.valueOf(price)).setExtra(choiceProperties).setSource(subRefer).build());
    }

    public static void trackCartPromoClicked(int resId, int cartCount, int promoItem) {
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("PUCartPromoClicked").setCategory(String.valueOf(resId)).setAction(String.valueOf(cartCount)).setLabel(String.valueOf(promoItem)).build());
    }

    public static void trackPersonalDetailsEdit(int resId, String name, String subOrigin, int qty) {
        // String.valueOf turns a null subOrigin into "null", and qty becomes the value text, so 2
        // gives "2".
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("PUChangePersonalDetails").setCategory(String.valueOf(resId)).setAction(name).setLabel(String.valueOf(subOrigin)).setValue(String.valueOf(qty)).build());
    }

    public static void trackExtrasPaymentMethodChangeClicked(String name, int targetPayment, String sourcePayment, String promoCode) {
        // targetPayment is an int converted to text for action, while sourcePayment is already a
        // string and goes to label unchanged; promoCode fills value.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("PUExtrasPaymentMethodChangeClicked").setCategory(name).setAction(String.valueOf(targetPayment)).setLabel(sourcePayment).setValue(promoCode).build());
    }

    public static void trackCartCheckoutActionClicked(String category, String action) {
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("PUCartCheckoutActionClicked").setCategory(category).setAction(action).build());
    }

    public static void trackComboPageLoaded(int resId, String name, String subOrigin, int price, String cartId) {
        // price becomes the value text and cartId fills extra unchanged.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("PUComboPageLoaded").setCategory(String.valueOf(resId)).setAction(String.valueOf(name)).setLabel(subOrigin).setValue(String.valueOf(price)).setExtra(cartId).build());
    }

    public static void trackComboCustomizationLoaded(int resId, String name, String subOrigin, int price, String cartId, int pageCount, boolean isFlow2) {
        // pageCount is stringified into source, so 3 pages give "3"; subOrigin goes through
        // String.valueOf, so null becomes "null".
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("PUComboCustomizationLoaded").setCategory(String.valueOf(resId)).setAction(String.valueOf(name)).setLabel(String.valueOf(subOrigin)).setValue(String.valueOf(price)).setExtra(cartId).setSource(String.valueOf(pageCount)).build());
    }

    public static void trackComboDishAdded(int resId, String name, String subOrigin, int qty, int comboCount) {
        // qty goes to value and comboCount to extra, both as decimal text; trackComboDishRemoved
        // uses the identical layout.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("PUComboDishAdded").setCategory(String.valueOf(resId)).setAction(String.valueOf(name)).setLabel(String.valueOf(subOrigin)).setValue(String.valueOf(qty)).setExtra(String.valueOf(comboCount)).build());
    }

    public static void trackComboDishRemoved(int resId, String name, String subOrigin, int qty, int comboCount) {
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("PUComboDishRemoved").setCategory(String.valueOf(resId)).setAction(String.valueOf(name)).setLabel(String.valueOf(subOrigin)).setValue(String.valueOf(qty)).setExtra(String.valueOf(comboCount)).build());
    }

    public static void trackComboNavigatorButtonTapped(int resId, String name) {
        // Category and action are swapped compared with trackComboBottomButtonTapped: name is the
        // category and resId, as text, is the action.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("PUComboNavigatorButtonTapped").setCategory(name).setAction(String.valueOf(resId)).build());
    }

    public static void trackComboBottomButtonTapped(int resId, String name) {
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("PUComboBottomButtonTapped").setCategory(String.valueOf(resId)).setAction(name).build());
    }

    public static void trackMenuFetched(int resId, String name, String subOrigin, int qty, int comboCount) {
        // Unlike the combo dish events, qty goes to extra and comboCount to source, and value is
        // not set.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("PUMenuFetched").setCategory(String.valueOf(resId)).setAction(name).setLabel(subOrigin).setExtra(String.valueOf(qty)).setSource(String.valueOf(comboCount)).build());
    }

    public static void trackQuickMealsChangeLocationClicked(String category, String action) {
        // Like trackHomeLocationClicked, passes category and action straight through.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("PUQuickMealsChangeLocationClicked").setCategory(category).setAction(action).build());
    }
}
