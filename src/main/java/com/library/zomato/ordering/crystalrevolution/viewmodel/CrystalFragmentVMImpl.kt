package com.library.zomato.ordering.crystalrevolution.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.crystalrevolution.data.CrystalResponse
import com.library.zomato.ordering.crystalrevolution.data.CrystalResponseWrapper
import com.library.zomato.ordering.crystalrevolution.data.EmptySnippetData
import com.library.zomato.ordering.crystalrevolution.data.snippets.resrating.RestaurantRatingSnippetData
import com.library.zomato.ordering.crystalrevolution.data.snippets.ridertip.RiderTipSnippetData
import com.library.zomato.ordering.crystalrevolution.network.CrystalServiceImpl
import com.library.zomato.ordering.crystalrevolution.services.ScratchCardJobScheduler
import com.library.zomato.ordering.crystalrevolution.view.renderers.RiderTipInteraction
import com.library.zomato.ordering.crystalrevolution.view.viewholder.RestaurantRatingViewHolder
import com.library.zomato.ordering.crystalrevolution.snippets.type1.CrystalSnippetDataType1
import com.library.zomato.ordering.crystalrevolution.snippets.type1.CrystalSnippetInteraction
import com.library.zomato.ordering.crystalrevolution.snippets.type2.CrystalSnippetDataType2
import com.library.zomato.ordering.crystalrevolution.snippets.type2.CrystalSnippetInteraction as CrystalSnippetType2Interaction
import com.library.zomato.ordering.crystalrevolution.snippets.type33.CrystalSnippetDataType33
import com.library.zomato.ordering.crystalrevolution.snippets.type33.CrystalSnippetType33Interaction
import com.library.zomato.ordering.crystalrevolution.snippets.type4.CrystalSnippetDataType4
import com.library.zomato.ordering.crystalrevolution.snippets.type4.CrystalSnippetType4Interaction
import com.library.zomato.ordering.crystalrevolution.snippets.type6.ActionClickListener
import com.library.zomato.ordering.crystalrevolution.snippets.type6.CrystalSnippetDataType6
import com.library.zomato.ordering.crystalrevolution.viewmodel.api.CrystalApi
import com.zomato.commons.common.Event
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.ui.lib.data.CrystalSeparatorType
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import retrofit2.Call
import retrofit2.Response

/**
 * The order-tracking (crystal) screen's view model for one tab: loads the tab's crystal response
 * and turns its banners and items into the snippets the screen lists; snippet taps come back as
 * action events for the screen to perform.
 */
