/*
 * Rewrites each outgoing request with headers and form params taken from the registered
 * ApiRequirements. If the server answers 403, it fetches a token, stores it and sends the request
 * once more. setRequirements must run before the first request, because reading the lateinit field
 * earlier throws. As a singleton, the interceptor shares one registration across every client that
 * adds it.
 */
package payments.zomato.network.client

import java.io.IOException
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

object AuthInterceptor: Interceptor {

    private lateinit var requirements: ApiRequirements

    fun setRequirements(requirements: ApiRequirements) {
        this.requirements = requirements
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Headers and params are fetched fresh for each request, so a token change between calls
        // is picked up.
        val result = buildRequest(chain, requirements.getHeaders(), requirements.getParams())
        val response = chain.proceed(result)
        // A 403 means the token expired: fetch a new one and retry once
        return if (response.code() == 403) {
            response.close()
            retryWithToken(result, chain)
        } else response
    }

    /**
     * header() replaces any existing header of the same name, so the registered values override
     * the caller's.
     */
    private fun buildRequest(chain: Interceptor.Chain, headers: HashMap<String, String>, params: HashMap<String, String>): Request {
        val original = chain.request()
        val result = original.newBuilder()
        addHeaders(headers, result)
        addFormBody(params, result, original)
        return result.build()
    }

    private fun addHeaders(headers: HashMap<String, String>, result: Request.Builder) {
        for (key in headers.keys) {
            val value = headers[key]
            result.header(key, value!!)
        }
    }

    /**
     * Appends the encoded params to the original body text, for example "a=1" plus
     * service_type=food and country_id=1 becomes "a=1&service_type=food&country_id=1", while an
     * empty body yields the params alone.
     */
    private fun addFormBody(params: HashMap<String, String>, result: Request.Builder, original: Request) {
        val paramsForm = FormBody.Builder()
        for (key in params.keys) paramsForm.add(key, params[key]!!)
        var urlEncodedReq = readBody(original.body())

        if (urlEncodedReq.isNotEmpty()) urlEncodedReq += "&"

        urlEncodedReq += readBody(paramsForm.build())

        // The original body's content type is kept if present; otherwise the form-urlencoded UTF-8
        // type is used.
        val newFormBody = RequestBody.create(original.body()?.contentType()
            ?: MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), urlEncodedReq)
        result.post(newFormBody)
    }

    /**
     * Returns an empty string for a null body or when writing the body raises an IOException.
     */
    private fun readBody(body: RequestBody?) = try {
        val bufferedSink = Buffer()
        body?.writeTo(bufferedSink)
        bufferedSink.readUtf8()
    } catch (e: IOException) { "" }

    /**
     * A null token becomes an empty string and is stored through setToken for later requests. The
     * retry reuses the already rewritten request, replacing only the token header, and its
     * response is returned without a 403 check, so there is at most one retry.
     */
    private fun retryWithToken(result: Request, chain: Interceptor.Chain): Response {
        var newToken = requirements.getTokenFetcher().doInBackground()
        if (newToken == null) {
            newToken = ""
        }
        requirements.setToken(newToken!!)
        val request = result.newBuilder()
        request.header("X-PAS-TOKEN", newToken)
        // The first response is closed by intercept before proceeding again.
        return chain.proceed(request.build())
    }
}
