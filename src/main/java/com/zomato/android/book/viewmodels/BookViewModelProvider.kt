/*
 * Hands screens a BookingViewModel through ViewModelProvider, so a screen gets the same instance
 * back until it is finished.
 */
package com.zomato.android.book.viewmodels

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.book.api.BookingApi
import com.zomato.android.book.repository.BookingRepository
import com.zomato.commons.network.retrofit.RetrofitServiceFactory

/**
 * Gives a screen its BookingViewModel, kept for as long as the screen lives.
 */
object BookViewModelProvider {

    /**
     * Builds the view model on a repository over a new BookingApi service; it ignores modelClass,
     * so only BookingViewModel may be requested.
     */
    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            BookingViewModel(BookingRepository(RetrofitServiceFactory.create(BookingApi::class.java))) as T
    }

    /**
     * Scoped to the activity, so its fragments asking this way share one instance.
     */
    fun getViewModel(activity: FragmentActivity): BookingViewModel =
        ViewModelProvider(activity, factory).get(BookingViewModel::class.java)

    /**
     * Scoped to the fragment, separate from its activity's instance.
     */
    fun getViewModel(fragment: Fragment): BookingViewModel =
        ViewModelProvider(fragment, factory).get(BookingViewModel::class.java)
}
