/*
 * Serializable base data for a verification screen, with expiry off and an empty landing page by
 * default.
 */
package payments.zomato.paymentkit.verification.data

import java.io.Serializable

open class InitModel(
        val trackId: String,
        val verificationMessage: String,
        val shouldExpireScreen: Boolean = false,
        val landingPageUrl: String = ""
) : Serializable
