/*
 * Keeps the set of active menu filters (veg, egg, healthy) and writes each change into
 * OrderPreferences, so the choice outlives the instance. createFromMenuInfo builds a starting set
 * from ZMenuInfo and stored preferences, then the private constructor replays it through
 * addFilter, which writes each flag back. removeFilter cascades, so dropping veg also drops egg.
 * describeFilters turns a set into one label by fixed priority.
 */
package com.library.zomato.ordering.menucart.models

import com.library.zomato.ordering.common.OrderPreferences
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import java.io.Serializable

/**
 * itemTags, which falls back to an empty array, and the three filter names are stored as given.
 * The selectedFilters parameter is only the seed set, copied into the private mutable field of the
 * same name.
 */
class MenuFilter private constructor(private val itemTags: IntArray, selectedFilters: Set<FilterType>?, val vegFilterName: String?, val eggFilterName: String?, val healthyFilterName: String?) {
    private val selectedFilters: MutableSet<FilterType>
    /**
     * Returns the live mutable set itself, not a copy, so it reflects later add and remove calls.
     */
    val filters: Set<FilterType>
        get() = selectedFilters

    enum class FilterOptions {
        AND,
        OR
    }

    class FilterDTO(val options: FilterOptions, val code: Int) : Serializable

    init {
        this.selectedFilters = HashSet()
        if (selectedFilters != null) {
            for (filterType in selectedFilters) {
                // Each seed filter goes through addFilter, so constructing an instance also writes
                // that filter's flag as true to OrderPreferences.
                addFilter(filterType)
            }
        }
    }

    fun addFilter(filter: FilterType) {
        selectedFilters.add(filter)
        applyFilterState(filter, true)
    }

    fun removeFilter(filter: FilterType) {
        selectedFilters.remove(filter)
        if (filter == FilterType.FILTER_VEG) {
            // Egg depends on veg. Removing FILTER_VEG recursively removes FILTER_EGG and clears
            // its preference too; removing egg alone leaves veg untouched.
            removeFilter(FilterType.FILTER_EGG)
        }
        applyFilterState(filter, false)
    }

    fun containsFilter(filter: FilterType): Boolean? {
        return selectedFilters.contains(filter)
    }

    companion object MenuFilterFactory {
        fun createFromMenuInfo(menuInfo: ZMenuInfo): MenuFilter {
            val selected = collectFilters(menuInfo)
            return MenuFilter(menuInfo.itemTags ?: IntArray(0), selected, menuInfo.vegFilterName, menuInfo.eggFilterName, menuInfo.healthyFilterName)
        }

        private fun collectFilters(menuInfo: ZMenuInfo): Set<FilterType> {
            val set = HashSet<FilterType>()
            addVegFilter(menuInfo, set)
            addEggFilter(menuInfo, set)
            addHealthyFilter(menuInfo, set)
            return set
        }

        private fun addVegFilter(menuInfo: ZMenuInfo, set: HashSet<FilterType>) {
            if (MenuCartHelper2.shouldShowVegFilter(menuInfo) && OrderPreferences.isVegFilterApplied()) {
                set.add(FilterType.FILTER_VEG)
            }
        }

        private fun addEggFilter(menuInfo: ZMenuInfo, set: HashSet<FilterType>) {
            // Egg needs both the veg and egg preferences to be set, which matches the cascade in
            // removeFilter.
            if (MenuCartHelper2.shouldShowEggFlag(menuInfo) && OrderPreferences.isVegFilterApplied() && OrderPreferences.isEggFilterApplied()) {
                set.add(FilterType.FILTER_EGG)
            }
        }

        private fun addHealthyFilter(menuInfo: ZMenuInfo, set: HashSet<FilterType>) {
            // && binds tighter than ||, so healthy is added either when the toggle is shown and
            // stored as applied, or whenever shouldEnableHealthToggle is 1, regardless of
            // preferences.
            if (MenuCartHelper2.shouldShowHealthToggle(menuInfo) && OrderPreferences.isHealthyFilterApplied() || menuInfo.shouldEnableHealthToggle == 1) {
                set.add(FilterType.FILTER_HEALTHY)
            }
        }

        /**
         * Priority is egg, then veg, then healthy. {FILTER_VEG, FILTER_EGG} gives "egg",
         * {FILTER_HEALTHY} gives "healthy", and null or empty gives "none".
         */
        fun describeFilters(filters: Set<FilterType>?): String {
            if (filters == null || filters.isEmpty()) {
                return labelForCode(Integer.MIN_VALUE)
            }
            if (filters.contains(FilterType.FILTER_EGG)) {
                return labelForCode(24)
            }
            if (filters.contains(FilterType.FILTER_VEG)) {
                return labelForCode(1)
            }
            if (filters.contains(FilterType.FILTER_HEALTHY)) {
                return labelForCode(105)
            }
            return ""
        }

        private fun labelForCode(code: Int): String {
            when (code) {
                1 -> return "veg"
                2 -> return "non-veg"
                24 -> return "egg"
                105 -> return "healthy"
                Integer.MIN_VALUE -> return "none"
                else -> return ""
            }
        }
    }

    /**
     * Each type carries a FilterDTO whose code is the number labelForCode maps to its label: 1, 24
     * or 105.
     */
    enum class FilterType private constructor(val value: FilterDTO) {
        FILTER_VEG(FilterDTO(FilterOptions.OR, 1)),
        FILTER_EGG(FilterDTO(FilterOptions.OR, 24)),
        FILTER_HEALTHY(FilterDTO(FilterOptions.AND, 105))
    }

    /**
     * Persists one flag per filter type. It is called after every add and remove, so
     * OrderPreferences tracks selectedFilters.
     */
    private fun applyFilterState(type: FilterType, enabled: Boolean) {
        when (type) {
            MenuFilter.FilterType.FILTER_VEG -> OrderPreferences.setVegFilterApplied(enabled)
            MenuFilter.FilterType.FILTER_EGG -> OrderPreferences.setEggFilterApplied(enabled)
            MenuFilter.FilterType.FILTER_HEALTHY -> OrderPreferences.setHealthyFilterApplied(enabled)
        }
    }
}
