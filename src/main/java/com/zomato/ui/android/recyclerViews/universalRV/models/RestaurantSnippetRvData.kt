/*
 * Makes restaurant snippet data usable as a universal list row. It adds no state and is open for
 * subclassing.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

open class RestaurantSnippetRvData : RestaurantSnippetData(), UniversalRvData
