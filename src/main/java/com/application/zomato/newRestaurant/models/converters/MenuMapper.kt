package com.application.zomato.newRestaurant.models.converters

import com.application.zomato.newRestaurant.models.data.v14.DailyMenuDishItem
import com.application.zomato.newRestaurant.models.data.v14.TextMenuCategories
import com.application.zomato.newRestaurant.models.data.v14.TextMenuItem
import com.zomato.restaurantkit.newRestaurant.data.Dish
import com.zomato.restaurantkit.newRestaurant.data.TextMenu
import com.zomato.restaurantkit.newRestaurant.data.TextMenuCategory

/**
 * Converts parsed menu data into the restaurant kit's TextMenu models, preserving input order
 * throughout.
 */
class MenuMapper {
    companion object {
        /**
         * Produces one TextMenu per input item; an empty input yields an empty list.
         */
        fun toTextMenus(textMenuItemList: List<TextMenuItem>) =
                ArrayList<TextMenu>().apply {
                    textMenuItemList.forEach {
                        add(
                                TextMenu(
                                        id = it.textMenuId,
                                        title = it.name,
                                        textMenuCategoryContainers = toCategoryContainers(it.menuCategories)
                                )
                        )
                    }
                }

        /**
         * A null or empty category list yields an empty container list rather than null.
         */
        private fun toCategoryContainers(list: List<TextMenuCategories>?) =
                ArrayList<TextMenuCategory.Container>().apply {
                    list?.let {
                        it.forEach {
                            add(
                                    TextMenuCategory.Container(
                                            TextMenuCategory(
                                                    id = it.categoryId?.toInt(),
                                                    categoryTitle = it.name,
                                                    dishContainers = toDishContainers(it.dishes)
                                            )
                                    )
                            )
                        }
                    }
                }

        /**
         * A null or empty dish list yields an empty container list rather than null.
         */
        private fun toDishContainers(list: List<DailyMenuDishItem>?) =
                ArrayList<Dish.Container>().apply {
                    list?.let {
                        it.forEach {
                            add(
                                    Dish.Container(
                                            Dish(
                                                    id = it.dishId?.toInt(),
                                                    name = it.name,
                                                    price = it.price,
                                                    description = it.description,
                                                    accepted = false
                                            )
                                    )
                            )
                        }
                    }
                }

    }
}
