/*
 * Exposes a dish search repository's cart live data to the UI, built through the nested factory so
 * the repository reaches the constructor.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.menucart.repo.DishSearchMenuCartRepository

class DishSearchCartViewModel(val repository: DishSearchMenuCartRepository?) : ViewModel() {
    /**
     * Read once at construction; it is null when the repository is null.
     */
    val dishSearchCartData = repository?.getCartLiveData()

    class DishSearchCartViewModelFactory(private val repository: DishSearchMenuCartRepository?) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DishSearchCartViewModel(repository) as T
        }
    }

}
