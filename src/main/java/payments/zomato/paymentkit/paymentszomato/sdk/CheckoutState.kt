/*
 * Immutable checkout result: an active flag plus an optional redirect message.
 */
package payments.zomato.paymentkit.paymentszomato.sdk

open class CheckoutState(
    val active: Boolean,
    val redirect: IntentMessage? = null
)
