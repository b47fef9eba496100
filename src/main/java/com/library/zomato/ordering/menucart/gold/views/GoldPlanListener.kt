package com.library.zomato.ordering.menucart.gold.views

import com.library.zomato.ordering.menucart.gold.data.GoldActionData

/**
 * Callbacks for the gold plan views.
 */
interface GoldPlanListener {

    fun onInitRequested(initModel: GoldPlanBottomSheetFragment.InitModel)

    /**
     * The selected action arrives as an int.
     */
    fun onPlanSelected(source: Int, action: Int)

    fun onClose(source: Int)

    /**
     * Defaults to doing nothing, so implementers may leave it out.
     */
    fun onDismissRequested() {}

    fun onPlanEvent(source: Int, type: String?)

    fun onStateChanged(targetState: Int)

    fun onGoldAction(goldActionData: GoldActionData?)
}
