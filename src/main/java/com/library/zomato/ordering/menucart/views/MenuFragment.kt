package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.helpers.MenuItemRvBuilder
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.library.zomato.ordering.menucart.viewmodels.MenuBottomSheetData
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModelExtras
import com.zomato.commons.common.Event
import com.zomato.commons.network.Resource
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.ActionItemData

/**
 * The restaurant's menu page. MenuCartActivity keeps it in menu_container under the tag
 * "MenuFragment" and hears about menu events through Communicator.
 */
class MenuFragment : BaseFragment() {

    /**
     * What the menu page asks of the activity that hosts it.
     */
    interface Communicator {
        val refreshLiveData: LiveData<Event<Any>>?
        fun onAddressUpdated()
        fun onResourceStatusChanged(status: Resource.Status)
        fun onMenuLoaded()
        fun onMenuFailed()
        fun notifyItemSelected(itemId: String)
        fun openLink(itemId: String, message: String?)
        fun openItemAt(itemId: String, position: Int)
        fun showBottomSheet(menuBottomSheetData: MenuBottomSheetData)
        fun onBottomSheetSlide(fraction: Float, delta: Float, lastSheet: Boolean, lastType: Boolean, currSheet: Boolean) {}
        fun onBottomSheetVisibilityChanged(attached: Boolean) {}
        fun setCheckoutVisible(isVisible: Boolean)
        fun openPromoDetails(promoModel: PromoDetailsFragment.InitModel)
        fun scrollToPosition(position: Int)
        fun handleBundle(bundle: Bundle)
        fun playVideo(data: BaseVideoData, playbackInfo: PlaybackInfo)
        fun shareMenu(fromBack: Boolean, source: String)
        fun onActionItemClicked(actionItemData: ActionItemData?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_menu, container, false)
    }

    /**
     * The collapsing header is hidden while a bottom sheet slides over the page.
     */
    fun setCollapsingToolbarVisibility(visibility: Int) {
        view?.findViewById<View>(R.id.collapsing_toolbar)?.visibility = visibility
    }

    /**
     * The host asks this page for the menu-side types, so those are not handed back up to it;
     * anything else goes to the parent as usual.
     */
    override fun <T> provide(clazz: Class<T>): T? {
        return when {
            clazz.isAssignableFrom(MenuCartRepository::class.java) -> null
            clazz.isAssignableFrom(MenuCartViewModelExtras::class.java) -> null
            clazz.isAssignableFrom(MenuItemRvBuilder::class.java) -> null
            else -> super.provide(clazz)
        }
    }

    companion object {
        fun newInstance(): MenuFragment = MenuFragment()
    }
}
