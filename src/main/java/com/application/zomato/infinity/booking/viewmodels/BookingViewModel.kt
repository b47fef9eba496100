/*
 * Drives the restaurant booking screen. It turns a list of typed booking sections into rows of one
 * UniversalAdapter, fills a photo pager, and keeps track of which date, time and guest count are
 * selected. renderBookingData is the entry point for server data. The date, time and guest pickers
 * are HorizontalRvData rows that are found again by their listType. Their entries are
 * MealBookDateTimeVM item data whose currentState is 300 for the selected entry, 200 for a
 * selectable one and 400 for one whose model state is 0. Picking a date removes everything below
 * the date row, shows a shimmer and fetches again, while picking a time or swapping slot times
 * rebuilds guests, seats label, rules and bottom space in place. User-facing events leave through
 * the shared viewInteraction live data.
 */
package com.application.zomato.infinity.booking.viewmodels

import android.os.Handler
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.infinity.analytics.BookingPageTracker
import com.application.zomato.infinity.booking.models.InfinityBookingModel
import com.application.zomato.infinity.booking.models.InfinityBookingModel.CarouselData
import com.application.zomato.infinity.booking.models.InfinityBookingModel.Dates
import com.application.zomato.infinity.booking.models.InfinityBookingModel.HeaderSection
import com.application.zomato.infinity.booking.models.InfinityBookingModel.OrderDateTime
import com.application.zomato.infinity.booking.models.InfinityBookingModel.PhotoModel
import com.application.zomato.infinity.booking.models.InfinityBookingModel.SlotData
import com.application.zomato.infinity.booking.models.InfinityBookingModel.Slots
import com.application.zomato.infinity.booking.models.InfinityBookingModel.SlotItemData
import com.application.zomato.infinity.booking.models.InfinityBookingResponse
import com.application.zomato.infinity.booking.repositories.BookingRepository
import com.application.zomato.infinity.booking.viewrenderers.MealDateTimeRenderer
import com.application.zomato.infinity.booking.viewrenderers.MealResRenderer
import com.application.zomato.infinity.booking.viewrenderers.NoBookingRenderer
import com.application.zomato.infinity.booking.viewrenderers.SlidingTabRenderer
import com.application.zomato.infinity.interactions.InteractionModel
import com.application.zomato.infinity.misc.InfinityBookingPagerAdapter
import com.application.zomato.infinity.misc.viewmodels.InfinityShimmerVM
import com.application.zomato.infinity.misc.viewmodels.InfinityTextVM
import com.application.zomato.infinity.misc.viewmodels.LoaderErrorVM
import com.application.zomato.infinity.misc.viewmodels.SpaceVM
import com.application.zomato.infinity.utils.InfinityDateFormatter
import com.application.zomato.infinity.utils.InfinityObservableViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.RendererGroup
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.application.zomato.infinity.misc.viewrenderers.ShimmerRenderer
import com.application.zomato.infinity.misc.viewrenderers.SpaceRenderer
import com.application.zomato.infinity.misc.viewrenderers.TextRenderer

/**
 * Built through the companion Factory, so the host hands in the MutableLiveData it observes. Every
 * renderer and listener created here posts into that same instance.
 */
class BookingViewModel(liveDataViewInteraction: MutableLiveData<InteractionModel>) : InfinityObservableViewModel() {

    /**
     * Sent through viewInteraction when a pager photo is tapped, carrying the tapped position and
     * the whole list it belongs to.
     */
    data class PhotoDetails(val position: Int, val list: List<PhotoModel>)
    /**
     * Returned by getDateParams only when the selected date entry has state 1 and all three values
     * are non-null.
     */
    data class DateParams(val date: String, val eventID: Int, val variantID: Int)

    /**
     * Single outgoing event channel, carrying PhotoDetails, ActionItemData and ButtonView payloads
     * wrapped in InteractionModel.
     */
    val viewInteraction = liveDataViewInteraction
    /**
     * Stored by fetchBooking. trackSelection and the date refetch in handleDateOrTime do nothing
     * while it is null.
     */
    private var resId: String? = null

    /**
     * Slot id of the group whose times are shown. It is taken from the first slot group in
     * setSlots(SlotData) and replaced when setSlots(Slots) swaps the times.
     */
    var selectedSlotId: Int? = null
        private set

