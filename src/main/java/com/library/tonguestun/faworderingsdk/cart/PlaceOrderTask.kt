/*
 * Runs on the view model's executor to build and send the create-order request from the stored
 * cart. It keeps positive-quantity items from non-empty counters and attaches each counter's
 * suggestion. The request also carries a time-and-user token, the SDK's access token and client
 * id, and the payment hash and method taken from the view model. An empty cart posts an error.
 * Server outcomes are written to orderSummaryLiveData, which placeOrder had set to loading.
 */
package com.library.tonguestun.faworderingsdk.cart

import com.library.tonguestun.faworderingsdk.cart.api.CreateOrderRequest
import com.library.tonguestun.faworderingsdk.cart.api.CreateOrderResponse
import com.library.tonguestun.faworderingsdk.cart.api.ItemSuggestion as OrderItem
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.menu.interactor.CartInteractor
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback
import com.zomato.fawanalytics.FawAnalytics

/**
 * paymentHash and paymentType are computed on the calling thread before this task is queued.
 */
internal class PlaceOrderTask(
    private val paymentType: String,
    private val viewModel: CartViewModel,
    private val suggestionsMap: HashMap<String, String>,
    private val paymentHash: String
) : Runnable {
    override fun run() {
        // Whole seconds followed by the user id: 1000 seconds and user id "u7" give "1000u7".
        val timeStampString = StringBuilder().append(System.currentTimeMillis() / 1000)
            .append(viewModel.getUserPreferences().userId).toString()
        val list = CartInteractor.getInstance().getCounterItems()
        val filtered =  list.filter { !ListUtils.isEmpty(it.items) }
        // postValue is needed here because this branch runs on the executor thread.
        if(ListUtils.isEmpty(filtered)) {
            viewModel.run {
                viewModel.orderSummaryLiveData.postValue(
                    Resource.factory.error()
                )
            }
        } else {
            val items: ArrayList<OrderItem> = ArrayList<OrderItem>()
            filtered.forEach {  counter ->
                counter.items?.forEach { item ->
                    if(item.quantity > 0) {
                        // The suggestion is looked up by the item's counter id, and "" is sent
                        // when that counter has none.
                        items.add(OrderItem(item.itemId, item.quantity, suggestionsMap[counter.counter?.id ?: ""] ?: ""))
                    }
                }
            }
            viewModel.orderCreator.createOrder(CreateOrderRequest(
                paymentProviderId = null,
                zPaymentMethodId = viewModel.selectedPayment.value?.paymentMethodId ?: "",
                zPaymentMethodType = paymentType,
                paymentPayload = paymentHash,
                token = timeStampString,
                userToken = FoodAtWorkSDK.getAccessToken().orEmpty(),
                zomatoUserClientId = FoodAtWorkSDK.getFoodAtWorkClientId().orEmpty(),
                foodItems = items,
                auth = null), object : ResultCallback<CreateOrderResponse> {
                override fun onSuccess(data: CreateOrderResponse) {
                    // setValue is allowed only on the main thread, so both callbacks must arrive
                    // there.
                    viewModel.orderSummaryLiveData.setValue(
                        Resource.factory.success(data)
                    )
                    // order placed success
                    FawAnalytics.trackOrderCreated(data.data?.id
                        ?: "", viewModel.selectedPayment.value?.paymentMethodType ?: "")
                }

                override fun onFailure(error: Throwable?) {
                    viewModel.orderSummaryLiveData.setValue(
                        Resource.factory.error(error?.message)
                    )
                }
            })
        }
    }

}
