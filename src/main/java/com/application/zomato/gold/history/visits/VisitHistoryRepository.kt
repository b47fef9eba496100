/*
 * Contract for loading gold visit history in pages. loadVisitHistory starts a fetch, and the
 * visits, loading flag and error code come back through LiveData, while the offset and hasMore
 * track paging.
 */
package com.application.zomato.gold.history.visits

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.gold.history.data.VisitHistory

interface VisitHistoryRepository {
    fun loadVisitHistory(page: Int)
    fun getVisitsLiveData(): MutableLiveData<MutableList<VisitHistory>>
    fun getLoadingState(): LiveData<Boolean>
    fun getErrorState():LiveData<Int>
    fun getCurrentOffset(): Int
    fun hasMore(): Boolean
}
