/*
 * Turns the order-status response held by the repository into a flat list of RecyclerView row data
 * for the order-detail sheet, and handles the sheet's action button. loadItems reads the value
 * already cached in repository.orderStatusLiveData rather than requesting one, and publishes the
 * built list through items. For each food counter, buildItems emits a counter-info row, a status
 * title framed by inset dividers, one row per food item, and spacers. It then adds the order-level
 * rows: totals, the order number, an optional paid-with row, an optional action button and a
 * bottom spacer. onAction, the button listener callback, either cancels the order or fetches the
 * invoice and logs an analytics event.
 */
package com.library.tonguestun.faworderingsdk.orderdetail

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.baseclasses.MultipleCounterStatus
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel2
import com.library.tonguestun.faworderingsdk.cart.rv.items.carttotal.SnippetCartTotalData
import com.library.tonguestun.faworderingsdk.orderstatus.OrderStatusViewModel
import com.library.tonguestun.faworderingsdk.orderstatus.OrderStatusViewModel2
import com.library.tonguestun.faworderingsdk.orderstatus.model.ActionDetails
import com.library.tonguestun.faworderingsdk.orderstatus.model.OrderDetails2
import com.library.tonguestun.faworderingsdk.orderstatus.model.OrderResponse
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorData
import com.library.tonguestun.faworderingsdk.viewrender.snippetextbutton.SnippetTextButtonData
import com.library.tonguestun.faworderingsdk.viewrender.snippetextbutton.SnippetTextButtonViewModel
import com.library.tonguestun.faworderingsdk.viewrender.snippetimagetext.SnippetImageTextData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.SnippetTwoTextData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class OrderDetailViewModel(
    private val repository: OrderStatusViewModel
) : BaseViewModel2(), SnippetTextButtonViewModel.SnippetTextButtonListener {

    /**
     * The private setter means only this class can swap the LiveData instance. Assigning its value
     * with .value must happen on the main thread.
     */
    var items = MutableLiveData<List<UniversalRvData>>()
        private set
    val cancelEvent = SingleLiveEvent<String>()

    fun isCancelable(): Boolean {
        return true
    }

    fun getTitle(): String {
        return ResourceUtils.getString(R.string.order_details)
    }

    fun loadItems() {
        // If the repository has no response yet, value is null and an empty list is published, so
        // the sheet shows no rows until loadItems runs again.
        val value: Resource<OrderResponse>? = repository.orderStatusLiveData.value
        items.value = buildItems(value?.data)
    }

    fun resetCancelEvent() {
        cancelEvent.clear()
    }

    /**
     * A null response yields an empty list. Every row is appended in display order, because the
     * adapter shows the list as it is.
     */
    private fun buildItems(response: OrderResponse?): MutableList<UniversalRvData> {
        val items = mutableListOf<UniversalRvData>()

        if (response != null) {
            // One location string is shared by every counter's info row. It becomes empty when
            // absent.
            val location: String = response.data?.attributes?.location.orEmpty()

            response.data?.attributes?.foodCounters?.data?.forEachIndexed { i, foodCounters ->
                items.add(OrderStatusViewModel2.OrderItemMapper.buildCounterInfo(foodCounters.attributes?.image.orEmpty(),
                    foodCounters.attributes?.name.orEmpty(), location))

                // This divider and the one after the title are identical: inset by the base
                // spacing on both ends, divider_height tall, grey_200. Together they frame the
                // status title.
                items.add( ViewSeperatorData (
                                       marginData = MarginData(
                                          endMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                                          startMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                                       ),
                                       separatorHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.divider_height),
                                       separatorBackground = ResourceUtils.getDrawable(R.color.sushi_grey_200)))

                items.add(buildTitleRow(foodCounters.attributes?.statusText?.text))

                items.add(ViewSeperatorData (
                                       marginData = MarginData(
                                       endMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                                       startMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                                       ),
                                       separatorHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.divider_height),
                                       separatorBackground = ResourceUtils.getDrawable(R.color.sushi_grey_200)))

                // k is compared against the size of the list being iterated, so the second
                // argument is 0 for every item except the last, which gets the base spacing
                // offset. With 3 items, indices 0 and 1 get 0 and index 2 gets the spacing.
                foodCounters.attributes?.foodItems?.data?.forEachIndexed { k, foodItem ->
                    if ( k < foodCounters.attributes!!.foodItems!!.data!!.size - 1) {
                        items.add(OrderStatusViewModel2.OrderItemMapper.buildOrderItemDetail(foodItem, 0))
                    } else {
                        items.add(OrderStatusViewModel2.OrderItemMapper.buildOrderItemDetail(foodItem, ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)))
                    }
                }

                // A white spacer always closes each counter's block of items.
                items.add(ViewSeperatorData (
                                       separatorBackground = ResourceUtils.getDrawable(R.color.sushi_white),
                                       separatorHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)))

                // The grey_100 gap goes only between counters. With 2 counters it follows the
                // first (i = 0) but not the second (i = 1).
                if(i < response.data!!.attributes!!.foodCounters!!.data!!.size - 1 ){
                    items.add(ViewSeperatorData (
                                           separatorBackground = ResourceUtils.getDrawable(R.color.sushi_grey_100),
                                           separatorHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)))
                }
            }

            // Half-dp grey_300 lines sit above and below the totals row.
            items.add(ViewSeperatorData (
                                   separatorBackground = ResourceUtils.getDrawable(R.color.sushi_grey_300),
                                   separatorHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.half_dp)))
            items.add(buildCartTotal(response.data?.attributes))
            items.add(ViewSeperatorData(
                                   separatorBackground = ResourceUtils.getDrawable(R.color.sushi_grey_300),
                                   separatorHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.half_dp)))
            items.add(buildOrderNumberRow(response.data?.attributes?.orderId))
            // The paid-with row is omitted when no payment-mode image URL is present.
            buildPaidWithRow(response.data?.attributes?.paymentModeImageUrl)?.let { items.add(it) }
            // The button row exists only when the response carries availableActionDetails.
            response.data?.attributes?.availableActionDetails?.let { items.add(buildButton(it)) }
            // A white spacer 60 units tall ends the list.
            items.add(ViewSeperatorData (
                                   separatorBackground = ResourceUtils.getDrawable(R.color.sushi_white),
                                   separatorHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.size_60)))
        }

        return items
    }

    /**
     * Only the subtotal is defaulted to empty. Tax, refund and grand total pass through as they
     * are, so when details is null all three are null.
     */
    private fun buildCartTotal(details: OrderDetails2?): SnippetCartTotalData {
        val totalMrp = details?.orderTotals?.basePrice.orEmpty()
        val totalTax = details?.orderTotals?.totalTax
        val refund = details?.orderTotals?.refund
        val grandTotal = details?.orderTotals?.grandTotal

        return SnippetCartTotalData(
            subTotal = totalMrp,
            taxes = totalTax,
            refundAmount = refund,
            grandTotal = grandTotal,
        )
    }

    /**
     * key carries the action's name unchanged and may be null. Missing text fields become empty
     * strings.
     */
    private fun buildButton(actionDetails: ActionDetails): SnippetTextButtonData {
        return SnippetTextButtonData(
            title = actionDetails.infoText.orEmpty(),
            buttonText = actionDetails.buttonText.orEmpty(),
            key = actionDetails.name
        )
    }

    private fun buildOrderNumberRow(id: String?): SnippetTwoTextData {
        // The label is uppercased with the default locale. The id is passed through even when
        // null.
        return SnippetTwoTextData(
            title = ZTextData.create(
                type = 11,
                text = ResourceUtils.getString(R.string.order_number).toUpperCase(),
                colorResId = R.color.sushi_grey_500
            ),
            subTitle = ZTextData.create(
                type = 13,
                text = id,
                colorResId = R.color.sushi_black
            ),
            padding = PaddingData(
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            ),
            background = ResourceUtils.getDrawable(R.color.sushi_white)
        )
    }

    /**
     * The status text from the counter is shown as is, null included.
     */
    private fun buildTitleRow(title: String?): SnippetTwoTextData {
        return SnippetTwoTextData(
            title = ZTextData.create(
                type = 22,
                text = title,
                colorResId = R.color.sushi_black
            ),
            padding = PaddingData(
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            ),
            background = ResourceUtils.getDrawable(R.color.sushi_white)
        )
    }

    private fun buildPaidWithRow(mode: String?): SnippetImageTextData? {
        // TextUtils.isEmpty is true for both null and "", so the mode!! below cannot be null when
        // reached.
        if (TextUtils.isEmpty(mode)) return null

        return SnippetImageTextData(
            title = ZTextData.create(
                type = 11,
                text = ResourceUtils.getString(R.string.paid_with),
                colorResId = R.color.sushi_grey_500
            ),
            imageUrl = mode!!,
            background = ResourceUtils.getDrawable(R.color.sushi_grey_100),
            padding = PaddingData(topPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base))
        )
    }

    /**
     * when compares with equals, so only a value equal to the string "cancel_order" cancels. Any
     * other value, null included, fetches the invoice and logs the email-bill click.
     */
    override fun onAction(data: Any?) {
        when (data) {
            "cancel_order" -> {
                repository.cancelOrder()
            }
            else -> {
                repository.fetchInvoice()
                // multipleCounter is YES only when the cached response lists more than one food
                // counter. With 0 or 1 counter, or no response, it is NO. The display status falls
                // back to empty.
                FawAnalytics.trackOrderDetailsEmailBillButtonClick(
                    orderId = repository.orderId,
                    multipleCounter = if((repository.orderStatusLiveData.value?.data?.data?.attributes?.foodCounters?.data?.size ?: 0) > 1) MultipleCounterStatus.YES.status else MultipleCounterStatus.NO.status,
                    orderDisplayStatus = repository.orderStatusLiveData.value?.data?.data?.attributes?.status.orEmpty()
                )
            }
        }
    }
}