    val adapter: UniversalAdapter by lazy { createAdapter() }
    /**
     * Receives the photo lists of carousel sections in renderBookingData and reports taps as
     * PhotoDetails.
     */
    val viewPagerAdapter: InfinityBookingPagerAdapter by lazy { InfinityBookingPagerAdapter(createPhotoListener()) }
    private val repository by lazy { BookingRepository() }

    /**
     * Position of the selected entry inside the date, time and guest rows, with -1 meaning none.
     * setCurrentIndex writes these and the selection getters read them against the current rows,
     * so a stale value makes those getters return null or another entry.
     */
    private var dateIndex: Int = -1
    private var timeIndex: Int = -1
    private var guestIndex: Int = -1

    /**
     * Mutated in place by updateState rather than replaced, so bindings keep holding the same
     * object.
     */
    var state = LoaderErrorVM(LoaderErrorVM.Companion.ErrorModel())
        private set

    var restaurantName = ""
        private set

    fun updateState(errorCode: Int) {
        state.setErrorCode(errorCode)
        notifyPropertyChanged(465)
    }

    private fun createPhotoListener() = object : InfinityBookingPagerAdapter.PagerInteraction {
        override fun onItemClicked(position: Int, listPhotos: List<PhotoModel>) {
            viewInteraction.value = InteractionModel(PhotoDetails(position, listPhotos))
        }
    }

    /**
     * Built lazily on first access of adapter, so viewInteraction is already assigned when the
     * renderers capture it.
     */
    private fun createAdapter(): UniversalAdapter {
        return UniversalAdapter(
            listOf(
                MealResRenderer(viewInteraction),
                SeparatorRenderer2(),
                TextRenderer(),
                SpaceRenderer(),
                ShimmerRenderer(),
                SlidingTabRenderer(viewInteraction),
                createTabGroup(),
                NoBookingRenderer()
            )
        )
    }

    /**
     * Wraps MealDateTimeRenderer in a RendererGroup. The payloads sent in updateItemState,
     * updateGuests and setSlots(Slots) are RendererGroup.ItemUpdate types.
     */
    private fun createTabGroup(): RendererGroup {
        val renderers = mutableListOf<ViewRenderer2<*, *>>(
            MealDateTimeRenderer(viewInteraction)
        )
        return RendererGroup(renderers)
    }

    /**
     * Remembers the restaurant id before delegating, so a later date pick can refetch for the same
     * restaurant. A null date and preLoader are passed through unchanged.
     */
    fun fetchBooking(resID: String, date: String?, preLoader: Boolean? = null): LiveData<InfinityBookingResponse> {
        resId = resID
        return repository.requestBooking(resID, date, preLoader)
    }

    /**
     * The click carries an empty ActionItemData, so the observer learns only that the action was
     * tapped.
     */
    fun getActionClickListener(): View.OnClickListener {
        return View.OnClickListener {
            viewInteraction.value = InteractionModel(ActionItemData())
        }
    }

    /**
     * Appends rows for each section in list order and then always adds a bottom space. Sections of
     * any other data type are skipped. With renderSeparator false, the new rows go after the
     * current ones.
     */
    fun renderBookingData(listBookingResponse: List<InfinityBookingModel.TypeData>, renderSeparator: Boolean) {
        if (renderSeparator) {
            adapter.clearItems()
        }
        for (item in listBookingResponse) {
            when (item.data) {
                is CarouselData -> {
                    // A null carousel list counts as empty. Each item's photo list goes to the
                    // pager, which is refreshed once after the loop.
                    for (data in (item.data as CarouselData).carouselItemList ?: emptyList()) {
                        data.photoList?.let { viewPagerAdapter.addModel(it) }
                    }
                    viewPagerAdapter.notifyDataSetChanged()
                }

                is HeaderSection -> {
                    // The header title text, when present, also becomes restaurantName.
                    adapter.addItem(MealBookResVM.Companion.ItemData(item.data as HeaderSection))
                    (item.data as HeaderSection).title?.text?.let { setRestaurantName(it) }
                }

                is OrderDateTime -> {
                    renderDatesSection(item.data as OrderDateTime)
                }

                is SlotData -> {
                    setSlots(item.data as SlotData)
                }
            }
        }
        addBottomSpace()
    }

