/*
 * Turns repository results into list rows. The items LiveData maps each Resource from the
 * repository to a loading overlay, a list of FAQ sections, or an empty-state overlay, and refresh
 * asks the repository to fetch again. The title is set as a side effect of mapping a successful
 * response, so it only updates while someone observes items. ViewModelFactory lets the caller
 * supply the repository.
 */
package com.application.zomato.red.screens.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.red.screens.faq.data.GoldFaqResponse
import com.application.zomato.red.screens.search.recyclerview.ItemFaqSectionData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class GoldFaqViewModel(private val repository: FaqRepository): ViewModel() {

    private val itemsData: LiveData<List<UniversalRvData>> =
        Transformations.map(repository.getResultLiveData()) {
            // Any status other than loading or success, or a null resource, shows the empty-state
            // overlay.
            when(it?.status) {
                Resource.Status.LOADING -> loadingStateItems()
                Resource.Status.SUCCESS -> buildItems(it?.data)
                else -> emptyStateItems()
            }
        }
    private val titleData = MutableLiveData<String>()

    val items: LiveData<List<UniversalRvData>>
        get() = itemsData
    val title: LiveData<String>
        get() = titleData

    fun refresh() {
        repository.fetchFaq()
    }

    private fun buildItems(response: GoldFaqResponse?): List<UniversalRvData> {
        // A missing tag title leaves the previous title in place.
        response?.tagTitle?.let { titleData.value = it }
        val faqs = response?.faqs
        if (faqs == null) return emptyStateItems()
        // Each section starts collapsed, so a refresh closes any open section.
        return faqs.map { section -> ItemFaqSectionData(section, false) }
    }

    private fun emptyStateItems(): List<UniversalRvData> {
        val noContentViewData = EmptyStateData()
        return listOf(UniversalOverlayData().apply {
            sizeType = 1
            overlayType = 1
            setNoContentViewData(noContentViewData)
            // The no-content variant is chosen from connectivity at mapping time: 1 when
            // connected, 0 otherwise.
            ncvType = if (NetworkUtils.isAppNetworkConnected())
                1
            else
                0
        })
    }

    private fun loadingStateItems(): List<UniversalRvData> {
        return listOf(UniversalOverlayData().apply {
            sizeType = 5
            overlayType = 2
            progressBarType = 1
            backgroundColor = ResourceUtils.getColor(R.color.color_transparent)
        })
    }

    class ViewModelFactory(private val repository: FaqRepository): ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is ignored, so this factory only ever yields GoldFaqViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return GoldFaqViewModel(repository) as T
        }
    }
}
