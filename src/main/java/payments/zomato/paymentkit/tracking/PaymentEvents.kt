/*
 * Forwards named analytics events to the tracker held in PaymentsGlobalStore.globalTracker. Each
 * method reads that tracker, does nothing when it is null, and otherwise passes a fixed or
 * caller-given event name plus up to two string extras to TrackingInvoker.invokeTracker, which
 * adds the service type and a version string. Extras fill the invoker's first and second slots by
 * position, so the slot a value lands in depends only on argument order.
 */
package payments.zomato.paymentkit.tracking

import payments.zomato.clientbridge.PaymentsTracker
import payments.zomato.paymentkit.common.PaymentsGlobalStore

/**
 * Single object that groups every outgoing [PaymentsTracker.trackingMethod] call fired
 * during the payment flow.
 */
object PaymentEvents {

    // ── Credits / main page ──────────────────────────────────────────────────

    @JvmStatic
    fun trackCreditsScreenLoaded() {
        // The tracker is read on each call, so events fired while the global tracker is null are
        // dropped, not queued.
        PaymentsGlobalStore.globalTracker?.let { t ->
            TrackingInvoker.invokeTracker(t, "SDKZomatoCreditsScreenLoaded")
        }
    }

    @JvmStatic
    fun trackManagePaymentOptionsTapped() {
        PaymentsGlobalStore.globalTracker?.let { t ->
            TrackingInvoker.invokeTracker(t, "SDKManagePaymentOptionsTapped")
        }
    }

    // ── General event helpers ────────────────────────────────────────────────

    @JvmStatic
    fun trackEvent(eventName: String, amount: String, paymentType: String) {
        // amount takes the first extra slot and paymentType the second; for example
        // trackEvent("X", "120", "upi") becomes invokeTracker(t, "X", "120", "upi").
        PaymentsGlobalStore.globalTracker?.let { t ->
            TrackingInvoker.invokeTracker(t, eventName, amount, paymentType)
        }
    }

    @JvmStatic
    fun trackEventWithAmount(ename: String, amount: String) {
        PaymentsGlobalStore.globalTracker?.let { t ->
            TrackingInvoker.invokeTracker(t, ename, amount)
        }
    }

    @JvmStatic
    fun trackEmailTapped(email: String) {
        PaymentsGlobalStore.globalTracker?.let { t ->
            TrackingInvoker.invokeTracker(t, "SDKPaymentMethodDetailsEmailTapped", email)
        }
    }

    @JvmStatic
    fun trackEmailEntered(email: String) {
        PaymentsGlobalStore.globalTracker?.let { t ->
            TrackingInvoker.invokeTracker(t, "SDKPaymentMethodDetailsEmailEntered", email)
        }
    }

    @JvmStatic
    fun trackContinueTapped(json: String) {
        PaymentsGlobalStore.globalTracker?.let { t ->
            TrackingInvoker.invokeTracker(t, "SDKPaymentMethodDetailsContinueTapped", json)
        }
    }

    /**
     * The phone number takes the first extra slot and json the second.
     */
    @JvmStatic
    fun trackPhoneNumberEntered(phone: String, json: String) {
        PaymentsGlobalStore.globalTracker?.let { t ->
            TrackingInvoker.invokeTracker(t, "SDKPaymentMethodDetailsPhoneNumberEntered", phone, json)
        }
    }

    @JvmStatic
    fun trackAddMoneyInWalletLoaded(amount: String, paymentMethodType: String) {
        PaymentsGlobalStore.globalTracker?.let { t ->
            TrackingInvoker.invokeTracker(
                t,
                "SDKAddMoneyInWalletLoaded",
                amount,
                paymentMethodType,
            )
        }
    }

    @JvmStatic
    fun trackPaymentWebViewLoaded(amount: String) {
        PaymentsGlobalStore.globalTracker?.let { t ->
            TrackingInvoker.invokeTracker(t, "SDKPaymentMethodWebViewLoaded", amount)
        }
    }

    @JvmStatic
    fun trackBackTapped(json: String) {
        PaymentsGlobalStore.globalTracker?.let { t ->
            TrackingInvoker.invokeTracker(t, "SDKPaymentMethodDetailsBackTapped", json)
        }
    }

    @JvmStatic
    fun trackUpiApps(apps: String) {
        PaymentsGlobalStore.globalTracker?.let { t ->
            TrackingInvoker.invokeTracker(t, "X-PAYMENTS-UPI-APPS", apps)
        }
    }

    /**
     * trackEventWithValue, trackKeyedEvent and trackKeyedValueEvent make the same call, with the
     * key as event name and value as first extra; a null value is passed on as a null extra.
     */
    @JvmStatic
    fun trackEventWithValue(ename: String, value: String?) {
        PaymentsGlobalStore.globalTracker?.let { t ->
            TrackingInvoker.invokeTracker(t, ename, value)
        }
    }

    @JvmStatic
    fun trackKeyedEvent(trackingKey: String, value: String?) {
        PaymentsGlobalStore.globalTracker?.let { t ->
            TrackingInvoker.invokeTracker(t, trackingKey, value)
        }
    }

    @JvmStatic
    fun trackKeyedValueEvent(trackingKey: String, value: String?) {
        PaymentsGlobalStore.globalTracker?.let { t ->
            TrackingInvoker.invokeTracker(t, trackingKey, value)
        }
    }

    /**
     * Sends only the key, so every extra, including intentId and flowType, stays null.
     */
    @JvmStatic
    fun trackKeyedEventOnly(trackingKey: String) {
        PaymentsGlobalStore.globalTracker?.let { t ->
            TrackingInvoker.invokeTracker(t, trackingKey)
        }
    }
}
