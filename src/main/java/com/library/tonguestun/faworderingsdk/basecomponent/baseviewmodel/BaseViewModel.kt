package com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel

/**
 * Base ViewModel that implements [Observable] through a lazily created [PropertyChangeRegistry].
 */
open class BaseViewModel : ViewModel(), Observable {
    /**
     * Created on first use, so a ViewModel without listeners never allocates a registry.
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

    /**
     * Notifies registered callbacks that the given property has changed.
     */
    fun notifyPropertyChanged(propertyId: Int) {
        // Passing null means no extra argument accompanies the change notification.
        callbacks.notifyCallbacks(this, propertyId, null)
    }
}
