/*
 * Contract for a source that publishes the collection response as LiveData wrapped in Resource. It
 * also exposes the loading state, header title and subtitle, item count, request type and page
 * selection.
 */
package com.application.zomato.collections.v14.interfaces

import androidx.lifecycle.LiveData
import com.application.zomato.collections.v14.models.CollectionApiResponseV2
import com.library.zomato.ordering.home.RequestType
import com.zomato.commons.network.Resource

interface CollectionDataSource {

    fun getResultLiveData(): LiveData<Resource<CollectionApiResponseV2>>

    fun getIsLoading(): Boolean

    fun getTitle(): String?

    fun getSubtitle(): String?

    fun getCount(): Int

    fun getRequestType(): RequestType

    fun setPageIndex(pos: Int)

}
