/*
 * Turns the repository's payment-details page state into three UI streams: an overlay for loading
 * and error, a flat list of recycler rows, and a button paired with a loading flag. The page
 * LiveData feeds both the overlay and the rows. On success, the rows mapping also fills in the
 * page button's style and posts it to buttonLiveData. sendInvoice asks the repository for the
 * invoice, and the invoice LiveData then rewrites that same button's text. Transformations.map
 * only runs while its result is observed, so the button only changes after a send if
 * invoiceSentStatus has an observer.
 */
package com.application.zomato.deals.dealCancellationAndPaymentDetails.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.application.zomato.deals.trackInvoiceOnEmail
import com.application.zomato.deals.dealCancellationAndPaymentDetails.data.DealPaymentDetailsPageData
import com.application.zomato.deals.dealCancellationAndPaymentDetails.data.DealPaymentDetailsRepository
import com.application.zomato.deals.dealCancellationAndPaymentDetails.data.DealTitleSubtitleItem
import com.application.zomato.deals.dealCancellationAndPaymentDetails.data.DealPaymentSection
import com.application.zomato.infinity.misc.viewmodels.KeyValueVM
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaddingData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.callbacks.ClickListener

class DealPaymentDetailsViewModel(val repository: DealPaymentDetailsRepository) : ViewModel() {

    /**
     * A single instance is mutated and re-emitted for every page state. A field set in one state
     * keeps its value until a later branch overwrites it.
     */
    private val overlayData = NitroOverlayData()
    val overlayLiveData: LiveData<NitroOverlayData> =
        Transformations.map(repository.pageLiveData) { pageState ->
            when (pageState.status) {
                Resource.Status.SUCCESS -> {
                    overlayData.overlayType = 0
                    overlayData
                }

                Resource.Status.ERROR -> {
                    overlayData.overlayType = 1
                    overlayData.sizeType = 1
                    overlayData.ncvType =
                        if (NetworkUtils.isAppNetworkConnected()) {
                            1
                        } else {
                            0
                        }
                    // Retry calls the same repository fetch that refreshPage uses.
                    overlayData.ncvRefreshClickListener = ClickListener {
                        repository.fetchPaymentDetails()
                    }

                    overlayData
                }

                Resource.Status.LOADING -> {
                    overlayData.overlayType = 2
                    overlayData.progressBarType = 1
                    overlayData.sizeType = 1
                    overlayData
                }
            }
        }

    /**
     * Only a SUCCESS state yields rows; loading and error states replace the list with an empty
     * one.
     */
    val sectionsLiveData: LiveData<List<UniversalRvData>> =
        Transformations.map(repository.pageLiveData) { pageState ->
            if (pageState.status == Resource.Status.SUCCESS) {
                val page = pageState.data
                // Button styling runs inside this mapping, so the button is only posted while
                // sectionsLiveData is observed. A null page posts a null button and, through
                // buildSections(null), yields no rows.
                applyPageButtonStyle(page)
                buildSections(page?.sections)
            } else {
                emptyList()
            }
        }

    /**
     * The first value is the button to show. The second is true only while an invoice request is
     * loading. Both applyPageButtonStyle and the invoice mapping write it.
     */
    val buttonLiveData: MutableLiveData<Pair<ButtonData?, Boolean?>> = MutableLiveData()

    val errorMessage: SingleLiveEvent<String?> = SingleLiveEvent()

    /**
     * The mapped value is always true. What matters is the side effect of reposting buttonLiveData
     * with text and a flag derived from the invoice state. The ButtonData is the same object held
     * in buttonLiveData and is edited in place before being reposted.
     */
    val invoiceSentStatus: LiveData<Boolean> =
        Transformations.map(repository.invoiceLiveData) { response ->
            val buttonData: ButtonData? = buttonLiveData.value?.first
            var invoiceSent: Boolean? = buttonLiveData.value?.second
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    buttonData?.text = ResourceUtils.getString(R.string.deal_invoice_sent_message)
                    invoiceSent = false
                }

                Resource.Status.ERROR -> {
                    // Restores the text that sendInvoice captured before the request started.
                    buttonData?.text = originalButtonText
                    errorMessage.postValue(
                        response.message
                            ?: ResourceUtils.getString(R.string.deal_invoice_request_fail_message)
                    )
                    invoiceSent = false
                }

                Resource.Status.LOADING -> {
                    // While loading, the text is emptied and the flag becomes true.
                    buttonData?.text = ""
                    invoiceSent = true
                }

