/*
 * Declares what a menu-and-cart screen reads from its view model: LiveData streams for actions,
 * navigation and messages, screen state such as menu items and loading, and a few commands the
 * view calls back. It also extends the view-holder listener, the extras contract and the banner
 * listener, so one implementation serves list rows, search and banners.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.BoxDetails
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.helpers.MenuCartViewHolderListener
import com.library.zomato.ordering.menucart.helpers.MenuCartRvProvider
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData
import com.library.zomato.ordering.menucart.tracking.MenuTracking
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.android.banner.BannerData
import com.zomato.ui.android.banner.BannerListener
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import kotlin.Pair

interface MenuCartViewContract : MenuCartViewHolderListener, MenuCartViewModelExtras, BannerListener {

    /**
     * Payload-free signal: the Void type means observers react only to the emission itself.
     */
    val clearCartEvent: SingleLiveEvent<Void>
    /**
     * Most action streams wrap their payload in Event. State streams such as fabLive,
     * checkoutButtonLive and menuItemsLive carry the value itself.
     */
    val statusLiveData: LiveData<Event<Resource.Status>>
    val errorLive: LiveData<Event<String?>>
    val toastLive: LiveData<Event<String>>
    val integerLive: LiveData<Event<Int>>
    val bundleLive: LiveData<Event<Bundle>>
    val promoDetailsLive: LiveData<Event<PromoDetailsFragment.InitModel>>
    val sourcedEventLive: LiveData<Event<Pair<Int, String>>>
    val videoLive: LiveData<Event<Pair<BaseVideoData, PlaybackInfo>>>
    val comboLive: LiveData<Event<String>>
    val fabLive: LiveData<MenuFabData>
    val fabButtonLive: LiveData<ButtonData>
    val checkoutButtonLive: LiveData<MenuCheckoutButtonData?>
    val bottomSheetLive: LiveData<Event<MenuBottomSheetData>>
    /**
     * Exposed as MutableLiveData, so any holder of the contract can write it directly, unlike the
     * read-only LiveData members. A null value is allowed.
     */
    val bottomStickyText : MutableLiveData<TitleRvData?>
    fun updateBottomSticky()
    val menuCartRvProvider: MenuCartRvProvider
    val restaurantLive: LiveData<Event<Restaurant?>>
    val restaurantPairLive: LiveData<Event<Pair<String, Restaurant?>>>
    fun onFilterRequested()
    fun retryIfConnected()
    val openSearchEvent: LiveData<Void>
    val openFilterLive: LiveData<Void>
    val categoryLive: LiveData<Event<Pair<String, String?>>>
    /**
     * Not wrapped in Event, so as with any LiveData a newly attached observer receives the last
     * pair pushed.
     */
    val scrollTriggerLive: LiveData<Pair<Int, Boolean>>
    val itemDetailLive: LiveData<Event<String>>
    fun showFabList(fabListData: MenuFab.FabListData, animationDelay: Int)
    val isGoldPlanActive: Boolean
    val goldActionLive: LiveData<Event<GoldActionWithTrackingData>>
    val goldElementLive: LiveData<GoldElementData?>
    fun onResetOnAttach()
    val goldPlanLive: LiveData<Event<GoldPlanBottomSheetFragment.InitModel>>
    val quantityLive: LiveData<Event<Pair<String, Int>>>
    val collapsibleItems: SingleLiveEvent<MenuCollapsibleItemData>
    fun showCollapsibleItems(items : List<UniversalRvData>,collapsibleItemData: MenuCollapsibleItemData)
    val actionLive : LiveData<Event<ActionItemData>>

    /**
     * The repository is exposed directly, so views and helpers can reach its LiveData without
     * going through this contract.
     */
    val repo: MenuRepository

    fun refreshMenu()
    fun onPageVisible()
    /**
     * The out projection lets an implementation expose LiveData of any BannerData subtype.
     */
    val menuBannerLive: LiveData<out BannerData?>

    val tracker: MenuTracking
    val backEvent: LiveData<Void>
    val filterSearchLive: LiveData<MenuFilterSearchData?>
    val menuItemsLive: LiveData<List<UniversalRvData>>
    val sourceLive: LiveData<Event<Int>>
    val snackbarLive: LiveData<Event<String>>;
    val isLoading: LiveData<Boolean>
    fun onRestaurantInfoClicked()
    /**
     * These are plain values rather than streams, so the view sees their current value only when
     * it reads them.
     */
    val menuTitle: String
    val hasPendingSelections: Boolean
    val formattedSavings: String
    /**
     * Like bottomStickyText, these two are mutable and writable by any holder of the contract.
     */
    val recommendedScroll:  MutableLiveData<RecommendedItemScrollData>
    val boxEvent: MutableLiveData<Event<Pair<String, BoxDetails?>>>
}
