/*
 * Drives a customisation screen for one menu item: it copies the item from the repository, gets
 * its option groups (already on the item, or fetched from the catalogue endpoint for healthy
 * menus), auto-selects required defaults and publishes validity, progress, quantity and a priced
 * button label through LiveData. Every selection change goes through refreshState, which re-emits
 * the selected item, rebuilds the label from the current multiplier and re-checks every group's
 * min/max rule. The repository is both stored and delegated to, so resId, initModel,
 * currencySymbol and discountRate all come from it. An item must already be in selectedItemLD
 * before any option method or submitIfValid runs, because they dereference it with !!.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.R
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.util.SparseBooleanArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.actions.ResponseParser
import com.library.zomato.ordering.crystalrevolution.data.request.InstructionData
import com.library.zomato.ordering.data.CalculateCartExtra
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.User
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.healthy.catalogue.CatalogueApi
import com.library.zomato.ordering.healthy.data.CatalogueModel
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.helpers.CustomisationsProgressState
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.MenuTrackingData
import com.library.zomato.ordering.menucart.providers.GoldDataProvider
import com.library.zomato.ordering.menucart.providers.PaymentDataProvider
import com.library.zomato.ordering.menucart.providers.VoucherDataProvider
import com.library.zomato.ordering.menucart.providers.ZomatoCreditDataProvider
import com.library.zomato.ordering.menucart.rv.data.OtOfCacheModel
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.common.Event
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.ui.lib.data.text.TextData
import com.zomato.zdatakit.restaurantModals.PickupAddress
import retrofit2.Call
import retrofit2.Response

/**
 * Delegates MenuCartRepository to repo, so unqualified members such as resId, isCurrencySuffixed
 * and setItemQuantityAndPosition resolve to the repository passed in; isHealthyMenu defaults to
 * true, which turns on the catalogue fetch for items that come without groups.
 */
open class ItemCustomisationViewModel2(itemId: String, itemIndex: Int, repo: MenuCartRepository, isHealthyMenu: Boolean = true) : MenuCartRepository by repo {

    private val itemIndex: Int
    private val repository: MenuCartRepository
    /**
     * Setting this to true also posts false to isReady, so a load in progress hides readiness;
     * setting it to false leaves isReady alone until the next refresh.
     */
    protected var isLoading: Boolean = false
        set(value) {
            field = value
            if (value) {
                isReady.postValue(false)
            }
        }
    /**
     * While true, updateReadyState reports not ready even when every group is satisfied.
     */
    protected var isLocked: Boolean = false
    /**
     * Starts as the constructor id but is replaced in initialise by the id of the copied item, and
     * that is the id sent to the catalogue request.
     */
    private var currentItemId: String
    protected val selectedItemLD: MutableLiveData<ZMenuItem>
    val isReady: MutableLiveData<Boolean>
    val canProceed: MutableLiveData<Boolean>
    val buttonText: MutableLiveData<SpannableString>
    val progressVisibility: MutableLiveData<Int>
    val errorText: MutableLiveData<TextData>

    val progressState: MutableLiveData<CustomisationsProgressState>

    /**
     * Item quantity applied to the total and extra price; it is reset to 1 whenever the selection
     * becomes ready.
     */
    val multiplier: MutableLiveData<Int>

    var itemName: String = ""
        private set
    var itemDesc: String = ""
        private set
    /**
     * Label prefix read from a string resource; the button label always starts with it, and its
     * length marks where the strikethrough begins.
     */
    private val ADD: String
    private val strikethroughSpan: StrikethroughSpan
    private val isHealthyMenu: Boolean
    private val placeholder: String

    val selectedItem: LiveData<ZMenuItem>
        get() = selectedItemLD

    init {
        selectedItemLD = MutableLiveData<ZMenuItem>()
        isReady = MutableLiveData<Boolean>()
        canProceed = MutableLiveData<Boolean>(true)
        buttonText = MutableLiveData<SpannableString>()
        progressVisibility = MutableLiveData<Int>(0)
        errorText = MutableLiveData<TextData>()
        progressState = MutableLiveData<CustomisationsProgressState>()
        multiplier = MutableLiveData<Int>()
        ADD = ResourceUtils.getString(R.string.order_add_menu_customization)
        strikethroughSpan = StrikethroughSpan()
        this.placeholder = ""

        // initialise runs last because it writes to the LiveData fields created above and may
        // trigger a full refresh through selectItem.
        this.currentItemId = itemId
        this.itemIndex = itemIndex
        this.repository = repo
        this.isHealthyMenu = isHealthyMenu
        initialise()
    }

