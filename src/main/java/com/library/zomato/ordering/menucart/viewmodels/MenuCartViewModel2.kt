/*
 * Runs a step-by-step combo picker in which each group of the repository's menu item is a tab and
 * cartItems holds one nullable slot per group. Repository selectedIndex changes flow through
 * TabIndexObserver into tabIndex, which always moves to the first empty slot. The tab list, bottom
 * title and review flag are derived from tabIndex. booleanState is the review flag: a true event
 * makes tabListState show the review rows and checkoutState build the checkout button. UI
 * callbacks add, remove or swap items through the repository and emit one-shot events for popups
 * and customisation screens.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.R
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.library.zomato.ordering.menucart.helpers.MenuItemRvBuilder
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.repo.ItemCartRepository
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.library.zomato.ordering.menucart.rv.data.EDVTabData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.cart.EDVIndexedData
import com.library.zomato.ordering.menucart.tracking.CartTracker
import com.library.zomato.ordering.nitro.menu.customisation.data.ComboDetails
import com.library.zomato.ordering.nitro.menu.customisation.data.ComboSelectionDetails
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringUtils
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.util.Objects

/**
 * The repository is nullable; with no repository most derived values fall back to empty strings,
 * empty lists, zero or null, and no tab observers are attached.
 */
class MenuCartViewModel2(
    val menuCartRepository: ItemCartRepository?,
    menuHelper: MenuItemRvBuilder?,
    private val tracker: CartTracker?
) : ViewModel(), MenuItemCartActions, MenuCartViewState {
    /**
     * Pulsed: a value is set and immediately replaced by null, so only observers active at that
     * moment receive it and a later subscriber sees null.
     */
    private val itemSelection = MutableLiveData<EDVIndexedData<Pair<Int, Boolean>>?>()
    private val selectionError = MutableLiveData<Event<String>>()
    private val itemAdded = MutableLiveData<Event<EDVIndexedData<String>>>()
    /**
     * Pulsed the same way as itemSelection; carries the tapped item id with the group's
     * multi-select popup.
     */
    private val multiSelect = MutableLiveData<EDVIndexedData<Pair<String, PopupObject>>?>()
    private val menuHelper: MenuItemRvBuilder? = menuHelper
    /**
     * Same LiveData as the repository's selectedIndex, exposed unchanged as cartCount.
     */
    private val maxIndex: LiveData<Int>?
    val tabIndex: LiveData<Int>
    val currentTabTitle: LiveData<String>
    val tabList: LiveData<Event<List<UniversalRvData>>>
    val completed: LiveData<Void> = SingleLiveEvent<Void>()
    val noSelectMessage: LiveData<Event<String?>> = MutableLiveData()
    val emptyCart: LiveData<Void> = SingleLiveEvent<Void>()
    /**
     * True while the review screen is shown, which happens once every slot is filled; false means
     * the tab flow is shown.
     */
    val booleanState: LiveData<Event<Boolean>>
    private val tabListState: MediatorLiveData<List<UniversalRvData>>
    private val checkoutState: MediatorLiveData<MenuCheckoutButtonData?>

    /**
     * Order matters here: tabIndex must exist before tabTitle adds it as a source, and
     * booleanState must be assigned before the tab-list and checkout mediators subscribe to it.
     */
    init {
        val tabIndex = MediatorLiveData<Int>()
        if (menuCartRepository != null) {
            // The emitted index itself is ignored; the observer recomputes the target tab from the
            // cart contents.
            tabIndex.addSource(menuCartRepository.selectedIndex, TabIndexObserver(tabIndex, this))
        }
        this.tabIndex = tabIndex

        val tabTitle = MediatorLiveData<String>()
        if (menuCartRepository != null) {
            // The title is refreshed both when the repository index changes and when tabIndex
            // changes, and both paths compute the same bottomText.
            tabTitle.addSource(
                menuCartRepository.selectedIndex,
                TabBottomTextObserver(tabTitle, this)
            )
            tabTitle.addSource(tabIndex, TabIndexBottomTextObserver(tabTitle, this))
        }
        currentTabTitle = tabTitle

        // Rebuilt on every tabIndex change and wrapped in Event so each rebuild is delivered as a
        // new item.
        tabList = Transformations.map(tabIndex) { Event(buildTabList()) }
        maxIndex = if (menuCartRepository != null) {
            menuCartRepository.selectedIndex
        } else {
            null
        }
        val booleanLiveData = MutableLiveData<Event<Boolean>>()
        this.booleanState = booleanLiveData

        val tabListState = MediatorLiveData<List<UniversalRvData>>()
        tabListState.addSource(booleanState, BooleanTabListObserver(tabListState, this))
        this.tabListState = tabListState

        val checkoutState = MediatorLiveData<MenuCheckoutButtonData?>()
        checkoutState.addSource(booleanState, BooleanCheckoutObserver(checkoutState, this))
        this.checkoutState = checkoutState

        // Starts on the first tab by writing straight into the tabIndex mediator, with or without
        // a repository.
        setTabIndex(0)
        trackScreenOpen()
    }

    override val messageEvent: MutableLiveData<Event<String>>
        get() = selectionError

    override val observeIndexedStrings: MutableLiveData<Event<EDVIndexedData<String>>>
        get() = itemAdded

    override val indexedToggleState: MutableLiveData<EDVIndexedData<Pair<Int, Boolean>>?>
        get() = itemSelection

    override val menuRepository: MenuCartRepository?
        get() = menuCartRepository

    /**
     * Example with three groups and cartItems [A, null, null]: on tab 0 the slot is filled and the
     * next empty slot is 1, so the text is group 1's onwardText; on tab 1 nothing is pending and
     * the text is empty; with all three filled it is the review string.
     */
    private val bottomText: String
        get() {
            if (areAllItemsSelected()) {
                return ResourceUtils.getString(R.string.review_your_order)
            }
            return if (isNextTabPending) {
                onwardText
            } else ""
        }

    private val onwardText: String
        get() {
            // Reads the onward text of the next group to fill, not of the current tab.
            val details = getComboSelection(nextUnselectedIndex)
            return StringUtils.nonNull(details?.onwardText)
        }

    private val isNextTabPending: Boolean
        get() {
            // Pending only when the current tab already has an item and the first empty slot is a
            // different tab; hasItemAt expects non-null cartItems and an index inside them.
            return if (hasItemAt(tabIndex.value ?: 0)) {
                nextUnselectedIndex != tabIndex.value
            } else false
        }

    private fun trackScreenOpen() {
        val repository = menuCartRepository
        if (repository != null) {
            tracker?.trackItemSearch(
                repository.resId,
                repository.menuItem,
                StringUtils.nonNull(repository.initModel.trackingSource),
                repository.isPickupMode
            )
        }
    }

    /**
     * Emits one EDVTabData per non-null group; the counter i advances only for non-null groups and
     * is used as the index into cartItems and tab state.
     */
    private fun buildTabList(): List<UniversalRvData> {
        val linkedList: MutableList<UniversalRvData> = ArrayList()
        val nextUnserviceableIndex = nextUnselectedIndex
        val menuItem = menuCartRepository?.menuItem
        if (menuItem != null) {
            val groups = menuItem.groups
            if (groups != null) {
                var i = 0
                for (zMenuGroup in groups.filterNotNull()) {
                    val hasItemAt = hasItemAt(i)
                    val isTabSelected = isTabSelected(i)
                    val details = zMenuGroup.comboSelectionDetails
                    val titleObject = details.title
                    // The title priority is filled, then current, then default, so a filled
                    // current tab shows its selected title.
                    val title =
                        if (hasItemAt) titleObject.selected else if (isTabSelected) titleObject.active else titleObject.default
                    val bottomText =
                        if (hasItemAt) getItemNameAt(i) else titleObject.labelTxt
                    val topIcon =
                        if (hasItemAt) ResourceUtils.getString(R.string.icon_font_check) else ""
                    val color = comboDetails?.groupNavigationDetails?.checkedColor
                    // With [A, null, null] on tab 0: tab 0 is not selectable because it is
                    // current, tab 1 is selectable because it is next to fill, and tab 2 is not
                    // selectable.
                    val selectable = !isTabSelected && (hasItemAt || i == nextUnserviceableIndex)
                    val groupNavigationDetails = comboDetails?.groupNavigationDetails
                    linkedList.add(
                        EDVTabData(
                            i, title, bottomText, topIcon,
                            color,
                            if (groupNavigationDetails != null) {
                                // The navigation style puts the current tab ahead of filled, the
                                // reverse of the title priority above.
                                if (isTabSelected) groupNavigationDetails.active else if (hasItemAt) groupNavigationDetails.selected else groupNavigationDetails.default
                            } else {
                                null
                            },
                            selectable, isTabSelected
                        )
                    )
                    i++
                }
            }
        }
        return linkedList
    }

    private fun getItemNameAt(index: Int): String {
        val item = menuCartRepository?.cartItems?.getOrNull(index)
        return StringUtils.nonNull(item?.name)
    }

    private fun hasItemAt(index: Int): Boolean {
        // Indexes cartItems directly, so the index must be within its bounds.
        return menuCartRepository != null && menuCartRepository.cartItems!![index] != null
    }

    private fun isTabSelected(index: Int): Boolean {
        return tabIndex.value == index
    }

    private fun areAllItemsSelected(): Boolean {
        // all() on an empty list is true, so an empty cartItems counts as fully selected; a null
        // list or no repository gives false.
        val all = menuCartRepository?.cartItems?.all { Objects.nonNull(it) }
        return all ?: false
    }

    /**
     * Taps on the current tab are ignored. A move is allowed only when the target has or will have
     * an item, and it is not past the first empty slot unless every slot is filled. With [A, null,
     * null], tapping tab 1 with hasItem true moves there (1 <= 1); tapping tab 2 shows the
     * no-select popup.
     */
    fun selectTab(index: Int, hasItem: Boolean) {
        if (tabIndex.value == null || index != tabIndex.value) {
            if (tracker != null) {
                // The title comes from the last built tab list, so it reflects the state before
                // this tap.
                val tabTitle = getTabTitle(index)
                tracker.trackButton(index, tabTitle, menuCartRepository?.isPickupMode ?: false)
            }
            if ((hasItemAt(index) || hasItem) && (index <= nextUnselectedIndex || areAllItemsSelected())) {
                setTabIndex(index)
            } else {
                showNoSelectError(index)
            }
        }
    }

    /**
     * When every slot is filled, this syncs the group selections and calls clear on completed.
     * Otherwise it leaves review mode and jumps to the first empty tab, which also rebuilds the
     * tab list.
     */
    override fun reloadCart() {
        if (areAllItemsSelected()) {
            menuCartRepository?.syncGroupSelections()
            (completed as? SingleLiveEvent<Void?>)?.clear()
            return
        }
        postBooleanState(false)
        (tabIndex as? MutableLiveData<Int?>)?.value = nextUnselectedIndex
    }

    private fun showNoSelectError(index: Int) {
        val details = getComboSelection(index)
        val noSelect = details?.errorPopups?.noSelect
        val title = noSelect?.title
        // No message is emitted when the group has no no-select popup title or that title is
        // blank.
        if (!title.isNullOrBlank()) {
            (noSelectMessage as? MutableLiveData<Event<String?>>)?.value = Event(title)
        }
    }

    private fun setTabIndex(index: Int) {
        (tabIndex as? MutableLiveData<Int?>)?.value = index
    }

    override fun updateItemQuantity(position: Int, item: MenuItemData, group: Int, isFirst: Boolean
    ) {
        // Sends the group index with the negated isFirst flag, then resets to null so the pulse is
        // not replayed.
        itemSelection.value = EDVIndexedData(position, Pair(group, !isFirst))
        itemSelection.value = null
        menuCartRepository?.let {
            tracker?.trackOrder(
                it.resId, it.initModel.orderType, item.id,
                item.category, item.rank
            )
        }
    }

    override fun toggleMenuItem(item: MenuItemData, position: Int) {
        // Only records untracking for the item; the cart itself is not changed here.
        menuCartRepository?.let {
            tracker?.untrackOrder(
                it.resId, it.initModel.orderType,
                item.id, item.category, item.rank
            )
        }
    }

    /**
     * Three cases for the group at position: an empty slot adds the item, the same item already
     * there is removed, and a different item already there raises the multi-select popup with the
     * new id.
     */
    override fun onCustomisationClicked(item: MenuItemData, position: Int) {
        val cartItem = menuCartRepository?.cartItems?.getOrNull(position)
        if (cartItem == null) {
            addItemById(item.id, position)
        } else if (cartItem.id == item.id) {
            removeMenuItem(item, position)
        } else {
            showMultiSelectPopup(item.id, position)
        }
    }

    private fun showMultiSelectPopup(data: String, position: Int) {
        val details = getComboSelection(position)
        val multiSelect = details?.errorPopups?.multiSelect
        if (multiSelect != null) {
            this.multiSelect.value = EDVIndexedData(position, Pair(data, multiSelect))
            this.multiSelect.value = null
        }
    }

    private fun fireEmptyCartEvent() {
        (emptyCart as? SingleLiveEvent<Void?>)?.clear()
    }

    /**
     * Items without sub-groups go straight into the cart; items with sub-groups emit itemAdded so
     * a customisation step can run, and only that path is tracked.
     */
    private fun addItemById(id: String, position: Int) {
        val repository = menuCartRepository
        if (repository != null) {
            val item = repository.findItemInGroup(id, position)
            if (item != null) {
                val groups = item.groups as Collection<*>?
                if (groups.isNullOrEmpty()) {
                    repository.addCustomisedItem(item, position)
                } else {
                    itemAdded.value = Event(EDVIndexedData(position, id))
                    trackItemAdded(item, position)
                }
            }
        }
    }

    private fun trackItemAdded(item: ZMenuItem, position: Int) {
        val cartModel = menuCartRepository
        if (cartModel != null) {
            tracker?.trackItemInTab(
                cartModel.resId,
                cartModel.itemId,
                item,
                getTabTitle(position),
                position,
                cartModel.isPickupMode
            )
        }
    }

    /**
     * Returns an empty string when no tab list has been built, the position is out of range, or
     * the row is not an EDVTabData.
     */
    private fun getTabTitle(position: Int): String {
        val tabs = tabList.getValue()?.peekContent()
        val data = tabs?.getOrNull(position)
        val tabData = data as? EDVTabData
        return StringUtils.nonNull(tabData?.title)
    }

    /**
     * getOrNull turns an out-of-range position into null instead of throwing.
     */
    private fun getComboSelection(
        position: Int
    ): ComboSelectionDetails? {
        return menuCartRepository?.menuItem?.groups
            ?.getOrNull(position)?.comboSelectionDetails
    }

    override fun removeMenuItem(item: MenuItemData, position: Int) {
        menuCartRepository?.removeItem(item.id, position)
    }

    override fun onCartItemClicked(itemId: String, position: Int) {
        addItemById(itemId, position)
    }

    // Index of the first group without a chosen item; the current tab when every group has one.
    private val nextUnselectedIndex: Int
        get() {
            // indexOfFirst gives -1 when no slot is empty, and the elvis gives -1 when there is no
            // repository or cart, so both cases fall back to the current tab. For example, [A, B,
            // null] gives 2.
            val nCount = menuCartRepository?.cartItems?.indexOfFirst { it == null } ?: -1
            if (nCount <= -1) {
                return tabIndex.value ?: 0
            }
            return nCount
        }

    /**
     * Re-tracks the visible tab, then either enters review mode when everything is filled or jumps
     * forward when the current tab is filled and another is still empty.
     */
    fun onResume() {
        if (tracker != null) {
            val value = tabIndex.value ?: 0
            val tabTitle = StringUtils.nonNull(currentTabTitle.getValue())
            tracker.trackButton(value, tabTitle, menuCartRepository?.isPickupMode ?: false)
        }
        if (areAllItemsSelected()) {
            postBooleanState(true)
        } else if (isNextTabPending) {
            setTabIndex(nextUnselectedIndex)
        }
    }

    private fun postBooleanState(state: Boolean) {
        (booleanState as? MutableLiveData<Event<Boolean>?>)?.value = Event(state)
    }

    /**
     * tabListState only changes on true review events, so outside review mode it keeps its last
     * review list or stays unset.
     */
    override val cartItems: MediatorLiveData<List<UniversalRvData>>
        get() {
            return tabListState
        }

    override val cartCount: LiveData<Int>?
        get() = maxIndex

    val cartItemCount: Int
        get() {
            return menuCartRepository?.groupCount ?: 0
        }

    override val checkoutButtonData: MediatorLiveData<MenuCheckoutButtonData?>
        get() = checkoutState

    override val popupEvent: MutableLiveData<EDVIndexedData<Pair<String, PopupObject>>?>
        get() = multiSelect

    override val customisationsProgress: MenuItemRvBuilder?
        get() = menuHelper

    // Returns true when the back action is consumed: leaves the review state or fires the empty-cart event.
    override fun isCartEmpty(): Boolean {
        // Two cases: in review mode the back action only returns to the tabs. Otherwise it is
        // consumed only when at least one slot is filled; with no repository, a null cart or no
        // filled slots it returns false.
        if (booleanState.getValue()?.peekContent() == true) {
            postBooleanState(false)
            return true
        } else if (menuCartRepository == null) {
            return false
        } else {
            val list = menuCartRepository.cartItems?.filterNotNull()
            if (list == null || list.isEmpty()) {
                return false
            }
            fireEmptyCartEvent()
            return true
        }
    }

    /**
     * Returns null if the repository, cart summary or its menu info is missing. The button is
     * enabled only when groupCount is above zero and the items total is positive. The discounted
     * total is shown only when it differs: 250.0 against 200.0 formats both values, while equal
     * totals leave the second string empty.
     */
    private fun buildCheckoutButtonData(): MenuCheckoutButtonData? {
        if (menuCartRepository == null) {
            return null
        }
        val curatorModel = menuCartRepository.getCartSummary()
        if (curatorModel == null) {
            return null
        }
        val info: ZMenuInfo = curatorModel.data ?: return null
        val itemsTotal = menuCartRepository.cartItemsTotal
        val total = menuCartRepository.cartTotalAfterDiscount
        val cartItemCount = cartItemCount
        val enable = cartItemCount > 0 && itemsTotal > 0.0
        val formattedItemsTotal: String =
            formatPrice(itemsTotal, info)
        val formattedTotal =
            if (total != itemsTotal) formatPrice(total, info) else ""
        val isGoldApplied = menuCartRepository.isGoldApplied
        val taxDisplayString = info.getTaxDisplayString()
        // The tax display string fills two slots of the button data.
        return MenuCheckoutButtonData(
            formattedItemsTotal,
            formattedTotal,
            cartItemCount,
            taxDisplayString,
            "",
            taxDisplayString,
            enable,
            isGoldApplied,
            false,
            ""
        )
    }

    /**
     * Uses the menu's currency symbol and its suffix-or-prefix flag.
     */
    private fun formatPrice(price: Double, menuInfo: ZMenuInfo): String {
        return MenuCartHelper2.formatPrice(
            price, menuInfo.currency,
            menuInfo.isCurrencySuffix
        )
    }

    override val comboDetails: ComboDetails?
        get() = menuCartRepository?.menuItem?.comboDetails

    /**
     * Returns an empty list when the summary, the row builder or the cart slots are missing; the
     * savings text is optional.
     */
    private fun buildReviewList(): List<UniversalRvData> {
        val curatorModel = menuCartRepository?.getCartSummary()
        val items = menuCartRepository?.cartItems
        if (curatorModel == null || menuHelper == null || items == null) {
            return emptyList<UniversalRvData>()
        }
        val details = comboDetails
        return menuHelper.buildItemRvDataWithText(
            curatorModel, items,
            details?.reviewScreenDetails?.savingsText
        )
    }

    override fun addMenuItem(item: MenuItemData) {
    }

    /**
     * Builds the item rows for the requested group from the cart summary, the menu item and the
     * current slots; it returns an empty list if any of the first three is missing.
     */
    override fun getCartItems(selectedIndex: Int): List<UniversalRvData> {
        val repo = menuCartRepository
        val curatorModel = repo?.getCartSummary()
        val menuItem = repo?.menuItem
        if (curatorModel == null || menuItem == null || menuHelper == null) {
            return emptyList<UniversalRvData>()
        }
        return menuHelper.buildItemRvData(
            curatorModel, menuItem,
            selectedIndex, menuCartRepository!!.cartItems
        )
    }

    /**
     * Maps repository index changes onto tabIndex by ignoring the emitted value and using the
     * cart's first empty slot.
     */
    private class TabIndexObserver(
        private val result: MediatorLiveData<Int>,
        private val viewModel: MenuCartViewModel2
    ) :
        Observer<Int> {
        override fun onChanged(integer: Int?) {
            onIndexChanged(integer)
        }

        fun onIndexChanged(integer: Int?) {
            // The review flag is posted before tabIndex is updated, so review-mode observers run
            // first.
            viewModel.postBooleanState(viewModel.areAllItemsSelected())
            result.value = viewModel.nextUnselectedIndex
        }
    }

    /**
     * Refreshes the bottom title when the repository's selected index changes.
     */
    private class TabBottomTextObserver(
        private val result: MediatorLiveData<String>,
        private val viewModel: MenuCartViewModel2
    ) :
        Observer<Int> {
        override fun onChanged(integer: Int?) {
            onBottomTextChanged(integer)
        }

        fun onBottomTextChanged(integer: Int?) {
            result.value = viewModel.bottomText
        }
    }

    /**
     * Refreshes the bottom title when tabIndex itself changes, including writes from setTabIndex.
     */
    private class TabIndexBottomTextObserver(
        private val result: MediatorLiveData<String>,
        private val viewModel: MenuCartViewModel2
    ) : Observer<Int> {
        override fun onChanged(integer: Int?) {
            onBottomTextChangedByIndex(integer)
        }

        fun onBottomTextChangedByIndex(integer: Int?) {
            result.value = viewModel.bottomText
        }
    }

    /**
     * Only true events rebuild the list; a false event leaves the previous review list in place.
     */
    private class BooleanTabListObserver(
        private val result: MediatorLiveData<List<UniversalRvData>>,
        private val viewModel: MenuCartViewModel2
    ) : Observer<Event<Boolean>> {
        override fun onChanged(event: Event<Boolean>?) {
            onBooleanChanged(event)
        }

        fun onBooleanChanged(event: Event<Boolean>?) {
            if (event?.peekContent() == true) {
                result.value = viewModel.buildReviewList()
            }
        }
    }

    /**
     * Only true events rebuild the button; a false event keeps the last button data.
     */
    private class BooleanCheckoutObserver(
        private val result: MediatorLiveData<MenuCheckoutButtonData?>,
        private val viewModel: MenuCartViewModel2
    ) : Observer<Event<Boolean>> {
        override fun onChanged(event: Event<Boolean>?) {
            onBooleanChangedCheckout(event)
        }

        fun onBooleanChangedCheckout(event: Event<Boolean>?) {
            if (event?.peekContent() == true) {
                result.value = viewModel.buildCheckoutButtonData()
            }
        }
    }

    /**
     * Builds a MenuCartViewModel2 from the same three arguments whatever modelClass is requested,
     * and casts it unchecked to T.
     */
    class MenuCartViewModelFactory(
        private val menuCartRepository: ItemCartRepository?, private val menuHelper: MenuItemRvBuilder?,
        private val tracker: CartTracker?
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MenuCartViewModel2(menuCartRepository, menuHelper, tracker) as T
        }
    }
}
