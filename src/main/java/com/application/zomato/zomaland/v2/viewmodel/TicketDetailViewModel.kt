/*
 * Drives the ticket detail screen by deriving five LiveData streams from the TicketLoader's single
 * result LiveData: overlay state, page title, list items, a payment success flag and an analytics
 * map. Each stream is a Transformations.map over that result, so while observed it recomputes on
 * every new Resource, and every stream except the overlay yields null unless the status is
 * SUCCESS. Loading starts through retry or the overlay's refresh listener, which both call
 * repository.load, and new results flow back through the same mappings. The analytics map flattens
 * every timeline section item into parallel lists and per-order keys.
 */
package com.application.zomato.zomaland.v2.viewmodel

import android.view.View
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.application.zomato.zomaland.v2.curator.TimelineCurator
import com.application.zomato.zomaland.v2.data.ZLTicketInfoHeader
import com.application.zomato.zomaland.v2.data.ZLTicketTimeline
import com.application.zomato.zomaland.v2.data.ZomalandTicketData
import com.application.zomato.zomaland.v2.fetch.TicketLoader
import com.zomato.commons.network.Resource
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.callbacks.ClickListener

class TicketDetailViewModel(private val repository: TicketLoader) : ViewModel() {
    private val overlay: NitroOverlayData = NitroOverlayData()
    /**
     * Maps each status onto the one shared overlay instance by mutating and returning it, so every
     * emission is the same object in a new configuration.
     */
    private val overlayState: LiveData<NitroOverlayData?> =
        Transformations.map<Resource<ZomalandTicketData>, NitroOverlayData?>(repository.getResult(),
            Function { input: Resource<ZomalandTicketData> ->
                when (input.status) {
                    Resource.Status.SUCCESS -> {
                        overlay.setOverlayType(0)
                        overlay
                    }

                    Resource.Status.ERROR -> {
                        overlay.setOverlayType(1)
                        overlay.setSizeType(1)
                        // The no-content view type depends on connectivity at the moment of
                        // mapping: 1 when the app network is connected, 0 otherwise.
                        overlay.setNcvType(if (NetworkUtils.isAppNetworkConnected()) 1 else 0)
                        // Tapping refresh on the error view reloads through the repository, which
                        // feeds a new Resource back into these mappings.
                        overlay.setNcvRefreshClickListener(object : ClickListener {
                            override fun onClick(v: View?) {
                                repository.load()
                            }
                        })
                        overlay
                    }

                    Resource.Status.LOADING -> {
                        overlay.setOverlayType(2)
                        overlay.setProgressBarType(1)
                        overlay.setSizeType(1)
                        overlay
                    }
                }
            })

    /**
     * Emits null for loading and error states, and for a success without data or title, so
     * observers must handle a missing title.
     */
    private val pageTitle: LiveData<TextData?> =
        Transformations.map<Resource<ZomalandTicketData>, TextData?>(
            repository.getResult(),
            Function { input: Resource<ZomalandTicketData> ->
                var result: TextData? = null
                if (input.status == Resource.Status.SUCCESS) {
                    val data = input.data
                    if (data != null) {
                        val pageTitle = data.pageTitle
                        if (pageTitle != null) {
                            result = resolveTitle(pageTitle)
                        }
                    }
                }
                result
            })

    /**
     * On success the list holds the info header items, if any, followed by the timeline items; a
     * missing timeline still gives a non-null list, possibly empty. Any other status emits null.
     */
    private val items: LiveData<List<UniversalRvData>?> =
        Transformations.map<Resource<ZomalandTicketData>, List<UniversalRvData>?>(
            repository.getResult(),
            Function { input: Resource<ZomalandTicketData> ->
                if (input.status == Resource.Status.SUCCESS) {
                    val result = ArrayList<UniversalRvData>()
                    val data = input.data
                    if (data != null) {
                        val infoHeader = data.infoHeader
                        if (infoHeader != null) {
                            result.addAll(toInfoItems(infoHeader))
                        }
                    }

                    val data1 = input.data
                    val ticketTimelineData: List<ZLTicketTimeline>? =
                        if (data1 != null) data1.ticketTimelineData else null
                    result.addAll(toTimelineItems(ticketTimelineData))
                    result
                } else {
                    null
                }
            })

    /**
     * The flag comes from TimelineCurator.hasInfoHeader on the header, not from the header's
     * paymentSuccess field that the analytics map checks.
     */
    private val paymentSuccess: LiveData<Boolean?> =
        Transformations.map<Resource<ZomalandTicketData>, Boolean?>(
            repository.getResult(),
            Function { input: Resource<ZomalandTicketData> ->
                if (input.status == Resource.Status.SUCCESS) {
                    isPaymentSuccess(if (input.data != null) input.data?.infoHeader else null)
                } else {
                    null
                }
            })

    /**
     * Built again on every success, so each load produces a new map.
     */
    private val analyticsData: LiveData<HashMap<String, Any?>?> =
        Transformations.map<Resource<ZomalandTicketData>, HashMap<String, Any?>?>(
            repository.getResult(),
            Function { input: Resource<ZomalandTicketData> ->
                if (input.status == Resource.Status.SUCCESS) {
                    buildAnalytics(input.data)
                } else {
                    null
                }
            })

