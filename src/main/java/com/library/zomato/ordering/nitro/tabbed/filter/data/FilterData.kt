/*
 * Holds a list of filter categories along with fixed parameters and pickup and table-booking
 * flags. From the selected parameters it builds a key/value request map, a readable debug string
 * and a tracking string. The constructor copies the given categories into its own list, but the
 * category objects themselves are shared with the caller. clone gives the copy its own list
 * through OrderUtils.cloneList. equals compares only the selected state of parameters that share
 * the same filter text.
 */
package com.library.zomato.ordering.nitro.tabbed.filter.data

import com.library.zomato.ordering.data.FilterCategory
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.logging.ZCrashLogger
import java.io.Serializable

open class FilterData(filterCategories: ArrayList<FilterCategory>) : Serializable, Cloneable {
    var isFromOrder: Boolean = false
    var filterCategories = ArrayList<FilterCategory>()
    var hardcodedParams = HashMap<String, String>()
    var isPickup: Boolean = false
    var tableBooking = false

    init {
        this.filterCategories.addAll(filterCategories)
    }

    public override fun clone(): Any {
        try {
            var clone: FilterData
            try {
                clone = super.clone() as FilterData
            } catch (e: CloneNotSupportedException) {
                ZCrashLogger.logException(e)
                return Any()
            }

            // super.clone copies field references, so without this line the clone and the original
            // would share one list. hardcodedParams is not replaced, so both objects still share
            // that map.
            clone.filterCategories = OrderUtils.cloneList(clone.filterCategories)
            return clone
        } catch (e: CloneNotSupportedException) {
            ZCrashLogger.logException(e)
        }

        return Any()
    }

    /**
     * Fixed parameters go in first, then the selected parameters in category order. When a key
     * repeats, the new value is appended after a comma; for example, two selections giving
     * cuisines=1 and cuisines=5 produce "1,5". table_booking is written last and replaces any
     * earlier value for that key.
     */
    fun getSelectedMap(): Map<String, String> {
        val selectedMap = HashMap<String, String>()

        // Add HardCoded values.
        selectedMap.putAll(hardcodedParams)

        // Add Selected Params.
        val categories = filterCategories
        for (category in categories) {
            val paramsList = category.paramsList
            for (params in paramsList) {
                if (params.isSelected) {
                    val filterParams = params.getFilterParams() ?: continue
                    for ((key, value) in filterParams) {
                        if (selectedMap.containsKey(key)) {
                            val oldVal = selectedMap[key]!!
                            val newVal = "$oldVal,$value"
                            selectedMap[key] = newVal
                        } else {
                            selectedMap[key] = value
                        }
                    }
                }
            }
        }

        if (tableBooking) {
            selectedMap["table_booking"] = "1"
        }

        return selectedMap
    }

    fun getSelectedString(): String {
        val selString = StringBuilder()
        // Entries come from a HashMap, so the order of the lines is not fixed.
        for (pair in getSelectedMap()) {
            selString.append(pair.key).append(" = ").append(pair.value).append("\n")
        }

        return selString.toString()
    }

    /**
     * A parameter that is selected but marked as default does not count as an applied filter.
     */
    fun isAnyFilterApplied(): Boolean {
        for (category in filterCategories) {
            for (params in category.paramsList) {
                if (params.isSelected && !params.getIsDefault()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Parameters are matched by filterText across all categories. Parameters that appear on only
     * one side, hardcodedParams and the flags are all ignored.
     */
    override fun equals(other: Any?): Boolean {
        other as FilterData
        var isEqual = true
        loop@ for (category in filterCategories) {
            for (params in category.paramsList) {
                for (cat in other.filterCategories) {
                    for (param in cat.paramsList) {
                        if (params.filterText == param.filterText) {
                            if (params.isSelected != param.isSelected) {
                                isEqual = false
                                break@loop
                            }
                        }
                    }
                }
            }
        }
        return isEqual
    }

    /**
     * Selected parameters with no filter text are skipped, and the rest are joined with ", "; for
     * example, A and B give "A, B".
     */
    fun getSelectedFiltersStringForTracking(): String {
        val selString = StringBuilder()
        for (category in filterCategories) {
            for (params in category.paramsList) {
                if (params.isSelected) {
                    val filterText = params.getFilterText() ?: continue
                    if (selString.isNotEmpty()) {
                        selString.append(", ")
                    }
                    selString.append(filterText)
                }
            }
        }

        return selString.toString()
    }
}
