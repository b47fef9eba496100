/*
 * Opens the location picker dialogs. With known coordinates from FoodAtWorkSDK.communicator it
 * shows cafe selection, and otherwise city selection. A null FragmentManager makes each show call
 * do nothing.
 */
package com.library.tonguestun.faworderingsdk.location

import androidx.fragment.app.FragmentManager
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.location.selectcafe.SelectCafeFragment
import com.library.tonguestun.faworderingsdk.location.selectcity.FWSelectCityFragment

object LocationNavigator {
    /**
     * Coordinates count as known only when both are nonzero. A point with latitude or longitude
     * exactly 0.0 therefore goes to city selection.
     */
    private fun hasCoordinates() =
            FoodAtWorkSDK.communicator.latitude != 0.0 && FoodAtWorkSDK.communicator.longitude != 0.0

    fun showLocationPicker(cafeId: String?, fragmentManager: FragmentManager?, listener: LocationSelectionListener? = null, source: String? = null) {
        if (hasCoordinates()) {
            showCafeSelection(cafeId, fragmentManager, listener,source)
        } else {
            // The listener, cafe id and source are dropped on this path.
            showCitySelection(fragmentManager)
        }
    }

    fun showCafeSelection(cafeId: String?, fragmentManager: FragmentManager?, listener: LocationSelectionListener? = null, source: String? = null) {
        fragmentManager?.let {
            SelectCafeFragment
                .newInstance(cafeId, false, source)
                .also { it.listener = listener }
                .show(it, "OrderDetailFragment")
        }
    }

    fun showCitySelection(fragmentManager: FragmentManager?) {
        fragmentManager?.let {
            FWSelectCityFragment
                .createInstance(false)
                .show(fragmentManager, "OrderDetailFragment")
        }
    }
}
