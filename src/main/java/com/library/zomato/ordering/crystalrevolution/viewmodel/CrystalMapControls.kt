/*
 * Declares the map-facing side of the order view model. It exposes LiveData streams the UI
 * observes for map data, paths, markers, delivery background and snippet lists, plus setters and
 * queries the UI calls back with.
 */
package com.library.zomato.ordering.crystalrevolution.viewmodel

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.crystalrevolution.data.DeliveryBgData
import com.library.zomato.ordering.crystalrevolution.data.MapData
import com.library.zomato.ordering.crystalrevolution.data.MarkerData
import com.library.zomato.ordering.crystalrevolution.snippets.type33.CrystalSnippetDataType33
import com.zomato.commons.common.Event
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import kotlin.Pair

interface CrystalMapControls {
    // Map view model data interaction
    fun observeMapEvent(): LiveData<Event<Boolean>>
    fun observeMapFlag(): LiveData<Boolean>
    fun observeMapEventTwo(): LiveData<Event<Boolean>>
    fun observeMapEventThree(): LiveData<Event<Boolean>>
    /**
     * The LiveData may be null, so may its list, and so may each list entry, so observers must
     * check all three levels.
     */
    fun observeRvItemsFlow(): LiveData<List<UniversalRvData?>?>?
    fun observeSnippetList(): LiveData<UniversalRvData?>?
    fun observeDeliveryBg(): LiveData<DeliveryBgData>
    fun observeMapData(): LiveData<MapData>
    /**
     * Pairs map data with an integer list in one emission, so both arrive together.
     */
    fun observeMapPath(): LiveData<Pair<MapData, ArrayList<Int>>>
    fun observeMapVisibility(): LiveData<Boolean>
    fun observeMarkerData(): LiveData<Event<MarkerData>>
    fun showType33Snippet(snippetDataType33: CrystalSnippetDataType33)
    fun setTextPair(blockerMessage: String?, btnText: String?)
    fun setLoading(loading: Boolean)

    fun refreshMap()
    fun getMapZoom(): Int
    fun getMapPadding(): Int
    /**
     * Accepts null as well as an array.
     */
    fun setPathColors(colors: IntArray?)
    fun setMapLoading(loading: Boolean)
}
