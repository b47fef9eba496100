/*
 * Contract for exposing loading state as LiveData and showing error messages.
 */
package com.library.zomato.ordering.utils

import androidx.lifecycle.LiveData

interface StatusProvider {

    fun observeLoading(): LiveData<Boolean>

    fun showError(errorMessage: String)
}
