/*
 * Drives the tamper-proof screen. On construction it registers observers with the owner's
 * lifecycle and fetches once, and retryClickListener repeats the fetch. The injected fetch
 * function issues the request. Its callback writes the details into detailsLiveData, whose
 * observer pushes the sections into the adapter, and sets loadingState and errorState for the
 * layout to bind.
 */
package com.library.zomato.ordering.tamperproof

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import retrofit2.Call
import retrofit2.Response

class TamperProofViewModel(lifeCycleGetter: LifecycleOwnerProvider, private val fetchTamperProofDetails: (ApiCallback<TamperProofResponse>) -> Any) : ViewModel() {

	val adapter = UniversalAdapter(listOf(SectionRenderer()))
	val detailsLiveData = MutableLiveData<TamperProofDetails>()
	val loadingState = MutableLiveData<Int>()
	val errorState = MutableLiveData<Int>()
    val retryClickListener = View.OnClickListener {
        fetchDetails()
    }

    init {
        // If the weak reference is already cleared, no observer is added and fetched sections
        // never reach the adapter.
        lifeCycleGetter.getLifecycleOwnerRef().get()?.let {
            detailsLiveData.observe(
                it,
                Observer { tamperProofDetails ->
                    tamperProofDetails?.sectionsData?.let {
                        adapter.replaceItems(it)
                    }
                }
            )
        }

        lifeCycleGetter.getLifecycleOwnerRef().get()?.let {
            loadingState.observe(
                it,
                // loading state changes need no handling here
                Observer<Int> { }
            )
        }

        // Fetching from init means a request starts as soon as the owning view is created.
        fetchDetails()
    }

    fun fetchDetails() {
        // 1: loading, 2: loaded, 3: failed
        loadingState.value = 1
        fetchTamperProofDetails.invoke(object : ApiCallback<TamperProofResponse>() {
            override fun onResponseImpl(call: Call<TamperProofResponse>?, response: Response<TamperProofResponse>?) {
                // A missing body or a null response sets the details to null. The observer then
                // skips the adapter, yet loading still moves to 2.
                val tamperProofState = response?.body()?.response
                detailsLiveData.value = tamperProofState
                loadingState.value = 2
            }

            override fun onFailureImpl(call: Call<TamperProofResponse>?, t: Throwable?) {
                // 0 when the network is unavailable, 1 otherwise
                if (!NetworkUtils.isAppNetworkConnected()) {
                    errorState.value = 0
                } else {
                    errorState.value = 1
                }
                loadingState.value = 3
            }
        })
    }

    companion object
}
