/*
 * Turns a DataSource2 fetch into LiveData plus a status. Both are made lazily: the first
 * getDataLiveData call starts a fetch, and refresh starts another. A fetch sets LOADING, then
 * either SUCCESS with the result or ERROR, which leaves earlier data in place.
 */
package com.library.zomato.ordering.restaurant.hyperpure.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.restaurant.hyperpure.curator.DataSource2
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback

abstract class HyperPureViewModel<T>(private val fetcher: DataSource2<T>) : ViewModel() {

    private var data: MutableLiveData<T>? = null
    private var status: MutableLiveData<Resource.Status>? = null

    protected fun getDataMutable(): MutableLiveData<T>? {
        return data
    }

    protected fun getStatusMutable(): MutableLiveData<Resource.Status>? {
        return status
    }

    /**
     * Call this before getDataLiveData, or the first fetch's LOADING is lost because status is
     * still null at that point.
     */
    fun getStatusLiveData(): LiveData<Resource.Status> {
        if (status == null) status = MutableLiveData()
        return status as LiveData<Resource.Status>
    }

    /**
     * If neither getter has run yet, both fields are null and this fetch's outcome is dropped.
     */
    fun refresh() {
        fetchData()
    }

    fun getDataLiveData(): LiveData<T> {
        if (data == null) {
            data = MutableLiveData<T>()
            fetchData()
        }

        return data as LiveData<T>
    }

    private fun fetchData() {
        getStatusMutable()?.value = Resource.Status.LOADING
        fetcher.fetch(object : ResultCallback<T> {
            override fun onSuccess(result: T) {
                getStatusMutable()?.value = Resource.Status.SUCCESS
                getDataMutable()?.value = result
            }

            override fun onFailure(throwable: Throwable?) {
                getStatusMutable()?.value = Resource.Status.ERROR
            }
        })
    }

}
