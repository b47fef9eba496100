/*
 * Acts as a menu cart for a single dish chosen from search, building menu items on the fly from
 * the DishSearchCartDataModel it is given rather than looking them up in a loaded menu. Choosing a
 * quantity, whether directly or through the customisation path, writes the item back into that
 * same model and publishes it through cartLiveData. Order lookups and the other CartRepository2
 * members go to repo.
 */
package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.home.data.DishSearchCartDataModel
import com.library.zomato.ordering.menucart.models.CuratorModel

class DishSearchMenuCartRepository(
    private val itemId: String, private val actionItemData: DishSearchCartDataModel,
    private val repo: CartRepository2
) : CartRepository2
    by repo,
    MenuCartRepository {

    private val cartLiveData: LiveData<DishSearchCartDataModel> = MutableLiveData()

    fun getCartLiveData(): LiveData<DishSearchCartDataModel> {
        return cartLiveData
    }

    // Returns a new item with only the given id set, so every other field reads as the ZMenuItem
    // default.
    override fun getMenuItem(itemId: String): ZMenuItem? {
        return ZMenuItem().apply {
            this.id = itemId
        }
    }

    // Both arguments are ignored: id, name and description come from actionItemData, and a null
    // name or description becomes an empty string.
    override fun getItemByIdAndPosition(itemId: String, pos: Int): ZMenuItem? {
        return ZMenuItem().apply {
            this.id = actionItemData.itemId
            this.name = actionItemData.name ?: ""
            this.desc = actionItemData.desc ?: ""
        }
    }

    override fun getItemByIdAndVariant(itemId: String, variant: String?): ZMenuItem? {
        return getMenuItem(itemId)
    }

    override fun getOrderItemById(itemId: String): OrderItem? {
        return repo.getOrderItemById(itemId)
    }

    // pos is unused. The item is stored on actionItemData before the model is set as the LiveData
    // value, so observers see the new quantity; LiveData's value setter must run on the main
    // thread.
    override fun setItemQuantityAndPosition(menuItem: ZMenuItem, pos: Int, itemQuantity: Int) {
        menuItem.isSelected = true
        menuItem.quantity = itemQuantity
        actionItemData.item = menuItem
        (cartLiveData as? MutableLiveData<DishSearchCartDataModel>)?.value = actionItemData
    }

    // The item's options are looked up as the item itself is: from actionItemData.
    override fun findItemInGroup(itemId: String, groupIndex: Int): ZMenuItem? {
        return getItemByIdAndPosition(itemId, groupIndex)
    }

    override fun addCustomisedItem(item: ZMenuItem, index: Int, quantity: Int) {
        setItemQuantityAndPosition(item, index, quantity)
    }

    override fun isCustomisable(): Boolean {
        return true
    }

    override fun getCartSummary(): CuratorModel? {
        return null
    }

    fun setIsActive(value: Boolean) {

    }

    // True only when the stored item's currency affix string is exactly "suffix"; it is false
    // while no item has been stored.
    override val isCurrencySuffixed: Boolean get() {
        return actionItemData.item?.currencyAffixString != null && actionItemData.item?.currencyAffixString == "suffix"
    }
}
