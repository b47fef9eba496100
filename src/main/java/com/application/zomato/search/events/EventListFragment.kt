/*
 * Shows a list of events whose data comes from an EventSearchRepository, filtered by the fragment
 * arguments, and is driven by an EventsActivity presenter. onCreate builds the repository and the
 * presenter. When the view is ready, the fragment binds the presenter to the layout, registers it
 * as a location listener, refreshes the data and adds item spacing. The presenter calls back
 * through the EventsView methods to observe results, open events or links, and show the date
 * picker. onDestroy unregisters the presenter, destroys it and clears it, so the order of creation
 * and destruction matters.
 */
package com.application.zomato.search.events

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.databinding.SearchEventsBaseBinding
import com.application.zomato.dateRangePicker.DateRangePickerFragment
import com.application.zomato.dateRangePicker.listeners.DateRangeCallback
import com.application.zomato.newRestaurant.view.SinglePostPage
import com.application.zomato.search.events.repository.EventSearchRepository
import com.application.zomato.search.events.model.DateRange
import com.application.zomato.search.events.model.EventCtlArgs
import com.application.zomato.search.events.model.EventData
import com.application.zomato.search.events.model.EventsResponse
import com.application.zomato.search.events.presentation.EventsActivity
import com.application.zomato.tabbed.location.ConsumerLocationFragment
import com.library.zomato.jumbo2.event.EventInfo
import com.library.zomato.ordering.location.LocationObserverRegistry
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.library.zomato.ordering.webview.WebViewActivity
import com.zomato.commons.common.CleverTapEvent
import com.zomato.commons.common.CleverTapHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.sticky.StickyHeadDecoration
import com.zomato.ui.lib.utils.finishSafely
import com.zomato.ui.lib.utils.getWindowBackgroundColor
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.zdatakit.accessibility.LoginHelper
import java.lang.ref.WeakReference
import java.util.Date

