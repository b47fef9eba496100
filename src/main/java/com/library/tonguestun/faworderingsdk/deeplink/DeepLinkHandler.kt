/*
 * Turns deep-link strings into Android intents. isFawUri decides whether a string belongs to the
 * SDK by comparing its scheme with FoodAtWorkSDK.deepLinkScheme and its host with "faw".
 * buildIntent then maps the first path segment to an activity class, and createActivityIntent adds
 * the extras that buildExtras derives from the same segments, plus an optional "fw_source" string.
 * Links that do not qualify go to openExternal, which fires a generic ACTION_VIEW intent. All
 * members sit in a companion object, so calls share no state.
 */
package com.library.tonguestun.faworderingsdk.deeplink

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.feedback.FeedbackActivity
import com.library.tonguestun.faworderingsdk.menu.MenuActivity
import com.library.tonguestun.faworderingsdk.myorders.FwOrderHistoryActivity
import com.library.tonguestun.faworderingsdk.orderstatus.OrderStatusActivity
import com.library.tonguestun.faworderingsdk.personalinfo.view.CapturePersonalInfoActivity
import com.library.tonguestun.faworderingsdk.pin.SetPinActivity
import com.library.tonguestun.faworderingsdk.qrcode.activity.GenerateQRActivity
import com.library.tonguestun.faworderingsdk.qrcode.activity.PageType
import com.library.tonguestun.faworderingsdk.refercompany.view.ReferCompanyActivity
import com.library.tonguestun.faworderingsdk.support.SupportActivity
import com.library.tonguestun.faworderingsdk.user.view.FwUserProfileActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import java.net.MalformedURLException
import java.net.URI

open class DeepLinkHandler {

    companion object {

        fun isFawUri(uriString: String): Boolean {
            val parsedUri = parseUri(uriString)
            return parsedUri != null && parsedUri.scheme == FoodAtWorkSDK.deepLinkScheme && parsedUri.host != null && parsedUri.host == "faw"
        }

        /**
         * Compares ignoring case, so "FAW" and "Faw" both match.
         */
        fun isFawHost(hostName: String): Boolean {
            return hostName.equals("faw", true)
        }

        /**
         * Parses with android.net.Uri rather than parseUri. It returns null when the path has no
         * segments or when the first segment is not one of the listed keys. For ".../faw/order/42"
         * the segments are ["order", "42"], which gives an OrderStatusActivity intent carrying
         * ORDER_ID_BUNDLE_KEY "42".
         */
        fun buildIntent(context: Context?, uriString: String, source: String?): Intent? {
            val deeplinkUri = Uri.parse(uriString)
            var intent: Intent? = null
            if (deeplinkUri.pathSegments.size > 0) {
                val path = deeplinkUri.pathSegments
                // "qrcode" and "rf" both open GenerateQRActivity and differ only in the PageType
                // that buildExtras adds. "pin" and "profile" pass no source, so their intents
                // never carry "fw_source".
                intent = when (path[0]) {
                    "counter" -> createActivityIntent(context, MenuActivity::class.java, path, source)
                    "order" -> createActivityIntent(context, OrderStatusActivity::class.java, path,source)
                    "oh" -> createActivityIntent(context, FwOrderHistoryActivity::class.java, path,source)
                    "support" -> createActivityIntent(context, SupportActivity::class.java, path,source)
                    "qrcode" -> createActivityIntent(context, GenerateQRActivity::class.java, path,source)
                    "contact" -> createActivityIntent(context, FeedbackActivity::class.java, path, source)
                    "rc" -> createActivityIntent(context, ReferCompanyActivity::class.java, path, source)
                    "rf" -> createActivityIntent(context, GenerateQRActivity::class.java, path, source)
                    "pi" -> createActivityIntent(context, CapturePersonalInfoActivity::class.java, path, source)
                    "pin" -> createActivityIntent(context, SetPinActivity::class.java, path)
                    "profile" -> createActivityIntent(context, FwUserProfileActivity::class.java, path)
                    else -> null
                }
            }
            return intent
        }

        /**
         * Builds an explicit intent for the given class, even when context is null. Extras come
         * from buildExtras using the same segments, and "fw_source" is added only for a non-null
         * source.
         */
        fun <T> createActivityIntent(context: Context?, deeplinkActivityClass: Class<T>, pathSegments: List<String>, source: String? = null): Intent {
            val deeplinkIntent = Intent(context, deeplinkActivityClass)
            val extras = buildExtras(pathSegments)
            if (extras != null) {
                deeplinkIntent.putExtras(extras)
            }
            if (source != null) {
                deeplinkIntent.putExtra("fw_source", source)

            }
            return deeplinkIntent
        }

        fun buildExtras(pathSegments: List<String>): Bundle? {
            var extras: Bundle? = null
            // Keyed on the first segment, which buildIntent has already checked exists. For
            // "order" and "counter", the second segment is read as the id, so those links need at
            // least two segments. Every other key returns null, and createActivityIntent then
            // skips putExtras.
            when (pathSegments[0]) {
                "qrcode" -> {
                    extras = Bundle()
                    extras.putSerializable("PAGE_TYPE_BUNDLE_KEY", PageType.OFFLINE_RECHARGE)
                }

                "rf" -> {
                    extras = Bundle()
                    extras.putSerializable("PAGE_TYPE_BUNDLE_KEY", PageType.REFER_FRIENDS)
                }
                "order" -> {
                    extras = Bundle()
                    extras.putSerializable("ORDER_ID_BUNDLE_KEY", pathSegments[1])
                }
                "contact" -> {
                    extras = Bundle()
                    // The title is resolved from string resources through ResourceUtils each time
                    // extras are built.
                    extras.putSerializable("TITLE_BUNDLE_KEY", ResourceUtils.getString(R.string.Contact_us))
                }
                "counter" ->{
                    extras = Bundle()
                    extras.putSerializable("COUNTER_ID_BUNDLE_KEY", pathSegments[1])
                }
            }
            return extras
        }

        /**
         * Does nothing for a null or empty string. Otherwise the system picks any activity that
         * handles the URI, and an ActivityNotFoundException is logged through ZCrashLogger instead
         * of being thrown. With a null context nothing starts and nothing is logged.
         */
        fun openExternal(context: Context?, deeplink: String?) {
            if (!TextUtils.isEmpty(deeplink)) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
                    context?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    ZCrashLogger.logException(e)
                }
            }
        }

        /**
         * URI.create reports syntax errors as IllegalArgumentException, which is caught here so
         * that callers get null. For example, "a b" contains an illegal space and yields null.
         */
        fun parseUri(uriString: String): URI? {
            var urI: URI? = null
            try {
                urI = URI.create(uriString)
            } catch (e: IllegalArgumentException) {
                // an unparsable URI is reported as null
            }catch (mue: MalformedURLException){
                // an unparsable URI is reported as null
            }
            return urI

        }
    }
}
