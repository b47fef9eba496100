/*
 * Lets the interceptor fetch and store a fresh token and read request params and headers.
 */
package payments.zomato.network.client

import payments.zomato.clientbridge.TokenFetcher

interface ApiRequirements {
    fun getTokenFetcher(): TokenFetcher
    fun getParams(): HashMap<String, String>
    fun setToken(token: String)
    fun getHeaders(): HashMap<String, String>
}
