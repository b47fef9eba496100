/*
 * Drives the repeat-customisation sheet for one menu item. It lists existing order items as cart
 * rows and lets the user add another copy or step quantities up and down. The factory wraps the
 * shared cart repository in an item-scoped repository keyed by the item id. init fills every live
 * data before first use and builds the rows once; nothing here rebuilds them later. Add taps go
 * out as one-off events to combo, box or plain add flows, which the screen must observe, and taps
 * and increments are tracked.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.text.SpannableString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.R
import com.library.zomato.ordering.data.BoxDetails
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.helpers.CustomisationsProgressState
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.repo.ItemScopedMenuCartRepository
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class RepeatCustomisationViewModel(private val repository: ItemScopedMenuCartRepository,
                                   private val sourceType: Int) : ViewModel(), CartOrderItemViewHolder.CartItemListener, MenuCartViewModel {

    class RepeatCustomisationViewModelFactory(private val repository: MenuCartRepository,
                                              private val itemId: String,
                                              private val itemIndex: Int) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // itemIndex is passed as sourceType, so an index of 0 is what makes firstEntry true in
            // init.
            return RepeatCustomisationViewModel(ItemScopedMenuCartRepository(itemId, repository), itemIndex) as T
        }
    }

    /**
     * Signalled from onDecrement when the decremented order item's quantity reads 0.
     */
    val itemRemovedEvent = SingleLiveEvent<Nothing>()
    private val addItemEvent = SingleLiveEvent<String>()
    private val comboEvent = SingleLiveEvent<String>()
    private val firstEntry: MutableLiveData<Boolean> = MutableLiveData()
    private val boxEvent = SingleLiveEvent<Pair<String,BoxDetails?>>()
    /**
     * These are assigned in the init block, which must create itemsState before populateItems
     * writes to it.
     */
    private val loadingState: MutableLiveData<Boolean>
    private val headerText: MutableLiveData<SpannableString>
    private val enabledState: MutableLiveData<Boolean>
    private val itemsState: MutableLiveData<List<UniversalRvData>>
    private val itemCountState: MutableLiveData<Int>
    private val titleState: MutableLiveData<TextData>
    private val progressState: MutableLiveData<CustomisationsProgressState>
    override val subtitle: String
    private val quantityState: MutableLiveData<Int>
    /**
     * Name of the last order item, or empty when there are none; it is computed once, before the
     * init block runs.
     */
    override val itemName: String = repository.getItemOrders()?.lastOrNull()?.item_name.orEmpty()

    override val loading: MutableLiveData<Boolean>
        get() = loadingState

    override fun observeHeaderText(): MutableLiveData<SpannableString> {
        return headerText
    }

    override val itemCount: MutableLiveData<Int>
        get() = itemCountState

    override val title: MutableLiveData<TextData>
        get() = titleState

    override val quantity2: MutableLiveData<Int>
        get() = quantityState

    override val items: MutableLiveData<List<UniversalRvData>>
        get() = itemsState

    override val enabled: MutableLiveData<Boolean>
        get() = enabledState

    private val orderSourceName: String
        get() = repository.initModel.trackingSource.orEmpty()

    private val orderType: OrderType
        get() = repository.initModel.orderType

    private fun populateItems() {
        val orderItemCards: MutableList<UniversalRvData> = ArrayList()
        val orderItems: List<OrderItem>? = repository.getItemOrders()
        val currencySymbol = repository.currencySymbol
        val currencySuffixed = repository.isCurrencySuffixed
        val discountText = repository.discountRate
        // Packaging counts as covered when the discount amount is at least the charge: packaging
        // 20 with discount 25 gives true, with discount 15 gives false.
        val noPackagingCharges = repository.packagingCharge <= repository.discountAmount
        if (orderItems != null) {
            for (orderItem in orderItems) {
                orderItemCards.add(CartOrderItemData(orderItem, discountText, noPackagingCharges, currencySymbol, currencySuffixed, repository.isCartLocked, "", false))
            }
        }
        // Replaces the whole list; with no order items the list is empty rather than null.
        itemsState.value = orderItemCards
    }

    /**
     * addedLast sums every order item quantity, so quantities 2 and 1 give 3. The event is tracked
     * against the first order item and is skipped when the list is null or empty.
     */
    override fun trackAddMoreCustomisation(position: Int) {
        val orderItems: List<OrderItem>? = repository.getItemOrders()
        var addedLast = 0
        if (orderItems != null) {
            for (orderItem in orderItems) {
                addedLast += orderItem.quantity
            }
        }
        orderItems?.getOrNull(0)?.let { trackRepeatCustomisation(it, position, addedLast ) }
    }

    private fun trackRepeatCustomisation(orderItem: OrderItem, position: Int, addedLast: Int = 0) {
        // Positions 4 and 5 are the add-tap and increment paths in this class and log the tapped
        // event; any other position logs the loaded event.
        val eventString = if (position == 4 || position == 5) "O2MenuRepeatLastCustomizationTapped" else "O2MenuRepeatLastCustomizationLoaded"
        MenuTracker.trackCartItemEvent(repository.resId, orderItem, orderSourceName, position, eventString, addedLast)
    }

    override fun updateDishCount(multiplier: Int, updateButton: Boolean, type: Int) {
    }

    /**
     * Tracks as position 4, then fires exactly one event: combo items first, then box combos, else
     * a plain add. The position argument is ignored and the result is always true.
     */
    override fun onAddClicked(position: Int): Boolean {
        trackAddMoreCustomisation(4)
        val menuItem = repository.getMenuItem(repository.itemId)
        if (menuItem?.comboDetails != null) {
            comboEvent.value = repository.itemId
        }else{
            if (( MenuCartHelper2.isBoxComboItem(repository.getMenuItem(repository.itemId)) ) ){
                boxEvent.value = Pair(repository.itemId,repository.getMenuItem(repository.itemId)?.boxDetails)
            }else{
                addItemEvent.value = repository.itemId
            }
        }
        return true
    }

    fun getAddItemEvent(): SingleLiveEvent<String> {
        return addItemEvent
    }

    fun getComboEvent(): SingleLiveEvent<String> {
        return comboEvent
    }

    fun showFeedbackLayoutForFirstEntry(): MutableLiveData<Boolean> {
        return firstEntry
    }

    fun getBoxEvent(): SingleLiveEvent<Pair<String,BoxDetails?>> {
        return boxEvent
    }

    override fun onIncrement(orderItem: OrderItem, position: Int) {
        val isDeliveryMode = !repository.isDeliveryMode
        repository.addOrderItem(orderItem)
        MenuTracker.trackOrderItemToggled(repository.resId, orderItem, orderSourceName, isDeliveryMode, orderType)
        // Increments are tracked as position 5 with the default addedLast of 0.
        trackRepeatCustomisation(orderItem, 5)
    }

    override fun onDecrement(orderItem: OrderItem, position: Int) {
        repository.removeOrderItem(orderItem)
        MenuTracker.trackOrderItemRemoved(repository.resId, orderItem, orderSourceName, orderType)
        if (orderItem.quantity == 0) {
            itemRemovedEvent.clear()
        }

    }

    override fun onItemMessage(title: String, message: String) {
    }

    override fun onDismiss() {

    }

    /**
     * Runs after the declared initialisers above, so itemName and the event fields already exist
     * when the rows are built.
     */
    init {
        loadingState = MutableLiveData<Boolean>();
        headerText = MutableLiveData<SpannableString>();
        enabledState = MutableLiveData<Boolean>();
        itemsState = MutableLiveData<List<UniversalRvData>>();
        itemCountState = MutableLiveData<Int>();
        titleState = MutableLiveData<TextData>();
        progressState = MutableLiveData<CustomisationsProgressState>();
        subtitle = ""
        quantityState = MutableLiveData<Int>()
        // firstEntry is true only when sourceType is 0.
        firstEntry.value = sourceType == 0
        // Loading starts true, and nothing in this class sets it back.
        loadingState.value = true
        headerText.value = SpannableString.valueOf(ResourceUtils.getString(R.string.order_add_new_customization))
        populateItems()
    }
}
