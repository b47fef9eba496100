/*
 * Mirrors each resource update onto the mediator: true only while a non-null resource is LOADING,
 * otherwise false, null included.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.zomato.commons.network.Resource

internal class LoadingStateObserver(private val liveData: MediatorLiveData<Boolean>) : Observer<Resource<*>> {
    override fun onChanged(resource: Resource<*>?) {
        liveData.value = resource != null && resource.status == Resource.Status.LOADING
    }
}
