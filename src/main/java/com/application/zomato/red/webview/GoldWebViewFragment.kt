/*
 * Shows a membership web page in a WebView and turns its navigation and page-driven requests into
 * native screens, dialogs and activity results. Page loads go through the inner PageClient, which
 * forwards start, finish and error events back to this fragment through pageListener and passes
 * URL overrides to urlRouter, built with this fragment as its WebViewInteraction. Payment requests
 * store plan or event ids before the user may be sent to log in, and onConfigLoaded later reads
 * those ids, or the config's showcase, to decide what to open. The host activity is reached only
 * through the optional HostCallbacks listener set in onAttach, and back presses and activity
 * results become result codes and extras for that host.
 */
package com.application.zomato.red.webview

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.network.ApiConfig
import com.application.zomato.red.ConfigLoadTask
import com.application.zomato.red.RedWebView
import com.application.zomato.red.TrackMarketingInterface
import com.application.zomato.red.data.RedConfig
import com.application.zomato.red.image.BitmapCallback
import com.application.zomato.red.image.RedBannerLoader
import com.application.zomato.red.nitro.cart.BuyGoldMembershipActivity
import com.application.zomato.red.nitro.eventcart.BuyEventTicketsActivity
import com.application.zomato.startup.AppSettings
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.tracking2.AnalyticsTracker
import com.application.zomato.upload.UploadManager
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.ordering.webview.WebViewFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.library.payments.common.PaymentSession
import com.zomato.library.payments.paymentmethods.view.SelectSavedPaymentMethodsActivity
import com.zomato.ui.android.aerobar.AeroBarUtils
import com.zomato.ui.android.analytics.AnalyticsHelper
import com.zomato.ui.android.chat.ChatLauncher
import com.zomato.ui.android.chat.ChatType
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.dialogs.PermissionDialogs
import com.zomato.ui.android.dialogs.ShowcaseData
import com.zomato.ui.android.dialogs.ShowcaseDialog
import com.zomato.ui.android.helpers.UrlOpener
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.webviewhelpers.WebViewPageListener
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.callbacks.ClickListener
import com.zomato.zdatakit.callbacks.CompletionListener
import com.zomato.zdatakit.callbacks.ListenerRegistry
import com.zomato.zdatakit.permission.PermissionHelper.PermissionInfo
import com.zomato.zimageloader.ZImageLoader
import org.json.JSONException
import org.json.JSONObject

