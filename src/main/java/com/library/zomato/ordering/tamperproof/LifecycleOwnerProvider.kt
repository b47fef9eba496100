/*
 * Hands out a weakly held lifecycle owner for LiveData observers.
 */
package com.library.zomato.ordering.tamperproof

import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

interface LifecycleOwnerProvider {
    fun getLifecycleOwnerRef(): WeakReference<LifecycleOwner>
}
