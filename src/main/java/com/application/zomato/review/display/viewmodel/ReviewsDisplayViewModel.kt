package com.application.zomato.review.display.viewmodel

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.review.display.helpers.ReviewListMapper
import com.application.zomato.review.display.managers.ReviewSearchManager
import com.application.zomato.review.display.model.ReviewApiResponseModel
import com.application.zomato.review.display.model.SearchableTag
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.library.zomato.ordering.searchv14.viewholder.FilterPillViewHolder
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.ReviewTag

/**
 * A restaurant's reviews, a page at a time, filtered by the rail's filter pills ("post keys"),
 * the picked tags and a keyword. The launch extras give the first tag ("SELECTED_TAG"), the
 * keyword ("SEARCH_KEYWORD") and the applied filter keys ("CURRENT_FILTERS"). Any change of the
 * filters reloads from the first page; the server's postback parameters fetch the next page.
 */
class ReviewsDisplayViewModel(
    private val resId: Int,
    bundle: Bundle?,
    private val interaction: ReviewListInteraction?
) : ViewModel(), ReviewListViewModel, FilterPillViewHolder.PillListener, ReviewSearchManager.ReviewsCallback {

    interface ReviewListInteraction {
        fun getContext2(): Context?
    }

    class ReviewViewModelFactory(
        private val resId: Int,
        private val bundle: Bundle?,
        private val interaction: ReviewListInteraction?
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ReviewsDisplayViewModel(resId, bundle, interaction) as T
    }

    /** True while a first page loads, false once it has come or failed. */
    val progressLiveData = MutableLiveData<Boolean>()
    /**
     * Set only by next-page requests. STARTED is set when one is sent and ERROR when it fails.
     */
    val loadMoreStateLiveData = MutableLiveData<UniversalAdapter.LoadMoreRequestState>()
    /** True when a first page came without reviews or failed. */
    val emptyLiveData = MutableLiveData<Boolean>()
    /** (main bottom bar shown, secondary bottom bar shown) */
    val pagingStateLiveData = MutableLiveData<Pair<Boolean, Boolean>>()
    /** (rows, appended to the rows shown) */
    val reviewsLiveData = MutableLiveData<Pair<List<UniversalRvData>, Boolean>>()
    /** (filter pills, whether the list changed rather than only their applied states) */
    val filterItemsLiveData = MutableLiveData<Pair<List<UniversalRvData>, Boolean>>()

    /**
     * Editing this list directly does not reload. Use setSelectedTags or addTag for that.
     */
    val selectedTags: ArrayList<SearchableTag> = ArrayList()
    /**
     * Insertion-ordered and deduplicated, so an applied key counts once and keeps its place.
     */
    private val selectedKeys = LinkedHashSet<String>()
    private val keyword: String? = bundle?.getString("SEARCH_KEYWORD")
    private val searchManager = ReviewSearchManager(resId, bundle, this)
    private val rows = ArrayList<UniversalRvData>()
    private var filters: List<FilterObject.FilterItem>? = null
    private var postbackParams: String? = null
    /**
     * loading stops loadMore from sending a second request. appending records whether the answer
     * due belongs to a next page.
     */
    private var loading = false
    private var appending = false

    var restaurant: RestaurantCompact? = null
        private set

    var hasMore: Boolean = false
        private set

    /**
     * An extra of the wrong type is ignored, and non-string entries in the filter list are
     * skipped.
     */
    init {
        (bundle?.getSerializable("SELECTED_TAG") as? ReviewTag)?.let { selectedTags.add(SearchableTag(it)) }
        (bundle?.getSerializable("CURRENT_FILTERS") as? Collection<*>)?.forEach { if (it is String) selectedKeys.add(it) }
    }

    /**
     * Forgets the cursor first, so the request starts from the first page even if a next page was
     * pending.
     */
    fun reload() {
        postbackParams = null
        hasMore = false
        progressLiveData.value = true
        search(false)
    }

    fun loadMore() {
        // Nothing is asked without a further page, or while a request is still out.
        if (!hasMore || loading) return
        loadMoreStateLiveData.value = UniversalAdapter.LoadMoreRequestState.STARTED
        search(true)
    }

    private fun search(append: Boolean) {
        loading = true
        appending = append
        // With no keys, tags or keyword, the manager is told to run the default search.
        val isDefaultSearch = selectedKeys.isEmpty() && selectedTags.isEmpty() && keyword.isNullOrEmpty()
        // The cursor goes only with a next page, so a first page is always sent without one.
        searchManager.search(selectedKeys, selectedTags, if (append) postbackParams else null, keyword, isDefaultSearch)
    }

    override fun onReviewsLoaded(reviewResponse: ReviewApiResponseModel) {
        loading = false
        // A response without restaurant info keeps the restaurant already held.
        reviewResponse.restaurantInfo?.let { restaurant = it }
        // A missing hasMore counts as no further page.
        hasMore = reviewResponse.hasMore == true
        postbackParams = reviewResponse.postBackParams
        // The second argument is true only when these items follow rows already shown.
        val items = ReviewListMapper.buildReviewItems(reviewResponse.results ?: emptyList(), appending && rows.isNotEmpty())
        // A first page replaces the rows, while a next page adds to them.
        if (!appending) rows.clear()
        rows.addAll(items)
        progressLiveData.value = false
        emptyLiveData.value = rows.isEmpty()
        // Only the new items go out, with the append flag. On a first page they are the whole
        // list.
        reviewsLiveData.value = Pair(items, appending)
        // Pills are re-marked from the kept keys, overwriting the server's flags. A response
        // without a rail keeps the old pills.
        reviewResponse.filterInfo?.railFilters?.let { rail ->
            rail.forEach { it.isApplied = selectedKeys.contains(it.key) }
            filters = rail
            filterItemsLiveData.value = Pair(pills(), true)
        }
    }

    override fun onFailure2() {
        loading = false
        progressLiveData.value = false
        // A failed next page keeps the rows and only flags the footer. A failed first page shows
        // the empty state with the main bottom bar.
        if (appending) {
            loadMoreStateLiveData.value = UniversalAdapter.LoadMoreRequestState.ERROR
        } else {
            emptyLiveData.value = true
            pagingStateLiveData.value = Pair(true, false)
        }
    }

    /**
     * Drops the row at the position, as the review details screen asks when a review is deleted.
     */
    fun removeReview(position: Int) {
        // Out-of-range positions are ignored. Observers get a copy, never the live list.
        if (position < 0 || position >= rows.size) return
        rows.removeAt(position)
        reviewsLiveData.value = Pair(ArrayList(rows), false)
    }

    /**
     * A review's comments changed on its details screen; the rows are handed out again so the
     * social rows re-read their reviews.
     */
    fun updateCommentCount(count: Int, isEnabled: Boolean) {
        // With no rows there is nothing to rebind. Otherwise a copy of every row goes out as a
        // replacement.
        if (rows.isEmpty()) return
        reviewsLiveData.value = Pair(ArrayList(rows), false)
    }

    fun setSelectedTags(tags: ArrayList<SearchableTag>) {
        // Replaces the whole selection and reloads, even if nothing changed.
        selectedTags.clear()
        selectedTags.addAll(tags)
        reload()
    }

    fun addTag(tag: ReviewTag) {
        // Tags are matched by post key, so a tag that is already picked neither duplicates nor
        // reloads.
        if (selectedTags.none { it.postKey == tag.postKey }) {
            selectedTags.add(SearchableTag(tag))
            reload()
        }
    }

    /**
     * The filter keys and the picked tags' post keys that the list is filtered by.
     */
    fun getSelectedKeys(): Set<String> {
        // Returns a copy that leaves out tags without a post key. For example, key {a} plus a tag
        // with post key b gives {a, b}.
        val keys = LinkedHashSet(selectedKeys)
        selectedTags.forEach { tag -> tag.postKey?.let { keys.add(it) } }
        return keys
    }

    override fun onFilterItemApplied(item: FilterObject.FilterItem) {
        // A pill without a key filters nothing, and it loses its applied mark when the next rail
        // arrives.
        item.key?.let { selectedKeys.add(it) }
        item.isApplied = true
        // Sent before the reload so the tap shows at once. false means only the applied states
        // changed.
        filterItemsLiveData.value = Pair(pills(), false)
        reload()
    }

    override fun onFilterItemRemoved(item: FilterObject.FilterItem) {
        item.key?.let { selectedKeys.remove(it) }
        item.isApplied = false
        filterItemsLiveData.value = Pair(pills(), false)
        reload()
    }

    /**
     * No pills until a response brings a rail.
     */
    private fun pills(): List<UniversalRvData> = filters?.map { PillRenderer.PillData(it) } ?: emptyList()

    override fun onParentModelClicked(parentModelId: String?) {
    }

    override fun getRetryClickListener(): View.OnClickListener = View.OnClickListener { reload() }

    override fun clearAllFilters() {
        selectedKeys.clear()
        selectedTags.clear()
        // Unmarked here because the rail is rebuilt only when a response brings one.
        filters?.forEach { it.isApplied = false }
        filterItemsLiveData.value = Pair(pills(), false)
        reload()
    }
}
