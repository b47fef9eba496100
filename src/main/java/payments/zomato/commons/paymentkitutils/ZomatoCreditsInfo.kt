/*
 * Holds a serializable credits balance with its currency and display strings, all non-null.
 */
package payments.zomato.commons.paymentkitutils

import java.io.Serializable

class ZomatoCreditsInfo(
    val balance: String,
    val currency: String,
    val displayBalance: String,
    val displayText: String) : Serializable
