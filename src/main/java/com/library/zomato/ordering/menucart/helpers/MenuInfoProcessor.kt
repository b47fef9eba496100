/*
 * Converts a parsed ZMenuInfo from its container-wrapped form into direct lists, in place. Menus,
 * categories, items, groups, cart categories and charges are copied out of their wrapper
 * containers, and each wrapper list is then cleared. When modifier groups are flattened, the
 * shared groups are first attached to items by id. This has to happen before unwrapping, because
 * it walks the containers that unwrapping empties. Reference items are resolved from the reference
 * menu, and category items get a total price and a display label.
 */
package com.library.zomato.ordering.menucart.helpers

import android.text.TextUtils
import com.library.zomato.ordering.data.CartCategory
import com.library.zomato.ordering.data.ReferenceMenuItem
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.data.ZMenuCharge
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.zomato.commons.helpers.ListUtils

class MenuInfoProcessor {

    companion object {
        /**
         * Each step reads containers that a later step clears, so this order is required. A second
         * call on the same object would leave menus empty, because unwrapMenus clears menus and
         * then refills them from containers that are already empty.
         */
        fun process(menuInfo: ZMenuInfo) {
            menuInfo.restaurant?.deliveryInfo?.run { process(this) }
            if (menuInfo.isFlattenModifierGroups) {
                // Attach the shared modifier groups to every item by their ids
                menuInfo.modifierGroups?.let {
                    // Collection runs before linking, so it recurses only through group containers
                    // the items already had, not through the groups attached here.
                    linkModifierGroups(collectItemContainers(menuInfo), it)
                }
            }

            attachCartCategories(menuInfo)

            val menuContainers = menuInfo.menuContainers
            val menus = menuInfo.menus
            unwrapMenus(menuInfo, menuContainers, menus)

            unwrapTopLevelItems(menuInfo)

            unwrapCharges(menuInfo)
        }

        /**
         * Flattens every item reachable through menu, category and item containers, including
         * items nested at any depth in their groups, depth-first with each parent before its
         * children.
         */
        private fun collectItemContainers(info: ZMenuInfo): ArrayList<ZMenuItem.Container> {
            val res = arrayListOf<ZMenuItem.Container>()
            info.menuContainers.forEach { menuContainer ->
                menuContainer.menu.categoryContainers.forEach { categoryContainer ->
                    categoryContainer.menuCategory.itemContainers.forEach {
                        addItemAndGroupItems(it, res)
                    }
                }
            }
            return res
        }

        private fun addItemAndGroupItems(
            itemContainer: ZMenuItem.Container,
            res: ArrayList<ZMenuItem.Container>
        ) {
            res.add(itemContainer)
            val item = itemContainer.menuItem
            if (!item.groupContainers.isNullOrEmpty()) {
                item.groupContainers.forEach {
                    it.menuGroup.itemContainers.forEach {
                            subItemContainer -> addItemAndGroupItems(subItemContainer, res)
                    }
                }
            }
        }

        private fun linkModifierGroups(
                itemContainers: ArrayList<ZMenuItem.Container>,
                groupContainers: ArrayList<ZMenuGroup.Container>
        ) {
            // Indexed by group id; if two groups share an id, the later one wins.
            val data = HashMap<String?, ZMenuGroup.Container>()
            groupContainers.forEach { data[it.menuGroup.id] = it }
            itemContainers.forEach {  container ->
                container.menuItem.also { item ->
                    if (!ListUtils.isEmpty(item.modifierGroupIds)) {
                        // Any group containers the item already had are replaced, not merged,
                        // whenever it lists modifier ids.
                        item.groupContainers = arrayListOf()
                        item.modifierGroupIds.forEach { id ->
                            if (data.containsKey(id)) {
                                item.groupContainers.add(ZMenuGroup.Container.getInstance(data[id]!!))
                            }
                        }
                    }
                }
            }
        }

        /**
         * Null containers and containers without a category are dropped.
         */
        private fun attachCartCategories(info: ZMenuInfo) {
            val cartCategories = arrayListOf<CartCategory?>()
            info.cartCategoriesContainers?.mapNotNull { it?.cartCategory }?.forEach(cartCategories::add)
            info.cartCategories = cartCategories
            info.cartCategoriesContainers.clear()
        }

        private fun unwrapMenus(
            info: ZMenuInfo,
            menuContainer: ArrayList<ZMenu.Container?>?,
            menus: ArrayList<ZMenu?>
        ) {
            // The previous contents of menus are discarded, so only menus taken from the
            // containers remain.
            menus.clear()
            menuContainer?.mapNotNull { it?.menu }?.forEach {
                if (it.categoryContainers != null) {
                    unwrapCategories(
                        it,
                        info
                    )
                }
                menus.add(it)
            }
            menuContainer?.clear()
        }

        private fun unwrapCategories(menu: ZMenu, info: ZMenuInfo) {
            val categories = arrayListOf<ZMenuCategory?>()
            menu.categoryContainers?.mapNotNull { it?.menuCategory }?.forEach {
                resolveCategoryItems(it, info)
                it.menuId = menu.id
                categories.add(it)
            }

            menu.categories = categories
            menu.categoryContainers.clear()
        }

        private fun resolveCategoryItems(category: ZMenuCategory, info: ZMenuInfo) {
            val items = arrayListOf<ZMenuItem?>()
            unwrapItemContainers(category.itemContainers, info, items)
            // Resolved reference items are appended after the category's own items.
            if (category.referenceMenuItems != null) {
                resolveReferenceItems(
                    category.referenceMenuItems,
                    info,
                    items
                )
            }
            category.items = items
        }

        private fun unwrapItemContainers(
            containers: ArrayList<ZMenuItem.Container>,
            info: ZMenuInfo,
            items: ArrayList<ZMenuItem?>
        ) {
            containers.mapNotNull { it.menuItem }.forEach {
                unwrapGroups(it, info)
                initItemPricing(it, info)
                items.add(it)
            }
            containers.clear()
        }

        private fun resolveReferenceItems(
            references: ArrayList<ReferenceMenuItem>,
            info: ZMenuInfo,
            items: ArrayList<ZMenuItem?>
        ) {
            references.forEach {
                // References with no id, or with no matching reference item, are dropped.
                val menuItem = it.referenceMenuItemId?.let { id -> findReferenceItemById(id, info) }
                if (menuItem != null) {
                    // The found item is the same object held in the reference menu, so its pricing
                    // is set on that shared object every time it is referenced.
                    initItemPricing(menuItem, info)
                    items.add(menuItem)
                }
            }
        }

        private fun unwrapTopLevelItems(info: ZMenuInfo) {
            val items = arrayListOf<ZMenuItem?>()
            info.itemContainers?.mapNotNull { it?.menuItem }?.forEach {
                unwrapGroups(it, info)
                // Top-level items only get a display label; totalPrice is not set here, unlike
                // category items.
                ensurePriceDisplayText(it, info)
                items.add(it)
            }

            info.itemContainers.clear()
            info.items = items
        }

        private fun unwrapGroups(item: ZMenuItem, info: ZMenuInfo) {
            val groups = arrayListOf<ZMenuGroup?>()
            item.groupContainers?.mapNotNull { it?.menuGroup }?.forEach {
                unwrapGroupItems(it, info)

                groups.add(it)
            }

            item.groups = groups
            item.groupContainers.clear()
        }

        private fun unwrapGroupItems(group: ZMenuGroup, info: ZMenuInfo) {
            val items = arrayListOf<ZMenuItem?>()
            group.itemContainers?.mapNotNull { it?.menuItem }?.forEach {
                // Nested group items are unwrapped only when their groups field is already
                // non-null, and they get no pricing here.
                if (it.groups != null) {
                    unwrapGroups(it, info)
                }
                items.add(it)
            }
            if (group.itemContainers != null)
                group.itemContainers.clear()

            // Reference items for a group are appended after its direct items, also without
            // pricing.
            group.referenceMenuItems?.forEach {
                it?.referenceMenuItemId?.let { id -> findReferenceItemById(id, info) }?.let {
                    items.add(it)
                }
            }
            if (group.referenceMenuItems != null)
                group.referenceMenuItems.clear()
            group.items = items
        }

        private fun findReferenceItemById(id: String, info: ZMenuInfo): ZMenuItem? {
            // Only the first category of the first reference menu that has categories is searched
            info.referenceMenuContainers?.mapNotNull { it?.menu }?.forEach {
                if (it.categoryContainers?.isNotEmpty() == true) {
                    // Returns from the first menu that has categories, so a miss there gives null
                    // even if a later reference menu holds the id.
                    return it.categoryContainers[0]?.menuCategory?.itemContainers?.find { itemContainer ->
                        itemContainer?.menuItem?.id == id
                    }?.menuItem
                }
            }
            return null
        }

        private fun initItemPricing(item: ZMenuItem, info: ZMenuInfo) {
            // Each call resets totalPrice to the base price, which discards any earlier total.
            item.totalPrice = item.price
            ensurePriceDisplayText(item, info)
        }

        private fun ensurePriceDisplayText(item: ZMenuItem, info: ZMenuInfo) {
            // A label already sent with the item is kept; only an empty or null one is built from
            // the menu currency and its suffix setting.
            if (TextUtils.isEmpty(item.priceDisplayText)) {
                val currency = info.currency
                item.priceDisplayText = MenuCartHelper2
                    .getItemPriceLabel(
                        item,
                        currency,
                        info.isCurrencySuffix
                    )
            }
        }

        private fun unwrapCharges(info: ZMenuInfo) {
            val charges = arrayListOf<ZMenuCharge?>()

            info.chargeContainers?.mapNotNull { it?.charge }?.forEach {
                // Only a positive extra charge sets the minimum, and with several charges the last
                // positive one wins. Example: extra 0 then extra 50 gives 50, and extra 50 then
                // extra 0 still gives 50.
                if (it.type == "extra" && it.value > 0) {
                    info.extraChargeMinOrder = it.value
                }
                charges.add(it)
            }

            info.charges = charges
            info.chargeContainers.clear()
        }
    }
}
