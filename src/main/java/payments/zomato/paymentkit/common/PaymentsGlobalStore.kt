/*
 * Holds process-wide payment SDK state: the Retrofit API, the token fetcher, the country, the
 * access token, the service type and an optional tracker. initializeGlobals must run before any
 * lateinit property is read, or the read throws. It also passes the same values on to
 * ApiRequirementsSource.create.
 */
package payments.zomato.paymentkit.common

import payments.zomato.clientbridge.PaymentsTracker
import payments.zomato.clientbridge.TokenFetcher
import payments.zomato.network.client.ApiRequirementsSource
import payments.zomato.paymentkit.paymentmethods.api.PaymentMethodsApi

import retrofit2.Retrofit

object PaymentsGlobalStore {

    @JvmStatic
    lateinit var globalService: PaymentMethodsApi

    lateinit var globalAccessTokenFetcher: TokenFetcher
        private set
    lateinit var globalCountryId: String
        private set
    lateinit var globalAccessToken: String
        private set

    var globalTracker: PaymentsTracker? = null
        private set

    lateinit var globalServiceType: String
        private set

    fun initializeGlobals(
        retrofit: Retrofit,
        tokenFetcher: TokenFetcher,
        countryId: String,
        accessToken: String,
        serviceType: String,
        tracker: PaymentsTracker?,
    ) {
        // The API is created only once, so a later call with another Retrofit keeps the first
        // service but overwrites every other value.
        if (!this::globalService.isInitialized) {
            this.globalService = retrofit.create(PaymentMethodsApi::class.java)
        }
        this.globalAccessTokenFetcher = tokenFetcher
        this.globalCountryId = countryId
        this.globalAccessToken = accessToken
        this.globalServiceType = serviceType
        this.globalTracker = tracker
        ApiRequirementsSource.create(serviceType, countryId, accessToken, tokenFetcher)
    }

    /**
     * Checks only globalCountryId, which initializeGlobals always sets, as the sign that setup has
     * run.
     */
    fun areGlobalsNotInitialized(): Boolean =
        !this::globalCountryId.isInitialized

}