class EventListFragment :
    ConsumerLocationFragment<SearchEventsBaseBinding>(),
    DateRangeCallback,
    EventsActivity.EventsView {

    /**
     * The presenter is set in onCreate and set to null in onDestroy. Every use goes through a
     * null-safe call, so any callback after destruction does nothing.
     */
    private var presenter: EventsActivity? = null
    private var repository: EventSearchRepository? = null

    /**
     * Holds a weak reference to the picker shown by filterByDate, so this field alone does not
     * keep the picker alive; onDatesPreview puts an empty reference back.
     */
    private var dateRangePickerRef: WeakReference<DateRangePickerFragment?> = WeakReference<DateRangePickerFragment?>(null)

    companion object {
        fun newInstance(args: Bundle? = null, showLocationInTitle: Boolean = false): EventListFragment {
            val fragment = EventListFragment()
            // When args is given, that same bundle gets show_location and becomes the arguments,
            // so the caller's bundle is changed too; when args is null, a new empty bundle is used
            // instead.
            val bundle = args ?: Bundle()
            bundle.putBoolean("show_location", showLocationInTitle)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun openRedChat(): String? {
        return ResourceUtils.getString(R.string.icon_font_back)
    }

    override val leftActionClickListener: () -> Boolean
        get() = {
            activity?.finishSafely()
            true
        }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_event_list
    }

    override fun getLeftActionColor(): Int? {
        return ResourceUtils.getColor(R.color.sushi_red_500)
    }

    override fun getFirstActionText(): String? {
        return ""
    }

    override fun getSecondActionText(): String? {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /*
            creating the presenter
         */
        this.presenter = createPresenter()
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        super.onFragmentViewReady(view, savedInstanceState)
        // The window background colour is applied only when both the snippet and its context are
        // present.
        getSnippet()?.context?.let { context ->
            val bgColor = context.getWindowBackgroundColor()
            getSnippet()?.setBackGroundColor(bgColor)
        }

        // onCreate runs before the view is created, so the presenter is already set when the
        // layout is bound to it here.
        binding?.setViewModel(presenter)

        /*
            needed for location changes handling
         */
        presenter?.let { presenter ->
            val locationRegistry = findParentProvider(LocationObserverRegistry::class.java)
            locationRegistry?.addZomatoLocationListener(presenter)
        }

        // Data is refreshed only after the binding and the location listener are in place, so the
        // first result has a bound view.
        presenter?.refreshData()
        setupRecyclerDecoration()
    }

    private fun setupRecyclerDecoration() {
        binding?.recyclerView?.addItemDecoration(
            SpacingDecoration(SpacingProvider())
        )
    }

    private fun createPresenter(): EventsActivity {
        val eventSearchRepository = EventSearchRepository()
        // The filter is built from the fragment arguments, which carry the host's extras, such as
        // ctl_id from EventListActivity.createIntent, together with show_location.
        eventSearchRepository.setFilter(EventCtlArgs(arguments))
        this.repository = eventSearchRepository
        return EventsActivity(this, eventSearchRepository)
    }

    override fun onDestroy() {
        super.onDestroy()
        /*
            needed for location changes handling
         */
        presenter?.let { presenter ->
            val locationRegistry = findParentProvider(LocationObserverRegistry::class.java)
            locationRegistry?.removeZomatoLocationListener(presenter)
        }

        presenter?.onDestroy()
        presenter = null
    }

    override fun onResult(title: String?) {

    }

    /**
     * The list's title text goes where a search result's title goes.
     */
    override fun showSubtitle(text: String) {
        onResult(text)
    }

    override fun onDatesSelected(startDate: Date?, endDate: Date?) {

    }

    override fun getLocationContainer(): FrameLayout? {
        return view?.findViewById(R.id.location_container)
    }

    override fun getSearchSource(): LocationSearchSource {
        return LocationSearchSource.EVENTS
    }

    /*
        EventsView Contracts
     */
    override fun observeData(
        repository: EventSearchRepository,
        observer: Observer<Resource<EventsResponse>>
    ) {
        repository.observeResult(this, observer)
    }

    override fun showLoading() {
        // Showing loading only invalidates the item decorations, so spacing and sticky headers are
        // measured again for the current list.
        binding?.recyclerView?.invalidateItemDecorations()
    }

    override fun openEvent(eventData: EventData) {
        eventData.id
        // Nothing happens, and nothing is tracked, when the event has no restaurant or the
        // fragment is detached or has no context.
        eventData.restaurant?.takeIf { isAdded && context != null }?.let { restaurant ->
            trackEventTapped(eventData.title, eventData.id)
            SinglePostPage.startPostActivity(
                this.getContext(),
                restaurant.id,
                eventData.id.toString(),
                "event",
                true
            )
        }
    }

    override fun onDatesPreview(startDate: Date?, endDate: Date?) {
        presenter?.applyDateFilter(startDate, endDate)
        dateRangePickerRef = WeakReference<DateRangePickerFragment?>(null)
    }

    override fun filterByDate(dateSelection: DateRange) {
        // The start date is always sent, and the end date only when one is set, so a one-day
        // selection gives the picker a list of one date and a range gives it two.
        val list = ArrayList<Date>()
        list.add(dateSelection.startDate)
        dateSelection.endDate?.let { list.add(it) }
        val fragment = DateRangePickerFragment.newInstance(list)
        // Showing the dialog through childFragmentManager ties it to this fragment's lifecycle
        // rather than the activity's.
        fragment.show(this.childFragmentManager, "EventListFragment")
        dateRangePickerRef = WeakReference<DateRangePickerFragment?>(fragment)
    }

    override fun createDecoration(headerType: Int): RecyclerView.ItemDecoration {
        // If the view is already gone, a null container is passed to the sticky header decoration.
        return StickyHeadDecoration(view?.findViewById<StickyHeadContainer>(R.id.sticky_container), headerType, false)
    }

    override fun openLink(deeplink: String) {
        context?.let { context ->
            LoginHelper.openDeeplink(context, deeplink)
        }
    }

    override fun openWebView(url: String) {
        // The WebViewActivity intent gets the app_advertising_policy string as its third argument;
        // nothing opens without a context.
        context?.let { context ->
            val intent = WebViewActivity.createIntent(
                context,
                url,
                ResourceUtils.getString(R.string.app_advertising_policy)
            )
            startActivity(intent)
        }
    }

    /**
     * For positions 0, 1 and 2, position 0 gets an empty configuration that keeps the defaults,
     * while positions 1 and 2 each get sushi_spacing_page_side as bottom spacing.
     */
    class SpacingProvider : SpacingDecoration.SpacingProvider {
        override fun getSpacingConfiguration(singlePosition: Int, view: View, parent: RecyclerView): SpacingConfiguration {
            // every item except the first gets page side spacing below it
            return if (singlePosition != 0) {
                object : SpacingConfiguration {
                    /**
                     * Because this is a getter, the dimension is read again each time the
                     * decoration asks for it.
                     */
                    override val bottomSpacing: Int get() {
                        return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    }
                }
            }
            else {
                object : SpacingConfiguration {}
            }
        }
    }

    /**
     * Sends two separate analytics events for one tap: a named event with the page source and
     * category, and a CleverTap event whose rank is always "0" and which carries the event's title
     * and id.
     */
    private fun trackEventTapped(title: String, eventId: Int) {
        EventInfo.builder().setEventName("event_tapped")
            .setSource("events_page")
            .setCategory("go_out_tab")
            .send()
        val event = OrderAnalyticsTracker.createCleverTapEvent("Events_Tile_Tapped")
            .setPlace("Button_Clicked", CleverTapEvent.eventsTapped as String)
            .addProperty("Button_Rank", "0")
            .addProperty("EventName", title)
            .addProperty("EventId", eventId)
        CleverTapHelper.pushEvent(event)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