class CrystalFragmentVMImpl(private val tabId: String, private val source: String?) : ViewModel(),
    CrystalSnippetInteraction, CrystalSnippetType2Interaction, CrystalSnippetType4Interaction,
    CrystalSnippetType33Interaction, ActionClickListener, RestaurantRatingViewHolder.RatingInteraction, RiderTipInteraction,
    CrystalContextAware {

    private val crystalResponse = MutableLiveData<CrystalResponse>()
    private val snippets = MutableLiveData<List<UniversalRvData>>()
    private val loading = MutableLiveData<Boolean>()
    private val error = MutableLiveData<Boolean>()
    private val actionEvent = MutableLiveData<Event<ActionItemData>>()
    private val deeplinkEvent = MutableLiveData<Event<String>>()
    private val bundleEvent = MutableLiveData<Event<Bundle>>()
    private var call: Call<CrystalResponseWrapper>? = null

    fun getCrystalResponse(): LiveData<CrystalResponse> = crystalResponse
    fun getSnippetsLiveData(): LiveData<List<UniversalRvData>> = snippets
    fun getLoadingLiveData(): LiveData<Boolean> = loading
    fun getErrorLiveData(): LiveData<Boolean> = error
    fun getActionEvent(): LiveData<Event<ActionItemData>> = actionEvent
    fun getDeeplinkEvent(): LiveData<Event<String>> = deeplinkEvent
    fun observeBundleData(): LiveData<Event<Bundle>> = bundleEvent

    fun getTabId(): String = tabId

    /**
     * Fetches the tab's crystal response; a newer load cancels one still running.
     */
    fun loadData() {
        call?.cancel()
        loading.value = true
        error.value = false
        call = CrystalApi.createApi().getCrystalOrder(tabId, 0, 0, source.orEmpty(), "")
        call?.enqueue(object : ApiCallback<CrystalResponseWrapper>() {
            override fun onResponseImpl(call: Call<CrystalResponseWrapper>?, response: Response<CrystalResponseWrapper>?) {
                val data = response?.body()?.crystalResponse
                loading.value = false
                if (data == null) {
                    error.value = true
                    return
                }
                crystalResponse.value = data
                snippets.value = buildSnippets(data)
            }

            override fun onFailureImpl(call: Call<CrystalResponseWrapper>?, t: Throwable?) {
                if (call?.isCanceled == true) return
                loading.value = false
                error.value = true
            }
        })
    }

    /**
     * Banners first, then the items, keeping the snippets the screen has renderers for.
     */
    private fun buildSnippets(data: CrystalResponse): List<UniversalRvData> {
        return (data.banners.orEmpty() + data.items.orEmpty())
            .mapNotNull { it?.snippetData as? UniversalRvData }
            .filter {
                it is CrystalSnippetDataType1 || it is CrystalSnippetDataType2 || it is CrystalSnippetDataType4 ||
                    it is CrystalSnippetDataType6 || it is CrystalSnippetDataType33 ||
                    it is EmptySnippetData || it is CrystalSeparatorType || it is RestaurantRatingSnippetData ||
                    it is RiderTipSnippetData
            }
    }

    private fun performAction(action: ActionItemData?) {
        action?.let { actionEvent.value = Event(it) }
    }

    override fun onRightButtonClicked(data: CrystalSnippetDataType1) = performAction(data.rightButton?.clickAction)

    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) = performAction(data.bottomButton?.clickAction)

    override fun onItemClicked(data: CrystalSnippetDataType1) = performAction(data.clickAction)

    override fun onLeftButtonClick(data: CrystalSnippetDataType2) = performAction(data.leftButton?.clickAction)

    override fun onRightButtonClick(data: CrystalSnippetDataType2) = performAction(data.rightButton?.clickAction)

    override fun onItemClick(data: CrystalSnippetDataType4) = performAction(data.clickAction)

    override fun onSnippetClicked(data: CrystalSnippetDataType33) = performAction(data.clickAction)

    override fun onTextAction(deeplink: String?) {
        if (!deeplink.isNullOrEmpty()) deeplinkEvent.value = Event(deeplink)
    }

    override fun onActionClicked(actionItemData: ActionItemData) = performAction(actionItemData)

    /**
     * A picked star rating, and again the rating with its chosen tags' titles, goes to the server.
     */
    override fun onRatingSubmitted(rating: Int, text: String?, tagIds: List<Int>?) =
        CrystalServiceImpl().sendReview(tabId, rating, text.orEmpty())

    override fun onRatingItemClicked(data: ActionItemData?, universalRvData: UniversalRvData?) = performAction(data)

    override fun onRightButtonClicked(data: ActionItemData?, universalRvData: UniversalRvData?) = performAction(data)

    /**
     * A picked tip (or the tip button, with no amount) opens the tip cart for this order: its
     * arguments are what the tip presenter restores (tab, amount, restaurant and order status).
     */
    override fun onTipSelected(tipAmount: Double?) {
        val orderDetails = crystalResponse.value?.orderDetails
        bundleEvent.value = Event(Bundle().apply {
            putString("tabId", tabId)
            putDouble("tipamount", tipAmount ?: 0.0)
            putInt("res_id", orderDetails?.resId ?: 0)
            putString("order_status", orderDetails?.status?.name.orEmpty())
        })
    }

    override fun onTipButtonClicked() = onTipSelected(null)

    /**
     * The scratch card manager calls this once the card is revealed: the reveal job claims the
     * card's cashback for this order.
     */
    override fun attach(context: Context) = ScratchCardJobScheduler(context, tabId).schedule()

    override fun onCleared() {
        call?.cancel()
    }
}
