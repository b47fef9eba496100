/*
 * Static helpers that turn payment-screen interactions into analytics events. Each method builds
 * an EventRequest with a fixed or caller-given event name, puts its arguments into the request's
 * category, action, label, value, extra or source slots, and passes it to
 * JumboTracker.logEventDefault. Two methods also push a CleverTap event built by
 * buildCleverTapEvent. That builder reads the shared PaymentSession singleton, so its values
 * reflect whatever the session holds at call time. The class keeps no state of its own, so the
 * methods may be called in any order.
 */
package com.zomato.library.payments.analytics;

import android.text.TextUtils;

import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.zomato.commons.common.CleverTapEvent;
import com.zomato.commons.common.CleverTapHelper;
import com.zomato.library.payments.common.PaymentSession;

public class PaymentAnalytics {

    /**
     * Only the event name and the caller's source are sent; the source string goes into the source
     * slot unchanged, so callers decide how screens are told apart.
     */
    public static void trackZomatoCreditsScreenLoaded(String source) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2ZomatoCreditsScreenLoaded")
                        .setSource(source)
                        .build()
        );
    }

    /**
     * Takes no arguments, so the event carries nothing but its name.
     */
    public static void trackManagePaymentOptionsTapped() {
        JumboTracker.logEventDefault(
                EventRequest.builder().setEventName("ManagePaymentOptionsTapped")
                        .build()
        );
    }

    /**
     * Generic entry point where the caller picks the event name; the label argument is stored in
     * the action slot, not the label slot, so reports must read it from action.
     */
    public static void trackCustomEvent(String eventName, String category, String label) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName(eventName)
                        .setCategory(category)
                        .setAction(label)
                        .build()
        );
    }

    /**
     * Like trackCustomEvent but with a single value, which is stored as the category.
     */
    public static void trackCustomEventWithParam(String eventName, String param) {

        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName(eventName)
                        .setCategory(param)
                        .build()
        );
    }

    /**
     * Despite its name, the argument becomes the event name, and no other slot is set.
     */
    public static void trackEventByName(String category) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName(category)
                        .build()
        );
    }

    /**
     * Records the email-tapped event with the caller's source; the email-entered event below uses
     * the same layout.
     */
    public static void trackPaymentMethodDetailsEmailTapped(String source) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2PaymentMethodDetailsEmailTapped")
                        .setSource(source)
                        .build()
        );
    }

    public static void trackPaymentMethodDetailsEmailEntered(String source) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2PaymentMethodDetailsEmailEntered")
                        .setSource(source)
                        .build()
        );
    }

    /**
     * Only the event name and source are sent.
     */
    public static void trackAddCardScreenOpened(String source) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2AddCardScreenOpened")
                        .setSource(source)
                        .build()
        );
    }

    /**
     * Unlike most names here, this one has no O2 prefix, so any query that filters on that prefix
     * will not match it.
     */
    public static void trackCardAdded(String source) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("CardAdded")
                        .setSource(source)
                        .build()
        );
    }

    /**
     * Sends the continue-tapped event tagged with the caller's source.
     */
    public static void trackPaymentMethodDetailsContinueTapped(String source) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2PaymentMethodDetailsContinueTapped")
                        .setSource(source)
                        .build()
        );
    }

    /**
     * The number passed in is stored in the label slot exactly as given, next to the source.
     */
    public static void trackPaymentMethodDetailsPhoneNumberEntered(String mobileNumber, String source) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2PaymentMethodDetailsPhoneNumberEntered")
                        .setLabel(mobileNumber)
                        .setSource(source)
                        .build()
        );
    }

    /**
     * Shares its event name with trackPaymentMethodDetailsBackPressed. This method sends the
     * caller's source in the source slot, while that one sends elapsed seconds there, so the event
     * name alone does not tell the two apart.
     */
    public static void trackPaymentMethodDetailsBackTapped(String source) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2PaymentMethodDetailsBackTapped")
                        .setSource(source)
                        .build()
        );
    }

    /**
     * The action argument goes to category and the method name to action; the save variant below
     * uses the same layout.
     */
    public static void trackAddPaymentMethodsPaymentImpressions(String action, String paymentMethodName) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2AddPaymentMethodsPaymentImpressions")
                        .setCategory(action)
                        .setAction(paymentMethodName)
                        .build()
        );
    }

    public static void trackSavePaymentMethodsPaymentImpressions(String action, String paymentMethodName) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2SavePaymentMethodsPaymentImpressions")
                        .setCategory(action)
                        .setAction(paymentMethodName)
                        .build()
        );
    }

    /**
     * The amount is turned into text with String.valueOf, so 250 is sent as "250.0" and 99.5 as
     * "99.5". The added methods go to value and the method name to extra.
     */
    public static void trackAddMorePaymentMethodClicked(double paymentAmount, String addedPaymentMethods, String paymentMethodName) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2AddMorePaymentMethodClicked")
                        .setCategory(String.valueOf(paymentAmount))
                        .setValue(addedPaymentMethods)
                        .setExtra(paymentMethodName)
                        .build()
        );
    }

    /**
     * Sends two events. The Jumbo event spreads the flow names, the method name, the amount text
     * and both balances across its slots. The CleverTap event adds the raw amount, the method
     * name, zpcStrategy as Rank, and the previous balance parsed as a double: "120.5" becomes
     * 120.5, while null or "" gives -1.0. A non-empty, non-numeric balance makes Double.valueOf
     * throw NumberFormatException, which this method does not catch. By then the Jumbo event has
     * already been logged.
     */
    public static void trackSavedPaymentMethodSaveTapped(int zpcStrategy, double paymentAmount, String zpAction, String previousWalletBalance, String currentWalletBalance, String addedPaymentMethods, String paymentMethodName, String zpFlow, String paymentFlow) {

        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2SavedPaymentMethodsSaveMethodTapped")
                        .setCategory(zpFlow)
                        .setAction(paymentFlow)
                        .setLabel(paymentMethodName)
                        .setValue(String.valueOf(paymentAmount))
                        .setExtra(previousWalletBalance)
                        .setSource(currentWalletBalance)
                        .build()
        );

        CleverTapHelper.INSTANCE.pushEvent(buildCleverTapEvent("O2_Saved_Payment_Method_Tapped")
                .addProperty("Grand_Total", paymentAmount)
                .addProperty("Payment_Method_Name", paymentMethodName)
                .addProperty("Current_Payment_Method_Balance",
                        TextUtils.isEmpty(previousWalletBalance) ? -1 : Double.valueOf(previousWalletBalance))
                .addProperty("Rank", zpcStrategy)
        );
    }

    /**
     * Only the payment flow is recorded, in the action slot; the delete event below is laid out
     * the same way.
     */
    public static void trackSavedPaymentMethodEditTapped(String paymentFlow) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2SavedPaymentMethodsEditPaymentMethod")
                        .setAction(paymentFlow)
                        .build()
        );
    }

    public static void trackSavedPaymentMethodDeleteTapped(String paymentFlow) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2SavedPaymentMethodsDeletePaymentMethod")
                        .setAction(paymentFlow)
                        .build()
        );
    }

    /**
     * The method name goes in category and the flow in action; the submit event that follows uses
     * the same layout.
     */
    public static void trackEnterCvvBackTapped(String paymentMethodName, String paymentFlow) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2EnterCVVBackTapped")
                        .setCategory(paymentMethodName)
                        .setAction(paymentFlow)
                        .build()
        );
    }
    public static void trackEnterCvvSubmitTapped(String paymentMethodName, String paymentFlow) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2EnterCVVSubmitTapped")
                        .setCategory(paymentMethodName)
                        .setAction(paymentFlow)
                        .build()
        );
    }

    /**
     * Logs the Jumbo event first, then pushes a CleverTap event. That event's two properties come
     * from the category and paymentFlow arguments, on top of the session fields added by
     * buildCleverTapEvent.
     */
    public static void trackPaymentMethodAdded(String paymentMethodName, String paymentFlow, String category) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2AddPaymentMethodsAddPaymentTapped")
                        .setCategory(paymentMethodName)
                        .setAction(paymentFlow)
                        .build()
        );
        CleverTapHelper.INSTANCE.pushEvent(buildCleverTapEvent("O2_Payment_Method_Added")
                .addProperty("Payment_Method_Name", category)
                .addProperty("Payment_Method_Category", paymentFlow)
        );
    }

    /**
     * Every argument is already a string, so any amount formatting is up to the caller. The four
     * values fill category, action, label and value in that order.
     */
    public static void trackSavedPaymentMethodsLoaded(String paymentAmount, String addedPaymentMethods, String paymentMethodName, String savedPaymentOptions) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2SavedPaymentMethodsLoaded")
                        .setCategory(paymentAmount)
                        .setAction(addedPaymentMethods)
                        .setLabel(paymentMethodName)
                        .setValue(savedPaymentOptions)
                        .build()
        );
    }

    /**
     * The amount goes to category and the added methods to source.
     */
    public static void trackAddPaymentMethodsLoaded(String paymentAmount, String addedPaymentMethods) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2AddPaymentMethodsLoaded")
                        .setCategory(paymentAmount).setSource(addedPaymentMethods)
                        .build()
        );
    }

    /**
     * Only the timing text is sent, in the category slot.
     */
    public static void trackAddPaymentMethodsBackTapped(String eventTimeInfo) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2AddPaymentMethodsBackTapped")
                        .setCategory(eventTimeInfo)
                        .build()
        );
    }

    /**
     * Elapsed seconds travel as text in the action slot, beside category and source; the
     * CVV-loaded event uses the same layout.
     */
    public static void trackAddMoneyInWalletLoaded(String category, String source, String secondsElapsed) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2AddMoneyInWalletLoaded")
                        .setCategory(category)
                        .setAction(secondsElapsed)
                        .setSource(source)
                        .build()
        );
    }

    /**
     * Sends the web-view-loaded event with category and source.
     */
    public static void trackPaymentMethodWebViewLoaded(String category, String source) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2PaymentMethodWebViewLoaded")
                        .setCategory(category)
                        .setSource(source)
                        .build()
        );
    }

    public static void trackEnterCvvLoaded(String category, String source, String secondsElapsed) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2EnterCVVLoaded")
                        .setCategory(category)
                        .setAction(secondsElapsed)
                        .setSource(source)
                        .build()
        );
    }

    /**
     * Elapsed seconds are placed in the source slot under the same event name that
     * trackPaymentMethodDetailsBackTapped uses.
     */
    public static void trackPaymentMethodDetailsBackPressed(String secondsElapsed) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName("O2PaymentMethodDetailsBackTapped")
                        .setSource(secondsElapsed)
                        .build()
        );
    }


    /**
     * Builds a CleverTap event but does not push it. The payable amount, wallet balance and state
     * from PaymentSession go to the constructor, phone and email go to setPlace, and two more
     * session values are added as properties. Callers add their own properties and hand the result
     * to CleverTapHelper.INSTANCE.pushEvent. Each getter reads the singleton again, so the values
     * reflect the session at the moment of the call.
     */
    public static CleverTapEvent buildCleverTapEvent(String eventName) {
        return new CleverTapEvent(eventName
                , PaymentSession.getInstance().getPayableAmount()
                , PaymentSession.getInstance().getWalletBalance()
                , PaymentSession.getInstance().getState())
                .setPlace(PaymentSession.getInstance().getPhoneNumber(), PaymentSession.getInstance().getEmail())
                .addProperty("Country_ID", PaymentSession.getInstance().getLoyaltyPoints())
                .addProperty("Country_Name", PaymentSession.getInstance().getCurrencyCode());
    }
}
