/*
 * Builds the cart repository for a healthy page from its NextPageDataHealthy, and exposes the view
 * model's coroutine scope to callers.
 */
package com.library.zomato.ordering.healthy.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.healthy.catalogue.CustomizationRepository
import com.library.zomato.ordering.healthy.data.NextPageDataHealthy
import com.library.zomato.ordering.menucart.repo.CartRepositoryImpl
import com.library.zomato.ordering.menucart.repo.MenuCartRepository

class HealthyCartViewModel(private val data: NextPageDataHealthy) : ViewModel() {

    val scope = viewModelScope

    class CartViewModelFactory(
        private val data: NextPageDataHealthy
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a HealthyCartViewModel whatever class is requested, via an unchecked cast.
            return HealthyCartViewModel(data) as T
        }
    }

    /**
     * Each call builds a new CartRepositoryImpl from a fresh menu cart model and wraps it with the
     * same page data.
     */
    fun createCartRepo(): MenuCartRepository {
        val model = data.getMenuCartModel()
        val cartRepository: CartRepositoryImpl = CartRepositoryImpl(model)
        return CustomizationRepository(cartRepository, data)
    }
}
