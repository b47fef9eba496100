/*
 * Decides whether a URL loaded in a web view is handled natively, by reading its query parameters
 * and forwarding the request to a WebViewInteraction callback. shouldOverrideUrl tests its cases
 * in a fixed order: deeplink, landing_page, action, then any URL containing "tel:". Only the first
 * matching case runs. It returns true for every matched case, even when nothing is dispatched, and
 * false only when no case matches. The callback is held weakly, so once its owner has been
 * collected every dispatch is silently skipped while the URL still counts as handled.
 */
package com.application.zomato.red.webview

import android.net.Uri
import android.text.TextUtils
import com.application.zomato.R
import com.application.zomato.startup.AppSettings
import com.application.zomato.tracking2.AnalyticsTracker
import com.library.zomato.ordering.webview.UrlInterceptor
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.Strings
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import org.json.JSONObject

/**
 * Implements UrlInterceptor, so its host asks it about each URL before loading it.
 */
class WebViewUrlHandler(interaction: WebViewInteraction) : UrlInterceptor {
    /**
     * Set only by the "tel:" branch. Reading it before such a URL has been handled throws
     * UninitializedPropertyAccessException.
     */
    lateinit var phoneNumber: Uri
    /**
     * The weak reference keeps this handler from holding the interaction's owner alive. Every call
     * therefore goes through get()?. and is dropped if the referent is gone.
     */
    private val interactionRef: WeakReference<WebViewInteraction> = WeakReference(interaction)

