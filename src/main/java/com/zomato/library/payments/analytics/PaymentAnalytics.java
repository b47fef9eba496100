package com.zomato.library.payments.analytics;

import android.text.TextUtils;

import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.zomato.commons.common.CleverTapEvent;
import com.zomato.commons.common.CleverTapHelper;
import com.zomato.library.payments.common.PaymentSession;

/**
 * Static helpers that send payment events to JumboTracker, and some to CleverTap too. Each builder
 * field carries whatever value the method puts there, which does not always match the parameter
 * name.
 */
public class PaymentAnalytics {

    public static void trackZomatoCreditsScreenLoaded(String source) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2ZomatoCreditsScreenLoaded")
                        .source(source)
                        .build()
        );
    }

    public static void trackManagePaymentOptionsTapped() {
        JumboTracker.logEventDefault(
                EventRequest.builder().eventName("ManagePaymentOptionsTapped")
                        .build()
        );
    }

    /**
     * The label parameter goes into the action field.
     */
    public static void trackCustomEvent(String eventName, String category, String label) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName(eventName)
                        .category(category)
                        .action(label)
                        .build()
        );
    }

    /**
     * The parameter is sent as the category.
     */
    public static void trackCustomEventWithParam(String eventName, String param) {

        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName(eventName)
                        .category(param)
                        .build()
        );
    }

    /**
     * The parameter is used as the event name, not as a category.
     */
    public static void trackEventByName(String category) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName(category)
                        .build()
        );
    }

    public static void trackPaymentMethodDetailsEmailTapped(String source) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2PaymentMethodDetailsEmailTapped")
                        .source(source)
                        .build()
        );
    }

    public static void trackPaymentMethodDetailsEmailEntered(String source) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2PaymentMethodDetailsEmailEntered")
                        .source(source)
                        .build()
        );
    }

    public static void trackAddCardScreenOpened(String source) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2AddCardScreenOpened")
                        .source(source)
                        .build()
        );
    }

    public static void trackCardAdded(String source) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("CardAdded")
                        .source(source)
                        .build()
        );
    }

    public static void trackPaymentMethodDetailsContinueTapped(String source) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2PaymentMethodDetailsContinueTapped")
                        .source(source)
                        .build()
        );
    }

    /**
     * The mobile number is sent as the event label.
     */
    public static void trackPaymentMethodDetailsPhoneNumberEntered(String mobileNumber, String source) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2PaymentMethodDetailsPhoneNumberEntered")
                        .label(mobileNumber)
                        .source(source)
                        .build()
        );
    }

    public static void trackPaymentMethodDetailsBackTapped(String source) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2PaymentMethodDetailsBackTapped")
                        .source(source)
                        .build()
        );
    }

    /**
     * Here action goes into category, and the method name goes into action.
     */
    public static void trackAddPaymentMethodsPaymentImpressions(String action, String paymentMethodName) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2AddPaymentMethodsPaymentImpressions")
                        .category(action)
                        .action(paymentMethodName)
                        .build()
        );
    }

    /**
     * Same field mapping as the add-methods impression event, under a different name.
     */
    public static void trackSavePaymentMethodsPaymentImpressions(String action, String paymentMethodName) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2SavePaymentMethodsPaymentImpressions")
                        .category(action)
                        .action(paymentMethodName)
                        .build()
        );
    }

    /**
     * The amount is turned into text for category. For example, 250.0 is sent as "250.0".
     */
    public static void trackAddMorePaymentMethodClicked(double paymentAmount, String addedPaymentMethods, String paymentMethodName) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2AddMorePaymentMethodClicked")
                        .category(String.valueOf(paymentAmount))
                        .value(addedPaymentMethods)
                        .extra(paymentMethodName)
                        .build()
        );
    }

    /**
     * Jumbo fields are as follows: zpFlow goes to category, paymentFlow to action, and the method
     * name to label. The amount goes to value, the previous balance to extra, and the current
     * balance to source.
     */
    public static void trackSavedPaymentMethodSaveTapped(int zpcStrategy, double paymentAmount, String zpAction, String previousWalletBalance, String currentWalletBalance, String addedPaymentMethods, String paymentMethodName, String zpFlow, String paymentFlow) {

        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2SavedPaymentMethodsSaveMethodTapped")
                        .category(zpFlow)
                        .action(paymentFlow)
                        .label(paymentMethodName)
                        .value(String.valueOf(paymentAmount))
                        .extra(previousWalletBalance)
                        .source(currentWalletBalance)
                        .build()
        );

        // A blank previous balance is sent as -1. Otherwise Double.valueOf parses it and throws
        // NumberFormatException on non-numeric text.
        CleverTapHelper.instance.pushEvent(buildCleverTapEvent("O2_Saved_Payment_Method_Tapped")
                .addProperty("Grand_Total", paymentAmount)
                .addProperty("Payment_Method_Name", paymentMethodName)
                .addProperty("Current_Payment_Method_Balance",
                        TextUtils.isEmpty(previousWalletBalance) ? -1 : Double.valueOf(previousWalletBalance))
                .addProperty("Rank", zpcStrategy)
        );
    }

    public static void trackSavedPaymentMethodEditTapped(String paymentFlow) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2SavedPaymentMethodsEditPaymentMethod")
                        .action(paymentFlow)
                        .build()
        );
    }

    public static void trackSavedPaymentMethodDeleteTapped(String paymentFlow) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2SavedPaymentMethodsDeletePaymentMethod")
                        .action(paymentFlow)
                        .build()
        );
    }

    public static void trackEnterCvvBackTapped(String paymentMethodName, String paymentFlow) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2EnterCVVBackTapped")
                        .category(paymentMethodName)
                        .action(paymentFlow)
                        .build()
        );
    }
    public static void trackEnterCvvSubmitTapped(String paymentMethodName, String paymentFlow) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2EnterCVVSubmitTapped")
                        .category(paymentMethodName)
                        .action(paymentFlow)
                        .build()
        );
    }

    /**
     * The CleverTap event sends category as the method name and paymentFlow as the method
     * category.
     */
    public static void trackPaymentMethodAdded(String paymentMethodName, String paymentFlow, String category) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2AddPaymentMethodsAddPaymentTapped")
                        .category(paymentMethodName)
                        .action(paymentFlow)
                        .build()
        );
        CleverTapHelper.instance.pushEvent(buildCleverTapEvent("O2_Payment_Method_Added")
                .addProperty("Payment_Method_Name", category)
                .addProperty("Payment_Method_Category", paymentFlow)
        );
    }

    public static void trackSavedPaymentMethodsLoaded(String paymentAmount, String addedPaymentMethods, String paymentMethodName, String savedPaymentOptions) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2SavedPaymentMethodsLoaded")
                        .category(paymentAmount)
                        .action(addedPaymentMethods)
                        .label(paymentMethodName)
                        .value(savedPaymentOptions)
                        .build()
        );
    }

    /**
     * The added methods are sent in source, not action.
     */
    public static void trackAddPaymentMethodsLoaded(String paymentAmount, String addedPaymentMethods) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2AddPaymentMethodsLoaded")
                        .category(paymentAmount).source(addedPaymentMethods)
                        .build()
        );
    }

    public static void trackAddPaymentMethodsBackTapped(String eventTimeInfo) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2AddPaymentMethodsBackTapped")
                        .category(eventTimeInfo)
                        .build()
        );
    }

    /**
     * Elapsed seconds go into action, and source keeps its own field.
     */
    public static void trackAddMoneyInWalletLoaded(String category, String source, String secondsElapsed) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2AddMoneyInWalletLoaded")
                        .category(category)
                        .action(secondsElapsed)
                        .source(source)
                        .build()
        );
    }

    public static void trackPaymentMethodWebViewLoaded(String category, String source) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2PaymentMethodWebViewLoaded")
                        .category(category)
                        .source(source)
                        .build()
        );
    }

    /**
     * Same layout as the add-money event: elapsed seconds in action.
     */
    public static void trackEnterCvvLoaded(String category, String source, String secondsElapsed) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2EnterCVVLoaded")
                        .category(category)
                        .action(secondsElapsed)
                        .source(source)
                        .build()
        );
    }

    /**
     * This sends the same event name as trackPaymentMethodDetailsBackTapped, but with elapsed
     * seconds in source. The two calls cannot be told apart by name downstream.
     */
    public static void trackPaymentMethodDetailsBackPressed(String secondsElapsed) {
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .eventName("O2PaymentMethodDetailsBackTapped")
                        .source(secondsElapsed)
                        .build()
        );
    }


    /**
     * Builds the base CleverTap event from the current PaymentSession values at call time. Callers
     * chain their own properties onto the returned event.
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
