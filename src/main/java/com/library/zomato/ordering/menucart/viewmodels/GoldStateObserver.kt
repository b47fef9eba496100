/*
 * Reacts to gold-state updates, each paired with an optional pair of ints. While an unlock is in
 * progress it only emits an event carrying the int pair and the repository's status LiveData. Any
 * other state, including a null pair, refreshes prices, banner, status and the gold section.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.zomato.commons.common.Event
import kotlin.Pair

class GoldStateObserver(private val target : MediatorLiveData<GoldElementData>,private val viewModel: MenuCartViewModel4 ) : Observer<Pair<GoldState?, Pair<Int,Int>?>> {

    override fun onChanged(t: Pair<GoldState?, Pair<Int, Int>?>?) {
       handle(t)
    }

    fun handle(state : Pair<GoldState?, Pair<Int,Int>?>?){
        if (state?.first == GoldState.UNLOCK_IN_PROGRESS) {
            viewModel.sourcedEvent.value = Event(Pair(state.second,viewModel.repo.statusLiveData))
        } else {
            if (viewModel.isUnlockable(state)) viewModel.updatePriceDisplay()
            if (state?.first == GoldState.UNLOCK_VISIBLE) viewModel.updateGoldBannerState(2)
            viewModel.updateGoldStatus(state)
            val goldSection = viewModel.menuCartRvProvider.applyGoldState(viewModel.repo.videoListener, state?.first)
            // The target changes only when the provider returns a section and canShowGoldElement
            // allows it, so otherwise its old value stays.
            goldSection?.let { gold ->
                if (viewModel.canShowGoldElement(state)) target.value = gold
            }
        }
    }

}