    private fun addBottomSpace() {
        // The colour depends on whether rule rows exist. With rules present the space uses grey
        // 100, the same shade name the rule rows use as background; otherwise it is white.
        val rulesIsPresent = adapter.getItems().indexOfFirst { it is InfinityTextVM.Companion.ItemData && it.type == TYPE_RULES } != -1
        if (rulesIsPresent) {
            adapter.addItem(
                SpaceVM.Companion.ItemData(ResourceUtils.getDimensionPixelOffset(R.dimen.action_bar_offset), R.color.sushi_grey_100, TYPE_BOTTOM_SPACE)
            )
        } else {
            adapter.addItem(
                SpaceVM.Companion.ItemData(ResourceUtils.getDimensionPixelOffset(R.dimen.action_bar_offset), R.color.color_white, TYPE_BOTTOM_SPACE)
            )
        }
    }

    /**
     * Removes only the first bottom space found. Paired with addBottomSpace, it moves that row
     * back to the end after new rows have been appended.
     */
    private fun removeBottomSpace(){
        val items = adapter.getItems()
        val foundIndex = items.indexOfFirst { it is SpaceVM.Companion.ItemData && it.type == TYPE_BOTTOM_SPACE }
        if (foundIndex != -1) {
            adapter.removeItemAt(foundIndex)
        }
    }

    private fun renderDatesSection(dateTimeItem: OrderDateTime) {
        // The date section is a full-width separator, a grey title (empty text when the title is
        // null) and one horizontal row of dates tagged dateType.
        adapter.addItem(SeparatorItemData(R.color.sushi_grey_200).apply { sidePadding = 0 })
        adapter.addItem(InfinityTextVM.Companion.ItemData(
            ZTextData.create(25, TextData(dateTimeItem.title?.text ?: "", ColorData("grey", "400")))
        ))
        val dateItems = arrayListOf<UniversalRvData>()
        dateTimeItem.dateInfo?.dates?.forEachIndexed { index, dates ->
            val dateItem = MealBookDateTimeVM.Companion.ItemData(
                InfinityDateFormatter.getDayLabel(dates.date),
                InfinityDateFormatter.getDayOfMonth(dates.date),
                dateType, dates
            )
            // The date equal to selectedDate is marked 300 and its position is stored in dateIndex
            // through computeDateState.
            dateItem.currentState = computeDateState(dateItem, dateTimeItem.dateInfo?.selectedDate, index)
            dateItems.add(dateItem)
        }
        val data = HorizontalRvData(dateItems, listType = dateType)
        adapter.addItem(data)
    }

    /**
     * Rebuilds the existing guest row in place for a new capacity. Nothing happens when maxGuests
     * is -1 or no guest row exists, and 0 leaves the row empty.
     */
    fun updateGuests(maxGuests: Int, defaultFillIndex: Int) {
        if (maxGuests == -1) return
        val index = indexOfHorizontalList(guestType)
        if (index == -1) return
        val item = adapter.getItemOrNull(index)
        if (item is HorizontalRvData) {
            val horizontalListItems = item.horizontalListItems ?: return
            horizontalListItems.clear()
            // Cleared first, so that when defaultFillIndex falls outside 1..maxGuests no guest
            // stays selected.
            guestIndex = -1
            // Example: maxGuests 7 and defaultFillIndex 2 give ten entries. Entries 1 to 7 are at
            // 200 except 2, which is at 300 with guestIndex 1, and entries 8 to 10 are at 400.
            val slotsCount = guestSlotCount(maxGuests)
            (0 until slotsCount).forEach { i ->
                val guestItemType = MealBookDateTimeVM.Companion.ItemData("", Integer.toString(i + 1), guestType, MealBookDateTimeVM.Companion.TypeDataInteger(maxGuests))
                if (i < maxGuests) {
                    if (i == defaultFillIndex - 1) {
                        guestItemType.currentState = 300
                        setCurrentIndex(guestType, i)
                    } else {
                        guestItemType.currentState = 200
                    }
                } else {
                    guestItemType.currentState = 400
                }
                horizontalListItems.add(guestItemType)
            }
            if (index != -1) {
                // A full change rebinds the row now. The VisibilityUpdate payload is posted to the
                // current thread's looper, so it is delivered on a later pass, after that rebind.
                adapter.notifyItemChanged(index)
                Handler().post {
                    adapter.notifyItemChanged(index, RendererGroup.ItemUpdate.VisibilityUpdate(0))
                }
            }
        }
    }

    /**
     * Returns -1 when the item has no type or its model is not Dates. Otherwise it returns 300 for
     * the selected date, 400 when the date's state is 0, and 200 for any other state.
     */
    private fun computeDateState(dateItem: MealBookDateTimeVM.Companion.ItemData, selectedDateTimestamp: String?, index: Int): Int {
        val dataModel = dateItem.dataModel
        val dateModel = dateItem.type
        var currentState = -1

        if (dateModel != null && dataModel is Dates) {
            currentState = if (dataModel.date == selectedDateTimestamp) {
                setCurrentIndex(dateModel, index)
                300
            } else {
                if (dataModel.state == 0) 400
                else 200
            }
        }
        return currentState
    }

