/*
 * Declares a serializable holder for a callback that takes a source string and six optional extra
 * strings.
 */
package payments.zomato.clientbridge

import java.io.Serializable

interface PaymentsTracker : Serializable {
    val trackingMethod: (source: String?, extra1: String?, extra2: String?,
                         extra3: String?, extra4: String?, extra5: String?,
                         extra6: String?) -> Unit
}