                else -> {
                }
            }

            buttonLiveData.postValue(Pair(buttonData, invoiceSent))
            true
        }

    /**
     * Flattens sections into rows in this order: two paddings, the title, the subtitle and one
     * padding, then each item. A section with one SEPARATOR and one payment-info item adds 5 + 4 +
     * 1 = 10 entries. A null section list yields an empty list, null items are dropped, and items
     * of any other type add nothing.
     */
    private fun buildSections(sections: List<DealPaymentSection>?): List<UniversalRvData> = buildList {
            sections?.forEach { section ->

                add(CartPaddingData())
                add(CartPaddingData())

                //Add Title
                add(ZTextViewItemRendererData(
                    ZTextViewItemData(
                        textData = ZTextData.create(
                            textData = section.header?.title,
                            type = 26
                        ),
                        layoutConfigData = LayoutConfigData(
                            0,
                            R.dimen.sushi_spacing_macro,
                            R.dimen.sushi_spacing_page_side
                        )
                    )
                ))

                //Add Subtitle
                add(ZTextViewItemRendererData(
                    ZTextViewItemData(
                        textData = ZTextData.create(
                            textData = section.header?.subtitle,
                            type = 14,
                            textColorAttr = android.R.attr.textColorSecondary
                        ),
                        layoutConfigData = LayoutConfigData(
                            0,
                            R.dimen.sushi_spacing_base,
                            R.dimen.sushi_spacing_page_side
                        )
                    )
                ))

                add(CartPaddingData())

                section.sectionItems?.filterNotNull()?.forEach { item ->
                    when (item.type) {
                        "SEPARATOR" -> {
                            add(CartPaddingData())
                            add(SeparatorItemData())
                            add(CartPaddingData())
                            add(CartPaddingData())
                        }

                        "DEAL_PAYMENT_INFO_TITLE_SUBTITLE" -> {
                            // An item with this type that is not a DealTitleSubtitleItem is still
                            // added as a row with null title and subtitle.
                            val paymentInfoItem = item as? DealTitleSubtitleItem
                            addPaymentInfoItem(paymentInfoItem)
                        }
                    }
                }
            }
        }

    /**
     * Adds one key-value row, with the item's title as the key and its description as the value. A
     * null item still adds a row, with both texts null.
     */
    private fun MutableList<UniversalRvData>.addPaymentInfoItem(item: DealTitleSubtitleItem?) {
        add(
            KeyValueVM.Companion.ItemData(
                ZTextData.create(
                    textData = item?.title,
                    type = 13,
                    textColorAttr = android.R.attr.textColorSecondary
                ),
                ZTextData.create(
                    textData = item?.description,
                    type = 13,
                    textColorAttr = android.R.attr.textColorPrimary
                ),
                layoutMargins = LayoutConfigData(
                    0,
                    R.dimen.sushi_spacing_macro,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_page_side
                )
            )
        )
    }

    /**
     * Fills type, color and bgColor only where the page left them null, editing the page's own
     * ButtonData. It then posts the button with the loading flag reset to false.
     */
    private fun applyPageButtonStyle(page: DealPaymentDetailsPageData?) {
        val button: ButtonData? = page?.button

        button?.type = button?.type ?: "outline"
        button?.color = button?.color ?: ColorData("green", "500")
        button?.bgColor = button?.bgColor ?: ColorData("green", "500")

        buttonLiveData.postValue(Pair(button, false))
    }

    /**
     * Set only by sendInvoice and read only by the ERROR branch of the invoice mapping.
     */
    private var originalButtonText: String? = null
    fun sendInvoice() {
        // A request starts only when there is no invoice state yet or the last one failed. While a
        // request is loading, or after one succeeded, calls do nothing.
        if (repository.invoiceLiveData.value?.status != Resource.Status.LOADING
            && repository.invoiceLiveData.value?.status != Resource.Status.SUCCESS) {
            // The text is captured before fetching, so the ERROR branch can put back what the
            // button showed before the LOADING branch blanked it.
            originalButtonText = buttonLiveData.value?.first?.text
            repository.fetchInvoice()
            // Tracking fires only when a request actually starts, not on ignored calls.
            trackInvoiceOnEmail(repository.dealIdOrEmpty(), repository.resIdOrEmpty())
        }
    }

    /**
     * This is the same reload that the error overlay's retry listener triggers.
     */
    fun refreshPage() {
        repository.fetchPaymentDetails()
    }
}