    /**
     * Removes a run that starts at the first seats label and is as long as the number of labels
     * found, so it expects those labels to be adjacent.
     */
    private fun removeSeatsLabel() {
        val removeItems = arrayListOf<Int>()
        adapter.getItems().forEachIndexed { index, item ->
            if (item is InfinityTextVM.Companion.ItemData && item.type == TYPE_SEATS_LABEL) {
                removeItems.add(index)
            }
        }
        if (removeItems.isNotEmpty()) {
            adapter.removeItemRange(removeItems[0], removeItems.size)
        }
    }

    /**
     * Returns the first row whose listType matches, or -1. Rows shift as others are added or
     * removed, so the pickers are looked up this way each time instead of by a stored position.
     */
    private fun indexOfHorizontalList(type: String): Int {
        adapter.getItems().forEachIndexed { index, item ->
            if (item is HorizontalRvData && item.listType == type) {
                return index
            }
        }
        return -1
    }

    // Drops every item listed after the date picker and clears the time and guest selection
    private fun removeDatesSection() {
        val index = adapter.getItems().indexOfFirst { it is HorizontalRvData && it.listType == dateType }
        if (index != -1) {
            timeIndex = -1
            guestIndex = -1
            // Example: with the date row at index 4 of 12 rows, the count is 12 - 4 - 1 = 7, so
            // rows 5 to 11 are removed, including any shimmer, empty state and bottom space.
            adapter.removeItemRange(index + 1, adapter.itemCount - index - 1)
        }
    }

    /**
     * Removes only the first shimmer row; handleDateOrTime adds one on each date pick.
     */
    fun removeShimmer() {
        val items = adapter.getItems()
        val foundIndex = items.indexOfFirst { it is InfinityShimmerVM.Companion.ShimmerData }
        if (foundIndex != -1) {
            adapter.removeItemAt(foundIndex)
        }
    }

    private fun addShimmer() {
        adapter.addItem(InfinityShimmerVM.Companion.ShimmerData())
    }

    private fun addNoBooking() {
        adapter.addItem(NoBookingVM.Companion.NoBookingData())
    }

    private fun removeNoBooking() {
        val items = adapter.getItems()
        val foundIndex = items.indexOfFirst { it is NoBookingVM.Companion.NoBookingData }
        if (foundIndex != -1) {
            adapter.removeItemAt(foundIndex)
        }
    }

    /**
     * Builds the slot section from the first slot group only. With no groups it shows the empty
     * state and hides the button through a ButtonView event.
     */
    private fun setSlots(slotData: SlotData) {
        // Shimmer and empty state left from a date pick are cleared first, so neither piles up
        // across picks.
        removeShimmer()
        removeNoBooking()
        if (slotData.slotData.isNullOrEmpty()) {
            addNoBooking()
            viewInteraction.value = InteractionModel(ButtonView(View.GONE))
            return 
        }
        viewInteraction.value = InteractionModel(ButtonView(View.VISIBLE))
        adapter.addItem(InfinitySlidingTabVM.Companion.ItemData(slotData))
        adapter.addItem(SpaceVM.Companion.ItemData())
        val timeItems = arrayListOf<UniversalRvData>()
        val allowedCapacityText = arrayListOf<String>()
        var maxSlotCapacity = -1
        var defaultGuestCount = -1
        var allowedCapacityTextParam = ""
        // maxSlotCapacity comes from the first entry with state 1, and defaultGuestCount from the
        // very first entry (0 if it has none). The rules and capacity text come from entry 0
        // regardless of its state.
        slotData.slotData?.getOrNull(0)?.run {
            selectedSlotId = slotID
            slotInfo?.slotItems?.forEachIndexed { index: Int, data: SlotItemData ->
                if (maxSlotCapacity == -1) {
                    if (data.state == 1) {
                        maxSlotCapacity = data.maxSlotCapacity ?: -1
                    }
                }
                if (defaultGuestCount == -1) {
                    defaultGuestCount = data.defaultGuestCount ?: 0
                }
                val timeItem = MealBookDateTimeVM.Companion.ItemData(
                    "", InfinityDateFormatter.formatTime(data.time), timeType, data
                ).apply {
                    width = ResourceUtils.getDimensionPixelOffset(R.dimen.time_picker_width)
                    // computeTimeState selects the first state-1 entry only while timeIndex is -1.
                    // That holds on first load and after removeDatesSection resets it.
                    currentState = computeTimeState(data, index)
                }
                timeItems.add(timeItem)
                if (index == 0) {
                    allowedCapacityText.addAll(data.rulesString ?: emptyList())
                    allowedCapacityTextParam = data.allowedCapacityText ?: ""
                }
            }
        }
        val data = HorizontalRvData(timeItems)
        data.listType = timeType
        adapter.addItem(data)
        // Guests, seats label and rules are appended after the time row in this order;
        // renderBookingData then adds the bottom space last.
        renderGuests(maxSlotCapacity, defaultGuestCount)
        addSeatsLabel(allowedCapacityTextParam)
        renderRules(allowedCapacityText)
    }

