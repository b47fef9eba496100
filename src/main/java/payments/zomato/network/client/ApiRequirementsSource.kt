/*
 * Builds the per-request context of service type, country id and token, and registers it with the
 * shared AuthInterceptor from its init block. Because the interceptor holds a single registration,
 * the most recently created instance supplies every intercepted request. Headers and params are
 * rebuilt on each call, so a token replaced through setToken reaches the next request. The
 * user-agent string is computed only once, when the instance is constructed.
 */
package payments.zomato.network.client

import android.os.Build
import java.net.URLEncoder
import java.util.Locale
import payments.zomato.clientbridge.TokenFetcher

class ApiRequirementsSource private constructor(
    private val serviceType: String,
    private val countryId: String,
    private var token: String,
    tokenFetcher: TokenFetcher){

    /**
     * This initializer comes before the init block, so the user-agent is already set when the
     * interceptor can first ask for headers.
     */
    private val userAgent: String = buildUserAgent()

    companion object Factory {
        fun create(
            serviceType: String,
            countryId: String,
            accessToken: String,
            tokenFetcher: TokenFetcher) = ApiRequirementsSource(
            serviceType,
            countryId,
            accessToken,
            tokenFetcher
        )
    }

    /**
     * The anonymous adapter captures this instance, so creating a second instance replaces the
     * first one's registration.
     */
    init {
        AuthInterceptor.setRequirements(object : ApiRequirements {

            override fun getTokenFetcher() = tokenFetcher

            override fun setToken(token: String) {
                this@ApiRequirementsSource.token = token
            }

            override fun getParams() = buildParams()

            override fun getHeaders() = buildHeaders()

        })
    }

    /**
     * A new map is built on each call, and the token is read at that moment, so a value stored by
     * setToken takes effect on the next request.
     */
    private fun buildHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["X-CONSUMER"] = "example_pas_android_sdk"
        headers["X-APP-VERSION"] = 71.toString()
        headers["X-PAS-TOKEN"] = token
        headers["X-PAS-LOCALE"] = localeCode(Locale.getDefault().language, Locale.getDefault().country)
        headers["X-USER-AGENT"] = userAgent
        return headers
    }

    /**
     * Maps the device locale to a server code: pt-BR gives "por", pt-PT gives "pt", "in" gives
     * "id" for any country, es-CL gives "es_cl", and es-MX falls through to "en".
     */
    private fun localeCode(language: String, country: String): String {
        return when {
            language.equals("pt", ignoreCase = true) && country.equals("PT", ignoreCase = true) -> "pt"
            language.equals("pt", ignoreCase = true) && country.equals("BR", ignoreCase = true) -> "por"
            language.equals("in", ignoreCase = true) -> "id"
            language.equals("es", ignoreCase = true) && country.equals("CL", ignoreCase = true) -> "es_cl"
            language.equals("cs", ignoreCase = true) -> "cs"
            language.equals("sk", ignoreCase = true) -> "sk"
            language.equals("pl", ignoreCase = true) -> "pl"
            language.equals("it", ignoreCase = true) -> "it"
            else -> "en"
        }
    }

    /**
     * Returns a fresh map each time, so callers may change it without affecting later requests.
     */
    private fun buildParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["service_type"] = serviceType
        params["country_id"] = countryId
        return params
    }

    /**
     * If encoding the device fields throws, the fallback keeps only the source and OS release; the
     * API and app version suffix is appended in both cases.
     */
    private fun buildUserAgent() = StringBuilder().append(try {
        "&source=android_market" +
                "&version=" + Build.VERSION.RELEASE +
                "&device_manufacturer=" + URLEncoder.encode(Build.MANUFACTURER, "UTF-8") +
                "&device_brand=" + URLEncoder.encode(Build.BRAND, "UTF-8") +
                "&device_model=" + URLEncoder.encode(Build.MODEL, "UTF-8")
    } catch (e: Exception) {
        e.printStackTrace()
        "&source=android_market&version=" + Build.VERSION.RELEASE
    }).toString() +
            "&api_version=" + "71" +
            "&app_version=" + "0.7.1"
}
