/*
 * Drives a post-order screen. performAction starts a load in the repository. The repository's
 * result LiveData is mapped in overlay into an overlay state. On success, that mapping also passes
 * the data through curator.mapResponse to fill items, buttonData and pageIdentifier. Clicks from
 * header and icon-text rows become one-shot events (deep link, phone call, next page, payment) or
 * calls on the callback. Because the list fields are written inside the overlay mapping, they only
 * update while something observes overlay.
 */
package com.library.zomato.ordering.postorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.postorder.analytics.PostOrderAnalytics
import com.library.zomato.ordering.postorder.valet.PostOrderView
import com.library.zomato.ordering.postorder.data.ActionButtonData
import com.library.zomato.ordering.postorder.data.PostOrderButtonData
import com.library.zomato.ordering.postorder.data.PostOrderHeaderData
import com.library.zomato.ordering.postorder.data.PostOrderIconTextData
import com.library.zomato.ordering.postorder.network.PostOrderRepository
import com.library.zomato.ordering.postorder.valet.view.PostOrderHeaderInteraction
import com.library.zomato.ordering.postorder.valet.view.PostOrderIconTextInteraction
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.callbacks.ClickListener

class PostOrderViewModel(
    private val interaction: PostOrderViewModelCallback,
    private val repository: PostOrderRepository,
    private val curator: PostOrderAnalytics
) : ViewModel(), PostOrderView, PostOrderHeaderInteraction, PostOrderIconTextInteraction {

    val deepLinkEvent = SingleLiveEvent<String>()
    val phoneCallEvent = SingleLiveEvent<String>()
    /**
     * Carries the next-page API, the title text or null, and the cancel reason id, in that order.
     */
    val nextPageEvent = SingleLiveEvent<Triple<String, String?, Int?>>()
    /**
     * Carries the amount, the display amount and the service type, in that order.
     */
    val paymentEvent = SingleLiveEvent<Triple<Double, String, String>>()

    val buttonData = MutableLiveData<PostOrderButtonData?>()
    /**
     * Identity maps expose the curator's LiveData as read-only LiveData.
     */
    val headerData: LiveData<PostOrderHeaderData> = Transformations.map(curator.getHeaderLiveData()) { it }
    val showBack: LiveData<Boolean> = Transformations.map(curator.getShouldShowBackButton()) { it }

    val items = MutableLiveData<ArrayList<UniversalRvData>>()
    val pageIdentifier = MutableLiveData<String?>()

    /**
     * Only starts the load; the outcome arrives through repository.getResult(), which overlay
     * maps.
     */
    fun performAction(tabId: String, method: String, extraData: String?, integer: Int?) {
        repository.loadPostOrder(tabId, method, extraData, integer)
    }

    override fun onIconTextClicked(data: PostOrderIconTextData) {
        val payment = data.paymentData
        // Branches are tried in order, so a payment with an amount above zero wins over a deep
        // link, and a deep link wins over nextPageApi. For example, an amount of 0 with a deep
        // link set fires deepLinkEvent. If no branch matches, nothing is emitted.
        when {
            payment != null && payment.amount > 0 -> {
                // postValue sets the value asynchronously and may be called off the main thread,
                // unlike the setter used in the other branches.
                paymentEvent.postValue(Triple(payment.amount, payment.displayAmount, payment.serviceType))
            }
            !data.deepLink.isNullOrEmpty() -> {
                deepLinkEvent.value = data.deepLink
            }
            !data.nextPageApi.isNullOrEmpty() -> {
                val titleData = data.title
                // The title is null when either the title data or its text is missing.
                val title = if (titleData != null) {
                    titleData.title?.text
                } else {
                    null
                }
                nextPageEvent.value = Triple(data.nextPageApi!!, title, data.cancelReasonId)
            }
        }
    }

    override fun onActionClicked() {
        interaction.onBack()
    }

    override fun onDeeplinkClicked(deepLink: String?) {
        // A null or empty link falls back to the back callback.
        if (!deepLink.isNullOrEmpty()) deepLinkEvent.value = deepLink else interaction.onBack()
    }

    override fun onActionButtonClick(actionButtonData: ActionButtonData) {
        // Only PHONE_CALL is handled; a null clickActionData sends no event.
        when (actionButtonData.actionType) {
            "PHONE_CALL" -> {
                actionButtonData.clickActionData?.let {
                    phoneCallEvent.value = it
                }
            }
            else -> return
        }
    }

    // Overlay types: 0 shows the content, 1 the error view, 2 the loader
    val overlay: LiveData<NitroOverlayData?> = Transformations.map(repository.getResult()) {
        // The mapping runs only while overlay has an active observer. It writes items, buttonData
        // and pageIdentifier as a side effect, so those stay unset unless overlay is observed. A
        // null resource yields a null overlay.
        when (it) {
            null -> null
            else -> when (it.status) {
                Resource.Status.SUCCESS -> {
                    val arraySet = curator.mapResponse(it.data)

                    items.value = arraySet.first
                    buttonData.value = arraySet.second
                    pageIdentifier.value = it.data?.pageIdentifier

                    NitroOverlayData().also {
                        it.overlayType = 0
                    }
                }
                Resource.Status.LOADING -> {
                    NitroOverlayData().also {
                        it.overlayType = 2
                        it.sizeType = 1

                        it.progressBarType = 1
                    }
                }
                Resource.Status.ERROR -> {
                    NitroOverlayData().also {
                        it.overlayType = 1
                        it.sizeType = 1

                        // The error view's refresh click calls showFinish rather than starting a
                        // new load.
                        it.ncvRefreshClickListener = ClickListener {
                            interaction.showFinish()
                        }
                    }
                }
            }
        }
    }

    class PostOrderViewModelFactory(private val interaction: PostOrderViewModelCallback,
                                    private val repository: PostOrderRepository,
                                    private val curator: PostOrderAnalytics): ViewModelProvider.NewInstanceFactory() {
        /**
         * Whatever class is requested, returns a new PostOrderViewModel built from the stored
         * dependencies, cast unchecked to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PostOrderViewModel(interaction, repository, curator) as T
        }
    }

    interface PostOrderViewModelCallback {
        fun showFinish()
        fun onBack()
    }
}
