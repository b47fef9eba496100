/*
 * Drives a paged event list: a repository publishes Resource<EventsResponse> states to
 * resourceObserver, and handleResource turns them into overlays or a rebuilt item list. View
 * callbacks such as event taps, banner taps, retry, location change and the date filter feed back
 * into the repository. Observation is registered in init only when both the view and the
 * repository are present. The first time attachTo gets a RecyclerView, it adds decorations and a
 * scroll listener. Near the end of the list, maybeAddFooter either fetches more or appends a
 * disclaimer footer, and itemTracker is rebound whenever rows are rebuilt or the date filter
 * changes.
 */
package com.application.zomato.search.events.presentation

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.models.DeeplinkImageData
import com.application.zomato.search.SearchCallback
import com.application.zomato.search.events.repository.EventSearchRepository
import com.application.zomato.search.events.model.DateRange
import com.application.zomato.search.events.model.DateRangeItem
import com.application.zomato.search.events.model.EventCtl
import com.application.zomato.search.events.model.EventCtlHorizontalRvData
import com.application.zomato.search.events.model.EventData
import com.application.zomato.search.events.model.EventsResponse
import com.application.zomato.tracking2.AnalyticsTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.ordering.location.ZomatoLocationUpdateListener
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZLogger
import com.zomato.commons.network.Resource
import com.zomato.ui.android.blurtext.model.BlurTextData
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerView.SpacingItemDecoration
import com.zomato.ui.android.simpleRvActivity.RecyclerViewOverlayViewModel
import java.util.ArrayList
import java.util.Date