    /**
     * Returns 400 for state 0 and 100 for any state other than 0 and 1. State 1 gives 300 for the
     * first such entry, whose position is stored in timeIndex, and 200 for later ones.
     */
    private fun computeTimeState(data: SlotItemData, index: Int): Int {
        return when (data.state) {
            0 -> {
                400
            }

            1 -> {
                if (timeIndex == -1) {
                    timeIndex = index
                    300
                } else {
                    200
                }
            }

            else -> {
                100
            }
        }
    }

    /**
     * Adds nothing, not even the title, unless maxSlotCapacity is positive. For example, capacity
     * 12 and default 4 give twenty entries: 1 to 12 are selectable with 4 selected, and 13 to 20
     * are at 400.
     */
    private fun renderGuests(
        maxSlotCapacity: Int,
        defaultGuestCount: Int
    ) {
        if (maxSlotCapacity > 0) {
            adapter.addItem(
                InfinityTextVM.Companion.ItemData(
                    ZTextData.create(
                        25,
                        TextData(
                            ResourceUtils.getString(R.string.book_kit_guests),
                            ColorData("grey", "400")
                        )
                    )
                )
            )
            val slotCount = guestSlotCount(maxSlotCapacity)
            val guestItems = arrayListOf<UniversalRvData>()
            (0 until slotCount).forEach { i ->
                val guestItem = MealBookDateTimeVM.Companion.ItemData(
                    "", Integer.toString(i + 1), guestType, MealBookDateTimeVM.Companion.TypeDataInteger(maxSlotCapacity)
                ).apply {
                    width = ResourceUtils.getDimensionPixelOffset(R.dimen.date_picker_width)
                    if (i < maxSlotCapacity) {
                        if (i == defaultGuestCount - 1) {
                            currentState = 300
                            // In the example above this stores guestIndex 3, which
                            // getSelectedGuests turns back into "4".
                            setCurrentIndex(guestType, i)
                        } else {
                            currentState = 200
                        }
                    } else {
                        currentState = 400
                    }
                }
                guestItems.add(guestItem)
            }
            val data = HorizontalRvData(guestItems)
            data.listType = guestType
            adapter.addItem(data)
        }
    }

    // Rounds the guest count up to a whole row of ten
    private fun guestSlotCount(maxSlotCapacity: Int): Int {
        // Examples: 7 gives 10, 20 stays 20, 23 gives 30, and 0 or less gives 0, so no entries are
        // built.
        if (maxSlotCapacity < 1) return 0
        return if (maxSlotCapacity % 10 == 0) maxSlotCapacity else (1 + maxSlotCapacity / 10) * 10 - maxSlotCapacity + maxSlotCapacity
    }

    private fun addSeatsLabel(allowedCapacityTextParam: String) {
        // Any previous label is removed before the new one is appended at the end of the list. An
        // empty text leaves no label.
        removeSeatsLabel()
        if (allowedCapacityTextParam.length > 0) {
            adapter.addItem(
                InfinityTextVM.Companion.ItemData(
                    ZTextData.create(12, TextData(allowedCapacityTextParam, ColorData("blue", "500"))),
                    type = TYPE_SEATS_LABEL,
                    layoutMargins = LayoutConfigData(
                        R.dimen.sushi_spacing_mini,
                        R.dimen.sushi_spacing_mini,
                        R.dimen.sushi_spacing_extra,
                        R.dimen.sushi_spacing_extra
                    )
                )
            )
        }
    }

