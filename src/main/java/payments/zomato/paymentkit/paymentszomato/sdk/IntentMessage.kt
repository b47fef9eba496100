/*
 * Pairs an Android Intent to launch with a private message string.
 */
package payments.zomato.paymentkit.paymentszomato.sdk

import android.content.Intent

open class IntentMessage(
    val intent: Intent,
    private val message: String
)
