package com.application.zomato.infinity.utils

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel

/**
 * A lifecycle view model that data binding can observe: notifyChange refreshes every bound
 * property, notifyPropertyChanged one of them.
 */
open class InfinityObservableViewModel : ViewModel(), Observable {
    /**
     * Lazy, so a view model that no binding observes never creates the registry.
     */
    private val callbacks: PropertyChangeRegistry by lazy {
        PropertyChangeRegistry()
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    fun notifyChange() {
        // Field id 0 is data binding's BR._all, which tells observers that every property changed.
        callbacks.notifyCallbacks(this, 0, null)
    }

    fun notifyPropertyChanged(propertyId: Int) {
        callbacks.notifyCallbacks(this, propertyId, null)
    }
}