    /**
     * Query flags are tested with Uri.getBooleanQueryParameter. A parameter whose value is "false"
     * or "0" (any case) counts as absent, so "?deeplink=0" skips the deeplink case entirely and
     * falls through to the later checks.
     */
    override fun shouldOverrideUrl(url: String): Boolean {
        val dataUri = Uri.parse(url)
        if (dataUri.getBooleanQueryParameter("deeplink", false)) {
            // Example: www.example.com/?deeplink=<deeplink>
            val deepLinkURL = dataUri.getQueryParameter("deeplink")
            // An empty deeplink value opens nothing, but the method still returns true, so the web
            // view does not load the URL.
            if (!TextUtils.isEmpty(deepLinkURL)) {
                // Round-trips the deeplink through its UTF-8 bytes
                val deeplink = String(
                    deepLinkURL!!.toByteArray(charset(StandardCharsets.UTF_8.name())),
                    charset(StandardCharsets.UTF_8.name())
                )
                interactionRef.get()?.openDeeplink(deeplink)
            }
        } else if (dataUri.getBooleanQueryParameter("landing_page", false)) {
            // Example: www.example.com/?landing_page=www.example.com/testpage&title=sometitle
            val landingURL = dataUri.getQueryParameter("landing_page")
            // The title stays empty unless a usable title parameter exists. For example, "title=0"
            // counts as no title because of the boolean test.
            var title = ""
            val hasTitle = dataUri.getBooleanQueryParameter("title", false)
            if (hasTitle) {
                title = Strings.urlDecode(dataUri.getQueryParameter("title"))
            }
            var type = dataUri.getQueryParameter("type") ?: ""
            var navigationBarType =
                dataUri.getQueryParameter("navigation_bar_type") ?: ""
            // A non-empty type is reported through onAction before any page is opened.
            if (!TextUtils.isEmpty(type)) {
                interactionRef.get()?.onAction(type)
            }
            var screenAction = resolveScreenAction(dataUri, "")
            var primaryColor = dataUri.getQueryParameter("primary_color") ?: ""
            var primaryColorDark =
                dataUri.getQueryParameter("primary_color_dark") ?: ""
            var textColor = dataUri.getQueryParameter("text_color") ?: ""
            // All styling values default to "" rather than null. The landing page opens only when
            // landing_page has text, but the referral check below runs either way.
            if (!TextUtils.isEmpty(landingURL)) {
                val urlString = Strings.urlDecode(landingURL)
                // Only a screen_action equal to "close" (ignoring case) forwards "close". Any
                // other value, or none at all, forwards "".
                val parentTypeToSend =
                    if ((TextUtils.isEmpty(screenAction) || !"close".equals(
                            screenAction,
                            ignoreCase = true
                        )
                    )
                    ) "" else "close"
                // The navigation bar is hidden only when navigation_bar_type is exactly
                // "transparent". The comparison is case-sensitive, so "Transparent" still shows
                // the bar.
                var params = WebPageParams(
                    urlString,
                    title,
                    showNavigationBar = "transparent" != navigationBarType,
                    false,
                    false,
                    primaryColor!!,
                    primaryColorDark!!,
                    textColor!!,
                    type!!,
                    parentTypeToSend,
                    ""
                )
                // Opens with request code 3, so the host can match the result to this kind of
                // launch.
                interactionRef.get()?.openWebPageWithRequestCode(
                    params,
                    3
                )
            }
            // This check is independent of the landing page above. A URL such as
            // "?landing_page=x&load=1&action=red_referral" opens both pages in one call.
            val dataLoad = dataUri.getBooleanQueryParameter("load", false)
            val action = dataUri.getQueryParameter("action")
            if (dataLoad && action.equals("red_referral", ignoreCase = true)) {
                // The referral page opens only when AppSettings holds a non-empty REFERRAL_URL,
                // and the analytics event fires only in that case.
                val referralUrl = AppSettings.getString("REFERRAL_URL", "")
                if (!TextUtils.isEmpty(referralUrl)) {
                    AnalyticsTracker.trackEvent("RedAccountPageReferralTapped")
                    val webTitle = ResourceUtils.getString(R.string.red_referral_page_title)
                    val params = WebPageParams(referralUrl!!, webTitle, true, false, false, null, null, null, null, null, "account_tab")
                    interactionRef.get()?.openWebPage(params)
                }
            }
        } else if (dataUri.getBooleanQueryParameter("action", false)) {
            // Every non-empty action is first reported through onAction, then matched
            // case-insensitively against the known names. Unknown actions get only that report and
            // still return true.
            val action = dataUri.getQueryParameter("action")
            if (!TextUtils.isEmpty(action)) {
                interactionRef.get()?.onAction(action!!)
                // This shared payload is filled only by the two payment actions. Values are added
                // as strings, and keys whose parameter is missing or falsy are left out.
                val data = JSONObject()
                if (action.equals("cancel_membership_with_reason", ignoreCase = true)) {
                    var message = ""
                    if (dataUri.getBooleanQueryParameter("message", false)) {
                        message =
                            Strings.urlDecode(dataUri.getQueryParameter("message"))
                    }
                    var title = ""
                    if (dataUri.getBooleanQueryParameter("title", false)) {
                        title =
                            Strings.urlDecode(dataUri.getQueryParameter("title"))
                    }
                    // The status is passed as given, or as "" when absent. Title and message are
                    // URL-decoded only when present.
                    interactionRef.get()?.showCancelMembershipResult(
                        title,
                        message,
                        dataUri.getQueryParameter("status") ?: ""
                    )
                } else if (action.equals("show_payment", ignoreCase = true)) {
                    // For "?action=show_payment&plan_id=7", the payload is {"plan_id":"7"}, with
                    // plan_amount omitted.
                    if (dataUri.getBooleanQueryParameter("plan_id", false)) {
                        data.put(
                            "plan_id",
                            dataUri.getQueryParameter("plan_id") ?: ""
                        )
                    }
                    if (dataUri.getBooleanQueryParameter("plan_amount", false)) {
                        data.put(
                            "plan_amount",
                            dataUri.getQueryParameter("plan_amount") ?: ""
                        )
                    }
                    interactionRef.get()?.showPayment(data)
                } else if (action.equals("show_zevents_payment", ignoreCase = true)) {
                    if (dataUri.getBooleanQueryParameter("event_id", false)) {
                        data.put(
                            "event_id",
                            dataUri.getQueryParameter("event_id") ?: ""
                        )
                    }
                    if (dataUri.getBooleanQueryParameter("ticket_quantity", false)) {
                        data.put(
                            "ticket_quantity",
                            dataUri.getQueryParameter("ticket_quantity")?:""
                        )
                    }
                    interactionRef.get()?.showZEventsPayment(data)
                } else if (action.equals("copy_text", ignoreCase = true)) {
                    // Copies only when a text parameter is present and is not "false" or "0".
                    if (dataUri.getBooleanQueryParameter("text", false)) {
                        val text = dataUri.getQueryParameter("text")
                        interactionRef.get()?.copyText(text!!)
                    }
                } else if (action.equals("visit_locked", ignoreCase = true)) {
                    val status = dataUri.getQueryParameter("status") ?: ""
                    var message = ""
                    var title = ""
                    if (dataUri.getBooleanQueryParameter("message", false)) {
                        message =
                            Strings.urlDecode(dataUri.getQueryParameter("message"))
                    }
                    if (dataUri.getBooleanQueryParameter("title", false)) {
                        title =
                            Strings.urlDecode(dataUri.getQueryParameter("title"))
                    }
                    // Only a failure status shows anything. Any other status only triggers the
                    // onAction report above.
                    if ("failure".equals(status, ignoreCase = true)) {
                        interactionRef.get()?.showFailure(title, message)
                    }
                } else if (action.equals("red_chat", ignoreCase = true)) {
                    interactionRef.get()?.openRedChat()
                } else if (action.equals("show_partners", ignoreCase = true)) {
                    var title = ""
                    if (dataUri.getBooleanQueryParameter("title", false)) {
                        title =
                            Strings.urlDecode(dataUri.getQueryParameter("title"))
                    }
                    interactionRef.get()?.showPartners(title)
                } else if (action.equals("custom_tab", ignoreCase = true)) {
                    // Unlike the other actions, the url parameter is decoded without first
                    // checking that it is present.
                    val urlData = Strings.urlDecode(dataUri.getQueryParameter("url"))
                    interactionRef.get()?.openCustomTab(urlData)
                } else if (action.equals("go_back", ignoreCase = true)) {
                    interactionRef.get()?.goBack()
                } else if (action.equals("update_payment_method", ignoreCase = true)) {
                    interactionRef.get()?.updatePaymentMethod()
                } else if (action.equals("start_renewal", ignoreCase = true)) {
                    val status = dataUri.getQueryParameter("status") ?: ""
                    // A success status is not enough on its own. The message is shown only when
                    // the decoded title and message are both non-empty.
                    if (!TextUtils.isEmpty(
                            status
                        ) && "success".equals(status, ignoreCase = true)
                    ) {
                        var title = ""
                        if (dataUri.getBooleanQueryParameter("title", false)) {
                            title =
                                Strings.urlDecode(dataUri.getQueryParameter("title"))
                        }
                        var message = ""
                        if (dataUri.getBooleanQueryParameter("message", false)) {
                            message =
                                Strings.urlDecode(dataUri.getQueryParameter("message"))
                        }
                        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
                            interactionRef.get()?.showMessage(title, message)
                        }
                    }
                } else if (action.equals("red_referral", ignoreCase = true)) {
                    // An explicit text value is required to reach showReferral, so the "" fallback
                    // applies only if the parameter cannot be read.
                    if (dataUri.getBooleanQueryParameter("text", false)) {
                        val text = dataUri.getQueryParameter("text")
                        interactionRef.get()?.showReferral(text ?: "")
                    }
                }
            }
        } else if (url.contains("tel:")) {
            phoneNumber = Uri.parse(url)
            interactionRef.get()?.dialPhoneNumber(phoneNumber)
        } else {
            // Unmatched URLs return false, so the web view loads them normally.
            return false
        }
        return true
    }

    /**
     * Returns defaultValue unless screen_action is present with a value other than "false" or "0".
     * The ?: fallback also yields the default if the value cannot be read.
     */
    private fun resolveScreenAction(dataUri: Uri, defaultValue: String): String {
        var screenAction = defaultValue
        if (dataUri.getBooleanQueryParameter("screen_action", false)) {
            screenAction = dataUri.getQueryParameter("screen_action") ?: screenAction
        }
        return screenAction
    }

    /**
     * Callbacks the host implements. Each one is invoked only from shouldOverrideUrl, and only
     * while the host is still reachable through the weak reference.
     */
    interface WebViewInteraction {
        fun onAction(action: String)
        fun showPayment(payload: JSONObject)
        fun showZEventsPayment(payload: JSONObject)
        fun openCustomTab(url: String)
        fun openWebPage(webPageParams: WebPageParams)
        fun openWebPageWithRequestCode(webPageParams: WebPageParams, requestCode: Int)
        fun openRedChat()
        fun copyText(text: String)
        fun showCancelMembershipResult(title: String, message: String, status: String)
        fun showMessage(title: String, message: String)
        fun showFailure(title: String, message: String)
        fun showReferral(text: String)
        fun showPartners(title: String)
        fun dialPhoneNumber(phoneNumber: Uri)
        fun updatePaymentMethod()
        fun goBack()
        fun openDeeplink(deeplink: String)
    }
}
