/*
 * Turns deal-cart sections into a flat list of recycler rows and works out targeted updates for
 * that list when a guest slot is tapped or the gold state changes. buildCart builds the list once:
 * a leading padding row, an optional dismissable info card, then rows for each section by type.
 * The build*Sections methods take that list back and return updates to apply to it. These are item
 * swaps as (index, data) pairs, an index list, and pairs that place a CartBillProgressData at the
 * first bill row. The row indices in these updates depend on the order buildBillSection and
 * buildItemsSection give their rows.
 */
package com.application.zomato.deals.dealsCart.domain

import com.application.zomato.R
import com.application.zomato.deals.dealsCart.data.DealsCardNetworkDataType2
import com.application.zomato.deals.dealsCart.data.DealsCartBillSummary
import com.application.zomato.deals.dealsCart.data.DealsCartGoldParams
import com.application.zomato.deals.dealsCart.data.DealsCartSection
import com.application.zomato.deals.dealsCart.data.DismissableSection
import com.application.zomato.deals.dealsCart.data.GuestSlotsSection
import com.application.zomato.deals.dealsListing.view.snippets.ZDealsOptionalInfoData
import com.application.zomato.infinity.booking.viewmodels.BookingViewModel
import com.application.zomato.infinity.booking.viewmodels.MealBookDateTimeVM
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillProgressData
import com.library.zomato.ordering.menucart.rv.data.cart.CartInfoTextData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaddingData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.android.utils.TextSpanUtils
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.deals.type2.ZDealCardDataType2
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.RendererGroup

internal object DealsCartBuilder {

