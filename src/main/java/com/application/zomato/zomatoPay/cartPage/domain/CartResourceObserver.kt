/*
 * Reacts to cart loading states from a LiveData stream on behalf of the cart view model. On
 * success it hands the data to the view model inside the view model's scope and sends page
 * analytics once. On an error or loading state it fills the view model's shared overlay data and
 * posts that to the overlay LiveData.
 */
package com.application.zomato.zomatoPay.cartPage.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.application.zomato.zomatoPay.ZomatoPayAnalytics
import com.application.zomato.zomatoPay.cartPage.data.models.CartPageData
import com.zomato.commons.network.Resource
import kotlinx.coroutines.launch

class CartResourceObserver(
    private val overlayLiveData: MutableLiveData<Any>,
    private val viewModel: ZomatoPayCartViewModelImpl
) : Observer<Any> {

    override fun onChanged(t: Any) {
        // The cast checks only that t is a Resource, because the type argument is erased and
        // cannot be checked here.
        val resource: Resource<CartPageData> = t as Resource<CartPageData>
        handleResource(resource)
    }

    fun handleResource(resource: Resource<CartPageData>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                // handleCartSuccess runs in a coroutine on viewModelScope, so it is cancelled
                // along with the view model. The tracking below runs only after it returns.
                viewModel.viewModelScope.launch {
                    viewModel.handleCartSuccess(resource.data)

                    // Tracking is sent only once per view model
                    if (!viewModel.isPaymentFlowActive()) {
                        // The flag is set before the null checks, so a first success with no
                        // tracking data still uses up the single analytics call.
                        viewModel.setPaymentFlowActive(true)

                        resource.data?.let {
                            it.trackingDataList?.let { trackingDataList ->
                                ZomatoPayAnalytics.trackPageSuccess(
                                    trackingDataList,
                                    resource.data?.cleverTapTrackingDataList,
                                    viewModel.cartRepository.orderId,
                                    viewModel.sdkVersion
                                )
                            }
                        }
                    }
                }
            }
            Resource.Status.ERROR -> {
                // showErrorOverlay runs before the post, so anything it sets on overlayData is
                // part of the posted value.
                viewModel.showErrorOverlay()
                overlayLiveData.postValue(viewModel.overlayData)
            }
            Resource.Status.LOADING -> {
                // Changes the one overlayData object that the view model holds, then posts that
                // same instance, so observers get a reference rather than a copy.
                viewModel.overlayData.overlayType = 2
                viewModel.overlayData.progressBarType = 1
                viewModel.overlayData.sizeType = 1
                overlayLiveData.postValue(viewModel.overlayData)
            }
        }
    }
}
