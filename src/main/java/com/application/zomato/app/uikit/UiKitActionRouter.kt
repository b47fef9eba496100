/*
 * Turns UI-kit action items into navigation, login prompts, a logout dialog or background API
 * calls. Callers enter through handleActionItem, which holds auth-gated actions until the user is
 * logged in and then hands them to routeAction. routeAction gives a deeplink priority over the
 * action type string, then sends each known type to a private opener. Most openers log a
 * JumboTracker tap event and then start an activity through launchIntent, which decides on the
 * task flag from findActivity. The object keeps no state of its own, so calls need no particular
 * order.
 */
package com.application.zomato.app.uikit

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.application.zomato.R
import com.application.zomato.activities.AboutUsActivity
import com.application.zomato.activities.ShowLeaderboard
import com.application.zomato.app.AppHelper
import com.application.zomato.app.DynamicUrlApi
import com.application.zomato.feedback.FeedbackPage
import com.application.zomato.gold.history.GoldHistoryActivity
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.main.LogoutHelper
import com.application.zomato.red.nitro.goldRating.GoldFeedbackConfig
import com.application.zomato.red.nitro.goldRating.GoldRatingActivity
import com.application.zomato.review.drafts.view.ReviewDraftsActivity
import com.application.zomato.settings.activities.SettingsActivity
import com.application.zomato.startup.AppSettings
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.tracking2.AnalyticsTracker
import com.application.zomato.user.usermanager.UserManager
import com.application.zomato.zomatoPay.success.models.ZomatoPayGoldRatingActionData
import com.google.gson.reflect.TypeToken
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.loginless.ContextAccessor
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.Strings
import com.zomato.commons.helpers.orEmpty
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.ResponseParser
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.library.payments.analytics.PaymentAnalytics
import com.zomato.library.paymentskit.ZomatoPaymentKit
import com.zomato.library.paymentskit.model.PaymentRequestParams
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.tooltip.TooltipHelper
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.ApiActionData
import com.zomato.ui.lib.data.action.AuthActionData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.UrlBrowserActionData
import com.zomato.zdatakit.accessibility.LoginHelper
import java.util.Locale
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object UiKitActionRouter {

    /**
     * Exposed as a static method for Java callers; it returns the same activity lookup that the
     * router uses internally, or null when the context yields none.
     */
    @JvmStatic
    fun getActivity(context: Context): Activity? {
        return findActivity(context)
    }

    /**
     * Public entry point for every action item; only AuthActionData is treated specially here, and
     * everything else goes straight to routeAction.
     */
    @JvmStatic
    fun handleActionItem(
        context: Context,
        actionItemData: ActionItemData
    ) {
        val actionData = actionItemData.actionData
        if (actionData is AuthActionData) {
            val successAction = actionData.successAction

            // When logged in, the success action goes to routeAction rather than back through this
            // method, so a nested AuthActionData inside it is dispatched by its action type and
            // not checked for login again.
            if (AppHelper.isLoggedIn()) {
                successAction?.also { routeAction(it, context) }
            } else {
                // Logged-out users with a pending success action wait on the context; if the
                // context is not a ContextAccessor, the safe cast yields null and the action is
                // silently dropped without opening a login screen.
                if (successAction != null) {
                    // Retries the success action once the loginless flow has authenticated the user
                    (context as? ContextAccessor)?.withContext {
                        // The recursive call re-checks login state, so a success action that is
                        // itself an AuthActionData is unwrapped again on the next pass.
                        handleActionItem(context, successAction)
                    }
                } else {
                    startLoginFlow(context, "order_authentication")
                }
            }
        } else {
            routeAction(actionItemData, context)
        }
    }

    /**
     * Dispatches a non-auth action: a DeeplinkActionData wins even if an actionType is also set,
     * and an unknown or null actionType does nothing.
     */
    private fun routeAction(
        data: ActionItemData,
        context: Context
    ) {
        val actionData = data.actionData
        if (actionData is DeeplinkActionData) {
            // A deeplink payload with a null url is ignored rather than falling through to the
            // actionType branch.
            actionData.url?.let {
                LoginHelper.openDeeplink(
                    context,
                    it
                )
            }
        } else if (data.actionType != null) {
            when (data.actionType) {
                "open_address_book" -> openAddressBook(context)
                "open_about" -> openAboutUs(context)
                "app_rating" -> openAppRating(context)
                "open_feedback" -> openFeedback(context)
                "open_payments_settings" -> openPaymentsSettings(context)
                "open_language_settings" -> openLanguageSettings(context)
                "open_settings" -> openSettings(context)
                "open_review_drafts" -> openReviewDrafts(context)
                "open_gold_unlocks" -> openGoldHistory(context)
                "open_leader_board" -> openLeaderboard(context)
                "auth" -> startLoginFlow(context, "order_authentication")
                "logout" -> showLogoutDialog(context)
                "url_in_browser" -> openUrlInBrowser(context, data)
                "navigate_to_home" -> openHome(context)
                "gold_rating" -> openGoldRating(context, data)
                "api" -> {
                    // If the payload is not ApiActionData, null is passed on and callApiAction
                    // fires no request.
                    val apiData = actionData as? ApiActionData
                    callApiAction(apiData)
                }
                else -> {
                }
            }
        }

    }

    /**
     * Sends a fire-and-forget request built from the action's url and params; the method returns
     * before the request finishes, and neither outcome reaches the caller.
     */
    private fun callApiAction(apiActionData: ApiActionData?) {

        val type = object : TypeToken<Map<String, String>>() {}.type
        val gson = ResponseParser.getGson()
        // Params must be a JSON object whose values are all strings, because the TypeToken fixes
        // the target type as Map<String, String>; parsing happens before the url check, so a
        // malformed params string fails even when no request would be sent.
        val paramsMap = gson.fromJson<Map<String, String>>(
            apiActionData?.params.orEmpty(),
            type
        )

        // A null payload, or a null or blank url, skips the network call entirely.
        if (!apiActionData?.url.isNullOrBlank() && apiActionData != null) {
            val api =
                RetrofitServiceFactory.create(DynamicUrlApi::class.java)
            // The url arrives encoded, so it is decoded before Retrofit sees it, and the parsed
            // map is passed as the request params.
            val call = api.fetchUrl(
                Strings.urlDecode(apiActionData.url.orEmpty()),
                paramsMap
            )
            // The response of the action call is not used
            call.enqueue(object : Callback<Any> {
                override fun onFailure(
                    call: Call<Any>,
                    t: Throwable
                ) {
                }

                override fun onResponse(
                    call: Call<Any>,
                    response: Response<Any>
                ) {
                }
            })
        }

    }

    private fun openHome(context: Context) {
        val intent = Intent(
            context,
            HomeActivity::class.java
        )
        // CLEAR_TOP plus SINGLE_TOP reuses a HomeActivity already on the back stack and removes
        // the screens above it, instead of stacking a second home screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        launchIntent(context, intent)
    }

    private fun openLeaderboard(context: Context) {
        JumboTracker.logEventWithRouter(
            "tapped_leaderboard",
            "home_tab",
            "hamburger_menu",
            "",
            "button_tap"
        )
        launchIntent(
            context,
            Intent(
                context,
                ShowLeaderboard::class.java
            )
        )

    }

    private fun openUrlInBrowser(
        context: Context,
        data: ActionItemData
    ) {
        val browserData = data.actionData as? UrlBrowserActionData
        // Only UrlBrowserActionData carries a browser url; any other payload, or a null url,
        // returns without launching anything.
        val url = browserData?.url ?: return
        launchIntent(
            context,
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
        )
    }

    private fun startLoginFlow(
        context: Context,
        source: String
    ) {
        // Login can only be opened from an activity, so a context with no activity makes this a
        // no-op.
        findActivity(context)?.also { AppHelper.openLoginActivity(false, it, source) }
    }

    private fun openLanguageSettings(context: Context) {
        launchIntent(
            context,
            Intent(Settings.ACTION_LOCALE_SETTINGS)
        )
    }

    private fun openReviewDrafts(context: Context) {
        // Drafts belong to a user, so logged-out users are sent to login with a drafts-specific
        // source instead of the drafts screen.
        if (AppHelper.isLoggedIn()) {
            JumboTracker.logEventWithRouter(
                "tapped_draft",
                "home_tab",
                "hamburger_menu",
                "",
                "button_tap"
            )
            launchIntent(
                context,
                Intent(
                    context,
                    ReviewDraftsActivity::class.java
                )
            )
        } else {
            findActivity(context)?.also {
                AppHelper.openLoginActivity(
                    false,
                    it,
                    "OrderReviewDraftClick"
                )
            }
        }
    }

    private fun showLogoutDialog(context: Context) {
        JumboTracker.logEventWithRouter(
            "tapped_logout",
            "home_tab",
            "more_option_hamburger_menu",
            "",
            "button_tap"
        )
        // Button labels come from string resources, and the cancel label is upper-cased with the
        // device locale.
        CustomDialog.Builder(context)
            .setMessage(ResourceUtils.getString(R.string.log_out_label_zomato))
            .setPositiveText(ResourceUtils.getString(R.string.log_out_zomato))
            .setNegativeText(
                ResourceUtils.getString(R.string.cancel)
                    .uppercase(Locale.getDefault())
            )
            .setListener(object : CustomDialog.DialogListener {
                override fun onPositive(zCustomDialog: CustomDialog) {
                    // The dialog is dismissed before logout runs, so it does not stay on screen
                    // above an activity that is about to finish.
                    zCustomDialog.dismiss()
                    val activity = getActivity(context)

                    if (activity != null) {
                        LogoutHelper.logout(
                            activity,
                            null
                        )

                        // No user left after logout: send the user back to the login screen
                        if (AppSettings.getInt(
                                "uid",
                                0
                            ) == 0
                        ) {
                            val intent = ZomatoActivity.createIntent(
                                activity,
                                "Logout"
                            )
                            intent.putExtra(
                                "fromSplash",
                                true
                            )
                            activity.startActivity(intent)
                        }

                        // The current activity finishes after every confirmed logout, whether or
                        // not a login screen was started.
                        activity.finish()
                    }
                }

                override fun onNegative(zCustomDialog: CustomDialog) {
                    zCustomDialog.dismiss()
                }
            })
            .show()
    }

    private fun openSettings(context: Context) {
        JumboTracker.logEventWithRouter(
            "Settings_page",
            "home_tab",
            "more_option_hamburger_menu",
            "",
            "button_tap"
        )
        val intent = Intent(
            context,
            SettingsActivity::class.java
        )
        // The trigger_page extra tells the settings screen that it was opened from the home page.
        intent.putExtra(
            "trigger_page",
            "home_page"
        )
        launchIntent(context, intent)

    }

    private fun openGoldHistory(context: Context) {
        JumboTracker.logEventWithRouter(
            "zomato_red_visits_tapped",
            "home_tab",
            "red_purchase_hamburger_menu",
            "",
            "button_tap"
        )

        // Two trackers record this tap: the Jumbo router event and a separate AnalyticsTracker
        // event.
        AnalyticsTracker.trackEvent("RedAccountPageVisitHistoryTapped")
        launchIntent(
            context,
            Intent(
                context,
                GoldHistoryActivity::class.java
            )
        )
    }

    private fun openPaymentsSettings(context: Context) {
        JumboTracker.logEventWithRouter(
            "tapped_payments",
            "home_tab",
            "hamburger_menu",
            "",
            "button_tap"
        )
        // Manage payments needs an activity both to build the payment kit and to start the screen,
        // so nothing happens, not even the login prompt, when no activity is found.
        findActivity(context)?.also { activity ->

            if (AppHelper.isLoggedIn()) {
                PaymentAnalytics.trackManagePaymentOptionsTapped()

                // The request params take their country id from OrderUtils, while the
                // PaymentMethodRequest below takes it from LocationKit.
                val paymentRequestParams = PaymentRequestParams(
                    "DELIVERY",
                    OrderUtils.getCurrentCountryId().toString()
                )
                val paymentKit =
                    ZomatoPaymentKit(
                        activity,
                        paymentRequestParams
                    )
                val countryId = LocationKit.getCountryId().toString()
                // The screen is started directly on the activity rather than through launchIntent,
                // so no new-task flag is ever added here.
                activity.startActivity(
                    paymentKit.getManagePaymentsIntent(
                        context,
                        PaymentMethodRequest(
                            null,
                            countryId,
                            UserManager.getUserData().value?.phone ?: "",
                            null,
                            null,
                            null,
                            null,
                            UserManager.getUserData().value?.email ?: "",
                            "1"
                        )
                    )
                )
            } else {
                AppHelper.openLoginActivity(
                    false,
                    activity,
                    "OrderPayment"
                )

            }

        }

    }


    private fun openFeedback(context: Context) {
        JumboTracker.logEventWithRouter(
            "tapped_feedback",
            "home_tab",
            "hamburger_menu",
            "",
            "button_tap"
        )
        // The extra is added after newIntent builds the intent, so it travels alongside whatever
        // that factory already set.
        val intent = FeedbackPage.newIntent(
            context,
            2
        )

        intent.putExtra(
            "trigger_page",
            "home_page"
        )
        launchIntent(context, intent)

    }

    private fun openAppRating(context: Context) {
        // A tap here logs two events: one on home_page directly and one on account_tab through
        // trackTap.
        JumboTracker.logEventWithRouter(
            "rate_us",
            "home_page",
            "hamburger_menu",
            "",
            "button_tap"
        )
        trackTap(
            "tapped_rate_us",
            ""
        )
        // Opening a market: URI throws ActivityNotFoundException on devices with no app that
        // handles that scheme; that case and any other exception are logged rather than crashing
        // the caller.
        try {
            launchIntent(
                context,
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.example.app")
                )
            )
        } catch (e: ActivityNotFoundException) {
            ZCrashLogger.logException(e)
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }

    }

    private fun openAboutUs(context: Context) {
        JumboTracker.logEventWithRouter(
            "tapped_about",
            "home_tab",
            "more_option_hamburger_menu",
            "",
            "button_tap"
        )
        launchIntent(
            context,
            Intent(
                context,
                AboutUsActivity::class.java
            )
        )
    }

    private fun openAddressBook(context: Context) {
        JumboTracker.logEventWithRouter(
            "tapped_address_book",
            "home_tab",
            "online_orders_hamburger_menu",
            "",
            "button_tap"
        )
        // Address navigation goes to the ordering SDK, so launchIntent and its task flag logic are
        // not applied here.
        OrderSDK.openAddresses(context)
    }

    private fun openGoldRating(
        context: Context,
        data: ActionItemData
    ) {
        // A missing payload or a missing visit_id opens nothing, because the rating config can
        // only be built from a visit id.
        val actionData = data.actionData as? ZomatoPayGoldRatingActionData
        actionData?.let {

            it.visit_id?.let { visitId ->
                val goldFeedbackConfig = GoldFeedbackConfig.createVisitRatingConfig(
                    visitId
                )
                // The rating is optional and only pre-fills the screen; when it is null, the
                // config keeps whatever createVisitRatingConfig set.
                actionData.rating?.let { rating ->
                    goldFeedbackConfig.preFilledRating = rating
                }
                GoldRatingActivity.start(
                    context,
                    goldFeedbackConfig
                )
            }
        }


    }


    /**
     * Logs a tap under the account_tab page and reports any tracker exception to the crash logger
     * instead of throwing it.
     */
    private fun trackTap(
        type: String,
        clickSource: String
    ) {
        try {
            JumboTracker.logEventWithRouter(
                type,
                "account_tab",
                clickSource,
                "",
                "button_tap"
            )
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }

    }


    // Without an activity the context needs a new task to start an activity
    private fun launchIntent(
        context: Context,
        intent: Intent
    ) {
        // The flag is added to the caller's intent object itself, so the same intent keeps
        // NEW_TASK if it is reused.
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Every activity check in this router goes through this lookup, so its null result decides
     * both the NEW_TASK flag and whether login and payments open at all.
     */
    private fun findActivity(context: Context) = TooltipHelper.getLoginActivity(context)

}
