/*
 * Collects the keys of applied rail filters, in their order, to seed a selection.
 */
package com.library.zomato.ordering.searchv14.filterv14

import com.library.zomato.ordering.searchv14.data.SearchData

fun SearchData.FilterInfo.getAppliedKeys(): Set<String> {
    return railFilters
        ?.filter { it.isApplied }
        ?.mapNotNull { it.key }
        ?.toCollection(LinkedHashSet())
        ?: LinkedHashSet()
}
