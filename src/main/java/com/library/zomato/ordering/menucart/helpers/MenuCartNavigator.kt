/*
 * Declares the navigation and host-screen operations that menu and cart code calls without knowing
 * the screen behind it. The calls fall into three kinds. Launches that pass a request code for a
 * result, screens opened from Bundle extras alone, and in-place UI such as customisation sheets,
 * box details, promo details or video. newMenuBottomSheet hands back the Fragment it creates, or
 * null, while refreshView and isVisible let callers update or query the host.
 */
package com.library.zomato.ordering.menucart.helpers

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.library.zomato.ordering.data.BoxDetails
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.loginless.UserLoggedInAction
import com.library.zomato.ordering.menucart.viewmodels.MenuBottomSheetData
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

interface MenuCartNavigator {
    fun startActivityForResult(extras: Bundle?, requestCode: Int)

    fun startLocationSearch(config: LocationSearchActivityStarterConfig?, requestCode: Int)

    fun performAfterLogin(action: UserLoggedInAction?)

    fun closeScreen()

    fun showBoxDetails(itemId: String, details: BoxDetails?)

    fun showChangeCustomization(itemId: String, actionType: Int)

    fun showMenuCustomization(itemId: String)

    fun showHealthyMealCustomization(itemId: String, categoryId: String?)

    fun showEDV(itemId: String)

    fun openPhotos(position: Int, restaurant: Restaurant?)

    fun newMenuBottomSheet(menuBottomSheetData: MenuBottomSheetData, compact: RestaurantCompact?, tag: String): Fragment?

    fun launchActivityWithExtras(extras: Bundle?)

    fun openOrderTracking(extras: Bundle?)

    fun openCheckoutForResult(extras: Bundle?, requestCode: Int)

    fun navigateForResult(extras: Bundle?, requestCode: Int)

    fun showPromoDetails(initModel: PromoDetailsFragment.InitModel)

    /**
     * The restaurant id may be null; the player is then given 0.
     */
    fun playVideo(data: BaseVideoData, playbackInfo: PlaybackInfo, resId: Int?)

    fun openCheckout(extras: Bundle?)

    fun openOrderHistory(extras: Bundle)

    fun openLogin(extras: Bundle?)

    fun openProfile(extras: Bundle?)

    fun openSearch(extras: Bundle?)

    fun refreshView()

    fun isVisible(): Boolean
}
