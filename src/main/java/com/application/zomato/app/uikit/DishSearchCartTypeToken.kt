/*
 * Captures DishSearchCartDataModel, which resolveType returns for "add_item_to_menu".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.home.data.DishSearchCartDataModel

class DishSearchCartTypeToken : TypeToken<DishSearchCartDataModel?>()
