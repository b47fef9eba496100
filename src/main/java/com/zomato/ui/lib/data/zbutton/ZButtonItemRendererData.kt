package com.zomato.ui.lib.data.zbutton

import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.uitracking.TrackingData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * List item that the ZButtonRenderer draws from its zButtonItemData.
 */
class ZButtonItemRendererData(
    val zButtonItemData: ZButtonItemData,
    override var bgColor: ColorData? = null,
    var trackingDataList: List<TrackingData>? = null
) : BgColorHolder, UniversalRvData, Serializable
