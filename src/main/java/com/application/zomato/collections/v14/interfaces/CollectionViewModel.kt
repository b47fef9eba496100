/*
 * Contract a collection screen's view model exposes to its UI. It hands out its data source, the
 * result LiveData, item count, refresh state and position selection.
 */
package com.application.zomato.collections.v14.interfaces

import androidx.lifecycle.LiveData
import com.application.zomato.collections.v14.models.CollectionApiResponseV2
import com.library.zomato.ordering.home.RequestType
import com.zomato.commons.network.Resource

interface CollectionViewModel {

    fun getRequestType(): RequestType

    fun getDataSource(): CollectionDataSource

    fun getResultLiveData(): LiveData<Resource<CollectionApiResponseV2>>

    fun getItemCount(): Int

    fun getIsRefreshing(): Boolean

    fun setSelectedPosition(pos: Int)
}