    /**
     * Same adjacency expectation as removeSeatsLabel. Dividers are tagged TYPE_RULES too, so they
     * are removed along with the rule rows.
     */
    private fun removeRulesLabels() {
        val removeItems = arrayListOf<Int>()
        adapter.getItems().forEachIndexed { index, item ->
            if (item is InfinityTextVM.Companion.ItemData && item.type == TYPE_RULES) {
                removeItems.add(index)
            }
        }
        if (removeItems.isNotEmpty()) {
            adapter.removeItemRange(removeItems[0], removeItems.size)
        }
    }

    /**
     * A non-empty list yields two dividers, one grey-backed row per rule and a closing divider.
     * All are tagged TYPE_RULES, so addBottomSpace and removeRulesLabels can find them.
     */
    private fun renderRules(allowedCapacityText: List<String>) {
        if (allowedCapacityText.isNotEmpty()) {
            addRulesDivider(ColorData("white", "200"))
            addRulesDivider(ColorData("grey", "100"))
            allowedCapacityText.forEach {
                adapter.addItem(
                    InfinityTextVM.Companion.ItemData(
                    ZTextData.create(13, TextData(it, ColorData("grey", "700"))),
                    layoutMargins = LayoutConfigData(
                        R.dimen.sushi_spacing_mini,
                        R.dimen.sushi_spacing_mini,
                        R.dimen.sushi_spacing_extra,
                        R.dimen.sushi_spacing_extra
                    ),
                    bgColor = ColorData("grey", "100"),
                    type = TYPE_RULES
                ))
            }
            addRulesDivider(ColorData("grey", "100"))
        }
    }

    /**
     * A row with empty text, used only for its background colour and margins.
     */
    private fun addRulesDivider(color: ColorData) {
        adapter.addItem(
            InfinityTextVM.Companion.ItemData(
                ZTextData.create(13, TextData("")),
                layoutMargins = LayoutConfigData(
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_mini,
                    R.dimen.sushi_spacing_extra,
                    R.dimen.sushi_spacing_extra
                ),
                bgColor = color,
                type = TYPE_RULES
        ))
    }