    /**
     * helper method for building the cart
     */
    fun buildCart(dismissableSection : DismissableSection?,
                  goldDealCartHelper: GoldUnlockPresenter,
                  sections: List<DealsCartSection>?): MutableList<UniversalRvData>? {
        // Returns null when sections is null. A non-null but empty list still gives a one-row list
        // holding only the leading padding.
        return sections?.let { cartSection ->
            val resultList : MutableList<UniversalRvData> = mutableListOf()
            resultList.add(CartPaddingData())
            dismissableSection?.let {
                // The info card goes right after the top padding and before every section, so it
                // is always row 1 when present.
                resultList.add(ZDealsOptionalInfoData(
                    networkData = it,
                    bgColor = ZColorData.create(
                        colorData = dismissableSection.bgColor
                    ),
                    title = ZTextData.create(
                        type = 24,
                        textData = dismissableSection.title
                    ),
                    subtitle = ZTextData.create(
                        type = 12,
                        textData = dismissableSection.description
                    ),
                    isDismissable = dismissableSection.dismissable,
                    layoutConfigData = LayoutConfigData(
                        marginStart = R.dimen.sushi_spacing_page_side,
                        marginEnd = R.dimen.sushi_spacing_page_side,
                        marginTop = R.dimen.sushi_spacing_page_side,
                        marginBottom = R.dimen.sushi_spacing_page_side
                    ),
                    spacingConfiguration = object : SpacingConfiguration {
                        override val leftSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)

                        override val rightSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)

                        override val topSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)

                        override val bottomSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    }
                ))
            }
            // Sections are handled in the order given, and each one adds its rows to the end of
            // the list. A section of any other type adds no rows.
            cartSection.forEach {
                when (it) {
                    is DealsCardNetworkDataType2 -> {
                        resultList.addAll(buildNetworkCard(it))
                    }
                    is GuestSlotsSection -> {
                        resultList.addAll(buildItemsSection(it))
                    }
                    is DealsCartGoldParams -> {
                        // The shared presenter is bound to this section's gold params here, so
                        // building a cart changes the presenter's state.
                        resultList.addAll(buildGoldCardSection(it, goldDealCartHelper))
                    }
                    is DealsCartBillSummary -> {
                        resultList.addAll(buildBillSection(it))
                    }
                }
            }
            resultList
        }
    }

    /**
     * updated list for calendar/slot update
     */
    fun buildItemSections(clickedData: MealBookDateTimeVM.Companion.ItemData,
                          items: List<UniversalRvData>?): List<DealsCartViewModel.CartListUpdate> {
        // Three updates are built from the same list: the new slot selection, the bill rows around
        // the summary, and a progress row set at the first bill item. The last two are empty once
        // a CartBillProgressData is already in the list.
        val sections = mutableListOf<DealsCartViewModel.CartListUpdate>()
        sections.apply {
            add(DealsCartViewModel.CartListUpdate.ObjectPairsUpdate(collectItemUpdates(clickedData, items)))
            add(DealsCartViewModel.CartListUpdate.IndexListUpdate(collectProgressIndices(items)))
            add(DealsCartViewModel.CartListUpdate.UniversalPairsUpdate(collectBillProgressPairs(items)))
        }
        return sections
    }

    /**
     * updated list for selection change
     */
    fun buildGoldStateSections(data: OrderGoldStateData?,
                          items: List<UniversalRvData>?): List<DealsCartViewModel.CartListUpdate> {
        // With non-null data, the gold card is given the new state in place and sent as an object
        // update. With null data, the gold card's index goes into the index update instead. In
        // both cases the bill range and progress row are added only if no progress row exists yet.
        val sections = mutableListOf<DealsCartViewModel.CartListUpdate>()
        sections.apply {
            add(DealsCartViewModel.CartListUpdate.ObjectPairsUpdate(collectGoldCardUpdate(data, items)))
            add(DealsCartViewModel.CartListUpdate.IndexListUpdate(collectGoldCardIndices(data, items)))
            add(DealsCartViewModel.CartListUpdate.UniversalPairsUpdate(collectBillProgressPairsIfAny(items)))
        }
        return sections
    }

    /**
     * updated list for eventual meal card update
     */
    fun buildItemSection(clickedData: MealBookDateTimeVM.Companion.ItemData,
                          items: List<UniversalRvData>?): List<DealsCartViewModel.CartListUpdate> {
        // Only the slot selection is updated here, so the bill rows are never given a progress row
        // by this path.
        val sections = mutableListOf<DealsCartViewModel.CartListUpdate>()
        sections.apply {
            add(DealsCartViewModel.CartListUpdate.ObjectPairsUpdate(collectHorizontalItemSelection(clickedData, items)))
        }
        return sections
    }

    private fun collectItemUpdates(clickedData : MealBookDateTimeVM.Companion.ItemData,
                                   items: List<UniversalRvData>?) : List<Pair<Int, Any>>{
        val updates = mutableListOf<Pair<Int, Any>>()
        updates.addAll(collectHorizontalItemSelection(clickedData, items))
        return updates
    }

    /**
     * Gives at most one pair, so callers get either nothing or a single progress-row placement.
     */
    private fun collectBillProgressPairs(items: List<UniversalRvData>?) : List<Pair<Int, UniversalRvData>>{
        val updates = mutableListOf<Pair<Int, UniversalRvData>>()
        updates.addAll(collectBillProgress(items))
        return updates
    }

    private fun collectProgressIndices(items: List<UniversalRvData>?) : List<Int>{
        val updates = mutableListOf<Int>()
        // The range is already ascending, so the sort after it only matters if more indices are
        // added later.
        updates.addAll(collectBillItemIndexRange(items))
        updates.sort()
        return updates
    }

    private fun collectGoldCardUpdate(data: OrderGoldStateData?,
                                      items: List<UniversalRvData>?): List<Pair<Int, Any>> {
        return items?.let {
            val updates = mutableListOf<Pair<Int, Any>>()
            var goldCardIndex = -1
            // The loop scans to the end and keeps overwriting, so this finds the last
            // GoldCardRVData. collectGoldCardIndices finds the first one instead.
            items.forEachIndexed { index, item ->
                if (item is GoldCardRVData)
                    goldCardIndex = index
            }

            if (goldCardIndex != -1 && data != null) {
                (items[goldCardIndex] as? GoldCardRVData)?.let {
                    // The card's data object is swapped only when the mapped GoldState differs.
                    // The card itself is still sent as an update when the states are equal.
                    if (GoldState.getState(it.data.stateType) != GoldState.getState(data.stateType)) {
                        // This changes the row already held in the caller's list, so the list is
                        // current before the update is sent.
                        it.data = data
                    }
                    updates.add(Pair(goldCardIndex, it))
                }
            }
            updates
        } ?: ArrayList()
    }

    private fun collectBillProgressPairsIfAny(items: List<UniversalRvData>?) : List<Pair<Int, UniversalRvData>>{
        return items?.let {
            val updates = mutableListOf<Pair<Int, UniversalRvData>>()
            updates.addAll(collectBillProgress(it))
            updates
        } ?: emptyList()
    }

    private fun collectGoldCardIndices(data: OrderGoldStateData?,
                                       items: List<UniversalRvData>?): List<Int> {
        return items?.let { listItems ->
            val list = mutableListOf<Int>()
            val goldCardIndex = listItems.indexOfFirst { it is GoldCardRVData }

            // Only the gold card's index is listed when data is null, because
            // collectGoldCardUpdate sends no object update in that case.
            if (goldCardIndex != -1 && data == null) {
                list.add(goldCardIndex)
            }
            collectBillItemIndexRange(listItems).forEach {
                list.add(it)
            }
            list.sort()
            list
        } ?: emptyList()
    }

    /**
     * Returns pairs keyed by the horizontal row's index in the cart. Each pair wraps an
     * ItemDataUpdate holding the item's index inside that row. It returns nothing when there is no
     * HorizontalRvData.
     */
    private fun collectHorizontalItemSelection(clickedItem: MealBookDateTimeVM.Companion.ItemData,
                                               items: List<UniversalRvData>?): List<Pair<Int, Any>> {
        return items?.let { cartItems ->
            val updates = mutableListOf<Pair<Int, Any>>()
            val updatablePairs = mutableListOf<Pair<Int, Any>>()
            val horizontalIndex = indexOfHorizontal(cartItems)
            val horizontal = cartItems.getOrNull(horizontalIndex) as? HorizontalRvData
            // First, the first item whose state is 300 is set back to 200. Then the clicked item
            // is set to 300, so the clicked slot takes the 300 state. If the clicked item already
            // had 300, it is reset and then set again, giving two updates for the same inner
            // index.
            horizontal?.horizontalListItems?.let { list ->
                val state = list.indexOfFirst {
                    (it as? MealBookDateTimeVM.Companion.ItemData)?.currentState == 300
                }
                (list.getOrNull(state) as? MealBookDateTimeVM.Companion.ItemData)?.let {
                    it.currentState = 200
                    updatablePairs.add(Pair(state, it))
                }
                // indexOf finds the item by equality in the horizontal list, so clickedItem should
                // be an item from that list.
                val current = list.indexOf(clickedItem)
                clickedItem.currentState = 300
                updatablePairs.add(Pair(current, clickedItem))
            }
            updatablePairs.forEach {
                // Example: with the horizontal row at cart index 4, a previous 300 item at
                // position 0 and a click at position 2, the result is (4, update(0)) and (4,
                // update(2)).
                updates.add(Pair(horizontalIndex, RendererGroup.ItemUpdate.ItemDataUpdate(it.first, it.second)))
            }
            updates
        } ?: emptyList()
    }

    /**
     * Returns -1 both for a null list and for a list with no horizontal row.
     */
    fun indexOfHorizontal (items : List<UniversalRvData>?): Int = items?.indexOfFirst { it is HorizontalRvData } ?: -1

    private fun collectBillProgress(items: List<UniversalRvData>?) : List<Pair<Int, UniversalRvData>>{
        return items?.let { cartItems ->
            val updates = mutableListOf<Pair<Int, UniversalRvData>>()

            // This check stops a second progress row being placed once one is in the list.
            if(hasNoBillProgress(cartItems)){
                val billItemIndex = firstBillItemIndex(cartItems)
                if (billItemIndex != -1)
                    // The new progress data is paired with the first bill item's index. The caller
                    // decides whether that row is replaced or inserted.
                    updates.add(Pair(billItemIndex, CartBillProgressData()))
            }
            updates
        } ?:emptyList()
    }

    private fun collectBillItemIndexRange(items: List<UniversalRvData>?) : List<Int>{
        return items?.let { cartItems ->
            val indices = mutableListOf<Int>()
            if(hasNoBillProgress(cartItems)){
                val first = firstBillItemIndex(cartItems)
                val last = lastBillItemIndex(cartItems)
                if (first != -1 && last != -1){
                    (first - 1 .. last + 1).forEach {
                        indices.add(it)
                    }
                }
            }
            indices
        } ?: emptyList()
    }

    /**
     * builder method for network card
     */
    private fun buildNetworkCard(networkData: DealsCardNetworkDataType2): Collection<UniversalRvData> {

        // Each network section becomes exactly one deal card. Its top spacing is the page-side
        // spacing, larger than the macro spacing on the info card.
        val network = ZDealCardDataType2(
            networkDealData = networkData,
            image = ZImageData.create(
                imageData = networkData.image,
                colorFallback = R.color.color_transparent,
                option = 5
            ),
            title = ZTextData.create(
                type = 36,
                textData = networkData.title
            ),
            description = ZTextData.create(
                type = 13,
                textData = networkData.description
            ),
            compositeSubtitle1 = networkData.compositeSubtitle1,
            compositeSubtitle2 = networkData.compositeSubtitle2,
            spacingConfiguration = object : SpacingConfiguration {
                override val leftSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)

                override val rightSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)

                override val topSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)

                override val bottomSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            }
        )
        return listOf(network)
    }

    /**
     * builder method for slots (deal selection section)
     */
    private fun buildItemsSection(guestSection: GuestSlotsSection): Collection<UniversalRvData> {
        val slotItems: MutableList<UniversalRvData> = mutableListOf()
        // The index goes up only for non-null slots, so positions run from 0 with no gaps even
        // when the server list has null entries.
        var index: Int = 0
        guestSection.guestSlots?.forEach { slot ->
            slot?.let { guestSlot ->
                val slotItem = MealBookDateTimeVM.Companion.ItemData(
                    null,
                    guestSlot.title,
                    BookingViewModel.guestType,
                    guestSlot
                ).apply {
                    width = ResourceUtils.getDimensionPixelOffset(R.dimen.people_picker_width)
                    position = index++
                    currentState = if (guestSlot.state == 0) 200 else 300
                }
                slotItems.add(slotItem)
            }
        }
        // There are always three rows, a title, the horizontal slot row and padding, even when
        // guestSlots is null or empty. This gives the horizontal row that indexOfHorizontal looks
        // for.
        return listOf(
            CartInfoTextData(
                zTitle = ZTextData.create(
                    type = 22,
                    textData = guestSection.title,
                    textColorAttr = android.R.attr.textColorSecondary
                )
            ),
            HorizontalRvData(
                horizontalListItems = slotItems,
            ),
            CartPaddingData()
        )
    }

    /**
     * builder method for gold card
     */
    private fun buildGoldCardSection(goldParams : DealsCartGoldParams,
                                     presenter : GoldUnlockPresenter): Collection<UniversalRvData> {
        val goldSection: MutableList<UniversalRvData> = mutableListOf()
        // bindCartData must run before goldState is read, since the state read next comes from the
        // presenter after binding.
        presenter.bindCartData(goldParams)
        // A null goldState gives an empty section, with no card and no separator.
        presenter.goldState?.let { goldState ->
            goldState.let { state ->
                goldSection.add(GoldCardRVData(state))
                goldSection.add(SeparatorItemData().apply {
                    sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
                })
            }
        }

        return goldSection
    }

    /**
     * builder method for bill summary
     */
    private fun buildBillSection(billSummary: DealsCartBillSummary): Collection<UniversalRvData> {
        val billSection: MutableList<UniversalRvData> = mutableListOf()
        // The bill items sit between two padding rows in the bill background colour.
        // collectBillItemIndexRange counts on these rows being right before and after the items.
        billSection.add(CartPaddingData(
            backgroundColor = ResourceUtils.getColor(R.color.cart_bill_background)
        ))
        billSummary.billItems?.forEach { item ->
            item?.let {
                // Unreadable item-name and cost colours fall back to 0. An unreadable background
                // falls back to the bill background colour. The discount-style colour is always
                // the fixed red resource.
                val billItem = CartBillItemData(
                    it.getItem_name(),
                    "",
                    it.getDisplay_cost(),
                    TextSpanUtils.parseColorOrZero(it.itemNameColor),
                    ResourceUtils.getColor(R.color.sushi_red_500),
                    TextSpanUtils.parseColorOrZero(it.getDisplayCostColor()),
                    it.type,
                    TextSpanUtils.parseColorOrDefault(it.getBgColor(), ResourceUtils.getColor(R.color.cart_bill_background))
                )
                billSection.add(billItem)
            }
        }
        billSection.add(CartPaddingData(
            backgroundColor = ResourceUtils.getColor(R.color.cart_bill_background)
        ))
        // This last plain padding row comes after the bill block's closing padding, so it is
        // outside the first-1 to last+1 range.
        billSection.add(CartPaddingData())
        return billSection
    }

    /**
     * Scans the whole list, so a progress row anywhere counts, not only one inside the bill block.
     */
    private fun hasNoBillProgress(items : List<UniversalRvData>) : Boolean = items.find { it is CartBillProgressData } == null

    /**
     * Returns -1 when there is no CartBillItemData. The range code checks for this before building
     * indices.
     */
    private fun lastBillItemIndex(items: List<UniversalRvData>): Int {
        var index = -1
        items.forEachIndexed { itemIndex, item ->
            if (item is CartBillItemData) {
                index = itemIndex
            }
        }
        return index
    }

    private fun firstBillItemIndex(items: List<UniversalRvData>) : Int = items.indexOfFirst { it is CartBillItemData }
}