class EventsActivity(
    private val view: EventsView?,
    private val dataSource: EventSearchRepository?
) : RecyclerViewOverlayViewModel<EventsAdapter>(),
    EventsAdapter.EventsAdapterListener,
    ZomatoLocationUpdateListener {

    /**
     * Keeps decorations and the scroll listener from being added again when attachTo runs more
     * than once.
     */
    private var attached = false

    private val resourceObserver = object : Observer<Resource<EventsResponse>> {
        override fun onChanged(resourceResource: Resource<EventsResponse>?) {
            handleResource(resourceResource)
        }
    }

    /**
     * Rebound with the current date range by buildItems and by applyDateFilter.
     */
    private val itemTracker: DatePickerViewModel = DatePickerViewModel(this)

    init {
        if (dataSource != null && view != null) {
            view.observeData(dataSource, resourceObserver)
        }
    }

    override fun createAdapter2(): EventsAdapter {
        return createPresenter()
    }

    fun getView() :EventsView? = view

    fun refreshData() {
        dataSource?.refresh()
    }

    protected fun createPresenter(): EventsAdapter {
        return EventsAdapter(this)
    }

    override fun attachTo(rv: RecyclerView?) {
        super.attachTo(rv)
        if (rv != null) {
            if (!attached) {
                for (decoration in createDecorations()) {
                    rv.addItemDecoration(decoration)
                }
                attached = true
                // Asks for more data once the list is scrolled close to its end
                rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // Set after a load is posted. Any scroll event that does not post, including
                    // one within the threshold while this flag is set, clears it again.
                    private var loadRequested = false
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val lm = recyclerView.layoutManager
                        if (lm is LinearLayoutManager) {
                            val itemCount = lm.itemCount
                            // Example: with 20 items and position 16 the last one visible, 20 <=
                            // 20 holds, so a load is requested; with position 15 visible, 20 <= 19
                            // fails.
                            if (!loadRequested && itemCount <= lm.findLastVisibleItemPosition() + 4) {
                                // Posted instead of run directly, so the adapter is only changed
                                // after the current scroll callback has returned.
                                recyclerView.post(Runnable {
                                    maybeAddFooter()
                                })
                                loadRequested = true
                            } else {
                                loadRequested = false
                            }
                        }
                    }
                })
            }
        }
    }

    override fun onEventSelected(event: EventData) {
        view?.openEvent(event)
    }

    /**
     * Row order: the horizontal collection strip (only when ctls is non-empty), then a date-range
     * row whenever a repository exists, then the events. A null response yields an empty list.
     */
    private fun buildItems(response: EventsResponse?): ArrayList<RvItem> {
        val items = ArrayList<RvItem>()

        ZLogger.logInfo("footer_test", "curate list size = ${response?.getEvents()?.size ?: 0}")

        if (response != null) {
            val flags = response.ctls
            if (flags != null && flags.isNotEmpty()) {
                items.add(EventCtlHorizontalRvData(flags, 127))
            }

            dataSource?.let {
                items.add(DateRangeItem(it.getDateSelection()))
                // Binds a separate DateRangeItem, built from the same selection, to the date
                // picker model.
                itemTracker.bindItem(DateRangeItem(it.getDateSelection()))
            }

            response.getEvents()?.let {
                items.addAll(it)
            }
        }
        return items
    }

    /**
     * Replaces every row, so any footer added earlier is dropped. A non-null but empty events list
     * also shows the secondary no-connection overlay with type 2; a null list does not.
     */
    private fun onEventsLoaded(response: EventsResponse?) {
        val items = buildItems(response)
        (adapter as EventsAdapter).replaceItems(items)
        if (response?.getEvents()?.isEmpty() == true) {
            showSecondaryNoConnectionOverlay(2)
        }

        response?.ctlTitle?.let {
            view?.onResult(it)
        }
    }

    /**
     * SpacingItemDecoration is always added; the view's decoration, built with 1025, is added only
     * when a view exists.
     */
    private fun createDecorations(): ArrayList<RecyclerView.ItemDecoration> {
        val decorations = ArrayList<RecyclerView.ItemDecoration>()
        decorations.add(SpacingItemDecoration())
        view?.let {
            decorations.add(it.createDecoration(1025))
        }
        return decorations
    }

    override fun onPreUnlock(){
        dataSource?.getDateSelection()?.let {
            view?.filterByDate(it)
        }
    }

    override fun onImageClicked(model: DeeplinkImageData) {
        model.deeplink?.let {
            view?.openLink(it)
        }

        // For a model that is not an EventCtl, tracking gets null metadata and the event is sent
        // with empty category and action strings.
        AnalyticsTracker.trackJadClick((model as? EventCtl)?.adsMetaDeta)

        EventRequest.builder()
                .setEventName("collection_tap")
                .setCategory((model as? EventCtl)?.ctlId?.toString() ?: "")
                .setAction((model as? EventCtl)?.ctlName ?: "")
                .send()
    }

    /**
     * Without a start date, the range is built from the current date alone and end is ignored. The
     * repository gets the new selection and is refreshed before the picker is rebound.
     */
    fun applyDateFilter(start: Date?, end: Date?) {
        (start?.let { DateRange(start, end) } ?: DateRange(Date()))
            .let {
                dataSource?.setDateSelection(it)?.refresh()
                itemTracker.bindItem(DateRangeItem(it))
            }
    }

    /**
     * Acts only when the repository's status is SUCCESS, so scrolling while a load is running or
     * after an error requests nothing. With more data available it refetches; otherwise it adds a
     * footer only if the last result holds at least one event.
     */
    private fun maybeAddFooter() {
        (dataSource?.takeIf { it.getStatus() == Resource.Status.SUCCESS })
            ?.let { dataSource ->
                ZLogger.logInfo("footer_test", "more data available = ${dataSource.isAvailable()}")
                if (dataSource.isAvailable()) {
                    dataSource.refetch()
                } else {
                    dataSource.resultData?.let {
                        it.getEvents()
                    }?.run {
                        if (this.isNotEmpty()) {
                            addFooter()
                        }
                    }
                }
            }
    }

    /**
     * Returns early when the last row has type 999; otherwise appends a BlurTextData built from
     * the disclaimer, its URL and the advertising policy strings.
     */
    private fun addFooter() {
        ZLogger.logInfo("footer_test", "add footer view")

        val item = lastItem
        if (item != null && (item.type == 999)) {
            return
        }

        ZLogger.logInfo("footer_test", "item found")
        (adapter as EventsAdapter).addItem(
            BlurTextData(
                ResourceUtils.getString(R.string.app_home_disclaimer),
                ResourceUtils.getString(R.string.app_home_disclaimer_url),
                ResourceUtils.getString(R.string.app_advertising_policy)
            )
        )
    }

    /**
     * Null for an empty adapter; otherwise the row at itemCount - 1.
     */
    private val lastItem: RvItem?
        get() {
            if ((adapter as EventsAdapter).itemCount == 0) return null
            val lastItemPosition = (adapter as EventsAdapter).itemCount - 1
            return (adapter as EventsAdapter).getItemOrNull(lastItemPosition) as RvItem?
        }

    /**
     * Overlay type 1 refreshes the repository and any other type refetches; a null overlay only
     * gets the superclass handling.
     */
    override fun onRetryClicked(overlayData: NitroOverlayData?) {
        super.onRetryClicked(overlayData)
        if (overlayData != null) {
            when (overlayData.overlayType) {
                1 -> {
                    dataSource?.refresh()
                }
                else ->
                    dataSource?.refetch()
            }
        }
    }

    fun onResult(result: String?) {
        result?.let {
            view?.showSubtitle(it)
        }
    }

    /**
     * The footer's link opens in a web view.
     */
    override fun onLinkClick(url: String?) {
        url?.let { view?.openWebView(it) }
    }

    /**
     * Any new location refreshes the repository, whose new state arrives through resourceObserver.
     */
    override fun onLocationSelected(location: ZomatoLocation) {
        dataSource?.refresh()
    }

    fun getItemTracker(): DatePickerViewModel = itemTracker

    /**
     * A null resource is ignored. SUCCESS clears the overlays and rebuilds the list. LOADING and
     * ERROR pick the full-screen state when the resource holds no events, and the secondary state
     * when it already holds some, so the rows already shown stay visible.
     */
    private fun handleResource(model: Resource<EventsResponse>?) {
        if (model != null) {
            when (model.status) {
                Resource.Status.SUCCESS -> {
                    ZLogger.logInfo("footer_test", "success")
                    hideOverlay()
                    removeTrailingOverlay()
                    view?.showLoading()
                    onEventsLoaded(model.data)
                }
                Resource.Status.LOADING -> {
                    ZLogger.logInfo("footer_test", "loading")
                    if (model.data?.getEvents().isNullOrEmpty()) {
                        showLoading3()
                    } else {
                        showSecondaryLoading()
                    }
                }
                Resource.Status.ERROR -> {
                    ZLogger.logInfo("footer_test", "error")
                    if (model.data?.getEvents().isNullOrEmpty()) {
                        showNoConnectionOverlay(1)
                    } else {
                        showSecondaryNoConnectionOverlay(1)
                    }
                }
            }
        }
    }

    interface EventsView : SearchCallback {
        fun observeData(repository: EventSearchRepository, observer: Observer<Resource<EventsResponse>>)
        fun openEvent(event: EventData)
        fun showLoading()
        fun filterByDate(dateSelection: DateRange)
        fun createDecoration(range: Int): RecyclerView.ItemDecoration
        fun showSubtitle(text: String)
        fun openLink(link: String)
        fun openWebView(url: String)
    }

    companion object
}
