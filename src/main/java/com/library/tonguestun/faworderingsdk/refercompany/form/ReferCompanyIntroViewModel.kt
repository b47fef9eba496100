/*
 * Drives the refer-a-company intro screen from the shared repository's LiveData. The init block
 * attaches an observer that stays registered until onCleared. Each loading, error or success state
 * is turned into a full-page loader, an error view, or a header image plus a row list. The row
 * list is published through subtitleText. fetchIfEmpty, which onRetry also calls, asks the
 * repository for data only while that list is still empty.
 */
package com.library.tonguestun.faworderingsdk.refercompany.form

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.BR
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel2
import com.library.tonguestun.faworderingsdk.refercompany.persistence.ReferCompanyRepository
import com.library.tonguestun.faworderingsdk.refercompany.persistence.ReferCompanyResponse
import com.library.tonguestun.faworderingsdk.refercompany.view.snippetreferheader.SnippetReferHeaderData
import com.library.tonguestun.faworderingsdk.refercompany.view.snippetreferheader.SnippetReferHeaderViewModel
import com.library.tonguestun.faworderingsdk.viewrender.snippetbenefitinfo.SnippetBenefitInfoData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.SnippetTwoTextData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ReferCompanyIntroViewModel(private val repository: ReferCompanyRepository) : BaseViewModel2() {
    /**
     * Holds the rows for the recycler view, with the heading first and then one benefit row per
     * content item.
     */
    val subtitleText = MutableLiveData<List<UniversalRvData>>()
    val closeEvent = SingleLiveEvent<Void>()
    val header = SnippetReferHeaderViewModel()
    /**
     * Stays false until the first success that carries data, and nothing shown here sets it back
     * to false.
     */
    var isLoaded: Boolean = false
    /**
     * A null status does nothing, and a success with no inner data falls through to showNoContent.
     */
    private val referCompanyObserver = object : Observer<Resource<ReferCompanyResponse>> {
            override fun onChanged(t: Resource<ReferCompanyResponse>?) {
                when(t?.status){
                    Resource.Status.LOADING -> showFullPageLoader()
                    Resource.Status.ERROR -> showFullPageNCV()
                    Resource.Status.SUCCESS -> {
                        val list = mutableListOf<UniversalRvData>()
                        t?.data?.data?.let {
                            header.setData(SnippetReferHeaderData(imageUrl = it.image))
                            // For example, a heading with three content items gives four rows: one
                            // SnippetTwoTextData followed by three SnippetBenefitInfoData.
                            list.add(buildTwoText(it.heading))
                            // The inner it shadows the outer response data, so inside this loop
                            // image and title come from each content item.
                            it.content?.forEach {
                               list.add(buildBenefitInfo(it.image,it.title))
                            }
                            hideFullPageNCV()
                            subtitleText.value = list
                            isLoaded = true
                            // BR._all refreshes every bound property, so header and loading views
                            // redraw together once the list is set.
                            notifyPropertyChanged(BR._all)
                        }?:showNoContent()

                    }
                    null -> {}
                }
            }

        }
    init {
        // observeForever has no lifecycle owner, so this observer stays attached to the repository
        // until onCleared removes it.
        repository.referCompanyLiveData.observeForever(referCompanyObserver)
    }

    override fun onCleared() {
        // Removing the observer is the only thing that detaches it, because observeForever has no
        // owner to do this.
        repository.referCompanyLiveData.removeObserver(referCompanyObserver)
        super.onCleared()
    }

    private fun buildBenefitInfo(image: String?, title: String?): SnippetBenefitInfoData {
        return SnippetBenefitInfoData(
            title= ZTextData.create(14,
                text=title,
                colorResId = R.color.sushi_grey_800),
            imageUrl =  image,
            padding = PaddingData(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),endPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), bottomPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base))
        )
    }

    private fun buildTwoText(text: String?): SnippetTwoTextData {
        return SnippetTwoTextData(
            title = ZTextData.create(type = 25,colorResId = R.color.sushi_grey_800, text = text),
            padding = PaddingData(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose),ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base))
        )
    }

    fun onCloseClicked() {
        // Fires the close event and records the click.
        closeEvent.clear()
        FawAnalytics.trackReferCompanyOfferPageClick()
    }

    override fun onRetry() {
        fetchIfEmpty()
    }

    fun fetchIfEmpty() {
        // A null list counts as size 0, so a fetch happens before any success or after an empty
        // one, but not once rows exist.
        if ((subtitleText.value?.size ?: 0) <= 0)
        repository.fetchReferCompany()
    }
    class Factory(private val repository: ReferCompanyRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a ReferCompanyIntroViewModel whatever modelClass is asked for, so this
            // factory only suits that class.
            return ReferCompanyIntroViewModel(repository) as T
        }
    }
}