    companion object {
        private const val TYPE_RULES = "type_rules"
        private const val TYPE_SEATS_LABEL = "type_seats"
        /**
         * Type of the bottom space row. TYPE_RULES and TYPE_SEATS_LABEL tag text rows the same
         * way, so those rows can be found and removed later.
         */
        private const val TYPE_BOTTOM_SPACE = 100
        /**
         * These strings are stored as listType on the horizontal rows and as type on their
         * entries, which is how onItemSelected, setCurrentIndex and trackSelection tell the three
         * pickers apart.
         */
        private const val dateType = "DateType"
        private const val timeType = "TimeType"
        val guestType = "GuestType"

        /**
         * Returns a BookingViewModel whatever modelClass is asked for, sharing the given live
         * data.
         */
        class Factory(private val liveDataViewInteraction: MutableLiveData<InteractionModel>) : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return BookingViewModel(liveDataViewInteraction) as T
            }
        }
    }

    /**
     * Changes one entry of a horizontal row and sends an ItemDataUpdate payload for just that
     * entry. The call is ignored when the row is not HorizontalRvData or the entry is not
     * MealBookDateTimeVM data.
     */
    fun updateItemState(index: Int, innerIndex: Int, currentState: Int) {
        val renderModel = adapter.getItemOrNull(index) as? HorizontalRvData
        renderModel?.horizontalListItems?.getOrNull(innerIndex)?.apply {
            (this as? MealBookDateTimeVM.Companion.ItemData)?.run {
                this.currentState = currentState
                adapter.notifyItemChanged(index, RendererGroup.ItemUpdate.ItemDataUpdate(innerIndex, this))
            }
        }
    }

    /**
     * Moves the selection within a row: the previous entry at mutateIndex gets forceCheck and the
     * entry at index gets currentState. Nothing changes when both states are equal, and with no
     * previous selection (mutateIndex -1) only the new entry is updated.
     */
    fun setListState(type: String, index: Int, mutateIndex: Int, currentState: Int, forceCheck: Int = 200) {
        if (forceCheck == currentState) return
        val indexListType = indexOfHorizontalList(type)
        if (mutateIndex == -1) {
            if (indexListType != -1) updateItemState(indexListType, index, currentState)
            return
        }
        updateItemState(indexListType, mutateIndex, forceCheck)
        updateItemState(indexListType, index, currentState)
    }

    /**
     * Acts only on entries at 200, or date entries at 400. Taps on the selected entry and on
     * unavailable times or guests change nothing. Tracking runs before this check, so every tap is
     * tracked.
     */
    fun onItemSelected(dateItem: MealBookDateTimeVM.Companion.ItemData, position: Int) {
        trackSelection(dateItem)
        val dateModel = dateItem.type ?: return
        val index = dateItem.position
        val indexStored = when (dateModel) {
            dateType -> dateIndex
            timeType -> timeIndex
            guestType -> guestIndex
            else -> -1
        }
        if (dateItem.currentState == 200 || (dateItem.currentState == 400 && dateItem.type == dateType)) {
            // When the previously selected entry is a date with state 0, it returns to 400 instead
            // of 200.
            if (isSlotUnavailable(dateModel, indexStored)) {
                setListState(dateModel, index, indexStored, 300, 400)
            } else {
                setListState(dateModel, index, indexStored, 300)
            }
            // The stored index is updated after the row states, so the selection getters see the
            // tapped entry.
            setCurrentIndex(dateModel, index)
            handleDateOrTime(dateItem)
        }
    }

    /**
     * Each branch returns without tracking while resId is null.
     */
    private fun trackSelection(data: MealBookDateTimeVM.Companion.ItemData) {
        if (data.type == dateType) {
            resId?: return
            val date = (data.dataModel as? Dates)?.date ?: ""
            BookingPageTracker.trackDateSelected(resId!!, date)
        } else if (data.type == timeType) {
            resId?: return
            val time = (data.dataModel as? SlotItemData)?.time ?: ""
            BookingPageTracker.trackTimeSelected(resId!!, time)
        } else if (data.type == guestType) {
            resId?: return
            val count = (data.dataModel as? MealBookDateTimeVM.Companion.TypeDataInteger)?.value?: 0
            // Sends the model's value minus one: a value of 6 is sent as "5", and 1 or less as an
            // empty string.
            val guestCount = if ((count - 1) > 0) "${count - 1}" else ""
            BookingPageTracker.trackSizeSelected(resId!!, guestCount)
        }
    }

    /**
     * Unknown type strings are ignored.
     */
    private fun setCurrentIndex(dateModel: String, index: Int) {
        when (dateModel) {
            dateType -> this.dateIndex = index
            timeType -> this.timeIndex = index
            guestType -> this.guestIndex = index
        }
    }

    /**
     * True only when the entry at index holds a Dates with state 0, so time and guest rows always
     * give false.
     */
    private fun isSlotUnavailable(dateModel: String, index: Int): Boolean {
        val renderModelIndex = indexOfHorizontalList(dateModel)
        if (renderModelIndex != -1) {
            return ((adapter.getItemOrNull(renderModelIndex) as? HorizontalRvData)?.
            horizontalListItems?.getOrNull(index) as? MealBookDateTimeVM.Companion.ItemData)?.
            dataModel?.run { (this as? Dates)?.state == 0 } ?: false
        }
        return false
    }

    /**
     * A date pick clears the rows below the date row, removes the empty state, shows a shimmer and
     * requests that date with preLoader false. A time pick rebuilds guests, seats label and rules
     * from that slot entry.
     */
    private fun handleDateOrTime(data: MealBookDateTimeVM.Companion.ItemData) {
        val dataModel = data.dataModel
        val dataTag = data.type
        if (dataTag == dateType && dataModel is Dates) {
            val date = dataModel.date
            removeDatesSection()
            removeNoBooking()
            addShimmer()
            resId?.let { fetchBooking(it, date, false) }
        } else if (dataTag == timeType) {
            (dataModel as? SlotItemData)?.run {
                val maxGuests = maxSlotCapacity ?: 0
                val allowedCapacityTextParam = allowedCapacityText ?: ""
                updateGuests(maxGuests, defaultGuestCount ?: 0)
                addSeatsLabel(allowedCapacityTextParam)
                removeRulesLabels()
                renderRules(rulesString ?: emptyList())
                // The new rules were appended after the bottom space, so removing and re-adding it
                // moves it back to the end and picks its colour again.
                removeBottomSpace()
                addBottomSpace()
            }
        }
    }

    /**
     * Walks the time row for the entry at timeIndex and returns its time only while that entry's
     * state is 1. Every other case gives null.
     */
    fun getSelectedTime(): String? {
        if (timeIndex == -1) return null
        val position = indexOfHorizontalList(timeType)
        ((adapter.getItemOrNull(position) as? HorizontalRvData)?.horizontalListItems)?.forEachIndexed { index, item ->
            if (index == timeIndex && item is MealBookDateTimeVM.Companion.ItemData) {
                (item.dataModel as? SlotItemData)?.run {
                    if (this.state == 1) {
                        return this.time
                    }
                }
            }
        }
        return null
    }

    fun getSelectedGuests(): String? {
        if (guestIndex == -1) return null
        // Entry i shows i + 1, so guestIndex 2 means "3".
        return (guestIndex + 1).toString()
    }

    /**
     * Returns null unless the selected date entry has state 1 and carries a date, eventID and
     * variantID.
     */
    fun getDateParams(): DateParams? {
        if (dateIndex == -1) return null
        val position = indexOfHorizontalList(dateType)
        ((adapter.getItemOrNull(position) as? HorizontalRvData)?.horizontalListItems)?.forEachIndexed { index, item ->
            if (index == dateIndex && item is MealBookDateTimeVM.Companion.ItemData) {
                (item.dataModel as? Dates)?.run {
                    if (this.state == 1) {
                        val eventId = this.eventID ?: return null
                        val variantId = this.variantID ?: return null
                        val date = this.date ?: return null
                        return DateParams(date, eventId, variantId)
                    }
                }
            }
        }
        return null
    }

    fun getItemAnimator(): RecyclerView.ItemAnimator {
        // Additions animate over 700 ms. Change animations are off, so the in-place payload
        // updates rebind without the default change animation.
        return DefaultItemAnimator().apply {
            setAddDuration(700L)
            supportsChangeAnimations = false
        }
    }

    fun getScreenWidth(): Int {
        return ViewUtils.getScreenWidth()
    }

    /**
     * Raises a property change after setting, so bound views pick up the header title.
     */
    fun setRestaurantName(restaurantName: String) {
        this.restaurantName = restaurantName
        notifyPropertyChanged(568)
    }

    /**
     * Replaces the entries of the existing time row with another slot group's times, selects its
     * first state-1 entry, then rebuilds the rows that depend on that entry. Nothing happens
     * without a time row.
     */
    fun setSlots(slots: Slots) {
        val index = indexOfHorizontalList(timeType)
        if (index == -1) return
        val item = adapter.getItemOrNull(index)
        if (item is HorizontalRvData) {
            val horizontalListItems = item.horizontalListItems ?: return
            horizontalListItems.clear()
            selectedSlotId = slots.slotID
            var defaultGuestCount = 0
            var maxGuestCount = 0
            var timeSelected = false
            val rules = arrayListOf<String>()
            var allowedCapacityText = ""
            slots.slotInfo?.slotItems?.forEachIndexed { index: Int, data: SlotItemData ->
                val timeItem = MealBookDateTimeVM.Companion.ItemData(
                    "", InfinityDateFormatter.formatTime(data.time), timeType, data
                ).apply {
                    width = ResourceUtils.getDimensionPixelOffset(R.dimen.time_picker_width)
                }
                // Unlike computeTimeState, this picks the first state-1 entry whatever timeIndex
                // holds, and entries with other states keep their default currentState.
                if (data.state == 0) {
                    timeItem.currentState = 400
                } else if (data.state == 1) {
                    if (!timeSelected) {
                        rules.addAll(data.rulesString ?: emptyList())
                        timeItem.currentState = 300
                        setCurrentIndex(timeType, index)
                        maxGuestCount = data.maxSlotCapacity ?: 0
                        defaultGuestCount = data.defaultGuestCount ?: 0
                        allowedCapacityText = data.allowedCapacityText ?: ""
                        timeSelected = true
                    } else {
                        timeItem.currentState = 200
                    }
                }
                horizontalListItems.add(timeItem)
            }
            if (index != -1) {
                adapter.notifyItemChanged(index)
                Handler().post {
                    adapter.notifyItemChanged(index, RendererGroup.ItemUpdate.VisibilityUpdate(0, true))
                }
            }
            // Trace with rows [time, guests, seats, rules, space]: addSeatsLabel moves seats to
            // the end, removeRulesLabels drops the rules, and renderRules appends new rules after
            // seats. Removing and then adding the bottom space puts it back last.
            updateGuests(maxGuestCount, defaultGuestCount)
            addSeatsLabel(allowedCapacityText)
            removeRulesLabels()
            renderRules(rules)
            removeBottomSpace()
            addBottomSpace()
        }
    }

    /**
     * Posted from setSlots(SlotData), with View.GONE when there are no slot groups and
     * View.VISIBLE otherwise.
     */
    data class ButtonView(val viewVisibility: Int)
}
