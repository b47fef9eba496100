/*
 * ViewModel that forwards selection, counts and request type to a CollectionDataSource and exposes
 * that source's result LiveData.
 */
package com.application.zomato.collections.v14

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.collections.v14.interfaces.CollectionDataSource

import com.application.zomato.collections.v14.models.CollectionApiResponseV2
import com.library.zomato.ordering.home.RequestType
import com.zomato.commons.network.Resource

class CollectionViewModel(private val iCollectionRepository: CollectionDataSource) : ViewModel(), com.application.zomato.collections.v14.interfaces.CollectionViewModel {

    /**
     * Until setSelectedPosition runs, this is an empty placeholder that never emits, so callers
     * should select a position before observing getResultLiveData.
     */
    private var liveData: LiveData<Resource<CollectionApiResponseV2>> = MutableLiveData()

    override fun setSelectedPosition(position: Int) {
        iCollectionRepository.setPageIndex(position)
        liveData = iCollectionRepository.getResultLiveData()
    }

    override fun getResultLiveData(): LiveData<Resource<CollectionApiResponseV2>> {
        return liveData
    }

    /**
     * Reports the source's getIsLoading, which for the paged source means more items remain.
     */
    override fun getIsRefreshing(): Boolean = iCollectionRepository.getIsLoading()

    override fun getDataSource(): CollectionDataSource = iCollectionRepository

    override fun getItemCount(): Int = iCollectionRepository.getCount()

    override fun getRequestType(): RequestType = iCollectionRepository.getRequestType()

}
