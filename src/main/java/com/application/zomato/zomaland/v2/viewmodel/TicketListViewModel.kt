/*
 * Exposes the results of a schedule source as LiveData and lets the screen start a new load.
 */
package com.application.zomato.zomaland.v2.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.zomaland.v2.data.ZLScheduleResponse
import com.application.zomato.zomaland.v2.fetch.ScheduleSource
import com.library.zomato.ordering.home.RequestType
import com.zomato.commons.network.Resource

class TicketListViewModel(private val repository: ScheduleSource) : ViewModel() {
    val tickets: LiveData<Resource<ZLScheduleResponse>> = Transformations
        .map(repository.getResult()) { input ->
            when (input.status) {
                // A successful response with null or empty tabs is reported as an error without a
                // message. Observers therefore see SUCCESS only when there is at least one tab,
                // which also means the non-null assertion below holds.
                Resource.Status.SUCCESS -> if (input.data?.tabs.isNullOrEmpty()) {
                    Resource.error()
                } else {
                    Resource.success(input.data!!)
                }
                Resource.Status.ERROR -> Resource.error(input.message)
                Resource.Status.LOADING -> Resource.loading()
            }
        }

    private var requestType: RequestType = RequestType.NORMAL


    /**
     * Resets requestType to NORMAL before asking the source to load. Results appear only through
     * what getResult() emits afterwards.
     */
    fun reload() {
        requestType = RequestType.NORMAL
        fetchTickets()
    }

    private fun fetchTickets() {
        repository.load()
    }

    class TicketListViewModelFactory(private val repository: ScheduleSource) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return TicketListViewModel(repository) as T
        }
    }
}
