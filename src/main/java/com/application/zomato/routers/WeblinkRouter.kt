/*
 * Receives web links opened in the app and routes each one. A link goes to OTP login, straight to
 * a browser or web view, or, for the app's own hosts, to a server lookup that turns the path and
 * query into a deep link for DeepLinkRouter. Anything unusable returns to the splash screen. The
 * single pending lookup call is kept in deeplinkCall so that onStop can cancel it, and a cancelled
 * call only finishes this activity.
 */
package com.application.zomato.routers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.routers.network.RouterApiService
import com.application.zomato.routers.data.DeeplinkResponse
import com.application.zomato.routers.webview.ZFallbackWebviewActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.library.zomato.ordering.common.UrlHelper
import com.library.zomato.ordering.webview.WebViewActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.loginkit.model.LoginData
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WeblinkRouter : BaseAppCompactActivity(), RouterContract {

    companion object

    /**
     * Holds the pending lookup so onStop can cancel it.
     */
    private var deeplinkCall: Call<DeeplinkResponse>? = null

    private val routerApiService by lazy {
        RetrofitServiceFactory.create(RouterApiService::class.java)
    }

    private val firebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.url_router)
        // With no link data, the router restarts from the splash screen.
        val data = intent.data ?: return navigateToTour(this)
        // OTP login runs before analytics and host checks, and it finishes the activity when it
        // matches.
        if (handleOtpLogin(data)) return

       val logEventBundle = Bundle().apply {
            putString("url", data.toString())
        }
        firebaseAnalytics.logEvent("weblink_open", logEventBundle)

        // Parse with force browser handling
        val forceBrowser = parseForceBrowser(data)
        // Only an explicit value of 1 skips the host check and lookup: an absent parameter parses
        // to 0 and a non-numeric one to null, and both fall through.
        if (forceBrowser != null && forceBrowser == 1) {
            openWebLink(data.toString(), forceBrowser = true)
            return
        }

        // A missing host and a foreign host both end at the splash screen, but only a foreign host
        // is logged as an exception.
        data.host?.let {
            if (!isZomatoHost(it)) {
                ZCrashLogger.logException(IllegalArgumentException("Weblink Router opened with unsupported URL = $data"))
                navigateToTour(this)
                return
            }
        } ?: return navigateToTour(this)

        ZCrashLogger.log("Router : Opened with $data")

        // A bare host with no path, such as a link to the site root, has nothing to look up.
        if (data.pathSegments.size == 0) {
            navigateToTour(this)
            return
        }

        data.path?.let {
            // The lookup key is the path plus any query, e.g. path "/a/b" with query "x=1" gives
            // "/a/b?x=1"; with no query, only "/a/b" is sent.
            fetchDeeplink("$it${data.query?.let { query -> "?$query" } ?: ""}")
        } ?: navigateToTour(this)
    }

    private fun isZomatoHost(host: String?): Boolean {
        // Host matching ignores case and accepts the bare domain or any subdomain, but not a
        // look-alike suffix without the dot.
        val normalizedHost = host?.lowercase() ?: return false
        return normalizedHost == "orderapp.example" || normalizedHost.endsWith(".orderapp.example")
    }

    private fun parseForceBrowser(uri: Uri): Int? {
        return if (uri.queryParameterNames.contains("force_browser")) {
            uri.getQueryParameter("force_browser")?.toIntOrNull()
        } else {
            0
        }
    }

    /**
     * Returns true only when the host is accepted and the first path segment is otp_login in any
     * letter case; the caller stops routing when it does.
     */
    private fun handleOtpLogin(uri: Uri): Boolean {
        var isOtpLoginHandled = false
        uri.takeIf {
            isZomatoHost(it.host)
        }?.let {
            it.pathSegments?.takeIf { pathSegments -> pathSegments.isNotEmpty() }
                    ?.let { pathSegments ->
                        if ("otp_login".equals(pathSegments[0], ignoreCase = true)) {
                            val phone = uri.getQueryParameter("token") ?: ""
                            val countryId = uri.getQueryParameter("") ?: ""
                            loginWithOtp(countryId, phone)
                            finish()
                            isOtpLoginHandled = true
                        }
                    }
        }
        return isOtpLoginHandled
    }

    private fun loginWithOtp(countryId: String, phone: String) {
        // A signed-in user only sees a notice and is sent to home.
        if (AppHelper.isLoggedIn()) {
            Toast.makeText(this, ResourceUtils.getString(R.string.already_logged_in_toast), Toast.LENGTH_LONG).show()
            startWithHomeInStack(this)
        } else {
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(countryId)) {
                Toast.makeText(this, ResourceUtils.getString(R.string.invalid_link_clicked), Toast.LENGTH_LONG).show()
            } else {
                val intent = ZomatoActivity.createIntent(this@WeblinkRouter, "OTPLoginRouting")
                intent.putExtra("login_data", LoginData(countryId, phone))
                startActivity(intent)
            }
        }
    }

    /**
     * Starting a new lookup replaces the stored call, so only the latest one can be cancelled in
     * onStop.
     */
    private fun fetchDeeplink(path: String) {
        deeplinkCall = routerApiService.getDeeplinks(path)
        deeplinkCall?.enqueue(object : Callback<DeeplinkResponse> {
            override fun onFailure(call: Call<DeeplinkResponse>, t: Throwable) {
                // Cancellation comes from onStop, so the activity just closes instead of
                // restarting the app.
                if (call.isCanceled) {
                    finish()
                } else {
                    navigateToTour(this@WeblinkRouter)
                }
            }

            override fun onResponse(call: Call<DeeplinkResponse>, response: Response<DeeplinkResponse>) {
                val responseData = response.body()

                if (responseData != null) {
                    // The server may reject the path as a deep link; the original incoming link
                    // then opens as a web page, honouring the server's forceBrowser flag.
                    if (!responseData.isValidUrl) {
                        openWebLink("${intent.data}", forceBrowser = responseData.forceBrowser ?: false)
                    } else {
                        val url = responseData.deeplinkUrl

                        if (url != null) {
                            openDeepLinkRouter(this@WeblinkRouter, url)
                            finish()
                        } else {
                            // Both invalid-result cases reuse onFailure; the call is not
                            // cancelled, so they fall through to the splash screen.
                            onFailure(call, Throwable("Invalid Url"))
                        }
                    }
                } else {
                    onFailure(call, Throwable("Invalid response"))
                }
            }
        })
    }

    /**
     * Leaving the screen cancels any pending lookup, which routes through onFailure's cancelled
     * branch.
     */
    override fun onStop() {
        super.onStop()
        deeplinkCall?.cancel()
    }

    private fun openWebLink(uri: String, toolbarTitle: String? = null, forceBrowser: Boolean = false) {
        // Links that UrlHelper does not accept are never opened, and the task is removed instead.
        if (UrlHelper.isZomatoUrl(uri)) {
            if (forceBrowser) {
                // Force open chrome
                val intent = Intent()
                // The link is wrapped in a browser-specific navigate scheme; resolveActivity
                // checks that some installed app handles it before launching.
                val uriData = Uri.parse("googlechrome://navigate?url=$uri")
                intent.data = uriData

                // First check if the browser is installed
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    // If not just open the fallback webview heavy webview
                    val webViewIntent = ZFallbackWebviewActivity.createIntent(this, uri, toolbarTitle)
                    startWithHomeInStack(this, webViewIntent)
                }
            } else {
                // Open in webview
                val intent = WebViewActivity.createIntent(this, uri, toolbarTitle)
                startWithHomeInStack(this, intent)
            }
            // The router closes after handing off, whichever viewer was chosen.
            finish()
        } else {
            finishAndRemoveTask()
        }
    }

    private fun openDeepLinkRouter(context: Context, deeplinkUrl: String) {
        try {
            // The resolved deep link goes to DeepLinkRouter as the "uri" extra; if no activity can
            // take the intent, the error is logged and the task is removed.
            val deeplinkActivityIntent = Intent(this, DeepLinkRouter::class.java)
            deeplinkActivityIntent.putExtra("uri", deeplinkUrl)
            deeplinkActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(deeplinkActivityIntent)
            finish()
        } catch (activityNotFoundException: ActivityNotFoundException) {
            ZCrashLogger.logException(activityNotFoundException)
            finishAndRemoveTask()
        }
    }
}