    private fun initialise() {
        // Works on a new ZMenuItem built from the repository's item, so selection flags set here
        // stay on this copy.
        val itemById: ZMenuItem = ZMenuItem(repository.getItemByIdAndPosition(currentItemId, itemIndex), 1, true)
        itemName = itemById.name
        itemDesc = itemById.desc
        currentItemId = itemById.id
        // canProceed reflects the repository's isCustomisable() result, not the state of the
        // selection.
        canProceed.setValue(repository.isCustomisable())
        // Must be set before loadGroups, because selectItem leads to computeTotal, which reads
        // multiplier with !! and would throw if it were still null.
        multiplier.setValue(1)
        loadGroups(itemById)
    }

    private fun hasGroups(item: ZMenuItem): Boolean {
        return item.groups != null && !item.groups!!.isEmpty()
    }

    /**
     * An item with groups is selected at once; one without groups on a non-healthy menu is never
     * selected, so selectedItemLD stays empty.
     */
    private fun loadGroups(item: ZMenuItem) {
        if (hasGroups(item)) {
            selectItem(item)
        } else if (isHealthyMenu) {
            fetchCatalogue()
        }
    }

    fun reloadCatalogue() {
        if (isHealthyMenu) {
            fetchCatalogue()
        }
    }

    /**
     * The progressVisibility, isReady and buttonText writes in this path use postValue, which
     * LiveData accepts from any thread, since they happen inside network callbacks.
     */
    private fun fetchCatalogue() {
        if (!isHealthyMenu) return
        progressVisibility.postValue(3)
        val call: Call<CatalogueModel> = RetrofitServiceFactory.create(
            CatalogueApi::class.java
        ).fetchCatalogue(resId, currentItemId)
        call.enqueue(object : ApiCallback<CatalogueModel>() {
            public override fun onResponseImpl(call: Call<CatalogueModel>?, response: Response<CatalogueModel>?) {
                progressVisibility.postValue(0)
                if (response != null && !response.isSuccessful()) {
                    onFailureImpl(call, Exception("Unsuccessfull"))
                }
                if (response == null) {
                    onFailureImpl(call, Exception("Unsuccessfull"))
                    return
                }
                val catalogueModel: CatalogueModel? = if (response.isSuccessful())
                    response.body()
                else
                    null

                if (catalogueModel == null) {
                    onFailureImpl(call, Exception("Unsuccessfull"))
                    return
                }
                // A non-empty error text from the server is shown in place of the item, and
                // nothing gets selected.
                val errorText: TextData? = catalogueModel.errorObject

                if (errorText != null && !TextUtils.isEmpty(errorText.text)) {
                    showErrorText(errorText)
                    return
                }

                // Groups are filled in through ResponseParser before selectItem, which applies
                // defaults and checks readiness over them.
                ResponseParser.populateItemGroupsLegacy(catalogueModel.menuItem)
                selectItem(catalogueModel.menuItem)
            }

            // On failure the button falls back to the bare prefix with no price, and readiness is
            // cleared.
            public override fun onFailureImpl(call: Call<CatalogueModel>?, t: Throwable) {
                progressVisibility.postValue(1)
                isReady.postValue(false)
                buttonText.postValue(SpannableString.valueOf(ADD))
            }
        })
    }

    private fun showErrorText(errorText: TextData) {
        progressVisibility.postValue(0)
        this.errorText.postValue(errorText)
        isReady.postValue(false)
        buttonText.postValue(SpannableString.valueOf(ADD))
    }

    private fun trackItemSelection(item: ZMenuItem) {
        MenuTracker.trackZMenuItemToggled(
            resId,
            item,
            initModel.searchQuery,
            true,
            initModel.orderType
        )
    }

    /**
     * Entry point for a freshly loaded item: it publishes the item, marks it selected,
     * auto-selects the required options, refreshes the price and ready state, and then records a
     * toggle event with MenuTracker.
     */
    fun selectItem(item: ZMenuItem) {
        selectedItemLD.setValue(item)
        item.isSelected = true
        applyGroupDefaults(item)
        refreshState()
        trackItemSelection(item)
    }

