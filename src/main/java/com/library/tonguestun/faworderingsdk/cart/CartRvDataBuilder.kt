/*
 * Turns the cart contents and the server cart response into the ordered list of row data that a
 * recycler view shows. buildRvData drives everything. It first groups the promoted items by
 * counter id. It then emits a header, the selected cafe, and for each counter its info row, cart
 * items, matching promoted items and instruction row. It finishes with the totals and an optional
 * notice. itemCount and promotedItemIds are running state that changes as a side effect of
 * building, and special instruction text comes from the injected SpecialInstructionProvider.
 */
package com.library.tonguestun.faworderingsdk.cart

import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.baseclasses.IconConstants
import com.library.tonguestun.faworderingsdk.cart.api.CartDetails
import com.library.tonguestun.faworderingsdk.cart.rv.items.carttotal.SnippetCartTotalData
import com.library.tonguestun.faworderingsdk.cart.rv.items.snippetcounterinfo.SnippetCounterInfoData
import com.library.tonguestun.faworderingsdk.cart.rv.items.specialinstruction.SpecialInstructionData
import com.library.tonguestun.faworderingsdk.location.models.AddressProvider
import com.library.tonguestun.faworderingsdk.menu.api.models.db.CounterEntity
import com.library.tonguestun.faworderingsdk.menu.api.models.db.CounterWithItems
import com.library.tonguestun.faworderingsdk.menu.rv.menuitem.MenuItemData
import com.library.tonguestun.faworderingsdk.menu.response.MenuItem2
import com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.ViewBackgroundData
import com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * The constructor values seed the running itemCount and promotedItemIds, which buildRvData then
 * extends.
 */
class CartRvDataBuilder(private val instructionProvider: SpecialInstructionProvider, itemCount: Int, promotedItemIds: String) {

    /**
     * Grows by one for each cart item row on every buildRvData call; nothing here resets it, so
     * building twice counts the items twice.
     */
    var itemCount: Int = itemCount
        private set

    /**
     * Comma-joined ids of promoted items, extended on every build; the first id of a build is
     * appended straight onto any existing text with no comma before it.
     */
    var promotedItemIds: String = promotedItemIds
        private set

