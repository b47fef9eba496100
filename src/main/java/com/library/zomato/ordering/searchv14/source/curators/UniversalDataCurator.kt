/*
 * Contract for turning a source payload of type T into a flat list of RecyclerView data items.
 */
package com.library.zomato.ordering.searchv14.source.curators

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

interface UniversalDataCurator<T> {
    fun curateUniversalData(data: T, curatorRequestData: Any? = null): List<UniversalRvData>
}