    /**
     * Does nothing if the option is already selected, so repeated taps neither re-apply defaults
     * nor refresh.
     */
    fun selectOption(zMenuItem: ZMenuItem) {
        if (!zMenuItem.isSelected) {
            zMenuItem.isSelected = true
            applyGroupDefaults(zMenuItem)
            refreshState()
        }
    }

    /**
     * Always clears and refreshes, even if the option was not selected; the option is handed to
     * MenuCartHelper.resetSelection before the refresh.
     */
    fun deselectOption(zMenuItem: ZMenuItem) {
        zMenuItem.isSelected = false
        MenuCartHelper.resetSelection(zMenuItem)
        refreshState()
    }

    /**
     * Same as selectOption, but it rebuilds the button label again after the refresh.
     */
    fun selectOptionAndPrice(zMenuItem: ZMenuItem) {
        if (!zMenuItem.isSelected) {
            zMenuItem.isSelected = true
            applyGroupDefaults(zMenuItem)
            refreshState()
            updateButtonText(selectedItemLD.getValue()!!)
        }
    }

    fun deselectOptionAndPrice(zMenuItem: ZMenuItem) {
        zMenuItem.isSelected = false
        MenuCartHelper.resetSelection(zMenuItem)
        refreshState()
        updateButtonText(selectedItemLD.getValue()!!)
    }

    /**
     * Compares the current count to max only, e.g. max 2 with 2 items already selected returns
     * false; min is not considered.
     */
    fun canSelectMore(zMenuGroup: ZMenuGroup): Boolean {
        val selectedCount: Int =
            zMenuGroup.items.count { it -> it.isSelected }
        return selectedCount < zMenuGroup.max
    }

    /**
     * Only groups that require at least one choice are handled, so optional groups (min 0) get
     * nothing auto-selected. Nothing already selected is cleared, so defaults are added on top of
     * earlier choices.
     */
    open fun applyGroupDefaults(selectedItem: ZMenuItem) {
        if (selectedItem.groups == null) return
        for (curGroup in selectedItem.groups!!.filter { it -> it.min >= 1 && it.max >= 1 }) {

            // An inconsistent group is only logged and is still processed below.
            if (curGroup.min > curGroup.max) {
                val errorString: String =
                    "min quantity > max Quantity- " + selectedItem.id + ", " + curGroup.id
                ZCrashLogger.logException(IllegalStateException(errorString))
            }

            var preferredDefaults: MutableList<ZMenuItem> = ArrayList()
            if (curGroup.items != null) {
                preferredDefaults =
                    curGroup.items.toList().filter { it -> it.isDefault() }.toMutableList()
            }

            // Example: min 2, items A (default), B, C: one default, one missing, two non-defaults
            // are available, so B is added and A and B get selected.
            val missingCount = curGroup.min - preferredDefaults.size
            if (curGroup.items != null && missingCount > 0) {
                val nonDefaultItems: List<ZMenuItem> =
                    curGroup.items.toList().filter { it -> !it.isDefault() }
                if (nonDefaultItems.size >= missingCount) {
                    preferredDefaults.addAll(nonDefaultItems.subList(0, missingCount))
                }
            }
            // Selects at most min entries; if defaults plus fillers fall short (e.g. min 3, one
            // default, one non-default), the fill above is skipped and only the available items
            // are selected.
            for (item in preferredDefaults.subList(0, minOf(curGroup.min, preferredDefaults.size))) {
                selectItemIfNeeded(item)
            }
        }
    }

    /**
     * Recurses into the item's own groups even when it was already selected, so nested required
     * defaults are applied at every depth.
     */
    private fun selectItemIfNeeded(item: ZMenuItem) {
        if (!item.isSelected) {
            item.isSelected = true
        }
        applyGroupDefaults(item)
    }

    protected fun refreshState() {
        // Setting the same value again makes observers of selectedItem run after the item was
        // changed in place.
        selectedItemLD.setValue(selectedItemLD.getValue())
        updateButtonText(selectedItemLD.getValue()!!)
        updateReadyState(selectedItemLD.getValue()!!)
    }

