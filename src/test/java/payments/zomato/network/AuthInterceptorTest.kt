/*
 * Each test first calls ApiRequirementsSource.create to set the service type, country id, token
 * and token fetcher that AuthInterceptor reads. The first two tests end the OkHttp chain in the
 * server interceptor, which records every outgoing request in seen and answers from codes. The
 * last test instead sends the requests, the retry included, to a local HttpServer over a real
 * socket.
 */
package payments.zomato.network

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Locale
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payments.zomato.clientbridge.TokenFetcher
import payments.zomato.network.client.ApiRequirementsSource
import payments.zomato.network.client.AuthInterceptor

/**
 * What every kit request carries (token, locale, service and country fields) and the one retry
 * with a fresh token after a 403. The server is played by the last interceptor, so nothing leaves
 * the process.
 */
@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {

    private val seen = ArrayList<Request>()
    /**
     * Status codes for the next responses, used front first; once the list is empty, every
     * response is 200.
     */
    private val codes = ArrayList<Int>()
    private val defaultLocale = Locale.getDefault()

    /**
     * Added after AuthInterceptor, so it sees each request exactly as sent, retries included.
     */
    private val server = Interceptor { chain ->
        seen.add(chain.request())
        Response.Builder()
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .code(if (codes.isEmpty()) 200 else codes.removeAt(0))
            .message("")
            .body(ResponseBody.create(MediaType.parse("application/json"), "{}"))
            .build()
    }

    private val client = OkHttpClient.Builder()
        .addInterceptor(AuthInterceptor)
        .addInterceptor(server)
        .build()

    private fun bodyOf(request: Request): String {
        val buffer = Buffer()
        request.body()!!.writeTo(buffer)
        return buffer.readUtf8()
    }

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun requestCarriesTokenLocaleAndServiceFields() {
        Locale.setDefault(Locale("pt", "BR"))
        ApiRequirementsSource.create("food", "12", "token-1", Fetcher("unused"))
        val form = FormBody.Builder().add("track_id", "T1").build()
        client.newCall(Request.Builder().url("http://127.0.0.1/v2/sdk/verify_payment_status").post(form).build()).execute()

        val sent = seen.single()
        assertEquals("POST", sent.method())
        assertEquals("token-1", sent.header("X-PAS-TOKEN"))
        assertEquals("por", sent.header("X-PAS-LOCALE"))
        // The service type food and country id 12 from create are appended after the form's own
        // field. Note also that pt-BR went out above as por.
        assertEquals("track_id=T1&service_type=food&country_id=12", bodyOf(sent))
    }

    @Test
    fun expiredTokenIsFetchedAgainAndKept() {
        Locale.setDefault(Locale("it", "IT"))
        ApiRequirementsSource.create("food", "1", "old", Fetcher("new"))
        codes.add(403)
        client.newCall(Request.Builder().url("http://127.0.0.1/v2/sdk/init").get().build()).execute()
        client.newCall(Request.Builder().url("http://127.0.0.1/v2/sdk/init").get().build()).execute()

        // On the first call, old gets the queued 403 and the retry with new gets 200. The second
        // call already starts with new, which shows the fresh token was kept.
        assertEquals(listOf("old", "new", "new"), seen.map { it.header("X-PAS-TOKEN") })
        // Italian is sent as it, not as a three-letter code the way Portuguese was.
        assertEquals("it", seen[0].header("X-PAS-LOCALE"))
    }

    @Test
    fun expiredTokenRetryReachesRealServer() {
        ApiRequirementsSource.create("food", "1", "old", Fetcher("new"))
        // Port 0 lets the system choose a free port, which is read back from http.address below.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange ->
            val body = "{}".toByteArray()
            // Only the old token gets a 403, so a final 200 proves the retry carried the fetched
            // token.
            exchange.sendResponseHeaders(if (exchange.requestHeaders.getFirst("X-PAS-TOKEN") == "old") 403 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        http.start()
        try {
            val url = "http://127.0.0.1:${http.address.port}/v2/sdk/init"
            val response = OkHttpClient.Builder().addInterceptor(AuthInterceptor).build().newCall(Request.Builder().url(url).build()).execute()
            assertEquals(200, response.code())
        } finally {
            // Stopped in finally so the listener is released even when the assertion fails.
            http.stop(0)
        }
    }

    /**
     * doInBackground returns the token given to the constructor, which may be null.
     */
    private class Fetcher(private val token: String?) : TokenFetcher() {
        override fun doInBackground(): String? = token
    }
}
