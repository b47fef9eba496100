package payments.zomato.paymentkit.tracking

import payments.zomato.clientbridge.PaymentsTracker
import payments.zomato.paymentkit.common.PaymentsGlobalStore

/**
 * Helper that invokes the tracker function stored in [PaymentsTracker.trackingMethod],
 * appending the service type and the SDK version.
 */
object TrackingInvoker {
    /**
     * The extras keep their positions, so a caller that skips one must pass null to reach a later
     * slot.
     */
    @JvmStatic
    fun invokeTracker(
        tracker: PaymentsTracker?,
        eventName: String,
        extra1FromDialog: String? = null,
        extra2PaymentType: String? = null,
        intentId: String? = null,
        flowType: String? = null,
    ) {
        // Does nothing when either the tracker or its trackingMethod is null. The service type is
        // read at each call, so it reflects the store's current value. The SDK version string is
        // hard-coded and has to be edited here on release.
        tracker?.trackingMethod?.invoke(
            eventName,
            extra1FromDialog,
            extra2PaymentType,
            intentId,
            flowType,
            PaymentsGlobalStore.globalServiceType,
            "0.7.1",
        )
    }
}