    fun getOverlayState(): LiveData<NitroOverlayData?> {
        return overlayState
    }

    fun getPageTitle(): LiveData<TextData?> {
        return pageTitle
    }

    fun getItems(): LiveData<List<UniversalRvData>?> {
        return items
    }

    fun getPaymentSuccess2(): LiveData<Boolean?> {
        return paymentSuccess
    }

    fun getAnalyticsData(): LiveData<HashMap<String, Any?>?> {
        return analyticsData
    }

    fun retry() {
        repository.load()
    }

    /**
     * Returns its argument unchanged, so the shown title is exactly the one in the loaded data.
     */
    fun resolveTitle(pageTitle: TextData): TextData {
        return pageTitle
    }

    /**
     * A null timeline and a null curator result both become an empty list, so the items mapping
     * never adds null.
     */
    private fun toTimelineItems(timeLine: List<ZLTicketTimeline>?): List<UniversalRvData> {
        if (timeLine != null) {
            val result = TimelineCurator.buildTimelineItems(timeLine)
            if (result != null) {
                return result
            }
        }
        return emptyList()
    }

    private fun toInfoItems(header: ZLTicketInfoHeader): List<UniversalRvData> {
        return TimelineCurator.buildHeaderItems(header)
    }

    private fun isPaymentSuccess(header: ZLTicketInfoHeader?): Boolean {
        return TimelineCurator.hasInfoHeader(header)
    }

    private fun buildAnalytics(data: ZomalandTicketData?): HashMap<String, Any?> {
        return buildAnalyticsMap(data)
    }

    /**
     * When payment succeeded, this sets purchase_event to true and walks every section item of
     * every timeline. It appends to parallel lists of titles, item ids, content types, quantities
     * and unit prices; otherwise only purchase_event false is stored. Per-order keys such as
     * af_currency and af_order_id are overwritten for each item, so the map keeps the last item's
     * values.
     */
    private fun buildAnalyticsMap(data: ZomalandTicketData?): HashMap<String, Any?> {
        // Position in prices while the revenue loop walks quantities.
        var i = 0
        val map = HashMap<String, Any?>()

        if (hasPaymentSuccess(data)) {
            val titles: MutableList<String?> = ArrayList<String?>()
            val itemIds: MutableList<String?> = ArrayList<String?>()
            val contentTypes: MutableList<String?> = ArrayList<String?>()
            val prices: MutableList<Float?> = ArrayList<Float?>()
            val quantities: MutableList<Int?> = ArrayList<Int?>()
            var revenue = 0.0

            map.put("purchase_event", true)

            if (data != null) {
                val timelineList = data.ticketTimelineData
                if (timelineList != null) {
                    for (timeline in timelineList) {
                        val sectionItems = timeline.sectionItems
                        if (sectionItems != null) {
                            for (item in sectionItems) {
                                val title = item.title
                                // An item without a title or text is skipped here but still adds
                                // an id and a content type, so titles can be shorter than the
                                // other lists.
                                if (title != null) {
                                    val text = title.text
                                    if (text != null) {
                                        titles.add(text)
                                    }
                                }

                                itemIds.add(item.itemId.toString())
                                contentTypes.add("Ticket")

                                val quantity = item.purchaseQuantity
                                if (quantity != null) {
                                    quantities.add(quantity)
                                }

                                // Unit price is the total cost divided by the purchased quantity
                                val selectedQty = item.purchaseQuantity
                                // Example: purchaseCost 500 with quantity 2 gives a unit price of
                                // 250; no price is added when either value is null.
                                val cost = item.purchaseCost
                                if (selectedQty != null && cost != null) {
                                    prices.add(cost / selectedQty)
                                }

                                val currencyStr = item.currencyUnit
                                map.put("af_currency", currencyStr)

                                val orderId = item.orderId.toString()
                                map.put("af_order_id", orderId)

                                val cityId = item.eventCityId
                                map.put("ZomalandCityID", cityId)

                                val cityName = item.eventCityName
                                map.put("ZomalandCity", cityName)

                                val paymentMode = item.paymentMode
                                map.put("PaymentMode", paymentMode)
                            }
                        }
                    }
                }

                // The lists are stored after the loop, so each holds entries from all timelines
                // together.
                map.put("af_content", titles)
                map.put("af_content_id", itemIds)
                map.put("af_content_type", contentTypes)
                map.put("af_price", prices)
                map.put("af_quantity", quantities)

                // Revenue is the sum of quantity times unit price
                for (q in quantities) {
                    // Pairs the n-th quantity with the n-th price: quantities [2, 1] and prices
                    // [250.0, 100.0] give revenue 2 times 250 plus 1 times 100, which is 600.0.
                    val index = i++
                    revenue = revenue + (q!! * prices.get(index!!)!!)
                }
                // Accumulated as a Double from 0.0, so with no section items the revenue is 0.0.
                map.put("af_revenue", revenue)
            }
        } else {
            map.put("purchase_event", false)
        }

        return map
    }

    /**
     * True only when data and its info header exist and paymentSuccess is true; a null
     * paymentSuccess counts as false.
     */
    private fun hasPaymentSuccess(data: ZomalandTicketData?): Boolean {
        return data != null
                && data.infoHeader != null
                && data.infoHeader?.paymentSuccess ?: false
    }
}
