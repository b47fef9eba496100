/*
 * Exposes one HomeTileData to the bound tile layout through HomeItemViewModel getters, each of
 * which reads one item field and substitutes a fallback when it is null. setTileItem records the
 * tile id before storing the item. refresh reports that id, together with the item's title, to the
 * Interaction set by TileRenderer. setInteraction must therefore run before refresh for the call
 * to reach anyone.
 */
package com.library.tonguestun.faworderingsdk.home.rv

import android.text.TextUtils
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.home.HomeItemViewModel
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZTagData

class TileViewModel : SingleItemViewModel<HomeTileData>(), HomeItemViewModel {

    override fun setItem(o: HomeTileData) {
        setTileItem(o as HomeTileData)
    }

    override fun getTitle(): String? {
        return item?.imageUrl ?:getPlaceHolder()
    }

    private fun getPlaceHolder(): String{
        return "drawable://" + R.drawable.icon_ads_place_holder
    }

    override fun getSubtitle(): String? {
        return item?.title
    }


    override fun getImageUrl(): String? {
        return item?.subText
    }

    override fun getTitleText(): ZTagData? {
        return item?.rating;
    }

    override fun getSequence(): Int {
        return 0;
    }

    override fun getDeeplink(): String? {
        return item?.openNowText ?:""
    }

    override fun getTitleColor(): ZColorData? {
        return item?.counterStatusTextColor ?: ZColorData.create(ColorData("blue", "500"))
    }

    override fun getButtonText(): String? {
        return item?.waitingTimeText ?:""
    }

    override fun getMaxLines(): Int {
        // This calls getButtonText, which turns a null waitingTimeText into "", so a tile with no
        // waiting time gets 8 and any non-empty text gets 0.
        return if (TextUtils.isEmpty(getButtonText())) 8 else 0
    }

    override fun getTrackingId(): String? {
        return item?.servingStatusText ?:""
    }

    override fun getBackgroundColor(): ColorData? {
        return item?.counterStatusDividerBg ?: ColorData("blue", "500")
    }

    private var tileId: String? = null
    private var interaction: Interaction? = null

    override fun refresh() {
        interaction?.onTileClicked(tileId,item?.title)
    }



    fun setTileItem(tileItem: HomeTileData) {
        tileId = tileItem.id
        super.setItem(tileItem)
    }


    fun setInteraction(interaction: Interaction) {
        this.interaction = interaction
    }




    interface Interaction {
        fun onTileClicked(id: String?, tileType: String?)
    }
}