@Suppress("DEPRECATION")
class GoldWebViewFragment : WebViewFragment(), ConfigLoadTask.ConfigCallback,
    WebViewUrlHandler.WebViewInteraction, WebViewPageListener, CompletionListener {

    // ================= DATA =================

    private var listener: HostCallbacks? = null

    /**
     * Set by showPayment; a value above zero marks a membership purchase that onConfigLoaded
     * resumes.
     */
    private var planId = 0
    private var planAmount = 0.0
    /**
     * Set only by handleCloseParam and never cleared here; once true, handleBackPressed consumes
     * every back press that reaches its last branch.
     */
    private var hideClose = false

    private var purchaseSuccess = false
    /**
     * Created in onComplete and detached in onDestroy; stays null until a completion event
     * arrives.
     */
    private var presenter: ConfigLoadTask? = null
    private var triggerIdentifier: String? = null
    /**
     * Points to this fragment once the view is ready; PageClient callbacks that fire before that
     * are forwarded to null and dropped.
     */
    private var pageListener: WebViewPageListener? = null

    /**
     * Set by showZEventsPayment; above zero it takes priority over both the showcase and the plan
     * purchase in onConfigLoaded.
     */
    private var eventId = 0
    private var ticketQuantity = 0

    private var action: String? = ""
    private var screenAction = ""

    /**
     * Its callbacks come back into the WebViewInteraction overrides below, and it also holds the
     * phone number that is dialled once the permission is granted.
     */
    private val urlRouter = WebViewUrlHandler(this)

    companion object

    /**
     * Hosts that don't implement this leave listener null, so every listener call in the fragment
     * is skipped.
     */
    interface HostCallbacks : WebViewFragment.ActivityCallback {
        fun onCloseRequested()
    }

    // ================= LIFECYCLE =================

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HostCallbacks) {
            listener = context
        }
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        super.onFragmentViewReady(view, savedInstanceState)

        // Scroll changes reach onScrolled, which passes them on to the host as header scrolls.
        getWebView()?.setOnScrollChangedCallback(this)
        // Registers for onComplete callbacks; onDestroy removes the registration so a finished
        // fragment gets none.
        ListenerRegistry.addListener(this)
        pageListener = this

        // Runs before anything reads action, screenAction, purchaseSuccess or triggerIdentifier;
        // without arguments those keep their defaults of empty or false.
        readArguments()

        // Page scripts reach the TrackMarketingInterface object under the name "Android".
        getWebView()?.addJavascriptInterface(TrackMarketingInterface(), "Android")
    }

    private fun readArguments() {
        arguments?.let {
            action = it.getString("action", "")
            screenAction = it.getString("screen_action", "")
            purchaseSuccess = it.getBoolean("purchase_success", false)
            triggerIdentifier = it.getString("trigger_identifier", "")
        }
    }

    // ================= URL HANDLING =================

    override fun reload() {
        val appVersion = "app_version=${ApiConfig.APP_VERSION}"
        val currentUri = Uri.parse(getUrl2())
        val param = if (currentUri.query == null) "?$appVersion" else "&$appVersion"

        setUrl(getUrl2() + param)
        // Installing PageClient before loadUrl makes sure this load's start, finish, error and
        // URL-override events go through this fragment.
        getWebView()?.webViewClient = PageClient()
        getWebView()?.loadUrl(getUrl2())
    }

    override fun showPayment(jsonObject: JSONObject) {
        try {
            // Both values are stored before the login check, so a guest who logs in first still
            // has the plan pending for onConfigLoaded; a missing key throws and is only logged.
            planId = jsonObject.getInt("plan_id")
            planAmount = jsonObject.getDouble("plan_amount")

            if (AppHelper.isLoggedIn()) {
                openBuyMembership(planId, planAmount)
            } else {
                AppHelper.openLoginActivity(true, activity, "GoldWebViewPage")
            }
        } catch (e: JSONException) {
            ZCrashLogger.logException(e)
        }
    }

    private fun openBuyMembership(planId: Int, planAmount: Double) {
        val ctx = context ?: return
        val intent = Intent(ctx, BuyGoldMembershipActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("plan_id", planId)
        bundle.putDouble("plan_amount", planAmount)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun handleCloseParam(uri: Uri) {
        // getQueryParameter throws on opaque URIs such as "mailto:x", so only hierarchical ones
        // are inspected.
        if (uri.isHierarchical) {
            val showClose = uri.getQueryParameter("show_close")

            // Only a case-insensitive "false" hides the close control, for example
            // "?show_close=FALSE"; a missing or "true" value leaves hideClose unchanged.
            if (
                !TextUtils.isEmpty(showClose) &&
                "false".equals(showClose, ignoreCase = true)
            ) {
                hideClose = true
                listener?.onCloseRequested()
            }
        }
    }

    // ================= PAGE STATES =================

    override fun onLoading() {
        // Hides the page behind the loading overlay; onConfigLoaded and onSecondaryClick reverse
        // this.
        getWebView()?.visibility = View.GONE
        showLoadingOverlay()
    }

    override fun onConfigLoaded(config: RedConfig?) {

        getWebView()?.visibility = View.VISIBLE
        hideOverlay()

        // Branch order sets priority: a pending event purchase comes first, then the showcase for
        // enabled users, then a pending plan purchase.
        if (eventId > 0) {
            openEventTickets()
        } else if (config != null && config.getIsUserRedEnabled()) {

            // Only a RedWebView host gets the showcase; other hosts get nothing in this branch.
            when (activity) {
                is RedWebView -> {
                    val showcase = config.getRedShowcase()

                    if (showcase != null) {
                        // The config color comes without "#", so "FF5500" becomes "#FF5500"; an
                        // invalid or null value makes parseColor throw, and color_red is used
                        // instead.
                        val color = try {
                            Color.parseColor("#${showcase.actionButtonColor}")
                        } catch (e: Exception) {
                            ZCrashLogger.logException(e)
                            ResourceUtils.getColor(R.color.color_red)
                        }

                        val dialogData = ShowcaseData().apply {
                            setTitle(showcase.showcaseTitle)
                            setMessage(showcase.showcaseDescription)
                            // The dialog button opens the showcase URL in a new RedWebView, and
                            // does nothing when the URL is empty or the fragment is detached.
                            setAction(object : ClickListener {
                                override fun onClick(view: View) {
                                    if (!TextUtils.isEmpty(showcase.url) && context != null) {
                                        startActivity(
                                            RedWebView.createIntent(
                                                context,
                                                WebPageParams(showcase.url)
                                            )
                                        )
                                    }
                                }
                            })
                            setTextColor(color)
                            setActionText(showcase.actionButtonText)
                        }

                        // The dialog is shown only after the banner load calls back, through
                        // BitmapShowcaseCallback into showBitmapDialog.
                        RedBannerLoader.loadBanner(
                            context,
                            BitmapShowcaseCallback(dialogData, this, showcase)
                        )

                    } else {
                        // With no showcase in the config, the host is told to finish.
                        listener?.showFinish()
                    }
                }
            }
        } else if (planId > 0) {
            openBuyMembership(planId, planAmount)
        }
    }

    override fun onSecondaryClick() {
        getWebView()?.visibility = View.VISIBLE
        hideOverlay()
    }

    // ================= SCROLL =================

    override fun onScrolled(dx: Int, dy: Int) {
        listener?.onHeaderScroll(dx, dy)
    }

    // ================= BITMAP DIALOG =================

    internal fun showBitmapDialog(bitmap: Bitmap?, dialogData: ShowcaseData) {
        // A banner that arrives after the fragment is detached is dropped, with no dialog shown.
        val ctx = context ?: return

        val dialog = ShowcaseDialog.show(
            ctx,
            bitmap?.let { BitmapDrawable(ResourceUtils.getResources(), it) },
            dialogData
        )

        // Closing the showcase dialog in any way finishes the host.
        dialog.setOnDismissListener {
            listener?.showFinish()
        }

        dialog.show()
    }

    // ================= PRESENTER =================

    override fun onComplete() {
        // Each completion event replaces the presenter with a new ConfigLoadTask that reports back
        // to this fragment.
        createPresenter()
    }

    private fun createPresenter() {
        presenter = ConfigLoadTask(this)
    }

    // ================= BACK =================

    fun handleBackPressed(): Boolean {

        // Logged on every call, with the current URL as the action, before any branch is chosen.
        EventRequest.builder()
            .setEventName("WebViewBackButtonTapped")
            .setCategory("red")
            .setAction(getUrl2())
            .send()

        // At most one branch runs, in this order; the unlock_visit and close branches only set a
        // result and fall through to return false.
        when {
            "unlock_visit" == action -> {
                // Result code 10 is also what onActivityResult forwards up when a child page
                // returns it.
                activity?.setResult(10)
                AeroBarUtils.clearAeroBar()

                UploadManager.notifyListenersWithFlag(
                    10,
                    AppSettings.getUid(),
                    0,
                    null,
                    0,
                    true,
                    ""
                )
            }

            // This result, RESULT_OK with screen_action "close", is exactly what isCloseResult
            // looks for, so a parent page of this fragment also closes when it gets it.
            !TextUtils.isEmpty(screenAction) && "close".equals(screenAction, true) -> {
                val data = Intent()
                data.putExtra("screen_action", "close")
                activity?.setResult(Activity.RESULT_OK, data)
            }

            purchaseSuccess && context != null -> {
                // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity to the front and
                // removes the screens above it, and the purchase_success extra goes with it.
                val intent = Intent(context, HomeActivity::class.java)
                    .setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                val bundle = Bundle()
                bundle.putBoolean("purchase_success", true)
                intent.putExtras(bundle)
                startActivity(intent)
                return true
            }

            // When the page asked to hide close, back is consumed with no other effect.
            hideClose -> return true
        }

        return false
    }

    // ================= ACTIVITY RESULT =================

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 3 is handled here; other codes reach only the superclass.
        if (requestCode == 3) {
            when {
                // Result 10 is passed up to this fragment's activity before the host is told to
                // finish, so chains of pages unwind with the same code.
                resultCode == 10 -> {
                    activity?.setResult(10)
                    listener?.showFinish()
                }
                // A close result replays a back press, which runs handleBackPressed again for this
                // page.
                isCloseResult(resultCode, data) -> {
                    activity?.onBackPressed()
                }
            }
        }
    }

    /**
     * Matches case-insensitively, so "Close" counts, while a missing, empty or null extra does
     * not.
     */
    private fun isCloseResult(resultCode: Int, data: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK &&
                data != null && data.hasExtra("screen_action") &&
                !TextUtils.isEmpty(data.getStringExtra("screen_action")) &&
                "close".equals(data.getStringExtra("screen_action"), true)
    }

    private fun trackPageLoad(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            if (url!!.contains("webview/gold/coming_soon") ||
                url.contains("webview/red/subscription")
            ) {
                AnalyticsTracker.trackEvent("RedPurchasePageLoaded")
                AnalyticsHelper.trackScreen("RedPlanPageLoaded")
            }
        }
    }

    override fun onDestroy() {
        // Detaching stops the config task from calling back into a destroyed fragment.
        presenter?.detach()
        ListenerRegistry.removeListener(this)
        super.onDestroy()
    }

    // ================= ROUTER =================

    override fun dialPhoneNumber(phoneNumber: Uri) {
        // ACTION_CALL places the call directly and needs the CALL_PHONE permission;
        // onRequestPermissionsResult calls this again after that permission is granted.
        val dialIntent = Intent(Intent.ACTION_CALL).apply {
            data = phoneNumber
        }
        startActivity(dialIntent)
    }

    /**
     * Every page action is logged with the fixed page name and the trigger_identifier argument,
     * which is empty when not supplied.
     */
    override fun onAction(eventName: String) {
        JumboTracker.logEventWithRouter(
            eventName,
            "red_webview_page",
            triggerIdentifier,
            "",
            "button_tap"
        )
    }

    /**
     * Skipped when detached; the result comes back through onActivityResult with the given request
     * code.
     */
    override fun openWebPageWithRequestCode(intentModel: WebPageParams, requestCode: Int) {
        context?.let {
            startActivityForResult(RedWebView.createIntent(it, intentModel), requestCode)
        }
    }

    override fun openWebPage(intentModel: WebPageParams) {
        context?.let {
            startActivity(RedWebView.createIntent(it, intentModel))
        }
    }

    override fun showCancelMembershipResult(title: String, description: String, status: String) {
        // Only a case-insensitive "success" status sends the user home with a cleared task and
        // finishes the host; other statuses leave the click with no effect.
        val clickListener = object : ClickListener {
            override fun onClick(view: View) {
                if ("success".equals(status, true)) {
                    onAction("red_cancel_membership_dialog_closed")
                    startActivity(
                        Intent(activity, HomeActivity::class.java)
                            .setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                    )
                    listener?.showFinish()
                }
            }
        }

        val dialogData = ShowcaseData().apply {
            setTitle(title)
            setMessage(description)
            setActionText(ResourceUtils.getString(R.string.ok))
            setTextColor(ResourceUtils.getColor(R.color.color_red))
            setAction(clickListener)
        }

        // The dialog appears only after the banner image load reports back.
        showBannerDialog(status, dialogData)
    }

    private fun showBannerDialog(status: String, dialogData: ShowcaseData) {
        val ctx = context ?: return

        // The banner is sized to the full screen width at a 513:960 height-to-width ratio, for
        // example 1080 px wide gives (1080 × 513) / 960 = 577.125, truncated to 577 px tall.
        ZImageLoader.load(
            ctx,
            R.drawable.red_banner,
            ViewUtils.getScreenWidth(),
            ((ViewUtils.getScreenWidth() * 513.0f) / 960.0f).toInt(),
            object : ZImageLoader.LoadingListener {
                override fun onLoadingStarted(view: View) {}
                // A failed load still shows the dialog, with a null drawable passed.
                override fun onLoadingFailed(view: View) {
                    createResultDialog(status, dialogData, null)?.show()
                }

                override fun onLoadingComplete(view: View, loadedImage: Bitmap?) {
                    // A completed load with a null bitmap shows no dialog.
                    loadedImage?.let {
                        createResultDialog(
                            status,
                            dialogData,
                            BitmapDrawable(ResourceUtils.getResources(), it)
                        )?.show()
                    }
                }
            }
        )
    }

    override fun showMessage(title: String, description: String) {
        val dialogData = ShowcaseData().apply {
            setTitle(title)
            setMessage(description)
            setActionText(ResourceUtils.getString(R.string.ok))
            setTextColor(ResourceUtils.getColor(R.color.color_red))
            // Both the OK button and any dismissal reload the page, so the message can end in two
            // reloads.
            setAction(object : ClickListener {
                override fun onClick(view: View) {
                    reload()
                }
            })
        }

        RedBannerLoader.loadBanner(
            context,
            object : BitmapCallback {
                override fun onBitmapLoaded(source: Bitmap?) {
                    // A banner that arrives while the activity is finishing is ignored, so no
                    // dialog is attached to a closing window.
                    if (LoginHelper.isActivityFinishing(activity)) {
                        return
                    }

                    context?.let { ctx ->
                        ShowcaseDialog.show(
                            ctx,
                            source?.let { BitmapDrawable(ResourceUtils.getResources(), it) },
                            dialogData
                        ).apply {
                            show()
                            setOnDismissListener { reload() }
                        }
                    }
                }
            }
        )
    }

    private fun createResultDialog(
        status: String,
        dialogData: ShowcaseData,
        bitmapDrawable: Drawable?
    ): Dialog? {
        // Returns null when detached, so callers use ?.show() and skip the dialog.
        val ctx = context ?: return null

        // The drawable shown is always the red_banner resource, whatever bitmapDrawable holds.
        return ShowcaseDialog.show(
            ctx,
            ResourceUtils.getDrawable(R.drawable.red_banner),
            dialogData
        ).apply {
            setOnShowListener(NoOpShowListener)
            // Dismissing with a "success" status also sends the user home with a cleared task,
            // just as the OK button does.
            setOnDismissListener {
                if ("success".equals(status, true)) {
                    onAction("red_cancel_membership_dialog_dismiss")
                    startActivity(
                        Intent(this@GoldWebViewFragment.context, HomeActivity::class.java)
                            .setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                    )
                    listener?.showFinish()
                }
            }
        }
    }

    override fun showFailure(title: String, message: String) {
        // Not cancellable, so the positive button is the only way out, and it always finishes the
        // host.
        CustomDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveText(ResourceUtils.getString(R.string.ok))
            .setListener(object : CustomDialog.DialogListener {
                override fun onPositive(dialog: CustomDialog) {
                    dialog.dismiss()
                    listener?.showFinish()
                }

                override fun onNegative(dialog: CustomDialog) {}
            })
            .show()
            .setCancelable(false)
    }

    override fun openRedChat() {
        context?.let { ChatLauncher.launchChat(it, ChatType.RED) }
    }

    override fun showPartners(title: String) {
        context?.let {
            // The gold partners are the red search, the app's own red_search route
            LoginHelper.openDeeplink(it, "zomato://red_search")
        }
    }

    override fun goBack() {
        listener?.showFinish()
    }

    override fun updatePaymentMethod() {
        context?.let {
            // The source is set on the shared PaymentSession instance before the saved payment
            // methods screen opens.
            val session = PaymentSession.getInstance()
            session.setSource("DELIVERY")
            startActivity(Intent(it, SelectSavedPaymentMethodsActivity::class.java))
        }
    }

    override fun openCustomTab(url: String) {
        UrlOpener.openCustomTab(url, activity, null)
    }

    // ================= PERMISSIONS =================

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Request code 6 is handled here: on a grant the stored number is dialled, and on a denial
        // the first permission is requested again through PermissionDialogs.
        if (requestCode == 6) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dialPhoneNumber(urlRouter.phoneNumber)
            } else if (permissions.isNotEmpty()) {
                PermissionDialogs.requestPermission(
                    PermissionInfo(permissions[0], activity),
                    this,
                    requestCode,
                    true,
                    null
                )
            }
        }
    }

    // ================= PAGE LISTENER =================

    override fun onPageFinished2(view: WebView?, url: String?) {
        // Pages that ended in an error set isPageLoadFailed, so the no-network overlay stays up and
        // the WebView stays hidden.
        if (!isPageLoadFailed()) {
            getWebView()?.visibility = View.VISIBLE
            hideOverlay()

            // A finished load with a null URL is neither tracked nor checked for the show_close
            // parameter.
            url?.let {
                trackPageLoad(it)

                val uri = Uri.parse(url)
                handleCloseParam(uri)
            }
        }
    }

    override fun onPageError(
        errorCode: Int,
        description: CharSequence?,
        failingUrl: String?,
        stackTraceString: String?
    ) {
        // The flag set here is what makes onPageFinished2 keep the page hidden for this load.
        setPageLoadFailed(true)
        showNoNetworkOverlay()
    }

    // ================= Z EVENTS =================

    override fun showZEventsPayment(jsonObject: JSONObject) {
        // If a key is missing, the field before it may already be set and the rest keep their
        // previous values; the flow goes on either way.
        try {
            eventId = jsonObject.getInt("event_id")
            ticketQuantity = jsonObject.getInt("ticket_quantity")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Same pattern as showPayment: eventId is stored first, so after login onConfigLoaded
        // opens the ticket screen.
        if (AppHelper.isLoggedIn()) {
            openEventTickets()
        } else {
            AppHelper.openLoginActivity(true, activity, "GoldWebViewPage")
        }
    }

    private fun openEventTickets() {
        val act = activity ?: return

        // Checked again because onConfigLoaded also calls this, not only the logged-in path of
        // showZEventsPayment.
        if (AppHelper.isLoggedIn()) {
            val intent = Intent(act, BuyEventTicketsActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("event_id", eventId)
            bundle.putInt("ticket_quantity", ticketQuantity)
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            AppHelper.openLoginActivity(
                false,
                act,
                "GoldWebViewEventCartPage"
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // ================= CLIENT =================

    inner class PageClient : WebViewClient() {

        /**
         * Forwards to the fragment first and then logs the start event, with the URL as its
         * category.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            pageListener?.onPageStarted2(view, url, favicon)

            JumboTracker.logEventDefault(
                EventRequest.builder()
                    .setEventName("RedWebViewLoadStarted")
                    .setCategory(url)
                    .build()
            )
        }

        /**
         * The router's answer is returned unchanged: true stops the WebView from loading the URL
         * itself, false lets it load.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return urlRouter.shouldOverrideUrl(url)
        }

        /**
         * onPageFinished2 runs even after an error; the page-load-failed flag decides what it
         * does.
         */
        override fun onPageFinished(view: WebView, url: String) {
            pageListener?.onPageFinished2(view, url)

            JumboTracker.logEventDefault(
                EventRequest.builder()
                    .setEventName("RedWebViewLoadFinished")
                    .setCategory(url)
                    .build()
            )
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)

            // Only errors on URLs accepted by isOwnSiteUrl show the no-network overlay and are
            // logged; other failing URLs are ignored here.
            if (NetworkUtils.isOwnSiteUrl(failingUrl)) {
                pageListener?.onPageError(errorCode, description, failingUrl, "")

                JumboTracker.logEventDefault(
                    EventRequest.builder()
                        .setEventName("RedWebViewError")
                        .setCategory(errorCode.toString())
                        .setAction(description)
                        .setLabel(failingUrl)
                        .setValue("")
                        .build()
                )
            }
        }
    }
}
