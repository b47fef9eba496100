/*
 * Converts parsed text menus into restaurant kit menu objects level by level: each menu converts
 * its categories, each category converts its dishes, and every category and dish is wrapped in its
 * Container type. The functions keep no state, so call order does not matter.
 */
package com.application.zomato.newRestaurant.models.converters

import com.application.zomato.newRestaurant.models.data.v14.DailyMenuDishItem
import com.application.zomato.newRestaurant.models.data.v14.TextMenuCategories
import com.application.zomato.newRestaurant.models.data.v14.TextMenuItem
import com.zomato.restaurantkit.newRestaurant.data.Dish
import com.zomato.restaurantkit.newRestaurant.data.TextMenu
import com.zomato.restaurantkit.newRestaurant.data.TextMenuCategory

class MenuMapper {
    companion object {
        /**
         * Builds a new list in input order with one TextMenu per item, so an empty input gives an
         * empty list.
         */
        fun toTextMenus(textMenuItemList: List<TextMenuItem>) =
                ArrayList<TextMenu>().apply {
                    textMenuItemList.forEach {
                        add(
                                TextMenu(
                                        it.textMenuId,
                                        it.name,
                                        toCategoryContainers(it.menuCategories)
                                )
                        )
                    }
                }

        private fun toCategoryContainers(list: List<TextMenuCategories>?) =
                ArrayList<TextMenuCategory.Container>().apply {
                    // A null category list yields an empty list rather than null, so a TextMenu
                    // always gets a list.
                    list?.let {
                        it.forEach {
                            // A null categoryId stays null, but a non-numeric one makes
                            // String.toInt throw NumberFormatException and aborts the whole
                            // conversion.
                            add(
                                    TextMenuCategory.Container(
                                            TextMenuCategory(
                                                    it.categoryId?.toInt(),
                                                    it.name,
                                                    toDishContainers(it.dishes)
                                            )
                                    )
                            )
                        }
                    }
                }

        private fun toDishContainers(list: List<DailyMenuDishItem>?) =
                ArrayList<Dish.Container>().apply {
                    // A null dish list likewise becomes an empty list.
                    list?.let {
                        it.forEach {
                            // Dish ids convert like category ids, so "42" becomes 42; price and
                            // description pass through as strings, and the last Dish argument is
                            // always false here.
                            add(
                                    Dish.Container(
                                            Dish(
                                                    it.dishId?.toInt(),
                                                    it.name,
                                                    it.price,
                                                    it.description,
                                                    false
                                            )
                                    )
                            )
                        }
                    }
                }

    }
}
