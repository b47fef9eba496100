package payments.zomato.paymentkit.base

import android.content.Context
import android.os.Bundle

import java.io.Serializable

import payments.zomato.clientbridge.PaymentsTracker
import payments.zomato.clientbridge.TokenFetcher
import payments.zomato.network.client.RetrofitProvider
import payments.zomato.paymentkit.common.getBaseUrl
import payments.zomato.paymentkit.common.PaymentsGlobalStore

import retrofit2.Retrofit

/**
 * Saves and restores the payment kit globals so they survive the activity being recreated.
 */
object PaymentKitBase {

    /**
     * Stores the state of payment kit globals in the passed <code>Bundle</code> object. This must
     * be used to support instance state persistence in order to maintain the proper states of all
     * integrations. To use it, call this function inside the <code>onSaveInstanceState</code>
     * callback of all activities that implement PaymentKit.
     * @param outState <code>Bundle</code> to store the state of payment kit globals onto
     */
    fun saveState(outState: Bundle) {
        // These keys must match the ones read back in restoreState.
        outState.putString("country_id", PaymentsGlobalStore.globalCountryId)
        outState.putString("access_token", PaymentsGlobalStore.globalAccessToken)
        outState.putString("service_type", PaymentsGlobalStore.globalServiceType)

        // Both casts throw at runtime unless the tracker and token fetcher implementations are
        // Serializable.
        outState.putSerializable("tracker_impl", PaymentsGlobalStore.globalTracker as Serializable)
        outState.putSerializable("token_fetcher_impl", PaymentsGlobalStore.globalAccessTokenFetcher as Serializable)
    }

    /**
     * Restores the saved state of payment kit globals from the passed <code>Bundle</code> object.
     * This must be used to support instance state persistence in order to maintain the proper
     * states of all integrations. To use it, call this function inside the
     * <code>onCreate</code> callback of all activities that implement PaymentKit.
     * @param savedInstanceState <code>Bundle</code> storing the state of payment kit globals
     * @param context context used to resolve the base url of the network client
     */
    fun restoreState(savedInstanceState: Bundle?, context: Context) {
        // A cold start with no globals and no saved state cannot recover, so it throws. When
        // globals exist and there is no bundle, nothing changes.
        if (PaymentsGlobalStore.areGlobalsNotInitialized() && savedInstanceState == null) {
            throw RuntimeException("Global variables are uninitialized and saveStateInstance is null")
        } else if (savedInstanceState != null) { // initialize globals with saved values
            // Retrofit is not stored in the bundle, so it is rebuilt from the context's base URL.
            val retrofit: Retrofit = RetrofitProvider.getRetrofit(getBaseUrl(context))
            // String is Serializable, so values written with putString read back here. A value
            // saved as null makes the non-null cast throw.
            val countryId = savedInstanceState.getSerializable("country_id") as String
            val accessToken = savedInstanceState.getSerializable("access_token") as String
            val serviceType = savedInstanceState.getSerializable("service_type") as String

            val tracker = savedInstanceState.getSerializable("tracker_impl") as PaymentsTracker
            val accessTokenFetcher = savedInstanceState.getSerializable("token_fetcher_impl") as TokenFetcher
            PaymentsGlobalStore.initializeGlobals(retrofit, accessTokenFetcher, countryId, accessToken,
                    serviceType, tracker)
        }
    }
}
