/*
 * Holds the pay-success screen state: the repository's page resource is mapped into curated list
 * items, and the page title is pushed to titleText as a side effect. refresh starts a repository
 * fetch that feeds the same pageResource stream, and submitRating sends a gold rating for the
 * visit. The nested factory supplies the repository when the ViewModel is built.
 */
package com.application.zomato.zomatoPay.success

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.zomatoPay.success.curator.SuccessPageCurator
import com.application.zomato.zomatoPay.success.models.ZomatoPayGoldRatingActionData
import com.application.zomato.zomatoPay.success.repo.PaySuccessRepository
import com.application.zomato.zomatoPay.success.viewRenderer.ZomatoPayRatingData
import com.zomato.commons.common.Event
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ZomatoPaySuccessViewModel(private val repository: PaySuccessRepository) : ViewModel() {

    /**
     * The mapping runs only while items has an observer, so titleText is filled only when items is
     * observed.
     */
    val items: LiveData<Resource<List<UniversalRvData>>> = Transformations.map(repository.pageResource) {
        when (it.status) {
            Resource.Status.ERROR -> Resource.error(it.message)
            Resource.Status.LOADING -> Resource.loading()
            Resource.Status.SUCCESS -> {
                it.data?.pageTitle?.text?.let {
                    if (it.isNotEmpty()) titleText.value = it
                }
                val items = SuccessPageCurator().curatePage(it.data)
                // A successful response that curates to zero rows becomes an error resource.
                if (items.isEmpty()) Resource.error() else Resource.success(items)
            }
        }
    }
    val titleText = MutableLiveData<String>()

    fun refresh() {
        repository.fetchSuccessPage()
    }

    val message = MutableLiveData<Event<String>>()

    /**
     * Sends nothing unless data, its rating, gold rating action data and visit_id are all present.
     */
    fun submitRating(data: ZomatoPayRatingData?) {
        if (data != null) {
            data.rating?.let { rating ->
                (data.clickAction?.actionData as? ZomatoPayGoldRatingActionData)?.apply {
                    visit_id?.let { visitID -> repository.submitGoldRating(visitID, rating) }
                }
            }
        }
    }

    class ZomatoPaySuccessViewModelFactory(private val repository: PaySuccessRepository) :
        ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ZomatoPaySuccessViewModel(repository) as T
        }
    }
}
