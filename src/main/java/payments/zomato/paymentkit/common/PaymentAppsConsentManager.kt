/*
 * Keeps the payment-apps consent config in memory and the consent status in private shared
 * preferences, and yields payment headers only when the stored status is 1. storeInitData should
 * run first so that consentConfig is set. It writes 1 when the init data reports that status, but
 * it never clears a value already stored.
 */
package payments.zomato.paymentkit.common

import android.content.Context
import android.content.SharedPreferences

import payments.zomato.paymentkit.models.countryconsent.ConsentInitResponse
import payments.zomato.paymentkit.models.countryconsent.PaymentAppsConsentData

object PaymentAppsConsentManager {

    var consentConfig: PaymentAppsConsentData? = null
        private set

    fun storeInitData(initData: ConsentInitResponse, context: Context) {
        consentConfig = initData.paymentAppsConsentData

        if (initData.paymentAppsConsentData?.consentStatus == 1) {
            saveConsent(context, 1)
        }
    }

    fun getConsentHeaders(context: Context): Map<String, String> {
        return if (getConsent(context) == 1) {
            PaymentHeaders.getPaymentHeaders(context)
        } else {
            hashMapOf()
        }
    }

    fun saveConsent(context: Context, consentStatus: Int) {
        val sharedPreferences = getPreferences(context)
        sharedPreferences.edit().apply {
            putInt("payment_apps_consent", consentStatus)
            apply()
        }
    }

    fun getConsent(context: Context): Int {
        val sharedPreferences = getPreferences(context)
        // Returns -1 when nothing has been saved yet, so getConsentHeaders then gives an empty
        // map.
        return sharedPreferences.getInt("payment_apps_consent", -1)
    }

    private fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("payment_preferences", Context.MODE_PRIVATE)
    }
}
