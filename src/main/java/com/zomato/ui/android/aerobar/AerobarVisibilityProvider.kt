/*
 * Exposes aerobar visibility as observable Boolean LiveData for its observers.
 */
package com.zomato.ui.android.aerobar

import androidx.lifecycle.LiveData

interface AerobarVisibilityProvider {
    val visibilityState: LiveData<Boolean>
}
