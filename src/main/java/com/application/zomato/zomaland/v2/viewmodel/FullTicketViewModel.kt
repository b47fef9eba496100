/*
 * Turns the single result stream of a FullTicketLoader into several LiveData values for the
 * screen: an overlay state, recycler rows, page title, footer, a ticket flag and a purchase
 * analytics map. Each derived value maps the same getResult() source on its own. All of them
 * except the overlay are null until the status is SUCCESS. TicketCurator builds the rows and does
 * the header checks, while the analytics map is built here from ZLFullTicketCodeData items.
 * retry() only asks the loader to load again, and the derived values change only with what
 * getResult() emits afterwards.
 */
package com.application.zomato.zomaland.v2.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.application.zomato.zomaland.v2.curator.TicketCurator
import com.application.zomato.zomaland.v2.data.ZLFullTicketCodeData
import com.application.zomato.zomaland.v2.data.ZLFullTicketFooter
import com.application.zomato.zomaland.v2.data.ZLTicketInfoHeader
import com.application.zomato.zomaland.v2.data.ZLTicketSectionItem
import com.application.zomato.zomaland.v2.fetch.FullTicketLoader
import com.zomato.commons.network.Resource
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.callbacks.ClickListener

class FullTicketViewModel(private val repository: FullTicketLoader) : ViewModel() {
    /**
     * One overlay instance is changed and emitted again for every status. Fields that a branch
     * does not set keep their earlier values, such as progressBarType after a LOADING pass.
     */
    private val overlay = NitroOverlayData()
    private var mutableOverlay = MutableLiveData<NitroOverlayData>()

    val overlayState: LiveData<NitroOverlayData> =
        Transformations.map(repository.getResult()) {
            with(overlay) {
                when (it.status) {
                    Resource.Status.ERROR -> {
                        overlayType = 1
                        sizeType = 1
                        // Connectivity is read when the error is mapped, so ncvType depends on
                        // whether the device is connected at that moment.
                        ncvType = if (NetworkUtils.isAppNetworkConnected()) 1 else 0
                        // The refresh action on the error view runs the load again through
                        // retry().
                        ncvRefreshClickListener = ClickListener { retry() }
                    }
                    Resource.Status.LOADING -> {
                        overlayType = 2
                        progressBarType = 1
                        sizeType = 1
                    }
                    Resource.Status.SUCCESS -> {
                        overlayType = 0
                    }
                }
            }

            overlay
        }

    val items: LiveData<List<UniversalRvData>?> =
        Transformations.map(repository.getResult()) { result ->
            if (result.status == Resource.Status.SUCCESS) {
                // A SUCCESS with null data or null sectionItems still gives an empty list rather
                // than null, through convertToItems.
                convertToItems(result.data?.sectionItems)
            } else {
                null
            }
        }

    fun retry() {
        repository.load()
    }

    val pageTitle: LiveData<TextData?> =
        Transformations.map(repository.getResult()) { result ->
            if (result.status == Resource.Status.SUCCESS) {
                result.data?.pageTitle?.let { convertPageTitle(it) }
            } else {
                null
            }
        }

    val footer: LiveData<ZLFullTicketFooter?> =
        Transformations.map(repository.getResult()) { result ->
            if (result.status == Resource.Status.SUCCESS) {
                result.data?.footerData
            } else {
                null
            }
        }

    /**
     * The value comes from containsTicket, which only reports whether TicketCurator finds a ticket
     * info header. The header's own paymentSuccess flag is read only by the analytics map.
     */
    val paymentSuccess: LiveData<Boolean?> =
        Transformations.map(repository.getResult()) { result ->
            if (result.status == Resource.Status.SUCCESS) {
                containsTicket(result.data?.sectionItems)
            } else {
                null
            }
        }

    val analytics: LiveData<HashMap<String, Any?>?> =
        Transformations.map(repository.getResult()) { result ->
            if (result.status == Resource.Status.SUCCESS) {
                buildAnalytics(result.data?.sectionItems)
            } else {
                null
            }
        }


    fun convertPageTitle(pageTitle: TextData): TextData {
        return pageTitle
    }

    private fun convertToItems(input: List<ZLTicketSectionItem>?): List<UniversalRvData> {
        return input?.let { TicketCurator.buildRvItems(it) } ?: emptyList()
    }

    private fun containsTicket(input: List<ZLTicketSectionItem>?): Boolean {
        return TicketCurator.containsTicketInfoHeader(input)
    }

    private fun buildAnalytics(itemsData: List<ZLTicketSectionItem>?): HashMap<String, Any?> {
        return buildPurchaseAnalytics(itemsData)
    }

    /**
     * purchase_event is true only when the sections contain a ticket info header and the first
     * such header has paymentSuccess == true. In every other case the map holds only
     * purchase_event = false.
     */
    private fun buildPurchaseAnalytics(itemsData: List<ZLTicketSectionItem>?): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()

        val items = itemsData ?: emptyList<ZLTicketSectionItem>()

        if (TicketCurator.containsTicketInfoHeader(items)) {
            if (hasPaymentSuccess(items)) {
                val contentList = ArrayList<String>()
                val contentIdsList = ArrayList<String>()
                val contentTypeList = ArrayList<String>()
                val priceList = ArrayList<Float>()
                val quantityList = ArrayList<Int>()


                map["purchase_event"] = true

                // The list-valued keys collect values from all ZLFullTicketCodeData items.
                // Single-valued keys such as af_order_id and af_revenue are written again for each
                // item, so the last code item's values remain.
                if (itemsData != null) {
                    for (itemData in itemsData) {
                        if (itemData is ZLFullTicketCodeData) {
                            // A missing eventDate is skipped, so af_content can be shorter than
                            // af_content_id and its positions may not line up with the other
                            // lists.
                            itemData.eventDate?.let { contentList.add(it) }
                            contentIdsList.add(itemData.itemId.toString())
                            contentTypeList.add("Ticket")


                            val quantity = itemData.purchaseQuantity
                            if (quantity != null) {
                                quantityList.add(quantity)
                            }

                            if (quantity != null) {
                                // Price is per unit: a purchaseCost of 300 with quantity 3 adds
                                // 100. With no quantity, neither list grows.
                                itemData.purchaseCost?.let { amount ->
                                    priceList.add(amount / quantity)
                                }
                            }


                         // These writes run inside the loop, so the lists stored here are the same
                         // instances that later items keep adding to.
                         map["af_content"] = contentList
                          map["af_content_id"] = contentIdsList
                          map["af_content_type"] = contentTypeList
                          map["af_currency"] = itemData.currencyUnit
                          map["af_order_id"] = itemData.orderId.toString()
                          map["af_quantity"] = quantityList
                          map["af_price"] = priceList
                          map["af_revenue"] = itemData.purchaseCost
                          map["PaymentMode"] = itemData.paymentMode
                          map["ZomalandCityID"] = itemData.eventCityId
                          map["ZomalandCity"] = itemData.eventCityName
                        }
                    }
                }

            } else {
                map["purchase_event"] = false
            }
        } else {
            map["purchase_event"] = false
        }


        return map
    }

    /**
     * Only the first ZLTicketInfoHeader decides the result. The loop returns on it, and a null or
     * false flag gives false without looking at later headers.
     */
    private fun hasPaymentSuccess(itemsData: List<ZLTicketSectionItem>?): Boolean {
        val items = itemsData ?: emptyList<ZLTicketSectionItem>()

        if (items != null) {
            for (item in items) {
                when (item) {
                    is ZLTicketInfoHeader -> return item.paymentSuccess == true
                }
            }
        }
        return false
    }

}
