/*
 * Turns pay deep links into intents for the cart or success screens, starts those screens
 * directly, and supplies amount formatting helpers. buildIntentFromUri reads path segments and
 * query parameters, picks one of the two private intent builders, and returns null when the link
 * is unrecognised or lacks a required id. The two DecimalFormat instances live in the companion
 * object and are shared by every caller.
 */
package com.application.zomato.zomatoPay

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.application.zomato.app.AppHelper
import com.application.zomato.startup.AppSettings
import com.application.zomato.zomatoPay.cartPage.data.ZomatoPayCartRepositoryImpl
import com.application.zomato.zomatoPay.cartPage.data.models.ExtraData
import com.application.zomato.zomatoPay.cartPage.view.ZomatoPayCartActivity
import com.application.zomato.zomatoPay.cartPage.view.ZomatoPayCartFragment
import com.application.zomato.zomatoPay.success.ZomatoPaySuccessActivity
import com.application.zomato.zomatoPay.success.ZomatoPaySuccessStarter
import com.zomato.ui.lib.utils.getOrNull
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class ZomatoPayUtils {

    companion object {

        /**
         * Both patterns keep at most two fraction digits and truncate with FLOOR, so 1234.567
         * becomes 1234.56 before grouping; symbols come from the default locale when the class
         * loads.
         */
        private val indianFormat = DecimalFormat("##,##,##0.##", DecimalFormatSymbols.getInstance() )
            .apply { roundingMode = RoundingMode.FLOOR }
        private val amountFormat = DecimalFormat("###,###,##0.##", DecimalFormatSymbols.getInstance() )
            .apply { roundingMode = RoundingMode.FLOOR }

        fun buildIntentFromUri(context: Context, uri: Uri): Intent? {

            // Missing segments become empty strings, so a short path falls through to the null
            // branch instead of throwing.
            var host = uri.pathSegments.getOrNull(0) ?: ""
            var source = uri.pathSegments.getOrNull(1) ?: ""


            val resId = uri.getQueryParameter("res_id")
            val searchId = uri.getQueryParameter("previous_search_id") ?: ""

            var id: Int? = null
            // id is set only when res_id passes the integer check; otherwise it stays null and a
            // restaurant link yields no intent.
            if (AppHelper.isInteger(resId)) {
                id = (resId ?: "0").toInt()
            }

            // For "pay" links the target screen is the second path segment
            if(host == "pay") {
                host = source
            }

            return when (host) {
                "restaurant" -> {
                    if (id != null) {
                        buildCartIntent(context, id, searchId)
                    } else {
                        null
                    }
                }

                "success" -> {
                    val orderId = uri.getQueryParameter("order_id")
                    // This shadows the path-segment source, so the success screen gets the query
                    // parameter, which may be null.
                    val source = uri.getQueryParameter("source")
                    if (orderId != null) {
                        buildSuccessIntent(context, orderId, source)
                    } else {
                        null
                    }
                }

                else -> {
                    null
                }
            }
        }

        /**
         * Starts the cart screen through the same builder as a restaurant deep link, with no check
         * on resId.
         */
        fun startCartForRestaurant(context: Context, resId: Int, searchId: String) {
            context.startActivity(buildCartIntent(context, resId, searchId))
        }

        fun isCartTourShown(): Boolean {
            return AppSettings.getBoolean("zomato_pay_cart_tour_shown", false)
        }

        fun startPaymentSuccess(context: Context, orderId: String?, source: String?) {
            // A null order id is passed on as an empty string, whereas a deep link missing
            // order_id produces no intent at all.
            context.startActivity(buildSuccessIntent(context, orderId ?: "", source))
        }

        /**
         * A null roundOff gives a fresh default-locale DecimalFormat, 0 gives indianFormat, and
         * any other value gives amountFormat. The non-null cases return shared instances, so
         * changing one affects every later caller.
         */
        fun getDecimalFormat(roundOff: Int?): DecimalFormat {
            return if (roundOff != null) {
                if(roundOff == 0) {
                    indianFormat
                } else {
                    amountFormat
                }
            } else {
                DecimalFormat()
            }
        }

        /**
         * With currency "Rs", separator " " and affix "prefix", amount "100" gives "Rs 100"; any
         * other affix gives "100 Rs". A null extraData leaves the amount unchanged.
         */
        fun formatAmountWithCurrency(amount: String, extraData: ExtraData?): String {
            return if (isPrefix(extraData?.currencyAffix)) {
                "${extraData?.currency ?: ""}${extraData?.currencySeparator ?: ""}$amount"
            } else {
                "$amount${extraData?.currencySeparator ?: ""}${extraData?.currency ?: ""}"
            }
        }

        fun isPrefix(currencyAffix: String?): Boolean {
            // Surrounding spaces and case are ignored, so " Prefix " matches; null never matches,
            // so suffix placement is the default.
            return currencyAffix?.trim()?.lowercase(Locale.getDefault()) == "prefix"
        }

        /**
         * The ids are nested twice, first as repository starter data and then inside the
         * fragment's starter data.
         */
        private fun buildCartIntent(context: Context, resId: Int, searchId: String): Intent {
            val innerData = ZomatoPayCartRepositoryImpl.StarterData(
                resId = resId,
                searchId = searchId
            )
            return ZomatoPayCartActivity.createIntent(context, ZomatoPayCartFragment.StarterData(
                repositoryStarterData = innerData
            ))
        }

        private fun buildSuccessIntent(context: Context, orderId: String, source: String?): Intent {
            return ZomatoPaySuccessActivity.createIntent(
                context, ZomatoPaySuccessStarter(
                    orderId = orderId,
                    source = source
                )
            )
        }
    }
}