    private fun updateReadyState(item: ZMenuItem) {
        var ready: Boolean = true
        for (group: ZMenuGroup in item.groups) {
            if (!isGroupSatisfied(group)) {
                ready = false
                break
            }
        }
        ready = ready && !this.isLocked
        if (ready) {
            setProgressState(CustomisationsProgressState.READY)
            // Reaching ready resets the quantity to 1 and redraws the label with that quantity.
            setMultiplier(1, true)
        } else {
            setProgressState(CustomisationsProgressState.PROGRESS)
        }
        isReady.setValue(ready)
    }

    /**
     * ERROR is always pushed, even if it is already current, so observers see each error again;
     * other states are pushed only when they change.
     */
    fun setProgressState(state: CustomisationsProgressState) {
        if (state == CustomisationsProgressState.ERROR || state !== progressState.getValue()) progressState.setValue(
            state
        )
    }

    /**
     * Recursive: every selected item's nested groups must be satisfied too, and the count of
     * selected items must lie within min..max inclusive, e.g. min 1, max 2 with three selected
     * returns false.
     */
    open fun isGroupSatisfied(group: ZMenuGroup): Boolean {
        var selectedCount: Int = 0
        for (item: ZMenuItem in group.items) {
            if (item.isSelected) {
                for (innerGroup: ZMenuGroup in item.groups) {
                    if (!isGroupSatisfied(innerGroup)) {
                        return false
                    }
                }

                selectedCount++
            }
        }
        return selectedCount <= group.max && selectedCount >= group.min
    }

    fun getFormattedPrice(selectedItem: ZMenuItem): String {
        return OrderUtils.formatPrice(
            currencySymbol,
            computeTotal(selectedItem),
            isCurrencySuffixed
        )
    }

    /**
     * Example: multiplier 2 and an item total of 150.0 give 300.0; subclasses can override this
     * and computePrice to change pricing.
     */
    open fun computeTotal(selectedItem: ZMenuItem): Double {
        return multiplier.getValue()!! * selectedItem.getTotalPrice()
    }

    /**
     * Uses MenuCartHelper2.calculateDiscountAmount with the repository's discountRate; any result
     * of 0 or less yields an empty string, which makes the label skip the strikethrough form.
     */
    fun getFormattedExtraPrice(selectedItem: ZMenuItem): String {
        val extraPrice: Double = MenuCartHelper2.calculateDiscountAmount(
            selectedItem,
            discountRate,
            selectedItem.getTotalPrice()
        )
        return if (extraPrice > 0) OrderUtils.formatPrice(
            currencySymbol,
            multiplier.getValue()!! * extraPrice, isCurrencySuffixed
        ) else ""
    }

    private fun updateButtonText(item: ZMenuItem) {
        // Total price and weight are written onto the item before the formatted strings are built
        // from it.
        item.totalPrice = computePrice(item)
        item.totalWeight = (MenuCartHelper.calculateTotalWeight(item))

        val price: String = getFormattedPrice(item)
        val extraPrice: String = getFormattedExtraPrice(item)
        val label: SpannableString
        if (TextUtils.isEmpty(extraPrice)) {
            label = SpannableString.valueOf(ADD + price)
        } else {
            // Example: with a prefix 4 characters long and a price 5 characters long, the span
            // covers positions 4 to 9, so only the first price is struck and the extra price after
            // the two spaces is not.
            label = SpannableString(ADD + price + "  " + extraPrice)
            label.setSpan(
                strikethroughSpan,
                ADD.length,
                ADD.length + price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        buttonText.postValue(label)
    }

    open fun computePrice(selectedItem: ZMenuItem): Double {
        return MenuCartHelper.calculateTotalPrice(selectedItem)
    }

    /**
     * Re-checks every top-level group without changing the UI state; only a fully valid selection
     * is passed to the repository with this item's index and the given menu position.
     */
    fun submitIfValid(menuPosition: Int): Boolean {
        val item: ZMenuItem = selectedItemLD.getValue()!!

        for (curGroup: ZMenuGroup in item.groups) {
            if (!isGroupSatisfied(curGroup)) return false
        }
        setItemQuantityAndPosition(item, itemIndex, menuPosition)
        return true
    }

    /**
     * Uses setValue, so it has to be called on the main thread; with updateButton false the label
     * keeps showing the previous quantity's price.
     */
    fun setMultiplier(multiplier: Int, updateButton: Boolean) {
        this.multiplier.setValue(multiplier)
        if (updateButton) updateButtonText(selectedItemLD.getValue()!!)
    }
}
