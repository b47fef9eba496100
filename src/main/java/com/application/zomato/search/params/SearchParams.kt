/*
 * Holds the inputs of a search screen: type, query, title, source, table finder data, filter data,
 * suggestion and tracking strings. The secondary constructor reads each value out of a Bundle
 * using the companion keys. Most keys are var, so whatever value they hold when the constructor
 * runs is the one used for lookup. The remaining companion constants are shared tags, labels and
 * keys for the search screens.
 */
package com.application.zomato.search.params

import android.os.Bundle
import com.application.zomato.search.nitrosearchsuggestions.model.data.model.SearchSuggestion
import com.library.zomato.ordering.nitro.tabbed.filter.data.FilterData
import com.zomato.android.book.models.TableFinderData

class SearchParams(
    private val type: String? = "",
    private val query: String? = "",
    private val title: String? = "",
    private val source: String? = "",
    private val tableFinderData: TableFinderData? = null,
    private var filterData: FilterData? = null,
    private var secondaryFilterData: FilterData? = null,
    private var searchSuggestion: SearchSuggestion? = null,
    private val searchParams: String? = "",
    private val surgeAdsSource: String? = "",
    private val triggerPage: String? = "",
    private val triggerIdentifier: String? = "",
    private val genericParams: String? = "",
    private val entityId: Int? = null,
    private val entityType: String? = null
) {

    companion object {
        var typeKey = "type"
        var queryKey = "search_query"
        var titleKey = "search_title"
        var sourceKey = "BUNDLE_KEY_SOURCE"
        var tableFinderKey = "TABLE_FINDER_INFO"
        var filterDataKey = "BUNDLE_KEY_FILTER_DATA"
        var suggestionKey = "BUNDLE_KEY_SEARCH_SUGGESTION "
        var searchParamsKey = "EXTRA_SEARCH_PARAMS"
        const val IS_NEARBY_KEY = "IS_NEARBY"

        /* unique tags and keys */
        const val SEARCH_SUGG_FRAGMENT_TAG_NAME = "SEARCH_SUGG_FRAGMENT_TAG"
        const val REQUEST_CODE = 100
        const val SEARCH_LABEL = "Search"
        const val NEARBY_LABEL = "Nearby"
        const val CATEGORY_FILTER = "category=7"
        const val BOOK_A_TABLE_LABEL = "book a table"
        const val RESTAURANT_LIST_FRAGMENT_TAG = "RESTAURANT_LIST_FRAGMENT"
        const val MAP_FRAGMENT_TAG = "MAP_FRAGMENT"
        const val MAP_FILTERS_KEY = "BUNDLE_KEY_MAP_FILTERS"
        const val TR_FLOW_KEY = "from_tr_flow"
    }

    /**
     * With a null bundle, every argument is null, because the explicit null overrides the
     * empty-string defaults. With a non-null bundle, a missing string key falls back to the given
     * default, and a missing entity_id becomes 0 rather than null. The title is trimmed, so "
     * Cafe " becomes "Cafe".
     */
    constructor(bundle: Bundle?) : this(
        type = bundle?.getString(typeKey, ""),
        query = bundle?.getString(queryKey, ""),
        title = bundle?.getString(titleKey)?.trim(),
        source = bundle?.getString(sourceKey),
        tableFinderData = bundle?.getSerializable(tableFinderKey) as? TableFinderData,
        filterData = bundle?.getSerializable(filterDataKey) as? FilterData,
        secondaryFilterData = bundle?.getSerializable(filterDataKey) as? FilterData,
        searchSuggestion = bundle?.getSerializable(suggestionKey) as? SearchSuggestion,
        searchParams = bundle?.getString(searchParamsKey, ""),
        surgeAdsSource = bundle?.getString("SURGE_ADS_SOURCE", ""),
        triggerPage = bundle?.getString("trigger_page", ""),
        triggerIdentifier = bundle?.getString("trigger_identifier", ""),
        genericParams = bundle?.getString("generic_params", ""),
        entityId = bundle?.getInt("entity_id", 0),
        entityType = bundle?.getString("entity_type", "")
    )


}
