/*
 * MutableLiveData that substitutes a fixed default wherever the stored value is null, both when it
 * is read and when it is delivered to a lambda observer.
 */
package com.library.zomato.ordering.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class NonNullMutableLiveData<T : Any>(private val defaultValue: T) : MutableLiveData<T>() {

  init {
    // Seeding the value lets observers see the default at once.
    super.setValue(defaultValue)
  }

  override fun getValue() = super.getValue() ?: defaultValue

  fun observe(owner: LifecycleOwner, observer: (t: T) -> Unit) {
    super.observe(
        owner,
        object : Observer<T> {
          override fun onChanged(t: T?) {
            if (t != null) observer.invoke(t) else observer.invoke(defaultValue)
          }
        },
    )
  }
}
