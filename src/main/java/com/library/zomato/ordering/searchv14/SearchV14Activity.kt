package com.library.zomato.ordering.searchv14

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.searchv14.data.SearchResultType
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity
import java.util.HashMap

/**
 * Hosts the search results page (SearchV14Fragment, tagged "SearchV14Fragment" as the map page
 * looks it up) with the init model the caller put in the extras.
 */
class SearchV14Activity : BaseAppCompactActivity() {

    companion object {
        /**
         * Extra key shared by both newIntent overloads and onCreate.
         */
        private const val KEY_SEARCH_INITMODEL = "KEY_SEARCH_INITMODEL"
        private const val TAG_SEARCH_FRAGMENT = "SearchV14Fragment"
        private const val TAG_MAP_FRAGMENT = "SearchMapFragment"

        /**
         * The init model travels as a serializable extra; onCreate falls back to a default model
         * when it is missing or of another type.
         */
        fun newIntent(context: Context, initModel: SearchV14Fragment.InitModel): Intent =
            Intent(context, SearchV14Activity::class.java).putExtra(KEY_SEARCH_INITMODEL, initModel)

        /** Search opened by a deeplink: its query parameters go to the request as they are. */
        fun newIntent(context: Context, deeplinkQueryParams: HashMap<String, String>?): Intent =
            newIntent(context, InitModel("", null, deeplinkQueryParams, null, SearchResultType.GENERIC))

        /**
         * A null keyword becomes an empty one.
         */
        fun buildIntent(context: Context, searchKeyword: String?): Intent =
            newIntent(context, InitModel(searchKeyword ?: "", null, null, null, SearchResultType.GENERIC))
    }

    /** The fragment's init model under the name the activity's callers use. */
    class InitModel(
        searchKeyword: String?,
        queryParams: HashMap<String, String>?,
        deeplinkQueryParams: HashMap<String, String>?,
        filterInfo: SearchData.StrippedFilterInfo?,
        searchType: SearchResultType
    ) : SearchV14Fragment.InitModel(searchKeyword, queryParams, deeplinkQueryParams, filterInfo, searchType)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment under its tag.
        if (supportFragmentManager.findFragmentByTag(TAG_SEARCH_FRAGMENT) !is SearchV14Fragment) {
            val initModel = intent.getSerializableExtra(KEY_SEARCH_INITMODEL) as? SearchV14Fragment.InitModel
                ?: SearchV14Fragment.InitModel()
            // The map page lies under the results page (the toggles look each other up by tag); its
            // list stays off screen until the results page hands it the search.
            val mapInitModel = SearchMapFragment.InitModel(initModel.searchKeyword, initModel.queryParams,
                initModel.deeplinkQueryParams, initModel.filterInfo, initModel.searchType, fetchResultsInitially = false)
            val transaction = supportFragmentManager.beginTransaction()
            // A map fragment already restored under its tag is reused, not added a second time.
            if (supportFragmentManager.findFragmentByTag(TAG_MAP_FRAGMENT) == null) {
                // Added before the results page, so the results page lies above it in the same
                // container.
                transaction.add(android.R.id.content, SearchMapFragment.create(mapInitModel), TAG_MAP_FRAGMENT)
            }
            // Both adds go in one transaction and appear together; commit() runs it
            // asynchronously, not at once.
            transaction.add(
                android.R.id.content, SearchV14Fragment.newInstance(initModel), TAG_SEARCH_FRAGMENT
            ).commit()
        }
    }
}
