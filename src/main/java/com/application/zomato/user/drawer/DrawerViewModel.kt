/*
 * Turns the signed-in user and the side menu data into LiveData values for a navigation drawer,
 * and turns drawer clicks into event LiveData. User fields come from the user manager's stream,
 * and header and footer fields come from drawerContent, which a caller sets. Each mapping runs
 * only while something observes it. Listing and tag clicks also report the item title to the
 * drawer tracker.
 */
package com.application.zomato.user.drawer

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations.map
import androidx.lifecycle.ViewModel
import com.application.zomato.app.ZomatoApp
import com.application.zomato.tabbed.data.SideMenuData
import com.application.zomato.user.drawer.tracker.DrawerTracker
import com.application.zomato.user.usermanager.UserManager
import com.zomato.commons.common.Event
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.listing.TextListingData
import com.zomato.ui.lib.data.listing.TextTagItemData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.viewrenderer.TextListingRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextTagRenderer
import com.zomato.zdatakit.userModals.UserCompact

/**
 * One instance serves as the drawer's state source and as the handler for its listing, tag and
 * action clicks.
 */
class DrawerViewModel : ViewModel(), DrawerStateProvider, DrawerActionsProvider, TextListingRenderer.TextListingInteraction,
                        TextTagRenderer.TextTagClickListener {

    /**
     * An identity mapping; a null user makes the mappings below fall back to a login prompt, empty
     * texts and a hidden red dot.
     */
    private val userData: LiveData<UserCompact> = map(UserManager.getUserData()) { it }
    /**
     * Every header and footer mapping reads the latest value, with footer item 0 feeding the first
     * slot and item 1 the second.
     */
    val drawerContent: MutableLiveData<SideMenuData> = MutableLiveData()

    private val userName: LiveData<String> = map(userData) { it?.get_name() ?: "Login to Zomato" }
    private val userEmailText: LiveData<String> = map(userData) { it?.email ?: "" }
    private val userThumbUrl: LiveData<String> = map(userData) { it?.profileImage?.thumbUrl ?: "" }
    /**
     * The header section shows only when the menu data carries header data.
     */
    private val contentVisibility: LiveData<Int> = map(drawerContent) {
        if (it.headerData == null) View.GONE else View.VISIBLE
    }
    private val profileRedDotVisibility: LiveData<Int> = map(userData) {
        if (it != null && it.isShowProfileRedDot) View.VISIBLE else View.GONE
    }
    /**
     * A missing item gives an empty title here, while the icon code mappings give null.
     */
    private val firstItemTitle: LiveData<String?> = map(drawerContent) {
        it.footerData?.items?.firstOrNull()?.title?.text ?: ""
    }
    private val secondItemTitle: LiveData<String?> = map(drawerContent) {
        it.footerData?.items?.getOrNull(1)?.title?.text ?: ""
    }

    private val firstItemIconCode: LiveData<String?> = map(drawerContent) {
        it.footerData?.items?.firstOrNull()?.icon?.code
    }

    private val secondItemIconCode: LiveData<String?> = map(drawerContent) {
        it.footerData?.items?.getOrNull(1)?.icon?.code
    }

    private val firstItemVisibility: LiveData<Int> = map(drawerContent) {
        if (it.footerData?.items?.firstOrNull() == null) View.GONE else View.VISIBLE
    }

    private val secondItemVisibility: LiveData<Int> = map(drawerContent) {
        if (it.footerData?.items?.getOrNull(1) == null) View.GONE else View.VISIBLE
    }

    private val firstItemIconColor: LiveData<Int?> = map(drawerContent) {
        ZomatoApp.getInstance().applicationContext.getColorFromData(it.footerData?.items?.getOrNull(0)?.icon?.color)
    }

    private val secondItemIconColor: LiveData<Int?> = map(drawerContent) {
        ZomatoApp.getInstance().applicationContext.getColorFromData(it.footerData?.items?.getOrNull(1)?.icon?.color)
    }

    // events
    val userClickEvent: MutableLiveData<Event<UserCompact?>> = MutableLiveData()
    val listingClickEvent: MutableLiveData<Event<TextListingData>> = MutableLiveData()
    val tagItemClickEvent: MutableLiveData<Event<TextTagItemData>> = MutableLiveData()
    val actionClickEvent: MutableLiveData<Event<ActionItemData>> = MutableLiveData()

    /**
     * The property names do not match the values they return. For example, count returns the
     * header visibility and footer returns the first item's icon code, so check this table before
     * binding.
     */
    override val primaryText get() = userName
    override val secondaryText get() = userEmailText
    override val tertiaryText get() = userThumbUrl
    override val count get() = contentVisibility
    override val selectedIndex get() = profileRedDotVisibility
    override val name get() = firstItemTitle
    override val subtitle get() = secondItemTitle
    override val footer get() = firstItemIconCode
    override val title get() = secondItemIconCode
    override val badgeCount get() = secondItemVisibility
    override val iconResource get() = firstItemIconColor
    override val colorResource get() = secondItemIconColor

    /**
     * Posts the current user value, which may be null.
     */
    override fun onDismiss() {
        userClickEvent.postValue(Event(userData.value))
    }

    /**
     * Tracks the title text, or an empty string when it is absent, plus two empty values.
     */
    override fun onItemClicked(data: TextListingData) {
        listingClickEvent.postValue(Event(data))
        DrawerTracker.trackSideMenuFeature(data.title?.text ?: "", "", "")
    }

    override fun onItemClick(data: TextTagItemData) {
        tagItemClickEvent.postValue(Event(data))
        DrawerTracker.trackSideMenuFeature(data.title?.text ?: "", "", "")
    }

    /**
     * Posts the first footer item's click action, and does nothing if the menu, footer, item or
     * action is missing.
     */
    override fun refresh() {
        drawerContent.value?.footerData?.items?.getOrNull(0)?.clickAction?.let {
            actionClickEvent.postValue(Event(it))
        }
    }

    /**
     * Works like refresh, but for the second footer item.
     */
    override fun clearSelection() {
        drawerContent.value?.footerData?.items?.getOrNull(1)?.clickAction?.let {
            actionClickEvent.postValue(Event(it))
        }
    }
}
