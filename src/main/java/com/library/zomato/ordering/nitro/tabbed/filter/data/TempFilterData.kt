/*
 * Builds on FilterData by writing hour and minute into the first parameter whose filterText is
 * "Open at". Because the parameter objects are shared with the caller's list, the caller's list
 * sees the change. Later changes to hour or min are not passed on to the parameter.
 */
package com.library.zomato.ordering.nitro.tabbed.filter.data

import com.library.zomato.ordering.data.FilterCategory

class TempFilterData(filterCategories: ArrayList<FilterCategory>, var hour: Int, var min: Int) : FilterData(filterCategories) {

    init {
        hardCode(filterCategories, hour, min)
    }

    private fun hardCode(filterCategories: ArrayList<FilterCategory>, hour: Int, min: Int) {
        for (category in filterCategories) {
            val paramsList = category.paramsList
            for (params in paramsList) {
                if (params.filterText == "Open at") {
                    params.setHour(hour)
                    params.setMin(min)
                    // Returning here stops after the first match, so any later "Open at"
                    // parameters keep their own time.
                    return
                }
            }
        }
    }
}