    /**
     * The rows come in this order: header, cafe, each counter's rows, then the totals and the
     * notice. Each entry in cartItems needs a non-null counter with a non-null id, or the !!
     * lookups throw NullPointerException.
     */
    fun buildRvData(cartItems: List<CounterWithItems>, response: CartDetails): List<UniversalRvData> {
        // Built before the loop so promoted rows can go under their own counter; this call also
        // updates promotedItemIds.
        val promotedItemMap = buildMenuItemsByFood(response.promotedItems?.items)
        val rvDataList = ArrayList<UniversalRvData>()
        rvDataList.add(buildTextYourCafeSnippet())
        rvDataList.add(buildSelectedCafeSnippet())
        for (item in cartItems) {
            rvDataList.add(buildItemSummarySnippet(item.counter))
            item.items?.forEach {
                rvDataList.add(MenuItemData(it.itemName, it.itemId, it.counterId, it.price, it.isAvailable, true, 0, it.vegTagImageUrl, null, null, it.quantity, false))
                itemCount++
            }
            // Promoted items whose counter has no entry in the cart are never added to the list.
            promotedItemMap[item.counter?.id!!]?.let {
                rvDataList.addAll(it)
            }
            rvDataList.add(buildSpecialInstructionData(item.counter?.id!!))
        }
        rvDataList.add(buildCartTotalSnippet(response))
        // The notice row is added only when the response has a cartNotice.
        response.cartNotice?.let {
            val ztext = ZTextData.create(13, it)
            val paddingData = PaddingData(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base))
            rvDataList.add(SnippetSimpleTextWithIconData(title = ztext, padding = paddingData))
        }
        return rvDataList
    }

    private fun buildItemSummarySnippet(counter: CounterEntity?): SnippetCounterInfoData {
        return SnippetCounterInfoData(counter?.tagline, counter?.counterName, counter?.photoUrl,
                PaddingData(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)), background = ResourceUtils.getDrawable(R.color.sushi_grey_100))
    }

    private fun buildTextYourCafeSnippet(): SnippetSimpleTextWithIconData {
        val ztext = ZTextData.create(13, null, ResourceUtils.getString(R.string.text_your_cafe), null, null, null, null, 0, R.color.sushi_white)

        val paddingData = PaddingData(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), null,
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base))
        val zViewBackgroundData = ViewBackgroundData(selectedBackground = ResourceUtils.getDrawable(R.color.sushi_blue_500))

        return SnippetSimpleTextWithIconData(title = ztext, padding = paddingData, background = zViewBackgroundData)
    }

    private fun buildSelectedCafeSnippet(): SelectedCafeSnippetData {

        // A new AddressProvider is made on each build and its three address lines are joined with
        // commas; a null line is printed as the word null by the string template.
        val addressProvider = AddressProvider()
        val cafeAddresses = addressProvider.getCafeAddresses()

        val sendersNameIconData = IconData(
                IconConstants.FONT_ICON_TICK_MARK.value,
                color = ColorData("white", null))

        val sendersNameTextData = ZTextData.create(
                34, null,
                "${cafeAddresses.address1?.text}, ${cafeAddresses.address2?.text}, ${cafeAddresses.address3?.text}",
                null, null, null, null, 0, R.color.sushi_white)

        val padding = PaddingData(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base))

        val selectedCafeSnippetData = SelectedCafeSnippetData(
                sendersNameIconData, sendersNameTextData,
                padding = padding, background = ResourceUtils.getDrawable(R.color.sushi_blue_500))

        return selectedCafeSnippetData
    }

    private fun buildCartTotalSnippet(cartDetails: CartDetails): SnippetCartTotalData {
        // Missing price fields become empty strings, so the total row always has text;
        // grandTotalInRs is passed on unchanged.
        return SnippetCartTotalData(cartDetails.basePrice
                ?: "", taxes = cartDetails.totalTax
                ?: "", grandTotal = cartDetails.grandTotal
                ?: "", totalAmount = cartDetails.grandTotalInRs)
    }

    private fun buildSpecialInstructionData(counterId: String): SpecialInstructionData {
        // The provider may return null, and that value is passed on as is.
        return SpecialInstructionData(counterId, instructionProvider.getSpecialInstruction(counterId))
    }

    private fun buildMenuItemsByFood(promotedItemList: List<MenuItem2>?): HashMap<String, MutableList<MenuItemData>> {
        val promotedItemMap: HashMap<String, MutableList<MenuItemData>> = HashMap()
        // Each promoted item becomes a promoted MenuItemData with quantity 0 and is grouped by
        // foodCounterId. Items with no counter id are left out of the map, but their id is still
        // recorded.
        promotedItemList?.forEachIndexed { index, it ->
            val itemData = MenuItemData(it.attributes?.name ?: "", it.itemId
                    ?: "", it.attributes?.foodCounterId ?: "", it.attributes?.price
                    ?: 0.0, it.attributes?.isVeg, true, 0, it.attributes?.vegTagImage, null, null, 0, false,
                    itemTags = it.attributes?.tags, isPromotedItem = true)
            it.attributes?.foodCounterId?.let {
                // The first item for a counter starts a new list, and later ones are appended in
                // response order.
                if (promotedItemMap[it] == null) {
                    promotedItemMap[it] = mutableListOf(itemData)
                } else {
                    val list = promotedItemMap[it] ?: ArrayList()
                    list.add(itemData)
                    promotedItemMap[it] = list
                }
            }
            // Appends the item id to the comma-separated list of promoted item ids
            promotedItemIds += (it.itemId ?: "")
            // A comma follows every item but the last, even when the id is null, so the ids a,
            // null, b give "a,,b".
            if (index < promotedItemList.size - 1) {
                promotedItemIds += ','
            }
        }
        return promotedItemMap
    }
}
