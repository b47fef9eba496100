/*
 * Starts and hosts the search auto-suggestion screen. The companion builds an intent carrying the
 * keyword, tracking model, filter info, piggyback data and a config flag. onCreate checks that
 * flag, then puts an AutoSuggestionV14Fragment built from the same extras into the content view,
 * at most once.
 */
package com.library.zomato.ordering.searchv14

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.library.zomato.ordering.searchv14.data.AutoSuggestionStateProviderData
import com.library.zomato.ordering.searchv14.data.SearchData
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity
import java.io.Serializable

class AutoSuggestionV14Activity : BaseAppCompactActivity() {

    companion object {
        fun start2(
            context: Context,
            searchKeyword: String?,
            model: TrackingInitModel? = null,
            info: SearchData.StrippedFilterInfo? = null,
            data: AutoSuggestionStateProviderData? = null
        ) {
            context.startActivity(buildIntent(context, searchKeyword, model, info, data))
        }

        fun buildIntent(
            context: Context,
            searchKeyword: String?,
            model: TrackingInitModel? = null,
            info: SearchData.StrippedFilterInfo? = null,
            data: AutoSuggestionStateProviderData? = null
        ): Intent {
            val intent = Intent(context, AutoSuggestionV14Activity::class.java)
            intent.putExtra("KEY_STRIPPED_FILTER_INFO", info)
            intent.putExtra("KEY_SEARCH_KEYWORD", searchKeyword)
            intent.putExtra("KEY_TRACKING_INIT_MODEL", model)
            // onCreate checks only that this key exists, so an intent made without buildIntent
            // ends in an exception.
            intent.putExtra("KEY_CONFIG", true)
            intent.putExtra("KEY_PIGGYBACK_SEARCH_DATA", data)
            return intent
        }


        /**
         * Serializable so it can travel as an intent extra next to the other arguments.
         */
        data class TrackingInitModel(
            val searchID: String? = null,
            val pageType: String? = null,
            val isMap: Boolean = false
        ) : Serializable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An intent with no extras at all fails here with a NullPointerException, before the
        // config check runs.
        val args = intent.extras!!

        if (args.containsKey("KEY_CONFIG")) {
            var fragment = supportFragmentManager.findFragmentByTag(
                "SearchV14AutoSuggestFragment"
            )

            // The fragment is looked up by tag first, so after recreation the restored one is kept
            // and no second copy is added.
            if (fragment !is AutoSuggestionV14Fragment) {
                fragment = AutoSuggestionV14Fragment.newInstance(args)
                supportFragmentManager.beginTransaction().replace(
                    android.R.id.content, fragment,
                    "SearchV14AutoSuggestFragment"
                ).commit()
            }
        } else
            throw IllegalAccessException("You need to start AutoSuggestActivity through start() method only")

    }
}
