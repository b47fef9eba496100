/*
 * Row state for the menu filter bar, with applied flags for the veg, egg and healthy filters,
 * flags for which filters to show, a pureVeg flag and optional display names.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Only the three applied flags are mutable, and the display names default to null.
 */
class MenuFilterSearchData(var vegFilterApplied: Boolean,
                           var eggFilterApplied: Boolean,
                           var healthyFilterApplied: Boolean,
                           val showVegFilter: Boolean,
                           val showEggFilter: Boolean,
                           val showHealthyFilter: Boolean,
                           val pureVeg: Boolean,
                           val vegFilterName: String? = null,
                           val eggFilterName: String? = null,
                           val healthyFilterName: String? = null) : UniversalRvData
