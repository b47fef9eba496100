/*
 * Ties the generic fetch view model to HyperPureData through a HyperPureRepository made from a
 * possibly null init model.
 */
package com.library.zomato.ordering.restaurant.hyperpure.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.restaurant.hyperpure.HyperPureFragment
import com.library.zomato.ordering.restaurant.hyperpure.data.HyperPureData
import com.library.zomato.ordering.restaurant.hyperpure.repository.HyperPureRepository

class HyperPureDataViewModel(model: HyperPureFragment.InitModel?) :
    HyperPureViewModel<HyperPureData>(
        HyperPureRepository(model)
    ) {

    class HyperPureViewModelFactory(private val model: HyperPureFragment.InitModel?) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so the unchecked cast works only when this view model type is
            // the one requested.
            return HyperPureDataViewModel(model) as T
        }

    }
}
